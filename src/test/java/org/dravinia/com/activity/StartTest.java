/*
 * Walks a first start through the launcher: the welcome screen starts login, login shows the
 * privacy consent dialog, its enter button closes it, and a second login screen opens no new
 * dialog.
 */
package org.dravinia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.dravinia.com.Screens;
import org.dravinia.com.widget.dialog.PrivacyDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * S1 and S2: the launcher leads a new user to login, which asks for privacy consent once.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksConsentOnceThenLoginShowsNoDialog() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The welcome screen starts login from another thread, so the started intent is waited for
        // and then opened as the system would.
        LoginActivity login = Screens.open(Screens.nextStarted());
        assertEquals(LoginActivity.class, login.getClass());

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog);
        assertTrue(privacy.isShowing());
        TextView tips = privacy.findViewById(R.id.tv_privacy_tips);
        assertTrue(tips.getText().toString().contains("《隐私政策》"));

        privacy.findViewById(R.id.btn_enter).performClick();
        assertFalse(privacy.isShowing());

        Robolectric.buildActivity(LoginActivity.class).setup();
        // The latest dialog is still the consent one, so the second login screen showed none.
        assertEquals(privacy, ShadowDialog.getLatestDialog());
    }
}

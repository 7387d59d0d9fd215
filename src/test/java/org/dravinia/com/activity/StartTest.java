package org.dravinia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.dravinia.com.widget.dialog.PrivacyDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * S1 and S2: the launcher leads a new user to login, which asks for privacy consent once.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Intent nextStartedActivity() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen was started");
    }

    @Test
    public void firstStartAsksConsentOnceThenLoginShowsNoDialog() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(LoginActivity.class, next).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog);
        assertTrue(privacy.isShowing());
        TextView tips = privacy.findViewById(R.id.tv_privacy_tips);
        assertTrue(tips.getText().toString().contains("《隐私政策》"));

        privacy.findViewById(R.id.btn_enter).performClick();
        assertFalse(privacy.isShowing());

        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(privacy, ShadowDialog.getLatestDialog());
    }
}

/*
 * Checks that the app-wide AppManager treats the most recently opened screen as current, falls
 * back to the earlier one when that screen finishes, and finishes every tracked screen on
 * finishAllActivity, leaving none current.
 */
package cn.cyveren.com.liblibrary.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.dravinia.com.activity.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The stack of open screens that the aspects act on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void currentIsTheLastOpenedAndFinishingRemovesScreens() {
        AppManager manager = AppManager.getAppManager();
        // setup takes each screen through create, start and resume before the assertions read the
        // stack.
        Activity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertSame(second, manager.currentActivity());

        second.finish();
        assertSame(first, manager.currentActivity());

        Activity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        manager.finishAllActivity();
        assertTrue(first.isFinishing());
        assertTrue(third.isFinishing());
        // Written as assertFalse on a non-null test, so it asserts that no screen is current.
        assertFalse(manager.currentActivity() != null);
    }
}

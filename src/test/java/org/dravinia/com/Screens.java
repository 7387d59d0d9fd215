package org.dravinia.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stub.server.StubServer;

/**
 * Drives the app as the device would: screens the app starts, answers that arrive from the stub
 * server on OkHttp's threads.
 */
public final class Screens {

    private Screens() {
    }

    public static void startServer() {
        try {
            StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * A tap. ButterKnife's click listeners ignore further taps until the main looper has run, as
     * after a real tap, so the looper runs after each one.
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the app starts (ARouter starts them from its own threads). */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor("a started screen", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen an intent names, as the system would. */
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

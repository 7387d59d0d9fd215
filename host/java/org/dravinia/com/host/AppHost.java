package org.dravinia.com.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The host's part of running the app: Robolectric stands in for the device and the stub server
 * for the school's back end. It starts the launcher activity the manifest names, follows each
 * screen the app starts, and prints the screen it reaches with its visible texts, dialogs and
 * toasts. Then it takes a person's touches from standard input, one a line, until it ends:
 * "tap TEXT" taps the view showing TEXT (or, when empty, the hint TEXT), "type HINT=VALUE" types
 * into the field whose hint is HINT, "back" presses Back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        StubServer.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launcher);
        settle();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            System.out.println("> " + line);
            String command = line.trim();
            if (command.startsWith("tap ")) {
                View view = find(command.substring(4).trim(), false);
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view == null) {
                    System.out.println("  (nothing shows that text)");
                } else {
                    view.performClick();
                }
            } else if (command.startsWith("type ") && command.contains("=")) {
                String[] field = command.substring(5).split("=", 2);
                View view = find(field[0].trim(), true);
                if (view instanceof EditText) {
                    ((EditText) view).setText(field[1]);
                } else {
                    System.out.println("  (no field with that hint)");
                }
            } else if (command.equals("back")) {
                screens.peek().onBackPressed();
            }
            settle();
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(screen, intent).setup().get());
    }

    /**
     * Lets the app work until it has been quiet for a second (answers come from the server on
     * other threads), starts what it asks for, then prints the screen on top.
     */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1000) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        while (screens.size() > 1 && screens.peek().isFinishing()) {
            screens.pop();
        }
        print();
    }

    private Dialog shownDialog() {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown = dialog;
            }
        }
        return shown;
    }

    private View root() {
        Dialog dialog = shownDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : screens.peek().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private View find(String text, boolean byHint) {
        return find(root(), text, byHint);
    }

    private static View find(View view, String text, boolean byHint) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = byHint || textView.getText().length() == 0 ? textView.getHint() : textView.getText();
            if (shown != null && text.equals(shown.toString().trim())) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, byHint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print() {
        Dialog dialog = shownDialog();
        System.out.println("== screen: " + screens.peek().getClass().getSimpleName()
                + (dialog != null ? ", dialog: " + dialog.getClass().getSimpleName() : ""));
        printTexts(root(), "  ");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                System.out.println(indent + (view instanceof EditText ? "input " : "") + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}

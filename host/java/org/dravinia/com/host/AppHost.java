package org.dravinia.com.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.dravinia.com.DeviceImages;
import org.dravinia.com.base.TeacherApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.king.zxing.CaptureActivity;
import stub.server.StubServer;

/**
 * The host's part of running the app: Robolectric stands in for the device and the stub server
 * for the school's back end. The device holds a few plain pictures. It starts the launcher
 * activity the manifest names, follows each screen the app starts and finishes (the screen below
 * is paused, and resumed with its result when it is on top again), and prints the window on top
 * (a screen, or its dialog or popup) with its visible texts and toasts. Then it takes a person's
 * touches from standard input, one a line, until it ends or the app closes: "tap TEXT" taps the
 * view showing TEXT (or, when empty, the hint TEXT), "tap #ID" the view with that id name,
 * "tap #ID N" the Nth row of that list or grid; "type HINT=VALUE" types into the field whose hint
 * is HINT; "back" presses the Back key; "scan TEXT" has the open scanner read TEXT.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TeacherApplication.class)
public class AppHost {

    /** A screen the host started, with the request code it was started for (-1: none). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** Started screens, the one on top first: it is resumed, the others are stopped. */
    private final Deque<Screen> screens = new ArrayDeque<>();
    /** The device's record of started screens (each screen's shadow reads the same one). */
    private ShadowActivity starts;

    @Test
    public void run() throws Exception {
        StubServer.start();
        DeviceImages.hold("picture1.png", "picture2.png", "picture3.png");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launcher, -1);
        starts = shadowOf(screens.peek().activity());
        settle();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !screens.isEmpty() && (line = input.readLine()) != null; ) {
            System.out.println("> " + line);
            String command = line.trim();
            if (command.startsWith("tap ")) {
                tap(command.substring(4).trim());
            } else if (command.startsWith("type ") && command.contains("=")) {
                String[] field = command.substring(5).split("=", 2);
                View view = find(root(), shows(field[0].trim(), true));
                if (view instanceof EditText) {
                    ((EditText) view).setText(field[1]);
                } else {
                    System.out.println("  (no field with that hint)");
                }
            } else if (command.equals("back")) {
                pressBack();
            } else if (command.startsWith("scan ")) {
                if (screens.peek().activity() instanceof CaptureActivity) {
                    ((CaptureActivity) screens.peek().activity()).onScanned(command.substring(5).trim());
                } else {
                    System.out.println("  (no scanner is open)");
                }
            }
            settle();
        }
    }

    private void start(Intent intent, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Screen below = screens.peek();
        if (below != null) {
            below.controller.pause();
        }
        screens.push(new Screen(Robolectric.buildActivity(screen, intent).setup(), intent, requestCode));
        if (below != null) {
            below.controller.stop();
        }
    }

    /**
     * Closes the screens that have finished, as a device does: when the one on top has finished,
     * the one then on top is restarted, gets the result it asked for and is resumed.
     */
    private boolean closeFinished() {
        Screen top = screens.peek();
        List<Screen> finished = new ArrayList<>();
        for (Screen screen : screens) {
            if (screen.activity().isFinishing()) {
                finished.add(screen);
            }
        }
        if (finished.isEmpty()) {
            return false;
        }
        screens.removeAll(finished);
        if (finished.contains(top)) {
            top.controller.pause();
            Screen shown = screens.peek();
            if (shown != null) {
                shown.controller.restart();
                if (top.requestCode >= 0) {
                    ShadowActivity result = shadowOf(top.activity());
                    shadowOf(shown.activity()).receiveResult(top.intent, result.getResultCode(), result.getResultIntent());
                }
                shown.controller.resume();
            }
            top.controller.stop();
        }
        for (Screen screen : finished) {
            screen.controller.destroy();
        }
        return true;
    }

    /**
     * Lets the app work until it has been quiet for a second (answers come from the server on
     * other threads), starts and closes screens as it asks, then prints the window on top.
     */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1000) {
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult next = starts.getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                start(next.intent, next.requestCode);
                quietSince = System.currentTimeMillis();
            } else if (!screens.isEmpty() && closeFinished()) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        print();
    }

    /**
     * The windows shown, bottom to top, as the device stacks them: each screen's window, then the
     * dialogs and popups that it shows, in the order they were shown.
     */
    private List<View> windows() {
        WindowManagerGlobal manager = WindowManagerGlobal.getInstance();
        List<View> shown = new ArrayList<>();
        for (String name : manager.getViewRootNames()) {
            View window = manager.getRootView(name);
            if (window != null && window.isShown()) {
                shown.add(window);
            }
        }
        List<View> stacked = new ArrayList<>();
        for (Iterator<Screen> bottomUp = screens.descendingIterator(); bottomUp.hasNext(); ) {
            Activity screen = bottomUp.next().activity();
            View own = screen.getWindow().getDecorView();
            if (shown.contains(own)) {
                stacked.add(own);
            }
            for (View window : shown) {
                if (window != own && owner(window) == screen) {
                    stacked.add(window);
                }
            }
        }
        return stacked;
    }

    /** The screen a dialog's or popup's window was made for. */
    private static Context owner(View window) {
        Context owner = window.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner;
    }

    private static View laidOut(View window) {
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        return window;
    }

    /** The window on top, which a person sees and taps. */
    private View root() {
        List<View> windows = windows();
        return laidOut(windows.get(windows.size() - 1));
    }

    /** The Back key goes to the top window that takes keys (a popup that isn't focusable doesn't). */
    private void pressBack() {
        View window = null;
        for (View shown : windows()) {
            if ((((WindowManager.LayoutParams) shown.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                window = shown;
            }
        }
        long now = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /**
     * Taps the view that TEXT (or #ID, or #ID N) names, or the nearest one around it that takes
     * taps; a row of a list or grid is tapped as its item.
     */
    private void tap(String target) {
        View view;
        if (target.startsWith("#")) {
            String[] idAndRow = target.substring(1).split("\\s+", 2);
            int id = RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(idAndRow[0], "id", RuntimeEnvironment.getApplication().getPackageName());
            view = id == 0 ? null : find(root(), shown -> shown.getId() == id);
            if (view != null && idAndRow.length > 1) {
                int row = Integer.parseInt(idAndRow[1].trim()) - 1;
                view = view instanceof ViewGroup && row >= 0 && row < ((ViewGroup) view).getChildCount()
                        ? ((ViewGroup) view).getChildAt(row) : null;
            }
        } else {
            view = find(root(), shows(target, false));
        }
        while (view != null && !view.isClickable()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            System.out.println("  (nothing shown there to tap)");
        } else {
            view.performClick();
        }
    }

    /** A text view showing TEXT, or its hint TEXT (when empty, or when byHint). */
    private static Predicate<View> shows(String text, boolean byHint) {
        return view -> {
            if (!(view instanceof TextView)) {
                return false;
            }
            TextView textView = (TextView) view;
            CharSequence shown = byHint || textView.getText().length() == 0 ? textView.getHint() : textView.getText();
            return shown != null && text.equals(shown.toString().trim());
        };
    }

    private static View find(View view, Predicate<View> wanted) {
        if (!view.isShown()) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The top window's name: its screen, and the dialog or popup over it. */
    private static String describe(Activity screen, View window) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView() == window) {
                return screen.getClass().getSimpleName() + ", dialog: " + dialog.getClass().getSimpleName();
            }
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView().getRootView() == window) {
            return screen.getClass().getSimpleName() + ", popup: " + popup.getClass().getSimpleName();
        }
        return screen.getClass().getSimpleName();
    }

    private void print() {
        if (screens.isEmpty()) {
            System.out.println("== the app has closed");
        } else {
            View window = root();
            System.out.println("== screen: " + describe(screens.peek().activity(), window));
            printTexts(window, "  ");
        }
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

package org.dravinia.com.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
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

import com.alibaba.android.arouter.thread.DefaultPoolExecutor;
import com.king.zxing.CaptureActivity;
import stub.server.StubServer;

/**
 * The host's part of running the app: Robolectric stands in for the device and the stub server
 * for the school's back end. The device holds a few plain pictures. It starts the launcher
 * activity the manifest names, follows each screen the app starts and finishes (the screen below
 * is paused, and resumed with its result when it is on top again), answers a request to take a
 * picture as its camera, and prints the window on top
 * (a screen, or its dialog or popup) with its visible texts and toasts. Then it takes a person's
 * touches from standard input, one a line, until it ends or the app closes: "tap TEXT" taps the
 * view showing TEXT (or, when empty, the hint TEXT, or a link in a text whose words are TEXT),
 * "tap #ID" the view with that id name, "tap #ID N" the Nth row of that list or grid;
 * "type HINT=VALUE" types into the field whose hint is HINT, "type #ID=VALUE" into the field with
 * that id name; "back" presses the Back key; "scan TEXT" has the open scanner read TEXT;
 * "wait SECONDS" lets that much time pass on the device. A screen's permission request is shown
 * on top, as the device's dialog, and answered with "tap 允许" or "tap 拒绝".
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
    /** Permission requests the person has answered. */
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();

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
                String name = field[0].trim();
                View view = name.startsWith("#") ? withId(name.substring(1)) : find(root(), shows(name, true));
                if (view instanceof EditText) {
                    ((EditText) view).setText(field[1]);
                } else {
                    System.out.println("  (no field with that hint or id)");
                }
            } else if (command.equals("back")) {
                if (asked() != null) {
                    answer(asked(), false);
                } else {
                    pressBack();
                }
            } else if (command.startsWith("wait ")) {
                for (int second = Integer.parseInt(command.substring(5).trim()); second > 0; second--) {
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                }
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
            } else if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction())) {
                takePicture(next.intent);
                quietSince = System.currentTimeMillis();
            } else if (!screens.isEmpty() && nothingOnItsWay() && closeFinished()) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        print();
    }

    /**
     * Whether nothing is on its way to the main thread: no route in ARouter's thread pool (its
     * interceptors run there, then post the start), the main looper idle. Until then a finished
     * screen stays, so that a screen the app asked for comes on top before the one below resumes.
     */
    private static boolean nothingOnItsWay() {
        ThreadPoolExecutor routes = DefaultPoolExecutor.getInstance();
        return routes.getQueue().isEmpty() && routes.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /**
     * The device's camera: it writes one plain picture to the asked-for output and returns
     * RESULT_OK to the screen that asked.
     */
    private void takePicture(Intent request) throws IOException {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screens.peek().activity()).receiveResult(request, Activity.RESULT_OK, new Intent());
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

    /** The top screen's permission request that the person hasn't answered yet, if any. */
    private ShadowActivity.PermissionsRequest asked() {
        ShadowActivity.PermissionsRequest request = screens.isEmpty() ? null
                : shadowOf(screens.peek().activity()).getLastRequestedPermission();
        return request == null || answered.contains(request) ? null : request;
    }

    /** The device grants or denies what was asked for, then gives the answer to the screen. */
    private void answer(ShadowActivity.PermissionsRequest request, boolean allow) {
        answered.add(request);
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        screens.peek().activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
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
     * Taps the view that TEXT (or #ID, or #ID N, at its middle) names, or the nearest one around
     * it that takes taps; a row of a list or grid is tapped as its item, a link in a text is
     * followed. While a permission request is on top, only its 允许 and 拒绝 take taps.
     */
    private void tap(String target) {
        View view;
        if (asked() != null) {
            if (target.equals("允许") || target.equals("拒绝")) {
                answer(asked(), target.equals("允许"));
            } else {
                System.out.println("  (nothing shown there to tap)");
            }
            return;
        }
        if (target.startsWith("#")) {
            String[] idAndRow = target.substring(1).split("\\s+", 2);
            view = withId(idAndRow[0]);
            if (view != null && idAndRow.length > 1) {
                int row = Integer.parseInt(idAndRow[1].trim()) - 1;
                view = view instanceof ViewGroup && row >= 0 && row < ((ViewGroup) view).getChildCount()
                        ? ((ViewGroup) view).getChildAt(row) : null;
            }
            view = view == null ? null : touched(view);
        } else {
            view = find(root(), shows(target, false));
            View linked = view == null ? find(root(), shown -> link(shown, target) != null) : null;
            if (linked != null) {
                link(linked, target).onClick(linked);
                return;
            }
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

    /**
     * What a finger on the middle of VIEW touches: the topmost view there inside it that takes
     * taps (a banner's current picture, say), else VIEW itself.
     */
    private static View touched(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View hit = hit(view, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        return hit == null ? view : hit;
    }

    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view.isClickable() ? view : null;
    }

    /** The shown view with that id name in the top window. */
    private View withId(String name) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        return id == 0 ? null : find(root(), shown -> shown.getId() == id);
    }

    /** The link in a text that a finger can follow (the text moves by links) whose words are TEXT. */
    private static ClickableSpan link(View view, String text) {
        if (!(view instanceof TextView) || !(((TextView) view).getMovementMethod() instanceof LinkMovementMethod)
                || !(((TextView) view).getText() instanceof Spanned)) {
            return null;
        }
        Spanned shown = (Spanned) ((TextView) view).getText();
        for (ClickableSpan span : shown.getSpans(0, shown.length(), ClickableSpan.class)) {
            if (text.equals(shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)).toString().trim())) {
                return span;
            }
        }
        return null;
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
        } else if (asked() != null) {
            System.out.println("== screen: " + screens.peek().activity().getClass().getSimpleName() + ", permission request");
            for (String permission : asked().requestedPermissions) {
                System.out.println("  " + permission);
            }
            System.out.println("  允许\n  拒绝");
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
            // A field is shown with its id name, which "type #ID=VALUE" takes.
            String id = view instanceof EditText && view.getId() != View.NO_ID && view.getId() >>> 24 != 0
                    ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
            if (shown.isEmpty() && !id.isEmpty()) {
                System.out.println(indent + "input [" + id + "]");
            } else if (!shown.isEmpty()) {
                System.out.println(indent + (view instanceof EditText ? "input " + shown + (id.isEmpty() ? "" : " " + id) : shown));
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

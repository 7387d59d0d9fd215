package org.dravinia.com;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;

import org.dravinia.com.base.TeacherApplication;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.Dispatcher;

/**
 * The app as Robolectric hosts it for tests. A device starts each run of the app in a new process;
 * Robolectric keeps one class loader for all tests and creates a new application for each, while
 * ARouter, initialised once per process, would go on starting screens from the first test's
 * application. This points ARouter at the application of the running test.
 * <p>
 * Robolectric clears the main looper for the next test, then runs it before that test's
 * application exists. A picture or an answer posted then would reach the ended test's screens
 * with no application. So each test ends once Glide's loads and OkGo's requests are done: what
 * they posted is cleared with the looper.
 */
public class TestTeacherApplication extends TeacherApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Glide.tearDown();
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

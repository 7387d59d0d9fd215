package org.dravinia.com;

import org.dravinia.com.base.TeacherApplication;

import java.lang.reflect.Field;

/**
 * The app as Robolectric hosts it for tests. A device starts each run of the app in a new process;
 * Robolectric keeps one class loader for all tests and creates a new application for each, while
 * ARouter, initialised once per process, would go on starting screens from the first test's
 * application. This points ARouter at the application of the running test.
 */
public class TestTeacherApplication extends TeacherApplication {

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
}

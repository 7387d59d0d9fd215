package org.dravinia.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.event.PicSelectgResult;
import cn.cyveren.com.liblibrary.entity.BaseUrl;
import cn.cyveren.com.liblibrary.entity.ClassInfo;
import cn.cyveren.com.liblibrary.entity.UserRes;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.widget.MySwipeRefreshLayout;
import de.greenrobot.event.EventBus;
import stub.server.StubServer;

/**
 * Drives the app as the device would: screens the app starts, answers that arrive from the stub
 * server on OkHttp's threads.
 */
public final class Screens {

    private Screens() {
    }

    /** The stub server, with its seeded data as at start. */
    public static void startServer() {
        try {
            StubServer.start().reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A stored session at a school, as the login screen leaves it: the school's address and the
     * teacher that the stub server's login answers with.
     */
    public static void loginAs(String appAddress, String userName, String password) {
        try {
            StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        schoolAt(appAddress);
        String login = "{\"userName\":\"" + userName + "\",\"password\":\"" + password + "\"}";
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(appAddress + "/brand/web/login/app")
                .post(RequestBody.create(MediaType.parse("application/json"), login)).build()).execute()) {
            BaseResponse answer = JSON.parseObject(response.body().string(), BaseResponse.class);
            if (answer.getCode() != 0) {
                throw new IllegalStateException(answer.getMsg());
            }
            AopUtil.getInstance().setLogin(JSON.parseObject(answer.getData(), UserRes.class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The school's address as the app keeps it; a port nothing listens on is a server that's down. */
    public static void schoolAt(String appAddress) {
        BaseUrl url = new BaseUrl();
        url.setUrl(appAddress);
        AopUtil.getInstance().setBaseUrl(url);
    }

    /** A fresh server and 王芳 logged in with her class 三年级(1)班 current, as home leaves it. */
    public static void loginWithClassOne() {
        startServer();
        loginAs("http://school-a.example:8081", "wangfang", "123456");
        ClassInfo one = new ClassInfo();
        one.setId(1);
        one.setName("三年级(1)班");
        one.setIsSelect(1);
        AopUtil.getInstance().setClassInfos(Collections.singletonList(one));
    }

    /** A picture as the device's camera or gallery holds it, chosen in the picker. */
    public static void pickPicture(String name) throws IOException {
        UploadRes chosen = new UploadRes();
        chosen.setPath(DeviceImages.hold(name).get(0));
        PicSelectgResult result = new PicSelectgResult();
        result.setResultList(new ArrayList<>(Collections.singletonList(chosen)));
        EventBus.getDefault().post(result);
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            // The screen's clock moves with real time, so posted delays and animations run too.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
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
     * A tap on a view a person can see. ButterKnife's click listeners ignore further taps until
     * the main looper has run, as after a real tap, so the looper runs after each one.
     */
    public static void click(View view) {
        if (!view.isShown()) {
            throw new AssertionError("a person can't tap what isn't shown: " + view);
        }
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The next of the app's screens it starts (ARouter starts them from its own threads); the
     * system's own screens, such as its settings, are passed over.
     */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor("a started screen", () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        return next[0];
    }

    /** The row at position of a list, laid out as on a screen. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        waitFor("the row laid out", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return (row[0] = list.findViewHolderForAdapterPosition(position)) != null;
        });
        return row[0].itemView;
    }

    /** The list a screen shows in its list fragment (sr), with the load-more footer counted. */
    public static RecyclerView list(Activity screen) {
        return ((MySwipeRefreshLayout) screen.findViewById(org.dravinia.com.activity.R.id.sr)).getRecycleView();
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

/*
 * Runs a single-picture pick end to end: one picture is placed in the device store through
 * DeviceImages, the picture service found through ARouter starts the picker from a host screen,
 * and a tap on the picture must post one PicSelectgResult on EventBus holding that file's path and
 * finish the picker.
 */
package com.sollalor.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import org.dravinia.com.DeviceImages;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.event.PicSelectgResult;
import cn.branonex.com.uibase.provider.IPictureService;
import de.greenrobot.event.EventBus;

/**
 * The picker finds the device's pictures in MediaStore and posts the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /** Hears what the picker posts. */
    public static class Listener {
        final List<PicSelectgResult> results = new ArrayList<>();

        /**
         * EventBus finds this method by its onEventMainThread name and calls it on the main
         * thread.
         */
        public void onEventMainThread(PicSelectgResult result) {
            results.add(result);
        }
    }

    @Test
    public void singlePickPostsTheChosenPicture() throws Exception {
        String picture = DeviceImages.hold("class.png").get(0);
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((IPictureService) ARouter.getInstance().build("/photopicker/PictureService").navigation())
                .seletcSinglePicture(host, new ArrayList<>(), true, false);
        // Robolectric only records the intent the host starts, so the picker is built from that
        // recorded intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.gridview);
        assertEquals("camera cell and one picture", 2, grid.getAdapter().getCount());
        // Position 0 is the camera cell, so position 1 is the one picture.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

        // Unregistered before the assertions so a failing one cannot leave the listener on the
        // default bus for later tests.
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.results.size());
        List<UploadRes> chosen = listener.results.get(0).getResultList();
        assertEquals(1, chosen.size());
        assertEquals(picture, chosen.get(0).getPath());
        assertTrue(picker.isFinishing());
    }
}

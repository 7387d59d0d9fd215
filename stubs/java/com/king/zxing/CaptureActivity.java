/*
 * Plain stand-in for the camera scanner (route /zxing/CaptureActivity; the device's camera is not
 * rebuilt). A device scans the class terminal's code and returns it in extra "KEY" with RESULT_OK;
 * here the host hands it the code that the camera reads (onScanned). Back returns RESULT_CANCELED.
 */
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/zxing/CaptureActivity")
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("将班牌上的二维码放入框内，即可自动扫描");
        setContentView(hint);
        setResult(RESULT_CANCELED);
    }

    /** The camera has read a code: the scan ends with it, as on a device. */
    public void onScanned(String code) {
        setResult(RESULT_OK, new Intent().putExtra("KEY", code));
        finish();
    }
}

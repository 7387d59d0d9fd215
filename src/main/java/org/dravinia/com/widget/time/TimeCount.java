package org.dravinia.com.widget.time;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Disables the button and shows the seconds left during the countdown; onFinish re-enables it.
 */
public class TimeCount extends CountDownTimer {
    private Button btnCount;
    public TimeCount(long millisInFuture, long countDownInterval, Button btnCount) {
        super(millisInFuture, countDownInterval);
        this.btnCount = btnCount;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btnCount.setEnabled(false);
        // Integer division truncates, so 59,400 ms left shows 59.
        btnCount.setText(millisUntilFinished / 1000 + "秒后重新发送");
    }

    @Override
    public void onFinish() {
        // Callers also end the countdown early through onFinish: the timer stops here, so no
        // later tick disables the button again.
        cancel();
        btnCount.setEnabled(true);
        btnCount.setText("重新发送");
    }
}

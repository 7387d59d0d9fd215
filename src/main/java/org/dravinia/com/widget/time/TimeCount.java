package org.dravinia.com.widget.time;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Disables the button and shows the seconds left during the countdown; onFinish re-enables it.
 */
public class TimeCount extends CountDownTimer {
        private Button btn_count;
        public TimeCount(long millisInFuture, long countDownInterval, Button btn_count) {
            super(millisInFuture, countDownInterval);
            this.btn_count = btn_count;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_count.setEnabled(false);
            // Integer division truncates, so 59,400 ms left shows 59.
            btn_count.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }

        @Override
        public void onFinish() {
            // Callers also end the countdown early through onFinish: the timer stops here, so no
            // later tick disables the button again.
            cancel();
            btn_count.setEnabled(true);
            btn_count.setText("重新发送");
        }
}

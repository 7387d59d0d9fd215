/*
 * Collects a free-text reason in a popup and hands it to a registered callback. The constructor
 * inflates the layout and binds its views through ButterKnife. It then sizes the window to full
 * width and content height. Reset just dismisses. Submit passes the typed text, or null when it is
 * empty, to the callback and then dismisses. A touch released above the ll_ly block also
 * dismisses, so that strip behaves like an outside tap.
 */
package org.dravinia.com.work.widget.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.dravinia.com.work.R;

public class ResonPopupWindow extends PopupWindow {
    Context context;
    View view;
    @BindView(R.id.edt_reson)
    EditText edtReson;
    @BindView(R.id.txt_reset)
    TextView txtReset;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    /**
     * Receives the submitted reason. It must be set before submit is pressed, because
     * onViewClicked calls it directly.
     */
    private ScreenCallBack screenCallBack;
    public interface ScreenCallBack{
        void setSubmit(String s);
    }

    public void setScreenCallBack(ScreenCallBack screenCallBack) {
        this.screenCallBack=screenCallBack;
    }

    public ResonPopupWindow(Activity context) {
        super(context);
        this.context=context;
        view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_reson, null);
        setContentView(view);
        this.setAnimationStyle(R.style.popp_anim);
        // Binding must come after inflation so the ids are looked up inside view; it fills
        // edtReson, txtReset and txtSubmit and wires both click handlers.
        ButterKnife.bind(this,view);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);


        //设置popueWindow可点击
        this.setFocusable(true);
        //实例化一个透明背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);

        this.setBackgroundDrawable(dw);
        view.setOnTouchListener(new View.OnTouchListener() {//这里如果返回true的话，touch事件将被拦截

            public boolean onTouch(View v, MotionEvent event) {
                // Top edge of the ll_ly block relative to the root: with a top of 300, a release
                // at y 120 dismisses, while one at y 450 leaves the popup open.
                int height = view.findViewById(R.id.ll_ly).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) { // 如果手指离开屏幕时，确保唯一此次触摸小于高度才隐去
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }

        });
    }

    @OnClick({R.id.txt_reset, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_reset:
                dismiss();
                break;
            case R.id.txt_submit:
                // Empty input is reported as null rather than an empty string, so the callback can
                // tell when no reason was given.
                screenCallBack.setSubmit(TextUtils.isEmpty(edtReson.getText())?null:edtReson.getText().toString());
                dismiss();
                break;
        }
    }
}

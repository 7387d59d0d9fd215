/*
 * Connects MyActivity's views and clicks. ButterKnife.bind(this) in onCreate finds this class by
 * name and calls the two-argument constructor with the decor view. That constructor fills six
 * activity fields and attaches a debouncing listener to eight views, the same eight ids listed in
 * MyActivity's @OnClick, each forwarding to onViewClicked. unbind reverses both steps and can run
 * once.
 */
package org.dravinia.com.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dravinia.com.person.R;

public class MyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees null and throws.
     */
    private MyActivity target;

    /**
     * Each keeps one clickable view so unbind can clear its listener. For ly_person, ly_class,
     * ly_safe, ly_alarm and ly_bind this is the only reference, since the activity has no field
     * for them.
     */
    private View view7f0b00fb;
    private View view7f0b0128;
    private View view7f0b0085;
    private View view7f0b006c;
    private View view7f0b0132;
    private View view7f0b00b1;
    private View view7f0b0089;
    private View view7f0b006e;

    /**
     * Uses the decor view, so ids are searched in the whole window.
     */
    @UiThread
    public MyActivity_ViewBinding(MyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * An id missing from source makes the Utils lookup throw with the description string in its
     * message, so the source view must contain all eleven ids looked up here.
     */
    @UiThread
    public MyActivity_ViewBinding(final MyActivity target, View source) {
        this.target = target;

        View view;
        // Display-only fields with no listener, so unbind only needs to null them.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtWork = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txtWork'", TextView.class);
        // Clickable and kept as a field: looked up raw, cast for the field, stored for unbind,
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        view7f0b00fb = view;
        // Debounced, so a rapid second click is dropped until the first has been re-enabled;
        // onViewClicked branches on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_idea, "field 'lyIdea' and method 'onViewClicked'");
        target.lyIdea = Utils.castView(view, R.id.ly_idea, "field 'lyIdea'", LinearLayout.class);
        view7f0b0128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_about, "field 'lyAbout' and method 'onViewClicked'");
        target.lyAbout = Utils.castView(view, R.id.ly_about, "field 'lyAbout'", LinearLayout.class);
        view7f0b0085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only id: the description names just the method because no field receives the view.
        view = Utils.findRequiredView(source, R.id.ly_person, "method 'onViewClicked'");
        view7f0b006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_class, "method 'onViewClicked'");
        view7f0b0132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_safe, "method 'onViewClicked'");
        view7f0b00b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_alarm, "method 'onViewClicked'");
        view7f0b0089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_bind, "method 'onViewClicked'");
        view7f0b006e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the six field views are nulled on the activity; the click-only views exist only in
        // this object.
        target.txtName = null;
        target.txtWork = null;
        target.imgClose = null;
        target.imgPic = null;
        target.lyIdea = null;
        target.lyAbout = null;

        // Each listener captures the activity, so detaching it stops views that outlive the
        // binding from calling onViewClicked; the reference is then dropped.
        view7f0b00fb.setOnClickListener(null);
        view7f0b00fb = null;
        view7f0b0128.setOnClickListener(null);
        view7f0b0128 = null;
        view7f0b0085.setOnClickListener(null);
        view7f0b0085 = null;
        view7f0b006c.setOnClickListener(null);
        view7f0b006c = null;
        view7f0b0132.setOnClickListener(null);
        view7f0b0132 = null;
        view7f0b00b1.setOnClickListener(null);
        view7f0b00b1 = null;
        view7f0b0089.setOnClickListener(null);
        view7f0b0089 = null;
        view7f0b006e.setOnClickListener(null);
        view7f0b006e = null;
    }
}

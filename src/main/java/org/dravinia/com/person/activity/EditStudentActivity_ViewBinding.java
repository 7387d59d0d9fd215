/*
 * Wires an EditStudentActivity's views and clicks. The constructor looks up each id under a source
 * view and stores the typed view in the activity's field. For six clickable ids it attaches a
 * debouncing listener that calls the activity's onViewClicked. Those clickable views are also kept
 * in this object's own fields so unbind can later detach their listeners. unbind is the only
 * teardown step: it clears the activity's fields and these references, and it can run once per
 * binding.
 */
package org.dravinia.com.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyveren.com.liblibrary.widget.ProgressCircle;

import org.dravinia.com.person.R;

public class EditStudentActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private EditStudentActivity target;

    /**
     * Each holds one clickable view so unbind can remove its listener: txt_right, ly_sex,
     * ly_birthday, ly_entrance, ly_left and img_add, in declaration order. ly_left has no activity
     * field, so this is its only handle.
     */
    private View view7f0b00ee;
    private View view7f0b0136;
    private View view7f0b013b;
    private View view7f0b013a;
    private View view7f0b00f5;
    private View view7f0b00c8;

    /**
     * Binds against the window's decor view, so every id is searched in the whole activity window;
     * the content must already be set.
     */
    @UiThread
    public EditStudentActivity_ViewBinding(EditStudentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main constructor. An id missing from source makes the Utils lookup throw with the quoted
     * field or method in its message, so the layout and these ids must stay in step.
     */
    @UiThread
    public EditStudentActivity_ViewBinding(final EditStudentActivity target, View source) {
        this.target = target;

        // Reused for each clickable id: it is looked up once, cast for the field, saved in its
        // holder field, then given a listener.
        View view;
        // Typed lookup: a view of the wrong class makes the cast fail, and the message names the
        // field.
        target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
        target.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
        target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
        view7f0b00ee = view;
        // DebouncingOnClickListener drops any click that arrives before the re-enable it posts has
        // run. Every listener here calls the same onViewClicked, which must tell sources apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_sex, "field 'lySex' and method 'onViewClicked'");
        target.lySex = Utils.castView(view, R.id.ly_sex, "field 'lySex'", LinearLayout.class);
        view7f0b0136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
        target.edtNation = Utils.findRequiredViewAsType(source, R.id.edt_nation, "field 'edtNation'", EditText.class);
        target.txtBirthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'txtBirthday'", TextView.class);
        target.imgBirthday = Utils.findRequiredViewAsType(source, R.id.img_birthday, "field 'imgBirthday'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_birthday, "field 'lyBirthday' and method 'onViewClicked'");
        target.lyBirthday = Utils.castView(view, R.id.ly_birthday, "field 'lyBirthday'", LinearLayout.class);
        view7f0b013b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtEntrance = Utils.findRequiredViewAsType(source, R.id.txt_entrance, "field 'txtEntrance'", TextView.class);
        target.imgEntrance = Utils.findRequiredViewAsType(source, R.id.img_entrance, "field 'imgEntrance'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_entrance, "field 'lyEntrance' and method 'onViewClicked'");
        target.lyEntrance = Utils.castView(view, R.id.ly_entrance, "field 'lyEntrance'", LinearLayout.class);
        view7f0b013a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
        target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edit_idcard, "field 'edtIdCard'", EditText.class);
        target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
        target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
        view7f0b00c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPopupHide = Utils.findRequiredViewAsType(source, R.id.ll_popup_hide, "field 'llPopupHide'", LinearLayout.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressCircle.class);
        // ly_left is bound for clicks only; the description names just the method because no field
        // receives the view.
        view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
        view7f0b00f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears target first so a repeat call throws, then nulls each of the activity's view fields
     * and detaches and drops each listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditStudentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ly = null;
        target.rlRead = null;
        target.img = null;
        target.txtTitle = null;
        target.txtRight = null;
        target.editName = null;
        target.txtSex = null;
        target.imgSex = null;
        target.lySex = null;
        target.txtNum = null;
        target.edtNation = null;
        target.txtBirthday = null;
        target.imgBirthday = null;
        target.lyBirthday = null;
        target.txtEntrance = null;
        target.imgEntrance = null;
        target.lyEntrance = null;
        target.edtAddress = null;
        target.edtIdCard = null;
        target.edtRemark = null;
        target.imgAdd = null;
        target.llPopupHide = null;
        target.pb = null;

        // Each listener captures the activity, so removing it stops a view that outlives the
        // binding from still calling onViewClicked.
        view7f0b00ee.setOnClickListener(null);
        view7f0b00ee = null;
        view7f0b0136.setOnClickListener(null);
        view7f0b0136 = null;
        view7f0b013b.setOnClickListener(null);
        view7f0b013b = null;
        view7f0b013a.setOnClickListener(null);
        view7f0b013a = null;
        view7f0b00c8.setOnClickListener(null);
        view7f0b00c8 = null;
        view7f0b00f5.setOnClickListener(null);
        view7f0b00f5 = null;
    }
}

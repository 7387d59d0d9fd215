/*
 * Binds every @BindView field of StudentMsgActivity to its view and wires clicks on img_add and
 * ly_left to onViewClicked; unbind undoes all of this. A missing view, or one of the wrong type,
 * fails the bind at once with the description string naming the field. The binding keeps the
 * target and the two clickable views so unbind can clear them, and it can be unbound only once.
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
import cn.cyveren.com.liblibrary.widget.listview.MyListView;

import org.dravinia.com.person.R;

public class StudentMsgActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone, so a
     * second unbind throws.
     */
    private StudentMsgActivity target;

    /**
     * Kept only so unbind can remove their listeners; ly_left has no field in the activity and is
     * bound for its click alone.
     */
    private View imgAddView;
    private View lyLeftView;

    @UiThread
    public StudentMsgActivity_ViewBinding(StudentMsgActivity target) {
        // The decor view is the root of the whole window, so it contains the content set by
        // setContentView; binding before that call would fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentMsgActivity_ViewBinding(final StudentMsgActivity target, View source) {
        this.target = target;

        View view;
        target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
        target.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
        target.lySex = Utils.findRequiredViewAsType(source, R.id.ly_sex, "field 'lySex'", LinearLayout.class);
        target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
        target.edtNation = Utils.findRequiredViewAsType(source, R.id.edt_nation, "field 'edtNation'", EditText.class);
        target.txtBirthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'txtBirthday'", TextView.class);
        target.imgBirthday = Utils.findRequiredViewAsType(source, R.id.img_birthday, "field 'imgBirthday'", ImageView.class);
        target.lyBirthday = Utils.findRequiredViewAsType(source, R.id.ly_birthday, "field 'lyBirthday'", LinearLayout.class);
        target.txtEntrance = Utils.findRequiredViewAsType(source, R.id.txt_entrance, "field 'txtEntrance'", TextView.class);
        target.imgEntrance = Utils.findRequiredViewAsType(source, R.id.img_entrance, "field 'imgEntrance'", ImageView.class);
        target.lyEntrance = Utils.findRequiredViewAsType(source, R.id.ly_entrance, "field 'lyEntrance'", LinearLayout.class);
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
        target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edit_idcard, "field 'edtIdCard'", EditText.class);
        target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
        // img_add is looked up once as a plain View and then cast, because the same view supplies
        // both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
        target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
        imgAddView = view;
        // The debouncing listener drops a second click that arrives before the main thread has run
        // again, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
        target.llPopupHide = Utils.findRequiredViewAsType(source, R.id.ll_popup_hide, "field 'llPopupHide'", LinearLayout.class);
        target.lyParent = Utils.findRequiredViewAsType(source, R.id.ly_parent, "field 'lyParent'", LinearLayout.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressCircle.class);
        // ly_left is required even though no field holds it, so a layout without it fails here.
        view = Utils.findRequiredView(source, R.id.ly_left, "method 'onViewClicked'");
        lyLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity with no view references, so any use of them
        // after unbind sees null.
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
        target.listview = null;
        target.llPopupHide = null;
        target.lyParent = null;
        target.pb = null;

        // Removing the listeners breaks the link from the views back to this binding and its
        // activity.
        imgAddView.setOnClickListener(null);
        imgAddView = null;
        lyLeftView.setOnClickListener(null);
        lyLeftView = null;
    }
}

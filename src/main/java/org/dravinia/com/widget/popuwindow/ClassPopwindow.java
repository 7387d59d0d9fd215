/*
 * Full-screen popup listing the classes from AopUtil for the user to choose one. Choosing a row
 * passes its ClassInfo to the ScreenCallBack and closes the popup, while the cancel text or a tap
 * above the content also closes it.
 */
package org.dravinia.com.widget.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.cyveren.com.liblibrary.entity.ClassInfo;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.widget.listview.WrapContentListView;

import java.util.List;

import org.dravinia.com.activity.R;

/**
 * 班级选择弹窗
 */
public class ClassPopwindow extends PopupWindow implements View.OnClickListener {

  private WrapContentListView listView;
  private TextView txtCancel;
  private ScreenCallBack screenCallBack;
  private Context context;
  ArrayAdapter<ClassInfo> adapter;
  View view;
  List<ClassInfo> list;

  /**
   * Receives the chosen class; setScreenCallBack must be called before the user can pick a row,
   * since the item listener calls it without a null check.
   */
  public interface ScreenCallBack {
    void setSubmit(ClassInfo classInfo);
  }

  public void setScreenCallBack(ScreenCallBack screenCallBack) {
    this.screenCallBack = screenCallBack;
  }

  public ClassPopwindow(Context mContext) {
    super(mContext);
    context = mContext;
    initView();
  }

  private void initView() {
    view = View.inflate(context, R.layout.layout_class_type, null);
    list = AopUtil.getInstance().getClassInfos();
    listView = view.findViewById(R.id.list);
    txtCancel = view.findViewById(R.id.txt_cancel);
    setContentView(view);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    //设置弹出窗体可点击
    setFocusable(true);
    // 设置弹出窗体的背景
    setBackgroundDrawable(new ColorDrawable(0xb0000000));
    txtCancel.setOnClickListener(this);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Touches are measured against the top of ly_all; e.g. with that top at 600 px, releasing
        // at y = 300 dismisses the popup and releasing at y = 700 does not.
        int height = view.findViewById(R.id.ly_all).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (y < height) {
            dismiss();
          }
        }
        // Returns true for every touch on the root view, so the whole event sequence is consumed
        // here.
        return true;
      }
    });
    init();
  }

  private void init() {
    // ArrayAdapter shows each ClassInfo through its toString in the row layout, which needs a
    // TextView root.
    adapter = new ArrayAdapter<ClassInfo>(context, R.layout.item_sex_type, list);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        screenCallBack.setSubmit(list.get(position));
        dismiss();
      }
    });
  }


  @Override
  public void onClick(View v) {
    // Only the cancel text is registered with this listener, so it is the only id handled.
    switch (v.getId()) {
      case R.id.txt_cancel:
        dismiss();
        break;
    }
  }

}

/*
 * Toast and progress-dialog helpers bound to one context: the Toastor is created in the
 * constructor, while the progress dialog is created on first build and reused after that.
 */
package cn.cyveren.com.liblibrary.base;

import android.content.Context;

import cn.cyveren.com.liblibrary.R;
import cn.cyveren.com.liblibrary.assist.Toastor;
import cn.cyveren.com.liblibrary.utils.CommonProgressdialog;

public class UiHelp {

	private Toastor toastor;
	public Toastor getToastor() {
		return toastor;
	}

	CommonProgressdialog commonProgressdialog;

	private Context mContext;

	public UiHelp(Context context) {
		super();
		this.mContext = context;
		toastor = new Toastor(mContext);
	}

	/**
	 * 没有网络
	 */
	public void toastNotNetwork() {
		toastor.showLongToast(R.string.noNetWork);
	}

	public void buildProgressDialog(int stringId) {
		buildProgressDialog(mContext.getString(stringId));
	}

	public void buildProgressDialog(String message) {
		// Created on first use and reused afterwards; it is set non-cancelable on every call, so
		// the back key cannot close it.
		if (commonProgressdialog == null) {
			commonProgressdialog = new CommonProgressdialog(mContext);
		}
		commonProgressdialog.setCancelable(false);
		commonProgressdialog.show();
	}
	/**
	 * 取消ProcessDialog
	 */
	public void cancleProgressDialog() {

		// Does nothing before the first build; the animation is stopped before the dialog is
		// dismissed.
		if (commonProgressdialog != null) {
			commonProgressdialog.stopAnimaton();
			commonProgressdialog.dismiss();
		}
	}
}

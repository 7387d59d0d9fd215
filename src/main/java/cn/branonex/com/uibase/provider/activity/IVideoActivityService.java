/*
 * ARouter provider contract exposing two screen classes, record and preview, as raw Class values.
 */
package cn.branonex.com.uibase.provider.activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IVideoActivityService extends IProvider {

    Class getRecordVideoActivityClass();

    Class getPreviewVideoActivityClass();

}

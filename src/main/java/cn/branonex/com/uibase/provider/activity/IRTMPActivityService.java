/*
 * ARouter provider contract exposing one screen class as a raw Class value.
 */
package cn.branonex.com.uibase.provider.activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IRTMPActivityService extends IProvider {

    Class getRtmpActivityClass();


}

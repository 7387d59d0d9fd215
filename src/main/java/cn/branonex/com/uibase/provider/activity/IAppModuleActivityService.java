/*
 * ARouter provider contract that hands out three screen classes as raw Class values, which a
 * caller can pass to an Intent.
 */
package cn.branonex.com.uibase.provider.activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAppModuleActivityService extends IProvider {

    Class getWelcomeActivityClass();

    Class getLoginActivityClass();

    Class getMainActivityClass();

}

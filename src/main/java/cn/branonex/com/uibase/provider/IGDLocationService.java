/*
 * ARouter provider contract with a paired start and stop call, each taking only a Context and
 * returning nothing.
 */
package cn.branonex.com.uibase.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IGDLocationService extends IProvider {

    public void getLocation(Context context);

    void stopLocation(Context context);

}

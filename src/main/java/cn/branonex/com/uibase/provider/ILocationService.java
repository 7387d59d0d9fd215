/*
 * ARouter provider contract whose getLocation hands a LoactionEvent straight back to the caller;
 * removeListener is the only other call and likewise takes just a Context.
 */
package cn.branonex.com.uibase.provider;

import android.content.Context;

import cn.branonex.com.uibase.event.LoactionEvent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILocationService extends IProvider {

    public LoactionEvent getLocation(Context context);
    public void removeListener(Context context);

}

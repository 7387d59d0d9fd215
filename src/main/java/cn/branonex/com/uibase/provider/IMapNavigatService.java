/*
 * ARouter provider contract for passing a route to external map apps. For each of three apps there
 * is a no-argument installed check and an open method, plus openAPPNavi with the same parameters.
 * Because the checks take no arguments, a caller can run them before picking which open method to
 * use.
 */
package cn.branonex.com.uibase.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMapNavigatService extends IProvider {

    //高德
    boolean isGdMapInstalled();

    /**
     * All four open methods share this parameter order: start latitude, longitude and name, then
     * destination latitude, longitude and name.
     */
    void openGaoDeNavi(Context mContext, double slat, double slon, String sname, double dlat, double dlon, String dname);

    //百度
    boolean isBaiduMapInstalled();

    void openBaiDuNavi(Context mContext, double slat, double slon, String sname, double dlat, double dlon, String dname);


    //腾讯
    boolean isTencentMapInstalled();

    void openTencentMap(Context mContext, double slat, double slon, String sname, double dlat, double dlon, String dname);



    void openAPPNavi(Context mContext, double Startlat, double Startlon, String Startname
            , double Endlat, double Endlon, String EndName);

}

/*
 * Read-only lookups of constant rows in a greenDAO table, filtered by a Source category, a Type
 * inside it and, for single lookups, a Value. Like AopUtil it is a singleton built by init from
 * BaseApplication's DaoSession, and getInstance returns null before init. List methods return
 * every match, or an empty list when none matches; the ByValue methods take the first match.
 */
package cn.cyveren.com.liblibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.entity.UserRes;
import cn.cyveren.com.liblibrary.entity.db.BaseConstant;
import cn.cyveren.com.liblibrary.gen.BaseConstantDao;
import cn.cyveren.com.liblibrary.gen.DaoSession;

import java.util.List;

public class BaseConstantUtil {
    @SuppressLint("StaticFieldLeak")
    private static BaseConstantUtil instance;
    private DaoSession mDaoSession;
    private BaseConstantDao baseConstantDao;
    UserRes user;
    private List<BaseConstant> list;
    private Context context;


    private BaseConstantUtil(Context context) {
        this.context = context;
        if (mDaoSession == null) {
            mDaoSession = BaseApplication.getInstances().getDaoSession();
            if (baseConstantDao == null) {
                baseConstantDao = mDaoSession.getBaseConstantDao();
            }
        }
    }

    public static void init(Context context) {
        // Each call replaces the instance.
        instance = new BaseConstantUtil(context);
    }


    public static BaseConstantUtil getInstance() {
        return instance;
    }

    public List<BaseConstant> getListBySource(String source) {
        // Returns every row of the category regardless of type, so "alarm" yields both its type
        // and its source rows.
        return baseConstantDao.queryBuilder().where(BaseConstantDao.Properties.Source.eq(source)).list();
    }

    public List<BaseConstant> getAlarmTypeList() {
        // Several where conditions are joined with AND, so a row must match both source and type.
        return baseConstantDao.queryBuilder().where(BaseConstantDao.Properties.Source.eq("alarm"),
                BaseConstantDao.Properties.Type.eq("type")).list();
    }

    public BaseConstant getAlarmTypeByValue(String value) {
        // get(0) throws IndexOutOfBoundsException when no row has this value, so callers should
        // pass a value taken from getAlarmTypeList; among duplicates the first listed wins.
        return baseConstantDao.queryBuilder().where(BaseConstantDao.Properties.Source.eq("alarm"),
                BaseConstantDao.Properties.Type.eq("type"),BaseConstantDao.Properties.Value.eq(value)).list().get(0);
    }

    public List<BaseConstant> getAlarmSourceList() {
        return baseConstantDao.queryBuilder().where(BaseConstantDao.Properties.Source.eq("alarm"),
                BaseConstantDao.Properties.Type.eq("source")).list();
    }

    public BaseConstant getAlarmSourceByValue(String value) {
        // Same lookup for alarm sources, with the same exception when the value has no row.
        return baseConstantDao.queryBuilder().where(BaseConstantDao.Properties.Source.eq("alarm"),
                BaseConstantDao.Properties.Type.eq("source"),BaseConstantDao.Properties.Value.eq(value)).list().get(0);
    }

    public BaseConstant getHealthDeviceByValue(String value) {
        // Same single-row pattern for health devices; a missing value throws rather than returning
        // null.
        return baseConstantDao.queryBuilder().where(BaseConstantDao.Properties.Source.eq("health"),
                BaseConstantDao.Properties.Type.eq("device"),BaseConstantDao.Properties.Value.eq(value)).list().get(0);
    }

    public List<BaseConstant> getHealthDeviceList() {
        return baseConstantDao.queryBuilder().where(BaseConstantDao.Properties.Source.eq("health"),
                BaseConstantDao.Properties.Type.eq("device")).list();
    }

    public List<BaseConstant> getTaskStatusList() {
        // Task statuses have only this list query, with no lookup by value.
        return baseConstantDao.queryBuilder().where(BaseConstantDao.Properties.Source.eq("task"),
                BaseConstantDao.Properties.Type.eq("status")).list();
    }

    public BaseConstant getDutyTypeByValue(String value) {
        // Same single-row pattern for duty types, paired with getDutyTypeList below.
        return baseConstantDao.queryBuilder().where(BaseConstantDao.Properties.Source.eq("duty"),
                BaseConstantDao.Properties.Type.eq("type"),BaseConstantDao.Properties.Value.eq(value)).list().get(0);
    }

    public List<BaseConstant> getDutyTypeList() {
        return baseConstantDao.queryBuilder().where(BaseConstantDao.Properties.Source.eq("duty"),
                BaseConstantDao.Properties.Type.eq("type")).list();
    }

}

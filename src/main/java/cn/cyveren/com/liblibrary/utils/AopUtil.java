/*
 * Process-wide store of the logged-in user, class info and base URL, kept in greenDAO tables from
 * BaseApplication's DaoSession, plus key-value data in SharedPreferences. init must run before
 * getInstance, which returns null until then. Login state is not cached: isLogin and getUserDate
 * reread the user table on every call, and setLogout empties all three tables.
 */
package cn.cyveren.com.liblibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.entity.BaseUrl;
import cn.cyveren.com.liblibrary.entity.ClassInfo;
import cn.cyveren.com.liblibrary.entity.UserRes;
import cn.cyveren.com.liblibrary.gen.BaseUrlDao;
import cn.cyveren.com.liblibrary.gen.ClassInfoDao;
import cn.cyveren.com.liblibrary.gen.DaoSession;
import cn.cyveren.com.liblibrary.gen.UserResDao;

import java.util.ArrayList;
import java.util.List;

public class AopUtil {
    @SuppressLint("StaticFieldLeak")
    private static AopUtil instance;
    private DaoSession mDaoSession;
    private UserResDao userResDao;
    private ClassInfoDao classInfoDao;
    private BaseUrlDao baseUrlDao;
    UserRes user;
    private List<UserRes> list;
    private Context context;
    protected SharedPreferencesUtil shareUtil;
    private List<ClassInfo> classInfos;
    private List<BaseUrl> baseUrls;

    public void setLogin(UserRes response) {
        // Looks up a stored user with the response id; when there is none, or the stored one
        // equals the response, the table is cleared and the response inserted so it is the only
        // row, otherwise that row is updated.
        this.user = userResDao.load(response.getId());
        if (this.user == null || this.user.equals(response)) {
            userResDao.deleteAll();
            userResDao.insert(response);
        } else {
            userResDao.update(response);
        }
    }

    public void setLogout() {
        userResDao.deleteAll();
        baseUrlDao.deleteAll();
        classInfoDao.deleteAll();
    }

    public boolean isLogin() {
        // Any user row counts as logged in; the loaded list is also kept in the field.
        list = userResDao.loadAll();
        return null != list && list.size() > 0;
    }

    public UserRes getUserDate() {
        list = userResDao.loadAll();
        if (null == list || list.size() <= 0) {
            return null;
        } else {
            // With several rows, the first loaded one is returned.
            return list.get(0);
        }
    }

    private AopUtil(Context context) {
        this.context = context;
        // The DAOs come from the shared session, so each instance reads and writes the same
        // tables.
        if (mDaoSession == null) {
            mDaoSession = BaseApplication.getInstances().getDaoSession();
            if (userResDao == null) {
                userResDao = mDaoSession.getUserResDao();
            }
            if (classInfoDao == null) {
                classInfoDao = mDaoSession.getClassInfoDao();
            }
            if (baseUrlDao == null) {
                baseUrlDao = mDaoSession.getBaseUrlDao();
            }
        }
        shareUtil = new SharedPreferencesUtil(context);
    }

    public static void init(Context context) {
        // Each call replaces the singleton with a new instance.
        instance = new AopUtil(context);
    }


    public static AopUtil getInstance() {
        return instance;
    }


    public Context getContext() {
        return context;
    }


    public void setClassInfos(List<ClassInfo> list) {
        // Replaces rather than merges: old rows are removed before the new list is written in one
        // transaction.
        this.classInfoDao.deleteAll();
        this.classInfoDao.insertOrReplaceInTx(list);
    }

    public List<ClassInfo> getClassInfos() {
        List<ClassInfo> list = this.classInfoDao.loadAll();
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setBaseUrl(BaseUrl baseUrl) {
        // Only one BaseUrl row is kept, so getUrl always reads the latest saved one.
        baseUrlDao.deleteAll();
        this.baseUrlDao.insertOrReplace(baseUrl);
    }

    public String getUrl() {
        List<BaseUrl> baseUrls = baseUrlDao.loadAll();
        if (null != baseUrls && !baseUrls.isEmpty()) {
            return baseUrls.get(0).getUrl();
        }
        // Empty string when no base URL has been saved.
        return "";
    }


    public ClassInfo getCurrClassInfo() {
        // The current class is the row with IsSelect equal to 1; unique() returns null when none
        // is marked and throws DaoException when more than one is.
        return classInfoDao.queryBuilder()
                .where(ClassInfoDao.Properties.IsSelect.eq(1))
                .unique();
    }

    public Object getData(String key, Object defaultObject) {
        return shareUtil.getData(key, defaultObject);
    }

    public void saveData(String key, Object defaultObject) {
        shareUtil.saveData(key, defaultObject);
    }

}

/*
 * Persists simple values in two private SharedPreferences files, "save_user_message" for ordinary
 * data and "save_user_message_important" for user data. A whole UserRes object is kept as JSON
 * under "saveUser". Each save goes through a long-lived editor and ends with commit, which writes
 * synchronously. Types are chosen by the runtime class of the value or default passed in, and
 * clearEditor empties both files.
 */
package cn.cyveren.com.liblibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.cyveren.com.liblibrary.entity.UserRes;

import com.alibaba.fastjson.JSON;

public class SharedPreferencesUtil {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private final String FILE_NAME = "save_user_message";

    private SharedPreferences sp_user;
    private SharedPreferences.Editor editor_user;
    private final String FILE_NAME_USER = "save_user_message_important";

    public SharedPreferencesUtil(Context mContext) {
        sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();

        sp_user = mContext.getSharedPreferences(FILE_NAME_USER, Context.MODE_PRIVATE);
        editor_user = sp_user.edit();
    }

    /**
     *     保存不重要的数据
     * @param key
     * @param object
     */
    public void saveData(String key, Object object) {

        if (object != null) {
            // Dispatch is by simple class name, so only Integer, Boolean, String, Float and Long
            // are stored. A Double or Short, for example, is skipped silently, yet commit still
            // runs and nothing reports it.
            String type = object.getClass().getSimpleName();

            if ("Integer".equals(type)) {
                editor.putInt(key, (int) object);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (boolean) object);
            } else if ("String".equals(type)) {
                editor.putString(key, (String) object);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (float) object);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (long) object);
            }
        }
        // Commit also runs when object is null, so the call writes nothing new but still touches
        // the file.
        editor.commit();
    }

    /**
     *      普通数据的获取
     * @param key
     * @param object
     * @return
     */
    public Object getData(String key, Object object) {

        // The default picks the getter and is returned when the key is missing. A null default
        // throws NullPointerException here, and an unsupported type returns null. If the stored
        // type differs, SharedPreferences throws ClassCastException; for example, a saved Integer
        // 5 read with default "" fails.
        String type = object.getClass().getSimpleName();

        if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) object);
        } else if ("String".equals(type)) {
            return sp.getString(key, (String) object);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) object);
        }
        return null;
    }

    /**
     * 保存重要的数据（用户信息），不和普通数据混在一起
     *
     * @param key
     * @param object
     */
    public void saveUserData(String key, Object object) {
        // Unlike saveData, this has no null check, so a null object throws at getClass.
        String type = object.getClass().getSimpleName();

        if ("Integer".equals(type)) {
            editor_user.putInt(key, (int) object);
        } else if ("Boolean".equals(type)) {
            editor_user.putBoolean(key, (boolean) object);
        } else if ("String".equals(type)) {
            editor_user.putString(key, (String) object);
        } else if ("Float".equals(type)) {
            editor_user.putFloat(key, (float) object);
        } else if ("Long".equals(type)) {
            editor_user.putLong(key, (long) object);
        }
        editor_user.commit();
    }

    /**
     * 保存重要的数据（用户信息），不和普通数据混在一起
     *
     * @param object
     */
    public boolean saveUserData(Object object) {
        // fastjson serialises the whole object and overwrites any object saved earlier under
        // "saveUser". The returned boolean is commit's result.
        editor_user.putString("saveUser", JSON.toJSONString(object));
        return editor_user.commit();
    }

    /**
     * 重要的数据的读取
     */
    public UserRes getUserData() {

        // A missing key and an empty string both count as absent and give null. Otherwise the JSON
        // is read a second time and parsed into UserRes.
        if (!TextUtils.isEmpty(sp_user.getString("saveUser", null))) {
            return JSON.parseObject(sp_user.getString("saveUser", null), UserRes.class);
        } else {
            return null;
        }

    }

    /**
     * 重要的数据的读取
     */
    public Object getUserData(String key, Object object) {
        String type = object.getClass().getSimpleName();

        if ("Integer".equals(type)) {
            return sp_user.getInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            return sp_user.getBoolean(key, (Boolean) object);
        } else if ("String".equals(type)) {
            return sp_user.getString(key, (String) object);
        } else if ("Float".equals(type)) {
            return sp_user.getFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            return sp_user.getLong(key, (Long) object);
        }
        return null;
    }

    /**
     * 清除记录
     */
    public void clearEditor() {
        editor.clear().commit();
        // Each file is cleared and committed on its own. Afterwards, both general and user values,
        // including the saved user object, are gone.
        editor_user.clear().commit();
    }



}

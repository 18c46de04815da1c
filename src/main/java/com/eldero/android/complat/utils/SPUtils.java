/*
 * Wraps one private SharedPreferences file behind a lazily created singleton built on the
 * application context. put picks the typed setter from the value's runtime type and saves with
 * apply, which returns at once and writes in the background. The getters read the same file, so a
 * value must be read back with the getter that matches the type it was stored as.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置，全应用一个文件（complat_sp）
 */
public class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("complat_sp", Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two threads from both seeing null and each creating an instance.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils(AppUtils.getApp());
        }
        return instance;
    }

    /** 按值的类型保存：String/Integer/Boolean/Long/Float，其它类型存其字符串 */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any type not matched above, including String and Double, is stored as text, e.g.
            // Double 1.5 is saved as "1.5" and must be read with getString. A null value goes
            // through putString(null), which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * Reading a key stored with another type throws ClassCastException, e.g. getInt on a value put
     * as a Long.
     */
    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}

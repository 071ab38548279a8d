package com.evbevio.employeesdate.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evbevio.employeesdate.AppDroid;

/**
 * Small settings kept in the app's SharedPreferences ("token", "isFirst", ...).
 */
public class SPUtil {

    private static final String FILE_NAME = "employeesdate";

    private static final SPUtil INSTANCE = new SPUtil();

    private SPUtil() {
    }

    public static SPUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return AppDroid.Companion.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String or a Boolean; null removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Never null: "" when the key is not set.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}

/*
 * Caches one wrapper per preferences file name in a map guarded by the synchronized getInstance.
 * Every static accessor and edit goes through it, so all callers of a name share one
 * SharedPreferences. Reads pass the given default on. Each write opens its own editor and applies
 * it, so several puts mean several separate writes.
 */
package com.live.fox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.live.fox.common.CommonApp;

import java.util.HashMap;
import java.util.Map;

/**
 * One SharedPreferences file per name, shared by every caller that asks for the same name.
 */
public final class SpUtils {

    /**
     * Keyed by file name; entries are never removed, so a wrapper lives as long as the process.
     */
    private static final Map<String, SpUtils> instances = new HashMap<>();
    public final SharedPreferences preferences;

    private SpUtils(String name) {
        // CommonApp.appContext must be set before the first request for any name.
        preferences = CommonApp.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance(String name) {
        SpUtils sp = instances.get(name);
        if (sp == null) {
            sp = new SpUtils(name);
            instances.put(name, sp);
        }
        return sp;
    }

    public static SpUtils getSp(String name) {
        return getInstance(name);
    }

    public static SpUtils getPrefs(String name) {
        return getInstance(name);
    }

    public static SpUtils store(String name) {
        return getInstance(name);
    }

    /**
     * This file is named after the app's package name.
     */
    public static SpUtils getDefault() {
        return getInstance(CommonApp.appContext.getPackageName());
    }

    /**
     * The caller must apply or commit this editor itself, which lets several changes go into one
     * write.
     */
    public static SharedPreferences.Editor edit(String name) {
        return getInstance(name).preferences.edit();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}

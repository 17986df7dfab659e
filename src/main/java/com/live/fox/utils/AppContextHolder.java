/*
 * Hands out the application context kept in CommonApp.appContext through one static getter; the
 * private constructor means the class is never instantiated.
 */
package com.live.fox.utils;

import android.content.Context;

import com.live.fox.common.CommonApp;

/**
 * Gives the application context to code that has no context of its own.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return CommonApp.appContext;
    }
}

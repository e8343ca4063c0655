/*
 * One eagerly created instance holds one Context: each setContext replaces the last one, and
 * getContext returns null until AppActivity.onCreate has set it.
 */
package com.prinonor.client;

import android.content.Context;

/** Holds the context that the static bridges read; AppActivity puts itself here. */
public class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    private Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}

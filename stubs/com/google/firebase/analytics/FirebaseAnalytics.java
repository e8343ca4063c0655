package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for the analytics service: events are logged with their parameters' types. */
public final class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    /**
     * Only logs here; the real class records the event for upload.
     */
    public void logEvent(String name, Bundle params) {
        for (String key : params.keySet())
            name += " " + key + ":" + params.get(key).getClass().getSimpleName() + "=" + params.get(key);
        Log.i("FirebaseAnalytics", name);
    }
}

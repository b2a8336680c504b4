/*
 * onCreate keeps the application in a static field, so getContext gives a context to code that has
 * none, and null before onCreate.
 */
package com.velmedex.project.base;

import android.app.Application;
import android.content.Context;

/** The app; keeps its context for toasts. */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}

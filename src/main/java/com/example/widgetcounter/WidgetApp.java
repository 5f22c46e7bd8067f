/*
 * At process start, after Application.onCreate, installs Support's crash handler before the system
 * creates any of the app's activities or receivers.
 */
package com.example.widgetcounter;

import android.app.Application;

import com.example.widgetcounter.data.Support;

public final class WidgetApp extends Application {
    public static final int $stable = 0;

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        Support.INSTANCE.installCrashHandler(this);
    }
}

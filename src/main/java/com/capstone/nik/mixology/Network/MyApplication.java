/*
 * Builds the app's single AppComponent once at process start. Screens reach it by casting their
 * application to this class and calling getAppComponent.
 */
package com.capstone.nik.mixology.Network;

import android.app.Application;

public class MyApplication extends Application {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = new AppComponent(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}

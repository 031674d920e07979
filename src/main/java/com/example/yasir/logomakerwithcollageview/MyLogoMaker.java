/*
 * Application subclass whose onCreate only calls the superclass.
 */
package com.example.yasir.logomakerwithcollageview;

import android.app.Application;

public class MyLogoMaker extends Application
{

    @Override
    public void onCreate() {
        super.onCreate();
    }

}

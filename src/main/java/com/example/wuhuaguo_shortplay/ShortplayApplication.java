/*
 * Sets up process-wide crash handling when the application starts, before any activity is created.
 */
package com.example.wuhuaguo_shortplay;

import android.app.Application;

import app.bridge.CrashDiagnostics;
import app.bridge.CrashHandler;

public final class ShortplayApplication extends Application{

    @Override
    public final void onCreate(){
        super.onCreate();
        // Installs the crash handler once, wrapping the previous default handler.
        synchronized (CrashDiagnostics.INSTANCE){
            if (!CrashDiagnostics.initialized){
                CrashDiagnostics.initialized = true;
                // The current default is read before the replacement is installed, so CrashHandler
                // receives the earlier handler rather than itself.
                Thread.UncaughtExceptionHandler ueH = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, ueH));
            }

        }
    }
}

/*
 * Application subclass that, on creation, stores itself and its application context in static
 * fields, overrides the "serif" typeface app-wide and starts the lifecycle-tracking ads manager.
 * Static helpers let other code check storage permission and wipe the app's private storage.
 * clearLocalStore reads the static appContext, so it only works after onCreate has run.
 */
package com.pelreria.photomotion;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.File;

import core.AppComponent;

import util.TypefaceUtil;

public class ApplicationClass extends Application {
    // used for singleton instance
    private static ApplicationClass instance;
    /**
     * Static even though its getter and setter are instance methods, so every instance reads and
     * writes the same component.
     */
    private static AppComponent appComponent;
    public static Context appContext;

    public static boolean hasStoragePermission(Activity ctx) {
        // On Android 10 (Q) and later only read permission is checked; on older versions write
        // permission is checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        else return ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Depth-first delete: children are removed before their directory because File.delete fails on
     * a non-empty directory. It stops at the first child that cannot be deleted and returns false,
     * leaving that child, its remaining siblings and the parent in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return file.delete();
    }


    public static void clearLocalStore() {
        // Delete local directory and files
        ContextWrapper cw = new ContextWrapper(appContext);
        // getDir and getFilesDir create the directory if it is absent, so the exists checks below
        // normally pass.
        File directory = cw.getDir("localStore", Context.MODE_PRIVATE);
        // Both the "localStore" directory and the whole internal files directory are removed, so
        // everything the app saved there is lost.
        File files = cw.getFilesDir();

        if (directory.exists()) {
            deleteRecursively(directory);
        }
        if (files.exists()) {
            deleteRecursively(files);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setInstance(ApplicationClass applicationClass) {
        ApplicationClass.instance = applicationClass;
    }
    public static void setAppContext(Context appContext) {
        ApplicationClass.appContext = appContext;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public void initServices() {
    }

    public void setAppComponent(AppComponent appComponent) {
        ApplicationClass.appComponent = appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setInstance(this);
        // Runs before setAppContext, so it uses getApplicationContext directly rather than the
        // static field.
        TypefaceUtil.overrideFont(getApplicationContext(),"serif", "fonts/OpenSans-Regular.ttf");
        setAppContext(getApplicationContext());
        initServices();

        // The manager registers itself in its constructor, so nothing keeps it.
        new AppOpenAdsManager(ApplicationClass.this);
    }
}

/*
 * Tracks the app's current foreground activity and logs each time the whole process comes to the
 * foreground. The constructor registers the object both as activity lifecycle callbacks on the
 * application and as an observer of the process lifecycle, so constructing it is all that is
 * needed to start tracking. The activity field is set when any activity starts or resumes and
 * cleared when any activity is destroyed.
 */
package com.pelreria.photomotion;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppOpenAdsManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final ApplicationClass application;
    private Activity activity;

    public AppOpenAdsManager(ApplicationClass application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on the destruction of any activity, not only the tracked one, so after a
        // background activity is destroyed the field stays null until the next start or resume.
        this.activity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * ProcessLifecycleOwner sends ON_START once when the process moves to the foreground, not once
     * for each activity that starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d("AppOpenManager","onStart");
    }

}

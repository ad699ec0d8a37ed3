/*
 * Shows a fullscreen splash with two animated titles and a bundled video, then after a fixed delay
 * replaces itself with the intro screen. At the same time it fetches a JSON ad config over Volley,
 * reads an interstitial unit id from it and asks the Mobile Ads SDK to load that interstitial into
 * a static field. onCreate starts the video, the config fetch, SDK initialisation and the delayed
 * navigation in that order. onDestroy cancels the pending navigation and stops the request queue,
 * so it relies on onCreate having created both the handler and the queue.
 */
package com.pelreria.photomotion.activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.VideoView;

import app.base.BaseActivity;

import com.pelreria.photomotion.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    VideoView videoView;
    TextView appTitleView,motionTitleView;
    /**
     * Static, so the loaded ad outlives this activity's finish; it stays null until onAdLoaded
     * runs, so a failed config fetch or a failed ad load leaves it null.
     */
    public static InterstitialAd interstitialAd;
    public static String adDataUrl = "https://adconfig.example/apis/ads-data-2.php";
    String interstitialAdUnitId;
    RequestQueue requestQueue;
    Handler handler;

    // Fetches the interstitial ad unit id, then preloads the interstitial
    private void loadAdData() {

        JsonObjectRequest adDataRequest = new JsonObjectRequest(Request.Method.GET, adDataUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // A missing key or a non-object value throws JSONException here, and then no
                    // load is asked for.
                    JSONObject data = (JSONObject) response.get("photo_motiono");
                    // toString also accepts a non-string value, so a number in the config becomes
                    // its decimal text.
                    interstitialAdUnitId = data.get("interstitial").toString();
                    Log.d("leggy", "onResponse: "+interstitialAdUnitId);

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // Reached only when both keys parsed; the load is asked for from the response
                // callback, after the network round trip, which may come after the fixed delay has
                // already opened the intro screen.
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(SplashActivity.this, interstitialAdUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("addedf", "onAdFailedToLoad: "+loadAdError);
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });

            }
        }, new Response.ErrorListener() {
            // Network and HTTP failures are ignored: there is no retry and no ad load, so
            // interstitialAd stays null.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Each call builds a fresh request queue rather than reusing one; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(SplashActivity.this);
        requestQueue.add(adDataRequest);

    }
    private void openIntroscreen() {
        Intent intent = new Intent(this,IntroscreenActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from the intro screen does not
        // return here.
        finish();
    }

    public void scheduleIntroscreen(){
        handler = new Handler(Looper.myLooper());
        // The 5000 ms delay is fixed and does not wait for the ad to load or the video to end;
        // onDestroy drops it, so a splash recreated meanwhile opens the intro once.
        handler.postDelayed(() -> openIntroscreen(), 5000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window only, for the splash's fullscreen look.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        videoView = findViewById(R.id.video);
        // Animations
        appTitleView = findViewById(R.id.apptitle);
        motionTitleView = findViewById(R.id.motiontitle);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.animator);
        appTitleView.startAnimation(animation);
        motionTitleView.startAnimation(animation);

        // Video
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro_video));
        videoView.start();
        // The ad config fetch starts before MobileAds.initialize is called; the ad load itself is
        // only sent later, from the network callback.
        loadAdData();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        scheduleIntroscreen();
    }


    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message on this handler, which cancels
        // the delayed intro launch.
        handler.removeCallbacksAndMessages(null);
        // Stops the queue's dispatchers so no further requests from this splash are processed.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}

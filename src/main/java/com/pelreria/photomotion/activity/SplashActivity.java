package com.pelreria.photomotion.activity;

import adsdk.AdLoadFailure;
import adsdk.AdQuery;
import adsdk.AdSdk;

import adsdkinit.InitListener;
import adsdkinit.InitStatus;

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

import base.BaseActivity;

import com.pelreria.photomotion.R;

import http.HttpFailure;
import http.HttpReply;

import httptools.JsonObjectCall;
import httptools.RequestQueues;

import interstitial.Interstitial;
import interstitial.InterstitialLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen: plays the intro video, animates the titles, starts fetching ad config and always
 * moves on to the intro screen after a fixed delay.
 */
public class SplashActivity extends BaseActivity {

    VideoView videoView;
    TextView appTitleView,motionTitleView;
    /**
     * Static so a later screen can show the preloaded interstitial; it stays null until a load
     * succeeds.
     */
    public static Interstitial interstitialAd;
    public static String adDataUrl = "https://adconfig.example/apis/ads-data-2.php";
    String interstitialUrl;

    // Fetches the interstitial ad unit id, then preloads the interstitial
    private void loadAdData() {

        JsonObjectCall adDataRequest = new JsonObjectCall(0, adDataUrl, null, new HttpReply.ReplyListener<JSONObject>() {
            @Override
            public void onReply(JSONObject response) {
                try {

                    // A missing key or a non-object value throws JSONException here, leaving
                    // interstitialUrl unchanged before the load below.
                    JSONObject data = (JSONObject) response.get("photo_motiono");
                    interstitialUrl = data.get("interstitial").toString();
                    Log.d("leggy", "onResponse: "+interstitialUrl);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether or not parsing succeeded, so the load can be asked for with
                // whatever id interstitialUrl holds, including null.
                AdQuery adRequest = new AdQuery.Builder().build();
                Interstitial.load(SplashActivity.this, interstitialUrl, adRequest, new InterstitialLoadListener() {
                    @Override
                    public void onLoadFailed(AdLoadFailure loadAdError) {
                        Log.d("addedf", "onAdFailedToLoad: "+loadAdError);
                    }

                    @Override
                    public void onLoaded(Interstitial ad) {
                        // Only a successful load sets the shared field; failures leave the
                        // previous value in place.
                        interstitialAd = ad;
                    }
                });

            }
        }, new HttpReply.ErrorListener() {
            @Override
            public void onError(HttpFailure error) {

            }
        });
        // Each call builds a fresh request queue rather than reusing one.
        RequestQueues.newQueue(SplashActivity.this).add(adDataRequest);

    }
    private void openIntroscreen() {
        Intent intent = new Intent(this,IntroscreenActivity.class);
        startActivity(intent);
        finish();
    }

    public void scheduleIntroscreen(){
        Handler h = new Handler(Looper.myLooper());
        // The 5000 ms delay is fixed and does not wait for the ad to load or the video to end.
        h.postDelayed(() -> openIntroscreen(), 5000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The ad config is fetched before the SDK initialize call below, so the two run
        // independently.
        loadAdData();

        AdSdk.initialize(this, new InitListener() {
            @Override
            public void onInitComplete(InitStatus status) {

            }
        });

        scheduleIntroscreen();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }
}

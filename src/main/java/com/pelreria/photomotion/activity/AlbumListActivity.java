/*
 * Shows the images of one album in a three-column grid, titled from the launching intent, with an
 * adaptive banner ad in a container below. onCreate binds views and listeners, then loadBannerAd
 * fetches a JSON document with Volley; the response handler stores a banner ad unit id in a static
 * field and, if an id is known, builds an AdView in the container. The grid's data is the shared
 * PhotoSelection.albumImages list. onDestroy cancels any pending fetch and destroys the banner.
 */
package com.pelreria.photomotion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelreria.photomotion.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import app.gallery.adapter.PhotoAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import util.GridSpacingItemDecoration;
import util.PhotoSelection;

public class AlbumListActivity extends Activity implements View.OnClickListener{

    private ImageView backButton;
    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    TextView titleView;
    PhotoAdapter adapter;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds; used to drop repeated taps.
     */
    private long lastClickTime = 0;
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while a screen is alive.
     */
    public static AlbumListActivity instance;
    public Activity activity;
    FrameLayout adContainer;
    public static String adsDataUrl = "https://photoapp.example/apis/ads-data-2.php";
    /**
     * Static, so it survives this activity and later instances reuse the last fetched id.
     */
    public static String bannerAdUnitId;
    AdView bannerAdView;
    RequestQueue queue;

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, as the adaptive banner API expects; for
        // example 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        // Returns a banner whose height the ads SDK chooses for that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rcv_album_images);
        titleView = findViewById(R.id.tv_title_album_image);
        backButton = findViewById(R.id.iv_back_album_image);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The span count given here matches the layout manager's three columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        try {
            adapter = new PhotoAdapter(this, PhotoSelection.albumImages);
            recyclerView.setAdapter(adapter);
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // If the intent has no extras, getExtras returns null and this throws; the catch below
            // leaves the title unset, but the adapter is already attached so the grid still shows.
            String title = bundle.getString("album_name");
            titleView.setText(title);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
    }

    public void loadBannerAd(){
        // A new queue per call; onDestroy cancels requests through this field, so loadBannerAd
        // must have run before the activity is destroyed.
        queue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, adsDataUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // If the "photo_motiono" object or its "banner" key is missing, the
                            // exception is printed and bannerAdUnitId keeps any earlier static
                            // value, so a banner may still load from a previous screen's fetch.
                            JSONObject bannerObject =(JSONObject)response.get("photo_motiono");
                            bannerAdUnitId=  bannerObject.get("banner").toString();
                            Log.d("leggy", "onResponse: "+bannerAdUnitId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // bannerAdUnitId is static and shared with other activities, so a value set
                        // elsewhere also passes this check.
                        if (bannerAdUnitId!=null){
                            // Volley delivers responses on the main thread, so the view can be
                            // created and added here directly.
                            bannerAdView=new AdView(AlbumListActivity.this);
                            bannerAdView.setAdUnitId(bannerAdUnitId);
                            adContainer.addView(bannerAdView);

                            // Create an ad request.
                            AdRequest adRequest = new AdRequest.Builder().build();

                            AdSize adSize = getAdSize();

                            // The ads SDK requires the size to be set before loadAd is called.
                            bannerAdView.setAdSize(adSize);

                            bannerAdView.loadAd(adRequest);

                            // The listener is attached after loadAd; of its callbacks only
                            // onAdLoaded adds anything, a log line.
                            bannerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError error) {
                                    super.onAdFailedToLoad(error);
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Log.d("ads", "onAdLoaded: banner ");
                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();
                                }
                            });

                        }
                    }
                }, new Response.ErrorListener() {
            // A failed fetch is ignored, so no banner is created even if an id is already stored.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        queue.add(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so the closing slide animations replace the default transition.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {

        // Clicks within one second of the last accepted click are dropped; with an accepted click
        // at 5000 ms, a tap at 5800 is ignored and one at 6000 is handled.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {

            case R.id.iv_back_album_image:
                onBackPressed();
                break;

            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        activity = this;
        instance = this;
        initViews();
        setListeners();

        // Must be assigned before loadBannerAd, because the response handler adds the banner to
        // this container.
        adContainer = findViewById(R.id.ad_view_container);
        loadBannerAd();
    }

    @Override
    public void onDestroy() {
        instance = null;
        // Cancels any fetch still in flight, so its handler does not add a banner to a destroyed
        // activity.
        queue.cancelAll(request -> true);
        if (bannerAdView != null) bannerAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, hiding the ad placeholder each time the screen returns.
        activity.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
    }
}

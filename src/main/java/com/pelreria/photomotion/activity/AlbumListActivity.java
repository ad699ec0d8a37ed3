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

import l2.p_2;
import l2.u_2;

import m2.n_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.gallery.adapter.PhotoAdapter;

import s4.g_2;
import s4.i_2;
import s4.m_2;

import util.GridSpacingItemDecoration;
import util.PhotoSelection;

public class AlbumListActivity extends Activity implements View.OnClickListener{

    private ImageView backButton;
    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    TextView titleView;
    PhotoAdapter adapter;
    private long lastClickTime = 0;
    public static AlbumListActivity instance;
    public Activity activity;
    FrameLayout adContainer;
    public static String adsDataUrl = "https://photoapp.example/apis/ads-data-2.php";
    public static String bannerUrl;
    i_2 bannerAdView;

    /**
     * Adaptive banner width is in dp: screen pixels divided by density. For example, 1080 px at
     * density 2.75 gives 392 dp.
     */
    private g_2 getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return g_2.a(this, adWidth);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rcv_album_images);
        titleView = (TextView) findViewById(R.id.tv_title_album_image);
        backButton = (ImageView) findViewById(R.id.iv_back_album_image);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The column count of 3 must match the GridLayoutManager span so the spacing is computed
        // per column.
        recyclerView.h(new GridSpacingItemDecoration(3, 10, true));
        // A missing extras bundle makes getString throw here; the catch leaves the adapter set but
        // the title empty.
        try {
            adapter = new PhotoAdapter(this, PhotoSelection.albumImages);
            recyclerView.setAdapter(adapter);
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            String title = bundle.getString("album_name");
            titleView.setText(title);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
    }

    /**
     * Fetches the banner ad unit id from remote JSON, then builds the banner only if an id was
     * found.
     */
    public void loadBannerAd(){
        n_2 queue = n_2.a(this);
        m2.i_2 jsonObjectRequest = new m2.i_2(0, adsDataUrl, null,
                new p_2.b_2<JSONObject>() {
                    @Override
                    public void a(JSONObject response) {
                        try {
                            // If the "photo_motiono" object or its "banner" key is missing, the
                            // exception is printed and bannerUrl keeps any earlier static value,
                            // so a banner may still load from a previous screen's fetch.
                            JSONObject bannerObject =(JSONObject)response.get("photo_motiono");
                            bannerUrl=  bannerObject.get("banner").toString();
                            Log.d("leggy", "onResponse: "+bannerUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // bannerUrl is static and shared with other activities, so a value set
                        // elsewhere also passes this check.
                        if (bannerUrl!=null){
                            bannerAdView=new i_2(AlbumListActivity.this);
                            bannerAdView.setAdUnitId(bannerUrl);
                            // adContainer must already be assigned; onCreate sets it before
                            // calling this method.
                            adContainer.addView(bannerAdView);

                            // Create an ad request.
                            s4.f_2 adRequest = new s4.f_2.a_2().c();

                            // The size is computed when the response arrives, using the window
                            // metrics at that moment.
                            g_2 adSize = getAdSize();

                            bannerAdView.setAdSize(adSize);

                            bannerAdView.b(adRequest);

                            bannerAdView.setAdListener(new s4.c_2() {
                                @Override
                                public void D() {
                                    super.D();
                                }

                                @Override
                                public void f() {
                                    super.f();
                                }

                                @Override
                                public void g(m_2 error) {
                                    super.g(error);
                                }

                                @Override
                                public void h() {
                                    super.h();
                                }

                                @Override
                                public void l() {
                                    super.l();
                                    Log.d("ads", "onAdLoaded: banner ");
                                }

                                @Override
                                public void p() {
                                    super.p();
                                }
                            });

                        }
                    }
                }, new p_2.a_2() {
            @Override
            public void a(u_2 error) {

            }
        });


        queue.a(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {

        // Ignores a second tap within 1000 ms of the last accepted one, which prevents a double
        // back navigation.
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

        adContainer = findViewById(R.id.ad_view_container);
        loadBannerAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the placeholder each time the activity resumes, even if no banner was loaded.
        activity.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
    }
}

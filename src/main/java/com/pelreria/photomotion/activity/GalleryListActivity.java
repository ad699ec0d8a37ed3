/*
 * Gallery screen that hosts GalleryFragment, a camera button and the same fetched banner ad as the
 * album screen. A camera press asks MainActivity.requestStoragePermissions and, if it returns
 * true, launchCamera has createImageFile prepare a fixed file and record its path in imagePath,
 * then starts the camera with a FileProvider URI for that file. On a successful result the path is
 * copied to photoPath and checked, and the photo's URI and path are placed in PhotoSelection's
 * static fields before CropActivity starts. Back clears the shared album list and returns to
 * MainActivity.
 */
package com.pelreria.photomotion.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelreria.photomotion.R;

import java.io.File;
import java.io.IOException;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import fragment.GalleryFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import util.PhotoSelection;

public class GalleryListActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView closeButton;
    public TextView titleView;
    public TextView cameraButton;
    private long lastClickTime = 0;

    /**
     * Set in onCreate and cleared in onDestroy; getInstance returns null when no screen is alive.
     */
    private static GalleryListActivity instance;
    public static GalleryListActivity getInstance() {
        return instance;
    }
    public Activity activity;
    /**
     * imagePath is written by createImageFile before the camera starts; photoPath receives it only
     * when the camera reports success.
     */
    public String imagePath, photoPath;
    public Uri photoUri;

    /**
     * Removes any earlier file of the same name and creates an empty one, so each capture replaces
     * the last. If createNewFile throws, the exception is printed, the File is still returned and
     * imagePath keeps its previous value.
     */
    private File createImageFile() {

        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.pelreria.photomotion/CamPic/");
        File cacheFile = null;
        // The result is ignored; an existing directory is left as it is.
        dir.mkdirs();

        try {
            // The file name comes from a string resource, so every capture uses the same path.
            cacheFile = new File(dir,getString(R.string.app_folder3));
            if (cacheFile.exists()) cacheFile.delete();
            cacheFile.createNewFile();
            imagePath = cacheFile.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheFile;
    }

    /**
     * Registered in a field initializer, which runs while the activity is constructed, before it
     * starts, as registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                public void onActivityResult(ActivityResult result) {
                    // On cancel nothing happens and the empty file made by createImageFile stays
                    // on disk.
                    if (result.getResultCode() == RESULT_OK) {
                        photoPath = imagePath;
                        if (isValidPath(photoPath)) {
                            File imgFile = new File(photoPath);
                            // The file was already created before launch, so this check also
                            // passes when the camera wrote nothing into it.
                            if (imgFile.exists()) {
                                // Uses the same provider authority as launchCamera, so it resolves
                                // the file the camera was pointed at.
                                photoUri = FileProvider.getUriForFile(getApplicationContext(), "com.pelreria.photomotion.provider",imgFile);
                                if (photoUri == null) {
                                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Both static fields are set before the crop screen starts, so
                                // they are in place when it opens.
                                PhotoSelection.imageUri = photoUri;
                                PhotoSelection.imagePath = photoPath;
                                Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.iv_close);
        cameraButton = findViewById(R.id.Camera_btn);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera launches only when the permission helper returns true; otherwise the
                // tap does nothing more here.
                if (MainActivity.requestStoragePermissions(GalleryListActivity.this)) {
                    launchCamera();
                }
            }
        });
    }

    private void setListeners() {
        closeButton.setOnClickListener(this);
        // Shows the gallery fragment as soon as the screen is set up.
        showFragment(GalleryFragment.newInstance());
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Control the camera app to store the captured photo at a specific file location)
        Uri photoUri = FileProvider.getUriForFile(getApplicationContext(), "com.pelreria.photomotion.provider",createImageFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraLauncher.launch(intent);
    }

    public static String adsDataUrl = "https://photoapp.example/apis/ads-data-2.php";
    public static String bannerAdUnitId;
    AdView bannerAdView;
    RequestQueue queue;
    FrameLayout adContainer;

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    public void loadBannerAd(){
        // Same fetch-and-show flow as the album screen, but bannerAdUnitId here is this class's
        // own static field, so only earlier fetches on this screen can supply a stored id.
        queue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, adsDataUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // On a malformed response the exception is only printed; the static
                            // bannerAdUnitId may still hold a value from an earlier fetch.
                            JSONObject bannerObject =(JSONObject)response.get("photo_motiono");
                            bannerAdUnitId=  bannerObject.get("banner").toString();
                            Log.d("leggy", "onResponse: "+bannerAdUnitId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Reached even after a parse failure; a null id means no banner is
                        // created.
                        if (bannerAdUnitId!=null){
                            bannerAdView=new AdView(GalleryListActivity.this);
                            bannerAdView.setAdUnitId(bannerAdUnitId);
                            adContainer.addView(bannerAdView);

                            // Create an ad request.
                            AdRequest adRequest = new AdRequest.Builder().build();

                            // Computed with the screen width in density-independent units, as in
                            // the album screen.
                            AdSize adSize = getAdSize();

                            bannerAdView.setAdSize(adSize);

                            bannerAdView.loadAd(adRequest);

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
            // Fetch errors are ignored and no banner is shown.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        queue.add(jsonObjectRequest);
    }

    public boolean isValidPath(String path) {
        // Rejects null, the literal text "null" and blank text such as "  ".
        return (path != null && !path.equals("null") && !path.trim().equals(""));
    }

    public void showFragment(Fragment fragment){

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.simpleFrameLayout, fragment);

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // commit is asynchronous; the fragment is attached on a later pass of the main thread.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Clears the shared album list before leaving, then starts MainActivity explicitly instead
        // of relying on the back stack.
        PhotoSelection.albumImages.clear();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {

        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Same one-second debounce as the album screen; a tap at 900 ms after the last accepted
        // click is ignored.
        if (elapsedRealtime - lastClickTime >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime();
            switch (v.getId()) {

                case R.id.iv_close:
                    onBackPressed();
                    break;

                default:
                    break;
            }
        }
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_album);

        // The container is bound before loadBannerAd, since the response handler adds the banner
        // to it.
        adContainer = findViewById(R.id.ad_view_container);
        loadBannerAd();

        instance = this;
        activity = this;

        initViews();
        setListeners();
    }

    @Override
    public void onDestroy() {
        instance = null;
        // Cancels an in-flight fetch; the queue always exists because loadBannerAd runs in
        // onCreate.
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
        // Hides the ad placeholder on every resume.
        activity.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
    }
}

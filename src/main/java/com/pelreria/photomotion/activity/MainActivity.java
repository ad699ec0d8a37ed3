/*
 * Runs the app's home screen: an auto-advancing three-page slide pager with dot indicators, a grid
 * of photo paths from MediaFiles, a side drawer with rate, share, feedback and privacy entries,
 * and banner and native ads whose unit ids come from one JSON feed fetched with Volley. Buttons
 * gate navigation behind runtime permission checks; when a check has to ask, the answer comes back
 * through onRequestPermissionsResult keyed by request code 103, 104 or 105, which then opens the
 * camera, the gallery list or the album. A captured photo's path is kept in capturedPath between
 * createPhotoFile and the cameraLauncher callback, which hands it to CropActivity through
 * PhotoSelection's static fields.
 */
package com.pelreria.photomotion.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.NativeTemplateStyle;
import app.base.BaseActivity;
import app.binding.HomeBinding;
import app.gallery.adapter.VideoAdapter;
import app.media.MediaFiles;
import util.PhotoSelection;
import app.slides.VideoOneFragment;
import app.slides.VideoThreeFragment;
import app.slides.VideoTwoFragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelreria.photomotion.ApplicationClass;
import com.pelreria.photomotion.R;
import com.pelreria.photomotion.nativeAd.TemplateView;
import com.pelreria.photomotion.photoAlbum.MyAlbumActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import app.ads.NativeAd;
import app.ads.NativeAdOptions;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/** @noinspection ResultOfMethodCallIgnored*/
@SuppressWarnings("deprecation")
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * capturedPath is written by createPhotoFile just before the camera starts and read back in
	 * the cameraLauncher callback, so it carries the capture target across the camera activity.
	 */
	public String capturedPath, photoPath;
	@SuppressWarnings("FieldCanBeLocal")
	private int[] slideLayouts;
	/**
	 * Static, so it is shared by every MainActivity instance; loadBannerAd fills it from the
	 * feed's "banner" entry.
	 */
	public static String bannerAdUnitId;
	public Uri photoUri;
	NativeAd nativeAd;
	String nativeAdId;
	HomeBinding binding;
	ArrayList<String> photoList = new ArrayList<>();
	public int selectedPosition = -1;
	/**
	 * Holds the most recently created MainActivity so the static showPermissionDialog and
	 * openAppSettings can reach a Context; it is set in onCreate, so those methods need onCreate
	 * to have run first.
	 */
	public static Context instance;
	public MainActivity self;
	/**
	 * Both loadBannerAd and loadNativeAd fetch this address; they expect a JSON object with a
	 * "photo_motiono" object holding the "banner" and "native_backpress" ad unit ids.
	 */
	public static String adsDataUrl = "https://photo-ads.example/apis/ads-data-2.php";
	VideoAdapter albumAdapter;
	SlideAdapter slideAdapter;
	/**
	 * Next page the timer will show; only the timer advances it, so a manual swipe does not change
	 * where the next automatic step lands.
	 */
	int slidePosition = 0;
	Timer timer;
	/**
	 * Rebuilt on every call to updateSlideIndicators, one view per entry in slideLayouts.
	 */
	View[] indicators;
	AdView bannerAd;
	
	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) {
		// Buttons whose permissions are already held act at once; otherwise the request method
		// asks and returns false, and the action resumes in onRequestPermissionsResult.
		switch (v.getId()) {
			case R.id.fab:
				// A false result means a request with code 104 went out, and case 104 opens the
				// gallery list once storage access is granted.
				boolean cameraGranted = requestCameraPermissions(MainActivity.this);
				if (cameraGranted) {
					openGalleryList();
				}
				break;
			case R.id.menu:
				toggleDrawer();
				break;
			case R.id.menututorial:
				openTutorials();
				break;
			case R.id.see_all:
				// A false result means a request with code 105 went out, and case 105 opens the
				// album once storage access is granted.
				boolean storeGranted = requestAlbumPermissions(this);
				if (storeGranted) {
					openAlbum();
				}
				break;
		}
	}

	private void openGalleryList(){
		Intent iList = new Intent(MainActivity.this, GalleryListActivity.class);
		startActivity(iList);
		// Finishing here removes the home screen from the back stack, so leaving the gallery list
		// does not return to this instance.
		finish();
	}

	/**
	 * Only reached from the code 103 permission result, after camera and storage access are both
	 * confirmed.
	 */
	private void launchCamera() {
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri photo_uri = FileProvider.getUriForFile(
				getApplicationContext(),
				"com.google.android.datatransport.provider",
				this.createPhotoFile());
		// The camera writes the full image into the file behind photo_uri.
		i.putExtra(MediaStore.EXTRA_OUTPUT, photo_uri);
		// Lets the receiving camera app open the content URI built from the FileProvider.
		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Skips the launch when no installed app answers ACTION_IMAGE_CAPTURE, which would
		// otherwise throw ActivityNotFoundException.
		if (i.resolveActivity(getApplicationContext().getPackageManager()) != null) {
			this.cameraLauncher.launch(i);
		}
	}

	private void toggleDrawer(){
		if (binding.drawerLayout.isDrawerOpen(Gravity.START))
			binding.drawerLayout.closeDrawer(Gravity.START);
		else
			binding.drawerLayout.openDrawer(Gravity.START);
	}

	private void openTutorials(){
		Intent intent = new Intent(MainActivity.this, TutorialsActivity.class);
		intent.putExtra("activity", "Home");
		startActivity(intent);
		finish();
	}

	@SuppressLint("SetTextI18n")
	private void updateSlideIndicators(int p){
		// Every dot is rebuilt from scratch and only dot p gets the active drawable, so p must be
		// below slideLayouts.length; slideLayouts and the pager's fragment list both hold three
		// entries and must stay the same length, or a page position indexes past the array.
		indicators = new View[slideLayouts.length];
		// LayoutParams take pixels, so each dot is 30 by 30 px with a 25 px start margin
		// regardless of screen density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,30);
		LinearLayout.LayoutParams activeParams = new LinearLayout.LayoutParams(30,30);
		params.setMarginStart(25);
		activeParams.setMarginStart(25);
		// Clears the previous dots so repeated calls do not stack new ones beside the old.
		binding.layoutDots.removeAllViews();
		for (int i=0; i<slideLayouts.length;i++){
			indicators[i]= new TextView(this);
			indicators[i].setLayoutParams(params);
			indicators[i].setBackground(getDrawable(R.drawable.slideview));
			binding.layoutDots.addView(indicators[i]);
		}
		// Guards an empty slideLayouts, where there would be no dot to mark.
		if (indicators.length>0){
			indicators[p].setLayoutParams(activeParams);
			indicators[p].setBackground(getDrawable(R.drawable.slideactive));
		}
	}

	public static boolean hasCameraPermission(Activity pActivity) {
		int camera = ContextCompat.checkSelfPermission(pActivity, Manifest.permission.CAMERA);
		return camera == PackageManager.PERMISSION_GRANTED;
	}

	private File createPhotoFile() {
		// The folder is created if missing; mkdirs returns false when it already exists, which is
		// fine here.
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.google.android.datatransport/CamPic/");
		dir.mkdirs();
		File photo = null;
		try {
			photo = new File(dir, getString(R.string.app_folder3));
			// An old file at the same name is removed and a new empty one made, so each capture
			// writes into a fresh file.
			if (photo.exists()) {
				photo.delete();
			}
			photo.createNewFile();
			// Set only after createNewFile succeeds, so on an IOException capturedPath keeps its
			// earlier value.
			capturedPath = photo.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return photo;
	}

	/**
	 * Pages appear in the order addFragment was called; getItem indexes straight into that list,
	 * so positions run 0 to getCount minus 1.
	 */
	public class SlideAdapter extends FragmentPagerAdapter {
		private final List<Fragment> fragments = new ArrayList<>();
		public SlideAdapter(FragmentManager fm) {
			super(fm);}
		@Override
		public int getCount() {
			return fragments.size();}
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);}
		public void addFragment(Fragment fragment) {
			fragments.add(fragment);}
	}

	@Override
	@SuppressLint("NotifyDataSetChanged")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must exist before anything below, since the indicators, pager, list and
		// drawer all reach their views through it.
		binding = HomeBinding.inflate(getLayoutInflater());
		View view = binding.getRoot();
		setContentView(view);
		loadNativeAd();
		MainActivity.this.self = this;
		instance = this;
		// Must be set before updateSlideIndicators, which sizes its dot array from this array.
		slideLayouts = new int[]{
				R.layout.slide,
				R.layout.slide1,
				R.layout.slide2
		};
		updateSlideIndicators(0);
		slideAdapter = new SlideAdapter(getSupportFragmentManager());
		slideAdapter.addFragment(new VideoOneFragment());
		slideAdapter.addFragment(new VideoTwoFragment());
		slideAdapter.addFragment(new VideoThreeFragment());
		binding.viewPager.setAdapter(slideAdapter);
		binding.viewPager.addOnPageChangeListener(pageChangeListener);
		// Cancelled in onDestroy, so it stops posting to this activity once it is finished.
		timer = new Timer();
		// First step after 1000 ms, then every 3000 ms; the ViewPager may only be touched on the
		// main thread, hence runOnUiThread.
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// With three pages the sequence runs 0, 1, 2, then slidePosition reaches
						// 3, equals getCount and wraps to 0; the first tick selects page 0, which
						// is already showing.
						if (slidePosition==slideAdapter.getCount())
							slidePosition=0;
						binding.viewPager.setCurrentItem(slidePosition++,true);
					}
				});
			}
		},1000,3000);
		photoList = MediaFiles.getPhotoPaths(this);
		if (photoList.isEmpty() || photoList.size() == 0) {
			binding.recyclerView.setVisibility(View.GONE);
			binding.backImage.setVisibility(View.VISIBLE);
		} else {
			binding.recyclerView.setVisibility(View.VISIBLE);
			binding.backImage.setVisibility(View.GONE);
		}
		// The adapter is also given the list and the empty-state image, so it can switch those
		// views itself when its paths change.
		albumAdapter = new VideoAdapter(photoList, getApplicationContext(), binding.recyclerView, binding.backImage);
		albumAdapter.setPaths(photoList);
		albumAdapter.notifyDataSetChanged();
		binding.recyclerView.setAdapter(albumAdapter);
		setupDrawer();
		setClickListeners();
		// Clearing the local store touches storage, so it runs only when that permission is
		// already held.
		if (ApplicationClass.hasStoragePermission(this)) {
			ApplicationClass.clearLocalStore();
		}
	}

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		@Override
		public void onPageScrollStateChanged(int position) {}
		@SuppressLint("SetTextI18n")
		@Override
		public void onPageSelected(int position) {
			// Keeps the dots in step with the shown page, whether it was changed by a swipe or by
			// the timer.
			updateSlideIndicators(position);
		}
	};

	@Override
	public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
		super.onPostCreate(savedInstanceState, persistentState);
	}

	@SuppressLint("RestrictedApi")
	@Override
	public void onRequestPermissionsResult(int pRequestCode, String[] pPermissions, int[] pGrantResults) {
		super.onRequestPermissionsResult(pRequestCode, pPermissions, pGrantResults);
		// Each code matches one request method: 103 from requestStoragePermissions, 104 from
		// requestCameraPermissions, 105 from requestAlbumPermissions.
		switch (pRequestCode) {
			case 103:
				// Camera is checked before storage, so if both are missing only the camera toast
				// appears.
				if (!hasCameraPermission(this)) {
					Toast.makeText(this, R.string.phone_camera_permission_not_granted, Toast.LENGTH_SHORT).show();
				} else if (!ApplicationClass.hasStoragePermission(this)) {
					Toast.makeText(this, R.string.storage_permission_not_granted, Toast.LENGTH_SHORT).show();
				} else {
					if (hasCameraPermission(this) && ApplicationClass.hasStoragePermission(this)) {
						// Returning here skips the request below once the camera has been
						// launched.
						launchCamera();
						return;
					}
				}
				// Reached after either toast; if access is still missing this asks again under
				// code 103, and if it is held it returns true with no further action.
				requestStoragePermissions(this);
				break;
			case  104:
				if (!ApplicationClass.hasStoragePermission(this)) {
					// A denied storage request shows the dialog that links to the app's system
					// settings page.
					showPermissionDialog();
					Toast.makeText(this,R.string.storage_permission_not_granted,Toast.LENGTH_SHORT).show();
				} else{
					openGalleryList();
				}
				break;
			case  105:
				if (!ApplicationClass.hasStoragePermission(this)) {
					showPermissionDialog();
					Toast.makeText(this,R.string.storage_permission_not_granted,Toast.LENGTH_SHORT).show();
				} else{
					openAlbum();
				}
				break;
		}
	}

	/**
	 * Shown when back is pressed with the drawer closed; the native ad block is filled only if
	 * loadNativeAd has already delivered an ad, otherwise the template keeps its layout
	 * visibility.
	 */
	private void showRatingDialog() {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
		View rateUsView = getLayoutInflater().inflate(R.layout.rating_dialoag_after_given, null);
		builder.setView(rateUsView);
		TextView btnYes = rateUsView.findViewById(R.id.btn_yes);
		TextView btnNo = rateUsView.findViewById(R.id.btn_no);
		TemplateView templateView = rateUsView.findViewById(R.id.my_template);
		if (nativeAd != null) {
			templateView.setVisibility(View.VISIBLE);
			NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
			templateView.setStyles(styles);
			templateView.setNativeAd(nativeAd);
		}
		final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
		alertDialog.show();
		// Yes leaves the app for the launcher through goHome; No only closes the dialog and stays
		// on this screen.
		btnYes.setOnClickListener(view -> goHome(alertDialog, view));
		btnNo.setOnClickListener(view -> dismissDialog(alertDialog, view));
	}

	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		// Converts the screen width from pixels to dp for the adaptive banner; for example 1080 px
		// at density 2.75 gives 392.7, truncated to 392 dp.
		int adWidth = (int) (widthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	private void setClickListeners() {
		binding.menu.setOnClickListener(this);
		binding.seeAll.setOnClickListener(this);
		binding.menuTutorial.setOnClickListener(this);
		binding.fab.setOnClickListener(this);
	}

	/**
	 * Also starts the banner ad fetch, so calling setupDrawer a second time would fetch and add
	 * another banner.
	 */
	private void setupDrawer() {
		loadBannerAd();
		binding.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		binding.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(@NonNull MenuItem item) {
				switch (item.getItemId()) {
					case R.id.rateus:
						String packageName = getApplication().getPackageName();
						try {
							// The market: scheme opens the store app; when no app handles it,
							// ActivityNotFoundException is caught and the same listing opens as a
							// web page.
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + packageName)));
						} catch (android.content.ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
						}
						break;
					case R.id.share:
						Intent sendIntent1 = new Intent(Intent.ACTION_SEND);
						sendIntent1.setType("text/plain");
						sendIntent1.putExtra(Intent.EXTRA_SUBJECT,
								getResources().getString(R.string.app_name));
						// The shared text is the app name followed by a store link built from this
						// package's name.
						String shareMessage1 = "Download this amazing "
								+ getResources().getString(R.string.app_name)
								+ " app from play store\n\n";
						shareMessage1 = shareMessage1
								+ "https://play.google.com/store/apps/details?id="
								+ getPackageName() + "\n\n";
						sendIntent1.putExtra(Intent.EXTRA_TEXT, shareMessage1);
						startActivity(Intent.createChooser(sendIntent1, "Choose one"));
						break;
					case R.id.moreapps:
						openDeveloperPage();
						break;
					case R.id.feedback:
						openFeedback();
						break;
					case R.id.privicy:
						openPrivacyPolicy();
						break;
				}
				return true;
			}
		});
		Menu menu = binding.navigationView.getMenu();
		MenuItem menuItem = menu.findItem(R.id.others);
		MenuItem menuItem2 = menu.findItem(R.id.getintouch);
		// The two section headers are restyled by wrapping their titles in a span covering the
		// whole text, from 0 to the title's length.
		SpannableString spannableString = new SpannableString(menuItem.getTitle());
		SpannableString spannableString2 = new SpannableString(menuItem2.getTitle());
		spannableString.setSpan(
				new TextAppearanceSpan(this, R.style.Mytheme), 0,
				spannableString.length(), 0);
		spannableString2.setSpan(
				new TextAppearanceSpan(this, R.style.Mytheme), 0,
				spannableString2.length(), 0);
		menuItem.setTitle(spannableString);
		menuItem2.setTitle(spannableString2);
	}

	private void goHome(final androidx.appcompat.app.AlertDialog alertDialog, View view) {
		alertDialog.dismiss();
		// Opens the device home screen in a new task and finishes this activity, so the app goes
		// to the background with nothing left on this screen.
		Intent in = new Intent(Intent.ACTION_MAIN);
		in.addCategory(Intent.CATEGORY_HOME);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in);
		finish();
	}

	@SuppressLint("RestrictedApi")
	private static void dismissDialog(final androidx.appcompat.app.AlertDialog alertDialog, View v) {
		alertDialog.dismiss();
	}

	/**
	 * Static because it is reached from the static showPermissionDialog; it uses instance for both
	 * the package name and startActivity, and FLAG_ACTIVITY_NEW_TASK lets the settings screen
	 * start from that Context.
	 */
	private static void openAppSettings(final AlertDialog alertDialog, View view) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Builds a "package:" URI for this app, which the settings action uses to open this app's
		// details page.
		Uri uri = Uri.fromParts("package", instance.getPackageName(), null);
		intent.setData(uri);
		alertDialog.dismiss();
		instance.startActivity(intent);
	}

	@SuppressLint("InflateParams")
	public static void showPermissionDialog() {
		// Built on instance, so it needs onCreate to have run and appears over the last created
		// MainActivity.
		final AlertDialog alertDialog = new AlertDialog.Builder(instance).create();
		LayoutInflater inflater = LayoutInflater.from(instance);
		@SuppressLint("InflateParams") View permissionDialog = inflater.inflate(R.layout.setting_permission, null);
		Button mButton = permissionDialog.findViewById(R.id.btnSetting);
		mButton.setOnClickListener(view -> openAppSettings(alertDialog, view));
		alertDialog.setView(permissionDialog);
		alertDialog.show();
	}

	private void openPrivacyPolicy(){
		Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
		startActivity(intent);
	}

	/**
	 * From Android 10 (Q) on it checks camera plus read access, and below that camera plus write
	 * access; true only when both are already granted, otherwise it requests them under code 103
	 * and returns false.
	 */
	public static boolean requestStoragePermissions(Activity pActivity) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (ContextCompat.checkSelfPermission(pActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(pActivity,
					Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(pActivity, new String[]{
						Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE,
				}, 103);
				return false;
			}
		} else {
			if (ContextCompat.checkSelfPermission(pActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(pActivity,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(pActivity, new String[]{
						Manifest.permission.CAMERA,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
				}, 103);
				return false;
			}
		}

		return true;
	}

	/**
	 * Same checks as requestStoragePermissions, but a request it sends carries code 105, which
	 * opens the album when answered.
	 */
	public static boolean requestAlbumPermissions(Activity pActivity) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (ContextCompat.checkSelfPermission(pActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(pActivity,
					Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(pActivity, new String[]{
						Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE,
				}, 105);
				return false;
			}
		} else {
			if (ContextCompat.checkSelfPermission(pActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(pActivity,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(pActivity, new String[]{
						Manifest.permission.CAMERA,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
				}, 105);
				return false;
			}
		}

		return true;
	}

	private void openAlbum(){
		Intent intent = new Intent(MainActivity.this, MyAlbumActivity.class);
		startActivity(intent);
	}

	public void loadBannerAd(){
		RequestQueue queue = Volley.newRequestQueue(this);
		// The response is handled on the main thread, where adding the AdView to the container is
		// allowed.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, adsDataUrl, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// A missing "photo_motiono" object or "banner" key throws JSONException; this
					// is caught and logged, and the null check below then decides whether a banner
					// is built.
					JSONObject photoMotionoJson = (JSONObject) response.get("photo_motiono");
					bannerAdUnitId = photoMotionoJson.get("banner").toString();
					Log.d("leggy", "onResponse: "+bannerAdUnitId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (bannerAdUnitId!=null){
					bannerAd = new AdView(MainActivity.this);
					bannerAd.setAdUnitId(bannerAdUnitId);
					// The view is added to the layout before its size is set and the ad requested.
					binding.adViewContainer.addView(bannerAd);
					AdRequest adRequest = new AdRequest.Builder().build();
					AdSize adSize = getAdSize();
					bannerAd.setAdSize(adSize);
					bannerAd.loadAd(adRequest);
					bannerAd.setAdListener(new AdListener() {
						@Override
						public void onAdClicked() {
							super.onAdClicked();
						}
						@Override
						public void onAdClosed() {
							super.onAdClosed();
						}
						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							super.onAdFailedToLoad(loadAdError);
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
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		queue.add(jsonObjectRequest);
    }

	public void openFeedback(){
		Intent intent = new Intent(getApplicationContext(),FeedBackActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 refreshes the photo grid; any other result is left to the
		// superclass.
		if (requestCode == 0) {
			reloadPhotoList();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer; only with the drawer closed does it offer the rating
		// dialog instead of leaving.
		if (binding.drawerLayout.isDrawerOpen(Gravity.START)){
			binding.drawerLayout.closeDrawer(Gravity.START);
		}
		else{
			showRatingDialog();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// The banner is released before super.onDestroy, while the activity's views still exist.
		timer.cancel();
		if (bannerAd != null) bannerAd.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Shows the ad held in SplashActivity's static field each time this activity resumes while
		// that field is set; nothing here clears it.
		com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = SplashActivity.interstitialAd;
		if (interstitialAd!=null){
			interstitialAd.show(this);
		}
		super.onResume();
	}

	/**
	 * Rescans the photo paths and installs a new adapter rather than updating the old one, then
	 * toggles the grid and empty-state image to match.
	 */
	public void reloadPhotoList(){
		photoList = MediaFiles.getPhotoPaths(this);
		albumAdapter = new VideoAdapter(photoList, getApplicationContext(), binding.recyclerView, binding.backImage);
		albumAdapter.setPaths(photoList);
		albumAdapter.notifyDataSetChanged();
		binding.recyclerView.setAdapter(albumAdapter);
		if (photoList.isEmpty()){
			binding.backImage.setVisibility(View.VISIBLE);
			binding.recyclerView.setVisibility(View.GONE);
		} else{
			binding.backImage.setVisibility(View.GONE);
			binding.recyclerView.setVisibility(View.VISIBLE);
		}
	}

	public void openDeveloperPage(){
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
		}
	}

	public void loadNativeAd(){
		RequestQueue queue = Volley.newRequestQueue(this);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, adsDataUrl, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// Unlike loadBannerAd, a JSON failure here returns early, so no ad load is
					// attempted without an id.
					JSONObject photoMotionoJson = (JSONObject) response.get("photo_motiono");
					nativeAdId = photoMotionoJson.get("native_backpress").toString();
					Log.d("leggy", "onResponse:N " + nativeAdId);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this, nativeAdId);
				builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
					@Override
					public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
						Log.d("NativeAdLoad", ".......NativeAd Loaded.........");
						// An ad that arrives after the activity is destroyed is released at once
						// instead of being kept in the field.
						if (isDestroyed()) {
							unifiedNativeAd.destroy();
							return;
						}
						// Stored for showRatingDialog, which places it in its template when back
						// is pressed.
						nativeAd = unifiedNativeAd;
					}
				}).withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.d("NativeAdLoad", "Ad Failed to Load");
					}
				}).withNativeAdOptions(new NativeAdOptions.NativeAdOptionsBuilder().build()).build().loadAd(new AdRequest.Builder().build());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		queue.add(jsonObjectRequest);
	}

	/**
	 * Registered in a field initializer, so it is set up during construction, before the activity
	 * starts, as the Activity Result API needs.
	 */
	ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
		@Override
		public void onActivityResult(ActivityResult result) {
			// Any other result, including a cancelled capture, is ignored.
			if (result.getResultCode() == RESULT_OK) {
				// Photo has been taken by the user
				photoPath = capturedPath;
				// isValidString rejects a null path, the text "null" or a blank one, so the crop
				// screen only opens for a real file path.
				if (!isValidString(photoPath))
					return;
				File f = new File(photoPath);
				if (f.exists()) {
					photoUri = FileProvider.getUriForFile(MainActivity.this,
							"com.google.android.datatransport.provider",
							f);
					if (photoUri != null) {
						// CropActivity receives the photo through these static fields rather than
						// intent extras.
						PhotoSelection.imageUri = photoUri;
						PhotoSelection.imagePath = photoPath;
						startActivity(new Intent(MainActivity.this, CropActivity.class));
					} else {
						Toast.makeText(MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	});

	/**
	 * Same permission pair as requestStoragePermissions, but a request it sends carries code 104,
	 * which opens the gallery list when answered; unlike the other two it is an instance method.
	 */
	public boolean requestCameraPermissions(Activity pActivity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (ContextCompat.checkSelfPermission(pActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(pActivity,
					Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(pActivity, new String[]{
						Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE,
				}, 104);
				return false;
			}
		} else {
			if (ContextCompat.checkSelfPermission(pActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(pActivity,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(pActivity, new String[]{
						Manifest.permission.CAMERA,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
				}, 104);
				return false;
			}
		}
		return true;
	}

	public boolean isValidString(String src) {
		// For example "  " trims to "" and fails, as does the four-letter text "null", while
		// "/a.jpg" passes.
		return src != null && !src.equals("null") && !src.trim().equals("");
	}

}

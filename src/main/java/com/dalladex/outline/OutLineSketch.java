/*
 * Turns a picture into a glowing line drawing laid over that picture, and lets the user tint,
 * shift, erase and save the drawing. onCreate reads temp_img.png from the directory named by the
 * "image_Uri" extra, scales it to the screen and hands it to ImageProcessor. onProcessingComplete
 * then takes the cut-out, brightens it, finds edges, drops dark and non-white pixels and adds a
 * glow, keeping the current outline in lineBitmap. The seek bars need offsets measured by a layout
 * listener, so control passes from onCreate through two handler delays before they are set up. The
 * eraser round trip writes the overlay to a private file and reads the edited result back under
 * the same file name, and saving renders imageLayout into the gallery before opening ShareImage.
 * Ads run alongside: an interstitial on entry when there is consent and a network, native and
 * banner ads, and a rewarded ad whose reward sets watermarkRemoved.
 */
package com.dalladex.outline;

import app.sketch.AdHolder;
import app.sketch.EdgeFilters;

import app.binding.PlayerLayoutBinding3;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import blur.BitmapBlur;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import processing.ImageProcessor;
import processing.ProcessingCallback;

import com.google.android.gms.ads.rewarded.RewardItem;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalladex.outline.AppOpenAd.ConsentManager;
import com.dalladex.outline.AppOpenAd.InterstitialAdLoader;
import com.dalladex.outline.AppOpenAd.NativeAdBinder;
import com.dalladex.outline.AppOpenAd.NativeAdPreloader;
import com.dalladex.outline.AppOpenAd.RewardedAdLoader;
import com.dalladex.outline.AppOpenAd.RewardedInterstitialLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Implements ProcessingCallback so ImageProcessor can call onProcessingComplete, and
 * OnUserEarnedRewardListener so showRewardedAd can pass this::onUserEarnedReward to the ads it
 * shows.
 */
public class OutLineSketch extends AppCompatActivity implements ProcessingCallback, OnUserEarnedRewardListener {

	/**
	 * Request code for the EraserImage launch. onActivityResult ignores any result that does not
	 * carry this code together with RESULT_OK.
	 */
	public static int eraseRequestCode = 121;
	ImageButton colorButton, saveButton,eraseButton,contrastButton;

	/**
	 * Deletes the app cache directory and the directory itself through deleteRecursively. Any
	 * exception is swallowed, so a partial delete goes unreported. Called from onDestroy.
	 */
	public static void clearAppCache(Context applicationContext)
	{
		try {
			deleteRecursively(applicationContext.getCacheDir());
		} catch (Exception unused) {
		}
	}

	/**
	 * Depth-first delete. A plain file is deleted directly, and null or a path that is neither
	 * file nor directory gives false. It returns false at the first child that cannot be deleted,
	 * which leaves that child and its remaining siblings in place.
	 */
	public static boolean deleteRecursively(File file) {
		if (file == null || !file.isDirectory()) {
			if (file != null && file.isFile()) {
				return file.delete();
			}
			return false;
		}
		String[] list = file.list();
		for (int i = 0; i < list.length; i++) {
			if (!deleteRecursively(new File(file, list[i]))) {
				return false;
			}
		}
		// Children are deleted first because File.delete fails on a directory that is not empty.
		return file.delete();
	}

	RelativeLayout colorPanel,contrastPanel,bottomPanel,imageLayout,lineLayout,overlayLayout;
	ImageView originalImageView,lineImageView;
	SeekBar offsetXSeekBar,offsetYSeekBar,saturationSeekBar,blurSeekBar;
	GPUImage gpuImage;
	/**
	 * lineBitmap holds the current outline and is replaced at each processing step and by the
	 * eraser result. lineBitmapCopy keeps the brightened cut-out that sets the size of
	 * imageLayout. The seek bars rebuild blurredBitmap and saturatedBitmap from originalBitmap or
	 * from each other.
	 */
	Bitmap lineBitmap,lineBitmapCopy,originalBitmap,cachedBitmap,autoCutBitmap,blurredBitmap,saturatedBitmap;
	/**
	 * colorTolerance is read only by cleanLineImage. The six bound fields hold the ranges of the
	 * most recent colour replacement and are overwritten on every call.
	 */
	int colorTolerance = 50, colorLowerR, colorUpperR, colorLowerG, colorUpperG,
			colorLowerB, colorUpperB;
	/**
	 * maxOffsetX and maxOffsetY are the measured imageLayout size plus 100 px. The layout listener
	 * in onProcessingComplete sets them, and they serve as the ranges of the offset seek bars.
	 * They stay 0 until that listener runs.
	 */
	int screenWidth, screenHeight, maxOffsetX, maxOffsetY;
	float density;
	ImageView[] colorSwatches;
	ImageView selectedSwatch;
	/**
	 * The three palettes are parallel arrays of 44 entries, one colour per index. Swatch ids and
	 * the loop count in addColorSwatches index them directly, so all three must keep the same
	 * length as that loop.
	 */
	int[] redPalette = {255, 220, 255, 255, 255, 205, 240, 250, 255, 255, 255, 238,
			128, 255, 0, 124, 0, 152, 0, 0, 32,
			0, 0, 64, 127, 70, 100, 0, 30, 0,
			0, 138, 75, 106, 148, 186, 255, 255, 255,
			255, 245, 210, 244, 0};
	int[] greenPalette = {255, 20, 0, 99, 127, 92, 128, 128, 69,
			165, 215, 232, 128, 255, 128, 252, 255, 251, 250,
			255, 178, 255, 206, 224, 255, 130, 149, 191,
			144, 0, 0, 43, 0, 90, 0,
			85, 0, 20, 192, 228,
			222, 105, 164, 0};
	int[] bluePalette = {255, 60, 0, 71, 80, 92, 128, 144,
			0, 0, 0, 170, 0, 0, 0, 0, 0, 152, 154,
			127, 170, 255, 209, 208, 212, 180,
			237, 255, 255, 128, 255, 226, 130,
			205, 211, 211, 255, 147, 203,
			196, 179, 30, 96, 0};
	PlayerLayoutBinding3 binding;
	/**
	 * Created while the activity is constructed on the main thread, so every delayed step posted
	 * here runs on the UI thread.
	 */
	Handler handler = new Handler();
	String imagePath;
	Uri imageUri;
	AdView bannerAdView;
	ProgressDialog progressDialog;
	ImageProcessor imageProcessor;
	LinearLayout swatchContainer;
	Animation slideInAnimation, slideOutAnimation;
	/**
	 * Counts non-transparent pixels in onProcessingComplete. It is never reset, so a second call
	 * would add to the earlier count.
	 */
	int pixelCount = 0;
	/**
	 * Set by onUserEarnedReward. While it is false, the save flow hides shareButton during the
	 * capture.
	 */
	public boolean watermarkRemoved = false;
	Uri tempUri = null;
	/**
	 * Returns the directory, not the file. EraserImage receives it as "image_Uri", and
	 * onActivityResult joins the returned directory with the same file name, temp_img_eraser.png.
	 */
	static String saveBigImage(OutLineSketch drawingView,Bitmap bitmap) {
		return drawingView.saveBigImage2(bitmap);
	}
	String tempPath = "";
	/**
	 * Writes into the app-private directory that getDir creates under the name SketchO,
	 * overwriting the same PNG each time. A failed write is only printed, and the directory path
	 * is still returned.
	 */
	private String saveBigImage2(Bitmap bitmap) {
		File directory = new ContextWrapper(getApplicationContext()).getDir("SketchO", 0);
		File file = new File(directory, "temp_img_eraser.png");
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return directory.getAbsolutePath();
	}
	/**
	 * Redraws the input through a saturation colour matrix into a new ARGB_8888 bitmap and leaves
	 * the input untouched. A factor of 1 keeps the colours and 0 gives grey. The seek bars pass
	 * progress / 256, so a progress of 128 gives 0.5.
	 */
	private Bitmap adjustSaturation(Bitmap bitmap, float saturation) {
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(saturation);
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
		return result;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != eraseRequestCode || resultCode != RESULT_OK) {

		} else {
			String erasedDir = data.getStringExtra("erase_image");
			try {
				File file = new File(erasedDir, "temp_img_eraser.png");
				lineBitmap = BitmapFactory.decodeStream(new FileInputStream(file));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			lineImageView.setImageBitmap(lineBitmap);
		}
	}
	@Override
	public void onBackPressed() {
		binding.panelLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * Uses the native ad preloaded in AdHolder when both the loader and the ad are set, replaces
	 * whatever ad_frame holds, and swallows any binding error. Otherwise it starts a
	 * NativeAdPreloader load.
	 */
	public void showNativeAdOrFallback(){
		System.out.println("!!!!!!!!!!! ------------------------ ");
		if (AdHolder.adLoader != null && AdHolder.nativeAd != null) {
			try {
				FrameLayout adContainer = findViewById(R.id.ad_frame);
				NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ads_layout, null);
				if (AdHolder.nativeAd != null) {
					new NativeAdBinder(AdHolder.nativeAd, adView);
					adContainer.removeAllViews();
					adContainer.addView(adView);
				}
			}catch (Exception e){}
		} else {
			System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");
			NativeAdPreloader createNativeAdd = new NativeAdPreloader(OutLineSketch.this);
			createNativeAdd.loadNativeAd(OutLineSketch.this);
		}
	}
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		binding = PlayerLayoutBinding3.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		MobileAds.initialize(OutLineSketch.this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		// Ads on entry run only when ConsentManager's preferences exist, hold "consent" as true,
		// and a network reports connected. Without the preferences, a NativeAdPreloader is only
		// constructed and no load is requested here.
		SharedPreferences consentPrefs = ConsentManager.consentPreferences;
		if(consentPrefs != null){
			boolean consentChecked = consentPrefs.getBoolean("consent" ,false);
			if(consentChecked){
				if (isNetworkConnected()) {
					showNativeAdOrFallback();
					try {
						// bottomFrame is shown first and the interstitial one second later. The
						// full-screen callback set just below still takes effect before show,
						// because the runnable waits 1000 ms.
						if (InterstitialAdLoader.interstitialAd != null){
							binding.bottomFrame.setVisibility(View.VISIBLE);
							AdHolder.rewardedAdShowing = true;
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									binding.bottomFrame.setVisibility(View.GONE);
									InterstitialAdLoader.interstitialAd.show(OutLineSketch.this);
									AdHolder.rewardedAdShowing = true;
								}
							}, 1000);
							InterstitialAdLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
								@Override
								public void onAdDismissedFullScreenContent() {
									super.onAdDismissedFullScreenContent();
									AdHolder.rewardedAdShowing = false;
									binding.bottomFrame.setVisibility(View.GONE);
									new InterstitialAdLoader(OutLineSketch.this);
								}

								@Override
								public void onAdFailedToShowFullScreenContent(AdError adError) {
									super.onAdFailedToShowFullScreenContent(adError);
									binding.bottomFrame.setVisibility(View.GONE);
									AdHolder.rewardedAdShowing = false;
									new InterstitialAdLoader(OutLineSketch.this);
								}

								@Override
								public void onAdShowedFullScreenContent() {
									super.onAdShowedFullScreenContent();
									// The static reference is cleared once the ad appears, so the
									// same ad is not shown twice. Dismissal or failure starts a
									// new InterstitialAdLoader.
									InterstitialAdLoader.interstitialAd = null;
									AdHolder.rewardedAdShowing = true;
								}
							});
						} else {
							binding.bottomFrame.setVisibility(View.GONE);
							AdHolder.rewardedAdShowing = false;
							new InterstitialAdLoader(OutLineSketch.this);
						}
					}catch (Exception e){
						binding.bottomFrame.setVisibility(View.GONE);
						AdHolder.rewardedAdShowing = false;
						new InterstitialAdLoader(OutLineSketch.this);
					}
				}
			}
		}else {
			NativeAdPreloader createNativeAdd = new NativeAdPreloader(OutLineSketch.this);
		}
		// get screen dimensions
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// The screen size and density bound the scaled picture and set the swatch size.
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		density = displayMetrics.density;
		// bottom_up slides a panel in and top_down slides it out in the two toggle handlers below.
		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
		slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.top_down);
		bannerAdView = this.findViewById(R.id.ad_view);
		// The banner request is made on every launch, outside the consent check above.
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdView.loadAd(adRequest);
		colorButton = findViewById(R.id.colorButton);
		saveButton = findViewById(R.id.saveButton);
		eraseButton = findViewById(R.id.eraseButton);
		contrastButton = findViewById(R.id.contrastButton);
		contrastPanel = findViewById(R.id.contrastPanel);
		bottomPanel = findViewById(R.id.navPanel);
		imageLayout = findViewById(R.id.imageLayout);
		lineLayout = findViewById(R.id.lineLayout);
		overlayLayout = findViewById(R.id.overlayLayout);
		colorPanel = findViewById(R.id.colorPanel);
		swatchContainer = findViewById(R.id.swatchContainer);
		originalImageView = findViewById(R.id.originalImageView);
		lineImageView = findViewById(R.id.lineImageView);
		offsetXSeekBar = findViewById(R.id.horizontalSeekBar);
		offsetYSeekBar = findViewById(R.id.verticalSeekBar);
		saturationSeekBar = findViewById(R.id.saturationSeekBar);
		blurSeekBar = findViewById(R.id.blurSeekBar);
		Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
		binding.countText.setTypeface(customFont);
		System.out.println("####### MyApplicationClass.imageUriPath "+AdHolder.imageUriPath);
		Intent intent = getIntent();
		// The extra names a directory that must hold temp_img.png. The same string is also kept as
		// imagePath and parsed into imageUri.
		String imageDir = intent.getStringExtra("image_Uri");
		System.out.println("####### path "+imageDir.toString()+"  MyApplicationClass.imageUriPath "+AdHolder.imageUriPath);
		imagePath = imageDir;
		imageUri = Uri.parse(imageDir);
		File file = new File(imageDir, "temp_img.png");
		try (FileInputStream in = new FileInputStream(file)) {
			originalBitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Without a picture there is nothing to outline, so the screen closes.
		if (originalBitmap == null) {
			finish();
			return;
		}
		// Fits the picture into the screen minus 110 dp of height. Example: a 1080 x 2400 screen
		// at density 3 gives a 1080 x 2070 box, and a 2000 x 1000 picture uses min(0.54, 2.07) =
		// 0.54 and becomes 1080 x 540.
		originalBitmap = scaleBitmapToFit(originalBitmap, screenWidth, (int) (screenHeight - (110 * density)));

		System.out.println("####### OriginalImage.width " + originalBitmap.getWidth() + " OriginalImage.height " + originalBitmap.getHeight());
		gpuImage = new GPUImage(this);
		// Both working copies start as the full scaled picture, so the seek bars have a base
		// before any adjustment.
		saturatedBitmap = Bitmap.createBitmap(originalBitmap,0,0,originalBitmap.getWidth(),originalBitmap.getHeight());
		blurredBitmap = Bitmap.createBitmap(originalBitmap,0,0,originalBitmap.getWidth(),originalBitmap.getHeight());
		progressDialog = new ProgressDialog(this);
		// imageProcessor.process runs 500 ms later on the main handler and reports back through
		// onProcessingComplete, which dismisses the dialog after a further second.
		imageProcessor = new ImageProcessor(this::onProcessingComplete);
		progressDialog = ProgressDialog.show(this, "Please wait", "Image is processing");
		// The bitmap is checked again because onDestroy nulls originalBitmap. If the screen is
		// gone within the 500 ms, the dialog is only dismissed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (originalBitmap != null) {
					imageProcessor.process(originalBitmap);
				} else {
					progressDialog.dismiss();
				}
			}
		}, 500);

		addColorSwatches();
		// The colour tab starts highlighted.
		binding.actionButton.setColorFilter(getResources().getColor(R.color.accent_color));
		binding.titleText.setTextColor(getResources().getColor(R.color.accent_color));
		// The colour and contrast panels exclude each other: opening either one hides the other
		// and resets the other's highlight to white. Each press toggles its own panel and slides
		// it in or out.
		colorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				binding.contrastIcon.setColorFilter(getResources().getColor(R.color.white));
				binding.contrastLabel.setTextColor(getResources().getColor(R.color.white));

				contrastPanel.setVisibility(View.INVISIBLE);

				if (colorPanel.getVisibility() == View.VISIBLE) {
					colorPanel.setVisibility(View.INVISIBLE);
					colorPanel.startAnimation(slideOutAnimation);
					binding.actionButton.setColorFilter(getResources().getColor(R.color.white));
					binding.titleText.setTextColor(getResources().getColor(R.color.white));
				} else {
					colorPanel.setVisibility(View.VISIBLE);
					colorPanel.startAnimation(slideInAnimation);
					binding.actionButton.setColorFilter(getResources().getColor(R.color.accent_color));
					binding.titleText.setTextColor(getResources().getColor(R.color.accent_color));
				}
			}
		});

		contrastButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				binding.actionButton.setColorFilter(getResources().getColor(R.color.white));
				binding.titleText.setTextColor(getResources().getColor(R.color.white));
				colorPanel.setVisibility(View.INVISIBLE);

				if (contrastPanel.getVisibility() == View.VISIBLE) {
					contrastPanel.setVisibility(View.INVISIBLE);
					contrastPanel.startAnimation(slideOutAnimation);
					binding.contrastIcon.setColorFilter(getResources().getColor(R.color.white));
					binding.contrastLabel.setTextColor(getResources().getColor(R.color.white));
				} else {
					contrastPanel.setVisibility(View.VISIBLE);
					contrastPanel.startAnimation(slideInAnimation);
					binding.contrastIcon.setColorFilter(getResources().getColor(R.color.accent_color));
					binding.contrastLabel.setTextColor(getResources().getColor(R.color.accent_color));
				}
			}
		});

		// captureLineLayout renders overlayLayout, so the eraser receives the outline as it is
		// currently drawn, tint and glow included. The capture runs 300 ms later on the main
		// thread, after the dialog is up, and the dialog is dismissed once EraserImage has been
		// started.
		eraseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				progressDialog = ProgressDialog.show(OutLineSketch.this, "Please Wait", "Image is processing");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						String path = saveBigImage(OutLineSketch.this,captureLineLayout());
						Intent intent = new Intent(OutLineSketch.this, EraserImage.class);
						intent.putExtra("image_Uri", path.toString());
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivityForResult(intent, eraseRequestCode);
						progressDialog.dismiss();
					}
				}, 300);
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Until the reward is earned, shareButton is hidden while the image is captured
				// and saved. It is shown again on the path that opens ShareImage, or when the save
				// fails.
				if(!watermarkRemoved){
					binding.shareButton.setVisibility(View.INVISIBLE);
				}
				// speedSeekBar and subtitleText turn to the accent colour for the duration of the
				// save. They go back to white at the end of the runnable on every path.
				binding.speedSeekBar.setColorFilter(getResources().getColor(R.color.accent_color));
				binding.subtitleText.setTextColor(getResources().getColor(R.color.accent_color));
				progressDialog = ProgressDialog.show(OutLineSketch.this, "Please Wait", "Image is saving");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Uri savedUri = saveBitmapToGallery(captureImageLayout());
						// A failed save opens nothing and says so.
						if (savedUri == null) {
							progressDialog.dismiss();
							Toast.makeText(OutLineSketch.this, "Image is not saved", Toast.LENGTH_SHORT).show();
							if(!watermarkRemoved){
								binding.shareButton.setVisibility(View.VISIBLE);
							}
						} else if (isOtherAppOnTop(OutLineSketch.this)){
							File fdelete = new File(savedUri.getPath());
							new AsyncTask<Void, Void, Void>() {
								@Override
								protected Void doInBackground(Void... voids) {
									String savedImagePath = savedUri.getPath();
									if ("content".equals(savedUri.getScheme())) {
										getContentResolver().delete(savedUri, null, null);
									}
									fdelete.delete();
									if (fdelete.exists()) {
										fdelete.delete();
									}
									MediaScannerConnection.scanFile(getApplicationContext(), new String[]{savedImagePath}, null, null);
									return null;
								}
							}.execute();
							progressDialog.dismiss();
							if(progressDialog.isShowing()){
								progressDialog.dismiss();
							}
						}else {
							// ShareImage receives the saved Uri string as "imageUri", plus a
							// "no_ad" extra holding the string "null".
							Intent intent = new Intent(OutLineSketch.this, ShareImage.class);
							intent.putExtra("imageUri", savedUri.toString());
							intent.putExtra("no_ad", "null");
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							startActivity(intent);
							progressDialog.dismiss();
							if(!watermarkRemoved){
								binding.shareButton.setVisibility(View.VISIBLE);
							}
						}
						binding.speedSeekBar.setColorFilter(getResources().getColor(R.color.white));
						binding.subtitleText.setTextColor(getResources().getColor(R.color.white));
					}
				}, 500);
			}
		});

		// The exit panel starts hidden and appears only through onBackPressed.
		binding.panelLayout.setVisibility(View.INVISIBLE);
		binding.applyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				binding.panelLayout.setVisibility(View.INVISIBLE);
			}
		});
		// onBackPressed here only makes panelLayout visible again; finish is what closes the
		// screen.
		binding.volumesubscribeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				binding.panelLayout.setVisibility(View.INVISIBLE);
				onBackPressed();
				finish();
			}
		});

		// countText and shareButton both open the same watch-ad dialog.
		binding.countText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWatchAdDialog();
			}
		});

		binding.shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWatchAdDialog();
			}
		});
	}
	/**
	 * There are three outcomes. Without consent preferences, a ConsentManager is created and no ad
	 * is shown. With consent set to false, a toast asks for it. With consent set to true,
	 * showRewardedAd runs. The dialog and id arguments are not read.
	 */
	private void onWatchAdClicked(DialogInterface dialog, int id) {
		if(ConsentManager.consentPreferences != null){
			boolean consentChecked = ConsentManager.consentPreferences.getBoolean("consent" ,false);
			if(consentChecked){
				showRewardedAd();
			}else {
				Toast.makeText(OutLineSketch.this, "Please allow consent to show Ad", Toast.LENGTH_SHORT).show();
			}
		}else {
			new ConsentManager(OutLineSketch.this);
		}
	}
	/**
	 * The dialog cannot be dismissed by back or by a touch outside it; only Watch AD or Cancel
	 * closes it.
	 */
	public void showWatchAdDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Add a message to the dialog
		builder.setMessage("Watch AD to remove the watermark ?");
		builder.setTitle("AD Alert !");
		builder.setCancelable(false);
		builder.setPositiveButton("Watch AD", (dialog, id) -> {
			onWatchAdClicked(dialog, id);
		});
		// Add "Cancel" button
		builder.setNegativeButton("Cancel", (dialog, id) -> {
			dialog.cancel();
		});
		// Create the dialog
		AlertDialog dialog = builder.create();
		// Show the dialog
		dialog.show();
	}
	@Override
	protected void onDestroy() {
		Runtime.getRuntime().gc();
		if (originalBitmap != null) {
			originalBitmap.recycle();
			originalBitmap = null;
		}
		if (cachedBitmap != null) {
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
		if (autoCutBitmap != null) {
			autoCutBitmap.recycle();
			autoCutBitmap = null;
		}
		if (blurredBitmap != null) {
			blurredBitmap.recycle();
			blurredBitmap = null;
		}
		if (lineBitmapCopy != null) {
			lineBitmapCopy.recycle();
			lineBitmapCopy = null;
		}
		if (lineBitmap != null) {
			lineBitmap.recycle();
			lineBitmap = null;
		}
		clearAppCache(OutLineSketch.this);
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
		super.onDestroy();
	}

	/**
	 * Must run after the layout listener in onProcessingComplete has set maxOffsetX and
	 * maxOffsetY. onProcessingComplete calls it after a 1000 ms delay.
	 */
	public void setupSeekBars() {
		offsetXSeekBar.setMax(maxOffsetX);
		offsetXSeekBar.setProgress(maxOffsetX / 2);
		offsetXSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.seekbar_color), PorterDuff.Mode.SRC_IN);
		offsetXSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.seekbar_color), PorterDuff.Mode.SRC_IN);
		offsetXSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Both branches set X to progress - maxOffsetX / 3. Example: with maxOffsetX 1180
				// the bar starts at 590, and 1180 / 3 = 393, so X = 197. The full range is -393 to
				// 787.
				if (progress >= maxOffsetX / 3) {
					int offset = progress - (maxOffsetX / 3);
					overlayLayout.setX(offset);
					System.out.println("###################@@@# greater:" + progress);
				} else {
					System.out.println("###################@@@# lesser:" + progress);
					int offset = progress - (maxOffsetX / 3);
					overlayLayout.setX(offset);
				}
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		offsetYSeekBar.setMax(maxOffsetY);
		offsetYSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.seekbar_color), PorterDuff.Mode.SRC_IN);
		offsetYSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.seekbar_color), PorterDuff.Mode.SRC_IN);
		offsetYSeekBar.setProgress(maxOffsetY / 4);
		offsetYSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Both branches set Y to progress - maxOffsetY / 2. Example: with maxOffsetY 640
				// the bar starts at 160, giving Y = 160 - 320 = -160.
				if (progress >= maxOffsetY / 2) {
					int offset = progress - (maxOffsetY / 2);
					overlayLayout.setY(offset);
				} else {
					int offset = progress - (maxOffsetY / 2);
					overlayLayout.setY(offset);
				}
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// setProgress for this bar ran before its listener was attached, so the starting X is
		// applied here by hand.
		overlayLayout.setX((float) (offsetXSeekBar.getProgress() - (maxOffsetX / 3)));
		blurSeekBar.setProgress(0);
		blurSeekBar.setMax(80);
		blurSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.seekbar_color), PorterDuff.Mode.SRC_IN);
		blurSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.seekbar_color), PorterDuff.Mode.SRC_IN);
		blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 0 and 1 both map to radius 1, so the blur radius runs from 1 to 80.
				int radius = progress <= 1 ? 1 : progress;
				System.out.println("@@@@@@ progress blur_seekbar_image  " + radius);
				// Below 256 the picture is desaturated, so the blur starts from saturatedBitmap
				// and both effects combine. At 256 it starts from originalBitmap.
				if (saturationSeekBar.getProgress() < 256) {
					blurredBitmap = BitmapBlur.blur(saturatedBitmap, radius);
					originalImageView.setImageBitmap(blurredBitmap);
				} else {
					blurredBitmap = BitmapBlur.blur(originalBitmap, radius);
					originalImageView.setImageBitmap(blurredBitmap);
				}
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Touching the blur bar rebuilds saturatedBitmap from originalBitmap at the
				// current saturation, with a floor of 1. The blur then works on a fresh
				// desaturated base, not on one that the saturation bar built from an earlier blur.
				if (saturationSeekBar.getProgress() <= 1) {
					saturationSeekBar.setProgress(1);
				}
				saturatedBitmap = adjustSaturation(originalBitmap, saturationSeekBar.getProgress() / 256.0f);
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		saturationSeekBar.setMax(256);
		// The saturation bar starts at 256, which gives a factor of 1.0 and the unchanged picture.
		saturationSeekBar.setProgress(256);
		saturationSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.seekbar_color), PorterDuff.Mode.SRC_IN);
		saturationSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.seekbar_color), PorterDuff.Mode.SRC_IN);
		saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress is held at 1 or more, and setProgress(1) re-enters this listener with
				// 1. When the blur is above 0, the saturation is applied on top of blurredBitmap;
				// otherwise it is applied to originalBitmap.
				if (saturationSeekBar.getProgress() <= 1) {
					saturationSeekBar.setProgress(1);
				}
				System.out.println("@@@@@@ progress seekSaturation  " + progress);
				if (blurSeekBar.getProgress() > 0) {
					saturatedBitmap = adjustSaturation(blurredBitmap, saturationSeekBar.getProgress() / 256.0f);
					originalImageView.setImageBitmap(saturatedBitmap);
				} else {
					saturatedBitmap = adjustSaturation(originalBitmap, saturationSeekBar.getProgress() / 256.0f);
					originalImageView.setImageBitmap(saturatedBitmap);
				}
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Touching the saturation bar rebuilds blurredBitmap from originalBitmap at the
				// current blur radius, at least 1, for the same reason as the blur bar's start
				// handler.
				if (blurSeekBar.getProgress() <= 1) {
					blurSeekBar.setProgress(1);
				}
				blurredBitmap = BitmapBlur.blur(originalBitmap, blurSeekBar.getProgress());
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}
	public void cleanLineImage() {
		try {
			System.out.println("### r g b " + 0 + " " + 0 + " " + 0);
			// With a tolerance of 50, every channel's range is -50..50, so a pixel whose red,
			// green and blue are all 50 or less becomes fully transparent. Example: (30, 40, 10)
			// is cleared and (60, 0, 0) is kept. Any exception leaves lineBitmap as it was.
			colorLowerR = 0 - colorTolerance;
			colorUpperR = colorTolerance;
			colorLowerG = 0 - colorTolerance;
			colorUpperG = colorTolerance;
			colorLowerB = 0 - colorTolerance;
			colorUpperB = colorTolerance;
			lineBitmap = replaceColorsInRange(lineBitmap, colorLowerR, colorUpperR, colorLowerG, colorUpperG, colorLowerB, colorUpperB, 0);
		} catch (Exception unused) {
		}
	}
	/**
	 * Keeps only pixels within 1 of palette colour index on every channel and makes the rest
	 * transparent. Index 0 is (255, 255, 255), so removeColorByIndex(0) keeps near-white edge
	 * pixels. An index outside 0..43 throws inside the try and leaves lineBitmap unchanged.
	 */
	public void removeColorByIndex(int index) {
		try {
			int red = redPalette[index];
			int green = greenPalette[index];
			int blue = bluePalette[index];
			colorLowerR = red - 1;
			colorUpperR = red + 1;
			colorLowerG = green - 1;
			colorUpperG = green + 1;
			colorLowerB = blue - 1;
			colorUpperB = blue + 1;
			lineBitmap = replaceColorsOutsideRange(lineBitmap, colorLowerR, colorUpperR, colorLowerG, colorUpperG, colorLowerB, colorUpperB, 0);
		} catch (Exception unused) {
		}
	}
	@Override
	public void onProcessingComplete() {
		AdHolder.rewardedAdShowing = false;
		// Takes the cut-out from ImageProcessor for originalBitmap and scales it into the same box
		// that onCreate used.
		autoCutBitmap = this.imageProcessor.getCutBitmap(originalBitmap);
		this.autoCutBitmap = scaleBitmapToFit(this.autoCutBitmap, screenWidth, (int) (screenHeight - (110 * density)));
		System.out.println("######## _autoCut.w " + this.autoCutBitmap.getWidth() + " _autoCut.he " + this.autoCutBitmap.getHeight());
		try {
			// count the non-transparent pixels of the cut-out; too few means nothing usable was found
			for (int h = 0; h < autoCutBitmap.getHeight(); h++) {
				for (int w = 0; w < autoCutBitmap.getWidth(); w++) {
					// A pixel counts when its whole ARGB int is non-zero, so only the value 0
					// counts as empty. For scale, 2000 pixels is about 0.34% of a 1080 x 540
					// cut-out.
					if (autoCutBitmap.getPixel(w, h) != 0) {
						pixelCount++;
					}
				}
			}
			System.out.println("##### count " + pixelCount);
			// With 2000 or fewer such pixels this screen closes and nothing more is set up.
			// super.onBackPressed() is called directly because this class's override only shows
			// panelLayout.
			if (pixelCount <= 2000) {
				Toast.makeText(this, "Please select another image", Toast.LENGTH_SHORT).show();
				super.onBackPressed();
				finish();
				return;
			}
		}catch (Exception e){}

		// The cut-out is copied as a mutable bitmap and brightened by 10 on each channel.
		// lineBitmap then refers to that same object until the pipeline below reassigns it.
		lineBitmapCopy = this.autoCutBitmap.copy(this.autoCutBitmap.getConfig(), true);
		lineBitmapCopy = applyContrast(lineBitmapCopy, 1.0f, 10.0f);
		lineBitmap = lineBitmapCopy;
		System.out.println("####### mLineImage.width Auto Cut" + lineBitmap.getWidth() + " mLineImage.height " + lineBitmap.getHeight());
		originalImageView.setImageBitmap(originalBitmap);
		// The listener sizes imageLayout to the brightened cut-out and records the offset ranges.
		// It stays registered, so each later layout pass repeats these assignments.
		imageLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						//calculate the width & height of the image layout
						imageLayout.getLayoutParams().width = lineBitmapCopy.getWidth();
						imageLayout.getLayoutParams().height = lineBitmapCopy.getHeight();
						maxOffsetX = imageLayout.getMeasuredWidth() + 100;
						maxOffsetY = imageLayout.getMeasuredHeight() + 100;
					}
				});
		// The steps run in order: seek bars, edge detection, clearing of dark pixels, keeping only
		// near-white pixels, showing the result tinted with palette colour 0, and finally the
		// glow. The glow bitmap replaces what lineImageView shows, while lineBitmap keeps the
		// outline without the glow.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setupSeekBars();
				System.out.println("####### mLineImage.width handler " + lineBitmap.getWidth() + " mLineImage.height " + lineBitmap.getHeight());
				lineBitmap = EdgeFilters.detectEdges(lineBitmap);
				cleanLineImage();
				System.out.println("####### mLineImage RemoveGrayColor() ");
				removeColorByIndex(0);
				System.out.println("####### mLineImage RemoveGrayColor()2 ");
				lineImageView.setImageBitmap(lineBitmap);
				System.out.println("####### mLineImage setBitmap ");
				// The tint is set on the view rather than baked into lineBitmap, and swatch clicks
				// replace it later.
				lineImageView.setColorFilter(Color.argb(255, redPalette[0], greenPalette[0], bluePalette[0]));
				showGlowEffect();
				System.out.println("####### mLineImage glowLineImage ");
				progressDialog.dismiss();
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}
		}, 1000);
	}

	/**
	 * Sets every pixel whose red, green and blue all fall inside the inclusive ranges [minRed, maxRed],
	 * [minGreen, maxGreen] and [minBlue, maxBlue] to the ARGB value replacementColor, ignoring alpha. Channels read as 0 to 255, so a
	 * bound outside that range never limits anything. Always returns a new ARGB_8888 bitmap and
	 * leaves the input as it is.
	 */
	public Bitmap replaceColorsInRange(Bitmap bitmap, int minRed, int maxRed, int minGreen, int maxGreen, int minBlue, int maxBlue, int replacementColor) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Reads every pixel in one call into a row-major array with stride width, so index y *
		// width + x addresses pixel (x, y).
		int[] pixels = new int[(width * height)];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int index = (y * width) + x;
				if (Color.red(pixels[index]) >= minRed && Color.red(pixels[index]) <= maxRed && Color.green(pixels[index]) >= minGreen && Color.green(pixels[index]) <= maxGreen && Color.blue(pixels[index]) >= minBlue && Color.blue(pixels[index]) <= maxBlue) {
					pixels[index] = replacementColor;
				}
			}
		}
		// A replacement value of 0 is fully transparent in ARGB, which is how cleanLineImage and
		// removeColorByIndex erase pixels.
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
	/**
	 * The reverse of replaceColorsInRange: a pixel is replaced when any one channel lies outside
	 * its inclusive range. With bounds 254..256 on all three channels, only pixels whose channels
	 * are all 254 or 255 survive, and everything else becomes replacementColor.
	 */
	public Bitmap replaceColorsOutsideRange(Bitmap bitmap, int minRed, int maxRed, int minGreen, int maxGreen, int minBlue, int maxBlue, int replacementColor) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[(width * height)];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int index = (y * width) + x;
				if (Color.red(pixels[index]) < minRed || Color.red(pixels[index]) > maxRed || Color.green(pixels[index]) < minGreen || Color.green(pixels[index]) > maxGreen || Color.blue(pixels[index]) < minBlue || Color.blue(pixels[index]) > maxBlue) {
					pixels[index] = replacementColor;
				}
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
	/**
	 * Red, green and blue are each multiplied by scale and then offset is added; alpha is kept. With
	 * scale 1 and offset 10, as called from onProcessingComplete, (100, 100, 100) becomes (110, 110, 110), and 250
	 * clamps to 255.
	 */
	public Bitmap applyContrast(Bitmap bitmap, float scale, float offset) {
		// The matrix has four rows of five, one row per output channel, with the fifth column as
		// the added offset. The alpha row passes alpha through unchanged, and the result keeps the
		// input's config.
		ColorMatrix colorMatrix = new ColorMatrix(new float[]{scale, 0.0f, 0.0f, 0.0f, offset, 0.0f, scale, 0.0f, 0.0f, offset, 0.0f, 0.0f, scale, 0.0f, offset, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
		return result;
	}
	/**
	 * Scales by the smaller of the two ratios so the result fits inside maxWidth by maxHeight with its aspect
	 * ratio kept. Small images are enlarged as well as large ones shrunk. Example: fitting 1000 x
	 * 2000 into 1080 x 1800 uses min(1.08, 0.9) = 0.9 and gives 900 x 1800. On any exception,
	 * including a null input or a size that rounds to 0, the input is returned unchanged.
	 */
	public Bitmap scaleBitmapToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			float targetWidth = (float) maxWidth;
			float targetHeight = (float) maxHeight;
			// A bitmap that is already the exact size skips the ratio maths, and
			// createScaledBitmap is still called with that size.
			if (!(height == maxHeight && width == maxWidth)) {
				float widthRatio = targetWidth / ((float) width);
				float scale = targetHeight / ((float) height);
				if (widthRatio < scale) {
					scale = widthRatio;
				}
				targetHeight = ((float) height) * scale;
				targetWidth = ((float) width) * scale;
			}
			return Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, true);
		} catch (Exception unused) {
			return bitmap;
		}
	}
	/**
	 * Returns true as soon as any network reports CONNECTED. A missing connectivity service or a
	 * null list gives false.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) this.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * The drawing cache is used only for its size. The view is drawn again into a fresh ARGB_8888
	 * bitmap of that size, and that bitmap is returned.
	 */
	public Bitmap captureLineLayout() {
		View layout = findViewById(R.id.overlayLayout);
		layout.setDrawingCacheEnabled(true);
		Bitmap cacheCopy = Bitmap.createBitmap(layout.getDrawingCache());
		layout.setDrawingCacheEnabled(false);
		Bitmap captured = Bitmap.createBitmap(cacheCopy.getWidth(), cacheCopy.getHeight(), Bitmap.Config.ARGB_8888);
		layout.draw(new Canvas(captured));
		return captured;
	}
	/**
	 * Captures imageLayout the same way captureLineLayout captures overlayLayout; this is the
	 * bitmap the save button writes to the gallery.
	 */
	public Bitmap captureImageLayout() {
		View layout = findViewById(R.id.imageLayout);
		layout.setDrawingCacheEnabled(true);
		Bitmap cacheCopy = Bitmap.createBitmap(layout.getDrawingCache());
		layout.setDrawingCacheEnabled(false);
		Bitmap captured = Bitmap.createBitmap(cacheCopy.getWidth(), cacheCopy.getHeight(), Bitmap.Config.ARGB_8888);
		layout.draw(new Canvas(captured));
		return captured;
	}
	/**
	 * The file name carries a random number from 0 to 9999. From API 29 the image goes through
	 * MediaStore into Pictures/SketchO and a content Uri is returned. Below that it is written to
	 * SketchO at the external storage root, registered through the DATA column, and returned as a
	 * file Uri. If the image cannot be written, nothing stays registered and null is returned. If
	 * the MediaStore insert returns null, requireNonNull throws NullPointerException out of this
	 * method.
	 */
	public Uri saveBitmapToGallery(Bitmap bitmap) {

		Uri savedImageUri = null;
		int random = new Random().nextInt(10000);
		if (Build.VERSION.SDK_INT >= 29) {
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "sketch_o"+random + ".png");
			contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "SketchO");
			savedImageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
			System.out.println("#### savedImageUri >Q " + savedImageUri);
			try (FileOutputStream outputStream = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri))) {
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
					throw new IOException("image not written");
				}
				Objects.requireNonNull(outputStream);
			} catch (IOException e) {
				e.printStackTrace();
				// A failed PNG write removes the pending MediaStore row before null is returned.
				getContentResolver().delete(savedImageUri, null, null);
				return null;
			}
		} else {
			File imageFile;
			File file = new File(Environment.getExternalStorageDirectory() + "/SketchO");
			if (!file.exists()) {
				file.mkdirs();
			}
			imageFile = new File(file, String.format("%s_%d.png", "sketch_o", random));
			while (imageFile.exists()) imageFile = new File(file, String.format("%s_%d.png", "sketch_o", new Random().nextInt(10000)));
			try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
					throw new IOException("image not written");
				}
			} catch (Exception e) {
				imageFile.delete();
				return null;
			}
			ContentValues contentValues = new ContentValues(3);
			contentValues.put(MediaStore.Images.Media.TITLE, "sketch_o");
			contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
			contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
			savedImageUri = Uri.fromFile(imageFile.getAbsoluteFile());
			// The insert's result is not used; the caller gets the file Uri built above.
			this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
			System.out.println("#### savedImageUri <Q " + savedImageUri);
		}
		return savedImageUri;
	}
	public void showGlowEffect() {
		// Draws a glow around the outline on a canvas 24 px larger in each dimension, with the
		// outline placed 12 px in from the top left. BlurMaskFilter OUTER blurs the alpha mask and
		// keeps only the part outside the shape, and the outline is then drawn unchanged on top.
		// Example: a 1080 x 540 outline gives a 1104 x 564 result.
		Bitmap alphaMask = lineBitmap.extractAlpha();
		Bitmap glowBitmap = Bitmap.createBitmap(lineBitmap.getWidth() + 24, lineBitmap.getHeight() + 24, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(glowBitmap);
		Paint paint = new Paint();
		paint.setColor(Color.rgb(0, 192, 255));
		paint.setMaskFilter(new BlurMaskFilter(16, BlurMaskFilter.Blur.OUTER));

		canvas.drawBitmap(alphaMask, 12, 12, paint);
		canvas.drawBitmap(lineBitmap, 12, 12, null);

		ImageView imageView = findViewById(R.id.lineImageView);
		imageView.setImageBitmap(glowBitmap);
	}
	public boolean isOtherAppOnTop(Context context) {
		try {
			// Asks ActivityManager for the single top task and compares its top activity's package
			// with this app's package. An empty list or any exception gives false.
			ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
			if (!runningTaskInfo.isEmpty() && !runningTaskInfo.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}
	@Override
	public void onUserEarnedReward(RewardItem rewardItem) {
		// Sets watermarkRemoved, which stops the save flow from hiding shareButton, and hides
		// volumeshareLayout.
		watermarkRemoved = true;
		binding.volumeshareLayout.setVisibility(View.GONE);
		Toast.makeText(OutLineSketch.this, "Removed Watermark", Toast.LENGTH_SHORT).show();
	}
	public void showRewardedAd() {
		// Tries AdHolder.interstitialAd first, then AdHolder.rewardedAd, and both report the
		// reward through onUserEarnedReward. Each branch reloads the same kind of ad when it is
		// dismissed or fails to show, and the rewardedAd branch also starts a
		// RewardedInterstitialLoader before showing. With neither ready, both loaders start and a
		// toast asks the user to retry.
		if (AdHolder.interstitialAd != null){
			AdHolder.interstitialAd.show(this, this::onUserEarnedReward);
			AdHolder.rewardedAdShowing = true;
			AdHolder.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					super.onAdDismissedFullScreenContent();
					AdHolder.rewardedAdShowing = false;
					new RewardedInterstitialLoader(OutLineSketch.this);
				}
				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					super.onAdFailedToShowFullScreenContent(adError);
					AdHolder.rewardedAdShowing = false;
					new RewardedInterstitialLoader(OutLineSketch.this);
					Toast.makeText(OutLineSketch.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onAdShowedFullScreenContent() {
					super.onAdShowedFullScreenContent();
					AdHolder.rewardedAdShowing = true;
				}
			});
		}else if (AdHolder.rewardedAd != null) {
			new RewardedInterstitialLoader(OutLineSketch.this);
			AdHolder.rewardedAd.show(this, this::onUserEarnedReward);
			AdHolder.rewardedAdShowing = true;
			AdHolder.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					super.onAdDismissedFullScreenContent();
					AdHolder.rewardedAdShowing = false;
					new RewardedAdLoader(OutLineSketch.this);
				}

				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					super.onAdFailedToShowFullScreenContent(adError);
					AdHolder.rewardedAdShowing = false;
					new RewardedAdLoader(OutLineSketch.this);
					Toast.makeText(OutLineSketch.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onAdShowedFullScreenContent() {
					super.onAdShowedFullScreenContent();
					AdHolder.rewardedAdShowing = true;
				}
			});
		} else {
			new RewardedAdLoader(OutLineSketch.this);
			new RewardedInterstitialLoader(OutLineSketch.this);
			Toast.makeText(OutLineSketch.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Builds 44 swatches, each 40 dp square, which is 120 px at density 3. The array has room for
	 * 45, but only indices 0..43 are filled to match the palette length. Swatch 0 starts selected,
	 * matching the line tint that onProcessingComplete sets from palette index 0. If bg_circle is not
	 * found, the identifier is 0 and the swatches show no image.
	 */
	public void addColorSwatches() {
		float swatchSize = 40 * density;
		int identifier = getResources().getIdentifier("bg_circle", "drawable", getPackageName());
		colorSwatches = new ImageView[45];
		for (int i = 0; i < 44; i++) {
			this.colorSwatches[i] = new ImageView(getApplicationContext());
			int swatchSizePx = (int) swatchSize;
			this.colorSwatches[i].setLayoutParams(new LinearLayout.LayoutParams(swatchSizePx, swatchSizePx));
			this.colorSwatches[i].setPadding(5, 5, 5, 5);
			this.colorSwatches[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			this.colorSwatches[i].setBackgroundColor(0);
			this.colorSwatches[i].setTag(Integer.valueOf(i));
			this.colorSwatches[i].setId(i);
			this.colorSwatches[i].setImageResource(identifier);
			this.colorSwatches[i].setColorFilter(Color.argb(200, redPalette[i], greenPalette[i], bluePalette[i]));
			this.colorSwatches[i].setOnClickListener(swatchClickListener);
			if (i == 0) {
				selectedSwatch = colorSwatches[i];
				selectedSwatch.setBackgroundResource(R.drawable.selected_background);
			}
			this.swatchContainer.addView(this.colorSwatches[i]);
		}
	}
	/**
	 * Defined as a field initializer, so it is already set when onCreate calls addColorSwatches.
	 * Each swatch's id equals its palette index, which is how the clicked colour is found. The
	 * line gets that colour at full alpha, while the swatches show it at alpha 200.
	 */
	View.OnClickListener swatchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Deseleccionar el swatch actual si hay uno seleccionado
			if (selectedSwatch != null) {
				selectedSwatch.setBackgroundResource(0);
			}
			// Seleccionar el nuevo swatch
			selectedSwatch = (ImageView) view;
			selectedSwatch.setBackgroundResource(R.drawable.selected_background);
			// Actualizar el color de la línea
			lineImageView.setColorFilter(Color.argb(255, redPalette[view.getId()],
					greenPalette[view.getId()], bluePalette[view.getId()]));
		}
	};

}

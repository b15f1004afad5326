package com.obvevan.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * The static screen fields stay zero, and currentActivity stays null, until initDisplay runs. The
 * store-opening methods need currentActivity.
 */
public class AppUtils {
	public static int screenWidth;
	public static int screenHeight;
	public static float screenWidthDp;
	public static float screenHeightDp;
	public static float density;
	static Activity currentActivity;

	/**
	 * 50 dp size's pixel value
	 * @return int value in pixels
     */
	public static int getFiftyDpPixels(){
		// Example: density 2.0 gives 100 px. The result is 0 before initDisplay.
		return (int) (50*density);
	}

	/**
	 * Generate a random number between min and max
	 * @param min min value
	 * @param max max value
     * @return random integer between min and max, both inclusive
     */
	public static int randomInRange(int min,int max) {
		Random r = new Random();
		// max must be at least min, or nextInt throws. Example: min 3, max 5 gives nextInt(3) =
		// 0..2, plus 3 = 3..5.
		return r.nextInt((max - min) + 1) + min;
	}

	/**
	 * Convenience method to read asset files and store the lines
	 * in ArrayList.
	 * @param context Current application Context
	 * @param filename Name of the file to read(including path)
     * @return ArrayList with strings
     */
	public static ArrayList readAssetLines(Context context,String filename) {
		AssetManager assetManager = context.getAssets();
		BufferedReader in = null;
		// A missing file or a read error yields an empty or partial list instead of an exception.
		ArrayList infoarray = new ArrayList();
		try {
			in = new BufferedReader(new InputStreamReader(
					assetManager.open(filename)));
			String line = "";
			while ((line = in.readLine()) != null) {
				infoarray.add(line);
			}
		} catch (IOException e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}

		}

		return infoarray;
	}

	/*
	 * Initialize all display properties and store them in AppUtils. Must be
	 * called before using any of the screen fields.
	 */
	public static void initDisplay(Activity act) {
		currentActivity = act;
		Display display = ((WindowManager) currentActivity
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		density = currentActivity.getResources().getDisplayMetrics().density;
		screenWidthDp = screenWidth / density;
		screenHeightDp = screenHeight / density;

	}

	/**
	 * Open this app's web page on Google Play Store
	 * @param packageName eg: com.google.android.gms
     */
	public static void openStoreListing(String packageName){
		// Tries the store app's market scheme first and falls back to the web page.
		String url1 = "market://details?id=" + packageName;
		String url2 = "https://play.google.com/store/apps/details?id="+packageName;
		openMarketOrWeb(url1, url2);
	}

	/**
	 * If neither URL can be handled, nothing happens and no error reaches the caller.
	 */
	private static void openMarketOrWeb(String marketUrl, String webUrl) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(marketUrl));
		if (tryStartActivity(intent)) {
			return;
		}
		intent.setData(Uri.parse(webUrl));
		if (tryStartActivity(intent)) {
			return;
		}
	}

	/**
	 * Start an activity using the provided intent
	 * @param intent intent descriptor for the activity
	 * @return true if successful, false otherwise
     */
	private static boolean tryStartActivity(Intent intent) {
		// Only ActivityNotFoundException is caught. initDisplay must have run first.
		boolean started = false;
		try {
			currentActivity.startActivity(intent);
			started = true;
		} catch (ActivityNotFoundException ex) {
		}
		return started;
	}

	/**
	 * Writes a debug line to the log.
	 * @param message the line to write
	 */
	public static void log(String message) {
		Log.d("brain_training", message);
	}

	/**
	 * Placeholder that does nothing.
	 * @param placeholderText ignored
     */
	public static void placeholder(String placeholderText) {
	}
}

/*
 * Wraps SharedPreferences in two ways. Instances use a private named file that holds only the
 * first-launch flag. Static helpers use the default shared preferences for the selected text
 * index, per-key download and copy flags, free premium logo counts and downloaded image counts.
 * Keys that were never written read as false or 0, except the first-launch flag. Some setters use
 * commit, which writes at once and blocks; the others use apply, which writes in the background.
 */
package com.example.yasir.logomakerwithcollageview;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefManager {
	// Shared Preferences
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;

	// Shared preferences file name
	private static final String PREF_NAME = "androidhive-welcome";

	private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

	public PrefManager(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// A single editor is made here and reused by setFirstTimeLaunch for every write.
		editor = pref.edit();
	}


	public static SharedPreferences getSharedPreferences(
			Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	public void setFirstTimeLaunch(boolean isFirstTime) {
		editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
		editor.commit();
	}

	public boolean isFirstTimeLaunch() {

		// Defaults to true, so a fresh install counts as a first launch until
		// setFirstTimeLaunch(false) is committed.
		return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);

	}


	public static void setSelect(Context context, int selected) {
		final SharedPreferences prefs = getSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("selected_text", selected);
		editor.commit();
	}
	public static int getSelect(Context context) {
		return getSharedPreferences(context).getInt("selected_text", 0);
	}



	public static void setFirstDownload(Context context, String key, boolean value) {
		final SharedPreferences prefs = getSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}
	public static boolean getFirstDownload(Context context, String key) {
		return getSharedPreferences(context).getBoolean(key, false);
	}

	/**
	 * Can only store true; this class has no way to clear the flag again.
	 */
	public static void setFirstCopy(Context context, String key) {
		final SharedPreferences prefs = getSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, true);
		editor.commit();
	}
	public static boolean getFirstCopy(Context context, String key) {
		return getSharedPreferences(context).getBoolean(key, false);
	}

	public static void setno_of_freepremiumlogo(Context context, String key, int num){
		final SharedPreferences prefs = getSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		// The stored key is "first" plus the caller's key, so callers pass just the category name,
		// as ImageAdapter does with a tab title; the getter adds the same prefix.
		editor.putInt("first"+key, num);
		editor.apply();
	}
	public static int getno_of_freepremiumlogo(Context context, String key) {
		return getSharedPreferences(context).getInt("first"+key,0);
	}


	public static void setNo_of_downloaded_Images(Context context, String key, int no){
		final SharedPreferences prefs = getSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, no);
		editor.commit();
	}
	public static int getNo_of_downloaded_Images(Context context, String key) {
		return getSharedPreferences(context).getInt(key,0);
	}


}

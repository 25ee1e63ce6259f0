package com.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import app.cyranix.ui.GameHelper;

/**
 * The player's saved state over one SharedPreferences store, plus the dialog helpers every screen
 * shares. The Application class sets context, prefs and editor before the first screen runs.
 */
public class Preference {
    public static boolean started;
    public static Context context;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static GameHelper gameHelper = GameHelper.getInstance();

    /**
     * The one balance: the screens call it chips or coins. A new player starts with 5000.
     */
    public static long getChips() {
        return prefs.getLong("chips", 5000L);
    }

    public static void setChips(long chips) {
        prefs.edit().putLong("chips", chips).apply();
    }

    public static long getDiamonds() {
        return prefs.getLong("diamonds", 0L);
    }

    public static void setDiamonds(long diamonds) {
        prefs.edit().putLong("diamonds", diamonds).apply();
    }

    /**
     * Grouped digits below a million, then "1.23 M" and the like (GameHelper.formatCount).
     */
    public static String formatAmount(long amount) {
        return GameHelper.getInstance().formatCount(amount);
    }

    /**
     * The first word of a name, as the table shows the player's own name.
     */
    public static String formatName(String name) {
        return name.trim().split("\\s+")[0];
    }

    public static String getUserName() {
        return prefs.getString("USER_NAME", "Guest");
    }

    public static void setUserName(String name) {
        prefs.edit().putString("USER_NAME", name).apply();
    }

    /**
     * "" while the player has no picture of their own.
     */
    public static String getProfileImagePath() {
        return prefs.getString("PROFILE_IMAGE_PATH", "");
    }

    public static void setProfileImagePath(String path) {
        prefs.edit().putString("PROFILE_IMAGE_PATH", path).apply();
    }

    /**
     * The chosen avatar's index in GameHelper.avatarIcons; -1 once a picture of their own is set.
     */
    public static int getProfilePicture() {
        return prefs.getInt("AVATAR_INDEX", 0);
    }

    public static int toProfilePicture(String pp) {
        return Integer.parseInt(pp);
    }

    public static void setProfilePicture(int avatarIndex) {
        prefs.edit().putInt("AVATAR_INDEX", avatarIndex).apply();
    }

    /**
     * The chosen avatar's drawable, or the first avatar when a picture of their own is set.
     */
    public static int getDefaultAvatar() {
        return GameHelper.avatarIcons[Math.max(getProfilePicture(), 0)];
    }

    public static boolean isSoundEnabled() {
        return prefs.getBoolean("SOUND", true);
    }

    public static void setSoundOn(boolean on) {
        prefs.edit().putBoolean("SOUND", on).apply();
    }

    public static long getGameWonCount() {
        return prefs.getLong("GameWonCount", 0L);
    }

    public static long getGamesPlayed() {
        return prefs.getLong("GamePlayCount", 0L);
    }

    public static boolean canShowRateUs() {
        return prefs.getBoolean("RATE_US", true);
    }

    /**
     * "isshowAd" stays true until remove-ads is bought or restored.
     */
    public static void setAdsEnabled(boolean enabled) {
        prefs.edit().putBoolean("isshowAd", enabled).apply();
    }

    /**
     * Shows the dialog over its activity keeping the activity's full-screen flags; nothing is shown
     * while that activity is finishing.
     */
    public static void showDialog(Dialog dialog) {
        Context owner = ((ContextWrapper) dialog.getContext()).getBaseContext();
        if (!((android.app.Activity) owner).isFinishing()) {
            GameHelper.showFullscreenDialog(dialog, owner);
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

package com.selnozo.cyranix;

import android.app.Application;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.utils.Preference;

/**
 * Sets up what the first screen already reads: Preference's store and the image loader.
 */
public class CyranixApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Preference.context = this;
        Preference.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Preference.editor = Preference.prefs.edit();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}

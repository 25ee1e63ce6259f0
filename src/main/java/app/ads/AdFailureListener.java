package app.ads;

import com.google.android.gms.ads.AdError;

/**
 * An ad host that hears when an ad fails to load or to show.
 */
public interface AdFailureListener extends AdHost {
    void onAdFailed(AdError adError);
}

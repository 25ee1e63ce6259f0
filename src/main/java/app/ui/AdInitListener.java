/*
 * Singleton Google Mobile Ads initialization callback. On completion it reads
 * DiamondStore.rewardReady and takes no action in either case.
 */
package app.ui;

import com.selnozo.cyranix.DiamondStore;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener instance = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        if(!DiamondStore.rewardReady) {
        }
    }
}

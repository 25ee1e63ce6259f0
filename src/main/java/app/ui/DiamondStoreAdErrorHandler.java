/*
 * Ad failure callback for the diamond store. It counts every failure in the shared
 * GameHelper.sharedCounter and clears the static DiamondStore.rewardReady flag if it was set.
 */
package app.ui;

import app.cyranix.ui.GameHelper;
import app.ads.AdFailureListener;
import com.selnozo.cyranix.DiamondStore;
import com.google.android.gms.ads.AdError;

public class DiamondStoreAdErrorHandler implements AdFailureListener {
    public final DiamondStore store;
    public DiamondStoreAdErrorHandler(DiamondStore store){
        this.store = store;
    }

    @Override
    public void onAdFailed(AdError adError) {
        GameHelper.sharedCounter ++;
        if(DiamondStore.rewardReady){
            DiamondStore.rewardReady = false;
            store.getClass();
        }
    }
}

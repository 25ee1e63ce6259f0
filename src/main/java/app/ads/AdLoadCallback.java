/*
 * Receives the result of a rewarded-ad load started by RewardedAdManager.loadAd. On success it
 * stores the ad in the manager's static slot, attaches the manager's full-screen callback and
 * marks the ad loaded. If the store set DiamondStore.rewardReady, it then shows the ad at once
 * with the shared reward listener. On failure it clears the loaded state and passes the error to
 * the host's onAdFailed, so the host must be a DiamondStoreAdErrorHandler.
 */
package app.ads;

import android.util.Log;

import com.selnozo.cyranix.DiamondStore;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.cyranix.ui.GameHelper;
import app.ui.DiamondStoreAdErrorHandler;

public class AdLoadCallback extends RewardedAdLoadCallback {
  public final RewardedAdManager owner;

  public AdLoadCallback(RewardedAdManager owner) {
    this.owner = owner;
  }

  @Override
  public void onAdLoaded(RewardedAd ad) {
    super.onAdLoaded(ad);
    Log.e(owner.tag, "onAdLoaded: ");

    RewardedAdManager.rewardedAd = ad;
    // Attached before any show, so that dismiss, show and show-failure events reach
    // FullScreenCallback.
    ad.setFullScreenContentCallback(owner.fullScreenCallback);
    RewardedAdManager.adLoaded = true;
    // A fresh ad starts with no earned reward.
    owner.rewarded = false;

    DiamondStoreAdErrorHandler store =
        ((DiamondStoreAdErrorHandler) owner.host);
    // FullScreenCallback makes its extra reload through DiamondStore.adManager only while this
    // counter is at most 1, and each successful load resets it to 0.
    GameHelper.sharedCounter = 0;

    // Show the ad right away if the store asked for it while it was loading.
    if (DiamondStore.rewardReady) {
      // Cleared first, so that one pending request shows at most one ad.
      DiamondStore.rewardReady = false;
      if (DiamondStore.adManager != null
          && RewardedAdManager.rewardedAd != null
          && RewardedAdManager.adLoaded) {
        RewardedAd rewardedAd = RewardedAdManager.rewardedAd;
        if (rewardedAd != null && RewardedAdManager.adLoaded) {
          rewardedAd.show(store.store, RewardedAdManager.rewardListener);
        }
      }
    }
  }

  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    super.onAdFailedToLoad(error);
    Log.e(owner.tag, "onAdFailedToLoad: ");
    RewardedAdManager.adLoaded = false;
    owner.rewarded = false;
    RewardedAdManager.rewardedAd = null;
    ((DiamondStoreAdErrorHandler) owner.host).onAdFailed(error);
  }
}

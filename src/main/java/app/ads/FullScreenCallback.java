/*
 * Handles the life of a rewarded ad on screen and drives the store screen around it. When the ad
 * is shown, it clears the shared ad slot and the reward flag. When the ad is dismissed, it starts
 * a 60-second cooldown that disables the collect button. It then credits chips if RewardListener
 * set the reward flag during the showing, and clears the slot and reloads. If the ad fails to
 * show, it clears the same state and reports the error to the host.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.selnozo.cyranix.DiamondStore;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.utils.Preference;

import app.cyranix.ui.AdTimestamps;
import app.cyranix.ui.GameHelper;
import app.ui.DiamondCountdownTask;
import app.ui.DiamondStoreAdErrorHandler;

import java.util.Timer;

public class FullScreenCallback extends FullScreenContentCallback {
  public final RewardedAdManager owner;

  public FullScreenCallback(RewardedAdManager owner) {
    this.owner = owner;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    super.onAdDismissedFullScreenContent();

    Log.e(owner.tag, "onAdDismissedFullScreenContent: ");
    // Read before the reload below, which clears it.
    boolean rewarded = owner.rewarded;

    AdHost handler = owner.host;
    DiamondStoreAdErrorHandler store = ((DiamondStoreAdErrorHandler) handler);

    // Start the cooldown before the next video can be watched.
    DiamondStore activity = store.store;
    activity.unusedCount = 60;
    activity.unusedCount = Math.round(60);
    activity.timerView.setVisibility(View.VISIBLE);
    activity.collectButton.setAlpha(0.5F);
    activity.collectButton.setEnabled(false);
    (activity.countdownTimer = new Timer()).scheduleAtFixedRate(new DiamondCountdownTask(activity), 0L, 1000L);
    Log.e("Constraints", "starttimer");

    // This load goes through the store's manager and is in addition to the owner's reload at the
    // end of this method.
    if (GameHelper.sharedCounter <= 1 && DiamondStore.adManager != null) {
      DiamondStore.adManager.loadAd();
    }

    // Credit the reward chips, only when the reward was earned before the ad was closed.
    if (rewarded) {
      long chips = AdTimestamps.chips = Preference.getChips();
      // Adds the stored "videochips" amount, which defaults to 2, to the current chips. For
      // example, 10 chips with no stored amount become 12.
      Preference.setChips(AdTimestamps.chips = Preference.prefs.getLong("videochips", 2L) + chips);
      // Reads the value back from preferences so the display matches what was saved.
      store.store.coinsView.setText(String.format("%s", Long.valueOf(Preference.getChips())));
      Log.e("Constraints", ">>> REWARD_VIDEO >>> main -->> ");
    }

    owner.rewarded = false;
    RewardedAdManager.rewardedAd = null;
    RewardedAdManager.adLoaded = false;
    owner.loadAd();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    super.onAdFailedToShowFullScreenContent(adError);
    Log.e(owner.tag, "onAdFailedToShowFullScreenContent: " + adError.getMessage());

    // Only this message starts a reload here; for other errors the state is cleared and the host
    // is told.
    if (adError.getMessage().contains("The ad is not ready.")) {
      owner.loadAd();
    }
    RewardedAdManager.rewardedAd = null;
    owner.rewarded = false;
    RewardedAdManager.adLoaded = false;
    ((DiamondStoreAdErrorHandler) owner.host).onAdFailed(adError);
  }

  @Override
  public void onAdShowedFullScreenContent() {
    super.onAdShowedFullScreenContent();
    Log.e(owner.tag, "onAdShowedFullScreenContent: ");
    // Reset at show time, so only a reward earned during this showing sets the flag that dismissal
    // reads.
    owner.rewarded = false;
    RewardedAdManager.rewardedAd = null;
    RewardedAdManager.adLoaded = false;
  }
}

/*
 * Records that the user earned the reward, setting both the manager's rewarded flag, which
 * FullScreenCallback reads on dismissal to credit chips, and the store's rewardEarned flag.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ui.DiamondStoreAdErrorHandler;

public final class RewardListener implements OnUserEarnedRewardListener {
  public final RewardedAdManager owner;

  public RewardListener(RewardedAdManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onUserEarnedReward(RewardItem item) {
    Log.e(owner.tag, "onUserEarnedReward: ");
    owner.rewarded = true;
    ((DiamondStoreAdErrorHandler) owner.host).store.rewardEarned = true;
  }
}

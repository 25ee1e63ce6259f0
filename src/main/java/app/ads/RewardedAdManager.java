/*
 * Loads rewarded ads and holds the state shared with its three callbacks. The ad, the adLoaded
 * flag and the reward listener are static, so all instances share them, while rewarded belongs to
 * each instance. The constructor builds the callbacks and then starts the first load.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdManager {
  /**
   * Replaced each time a manager is constructed, so shows use the latest manager's listener.
   */
  public static OnUserEarnedRewardListener rewardListener;
  public static RewardedAd rewardedAd;

  public final AdHost host;
  public final Context context;

  /**
   * Set by RewardListener and cleared on load, show, failure and dismissal.
   */
  public boolean rewarded = false;
  public static boolean adLoaded;

  public FullScreenContentCallback fullScreenCallback;
  public RewardedAdLoadCallback loadCallback;

  public final String tag = RewardedAdManager.class.getSimpleName();

  public RewardedAdManager(Context context, AdHost host) {
    this.context = context;
    this.host = host;

    fullScreenCallback = new FullScreenCallback(this);
    loadCallback = new AdLoadCallback(this);
    rewardListener = new RewardListener(this);

    // Runs after the callbacks exist, because loadAd passes loadCallback to the request.
    loadAd();
  }

  public void loadAd() {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null with no network, hence the checks. When not connected, no
    // request is made and no callback runs.
    boolean connected =
        cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    if (!connected) {
      return;
    }

    AdRequest adRequest = new AdRequest.Builder().build();
    RewardedAd.load(context, "ca-app-pub-3940256099942544/5224354917", adRequest, loadCallback);
  }
}

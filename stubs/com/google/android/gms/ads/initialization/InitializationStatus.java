/* Stand-in for Google Mobile Ads' set-up status (see MobileAds). */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

package app.ads;

/**
 * The listener an InterstitialAdManager is handed; it declares no callbacks.
 */
public interface InterstitialListener {
}

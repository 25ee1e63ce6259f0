/* Stand-in for the interstitial listener type that InterstitialAdManager takes, under its obfuscated name. */
package e.a.b;

public interface c_2 {
}

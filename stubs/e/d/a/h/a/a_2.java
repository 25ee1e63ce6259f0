/* Stand-in for the interstitial ad SDK's logging level, under its obfuscated name. */
package e.d.a.h.a;

public enum a_2 {
    NONE, ALL
}

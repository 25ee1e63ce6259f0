/* Stand-in for the interstitial ad SDK's impression error, under its obfuscated name (a parameter type only). */
package e.d.a.i.a;

public final class b {
}

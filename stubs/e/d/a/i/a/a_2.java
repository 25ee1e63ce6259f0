/* Stand-in for the interstitial ad SDK's click error, under its obfuscated name (a parameter type only). */
package e.d.a.i.a;

public final class a_2 {
}

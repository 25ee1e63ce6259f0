/* Stand-in for the interstitial ad SDK's CCPA consent, under its obfuscated name: "1" opted in to sale, "0" out. */
package e.d.a.k.a;

public class a extends e_2 {
    public enum a_2 {
        OPT_OUT_SALE, OPT_IN_SALE
    }

    public a(a_2 consent) {
        super("ccpa", consent == a_2.OPT_IN_SALE ? "1" : "0");
    }
}

/* Stand-in for the interstitial ad SDK's GDPR consent, under its obfuscated name: "1" behavioral, "0" not. */
package e.d.a.k.a;

public class d_2 extends e_2 {
    public enum a {
        NON_BEHAVIORAL, BEHAVIORAL
    }

    public d_2(a consent) {
        super("gdpr", consent == a.BEHAVIORAL ? "1" : "0");
    }
}

/* Stand-in for the interstitial ad SDK's privacy consent, under its obfuscated name: a key and its value b. */
package e.d.a.k.a;

public abstract class e_2 {
    public final String key;
    public String b;

    public e_2(String key, String value) {
        this.key = key;
        this.b = value;
    }
}

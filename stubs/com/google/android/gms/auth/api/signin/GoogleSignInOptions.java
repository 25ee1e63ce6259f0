/* Stand-in for Google Sign-In's options: the scopes to ask for (see GoogleSignIn). */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Options are only a scope set: DEFAULT_SIGN_IN starts empty rather than with the library's openid
 * and profile scopes, and requestIdToken ignores the server client id.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new LinkedHashSet<Scope>());
    public final Set<Scope> scopes;

    public GoogleSignInOptions(Set<Scope> scopes) {
        this.scopes = scopes;
    }

    public Scope[] getScopeArray() {
        return scopes.toArray(new Scope[0]);
    }

    public static final class Builder {
        public final Set<Scope> scopes;

        public Builder(GoogleSignInOptions options) {
            scopes = new LinkedHashSet<>(options.scopes);
        }

        public Builder requestEmail() {
            scopes.add(new Scope("email"));
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            scopes.add(new Scope("openid"));
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope);
            for (Scope extra : more) {
                scopes.add(extra);
            }
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes);
        }
    }
}

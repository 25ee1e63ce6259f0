/* Stand-in for Google Sign-In's client (see GoogleSignIn). */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public final GoogleSignInOptions options;

    public GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** Succeeds only for an account signed in before that already holds every scope asked for. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount last = GoogleSignIn.getLastSignedInAccount(GoogleSignIn.appContext);
        if (GoogleSignIn.hasPermissions(last, options.getScopeArray())) {
            return new Task<>(last, null);
        }
        return new Task<>(null, new ApiException(4, "Sign in required"));
    }

    /** The device's own account picker, limited to Google accounts. */
    public Intent getSignInIntent() {
        GoogleSignIn.pendingScopes = options.scopes;
        return AccountManager.newChooseAccountIntent(null, null, new String[]{GoogleSignIn.ACCOUNT_TYPE},
                null, null, null, null);
    }
}

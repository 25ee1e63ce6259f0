/*
 * Stand-in for Google Sign-In. No Google servers: signing in means picking one of the device's
 * Google accounts in the system account picker. The picked account, with the scopes asked for,
 * is kept in the app's own preferences, so it is the last signed-in account on the next start.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignIn {
    public static final String ACCOUNT_TYPE = "com.google";
    public static Context appContext;
    public static Set<Scope> pendingScopes = new LinkedHashSet<>();

    public static SharedPreferences store(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = store(context);
        String email = prefs.getString("email", null);
        if (email == null) {
            return null;
        }
        Set<Scope> scopes = new LinkedHashSet<>();
        for (String name : prefs.getStringSet("scopes", new HashSet<String>())) {
            scopes.add(new Scope(name));
        }
        return new GoogleSignInAccount(email, scopes);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.scopes.containsAll(Arrays.asList(scopes));
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        store(activity);
        return new GoogleSignInClient(options);
    }

    /** Reads the account the picker returned; without one the sign-in was cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null) {
            return new Task<>(null, new ApiException(12501, "Sign-in was cancelled."));
        }
        Set<String> names = new HashSet<>();
        for (Scope scope : pendingScopes) {
            names.add(scope.name);
        }
        appContext.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE).edit()
                .putString("email", email).putStringSet("scopes", names).apply();
        return new Task<>(new GoogleSignInAccount(email, pendingScopes), null);
    }
}

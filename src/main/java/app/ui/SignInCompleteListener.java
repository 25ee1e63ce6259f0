/*
 * Completion listener for a silent Google sign-in. On success it shows a toast, stores the account
 * on the dashboard and shows its email. On failure it logs the exception and falls back to the
 * interactive sign-in screen, using request code 5000 so the dashboard's result handling can tell
 * it apart.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.selnozo.cyranix.Dashboard;
import com.selnozo.cyranix.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SignInCompleteListener implements OnCompleteListener {
    public final Dashboard dashboard;

    public SignInCompleteListener(Dashboard dashboard) { this.dashboard = dashboard; }

    @Override
    public final void onComplete(Task task) {
        boolean s = task.isSuccessful();
        Log.e("MainActivity", "signInSilently: signInSilently 1 " + s);
        if (s) {
            Toast.makeText(dashboard, "Sign In Success", Toast.LENGTH_SHORT).show();
            Log.e("MainActivity", "signInSilently: Sign In Success");
            // getResult is cast to GoogleSignInAccount, so the task passed in must be one that
            // yields an account.
            dashboard.signedInAccount = (GoogleSignInAccount) task.getResult();
            dashboard.signInEmailText.setText(dashboard.signedInAccount.getEmail());
        } else {
            Log.e("MainActivity", "signInSilently: signInSilently 2 " + task.getException());
            // The options request an ID token for the app's client_id string, both games scopes
            // and the email. getSignInIntent then builds the screen to launch.
            Intent signInIntent = GoogleSignIn.getClient(dashboard,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(dashboard.getString(R.string.client_id))
                            .requestScopes(Games.SCOPE_GAMES_LITE)
                            .requestScopes(Games.SCOPE_GAMES)
                            .requestEmail()
                            .build())
                    .getSignInIntent();
            dashboard.startActivityForResult(signInIntent, 5000);
        }
    }
}

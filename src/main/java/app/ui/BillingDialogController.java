/*
 * Builds the single billing message dialog and replaces any earlier one. It also carries the
 * billing client, activity, readiness flag and shared GameHelper that PurchaseResultHandler reads
 * through its owner field. showMessage needs activity to be set, because the dialog is built from
 * it.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.play.iab.client.BillingClient;
import app.cyranix.ui.GameHelper;
import com.selnozo.cyranix.R;

public class BillingDialogController
{

    public final void showMessage(String s, String s1)
    {
        // Dismissing and nulling first keeps at most one of these dialogs on screen; a dialog that
        // exists but is not showing is simply replaced.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        TextView textview = (TextView)dialog.findViewById(R.id.title);
        ImageView imageview = (ImageView)dialog.findViewById(R.id.line);
        TextView textview1 = (TextView)dialog.findViewById(R.id.message);
        Button button = (Button)dialog.findViewById(R.id.button1);
        // The second argument becomes the title and the first the message; %s turns a null
        // argument into the text "null".
        textview.setText(String.format("%s", new Object[] {
            s1
        }));
        textview1.setText(String.format("%s", new Object[] {
            s
        }));
        button.setText(R.string.ok);
        activity.runOnUiThread(new ButtonBindRunnable(this, button));
    }

    public BillingClient billing;
    public Activity activity;
    public Dialog dialog;
    public boolean ready = false;
    public GameHelper helper = GameHelper.getInstance();
}

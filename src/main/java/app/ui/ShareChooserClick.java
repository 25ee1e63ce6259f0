/*
 * Dialog click listener for a share chooser backed by ShareIntentAdapter. The tapped row's
 * ResolveInfo names the app, and the shared intent is pointed at that package and started with
 * request code 5.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.selnozo.cyranix.Dashboard;

public final class ShareChooserClick implements DialogInterface.OnClickListener {
    public final Dashboard dashboard;
    public final ShareIntentAdapter adapter;
    public final Intent intent;

    public ShareChooserClick(Dashboard dashboard, ShareIntentAdapter adapter, Intent intent) {
        this.dashboard = dashboard;
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ResolveInfo item = (ResolveInfo) adapter.getItem(which);
        item.activityInfo.loadLabel(dashboard.getPackageManager()).toString();
        // A failure to start the picked app is printed and told to the player.
        try {
            // setPackage changes the held intent itself, so a later tap retargets the same object.
            intent.setPackage(item.activityInfo.packageName);
            dashboard.startActivityForResult(intent, 5);
        } catch (Exception e) {
            e.printStackTrace();
            dashboard.showMessageDialog("Alert", "That app could not be opened.");
        }
    }
}

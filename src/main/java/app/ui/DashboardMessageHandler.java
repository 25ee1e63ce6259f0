/*
 * Handler callback that routes dashboard messages by their what code to dialogs, preference
 * updates and activity launches. Codes 1078, 1022 and 1023 read text from msg.obj, and the first
 * two parse it as JSON. Parse errors and missing keys in those two are printed and swallowed. It
 * returns false every time, so the Handler's own handleMessage still runs afterwards.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.util.TextBuilder;

import com.selnozo.cyranix.Dashboard;
import com.selnozo.cyranix.Profile;
import com.selnozo.cyranix.R;
import com.utils.Preference;

import org.json.JSONObject;

public final class DashboardMessageHandler implements Handler.Callback {
    public final Dashboard dashboard;

    public DashboardMessageHandler(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 101) {
            dashboard.showBuyChipsDialog();
        } else if (msg.what == 6018) {
            // The rate-us counter Openc is reset to 0 only once it has reached 4 and canShowRateUs
            // allows it.
            if (Preference.prefs.getInt("Openc", 0) >= 4 &&
                    Preference.canShowRateUs()) {
                Preference.prefs.edit().putInt("Openc", 0).apply();

                // The bundle is built but never sent anywhere.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", "null");
                    bundle.putString("item_name", "Rate Us ");
                    bundle.putString("Type", "Result screen Rate Now");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            // The GameExit counter is reset to 0 at 8 or more; lower values are kept.
            if (Preference.prefs.getLong("GameExit", 0L) >= 8L) {
                TextBuilder.putLong(Preference.prefs, "GameExit", 0L);
            }

            try {
                // The out-of-chips dialog opens only when gameState is enabled. Any failure here,
                // such as a null gameState, is printed and ignored.
                if (dashboard.gameState.enabled) {
                    dashboard.showOutOfChipsDialog();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (msg.what == 3051) {
            dashboard.showOutOfChipsDialog();
        } else if (msg.what == 1053) {
            // Code 1053 refreshes the chip-store button with the stored chip count as formatted by
            // Preference.
            dashboard.chipStoreButton.setText(
                    String.format("%s", Preference.formatAmount(Preference.getChips())));
        } else if (msg.what == 2009) {
            // Only arg1 equal to 2 triggers a refresh, and DashboardUpdater then runs on the UI
            // thread.
            if (msg.arg1 == 2) {
                dashboard.runOnUiThread(new DashboardUpdater(dashboard));
            }
        } else if (msg.what == 1078) {
            try {
                // Code 1078 expects a JSON object. When err is true, its title and msg are shown
                // in a dialog; when err is false, nothing happens.
                JSONObject json = new JSONObject(msg.obj.toString());
                if (json.getBoolean("err")) {
                    String message = json.getString("msg");
                    String title = json.getString("title");
                    dashboard.showMessageDialog(title, message);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (msg.what == 1022) {
            try {
                // Code 1022 expects err plus a data object with pp, un, _id and chips. These are
                // saved in that order before a fresh Dashboard starts. A missing key throws after
                // the earlier values have already been saved.
                JSONObject root = new JSONObject(msg.obj.toString());
                if (!root.getBoolean("err")) {
                    JSONObject data = root.getJSONObject("data");
                    Preference.setProfilePicture(
                            Preference.toProfilePicture(data.getString("pp")));
                    Preference.setUserName(data.getString("un"));
                    String userId = data.getString("_id");
                    Preference.prefs.edit().putString("ID", userId).apply();
                    Preference.setChips(data.getLong("chips"));
                    Intent intent = new Intent(dashboard.getApplicationContext(), Dashboard.class);
                    dashboard.startActivity(intent);
                    dashboard.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (msg.what == 1023) {
            // This branch has no try, so msg.obj must be non-null. Its text goes to Profile as
            // DATA, flagged as the player's own profile.
            Intent intent = new Intent(dashboard.getApplicationContext(), Profile.class);
            intent.putExtra("DATA", msg.obj.toString());
            intent.putExtra("MyProfile", true);
            intent.putExtra("FromWhere", false);
            dashboard.startActivity(intent);
            dashboard.overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }

        return false;
    }
}

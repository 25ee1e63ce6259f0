/*
 * Handler callback for the Private screen that acts on three message codes, each of which first
 * calls adManager.dismissSafely. Code 1042 parses msg.obj as JSON and shows a dialog with its
 * title and msg when err is true. Code 1041 does nothing more. Code 1018 launches Playing with
 * msg.obj as DATA and TUT set to 0, then finishes Private. Other codes are ignored.
 */
package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.Private;
import com.selnozo.cyranix.R;

import org.json.JSONObject;

public final class PrivateMessageHandler implements Handler.Callback {
    public final Private activity;
    public PrivateMessageHandler(Private activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        final Private act = activity;
        int type = msg.what;
        JSONObject data;
        if (type == 1042) {
            act.adManager.dismissSafely();
            try {
                data = new
                        JSONObject(msg.obj.toString());
                // A missing err, or a missing msg or title when err is true, throws JSONException,
                // which the catch only prints.
                boolean err = data.getBoolean("err");
                if (err) {
                    final String message = data.getString("msg");
                    String title = data.getString("title");
                    act.showCustomDialog(title, message, "Ok");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (type == 1041) {
            act.adManager.dismissSafely();
        } else if (type == 1018) {
            act.adManager.dismissSafely();
            final Intent intent = new Intent(act.getApplicationContext(),
                    Playing.class);
            intent.putExtra("TUT", 0);
            intent.putExtra("DATA", msg.obj.toString());
            act.startActivity(intent);
            act.finish();
            act.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
        }
        // Returning false leaves the message unhandled, so Handler's own handleMessage still runs
        // afterward.
        return false;
    }
}

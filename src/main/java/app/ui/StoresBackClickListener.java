/*
 * Back button on the store screen. It plays a click, sends Dashboard a message through its static
 * uiHandler when Playing.handler is null, then applies the exit transition and finishes.
 */
package app.ui;

import android.os.Message;
import android.view.View;

import com.selnozo.cyranix.Dashboard;
import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.R;
import com.selnozo.cyranix.Stores;

public final class StoresBackClickListener implements View.OnClickListener {
    public final Stores stores;
    public StoresBackClickListener(Stores stores) {
        this.stores = stores;
    }

    @Override
    public final void onClick(View v) {
        final Stores act = stores;
        act.dialog.playClick();
        if(Playing.handler == null && Dashboard.uiHandler!= null){
            // A new Message has what set to 0, so the dashboard handler receives code 0.
            Message msg = new Message();
            Dashboard.uiHandler.sendMessage(msg);
        }
        act.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
        act.finish();
    }
}

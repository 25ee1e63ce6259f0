/*
 * Handler callback for the Stores screen. Code 10444 copies five prices from dialogUtil into the
 * buy labels, and code 2009 closes the screen with a left-to-right transition. It always returns
 * false, so the Handler's own handling still runs.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.selnozo.cyranix.R;
import com.selnozo.cyranix.Stores;

public final class StoresMessageHandler implements Handler.Callback {
    public final Stores stores;

    public StoresMessageHandler(Stores stores) {
        this.stores = stores;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 10444) {
            // prices must hold at least five entries, index 0 to 4, or this throws.
            stores.buyPriceText1.setText(stores.dialogUtil.prices[0]);
            stores.buyPriceText2.setText(stores.dialogUtil.prices[1]);
            stores.buyPriceText3.setText(stores.dialogUtil.prices[2]);
            stores.buyPriceText4.setText(stores.dialogUtil.prices[3]);
            stores.buyPriceText5.setText(stores.dialogUtil.prices[4]);
        } else if (msg.what == 2009) {
            // The finishing check means a repeated 2009 message does not run the close steps
            // twice.
            if (!stores.isFinishing()) {
                stores.finish();
                stores.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
            }
        }
        return false;
    }
}

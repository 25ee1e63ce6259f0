package app.ui;

import android.os.Handler;
import android.os.Message;

import com.selnozo.cyranix.R;
import com.selnozo.cyranix.Stores;

/**
 * Returns false after each message, so the Handler's own handleMessage also runs.
 */
public final class StoresMessageHandler implements Handler.Callback {
    public final Stores stores;

    public StoresMessageHandler(Stores stores) {
        this.stores = stores;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        Stores s = stores;
        if (msg.what == 10444) {
            // dialogUtil.prices must hold at least five entries, or this throws.
            s.buyPriceText1.setText(s.dialogUtil.prices[0]);
            s.buyPriceText2.setText(s.dialogUtil.prices[1]);
            s.buyPriceText3.setText(s.dialogUtil.prices[2]);
            s.buyPriceText4.setText(s.dialogUtil.prices[3]);
            s.buyPriceText5.setText(s.dialogUtil.prices[4]);
        } else if (msg.what == 2009) {
            // The finishing check avoids a second finish and transition.
            if (!s.isFinishing()) {
                s.finish();
                s.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
            }
        }
        return false;
    }
}

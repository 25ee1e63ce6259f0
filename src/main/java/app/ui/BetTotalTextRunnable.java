/*
 * Sets the bet label to the pot: the bet string with "####" replaced by four times betAmount,
 * formatted by screenMetrics, so 250 shows as 1000.
 */
package app.ui;

import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.R;

public final class BetTotalTextRunnable
        implements Runnable
{
    public final Playing playing;

    public final void run()
    {
        playing.betAmountText.setText(playing.getResources().getString(R.string.bet).replace("####", playing.screenMetrics.formatCount(playing.betAmount * 4)));
    }

    public BetTotalTextRunnable(Playing playing)
    {
        this.playing = playing;
    }
}

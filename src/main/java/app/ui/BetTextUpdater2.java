package app.ui;

import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.R;

public final class BetTextUpdater2
        implements Runnable
{
    public final Playing playing;

    public final void run()
    {
        Playing playing = this.playing;
        playing.betAmountText.setText(playing.getResources().getString(R.string.bet).replace("####", playing.screenMetrics.formatCount(playing.betAmount * 4)));
    }

    public BetTextUpdater2(Playing playing)
    {
        this.playing = playing;
    }
}

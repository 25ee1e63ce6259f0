/*
 * Drives a spin's coin shower with one listener per coin image. When a coin's animation ends, that
 * coin is hidden. The middle coin adds the won amount to the stored balance and shows the new
 * total. The last coin clears any animations still running and puts the screen back in its idle
 * state. All changed state lives on the Spinner.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.selnozo.cyranix.Spinner;
import com.utils.Preference;

public class SpinnerCoinAnimationListener implements Animation.AnimationListener
{
    public final int imageIndex;
    public final int rewardIndex;
    public final Spinner spinner;

    public SpinnerCoinAnimationListener(Spinner spinner, int imageIndex, int rewardIndex)
    {
        this.spinner = spinner;
        this.imageIndex = imageIndex;
        this.rewardIndex = rewardIndex;
    }

    public void onAnimationEnd(Animation animation)
    {
        spinner.coinsimg[imageIndex].setVisibility(View.GONE);
        // Integer halving picks the middle coin: with coinscount 10 coin 5 credits the reward, and
        // with 9 it is coin 4.
        if (imageIndex == spinner.coinscount / 2)
        {
            // The balance is read fresh from Preference before adding, so 5000 chips plus a
            // spinner_amount of 200 stores 5200.
            Preference.setChips(Preference.getChips() + spinner.spinner_amount[rewardIndex]);
            spinner.btnchips1.setText(Preference.formatAmount(Preference.getChips()));
            // The new total shows in btnchips1 until the last coin swaps back to btnchips, which
            // then gets the same text.
            spinner.btnchips.setVisibility(View.INVISIBLE);
            spinner.btnchips1.setVisibility(View.VISIBLE);
        } else
        if (imageIndex == spinner.coinscount - 1)
        {
            // Only the last coin restores the screen. It first clears any animation still attached
            // to the wheel or a coin.
            if (spinner.spinner.getAnimation() != null)
            {
                spinner.spinner.clearAnimation();
            }
            for (ImageView imageview : spinner.coinsimg)
            {
                if (imageview.getAnimation() != null)
                {
                    imageview.clearAnimation();
                }
            }

            spinner.watchNowBtn.setEnabled(true);
            spinner.watchNowBtn.setClickable(true);
            spinner.btnclose.setEnabled(true);
            spinner.stopBtn.setVisibility(View.INVISIBLE);
            spinner.watchVideoText.setVisibility(View.INVISIBLE);
            spinner.diamond.setVisibility(View.INVISIBLE);
            spinner.btnchips1.setVisibility(View.INVISIBLE);
            spinner.btnchips.setVisibility(View.VISIBLE);
            spinner.watchNowBtn.setVisibility(View.VISIBLE);
            spinner.watchNowText.setVisibility(View.VISIBLE);
            spinner.coinText.setVisibility(View.VISIBLE);
            spinner.btnchips.setText(Preference.formatAmount(Preference.getChips()));
        }
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
        // Only the first coin plays the sound, so one shower gives one sound instead of one per
        // coin.
        if (imageIndex == 0)
        {
            spinner.feedback.playDefaultSound();
        }
    }
}

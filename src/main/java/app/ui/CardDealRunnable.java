/*
 * Runs the coin-collection step of a round. It hides the boot amount and collected cards, then
 * flies seven coin views from the screen centre to the bet coin icon, each starting 40 ms after
 * the one before. CoinAnimationEndListener handles the end of each coin's flight. A PlayingUiTask
 * is posted three seconds later if the shared handler exists. The bet layout is shown whether or
 * not the activity is finishing.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.selnozo.cyranix.Playing;

public class CardDealRunnable implements Runnable {
    public final Playing playing;

    public CardDealRunnable(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        playing.bottomBootAmount.setVisibility(View.INVISIBLE);
        playing.collectCardTwo.setVisibility(View.INVISIBLE);
        playing.collectCardThree.setVisibility(View.INVISIBLE);
        playing.collectCardFour.setVisibility(View.INVISIBLE);
        if (!playing.isFinishing()) {
            playing.soundPlayer.playDefaultSound();
            // The seven start offsets run 400, 440 and so on up to 640 ms. With 500 ms durations,
            // the last coin lands at 1140 ms.
            int currentOffset = 400;

            TranslateAnimation[] animation = new TranslateAnimation[7];
            // All seven coins share one params object, each sized at 48/1280 of the screen width.
            // On a 1280 px-wide screen that is 48 px. Each coin's top-left corner is placed at the
            // screen centre.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    playing.screenMetrics.realWidth * 48 / 1280,
                    playing.screenMetrics.realWidth * 48 / 1280);

            layoutParams.leftMargin = playing.screenMetrics.realWidth / 2;
            layoutParams.topMargin = playing.screenMetrics.realHeight / 2;

            for (int i = 0; i < 7; i++) {
                playing.coinViews[i].setLayoutParams(layoutParams);
            }

            // Coins fly from the screen centre to the bet amount icon.
            float startX = playing.screenMetrics.realWidth / 2;
            float endX = playing.getAbsoluteLeft(playing.betAmountCoinIcon);
            float startY = playing.screenMetrics.realHeight / 2;
            float endY = playing.getAbsoluteTop(playing.betAmountCoinIcon);

            for (int i = 0; i < 7; i++) {
                // The offsets are relative to where each coin is laid out, so moving by the
                // centre-to-icon distance brings each coin's top-left corner onto the icon.
                animation[i] = new TranslateAnimation(0.0F, endX - startX, 0.0F, endY - startY);
                animation[i].setFillAfter(false);
                animation[i].setDuration(500L);
                animation[i].setStartOffset(currentOffset);
                currentOffset += 40;
            }

            for (int i = 0; i < 7; i++) {
                playing.coinViews[i].setVisibility(View.VISIBLE);
                playing.coinViews[i].startAnimation(animation[i]);
                animation[i].setAnimationListener(new CoinAnimationEndListener(playing, i));
            }

            // Playing.handler is static and may be null, so the follow-up task is posted only when
            // it is set.
            Handler handler = Playing.handler;
            if (handler != null) {
                handler.postDelayed(new PlayingUiTask(playing), 3000);
            }
        }

        // This line sits outside the finishing check, so the bet layout is revealed even when no
        // coins are animated.
        playing.betAmountLayout.setVisibility(View.VISIBLE);
    }
}

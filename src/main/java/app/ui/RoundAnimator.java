/*
 * Closes a finished trick. It picks the winner by calling getTrickWinner with "K" when any card
 * string in currentTrick contains "K", and with leadSuit otherwise. It then animates the four
 * table card views toward that seat and queues a PlayingRefreshRunner for the moment the 250 ms
 * moves end. After a sound it clears the trick, resets leadSuit to "N" and makes the winner the
 * current player. Play continues at once through onCardPlayed while handList still has cards;
 * otherwise the score screen is shown 550 ms later.
 */
package app.ui;

import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import app.cyranix.ui.SoundManager;
import com.selnozo.cyranix.Playing;
import com.utils.Preference;

public class RoundAnimator implements Runnable
{

    public final Playing playing;

    public RoundAnimator(Playing playing1)
    {
        playing = playing1;
    }

    public void run()
    {
        // The scan does not stop at the first match; the flag ends true if at least one card
        // string contains "K" anywhere in it.
        boolean hasKing = false;
        for (int k = 0; k < playing.currentTrick.size(); k++)
        {
            if (playing.currentTrick.get(k).contains("K"))
            {
                hasKing = true;
            }
        }
        // l holds the winning seat; the branches below handle only 1 to 4, and any other value
        // skips every animation and refresh but still runs the sound, reset and follow-up steps.
        int l;
        float f;
        float f3_1;
        if (hasKing)
        {
            l = playing.getTrickWinner("K");
        } else
        {
            l = playing.getTrickWinner(playing.leadSuit);
        }
        // currentPlayer stays 0 while the animations are being started and is set to the winner
        // further down, before onCardPlayed is called.
        playing.currentPlayer = 0;
        // Move the four played cards towards the trick winner
        if (l == 1)
        {
            // Every branch moves the same four views from the same start points: bottomCard from
            // (handOffsetX, dealOffsetY), bottomLeftImage from (cardOffsetX, handOffsetY),
            // playerTopImage from (bidTotal, stackOffsetLowY) and rightCardImage from
            // (panelOffsetX, pointsCount). Each delta is the winner's target minus that start;
            // seat 1 targets x trickOffsetX and y the absolute top of bottomUserFrame.
            AnimationSet animationSet1 = new AnimationSet(true);
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so with 0.5F the card spins about its
            // own centre; the 50 ms offset plus 200 ms duration ends at 250 ms, together with the
            // translation.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 180F, 1, 0.5F, 1, 0.5F);
            rotateAnimation.setStartOffset(50L);
            rotateAnimation.setDuration(200L);
            animationSet1.addAnimation(rotateAnimation);
            // Example: with trickOffsetX 100 and handOffsetX 400 the card travels 300 px to the
            // left.
            float f1 = playing.trickOffsetX - playing.handOffsetX;
            f = playing.getAbsoluteTop(playing.bottomUserFrame) - playing.dealOffsetY;
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, f1, 0.0F, f);
            translateAnimation.setDuration(250L);
            animationSet1.addAnimation(translateAnimation);
            // With fill-after off, the view returns to its laid-out place when the animation ends
            // instead of staying drawn at the winner's seat.
            animationSet1.setFillAfter(false);
            AnimationSet animationSet3 = new AnimationSet(true);
            RotateAnimation rotateAnimation1 = new RotateAnimation(0.0F, 90F, 1, 0.5F, 1, 0.5F);
            rotateAnimation1.setStartOffset(50L);
            rotateAnimation1.setDuration(200L);
            animationSet3.addAnimation(rotateAnimation1);
            float f2 = playing.trickOffsetX - playing.cardOffsetX;
            f = playing.getAbsoluteTop(playing.bottomUserFrame) - playing.handOffsetY;
            TranslateAnimation translateAnimation1 = new TranslateAnimation(0.0F, f2, 0.0F, f);
            translateAnimation1.setDuration(250L);
            animationSet3.addAnimation(translateAnimation1);
            animationSet3.setFillAfter(false);
            // In this branch playerTopImage only slides; each branch leaves exactly one view
            // unrotated, and which view that is differs by seat.
            TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0F, playing.trickOffsetX - playing.bidTotal, 0.0F, playing.getAbsoluteTop(playing.bottomUserFrame) - playing.stackOffsetLowY);
            translateAnimation2.setDuration(250L);
            translateAnimation2.setFillAfter(false);
            AnimationSet animationSet2 = new AnimationSet(true);
            // Rotation angles differ per view and per seat; here bottomCard turns 180,
            // bottomLeftImage 90 and rightCardImage -90 degrees.
            RotateAnimation rotateanimation3_2 = new RotateAnimation(0.0F, -90F, 1, 0.5F, 1, 0.5F);
            rotateanimation3_2.setStartOffset(50L);
            rotateanimation3_2.setDuration(200L);
            animationSet2.addAnimation(rotateanimation3_2);
            f = playing.trickOffsetX - playing.panelOffsetX;
            float f4 = playing.getAbsoluteTop(playing.bottomUserFrame) - playing.pointsCount;
            TranslateAnimation translateAnimation4 = new TranslateAnimation(0.0F, f, 0.0F, f4);
            translateAnimation4.setDuration(250L);
            animationSet2.addAnimation(translateAnimation4);
            animationSet2.setFillAfter(false);
            // All four animations start in the same call, so they run together and finish at 250
            // ms.
            playing.bottomCard.startAnimation(animationSet1);
            playing.bottomLeftImage.startAnimation(animationSet3);
            playing.playerTopImage.startAnimation(translateAnimation2);
            playing.rightCardImage.startAnimation(animationSet2);
            // The refresh for winner l is posted for 250 ms, when the moves finish; with no
            // handler the animations still play but no refresh is queued.
            if (Playing.handler != null)
            {
                Playing.handler.postDelayed(new PlayingRefreshRunner(playing, l), 250L);
            }
        } else
        if (l == 2)
        {
            // Seat 2 targets x playerAvatarTwoX and takes its y target from timerBarNorthX.
            AnimationSet set = new AnimationSet(true);
            RotateAnimation rotateanimation = new RotateAnimation(0.0F, -90F, 1, 0.5F, 1, 0.5F);
            rotateanimation.setStartOffset(50L);
            rotateanimation.setDuration(200L);
            set.addAnimation(rotateanimation);
            // handOffsetX is overwritten with half of screenMetrics.realWidth before the delta is
            // taken, and the field keeps that value for later tricks and other seats; for
            // realWidth 1080 it becomes 540.
            playing.handOffsetX = playing.screenMetrics.realWidth / 2;
            f = playing.playerAvatarTwoX - playing.handOffsetX;
            f3_1 = playing.timerBarNorthX - playing.dealOffsetY;
            TranslateAnimation translateanimation = new TranslateAnimation(0.0F, f, 0.0F, f3_1);
            translateanimation.setDuration(250L);
            set.addAnimation(translateanimation);
            set.setFillAfter(false);
            AnimationSet animationset1 = new AnimationSet(true);
            RotateAnimation rotateanimation1 = new RotateAnimation(0.0F, -180F, 1, 0.5F, 1, 0.5F);
            rotateanimation1.setStartOffset(50L);
            rotateanimation1.setDuration(200L);
            animationset1.addAnimation(rotateanimation1);
            f = playing.playerAvatarTwoX - playing.cardOffsetX;
            f3_1 = playing.timerBarNorthX - playing.handOffsetY;
            TranslateAnimation translateanimation1 = new TranslateAnimation(0.0F, f, 0.0F, f3_1);
            translateanimation1.setDuration(250L);
            animationset1.addAnimation(translateanimation1);
            animationset1.setFillAfter(false);
            AnimationSet animationset2 = new AnimationSet(true);
            RotateAnimation rotateanimation2 = new RotateAnimation(0.0F, 90F, 1, 0.5F, 1, 0.5F);
            rotateanimation2.setStartOffset(50L);
            rotateanimation2.setDuration(200L);
            animationset2.addAnimation(rotateanimation2);
            f = playing.playerAvatarTwoX - playing.bidTotal;
            f3_1 = playing.timerBarNorthX - playing.stackOffsetLowY;
            TranslateAnimation translateanimation4 = new TranslateAnimation(0.0F, f, 0.0F, f3_1);
            translateanimation4.setDuration(250L);
            // Fill-after is off on both the inner translation and its set, so playerTopImage also
            // returns to its place.
            translateanimation4.setFillAfter(false);
            animationset2.addAnimation(translateanimation4);
            animationset2.setFillAfter(false);
            f = playing.playerAvatarTwoX - playing.panelOffsetX;
            f3_1 = playing.timerBarNorthX - playing.pointsCount;
            TranslateAnimation translateanimation5 = new TranslateAnimation(0.0F, f, 0.0F, f3_1);
            translateanimation5.setDuration(250L);
            // rightCardImage gets the plain translation in this branch, with no rotation.
            translateanimation5.setFillAfter(false);
            playing.bottomCard.startAnimation(set);
            playing.bottomLeftImage.startAnimation(animationset1);
            playing.playerTopImage.startAnimation(animationset2);
            playing.rightCardImage.startAnimation(translateanimation5);
            if (Playing.handler != null)
            {
                Playing.handler.postDelayed(new PlayingRefreshRunner(playing, l), 250L);
            }
        } else
        if (l == 3)
        {
            // Seat 3 targets (timerBarWestX, scoreSouthY); here bottomCard only slides, with no
            // rotation.
            TranslateAnimation translateanimation1 = new TranslateAnimation(0.0F, playing.timerBarWestX - playing.handOffsetX, 0.0F, playing.scoreSouthY - playing.dealOffsetY);
            translateanimation1.setDuration(250L);
            translateanimation1.setFillAfter(false);
            AnimationSet animationset2 = new AnimationSet(true);
            RotateAnimation rotateanimation2 = new RotateAnimation(0.0F, 90F, 1, 0.5F, 1, 0.5F);
            rotateanimation2.setStartOffset(50L);
            rotateanimation2.setDuration(200L);
            animationset2.addAnimation(rotateanimation2);
            f = playing.timerBarWestX - playing.cardOffsetX;
            f3_1 = playing.scoreSouthY - playing.handOffsetY;
            TranslateAnimation translateanimation4 = new TranslateAnimation(0.0F, f, 0.0F, f3_1);
            translateanimation4.setDuration(250L);
            animationset2.addAnimation(translateanimation4);
            animationset2.setFillAfter(false);
            AnimationSet animationset3 = new AnimationSet(true);
            RotateAnimation rotateanimation3 = new RotateAnimation(0.0F, -180F, 1, 0.5F, 1, 0.5F);
            rotateanimation3.setStartOffset(50L);
            rotateanimation3.setDuration(200L);
            animationset3.addAnimation(rotateanimation3);
            f = playing.timerBarWestX - playing.bidTotal;
            f3_1 = playing.scoreSouthY - playing.stackOffsetLowY;
            TranslateAnimation translateanimation3 = new TranslateAnimation(0.0F, f, 0.0F, f3_1);
            translateanimation3.setDuration(250L);
            translateanimation3.setFillAfter(false);
            animationset3.addAnimation(translateanimation3);
            animationset3.setFillAfter(false);
            AnimationSet animationset4 = new AnimationSet(true);
            RotateAnimation rotateanimation4 = new RotateAnimation(0.0F, -90F, 1, 0.5F, 1, 0.5F);
            rotateanimation4.setStartOffset(50L);
            rotateanimation4.setDuration(200L);
            animationset4.addAnimation(rotateanimation4);
            f = playing.timerBarWestX - playing.panelOffsetX;
            f3_1 = playing.scoreSouthY - playing.pointsCount;
            TranslateAnimation translateanimation6 = new TranslateAnimation(0.0F, f, 0.0F, f3_1);
            translateanimation6.setDuration(250L);
            translateanimation6.setFillAfter(false);
            animationset4.addAnimation(translateanimation6);
            playing.bottomCard.startAnimation(translateanimation1);
            playing.bottomLeftImage.startAnimation(animationset2);
            playing.playerTopImage.startAnimation(animationset3);
            playing.rightCardImage.startAnimation(animationset4);
            if (Playing.handler != null)
            {
                Playing.handler.postDelayed(new PlayingRefreshRunner(playing, l), 250L);
            }
        } else
        if (l == 4)
        {
            // Seat 4 targets (secondViewStartX, secondViewStartY); bottomLeftImage is the view
            // that slides without rotating.
            AnimationSet animationset4 = new AnimationSet(true);
            RotateAnimation rotateanimation5 = new RotateAnimation(0.0F, 90F, 1, 0.5F, 1, 0.5F);
            rotateanimation5.setStartOffset(50L);
            rotateanimation5.setDuration(200L);
            animationset4.addAnimation(rotateanimation5);
            f = playing.secondViewStartX - playing.handOffsetX;
            f3_1 = playing.secondViewStartY - playing.dealOffsetY;
            TranslateAnimation translateanimation5 = new TranslateAnimation(0.0F, f, 0.0F, f3_1);
            translateanimation5.setDuration(250L);
            translateanimation5.setFillAfter(false);
            animationset4.addAnimation(translateanimation5);
            animationset4.setFillAfter(false);
            TranslateAnimation translateanimation6 = new TranslateAnimation(0.0F, playing.secondViewStartX - playing.cardOffsetX, 0.0F, playing.secondViewStartY - playing.handOffsetY);
            translateanimation6.setDuration(250L);
            translateanimation6.setFillAfter(false);
            AnimationSet animationset5 = new AnimationSet(true);
            RotateAnimation rotateanimation6 = new RotateAnimation(0.0F, -90F, 1, 0.5F, 1, 0.5F);
            rotateanimation6.setStartOffset(50L);
            rotateanimation6.setDuration(200L);
            animationset5.addAnimation(rotateanimation6);
            f = playing.secondViewStartX - playing.bidTotal;
            f3_1 = playing.secondViewStartY - playing.stackOffsetLowY;
            TranslateAnimation translateanimation7 = new TranslateAnimation(0.0F, f, 0.0F, f3_1);
            translateanimation7.setDuration(250L);
            translateanimation7.setFillAfter(false);
            animationset5.addAnimation(translateanimation7);
            animationset5.setFillAfter(false);
            // rightCardImage makes a half turn here, -180 degrees, as bottomLeftImage does for
            // seat 2 and playerTopImage for seat 3.
            AnimationSet animationset6 = new AnimationSet(true);
            RotateAnimation rotateanimation7 = new RotateAnimation(0.0F, -180F, 1, 0.5F, 1, 0.5F);
            rotateanimation7.setStartOffset(50L);
            rotateanimation7.setDuration(200L);
            animationset6.addAnimation(rotateanimation7);
            f = playing.secondViewStartX - playing.panelOffsetX;
            f3_1 = playing.secondViewStartY - playing.pointsCount;
            TranslateAnimation translateanimation8 = new TranslateAnimation(0.0F, f, 0.0F, f3_1);
            translateanimation8.setDuration(250L);
            translateanimation8.setFillAfter(false);
            animationset6.addAnimation(translateanimation8);
            playing.bottomCard.startAnimation(animationset4);
            playing.bottomLeftImage.startAnimation(translateanimation6);
            playing.playerTopImage.startAnimation(animationset5);
            playing.rightCardImage.startAnimation(animationset6);
            if (Playing.handler != null)
            {
                Playing.handler.postDelayed(new PlayingRefreshRunner(playing, l), 250L);
            }
        }
        // soundPlayer is read outside the try but first used inside it, so with sound enabled a
        // null player throws there and is only printed.
        SoundManager soundManager = playing.soundPlayer;
        try
        {
            if (Preference.isSoundEnabled() && soundManager.isLoaded() && !soundManager.isMuted())
            {
                // Plays the sound once with priority 1, loop 0 and normal rate 1.0F; any exception
                // is printed, so the trick is still cleared below.
                SoundManager.soundPool.play(SoundManager.hathSoundId, 100.0F, 100.0F, 1, 0, 1.0F);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // The trick list is emptied right after the animations start, while they are still running
        // and before the queued refresh runs.
        playing.currentTrick.clear();
        playing.leadSuit = "N";
        // Setting currentPlayer to l before onCardPlayed(l) means the next turn starts from the
        // trick winner.
        playing.currentPlayer = l;
        // With cards left in handList, the next turn starts at once without waiting for the 250 ms
        // moves; an empty handList leads to the score screen instead.
        if (playing.handList.size() > 0)
        {
            playing.onCardPlayed(l);
            return;
        }
        try
        {
            // The handler is not checked for null here, so a null handler throws into the catch
            // below and no score screen is scheduled; the 550 ms delay lands 300 ms after the
            // refresh posted at 250 ms.
            Playing.handler.postDelayed(new Runnable()
            {

                public void run()
                {
                    playing.showScoreScreen(true, false);
                }

            }
            , 550L);
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}

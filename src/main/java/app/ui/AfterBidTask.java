/*
 * Continues play after a bid. While turnsTaken is below four it calls runBotTurn(2); after that it
 * sets the suit from the starting player's code.
 */
package app.ui;

import com.selnozo.cyranix.Playing;

public class AfterBidTask implements Runnable {
    public final Playing playing;
    public AfterBidTask(Playing playing, int code) {
        this.playing = playing;
    }

    @Override
    public void run() {
        if(playing.turnsTaken < 4){
            playing.runBotTurn(2);
        } else {
            Playing.setSuitFromCode(playing, playing.startingPlayer);
        }
    }
}

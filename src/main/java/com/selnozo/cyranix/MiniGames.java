/*
 * Menu screen that routes to the spinner, scratch card and chips-to-diamond screens, and shows the
 * diamond total on the diamond-store button. Each click plays the shared fade animation on the
 * pressed view and logs a MINIGAMES/ONCLICK event with a per-button label through GameHelper. It
 * then opens the target screen with a right-to-left slide or, for close, finishes. onCreate binds
 * all four views to this listener, and onResume refreshes the total.
 */
package com.selnozo.cyranix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.utils.Preference;

import app.ui.AdActivity;
import app.cyranix.ui.GameHelper;

public class MiniGames extends AdActivity implements View.OnClickListener {
    public GameHelper analytics = GameHelper.getInstance();
    public ImageView closeButton;
    public Button diamondStoreButton;
    /**
     * One instance shared by all four buttons, fading from full to half opacity; no duration is
     * set here.
     */
    public AlphaAnimation clickAnimation = new AlphaAnimation(1.0F, 0.5F);
    public Button scratchCardButton;
    public Button spinnerButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields, so a view not bound in onCreate falls
        // through every branch.
        if (view == this.spinnerButton) {
            this.spinnerButton.startAnimation(this.clickAnimation);
            this.analytics.logSelectContent("MINIGAMES", "ONCLICK", "SPINNERBTN");
            startActivity(new Intent(getApplicationContext(), Spinner.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        } else if (view == this.scratchCardButton) {
            this.scratchCardButton.startAnimation(this.clickAnimation);
            this.analytics.logSelectContent("MINIGAMES", "ONCLICK", "SCRATCHCARDBTN");
            startActivity(new Intent(getApplicationContext(), ScratchCard.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        } else if (view == this.closeButton) {
            this.closeButton.startAnimation(this.clickAnimation);
            this.analytics.logSelectContent("MINIGAMES", "ONCLICK", "CLOSE");
            finish();
        } else if (view == this.diamondStoreButton) {
            this.diamondStoreButton.startAnimation(this.clickAnimation);
            // This label, Dimondstorebtn, is in mixed case, unlike the other labels, so events for
            // this button are logged under that exact string.
            this.analytics.logSelectContent("MINIGAMES", "ONCLICK", "Dimondstorebtn");
            // The diamond-store button opens ConvertChipsToDiamond, not DiamondStore.
            startActivity(new Intent(getApplicationContext(), ConvertChipsToDiamond.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.minigames);
        this.scratchCardButton = (Button) findViewById(R.id.scratchcardbtn);
        this.scratchCardButton.setOnClickListener(this);
        this.spinnerButton = (Button) findViewById(R.id.spinnerbtn);
        this.spinnerButton.setOnClickListener(this);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.closeButton.setOnClickListener(this);
        this.diamondStoreButton = (Button) findViewById(R.id.dimondstorebtn);
        this.diamondStoreButton.setOnClickListener(this);
        // formatAmount receives the raw total from Preference.getDiamonds; the %s wrapper yields
        // exactly the string it returns.
        this.diamondStoreButton.setText(String.format("%s", new Object[]{Preference.formatAmount(Preference.getDiamonds())}));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume so that a total changed while another screen was in front shows
        // on return.
        this.diamondStoreButton.setText(String.format("%s", new Object[]{Preference.formatAmount(Preference.getDiamonds())}));
    }
}

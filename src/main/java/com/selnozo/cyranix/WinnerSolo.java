/*
 * Shows the result screen for a four-seat solo game and routes the player back to the game or the
 * dashboard. onCreate sizes every view against the design width and height from GameHelper. It
 * fills the seats from the intent extras: "boot" and "points" fill the header, the JSON "data"
 * fills the seats, and "time3" starts a countdown. The leave and start-new buttons post integer
 * message codes to the static handlers of Playing and Dashboard, then finish with a slide
 * transition. onDestroy cancels the countdown and stamps destroyedAt, which opens the time window
 * clearViews needs before it strips drawables from the layout tree.
 */
package com.selnozo.cyranix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.Preference;

import app.ui.AdActivity;
import app.core.ui.WinnerCountDownTimer;
import app.cyranix.ui.ContextTypefaceLoader;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.SoundManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinnerSolo extends AdActivity implements View.OnClickListener {
	
	/**
	 * Both buttons share this activity as their click listener; onClick tells them apart by view
	 * id.
	 */
	public Button startNewButton,leaveButton;
	public TextView nextRoundMessage;	
	public LinearLayout bottomLinear;
	/**
	 * Countdown length in milliseconds, read from the "time3" extra; it stays 0 when that extra is
	 * absent.
	 */
	public int countdownMillis=0;
	/**
	 * Fades a tapped view from full to half opacity as click feedback.
	 */
	public AlphaAnimation clickAnimation = new AlphaAnimation(1F, 0.5F);

	public SoundManager gameManager;
	public GameHelper screenInfo = GameHelper.getInstance();
	public static Handler handler = new Handler();
	public CountDownTimer  countDownTimer;
	
	public ImageView[] userPictures;
	public TextView[] userNames,userScores,userTotals;
	public ImageView[] userTrophies;
	
	/**
	 * Elapsed-realtime stamp of the last accepted click, used by onClick to drop repeated taps.
	 */
	public long lastClickTime = 0;
	/**
	 * Set in onDestroy just before clearViews runs, so the 8000 ms guard there passes for that
	 * call.
	 */
	public long destroyedAt = 0;
	
	
	/**
	 * Walks the tree depth-first from the last child to the first. It clears the image resource of
	 * each ImageView and the background of every leaf view, so the bitmaps are no longer held by
	 * the views. Nested ViewGroups are recursed into, but their own backgrounds are left alone.
	 */
	public void clearViews(ViewGroup group) {
		// The walk runs only within 8 seconds of destroyedAt. While destroyedAt is still 0,
		// elapsed realtime is normally far past 8000, so the call returns at once.
		if (SystemClock.elapsedRealtime() - destroyedAt > 8000)
			return;
		
        if (group == null)
            return;
        for (int i = group.getChildCount() - 1; i >= 0; --i) {
            final View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                clearViews((ViewGroup) view);
            } else {
                try {
                    if ((view != null)) {
                    	// The inner try lets a failure while clearing an image still reach the
                    	// background reset below.
                    	try
                    	{
                    		if (view instanceof ImageView )
                    		{
                    			ImageView imgView = (ImageView)view;
                    			imgView.setImageResource(0);
                    		}
                    	}
                    		catch(Exception e)
                        {
                        	e.printStackTrace();
                        }                
                        view.setBackgroundResource(0);
                    }
                } catch (Exception e) {
                  e.printStackTrace();
                 }
            }
       }
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// If no countdown was started, countDownTimer is null; the resulting exception is caught
		// and printed, and teardown continues.
		try{countDownTimer.cancel();}catch(Exception e){e.printStackTrace();}
		// The timestamp must be set before clearViews, or its 8000 ms guard would return before
		// touching any view.
		try{destroyedAt = SystemClock.elapsedRealtime(); clearViews((ViewGroup)findViewById(R.id.main_layout));}catch(Exception e){e.printStackTrace();}
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}

	/**
	 * Left empty, so the back key does nothing; the buttons are the only way off this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View view) {
		// Any click within 2000 ms of the last accepted one is ignored, across both buttons. For
		// example, a tap at 10500 after one accepted at 9000 is dropped.
		if(SystemClock.elapsedRealtime()-lastClickTime <2000)
		{
			return;		
		}
		
		lastClickTime = SystemClock.elapsedRealtime();

		view.startAnimation(clickAnimation);
		switch(view.getId()) {
			// Leaving posts 2020 to Playing, bumps the "GameExit" counter in preferences, posts
			// 6018 to Dashboard, then closes the screen.
			case R.id.buttonleave:
			{
			view.startAnimation(clickAnimation);
			gameManager.playClick();
			
			// Playing.handler is static and may be null when that screen is gone, so each send is
			// guarded.
			if (Playing.handler!=null)
			{
				Message msg = new Message();
				msg.what=2020;
				Playing.handler.sendMessage(msg);
			}
			
			// Read-increment-write of a persisted counter. A missing key starts at 0, so the first
			// exit stores 1.
			long exit = Preference.prefs.getLong("GameExit", 0);
			exit=exit+1;
			Preference.prefs.edit().putLong("GameExit", exit).apply();
			
			Message msg1 = new Message();
			msg1.what=6018;
			 if(Dashboard.uiHandler!=null) Dashboard.uiHandler.sendMessage(msg1);
			
			finish();
			overridePendingTransition(R.anim.none, R.anim.tolefttoright);
			break;
			}
		
			// Starting a new game depends on the chip balance. At or above the entry amount it
			// posts 3001 to Playing; otherwise it posts 2020 to Playing and 3051 to Dashboard.
			// Both paths finish this screen.
			case R.id.buttonstartnew:
			view.startAnimation(clickAnimation);
				gameManager.playClick();
				// Both sides are truncated to int before comparing. For example, 99.9 chips
				// against a delay of 100 compares 99 with 100 and takes the else branch.
				if ((int)Preference.getChips()>=(int)screenInfo.delay)
				{
					if (Playing.handler!=null)
					{
						Message msg = new Message();
						msg.what=3001;
						Playing.handler.sendMessage(msg);
					}
					
					 finish();		
					 overridePendingTransition(R.anim.none, R.anim.tolefttoright);
				}
				else {
					if (Playing.handler!=null)
					{
						Message msg = new Message();
						msg.what=2020;
						Playing.handler.sendMessage(msg);
					}
					
					if(Dashboard.uiHandler!=null) 
					{
						Message msg1 = new Message();
						msg1.what=3051;
						Dashboard.uiHandler.sendMessage(msg1);
					}
					
					finish();
					overridePendingTransition(R.anim.none, R.anim.tolefttoright);
				}
				
				break;
		}
		
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.winnersolo);
		
		screenInfo.logSelectContent("WINNER_SCREEN", "ONCREATE", "");
		
		LinearLayout playingBetAmountFrame = (LinearLayout) findViewById(R.id.playingbetamountfrm);
		TextView playingBetAmount = (TextView) findViewById(R.id.playingbetamount);
		TextView bootValueTextTitle = (TextView) findViewById(R.id.bootvaluetexttitle);
		bottomLinear = (LinearLayout) findViewById(R.id.bottomLinear);
		TextView playingRoundCount = (TextView) findViewById(R.id.playingroundcounter);
		TextView playingRoundText = (TextView) findViewById(R.id.playingroundtext);
		
		TextView textResultTitle = (TextView) findViewById(R.id.textresulttitle);
		TextView textTournamentTitle = (TextView) findViewById(R.id.solotournamenttitle);
		ImageView textTournamentBottomLine = (ImageView) findViewById(R.id.titlebottomline);
		LinearLayout scoreFrame = (LinearLayout) findViewById(R.id.scoreframe);
		
		LinearLayout userPictureLinear = (LinearLayout) findViewById(R.id.userpicturelinear);
		RelativeLayout[] users = new RelativeLayout[4];
		users[0] =  (RelativeLayout) findViewById(R.id.user1);
		users[1] =  (RelativeLayout) findViewById(R.id.user2);
		users[2] =  (RelativeLayout) findViewById(R.id.user3);
		users[3] =  (RelativeLayout) findViewById(R.id.user4);
		
		userPictures = new ImageView[4];
		userPictures[0] = (ImageView) findViewById(R.id.user1pic);
		userPictures[1] = (ImageView) findViewById(R.id.user2pic);
		userPictures[2] = (ImageView) findViewById(R.id.user3pic);
		userPictures[3] = (ImageView) findViewById(R.id.user4pic);
		
		ProgressBar[] userPictureLoaders = new ProgressBar[4];
		userPictureLoaders[0] = (ProgressBar) findViewById(R.id.user1picloader);
		userPictureLoaders[1] = (ProgressBar) findViewById(R.id.user2picloader);
		userPictureLoaders[2] = (ProgressBar) findViewById(R.id.user3picloader);
		userPictureLoaders[3] = (ProgressBar) findViewById(R.id.user4picloader);
	
		ImageView[] userTags = new ImageView[4];
		userTags[0] =  (ImageView) findViewById(R.id.user1tag);
		userTags[1] =  (ImageView) findViewById(R.id.user2tag);
		userTags[2] =  (ImageView) findViewById(R.id.user3tag);
		userTags[3] =  (ImageView) findViewById(R.id.user4tag);
		
		userTrophies = new ImageView[4];
		userTrophies[0] =  (ImageView) findViewById(R.id.user1trophy);
		userTrophies[1] =  (ImageView) findViewById(R.id.user2trophy);
		userTrophies[2] =  (ImageView) findViewById(R.id.user3trophy);
		userTrophies[3] =  (ImageView) findViewById(R.id.user4trophy);
		
		userNames = new TextView[4];
		userNames[0]  =(TextView) findViewById(R.id.user1name);
		userNames[1]  =(TextView) findViewById(R.id.user2name);
		userNames[2]  =(TextView) findViewById(R.id.user3name);
		userNames[3]  =(TextView) findViewById(R.id.user4name);
		
		LinearLayout scoreLinear = (LinearLayout) findViewById(R.id.scorelinear);	
		
		userScores = new TextView[4];
		userScores[0]  =(TextView) findViewById(R.id.user1score);
		userScores[1]  =(TextView) findViewById(R.id.user2score);
		userScores[2]  =(TextView) findViewById(R.id.user3score);
		userScores[3]  =(TextView) findViewById(R.id.user4score);
		
		ImageView[] userChipsIcon = new ImageView[4];
		userChipsIcon[0]  =(ImageView) findViewById(R.id.user1chipsicon);
		userChipsIcon[1]  =(ImageView) findViewById(R.id.user2chipsicon);
		userChipsIcon[2]  =(ImageView) findViewById(R.id.user3chipsicon);
		userChipsIcon[3]  =(ImageView) findViewById(R.id.user4chipsicon);
		
		LinearLayout totalLinear = (LinearLayout) findViewById(R.id.totallinear);
		
		userTotals = new TextView[4];
		userTotals[0]  =(TextView) findViewById(R.id.user1total);
		userTotals[1]  =(TextView) findViewById(R.id.user2total);
		userTotals[2]  =(TextView) findViewById(R.id.user3total);
		userTotals[3]  =(TextView) findViewById(R.id.user4total);
		
		startNewButton = (Button) findViewById(R.id.buttonstartnew);
		leaveButton = (Button) findViewById(R.id.buttonleave);
		startNewButton.setOnClickListener(this);
		leaveButton.setOnClickListener(this);
		
		nextRoundMessage = (TextView) findViewById (R.id.nextroundmessage);
		
		ImageView close = (ImageView) findViewById(R.id.close);
		close.setVisibility(View.INVISIBLE);
		close.setOnClickListener(this);
		
		//screen setup
		GameHelper screenInfo=GameHelper.getInstance();
		
		//Bet Amount Frame resize
		int width = 320 * screenInfo.designWidth /1280;
		// Sizes scale by designWidth/1280 with integer division, and height keeps the 320:103
		// ratio. With designWidth 1920 the width is 480 and the height 103*480/320 = 154.
		int height = 103* width /320;
		playingBetAmountFrame.setLayoutParams( new RelativeLayout.LayoutParams(width,height));
		
		int iconwidth = 80 * screenInfo.designWidth /1280;
		int iconheight = iconwidth;
		RelativeLayout.LayoutParams paramsIcon = (RelativeLayout.LayoutParams)close.getLayoutParams();
		paramsIcon.width = iconwidth;
		paramsIcon.height = iconheight;
		// Horizontal measures scale against 1280 and vertical ones against 720, so margins follow
		// the matching screen axis.
		paramsIcon.rightMargin = 20 * screenInfo.designWidth /1280;
		paramsIcon.topMargin = 10 * screenInfo.designHeight /720;
		
		
		RelativeLayout.LayoutParams parms= (RelativeLayout.LayoutParams) textResultTitle.getLayoutParams();
		parms.topMargin=40 * screenInfo.designHeight /720;
		
		RelativeLayout.LayoutParams parms1 = (RelativeLayout.LayoutParams)textTournamentBottomLine.getLayoutParams();
		int tournamentbottomlinewidth = 543 * screenInfo.designWidth / 1280;
		// Height keeps the line image's 543:30 ratio. At designWidth 1280 that gives 543 by 30.
		int tournamentbottomlineheight = 30 * tournamentbottomlinewidth/543;
		parms1.width= tournamentbottomlinewidth;
		parms1.height= tournamentbottomlineheight ;
		
		RelativeLayout.LayoutParams scoreFrameLayoutParams = (RelativeLayout.LayoutParams)scoreFrame.getLayoutParams();
		scoreFrameLayoutParams.width = 920 * screenInfo.designWidth /1280;
		scoreFrameLayoutParams.topMargin = 20 * screenInfo.designHeight /720;

		
		LinearLayout.LayoutParams paramsUserPictureLinear = (LinearLayout.LayoutParams)userPictureLinear.getLayoutParams();
		paramsUserPictureLinear.topMargin = 20 * screenInfo.designHeight /720;
		paramsUserPictureLinear.bottomMargin = 10 * screenInfo.designHeight /720;
		
		LinearLayout.LayoutParams paramsScoreLinear = (LinearLayout.LayoutParams)scoreLinear.getLayoutParams();
		paramsScoreLinear.height = 90 * screenInfo.designHeight /720;
		
		// One chip-icon size is computed once and applied to all four seats in the loop below.
		int chipIconSize = 27 * screenInfo.designWidth /1280;
		for(int i=0;i<4;i++)
		{
			LinearLayout.LayoutParams paramImage =
		        (LinearLayout.LayoutParams)userChipsIcon[i].getLayoutParams();
			paramImage.width = chipIconSize;
			paramImage.height = chipIconSize;
			paramImage.topMargin = 2 * screenInfo.designHeight /720;
		}
		
		LinearLayout.LayoutParams paramsTotalLinear = (LinearLayout.LayoutParams)totalLinear.getLayoutParams();
		paramsTotalLinear.height = 60 * screenInfo.designHeight /720; 
		
		LinearLayout.LayoutParams layoutParameter = (LinearLayout.LayoutParams)leaveButton.getLayoutParams();
		int leaveBtnWidth = 260 * screenInfo.designWidth /1280;
		// Both buttons get the same 260:80 box. At designWidth 1280 that is 260 by 80, and
		// start-new also gets 30 px side margins.
		int leaveBtnHeight = 80 * leaveBtnWidth /260;
		layoutParameter.height = leaveBtnHeight;
		layoutParameter.width = leaveBtnWidth;
		
		
		//Start New margin
		LinearLayout.LayoutParams startNewParams = (LinearLayout.LayoutParams) startNewButton.getLayoutParams();
		int startNewWidth = 260 * screenInfo.designWidth /1280;
		int startNewHeight = 80 * startNewWidth /260;
		startNewParams.height = startNewHeight;
		startNewParams.width = startNewWidth;
	
		int startNewMargin = 30 * screenInfo.designWidth /1280;
		startNewParams.leftMargin = startNewMargin;
		startNewParams.rightMargin = startNewMargin;
		
		LinearLayout.LayoutParams nextroundParams = (LinearLayout.LayoutParams)nextRoundMessage.getLayoutParams();
		int nextRoundWidth = 550 * screenInfo.designWidth /1280;
		// Height divides by 750 while the width base is 550. At designWidth 1280 the message box
		// is 550 by 51.
		int nextRoundHeight = 70 * nextRoundWidth /750;
		nextroundParams.height = nextRoundHeight;
		nextroundParams.width = nextRoundWidth;
		
		
		// Each seat cell is square and its inner margins are percentages of its width. At
		// designWidth 1280 the cell is 100 px, with 8 px bottom, 3 px top and 5 px side margins on
		// the picture.
		int user_width = 100 * screenInfo.designWidth / 1280;
		int user_height = user_width;
		
		int image_margin_t_n_b = 8 * user_width / 100;
		int image_margin_left_right = 5 * user_width / 100;
		int image_loader_margin = 3 * user_width / 100;
		
		int userTagImageWidth =  64 * screenInfo.designWidth / 1280;
		int userTagImageHeight = 65 * userTagImageWidth / 64;
		int userTrophyImageWidth = 46 * screenInfo.designWidth / 1280;
		// At designWidth 1280 the trophy is 46 wide and 46*46/54 = 39 high. Its left margin is
		// -20, which pulls it over the neighbouring edge of the seat.
		int userTrophyImageHeight = 46* userTrophyImageWidth / 54;
		int userTrophyImageLeftMargin = -20* userTrophyImageWidth / 46;
		int userTagPadding = 25 * screenInfo.designWidth / 1280;
		
		for(int i=0;i<4;i++)
		{
			LinearLayout.LayoutParams params1 =
	        (LinearLayout.LayoutParams)users[i].getLayoutParams();
			params1.width = user_width;
			params1.height = user_height;
			
			RelativeLayout.LayoutParams paramImage =
			        (RelativeLayout.LayoutParams)userPictures[i].getLayoutParams();
			paramImage.bottomMargin = image_margin_t_n_b;
			paramImage.topMargin = image_loader_margin;
			paramImage.leftMargin = image_margin_left_right;
			paramImage.rightMargin = image_margin_left_right;
			
			// Padding shrinks the spinner inside its seat so it sits within the avatar area.
			userPictureLoaders[i].setPadding(userTagPadding, userTagPadding, userTagPadding, userTagPadding);
			
			RelativeLayout.LayoutParams paramsUserTags =
			        (RelativeLayout.LayoutParams)userTags[i].getLayoutParams();
			paramsUserTags.height = userTagImageHeight;
			paramsUserTags.width= userTagImageWidth;
			
			RelativeLayout.LayoutParams paramsUserTrophy =
			        (RelativeLayout.LayoutParams)userTrophies[i].getLayoutParams();
			paramsUserTrophy.height = userTrophyImageHeight;
			paramsUserTrophy.width= userTrophyImageWidth;
			paramsUserTrophy.leftMargin = userTrophyImageLeftMargin;
			
	
			// Seat texts use pixel units from scaleWidth, so font sizes track the same scale as
			// the layout boxes.
			userNames[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(22));
			userNames[i].setTypeface(ContextTypefaceLoader.typeface);
			
			userScores[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30));
			userScores[i].setTypeface(ContextTypefaceLoader.typeface);
			
			userTotals[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30));
			userTotals[i].setTypeface(ContextTypefaceLoader.typeface);

		}
		
		
		
		
		//bottomlinear margin
		RelativeLayout.LayoutParams bottomlinearparams=(RelativeLayout.LayoutParams) bottomLinear.getLayoutParams();
		// The header texts below scale by height while the titles and buttons scale by width.
		bottomlinearparams.bottomMargin=screenInfo.scaleHeightPx(20);
		
		//set textsize  and font
		playingBetAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleHeight(24));
		bootValueTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleHeight(24));
		playingRoundCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleHeight(24));
		playingRoundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleHeight(24));
		textResultTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(50));
		textTournamentTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30));
		leaveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(22));
		startNewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(22));
		nextRoundMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(27));
		
		playingBetAmount.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
		bootValueTextTitle.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
		playingRoundCount.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
		playingRoundText.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
		textResultTitle.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
		textTournamentTitle.setTypeface(ContextTypefaceLoader.typeface, Typeface.NORMAL);
		leaveButton.setTypeface(ContextTypefaceLoader.typeface, Typeface.NORMAL);
		startNewButton.setTypeface(ContextTypefaceLoader.typeface, Typeface.NORMAL);
		nextRoundMessage.setTypeface(ContextTypefaceLoader.typeface,Typeface.NORMAL);

		//extras
		Bundle extras = null;
		// With no extras at all, getExtras returns null and getString throws. The catch then hides
		// the whole bet-amount frame, so the header shows only when the activity was started with
		// extras.
		try
		{
			extras = getIntent().getExtras();
		    String text = extras.getString("boot");
		    playingBetAmount.setText(text);
		    String roundText = extras.getString("points");
		    playingRoundCount.setText(roundText);
		}
		catch(Exception e)
		{
			
			playingBetAmountFrame.setVisibility(View.GONE);
		}
		
		
		// The shared sound player is needed by onClick for the click sound, so it must be set
		// before any tap is handled.
		gameManager = SoundManager.getInstance(getApplicationContext());	
		
		// Any extras switch the screen to result mode, hiding the next-round text and showing both
		// buttons. A later "time3" extra makes the text visible again.
		if ( getIntent().getExtras() != null  )
		{
			nextRoundMessage.setVisibility(View.GONE);
			startNewButton.setVisibility(View.VISIBLE);
			leaveButton.setVisibility(View.VISIBLE);
			if (getIntent().getExtras().containsKey("data"))
			{
			String jsonData =  getIntent().getExtras().getString("data");
			
			try
			{
				// Expected shape: a root "data" object holding a "result" array of rounds, a "win"
				// array whose first entry names the winning game key, and a "user" object keyed
				// "s2" to "s4".
				JSONObject allDetails = new JSONObject(jsonData).getJSONObject("data");
				JSONArray arrGamesJson = allDetails.getJSONArray("result");
				
				// The winner string loses its "g" and becomes a zero-based seat index. For
				// example, "g3" gives 3 - 1 = 2, the third seat.
				int winner=Integer.parseInt( allDetails.getJSONArray("win").getString(0).replace("g", ""))-1;
				// One try surrounds the whole loop, so a JSON or index error at one seat leaves
				// that seat and all later seats unfilled.
				for(int i=0;i<4;i++)
				{
					// Seat 0 is always the local player, whose name and picture come from
					// preferences rather than the JSON.
					if (i==0){
						userNames[i].setText(Preference.getUserName() );
						String pic=Preference.getProfileImagePath();
						// An empty stored path falls back to the default avatar resource.
						if(pic.equals(""))
						{
							userPictures[i].setImageResource(Preference.getDefaultAvatar());
						}
						else
						{
							// decodeFile gives null when the file can't be read; the null check
							// then leaves the seat without an image. A decoded picture is scaled
							// to 256 by 256 without filtering.
							Bitmap myBitmap =BitmapFactory.decodeFile(pic);
							try
							{
							if(myBitmap!=null){
								Bitmap myBitmapResize =  Bitmap.createScaledBitmap(myBitmap, 256, 256, false);
								userPictures[i].setImageBitmap(myBitmapResize);
							}
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
					}
					else
					{
						// Seats 1 to 3 read "s2" to "s4". Their "pp" value indexes
						// GameHelper.avatarIcons and is set as the background, not the image.
						userNames[i].setText(
								allDetails.getJSONObject("user").getJSONObject("s"+(i+1)).getString("un"));
						userPictures[i].setBackgroundResource(
								GameHelper.avatarIcons[allDetails.getJSONObject("user").getJSONObject("s"+(i+1)).getInt("pp")]);
					}
						
						
						
					if(winner==i)
					{
						userTrophies[i].setVisibility(View.VISIBLE);
					}
					
					//user score
					if(winner==i)
					{
						// Scores come from the last round in "result", under key "g" plus the seat
						// number. The winner shows four times its "wc" value: for example, a "wc"
						// of 250 is shown as "+" with 1000 formatted.
						int score=arrGamesJson.getJSONObject(arrGamesJson.length()-1).getJSONObject("g"+(i+1)).getInt("wc");
						
						userScores[i].setText("+"+Preference.formatAmount(score*4));
					}
					else
					{
						// Each other seat shows its own "wc" value from the last round with a
						// minus sign, with no multiplier.
						userScores[i].setText("-"+Preference.formatAmount(arrGamesJson.getJSONObject(arrGamesJson.length()-1).getJSONObject("g"+(i+1)).getInt("wc")));
					}
					
					// The running total is shown as the raw string from the JSON, without amount
					// formatting.
					userTotals[i].setText(arrGamesJson.getJSONObject(arrGamesJson.length()-1).getJSONObject("g"+(i+1)).getString("total")+"");
					
				}
				
			}catch(Exception e){e.printStackTrace();}
			}
		}
	
			// "time3" is read separately from the result data, so it can appear with or without
			// it.
			extras = getIntent().getExtras();
			if(extras != null && extras.containsKey("time3"))
			{
				countdownMillis = getIntent().getExtras().getInt("time3");
				nextRoundMessage.setVisibility(View.VISIBLE);
				// The "##" in the message becomes the whole seconds, zero-padded to two digits.
				// For example, 9000 ms shows "09", and 12500 ms shows "12".
				nextRoundMessage.setText(getResources().getString(R.string.next_game_starts).replace("##",String.format("%02d", countdownMillis / 1000)));
				// The timer runs 20 ms longer than the given time and ticks every second. It gets
				// this activity so it can act on the screen; onDestroy cancels it.
				countDownTimer = new WinnerCountDownTimer(this,countdownMillis+20,
						1000).start();
			}

	}

}

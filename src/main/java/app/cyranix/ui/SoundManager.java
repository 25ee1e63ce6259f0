/*
 * Plays the game's short sound effects through one shared SoundPool whose samples load on a
 * background thread, and holds a media player for the countdown clip. All state is static. The
 * first getInstance call stores the application context and starts the load, and later calls
 * return the same object. Each play method sounds only when the sound preference is on, the app
 * owns the top task and the lock screen is not showing. If all of those pass before the pool
 * exists, the null pool throws inside the try and is printed.
 */
package app.cyranix.ui;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;

import com.selnozo.cyranix.R;
import com.utils.Preference;

import java.util.List;

public class SoundManager {
	
	public static SoundPool soundPool;
	public static int throwSoundId;
	public static int dealSoundId;
	public static int clickSoundId;
	public static int hathSoundId;
	public static int turnSoundId;
	public static MediaPlayer timerPlayer;
	public static Context appContext;
	public static SoundManager instance = null;
	
	public SoundManager(Context context) {
		// Keeps only the application context, so the static field does not hold on to an activity.
		context=appContext=context.getApplicationContext();
		new SoundLoadTask().execute();
	}
	/**
	 * Construction without a context is blocked: it clears the shared context and throws
	 * NullPointerException.
	 */
	public SoundManager() {
		appContext = null;
		throw new NullPointerException();
	}
	/**
	 * The context is used only on the first call, when the single instance is created.
	 */
	public static SoundManager getInstance(Context context) {
		if(instance == null) instance = new SoundManager(context);
		return instance;
	}
	
	public static class SoundLoadTask extends AsyncTask<Void, Void, Void> {
		@Override
		public Void doInBackground(Void... unused) {
			// soundPool initialized and other sound files loaded
			try {
				// Allows up to 10 simultaneous streams on the music stream; each load returns the
				// id that the play methods pass later.
				soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
				clickSoundId = soundPool.load(appContext,
						R.raw.buttonclick, 1);
				dealSoundId = soundPool.load(appContext,
						R.raw.dealtcard, 1);
				throwSoundId = soundPool.load(appContext,
						R.raw.throwcard, 1);
				turnSoundId = soundPool.load(appContext, R.raw.userturnscome,
						1);
				hathSoundId = soundPool.load(appContext,
						R.raw.hathcoming, 1);
				// MediaPlayer.create returns null if the clip cannot be prepared. In that case
				// setLooping throws and is caught below, after the pool and its samples are
				// already set.
				timerPlayer = MediaPlayer.create(appContext,
						R.raw.lasttensecond);
				timerPlayer.setLooping(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Treats the first entry from getRunningTasks as the front task and compares its top
	 * activity's package with this app's package, ignoring case. A missing ActivityManager or an
	 * empty list gives false, which silences every play method.
	 */
	public final boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks =null;
		if(activityManager!=null) tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
	    if (tasks != null && tasks.size() > 0) {
	        String mainactivity = tasks.get(0).topActivity.getPackageName();
	        if (mainactivity.equalsIgnoreCase(appContext.getPackageName()))
	            return true;
	    }
	    return false;
	}
	/**
	 * Plays once at 0.99 volume on both channels, at priority 1, with no loop and normal rate;
	 * every play method here uses these same settings.
	 */
	public void playClick() {
		try {
			if(Preference.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked())
			soundPool.play(clickSoundId, 0.99f, 0.99f, 1, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void playDeal() {
		try {
			if(Preference.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked())
			soundPool.play(dealSoundId, 0.99f, 0.99f, 1, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void playThrow() {
		try {
			if(Preference.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked())
			soundPool.play(throwSoundId, 0.99f, 0.99f, 1, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void playDefaultSound() {
		try {
			if(Preference.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked())
				soundPool.play(turnSoundId, 0.99f, 0.99f, 1, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * True once the sound pool exists.
	 */
	public boolean isLoaded() {
		// soundPool is assigned before its samples are loaded, so this can be true while loads are
		// still in progress.
		return soundPool != null;
	}
	/**
	 * True while the music stream, which every sound here plays on, is turned all the way down.
	 */
	public boolean isMuted() {
		AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
	}
	/**
	 * True when the media player loops, as background music would; the countdown clip does not.
	 */
	public boolean isBackgroundMusic() {
		return timerPlayer != null && timerPlayer.isLooping();
	}
	/**
	 * True while the lock screen restricts input, which keeps the play methods silent.
	 */
	public final boolean isKeyguardLocked() {
		KeyguardManager myKM = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);
		return myKM.inKeyguardRestrictedInputMode();
	}
}

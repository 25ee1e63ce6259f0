/*
 * Loads the game's display font from the app's assets on the first construction and keeps it in a
 * static field that all instances share.
 */
package app.cyranix.ui;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class AssetTypefaceLoader {
	
	public static Typeface typeface;
	
	public AssetTypefaceLoader(AssetManager am) {
		
		if(typeface == null)
			typeface = Typeface.createFromAsset(am,String.format("fonts/%s","PoetsenOne-Regular.ttf"));
		
	}
}

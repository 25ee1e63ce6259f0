/*
 * Loads the bundled display font from assets into a static field on first construction; later
 * instances find it set and load nothing.
 */
package app.cyranix.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class ContextTypefaceLoader {
	
	public static Typeface typeface;
	
	public ContextTypefaceLoader(Context context) {
        // Switches to the application context first, so the assets come from it and not from the
        // caller's context.
        context = context.getApplicationContext();
		AssetManager am = context.getAssets();

		if(typeface == null)
			typeface = Typeface.createFromAsset(am,String.format("fonts/%s","PoetsenOne-Regular.ttf"));
		
	}
}

/*
 * On its first draw, while handler is null, it makes a Handler on the drawing thread and posts one
 * CurveTaskN there; later draws only call the superclass draw.
 */
package app.cyranix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;

/**
 * A CurveView whose path is built by CurveTaskN.
 */
public class CurveViewN extends CurveView {
	public CurveViewN(final Context context, final Point startPoint, final int width, final int height) {
		super(context, startPoint, width, height);
	}
	@Override
	public void dispatchDraw(final Canvas canvas) {
		if(handler == null) {
			handler = new Handler();
			handler.post(new CurveTaskN(this));
		}
		super.dispatchDraw(canvas);
	}
}

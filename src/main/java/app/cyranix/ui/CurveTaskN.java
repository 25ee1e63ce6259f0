/*
 * When run, replaces the CurveViewN's curvePath with a new cubic curve from the view's start point
 * to an end point scaled from its width and height.
 */
package app.cyranix.ui;

import android.graphics.Path;
import android.graphics.Point;

public final class CurveTaskN implements Runnable {
	public final CurveViewN view;
	@Override
	public final void run() {
		view.curvePath = new Path();
		// For example, width 1280 and height 720 give an end point of (512, 78).
		int endX = (int) (view.width/2.5) - 0;
		int endY = 140*view.height/1280;
		Point endPoint = new Point(endX, endY);
		Point controlPoint1 = new Point(view.startPoint.x+0, view.startPoint.y/2);
		Point controlPoint2 = new Point(view.startPoint.x+0, controlPoint1.y);
		view.curvePath.moveTo(view.startPoint.x, view.startPoint.y);
		view.curvePath.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, endPoint.x, endPoint.y);
	}
	public CurveTaskN(CurveViewN view) {
		this.view = view;
	}
}

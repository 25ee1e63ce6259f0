/*
 * Moves a coin bitmap frame by frame along a shared curved path, turned to match the curve's
 * direction. The path is a static field filled by a CurveViewTask that is posted on the first
 * draw. Each draw advances one of segmentCount equal steps and requests the next draw.
 */
package app.cyranix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;

import com.selnozo.cyranix.R;

public class CurveView extends View {

	public Point startPoint = new Point();
	public int segmentCount = 50;
	public int width, height;
	public Paint paint;
	public int frameIndex = 0;
	/** The coin moved along the path, loaded when the view is first drawn. */
	public Bitmap bitmap;
	public static Path curvePath;
	public static Handler handler;
	public CurveView(final Context context, final Point startPoint, final int width, final int height) {
		super(context);
		this.startPoint = startPoint;
		this.width = width;
		this.height = height;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
	}
	@Override
	public void dispatchDraw(final Canvas canvas) {
		super.dispatchDraw(canvas);
		// The static handler is created only once and is not reset here, so only the first
		// CurveView drawn posts the task that builds the path for all of them.
		if(handler == null) {
			handler = new Handler();
			handler.post(new CurveViewTask(this));
		}
		
		Matrix matrix = new Matrix();
		
		PathMeasure mPathMeasure = new PathMeasure(curvePath, false);
		float pathLength = mPathMeasure.getLength();
		float distance = pathLength/segmentCount;
		float currentPoint = frameIndex*distance;
		// The position is frameIndex × length / segmentCount. With a 300 px path and 50 segments,
		// frame 20 sits at 120 px. After frame 50 reaches the end, the next draw sets the index
		// back to 0 and stops invalidating.
		if(frameIndex<=segmentCount) {
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coinicon);
			}
			mPathMeasure.getMatrix(currentPoint, matrix,
			        PathMeasure.POSITION_MATRIX_FLAG | PathMeasure.TANGENT_MATRIX_FLAG);
			canvas.drawBitmap(bitmap, matrix, null);
			frameIndex++;
			invalidate();
		} else frameIndex = 0;
	}
}

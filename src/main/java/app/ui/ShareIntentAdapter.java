/*
 * Lists share targets. Each element of resolveInfos is a ResolveInfo whose app label and icon fill
 * one row of the shareintent layout. Text size and layout params are scaled through the GameHelper
 * singleton, which is fetched when the adapter is created.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.cyranix.ui.GameHelper;
import com.selnozo.cyranix.R;

public class ShareIntentAdapter extends ArrayAdapter {

	public Activity activity;
	public Object[] resolveInfos;
	public GameHelper scaler = GameHelper.getInstance();
	public ShareIntentAdapter(Activity activity,int textViewResourceId,Object[] resolveInfos) {
		
		super(activity, textViewResourceId, resolveInfos);
		this.activity = activity;
		this.resolveInfos = resolveInfos;
	}
	
	@SuppressLint("CutPasteId")@Override public View getView(final int position, View convertView, ViewGroup parent) 
	 {
		 // Every call inflates a new row and builds it from scratch.
		 View row  = activity.getLayoutInflater().inflate(R.layout.shareintent, null);
		 TextView appnamet = (TextView) row.findViewById(R.id.textadaptermm);
		 // The value from scaleWidthPx is applied as raw pixels (COMPLEX_UNIT_PX), not as scaled
		 // sp.
		 appnamet.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidthPx(28));
		 appnamet.setTypeface(scaler.typeface,Typeface.BOLD);
		 // Any element that is not a ResolveInfo throws ClassCastException here. Both the label
		 // and the icon come from the target app's ApplicationInfo through the package manager.
		 String name = ((ResolveInfo) resolveInfos[position]).activityInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString();
		 appnamet.setText(name);
		 ImageView appicon = (ImageView) row.findViewById(R.id.logomm);
		 ImageView chk = (ImageView) row.findViewById(R.id.colledcted);
		 // The check mark is always hidden in this list.
		 chk.setVisibility(View.INVISIBLE);
		 appicon.setImageDrawable(((ResolveInfo) resolveInfos[position]).activityInfo.applicationInfo.loadIcon(activity.getPackageManager()));
		 // These casts hold only while each view's parent is a FrameLayout. Changing the params in
		 // place works because the row has not been laid out yet.
		 android.widget.FrameLayout.LayoutParams parms = (android.widget.FrameLayout.LayoutParams) ((TextView) row.findViewById(R.id.textadaptermm)).getLayoutParams(); 
		parms.width = scaler.scaleWidthPx(400);parms.leftMargin = scaler.scaleWidthPx(150);
		 parms = (android.widget.FrameLayout.LayoutParams) ((ImageView) row.findViewById(R.id.colledcted)).getLayoutParams(); 
		 parms.width = scaler.scaleWidthPx(30);parms.height = scaler.scaleHeightPx(35);
		 parms.rightMargin = scaler.scaleWidthPx(20);
		 parms = (android.widget.FrameLayout.LayoutParams) ((ImageView) row.findViewById(R.id.logomm)).getLayoutParams(); 
		 parms.leftMargin = scaler.scaleWidthPx(10);
		 return row;	 
	 }

}

/*
 * Compound toolbar button built as a vertical LinearLayout: an ImageView above a centered black
 * TextView, clickable and focusable, with its own background drawable. Every constructor first
 * calls initView to create both children. It then fills them from XML attributes, a resource ID or
 * a Bitmap.
 */
package com.quabetra.aichuangyi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyImageButton extends LinearLayout {
	private ImageView icon;
	private TextView label;	
	public MyImageButton(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		TypedArray a;
		
		initView(context);
		
		// Indices follow StyleableIds.styleableAttrs, with 0 for text and 1 for image. A missing
		// image falls back to the platform default button drawable.
		a = context.obtainStyledAttributes(attributeSet, StyleableIds.styleableAttrs); 
	    icon.setImageResource(a.getResourceId(1, android.R.drawable.btn_default)); 
	    label.setText(a.getString(0));
	    // Recycling returns the TypedArray to the system, so it must not be read after this line.
	    a.recycle();
	    
	}
	
	public MyImageButton(Context context, CharSequence txt, int img) {
		super(context);
		
		initView(context);
		
	    icon.setImageResource(img); 
	    label.setText(txt);
	    
	}
	
	public MyImageButton(Context context, String txt, Bitmap img) {
		super(context);
		
		initView(context);
		
	    icon.setImageBitmap(img); 
	    label.setText(txt);
	    
	}
	
	private void initView(Context context) {
		icon = new ImageView(context);
		label = new TextView(context);
		
		setClickable(true);
		setFocusable(true);
		setBackgroundResource(R.drawable.myimagebutton);
		
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		addView(icon);
		addView(label, layoutParams);
		
		icon.setPadding(0, 0, 0, 0);
		label.setGravity(Gravity.CENTER);
		
		label.setTextColor(Color.BLACK);
		
	}
}

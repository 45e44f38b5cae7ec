/*
 * Gives a TextView a red rectangular outline. The ShapeDrawable uses the stroke style, so only a
 * 20-pixel-wide border is painted, and it replaces the view's background.
 */
package com.briveren.learningchildren;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.widget.TextView;

public class HelperUI {

	public static void setBorder(TextView tv){
	    ShapeDrawable sd = new ShapeDrawable();
	    sd.setShape(new RectShape());
	    sd.getPaint().setColor(Color.RED);
	    sd.getPaint().setStrokeWidth(20f);
	    sd.getPaint().setStyle(Paint.Style.STROKE);
	    tv.setBackground(sd);
	}
}

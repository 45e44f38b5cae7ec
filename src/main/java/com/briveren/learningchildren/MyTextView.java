/*
 * Builds one grid cell: a layout wrapping a centred, bold TextView. The cell is green when its
 * position equals the toHighlight passed in, and otherwise gets a rounded-corner background. The
 * inner view then shows the item as a background colour, an image resource or text, depending on
 * typeGame.
 */
package com.briveren.learningchildren;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.free.learningchildren.R;

public class MyTextView extends RelativeLayout 
{  
    TextView tv; 
    public MyTextView(Context context, String typeGame, String objectsViewDisplay, int position, MainActivity mainActivity, int toHighlight) {  
        super(context);  
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    	if ( position == toHighlight){
    		setBackgroundColor(Color.GREEN);
    	} else{
    		setBackgroundResource(R.drawable.rounded_corner);
    	}
    	setPadding(10, 10, 10, 10);
    	// This replaces the RelativeLayout params set above, so the cell is 100 by 100 pixels
    	// inside the grid.
    	setLayoutParams(new AbsListView.LayoutParams(100, 100));
        tv = new TextView(getContext());  
        
        
        tv.setLayoutParams(new AbsListView.LayoutParams(100, 100));
        tv.setGravity(Gravity.CENTER);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setTextColor(Color.BLACK);
        tv.setBackgroundColor(Color.WHITE);        
        addView(tv);  
        
        if ( typeGame.equals("colors") ){
        	tv.setBackgroundColor(Color.parseColor(objectsViewDisplay));
        }else if ( typeGame.equals("images") ){
        	// In this case objectsViewDisplay holds a drawable id that MainActivity.imagesDisplay
        	// stored as a decimal string.
        	tv.setBackgroundResource(Integer.parseInt(objectsViewDisplay));
        } else {
        	tv.setText(objectsViewDisplay);
        }
		// The listener sits on the inner TextView, which fills the cell.
		tv.setOnClickListener(new MyObjectClickListener(position, mainActivity));
    }

}

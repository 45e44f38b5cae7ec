/*
 * Holds the French phrases that the game and the listeners speak or display. Only
 * LISTENBUTTONSTART can change: init replaces it with a string resource, so the text that
 * createView puts on the listen button matches what ListenOnClickListener compares against.
 */
package com.briveren.learningchildren;

import android.content.Context;

import com.briveren.free.learningchildren.R;

public class ALPHABETVAR {

	protected static final String BADLETTER = "Perdu. Tu as appuyé sur le ";
	protected static final String OKLETTER = "Bravo. Tu as gagné. Sait bien le ";
	public static String LISTENBUTTONSTART = "Ecouter";
	public static final String LISTENBUTTONSTOP = "Arreter";
	
	public static final String NBWIN = "Tu as ";
	public static final String WIN = "Victoires";
	public static final String LETSPLAY = "Appuies sur le boutton jouer  pour commencer."; 
	public static final String MESSAGEPLAY = "Appuies sur le ";
	
	public static void init(Context context){
		LISTENBUTTONSTART = context.getResources().getString(R.string.listenbutton);
		
	}
	
}

/*
 * Hosts the whole app: a home screen of category buttons and a game screen whose grid shows one of
 * four item sets. Static fields shared with the listeners and the AlphabetGamer thread hold the
 * active set and the highlighted cell, toHighlight. objectsViewDisplay is drawn and
 * objectsViewResult is spoken at the same index. All speech goes through one static TextToSpeech
 * engine, which exists only after the voice-data check passes. Background threads change the grid
 * only through highlightGrid, which moves to the UI thread and redraws every cell.
 */
package com.briveren.learningchildren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.briveren.free.learningchildren.R;
import com.briveren.learningchildren.config.CONFIG;
import com.briveren.learningchildren.monitoring.BlockerThread;

import java.util.Locale;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener {

	private AlertDialog.Builder builderFairy;
	private AlertDialog fairyDialog;
	private int MY_DATA_CHECK_CODE = 0;
	/**
	 * Static so speakWords needs no instance. It stays null until onActivityResult sees that the
	 * voice data check passed, and again once onDestroy has shut it down.
	 */
	private static TextToSpeech myTTS;
	private Locale localLanguage = Locale.FRENCH;
	private static Button listenButton;
	public Button playButton;
	private Button nbWinButton;
	
	/**
	 * PlayOnClickListener sets and clears this. Each AlphabetGamer thread reads it after its round
	 * to decide whether to start another. onCreate resets it because the static value outlives the
	 * activity.
	 */
	public static boolean isplayingGame = false;
	
	protected boolean isSpeaking = false;
	/**
	 * Rounds won since this activity was created. The game thread increments it, and
	 * updateNbWinButton and NbWinOnClickListener read it.
	 */
	protected int nbWin = 0;
	private Button homeButton;
	private Button alphabetButton;
	private Button colorButton;
	private Button imagesButton;
	private Button numberButton;
	private String typeGame = "";
	
	private static AlphabetAdapter alphabetAdapter;

	static String[] lettersDisplay = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };

	/**
	 * Spoken forms, read at the same index as lettersDisplay: index 22 draws W but speaks "double
	 * v", and index 24 draws Y but speaks "Y grec". The other Display/Result pairs follow the same
	 * index rule.
	 */
	static String[] lettersResult = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "double v", "X", "Y grec", "Z" };

	static String[] colorsDisplay = { "#FF0000", "#FFFF00", "#0000FF",
			"#57D53B", "#FD6C9E", "#000000", "#ED7F10", "#660099" };

	static String[] colorsResult = { "rouge", "jaune", "bleu", "vert", "rose",
			"noir", "orange", "violet" };

	static String[] numberDisplay = { "1", "2", "3", "4", "5", "6", "7", "8",
			"9" };

	static String[] numberResult = { "1", "2", "3", "4", "5", "6", "7", "8",
			"9" };

	/**
	 * Drawable resource ids stored as decimal strings so that every set fits a String[].
	 * MyTextView turns them back into ids with Integer.parseInt when typeGame is images.
	 */
	static String[] imagesDisplay = {
			Integer.toString(R.drawable.apple_icon),
			Integer.toString(R.drawable.airplane_icon),	
			Integer.toString(R.drawable.taxi),
			Integer.toString(R.drawable.key),
			Integer.toString(R.drawable.boat)
	};

	static String[] imagesResult = {"pomme", "avion", "voiture", "clé", "bateau"  };

	/**
	 * The active pair, null until createView picks one. The adapter, the click listeners and
	 * AlphabetGamer all index both arrays with the same position.
	 */
	static String[] objectsViewDisplay = null;
	static String[] objectsViewResult = null;
	/**
	 * Index of the highlighted cell, or -1 for none. highlightGrid writes it on the UI thread,
	 * clearGrid also writes it directly, and the AlphabetGamer thread polls it to detect a tap.
	 */
	public static int toHighlight = -1;

	private static boolean isListenerStop = false;
	/**
	 * The reader most recently started by readAlphabet. It is volatile so each running reader sees
	 * at once that it has been replaced.
	 */
	private static volatile Thread readerThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "debug: learning children v0.2.1");
		ALPHABETVAR.init(getApplicationContext());
		blockerThread = new BlockerThread(this);
		blockerThread.start();
		isplayingGame = false;
		
		super.onCreate(savedInstanceState);
		Intent checkTTSIntent = new Intent();
		checkTTSIntent
				.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		// The check's answer arrives in onActivityResult, which creates the engine; until then
		// speakWords says nothing.
		startActivityForResult(checkTTSIntent, MY_DATA_CHECK_CODE);
		
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, CONFIG.DEFAULT_VOLUME, 0);	
		
		createHomeView();
		
	}
	
	private String TAG="LearningChildren";
	private BlockerThread blockerThread;
	
	
	/**
	 * This is posted to the UI thread so a background thread can call it. It replaces the whole
	 * screen with the commercial-link layout, whose button opens the store page through an
	 * ACTION_VIEW intent.
	 */
	public void createRedirectCommercialView(){
		
		this.runOnUiThread(new Runnable(){
			
			private Button comLinkButton;

			public void run(){
				
				MainActivity.this.setContentView(R.layout.commerciallink);
				comLinkButton = (Button) findViewById(R.id.comlink);
				View.OnClickListener comLinkOnClickListener = new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.briveren.learningchildren")));
						
					}};
					
				comLinkButton.setOnClickListener(comLinkOnClickListener);
			}});
	}

	/**
	 * Each category button gets its own HomeOnClickListener bound to its id. Resetting toHighlight
	 * means the next game screen opens with no cell highlighted.
	 */
	public void createHomeView() {
		setContentView(R.layout.home);
		alphabetButton = (Button) findViewById(R.id.alphabet);
		alphabetButton.setOnClickListener(new HomeOnClickListener(R.id.alphabet, this));
		colorButton = (Button) findViewById(R.id.color);
		colorButton.setOnClickListener(new HomeOnClickListener(R.id.color, this));
		imagesButton = (Button) findViewById(R.id.images);
		imagesButton.setOnClickListener(new HomeOnClickListener(R.id.images, this));
		numberButton = (Button) findViewById(R.id.numbers);
		numberButton.setOnClickListener(new HomeOnClickListener(R.id.numbers, this));
		toHighlight = -1;
	}
	
	
	private void createActivityButton() {

		homeButton = (Button) findViewById(android.support.v7.appcompat.R.id.home);
		homeButton.setOnClickListener(new HomeOnClickListener(android.support.v7.appcompat.R.id.home, this));
		
	}

	/**
	 * The arrays must be chosen before setAdapter, because the adapter's getCount and getView read
	 * them. A type that matches none of the four keeps the previously chosen arrays.
	 */
	public void createView(String type) {
		typeGame = type;
		if (type.equals("alphabet")){
			objectsViewDisplay = lettersDisplay;
			objectsViewResult = lettersResult;
		}	
		if (type.equals("numbers")){
			objectsViewDisplay = numberDisplay;
			objectsViewResult = numberResult;
		}
		if (type.equals("colors")){
			objectsViewDisplay = colorsDisplay;
			objectsViewResult = colorsResult;
		}
		if (type.equals("images")){
			objectsViewDisplay = imagesDisplay;
			objectsViewResult = imagesResult;			
		}

		setContentView(R.layout.activity_main);
		GridView gridview = (GridView) findViewById(R.id.gridview);
		alphabetAdapter = new AlphabetAdapter(this);
		gridview.setAdapter(alphabetAdapter);
		
		listenButton = (Button) findViewById(R.id.listen);
		listenButton.setText(ALPHABETVAR.LISTENBUTTONSTART);
		listenButton
				.setOnClickListener(new ListenOnClickListener(this,
						listenButton));

		playButton = (Button) findViewById(R.id.play);
		playButton.setOnClickListener(new PlayOnClickListener(this));
		nbWinButton = (Button) findViewById(R.id.nbwin);

		nbWinButton.setOnClickListener(new NbWinOnClickListener(this));
		
	    createActivityButton();
	}

	public void createColorView() {

	}
	
	public void createNumberView() {

	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main, menu);
            return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            item.getItemId();
            return super.onOptionsItemSelected(item);
    }	
	
	/**
	 * QUEUE_FLUSH drops whatever is still being spoken, so each new message cuts off the previous
	 * one. Says nothing while there is no engine.
	 */
	public static void speakWords(String message) {
		// speak straight away
		if (myTTS != null)
			myTTS.speak(message, TextToSpeech.QUEUE_FLUSH, null);
	}

	public class AlphabetAdapter extends BaseAdapter {
		private Context mContext;

		public AlphabetAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return objectsViewDisplay.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		// create a new MyTextView for each item referenced by the Adapter
		public View getView(int position, View convertView, ViewGroup parent) {
			System.out.println("debug1 position:" +position+"  convertView:"+convertView);
			// A new cell is built on every call and convertView is never reused. Each
			// notifyDataSetChanged therefore rebuilds every cell and re-reads toHighlight, which
			// is how highlightGrid repaints the grid.
			MyTextView mytextView = new MyTextView(mContext, typeGame, objectsViewDisplay[position], position,MainActivity.this, toHighlight);
			System.out.println("return");
			return mytextView;
		}

	}


	/**
	 * Both the write to toHighlight and the redraw run on the UI thread, so the reader and game
	 * threads can call this. Passing -1 clears the highlight.
	 */
	void highlightGrid(int position) {
		System.out.println("debug: runonuithread");
		runOnUiThread(new Runnable(){
			public void run(){
				toHighlight = position;
				System.out.println("debug: runonuithread run highlight:"+toHighlight);
				alphabetAdapter.notifyDataSetChanged();
			}
		});
		
	}

	@Override
	public void onInit(int status) {
		// French is set only when the check returns exactly LANG_AVAILABLE; any other answer
		// leaves the engine's default language. The completion listener below is attached whatever
		// the status.
		if (status == TextToSpeech.SUCCESS) {
			if (myTTS.isLanguageAvailable(localLanguage) == TextToSpeech.LANG_AVAILABLE)
				myTTS.setLanguage(localLanguage);
		} else if (status == TextToSpeech.ERROR) {
			Toast.makeText(this, "Sorry! Text To Speech failed...",
					Toast.LENGTH_LONG).show();
		}
		
		TextToSpeech.OnUtteranceCompletedListener completedListener = new TextToSpeech.OnUtteranceCompletedListener() {
			@Override
			public void onUtteranceCompleted(String utteranceId) {
				isSpeaking = false;
				System.out.println("debug ispeaking:"+isSpeaking);
			}
 
		};
		myTTS.setOnUtteranceCompletedListener(completedListener);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MY_DATA_CHECK_CODE) {
			// When the check passes, the activity itself is the OnInitListener, so onInit runs
			// once the engine is ready. Otherwise the installer opens and myTTS stays null.
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// the user has the necessary data - create the TTS
				myTTS = new TextToSpeech(this, this);
			} else {
				// no data - install it now
				Intent installTTSIntent = new Intent();
				installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installTTSIntent);
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (myTTS != null) {
			myTTS.shutdown();
			// Cleared so that threads still running after destruction reach speakWords with no
			// engine and say nothing.
			myTTS = null;
		}
		if (fairyDialog != null)
			fairyDialog.dismiss();
		super.onDestroy();
	}

	public void clickGrid(int position) {
		highlightGrid(position);
		speakWords(objectsViewResult[position]);
	}

	/**
	 * Reads one item per second on a background thread and highlights each cell. isListenerStop,
	 * or a newer read, ends it at the next step.
	 */
	public void readAlphabet() {
		listenButton.setText(ALPHABETVAR.LISTENBUTTONSTOP);

		Thread t = new Thread() {
			public void run() {
				System.out.println("debug read alphabet");
				isListenerStop = false;
				for (int i = 0; i < objectsViewResult.length; i++) {
					if (isListenerStop || readerThread != this) {
						break;
					}
					MainActivity.speakWords(objectsViewResult[i]);
					highlightGrid(i);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		// Set before start so the new thread passes its own readerThread check, while any older
		// reader fails that check at its next step.
		readerThread = t;
		t.start();

	}

	/**
	 * The running reader notices the flag at its next step, up to a second later, but the
	 * highlight is cleared right away.
	 */
	public void stopReadAlphabet() {
		listenButton.setText(ALPHABETVAR.LISTENBUTTONSTART);
		isListenerStop = true;
		highlightGrid(-1);
	}

	public void clearGrid() {
		// Written here as well as in highlightGrid so that a polling game thread sees -1 at once,
		// before the posted redraw runs.
		toHighlight = -1;
		highlightGrid(toHighlight);
	}

	public void updateNbWinButton() {
		runOnUiThread(new Runnable(){
			public void run(){
				nbWinButton.setText(Integer.toString(nbWin));
			}
		});
	}
	
	/**
	 * Five steps 400 ms apart set the play button red on steps 0, 2 and 4 and white on steps 1 and
	 * 3, so it ends red. All the sleeps run inside one UI-thread task.
	 */
	public void flashNbWinButton(){
		runOnUiThread(new Runnable(){
			public void run(){
				for ( int i = 0; i < 5; i++){
					try {
						Thread.sleep(400);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if ( i%2 == 1) {
						playButton.setBackgroundColor(Color.WHITE);
					} else {
						playButton.setBackgroundColor(Color.RED);
					}
				}
			}
		});
	}
	
	public void showFairy() {
		runOnUiThread(new Runnable(){
			public void run(){	
				showFairyThread();
			}
		});
	}

	/**
	 * fairyDialog keeps the dialog returned by show(), which hideFairy and onDestroy dismiss. Each
	 * call replaces it, so an earlier dialog is no longer tracked.
	 */
	protected void showFairyThread() {
		builderFairy = new AlertDialog.Builder(this);
		// Get the layout inflater
		LayoutInflater inflater = MainActivity.this.getLayoutInflater();
		// Inflate and set the layout for the dialog
		// Pass null as the parent view because its going in the dialog
		// layout
		builderFairy.setView(inflater.inflate(R.layout.winlayout, null));
	    builderFairy.create();
	    fairyDialog = builderFairy.show();
	}
	
	/**
	 * Dismisses only the dialog shown last. fairyDialog stays null until showFairy has run.
	 */
	public void hideFairy(){
		runOnUiThread(new Runnable(){
			public void run(){
				fairyDialog.dismiss();
			}
		});
	}



}

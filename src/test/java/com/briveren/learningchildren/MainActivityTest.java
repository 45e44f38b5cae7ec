/*
 * Robolectric tests that drive MainActivityFree through its home screen, grids, listen and play
 * modes, win count, home button and free-edition timer. Most tests begin with StartApp.start(),
 * which launches the activity and answers both the voice-data check and the engine's init, then
 * click views by id and read back what the shadow speech engine spoke. MainActivity's statics
 * isplayingGame and toHighlight are shared across tests and across the game's threads. The listen,
 * play and timer tests use real sleeps and idle the main looper, so that work those threads post
 * to the UI thread actually runs.
 */
package com.briveren.learningchildren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.briveren.free.learningchildren.MainActivityFree;
import com.briveren.free.learningchildren.R;
import com.briveren.free.learningchildren.StartApp;
import com.briveren.learningchildren.config.CONFIG;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Clears the static game flag after each test, so a round left running by one test does not
	 * leave it set for the next test's activity.
	 */
	@After
	public void stopGame() {
		MainActivity.isplayingGame = false;
	}

	/**
	 * Always the most recently created engine, so after a recreate or a fresh start() this reads
	 * the new engine, not an earlier one.
	 */
	private static ShadowTextToSpeech tts() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
	}

	/** Idles the UI thread until the condition holds, as the game's threads post to it in real time. */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 300 polls of 50 ms each, so a condition gets about 15 seconds before the final
		// assertion fails; idling after each sleep runs whatever the background threads posted
		// meanwhile.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static GridView grid(MainActivity activity) {
		return (GridView) activity.findViewById(R.id.gridview);
	}

	/** The cell that the grid's adapter builds for position, as the GridView shows it. */
	private static MyTextView cell(MainActivity activity, int position) {
		// Passing null as the convert view stops the adapter reusing a view, so each call returns
		// what getView produces from the current state, such as the highlighted position.
		return (MyTextView) grid(activity).getAdapter().getView(position, null, grid(activity));
	}

	private static String button(MainActivity activity, int id) {
		return ((Button) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsHomeAsksVoiceDataAndCreatesSpeechOnPass() {
		ActivityController<MainActivityFree> controller = Robolectric.buildActivity(MainActivityFree.class).setup();
		MainActivityFree activity = controller.get();
		for (int id : new int[] { R.id.alphabet, R.id.color, R.id.images, R.id.numbers })
			assertNotNull(activity.findViewById(id));
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Setup is expected to leave the music stream's volume at 7.
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		ShadowActivity device = shadowOf(activity);
		Intent check = device.getNextStartedActivityForResult().intent;
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		// No engine exists until the voice-data check is answered; a PASS creates one whose init
		// listener is the activity itself.
		assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
		device.receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		assertEquals(activity, tts().getOnInitListener());

		// Turning the device shuts the engine down; a tap before the new check answers says nothing.
		ShadowTextToSpeech engine = tts();
		// Recreating the activity shuts the old engine down; the tap that follows asserts nothing
		// and only has to run without throwing before the new check is answered.
		activity = controller.recreate().get();
		assertTrue(engine.isShutdown());
		click(activity, R.id.alphabet);
		cell(activity, 0).tv.performClick();
	}

	@Test
	public void speechSetUpErrors() {
		MainActivityFree activity = Robolectric.buildActivity(MainActivityFree.class).setup().get();
		ShadowActivity device = shadowOf(activity);
		device.receiveResult(device.getNextStartedActivityForResult().intent,
				TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
		// A FAIL answer starts the install-data activity and creates no engine.
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, device.getNextStartedActivity().getAction());
		assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

		// Registering France before start lets the engine choose French; the expected language is
		// Locale.FRENCH, not Locale.FRANCE.
		ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
		activity = StartApp.start();
		assertEquals(Locale.FRENCH, tts().getCurrentLanguage());
		activity.onInit(TextToSpeech.ERROR);
		assertEquals("Sorry! Text To Speech failed...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gridsSpeakAndHighlightTheTappedCell() {
		MainActivityFree activity = StartApp.start();
		click(activity, R.id.alphabet);
		assertEquals(26, grid(activity).getAdapter().getCount());
		// Position 22 is W: it is spoken as "double v", becomes toHighlight and gets a green
		// background.
		cell(activity, 22).tv.performClick();
		assertEquals("double v", tts().getLastSpokenText());
		assertEquals(22, MainActivity.toHighlight);
		assertEquals(Color.GREEN, ((ColorDrawable) cell(activity, 22).getBackground()).getColor());
		assertEquals("W", cell(activity, 22).tv.getText().toString());

		click(activity, R.id.home);
		click(activity, R.id.numbers);
		assertEquals(9, grid(activity).getAdapter().getCount());

		click(activity, R.id.home);
		click(activity, R.id.color);
		cell(activity, 3).tv.performClick();
		assertEquals("vert", tts().getLastSpokenText());
		assertEquals(Color.parseColor("#57D53B"), ((ColorDrawable) cell(activity, 3).tv.getBackground()).getColor());

		click(activity, R.id.home);
		click(activity, R.id.images);
		cell(activity, 1).tv.performClick();
		assertEquals("avion", tts().getLastSpokenText());
		assertEquals(R.drawable.airplane_icon, shadowOf(cell(activity, 1).tv.getBackground()).getCreatedFromResId());
	}

	@Test
	public void listenReadsItemsInTurnUntilStopped() throws InterruptedException {
		MainActivityFree activity = StartApp.start();
		click(activity, R.id.alphabet);
		// The clock starts before listen, so toHighlight reaching 1 no sooner than 900 ms later
		// shows a delay of at least that much between the first and second items.
		long started = System.currentTimeMillis();
		click(activity, R.id.listen);
		assertEquals("Arreter", button(activity, R.id.listen));
		await(() -> MainActivity.toHighlight == 1);
		assertTrue(System.currentTimeMillis() - started >= 900);
		click(activity, R.id.listen);
		assertEquals("Ecouter", button(activity, R.id.listen));
		assertEquals(-1, MainActivity.toHighlight);
		// Waiting 1.5 s after stopping and then finding only A and B spoken shows that nothing
		// more is read once listen is pressed again.
		Thread.sleep(1500);
		assertEquals(Arrays.asList("A", "B"), tts().getSpokenTextList());
	}

	@Test
	public void playRoundsWinLoseAndStop() throws InterruptedException {
		MainActivityFree activity = StartApp.start();
		click(activity, R.id.images);
		click(activity, R.id.play);
		assertEquals("Arreter", button(activity, R.id.play));

		// Pressing the asked item wins: Bravo, one more win, the fairy shows then hides.
		int asked = askedPosition();
		cell(activity, asked).tv.performClick();
		await(() -> "1".equals(button(activity, R.id.nbwin)));
		assertEquals(ALPHABETVAR.OKLETTER + " " + MainActivity.imagesResult[asked], tts().getLastSpokenText());
		Dialog fairy = ShadowDialog.getLatestDialog();
		assertTrue(fairy.isShowing());
		await(() -> !fairy.isShowing());

		// Pressing another item loses and names it.
		await(() -> tts().getLastSpokenText().startsWith(ALPHABETVAR.MESSAGEPLAY));
		// Adding one modulo 5 always gives a different position from the asked one, so this press
		// loses; for example, asked 4 gives 0.
		int other = (askedPosition() + 1) % 5;
		cell(activity, other).tv.performClick();
		await(() -> tts().getLastSpokenText().startsWith(ALPHABETVAR.BADLETTER));
		assertEquals(ALPHABETVAR.BADLETTER + " " + MainActivity.imagesResult[other], tts().getLastSpokenText());

		// Pressing nothing loses; play's second click ends the rounds.
		await(() -> tts().getLastSpokenText().startsWith(ALPHABETVAR.MESSAGEPLAY));
		click(activity, R.id.play);
		assertEquals("Jouer", button(activity, R.id.play));
		// When play is stopped during a round, the engine's last words are "Perdu" followed by two
		// spaces; the two-second wait then shows nothing more is spoken after it.
		await(() -> "Perdu  ".equals(tts().getLastSpokenText()));
		Thread.sleep(2000);
		assertEquals("Perdu  ", tts().getLastSpokenText());
	}

	private static int askedPosition() {
		// Drops the MESSAGEPLAY prefix and trims, then finds the name in objectsViewResult; a name
		// not in the array gives -1.
		String asked = tts().getLastSpokenText().substring(ALPHABETVAR.MESSAGEPLAY.length()).trim();
		return Arrays.asList(MainActivity.objectsViewResult).indexOf(asked);
	}

	@Test
	public void winCountSpeaksTheWinsAndThePrompt() {
		MainActivityFree activity = StartApp.start();
		click(activity, R.id.numbers);
		click(activity, R.id.nbwin);
		// Runs of whitespace are collapsed because only the words of the spoken text are compared.
		assertEquals("Tu as 0 Victoires Appuies sur le boutton jouer pour commencer.",
				tts().getLastSpokenText().replaceAll("\\s+", " "));
	}

	@Test
	public void homeButtonBringsBackTheHomeScreen() {
		MainActivityFree activity = StartApp.start();
		click(activity, R.id.alphabet);
		cell(activity, 0).tv.performClick();
		click(activity, R.id.home);
		assertNotNull(activity.findViewById(R.id.alphabet));
		// Home removes the grid and resets toHighlight to -1, even though a cell was tapped just
		// before.
		assertNull(grid(activity));
		assertEquals(-1, MainActivity.toHighlight);
	}

	@Test
	public void freeEditionShowsTheFullEditionLinkAfterItsTime() throws InterruptedException {
		MainActivityFree activity = StartApp.start();
		assertNull(activity.findViewById(R.id.comlink));
		// Sleeps a second past BLOCKERTIME so BlockerThread has switched screens, then idles the
		// main looper for any work posted to it.
		Thread.sleep(CONFIG.BLOCKERTIME + 1000);
		shadowOf(Looper.getMainLooper()).idle();
		click(activity, R.id.comlink);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The link view opens the full edition's page through a market URI.
		assertEquals("market://details?id=com.briveren.learningchildren", market.getDataString());
	}

	@Test
	public void speakerAndSpeakListenerUseTheSharedEngine() {
		StartApp.start();
		Speaker.say("bonjour");
		assertEquals("bonjour", tts().getLastSpokenText());
		// The listener is called with a null view and speaks its fixed message through the same
		// engine Speaker uses.
		new SpeakOnClickListener().onClick(null);
		assertEquals("mon message", tts().getLastSpokenText());
	}

	@Test
	public void setBorderGivesARedOutline() {
		TextView view = new TextView(StartApp.start());
		HelperUI.setBorder(view);
		Paint paint = ((ShapeDrawable) view.getBackground()).getPaint();
		assertEquals(Color.RED, paint.getColor());
		assertEquals(Paint.Style.STROKE, paint.getStyle());
		// HelperUI.setBorder gives the view a ShapeDrawable background drawn as a red stroke 20
		// pixels wide.
		assertEquals(20f, paint.getStrokeWidth(), 0f);
	}

	@Test
	public void optionsMenuInflates() {
		MainActivityFree activity = StartApp.start();
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}
}

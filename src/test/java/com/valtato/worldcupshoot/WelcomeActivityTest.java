/*
 * Drives WelcomeActivity under Robolectric and checks what it does: loading the saved progress
 * into the static fields of WelActivity, opening the level screen, the options dialog and the
 * store, and handling the back key. The helpers launch the activity through its whole lifecycle.
 * After each click they idle the main looper, so any work the click posts runs before the
 * assertions read the result.
 */
package com.valtato.worldcupshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	/**
	 * Tests write values here before a launch and read them back after a save, so this is the
	 * store the activity loads its progress from.
	 */
	private static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GameDataLinkDream", Context.MODE_PRIVATE);
	}

	/**
	 * setup() runs create, start and resume and makes the activity visible, so the saved progress
	 * is already loaded when this returns.
	 */
	private static WelcomeActivity launch() {
		return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
	}

	private static void click(WelcomeActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sends the back key straight to onKeyDown, asserts that it was consumed, and returns the most
	 * recently shown dialog.
	 */
	private static AlertDialog pressBack(WelcomeActivity activity) {
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Clicks a dialog button chosen by its DialogInterface constant, then idles so the button's
	 * listener has taken effect.
	 */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchLoadsSavedProgressAndShowsHome() {
		// Only musicbgflag is set false and effectflag is left unsaved, so the playEffectSound
		// assertion checks what a missing effect flag loads as.
		saved().edit().putBoolean("musicbgflag", false).putInt("difficulty", 2).putInt("bestlevel", 5)
				.putInt("totalscore", 300).putInt("levelscore1", 120).putInt("starnum1", 2).commit();
		WelcomeActivity activity = launch();
		assertFalse(WelActivity.playBgSound);
		assertTrue(WelActivity.playEffectSound);
		assertEquals(2, WelActivity.bestdifficulty);
		assertEquals(5, WelActivity.bestLevel);
		assertEquals(300, WelActivity.totalscore);
		assertEquals(120, WelActivity.LevelScore[1]);
		assertEquals(2, WelActivity.StarNum[1]);
		// Scores are joined with commas from level 1 on, so level 1's 120 and level 2's unsaved 0
		// lead the string.
		assertTrue(WelActivity.levelscoresend.startsWith("120,0,"));
		assertTrue(WelActivity.starnumsend.startsWith("2,0,"));
		// Each of the 30 levels has a one-digit star count followed by a comma, which gives 30 × 2
		// = 60 characters, ending in a trailing comma.
		assertEquals(2 * (WelActivity.LevelScore.length - 1), WelActivity.starnumsend.length());
		assertNull(activity.getActionBar());
		assertEquals("Play", ((Button) activity.findViewById(R.id.star_play)).getText().toString());
		assertEquals("Rate", ((Button) activity.findViewById(R.id.help)).getText().toString());
	}

	@Test
	public void playOpensLevelScreenWithSavedScores() {
		// Seeding level 2 rather than level 1 checks that each array index is shown under the
		// matching level number.
		saved().edit().putInt("levelscore2", 120).putInt("starnum2", 3).commit();
		WelcomeActivity activity = launch();
		click(activity, R.id.star_play);
		// The intent is only recorded, not run, so the level screen is built from it by hand.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), next.getComponent().getClassName());
		Activity levels = Robolectric.buildActivity(LevelActivity.class, next).setup().get();
		String text = ((TextView) levels.findViewById(R.id.level_list)).getText().toString();
		// Level 1 was never saved, so its line reads 0 points and 0 stars.
		assertTrue(text.startsWith("Level 1: 0 points, 0 stars\nLevel 2: 120 points, 3 stars\n"));
	}

	@Test
	public void optionsShowAndSaveTheFlags() {
		saved().edit().putBoolean("musicbgflag", false).commit();
		WelcomeActivity activity = launch();
		click(activity, R.id.config);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		CheckBox music = dialog.findViewById(R.id.setting_bgmusic_checkbox);
		CheckBox effect = dialog.findViewById(R.id.setting_click_checkbox);
		assertFalse(music.isChecked());
		assertTrue(effect.isChecked());
		// Both flags are saved as soon as each box toggles, before the positive button is pressed.
		music.performClick();
		effect.performClick();
		assertTrue(saved().getBoolean("musicbgflag", false));
		assertFalse(saved().getBoolean("effectflag", true));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		// A fresh launch loads the saved flags into the static fields again, which shows that the
		// toggles were stored.
		launch();
		assertTrue(WelActivity.playBgSound);
		assertFalse(WelActivity.playEffectSound);
	}

	@Test
	public void rateOpensStoreInNewTask() {
		WelcomeActivity activity = launch();
		click(activity, R.id.help);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.valtato.worldcupshoot", store.getDataString());
		// Masking with the flag checks that it is set, whatever other flags the intent carries.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void backShowsVoteDialogOnceThenQuitDialog() {
		WelcomeActivity activity = launch();
		AlertDialog vote = pressBack(activity);
		// The first back press stores "yes" under "first" in the default preferences, which is
		// what stops the vote dialog from appearing again.
		assertEquals("yes", PreferenceManager.getDefaultSharedPreferences(activity).getString("first", ""));
		press(vote, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("market://details?id=com.valtato.worldcupshoot",
				shadowOf(activity).getNextStartedActivity().getDataString());
		AlertDialog quit = pressBack(activity);
		// With "first" now set, the second back press shows the quit dialog instead.
		assertEquals(activity.getString(R.string.sure_quit), shadowOf(quit).getMessage().toString());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		press(quit, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void savedProgressIsLoadedOnNextLaunch() {
		WelcomeActivity activity = launch();
		// Some savers are static and some are instance methods; the next launch reads back
		// everything both kinds wrote.
		WelcomeActivity.saveBestLevel(7);
		WelcomeActivity.saveDifficulty(3);
		WelcomeActivity.saveEffectFlag(false);
		WelcomeActivity.saveMusibgFlag(false);
		WelcomeActivity.saveStarNum(4, 2);
		activity.saveLevelScore(4, 90);
		activity.saveTotalScore(500);
		activity.saveFistStartFlag(false);
		activity.saveFlag(true);
		WelcomeActivity next = launch();
		assertEquals(7, WelActivity.bestLevel);
		assertEquals(3, WelActivity.bestdifficulty);
		assertFalse(WelActivity.playEffectSound);
		assertFalse(WelActivity.playBgSound);
		assertEquals(2, WelActivity.StarNum[4]);
		assertEquals(90, WelActivity.LevelScore[4]);
		assertEquals(500, WelActivity.totalscore);
		assertFalse(next.getFistStartFlag());
		assertTrue(next.getFlag());
	}

	@Test
	public void withoutStoreRateToastsAndQuitMoreCloses() {
		// Setting "first" beforehand skips the vote dialog, so the first back press brings up the
		// quit dialog.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("first", "yes").commit();
		WelcomeActivity activity = launch();
		// checkActivities(true) makes starting an activity with no handler throw, which acts as a
		// device without a store app.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(activity, R.id.help);
		assertEquals(activity.getString(R.string.toast_no_market_app), ShadowToast.getTextOfLatestToast());
		AlertDialog quit = pressBack(activity);
		// The neutral button closes the quit dialog without finishing the activity.
		press(quit, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(quit.isShowing());
		assertFalse(activity.isFinishing());
	}
}

/*
 * Drives TicTacToeActivity under Robolectric by clicking board cells and reading back what they
 * show. A game starts either from a hand-built GameConfig through start or from the intent that
 * WelcomeActivity fires. mark turns a cell's image into the resource id it was made from, or 0
 * when the cell is blank, so it compares directly with GameConfig's skin ids. result gives the
 * latest alert's message, or null when no alert has shown.
 */
package com.garvebex.games.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TicTacToeActivityTest {

	private static final int X = GameConfig.SYMBOL_CROSS;
	private static final int O = GameConfig.SYMBOL_DOT;

	@Before
	public void loadSounds() {
		// As WelcomeActivity does before any game starts.
		SoundManager.initSounds(RuntimeEnvironment.getApplication());
		SoundManager.loadSounds();
	}

	private TicTacToeActivity start(GameConfig gc) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicTacToeActivity.class)
				.putExtra(GameConfig.CONFIG, gc);
		return Robolectric.buildActivity(TicTacToeActivity.class, intent).setup().get();
	}

	/**
	 * Reading cells by child index relies on onCreate adding the nine buttons in order 0 to 8.
	 */
	private ImageButton cell(Activity game, int i) {
		return (ImageButton) ((ViewGroup) game.findViewById(R.id.board)).getChildAt(i);
	}

	private void tap(Activity game, int... cells) {
		for (int i : cells) {
			cell(game, i).performClick();
		}
	}

	private int mark(Activity game, int i) {
		Drawable drawable = cell(game, i).getDrawable();
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	private CharSequence result() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage();
	}

	@Test
	public void twoPlayersFromWelcomeScreenPlayToAWin() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.StartHumanButton).performClick();
		Intent intent = shadowOf(welcome).getNextStartedActivity();
		Activity game = Robolectric.buildActivity(TicTacToeActivity.class, intent).setup().get();
		GameConfig gc = (GameConfig) intent.getSerializableExtra(GameConfig.CONFIG);

		// In the welcome screen's config dot moves first, as the next assertion shows: dot takes 0
		// and 1, cross takes 3 and 4, and 2 completes dot's top row.
		tap(game, 0, 3, 1, 4);
		assertEquals(gc.getSkinDot(), mark(game, 0));
		assertEquals(gc.getSkinCross(), mark(game, 3));
		tap(game, 2);
		assertEquals("Dot wins!", result());
		// Once the result has shown, a tap leaves the cell blank.
		tap(game, 8);
		assertEquals(0, mark(game, 8));
		WelcomeActivityTest.click(ShadowAlertDialog.getLatestAlertDialog(),
				DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void fullBoardWithoutLineIsADraw() {
		Activity game = start(new GameConfig(0, GameConfig.MODE_HUMAN, X, GameConfig.SOUND_OFF));
		// Cross ends on 0, 2, 3, 7 and dot on 1, 4, 5, 6, so neither has a line. The tap on 8 then
		// fills the board without one.
		tap(game, 0, 1, 2, 4, 3, 5, 7, 6);
		assertNull(result());
		tap(game, 8);
		assertEquals("Draw!", result());
	}

	@Test
	public void tapOnTakenCellChangesNothing() {
		GameConfig gc = new GameConfig(0, GameConfig.MODE_HUMAN, X, GameConfig.SOUND_OFF);
		Activity game = start(gc);
		// The repeated tap on 4 is ignored and turn stays with dot, so 0 gets dot's mark.
		tap(game, 4, 4, 0);
		assertEquals(gc.getSkinCross(), mark(game, 4));
		assertEquals(gc.getSkinDot(), mark(game, 0));
	}

	@Test
	public void computerTakesFreeCellBlocksAndPrefersItsOwnWin() {
		GameConfig gc = new GameConfig(0, GameConfig.MODE_COMPUTER, X, GameConfig.SOUND_OFF);
		Activity game = start(gc);
		// First, no line holds two, so the computer takes the first free cell, 1. Cross on 8 pairs
		// with 0 on a diagonal, so it blocks at 4. Cross on 2 threatens 2,5,8, but dot's 1 and 4
		// pair on the middle column, so it wins at 7 and 5 stays empty.
		tap(game, 0);
		assertEquals(gc.getSkinDot(), mark(game, 1));
		tap(game, 8);
		assertEquals(gc.getSkinDot(), mark(game, 4));
		tap(game, 2);
		assertEquals(gc.getSkinDot(), mark(game, 7));
		assertEquals(0, mark(game, 5));
		assertEquals("Dot wins!", result());
	}

	@Test
	public void boardUsesTheSkin() {
		GameConfig gc = new GameConfig(2, GameConfig.MODE_HUMAN, X, GameConfig.SOUND_OFF);
		Activity game = start(gc);
		tap(game, 0, 1);
		assertEquals(R.drawable.ninja_cross, mark(game, 0));
		assertEquals(R.drawable.ninja_dot, mark(game, 1));
		assertEquals(R.drawable.ninja_button,
				shadowOf(cell(game, 2).getBackground()).getCreatedFromResId());
		assertEquals(game.getColor(R.color.brightGreen),
				((ColorDrawable) game.findViewById(R.id.game_layout).getBackground()).getColor());
	}

	@Test
	public void moveSoundPlaysOnlyWithSoundOn() {
		// Both games use the pool built in @Before, so the sound-off check must run before the
		// sound-on game plays.
		SoundPool pool = ReflectionHelpers.getStaticField(SoundManager.class, "mSoundPool");
		tap(start(new GameConfig(0, GameConfig.MODE_HUMAN, X, GameConfig.SOUND_OFF)), 0);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.move));
		tap(start(new GameConfig(0, GameConfig.MODE_HUMAN, X, GameConfig.SOUND_ON)), 0);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.move));
	}
}

/*
 * Plays the picture puzzle reached from main menu button 1. choice() writes progress into the
 * BEAT_SCORE prefs before a fresh host boots, so only won pictures are listed. frames(host, g)
 * waits on the puzzle's own static gamestate (2 choice, 3 puzzle, 4 swap animation), not on
 * s_GameState. The board is the static pbt: pbt[k] is the piece in slot k, and the puzzle is won
 * when every pbt[k] equals k. Some tests write pbt directly to set up a position.
 */
package com.xz.zc_x;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The picture puzzle (main menu button 1, state 12): the choice of pictures, a puzzle, the hint, the pause. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("BEAT_SCORE", 0);
	}

	/** A returning player who won the first `won` classic levels (ten a series) and has `hints` hints opens the puzzle's choice. */
	private static GameHost choice(int won, int hints) {
		// Won picture i is stored as series i / 10, level i % 10, with that level's CL flag set.
		// For i = 13 the keys are PTcx13l0 = 1, PTcx13l1 = 3 and CLxl1lt3 = 1.
		SharedPreferences.Editor e = prefs().edit().putInt("pts", won).putInt("TS", hints);
		for (int i = 0; i < won; i++) {
			e.putInt("PTcx" + i + "l0", i / 10).putInt("PTcx" + i + "l1", i % 10).putInt("CLxl" + i / 10 + "lt" + i % 10, 1);
		}
		e.commit();
		GameHost host = new GameHost().toMenu(false);
		// (198, 354) is the menu's puzzle button.
		host.tap(198, 354).until(12, 100);
		return frames(host, 2);
	}

	/** Runs frames until the puzzle's inner state is the one given. */
	private static GameHost frames(GameHost host, int gamestate) {
		// Gives up after 100 frames, and the assert then reports the gamestate actually reached.
		for (int i = 0; i < 100 && GameView_new.gamestate != gamestate; i++) {
			host.frames(1);
		}
		assertEquals(gamestate, GameView_new.gamestate);
		return host;
	}

	/** The choice, then a tap on the first picture: the puzzle, shuffled. */
	private static GameHost puzzle(int hints) {
		// (210, 70) is the first picture on the choice page.
		return frames(choice(1, hints).tap(210, 70), 3);
	}

	/** A tap on the piece in slot k (8 x 6 pieces of 80 x 80 from the top left). */
	private static void piece(GameHost host, int k) {
		// Slot 20 is column 4, row 2, tapped at (360, 200).
		host.tap(k % 8 * 80 + 40, k / 8 * 80 + 40);
	}

	@Test
	public void choiceTurnsPagesOfTwentyAndListsBySeries() {
		GameHost host = choice(21, 3);
		GameView_new v = host.view;
		assertEquals(12, GameView_new.s_GameState);
		// With 21 won and 20 to a page there are two pages. A leftward drag moves yejs one 800 px
		// screen along, and no drag goes past the last page.
		assertEquals(2, v.yeshu);
		host.drag(600, 240, 300, 240).frames(25);
		assertEquals(1, v.ye);
		assertEquals(800, v.yejs);
		host.drag(600, 240, 300, 240).frames(25);
		assertEquals("no page past the last", 1, v.ye);
		// (70, 350) lists by series and resets to page 0; (70, 210) returns to the full list.
		host.tap(70, 350).frames(1);
		assertEquals(1, v.pt_fenlei);
		assertEquals(0, v.ye);
		assertEquals("series 0: ten, the last index 9", 9, v.pt_xl_n[0][0]);
		assertEquals(0, v.pt_xl_n[2][0]);
		assertEquals("series 3 has none", 0, v.pt_xl_n[3][1]);
		host.tap(70, 210);
		assertEquals(0, v.pt_fenlei);
		host.tap(50, 50).until(3, 100);
		assertEquals("the back key returns to the menu", 3, GameView_new.s_GameState);
		host.tap(198, 354).until(12, 100);
		// In the series list, page 1 is series 1, and its second picture is won picture 11, saved
		// as {1, 1}.
		frames(host, 2).tap(70, 350).drag(600, 240, 300, 240).frames(25);
		host.tap(330, 70);
		assertEquals("the second picture of series 1", 11, v.ptshu);
		frames(host, 3);
		assertArrayEquals(new int[] {1, 1}, GameView_new.PTc[v.ptshu]);
	}

	@Test
	public void choiceWithNoneWonSaysSoAndOpensNothing() {
		GameHost host = choice(0, 3);
		Bitmap none = GameView_new.bmpwenzi[11];
		// The none-won text is centred in a 650 px span from x 150 and drawn at y 320, so its
		// middle pixel must show on screen there.
		int x = (650 - none.getWidth()) / 2 + 150 + none.getWidth() / 2, y = 320 + none.getHeight() / 2;
		assertEquals(none.getPixel(none.getWidth() / 2, none.getHeight() / 2), host.screen.getPixel(x, y));
		host.tap(210, 70).drag(600, 240, 300, 240).frames(25).tap(210, 70).frames(5);
		assertEquals(2, GameView_new.gamestate);
		host.tap(70, 350).tap(210, 70).frames(5);
		assertEquals("an empty series opens no picture", 2, GameView_new.gamestate);
	}

	@Test
	public void puzzleSolvedByTapsWinsAndGoesBackToTheChoice() {
		GameHost host = puzzle(3);
		int[] pbt = GameView_new.pbt;
		// Selection order: slots before i are already right, so the piece i is found at some j >
		// i. Tapping i then j swaps them through the animation (4) back to 3; jh[0] at -1 means no
		// piece is chosen.
		for (int i = 0; i < 48; i++) {
			if (pbt[i] != i) {
				int j = i;
				while (pbt[j] != i) {
					j++;
				}
				int other = pbt[i];
				piece(host, i);
				piece(host, j);
				assertEquals("the swap animates", 4, GameView_new.gamestate);
				frames(host, 3);
				assertEquals(i, pbt[i]);
				assertEquals(other, pbt[j]);
				assertEquals(-1, host.view.jh[0]);
			}
		}
		host.frames(1);
		assertTrue(host.view.PTwin);
		// Taps the win screen until it leaves state 3, at most 60 times, and then the choice
		// clears PTwin.
		for (int i = 0; i < 60 && GameView_new.gamestate == 3; i++) {
			host.tap(320, 240);
		}
		frames(host, 2);
		assertFalse(host.view.PTwin);
	}

	@Test
	public void hintShowsWherePiecesBelongThenOpensThePurchase() {
		GameHost host = puzzle(1);
		GameView_new v = host.view;
		// (720, 200) spends a hint and saves the count at once. ts points at the first slot out of
		// place.
		host.tap(720, 200).frames(1);
		assertEquals(0, GameView_new.TS);
		assertEquals("the count is saved", 0, prefs().getInt("TS", -1));
		assertTrue(v.PT_tsy);
		int first = 0;
		while (GameView_new.pbt[first] == first) {
			first++;
		}
		assertEquals("the first piece out of place", first, v.ts);
		piece(host, 0);
		assertFalse("a piece tapped ends the hint", v.PT_tsy);
		// With no hints left the button opens purchase GM 4, and its left-button answer adds
		// nothing.
		host.tap(720, 200).frames(1);
		assertTrue(GameView_new.isGM);
		assertEquals(4, v.GM);
		host.tap(226, 331).frames(1);
		assertFalse("the billing stand-in answers unpaid", GameView_new.isGM);
		assertEquals(0, GameView_new.TS);
		// smsOK with the buyTS code and feetime is the paid answer; it adds two hints and saves
		// them.
		v.send.smsOK("buyTS" + v.send.feetime);
		assertEquals("a paid answer gives two", 2, GameView_new.TS);
		assertEquals(2, prefs().getInt("TS", -1));
		host.tap(720, 200).frames(1);
		assertEquals(1, GameView_new.TS);
	}

	@Test
	public void pauseOpensTheMenuAndResumeReturnsToThePuzzle() {
		GameHost host = puzzle(3);
		// (720, 400) pauses; while paused a piece tap chooses nothing, and after resuming at (60,
		// 103) the same tap chooses slot 20.
		host.tap(720, 400).frames(2);
		assertTrue(host.view.zanting);
		piece(host, 20);
		assertEquals("paused, a piece is not taken", -1, host.view.jh[0]);
		host.tap(60, 103).frames(1);
		assertFalse(host.view.zanting);
		assertEquals(3, GameView_new.gamestate);
		piece(host, 20);
		assertEquals(20, host.view.jh[0]);
	}

	@Test
	public void shuffleIsAPermutationOfTheFortyEight() {
		int[] all = new int[48];
		for (int i = 0; i < 48; i++) {
			all[i] = i;
		}
		boolean moved = false;
		for (int n = 0; n < 20; n++) {
			// Sorting each shuffle must give 0 to 47, so every piece appears once; across 20
			// shuffles at least one must differ from the solved order.
			GameView_new.PTsuijishu(0, 47, 48);
			int[] p = GameView_new.pbt.clone();
			moved |= !Arrays.equals(all, p);
			Arrays.sort(p);
			assertArrayEquals(all, p);
		}
		assertTrue(moved);
	}

	@Test
	public void aSwapExchangesTwoPiecesAndOnlyAllInPlaceWins() {
		GameHost host = puzzle(3);
		GameView_new v = host.view;
		int[] pbt = GameView_new.pbt;
		// Solved except slots 5 and 9, which hold each other's piece.
		for (int i = 0; i < 48; i++) {
			pbt[i] = i;
		}
		pbt[5] = 9;
		pbt[9] = 5;
		host.frames(1);
		assertFalse("one swap short is no win", v.PTwin);
		piece(host, 5);
		// A second tap on the chosen piece keeps it chosen and starts no swap.
		piece(host, 5);
		assertEquals("the same piece twice stays chosen", 5, v.jh[0]);
		assertEquals(3, GameView_new.gamestate);
		piece(host, 9);
		assertNotEquals(5, pbt[5]);
		// One more frame after the animation lets the win check run.
		frames(host, 3).frames(1);
		assertEquals(5, pbt[5]);
		assertEquals(9, pbt[9]);
		assertTrue(v.PTwin);
	}
}

/*
 * Plays find-the-differences through GameHost taps and frame steps, and checks GameView_new's
 * static and instance fields after each step. The @Before method gives each test a fresh host on
 * the mode screen. round() takes a mode, series and level to a running round, and tapSpot, find
 * and miss turn a difference's picture coordinates into screen taps. Most checks read statics, so
 * the GameHost constructor resetting them is what keeps tests apart. A test that builds a new host
 * must reassign v and tap through to state 9 again before round(), because round reads v's hit
 * boxes.
 */
package com.xz.zc_x;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Find the differences, played as a user plays it: the main menu's Play button opens the mode
 * screen (state 9), a mode the series carousel (10), a series the level grid (11), a level the
 * loading (21) and the round (4).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindDifferencesTest {
	/**
	 * Replaced whenever a test builds a new host; v has to be taken from it again afterwards.
	 */
	GameHost host;
	GameView_new v;

	/** A new user (GameHost starts the statics afresh) on the mode screen, sound on. */
	@Before
	public void boot() {
		host = new GameHost().toMenu(true);
		v = host.view;
		// until stops after 60 frames without failing, so a state that is never reached only shows
		// up in a later assert.
		host.tap(330, 300).until(9, 60);
	}

	/**
	 * Static, so it reports whichever view last set the state.
	 */
	static int state() {
		return GameView_new.s_GameState;
	}

	/** Taps mode m; for all but the arcade, drags to the series given, taps it and level cell n. */
	void round(int mode, int series, int n) {
		// The tap lands 20 px right of and below the point stored in moshif for that mode.
		host.tap(v.moshif[mode][0] + 20, v.moshif[mode][1] + 20);
		// Mode 3, the arcade, goes straight from the mode screen to loading, with no series or
		// level choice.
		if (mode != 3) {
			host.until(10, 5);
			// Each right-to-left drag moves the carousel one series on, and 40 frames let the
			// slide finish.
			for (int i = 0; i < series; i++) {
				host.drag(600, 240, 200, 240).frames(40);
			}
			// Level cells sit five to a row, 125 px apart from x 120 and 85 px apart from y 220;
			// level 7 is column 2, row 1, tapped at (370, 305).
			host.tap(400, 240).until(11, 5).tap(120 + 125 * (n % 5), 220 + 85 * (n / 5));
		}
		// Loading may take up to 200 frames. In-game state 1 is the playing state that misses and
		// finds start from.
		host.until(4, 200);
		assertEquals(4, state());
		assertEquals(1, GameView_new.s_inGameState);
	}

	/** Taps the middle of the 50 px patch at (px, py) on the left picture (side 0) or the right (1). */
	void tapSpot(int px, int py, int side) {
		// Picture x is scaled by 0.93 and shifted 33, and the right picture adds 400 picture px
		// plus 10 screen px; y is scaled by 1.17 and shifted 74. Example: (120, 100) on side 0
		// gives (144.6, 191).
		host.tap((px + 400 * side) * 0.93f + 33 + 10 * side, py * 1.17f + 74);
	}

	/** Finds the round's difference i on the given side: the tap and the tick animation. */
	void find(Integer[][] data, int i, int side) {
		// bug[i] picks the data row of the round's i-th difference; columns 0 and 1 are its
		// picture coordinates, and column 3 becomes 1 once it is found.
		Integer[] d = data[GameView_new.bug[i]];
		tapSpot(d[0], d[1], side);
		host.frames(5);
	}

	void miss() {
		// (120, 100) on the left picture is expected to miss every difference; the tests assert
		// in-game state 3 after it.
		tapSpot(120, 100, 0);
	}

	@Test
	public void classicWonWithoutActivationAsksForItAndTheUnpaidAnswerReturnsToTheMenu() {
		// (40, 180) is the classic mode button, which sets YorN to 1. The drags check that the
		// carousel moves one series each way.
		host.tap(40, 180).until(10, 5);
		assertEquals(1, v.YorN);
		host.drag(600, 240, 200, 240).frames(40);
		assertEquals(1, v.XL);
		host.drag(200, 240, 600, 240).frames(40);
		assertEquals(0, v.XL);
		host.tap(400, 240).until(11, 5);
		// Level 2 is locked, so the tap leaves the grid in state 11. Level 1 at (120, 220) opens
		// with levent 0.
		host.tap(245, 220).frames(2); // level 2: locked
		assertEquals(11, state());
		host.tap(120, 220).until(4, 200);
		assertEquals(0, v.levent);

		int time = v.timett;
		miss();
		assertEquals(3, GameView_new.s_inGameState);
		// A miss costs at least 50 of timett and paints a red mark. The mark is checked 15 px up
		// and left of the tap, at (111 + 33 - 15, 117 + 74 - 15) = (129, 176).
		assertTrue(v.timett <= time - 50);
		assertEquals(Color.RED, host.screen.getPixel(120 * 93 / 100 + 33 - 15, 100 * 117 / 100 + 74 - 15));
		// Sixteen frames play the miss mark out, and the round returns to state 1.
		host.frames(16);
		assertEquals(1, GameView_new.s_inGameState);

		// Finds alternate between pictures: a difference counts on either side, and each one sets
		// its row's flag and raises YESshu.
		find(v.Ylevendata, 0, 0);
		assertEquals(1, (int) v.Ylevendata[GameView_new.bug[0]][3]);
		assertEquals(1, v.YESshu);
		find(v.Ylevendata, 1, 1);
		find(v.Ylevendata, 2, 0);
		assertEquals(GameView_new.win, GameView_new.s_inGameState);
		// Without activation, the first tap on the win screen opens the activation dialog (GM 6),
		// and the second tap answers it at the left button. The unpaid answer returns to the menu
		// with no level unlocked.
		host.frames(2).tap(226, 331).frames(5); // where the dialog's Buy will stand
		assertTrue(GameView_new.isGM);
		assertEquals(6, v.GM);
		host.tap(226, 331).until(3, 40);
		assertEquals(3, state());
		assertEquals(0, v.levent);
		assertFalse(GameView_new.isJiHuo);
		assertEquals(0, GameView_new.jzlevent[1][0]);
	}

	@Test
	public void timeRunningOutEndsInTheOverBoxAndTheMenu() {
		round(0, 0, 0);
		// With timett at 65 the clock runs out within five frames.
		v.timett = 65;
		host.frames(5);
		assertEquals(GameView_new.over, GameView_new.s_inGameState);
		host.frames(2).tap(400, 240).until(3, 40);
		assertEquals(3, state());
	}

	@Test
	public void withActivationTheNextLevelOpensAndTheProgressIsSavedAndReadBack() {
		// Activation lets the next level open after a win instead of the activation dialog.
		GameView_new.isJiHuo = true;
		round(0, 1, 0);
		// Clock first, then magnifier; the magnifier marks difference 0 as found, so the loop only
		// finds differences 1 and 2.
		host.tap(27, 455).tap(622, 455).frames(5);
		for (int i = 1; i < 3; i++) {
			find(v.Ylevendata, i, i % 2);
		}
		// After the win a tap loads the next level, so the round restarts with levent 1 and the
		// progress is stored.
		host.frames(2).tap(400, 240).until(4, 200);
		assertEquals(1, v.levent);
		assertEquals(1, GameView_new.jzlevent[1][1]);
		assertEquals(1, GameView_new.CL[1][0]);

		// The constructor resets the statics, so these values can only come from what was saved:
		// both items down to 2, the unlocked level, CL, and puzzle picture 0 as series 1, level 0.
		host = new GameHost().toMenu(true); // the next start reads back what was saved
		assertEquals(2, GameView_new.shizhong);
		assertEquals(2, GameView_new.fangdajing);
		assertEquals(1, GameView_new.jzlevent[1][1]);
		assertEquals(1, GameView_new.CL[1][0]);
		assertEquals(1, GameView_new.pts);
		assertArrayEquals(new int[] { 1, 0 }, GameView_new.PTc[0]);
		v = host.view;
		host.tap(330, 300).until(9, 60);
		// The second level cell, tapped at (245, 220), is now open.
		round(0, 1, 1);
		assertEquals(1, v.levent);
	}

	@Test
	public void theTenthLevelWonEndsInTheAllClearBox() {
		GameView_new.isJiHuo = true;
		// jzlevent[1][0] at 9 opens cell 9, tapped at (620, 305). Winning it gives the all-clear
		// box, which returns to the carousel with levent back at 0.
		GameView_new.jzlevent[1][0] = 9;
		round(0, 0, 9);
		for (int i = 0; i < 3; i++) {
			find(v.Ylevendata, i, 0);
		}
		assertEquals(GameView_new.tongguan, GameView_new.s_inGameState);
		host.frames(2).tap(400, 240).until(10, 40);
		assertEquals(10, state());
		assertEquals(0, v.levent);
	}

	@Test
	public void mirrorShowsTheLeftPictureMirroredAndCountsFindsOnEitherSide() {
		round(2, 0, 0);
		assertEquals(0, v.YorN);
		// Every seventh column of row 110 is compared: left pixel px must equal right pixel 399 -
		// px across the 400 px width.
		for (int px = 0; px < 400; px += 7) {
			assertEquals(v.Ybmpleven[7].getPixel(px, 110), v.Nbmpleven[7].getPixel(399 - px, 110));
		}
		// Finds on the right picture use Nlevendata, the mirrored coordinates.
		find(v.Ylevendata, 0, 0);
		find(v.Nlevendata, 1, 1);
		find(v.Nlevendata, 2, 1);
		assertEquals(3, v.YESshu);
		assertEquals(GameView_new.win, GameView_new.s_inGameState);
	}

	/** A difference under 40 px gets a wider touch area; the ones after it keep their own size. */
	@Test
	public void aNarrowDifferenceWidensOnlyItsOwnTouchArea() {
		// An untouched area is 50 picture px scaled by 0.93, which is 46.5.
		float w = 50 * 0.93f;
		Bitmap narrow = Bitmap.createBitmap(20, 20, Bitmap.Config.RGB_565);
		round(2, 0, 0);
		v.Ybmpleven[0] = narrow;
		// JDF rebuilds the touch areas from the pictures; the 20 px one widens to 20 × 0.93 + 20 =
		// 38.6, and the others stay at 46.5.
		v.JDF();
		assertEquals(20 * 0.93f + 20, v.Ybug[0].getW(), 0.01f);
		assertEquals(w, v.Ybug[1].getW(), 0.01f);
		assertEquals(w, v.Ybug1[1].getW(), 0.01f);
		// Load step 10 builds the Nbug areas for the mirrored picture.
		GameView_new.s_loadstep = 10; // the mirrored picture's touch areas
		v.loadIngame();
		assertEquals(w, v.Nbug[1].getW(), 0.01f);

		host = new GameHost().toMenu(true);
		v = host.view;
		host.tap(330, 300).until(9, 60);
		GameView_new.isJiHuo = true;
		// The arcade keeps three picture buffers, each built by its own JJF method, and each is
		// checked with a narrow first picture.
		round(3, 0, 0);
		Bitmap[][] buffers = { v.Ybmpleven0, v.Ybmpleven1, v.Ybmpleven2 };
		Runnable[] builders = { v::JJF0, v::JJF1, v::JJF2 };
		for (int b = 0; b < 3; b++) {
			buffers[b][0] = narrow;
			builders[b].run();
			assertEquals("buffer " + b, w, v.Ybug[1].getW(), 0.01f);
			assertEquals("buffer " + b, w, v.Ybug1[1].getW(), 0.01f);
		}
	}

	@Test
	public void aThreeDigitItemCountKeepsTheGapBeforeItsLastDigit() {
		GameView_new.shizhong = 111;
		round(0, 0, 0);
		Bitmap b = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
		// The canvas starts transparent (0). With digit width w, ink must fall at w + 7 and 2w +
		// 12 and none at 2w + 7; for w = 10 that is 17, 32 and the gap at 27.
		v.daojushu(new Canvas(b), 0, 0, GameView_new.shizhong);
		int w = v.bmpdaojusz[1].getWidth(), h = v.bmpdaojusz[1].getHeight();
		assertNotEquals("second digit", 0, b.getPixel(w + 7, h / 2));
		assertEquals("gap", 0, b.getPixel(2 * w + 7, h / 2));
		assertNotEquals("last digit", 0, b.getPixel(2 * w + 12, h / 2));
	}

	/** The arcade's pick can fall on a bought series whose files are gone. */
	@Test
	public void arcadeOnABoughtSeriesWithItsFilesMissingOpensTheFileMissingBox() {
		GameView_new.isJiHuo = true;
		GameView_new.XLshu = 6;
		GameView_new.updatabuy = new int[][] { { 9, 1, 0 }, { 0, 0, 0 } };
		v.levent = 0;
		v.YorN = 3;
		v.XL = 5;
		// Entering loading (21) directly, as the arcade pick does, with series 5 chosen. With no
		// files on disk this raises the file-missing box (11), whose right button at (574, 331)
		// returns to the menu.
		v.setGameState(21);
		host.frames(5);
		assertTrue(GameView_new.isUpdata);
		assertEquals("file missing", 11, v.updatastate);
		host.tap(574, 331).until(3, 60);
		assertEquals(3, state());
	}

	@Test
	public void lockedModesPlayASoundAndStayUntilActivated() {
		// Without activation, modes 1, 3 and 4 stay on the mode screen and play the dian sound.
		// The played list is cleared each pass, so each check sees only its own tap.
		for (int mode : new int[] { 1, 3, 4 }) {
			shadowOf(GameSound.game_soundPool).clearPlayed();
			host.tap(v.moshif[mode][0] + 20, v.moshif[mode][1] + 20).frames(2);
			assertEquals(9, state());
			assertTrue(shadowOf(GameSound.game_soundPool).wasResourcePlayed(R.raw.dian));
		}
	}

	@Test
	public void errorLimitedEndsOnTheThirdMiss() {
		GameView_new.isJiHuo = true;
		// Mode 1 sets YorN to 2. Each miss raises cuowushu, and 16 frames let its mark end.
		round(1, 0, 0);
		assertEquals(2, v.YorN);
		for (int i = 1; i <= 3; i++) {
			assertEquals(1, GameView_new.s_inGameState);
			miss();
			host.frames(16);
			assertEquals(i, v.cuowushu);
		}
		assertEquals(GameView_new.over, GameView_new.s_inGameState);
		// After 60 frames the game is still in state 4, showing the over box until a tap.
		host.frames(60);
		assertEquals(4, state());
		host.tap(400, 240).until(3, 40);
		assertEquals(3, state());
	}

	@Test
	public void arcadeSlidesInTheNextPictureAfterEachFindToTheTenth() {
		GameView_new.isJiHuo = true;
		round(3, 0, 0);
		assertEquals(3, v.YorN);
		for (int n = 0; n < 10; n++) {
			assertEquals(n, v.levent);
			// The picture data cycles through the three buffers by n % 3, finds alternate sides,
			// and 12 frames let the next picture slide in.
			find(new Integer[][][] { v.Ylevendata0, v.Ylevendata1, v.Ylevendata2 }[n % 3], 0, n % 2);
			host.frames(12);
		}
		assertEquals(GameView_new.tongguan, GameView_new.s_inGameState);
		// After ten pictures the all-clear box returns to the mode screen, not to the carousel.
		host.frames(2).tap(400, 240).until(9, 40);
		assertEquals(9, state());
	}

	@Test
	public void theClockStopsTimeAndTheMagnifierRevealsADifference() {
		round(0, 0, 0);
		// The clock drops from 3 to 2 and holds timett for the first 60 frames; in the next 60 the
		// time runs again.
		host.tap(27, 455);
		assertEquals(2, GameView_new.shizhong);
		int time = v.timett;
		host.frames(60);
		assertEquals(time, v.timett);
		host.frames(60);
		assertTrue(v.timett < time);

		// The magnifier drops from 3 to 2 and counts a difference at once; its row is flagged five
		// frames later.
		host.tap(622, 455);
		assertEquals(2, GameView_new.fangdajing);
		assertEquals(1, v.YESshu);
		host.frames(5);
		assertEquals(1, (int) v.Ylevendata[GameView_new.bug[0]][3]);
	}

	@Test
	public void anItemWithNoneLeftOpensItsPurchaseWhichTheBillingAnswersUnpaid() {
		GameView_new.shizhong = 0;
		GameView_new.fangdajing = 0;
		round(0, 0, 0);
		// Each row is an item's x, y and the GM code of its purchase dialog; (226, 331) gives the
		// unpaid answer, which changes neither count nor YESshu.
		int[][] items = { { 27, 455, 3 }, { 622, 455, 2 } };
		for (int[] item : items) {
			host.tap(item[0], item[1]);
			assertTrue(GameView_new.isGM);
			assertEquals(item[2], v.GM);
			host.tap(226, 331);
			assertFalse(GameView_new.isGM);
		}
		assertEquals(0, GameView_new.shizhong);
		assertEquals(0, GameView_new.fangdajing);
		assertEquals(0, v.YESshu);
	}

	@Test
	public void thePauseMenuResumesTogglesSoundAndMusicAndGoesBackToTheMenu() {
		round(0, 0, 0);
		// (500, 20) pauses. (60, 183) and (60, 263) turn sound and music off from on, and timett
		// does not move while paused.
		host.tap(500, 20);
		assertTrue(v.zanting);
		int time = v.timett;
		host.tap(60, 183).tap(60, 263).frames(20);
		assertFalse(v.Yxiao);
		assertFalse(GameView_new.Yyue);
		assertEquals(time, v.timett);
		// (60, 103) resumes, and (60, 343) in a new pause returns to the menu.
		host.tap(60, 103);
		assertFalse(v.zanting);
		host.tap(500, 20).tap(60, 343).until(3, 40);
		assertEquals(3, state());
	}

	@Test
	public void thePauseMenuOpensTheShopOrExits() {
		round(0, 0, 0);
		// The pause menu's shop at (690, 400) opens state 13. The exit path needs a new host and
		// round, and (60, 423) finishes the activity.
		host.tap(500, 20).tap(690, 400);
		assertEquals(13, state());
		host = new GameHost().toMenu(true);
		v = host.view;
		host.tap(330, 300).until(9, 60);
		round(0, 0, 0);
		host.tap(500, 20).tap(60, 423);
		assertTrue(host.activity.isFinishing());
	}
}

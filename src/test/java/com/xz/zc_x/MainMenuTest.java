/*
 * Checks the boot and the main menu through GameHost. The boot goes from the logo (0) to the sound
 * choice (1), loading (20) and the menu (3). From the menu it checks the sound and music toggles,
 * about (7) and help (6) with their back key, the more-games view intent, exit, and saved values
 * read back at start. Each test builds its own host, whose constructor resets the statics.
 */
package com.xz.zc_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start, and the main menu's own jobs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {
	/** The centre of main menu button i's hit box (menuf). */
	private static GameHost pressMenuButton(GameHost host, int i) {
		// menuf[i] holds x, y, width and height; {100, 200, 80, 40} would be tapped at (140, 220).
		// The 15 frames let the next screen come up.
		int[] f = host.view.menuf[i];
		return host.tap(f[0] + f[2] / 2, f[1] + f[3] / 2).frames(15);
	}

	@Test
	public void startShowsLogoThenSoundChoiceThenLoadingThenMenu() {
		GameHost host = new GameHost();
		// The 800dp × 480dp landscape mdpi qualifiers give these pixel sizes, which the tap
		// coordinates assume.
		assertEquals(800, ZCActivity.screen_WW);
		assertEquals(480, ZCActivity.screen_HH);
		host.frames(5);
		assertEquals(0, GameView_new.s_GameState);
		host.until(1, 200);
		assertEquals("the sound choice follows the logo", 1, GameView_new.s_GameState);
		// The left soft key at (50, 430) turns both music (Yyue) and sound (Yxiao) on and starts
		// loading.
		host.frames(1).tap(50, 430);
		assertEquals("loading", 20, GameView_new.s_GameState);
		assertTrue(GameView_new.Yyue);
		assertTrue(host.view.Yxiao);
		host.until(3, 100);
		assertEquals(3, GameView_new.s_GameState);
	}

	@Test
	public void rightSoftKeyStartsWithSoundAndMusicOff() {
		GameHost host = new GameHost().toMenu(false);
		assertEquals(3, GameView_new.s_GameState);
		assertFalse(GameView_new.Yyue);
		assertFalse(host.view.Yxiao);
	}

	@Test
	public void musicAndSoundTogglesFlip() {
		GameHost host = new GameHost().toMenu(false);
		// (650, 30) toggles music and (740, 30) toggles sound; tapping both twice returns them to
		// off and stays on the menu.
		host.tap(650, 30);
		assertTrue("music on", GameView_new.Yyue);
		host.tap(740, 30);
		assertTrue("sound on", host.view.Yxiao);
		host.tap(650, 30).tap(740, 30);
		assertFalse(GameView_new.Yyue);
		assertFalse(host.view.Yxiao);
		assertEquals(3, GameView_new.s_GameState);
	}

	@Test
	public void aboutAndHelpOpenAndBackReturns() {
		GameHost host = new GameHost().toMenu(false);
		pressMenuButton(host, 0);
		assertEquals("about", 7, GameView_new.s_GameState);
		// (50, 430) is the back key on both the about and help screens.
		host.tap(50, 430).frames(2);
		assertEquals(3, GameView_new.s_GameState);
		pressMenuButton(host, 4);
		assertEquals("help", 6, GameView_new.s_GameState);
		host.tap(50, 430).frames(2);
		assertEquals(3, GameView_new.s_GameState);
	}

	@Test
	public void moreGamesStartsTheBrowser() {
		GameHost host = new GameHost().toMenu(false);
		pressMenuButton(host, 3);
		// Robolectric records the started intent rather than opening a browser.
		Intent started = shadowOf(host.activity).getNextStartedActivity();
		assertNotNull(started);
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://wapgame.189.cn", started.getDataString());
	}

	@Test
	public void exitEndsTheActivity() {
		GameHost host = new GameHost().toMenu(false);
		pressMenuButton(host, 5);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void savedProgressIsReadBackAtStart() {
		SharedPreferences sp = RuntimeEnvironment.getApplication()
				.getSharedPreferences("BEAT_SCORE", Context.MODE_PRIVATE);
		// Keys encode array indices: jzleventx1l2 is jzlevent[1][2] and PTcx0l1 is PTc[0][1]. The
		// activity reads them while the host is built. isJiHuo has no key here and stays false.
		sp.edit().putInt("fangdajing", 7).putInt("shizhong", 5).putInt("TS", 9)
				.putInt("jzleventx1l2", 4).putInt("pts", 1).putInt("PTcx0l0", 2).putInt("PTcx0l1", 6)
				.commit();
		new GameHost();
		assertEquals(7, GameView_new.fangdajing);
		assertEquals(5, GameView_new.shizhong);
		assertEquals(9, GameView_new.TS);
		assertEquals(4, GameView_new.jzlevent[1][2]);
		assertEquals(1, GameView_new.pts);
		assertEquals(6, GameView_new.PTc[0][1]);
		assertFalse(GameView_new.isJiHuo);
	}
}

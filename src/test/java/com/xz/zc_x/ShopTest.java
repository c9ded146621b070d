/*
 * Tests the shop (state 13): the item purchases, and the more-series path that talks HTTP to a
 * local DataServer serving stubs/data. setUp empties the data folder and starts the server on a
 * free port; proxyTo routes the game's HTTP there. A paid answer is made by calling v.send.smsOK
 * with a product code and feetime, while the left dialog button alone answers unpaid.
 * v.updatastate names the update box shown; values checked include 0 network prompt, 3 checking, 4
 * done, 1 preview, 6 downloading, 7 downloaded, 11 file missing.
 */
package com.xz.zc_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;
import com.xz.dataserver.DataServer;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The shop, its purchases, and more series from the data server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
	/**
	 * Paths are built by appending to DB, so it must end in a separator.
	 */
	private static final String DB = GAMECONST.DATABASE_PATH;
	private HttpServer server;
	private GameHost host;
	private GameView_new v;

	@Before
	public void setUp() throws Exception {
		// Leftover zcurl.xml or series files from an earlier test would change what the update and
		// the loading find.
		new UrlZipSd().deleteFile(new File(DB));
		// Port 0 lets the system choose a free port, read back below.
		server = DataServer.start(0, new File("stubs/data"));
		proxyTo(server.getAddress().getPort());
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private static void proxyTo(int port) {
		// The JVM's standard HTTP proxy properties send the game's URL requests to the local
		// server, whatever host the URLs name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(port));
	}

	private static SharedPreferences saved() {
		// Reads through the static activity, so a host must have been built first.
		return ZCActivity.activity.getSharedPreferences("BEAT_SCORE", 0);
	}

	/** Boots to the main menu and taps its shop button (MenuF[8] at 10,10). */
	private void toShop() {
		host = new GameHost().toMenu(false);
		v = host.view;
		// (40, 40) opens the shop from the menu and is also the shop's back button.
		host.tap(40, 40).frames(2);
		assertEquals(13, GameView_new.s_GameState);
	}

	/** The dialogs' left (gm_yes) and right (gm_no) buttons. */
	private void yes() {
		host.tap(226, 331).frames(1);
	}

	private void no() {
		host.tap(574, 331).frames(1);
	}

	/** The shop's series thumbnail i, after an update. */
	private void thumbnail(int i) {
		// Three per row, 120 px apart from x 279 and 103 px apart from y 300; thumbnail 4 is
		// tapped at (399, 403).
		host.tap(279 + 120 * (i % 3), 300 + 103 * (i / 3)).frames(8);
	}

	/** Activated: "more series", the network prompt confirmed, checking, then its answer. */
	private void update() {
		GameView_new.isJiHuo = true;
		// (345, 283) is more series. Confirming the prompt starts the check, and eight frames let
		// the server's answer arrive.
		host.tap(345, 283);
		assertEquals("network prompt", 0, v.updatastate);
		yes();
		assertEquals("checking", 3, v.updatastate);
		host.frames(8);
	}

	/** After an update: thumbnail i's preview, its buy button, confirmed (unpaid), then paid by the test. */
	private void buySeries(int i) {
		thumbnail(i);
		assertEquals("preview", 1, v.updatastate);
		// The preview's buy button at (90, 434) opens purchase GM 7.
		host.tap(90, 434);
		assertEquals(7, v.GM);
		yes();
		assertFalse("unpaid: the dialog closes", GameView_new.isGM);
		assertEquals(0, GameView_new.buyshu);
		// The paid answer starts the download, and eight frames let it finish.
		v.send.smsOK(v.send.buyXL + v.send.feetime);
		assertEquals("downloading", 6, v.updatastate);
		host.frames(8);
	}

	@Test
	public void shopOpensFromMenuAndPauseMenuAndBackReturns() {
		toShop();
		// Back leads to wherever the shop was opened from: the menu here, the round when opened
		// from the pause menu.
		host.tap(40, 40).frames(2);
		assertEquals("back to the menu", 3, GameView_new.s_GameState);
		host.tap(330, 300).until(9, 60);
		host.tap(40, 180).until(10, 5).tap(400, 240).until(11, 5).tap(160, 240).until(4, 200);
		assertEquals("a round", 4, GameView_new.s_GameState);
		host.tap(500, 20).tap(690, 400).frames(2);
		assertEquals("the pause menu's shop", 13, GameView_new.s_GameState);
		host.tap(40, 40).frames(2);
		assertEquals("back to the round", 4, GameView_new.s_GameState);
	}

	@Test
	public void purchaseButtonsOpenTheirDialogUnpaidAddsNothingPaidAddsAndSaves() {
		toShop();
		// Each row is x, y and the dialog's GM code: 5 the package, 3 clocks, 2 magnifiers; the
		// second tap on each button tries the right button, which also closes.
		int[][] buttons = { { 288, 90, 5 }, { 276, 198, 3 }, { 402, 198, 2 } };
		for (int[] b : buttons) {
			host.tap(b[0], b[1]).frames(1);
			assertTrue(GameView_new.isGM);
			assertEquals(b[2], v.GM);
			yes();
			assertFalse("unpaid closes the dialog", GameView_new.isGM);
			assertEquals(3, GameView_new.fangdajing);
			assertEquals(3, GameView_new.shizhong);
			host.tap(b[0], b[1]).frames(1);
			no();
			assertFalse("closed", GameView_new.isGM);
			assertEquals(13, GameView_new.s_GameState);
		}
		host.tap(288, 90).frames(1);
		yes();
		// The paid package adds two of each, 3 to 5, and saves both.
		v.send.smsOK(v.send.buyPackage + v.send.feetime);
		assertFalse(GameView_new.isGM);
		assertEquals(5, GameView_new.fangdajing);
		assertEquals(5, GameView_new.shizhong);
		assertEquals(5, saved().getInt("fangdajing", 0));
		assertEquals(5, saved().getInt("shizhong", 0));
	}

	@Test
	public void moreSeriesNeedsActivationAndNetworkThenListsTheSeriesAndShowsAPreview() {
		toShop();
		// Without activation the button shows box 8, and the right button closes it.
		host.tap(345, 283);
		assertTrue(GameView_new.isUpdata);
		assertEquals("not activated", 8, v.updatastate);
		no();
		assertFalse(GameView_new.isUpdata);

		GameView_new.isJiHuo = true;
		ConnectivityManager cm = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// With no active network the confirmed prompt shows box 2; the saved info is put back
		// afterwards.
		shadowOf(cm).setActiveNetworkInfo(null);
		host.tap(345, 283);
		yes();
		assertEquals("no network", 2, v.updatastate);
		no();
		assertFalse(GameView_new.isUpdata);

		shadowOf(cm).setActiveNetworkInfo(net);
		update();
		assertEquals("done", 4, v.updatastate);
		// The update writes the list and the thumbnails under the data folder; the stub data has
		// six series.
		assertTrue(new File(DB + "zcurl.xml").isFile());
		assertTrue(new File(DB + "xls/xls5.png").isFile());
		assertEquals(6, v.breviaryshu);
		assertNotNull(v.breviary[5]);
		no();
		assertFalse(GameView_new.isUpdata);

		// Vertical drags turn the shop's pages, up for the next and down for the previous.
		host.drag(400, 400, 400, 100).frames(12);
		assertEquals("a drag up turns the page", 1, v.mallpage);
		host.drag(400, 100, 400, 400).frames(12);
		assertEquals(0, v.mallpage);

		thumbnail(0);
		assertEquals("preview", 1, v.updatastate);
		assertEquals(400, v.bmplevenbreviary.getWidth());
		host.tap(90, 434);
		assertTrue(GameView_new.isGM);
		yes();
		assertFalse("unpaid", GameView_new.isGM);
		assertEquals(0, GameView_new.buyshu);
		// (710, 434) closes the preview and the update box.
		host.tap(710, 434);
		assertFalse(GameView_new.isUpdata);
		assertEquals(13, GameView_new.s_GameState);
	}

	@Test
	public void paidSeriesDownloadsAndPlaysAndAMissingFileIsFetchedAgain() {
		toShop();
		update();
		no();
		buySeries(0);
		assertEquals("downloaded", 7, v.updatastate);
		// Buying raises XLshu to 6, saves it, and unpacks series 5 under leven5. Its thumbnail
		// then shows box 12.
		assertEquals(6, GameView_new.XLshu);
		assertEquals(6, saved().getInt("XLshu", 0));
		assertTrue(new File(DB + "leven5/9/diff_image9.xml").isFile());
		no();
		thumbnail(0);
		assertEquals("already bought", 12, v.updatastate);
		no();

		host.tap(40, 40).frames(2).tap(330, 300).until(9, 60);
		host.tap(40, 180).until(10, 5);
		// Five drags reach series 5 on the carousel, whose picture is now loaded.
		for (int i = 0; i < 5; i++) {
			host.drag(600, 240, 300, 240).frames(30);
		}
		assertEquals(5, v.XL);
		assertNotNull("the series' picture", v.bmpXL[5]);
		host.tap(400, 240).until(11, 5);
		// With level 0's background deleted, loading shows box 11; the left button fetches the
		// file again and the round then starts.
		assertTrue(new File(DB + "leven5/0/bg0.jpg").delete());
		host.tap(160, 240).frames(3);
		assertEquals(21, GameView_new.s_GameState);
		assertEquals("file missing", 11, v.updatastate);
		yes();
		assertEquals(6, v.updatastate);
		host.frames(8);
		assertEquals(7, v.updatastate);
		assertTrue(new File(DB + "leven5/0/bg0.jpg").isFile());
		no();
		host.until(4, 200);
		assertEquals("the round plays from the data folder", 4, GameView_new.s_GameState);
	}

	@Test
	public void failuresTheServerOutOfReachAndADownloadThatFails() throws Exception {
		host = new GameHost().toMenu(false);
		v = host.view;
		GameView_new.isJiHuo = true;
		// The socket is closed when the try ends, so its port is expected to refuse the
		// connection.
		try (ServerSocket closed = new ServerSocket(0)) {
			proxyTo(closed.getLocalPort());
		}
		host.tap(40, 40);
		// Once activated, the menu's shop button first asks about the network; a failed check
		// shows box 5 and keeps the menu. Retrying with the server back shows 4 and then the shop.
		assertEquals("activated, the menu's shop button asks first", 0, v.updatastate);
		yes();
		host.frames(8);
		assertEquals("update failed", 5, v.updatastate);
		no();
		assertFalse(GameView_new.isUpdata);
		assertEquals(3, GameView_new.s_GameState);
		proxyTo(server.getAddress().getPort());
		host.tap(40, 40);
		yes();
		host.frames(8);
		assertEquals("tried again", 4, v.updatastate);
		no();
		assertEquals(13, GameView_new.s_GameState);
		// Series 1 has no zip on the server, so the download ends in box 9.
		buySeries(1);
		assertEquals("the server has no such zip", 9, v.updatastate);
		no();
		assertFalse(GameView_new.isUpdata);
		assertFalse(v.usd.fail);
		// bitmapUrl gives null when no connection is made and sets usd.fail.
		assertNull("no connection to be had", v.usd.bitmapUrl("no url"));
		assertTrue(v.usd.fail);
	}

	@Test
	public void rulesPageCountPurchaseAnswersIfBuyAndTheSavedSeries() throws Exception {
		host = new GameHost().toMenu(false);
		v = host.view;
		// Each pair is a series count written to zcurl.xml and the page count urlXML must derive
		// from it.
		int[][] pages = { { 5, 0 }, { 6, 1 }, { 20, 1 }, { 21, 2 } };
		new File(DB).mkdirs();
		for (int[] p : pages) {
			try (FileWriter w = new FileWriter(DB + "zcurl.xml")) {
				w.write("<items>");
				for (int i = 0; i < p[0]; i++) {
					w.write("<item sign=\"" + i + "\" url=\"u" + i + ".zip\" breviary=\"b" + i + ".jpg\"/>");
				}
				w.write("</items>");
			}
			v.urlXML();
			assertEquals(p[0] + " series", p[1], v.mallpageshu);
		}
		// urlstr[i][0] is the item's url attribute appended to a fixed base address.
		assertEquals("http://downloads.example/FindDifferent/u3.zip", v.urlstr[3][0]);

		// type: magnifiers, clocks, hints added when paid
		int[][] answers = { { 2, 2, 0, 0 }, { 3, 0, 2, 0 }, { 4, 0, 0, 2 }, { 5, 2, 2, 0 } };
		// Each row is a purchase type and what a paid answer adds in magnifiers, clocks and hints.
		// The unpaid call must change nothing.
		for (int[] a : answers) {
			int f = GameView_new.fangdajing, s = GameView_new.shizhong, t = GameView_new.TS;
			v.buyJudgment(a[0], false);
			assertEquals(f, GameView_new.fangdajing);
			assertEquals(s, GameView_new.shizhong);
			assertEquals(t, GameView_new.TS);
			v.buyJudgment(a[0], true);
			assertEquals(f + a[1], saved().getInt("fangdajing", 0));
			assertEquals(s + a[2], saved().getInt("shizhong", 0));
			assertEquals(t + a[3], saved().getInt("TS", 0));
		}
		// An unpaid activation answer leaves isJiHuo false and sends the game to state 20.
		v.GM = 6;
		v.buyJudgment(6, false);
		assertFalse(GameView_new.isJiHuo);
		assertEquals("unpaid activation: back to the menu", 20, GameView_new.s_GameState);

		v.seriesnumber = 2;
		// A paid series purchase records seriesnumber's series under type 7 and starts its
		// download (6).
		v.buyJudgment(7, true);
		assertTrue(v.ifBuy(7));
		assertFalse(v.ifBuy(8));
		assertEquals(6, v.updatastate);
		// The statics are cleared so that the new host can only get them from saved data; the
		// saved url is series 2's.
		GameView_new.buyshu = 0;
		GameView_new.updatabuy = null;
		GameView_new.saveurlstr = null;
		v = new GameHost().view;
		assertEquals("read back", 1, GameView_new.buyshu);
		assertEquals(7, GameView_new.updatabuy[0][0]);
		assertEquals("http://downloads.example/FindDifferent/u2.zip", GameView_new.saveurlstr[0][0]);
		assertTrue(v.ifBuy(7));
	}
}

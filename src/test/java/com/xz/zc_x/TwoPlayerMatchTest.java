/*
 * Plays whole mode 4 matches through the real activity and game view, with the test acting as the
 * other device through BluetoothPeer: it feeds that device's packets in and reads back what the
 * game wrote to the socket. startMatch opens a room, joins the peer and hands over to load, which
 * carries the difference order from host to client and swaps LOADFINISH before play. Tests then
 * tap differences through tapDifference and check Ashu, Bshu, winCountA, winCountB and
 * getInGameState. s_GameState, bug and isJiHuo are static on GameView_new, so a test reads and
 * sets them on the class.
 */
package com.xz.zc_x;


import com.xz.Bluetooth.DateUtil;
import com.xz.Bluetooth.StaticGlobalInfo;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.xz.Bluetooth.StaticGlobalInfo.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two-player match (mode 4) through ZCActivity and GameView_new; Robolectric's Bluetooth
 * shadows stand in for the radio and the test plays the other device: it feeds that side's
 * packets in and reads what the game sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TwoPlayerMatchTest {
	/**
	 * Built once per test instance and reused when one test starts a second match, as the
	 * disconnect test does.
	 */
	private GameHost host;
	private ZCActivity activity;
	private GameView_new view;
	private final BluetoothPeer peer = new BluetoothPeer();

	/**
	 * Opens a room as host or client (mode 4 unlocked as a paid activation would), the test's
	 * device joins, the match starts, both load and both start.
	 */
	private void startMatch(boolean isHost) throws Exception {
		// Only the first call boots to the menu; a second call starts from wherever
		// assertBackAtMenu left the game.
		if (host == null) {
			host = new GameHost().toMenu(false);
			activity = host.activity;
			view = host.view;
		}
		GameView_new.isJiHuo = true;
		host.tap(view.MenuF[2]);
		// Lets the game reach state 9, the mode screen, plus one frame, before moshiF[4] is
		// tapped.
		host.until(9, 200).frames(1);
		host.tap(view.moshiF[4]);
		activity.findViewById(isHost ? R.id.createRoom : R.id.addRoom).performClick();
		peer.join(host);
		if (isHost) {
			// A host cannot start until the client is ready, so the peer's PREPAREGAME must arrive
			// and set isPrepare first.
			peer.feed(PREPAREGAME);
			waitFor(StaticGlobalInfo::isPrepare);
			// Drains the SENDPICTURE sent on join, so the next sent() holds only STARTGAME.
			peer.sent();
			activity.findViewById(R.id.startgame).performClick();
			assertArrayEquals(new int[] { STARTGAME }, peer.sent());
		} else {
			activity.findViewById(R.id.startgame).performClick();
			// Drains the PREPAREGAME that the click sent; the host's STARTGAME fed next is what
			// moves the client into fight loading.
			peer.sent();
			peer.feed(STARTGAME);
			waitFor(() -> GameView_new.s_GameState == GAMECONST.GAME_FIGHT_LOADING);
		}
		load(isHost);
	}

	/** A picture loads on both sides: the host's differences go over, then both start. */
	private void load(boolean isHost) throws Exception {
		assertEquals(GAMECONST.GAME_FIGHT_LOADING, GameView_new.s_GameState);
		if (isHost) {
			// The host makes the difference order and sends it as GAMERANDOM followed by the whole
			// bug array, so the packet is one int longer than bug.
			int[] random = next();
			assertEquals(GAMERANDOM, random[0]);
			assertArrayEquals(GameView_new.bug, Arrays.copyOfRange(random, 1, random.length));
		} else {
			// the versus screen plays, then the loading waits for the host's differences
			host.frames(80);
			// With no differences yet, the client stays at load step 0 and sends nothing.
			assertEquals(0, GameView_new.s_loadstep);
			assertEquals(0, peer.sent().length);
			// These seven ints become the client's bug array, as the first test asserts.
			peer.feed(GAMERANDOM, 4, 0, 6, 2, 1, 5, 3);
		}
		// Each side sends LOADFINISH, 1 once its picture is loaded.
		assertArrayEquals(new int[] { LOADFINISH, 1 }, next());
		host.frames(5);
		// Five frames on, this side is still loading because the peer has not reported LOADFINISH.
		assertEquals(GAMECONST.GAME_FIGHT_LOADING, GameView_new.s_GameState);
		peer.feed(LOADFINISH, 1);
		waitFor(() -> GameView_new.s_GameState == GAMECONST.GAME_INGAME);
		host.frames(1);
		// In-game state 1 is normal play, the state the board returns to after each answer.
		assertEquals(1, view.getInGameState());
	}

	/** Taps the i-th difference in play, on the left picture. */
	private void tapDifference(int i) {
		// bug[i] is the Ybug slot of the i-th difference in play, so i is a position in the play
		// order; on the client bug[0] is 4, so tapDifference(0) taps Ybug[4].
		host.tap(view.Ybug[GameView_new.bug[i]]);
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		BluetoothPeer.waitFor(host, done);
	}

	/** Runs frames until the game sends something; returns it. */
	private int[] next() throws Exception {
		// Gives up after 300 frames; sent() may then be empty, and the caller's assertion fails.
		for (int i = 0; i < 300 && shadowOf(peer.socket).getOutputStreamSink().available() == 0; i++) {
			host.frames(1);
		}
		return peer.sent();
	}

	private void assertBackAtMenu() {
		// A null logic shows Bluetooth was torn down before the game is given up to 100 runs to
		// settle on the menu.
		assertNull(activity.logic);
		host.until(3, 100);
		assertEquals(GAMECONST.GAME_MENU, GameView_new.s_GameState);
	}

	@Test
	public void theClientLoadsWithTheHostsDifferencesAndBothStartTogether() throws Exception {
		// Set to -1 so the check below proves the match start wrote a fresh start time.
		StaticGlobalInfo.setStartTime(-1);
		startMatch(false);
		assertArrayEquals(new int[] { 4, 0, 6, 2, 1, 5, 3 }, GameView_new.bug);
		// Adding 3600 before the modulo keeps the gap non-negative if the current time has wrapped
		// below the start time; a gap of 0 or 1 passes.
		assertTrue((DateUtil.getCurrentTime() - StaticGlobalInfo.getStartTime() + 3600) % 3600 <= 1);
		assertEquals(0, view.Ashu + view.Bshu);
	}

	@Test
	public void aFindIsSentAndAnsweredAndAMissOnlyCostsTime() throws Exception {
		startMatch(true);
		tapDifference(0);
		int[] claim = peer.sent();
		// A claim is FINDDIFFERENT, the difference index, then this side's server time for that
		// index.
		assertArrayEquals(new int[] { FINDDIFFERENT, 0 }, Arrays.copyOf(claim, 2));
		assertEquals(3, claim.length);
		assertEquals(claim[2], StaticGlobalInfo.getServerTime(0));
		// the board is held until the other side answers
		assertEquals(76, view.getInGameState());
		tapDifference(1);
		// While the board is held at 76, a second tap sends nothing.
		assertEquals(0, peer.sent().length);
		// The peer's two-int echo confirms the find as this side's.
		peer.feed(FINDDIFFERENT, 0);
		waitFor(() -> view.Ashu == 1);
		host.frames(2);
		assertEquals(1, view.getInGameState());

		// the other side finds the second one: this side marks it as theirs and answers
		peer.feed(FINDDIFFERENT, 1, 7);
		waitFor(() -> view.Bshu == 1);
		// The time 7 from the peer's claim is stored as the client time for difference 1.
		assertEquals(7, StaticGlobalInfo.getClientTime(1));
		assertArrayEquals(new int[] { FINDDIFFERENT, 1 }, peer.sent());
		host.frames(2);
		// A difference already taken neither changes the state nor sends a packet.
		tapDifference(1);
		assertEquals(1, view.getInGameState());
		assertEquals(0, peer.sent().length);

		// a miss: the cross for 40 frames, nothing sent
		host.tap(121, 170);
		// State 3 is the miss cross.
		assertEquals(3, view.getInGameState());
		host.frames(40);
		assertEquals(1, view.getInGameState());
		assertEquals(0, peer.sent().length);
		assertEquals(1, view.Ashu);
	}

	@Test
	public void aDifferenceBothClaimGoesToTheQuickerAndATieToNeither() throws Exception {
		startMatch(true);
		// Equal times are a tie: neither count rises and play resumes at state 1.
		tapDifference(0);
		int time = peer.sent()[2];
		peer.feed(FINDDIFFERENT, 0, time);
		waitFor(() -> view.getInGameState() == 1);
		assertEquals(0, view.Ashu + view.Bshu);

		// The peer's time is one later, so this side wins the difference.
		tapDifference(0);
		time = peer.sent()[2];
		peer.feed(FINDDIFFERENT, 0, time + 1);
		waitFor(() -> view.Ashu == 1);
		host.frames(2);

		tapDifference(1);
		time = peer.sent()[2];
		// The peer's time is one lower, so the peer wins; this side sends no answer because it had
		// already sent its own claim.
		peer.feed(FINDDIFFERENT, 1, time - 1);
		waitFor(() -> view.Bshu == 1);
		assertEquals(0, peer.sent().length);
	}

	/** This side finds three differences, each answered as its own: it wins the picture. */
	private void winPicture() throws Exception {
		for (int i = 0; i < 3; i++) {
			tapDifference(i);
			peer.sent();
			peer.feed(FINDDIFFERENT, i);
			int found = i + 1;
			waitFor(() -> view.Ashu == found);
			// Two frames let the board leave the held state before the next tap.
			host.frames(2);
		}
		assertEquals(GAMECONST.win, view.getInGameState());
		// Winning the picture sends CLOSEGAME once.
		assertArrayEquals(new int[] { CLOSEGAME }, peer.sent());
		// Three frames, then a tap at the centre dismisses the win box.
		host.frames(3).tap(400, 240);
	}

	@Test
	public void threeFindsWinThePictureAndTheHostGoesOnToTheNext() throws Exception {
		startMatch(true);
		winPicture();
		assertEquals(GAMECONST.nextPicture, view.getInGameState());
		assertEquals(1, view.winCountA);
		assertEquals(0, view.winCountB);
		// The host's next-picture button sends NEXTLEVEN and raises levent to 1.
		host.tap(240, 335);
		assertArrayEquals(new int[] { NEXTLEVEN }, peer.sent());
		assertEquals(1, view.levent);
		load(true);
		// The new picture resets Ashu while winCountA carries over.
		assertEquals(0, view.Ashu);
		assertEquals(1, view.winCountA);
	}

	@Test
	public void theClientCountsBothWinsAndTheHostsNoShowsTheScores() throws Exception {
		startMatch(false);
		// a difference both claim: the client's time is the lower
		tapDifference(4);
		int time = peer.sent()[2];
		peer.feed(FINDDIFFERENT, 4, time + 1);
		waitFor(() -> view.Ashu == 1);
		host.frames(2);
		for (int i = 0; i < 3; i++) {
			// The peer claims three differences at time 9 each; the client answers each with the
			// two-int echo.
			peer.feed(FINDDIFFERENT, i, 9);
			int found = i + 1;
			waitFor(() -> view.Bshu == found);
			assertArrayEquals(new int[] { FINDDIFFERENT, i }, peer.sent());
		}
		// Three finds by the other side end this picture in over.
		assertEquals(GAMECONST.over, view.getInGameState());
		peer.feed(CLOSEGAME);
		// The host's CLOSEGAME is what records the first picture's result here: winCountA becomes
		// 1.
		waitFor(() -> view.winCountA == 1);
		host.frames(3).tap(400, 240);
		assertEquals(GAMECONST.waitPlayer, view.getInGameState());

		// Only the host's NEXTLEVEN moves the waiting client to the next load.
		peer.feed(NEXTLEVEN);
		waitFor(() -> GameView_new.s_GameState == GAMECONST.GAME_FIGHT_LOADING);
		assertEquals(1, view.levent);
		load(false);
		winPicture();
		assertEquals(GAMECONST.waitPlayer, view.getInGameState());
		assertEquals(1, view.winCountA);
		assertEquals(1, view.winCountB);

		// INFOSUCCESS from the host leads to infoOver; dismissing it sends EXITGAME and returns to
		// the menu.
		peer.feed(INFOSUCCESS);
		waitFor(() -> view.getInGameState() == GAMECONST.infoOver);
		host.frames(3).tap(400, 240);
		assertArrayEquals(new int[] { EXITGAME }, peer.sent());
		assertBackAtMenu();
	}

	@Test
	public void theBackKeyAsksWhetherToQuit() throws Exception {
		startMatch(true);
		activity.onBackPressed();
		assertEquals(GAMECONST.isDiscon, view.getInGameState());
		// The right-hand button cancels: play resumes and nothing is sent.
		host.tap(550, 335);
		assertEquals(1, view.getInGameState());
		assertEquals(0, peer.sent().length);

		activity.onBackPressed();
		// The left-hand button confirms: EXITGAME is sent and the room closes.
		host.tap(240, 335);
		assertArrayEquals(new int[] { EXITGAME }, peer.sent());
		assertBackAtMenu();
		// Quitting the match returns to the menu without finishing the activity.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void theOtherSideLeavingOrALostLinkShowsTheDisconnectedBox() throws Exception {
		startMatch(false);
		peer.feed(EXITGAME);
		waitFor(() -> view.getInGameState() == GAMECONST.discon);
		host.tap(400, 240);
		assertBackAtMenu();

		// The second match reuses the host built for the first.
		startMatch(true);
		// Closing the input feeder ends the read side of the link, which must bring up the same
		// box as EXITGAME.
		shadowOf(peer.socket).getInputStreamFeeder().close();
		waitFor(() -> view.getInGameState() == GAMECONST.discon);
		host.tap(400, 240);
		assertBackAtMenu();
	}
}

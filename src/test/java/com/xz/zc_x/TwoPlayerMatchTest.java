package com.xz.zc_x;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.view.View;

import com.xz.Bluetooth.DateUtil;
import com.xz.Bluetooth.StaticGlobalInfo;
import com.xz.Bluetooth.StreamUtil;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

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
	private GameHost host;
	private ZCActivity activity;
	private GameView_new view;
	private BluetoothSocket socket;

	@After
	public void tearDown() {
		GameView_new.isJiHuo = false;
	}

	/**
	 * Opens a room as host or client (mode 4 unlocked as a paid activation would), the test's
	 * device joins, the match starts, both load and both start.
	 */
	private void startMatch(boolean isHost) throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice peer = adapter.getRemoteDevice("00:11:22:33:AA:BB");
		shadowOf(adapter).setBondedDevices(Collections.singleton(peer));
		if (host == null) {
			host = new GameHost().toMenu(false);
			activity = host.activity;
			view = host.view;
		}
		GameView_new.isJiHuo = true;
		tapOn(view.MenuF[2]);
		host.until(9, 200).frames(1);
		tapOn(view.moshiF[4]);
		activity.findViewById(isHost ? R.id.createRoom : R.id.addRoom).performClick();
		if (isHost) {
			Object service = ReflectionHelpers.getField(activity.logic, "mChatService");
			BluetoothServerSocket server = ReflectionHelpers.getField(
					ReflectionHelpers.getField(service, "mAcceptThread"), "mmServerSocket");
			socket = shadowOf(server).deviceConnected(peer);
		} else {
			socket = peer.createRfcommSocketToServiceRecord(UUID.randomUUID());
			activity.mListView.getChildAt(0).performClick();
		}
		waitFor(() -> activity.findViewById(R.id.player2image) != null
				&& activity.findViewById(R.id.player2image).getVisibility() == View.VISIBLE);
		if (isHost) {
			feed(PREPAREGAME);
			waitFor(StaticGlobalInfo::isPrepare);
			sent();
			activity.findViewById(R.id.startgame).performClick();
			assertArrayEquals(new int[] { STARTGAME }, sent());
		} else {
			activity.findViewById(R.id.startgame).performClick();
			sent();
			feed(STARTGAME);
			waitFor(() -> GameView_new.s_GameState == GAMECONST.GAME_FIGHT_LOADING);
		}
		load(isHost);
	}

	/** A picture loads on both sides: the host's differences go over, then both start. */
	private void load(boolean isHost) throws Exception {
		assertEquals(GAMECONST.GAME_FIGHT_LOADING, GameView_new.s_GameState);
		if (isHost) {
			int[] random = next();
			assertEquals(GAMERANDOM, random[0]);
			assertArrayEquals(GameView_new.bug, Arrays.copyOfRange(random, 1, random.length));
		} else {
			// the versus screen plays, then the loading waits for the host's differences
			host.frames(80);
			assertEquals(0, GameView_new.s_loadstep);
			assertEquals(0, sent().length);
			feed(GAMERANDOM, 4, 0, 6, 2, 1, 5, 3);
		}
		assertArrayEquals(new int[] { LOADFINISH, 1 }, next());
		host.frames(5);
		assertEquals(GAMECONST.GAME_FIGHT_LOADING, GameView_new.s_GameState);
		feed(LOADFINISH, 1);
		waitFor(() -> GameView_new.s_GameState == GAMECONST.GAME_INGAME);
		host.frames(1);
		assertEquals(1, view.getInGameState());
	}

	private void tapOn(Rectangle r) {
		host.tap(r.getX() + r.getW() / 2, r.getY() + r.getH() / 2);
	}

	/** Taps the i-th difference in play, on the left picture. */
	private void tapDifference(int i) {
		tapOn(view.Ybug[GameView_new.bug[i]]);
	}

	/** Runs frames (the main looper with them) until done, giving the Bluetooth threads time. */
	private void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			if (host.view.getParent() != null) {
				host.frames(1);
			} else {
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		assertTrue(done.getAsBoolean());
	}

	/** The other device sends a packet of 4-byte ints, in one write as Logic does. */
	private void feed(int... ints) throws Exception {
		byte[] b = new byte[ints.length * 4];
		for (int i = 0; i < ints.length; i++) {
			System.arraycopy(StreamUtil.intToByte(ints[i]), 0, b, i * 4, 4);
		}
		OutputStream out = shadowOf(socket).getInputStreamFeeder();
		out.write(b);
		out.flush();
	}

	/** Everything the game has sent since the last call, as 4-byte ints. */
	private int[] sent() throws Exception {
		InputStream in = shadowOf(socket).getOutputStreamSink();
		byte[] b = new byte[in.available()];
		new DataInputStream(in).readFully(b);
		int[] ints = new int[b.length / 4];
		for (int i = 0; i < ints.length; i++) {
			ints[i] = StreamUtil.byteToInt(b, i * 4);
		}
		return ints;
	}

	/** Runs frames until the game sends something; returns it. */
	private int[] next() throws Exception {
		for (int i = 0; i < 300 && shadowOf(socket).getOutputStreamSink().available() == 0; i++) {
			host.frames(1);
		}
		return sent();
	}

	private void assertBackAtMenu() {
		assertNull(activity.logic);
		host.until(3, 100);
		assertEquals(GAMECONST.GAME_MENU, GameView_new.s_GameState);
	}

	@Test
	public void theClientLoadsWithTheHostsDifferencesAndBothStartTogether() throws Exception {
		StaticGlobalInfo.setStartTime(-1);
		startMatch(false);
		assertArrayEquals(new int[] { 4, 0, 6, 2, 1, 5, 3 }, GameView_new.bug);
		assertTrue((DateUtil.getCurrentTime() - StaticGlobalInfo.getStartTime() + 3600) % 3600 <= 1);
		assertEquals(0, view.Ashu + view.Bshu);
	}

	@Test
	public void aFindIsSentAndAnsweredAndAMissOnlyCostsTime() throws Exception {
		startMatch(true);
		tapDifference(0);
		int[] claim = sent();
		assertArrayEquals(new int[] { FINDDIFFERENT, 0 }, Arrays.copyOf(claim, 2));
		assertEquals(3, claim.length);
		assertEquals(claim[2], StaticGlobalInfo.getServerTime(0));
		// the board is held until the other side answers
		assertEquals(76, view.getInGameState());
		tapDifference(1);
		assertEquals(0, sent().length);
		feed(FINDDIFFERENT, 0);
		waitFor(() -> view.Ashu == 1);
		host.frames(2);
		assertEquals(1, view.getInGameState());

		// the other side finds the second one: this side marks it as theirs and answers
		feed(FINDDIFFERENT, 1, 7);
		waitFor(() -> view.Bshu == 1);
		assertEquals(7, StaticGlobalInfo.getClientTime(1));
		assertArrayEquals(new int[] { FINDDIFFERENT, 1 }, sent());
		host.frames(2);
		tapDifference(1);
		assertEquals(1, view.getInGameState());
		assertEquals(0, sent().length);

		// a miss: the cross for 40 frames, nothing sent
		host.tap(121, 170);
		assertEquals(3, view.getInGameState());
		host.frames(40);
		assertEquals(1, view.getInGameState());
		assertEquals(0, sent().length);
		assertEquals(1, view.Ashu);
	}

	@Test
	public void aDifferenceBothClaimGoesToTheQuickerAndATieToNeither() throws Exception {
		startMatch(true);
		tapDifference(0);
		int time = sent()[2];
		feed(FINDDIFFERENT, 0, time);
		waitFor(() -> view.getInGameState() == 1);
		assertEquals(0, view.Ashu + view.Bshu);

		tapDifference(0);
		time = sent()[2];
		feed(FINDDIFFERENT, 0, time + 1);
		waitFor(() -> view.Ashu == 1);
		host.frames(2);

		tapDifference(1);
		time = sent()[2];
		feed(FINDDIFFERENT, 1, time - 1);
		waitFor(() -> view.Bshu == 1);
		assertEquals(0, sent().length);
	}

	/** This side finds three differences, each answered as its own: it wins the picture. */
	private void winPicture() throws Exception {
		for (int i = 0; i < 3; i++) {
			tapDifference(i);
			sent();
			feed(FINDDIFFERENT, i);
			int found = i + 1;
			waitFor(() -> view.Ashu == found);
			host.frames(2);
		}
		assertEquals(GAMECONST.win, view.getInGameState());
		assertArrayEquals(new int[] { CLOSEGAME }, sent());
		host.frames(3).tap(400, 240);
	}

	@Test
	public void threeFindsWinThePictureAndTheHostGoesOnToTheNext() throws Exception {
		startMatch(true);
		winPicture();
		assertEquals(GAMECONST.nextPicture, view.getInGameState());
		assertEquals(1, view.winCountA);
		assertEquals(0, view.winCountB);
		host.tap(240, 335);
		assertArrayEquals(new int[] { NEXTLEVEN }, sent());
		assertEquals(1, view.levent);
		load(true);
		assertEquals(0, view.Ashu);
		assertEquals(1, view.winCountA);
	}

	@Test
	public void theClientCountsBothWinsAndTheHostsNoShowsTheScores() throws Exception {
		startMatch(false);
		// a difference both claim: the client's time is the lower
		tapDifference(4);
		int time = sent()[2];
		feed(FINDDIFFERENT, 4, time + 1);
		waitFor(() -> view.Ashu == 1);
		host.frames(2);
		for (int i = 0; i < 3; i++) {
			feed(FINDDIFFERENT, i, 9);
			int found = i + 1;
			waitFor(() -> view.Bshu == found);
			assertArrayEquals(new int[] { FINDDIFFERENT, i }, sent());
		}
		assertEquals(GAMECONST.over, view.getInGameState());
		feed(CLOSEGAME);
		waitFor(() -> view.winCountA == 1);
		host.frames(3).tap(400, 240);
		assertEquals(GAMECONST.waitPlayer, view.getInGameState());

		feed(NEXTLEVEN);
		waitFor(() -> GameView_new.s_GameState == GAMECONST.GAME_FIGHT_LOADING);
		assertEquals(1, view.levent);
		load(false);
		winPicture();
		assertEquals(GAMECONST.waitPlayer, view.getInGameState());
		assertEquals(1, view.winCountA);
		assertEquals(1, view.winCountB);

		feed(INFOSUCCESS);
		waitFor(() -> view.getInGameState() == GAMECONST.infoOver);
		host.frames(3).tap(400, 240);
		assertArrayEquals(new int[] { EXITGAME }, sent());
		assertBackAtMenu();
	}

	@Test
	public void theBackKeyAsksWhetherToQuit() throws Exception {
		startMatch(true);
		activity.onBackPressed();
		assertEquals(GAMECONST.isDiscon, view.getInGameState());
		host.tap(550, 335);
		assertEquals(1, view.getInGameState());
		assertEquals(0, sent().length);

		activity.onBackPressed();
		host.tap(240, 335);
		assertArrayEquals(new int[] { EXITGAME }, sent());
		assertBackAtMenu();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void theOtherSideLeavingOrALostLinkShowsTheDisconnectedBox() throws Exception {
		startMatch(false);
		feed(EXITGAME);
		waitFor(() -> view.getInGameState() == GAMECONST.discon);
		host.tap(400, 240);
		assertBackAtMenu();

		startMatch(true);
		shadowOf(socket).getInputStreamFeeder().close();
		waitFor(() -> view.getInGameState() == GAMECONST.discon);
		host.tap(400, 240);
		assertBackAtMenu();
	}
}

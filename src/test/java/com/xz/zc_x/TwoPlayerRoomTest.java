/*
 * Covers the room stage of mode 4 before a match: turning Bluetooth on, creating or joining a
 * room, the client's device list, choosing a series, the ready and start handshake, leaving, and
 * the packet layouts Logic writes. Each test reaches the mode screen through toModes and picks a
 * room button through enter; openRoom also joins the BluetoothPeer, whose adapter the tests drive
 * directly. Tests capture activity.logic before a room closes, since the activity clears it, and
 * hand that Logic to assertBackAtMenu.
 */
package com.xz.zc_x;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.xz.Bluetooth.BluetoothService;
import com.xz.Bluetooth.Logic;
import com.xz.Bluetooth.MessageEntity;
import com.xz.Bluetooth.StaticGlobalInfo;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two-player rooms over Bluetooth (mode 4). Robolectric's Bluetooth shadows stand in for the
 * radio; the test plays the other device: it feeds that side's packets in and reads what the
 * game sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TwoPlayerRoomTest {
	private final BluetoothPeer peer = new BluetoothPeer();
	/**
	 * Shares the peer's adapter, so setEnabled and discovery act on the same shadow the peer
	 * connects through.
	 */
	private final BluetoothAdapter adapter = peer.adapter;
	private GameHost host;
	private ZCActivity activity;

	/** Boots to the menu once, unlocks mode 4 as a paid activation would, opens the mode screen. */
	private void toModes() {
		// Built once per test instance; a second openRoom in the same test reuses it.
		if (host == null) {
			host = new GameHost().toMenu(false);
			activity = host.activity;
		}
		GameView_new.isJiHuo = true;
		host.tap(host.view.MenuF[2]);
		// Lets the game reach state 9, the mode screen, plus one frame, before a mode button is
		// tapped.
		host.until(9, 200).frames(1);
	}

	/** Mode 4, then the room choice's button: create room (host) or join room (client). */
	private void enter(int button) {
		toModes();
		host.tap(host.view.moshiF[4]);
		view(button).performClick();
	}

	private void openRoom(boolean isHost) throws Exception {
		enter(isHost ? R.id.createRoom : R.id.addRoom);
		peer.join(host);
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		BluetoothPeer.waitFor(host, done);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private int drawable(int id) {
		// Reads the resource id the ImageView's drawable was made from, so tests can tell button
		// images apart.
		return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
	}

	/** Bluetooth stopped, the game shown again and back at its main menu. */
	private void assertBackAtMenu(Logic logic) {
		assertNull(activity.logic);
		// STATE_NONE on the captured Logic shows the Bluetooth service stopped; a parent shows the
		// game view is back in the layout.
		assertEquals(BluetoothService.STATE_NONE, logic.getstate());
		assertNotNull(host.view.getParent());
		host.until(3, 100);
		// State 3 is the main menu, GAME_MENU in the match tests.
		assertEquals(3, GameView_new.s_GameState);
	}

	@Test
	public void modeFourOpensTheRoomChoiceAfterBluetoothIsOn() {
		toModes();
		host.tap(host.view.moshiF[4]);
		assertNotNull(view(R.id.createRoom));
		view(R.id.home_btn).performClick();
		assertNotNull(host.view.getParent());
		// The home button goes back to the mode screen, state 9, with the game view shown again.
		assertEquals(9, GameView_new.s_GameState);

		shadowOf(adapter).setEnabled(false);
		// With the adapter off, mode 4 does not open the room choice; it asks to enable Bluetooth
		// under REQUEST_ENABLE_BT instead.
		host.tap(host.view.moshiF[4]);
		assertNull(view(R.id.createRoom));
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
		assertEquals(GAMECONST.REQUEST_ENABLE_BT, request.requestCode);
		// A RESULT_OK answer to that request opens the room choice.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertNotNull(view(R.id.addRoom));
	}

	@Test
	public void hostWaitsForAPlayerThenLeaves() throws Exception {
		enter(R.id.createRoom);
		assertTrue(StaticGlobalInfo.isHost());
		assertEquals(StaticGlobalInfo.BLUETOOTH, StaticGlobalInfo.isNetwork());
		assertEquals(BluetoothService.STATE_LISTEN, activity.logic.getstate());
		assertEquals(R.drawable.dengdaijiaru, drawable(R.id.waitGame));
		// Until someone joins, the host shows the waiting image and hides player 2.
		assertEquals(View.INVISIBLE, view(R.id.player2image).getVisibility());

		peer.join(host);
		assertEquals(R.drawable.jiaru, drawable(R.id.waitGame));
		// the client is told the series the host has now
		assertArrayEquals(new int[] { StaticGlobalInfo.SENDPICTURE, 0 }, peer.sent());

		// Captured now because leaving the room sets activity.logic to null.
		Logic logic = activity.logic;
		view(R.id.home).performClick();
		assertArrayEquals(new int[] { StaticGlobalInfo.EXITGAME }, peer.sent());
		assertBackAtMenu(logic);
	}

	@Test
	public void clientPicksTheHostFromTheDeviceList() throws Exception {
		BluetoothDevice other = adapter.getRemoteDevice("00:11:22:33:CC:DD");
		enter(R.id.addRoom);
		assertFalse(StaticGlobalInfo.isHost());
		MyListView list = activity.mListView;
		// The list starts with one entry, the peer's device.
		assertEquals(1, list.getChildCount());
		assertEquals("Peer00:11:22:33:AA:BB", list.getChildAt(0).getTag());

		activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, other));
		// The broadcast reaches the receiver only once the main looper idles; the found device
		// becomes the second entry.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getChildCount());
		shadowOf(activity).clickMenuItem(R.id.scan);
		assertTrue(adapter.isDiscovering());
		shadowOf(activity).clickMenuItem(R.id.discoverable);
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, shadowOf(activity).getNextStartedActivity().getAction());

		peer.join(host);
		// Connecting removes the device list and shows the room.
		assertNull(activity.mListView);
		assertEquals(View.VISIBLE, view(R.id.player1).getVisibility());
		assertEquals(R.drawable.zhunbei, drawable(R.id.startgame));
		// The client cannot choose the series; only the host sends it.
		assertFalse(view(R.id.selectImage).isEnabled());

		// the host's series arrives and shows
		peer.feed(StaticGlobalInfo.SENDPICTURE, 2);
		// XL holds the series shown in the room.
		waitFor(() -> host.view.XL == 2);
		assertNotNull(((ImageView) view(R.id.selectImage)).getDrawable());

		// ready: once
		view(R.id.startgame).performClick();
		// The second click sends nothing more: one PREPAREGAME in all, and the button turns to
		// zhunbei_1.
		view(R.id.startgame).performClick();
		assertArrayEquals(new int[] { StaticGlobalInfo.PREPAREGAME }, peer.sent());
		assertEquals(R.drawable.zhunbei_1, drawable(R.id.startgame));

		// the back key leaves the room as its home button does
		activity.onBackPressed();
		assertArrayEquals(new int[] { StaticGlobalInfo.EXITGAME }, peer.sent());
		assertNull(activity.logic);
		// Leaving the room keeps the activity open.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void hostPicksTheSeriesInTheCarouselOrTheRoomGallery() throws Exception {
		openRoom(true);
		// Drains the SENDPICTURE, 0 sent on join.
		peer.sent();
		view(R.id.selectImage).performClick();
		assertEquals(10, GameView_new.s_GameState);
		// The carousel opens as state 10 with YorN at 4.
		assertEquals(4, host.view.YorN);
		// A leftward drag of 300 moves to the next series and a tap at the centre picks it: XL
		// becomes 1, the room returns and SENDPICTURE, 1 goes out.
		host.frames(2).drag(600, 240, 300, 240).frames(60).tap(400, 240);
		assertEquals(1, host.view.XL);
		assertNotNull(view(R.id.startgame));
		assertArrayEquals(new int[] { StaticGlobalInfo.SENDPICTURE, 1 }, peer.sent());

		assertTrue(view(R.id.selectImage).performLongClick());
		assertEquals(GAMECONST.GAME_CREATEROOM, GameView_new.s_GameState);
		// A new Canvas has a save count of 1, so after one draw 1 means every save made while
		// drawing the gallery was restored.
		Canvas canvas = new Canvas(host.screen);
		host.view.onDraw(canvas);
		assertEquals("the gallery's pictures leave no save open", 1, canvas.getSaveCount());
		// A drag in the gallery returns to the room and resends the chosen series.
		host.frames(2).drag(600, 240, 300, 240);
		assertNotNull(view(R.id.startgame));
		assertArrayEquals(new int[] { StaticGlobalInfo.SENDPICTURE, 1 }, peer.sent());

		// the carousel's back key leaves the room and tells the other side
		Logic logic = activity.logic;
		view(R.id.selectImage).performClick();
		// A tap at the top-left corner is the carousel's back key.
		host.frames(2).tap(50, 50);
		assertArrayEquals(new int[] { StaticGlobalInfo.EXITGAME }, peer.sent());
		assertBackAtMenu(logic);
	}

	@Test
	public void hostStartsOnlyOnceTheClientIsReady() throws Exception {
		openRoom(true);
		peer.sent();
		// Before the client is ready the start button shows kaishi_1 and a click sends nothing.
		assertEquals(R.drawable.kaishi_1, drawable(R.id.startgame));
		view(R.id.startgame).performClick();
		assertEquals(0, peer.sent().length);
		assertFalse(StaticGlobalInfo.isPrepare());

		peer.feed(StaticGlobalInfo.PREPAREGAME);
		waitFor(StaticGlobalInfo::isPrepare);
		// Once isPrepare is set, the button turns to kaishi and a click sends STARTGAME.
		assertEquals(R.drawable.kaishi, drawable(R.id.startgame));
		view(R.id.startgame).performClick();
		assertArrayEquals(new int[] { StaticGlobalInfo.STARTGAME }, peer.sent());
	}

	@Test
	public void theRoomClosesWhenTheOtherSideLeavesOrTheLinkIsLost() throws Exception {
		openRoom(true);
		Logic logic = activity.logic;
		// The peer's EXITGAME closes the room on this side without any click.
		peer.feed(StaticGlobalInfo.EXITGAME);
		waitFor(() -> activity.logic == null);
		assertBackAtMenu(logic);

		openRoom(false);
		logic = activity.logic;
		// As client, a lost link closes the room just as EXITGAME does.
		shadowOf(peer.socket).getInputStreamFeeder().close();
		waitFor(() -> activity.logic == null);
		assertBackAtMenu(logic);
		// sending while not connected only shows a toast
		logic.sendMessage(new MessageEntity());
		assertEquals("没有连接", ShadowToast.getTextOfLatestToast());
	}

	/** Logic.statusMessage: the layout NetStatus selects, each int read back as written. */
	@Test
	public void eachPacketLayoutIsWrittenAndReadBack() throws Exception {
		openRoom(true);
		peer.sent();
		Logic logic = activity.logic;
		// One MessageEntity with every field set is reused; each case's status decides which
		// fields Logic writes.
		MessageEntity m = new MessageEntity();
		m.setPictureDir(3);
		m.setDifferentIndex(6);
		m.setIntervalTime(-70000);
		m.setIsFinish(1);
		m.setRandom(new int[] { 4, 0, 0x01020304 });
		// For example, FINDDIFFERENT as host with next 1 writes 4, the index 6 and the time
		// -70000; with next 2 it writes no time, and with next 0 nothing at all.
		int[][] cases = {
				// status, host?, next, then the ints expected
				{ StaticGlobalInfo.PREPAREGAME, 0, 0, 2 },
				{ StaticGlobalInfo.PREPAREGAME, 1, 0 },
				{ StaticGlobalInfo.ADDGAME, 1, 0, 1, 3 },
				{ StaticGlobalInfo.ADDGAME, 0, 0, 1 },
				{ StaticGlobalInfo.STARTGAME, 1, 0, 3 },
				{ StaticGlobalInfo.STARTGAME, 0, 0 },
				{ StaticGlobalInfo.FINDDIFFERENT, 1, 1, 4, 6, -70000 },
				{ StaticGlobalInfo.FINDDIFFERENT, 0, 2, 4, 6 },
				{ StaticGlobalInfo.FINDDIFFERENT, 1, 0 },
				{ StaticGlobalInfo.CLOSEGAME, 0, 0, 5 },
				{ StaticGlobalInfo.EXITGAME, 1, 0, 6 },
				{ StaticGlobalInfo.GAMERANDOM, 1, 0, 8, 4, 0, 0x01020304 },
				{ StaticGlobalInfo.LOADFINISH, 0, 0, 10, 1 },
				{ StaticGlobalInfo.SENDPICTURE, 1, 0, 11, 3 },
				{ StaticGlobalInfo.NEXTGAME, 1, 0 } };
		for (int[] c : cases) {
			// Status, host flag and next are set globally before each send, and cmd is set to the
			// same status.
			StaticGlobalInfo.setNetStatus(c[0]);
			StaticGlobalInfo.setHost(c[1] == 1);
			StaticGlobalInfo.setNext(c[2]);
			m.setCmd(c[0]);
			logic.sendMessage(m);
			// Arrays.toString(c) names the failing case in the assertion message.
			assertArrayEquals(Arrays.toString(c), Arrays.copyOfRange(c, 3, c.length), peer.sent());
		}
	}
}

package com.xz.zc_x;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.view.View;

import com.xz.Bluetooth.StaticGlobalInfo;
import com.xz.Bluetooth.StreamUtil;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

/**
 * The other device of a two-player game, through Robolectric's Bluetooth shadows: the radio is
 * on, the peer is paired; it joins the game's room, feeds its packets in and reads what the game
 * sent.
 */
class BluetoothPeer {
	final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	final BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");
	/** The game's end of the link; the peer writes and reads its other end. */
	BluetoothSocket socket;

	BluetoothPeer() {
		shadowOf(adapter).setEnabled(true);
		shadowOf(device).setName("Peer");
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
	}

	/** Connects: to the host's listening socket, or the client taps the peer's row. */
	void join(GameHost host) throws Exception {
		ZCActivity activity = host.activity;
		if (StaticGlobalInfo.isHost()) {
			// Reads private fields by name, so renaming mChatService, mAcceptThread or
			// mmServerSocket breaks this test.
			Object service = ReflectionHelpers.getField(activity.logic, "mChatService");
			BluetoothServerSocket server = ReflectionHelpers.getField(
					ReflectionHelpers.getField(service, "mAcceptThread"), "mmServerSocket");
			// The shadow hands this socket to the game's pending accept().
			socket = shadowOf(server).deviceConnected(device);
		} else {
			socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
			// The peer is the only bonded device and no scan ran, so it is the first row.
			activity.mListView.getChildAt(0).performClick();
		}
		waitFor(host, () -> activity.findViewById(R.id.player2image) != null
				&& activity.findViewById(R.id.player2image).getVisibility() == View.VISIBLE);
	}

	/** The peer sends a packet of 4-byte ints, in one write as Logic does. */
	void feed(int... ints) throws Exception {
		byte[] b = new byte[ints.length * 4];
		for (int i = 0; i < ints.length; i++) {
			System.arraycopy(StreamUtil.intToByte(ints[i]), 0, b, i * 4, 4);
		}
		// Bytes written here come out of the game's input stream.
		OutputStream out = shadowOf(socket).getInputStreamFeeder();
		out.write(b);
		out.flush();
	}

	/** Everything the game has sent since the last call, read back as 4-byte ints. */
	int[] sent() throws Exception {
		InputStream in = shadowOf(socket).getOutputStreamSink();
		// available() covers only what is buffered now, so this read does not block.
		byte[] b = new byte[in.available()];
		new DataInputStream(in).readFully(b);
		int[] ints = new int[b.length / 4];
		for (int i = 0; i < ints.length; i++) {
			ints[i] = StreamUtil.byteToInt(b, i * 4);
		}
		return ints;
	}

	/** Runs the main looper (with frames while the game shows) until done, giving the Bluetooth threads time. */
	static void waitFor(GameHost host, BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about 5 seconds, then the assertion fails.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Frames are drawn only while the game view is attached; otherwise the main looper is
			// just idled.
			if (host.view.getParent() != null) {
				host.frames(1);
			} else {
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		assertTrue(done.getAsBoolean());
	}
}

/*
 * Runs one RFCOMM link for a two-player game. start() opens a server socket on an accept thread,
 * and connect() dials a device on a connect thread. Whichever succeeds first hands its socket to
 * connected(), which stops the other threads and starts a reader thread. mState and the three
 * thread fields are shared with those threads and are changed under the service lock. State
 * changes, packets read, the peer's name, toasts and loss of the link are all posted to the
 * Handler given at construction. write() sends only while the state is CONNECTED.
 */
package com.xz.Bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.xz.zc_x.GAMECONST;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * 蓝牙连接：服务器端监听，客户端连接，连上后读写数据。
 * 状态变化、读到的数据包、对方设备名和连接断开都发给构造时给的 Handler。
 */
public class BluetoothService {
	/**
	 * The host listens and the client dials with the same service record, so both devices must use
	 * this same UUID to find each other.
	 */
	private static final String NAME = "FindDifferent";
	private static final UUID MY_UUID = UUID.fromString("8ce255c0-200a-11e0-ac64-0800200c9a66");

	public static final int STATE_NONE = 0; // 什么也不做
	public static final int STATE_LISTEN = 1; // 监听连接
	public static final int STATE_CONNECTING = 2; // 正在连接
	public static final int STATE_CONNECTED = 3; // 已连接

	private final BluetoothAdapter mAdapter;
	private final Handler mHandler;
	private AcceptThread mAcceptThread;
	private ConnectThread mConnectThread;
	private ConnectedThread mConnectedThread;
	/**
	 * Holds one of the STATE_ constants. It is changed only through setState(), and every change
	 * is reported to the handler.
	 */
	private int mState;

	public BluetoothService(Context context, Handler handler) {
		mAdapter = BluetoothAdapter.getDefaultAdapter();
		mState = STATE_NONE;
		mHandler = handler;
	}

	/**
	 * Posts MESSAGE_STATE_CHANGE with the new state in arg1 and -1 in arg2; receivers switch on
	 * arg1.
	 */
	private synchronized void setState(int state) {
		Log.d(StaticGlobalInfo.TAG, "setState() " + mState + " -> " + state);
		mState = state;
		mHandler.obtainMessage(GAMECONST.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
	}

	public synchronized int getState() {
		return mState;
	}

	/** 服务器端：开始监听 */
	public synchronized void start() {
		// Drops any outgoing attempt and any open link before listening. The accept thread is
		// created only when none exists, so a repeated start() keeps the same server socket open.
		cancelConnect();
		cancelConnected();
		setState(STATE_LISTEN);
		if (mAcceptThread == null) {
			mAcceptThread = new AcceptThread();
			mAcceptThread.start();
		}
	}

	/** 客户端：连接设备 */
	public synchronized void connect(BluetoothDevice device) {
		// A pending attempt is replaced only while CONNECTING, but an open link is always dropped
		// first.
		if (mState == STATE_CONNECTING) {
			cancelConnect();
		}
		cancelConnected();
		mConnectThread = new ConnectThread(device);
		mConnectThread.start();
		// The new thread cannot reach connected() or start() before this line, because both take
		// the service lock. So a fast CONNECTED is never overwritten by CONNECTING.
		setState(STATE_CONNECTING);
	}

	private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
		cancelConnect();
		cancelConnected();
		// Once linked, the server socket is closed so no second device is accepted. Closing it
		// also makes a blocking accept() throw and end the accept loop.
		if (mAcceptThread != null) {
			mAcceptThread.cancel();
			mAcceptThread = null;
		}
		mConnectedThread = new ConnectedThread(socket);
		mConnectedThread.start();
		// The name message is posted before the CONNECTED state change to the same handler, so the
		// handler sees the name first.
		Message msg = mHandler.obtainMessage(GAMECONST.MESSAGE_DEVICE_NAME);
		Bundle bundle = new Bundle();
		bundle.putString(GAMECONST.DEVICE_NAME, device.getName());
		msg.setData(bundle);
		mHandler.sendMessage(msg);
		setState(STATE_CONNECTED);
	}

	public synchronized void stop() {
		cancelConnect();
		cancelConnected();
		if (mAcceptThread != null) {
			mAcceptThread.cancel();
			mAcceptThread = null;
		}
		setState(STATE_NONE);
	}

	/** 写出一个数据包；未连接时不写 */
	public void write(byte[] out) {
		// Takes the thread reference under the lock but writes outside it, so a slow write does
		// not hold up connect(), stop() or the reader's state change.
		ConnectedThread r;
		synchronized (this) {
			if (mState != STATE_CONNECTED) {
				return;
			}
			r = mConnectedThread;
		}
		r.write(out);
	}

	private void cancelConnect() {
		if (mConnectThread != null) {
			mConnectThread.cancel();
			mConnectThread = null;
		}
	}

	private void cancelConnected() {
		if (mConnectedThread != null) {
			mConnectedThread.cancel();
			mConnectedThread = null;
		}
	}

	private void toast(String text) {
		Message msg = mHandler.obtainMessage(GAMECONST.MESSAGE_TOAST);
		Bundle bundle = new Bundle();
		bundle.putString(GAMECONST.TOAST, text);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	private class AcceptThread extends Thread {
		private final BluetoothServerSocket mmServerSocket;

		AcceptThread() {
			BluetoothServerSocket tmp = null;
			try {
				tmp = mAdapter.listenUsingRfcommWithServiceRecord(NAME, MY_UUID);
			} catch (IOException e) {
				Log.e(StaticGlobalInfo.TAG, "listen() failed", e);
			}
			mmServerSocket = tmp;
		}

		public void run() {
			// Keeps accepting until the link is up or accept() throws, which happens when cancel()
			// closes the server socket.
			while (mState != STATE_CONNECTED && mmServerSocket != null) {
				BluetoothSocket socket;
				try {
					socket = mmServerSocket.accept();
				} catch (IOException e) {
					break;
				}
				if (socket != null) {
					synchronized (BluetoothService.this) {
						// A connection arriving while already CONNECTED or stopped is closed
						// instead of replacing the current link.
						if (mState == STATE_LISTEN || mState == STATE_CONNECTING) {
							connected(socket, socket.getRemoteDevice());
						} else {
							try {
								socket.close();
							} catch (IOException e) {
								Log.e(StaticGlobalInfo.TAG, "close() of unwanted socket failed", e);
							}
						}
					}
				}
			}
		}

		void cancel() {
			try {
				if (mmServerSocket != null) {
					mmServerSocket.close();
				}
			} catch (IOException e) {
				Log.e(StaticGlobalInfo.TAG, "close() of server failed", e);
			}
		}
	}

	private class ConnectThread extends Thread {
		private final BluetoothSocket mmSocket;
		private final BluetoothDevice mmDevice;

		ConnectThread(BluetoothDevice device) {
			mmDevice = device;
			BluetoothSocket tmp = null;
			try {
				tmp = device.createRfcommSocketToServiceRecord(MY_UUID);
			} catch (IOException e) {
				Log.e(StaticGlobalInfo.TAG, "create() failed", e);
			}
			mmSocket = tmp;
		}

		public void run() {
			// Device discovery is stopped first, since an ongoing search slows a connection
			// attempt.
			mAdapter.cancelDiscovery();
			try {
				mmSocket.connect();
			} catch (IOException e) {
				// On failure the socket is closed, the user is told, and the service falls back to
				// listening through start().
				cancel();
				toast("无法连接设备");
				BluetoothService.this.start();
				return;
			}
			// The field is cleared under the lock first, so the cancelConnect() inside connected()
			// does not close the socket this thread has just opened.
			synchronized (BluetoothService.this) {
				mConnectThread = null;
			}
			connected(mmSocket, mmDevice);
		}

		void cancel() {
			try {
				mmSocket.close();
			} catch (IOException e) {
				Log.e(StaticGlobalInfo.TAG, "close() of connect socket failed", e);
			}
		}
	}

	private class ConnectedThread extends Thread {
		private final BluetoothSocket mmSocket;
		private final InputStream mmInStream;
		private final OutputStream mmOutStream;
		/**
		 * Set by cancel() before the socket is closed, so the read failure that the close causes
		 * is not reported as a lost connection.
		 */
		private volatile boolean cancelled;

		ConnectedThread(BluetoothSocket socket) {
			mmSocket = socket;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;
			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			} catch (IOException e) {
				Log.e(StaticGlobalInfo.TAG, "temp sockets not created", e);
			}
			mmInStream = tmpIn;
			mmOutStream = tmpOut;
		}

		public void run() {
			// Each read is posted as its own packet, copied to its exact length, so the reused
			// 1024-byte buffer can be overwritten by the next read.
			byte[] buffer = new byte[1024];
			while (true) {
				try {
					int bytes = mmInStream.read(buffer);
					// read() returns -1 at end of stream. It is handled like an I/O error, so the
					// peer closing its end also ends the loop and reports the loss.
					if (bytes < 0) {
						throw new IOException("end of stream");
					}
					mHandler.obtainMessage(GAMECONST.MESSAGE_READ, bytes, -1,
							Arrays.copyOf(buffer, bytes)).sendToTarget();
				} catch (IOException e) {
					if (!cancelled) {
						setState(STATE_NONE);
						mHandler.obtainMessage(GAMECONST.MESSAGE_CONNECTIONLOST).sendToTarget();
					}
					break;
				}
			}
		}

		void write(byte[] buffer) {
			try {
				mmOutStream.write(buffer);
				mmOutStream.flush();
				// After a successful write, the same array (not a copy) is echoed as
				// MESSAGE_WRITE.
				mHandler.obtainMessage(GAMECONST.MESSAGE_WRITE, -1, -1, buffer).sendToTarget();
			} catch (IOException e) {
				Log.e(StaticGlobalInfo.TAG, "Exception during write", e);
			}
		}

		void cancel() {
			cancelled = true;
			try {
				mmSocket.close();
			} catch (IOException e) {
				Log.e(StaticGlobalInfo.TAG, "close() of connected socket failed", e);
			}
		}
	}
}

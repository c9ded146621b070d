/*
 * Turns game messages into byte frames and writes them over a Bluetooth link. The constructor
 * creates the BluetoothService only when the global network mode is BLUETOOTH. sendMessage checks
 * that the link is connected, then statusMessage picks the frame layout from the global NetStatus
 * and host flag in StaticGlobalInfo. Each frame starts with the message's command as a 4-byte
 * field, followed by zero or more 4-byte payload fields, and is written in one call. connect,
 * start, getstate and bluetoothStop pass straight through to the service.
 */
package com.xz.Bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

public class Logic {
	private Context mContext = null;// 上下文
	// Member object for the communication services
	private BluetoothService mChatService = null;

	public Logic(Context context, Handler mHandler) {
		this.mContext = context;
		// The network mode is read only once, here. If it was not BLUETOOTH at construction,
		// mChatService stays null and every later method that uses it throws NullPointerException.
		if (mChatService == null && StaticGlobalInfo.isNetwork() == StaticGlobalInfo.BLUETOOTH) {
			mChatService = new BluetoothService(context, mHandler);
		}
	}

	/**
	 * 发送消息
	 */
	public void sendMessage(MessageEntity message) {
		// Check that we're actually connected before trying anything
		if (StaticGlobalInfo.isNetwork() == StaticGlobalInfo.BLUETOOTH) {// 1，默认是蓝牙连接
			// When not connected the message is dropped after a toast, not queued.
			if (mChatService.getState() != BluetoothService.STATE_CONNECTED) {// 如果没有连接
				System.out.println("--STATE_CONNECTED--" + mChatService.getState());
				Toast.makeText(mContext, "没有连接", Toast.LENGTH_SHORT).show();
			} else {
				// A null message is dropped silently, even after the connection check has passed.
				if (message != null) {
					statusMessage(message);
				}
			}
		}
	}

	/**
	 * 按当前网络状态把消息写入蓝牙输出流
	 * 
	 * @param message
	 */
	public void statusMessage(MessageEntity message) {
		// A new StreamUtil is built on each call and collects the fields of this one frame before
		// they are written.
		StreamUtil util = new StreamUtil();
		// The branch is chosen by the global NetStatus, not by the message's own command. A status
		// with no branch here, or a host/client side that a branch skips, sends nothing.
		if (StaticGlobalInfo.getNetStatus() == StaticGlobalInfo.PREPAREGAME) {// 发送准备消息
			// PREPAREGAME is sent only by the client, as a 4-byte frame holding the command alone.
			if (!StaticGlobalInfo.isHost()) {// 客户端
				util.writeOutputStream(StreamUtil.intToByte(message.getCmd()), 4);
				// 获取输出流byte数组的形式
				byte[] msg = util.getOutputStreamByte();
				// 真正写到蓝牙输出流当中
				mChatService.write(msg);
			}

		} else if (StaticGlobalInfo.getNetStatus() == StaticGlobalInfo.ADDGAME) {// 添加游戏
			// In ADDGAME the host frame is 8 bytes (command, then picture index), while the client
			// sends only the 4-byte command.
			if (StaticGlobalInfo.isHost()) {// 服务器端
				// 写入数据
				util.writeOutputStream(StreamUtil.intToByte(message.getCmd()), 4);
				// The picture index, sent as the second 4-byte field after the command.
				int pictureIndex = message.getPictureDir();
				// 写入数据
				util.writeOutputStream(StreamUtil.intToByte(pictureIndex), 4);
			
				// 获取输出流byte数组的形式
				byte[] msg = util.getOutputStreamByte();
				// 真正写到蓝牙输出流当中
				mChatService.write(msg);
			} else {// 客户端
				// 写入数据
				util.writeOutputStream(StreamUtil.intToByte(message.getCmd()), 4);
				// 获取输出流byte数组的形式
				byte[] msg = util.getOutputStreamByte();
				// 真正写到蓝牙输出流当中
				mChatService.write(msg);
			}
		} else if (StaticGlobalInfo.getNetStatus() == StaticGlobalInfo.STARTGAME) {// 开始游戏
			// STARTGAME is sent only by the host, as the command alone.
			if (StaticGlobalInfo.isHost()) {// 服务器端
				// 写入数据
				util.writeOutputStream(StreamUtil.intToByte(message.getCmd()), 4);
				// 获取输出流byte数组的形式
				byte[] msg = util.getOutputStreamByte();
				// 真正写到蓝牙输出流当中
				mChatService.write(msg);
			}
		} else if (StaticGlobalInfo.getNetStatus() == StaticGlobalInfo.FINDDIFFERENT) {// 查找到某个不同点
			// The next flag selects the layout. A value of 1 gives 12 bytes (command, difference
			// index, interval time), 2 gives 8 bytes (command, difference index), and any other
			// value sends nothing.
			if (StaticGlobalInfo.getNext() == 1) {
				// 写入数据
				util.writeOutputStream(StreamUtil.intToByte(message.getCmd()), 4);
				util.writeOutputStream(StreamUtil.intToByte(message.getDifferentIndex()), 4);
				util.writeOutputStream(StreamUtil.intToByte(message.getIntervalTime()), 4);

				// 获取输出流byte数组的形式
				byte[] msg = util.getOutputStreamByte();
				// 真正写到蓝牙输出流当中
				mChatService.write(msg);
			} else if (StaticGlobalInfo.getNext() == 2) {// 切换下一步时

				// 写入数据
				util.writeOutputStream(StreamUtil.intToByte(message.getCmd()), 4);
				util.writeOutputStream(StreamUtil.intToByte(message.getDifferentIndex()), 4);

				// 获取输出流byte数组的形式
				byte[] msg = util.getOutputStreamByte();
				// 真正写到蓝牙输出流当中
				mChatService.write(msg);
			}
		} else if (StaticGlobalInfo.getNetStatus() == StaticGlobalInfo.CLOSEGAME// 关闭游戏，下一关，看比分
				|| StaticGlobalInfo.getNetStatus() == StaticGlobalInfo.NEXTLEVEN
				|| StaticGlobalInfo.getNetStatus() == StaticGlobalInfo.INFOSUCCESS) {
			// 写入数据
			util.writeOutputStream(StreamUtil.intToByte(message.getCmd()), 4);
			// 获取输出流byte数组的形式
			byte[] msg = util.getOutputStreamByte();
			// 真正写到蓝牙输出流当中
			mChatService.write(msg);
		} else if (StaticGlobalInfo.getNetStatus() == StaticGlobalInfo.EXITGAME) {// 退出游戏
			// 写入数据
			util.writeOutputStream(StreamUtil.intToByte(message.getCmd()), 4);
			// 获取输出流byte数组的形式
			byte[] msg = util.getOutputStreamByte();
			// 真正写到蓝牙输出流当中
			mChatService.write(msg);
		} else if (StaticGlobalInfo.getNetStatus() == StaticGlobalInfo.GAMERANDOM) {//发送游戏随机数
			// 写入数据
			util.writeOutputStream(StreamUtil.intToByte(message.getCmd()), 4);
			// random must be non-null. The frame is 4 + 4*n bytes, so three numbers give a 16-byte
			// frame.
			int[] random = message.getRandom();
			// 写入数据
			for (int i = 0; i < random.length; i++) {
				Log.d(StaticGlobalInfo.TAG, "random:" + random[i]);
			
				util.writeOutputStream(StreamUtil.intToByte(random[i]), 4);
			}
			// 获取输出流byte数组的形式
			byte[] msg = util.getOutputStreamByte();
			// 真正写到蓝牙输出流当中
			mChatService.write(msg);
		} else if (StaticGlobalInfo.getNetStatus() == StaticGlobalInfo.LOADFINISH) {// 加载图片完成
			// 写入数据
			util.writeOutputStream(StreamUtil.intToByte(message.getCmd()), 4);
			// A LOADFINISH frame is the command followed by the isFinish flag, 8 bytes in all.
			util.writeOutputStream(StreamUtil.intToByte(message.getIsFinish()), 4);
			// 获取输出流byte数组的形式
			byte[] msg = util.getOutputStreamByte();
			// 真正写到蓝牙输出流当中
			mChatService.write(msg);
		} else if (StaticGlobalInfo.getNetStatus() == StaticGlobalInfo.SENDPICTURE) {// 指定发送哪张图片
			// 写入数据
			util.writeOutputStream(StreamUtil.intToByte(message.getCmd()), 4);
			// A SENDPICTURE frame is the command followed by the picture index, the same 8-byte
			// layout as the host's ADDGAME frame.
			util.writeOutputStream(StreamUtil.intToByte(message.getPictureDir()), 4);

			// 获取输出流byte数组的形式
			byte[] msg = util.getOutputStreamByte();
			// 真正写到蓝牙输出流当中
			mChatService.write(msg);
		} 
	}

	/**
	 * 连接设备
	 * 
	 * @param mDevice 所要连接的蓝牙设备
	 */
	public void connect(BluetoothDevice mDevice) {
		// Needs mChatService to exist, which means the network mode was BLUETOOTH when this Logic
		// was constructed.
		mChatService.connect(mDevice);
	}

	/**
	 * 启动服务器端，不停的监听
	 */
	public void start() {
		mChatService.start();
	}

	/**
	 * 获取状态
	 */
	public int getstate() {
		// Returns the service's connection state, which sendMessage compares against
		// BluetoothService.STATE_CONNECTED.
		return mChatService.getState();
	}

	/**
	 * 结束蓝牙
	 */
	public void bluetoothStop() {
		mChatService.stop();
	}
}

/*
 * Hosts the single GameView_new, turns raw touches into the press, release and scroll fields it
 * reads, and runs two-player Bluetooth play. The room flow goes from the addgame screen to either
 * create (the host listens on the bluetooth_prepare screen) or join (device_list, then the room
 * once connected). Content views are swapped with setContentView while gameview stays alive, so
 * gameview.getParent() tells whether the game screen is showing. Events from gameview and the link
 * arrive on handler. Outgoing packets go through sendMessage() and incoming ones through
 * readMessage(). A null logic means no room is open.
 */
package com.xz.zc_x;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.xz.Bluetooth.BluetoothService;
import com.xz.Bluetooth.DateUtil;
import com.xz.Bluetooth.Logic;
import com.xz.Bluetooth.MessageEntity;
import com.xz.Bluetooth.StaticGlobalInfo;
import com.xz.Bluetooth.StreamUtil;

/**
 * 游戏的入口：创建 GameView_new，把触摸交给它，处理它发来的消息
 */
public class ZCActivity extends Activity implements View.OnClickListener, View.OnLongClickListener {
	/**
	 * Set in onCreate to the most recently created instance.
	 */
	public static ZCActivity activity;
	/** 屏幕的像素宽高（横屏） */
	public static int screen_WW, screen_HH;

	public GameView_new gameview;
	/**
	 * Set through setGameMessage(). readMessage() and loaded() call it during a match, so it must
	 * be set before one starts.
	 */
	GameMessage gameMessage;

	/** 按下的位置；拖动超过 touchSlop 后这次触摸就是划动，不再是点击 */
	private MotionEvent downEvent;
	/**
	 * Last touch position, so each move reports only the distance since the previous move.
	 */
	private float lastX, lastY;
	private int touchSlop;

	/** 双人对战：蓝牙连接与房间界面 */
	private BluetoothAdapter mBluetoothAdapter = null;
	Logic logic = null;
	/** 房间界面（bluetooth_prepare），离开房间时为 null */
	View prepareView = null;
	private ImageView waitGame, player2image;
	private ImageButton selectImage, startgame;
	/** 设备列表（device_list），不在列表界面时为 null */
	MyListView mListView = null;
	/** 对战的一张图：加载完的端数（本端 68 与对方 LOADFINISH），到 2 就开始 */
	private int loadCount = 0;

	/**
	 * Bound to the main looper, so messages posted from other threads are handled on the UI
	 * thread, where views may be changed.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GAMECONST.MESSAGE_ADDGAME:// 对战模式：蓝牙打开后选择创建或加入房间
				mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if (!mBluetoothAdapter.isEnabled()) {
					startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
							GAMECONST.REQUEST_ENABLE_BT);
				} else {
					showAddGame();
				}
				break;
			case GAMECONST.MESSAGE_STATE_CHANGE:
				// Once exitRoom() has set logic to null, late state changes from the stopped link
				// are ignored.
				if (msg.arg1 == BluetoothService.STATE_CONNECTED && logic != null) {
					connected();
				}
				break;
			case GAMECONST.MESSAGE_DEVICE_NAME:
				Toast.makeText(ZCActivity.this, "已连接到 " + msg.getData().getString(GAMECONST.DEVICE_NAME),
						Toast.LENGTH_SHORT).show();
				break;
			case GAMECONST.MESSAGE_TOAST:
				Toast.makeText(ZCActivity.this, msg.getData().getString(GAMECONST.TOAST),
						Toast.LENGTH_SHORT).show();
				break;
			case GAMECONST.MESSAGE_READ:
				// Packets that arrive after leaving the room are dropped.
				if (logic != null) {
					readMessage((byte[]) msg.obj);
				}
				break;
			case GAMECONST.MESSAGE_PREPARE:// 主机选好了图片系列：回到房间，告诉对方
				// 拖动时每帧都会发来，只处理游戏界面还显示着的那一次
				if (prepareView == null || gameview.getParent() == null) {
					break;
				}
				setContentView(prepareView);
				showXilie();
				sendPicture();
				break;
			case GAMECONST.MESSAGE_CONNECTIONLOST:// 连接断开，或本端离开
				if (logic == null) {
					break;
				}
				if (!isConnected() && playing()) {// 对战中断开：断开提示框，点击后回菜单
					gameview.setInGameState(GAMECONST.discon);
				} else {
					exitRoom();
				}
				break;
			case GAMECONST.MESSAGE_GAMERANDOM:// 主机的不同点发给客户端
				// msg.obj must be an int[] holding the host's points.
				MessageEntity random = new MessageEntity();
				random.setRandom((int[]) msg.obj);
				ZCActivity.this.sendMessage(StaticGlobalInfo.GAMERANDOM, random);
				break;
			case GAMECONST.MESSAGE_LOADCOUNT:// 本端加载完了，告诉对方
				MessageEntity load = new MessageEntity();
				load.setIsFinish(1);
				ZCActivity.this.sendMessage(StaticGlobalInfo.LOADFINISH, load);
				loaded();
				break;
			case GAMECONST.MESSAGE_DIFFERENTPOINT:// 本端找到一处：记下用时，标为本端所找（A），发给对方，等回答（76）
				int index = msg.getData().getInt(StaticGlobalInfo.DIFFERENT_KEY);
				int time = msg.getData().getInt(StaticGlobalInfo.FINDTIME_KEY);
				setFindTime(StaticGlobalInfo.isHost(), index, time);
				StaticGlobalInfo.setPlayer(index, 0, StaticGlobalInfo.A);
				sendFind(1, index, time);
				break;
			case GAMECONST.MESSAGE_FAIL:// 本端先找到三处：对方输了这张图
				ZCActivity.this.sendMessage(StaticGlobalInfo.CLOSEGAME, new MessageEntity());
				break;
			case GAMECONST.MESSAGE_NEXTLEVENGAME:// 主机选了下一张图：双方加载下一关
				ZCActivity.this.sendMessage(StaticGlobalInfo.NEXTLEVEN, new MessageEntity());
				loadNextLevent();
				break;
			case GAMECONST.MESSAGE_INFOSUCCESS:// 主机不再继续：双方看比分
				ZCActivity.this.sendMessage(StaticGlobalInfo.INFOSUCCESS, new MessageEntity());
				break;
			default:
				break;
			}
		}
	};

	/** 蓝牙设备搜索：找到的设备加入列表（已配对的已经在列表里） */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// Bonded devices were already added by showDeviceList(), so skipping them avoids
			// duplicate rows. The null check drops results that arrive when the list is gone.
			if (mListView != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
				mListView.addDevice(device);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity = this;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Width is the longer side and height the shorter, whatever the current orientation:
		// 1080×1920 gives 1920 and 1080.
		screen_WW = Math.max(dm.widthPixels, dm.heightPixels);
		screen_HH = Math.min(dm.widthPixels, dm.heightPixels);
		// Movement within this many pixels of the press still counts as a tap.
		touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
		gameview = new GameView_new(this);
		setContentView(gameview);
		// The handler is given to gameview after it is created, so its messages reach this
		// activity.
		gameview.setHandler(handler);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		GameView_new v = gameview;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Copies are stored because the system may reuse the event object it passes in.
			downEvent = MotionEvent.obtain(event);
			lastX = event.getX();
			lastY = event.getY();
			v.s_keyPress = MotionEvent.obtain(event);
			v.s_isKeyUp = false;
			v.s_isKeyDown = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downEvent == null) {
				break;
			}
			// Until the finger moves beyond the slop on either axis, moves are ignored. With a
			// slop of 24, moving 10 across and 30 down starts a scroll. Once scrolling, every move
			// counts.
			if (!v.s_isKeyScroll && Math.abs(event.getX() - downEvent.getX()) <= touchSlop
					&& Math.abs(event.getY() - downEvent.getY()) <= touchSlop) {
				break;
			}
			v.s_isKeyDown = false;
			v.s_keyScroll_e1 = downEvent;
			v.s_keyScroll_e2 = MotionEvent.obtain(event);
			// The distance from the last position is positive when the finger moves left or up.
			// From (200, 300) to (180, 310) it gives 20 and -10.
			v.mDistanceX = lastX - event.getX();
			v.mDistanceY = lastY - event.getY();
			lastX = event.getX();
			lastY = event.getY();
			v.s_isKeyScroll = true;
			v.galleryTouchEvent(v.s_keyScroll_e1, v.s_keyScroll_e2, v.mDistanceX, v.mDistanceY);
			break;
		case MotionEvent.ACTION_UP:
			// Lifting after a scroll only ends the scroll, so no tap is reported.
			if (v.s_isKeyScroll) {
				v.s_isKeyScroll = false;
			} else if (downEvent != null) {
				v.s_keyPress = MotionEvent.obtain(event);
				v.s_isKeyDown = false;
				v.s_isKeyUp = true;
			}
			// Cleared so that a move with no preceding press is ignored.
			downEvent = null;
			break;
		default:
			break;
		}
		return true;
	}

	public void setGameMessage(GameMessage message) {
		gameMessage = message;
	}

	/** 是否有可用网络 */
	public boolean whetherNetworking() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo() returns null when no network is active, which counts as offline.
		return info != null && info.isConnected();
	}

	/** 房间选择（addgame） */
	private void showAddGame() {
		setContentView(R.layout.addgame);
		findViewById(R.id.createRoom).setOnClickListener(this);
		findViewById(R.id.addRoom).setOnClickListener(this);
		findViewById(R.id.home_btn).setOnClickListener(this);
	}

	/** 回到游戏界面的某个状态 */
	private void showGame(int state) {
		setContentView(gameview);
		gameview.setGameState(state);
	}

	/** 进房间：主机或客户端，蓝牙连接 */
	private void enterRoom(boolean isHost) {
		StaticGlobalInfo.setNetwork(StaticGlobalInfo.BLUETOOTH);
		StaticGlobalInfo.setHost(isHost);
		StaticGlobalInfo.setPrepare(false);
		// logic is created after the static room flags are set.
		logic = new Logic(this, handler);
	}

	/** 房间界面：等待加入、双方玩家、选图、开始（主机）或准备（客户端） */
	private void showPrepare() {
		prepareView = getLayoutInflater().inflate(R.layout.bluetooth_prepare, null);
		setContentView(prepareView);
		waitGame = (ImageView) findViewById(R.id.waitGame);
		player2image = (ImageView) findViewById(R.id.player2image);
		selectImage = (ImageButton) findViewById(R.id.selectImage);
		startgame = (ImageButton) findViewById(R.id.startgame);
		player2image.setVisibility(View.INVISIBLE);
		// 只有主机选图；开始按钮等客户端准备好才亮
		selectImage.setEnabled(StaticGlobalInfo.isHost());
		startgame.setImageResource(StaticGlobalInfo.isHost() ? R.drawable.kaishi_1 : R.drawable.zhunbei);
		findViewById(R.id.home).setOnClickListener(this);
		selectImage.setOnClickListener(this);
		selectImage.setOnLongClickListener(this);
		startgame.setOnClickListener(this);
	}

	/** 设备列表（device_list）：已配对的设备，搜索到的设备陆续加入 */
	private void showDeviceList() {
		setContentView(R.layout.device_list);
		mListView = (MyListView) findViewById(R.id.mylistview);
		mListView.setOnListClickListener(new OnItemClickListeners() {
			@Override
			public void OnListItemClick(int id, View v, String mac) {
				mBluetoothAdapter.cancelDiscovery();
				// 设备名后面是 17 位的地址
				String address = mac.substring(mac.length() - 17);
				logic.connect(mBluetoothAdapter.getRemoteDevice(address));
			}
		});
		for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {
			mListView.addDevice(device);
		}
		// Registered here and unregistered in closeDeviceList(), which uses a non-null mListView
		// as the sign that the receiver is registered.
		registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
	}

	private void closeDeviceList() {
		if (mListView != null) {
			mBluetoothAdapter.cancelDiscovery();
			unregisterReceiver(mReceiver);
			mListView = null;
		}
	}

	/** 连接上了：客户端进房间，双方显示两个玩家，主机告诉对方当前的图片系列 */
	private void connected() {
		// The client enters the room only once linked. The host's room views were already set up
		// by showPrepare() when it created the room.
		if (!StaticGlobalInfo.isHost()) {
			closeDeviceList();
			showPrepare();
		}
		waitGame.setImageResource(R.drawable.jiaru);
		player2image.setVisibility(View.VISIBLE);
		if (StaticGlobalInfo.isHost()) {
			showXilie();
			sendPicture();
		}
	}

	/** 房间里显示选定的图片系列 */
	private void showXilie() {
		selectImage.setImageBitmap(gameview.getXilieBitmap());
	}

	private boolean isConnected() {
		// Requires logic to be non-null.
		return logic.getstate() == BluetoothService.STATE_CONNECTED;
	}

	/** 主机把图片系列发给客户端（SENDPICTURE） */
	private void sendPicture() {
		if (isConnected()) {
			MessageEntity message = new MessageEntity();
			message.setPictureDir(gameview.XL);
			sendMessage(StaticGlobalInfo.SENDPICTURE, message);
		}
	}

	/** 发一个包：命令同时是 NetStatus，由它选出 Logic.statusMessage 的包格式 */
	void sendMessage(int cmd, MessageEntity message) {
		message.setCmd(cmd);
		StaticGlobalInfo.setNetStatus(cmd);
		logic.sendMessage(message);
	}

	/** 收到对方的包：第一个 4 字节整数是命令 */
	void readMessage(byte[] buffer) {
		// Each read buffer is handled as one whole packet: the command is in bytes 0–3, and the
		// fields start at offset 4.
		switch (StreamUtil.byteToInt(buffer, 0)) {
		case StaticGlobalInfo.SENDPICTURE:// 主机选的图片系列
			gameview.XL = StreamUtil.byteToInt(buffer, 4);
			showXilie();
			break;
		case StaticGlobalInfo.PREPAREGAME:// 客户端准备好了
			StaticGlobalInfo.setPrepare(true);
			startgame.setImageResource(R.drawable.kaishi);
			break;
		case StaticGlobalInfo.EXITGAME:// 对方离开：对战中显示断开提示框，比分界面等本端点击
			logic.bluetoothStop();
			if (playing()) {
				gameview.setInGameState(GAMECONST.discon);
			} else if (gameview.getGameState() != GAMECONST.GAME_INGAME) {
				exitRoom();
			}
			break;
		case StaticGlobalInfo.STARTGAME:// 主机开始了
			startMatch();
			break;
		case StaticGlobalInfo.GAMERANDOM:// 主机的不同点，客户端的加载等着它
			// Every int after the command is a point. A 24-byte buffer gives 24 / 4 - 1 = 5
			// points.
			int[] random = new int[buffer.length / 4 - 1];
			for (int i = 0; i < random.length; i++) {
				random[i] = StreamUtil.byteToInt(buffer, 4 + i * 4);
			}
			gameview.setGameRandom(random);
			break;
		case StaticGlobalInfo.LOADFINISH:// 对方加载完了
			loaded();
			break;
		case StaticGlobalInfo.FINDDIFFERENT:
			int index = StreamUtil.byteToInt(buffer, 4);
			// A packet shorter than 12 bytes carries only the command and index, with no time
			// field, so it is taken as the peer's reply.
			if (buffer.length < 12) {// 对方的回答：这一处是本端的
				StaticGlobalInfo.setPlayer(index, 0, 0);
				gameMessage.differentPointA(index);
				break;
			}
			// The peer's time goes in the peer's slot: when this end is the host, it is stored as
			// the client time.
			setFindTime(!StaticGlobalInfo.isHost(), index, StreamUtil.byteToInt(buffer, 8));
			if (!StaticGlobalInfo.checkDifferentPoint(index, 0, StaticGlobalInfo.A)) {// 本端没找这一处：是对方的
				gameMessage.differentPointB(index);
				sendFind(2, index, 0);
			} else {// 双方都找了：用时少的得到，用时一样谁也不得
				StaticGlobalInfo.setPlayer(index, 0, 0);
				if (StaticGlobalInfo.checkFindTime(index)) {
					gameMessage.differentPointA(index);
				} else if (StaticGlobalInfo.getServerTime(index) != StaticGlobalInfo.getClientTime(index)) {
					gameMessage.differentPointB(index);
				} else {
					gameview.setInGameState(1);
				}
			}
			break;
		case StaticGlobalInfo.CLOSEGAME:// 对方先找到三处：本端输了这张图
			gameMessage.isFail();
			break;
		case StaticGlobalInfo.NEXTLEVEN:// 主机选了下一张图
			loadNextLevent();
			break;
		case StaticGlobalInfo.INFOSUCCESS:// 主机不再继续：看比分
			gameview.setInGameState(GAMECONST.info);
			break;
		default:
			break;
		}
	}

	/** 开始对战：比分从零开始，双方加载（GAME_FIGHT_LOADING，对战画面） */
	private void startMatch() {
		// Both ends call this, the host from onClick and the client on STARTGAME, so scores and
		// the load count reset on each side.
		gameview.winCountA = 0;
		gameview.winCountB = 0;
		loadCount = 0;
		showGame(GAMECONST.GAME_FIGHT_LOADING);
	}

	/** 下一张图：双方加载下一关 */
	private void loadNextLevent() {
		gameview.levent++;
		loadCount = 0;
		gameview.setGameState(GAMECONST.GAME_FIGHT_LOADING);
	}

	/** 一端加载完了；两端都完了就开始，开始时间记在 StaticGlobalInfo */
	private void loaded() {
		// Counts the local load message and the peer's LOADFINISH in either order; the second one
		// starts the round. Later calls push the count past 2 and do not restart it.
		if (++loadCount == 2) {
			StaticGlobalInfo.setStartTime(DateUtil.getCurrentTime());
			gameMessage.isStart();
		}
	}

	/** 找到第 index 处的用时：主机的记在 ServerTime，客户端的记在 ClientTime */
	private void setFindTime(boolean host, int index, int time) {
		if (host) {
			StaticGlobalInfo.setServerTime(index, time);
		} else {
			StaticGlobalInfo.setClientTime(index, time);
		}
	}

	/** FINDDIFFERENT：next 1 是本端找到（带用时），next 2 是回答对方（这一处是你的） */
	private void sendFind(int next, int index, int time) {
		MessageEntity message = new MessageEntity();
		message.setDifferentIndex(index);
		message.setIntervalTime(time);
		StaticGlobalInfo.setNext(next);
		sendMessage(StaticGlobalInfo.FINDDIFFERENT, message);
	}

	/** 对战中一张图还没比完（比分界面、断开提示框之外） */
	private boolean playing() {
		int state = gameview.getInGameState();
		return gameview.getParent() != null && gameview.getGameState() == GAMECONST.GAME_INGAME
				&& state != GAMECONST.info && state != GAMECONST.discon && state != GAMECONST.infoWin
				&& state != GAMECONST.infoOver;
	}

	/** 离开房间：连着就告诉对方（EXITGAME），停止蓝牙，回到游戏菜单 */
	void exitRoom() {
		// EXITGAME is sent before bluetoothStop() so it can still go out over the link. Setting
		// logic to null makes late link messages be ignored, and a second call skips this block.
		if (logic != null) {
			if (isConnected()) {
				sendMessage(StaticGlobalInfo.EXITGAME, new MessageEntity());
			}
			logic.bluetoothStop();
			logic = null;
		}
		closeDeviceList();
		prepareView = null;
		StaticGlobalInfo.setPrepare(false);
		showGame(GAMECONST.GAME_LOAD_MAINMENU);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.createRoom:// 创建房间：主机监听，等待加入
			// enterRoom() creates logic, so it must come before logic.start().
			enterRoom(true);
			logic.start();
			showPrepare();
			break;
		case R.id.addRoom:// 加入房间：从设备列表选择主机
			enterRoom(false);
			showDeviceList();
			break;
		case R.id.home_btn:// 回到游戏的模式选择
			showGame(GAMECONST.GAME_MOSHI);
			break;
		case R.id.home:
			exitRoom();
			break;
		case R.id.selectImage:// 主机在系列轮播里选图（对战模式 YorN 4）
			showGame(GAMECONST.GAME_XILIE);
			break;
		case R.id.startgame:
			if (!StaticGlobalInfo.isHost()) {// 客户端：准备好了
				// The ready packet is sent only once; later taps do nothing.
				if (!StaticGlobalInfo.isPrepare()) {
					StaticGlobalInfo.setPrepare(true);
					startgame.setImageResource(R.drawable.zhunbei_1);
					sendMessage(StaticGlobalInfo.PREPAREGAME, new MessageEntity());
				}
			} else if (StaticGlobalInfo.isPrepare()) {// 主机：客户端准备好了才能开始
				sendMessage(StaticGlobalInfo.STARTGAME, new MessageEntity());
				startMatch();
			} else {
				Toast.makeText(this, "对方还没有准备好", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/** 长按选图：在创建房间的画廊里选（GAME_CREATEROOM） */
	@Override
	public boolean onLongClick(View v) {
		gameview.getXilieBitmap();
		showGame(GAMECONST.GAME_CREATEROOM);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == GAMECONST.REQUEST_ENABLE_BT) {
			if (resultCode == RESULT_OK) {
				showAddGame();
			} else {
				Toast.makeText(this, "蓝牙没有打开", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** 设备列表的菜单：搜索设备、让本机可被发现 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.option_menu, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The options menu shows only on the device list screen.
		return mListView != null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.scan:
			mBluetoothAdapter.startDiscovery();
			return true;
		case R.id.discoverable:
			Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
			// Asks for 300 seconds of discoverability.
			intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
			startActivity(intent);
			return true;
		}
		return false;
	}

	/** 房间界面的返回键：离开房间；对战中问是否退出（8），否则不理 */
	@Override
	public void onBackPressed() {
		// When gameview is not showing, a room screen is up, so Back leaves the room.
		if (gameview.getParent() == null) {
			exitRoom();
		} else if (logic != null && (gameview.getGameState() == GAMECONST.GAME_INGAME
				|| gameview.getGameState() == GAMECONST.GAME_FIGHT_LOADING)) {
			if (gameview.getInGameState() == 1 || gameview.getInGameState() == 76) {
				gameview.setInGameState(GAMECONST.isDiscon);
			}
		} else {
			super.onBackPressed();
		}
	}

	/** 退出游戏：结束 Activity */
	public void exitGame() {
		// The music is stopped before the activity finishes.
		GameSound.stopMedia();
		finish();
	}
}

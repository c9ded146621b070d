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
import com.xz.Bluetooth.Logic;
import com.xz.Bluetooth.MessageEntity;
import com.xz.Bluetooth.StaticGlobalInfo;
import com.xz.Bluetooth.StreamUtil;

/**
 * 游戏的入口：创建 GameView_new，把触摸交给它，处理它发来的消息
 */
public class ZCActivity extends Activity implements View.OnClickListener, View.OnLongClickListener {
	public static ZCActivity activity;
	/** 屏幕的像素宽高（横屏） */
	public static int screen_WW, screen_HH;

	public GameView_new gameview;
	GameMessage gameMessage;

	/** 按下的位置；拖动超过 touchSlop 后这次触摸就是划动，不再是点击 */
	private MotionEvent downEvent;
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
				if (logic != null) {
					exitRoom();
				}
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
			if (mListView != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
				mListView.setData(device);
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
		screen_WW = Math.max(dm.widthPixels, dm.heightPixels);
		screen_HH = Math.min(dm.widthPixels, dm.heightPixels);
		touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
		gameview = new GameView_new(this);
		setContentView(gameview);
		gameview.setHandler(handler);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		GameView_new v = gameview;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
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
			if (!v.s_isKeyScroll && Math.abs(event.getX() - downEvent.getX()) <= touchSlop
					&& Math.abs(event.getY() - downEvent.getY()) <= touchSlop) {
				break;
			}
			v.s_isKeyDown = false;
			v.s_keyScroll_e1 = downEvent;
			v.s_keyScroll_e2 = MotionEvent.obtain(event);
			v.mDistanceX = lastX - event.getX();
			v.mDistanceY = lastY - event.getY();
			lastX = event.getX();
			lastY = event.getY();
			v.s_isKeyScroll = true;
			v.galleryTouchEvent(v.s_keyScroll_e1, v.s_keyScroll_e2, v.mDistanceX, v.mDistanceY);
			break;
		case MotionEvent.ACTION_UP:
			if (v.s_isKeyScroll) {
				v.s_isKeyScroll = false;
			} else if (downEvent != null) {
				v.s_keyPress = MotionEvent.obtain(event);
				v.s_isKeyDown = false;
				v.s_isKeyUp = true;
			}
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
			mListView.setData(device);
		}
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
		switch (StreamUtil.byteToInt(buffer, 0)) {
		case StaticGlobalInfo.SENDPICTURE:// 主机选的图片系列
			gameview.XL = StreamUtil.byteToInt(buffer, 4);
			showXilie();
			break;
		case StaticGlobalInfo.PREPAREGAME:// 客户端准备好了
			StaticGlobalInfo.setPrepare(true);
			startgame.setImageResource(R.drawable.kaishi);
			break;
		case StaticGlobalInfo.EXITGAME:// 对方离开
			logic.bluetoothStop();
			exitRoom();
			break;
		default:
			break;
		}
	}

	/** 离开房间：连着就告诉对方（EXITGAME），停止蓝牙，回到游戏菜单 */
	void exitRoom() {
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
		showGame(20);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.createRoom:// 创建房间：主机监听，等待加入
			enterRoom(true);
			logic.start();
			showPrepare();
			break;
		case R.id.addRoom:// 加入房间：从设备列表选择主机
			enterRoom(false);
			showDeviceList();
			break;
		case R.id.home_btn:// 回到游戏的模式选择
			showGame(9);
			break;
		case R.id.home:
			exitRoom();
			break;
		case R.id.selectImage:// 主机在系列轮播里选图（对战模式 YorN 4）
			showGame(10);
			break;
		case R.id.startgame:
			if (!StaticGlobalInfo.isHost()) {// 客户端：准备好了
				if (!StaticGlobalInfo.isPrepare()) {
					StaticGlobalInfo.setPrepare(true);
					startgame.setImageResource(R.drawable.zhunbei_1);
					sendMessage(StaticGlobalInfo.PREPAREGAME, new MessageEntity());
				}
			} else if (StaticGlobalInfo.isPrepare()) {// 主机：客户端准备好了才能开始
				sendMessage(StaticGlobalInfo.STARTGAME, new MessageEntity());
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
			intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
			startActivity(intent);
			return true;
		}
		return false;
	}

	/** 房间界面的返回键：离开房间 */
	@Override
	public void onBackPressed() {
		if (gameview.getParent() == null) {
			exitRoom();
		} else {
			super.onBackPressed();
		}
	}

	/** 退出游戏：结束 Activity */
	public void exitGame() {
		GameSound.stopMedia();
		finish();
	}
}

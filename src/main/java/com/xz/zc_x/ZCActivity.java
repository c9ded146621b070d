package com.xz.zc_x;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

/**
 * 游戏的入口：创建 GameView_new，把触摸交给它，处理它发来的消息
 */
public class ZCActivity extends Activity {
	public static ZCActivity activity;
	/** 屏幕的像素宽高（横屏） */
	public static int screen_WW, screen_HH;

	public GameView_new gameview;
	GameMessage gameMessage;

	/** 按下的位置；拖动超过 touchSlop 后这次触摸就是划动，不再是点击 */
	private MotionEvent downEvent;
	private float lastX, lastY;
	private int touchSlop;

	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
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

	/** 退出游戏：结束 Activity */
	public void exitGame() {
		GameSound.stopMedia();
		finish();
	}
}

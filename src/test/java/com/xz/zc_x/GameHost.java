package com.xz.zc_x;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the surface's part under Robolectric, which gives the game no surface: each frame does
 * what GameView_new.run() does (the timers counted up unless paused, onDraw on a Canvas over a
 * Bitmap of the screen's size), then lets the main looper run; touches go to the activity
 * between frames.
 */
public class GameHost {
	public final ActivityController<ZCActivity> controller;
	public final ZCActivity activity;
	public final GameView_new view;
	public final Bitmap screen;
	private final Canvas canvas;

	public GameHost() {
		// The host's sounds: Robolectric's MediaPlayer knows no data source until told.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// A new process: the statics that play and saved progress change start from their
		// initial values again (Robolectric keeps loaded classes between tests).
		GameView_new.isJiHuo = false;
		GameView_new.isGM = false;
		GameView_new.isUpdata = false;
		GameView_new.isPause = false;
		GameView_new.isexit = false;
		GameView_new.iscreatroom = false;
		GameView_new.Yyue = false;
		GameView_new.XLshu = 5;
		GameView_new.pts = 0;
		GameView_new.PTc = new int[100][2];
		GameView_new.fangdajing = 3;
		GameView_new.shizhong = 3;
		GameView_new.TS = 3;
		GameView_new.buyshu = 0;
		GameView_new.s_inGameState = 0;
		// setup() creates and resumes the activity, which reads the saved progress. It must come
		// after the resets, or the resets would overwrite the saved values.
		controller = Robolectric.buildActivity(ZCActivity.class).setup();
		activity = controller.get();
		view = activity.gameview;
		// The screen bitmap takes the game's own screen size, 800 × 480 here.
		screen = Bitmap.createBitmap(ZCActivity.screen_WW, ZCActivity.screen_HH, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
	}

	/** Runs n frames. */
	public GameHost frames(int n) {
		for (int i = 0; i < n; i++) {
			// As in the game loop, the timers stand still while paused.
			if (!GameView_new.isPause) {
				GameView_new.countUp();
			}
			view.onDraw(canvas);
			// A device hands each frame a fresh canvas: saves a frame left open end with it.
			canvas.restoreToCount(1);
			// This runs what the game posted to the main thread during the frame.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return this;
	}

	/** Runs frames until the game state is the one given, at most max frames. */
	public GameHost until(int state, int max) {
		// This may stop at max without reaching the state, so callers assert the state afterwards.
		for (int i = 0; i < max && GameView_new.s_GameState != state; i++) {
			frames(1);
		}
		return this;
	}

	private void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A quick tap at (x, y) in screen pixels: down, a frame, up, a frame. */
	public GameHost tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The frame between down and up lets the game draw the pressed state and act on it.
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		return frames(1);
	}

	/** A quick tap on the centre of a hit box. */
	public GameHost tap(Rectangle r) {
		return tap(r.getX() + r.getW() / 2, r.getY() + r.getH() / 2);
	}

	/** A drag from (x1, y1) to (x2, y2) in four steps, a frame after each. */
	public GameHost drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 4; i++) {
			// The steps are even fractions of the way. For example, 600 → 200 gives 500, 400, 300,
			// 200.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		return frames(1);
	}

	/** Boots past the logo and the sound choice (sound on or off) to the main menu. */
	public GameHost toMenu(boolean sound) {
		// State 1 is the sound choice. One more frame is needed before it takes touches.
		until(1, 200);
		frames(1);
		if (sound) {
			// The bottom left soft key is sound on; the bottom right is sound off.
			tap(50, ZCActivity.screen_HH - 50);
		} else {
			tap(ZCActivity.screen_WW - 50, ZCActivity.screen_HH - 50);
		}
		return until(3, 400).frames(1);
	}

	public void save(String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality argument has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

/*
 * Static sound helper shared by the whole game. sound_init must run first, since every other
 * method uses the SoundPool or MediaPlayer it creates. Short effects are loaded into the SoundPool
 * and played at the music stream's current volume ratio; background music uses one MediaPlayer
 * that playMedia replaces for each new track. Playback happens only when both the global s_sound
 * switch and the caller's flag are true, while stop and pause run either way.
 */
package com.xz.zc_x;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class GameSound implements GAMECONST {
	/** SoundPool对象 */
	static SoundPool game_soundPool;
	/** MediaPlayer对象 */
	static MediaPlayer mp_Game;
	/** 音效开关 */
	static boolean s_sound = false;
	/** 升级的SoundPool音效 */
	static int soundid_uplevel;

	/**
	 * Holds the last music resource requested through playMedia.
	 */
	static int nowPlayerID = -1;

	/************************************ 音乐 ************************************/
	public static void sound_init() {
		// 第1个参数是可以支持的声音数量，第2个是声音类型，第3个是声音品质
		game_soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		mp_Game = new MediaPlayer();
	}

	/**
	 * Returns 0 if loading fails.
	 */
	public static int sound_Load(Context ma, int priority, int resId) {
		int soundid = 0;
		try {
			/*
			 * 第1个参数是Context对象 第2个参数是音频资源文件的id 第3个参数为优先级
			 */
			soundid = game_soundPool.load(ma, resId, priority);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return soundid;
	}

	/**
	 * Errors from the audio service or pool are printed, not thrown.
	 */
	public static void playSound(Context ma, int soundID, boolean YN, int loop) {
		if (YN && s_sound) {
			try {
				AudioManager am = (AudioManager) ma.getSystemService(Context.AUDIO_SERVICE);
				// The ratio of the current to the maximum volume is 0 to 1, e.g. 7/15 gives about 0.47.
				float currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);// 返回当前AudioManager对象的音乐音量
				float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volumeRatio = currentVolume / maxVolume;
				
				game_soundPool.play(soundID, volumeRatio, volumeRatio, 1,// 优先级为1
						loop,// 0不循环，-1循环
						1f);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * SoundPool.pause acts on a stream id, the value SoundPool.play returns; errors are printed.
	 */
	public static void pauseSound(int soundID) {
		try {
			game_soundPool.pause(soundID);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void stopSound(int soundid) {
		try {
			game_soundPool.stop(soundid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/******************************* 背景音乐 *******************************/

	public static void playMedia(Context context, int id, boolean YN, boolean loop) {

		// Set before the sound check, so the requested track is remembered even while sound is
		// off.
		nowPlayerID = id;
		if (YN && s_sound) {
			System.out.println("ppppppppppppppppppppppp");
			try {
				// A new player is created in all three branches; the old one is released first.
				if (mp_Game == null) {
					mp_Game = MediaPlayer.create(context, id);
					mp_Game.setLooping(loop);
					mp_Game.start();
				} else if (mp_Game.isPlaying()) {
					mp_Game.stop();
					mp_Game.reset();
					mp_Game.release();
					mp_Game = MediaPlayer.create(context, id);
					mp_Game.setLooping(loop);
					mp_Game.start();
				} else {
					mp_Game.reset();
					mp_Game.release();
					mp_Game = MediaPlayer.create(context, id);
					mp_Game.setLooping(loop);
					mp_Game.start();
				}
			} catch (Exception e) {
				mp_Game.release();/* 释放音乐资源 */
			}
		}
	}

	/** 停止播放音乐 */
	public static void stopMedia() {
		// Stops only a playing player and keeps it, so playMedia later releases it before creating
		// the next one.
		try {
			if (mp_Game != null && mp_Game.isPlaying()) {
				mp_Game.stop();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Calls release directly, so sound_init or playMedia must have set mp_Game first.
	 */
	public static void releaseMedia() {
		mp_Game.release();
	}
}

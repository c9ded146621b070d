/*
 * Shared integer and string constants that game classes take in by implementing this interface:
 * key codes, game state ids, frame and counter limits, dialog and result codes, the storage path,
 * preference keys and Bluetooth message and request codes. Values repeat across groups, for
 * example over and Dbitmap are both 4 and bitmapShu and discon both 7, so a value only has meaning
 * within the group its reader checks.
 */
package com.xz.zc_x;

import android.os.Environment;

public interface GAMECONST {
	byte GKEY_ALLKEY = 0;
	/**
	 * These match the Android D-pad key codes, with 23 as the centre key.
	 */
	byte GKEY_UP = 19; // 上
	byte GKEY_DOWN = 20; // 下
	byte GKEY_LEFT = 21; // 左
	byte GKEY_RIGHT = 22; // 右
	byte GKEY_FIRE = 23; // 确定
	int GAME_EXIT = -1;
	int GAME_LOGO = 0;
	int GAME_PLAY = 1;
	int GAME_WEL = 2;
	int GAME_MENU = 3;
	int GAME_INGAME = 4;
	int GAME_FIGHT = 15;
	int GAME_FIGHT_LOADING = 23;
	int GAME_SET = 5;
	int GAME_HELP = 6;
	int GAME_ABOUT = 7;
	int GAME_SCORE = 8;
	int GAME_MOSHI = 9;
	int GAME_XILIE = 10;
	int GAME_LEVENT = 11;
	int GAME_PINTU = 12;
	int GAME_SHANGCHENG = 13;
	int GAME_CREATEROOM = 14;
	int Dbitmap = 4;
	int over = 4;
	int win = 5;
	int info = 6;
	int bitmapShu = 7;
	int discon = 7;
	int isDiscon = 8;
	int nextPicture = 9;
	int waitPlayer = 10;
	int infoWin = 11;
	int infoOver = 12;
	int GAME_LOAD_MAINMENU = 20;
	int GAME_LOAD_INGAME = 21;
	int GAME_LOAD_WEL = 22;
	/**
	 * Same value as GAME_LOAD_MAINMENU.
	 */
	int GAME_LOAD_MAX = 20;
	int GAME_COUNTTER_START = 1;
	int GAME_COUNT = 50;
	/** 游戏幀總數 */
	int GAME_MAXCOUNT = 1024 * 1024 * 1024;
	/** 每幀的间距时间 */
	int GAME_FRAME = 20;
	int GAME_MAXNUM = 999999;
	int SCREEN_MAX_NUM = 6;
	int WORD_W = 26;
	int WORD_H = 28;

	int GAME_COUNTER_LOGO = 0;
	int GAME_COUNTER_1 = 1;
	int GAME_COUNTER_2 = 2;
	int GAME_COUNTER_ALL = 3;

	int LOADFINISH = 1;
	int LOADING = 2;

	/**
	 * These share values with PROGRESSDIALOG and LOADFINISH, so they are compared only against
	 * each other.
	 */
	int YES = 2;
	int OR = 1;
	int NO = 3;
	int PROGRESSDIALOG = 1;
	int TEXT_SIZE = 20;

	/**
	 * Computed once when the interface is first initialized; the trailing slash lets file names be
	 * appended directly.
	 */
	String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FindDifferent/";// 默认文件存储路径

	// 软按键的宽/高
	int KEY_SOFT_W = 103;
	int KEY_SOFT_H = 103;
	
	
	
	
	String SHARED_LEVEL = "BEAT_LEVEL"; // 已通过难度
	String SHARED_SCORE = "BEAT_SCORE"; // 已破纪录
	/**
	 * Number of scores stored per difficulty under the keys above.
	 */
	int SHARED_SIZE = 5; // 每个难度均记录最新最好最慢成绩
	

	/*******************************以下为蓝牙开始使用**********************************/
	// Bluetooth message types
	public static final int MESSAGE_STATE_CHANGE = 51;
	/**
	 * Message codes run from 51 to 70 with 64 left out, and are distinct within this group.
	 */
	public static final int MESSAGE_READ = 52;
	public static final int MESSAGE_WRITE = 53;
	public static final int MESSAGE_DEVICE_NAME = 54;
	public static final int MESSAGE_TOAST = 55;
	public static final int MESSAGE_ADDGAME = 56;
	public static final int MESSAGE_PREPARE = 57;
	public static final int MESSAGE_DIFFERENTPOINT = 58;
	public static final int MESSAGE_FINDDIFFERENT = 59;
	public static final int MESSAGE_GAMERANDOM = 60;
	public static final int MESSAGE_TEST = 61;
	public static final int MESSAGE_SUCCESS = 62;
	public static final int MESSAGE_FAIL = 63;
	public static final int MESSAGE_COERCEEXIT = 65;
	public static final int MESSAGE_CONNECTIONLOST = 66;
	public static final int MESSAGE_NEXTLEVENGAME = 67;
	public static final int MESSAGE_LOADCOUNT = 68;
	public static final int MESSAGE_LOADFINISH = 69;//加载完毕
	public static final int MESSAGE_INFOSUCCESS = 70;// 更新个人信息

	String DIEFFERENT = "different";
	String DEVICE_NAME = "device_name";

	String TOAST = "toast";

	// Intent request codes
	int REQUEST_CONNECT_DEVICE = 1;
	int REQUEST_ENABLE_BT = 2;
	/**
	 * Base address string ending in a slash so paths can be appended.
	 */
	String httpstr = "http://www.gamesite.example/FindDifferent/";

	/*******************************以上为结束区**********************************/
}

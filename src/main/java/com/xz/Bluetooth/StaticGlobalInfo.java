/*
 * Holds process-wide game and link state in static fields: the network mode, the host flag, the
 * current NetStatus, the next flag, a grid of difference cells, and per-difference click times for
 * both sides. Logic reads the mode, status, host and next flags to decide which frame to send.
 * checkDifferentPoint and checkFindTime combine the grid and the time arrays to judge clicks. Each
 * init method must run before the matching set and get calls, because the arrays start out null.
 */
package com.xz.Bluetooth;

/**
 * 蓝牙用的全局参数
 * 
 */

public final class StaticGlobalInfo {

	/**
	 * 标记
	 */
	// Debugging
	public static final String TAG = "BluetoothChatService";

	// 网络选择
	public static final int BLUETOOTH = 1;
	/**
	 * Bluetooth A
	 */
	public static final int A = 1;

	/**
	 * Bluetooth B
	 */
	public static final int B = 2;

	// 服务器标志
	public static final int SERVER = 1;
	// 客户端标志
	public static final int CLIENT = 2;

	/**
	 * 1.添加游戏消息
	 */
	public static final int ADDGAME = 1;
	
	/**
	 * 不同的消息和不同的Intent的下标
	 */
	public static final String DIFFERENT_KEY = "different";
	public static final String FINDTIME_KEY = "findTime";
	/**
	 * 2.客户端准备好游戏消息
	 */
	public static final int PREPAREGAME = 2;

	/**
	 * 3.服务器端开始游戏消息
	 */
	public static final int STARTGAME = 3;

	/**
	 * 4.客户端查找不同或者服务器端反馈查找不同结果消息
	 */
	public static final int FINDDIFFERENT = 4;

	/**
	 * 5、客户端关闭游戏消息
	 */
	public static final int CLOSEGAME = 5;

	/**
	 * 6.退出蓝牙
	 */
	public static final int EXITGAME = 6;
	/**
	 * 7.消息 找到不同点类型
	 */
	public static final int DIFFERENT = 7;

	/**
	 * 8、游戏开始之前产生随机数
	 */
	public static final int GAMERANDOM = 8;

	/**
	 * 9.进入下一关
	 */
	public static final int NEXTLEVEN = 9;

	/**
	 * 10.加载图片消息
	 */
	public static final int LOADFINISH = 10;

	/**
	 * 11.发送哪张图片消息
	 */
	public static final int SENDPICTURE = 11;

	/**
	 * 12.退出小游戏
	 */
	public static final int NEXTGAME = 12;
	/**
	 * 13.双方都发现了不同点
	 */
	public static final int FINDDIFFERENT_A = 13;
	/**
	 * 14.找不到不同点
	 */
	public static final int FINDDIFFERENT_B = 14;
	/**
	 * 15.返回的用户名和服务器名存储成功
	 */
	public static final int INFOSUCCESS = 15;

	/**
	 * 双端关系
	 */
	// 网络连接
	private static int isNetwork = 0;
	// 判断是客户端还是服务器端(默认是客户端)
	private static boolean isHost = false;// true服务器端，false客户端
	// 网络状态
	private static int NetStatus = 0;
	// 判断是否客户端是否准备好游戏
	private static boolean isPrepare = false;
	// 用来判断找到不同点之后是退出还是显示下一关的
	private static int next = 0;

	/**
	 * Returns an int despite the name. It starts at 0, so Logic treats the link as non-Bluetooth
	 * until setNetwork(BLUETOOTH) is called.
	 */
	public static int isNetwork() {
		return isNetwork;
	}

	public static void setNetwork(int isNetwork) {
		StaticGlobalInfo.isNetwork = isNetwork;
	}

	public static boolean isHost() {
		return isHost;
	}

	public static void setHost(boolean isHost) {
		StaticGlobalInfo.isHost = isHost;
	}

	/**
	 * Starts at 0, which matches none of the message status codes 1 to 15.
	 */
	public static int getNetStatus() {
		return NetStatus;
	}

	public static void setNetStatus(int netStatus) {
		NetStatus = netStatus;
	}

	public static boolean isPrepare() {
		return isPrepare;
	}

	public static void setPrepare(boolean isPrepare) {
		StaticGlobalInfo.isPrepare = isPrepare;
	}

	/**
	 * Logic acts only on the values 1 and 2 while NetStatus is FINDDIFFERENT; any other value
	 * sends nothing.
	 */
	public static int getNext() {
		return next;
	}

	public static void setNext(int next) {
		StaticGlobalInfo.next = next;
	}
	/**
	 * 游戏中的点
	 */
	//0表示非不同点，1表示A的不同点，2表示B的不同点
	private static int[][] PlayerPoint = null;
	/**
	 * Replaces the grid with a new all-zero width-by-height array, so every earlier setPlayer mark
	 * is lost. x must stay below width and y below height.
	 */
	public static void initPlayer(int width,int height){		
		
		PlayerPoint = new int[width][height];
	}
	
	public static void setPlayer(int x,int y,int type){
		PlayerPoint[x][y] = type;
	}	
	
	public static int getPlayer(int x,int y){
		return PlayerPoint[x][y];
	}

	/**
	 * 开始游戏时间
	 */
	private static boolean isStart = false;
	private static int startTime = 0;
	private static int mistiming = 0;

	
	public static void setStart(boolean bln){
		isStart = bln;
	}
	public static boolean isStart(){
		return isStart;
	}
	
	public static int getStartTime() {
		return startTime;
	}

	public static void setStartTime(int startTime) {
		StaticGlobalInfo.startTime = startTime;
	}

	public static int getMistiming() {
		return mistiming;
	}

	public static void setMistiming(int mistiming) {
		StaticGlobalInfo.mistiming = mistiming;
	}

	/**
	 * 服务器端和客户端记录时间
	 */
	public static int[] ServerTime = null; // 服务器端点击时间数组 不同点下标+点击时间
	public static int[] ClientTime = null;

	/**
	 * Each init allocates a new array of zeros and discards any recorded times. Valid indexes run
	 * from 0 to size minus 1.
	 */
	public static void initServerTime(int pdif){
		ServerTime = new int[pdif];
	}
	/**
	 * Throws NullPointerException until initServerTime has run.
	 */
	public static void setServerTime(int index, int timer) {
		ServerTime[index] = timer;
	}

	public static int getServerTime(int index) {
		return ServerTime[index];
	}
	
	public static void initClientTime(int cdif){
		ClientTime = new int[cdif];
	}
	public static void setClientTime(int index, int timer) {
		ClientTime[index] = timer;
	}

	public static int getClientTime(int index) {
		return ClientTime[index];
	}
	
	/**
	 * 根据点击位置判断是否找到不同点
	 * @param xIndex
	 * @param yIndex
	 * @param type
	 * @return
	 */
	public static boolean checkDifferentPoint(int xIndex, int yIndex,int type){
		//获取点击部分的不同点型号，与clickDifferent相比
		// A cell never set holds 0, so passing type 0 matches every untouched cell.
		return (StaticGlobalInfo.getPlayer(xIndex, yIndex) == type)? true : false;
	}
	
	/**
	 * 根据服务器端和客户端的点击时间判断本端是否先找到
	 * @param index
	 * @return
	 */
	public static boolean checkFindTime(int index) {
		
		// For index 2, with ServerTime 30 and ClientTime 45, the host gets true and the client
		// gets false. Equal times give false on both sides.
		return (  (StaticGlobalInfo.isHost() && StaticGlobalInfo.getServerTime(index) < StaticGlobalInfo.getClientTime(index))
				|| (!StaticGlobalInfo.isHost() && StaticGlobalInfo.getClientTime(index) < StaticGlobalInfo.getServerTime(index)) ) ? true : false;
	}
	
}

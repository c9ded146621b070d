/*
 * Carries one message's fields between the game code and Logic. Logic reads the command, picture
 * index, difference index, interval time, finish flag and random array from it to build the
 * outgoing frame. Every field defaults to 0 or null, and plain getters and setters are its only
 * behaviour.
 */
package com.xz.Bluetooth;

/**
 * 蓝牙传递的消息实体 ，用来把数据封装成一个实体传递 Bean
 * 
 */

public class MessageEntity {
	// ---------注意：在发消息的时候，每个实体类中的变量是需要初始化的，否则就会出现变量原来有值的情况------------

	/**
	 * 控制标记
	 */
	private int Cmd = 0;
	/**
	 * 收到消息的User
	 */
	private String UserName = null;
	/**
	 * 用户名的长度
	 */
	private int UserNameLength = 0;
	/**
	 * 返回找到的服务器（存放ServerName）
	 */
	private String ServerName = null;
	/**
	 * 存放服务器名的长度
	 */
	private int ServerNameLength = 0;

	/**
	 * 图片的路径
	 */
	private int PictureDir = 0;
	/**
	 * 图片长度
	 */
	private int PictureDirLen = 0;
	/**
	 * 不同的下标
	 */
	private int differentIndex = 0;
	/**
	 * 判断不同点是否已经被查到
	 */
	private int isDifferentAlreadyFind = 0;
	/**
	 * 服务器返回客户端的结果
	 */
	private int result = 0;
	/**
	 * 生成关卡中不同点的随机数对应的数组
	 */
	private int[] random = null;

	/**
	 * 判断是否加载完成图片，是否要开始游戏
	 */
	private int isFinish = 0;
	/**
	 * 记录开始游戏时时间
	 */
	private int startTime = 0;
	/**
	 * 找到服务器不同点所使用的时间
	 */
	private int intervalTime = 0;

	/**
	 * Logic writes this as the third 4-byte field of a FINDDIFFERENT frame when the next flag is
	 * 1.
	 */
	public int getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(int intervalTime) {
		this.intervalTime = intervalTime;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	/**
	 * Sent as the second field of LOADFINISH frames.
	 */
	public int getIsFinish() {
		return isFinish;
	}

	public void setIsFinish(int isFinish) {
		this.isFinish = isFinish;
	}

	/**
	 * Always the first 4-byte field of every frame that Logic builds.
	 */
	public int getCmd() {
		return Cmd;
	}

	public void setCmd(int cmd) {
		Cmd = cmd;
	}

	/**
	 * Returns the stored array itself, so a caller's changes to it show up in later frames built
	 * from this entity.
	 */
	public int[] getRandom() {
		return random;
	}

	public void setRandom(int[] random) {
		this.random = random;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getUserNameLength() {
		return UserNameLength;
	}

	public void setUserNameLength(int userNameLength) {
		UserNameLength = userNameLength;
	}

	public int getServerNameLength() {
		return ServerNameLength;
	}

	public void setServerNameLength(int serverNameLength) {
		ServerNameLength = serverNameLength;
	}

	public String getServerName() {
		return ServerName;
	}

	public void setServerName(String serverName) {
		ServerName = serverName;
	}

	/**
	 * Logic sends this as the second field in host ADDGAME frames and in SENDPICTURE frames.
	 */
	public int getPictureDir() {
		return PictureDir;
	}

	public int getPictureDirLen() {
		return PictureDirLen;
	}

	public void setPictureDirLen(int pictureDirLen) {
		PictureDirLen = pictureDirLen;
	}

	public void setPictureDir(int pictureDir) {
		PictureDir = pictureDir;
	}

	/**
	 * Sent as the second field of FINDDIFFERENT frames.
	 */
	public int getDifferentIndex() {
		return differentIndex;
	}

	public void setDifferentIndex(int differentIndex) {
		this.differentIndex = differentIndex;
	}

	public int getIsDifferentAlreadyFind() {
		return isDifferentAlreadyFind;
	}

	public void setIsDifferentAlreadyFind(int isDifferentAlreadyFind) {
		this.isDifferentAlreadyFind = isDifferentAlreadyFind;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}

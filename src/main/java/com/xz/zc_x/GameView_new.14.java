package com.xz.zc_x;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView_new extends SurfaceView implements SurfaceHolder.Callback, GAMECONST, Runnable,GameMessage
{
	public static float wB =1.0F;   //画面宽缩放比例
	public static float hB=1.0F;   //画面高缩放比例
	
	
	/**
	 * 用来保存存档文件夹数据使用
	 * saveurlstr保存文件夹名字
	 * jzlevent存储用户保存的文件夹绘本等级数据
	 * buyshu购买数量
	 */
	public static int updatabuy[][];
	public static String saveurlstr[][];//保存路径
	public static int buyshu=0;//一共购买了几个
	public static int CL[][];
	public static int jzlevent[][];//储存读取存档等级
	
	static boolean isJiHuo = false;
	static boolean isGM = false;
	static int fangdajing = 3;
	static int shizhong = 3;
	static int TS = 3;
	
	
	/*游戏*/
	public int[] urlint;
	public String[][] urlstr;
	String downstr;
	public int updatastate;//点击更新状态的数据
	public int GM = 0;
	int levent;
	int YorN;
	int XL;
	boolean s_isKeyDown;
	boolean s_isKeyUp;
	public boolean zckey;
	public int zct;
	int seriesnumber;
	
	int pathXL;
	String path;
	String path1;
	String bmppath;
	String bmppath1;
	public Bitmap[] bmpmenu;
	public Bitmap[] bmpgame;
	public Bitmap[] bmpgames;
	public Bitmap[] Ybmpleven;//原图
	public Bitmap[] Ybmpleven0;//原图
	public Bitmap[] Ybmpleven1;//原图
	public Bitmap[] Ybmpleven2;//原图
	public Bitmap[] Nbmpleven;
	public Bitmap[] bmpXL;
	public Bitmap[] bmpXLM;
	public  Rectangle[] Ybug;
	public  Rectangle[] Ybug1;
	public  RectF[] Ybugf;

	public float h;
	public float x, y;
	
	int timett = 0;
	
	boolean isfile;

	
	public int[] bugB;
 
	
	//声明关联数组
	Integer[][] Ylevendata0;
	Integer[][] Ylevendata1;
	Integer[][] Ylevendata2;
	
	
	
	
	// 计算点击区域, 小于40像素的图片向四周扩大到40像素
	public void JJF0(){
		int ht = 0;
		int chaw=0;
		int chah=0;
		int ngz = 0;
		int ngh = 0;
		for (int i = 0; i < Ybug.length; i++) {
			if(Ybmpleven0[i].getWidth()<40){
				ht =40 -Ybmpleven0[i].getWidth();
				// The left growth is capped at the image's own x offset, so the box never starts
				// left of the background. Example: width 30 gives ht=10 and half=5; at x=3 chaw
				// becomes 3, at x=8 it becomes 5.
				if (Ylevendata0[i][0]  - (ht/2)<0) {
					chaw =Ylevendata0[i][0];
				}else {
					chaw =ht/2;
				}
				// The right growth is capped at the room left before the background's right edge.
				if ((Ylevendata0[i][0] +Ybmpleven0[i].getWidth()) +(ht/2) >Ybmpleven0[7].getWidth()) {
					ngz =Ybmpleven0[7].getWidth() -Ylevendata0[i][0] -Ybmpleven0[i].getWidth();
				}else {
					ngz =ht/2;
				}
			}
			if(Ybmpleven0[i].getHeight()<40){
				ht =40 -Ybmpleven0[i].getHeight();
				if (Ylevendata0[i][1]  - (ht/2)<0) {
					chah =Ylevendata0[i][1];
				}else {
					chah =ht/2;
				}
				if ((Ylevendata0[i][1] +Ybmpleven0[i].getHeight()) +(ht/2) >Ybmpleven0[7].getHeight()) {
					ngh =Ybmpleven0[7].getHeight() -Ylevendata0[i][1] -Ybmpleven0[i].getHeight();
				}else {
					ngh =ht/2;
				}
			}
			// Source coordinates are stretched by 0.93 horizontally and 1.17 vertically, shifted
			// by the x, y origin, then scaled to the screen by wB and hB.
			Ybug[i] = new Rectangle(((Ylevendata0[i][0] * 0.93f + x -chaw) * wB), ((Ylevendata0[i][1] * 1.17f + y -chah) * hB),
					(Ybmpleven0[i].getWidth() * 0.93f + chaw + ngz) * wB,(Ybmpleven0[i].getHeight() * 1.17f + chah + ngh) * hB);
			// This is the same area on the second picture. That picture sits one background width
			// to the right and is offset by x once more.
			Ybug1[i] = new Rectangle(((Ylevendata0[i][0] +Ybmpleven0[7].getWidth()) * 0.93f + x +x -chaw) * wB, ((Ylevendata0[i][1]  * 1.17f + y -chah) * hB),
					(Ybmpleven0[i].getWidth() * 0.93f + chaw + ngz) * wB, (Ybmpleven0[i].getHeight() * 1.17f + chah + ngh) * hB);
		
			// These are the image bounds in unscaled view space, with no wB/hB factor and no 40 px
			// growth.
			Ybugf[i] = new RectF(
					(Ylevendata0[i][0]+Ybmpleven0[7].getWidth()) * 0.93f + x,(Ylevendata0[i][1] ) * 1.17f + y,
					(Ybmpleven0[i].getWidth() + Ylevendata0[i][0]+Ybmpleven0[7].getWidth()) * 0.93f + x,(Ybmpleven0[i].getHeight() + Ylevendata0[i][1]) * 1.17f + y
					);	
		}

		
		
	}	
	
	/**
	 * Same as JJF0, but reads buffer 1 (Ybmpleven1 and Ylevendata1).
	 */
	public void JJF1(){
		int ht = 0;
		int chaw=0;
		int chah=0;
		int ngz = 0;
		int ngh = 0;
		for (int i = 0; i < Ybug.length; i++) {
			if(Ybmpleven1[i].getWidth()<40){
				ht =40 -Ybmpleven1[i].getWidth();
				if (Ylevendata1[i][0]  - (ht/2)<0) {
					chaw =Ylevendata1[i][0];
				}else {
					chaw =ht/2;
				}
				if ((Ylevendata1[i][0] +Ybmpleven1[i].getWidth()) +(ht/2) >Ybmpleven1[7].getWidth()) {
					ngz =Ybmpleven1[7].getWidth() -Ylevendata1[i][0] -Ybmpleven1[i].getWidth();
				}else {
					ngz =ht/2;
				}
			}
			if(Ybmpleven1[i].getHeight()<40){
				ht =40 -Ybmpleven1[i].getHeight();
				if (Ylevendata1[i][1]  - (ht/2)<0) {
					chah =Ylevendata1[i][1];
				}else {
					chah =ht/2;
				}
				if ((Ylevendata1[i][1] +Ybmpleven1[i].getHeight()) +(ht/2) >Ybmpleven1[7].getHeight()) {
					ngh =Ybmpleven1[7].getHeight() -Ylevendata1[i][1] -Ybmpleven1[i].getHeight();
				}else {
					ngh =ht/2;
				}
			}
			Ybug[i] = new Rectangle(((Ylevendata1[i][0] * 0.93f + x -chaw) * wB), ((Ylevendata1[i][1] * 1.17f + y -chah) * hB),
					(Ybmpleven1[i].getWidth() * 0.93f + chaw + ngz) * wB,(Ybmpleven1[i].getHeight() * 1.17f + chah + ngh) * hB);
			Ybug1[i] = new Rectangle(((Ylevendata1[i][0] +Ybmpleven1[7].getWidth()) * 0.93f + x +x -chaw) * wB, ((Ylevendata1[i][1] * 1.17f + y -chah) * hB),
					(Ybmpleven1[i].getWidth() * 0.93f + chaw + ngz) * wB, (Ybmpleven1[i].getHeight() * 1.17f + chah + ngh) * hB);
		
			Ybugf[i] = new RectF(
					(Ylevendata1[i][0]+Ybmpleven1[7].getWidth()) * 0.93f + x,(Ylevendata1[i][1] ) * 1.17f + y,
					(Ybmpleven1[i].getWidth() + Ylevendata1[i][0]+Ybmpleven1[7].getWidth()) * 0.93f + x,(Ybmpleven1[i].getHeight() + Ylevendata1[i][1]) * 1.17f + y
					);	
		}

	}	
	
	/**
	 * Same as JJF0, but reads buffer 2 (Ybmpleven2 and Ylevendata2).
	 */
	public void JJF2(){
		int ht = 0;
		int chaw=0;
		int chah=0;
		int ngz = 0;
		int ngh = 0;
		for (int i = 0; i < Ybug.length; i++) {
			if(Ybmpleven2[i].getWidth()<40){
				ht =40 -Ybmpleven2[i].getWidth();
				if (Ylevendata2[i][0]  - (ht/2)<0) {
					chaw =Ylevendata2[i][0];
				}else {
					chaw =ht/2;
				}
				if ((Ylevendata2[i][0] +Ybmpleven2[i].getWidth()) +(ht/2) >Ybmpleven2[7].getWidth()) {
					ngz =Ybmpleven2[7].getWidth() -Ylevendata2[i][0] -Ybmpleven2[i].getWidth();
				}else {
					ngz =ht/2;
				}
			}
			if(Ybmpleven2[i].getHeight()<40){
				ht =40 -Ybmpleven2[i].getHeight();
				if (Ylevendata2[i][1]  - (ht/2)<0) {
					chah =Ylevendata2[i][1];
				}else {
					chah =ht/2;
				}
				if ((Ylevendata2[i][1] +Ybmpleven2[i].getHeight()) +(ht/2) >Ybmpleven2[7].getHeight()) {
					ngh =Ybmpleven2[7].getHeight() -Ylevendata2[i][1] -Ybmpleven2[i].getHeight();
				}else {
					ngh =ht/2;
				}
			}
			Ybug[i] = new Rectangle(((Ylevendata2[i][0] * 0.93f + x -chaw) * wB), ((Ylevendata2[i][1] * 1.17f + y -chah) * hB),
					(Ybmpleven2[i].getWidth() * 0.93f + chaw + ngz) * wB,(Ybmpleven2[i].getHeight() * 1.17f + chah + ngh) * hB);
			Ybug1[i] = new Rectangle(((Ylevendata2[i][0] +Ybmpleven2[7].getWidth()) * 0.93f + x +x -chaw) * wB, ((Ylevendata2[i][1] * 1.17f + y -chah) * hB),
					(Ybmpleven2[i].getWidth() * 0.93f + chaw + ngz) * wB, (Ybmpleven2[i].getHeight() * 1.17f + chah + ngh) * hB);
		
			Ybugf[i] = new RectF(
					(Ylevendata2[i][0]+Ybmpleven2[7].getWidth()) * 0.93f + x,(Ylevendata2[i][1] ) * 1.17f + y,
					(Ybmpleven2[i].getWidth() + Ylevendata2[i][0]+Ybmpleven2[7].getWidth()) * 0.93f + x,(Ybmpleven2[i].getHeight() + Ylevendata2[i][1]) * 1.17f + y
					);	
		}

	}
	
	/**
	 * Applies the outcome of a purchase dialog. gm chooses the item, and buy is false when the
	 * player declined. Each purchased item adds 2 to its counter.
	 */
	public void buyJudgment(int gm ,boolean buy)
	{
		
		if(buy)
		{
			switch(gm)
			{
				case 2://放大镜
					{
						isGM=false;
						fangdajing+=2;
						break;
					}
				case 3://时钟
				{
					isGM=false;
					shizhong+=2;
					break;
				}
				case 4: //提示
				{
					isGM=false;
					TS+=2;
					break;
				}
				case 5: //放大镜时钟一起卖
				{
					isGM=false;
					fangdajing+=2;
					shizhong+=2;
					break;
				}
				case 6: //解锁
				{
					isGM=false;
					isJiHuo = true;
					// Unlocking moves on one level and records it in the saved level table for the
					// current mode and series before the state change.
					levent++;
					jzlevent[YorN][XL] = levent;
					setGameState(21);
					s_isKeyDown = false;
					s_isKeyUp = false;
					break;
				}
				case 7: 
				{
					isGM = false;
						// The new pack goes into the last row, and the rows are transformed
						// afterwards. The stored folder number is the downloaded entry's number
						// plus 5.
						updatabuy[updatabuy.length-1][0] = urlint[seriesnumber]+5;
						updatabuy[updatabuy.length-1][1] = 0;
						saveurlstr[saveurlstr.length-1][0] =urlstr[seriesnumber][0];//保存下载的名字

						buyshu++;
						Log.i("tag","保存的文件夹标号="+updatabuy[updatabuy.length-1][0]);
						Log.i("tag","保存的文件夹url="+saveurlstr[saveurlstr.length-1][0]);
						Log.i("tag","一共购买个数="+buyshu);
						updatabuy = updatatransition(updatabuy,0);
						saveurlstr = strtransition(saveurlstr,0);
						CL = updatatransition(CL,0);
						jzlevent = updatatransition(jzlevent,1);
						updatastate=6;
						downstr = urlstr[seriesnumber][0];
					break;
				}
				
			}
			
			
			sharedScore(true ,true);
			isGM=false;
			zct = 0;
			zckey = false;
			// For GM 7 the dialog is left loaded.
			if(GM != 7){
				unloadGM();
			}
		}
		else
		{
			isGM=false;
			zct = 0;
			zckey = false;
			 if(GM != 7){
				unloadGM();
				// Declining the unlock resets the level to 0 and the timer to 900, then switches
				// to state 20.
				if(GM == 6){
					levent =0;
					timett = 900;
					setGameState(20);
				}
			 }
		}
	}
	
	void unLoadMenu()
	{
		// Menu bitmaps at the listed indices stay loaded, and all others below 23 are released.
		for(int i=0; i< 23; i++)
			if (bmpmenu[i] !=null && i !=1 && i !=16 && i !=14 && i !=15 && i !=21  && i!=24 && i != 25 && i != 26 && i != 27) {
				bmpmenu[i] = null;
			}
		for (int i = 0; i < bmpXL.length; i++) {
			bmpXL[i] = null;
			bmpXLM[i] = null;
		}
		System.gc();
	}
	
	void unLoadIngame()
	{
		for(int i=0; i< 12; i++) bmpgames[i] = null;
		for(int i=2; i< 11; i++) bmpgame[i] = null;
		for(int i=0; i <= 7;i++){
			
			Ybmpleven0[i] = null;
			Ybmpleven1[i] = null;
			Ybmpleven[i] = null;
			Nbmpleven[i] = null;
		}
		System.gc();
		
	}	
		
	
	
	
	
	/**
	 * Loads the current level's pictures. Series above 4 come from purchased folders under
	 * DATABASE_PATH; their folder number is read from updatabuy[XL-5] and they are read as files.
	 * Lower series come from assets under the "/1" subfolder.
	 */
	public void logoYgamebitmap() {
		
				//存储在数据库的位置，和使用系统的位置
				if(XL>4){
				 bmppath=DATABASE_PATH;
				 bmppath1="";
				 pathXL=updatabuy[XL-5][0];
				 isfile=true;
				}else {
					bmppath="";
					bmppath1="/1";
					pathXL=XL;
					isfile=false;
				}
				
		// In mode 3, three consecutive levels are preloaded into buffers 0, 1 and 2, so the next
		// levels are ready without loading. Hit areas are built only for buffer 0.
		if (YorN == 3) {
			Log.i("tag","街机");
			Log.i("tag","path="+path);
			for (int i = 0; i <= 7; i++) {

				// Indices 0-6 are the bg<level>_<i>.jpg parts, and index 7 is bg<level>.jpg.
				// Example for an asset series, level 2, series 1: leven1/1/2/bg2_0.jpg up to
				// leven1/1/2/bg2.jpg.
				if (i != 7)

					Ybmpleven0[i] = getImageFromAssetFile( 
							bmppath+"leven" +pathXL+bmppath1+"/" + levent + "/bg" + levent + "_" + i + ".jpg", isfile );
				else
					Ybmpleven0[i] = getImageFromAssetFile( 
							bmppath+"leven" +pathXL +bmppath1+"/" + levent + "/bg" + levent + ".jpg", isfile );
	
			}
			// The position data must be loaded for each buffer along with its pictures, because
			// JJF0-2 read both together.
			YCLxml0(levent);
			
			for (int i = 0; i <= 7; i++) {
				if (i != 7) {
					Ybmpleven1[i] = getImageFromAssetFile( bmppath+"leven"
							+pathXL+bmppath1+"/" + (levent + 1) + "/bg" + (levent + 1) + "_" + i
							+ ".jpg",isfile);
				} else
					Ybmpleven1[i] = getImageFromAssetFile( bmppath+"leven" 
							+pathXL+bmppath1+"/" + (levent + 1) + "/bg" + (levent + 1)  + ".jpg",isfile);
				
				if(Ybmpleven1[i] ==null){
					Log.i("tag","i="+i+"    位置="+bmppath+"leven"+pathXL+bmppath1+"/" + (levent + 1) + "/bg" + (levent + 1)  + ".jpg"+"   isfile="+isfile);
					Log.i("tag","path="+path);
				}else {
					Log.i("tag",i+"!=null");
				}
			}
			YCLxml1(levent + 1);
			
			for (int i = 0; i <= 7; i++) {

				if (i != 7)
					Ybmpleven2[i] = getImageFromAssetFile( bmppath+"leven" 
							+pathXL+bmppath1+"/" + (levent + 2) + "/bg" + (levent + 2) + "_" + i
							+ ".jpg", isfile);
				else
					Ybmpleven2[i] = getImageFromAssetFile( bmppath+"leven" 
							+pathXL+bmppath1+"/" + (levent + 2) + "/bg" + (levent + 2)  + ".jpg", isfile);
			}
			YCLxml2(levent + 2);
			
			JJF0();
		} else {
			for (int i = 0; i <= 7; i++) {

				if (i != 7){
					System.out.println("getImageFromAssetFile:leven"
							+pathXL + "/" + levent + "/bg" + levent + "_" + i + ".jpg");
					Ybmpleven[i] = getImageFromAssetFile( bmppath+"leven" 
							+pathXL +bmppath1+"/" + levent + "/bg" + levent + "_" + i + ".jpg",isfile);
				}else{
					System.out.println("getImageFromAssetFile:leven" 
							+pathXL + "/" + levent + "/bg" + levent + ".jpg");
					Ybmpleven[i] = getImageFromAssetFile( bmppath+"leven" 
							+pathXL +bmppath1+ "/" + levent + "/bg" + levent + ".jpg", isfile );
				}

					
			}
		}

	}	
	
	
	/**
	 * Streams the following level into the three buffers in rotation. Level levent+1 always goes
	 * into buffer (levent+1)%3, so the two buffers still in use are left intact. Example: at
	 * levent 4 (4%3=1), level 5 goes into buffer 2.
	 */
	public void logoJYgamebitmap() {
		if(XL>4){
			 path=DATABASE_PATH;
			 path1="";
			 pathXL=updatabuy[XL-5][0];
			 isfile=true;
			}else {
				 path="";
				 path1="/1";
				 pathXL=XL;
				 isfile=false;
			}
			
		// Here path/path1 are used rather than bmppath/bmppath1. They are chosen the same way,
		// with XL above 4 meaning a purchased folder.
		switch ((levent) % 3) {
		case 0:
			Log.i("0","levent="+levent);
			// 加载下一关背景到Ybmpleven1
			for (int i = 0; i <= 7; i++) {

				if (i != 7) {
					Ybmpleven1[i] = getImageFromAssetFile( path+"leven"
							+pathXL+path1+"/" + (levent + 1) + "/bg" + (levent + 1) + "_" + i
							+ ".jpg", isfile);
				} else
					Ybmpleven1[i] = getImageFromAssetFile( path+"leven" 
							+pathXL +path1+"/" + (levent + 1) + "/bg" + (levent + 1) + ".jpg",isfile);

			}
		
			YCLxml1(levent + 1);
			break;
		case 1:
			Log.i("1","levent="+levent);
			// 加载下一关背景到Ybmpleven2
			for (int i = 0; i <= 7; i++) {

				if (i != 7) {
					Ybmpleven2[i] = getImageFromAssetFile( path+"leven"
							+pathXL +path1+"/" + (levent + 1) + "/bg" + (levent + 1) + "_" + i
							+ ".jpg",isfile);
				} else
					Ybmpleven2[i] = getImageFromAssetFile( path+"leven" 
							+pathXL +path1+"/" + (levent + 1) + "/bg" + (levent + 1) + ".jpg",isfile);

			}
			
			YCLxml2(levent + 1);
			break;
		case 2:
			Log.i("2","levent="+levent);
			// 加载下一关背景到Ybmpleven0
			for (int i = 0; i <= 7; i++) {

				if (i != 7)
					Ybmpleven0[i] = getImageFromAssetFile( path+"leven" 
							+pathXL +path1+"/" + (levent + 1) + "/bg" + (levent + 1) + "_" + i
							+ ".jpg",isfile);
				else
					Ybmpleven0[i] = getImageFromAssetFile( path+"leven" 
							+pathXL +path1+"/" + (levent + 1) + "/bg" + (levent + 1) + ".jpg",isfile);

			}
			
			YCLxml0(levent + 1);
			break;
		default:
			
			break;
		}
	}
	
	/**
	 * Builds the scaled copies of all 8 current pictures. logoYgamebitmap must have filled
	 * Ybmpleven first.
	 */
	public void logoNgamebitmap() {
		for (int i = 0; i <= 7; i++) {
			Nbmpleven[i] =zoomBitmap1(Ybmpleven[i]);
		}
	}
	
	
	//设置随机数
	public void setGameRandom(int[] arr){
		this.bugB = arr;
	}
	//获取随机数
	public int[] getGameRandom(){
		return this.bugB;
	}
	
}

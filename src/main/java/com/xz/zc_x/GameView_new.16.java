package com.xz.zc_x;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.xz.Bluetooth.StaticGlobalInfo;
import java.util.Random;

public class GameView_new extends SurfaceView implements SurfaceHolder.Callback,GAMECONST,Runnable,GameMessage{
	public static int PTc [] [];
	public static Context ct;
	public static Paint s_paint;
	SurfaceHolder surfaceHolder;
	public static boolean flag = false;
	public static boolean isPause = false;
	public static Thread gameThread;
	static long s_frameTimer = 0;
	static int s_GameState = 0;
	static int[] s_Alltime = new int[3];
	static boolean isJiHuo = false;
	public static int XLshu = 5;
	static int fangdajing = 3;
	static int shizhong = 3;
	static int TS = 3;
	public static int[][] jzlevent;
	public static int updatabuy[][];
	public static int[][] CL;
	public static String [][] saveurlstr;
	public static int pts = 0;
	public static int buyshu;

	static int[][] pt_xl_n;
	static int[][] pt_xl_zu;
	public static Integer Adif_index;
	public static Integer Bdif_index;
	static Random s_random;
	int levent;
	boolean s_isKeyDown, s_isKeyUp;
	
	int Ashu;
	int Bshu;
	public int winCountA,  winCountB;   
	
	boolean isnext;
	static float SCREEN_W_HALF;
	static float SCREEN_H_HALF;

	// Draws a single digit 0-9 from a horizontal strip of digit images
	public static void t_drawOneNum(Canvas canvas, Bitmap bit, float x, float y,
			int num, int w, int h) {
		if (num < 0 || num > 9) {
			return;
		}
		
		TOOL.setClip(canvas, (int)x, (int)y, w, h);
		// The strip is shifted left by num widths so that only digit num falls inside the clip.
		// For example, num 3, w 10 and x 100 draws the strip at 70.
		float nx = x - num * w;
		canvas.drawBitmap(bit, nx, y, s_paint);
		TOOL.restore(canvas);
	}
	@SuppressWarnings("static-access")
	static byte[] transInt(int num,int max_num)
	{
		// Splits num into max_num decimal digits, most significant first; digits above max_num are
		// dropped. Slots left of the leading digit hold -1, e.g. transInt(42,4) gives {-1,-1,4,2}.
		byte[] result = new byte[max_num];
		int temp = num;
		for(int d=max_num-1;d>-1;d--)
		{
			result[d] = (byte)(temp%10);
			if(temp>9)
				temp /= 10;	
			else
				temp = -1;
		}
		return result;
	}


	// Advances every running timer by one frame, wrapping before overflow
	static void countUp()
	{
		for(int i=0;i<s_Alltime.length;i++)
		{
			// A value of 0 means stopped and is left alone. Running timers start at 1, and
			// wrapping back to 1 keeps them running.
			if(s_Alltime[i]>=1)
			{
				s_Alltime[i] += 1;
				if(s_Alltime[i]>=(0x01<<30))
					s_Alltime[i] = 1;
			}
		}
	}

	static boolean checkStart(int countname)
	{
		return (s_Alltime[countname] > 0);
	}

	static void countStart(int countname)
	{
		s_Alltime[countname] = 1;
	}

	static void countStop(int countname)
	{
		s_Alltime[countname] = 0;
	}

	static int getTime(int countname)
	{
		// One tick is one 50 ms frame and tick 1 is time zero, so 21 ticks give 1000 ms.
		int nowtime = (s_Alltime[countname]-1)*50;
		return nowtime;
	}
    static boolean getTime (int countname,int time)
    {
    	
    	// A stopped timer never counts as elapsed, even for time 0.
    	if(s_Alltime[countname] == 0)
    		return false;
        return (getTime(countname)>=time);
    }

	public void run() 
	{
		while (flag) 
		{
			s_frameTimer = System.currentTimeMillis();
			try 
			{
				synchronized (surfaceHolder) 
				{
					Canvas c = surfaceHolder.lockCanvas();
					// While paused, timers freeze but the frame is still drawn.
					if(isPause){}
					else
					{			
						countUp();
					}	
					onDraw(c);
					long temp = (System.currentTimeMillis() - s_frameTimer);
					// Each frame is padded to 50 ms. A 20 ms frame sleeps 30 ms, and a 70 ms frame
					// sleeps 0.
					if((50-temp)<0){temp = 0;}
					else{temp = 50-temp;}
					// lockCanvas can return null while the surface is going away, so post only a
					// locked canvas.
					if(c!=null)
						surfaceHolder.unlockCanvasAndPost(c);
					Thread.sleep(temp);
				}
			}
			catch (Exception e)
				{
				e.printStackTrace();
				}
		}

	}



	@SuppressWarnings({ "static-access", "deprecation" })
	public static void sharedScore(boolean save,boolean daoju) {
		int[] record_socre = new int[5];
		SharedPreferences sp = ZCActivity.activity.getSharedPreferences(
				"BEAT_SCORE", 0);
		if(save==false)
		{
			System.out.println("读档");
			//取存档
			XLshu = sp.getInt("XLshu", XLshu);
			pts = sp.getInt("pts", pts);
			fangdajing= sp.getInt("fangdajing", fangdajing);
			buyshu= sp.getInt("buyshu", buyshu);
			isJiHuo = sp.getBoolean("isJiHuo", isJiHuo);
			TS= sp.getInt("TS", TS);
	        shizhong = sp.getInt("shizhong", shizhong);
			jzlevent =  new int[3]  [XLshu];
			// buyshu+1 rows. The save branch writes the same key names, so both must stay in step.
			updatabuy = new int[buyshu+1]  [3];
			saveurlstr = new String [buyshu+1]  [1];
			pt_xl_zu = new int[XLshu]  [20];
			pt_xl_n = new int[XLshu]  [2];
			CL = new int[XLshu]  [20];
		     for (int j =0;j<updatabuy .length;j++) 
			         for (int i =0;i<updatabuy[j].length;i++) 
					 updatabuy[j][i]= sp.getInt("updatabuyn"+j+"b"+i, updatabuy[j][i]);
			 
		     for (int j =0;j<saveurlstr .length;j++) 
		    	 
			   saveurlstr[j][0]= sp.getString("saveurlstr"+j,saveurlstr[j][0]);
			 
			 for (int j =0;j<3;j++) 
			     for (int i =0;i<jzlevent[j].length;i++) 
				 jzlevent[j][i]= sp.getInt("jzleventx"+j+"l"+i, jzlevent[j][i]);
			 
			 for (int z= 0 ;z<CL.length;z++) 
			     for (int i =0;i<CL[z].length;i++) 
				 CL[z][i]=sp.getInt("CLxl"+z+"lt"+i, CL[z][i]);
		     
			 // PTc must already be allocated here, because only its saved cells are filled.
			 for (int j =0;j<PTc.length;j++) 
			     for (int i =0;i<PTc[j].length;i++) 
				 PTc[j][i]= sp.getInt("PTcx"+j+"l"+i, PTc[j][i]);
				
					

			for (int i = 0; i < record_socre.length; i++) {
			}

		}
		else {
			System.out.println("存档");
			if (daoju)//道具
			{
				sp.edit().putInt("TS", TS).commit();
				sp.edit().putInt("shizhong", shizhong).commit();
				sp.edit().putInt("fangdajing", fangdajing).commit();
				// In game state 4, buyshu, updatabuy and saveurlstr are not written.
				if(s_GameState!=4){
				sp.edit().putInt("buyshu", buyshu).commit();
			
				for (int j =0;j<updatabuy .length;j++) 
			     for (int i =0;i<updatabuy[j].length;i++) 
			     sp.edit().putInt("updatabuyn"+j+"b"+i,  updatabuy[j][i]) .commit();
				 for (int j =0; j < saveurlstr.length; j++) 
				 sp.edit().putString("saveurlstr"+j, saveurlstr [j][0]) .commit();
				}
				sp.edit().putBoolean("isJiHuo",isJiHuo).commit();	
				sp.edit().putInt("XLshu",XLshu).commit();	
			} else {
				// 普通存档
				sp.edit().putInt("pts", pts).commit();	
				 for (int j =0;j<3;j++) 
				        for (int i =0;i<XLshu;i++) 
						sp.edit().putInt("jzleventx"+j+"l"+i, jzlevent[j][i]) .commit();
				 
				 for (int j =0;j<PTc.length;j++) 
				        for (int i =0;i<PTc[j].length;i++) 
						sp.edit().putInt("PTcx"+j+"l"+i, PTc[j][i]) .commit();
			     for (int j = 0; j < CL .length; j++) 	
					for (int i = 0; i < CL[j].length; i++){
						sp.edit().putInt ("CLxl"+j+"lt"+i, CL[j][i]) .commit();
						}
			}
		}
	}

	public static void t_drawClipMenu(Canvas c, Bitmap img0,
			Bitmap img1, int startx, int starty, int num, int jiange,
			int index) {
		int w = img0.getWidth();
		// img0 holds num equal-height rows stacked vertically. The row at index comes from img1,
		// shifted 2 px right.
		int h = img0.getHeight() / num;
		for (int i = 0; i < num; i++) {
			if (i != index) {
				TOOL.setClip(c, startx, (h + jiange) * i + starty, w, h);
				c.drawBitmap(img0, startx, i * jiange + starty, s_paint);
			} else {
				TOOL.setClip(c, startx + 2, (h + jiange) * i + starty, w, h);
				c.drawBitmap(img1, startx + 2, i * jiange + starty, s_paint);
			}
		}
		TOOL.restore(c);
	}
	public void drawClip(Canvas g, int px, int py, int w, int h, int x, int y,
			Bitmap img) {
		g.save();
		g.clipRect(x, y, x + w, y + h);
		g.drawBitmap(img, x - px, y - py, null);
		g.restore();
	}
	public static Bitmap createBmp(int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 has no alpha channel, so transparent pixels in the source are not kept.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		return BitmapFactory.decodeStream(ct
				.getResources().openRawResource(id), null, opt);
	}
		         static Matrix matrix; 
		public static Bitmap bitmapScale(Bitmap bitmap, float degrees) { 
		      int width = bitmap.getWidth(); 
		      int height = bitmap.getHeight(); 
		      // The static matrix must be created before this is called. The rotation pivot is the
		      // screen centre, not the bitmap centre.
		      matrix.setRotate(degrees, SCREEN_W_HALF,SCREEN_H_HALF);
		      Bitmap newBit = Bitmap.createBitmap (bitmap, 0, 0, width, height, matrix, true); 
		      return newBit; 
		     }
			 public static Bitmap zoomBitmap(Bitmap bitmap, double w,double h,float angle)
			 {
				   Bitmap newBit=null;
				   // A null bitmap gives null back.
				   if (bitmap != null)
				   {
				    int width = bitmap.getWidth();
				    int height = bitmap.getHeight();
				    Matrix matrix = new Matrix();
				    // The scale factors map the bitmap to exactly w by h before the rotation is
				    // applied.
				    float scaleWidht = (float) ((float)w /bitmap.getWidth()),scaleHeight = (float)( (float)h/bitmap.getHeight());
				    matrix.postScale(scaleWidht, scaleHeight); 
				    matrix.postRotate(angle);
			        newBit = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
				   }
				   return newBit;
				}
			 // Mirrors the bitmap horizontally
			 public static Bitmap zoomBitmap1(Bitmap bitmap)
			 {
				   int width = bitmap.getWidth();
				   int height = bitmap.getHeight();
				   Matrix matrix = new Matrix();
				   matrix.setScale(-1, 1);
				   // Scaling by -1 flips the image into negative x, and shifting by its width
				   // brings it back to start at 0.
				   matrix.postTranslate(bitmap.getWidth(),   0);
				   Bitmap newBit = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
				   return newBit;
			 }
		public static int Random(int start, int end) {
			// Shifting right by one unsigned bit makes the value non-negative, so the result lies
			// in start..end inclusive, e.g. Random(3,5) gives 3, 4 or 5.
			return (s_random.nextInt() >>> 1) % (end - start + 1) + start;
		}

		public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
				int arg3) {
			Log.i("pause", "surfaceChanged======");

		}
		public void surfaceCreated(SurfaceHolder arg0) {
			flag = true;
			gameThread = new Thread(this);
			gameThread.start();
			Log.i("pause", "surfaceCreated======");


		}
		public void surfaceDestroyed(SurfaceHolder arg0) {
			// The run loop exits after the frame in progress.
			flag = false;
			Log.i("pause", "surfaceDestroyed======");

		}
		@Override
		public void differentPointA(int index)
		{
			Log.d("BluetoothChatService", "indexAAA:"+index);
		    Adif_index = index;
		    setInGameState(2);
			 Ashu++;
		}
		@Override
		public void differentPointB(int index) {
			Log.d("BluetoothChatService", "indexBBB:"+index);
			Bdif_index = index;
			setInGameState(2);
			Bshu++;
		    // Player B's third point ends the round: state 4 below level 9, state 6 from level 9
		    // on.
		    if(Bshu>=3)
		    {
			   if(levent<9)
			   {
				   setInGameState(4); 
			   }
			   else
			   {
				   setInGameState(6); 
			   }
		    }
			
		}
		@Override
		public void isSuccess() {
			setInGameState(5);
	
		}
		@Override
		public void isFail() {
			if(levent>=9)
			{
				setInGameState(6); 
				s_isKeyDown = false;
				s_isKeyUp = false;
			}
			else
			{
				Log.d("BluetoothChatService", "****setInGameState****");
		       setInGameState(4); 
		       s_isKeyDown = false;
			   s_isKeyUp = false;
			}
			// On the host the loss is credited to B, otherwise to A.
			if(StaticGlobalInfo.isHost())
			   this.winCountB++;
			else
			   this.winCountA++;
		}
		@Override
		public void isStart() {
			setGameState(4);
			isnext=false;
			
		}

}

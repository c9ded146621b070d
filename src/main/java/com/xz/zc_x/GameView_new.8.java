package com.xz.zc_x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.xz.Bluetooth.StaticGlobalInfo;

public class GameView_new extends SurfaceView implements
		SurfaceHolder.Callback, GAMECONST, Runnable, GameMessage {

	public static int[][] CL;
	public static Context ct;
	public static Paint s_paint;

	/*************** 屏幕长宽比例变量 ****************/
	// 宽度缩放度百分比
	public static float wB = 1.0F;
	// 高度缩放度百分比
	public static float hB = 1.0F;


	/*************** 游戏状态变量 ****************/
	// 游戏运行状态
	static int s_GameState = 0;

	public static int[] bug = new int[7];
	 
	/*************** 游戏中状态变量 ****************/
	// 游戏中的各个画面状态
	static int s_inGameState = 0;
	public static int pts = 0;
	public static int[][] PTc;
	int YorN;
	int XL;
	public Bitmap[] bmpgames;
	int Ashu=0;
	public int winCountA;  //存放游戏胜利次数的变量
	public int winCountB;
	int YESshu=0;
	
	public  Bitmap[] Ybmpleven0,Ybmpleven1,Ybmpleven2;
	public  Bitmap[] bmpyes,bmpdaojusz;
	int YEStime = 0;
	Integer [][] Ylevendata0;
	Integer [][] Ylevendata1;
	Integer [][] Ylevendata2;
	Integer [][] Ylevendata;
	
	public boolean Yxiao; // 是否打开声音
	
	private Handler mActivityHandler;
	
	boolean s_isKeyDown;
	boolean s_isKeyUp;
	float x;
	float y;
	private int[][] Aplayer;
	private int[][] Bplayer;

	int JJx=0;
	public void gamejieji(Canvas g) {
		
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpgames[0], 0, 0, null);
		g.restore();
		
		
        /////////////////////////////////
		drawzhuangtai(g);
		// The view is shifted by JJx before drawing the level pictures and shifted again by JJx at
		// the end, so the offset is applied twice in total rather than undone; the final restore
		// is not paired with a save in this method.
		g.translate(JJx*wB, 0);
		// levent%3 picks which picture set is drawn first; the next set (0→1, 1→2, 2→0) is drawn
		// 800 scaled pixels to the right, so levels 0, 3 and 6 all start with set 0.
		switch (levent%3) {
		case 0:
			g.save();
			g.scale(0.93f*wB, 1.17f*hB);
			g.drawBitmap(Ybmpleven0[7],  x,  y, null);
			for (int i=0;i<1;i++) {
				// The loop runs for i=0 only, so only bug[0] is drawn; bug[0] must be a valid row
				// of both the picture set and Ylevendata0.
				g.drawBitmap(Ybmpleven0[bug[i]],  x+Ylevendata0[bug[i]][0],  y+Ylevendata0[bug[i]][1], null);
			}
			// Index 7 of each picture set is the background; it is drawn a second time at x + its
			// width + x, and every marker is repeated with the same offset so each half carries
			// the same marks.
			g.drawBitmap(Ybmpleven0[7], x+ Ybmpleven0[7].getWidth()+x, y, null);
			for (int i=0;i<1;i++) {
				// Column 3 equal to 1 marks an entry as already found; YESxiaoguo sets it when its
				// animation ends.
				if (Ylevendata0[bug[i]][3]==1) {
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven0[bug[i]].getWidth(),Ybmpleven0[bug[i]].getHeight(),0),  x+Ylevendata0[bug[i]][0],  y+Ylevendata0[bug[i]][1], null);
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven0[bug[i]].getWidth(),Ybmpleven0[bug[i]].getHeight(),0),  x+Ylevendata0[bug[i]][0]+Ybmpleven0[7].getWidth()+x,  y+Ylevendata0[bug[i]][1], null);
						   
				}
			}
			
			g.restore();
			
			// Moves the second picture 800*wB to the right; the matching translate by -800*wB
			// after its restore puts the origin back where this case began.
			g.translate(800*wB, 0);
			g.save();
			g.scale(0.93f*wB, 1.17f*hB);
			g.drawBitmap(Ybmpleven1[7],  x,  y, null);
			for (int i=0;i<1;i++) {
				g.drawBitmap(Ybmpleven1[bug[i]],  x+Ylevendata1[bug[i]][0],  y+Ylevendata1[bug[i]][1], null);
			}
			g.drawBitmap(Ybmpleven1[7], x+ Ybmpleven1[7].getWidth()+x, y, null);
			for (int i=0;i<1;i++) {
				if (Ylevendata1[bug[i]][3]==1) {
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven1[bug[i]].getWidth(),Ybmpleven1[bug[i]].getHeight(),0),  x+Ylevendata1[bug[i]][0],  y+Ylevendata1[bug[i]][1], null);
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven1[bug[i]].getWidth(),Ybmpleven1[bug[i]].getHeight(),0),  x+Ylevendata1[bug[i]][0]+Ybmpleven1[7].getWidth()+x,  y+Ylevendata1[bug[i]][1], null);
						   
				}
			}
			
			g.restore();
			
			g.translate(-800*wB, 0);
			break;
		case 1:
			g.save();
			g.scale(0.93f*wB, 1.17f*hB);
			g.drawBitmap(Ybmpleven1[7],  x,  y, null);
			for (int i=0;i<1;i++) {
				g.drawBitmap(Ybmpleven1[bug[i]],  x+Ylevendata1[bug[i]][0],  y+Ylevendata1[bug[i]][1], null);
			}
			g.drawBitmap(Ybmpleven1[7], x+ Ybmpleven1[7].getWidth()+x, y, null);
			for (int i=0;i<1;i++) {
				if (Ylevendata1[bug[i]][3]==1) {
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven1[bug[i]].getWidth(),Ybmpleven1[bug[i]].getHeight(),0),  x+Ylevendata1[bug[i]][0],  y+Ylevendata1[bug[i]][1], null);
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven1[bug[i]].getWidth(),Ybmpleven1[bug[i]].getHeight(),0),  x+Ylevendata1[bug[i]][0]+Ybmpleven1[7].getWidth()+x,  y+Ylevendata1[bug[i]][1], null);
						   
				}
			}
			
			g.restore();
			
			g.translate(800*wB, 0);
			g.save();
			g.scale(0.93f*wB, 1.17f*hB);
			g.drawBitmap(Ybmpleven2[7],  x,  y, null);
			for (int i=0;i<1;i++) {
				g.drawBitmap(Ybmpleven2[bug[i]],  x+Ylevendata2[bug[i]][0],  y+Ylevendata2[bug[i]][1], null);
			}
			g.drawBitmap(Ybmpleven2[7], x+ Ybmpleven2[7].getWidth()+x, y, null);
			for (int i=0;i<1;i++) {
				if (Ylevendata2[bug[i]][3]==1) {
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven2[bug[i]].getWidth(),Ybmpleven2[bug[i]].getHeight(),0),  x+Ylevendata2[bug[i]][0],  y+Ylevendata2[bug[i]][1], null);
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven2[bug[i]].getWidth(),Ybmpleven2[bug[i]].getHeight(),0),  x+Ylevendata2[bug[i]][0]+Ybmpleven2[7].getWidth()+x,  y+Ylevendata2[bug[i]][1], null);
						   
				}
			}
			
			g.restore();
			g.translate(-800*wB, 0);
			break;
		case 2:
			g.save();
			g.scale(0.93f*wB, 1.17f*hB);
			g.drawBitmap(Ybmpleven2[7],  x,  y, null);
			for (int i=0;i<1;i++) {
				g.drawBitmap(Ybmpleven2[bug[i]],  x+Ylevendata2[bug[i]][0],  y+Ylevendata2[bug[i]][1], null);
			}
			g.drawBitmap(Ybmpleven2[7], x+ Ybmpleven2[7].getWidth()+x, y, null);
			for (int i=0;i<1;i++) {
				if (Ylevendata2[bug[i]][3]==1) {
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven2[bug[i]].getWidth(),Ybmpleven2[bug[i]].getHeight(),0),  x+Ylevendata2[bug[i]][0],  y+Ylevendata2[bug[i]][1], null);
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven2[bug[i]].getWidth(),Ybmpleven2[bug[i]].getHeight(),0),  x+Ylevendata2[bug[i]][0]+Ybmpleven2[7].getWidth()+x,  y+Ylevendata2[bug[i]][1], null);
						   
				}
			}
			
			g.restore();
			
			g.translate(800*wB, 0);
			g.save();
			g.scale(0.93f*wB, 1.17f*hB);
			g.drawBitmap(Ybmpleven0[7],  x,  y, null);
			for (int i=0;i<1;i++) {
				g.drawBitmap(Ybmpleven0[bug[i]],  x+Ylevendata0[bug[i]][0],  y+Ylevendata0[bug[i]][1], null);
			}
			g.drawBitmap(Ybmpleven0[7], x+ Ybmpleven0[7].getWidth()+x, y, null);
			for (int i=0;i<1;i++) {
				if (Ylevendata0[bug[i]][3]==1) {
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven0[bug[i]].getWidth(),Ybmpleven0[bug[i]].getHeight(),0),  x+Ylevendata0[bug[i]][0],  y+Ylevendata0[bug[i]][1], null);
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven0[bug[i]].getWidth(),Ybmpleven0[bug[i]].getHeight(),0),  x+Ylevendata0[bug[i]][0]+Ybmpleven0[7].getWidth()+x,  y+Ylevendata0[bug[i]][1], null);
						   
				}
			}
			
			g.restore();
			
			g.translate(-800*wB, 0);
			break;
			

		default:
			break;
		}
		g.translate(JJx*wB, 0);
		g.restore();
		
	}
//道具张数
	public void daojushu(Canvas g,int x,int y,int shu){
		// State 11 draws the digit pictures at their own size; every other state scales them by wB
		// and hB.
		if (s_GameState==11) {
			// Only values 0 to 999 are drawn, one digit picture for each decimal place; 1000 or
			// more draws nothing and a negative value fails when used as an array index. For
			// example 205 draws digits 2, 0 and 5.
			if (shu < 10) {
				g.drawBitmap(zoomBitmap(bmpdaojusz[shu],bmpdaojusz[shu].getWidth(),bmpdaojusz[shu].getHeight(), 0),
						x, y, null);
			} else if (shu < 100) {
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu / 10)],bmpdaojusz[(shu / 10)].getWidth(),bmpdaojusz[(shu / 10)].getHeight(), 0),
						x, y, null);
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu % 10)],bmpdaojusz[(shu % 10)].getWidth(),bmpdaojusz[(shu % 10)].getHeight(), 0),
						x + bmpdaojusz[(shu % 10)].getWidth()+5, y, null);
			} else if (shu < 1000) {
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu / 100)],bmpdaojusz[(shu / 100)].getWidth(),bmpdaojusz[(shu / 100)].getHeight(), 0),
						x, y, null);
				// The next digit starts one digit width plus 5 pixels to the right; the width used
				// is the width of the digit being placed, not the one before it.
				g.drawBitmap(zoomBitmap(bmpdaojusz[((shu % 100) / 10)],bmpdaojusz[((shu % 100) / 10)].getWidth(),bmpdaojusz[((shu % 100) / 10)].getHeight(), 0),
						x + bmpdaojusz[((shu % 100) / 10)].getWidth()+5, y, null);
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu % 10)], bmpdaojusz[(shu % 10)].getWidth(),bmpdaojusz[(shu % 10)].getHeight(), 0),
						x + bmpdaojusz[((shu % 100) / 10)].getWidth()+5 + bmpdaojusz[(shu % 10)].getWidth(), y, null);
			}

		}
		else {
			if (shu < 10) {
				g.drawBitmap(zoomBitmap(bmpdaojusz[shu],bmpdaojusz[shu].getWidth()*wB,
						bmpdaojusz[shu].getHeight()*hB, 0), x, y, null);
			} else if (shu < 100) {
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu / 10)],bmpdaojusz[(shu / 10)].getWidth()*wB,
						bmpdaojusz[(shu / 10)].getHeight()*hB, 0), x, y, null);
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu % 10)],bmpdaojusz[(shu % 10)].getWidth()*wB,
						bmpdaojusz[(shu % 10)].getHeight()*hB, 0), x
						+ bmpdaojusz[(shu % 10)].getWidth()* wB + 5, y, null);
			} else if (shu < 1000) {
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu / 100)],bmpdaojusz[(shu / 100)].getWidth()*wB,
						bmpdaojusz[(shu / 100)].getHeight()*hB, 0), x, y, null);
				g.drawBitmap(zoomBitmap(bmpdaojusz[((shu % 100) / 10)],bmpdaojusz[((shu % 100) / 10)].getWidth()*wB,
						bmpdaojusz[((shu % 100) / 10)].getHeight()*hB, 0), x
						+ bmpdaojusz[((shu % 100) / 10)].getWidth()*wB + 5, y, null);
				g.drawBitmap(
						zoomBitmap(bmpdaojusz[(shu % 10)],bmpdaojusz[(shu % 10)].getWidth()*wB,
								bmpdaojusz[(shu % 10)].getHeight()*hB, 0),
						x + bmpdaojusz[((shu % 100) / 10)].getWidth()*wB + 5
								+ bmpdaojusz[(shu % 10)].getWidth()*wB, y, null);
			}
			
		}
	}
	
	 int levent;
	 int timett;
	 int winsound;
	 int teach_index=0;	

	public void YESxiaoguo(Bitmap[] bmpyes,Canvas g,float x,float y,float w,float h,int t){
		// YEStime steps through frames 1 to 4 of bmpyes; frame 5 holds the last picture and
		// settles the result, and any other value draws nothing.
		switch (YEStime) {
		case 1: g.drawBitmap(zoomBitmap(bmpyes[0], w, h, 0), x, y, null);
			  break;
		case 2:g.drawBitmap(zoomBitmap(bmpyes[1], w,h, 0), x,y, null);
			break;
		case 3:
			g.drawBitmap(zoomBitmap(bmpyes[2], w,h, 0), x,y, null);
			break;
		case 4:
			g.drawBitmap( zoomBitmap(bmpyes[3], w,h,0),x,y, null);
			break;
		case 5:
			g.drawBitmap(zoomBitmap(bmpyes[3], w, h, 0), x, y, null);
			// The counter is reset here, so the result below runs once for each animation.
			YEStime=0;		
			//打完后不在显示
			Ylevendata[bug[t]][2]=0;
			Ylevendata[bug[t]][3]=1;
			if(Aplayer[bug[t]][2]==1&&Aplayer[bug[t]][3]==0){
				Log.d("BluetoothChatService", "-----Aplayer[bug[t]][2]-----");
				Aplayer[bug[t]][2]=0;
				Aplayer[bug[t]][3]=1;
				
			}
			if(Bplayer[bug[t]][2]==1&&Bplayer[bug[t]][3]==0){
				Log.d("BluetoothChatService", "-----Bplayer[bug[t]][2]-----");
				Bplayer[bug[t]][2]=0;
				Bplayer[bug[t]][3]=1;
			}
			//时间等级模式
			if(YorN==3){
				if(levent>=9){
					s_inGameState = 6;
				}else{
				s_inGameState = 5;}
				
				s_isKeyDown = false;
	        	s_isKeyUp = false;		
			}
			else {
			//双人模式	
		        if (YorN==4&&Ashu >= 3) { 
		        	if(levent>=9){
					if (StaticGlobalInfo.isHost()) {

						winCountA++;
					} else {
						winCountB++;
					}
					Log.d("BluetoothChatService", "winCountB:" + winCountB + " winCountA:"
							+ winCountA);
					setInGameState(6);
					Log.d("BluetoothChatService","setInGameState="+s_inGameState);
					mActivityHandler.sendEmptyMessage(63);
					s_isKeyDown = false;
		        	s_isKeyUp = false;		
				} else {
					if (StaticGlobalInfo.isHost()) {
						winCountA++;
					} else {
						winCountB++;
					}
					Log.d("BluetoothChatService", "----setInGameState:WIN-----");
					mActivityHandler.sendEmptyMessage(63);
					s_isKeyDown = false;
		        	s_isKeyUp = false;	
		        	setInGameState(5);
				}
			}  else {
					// Other modes need YESshu to reach levent/10 + 3; with levent below 10 that
					// means 3 finds.
					if (YESshu>= levent / 10 +3) {
						//普通平台模式
						if(YorN==1&&CL[XL][levent]==0){
						PTc[pts][0] = XL;
						PTc[pts][1] = levent;
						Log.i("pts", pts + "");
						Log.i("XL", XL + "");
						Log.i("LEVEN", levent + "");

						pts++;
							CL[XL][levent] = 1;
						
						}
						// After level 9 levent is held at 9 and the state goes to 6; earlier
						// levels reset timett to 900, go to state 5 and play the win sound.
						if (levent < 9) {
							timett = 900;
							s_inGameState = 5;
							GameSound.playSound(ct, winsound, Yxiao, 0);
						} else {
							levent = 9;
							timett = 900;
							s_inGameState = 6;
						}
						s_isKeyDown = false;
			        	s_isKeyUp = false;	
						
					} 
					else {
						// Too few finds sends the game back to state 1.
						s_inGameState = 1;
						s_isKeyDown = false;
			        	s_isKeyUp = false;
					}
				}
			}
			
		   break;
		default:
			break;
		}
		
	}
	/**
	 * Draws the same animation frames as YESxiaoguo but never resets YEStime or changes any game
	 * state.
	 */
	public void YESxiaoguo1(Bitmap[] bmpyes,Canvas g,float x,float y,float w,float h,int t){
		switch (YEStime) {
		case 1: g.drawBitmap(zoomBitmap(bmpyes[0], w, h, 0), x, y, null);
			  break;
		case 2:g.drawBitmap(zoomBitmap(bmpyes[1], w,h, 0), x,y, null);
			break;
		case 3:
			g.drawBitmap(zoomBitmap(bmpyes[2], w,h, 0), x,y, null);
			break;
		case 4:
			g.drawBitmap( zoomBitmap(bmpyes[3], w,h,0),x,y, null);
			break;
		case 5:
			
			g.drawBitmap(zoomBitmap(bmpyes[3], w, h, 0), x, y, null);
		
			break;
		default:
			break;
		}
		
	}
	
	//绘制教程运行帮助界面
	public void drawTeach(Canvas c){
		s_paint.setColor(Color.WHITE);
		int teach_index = this.teach_index;
	}
}

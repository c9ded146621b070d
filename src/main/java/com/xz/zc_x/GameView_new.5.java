package com.xz.zc_x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Game surface view: one class draws every scene and also polls touch state, using
 * s_isKeyDown/s_isKeyUp as one-shot flags that each handler clears after it consumes a tap.
 */
public class GameView_new extends SurfaceView implements SurfaceHolder.Callback, GAMECONST, Runnable,GameMessage {
	static float SCREEN_H_HALF;
	static float SCREEN_W_HALF;
	public static boolean isexit = false;
	static Rectangle quanping;

	
	public static float wB = 1;// 宽度方向的缩放
	public static float hB = 1;// 高度方向的缩放


	public static Paint s_paint;// 画笔
	static Rectangle s_keyULSoft;// 左软键
	static int s_GameState = 0; // 游戏中场景状态
	static int s_lastState = 0;// 上一个场景
	static boolean isJiHuo = false;// 是否全版本
	static boolean isGM = false;// 是否打开游戏购买界面

	public static int[] bug = new int[7]; // 游戏中显示的物体的id
	public static Bitmap[] bmpwenzi = new Bitmap[14];// 字符
	public Bitmap[] bmpmenu;
	public static boolean Yyue = false;
	int XL;
	public static Context ct;
	static int s_inGameState = 0; // 游戏中的狀態
	public static int [][]jzlevent;//存中关记录

	int YorN;
	static int fangdajing = 3;
	static int shizhong = 3;
	public static Handler myhandler;
	int levent;
	public Bitmap[] bmpgames;
	public Bitmap[] Nbmpleven;
	public Bitmap[] Ybmpleven;
	public Bitmap bmpcomemenu;
	public Bitmap[] bmpgamemenu;
	public Bitmap[] bmpyes;
	public Rectangle[] Nbug;
	public Rectangle[] zcF;
	public Rectangle[] ztF;
	int[][] zt;
	boolean s_isKeyDown;// 是否有触屏事件
	boolean s_isKeyUp;// 是否有触屏事件
	MotionEvent s_keyPress;// 触屏事件对应的事件

	public Rectangle[] Ybug;
	public Rectangle[] Ybug1;
	static Rectangle leventbitmapR;
	int diansound;
	int timesound;
	int duisound;
	int cuosound;
	int oversound;
	public boolean Yxiao;
	int key_xy;
	public boolean dianzhong;
	public boolean zckey;
	public boolean zanting;
	public int zct;
	public boolean YNsz;
	public int SZjishu;
	SpriteX sp_over;
	SpriteX sp_win;
	SpriteX sp_tongguan;
	int quyu;
	boolean zhong;
	float x;
	float y;
	int timett;
	int YESshu;
	int YEStime;
	int NOtime;
	float NX;
	float NY;
	Integer[][] Ylevendata;
	Integer[][] Nlevendata;
    
	void paintSet(Canvas c) {
		c.drawBitmap(bmpcomemenu, 2, 2, null);
       //左软件返回键
		if (checkKeyUp(s_keyULSoft)) {
			setGameState(s_lastState);
			s_isKeyUp=false;
			s_isKeyDown=false;
		}
	}

	void paintScore(Canvas c) {
		c.drawBitmap(bmpcomemenu, 2, 2, null);
		//左软件返回键
		if (checkKeyUp(s_keyULSoft)) {
			setGameState(s_lastState);
			s_isKeyUp=false;
			s_isKeyDown=false;
		}
	}



   //画图片数字，从数字条中截取第index个数字
	public void paintImgNum(Canvas c, Bitmap bit_word, int x, int y, int index) {
		// The digit strip holds glyphs 26 px wide side by side; clipping to one 26x28 cell and
		// shifting the strip left by index*26 shows only glyph index, e.g. index 3 draws from
		// x-78.
		TOOL.setClip(c, x, y, 26, 28);
		c.drawBitmap(bit_word, x - index * 26, y, s_paint);
		TOOL.restore(c);
	}

	/** 设置游戏中的状态 */
	 public void setInGameState(int state){
		  s_inGameState=state;
		  Log.d("BluetoothChatService", "state="+state);
		  Log.d("BluetoothChatService", "setInGameState="+s_inGameState);
	  }
	 /** 得到游戏中的状态 */
	  public int getInGameState(){
		  return  s_inGameState; 
	  }
	 /** 游戏中的循环 */
	public void updateInGame(Canvas g) {
		TOOL.restore(g);
		g.drawColor(Color.rgb(0, 0, 0));
		if (zanting) {
			drawgamemenu(g);
		} else {
			s_paint.setColor(Color.GREEN);
			switch (YorN) {
			case 0:
				drawNgame(g);
				break;

			case 1:
				drawYgame(g);
				break;
			case 2:
				drawXgame(g);
				break;
			case 3:
				drawJJ(g);
				break;
			case 4:
				drawFightgame(g);
				break;
			}
			
			// The three buttons are ignored in fight mode and while the purchase screen is up, and
			// also during states 4, 5 and 6, so they cannot fire over the game-over, win or clear
			// animations.
			if (YorN != 4&&!isGM) {
				for (int i = 0; i < 3; i++) {
					// 暂停/时钟/放大镜 事件判断
					if (!zckey && s_inGameState != 4 && s_inGameState != 5
							&& s_inGameState != 6 && checkKeyDown(zcF[i])) {
					
						GameSound.playSound(ct, diansound, Yxiao, 0);
						zckey = true;
						zct = i;
					
					}
				}

				// zckey latches the first button pressed this frame, so a later button in the same
				// pass cannot override zct.
				if (zckey) {

					switch (zct) {

					case 0:
						// The pause menu draws bmpwenzi[0] without a null check, so it is loaded
						// here before zanting turns on; leaving the menu through case 5 sets it
						// back to null, and it is loaded again on the next pause.
						if(bmpwenzi[0]==null){
							bmpwenzi[0]=getImageFromAssetFile("wenzi/0.png",false);
						}
						zanting = true;
						break;
					case 1:

						if (s_inGameState == 1&&YorN!=2&&YorN!=3) {
							if(shizhong>0){
								shizhong--;
								// A second clock used while one is still running takes 100 off
								// SZjishu, so the freeze counts up from a negative value and runs
								// longer.
								if (YNsz) {
									SZjishu = SZjishu - 100;
								}
								YNsz = true;
								sharedScore(true,true);
							}else{
								isGM=true;
								loadgoumai(3);//购买时钟
							}				
						}
						break;
			
					case 2:
						if (s_inGameState == 1&&YorN!=2&&YorN!=3) {
							if(fangdajing>0){
								fangdajing--;
								// Marks the first target that is not yet found (index 3 is 0) as
								// found and then ends the loop by moving i to the bound, so each
								// magnifier reveals at most one target.
								for (int i = 0; i < levent / 10 + 3; i++) {
									if (Ylevendata[bug[i]][3] == 0) {
										Ylevendata[bug[i]][2] = 1;
										YESshu++;
										s_inGameState = 2;
										i = levent / 10 + 3;
										sharedScore(true,true);
									}
								}
							}else{
								isGM=true;
								loadgoumai(2);//购买放大镜
							}
							
				     }
						break;
					
				}
					// Clears the latch and both touch flags, so a single tap fires a button only
					// once.
					zckey = false;
					s_isKeyDown = false;
					s_isKeyUp = false;
					zct = 0;
				}
			

		}
		}

	}
	
	

	

	/**
	 * Pause menu: zt[i] holds a button's x, y and, in slot 4, a press offset that moves the
	 * pressed button by key_xy until release; ztF holds the matching hit areas.
	 */
	public void drawgamemenu(Canvas g){	
		
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpwenzi[0], SCREEN_W_HALF
				- (bmpwenzi[0].getWidth()*wB) / 2, 0, null);
		
		g.drawBitmap(bmpwenzi[1], 400, 70, null);
		g.drawBitmap(bmpwenzi[10], 150, 150, null);
		g.restore();
		g.drawBitmap(zoomBitmap(bmpmenu[16], bmpmenu[16].getWidth()*hB, bmpmenu[16]
				.getHeight()*hB, 0), (zt[5][4] + 650)*wB, (zt[5][4] + 360)*hB, null);
		for (int i = 0; i < 5; i++) {
			g.drawBitmap(bmpgamemenu[i], (zt[i][0] + zt[i][4])*wB, (zt[i][1] + zt[i][4])
					*hB, null);
		}
		if (!Yxiao) {
			g.drawBitmap(bmpgamemenu[5], (zt[1][0] + zt[1][4])*wB,
					(zt[1][1] + zt[1][4])*hB, null);
		}
		if (!Yyue) {
			g.drawBitmap(bmpgamemenu[6], (zt[2][0] + zt[2][4])*wB,
					(zt[2][1] + zt[2][4])*hB, null);
		}

		for (int i = 0; i < 6; i++) {
			if (!zckey && checkKeyDown(ztF[i])) {
				zckey = true;
				zct = i;
				if (zct == 1) {
					zt[1][4] = key_xy;
				} else if (zct == 2) {
					zt[2][4] = key_xy;
				} else {
					zt[zct][4] = key_xy;
				}
				GameSound.playSound(ct, diansound, Yxiao, 0);
			}
		}
		if (zckey == true) {
			// The action runs on release over the same button that was pressed; releasing anywhere
			// else leaves the latch set until a release over that button.
			if (checkKeyUp(ztF[zct])) {
				switch (zct) {
				case 0:
					zanting = false;
					break;
				case 1:
					if (Yxiao) {
						Yxiao = false;
					} else {
						Yxiao = true;
					}
					break;
				case 2:
					if (Yyue) {				
						Yyue = false;
						GameSound.stopMedia();
				} else {
					Yyue = true;
				}
					// The effect sounds are loaded again after the music is toggled; state 12 gets
					// its own track, and otherwise the track follows the mode.
					diansound = GameSound.sound_Load(ct, diansound,
							R.raw.dian);
					timesound = GameSound.sound_Load(ct, timesound,
							R.raw.time);
					duisound = GameSound.sound_Load(ct, duisound,
							R.raw.dui);
					cuosound = GameSound.sound_Load(ct, cuosound,
							R.raw.cuo);
					
					if(s_GameState==12){
						GameSound.playMedia(ZCActivity.activity, R.raw.pt, Yyue,true);
					}else {
						switch (YorN) {
						case 0:
							GameSound.playMedia(ZCActivity.activity, R.raw.jm, Yyue,true);
							break;
						case 1:
							GameSound.playMedia(ZCActivity.activity, R.raw.jd, Yyue,true);
							break;
						case 2:
							GameSound.playMedia(ZCActivity.activity, R.raw.xx, Yyue,true);
							break;
						case 3:
							GameSound.playMedia(ZCActivity.activity, R.raw.jj, Yyue,true);
							break;
						}
					}


					break;
				case 3:
					Log.i("按键", "返回主菜单");
				    zanting = false;				 
					levent = 0;
					timett = 900;
					setGameState(20);
					break;
				case 4:
					isexit = true;
					myhandler.sendEmptyMessage(0);
					break;
				case 5:
					bmpwenzi[0]=null;
					setGameState(13);
					GameSound.playSound(ct, diansound,Yxiao,0);
					break;
				}
				for (int i = 0; i < 6; i++) {
					zt[i][4] = 0;
				}
				zct = 0;
				zckey = false;
				s_isKeyDown = false;
				s_isKeyUp = false;
			}
		} else {
			// When no button is latched, a release anywhere clears the press offsets, so no button
			// stays drawn as pressed.
			if (checkKeyUp(quanping)) {
				for (int i = 0; i < 6; i++) {
					zt[i][4] = 0;
				}
				s_isKeyUp = false;
				s_isKeyDown = false;
			}

		}
	}

	/** 经典模式的游戏 */
	public void drawYgame(Canvas g) {
		gamejingdian(g);

		if (isGM) { // 是否马上进入购买
			drawgoumai(g);
		} else {
			
				switch (s_inGameState) {
				case 1:
					// timett/3 is compared with the width of bmpgames[9], so time runs out once
					// the time bar would shrink to that width, not at zero.
					if (timett / 3 <= bmpgames[9].getWidth()) {
						timett = 0;
						s_isKeyDown = false;
						s_isKeyUp = false;
						s_inGameState = 4;
						GameSound.playSound(ct, oversound,Yxiao,0);
					} else {
						// While a clock is active (YNsz), timett stays still and SZjishu counts up
						// to 100 instead.
						if (!YNsz) {
							timett--;
						} else {
							SZjishu++;
							if (SZjishu > 100) {
								SZjishu = 0;
								YNsz = false;
							}
						}
					}

					// Each level shows levent/10+3 targets taken from bug, e.g. level 25 has 5. A
					// tap on the picture counts as a miss only when the last index is checked and
					// no target has matched, so a hit on any target wins over a miss.
					for (int i = 0; i < levent / 10 + 3; i++) {
						if (!zhong) {
						if (checkKeyDown(Ybug[bug[i]])) {								
							dianzhong = true;
							zhong = true;
							quyu = i;
						}else
							if(checkKeyDown(Ybug1[bug[i]])){
								dianzhong = true;
								zhong = true;
								quyu = i;
							}
							else if (checkKeyDown(leventbitmapR)&& !dianzhong && i == levent / 10 + 2) {
								zhong = true;
								quyu = i;
								GameSound.playSound(ct, cuosound,Yxiao,0);
								System.out.println("i=" + i + "bug[i]"+ bug[i]);
							}
						}
					}
					if (zhong) {
						if (dianzhong) {
							// A target is counted only while its index 3 is 0, so a hit on a
							// target that is not eligible is ignored and gives no score.
							if (Ylevendata[bug[quyu]][3] == 0) {							
								Ylevendata[bug[quyu]][2] = 1;
								GameSound.playSound(ct, duisound,Yxiao,0);
								YESshu++;

								s_inGameState = 2;
							}
							dianzhong = false;
							s_isKeyDown = false;
							s_isKeyUp = false;
							zhong = false;
						} else {
							// A miss costs 50 ticks and records the tap point for the marker in
							// state 3.
							timett -= 50;
							System.out.println("释放点错");
							NX = s_keyPress.getX();
							NY = s_keyPress.getY();
							s_inGameState = 3;
							s_isKeyDown = false;
							s_isKeyUp = false;
							zhong = false;

						}
					}
					break;
				case 2:
					g.save();
					g.scale(0.93f, 1.17f);
					YEStime++;						
					for (int i = 0; i < levent / 10 + 3; i++) {
						if (Ylevendata[bug[i]][2] == 1
								&& Ylevendata[bug[i]][3] == 0) {
							g.translate(x*wB, y*hB);
							YESxiaoguo1(bmpyes, g, (float) (Ybmpleven[7].getWidth() + x+Ylevendata[bug[i]][0])*wB, (float)Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]].getHeight()*hB, i);
							YESxiaoguo(bmpyes, g, (float)Ylevendata[bug[i]][0]*wB, (float)Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]]
									.getHeight()*hB, i);
							g.translate(-x*wB, -y*hB);
						}
					}
					g.restore();
					break;
				case 3:
					NOtime++;
					// The miss marker is drawn for the first 8 frames; after 16 frames play
					// resumes.
					if (NOtime / 4 < 2) {
						g.drawBitmap(bmpgames[3], NX - bmpgames[3].getWidth() / 2,
								NY - bmpgames[3].getHeight() / 2, null);
					}
					if (NOtime >= 16) {
						NOtime = 0;
						s_inGameState = 1;
					}
					break;
				case 4:
					sp_over.paint(g, (int) SCREEN_W_HALF, (int) SCREEN_H_HALF);
					if (sp_over.nextFrame2()) {
						// The sprite must have finished, and a full-screen release must arrive
						// with no press still active, before the player moves on.
						if (!checkKeyDown(quanping)) {
							if (checkKeyUp(quanping)) {						
								levent = 0;
								timett = 900;
								setGameState(20);					
								s_isKeyDown = false;
								s_isKeyUp = false;
							}
						}
					}
					break;
				case 5:
			
					sp_win.paint(g, (int) SCREEN_W_HALF,(int) SCREEN_H_HALF);
					if (sp_win.nextFrame2()) {
						if (!checkKeyDown(quanping)) {
							if (checkKeyUp(quanping)) {	
								// Without the full version, winning a level opens the purchase
								// screen (6) instead of moving on; only with isJiHuo does the
								// level go up and get saved to jzlevent[YorN][XL].
								if(!isJiHuo){
									isGM=true;
									loadgoumai(6);
								}else{
								levent++;
								jzlevent[YorN][XL]=levent;
								setGameState(21);
								s_isKeyDown = false;
								s_isKeyUp = false;
								}
							}
						}
					}
					break;
				case 6:
				
					sp_tongguan.paint(g, (int) SCREEN_W_HALF,(int) SCREEN_H_HALF);
					if (sp_tongguan.nextFrame2()) {
						if (!checkKeyDown(quanping)) {
							if (checkKeyUp(quanping)) {
								levent = 0;
								setGameState(20);
								s_isKeyDown = false;
								s_isKeyUp = false;
							}
						}
					}
					break;
				}
		}
	}

	/** 镜面模式的游戏 */
	public void drawNgame(Canvas g) {
		gamejingmian(g);
		
		if (isGM) {// 是否马上进入购买
			drawgoumai(g);
		} else {			
				switch (s_inGameState) {
				case 1:
					if (timett / 3 <= bmpgames[9].getWidth()) {
						timett = 0;
						s_isKeyDown = false;
						s_isKeyUp = false;
						s_inGameState = 4;
						GameSound.playSound(ct, oversound,Yxiao,0);
					} else {
						if (!YNsz) {
							timett--;
						} else {
							SZjishu++;
							if (SZjishu > 100) {
								SZjishu = 0;
								YNsz = false;
							}
						}
					}

					for (int i = 0; i < levent / 10 + 3; i++) {
						if (!zhong) {
							if (checkKeyDown(Ybug[bug[i]])) {
								System.out.println("点中左");
								dianzhong = true;
								zhong = true;
								quyu = i;
							}
								else if(checkKeyDown(Nbug[bug[i]])){
									System.out.println("点中右");
									dianzhong = true;
									zhong = true;
									quyu = i;
									System.out.println("i=" + i + "  bug[i]"+ bug[i]);

								}
							else if (checkKeyDown(leventbitmapR)&& !dianzhong && i == levent / 10 + 2) {
								zhong = true;
								quyu = i;
								GameSound.playSound(ct, cuosound,Yxiao,0);
								System.out.println("i=" + i + "bug[i]" + bug[i]);
								System.out.println("点错");
							}
						}
					}
					if (zhong) {
						if (dianzhong) {
							if (Ylevendata[bug[quyu]][3] == 0) {
								Ylevendata[bug[quyu]][2] = 1;
								GameSound.playSound(ct, duisound,Yxiao,0);
								YESshu++;
								s_inGameState = 2;
							}
							dianzhong = false;
							s_isKeyDown = false;
							s_isKeyUp = false;
							zhong = false;
						} else {
							timett -= 50;
							System.out.println("释放点错");
							NX = s_keyPress.getX();
							NY = s_keyPress.getY();
							s_inGameState = 3;
							s_isKeyDown = false;
							s_isKeyUp = false;
							zhong = false;
						}
					}
					break;
				case 2:
					g.save();
					g.scale(0.93f, 1.17f);
					YEStime++;					
					for (int i = 0; i < levent / 10 + 3; i++) {
						if (Ylevendata[bug[i]][2] == 1
								&& Ylevendata[bug[i]][3] == 0) {
							g.translate(x*wB, y*hB);
							// The right-side effect takes its x from Nlevendata, but its y and
							// size come from Ylevendata and Ybmpleven.
							YESxiaoguo1(bmpyes, g, (float) (Nbmpleven[7].getWidth() + x+Nlevendata[bug[i]][0])*wB, (float)Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]].getHeight()*hB, i);
							YESxiaoguo(bmpyes, g, (float)Ylevendata[bug[i]][0]*wB, (float)Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]]
									.getHeight()*hB, i);
							g.translate(-x*wB, -y*hB);
						}
					}
        
					g.restore();
					break;
				case 3:
					NOtime++;
					if (NOtime / 4 < 2) {
						g.drawBitmap(bmpgames[3], NX - bmpgames[3].getWidth() / 2,
								NY - bmpgames[3].getHeight() / 2, null);
					}
					if (NOtime >= 16) {
						NOtime = 0;
						s_inGameState = 1;
					}
					break;
				case 4:
					sp_over.paint(g, (int) SCREEN_W_HALF, (int) SCREEN_H_HALF);
					if (sp_over.nextFrame2()) {
						if (!checkKeyDown(quanping)) {
							if (checkKeyUp(quanping)) {						
								levent = 0;
								timett = 900;
								setGameState(20);
								s_isKeyDown = false;
								s_isKeyUp = false;
							}
						}
					}
					break;
				case 5:
					sp_win.paint(g, (int) SCREEN_W_HALF,(int) SCREEN_H_HALF);
					if (sp_win.nextFrame2()) {
						if (!checkKeyDown(quanping)) {
							if (checkKeyUp(quanping)) {	
								if(!isJiHuo){
									isGM=true;
									loadgoumai(6);
								}else{
								levent++;
								jzlevent[YorN][XL]=levent;
								setGameState(21);
								s_isKeyDown = false;
								s_isKeyUp = false;}
							}
						}
					}
					break;
				case 6:
					sp_tongguan.paint(g, (int) SCREEN_W_HALF,(int) SCREEN_H_HALF);
					if (sp_tongguan.nextFrame2()) {
						if (!checkKeyDown(quanping)) {
							if (checkKeyUp(quanping)) {
								levent = 0;
								setGameState(20);
								s_isKeyDown = false;
								s_isKeyUp = false;
							}
						}
					}
					break;
				}
			
	
}
	}

	

}

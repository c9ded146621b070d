package com.xz.zc_x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView_new extends SurfaceView implements SurfaceHolder.Callback,
		GAMECONST, Runnable, GameMessage {

	public static Context ct;
	
	/**
	 * Layout is written for an 800x480 design space; wB and hB scale it to the real surface, so
	 * coordinates inside a g.scale(wB, hB) block stay in design units.
	 */
	public static float wB = 1f, hB = 1f;
	public static boolean iscreatroom=false;
	public static float SCREEN_HEIGHT = 0;
	public float mDistanceX;
	public float mDistanceY;
	private Handler mActivityHandler;
	static Rectangle quanping;
	static int s_lastState = 0;
	static boolean isJiHuo = false;
	static Rectangle s_keyLeftSoft, s_keyULSoft;

	static boolean isUpdata = false;
	int YorN;
	public static int XLshu = 5;
	public Bitmap[] bmpmenu, bmpXL, bmpXLM;
	public static Bitmap bmpwenzi[] = new Bitmap[14];
	public Bitmap bmpcomemenu;
	private Bitmap prompt;
	/**
	 * Each row holds x, y and a press offset in column 2; the offset moves both the button and its
	 * lock icon while it is held down.
	 */
	final int moshif[][];
	public Rectangle moshiF[];
	public Bitmap weizhi1,weizhi0;
	public int key_comemenu;
	public float zcxw, zcxh;
	public int ye, yeshu;

	public Bitmap bmpsuo;
	int yejs;
	static Rectangle XLR;
	boolean s_isKeyDown, s_isKeyUp, s_isKeyScroll;
	MotionEvent s_keyPress, s_keyScroll_e1, s_keyScroll_e2;
	int XL;
	int diansound;
	int quyu;
	int levent;
	public boolean Yxiao;
	int key_xy, fangxiang;
	float xljs;
	boolean FX;
	boolean xlD;
	public int key_levent[];
	public boolean dianzhong;
	boolean zhong;// 关卡已选中
	public Rectangle leventF[];
	public static int updatabuy[][];// 升级购买
	public static int jzlevent[][];// 解锁关卡
	CustomGallery mGallery;
	
	/**
	 * Draws the help page over the 800x480 layout, with a back key that returns to s_lastState.
	 */
	void paintHelp(Canvas g) {
		g.drawColor(0xffffffff);
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpwenzi[0], 400 * wB - bmpwenzi[0].getWidth() * wB / 2, 240 * hB - bmpwenzi[0].getHeight() * hB / 2, null);
		g.drawBitmap(bmpwenzi[1], 400, 70, null);
		g.drawBitmap(bmpwenzi[10], 150, 150, null);
		g.restore();
		// On screens shorter than 480 px the back button bitmap is resized by hB and placed in
		// design units scaled by hB. Taller screens draw it at its own size, pinned 10 px above
		// the real bottom edge.
		if (SCREEN_HEIGHT < 480) {
			g.drawBitmap(zoomBitmap(bmpcomemenu, bmpcomemenu.getWidth() * hB, bmpcomemenu.getHeight() * hB, 0), (key_comemenu + 5) * wB, (480 - bmpcomemenu.getHeight() - 10 + key_comemenu) * hB, null);
		} else {
			g.drawBitmap(bmpcomemenu, (key_comemenu + 5) * wB, SCREEN_HEIGHT - bmpcomemenu.getHeight() - 10 + key_comemenu, null);
		}
		// Key handlers clear s_isKeyDown/s_isKeyUp once they act, so the same touch is not handled
		// again on the next frame.
		if (checkKeyDown(s_keyLeftSoft)) {
			key_comemenu = key_xy;
			s_isKeyDown = false;
		} else if (checkKeyUp(s_keyLeftSoft)) {
			key_comemenu = 0;
			GameSound.playSound(ct, diansound, Yxiao, 0);
			setGameState(s_lastState);
			s_isKeyUp = false;
			s_isKeyDown = false;
		}
		// A release anywhere on the full screen resets the pressed offset, so a button does not
		// stay shifted after the finger leaves it.
		if (checkKeyUp(quanping)) {
			key_comemenu = 0;
			s_isKeyUp = false;
			s_isKeyDown = false;
			return;
		}
	}

	void paintAbout(Canvas g) {
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpwenzi[0], 400 * wB - bmpwenzi[0].getWidth() * wB / 2, 240 * hB - bmpwenzi[0].getHeight() * hB / 2, null);
		g.drawBitmap(bmpwenzi[9], 150, 70, null);
		g.restore();
		if (SCREEN_HEIGHT < 480) {
			g.drawBitmap(zoomBitmap(bmpcomemenu, bmpcomemenu.getWidth() * hB, bmpcomemenu.getHeight() * hB, 0), (key_comemenu + 5) * wB, (480 - bmpcomemenu.getHeight() - 10 + key_comemenu) * hB, null);
		} else {
			g.drawBitmap(bmpcomemenu, (key_comemenu + 5) * wB, SCREEN_HEIGHT - bmpcomemenu.getHeight() - 10 + key_comemenu, null);
		}
		if (checkKeyDown(s_keyLeftSoft)) {
			key_comemenu = key_xy;
			s_isKeyDown = false;
		} else if (checkKeyUp(s_keyLeftSoft)) {
			key_comemenu = 0;
			GameSound.playSound(ct, diansound, Yxiao, 0);
			setGameState(s_lastState);
			s_isKeyUp = false;
			s_isKeyDown = false;
		}
		if (checkKeyUp(quanping)) {
			key_comemenu = 0;
			s_isKeyUp = false;
			s_isKeyDown = false;
		}
	}
	
	/**
	 * Mode menu with five buttons. Index 1, 3 and 4 are drawn with a lock and only play a sound
	 * until isJiHuo is set.
	 */
	public void paintmoshi(Canvas g) {
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpmenu[1], 400 * wB - bmpmenu[1].getWidth() * wB / 2, 240 * hB - bmpmenu[1].getHeight() * hB / 2, null);
		g.drawBitmap(bmpwenzi[6], 400 - bmpwenzi[6].getWidth() / 2, 100, null);
		for (int i = 0; i < 5; i++) {

			g.drawBitmap(bmpmenu[i + 9], moshif[i][0] + moshif[i][2],
					moshif[i][1] + moshif[i][2], null);
			// Odd indices plus index 4 are the locked modes. This must match the !isJiHuo checks
			// in the release handlers below.
			if ((i % 2 == 1 || i == 4) && !isJiHuo) {
				g.drawBitmap(bmpsuo, moshif[i][0] + bmpmenu[i + 9].getWidth()
						- bmpsuo.getWidth() + moshif[i][2], moshif[i][1]
						+ bmpmenu[i + 9].getHeight() - bmpsuo.getHeight()
						+ moshif[i][2], null);
			}
		}
		g.restore();
		if (SCREEN_HEIGHT < 480) {
			g.drawBitmap(zoomBitmap(bmpcomemenu, bmpcomemenu.getWidth() * hB, bmpcomemenu.getHeight() * hB, 0), key_comemenu + 2, key_comemenu + 2, null);
		} else {
			g.drawBitmap(bmpcomemenu, key_comemenu + 2, key_comemenu + 2, null);
		}
		// Each mode sets YorN and resets levent, XL and xljs before leaving, so the series screen
		// opens on the first entry with no leftover scroll.
		if (checkKeyDown(moshiF[0])) {
			moshif[0][2] = key_xy;
			s_isKeyDown = false;
			s_isKeyUp = false;
		} else if (checkKeyUp(moshiF[0])) {
			moshif[0][2] = 0;
			levent = 0;
			YorN = 1;
			XL=0;
			xljs=0;
			setGameState(10);
			loadt_bitmap();
			s_isKeyDown = false;
			s_isKeyUp = false;
		}
		if (checkKeyDown(moshiF[1])) {
			moshif[1][2] = key_xy;
			s_isKeyDown = false;
			s_isKeyUp = false;
		} else if (checkKeyUp(moshiF[1])) {
			moshif[1][2] = 0;
			if (!isJiHuo) {
				GameSound.playSound(ct, diansound, Yxiao, 0);
			} else {
				levent = 0;
				YorN = 2;
				XL=0;
				xljs=0;
				GameSound.playSound(ct, diansound, Yxiao, 0);
				setGameState(10);
			}
			s_isKeyDown = false;
			s_isKeyUp = false;
		}
		if (checkKeyDown(moshiF[2])) {
			moshif[2][2] = key_xy;
			s_isKeyDown = false;
			s_isKeyUp = false;
		} else if (checkKeyUp(moshiF[2])) {
			moshif[2][2] = 0;
			levent = 0;
			YorN = 0;
			XL=0;
			xljs=0;
			GameSound.playSound(ct, diansound, Yxiao, 0);
			setGameState(10);
			s_isKeyDown = false;
			s_isKeyUp = false;
		}
		if (checkKeyDown(moshiF[3])) {
			moshif[3][2] = key_xy;
			s_isKeyDown = false;
			s_isKeyUp = false;
		} else if (checkKeyUp(moshiF[3])) {
			moshif[3][2] = 0;
			if (!isJiHuo) {
				GameSound.playSound(ct, diansound, Yxiao, 0);
			} else {
				levent = 0;
				YorN = 3;
				XL = Random(0, (XLshu ));
				GameSound.playSound(ct, diansound, Yxiao, 0);
				setGameState(21);				
				GameSound.stopMedia();
			}
			s_isKeyDown = false;
			s_isKeyUp = false;
		}
		if (checkKeyDown(moshiF[4])) {
			moshif[4][2] = key_xy;
			s_isKeyDown = false;
			s_isKeyUp = false;
		} else if (checkKeyUp(moshiF[4])) {
			moshif[4][2] = 0;
			if (!isJiHuo) {
				GameSound.playSound(ct, diansound, Yxiao, 0);
			} else {
				YorN=4;
				levent = 0;
				XL=0;
				xljs=0;
				mActivityHandler.sendEmptyMessage(56);
				moshif[4][2] = 0;
			}
			s_isKeyDown = false;
			s_isKeyUp = false;
		}
		if (checkKeyDown(s_keyULSoft)) {
			key_comemenu = key_xy;
			s_isKeyDown = false;
		} else if (checkKeyUp(s_keyULSoft)) {
			key_comemenu = 0;
			GameSound.playSound(ct, diansound, Yxiao, 0);
			setGameState(3);
			s_isKeyUp = false;
			s_isKeyDown = false;
		}
		// A full-screen release clears all five press offsets, not only the one that was pressed.
		if (checkKeyUp(quanping)) {
			for (int i = 0; i < 5; i++) {
				moshif[i][2] = 0;
			}
			key_comemenu = 0;
			s_isKeyUp = false;
			s_isKeyDown = false;
			return;
		}
	}

	/**
	 * 绘制系列选择
	 * @param g
	 */
	public void paintxilie(Canvas g) {
		// With no menu background loaded, this screen switches to state 20 instead of drawing.
		if (bmpmenu[1] == null) {
			{
				iscreatroom=true;
				setGameState(20);
			}
		} else {
			// Slide animation: xljs moves 40 units per frame toward XL*(bmpXL[0] width + 800),
			// then snaps and stops. For example, with a width of 200 and XL=2 the target is 2000,
			// reached in 50 frames from 0. FX blocks new swipes until it lands.
			if (fangxiang == 1 && FX) {				
				if (xljs < XL*(bmpXL[0].getWidth()+800)) {
					xljs += 40;
				} else {
					xljs=XL*(bmpXL[0].getWidth()+800); 
					fangxiang = 0;
					FX = false;
				}
			}
			if (fangxiang == 2 && FX) {
				if (xljs > XL*(bmpXL[0].getWidth()+800)) {
					xljs -= 40;
				} else {
					xljs=XL*(bmpXL[0].getWidth()+800); 
					fangxiang = 0;
					FX = false;
				}
			}
			if (isUpdata) {
				drawupdatatooltip(g);
				return;

			}
			g.save();
			g.scale(wB, hB);
			g.drawBitmap(bmpmenu[1], 400 - bmpmenu[1].getWidth() / 2, 240 - bmpmenu[1].getHeight() / 2, null);
			for (int i = 0; i < bmpXL.length; i++) {
				// In mode 4, any missing name bitmap sends the game to state 20 before anything
				// else is drawn.
				if (bmpXLM[i] == null&&YorN==4) {
					iscreatroom=true;
					setGameState(20);
					return;
				}
				if(bmpXLM[i]!=null){
					// Series i is placed one page (its width + 800) to the right of series i-1,
					// shifted left by xljs, so only the current page falls inside the 800-wide
					// view.
					g.drawBitmap(bmpXLM[i], 400 - bmpXLM[i].getWidth()/2+ (bmpXL[i].getWidth()+800)*i -xljs, 70, null);
				}else {
					g.drawBitmap(weizhi0, 400 - weizhi0.getWidth()/2+ (bmpXL[0].getWidth()+800)*i-xljs, 70, null);
				}
				if(bmpXL[i]!=null){
					g.drawBitmap(bmpXL[i], 400 - bmpXL[i].getWidth()/2+ (bmpXL[i].getWidth()+800)*i -xljs, 120, null);
				}else {
					g.drawBitmap(weizhi1, 400 - bmpXL[0].getWidth()/2+ (bmpXL[0].getWidth()+800)*i - xljs, 120, null);
				}			
				// Page dots are centred on x=400 with a 10 px gap. bmpmenu[14] is then drawn over
				// the dot at XL to mark the current page.
				g.drawBitmap(bmpmenu[15], 400 -(XLshu*(bmpmenu[15].getWidth()+10)/2-(bmpmenu[15].getWidth()+10)*i), 400, null);
			}
		 	g.drawBitmap(bmpmenu[14], 400 -(XLshu*(bmpmenu[15].getWidth()+10)/2-XL*(bmpmenu[15].getWidth()+10)), 400, null);
			
			g.restore();
			if (SCREEN_HEIGHT < 480) {
				g.drawBitmap(zoomBitmap(bmpcomemenu, bmpcomemenu.getWidth() * hB, bmpcomemenu.getHeight() * hB, 0), key_comemenu + 2, key_comemenu + 2, null);
			} else {
				g.drawBitmap(bmpcomemenu, key_comemenu + 2, key_comemenu + 2, null);
			}
			if (s_isKeyScroll && !FX) {
				// A horizontal drag of more than 20 px counts as a swipe. Dragging right goes back
				// one page and dragging left goes forward. XL is clamped to 0..XLshu-1.
				if (s_keyScroll_e2.getX() - s_keyScroll_e1.getX() > 20) {
					if (XL > 0) {
						XL--;
						fangxiang = 2;
						FX = true;
					} else {
						XL = 0;
					}
				}
				if (s_keyScroll_e1.getX() - s_keyScroll_e2.getX() > 20) {
					if (XL < (XLshu-1)) {
						XL++;
						fangxiang = 1;
						FX = true;
					} else {
						XL =XLshu-1;
					}
				}
			}
			if (!FX) {
				if (checkKeyDown(XLR)) {
					xlD = true;
				} else if (checkKeyUp(XLR)) {
					// xlD ensures a release only opens the series when the press also started on
					// XLR.
					if (!xlD) {
						return;
					}					
					quyu=0;
					yeshu=1;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					
					if (YorN==4) {
						Log.d("BluetoothChatService", "xl:"+XL);
						mActivityHandler.sendEmptyMessage(57);
					}else {
						ye = 0;
						setGameState(11);
					}
					s_isKeyDown = false;
					s_isKeyUp = false;
					xlD = false;
											
				}
				if (checkKeyDown(s_keyULSoft)) {
					key_comemenu = key_xy;
					s_isKeyDown = false;
				} else if (checkKeyUp(s_keyULSoft)) {
					key_comemenu = 0;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					
					if (YorN!=4) {
						setGameState(9);
					}else {
						mActivityHandler.sendEmptyMessage(66);
					}
					
					s_isKeyUp = false;
					s_isKeyDown = false;
				}
				if (checkKeyUp(quanping)) {
					key_comemenu = 0;
					s_isKeyUp = false;
					s_isKeyDown = false;
					return;
				}
			}
		}
	}
	/**
	 * 系列位图加载
	 * @return
	 */
	public Bitmap getXilieBitmap(){
		// Rebuilds both bitmap arrays with XLshu entries. Entries 0 to 4 come from the bundled
		// assets. Entry i from 5 upward loads from DATABASE_PATH using the id in
		// updatabuy[i-5][0], so updatabuy needs at least XLshu-5 rows.
		Log.i("tag", "getXilieBitmap:"+ XL);
		bmpXL=new Bitmap[XLshu];
		bmpXLM=new Bitmap[XLshu];
		for (int i = 0; i < bmpXL.length; i++) {
			if(bmpXL[i]==null){
				if(i<5){
					bmpXL[i]=getImageFromAssetFile("menu/xl"+i+".png", false);
					bmpXLM[i]=getImageFromAssetFile("menu/xlm"+i+".png", false);
				}else {
					Log.i("tag", "点击开始updatabuy[i-5][0]="+ updatabuy[i-5][0]);
					Log.i("tag", "点击开始updatabuy[i-5][0]="+ updatabuy[i-5][0]);
					bmpXL[i]=getImageFromAssetFile(DATABASE_PATH+"leven"+updatabuy[i-5][0]+"/xl"+updatabuy[i-5][0]+".png", true);
					bmpXLM[i]=getImageFromAssetFile(DATABASE_PATH+"leven"+updatabuy[i-5][0]+"/xlm"+updatabuy[i-5][0]+".png", true);
				}
			}
		}
			 // XL must be within 0..XLshu-1 here, or the array index fails.
			 return bmpXL[XL];
		}
	/**
	 * 关卡位置加载
	 */
	public void loadlevent() {
		// Grid of 20 hit areas, 5 per row: the column is i%5 and the row is i/5. The left margin
		// centres the row. For example, with zcxw=100 the margin is (800-525+25)/2 = 150 design
		// units, before multiplying by wB.
		for (int i = 0; i < 20; i++) {
			leventF[i] = new Rectangle(
					((800 - (zcxw + 5) * 5 + 25) / 2 + i % 5
							* (zcxw + 5))*wB, (200 + i
							/ 5 * (zcxh + 5 ))*hB,
							bmpmenu[22].getWidth()*wB, bmpmenu[22].getHeight()*hB);
		}

	}
	/**
	 * 创建房间
	 * @param canvas
	 */
	public void paintCreateRoom(Canvas canvas) {
		canvas.save();
		canvas.scale(wB, hB);
		canvas.drawBitmap(bmpmenu[1], 400 * wB - bmpmenu[1].getWidth() * wB / 2, 240 * hB - bmpmenu[1].getHeight() * hB / 2, null);
		canvas.restore();
		mGallery.setGalleryBitmap(bmpXL);
		mGallery.setNameBitmap(bmpXLM);
		Bitmap[] prompt={bmpmenu[14], bmpmenu[15]};
		mGallery.setPromptBitmap(prompt);
		mGallery.drawSelf(canvas);
		
		if (s_isKeyScroll && !FX) {
			mActivityHandler.sendEmptyMessage(57);
		}
	}
	public void galleryTouchEvent(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		if (mGallery != null) {
			mGallery.galleryTouchEvent(s_keyScroll_e1, s_keyScroll_e2, mDistanceX, mDistanceY);
		}
		
	}

	/**
	 * Level picker for the current YorN and XL. Only the first 10 cells are drawn and tested for
	 * touches.
	 */
	public void paintLEVENT(Canvas g) {
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpmenu[1], 0, 0, null);
		for (int i = 0; i < 10; i++) {
			if (i<10) {
				g.drawBitmap(bmpmenu[22],(800 - (zcxw + 5) * 5 + 25) / 2 + i % 5* (zcxw + 5)+ key_levent[i],200 + i/ 5 * (zcxh + 5 ) + key_levent[i],null);
				// The 10th cell (i=9) shows a two-digit number: (i+1)/10 = 1 and (i+1)%10 = 0,
				// drawn 20 units apart. Other cells draw a single digit.
				if(i>8){
					daojushu(g, (int) ((800 - (zcxw + 5) * 5 + 25) / 2 + i % 5* (zcxw + 5)+2+8)+ key_levent[i],(int) (200 + i/ 5 * (zcxh + 5) + 17) + key_levent[i], (i+1)/10);
					daojushu(g, (int) ((800 - (zcxw + 5) * 5 + 25) / 2 + i % 5* (zcxw + 5)+2+28)+ key_levent[i],(int) (200 + i/ 5 * (zcxh + 5) + 17) + key_levent[i], (i+1)%10);
				}else{
					daojushu(g, (int) ((800 - (zcxw + 5) * 5 + 25) / 2 + i % 5* (zcxw + 5)+21)+ key_levent[i],(int) (200 + i/ 5 * (zcxh + 5) + 17) + key_levent[i], i+1);
				}							
			}
			// Cells above the unlocked index jzlevent[YorN][XL] get the bmpmenu[23] overlay.
			// jzlevent must have a row for every YorN used and a column for every XL.
			if(i>jzlevent[YorN][XL]){
				g.drawBitmap(bmpmenu[23], (800 - (zcxw +5) * 5 + 25) / 2 + i % 5* (zcxw + 5)-7, 200 + i/ 5 * (zcxh + 5)-9,null);
			}
		}
		g.drawBitmap(bmpwenzi[7], 400 - bmpwenzi[7].getWidth() / 2, 30, null);
		g.restore();
		if (SCREEN_HEIGHT < 480) {
			g.drawBitmap(zoomBitmap(bmpcomemenu, bmpcomemenu.getWidth() * hB, bmpcomemenu.getHeight() * hB, 0), key_comemenu + 2, key_comemenu + 2, null);
		} else {
			g.drawBitmap(bmpcomemenu, key_comemenu + 2, key_comemenu + 2, null);
		}
		for (int i = 0; i < 10; i++) {

			if (!zhong) {
				if (checkKeyDown(leventF[i])) {
					// A cell reacts only when it is unlocked (i <= unlocked index % 20) or when an
					// earlier page is shown (ye < yeshu-1).
					if (ye < yeshu - 1 || i <= jzlevent[YorN][XL] % 20) {
						key_levent[i] = key_xy;
					}
					System.out.println("关卡选择  i=" + i + "   x="
							+ s_keyPress.getX() + "    y=" + s_keyPress.getY());
				}
				if ((ye < yeshu - 1 || (i <= jzlevent[YorN][XL] % 20))
						&& checkKeyUp(leventF[i])) {

					dianzhong = true;

					zhong = true;
					quyu = i;
					key_levent[i] = 0;
					System.out.println("关卡选择  quyu=" + i);
				}
			}

		}	
		// zhong and dianzhong together mark a confirmed release. The page counters are reset
		// before switching to state 21, so a later visit starts on page 0.
		if (zhong && dianzhong) {
			if (ye * 20 + quyu < ((ye + 1)*20)) {
				levent = quyu;
				System.out.println("关卡选择  leven=" + levent);
				yeshu = 0;
				ye = 0;
				yejs = 0;
				GameSound.playSound(ct, diansound, Yxiao, 0);
				setGameState(21);
				GameSound.stopMedia();
			}
			dianzhong = false;
			s_isKeyDown = false;
			s_isKeyUp = false;
			zhong = false;
		}
		if (checkKeyDown(s_keyULSoft)) {
			key_comemenu = key_xy;
			s_isKeyDown = false;
		} else if (checkKeyUp(s_keyULSoft)) {
			// Going back clears the page and level selection and reloads the bitmaps for state 10.
			key_comemenu = 0;
			yeshu = 0;
			ye = 0;
			levent = 0;
			yejs = 0;
			GameSound.playSound(ct, diansound, Yxiao, 0);	
			setGameState(10);
			loadt_bitmap();
			s_isKeyUp = false;
			s_isKeyDown = false;
		}
		if (checkKeyUp(quanping)) {
			for (int i = 0; i < 10; i++) {
				key_levent[i] = 0;
			}
			key_comemenu = 0;
			s_isKeyUp = false;
			s_isKeyDown = false;
			return;
		}
		
	}
}

package com.xz.zc_x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView_new extends SurfaceView implements SurfaceHolder.Callback, GAMECONST, Runnable, GameMessage{
	//获取屏幕的大小、宽度、高度，放大的倍率调节
	public static float wB = 1.0F;
	public static float hB = 1.0F;
	static float SCREEN_W_HALF;
	static float SCREEN_H_HALF;
	static Rectangle gm_yes;
	static Rectangle gm_no;
	public Bitmap[] bmpGM;
	public Bitmap bmpcheckupdate;
	public Bitmap bmpupdatafail;
	public Bitmap bmpupdatacomplete;
	public Bitmap bmpbreviarybackground;
	public Bitmap bmpnonetworking;
	public Bitmap bmplevenbreviary;
	public Bitmap bmpdownloading;
	public Bitmap bmpdowncomplete;
	public Bitmap bmpnonactivated;
	public Bitmap bmpdownfail;
	public Bitmap bmpnonupdata;
	public Bitmap bmpfilemissing;
	public Bitmap bmpbought;
	public Bitmap bmpnobuy;
	public Bitmap bmpnettooltip;
	public Bitmap bmpDisconnect;//断网提示
	public Bitmap[] bmpgames;//加载小游戏图片
	public Bitmap[] bmpyes;//加载小游戏图片
	public Bitmap[] Ybmpleven0;//加载小游戏图片
	public Bitmap[] Ybmpleven1;//加载小游戏图片
	public Bitmap[] Ybmpleven2;//加载小游戏图片
	public boolean dianzhong;//是否点中
	public boolean zckey;
	public int zct;
	static Rectangle quanping;//全屏显示
	public static int[][] updatabuy;//购买判断数组
	public static String[][] saveurlstr;//本地打开软件升级所使用到的值.
	public String[][] urlstr;//服务器打开软件升级所使用到的值.
	String downstr;//下载所使用到的值.
	static int s_inGameState = 0;
	static int gamestate;//读取的状态值
	int cuosound;//游戏提示音效
	int duisound;//游戏提示音效
	int diansound;//游戏提示音效
	int oversound;
	public int key_comemenu;
	public boolean Yxiao;
	//更新显示阶段
	public int updatastate;
	//更新商店判断
	boolean updatashop;
	static boolean isGM = false;
	static boolean isUpdata = false;
	int updatatime;//更新计时
	UrlZipSd usd;//加入判断URL更新类
	//小游戏阶段
	public int timeguodu;
	public int ptshu;
	//将要显示的关数	
	int levent;//关数
	int seriesnumber;
	int XL;
	public static int XLshu = 5;
	int key_xy;
	public int key_gmgoumai;
	public int key_gmtuichu;
	public ImageButtonZC fanhui;
	public ImageButtonZC buy;
	int timett;//游戏时间
	static Rectangle leventbitmapR;
	public Rectangle[] Ybug;//bug矩形
	public Rectangle[] Ybug1;//bug矩形
	int quyu;
	int YESshu; //正确个数，查看是否过关
	int YEStime;//正确画面计时
	int NOtime; //点错画面计时
	float NX; //点错
	float NY;//点错
	int JJx;//滑动出现用
	boolean s_isKeyDown,s_isKeyUp;
	MotionEvent s_keyPress;
	boolean zhong;
	//设置状态
	static int s_GameState = 0;	
	SpriteX sp_over;	
    SpriteX sp_win;
	float x; //根据背景移动 区域人物
	float y;//根据背景移动 区域人物
	int cuowushu;//游戏错误过关失败用
	static int s_loadstep = 0;
	public static Context ct;	
	Integer[][] Ylevendata0;
	Integer[][] Ylevendata1;
	Integer[][] Ylevendata2;
	public static int[][] PTc;
	public static int[] bug = new int[7];
	//布局及关闭图片绘制
	public void drawupdatatooltip(Canvas g){
		//-----------------------屏幕适配开始-----------------------
		g.save();
		// Everything up to restore is drawn in an 800x480 design space, scaled by wB/hB. Centering
		// uses (800 - width)/2, so a 200-wide image lands at x = 300.
		g.scale(wB, hB);
		//-----设置框显示开始-----屏幕原本尺寸0,0,800,480
		g.drawBitmap(bmpGM[0],(800-bmpGM[0].getWidth())/2,(480-bmpGM[0].getHeight())/2,null);
		//加入缩小界面时马上出现确定和取消框的设置
		if(updatastate!=3&&updatastate!=6){
			if(updatastate==11||updatastate==4||updatastate==5||updatastate==7||
					updatastate==9||updatastate==10||updatastate==8||updatastate==12||updatastate==13||updatastate==14){
				g.drawBitmap(bmpGM[5],(800-bmpGM[0].getWidth())/2+(bmpGM[0].getWidth()-20-bmpGM[5].getWidth())+key_gmtuichu,(480-bmpGM[0].getHeight())/2+(bmpGM[0].getHeight()-bmpGM[2].getHeight()-20)+key_gmtuichu,null);
			} else {
	    	g.drawBitmap(bmpGM[3],(800-bmpGM[0].getWidth())/2+20+key_gmgoumai,(480-bmpGM[0].getHeight())/2+(bmpGM[0].getHeight()-bmpGM[3].getHeight()-20)+key_gmgoumai,null);
	    	g.drawBitmap(bmpGM[4],(800-bmpGM[0].getWidth())/2+(bmpGM[0].getWidth()-20-bmpGM[4].getWidth())+key_gmtuichu,(480-bmpGM[0].getHeight())/2+(bmpGM[0].getHeight()-bmpGM[4].getHeight()-20)+key_gmtuichu,null);
			}
		}
		//-----画框图片开始-----
		switch(updatastate){
		//更新提示图片
			case 0:
				g.drawBitmap(bmpnettooltip,(800-bmpnettooltip.getWidth())/2,(480-bmpnettooltip.getHeight())/2,null);
				break;
				//立架数据图片
			case 1:
				g.drawBitmap(bmpbreviarybackground, 0, 0, null);
				g.drawBitmap(bmplevenbreviary,(800-bmplevenbreviary.getWidth())/2,60, null);
				buy.drawImage(g, bmpGM[1],20+key_gmgoumai, (480-bmpGM[1].getHeight())-20+key_gmgoumai, wB, hB);
				fanhui.drawImage(g, bmpGM[5],(800-bmpGM[5].getWidth()-20)+key_gmtuichu, (480-bmpGM[5].getHeight()-20)+key_gmtuichu, wB, hB);
				// Press stores key_xy as a button offset so the button appears pushed. Release
				// triggers the action and resets the offset to 0.
				if(checkKeyDown(buy.button())){
					key_gmgoumai = key_xy;
					s_isKeyDown = false;
				} else if (checkKeyUp(buy.button())) {
					// 设置成立架购买
					isGM = true;
					loadgoumai(7);
					key_gmgoumai = 0;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					s_isKeyUp = false;
					s_isKeyDown = false;
				}
				if (checkKeyDown(fanhui.button())) {
					key_gmtuichu = key_xy;
					s_isKeyDown = false;
				} else if (checkKeyUp(fanhui.button())) {
					isUpdata = false;
					key_gmtuichu = 0;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					s_isKeyUp = false;
					s_isKeyDown = false;
				}
				break;
				//无网络提示图片
			case 2:
				g.drawBitmap(bmpnonetworking,(800-bmpnonetworking.getWidth())/2,(480-bmpnonetworking.getHeight())/2,null);
				break;
			//检查更新服务器更新
			case 3:
				g.drawBitmap(bmpcheckupdate,(800-bmpcheckupdate.getWidth())/2,(480-bmpcheckupdate.getHeight())/2,null);
					// The network work starts only once updatatime exceeds 5. The first frames
					// therefore show the checking image before the blocking call runs, then the
					// counter resets to 0.
					updatatime++;
				// While usd.fail is set, this state draws only and never advances. The fail flag
				// is cleared only when the user dismisses state 5 or 9.
				if (usd.fail) {
					return;
				}
				if (updatatime > 5&&!usd.fail) {
					updatatime = 0;
					 Log.i("tag", "执行");
					// The first pass loads the server data (loadSH) and moves to 4. Later passes
					// fetch the preview bitmap for urlstr[seriesnumber][1] and move to 1. Any
					// failure moves to 5.
					if (!updatashop) {
						Log.i("tag", "第一次更新");
						Log.i("tag", "fail="+usd.fail);
						loadSH(g);
						if (usd.fail) {
							updatastate = 5;
							return;
						}
						updatashop = true;
						updatastate = 4;
						Log.i("tag", "更新完成外");
					} else {
						Log.i("tag", "进入购买");
						bmplevenbreviary = usd.bitmapUrl(urlstr[seriesnumber][1]);
						if (usd.fail) {
							updatastate = 5;
							return;
						}
						updatastate = 1;
					}
				}
				break;
				//更新服务器数据完成
			case 4:
				// The complete image is positioned using the check-update image's size. The two
				// images are assumed to have the same dimensions.
				g.drawBitmap(bmpupdatacomplete,(800-bmpcheckupdate.getWidth())/2,(480-bmpcheckupdate.getHeight())/2,null);
				break;
				//更新失败客户端
			case 5:
				g.drawBitmap(bmpupdatafail,(800-bmpupdatafail.getWidth())/2,(480-bmpupdatafail.getHeight())/2,null);
				break;
			//下载数据中
			case 6:
				// The downloading image may be null here, so it is guarded. The download below
				// still runs on the same counter.
				if(bmpdownloading!=null)
				g.drawBitmap(bmpdownloading,(800-bmpdownloading.getWidth())/2,(480-bmpdownloading.getHeight())/2,null);
				updatatime++;
				if (updatatime > 5) {
					updatatime = 0;
					// In game state 12, success moves to 7 and failure stays in 6 without saving a
					// score.
					if (s_GameState==12) {
						usd.EctractToSD(downstr, DATABASE_PATH);
						if (!usd.fail) {
							updatastate = 7;
							break;
						}
						return;
					}
					// In game state 13, XLshu is incremented and the second-to-last updatabuy row
					// is marked bought before extracting. This happens even if the extraction then
					// fails.
					if(s_GameState==13){
						XLshu++;
						updatabuy[updatabuy.length-2][1] = 1;
						sharedScore(true, true);
					}
					// State 7 is reached only if both the extraction and the following sharedScore
					// leave usd.fail false.
					usd.EctractToSD(downstr, DATABASE_PATH);
					if (!usd.fail) {						
						sharedScore(true, true);
						if (!usd.fail) {
							updatastate = 7;
						}
						break;
					}
					return;
				}
				break;
				//购买完成	
			case 7:
				g.drawBitmap(bmpdowncomplete,(800-bmpdowncomplete.getWidth())/2,(480-bmpdowncomplete.getHeight())/2,null);
				break; 
				//未激活提示:
			case 8:
				g.drawBitmap(bmpnonactivated,(800-bmpnonactivated.getWidth())/2,(480-bmpnonactivated.getHeight())/2,null);
				break; 
				//下载失败
			case 9:
				g.drawBitmap(bmpdownfail,(800-bmpdownfail.getWidth())/2,(480-bmpdownfail.getHeight())/2,null);
				break; 	
				//更新完成
			case 10:
				g.drawBitmap(bmpnonupdata,(800-bmpnonupdata.getWidth())/2,(480-bmpnonupdata.getHeight())/2,null);
				break;
				//提示文件缺失
			case 11:
				g.drawBitmap(bmpfilemissing, (800 - bmpfilemissing.getWidth()) / 2, (480 - bmpfilemissing.getHeight()) / 2, null);
				g.drawBitmap(bmpGM[6], (800 - bmpGM[0].getWidth()) / 2 + 20 + key_gmgoumai, (480 - bmpGM[0].getHeight()) / 2 + (bmpGM[0].getHeight() - bmpGM[6].getHeight() - 20) + key_gmgoumai, null);
				break;
			case 12:
				g.drawBitmap(bmpbought,(800-bmpbought.getWidth())/2,(480-bmpbought.getHeight())/2,null);
				break;
			case 13:
				g.drawBitmap(bmpnobuy,(800-bmpnobuy.getWidth())/2,(480-bmpnobuy.getHeight())/2,null);
				break;
			case 14:
				g.drawBitmap(bmpDisconnect,(800-bmpDisconnect.getWidth())/2,(480-bmpDisconnect.getHeight())/2,null);
				break;
			default:
				break;
		}	
		//-----画框图片开始-----关闭按钮开始-----
		g.restore();
		if (isGM) {
			drawgoumai(g);
		} else {
			if (checkKeyDown(gm_yes)) {
				key_gmgoumai = key_xy;
				s_isKeyDown = false;
			} else if (checkKeyUp(gm_yes)) {
				key_gmgoumai = 0;
				GameSound.playSound(ct, diansound, Yxiao, 0);
				switch (updatastate) {
				case 11:
					if (ZCActivity.activity.whetherNetworking()) {
						updatastate = 6;
						if (s_GameState!=12) {
							// Outside game state 12, the download path row is XL-5. Inside it, the
							// row is PTc[ptshu][0]-5. Both assume the index is at least 5.
							downstr = saveurlstr[XL-5][0];
							break;
						}
						downstr = saveurlstr[PTc[ptshu][0]-5][0];
					} else {
						updatastate = 2;
					}
					break;
				case 0:
					// Once the server data has been loaded this session, the prompt goes to "up to
					// date" (10) instead of checking again.
					if (updatashop) {
						updatastate = 10;
					} else {
						if (ZCActivity.activity.whetherNetworking()) {
							updatastate = 3;
						} else {
							updatastate = 2;
						}
					}
					break;
				default:
					break;
				}
				s_isKeyUp = false;
				s_isKeyDown = false;
			}			
			if (checkKeyDown(gm_no)) {
				key_gmtuichu = key_xy;
				s_isKeyDown = false;
			} else if (checkKeyUp(gm_no)) {
				key_gmtuichu = 0;
				GameSound.playSound(ct, diansound, Yxiao, 0);
				switch (updatastate) {
				case 2:
					// In game states 3 and 13 the dialog just closes. Elsewhere it also switches
					// to state 20.
					if (s_GameState==3||s_GameState==13) {
						isUpdata=false;
					} else {
						isUpdata=false;
						setGameState(20);
					}
					break;			
				case 4://更新完成
					isUpdata=false;
					if (s_GameState==3) {
						setGameState(13);
					} 
					GameSound.playSound(ct, diansound, Yxiao, 0);
					break;	
				case 11://文件缺失
					isUpdata=false;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					setGameState(20);
					break;			
				case 5://更新失败
				case 9://下载失败
					if (s_GameState==3||s_GameState==13) {
						isUpdata=false;
					} else {
						isUpdata=false;
						setGameState(20);
					}
					usd.fail = false;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					break;	//下载完成
				case 7:
					if (s_GameState==13) {
						isUpdata=false;
					} else if (s_GameState==12) {
						gamestate = 1;
						s_loadstep = 0;
						isUpdata = false;
					}else {
						isUpdata=false;
						setGameState(21);
					}
					GameSound.playSound(ct, diansound, Yxiao, 0);
					break;
				case 0:
					isUpdata=false;
					if (s_GameState!=13) {
						setGameState(13);
					}
					
					GameSound.playSound(ct, diansound, Yxiao, 0);
					break;
				case 10:
					isUpdata=false;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					break;
				case 8:
					isUpdata=false;
					break;
				case 12:
					isUpdata=false;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					break;
				case 13:
					Log.d("BluetoothChatService","--downnobuy--");
					isUpdata=false;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					break;
				case 14:
					isUpdata=false;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					break;
				default:
					break;
				}
				// Every dismissal clears zct/zckey and both key flags, so the release is not
				// handled again next frame.
				zct=0;
				zckey=false;
				s_isKeyUp = false;
				s_isKeyDown = false;
			}
			if (checkKeyUp(quanping)) {
				key_comemenu = 0;
				s_isKeyUp = false;
				s_isKeyDown = false;
			}
		}
	}

	public void drawJJ(Canvas g) {
		gamejieji(g);
		switch (s_inGameState) { 
		//音符判断地点击
		case 1:
			// The mini game is lost once timett/3 falls to the width of bmpgames[9] or below.
			// timett drops by 1 every 5 frames and by 50 on each wrong tap.
			if(timett/3 <= bmpgames[9].getWidth()){
				timett=0;
				s_isKeyDown = false;
				s_isKeyUp = false;
				s_inGameState=4;
				GameSound.playSound(ct, oversound, Yxiao, 0);
			}else{
				if(timeguodu<4){
					timeguodu++;
				}else{
					timett--;
					timeguodu=0;
				}
			}
			// Only bug[0] is checked, since the loop runs once. Which Ybug/Ybug1 rectangle applies
			// is chosen through the bug index table.
			for (int i = 0; i < 1; i++) {
				if (!zhong) {
				
					if (checkKeyDown(Ybug[bug[i]])) {
						// 按下屏幕，选中第index个
						System.out.println("点中左");
						dianzhong = true;
						zhong = true;
						quyu=i;
						System.out.println("i="+i+"  bug[i]"+bug[i]);
					}else if(checkKeyDown(Ybug1[bug[i]])){
						System.out.println("点中右");
						dianzhong = true;
						zhong = true;
						quyu=i;
					}
					else if (checkKeyDown(leventbitmapR)&&!dianzhong) {
						if (i==0) {
							//点错
							GameSound.playSound(ct, cuosound, Yxiao, 0);
							zhong = true;
							quyu=i;
							System.out.println("i="+i+"bug[i]"+bug[i]);
							System.out.println("点错");
							}
					}
				}
				
			}
			if (zhong) {
				if (dianzhong) {
					// 点击事件抬起，全面判断数组内状态
					switch (levent%3) {
						case 0:
							// Column 3 must be 0 for a hit to count. The hit sets column 2 to 1,
							// and case 2 then draws the effect only for entries in that state.
							if( Ylevendata0[bug[quyu]][3]==0){
								Ylevendata0[bug[quyu]][2]=1;
								GameSound.playSound(ct, duisound, Yxiao, 0);
								YESshu++;
								s_inGameState=2;
							}
							break;
						case 1:
							if( Ylevendata1[bug[quyu]][3]==0){
								Ylevendata1[bug[quyu]][2]=1;
								GameSound.playSound(ct, duisound, Yxiao, 0);
								YESshu++;
								s_inGameState=2;
							}
							break;
						case 2:
							if(Ylevendata2[bug[quyu]][3]==0){
								Ylevendata2[bug[quyu]][2]=1;
								GameSound.playSound(ct, duisound, Yxiao, 0);
								YESshu++;
								s_inGameState=2;
							}
							break;
						}
					dianzhong=false;
					s_isKeyDown = false;
					s_isKeyUp = false;
					zhong = false;
				} else{
					// A miss costs 50 time units, records the tap point for the cross mark and
					// counts toward cuowushu.
					timett-=50;
					System.out.println("释放点错");
					NX = s_keyPress.getX();
					NY = s_keyPress.getY();
					cuowushu++;
					s_inGameState=3;
					s_isKeyDown = false;
					s_isKeyUp = false;
					zhong = false;
					
				}
			}
			break;
		//点对了
	case 2:	
		g.save();
		// The hit effect is drawn under a fixed 0.93 x 1.17 scale rather than wB/hB.
		g.scale(0.93f, 1.17f);
		YEStime++;
		switch (levent%3) {
			case 0:
				for (int i = 0; i < 1; i++) {
					if ( Ylevendata0[bug[i]][2]==1&& Ylevendata0[bug[i]][3]==0) {//判断点
						//附带音符飞起
						g.translate(x*wB, y*hB);
						YESxiaoguo1(bmpyes,g,(Ylevendata0[bug[i]][0]+Ybmpleven0[7].getWidth()+x)*wB, 
								Ylevendata0[bug[i]][1]*hB
								,Ybmpleven0[bug[i]].getWidth()*wB,Ybmpleven0[bug[i]].getHeight()*hB,i);
						YESxiaoguo(bmpyes,g,Ylevendata0[bug[i]][0]*wB, Ylevendata0[bug[i]][1]*hB
								,Ybmpleven0[bug[i]].getWidth()*wB,Ybmpleven0[bug[i]].getHeight()*hB,i);	
						g.translate(-x*wB, -y*hB);
					}
				}
				break;
			case 1:
				for (int i = 0; i < 1; i++) {
					if ( Ylevendata1[bug[i]][2]==1&& Ylevendata1[bug[i]][3]==0) {															
						//附带音符飞起
						g.translate(x*wB, y*hB);
						YESxiaoguo1(bmpyes,g,(Ylevendata1[bug[i]][0]+Ybmpleven1[7].getWidth()+x)*wB,Ylevendata1[bug[i]][1]*hB
								,Ybmpleven1[bug[i]].getWidth()*wB,Ybmpleven1[bug[i]].getHeight()*hB,i);
						YESxiaoguo(bmpyes,g,Ylevendata1[bug[i]][0]*wB,Ylevendata1[bug[i]][1]*hB
								,Ybmpleven1[bug[i]].getWidth()*wB,Ybmpleven1[bug[i]].getHeight()*hB,i);
						g.translate(-x*wB, -y*hB);
					}		
				}
				break;
			case 2:
				for (int i = 0; i < 1; i++) {
					if ( Ylevendata2[bug[i]][2]==1&& Ylevendata2[bug[i]][3]==0) {															
						//附带音符飞起
						g.translate(x*wB, y*hB);
						YESxiaoguo1(bmpyes,g,(Ylevendata2[bug[i]][0]+Ybmpleven2[7].getWidth()+x)*wB, Ylevendata2[bug[i]][1]*hB
								,Ybmpleven2[bug[i]].getWidth()*wB,Ybmpleven2[bug[i]].getHeight()*hB,i);
						YESxiaoguo(bmpyes,g,Ylevendata2[bug[i]][0]*wB, Ylevendata2[bug[i]][1]*hB
								,Ybmpleven2[bug[i]].getWidth()*wB,Ybmpleven2[bug[i]].getHeight()*hB,i);
						g.translate(-x*wB, -y*hB);
					}
				}
				break;
			}	
		g.restore();
		break;		
				//点错了
		case 3:
			NOtime++;
			// The miss mark shows while NOtime is 0 to 7. The state returns to play at 16, so the
			// mark is hidden for the second half.
			if(NOtime/4<2){
				g.drawBitmap(bmpgames[3], NX-(bmpgames[3].getWidth()/2), NY-(bmpgames[3].getHeight()/2), null);		
			}
			if(NOtime>=16){
				NOtime = 0;
				s_inGameState=1;
			}
			break;
			//时间到了游戏失败
		case 4:
			sp_over.paint(g, (int) SCREEN_W_HALF, (int) SCREEN_H_HALF);
			if (sp_over.nextFrame2()) {
				// The result screen exits only after the sprite animation has finished and a
				// release lands on quanping with no press still pending.
				if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
					levent=0;//关数
					timett = 900;//游戏时间
					setGameState(20);
					s_isKeyDown = false;
					s_isKeyUp = false;
				}
			}
				break;		
		case 5:
				// The level slides left 80 per frame, which takes 10 frames to pass -800. Then the
				// next level is set up.
				if(JJx>-800){
					JJx-=80;
				}else{
				JJx=0;
				levent++;	
				s_inGameState=1;
				//动画切换设置
				if(levent <9){
				logoJYgamebitmap();	
				}
				switch (levent%3) {	
				case 0:
					JJF0(); 
					System.out.println("0");
					break;
				case 1:
					JJF1();
					System.out.println("1");
					break;
				case 2:
					JJF2();
					System.out.println("2");
					break;
				}				
			}
			break;
		case 6:
		sp_win.paint(g, (int) SCREEN_W_HALF, (int) SCREEN_H_HALF);
			if (sp_win.nextFrame2()) {
				if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
					levent=0;//关数
					setGameState(20);
					s_isKeyDown = false;
					s_isKeyUp = false;
				}
			}
			break;
		}
				
	}
	
	
	
}

package com.xz.zc_x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView_new extends SurfaceView implements SurfaceHolder.Callback, GAMECONST, Runnable, GameMessage {
	public static Context ct;//上下文
	static Rectangle gm_yes,gm_no;                   //购买确定 退出
	static Rectangle quanping,       //全屏
	s_keyULSoft;
	public static float wB = 1.0F;
	public static float hB = 1.0F;
	public static float SCREEN_HEIGHT = 0.0F;
	static boolean isJiHuo= false,isGM=false,isUpdata=false;//默认游戏没有激活
	public static Bitmap[] bmpwenzi = new Bitmap[14];

	//更多图片提示窗资源图片
	public Bitmap bmpDisconnect;       //连接断开
	public Bitmap bmpTS_zi;    //提示字
	public Bitmap bmpbought;           //已经购买
	public Bitmap bmpbreviarybackground;//系列背景
	public Bitmap bmpbuytooltip;       //购买提示
	public Bitmap bmpcheckupdate;      //正在检查更新
	public Bitmap bmpcomemenu;
	public Bitmap bmpdowncomplete;     //下载完成
	public Bitmap bmpdownfail;         //下载失败
	public Bitmap bmpdownloading;       //下载中
	public Bitmap bmpfdj_zi;    //放大镜字
	public Bitmap bmpfilemissing;      //文件缺失
	public Bitmap bmpgm_zi;     //激活字
	public Bitmap bmplb_zi;      //礼包字
	public Bitmap bmpnettooltip;       //连接网络
	public Bitmap bmpnobuy;            //未购买
	public Bitmap bmpnonactivated;     //未激活
	public Bitmap bmpnonetworking;     //没有网络
	public Bitmap bmpnonupdata;        //无更新
	public Bitmap bmpsz_zi;    //时间字
	public Bitmap bmpupdatacomplete;   //更新完成
	public Bitmap bmpupdatafail;       //更新失败
	public Bitmap bmpxl_zi;    //系列字
	ImageButtonZC breviarubutton[];       //更多图片按钮
	Bitmap breviary[];                    //更多图片
	public int urlint[];                  //网络图片标记
	public int GM=0;
	public Bitmap [] bmpGM;                      //购买对话框图
	int levent;
	public Bitmap [] bmpmenu;
	public Bitmap[] bmpSC;
	public int key_comemenu;              //全屏关闭   常规菜单
	public Rectangle[] SHF;  //商场购买按钮
	boolean s_isKeyDown;
	boolean s_isKeyUp;
	boolean s_isKeyScroll;
	MotionEvent s_keyScroll_e2;
	MotionEvent s_keyScroll_e1;
	int diansound;//可点声音
	public boolean Yxiao;//声音开关
	int key_xy;
	int fangxiang;                        //商场模块滚轴移动方向
	boolean FX;//判断滑动
	public boolean zckey;                 //商场购买按钮标志
	public int zct;                 //商场购买按钮序号
	public int shangchenglast;                   //商场返回后恢复的状态
	int timett;
	float shjs;       //商场滚动计数
	int seriesnumber;//记录xl系列是几
	int mallpage,mallpageshu;//商场滑动参数
	int breviaryshu;      //更多图像个数
	boolean updatashop;                   //特别更多的刷新
	public String[] gms;                  //购买字符串装载
	public boolean gmrf;                  //购买刷新判断
	public int key_gmtuichu;
	public int key_gmgoumai;
	public int updatastate;                      //特别更多状态
	ImageButtonZC updatabutton;                 //特别更多按钮
	SendEgameMessage send;                //发送短信

	/**
	 * Draws the shop and handles its input in one pass per frame. The layout uses an 800x480
	 * design space scaled by wB and hB, and pages are 480 tall, so page n sits at scroll offset
	 * n*480.
	 */
	public void drawSH(Canvas g) {
		// Scroll animation: shjs moves 40 per frame toward the target page, then snaps and clears
		// FX. For example, going from page 0 to page 1 takes shjs from 0 to 480 in 12 frames.
		if (fangxiang==1&&FX) {
			if (shjs<mallpage*480-0) {
				shjs=shjs+40;
			}else {
				 shjs=mallpage*480-0;
				 fangxiang=0;
				 FX=false;
			}
		}
		if (fangxiang==2&&FX) {
			if (shjs>mallpage*480-0) {
				shjs=shjs-40;
			}else {
				 shjs=mallpage*480-0;
				 fangxiang=0;
				 FX=false;
			}
		}
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpmenu[1], (800 - bmpmenu[1].getWidth()) / 2, -1, null);
		g.drawBitmap(bmpSC[0], (800 - bmpSC[0].getWidth()) / 2, 0-shjs, null);
		
		// Tiles the background below the first page: mallpageshu*5 copies of bmpSC[4], stacked
		// from y=480 downward.
		for (int i = 0; i < mallpageshu; i++) {
			for (int j = 0; j < 5; j++) {
				g.drawBitmap(bmpSC[4], (800 - bmpSC[0].getWidth()) / 2, (i*5+j)*bmpSC[4].getHeight()+480-shjs, null);
			}
		}
		g.drawBitmap(bmpSC[3], (800 - bmpSC[0].getWidth()) / 2+40, 41-shjs, null);
		g.drawBitmap(bmpSC[2], (800 - bmpSC[0].getWidth()) / 2+40+20+bmpSC[3].getWidth()-138, 139-shjs, null);
		g.drawBitmap(bmpSC[1], (800 - bmpSC[0].getWidth()) / 2+40+40+bmpSC[2].getWidth()+bmpSC[3].getWidth()-138, 139-shjs, null);
		
		
		
		if (updatashop) 
		{
			// Thumbnails sit in a 3-column grid, with column i%3 and row i/3, spaced 20 apart
			// horizontally and 103 vertically.
			for (int i = 0; i < breviaryshu; i++) 
			{
				breviarubutton[i].drawImage(g, breviary[i], 
						209+(i%3+1)*20+breviary[i].getWidth()*(i%3), 139+(i/3+1)*103+18-shjs, wB, hB);
						
			}
			// Places the "more" button in the next free grid cell after the last thumbnail. With
			// breviaryshu=4 it lands in column 1, row 1. The spacing uses breviary[0]'s width, so
			// at least one thumbnail is expected here.
			updatabutton.drawImage(g, bmpSC[5], 
					209+(breviaryshu%3+1)*20+breviary[0].getWidth()*(breviaryshu%3), 139+(breviaryshu/3+1)*103+13-shjs, wB, hB);
 
		}else {
			updatabutton.drawImage(g, bmpSC[5], 229, 253-shjs, wB, hB);
		}
		g.restore();

		

		// On screens shorter than 480 the close icon is scaled by hB in both dimensions, which
		// keeps its aspect ratio.
		if (SCREEN_HEIGHT < 480) {
			g.drawBitmap(zoomBitmap(bmpcomemenu, bmpcomemenu.getWidth() * hB,
					bmpcomemenu.getHeight() * hB, 0), key_comemenu + 2,
					key_comemenu + 2, null);
		} else {
			g.drawBitmap(bmpcomemenu, key_comemenu + 2, key_comemenu + 2, null);
		}
		
		
		// While a tooltip or purchase dialog is open, only that dialog handles input and the shop
		// beneath ignores touches.
		if (isUpdata) {
			drawupdatatooltip(g);
		}else if(isGM)
		{
			drawgoumai(g);
		}else {
			

		//滑动翻页模块
		if (s_isKeyScroll&&!FX) {
			if (s_keyScroll_e2.getY() - s_keyScroll_e1.getY() > 20) {
				if (mallpage>0) {
				mallpage--;
				fangxiang=2;
				Log.i("tag", "页数="+ mallpage);
				FX=true;
				}else {
					Log.i("tag", "页数="+ mallpage);
					mallpage=0;
				}
			}
			if (s_keyScroll_e1.getY() -s_keyScroll_e2.getY()  > 20) {
				if (mallpage<mallpageshu) {
				 mallpage++;
				 Log.i("tag", "页数="+ mallpage);
				 fangxiang=1;
				 FX=true;
				 }
				else {
					Log.i("tag", "页数="+ mallpage);
					mallpage=mallpageshu;
				}
				
				
				
			}
		}//滑动翻页模块
		// Taps are ignored while the page is still scrolling, so a swipe's release cannot trigger
		// a button.
		if (!FX) {
			if (checkKeyDown(updatabutton.button())) {
				Log.i("tag", "点中更多系列");
				s_isKeyDown=false;
			}
			if (checkKeyUp(updatabutton.button())) {
				GameSound.playSound(ct, diansound, Yxiao, 0);
				isUpdata=true;
				loadupdatatooltip();
				// Without activation, the tooltip opens in state 8 instead of the normal update
				// check, state 0.
				if (isJiHuo) {
					updatastate=0;
				}else {
					updatastate=8;//未激活状态判断
				}
				
				
				s_isKeyDown=false;
				s_isKeyUp=false;
			}

		for (int i = 0; i < breviaryshu; i++) {
			if (checkKeyDown(breviarubutton[i].button())) {
				Log.i("tag", "点中更新的系列"+i);
			}
			if (checkKeyUp(breviarubutton[i].button())) {
				Log.i("tag", "点中的xl编号="+ i+"      选中的sign标记="+ urlint[i]
						+"    选中的系列文件夹标号"+(urlint[i]+5));
				// The series folder index is the sign value plus 5. Unbought series open state 3
				// with a preview background; bought ones open state 12.
				if (ifBuy(urlint[i]+5)==false) {
					seriesnumber=i;
					bmpbreviarybackground=getImageFromAssetFile("updata/breviarybackground.jpg", false);
					updatastate=3;//未购买状态判断
					isUpdata=true;

					
				}else {
					updatastate=12;
					isUpdata=true;

				}
			}
		}
		for (int i = 0; i < 3; i++) {//购买按钮位置判定
			if (zckey==false) {
				// Purchase buttons only respond on page 0, where they are drawn. Buttons 0, 1 and
				// 2 map to dialog types 5, 3 and 2.
				if (mallpage==0&&checkKeyDown(SHF[i])) {
					zckey=true;
					zct=i;
					GameSound.playSound(ct, diansound, Yxiao, 0);
				}
			}
		}

		// zckey is cleared and the key flags are reset before the next frame, so one press opens
		// the dialog only once.
		if (zckey) {
			zckey=false;
			//更多购买监听
			switch (zct) {
			
			case 0:
				isGM=true;
				loadgoumai(5);
				break;
			case 1:
				isGM=true;
				loadgoumai(3);
				break;
			case 2:
				isGM=true;
				loadgoumai(2);
				break;
			default:
				break;
			}
			zct=0;//按钮序号重置
			s_isKeyDown=false;
			s_isKeyUp=false;
		}
		//商场关闭按钮
		if (checkKeyDown(s_keyULSoft)) {
			key_comemenu = key_xy;
			s_isKeyDown = false;
		} else if (checkKeyUp(s_keyULSoft)) {
			shjs=0;
			key_comemenu = 0;
			Log.i("tag", "shangchenglast="+ shangchenglast);
			setGameState(shangchenglast);
			if (bmpwenzi[0]==null) {//贴图销毁再读
				bmpwenzi[0]=getImageFromAssetFile("wenzi/0.png",false);
			}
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

	}
	//更多购买模块
	public void loadgoumai(int y) {//载入购买对话框资源
		for (int i = 0; i < bmpGM.length; i++) {
			if (bmpGM[i] == null) {
				bmpGM[i] = getImageFromAssetFile(
						"goumai/g" + i + ".png",false
						);
			}
		}
		GM = y;
			switch (GM) {
				case 2:
					bmpfdj_zi = getImageFromAssetFile(
							"goumai/fangdajing.png"
							,false
							);
					gms[0] = send.buyfangdajing;
					gms[1] = "PAY_CODE_PLACEHOLDER_2";
					gms[2] = "支付2元购买2个放大镜？";
					gms[3] = "购买成功";
					gmrf = true;
					break;
				case 3:
					bmpsz_zi = getImageFromAssetFile(
							"goumai/shijian.png"
							,false
							);
					gms[0] = send.buyshizhong;
					gms[1] = "PAY_CODE_PLACEHOLDER_3";
					gms[2] = "支付2元购买2个时间静止器？";
					gms[3] = "购买成功";
					gmrf = true;
					break;
				case 4:
					bmpTS_zi=getImageFromAssetFile(
							"goumai/pintutishi.png"
							,false
							);
					gms[0] = send.buyTS;
					gms[1] = "PAY_CODE_PLACEHOLDER_4";
					gms[2] = "支付2元购买2个拼图提示？";
					gms[3] = "购买成功";
					gmrf = true;
					break;
				case 5:
					bmplb_zi = getImageFromAssetFile(
							"goumai/libao.png"
							,false
							);
					gms[0] = send.buyPackage;
					gms[1] = "PAY_CODE_PLACEHOLDER_5";
					gms[2] = "支付3元购买1个大礼包？";
					gms[3] = "购买成功";
					gmrf = true;
					break;
				case 6:
					bmpgm_zi =getImageFromAssetFile(
							"goumai/gm.png"
							,false
							);	
					gms[0] = send.activateGame;
					gms[1] = "PAY_CODE_PLACEHOLDER_6";
					gms[2] = "支付5元购买？";
					gms[3] = "购买成功";
					// This is the only type that passes false as the last sendMsg argument.
					gmrf = false;
					break;
				case 7:
					bmpxl_zi = getImageFromAssetFile(
							"goumai/xl.png"
							,false
							);
					gms[0] = send.buyXL;
					gms[1] = "PAY_CODE_PLACEHOLDER_7";
					gms[2] = "支付1元购买？";
					gms[3] = "购买成功";
					gmrf = true;
					break;
				default:
					break;
			}
		}
	
	/**
	 * Only reloads the text image if it was freed. The dialog bitmaps themselves are kept.
	 */
	public void unloadGM() {
		if (bmpwenzi[0] == null) {// 贴图销毁再读
			bmpwenzi[0] = getImageFromAssetFile("wenzi/0.png",false);
		}
	
	}

	//购买模块次级菜单
	public void drawgoumai(Canvas g) {
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpGM[0], (800 - bmpGM[0].getWidth()) / 2,
				(480 - bmpGM[0].getHeight()) / 2, null);
		g.drawBitmap(bmpGM[1], (800 - bmpGM[0].getWidth()) / 2 + 20
				+ key_gmgoumai, (480 - bmpGM[0].getHeight()) / 2
				+ bmpGM[0].getHeight() - bmpGM[1].getHeight() - 20
				+ key_gmgoumai, null);
		g.drawBitmap(bmpGM[2], (800 - bmpGM[0].getWidth()) / 2
				+ bmpGM[0].getWidth() - 20 - bmpGM[2].getWidth()
				+ key_gmtuichu, (480 - bmpGM[0].getHeight()) / 2
				+ bmpGM[0].getHeight() - bmpGM[2].getHeight() - 20
				+ key_gmtuichu, null);
		switch (GM) {
		case 2:
			g.drawBitmap(bmpfdj_zi, (800 - bmpfdj_zi.getWidth()) / 2,
					(480 - bmpfdj_zi.getHeight()) / 2, null);
			break;
		case 3:
			g.drawBitmap(bmpsz_zi, (800 - bmpsz_zi.getWidth()) / 2,
					(480 - bmpsz_zi.getHeight()) / 2, null);
			break;
		case 4:
			g.drawBitmap(bmpTS_zi, (800 - bmpTS_zi.getWidth()) / 2,
					(480 - bmpTS_zi.getHeight()) / 2, null);
			break;
		case 5:
			g.drawBitmap(bmplb_zi, (800 - bmplb_zi.getWidth()) / 2,
					(480 - bmplb_zi.getHeight()) / 2, null);
			break;
		case 6:
			g.drawBitmap(bmpgm_zi, (800 - bmpgm_zi.getWidth()) / 2,
					(480 - bmpgm_zi.getHeight()) / 2, null);
			break;
		case 7:
			g.drawBitmap(bmpxl_zi, (800 - bmpxl_zi.getWidth()) / 2,
					(480 - bmpxl_zi.getHeight()) / 2, null);
			break;
		default:
			break;
		}
		g.restore();

		if (checkKeyDown(gm_yes)) {
			key_gmgoumai = key_xy;
			s_isKeyDown = false;
		} else if (checkKeyUp(gm_yes)) {
			key_gmgoumai = 0;
			GameSound.playSound(ct, diansound, Yxiao, 0);
			// Confirming only sends the message. The dialog stays open until the exit button is
			// pressed.
			send.sendMsg(gms[0], gms[1], gms[2], gms[3], gmrf);
			s_isKeyUp = false;
			s_isKeyDown = false;

		}
		if (checkKeyDown(gm_no)) {
			key_gmtuichu = key_xy;
			s_isKeyDown = false;
		} else if (checkKeyUp(gm_no)) {
			key_gmtuichu = 0;
			GameSound.playSound(ct, diansound, Yxiao, 0);
			isGM=false;
			zct=0;
			zckey=false;
			// Type 7 is opened from the series view, so exiting returns straight to it without
			// unloading.
			if (GM==7) {//更多购买模块的退出不销毁购买模块
				s_isKeyUp = false;
				s_isKeyDown = false;
				return;
			}else {//购买模块退出
			unloadGM();

			// Exiting the activation dialog switches to state 20 and resets levent and timett
			// (900).
			if (GM==6) {
				levent=0;
				timett=900;
				setGameState(20);;
			}
			
			
			
			s_isKeyUp = false;
			s_isKeyDown = false;
			}
		}
		if (checkKeyUp(quanping)) {
			key_comemenu = 0;
			s_isKeyUp = false;
			s_isKeyDown = false;
		}
	}


    //商场更多系列提示窗
    public void loadupdatatooltip() {
        for (int i = 0; i < bmpGM.length; i++) {
            if (bmpGM[i] == null) {
                bmpGM[i] = getImageFromAssetFile("goumai/g" + i + ".png", false);
            }
        }
        // bmpnettooltip stands for the whole group. If it is non-null, every tooltip image is
        // assumed loaded, so they must be loaded and released together.
        if (bmpnettooltip == null) {
            bmpnonactivated = getImageFromAssetFile("updata/nonactivated.png", false);
            bmpnettooltip = getImageFromAssetFile("updata/nettooltip.png", false);
            bmpnonetworking = getImageFromAssetFile("updata/nonetworking.png", false);
            bmpbuytooltip = getImageFromAssetFile("updata/buytooltip.png", false);
            bmpcheckupdate = getImageFromAssetFile("updata/checkupdate.png", false);
            bmpdowncomplete = getImageFromAssetFile("updata/downcomplete.png", false);
            bmpdownloading = getImageFromAssetFile("updata/downloading.png", false);
            bmpupdatacomplete = getImageFromAssetFile("updata/updatacomplete.png", false);
            bmpupdatafail = getImageFromAssetFile("updata/updatafail.png", false);
            bmpdownfail = getImageFromAssetFile("updata/downfail.png", false);
            bmpnonupdata = getImageFromAssetFile("updata/nonupdata.png", false);
            bmpfilemissing = getImageFromAssetFile("updata/filemissing.png", false);
            bmpbought = getImageFromAssetFile("updata/bought.png", false);
            bmpnobuy = getImageFromAssetFile("updata/nobuy.png", false);
            bmpDisconnect = getImageFromAssetFile("wenzi/lianhieduankai.png", false);
        }

    }
}

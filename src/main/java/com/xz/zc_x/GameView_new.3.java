package com.xz.zc_x;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView_new extends SurfaceView implements SurfaceHolder.Callback, GAMECONST, Runnable, GameMessage {
    public static float wB = 1;			///<增大比例
    public static float hB = 1;			///<增大比例
    public static float SCREEN_WIDTH = 0;		///<屏幕宽度
    public static float SCREEN_HEIGHT = 0;        ///<屏幕高度
    static float SCREEN_W_HALF;						//屏幕宽度一半
    static float SCREEN_H_HALF;						//屏幕高度一半

    static int s_GameState = 0, s_lastState = 0;
    static Rectangle
            s_keyULSoft, s_keyRightSoft, s_keyLeftSoft,//移动按键区域
            quanping,//全屏
            gm_yes, gm_no, gm_suo,//商城购买区域
            PT_ZT, PT_TS, PT_ALL, PT_XL,
            XLR;
    static int s_loadstep = 0;//加载资源的步骤
    static boolean isJiHuo = false;//校验
    static boolean isUpdata = false;//是否升级

    static int gamestate;

    public static Context ct;// 上下文
    public static Paint s_paint;
    public static boolean isexit = false; // 退出

    public Bitmap bmpcheckupdate;
    public static Bitmap[] bmpwenzi = new Bitmap[14];
    public static Bitmap[] bmploading = new Bitmap[4];
    SpriteX qiubao;

    public Rectangle[] MenuF;//主菜单区域
    public Rectangle[] ztF;
    public RectF[] ztFF;

    int[][] menuf;//主菜单坐标
    int[][] zt;

    // 声音相关
    int diansound;
    int timesound;
    int duisound;
    int cuosound;
    int qbsound;
    public boolean Yxiao;//音效开关
    public boolean key_menu;//菜单反白 
    public int menuk;//菜单选中
    public int key_sh;//商城图片偏移值  
    int key_xy;
    boolean updatashop;
    public int updatastate; // 是否升级
    public Bitmap bmplogo, bmplogo1;

    public static boolean Yyue = false;//背景音乐开关
    public Bitmap[] bmpmenu;
    public Bitmap[] bmpsound;
    public static Handler myhandler;

    public void init() {
        countStart(0);
        s_GameState = 0;
        s_lastState = 0;
        if(SCREEN_HEIGHT < 480){
        	s_keyULSoft = new Rectangle(0, 0, 103*hB, 103*hB);//上翻页
            s_keyLeftSoft = new Rectangle(0, SCREEN_HEIGHT - 103*hB, 103*hB, 103*hB);
            s_keyRightSoft = new Rectangle(SCREEN_WIDTH - 103*hB, SCREEN_HEIGHT - 103*hB, 103*hB, 103*hB);
        }else{
        	s_keyULSoft = new Rectangle(0, 0, 103, 103);//上翻页
            s_keyLeftSoft = new Rectangle(0, SCREEN_HEIGHT - 103, 103, 103);
            s_keyRightSoft = new Rectangle(SCREEN_WIDTH - 103, SCREEN_HEIGHT - 103, 103, 103);
        }
        quanping = new Rectangle(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        gm_suo = new Rectangle(200 * wB, 370 * hB, 80 * wB, 80 * hB);
        gm_yes = new Rectangle(156 * wB, 305 * hB, 140 * wB, 52 * hB);
        gm_no = new Rectangle(504 * wB, 305 * hB, 140 * wB, 52 * hB);
        PT_ZT = new Rectangle(670 * wB, 350 * hB, 100 * wB, 100 * hB);
        PT_TS = new Rectangle(670 * wB, 150 * hB, 100 * wB, 100 * hB);
        PT_ALL = new Rectangle(20 * wB, 160 * hB, 100 * wB, 100 * hB);
        PT_XL = new Rectangle(20 * wB, 300 * hB, 100 * wB, 100 * hB);

        // 屏幕中间三分之一的区域
        XLR = new Rectangle(SCREEN_WIDTH / 3, 0, SCREEN_WIDTH / 3, SCREEN_HEIGHT);
        for (int i = 0; i < 6; i++) {
            ztF[i] = new Rectangle(zt[i][0] * wB, zt[i][1] * hB, zt[i][2] * wB, zt[i][3] * hB);
            ztFF[i] = new RectF(zt[i][0] * wB, zt[i][1] * hB, zt[i][0] * wB + zt[i][2], zt[i][1] * hB + zt[i][3]);
        }

        for (int i = 0; i < bmploading.length; i++) {
            bmploading[i] = getImageFromAssetFile("loading/" + i + ".png", false);
        }
        bmpwenzi[11] = getImageFromAssetFile("wenzi/11.png", false);
        sharedScore(false, false);
    }

    public void updateLogo(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.save();
        canvas.scale(wB, hB);
        canvas.drawBitmap(bmplogo, (800 - bmplogo.getWidth()) / 2, 240 - bmplogo.getHeight() / 2, null);
        if (getTime(0, 3000)) {
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bmplogo1, (800 - bmplogo1.getWidth()) / 2, 240 - bmplogo1.getHeight() / 2, null);
        }
        canvas.restore();
        if (getTime(0, 4000)) {//启动画面停顿时间
            bmplogo = null;
            bmplogo1 = null;
            System.gc();
            bmpmenu[0] = getImageFromAssetFile("menu/0.png", false);
            bmpmenu[1] = getImageFromAssetFile("menu/1.png", false);
            bmpsound[0] = getImageFromAssetFile("menu/sound0.png", false);
            bmpsound[1] = getImageFromAssetFile("menu/sound1.png", false);
            setGameState(1);
        }
    }


    public void paintPlay(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        s_paint.setColor(Color.WHITE);//画笔颜色

        canvas.save();
        canvas.scale(wB, hB);
        canvas.drawBitmap(bmpmenu[1], (800 - bmpmenu[1].getWidth()) / 2, 240 - bmpmenu[1].getHeight() / 2, null);
        canvas.drawBitmap(bmpmenu[0], 400 - bmpmenu[0].getWidth() / 2, 240 - bmpmenu[0].getHeight() / 2, null);
        canvas.restore();

        canvas.drawBitmap(zoomBitmap(bmpsound[0], 103*hB, 103*hB, 0), 0*wB, (480 - bmpsound[0].getHeight())*hB, null);
        canvas.drawBitmap(zoomBitmap(bmpsound[1], 103*hB, 103*hB, 0), 800*wB - (int)(103*hB+0.5), (480 - bmpsound[0].getHeight())*hB, null);

        if (!checkKeyDown(s_keyLeftSoft) && checkKeyUp(s_keyLeftSoft)) {
            //单机的，开音乐

            GameSound.s_sound = true;
            Yyue = true;
            Yxiao = true;
            GameSound.playSound(ct, diansound, Yxiao, 0);
            bmpmenu[0] = null;
            bmpsound[0] = null;
            bmpsound[1] = null;
            setGameState(20);
            s_isKeyDown = false;
            s_isKeyUp = false;
        }
        if (!checkKeyDown(s_keyRightSoft) && checkKeyUp(s_keyRightSoft)) {
            //单机的关音乐
            bmpmenu[0] = null;
            bmpsound[0] = null;
            bmpsound[1] = null;
            setGameState(20);
            GameSound.s_sound = true;
            Yyue = false;
            Yxiao = false;
            s_isKeyDown = false;
            s_isKeyUp = false;
        }

    }

    public int densityCoord(final float Coord, final Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (Coord * density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public void paintWel(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        TOOL.restore(canvas);
        canvas.save();
        canvas.scale(wB, hB);
        canvas.drawBitmap(bmpmenu[0], SCREEN_W_HALF - bmpmenu[0].getWidth() * wB / 2, SCREEN_H_HALF - bmpmenu[0].getHeight() * hB / 2, null);
        canvas.restore();
        if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {

            setGameState(20);

            s_isKeyDown = false;
            s_isKeyUp = false;
        }

    }

    public void updateMainMenu(Canvas c) {
        c.drawColor(Color.BLACK);
        c.save();
        c.scale(wB, hB);
        //中间部分
        c.drawBitmap(bmpmenu[1], (800 - bmpmenu[1].getWidth()) / 2, 240 - bmpmenu[1].getHeight() / 2, null);
        //标题
        c.drawBitmap(bmpmenu[8], (800 - bmpmenu[8].getWidth()) / 2, 0, null);
        //底部字符
        for (int i = 0; i < 6; i++) {
            if (i == 1) {
                c.drawBitmap(bmpmenu[i + 2], (bmpmenu[2].getWidth() - 35) * i - 10, 480 - bmpmenu[i + 2].getHeight(), null);
            } else if (i == 3) {
                c.drawBitmap(bmpmenu[i + 2], (bmpmenu[2].getWidth() - 35) * i + 10, 480 - bmpmenu[i + 2].getHeight(), null);
            } else {
                c.drawBitmap(bmpmenu[i + 2], (bmpmenu[2].getWidth() - 35) * i, 480 - bmpmenu[i + 2].getHeight(), null);
            }
        }
        c.restore();
        //移动开关按钮

        if(SCREEN_HEIGHT < 480 ){//缩放
        	if (Yyue) {
                c.drawBitmap(zoomBitmap(bmpmenu[19], bmpmenu[19].getWidth()*hB, bmpmenu[19].getHeight()*hB, 0), menuf[6][0]*wB, menuf[6][1]*hB, null);
            } else {
                c.drawBitmap(zoomBitmap(bmpmenu[20], bmpmenu[20].getWidth()*hB, bmpmenu[20].getHeight()*hB, 0), menuf[6][0]*wB, menuf[6][1]*hB, null);
            }

            if (Yxiao) {
                c.drawBitmap(zoomBitmap(bmpmenu[17], bmpmenu[17].getWidth()*hB, bmpmenu[17].getHeight()*hB, 0), menuf[7][0]*wB, menuf[7][1]*hB, null);
            } else {
                c.drawBitmap(zoomBitmap(bmpmenu[18], bmpmenu[18].getWidth()*hB, bmpmenu[18].getHeight()*hB, 0), menuf[7][0]*wB, menuf[7][1]*hB, null);
            }
        }else{//不缩放
        	if (Yyue) {
                c.drawBitmap(bmpmenu[19], menuf[6][0]*wB, menuf[6][1]*hB, null);
            } else {
                c.drawBitmap(bmpmenu[20], menuf[6][0]*wB, menuf[6][1]*hB, null);
            }

            if (Yxiao) {
                c.drawBitmap(bmpmenu[17], menuf[7][0]*wB, menuf[7][1]*hB, null);
            } else {
                c.drawBitmap(bmpmenu[18], menuf[7][0]*wB, menuf[7][1]*hB, null);
            }
        }
        //商城按钮
        if(SCREEN_HEIGHT < 480 ){//缩放
        	c.drawBitmap(zoomBitmap(bmpmenu[16], bmpmenu[16].getWidth()*hB, bmpmenu[16].getHeight()*hB, 0), (menuf[8][0] + key_sh)*wB, (menuf[8][1] + key_sh)*hB, null);
        }else{//不缩放
        	c.drawBitmap(bmpmenu[16], (menuf[8][0] + key_sh)*wB, (menuf[8][1] + key_sh)*hB, null);
        }
        if (isUpdata) {
            // 加载更新界面和和商城界面
            drawupdatatooltip(c);
        } else {
            if (checkKeyDown(MenuF[7])) {
                // 音效
                if (Yxiao) {
                    Yxiao = false;
                } else {
                    Yxiao = true;
                }
                GameSound.playSound(ct, diansound, Yxiao, 0);
                s_isKeyDown = false;
                s_isKeyUp = false;
            } else if (checkKeyUp(MenuF[7])) {
                s_isKeyDown = false;
                s_isKeyUp = false;
            }

            if (checkKeyDown(MenuF[6])) {
                if (Yyue) {
                    Yyue = false;
                    GameSound.stopMedia();
                } else {
                    Yyue = true;
                }
                diansound = GameSound.sound_Load(ct, diansound, R.raw.dian);
                timesound = GameSound.sound_Load(ct, timesound, R.raw.time);
                duisound = GameSound.sound_Load(ct, duisound, R.raw.dui);
                cuosound = GameSound.sound_Load(ct, cuosound, R.raw.cuo);
                GameSound.playSound(ct, diansound, Yxiao, 0);
                GameSound.playMedia(ZCActivity.activity, R.raw.menu, Yyue, true);

                s_isKeyDown = false;
                s_isKeyUp = false;
            } else if (checkKeyUp(MenuF[6])) {
                GameSound.playSound(ct, diansound, Yxiao, 0);
                s_isKeyDown = false;
                s_isKeyUp = false;
            }

            if (checkKeyDown(MenuF[8])) {
                key_sh = key_xy;
            } else if (checkKeyUp(MenuF[8])) {
                key_sh = 0;
                System.out.println("商城");
                if (!updatashop && isJiHuo) {
                    // 第一次进入商城,判断是否更新 && 是否校验过
                    isUpdata = true;
                    // 加载更新提示框
                    loadupdatatooltip();
                    updatastate = 0;
                } else {
                    setGameState(13);
                }
                GameSound.playSound(ct, diansound, Yxiao, 0);
                s_isKeyDown = false;
                s_isKeyUp = false;
            }

            if (!key_menu) {
                for (int i = 0; i < MenuF.length; i++) {
                    if (checkKeyUp(MenuF[i])) {
                        menuk = i;// 记录用户选择菜单
                        if (i < 6) {
                            GameSound.playSound(ct, qbsound, Yxiao, 0);
                        }
                        key_menu = true;
                        i = MenuF.length;
                        s_isKeyDown = false;
                        s_isKeyUp = false;
                    }
                }
            }
            if (key_menu) {
                if(SCREEN_HEIGHT >= 480){
                	c.drawColor(Color.BLACK);
                    c.save();
                    c.scale(wB, hB);
                    //中间部分
                    c.drawBitmap(bmpmenu[1], (800 - bmpmenu[1].getWidth()) / 2, 240 - bmpmenu[1].getHeight() / 2, null);
                    //标题
                    c.drawBitmap(bmpmenu[8], (800 - bmpmenu[8].getWidth()) / 2, 0, null);
                    //底部字符
                    for (int i = 0; i < 6; i++) {
                        if (i == 1) {
                            if (menuk == i) {
                                qiubao.paint(c, (bmpmenu[2].getWidth() - 35) * i - 10 + 81, 480 - bmpmenu[i + 2].getHeight() + 81);
                            } else {
                                c.drawBitmap(bmpmenu[i + 2], (bmpmenu[2].getWidth() - 35) * i - 10, 480 - bmpmenu[i + 2].getHeight(), null);
                            }
                        } else if (i == 3) {
                            if (menuk == i) {
                                qiubao.paint(c, (bmpmenu[2].getWidth() - 35) * i + 10 + 81, 480 - bmpmenu[i + 2].getHeight() + 81);
                            } else {
                                c.drawBitmap(bmpmenu[i + 2], (bmpmenu[2].getWidth() - 35) * i + 10, 480 - bmpmenu[i + 2].getHeight(), null);
                            }
                        } else {
                            if (menuk == i) {
                                qiubao.paint(c, (bmpmenu[2].getWidth() - 35) * i + 81, 480 - bmpmenu[i + 2].getHeight() + 81);
                            } else {
                                c.drawBitmap(bmpmenu[i + 2], (bmpmenu[2].getWidth() - 35) * i, 480 - bmpmenu[i + 2].getHeight(), null);
                            }
                        }
                    }
                    c.restore();
                    //移动开关按钮
                    if (Yyue) {
                        c.drawBitmap(bmpmenu[19], menuf[6][0]*wB, menuf[6][1]*hB, null);
                    } else {
                        c.drawBitmap(bmpmenu[20], menuf[6][0]*wB, menuf[6][1]*hB, null);
                    }

                    if (Yxiao) {
                        c.drawBitmap(bmpmenu[17], menuf[7][0]*wB, menuf[7][1]*hB, null);
                    } else {
                        c.drawBitmap(bmpmenu[18], menuf[7][0]*wB, menuf[7][1]*hB, null);
                    }
                    //商城按钮
                    c.drawBitmap(bmpmenu[16], menuf[8][0] * wB, menuf[8][1] * hB, null);
                }
                if (qiubao.nextFrame2() || SCREEN_HEIGHT < 480) {
                    qiubao.sequenceIndex=0;
                    switch (menuk) {
                        case 0:
                            setGameState(7);
                            break;
                        case 1:
                            GameSound.stopMedia();
                            diansound = GameSound.sound_Load(ct, diansound, R.raw.dian);
                            timesound = GameSound.sound_Load(ct, timesound, R.raw.time);
                            duisound = GameSound.sound_Load(ct, duisound, R.raw.dui);
                            cuosound = GameSound.sound_Load(ct, cuosound, R.raw.cuo);
                            GameSound.playMedia(ZCActivity.activity, R.raw.pt, Yyue, true);
                            s_loadstep = 0;
                            gamestate = 0;
                            setGameState(12);
                            break;
                        case 2:
                            setGameState(9);
                            break;
                        case 3:
                        {
                            Uri uri = Uri.parse("http://wapgame.189.cn");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            ct.startActivity(it);
                            break;
                        }
                        case 4:
                            setGameState(6);
                            break;
                        case 5://退出
                            isexit = true;
                            myhandler.sendEmptyMessage(0);
                            break;
                        default:
                            break;
                    }
                    menuk = 0;
                    key_menu = false;
                }
            }
            if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
                key_sh = 0;
                s_isKeyDown = false;
                s_isKeyUp = false;
            }
            TOOL.restore(c);
        }
    }

    boolean s_isKeyDown, s_isKeyUp;
    UrlZipSd usd;//下载数据

    public void loadSH(Canvas g) {
        g.drawBitmap(bmpcheckupdate, (800 - bmpcheckupdate.getWidth()) / 2,
                (480 - bmpcheckupdate.getHeight()) / 2, null);
        usd.EctractToSD("http://data.example/FindDifferent/zcdata.zip",
                DATABASE_PATH);
        if (!usd.fail) {
            urlXML();
            loadBreviary();
            Log.i("tag", "更新完成内");
        }
    }
}

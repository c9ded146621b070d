package com.xz.zc_x;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.InputStream;

public class GameView_new extends SurfaceView implements SurfaceHolder.Callback,
        GAMECONST, Runnable, GameMessage {
    public static Context ct;
    static Rectangle leventbitmapR;

    public static float wB = 1f;
    public static float hB = 1f;

    public static boolean iscreatroom = false;

    public static float SCREEN_WIDTH = 0.0f;
    public static float SCREEN_HEIGHT = 0.0f;
    static int s_GameState = 0;
    static int s_lastState = 0;
    static int s_loadstep = 0;
    static boolean isUpdata = false;

    public static int XLshu = 5;

    public static Bitmap[] bmpwenzi = new Bitmap[14];
    public static Bitmap[] bmploading = new Bitmap[4];
    public static boolean Yyue = false;

    static int s_inGameState = 0;

    public static int pts = 0;

    public Bitmap PTy1;
    int YorN;
    public Bitmap bmpTSK;
    public Bitmap bmpTSK1;
    public Bitmap bmpXL[];
    public Bitmap bmpXLM[];
    public Bitmap bmpcomemenu;
    public Bitmap bmpdengpao;
    public Bitmap bmpdui;
    public Bitmap bmpdui2;
    public Bitmap bmpkuang;
    public Bitmap bmpover;
    public Bitmap bmpptjia;
    public Bitmap bmpqiubao;
    public Bitmap bmpsuo;
    public Bitmap bmptongguan;
    public Bitmap bmpwin;
    public Bitmap bmpzanting;
    SpriteX qiubao;
    SpriteX sp_over;
    SpriteX sp_tongguan;
    SpriteX sp_win;
    int levent;
    public Bitmap[] Ybmpleven, Nbmpleven;
    public Bitmap[] bmpmenu, bmpSC, bmpgamemenu, bmpdaojusz;
    public Rectangle[] Ybug, Ybug1;
    public RectF[] Ybugf;
    public Rectangle[] Nbug;
    public RectF[] Nbugf;
    public Rectangle MenuF[], moshiF[];
    public RectF moshiFF[];
    public Rectangle zcF[];
    public RectF zcFF[];
    public Rectangle SHF[];
    int menuf[][];
    final int moshif[][];
    int zc[][];
    int sh[][];

    private SpriteX vsSprite;
    private Bitmap vsText;
    private Bitmap success_bmp;
    private Bitmap fail_bmp;
    private SpriteX success_spx;
    private SpriteX fail_spx;
    private Bitmap InfoSuccess_bmp;
    private Bitmap InfoFail_bmp;
    private SpriteX InfoSuccess_Spx;
    private SpriteX InfoFail_Spx;
    private Handler mActivityHandler;
    int Xxiaoguo;
    int Yxiaoguo;
    int diansound;
    int timesound;
    int duisound;
    int cuosound;
    int winsound;
    int oversound;
    int qbsound;
    int cuowushu;
    float x;
    float y;
    int timett;
    int YESshu;
    public int updatastate;
    public Bitmap[] PTcb;
    public float w;
    public float h;
    public int xljudge;
    Integer[][] Ylevendata;
    Integer[][] Nlevendata;
    boolean isnext;
    boolean isnexts;

    /**
     * Loads a bitmap either from a file path (file true) or from the APK assets (file false). It
     * returns null when decoding fails. Any exception on the asset path is caught here, so callers
     * must be ready for a null result.
     */
    private Bitmap getImageFromAssetFile(String fileName, boolean file) {
        Bitmap image = null;
        if (file == true) {
            File mfile = new File(fileName);
            if (mfile.exists()) {
                image = BitmapFactory.decodeFile(fileName);
            }
            // A missing or undecodable file switches the view into update mode with updatastate 11
            // and prepares the update prompt. The only exception is when xljudge is 10, where a
            // missing file is tolerated silently.
            if (image == null) {
                if (xljudge != 10) {
                    Log.i("tag", "文件不存在" + fileName);
                    isUpdata = true;
                    updatastate = 11;
                    loadupdatatooltip();
                }
            }
        } else {
            InputStream is;
            try {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves memory
                // use. Transparency is lost, so assets loaded this way must not rely on alpha.
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                opt.inPurgeable = true;
                opt.inInputShareable = true;
                AssetManager am = ct.getAssets();
                is = am.open(fileName);
                image = BitmapFactory.decodeStream(is, null, opt);
                is.close();
            } catch (Exception e) {
            }
        }
        return image;
    }

    void backGameState() {
        setGameState(s_lastState);
    }

    /**
     * Draws the loading bar in an 800-wide design space that is scaled to the screen by wB and hB.
     * Each finished step adds one segment of 1/20 of the bar width. For example, a 400 px bar on
     * the 800 design width starts at x = 200, and segment i is drawn at 206 + 20 * i.
     */
    void renderLoad(int loadsig, Canvas g) {
        g.drawColor(Color.BLACK);

        g.save();
        g.scale(wB, hB);
        g.drawBitmap(bmploading[0], (800 - bmploading[0].getWidth()) / 2, 420, null);
        // Only s_loadstep - 1 segments are drawn, so the bar grows by one segment each time a load
        // method advances s_loadstep.
        for (int i = 0; i < s_loadstep - 1; i++) {
            if (i < loadsig - 1) {

                g.drawBitmap(bmploading[3], (800 - bmploading[0].getWidth()) / 2 + 6 + ((bmploading[0].getWidth() / 20) * i), 420, null);
            } else {
                g.drawBitmap(bmploading[3], (800 - bmploading[0].getWidth()) / 2 + 6 + ((bmploading[0].getWidth() / 20) * i), 420, null);
                g.drawBitmap(bmploading[2], (800 - bmploading[0].getWidth()) / 2 + bmploading[0].getWidth() - bmploading[2].getWidth(), 420, null);
            }
        }
        // The frame image bmploading[0] is drawn again after the fill and text, so it sits on top
        // of the segments.
        g.drawBitmap(bmpwenzi[11], (800 - bmpwenzi[11].getWidth()) / 2, 320, null);
        g.drawBitmap(bmploading[1], (800 - bmploading[0].getWidth()) / 2, 420, null);
        g.drawBitmap(bmploading[0], (800 - bmploading[0].getWidth()) / 2, 420, null);
        g.restore();

        // The update prompt is shown over the loading screen only when update mode is set, YorN is
        // not 4, and the state is not 12.
        if (isUpdata && YorN != 4&&s_GameState!=12) {
            drawupdatatooltip(g);
            Log.i("tag", "走更新");
        }

    }

    /**
     * Plays the versus animation before showing progress. On screens at least 480 high, loading
     * waits for the animation: while nextFrame2 returns false, s_loadstep is reset to 0 so no load
     * step counts as done. Shorter screens skip the animation.
     */
    private void renderLoadVS(int loadsig, Canvas g) {
        g.drawColor(Color.BLACK);
        g.save();
        g.scale(wB, hB);
        if(GameView_new.SCREEN_HEIGHT>=480){
            vsSprite.paint(g, 400 - vsSprite.getFrameWidth() / 2, 240);
            isnext = vsSprite.nextFrame2();
        }else{
            isnext=true;
        }
        if (isnext) {
            g.drawBitmap(vsText, 400 - vsText.getWidth() / 2, 40, null);

            for (int i = 0; i < s_loadstep - 1; i++) {
                if (i < loadsig - 1) {

                    g.drawBitmap(bmploading[3], (800 - bmploading[0].getWidth()) / 2 + 6 + ((bmploading[0].getWidth() / 20) * i), 420, null);
                } else {
                    g.drawBitmap(bmploading[3], (800 - bmploading[0].getWidth()) / 2 + 6 + ((bmploading[0].getWidth() / 20) * i), 420, null);
                    g.drawBitmap(bmploading[2], (800 - bmploading[0].getWidth()) / 2 + bmploading[0].getWidth() - bmploading[2].getWidth(), 420, null);
                }
            }
            g.drawBitmap(bmploading[1], (800 - bmploading[0].getWidth()) / 2, 420, null);
            g.drawBitmap(bmploading[0], (800 - bmploading[0].getWidth()) / 2, 420, null);
            g.restore();
        } else {
            s_loadstep = 0;
        }
    }

    /**
     * Menu loading is spread over frames. Only steps 5, 10, 15 and 20 do work, and s_loadstep
     * advances by one on every call, including the empty steps between them.
     */
    void loadMenu() {
        Log.i("按键", "加载主菜单");
        Rectangle rR;
        int i;
        switch (s_loadstep) {
            case 5:
                loadupdatatooltip();
                bmpqiubao = getImageFromAssetFile("SP/qiubao.png", false);
                // Coming back from state 12, the in-game bitmaps and the pts entries of PTcb are
                // released before the menu assets are loaded.
                if (s_lastState == 12) {
                    for (int a = 0; a < pts; a++) {
                        PTcb[a] = null;
                    }
                    GameView_new.sharedScore(true, false);
                    PTy1 = null;

                    bmpzanting = null;

                    bmpkuang = null;
                    bmpTSK = null;
                    bmpTSK1 = null;
                    bmpdengpao = null;
                    bmpptjia = null;

                }
                qiubao = new SpriteX("/assets/SP/qiubao.sprite", bmpqiubao);
                GameSound.stopMedia();
                // Media is stopped and in-game resources are unloaded before the sound pool is
                // re-initialised, so the menu sounds below load into a fresh pool.
                unLoadIngame();
                GameSound.sound_init();
                diansound = GameSound.sound_Load(ct, diansound, R.raw.dian);
                qbsound = GameSound.sound_Load(ct, qbsound, R.raw.qb);
                timesound = GameSound.sound_Load(ct, timesound, R.raw.time);
                duisound = GameSound.sound_Load(ct, duisound, R.raw.dui);
                cuosound = GameSound.sound_Load(ct, cuosound, R.raw.cuo);
                bmpcomemenu = getImageFromAssetFile("games/zt-3.png", false);
                break;

            case 10:

                // Index 0 is skipped here, and slots that are already loaded are kept, so repeated
                // entries into the menu do not decode the same images again.
                for (i = 1; i < 28; i++) {
                    if (bmpmenu[i] == null) {
                        bmpmenu[i] = getImageFromAssetFile("menu/" + i + ".png", false);
                    }
                }
                for (i = 0; i < 11; i++) {
                    if (bmpdaojusz[i] == null) {
                        Log.i("加载", i + "");
                        bmpdaojusz[i] = getImageFromAssetFile("games/sz-" + i + ".png", false);
                    }
                }
                for (i = 0; i < 8; i++) {
                    if (bmpSC[i] == null) {
                        bmpSC[i] = getImageFromAssetFile("shangcheng/" + i + ".png", false);
                    }
                }
                for (i = 0; i < 3; i++) {
                    rR = new Rectangle(sh[i][0] * wB, sh[i][1] * hB, sh[i][2] * wB, sh[i][3] * hB);
                    SHF[i] = rR;
                }

                // Indices 3, 4 and 5 and the last slot of bmpwenzi are never loaded by this loop.
                for (i = 0; i < bmpwenzi.length - 1; i++) {
                    if (bmpwenzi[i] == null) {
                        if (i != 3 && i != 4 && i != 5) {
                            bmpwenzi[i] = getImageFromAssetFile("wenzi/" + i + ".png", false);
                        }
                    }
                }
                bmpsuo = getImageFromAssetFile("goumai/suo.png", false);
                break;
            case 15:

                bmpXL = new Bitmap[XLshu];
                bmpXLM = new Bitmap[XLshu];

                // Hit rectangles are built from design coordinates scaled by wB and hB. Entries 0
                // to 5 use their own sizes from menuf, entries 6 and 7 take the size of
                // bmpmenu[17], and entry 8 takes the size of bmpmenu[16]. These bitmaps must
                // therefore already be loaded by step 10.
                for (i = 0; i < 9; i++) {
                    if (i < 6) {
                        rR = new Rectangle(menuf[i][0] * wB, menuf[i][1] * hB, menuf[i][2] * wB, menuf[i][3] * hB);
                    } else if (i < 8) {
                        rR = new Rectangle(menuf[i][0] * wB, menuf[i][1] * hB, bmpmenu[17].getWidth() * wB, bmpmenu[17].getHeight() * hB);
                    } else {
                        rR = new Rectangle(menuf[i][0] * wB, menuf[i][1] * hB, bmpmenu[16].getWidth() * wB, bmpmenu[16].getHeight() * hB);
                    }
                    MenuF[i] = rR;
                }
                for (i = 0; i < 5; i++) {
                    rR = new Rectangle(moshif[i][0] * wB, moshif[i][1] * hB, bmpmenu[10].getWidth() * wB, bmpmenu[10].getHeight() * hB);
                    moshiF[i] = rR;
                    // The RectF form stores right and bottom edges, which are origin plus scaled
                    // size, unlike Rectangle, which stores width and height.
                    moshiFF[i] = new RectF(moshif[i][0] * wB, moshif[i][1] * hB, moshif[i][0] * wB + bmpmenu[10].getWidth() * wB, moshif[i][1] * hB + bmpmenu[10].getHeight() * hB);
                }
                loadlevent();
                break;
            case 20:
                // The slide-in effect starts off the right edge of the screen.
                Xxiaoguo = (int) SCREEN_WIDTH;
                Yxiaoguo = 0;
                // Returning from state 4 while the in-game state is 6 goes to state 10, or to
                // state 9 when YorN is 3. A pending room creation also goes to state 10, and is
                // cleared so this happens only once. Every other case goes to state 3.
                if (s_lastState == 4 && s_inGameState == 6 && YorN != 3) {
                    setGameState(10);

                } else if (s_lastState == 4 && YorN == 3 && s_inGameState == 6) {
                    setGameState(9);

                } else if (iscreatroom) {
                    setGameState(10);
                    iscreatroom = false;
                } else {
                    setGameState(3);
                }

                GameSound.playMedia(ZCActivity.activity, R.raw.menu, Yyue, true);
                break;
            default:
                break;
        }
        s_loadstep++;

    }

    /**
     * The welcome load initialises sound at step 0 and loads all 28 menu images at step 1. Steps 2
     * to 19 only advance the counter, which gives the loading bar time to fill before step 20
     * switches to state 2.
     */
    void loadWel() {
        int i;
        switch (s_loadstep) {
            case 0:

                GameSound.sound_init();
                break;
            case 1:

                for (i = 0; i < 28; i++) {
                    if (bmpmenu[i] == null) {
                        bmpmenu[i] = getImageFromAssetFile("menu/" + i + ".png", false);
                    }
                }
                break;
            case 20:

                setGameState(2);
                break;
            default:
                break;
        }
        s_loadstep++;

    }

    /**
     * In-game loading does nothing while update mode is active, and s_loadstep does not advance
     * until isnexts is true.
     */
    void loadIngame() {
        int i;
        if (isUpdata == false) {
            switch (s_loadstep) {
                case 0:
                    cuowushu = 0;
                    // The time counter and the error count are reset at the start of every level
                    // load.
                    timett = 900;
                    if (bmpdui == null)
                        bmpdui = getImageFromAssetFile("games/yuanquan.png", false);
                    bmpdui2 = getImageFromAssetFile("games/yuanquan2.png", false);
                    unLoadMenu();
                    isnexts = logogamebitmap();
                    setInGameState(1);
                    break;
                case 5:
                    if (s_lastState == 4 && YorN != 4) {
                        GameView_new.sharedScore(true, false);
                    }

                    YESshu = 0;
                    // When YorN is 3, the level data and the touch areas of the differences are
                    // not built here.
                    if ((YorN != 3)) {
                        YCLxml(levent);
                        JDF();
                    }
                    break;
                case 10:

                    if (YorN == 0) {
                        logoNgamebitmap();
                        NCLxmlnu(levent);
                        // touch areas of the second picture, widened to at least 40 px where possible
                        int add_Xw = 0;
                        int add_Xw1 = 0;
                        int add_Xw2 = 0;
                        int add_Yh1 = 0;
                        int add_Yh2 = 0;
                        float bugscale = 0.93f;
                        float bugscaleH = 1.17f;
                        for (int ybi = 0; ybi < Nbug.length; ybi++) {
                            // Example: a 30 px wide difference gets add_Xw = 10, split as 5 px on
                            // the left and 5 px on the right. If the difference sits at x = 3, the
                            // left side only grows by 3, and the right side is clipped so the area
                            // does not pass the picture width, which is the width of bitmap index
                            // 7.
                            if (Nbmpleven[ybi].getWidth() < 40) {
                                add_Xw = 40 - Nbmpleven[ybi].getWidth();
                                if (Nlevendata[ybi][0] - add_Xw / 2 < 0) {
                                    add_Xw1 = Nlevendata[ybi][0];
                                } else {
                                    add_Xw1 = add_Xw / 2;
                                }
                                if (Nlevendata[ybi][0] + Nbmpleven[ybi].getWidth() + add_Xw / 2 > Nbmpleven[7].getWidth()) {
                                    add_Xw2 = Nbmpleven[7].getWidth() - Nlevendata[ybi][0] - Nbmpleven[ybi].getWidth();
                                } else {
                                    add_Xw2 = add_Xw / 2;
                                }
                            }
                            if (Nbmpleven[ybi].getHeight() < 40) {
                                int add_Yh = 40 - Nbmpleven[ybi].getHeight();
                                if (Nlevendata[ybi][1] - add_Yh / 2 < 0) {
                                    add_Yh1 = Nlevendata[ybi][1];
                                } else {
                                    add_Yh1 = add_Yh / 2;
                                }
                                if (Nlevendata[ybi][1] + Nbmpleven[ybi].getHeight() + add_Yh / 2 > Nbmpleven[7].getHeight()) {
                                    add_Yh2 = Nbmpleven[7].getHeight() - Nlevendata[ybi][1] - Nbmpleven[ybi].getHeight();
                                } else {
                                    add_Yh2 = add_Yh / 2;
                                }
                            }
                            // Entries of the second picture are shifted right by the width of the
                            // first picture plus one extra x margin.
                            Nbug[ybi] = new Rectangle(((Nlevendata[ybi][0] + Ybmpleven[7].getWidth()) * bugscale + x + x-add_Xw1) * wB, (Nlevendata[ybi][1] * bugscaleH + y-add_Yh1) * hB, (Nbmpleven[ybi].getWidth() * bugscale + add_Xw1 + add_Xw2) * wB, (Nbmpleven[ybi].getHeight() * bugscaleH+ add_Yh1 + add_Yh2) * hB);

                            Nbugf[ybi] = new RectF(((Nlevendata[ybi][0] + Ybmpleven[7].getWidth()) * bugscale + x) * wB, (Nlevendata[ybi][1] * bugscaleH + y) * hB, ((Nbmpleven[ybi].getWidth() + Nlevendata[ybi][0] + Nbmpleven[7].getWidth()) * bugscale + x) * wB, ((Nbmpleven[ybi].getHeight() + Nlevendata[ybi][1]) * bugscaleH + y) * hB);
                        }
                    }
                    sp_win = new SpriteX("/assets/SP/win.sprite", bmpwin);
                    sp_tongguan = new SpriteX("/assets/SP/tongguan.sprite", bmptongguan);
                    sp_over = new SpriteX("/assets/SP/over.sprite", bmpover);
                    if (YorN == 4) {
                        success_spx = new SpriteX("/assets/SP/you-win2.sprite", success_bmp);
                        fail_spx = new SpriteX("/assets/SP/you-lost.sprite", fail_bmp);
                        InfoSuccess_Spx = new SpriteX("/assets/SP/you-win.sprite", InfoSuccess_bmp);
                        InfoFail_Spx = new SpriteX("/assets/SP/gameover.sprite", InfoFail_bmp);
                    }
                    // The level picture area is the screen less a margin of x on the left and
                    // right and y on the top and bottom.
                    leventbitmapR = new Rectangle(x, y, SCREEN_WIDTH - 2 * x, SCREEN_HEIGHT - 2 * y);

                    break;
                case 15:
                    for (i = 0; i < 3; i++) {
                        Rectangle rR = new Rectangle(zc[i][0] * wB, zc[i][1] * hB, zc[i][2] * wB, zc[i][3] * hB);
                        zcF[i] = rR;

                        // The same zc area is stored both as width and height (Rectangle) and as
                        // edges (RectF).
                        RectF rF = new RectF(zc[i][0] * wB, zc[i][1] * hB, zc[i][0] * wB
                                + zc[i][2] * wB, zc[i][1] * hB + zc[i][3] * hB);
                        zcFF[i] = rF;
                    }
                    // The game menu icons are decoded only when slot 0 is empty. Each one is
                    // scaled to 80 by 80 design pixels.
                    if (bmpgamemenu[0] == null) {
                        for (i = 0; i < bmpgamemenu.length; i++) {
                            Bitmap bmp= getImageFromAssetFile("games/zt-" + i + ".png", false);
                            bmpgamemenu[i] = zoomBitmap(bmp, 80 * wB, 80 * hB, 0);
                        }
                    }

                    break;
                case 20:

                    s_inGameState = 1;

                    // Sounds and background music are reloaded only when the previous state is not
                    // 4, so resuming a game in progress keeps the current audio.
                    if (s_lastState != 4) {
                        if (YorN == 4)
                            GameSound.stopMedia();

                        GameSound.sound_init();

                        diansound = GameSound.sound_Load(ct, diansound, R.raw.dian);
                        timesound = GameSound.sound_Load(ct, timesound, R.raw.time);
                        duisound = GameSound.sound_Load(ct, duisound, R.raw.dui);
                        cuosound = GameSound.sound_Load(ct, cuosound, R.raw.cuo);
                        winsound = GameSound.sound_Load(ct, diansound, R.raw.win);
                        oversound = GameSound.sound_Load(ct, diansound, R.raw.over);

                        switch (YorN) {
                            case 0:
                                GameSound.playMedia(ZCActivity.activity, R.raw.jm, Yyue, true);
                                break;
                            case 1:
                                GameSound.playMedia(ZCActivity.activity, R.raw.jd, Yyue, true);
                                break;
                            case 2:
                                GameSound.playMedia(ZCActivity.activity, R.raw.xx, Yyue, true);
                                break;
                            case 3:
                                GameSound.playMedia(ZCActivity.activity, R.raw.jj, Yyue, true);
                                break;
                            case 4:
                                GameSound.playMedia(ZCActivity.activity, R.raw.jj, Yyue, true);
                                break;
                            default:
                                break;
                        }
                    }

                    Log.d("BluetoothChatService", "--YorN--" + YorN);
                    // When YorN is 4, the activity handler is notified with message 68 instead of
                    // switching directly to state 4.
                    if (YorN == 4) {
                        mActivityHandler.sendEmptyMessage(68);
                    } else {
                        setGameState(4);
                    }
                    break;
                default:
                    break;

            }
            if (isnexts) {
                // The step counter stops at 21, so calls after the last step do no further work.
                s_loadstep = (s_loadstep == 21) ? 21 : s_loadstep + 1;
            }
        }
    }

    /**
     * Builds the touch areas of the differences on both pictures, widened to at least 40 px where possible.
     */
    public void JDF() {
        int add_Xw = 0;
        int add_Xw1 = 0;
        int add_Xw2 = 0;
        int add_Yh1 = 0;
        int add_Yh2 = 0;
        float bugscale = 0.93f;
        float bugscaleH = 1.17f;
        // Touch areas are widened to at least 40 px but never extend past the picture edges. Ybug
        // covers the first picture and Ybug1 the second, which is offset by the picture width plus
        // x. Ybugf holds the unscaled, unwidened edges of the second picture's area.
        for (int ybi = 0; ybi < Ybug.length; ybi++) {
            if (Ybmpleven[ybi].getWidth() < 40) {
                add_Xw = 40 - Ybmpleven[ybi].getWidth();
                if (Ylevendata[ybi][0] - add_Xw / 2 < 0) {
                    add_Xw1 = Ylevendata[ybi][0];
                } else {
                    add_Xw1 = add_Xw / 2;

                }
                if (Ylevendata[ybi][0] + Ybmpleven[ybi].getWidth() + add_Xw / 2 > Ybmpleven[7].getWidth()) {
                    add_Xw2 = Ybmpleven[7].getWidth() - Ylevendata[ybi][0] - Ybmpleven[ybi].getWidth();
                } else {
                    add_Xw2 = add_Xw / 2;
                }
            }
            if (Ybmpleven[ybi].getHeight() < 40) {
                int add_Yh = 40 - Ybmpleven[ybi].getHeight();
                if (Ylevendata[ybi][1] - add_Yh / 2 < 0) {
                    add_Yh1 = Ylevendata[ybi][1];
                } else {
                    add_Yh1 = add_Yh / 2;
                }
                if (Ylevendata[ybi][1] + Ybmpleven[ybi].getHeight() + add_Yh / 2 > Ybmpleven[7].getHeight()) {
                    add_Yh2 = Ybmpleven[7].getHeight() - Ylevendata[ybi][1] - Ybmpleven[ybi].getHeight();
                } else {
                    add_Yh2 = add_Yh / 2;
                }
            }

            // Level coordinates are scaled by bugscale horizontally and bugscaleH vertically,
            // offset by the margins x and y, and only then multiplied by wB and hB to get screen
            // units.
            Ybug[ybi] = new Rectangle((Ylevendata[ybi][0] * bugscale + x-add_Xw1) * wB, (Ylevendata[ybi][1] * bugscaleH + y-add_Yh1)* hB, (Ybmpleven[ybi].getWidth() * bugscale + add_Xw1+add_Xw2) * wB, (Ybmpleven[ybi].getHeight() * bugscaleH+add_Yh1+add_Yh2) * hB);
            Ybug1[ybi] = new Rectangle(((Ylevendata[ybi][0] + Ybmpleven[7].getWidth()) * bugscale + x + x-add_Xw1) * wB, (Ylevendata[ybi][1] * bugscaleH + y-add_Yh1) * hB, (Ybmpleven[ybi].getWidth() * bugscale + add_Xw1+add_Xw2) * wB, (Ybmpleven[ybi].getHeight() * bugscaleH+add_Yh1+add_Yh2) * hB);
            Ybugf[ybi] = new RectF((Ylevendata[ybi][0] + Ybmpleven[7].getWidth()) * bugscale + x, Ylevendata[ybi][1] * bugscaleH + y, (Ybmpleven[ybi].getWidth() + Ylevendata[ybi][0] + Ybmpleven[7].getWidth()) * bugscale + x, (Ybmpleven[ybi].getHeight() + Ylevendata[ybi][1]) * bugscaleH + y);
        }
    }

}

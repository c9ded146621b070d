package com.xz.zc_x;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.xz.Bluetooth.StaticGlobalInfo;

public class GameView_new extends SurfaceView implements
        SurfaceHolder.Callback, GAMECONST, Runnable, GameMessage {

    public static float wB = 1.0f, hB = 1.0f;
    public static float SCREEN_HEIGHT = 0.0f;
    public static int XLshu = 5;

    int YorN;
    int XL;
    int levent;

    public Bitmap[] bmpmenu;
    public Bitmap[] bmpgame, bmpgames;
    public Bitmap bmpdui;
    public Bitmap bmpdui2;
    public Bitmap bmpzcjia;
    public Bitmap[] bmpyes, bmpyes2;
    public Bitmap bmpwin;
    public Bitmap bmptongguan;
    public Bitmap bmpover;
    private Bitmap coerce;
    private Bitmap disconbmp;
    private Bitmap nextpicture;
    private Bitmap no;
    private Bitmap prompt;
    private Bitmap waitBmp;
    private Bitmap yes;
    private Bitmap success_bmp;
    private Bitmap fail_bmp;
    private Bitmap InfoSuccess_bmp;
    private Bitmap InfoFail_bmp;
    private Bitmap InfoNum;
    private Bitmap pictureSuccess;
    private Bitmap playerOne;
    private Bitmap playerTwo;
    private Handler mActivityHandler;

    public static int[] bug = new int[7];

    float zoomW, zoomH;
    float x;

    int[][] zb;
    int[][] zb1;
    int[] B1;
    int[] B2;
    int[] B3;
    int MS;
    Bitmap[] bp;
    int zhuangtai;
    float xb;

    /**
     * Loads the bitmaps for the current mode and fills the static bug array with the picture
     * order. It returns false only in two-player guest mode while the host's order has not arrived
     * yet. That check comes before any bitmap is loaded, so the method can simply be called again
     * until it returns true.
     */
    public boolean logogamebitmap() {
        if (YorN == 3) {
            Log.d("BluetoothChatService", "--suijishuJbitmap--");
            suijishu(0, 6, 1);
        } else if (YorN == 4) {
            // The host draws 5 distinct numbers from 0 to 6 and sends the same bug array in
            // message 60. Both devices then use the same picture order.
            if (StaticGlobalInfo.isHost()) {
                suijishu(0, 6, 5);
                mActivityHandler.obtainMessage(60, -1, -1, bug).sendToTarget();
            } else {
                // 等待主机发来的随机数
                if (getGameRandom() == null) {
                    // Nothing has been loaded at this point, so an early return leaves the fields
                    // as they were.
                    return false;
                }
                Log.d("BluetoothChatService", "**getGameRandom**");
                // The stored random set is read before it is cleared to null. A later round then
                // waits for a fresh set from the host and does not reuse this one.
                bug = getGameRandom();
                setGameRandom(null);
            }
        } else {
            Log.d("BluetoothChatService", "--suijishu--");
            // The count of numbers grows with levent: levent 0 to 9 draws 3 and levent 25 draws 5.
            // suijishu can return at most 7 distinct numbers from 0 to 6, and bug holds only 7
            // entries, so levent must stay below 50.
            suijishu(0, 6, levent / 10 + 3);
        }
        bmpwin = getImageFromAssetFile("SP/win.png", false);
        bmptongguan = getImageFromAssetFile("SP/tongguan.png", false);
        bmpover = getImageFromAssetFile("SP/over.png", false);
        if (YorN == 4) {
            success_bmp = getImageFromAssetFile("SP/you-win2.png", false);
            fail_bmp = getImageFromAssetFile("SP/you-lose.png", false);
            InfoSuccess_bmp = getImageFromAssetFile("SP/you-win.png", false);
            InfoFail_bmp = getImageFromAssetFile("SP/gameover.png", false);
            pictureSuccess = scaleToFit(getImageFromAssetFile("wenzi/tupianshengli.png", false), zoomW, zoomH);
            // On screens at least 480 high the digit strip is kept at its asset size. Smaller
            // screens get it scaled by zoomW and zoomH like the other texts.
            if (SCREEN_HEIGHT >= 480.0f) {
                InfoNum = getImageFromAssetFile("wenzi/0-11.png", false);
            } else {
                InfoNum = scaleToFit(getImageFromAssetFile("wenzi/0-11.png", false), zoomW, zoomH);
            }
            playerOne = scaleToFit(getImageFromAssetFile("wenzi/player1.png", false), zoomW, zoomH);
            playerTwo = scaleToFit(getImageFromAssetFile("wenzi/player2.png", false), zoomW, zoomH);
        }
        if (YorN == 4) {
            for (int i = 0; i < 8; i++) {
                Log.d("BluetoothChatService", "gameaddress:game5/" + i + ".png");
                if (i == 0) {
                    // Image 0 keeps its asset size and images 1 to 7 are scaled.
                    bmpgames[i] = getImageFromAssetFile("game5/" + i + ".png", false);
                } else {
                    bmpgames[i] = scaleToFit(getImageFromAssetFile("game5/" + i + ".png", false), zoomW, zoomH);
                }
                // XL is wrapped back to 0 once it reaches XLshu, so the folder index keeps within
                // range on the next load.
                if (XL >= XLshu) {
                    XL = 0;
                }
            }
            prompt = scaleToFit(getImageFromAssetFile("wenzi/jifeijiemian.png", false), zoomW, zoomH);
            yes = scaleToFit(getImageFromAssetFile("wenzi/anniu1.png", false), zoomW, zoomH);
            no = scaleToFit(getImageFromAssetFile("wenzi/anniu2.png", false), zoomW, zoomH);
            disconbmp = scaleToFit(getImageFromAssetFile("wenzi/lianhieduankai.png", false), zoomW, zoomH);
            nextpicture = scaleToFit(getImageFromAssetFile("wenzi/xiayifutuzi.png", false), zoomW, zoomH);
            coerce = scaleToFit(getImageFromAssetFile("wenzi/qiangzhizhongduan.png", false), zoomW, zoomH);
            waitBmp = scaleToFit(getImageFromAssetFile("wenzi/waithostselect.png", false), zoomW, zoomH);
        } else {
            for (int i = 0; i < 12; i++) {
                // XL % 5 picks one of the folders game0 to game4, each read as 12 images.
                bmpgames[i] = getImageFromAssetFile("game" + XL % 5 + "/" + i + ".png", false);
                if (XL >= XLshu) {
                    XL = 0;
                }
            }
        }
        // Only indices 2, 3, 4, 9 and 10 are loaded here. The remaining bmpgame slots are left as
        // they were.
        for (int i = 2; i < 11; i++) {
            if (i != 5 && i != 6 && i != 7 && i != 8) {
                bmpgame[i] = getImageFromAssetFile("games/" + i + ".png", false);
            }
        }
        bmpzcjia = getImageFromAssetFile("games/zcjia.png", false);
        // bmpdui and bmpdui2 must be loaded before the frame slicing below, because the slicing
        // reads their widths.
        logoYgamebitmap();
        // 把对勾图切成四帧
        for (int i = 0; i < 4; i++) {
            bmpyes[i] = Bitmap.createBitmap(bmpdui, bmpdui.getWidth() * i / 4, 0, bmpdui.getWidth() / 4,
                    bmpdui.getHeight());
            bmpyes2[i] = Bitmap.createBitmap(bmpdui2, bmpdui2.getWidth() * i / 4, 0, bmpdui2.getWidth() / 4,
                    bmpdui2.getHeight());
        }
        return true;
    }

    // 根据比例缩放图片
    public static Bitmap scaleToFit(Bitmap g, float sx, float sy) {
        int dw = g.getWidth();
        int dh = g.getHeight();
        Matrix m1 = new Matrix();
        m1.postScale(sx, sy);
        Bitmap outg = Bitmap.createBitmap(g, 0, 0, dw, dh, m1, true);
        return outg;
    }

    // 根据当前图序号算出下一组和上一组图序号
    public void loadt_bitmap() {
        for (int i = 0; i < B1.length; i++) {
            if (i == B1.length - 1) {// 最后一个
                if (B1[i] == MS - 1) {
                    B2[i] = 0;
                } else {
                    B2[i] = B1[i] + 1;
                }
            } else {
                B2[i] = B1[i + 1];
            }
            if (i == 0) {
                if (B1[i] == 0) {
                    B3[i] = MS - 1;
                } else {
                    B3[i] = B1[i] - 1;
                }
            } else {
                B3[i] = B1[i - 1];
            }
        }
        // After this reset the next t_bitmap call draws the still state.
        t_xltime = 0;
        zhuangtai = 0;
    }

    int t_xltime;

    /**
     * Draws one frame of the picture carousel and advances its animation. zhuangtai 0 is still, 1
     * and 2 move toward the B2 order, and 3 and 4 move toward the B3 order. zb holds the live x,
     * y, width and height of each slot, and zb1 holds the rest layout that zb is copied back from.
     * Index 2 is the centre slot.
     */
    public void t_bitmap(Canvas g, Bitmap[] bp, int move_x, int move_y) {
        g.save();
        // Every coordinate below is in the 800x480 layout and is scaled here by wB and hB.
        g.scale(wB, hB);
        // 画slot_box
        g.drawBitmap(bmpmenu[1], 400 * wB - bmpmenu[1].getWidth()
                * wB / 2, 240 * hB - bmpmenu[1].getHeight()
                * hB / 2, null);

        // The slot code assumes five slots, because index 2 is used as the centre and B1.length /
        // 2 matches it.
        switch (zhuangtai) {
            case 0:
                // 第一状态 开始一切照常
                int num = B1.length - 1;
                for (int i = 0; i < B1.length; i++) {
                    if (i < 2) {// 左边
                        g.drawBitmap(zoomBitmap(bp[B1[i]],
                                zb[i][2], zb[i][3], 0), zb[i][0] + move_x,
                                (zb1[2][3] - zb[i][3]) / 2 + move_y, null);
                    } else if (i > 2) {// 右边
                        g.drawBitmap(zoomBitmap(bp[B1[num]],
                                zb[num][2], zb[num][3], 0), zb[num][0] + move_x,
                                (zb1[2][3] - zb[num][3]) / 2 + move_y, null);
                        num--;
                    }
                }
                // The centre picture is drawn after the side ones so it is painted on top of them.
                g.drawBitmap(zoomBitmap(bp[B1[2]], zb[2][2],
                        zb[2][3], 0), zb[2][0] + move_x,
                        (zb1[2][3] - zb[2][3]) / 2 + move_y, null);
                break;
            case 1:// 准备移动
                int num_r = B1.length - 1, movei;
                for (int i = 0; i < B1.length; i++) {
                    // Slots left of the centre shrink toward it with movei 1. Slots right of the
                    // centre use movei -1 and grow.
                    if (i > B1.length / 2) {
                        movei = -1;
                    } else {
                        movei = 1;
                    }
                    if (i < B1.length / 2) {
                        if (i == 0) {
                            // 开始画左方中间上方图
                            g.drawBitmap(zoomBitmap(bp[B1[i]], zb[i][2]
                                    - t_xltime * movei * zb[2][2] / xb, zb[i][3]
                                    - t_xltime * movei * zb[2][3] / xb, 0),
                                    zb[i][0]
                                            + move_x
                                            + t_xltime
                                            * zb[2][2]
                                            / xb,
                                    move_y
                                            + (zb1[2][3] - (zb[i][3] - t_xltime
                                            * movei * zb[2][3] / xb)) / 2f,
                                    null);
                        } else {
                            // 开始画左方图
                            g.drawBitmap(zoomBitmap(bp[B1[i]], zb[i][2]
                                    - t_xltime * movei * zb[2][2] / xb, zb[i][3]
                                    - t_xltime * movei * zb[2][3] / xb, 0),
                                    zb[i][0]
                                            + move_x
                                            - t_xltime
                                            * zb[2][2]
                                            / xb,
                                    move_y
                                            + (zb1[2][3] - (zb[i][3] - t_xltime
                                            * movei * zb[2][3] / xb)) / 2f,
                                    null);
                        }
                    } else if (i > B1.length / 2) {
                        // 开始画右方图
                        g.drawBitmap(zoomBitmap(bp[B1[num_r]], zb[num_r][2]
                                        - t_xltime * movei * zb[2][2] / xb * 2,
                                zb[num_r][3] - t_xltime * movei * zb[2][3] / xb
                                        * 2, 0), zb[num_r][0]
                                        + move_x
                                        - t_xltime
                                        * zb[2][2]
                                        / xb
                                        * 2, move_y
                                        + (zb1[2][3] - (zb[num_r][3] - t_xltime
                                        * movei * zb[2][3] / xb * 2)) / 2f,
                                null);
                        num_r--;
                    }
                }
                // 画中间图
                g.drawBitmap(
                        zoomBitmap(
                                bp[B1[2]],
                                zb[2][2] - t_xltime * zb[2][2] / xb * 2,
                                zb[2][3] - t_xltime * zb[2][3] / xb * 2, 0),
                        zb[2][0] + move_x - t_xltime * zb[2][2] / xb,
                        move_y
                                + (zb1[2][3] - (zb[2][3] - t_xltime * zb[2][3]
                                / xb * 2)) / 2f, null);
                // Each call moves the animation one step. xb sets how many steps a full slot
                // change takes.
                t_xltime++;
                // State 1 ends once the growing neighbour would become wider than the shrinking
                // centre. The last step is taken back, zb keeps the shapes reached so far, and
                // state 2 starts again from step 0.
                if (zb[3][2] + t_xltime * zb[3][2] / xb * 2 > (zb[2][2]
                        - t_xltime * zb[2][2] / xb * 2)) {
                    t_xltime--;
                    zhuangtai = 2;
                    for (int i = 0; i < B1.length; i++) {
                        if (i > B1.length / 2) {
                            movei = -1;
                        } else {
                            movei = 1;
                        }
                        zb[i][0] = zb[i][0] - (int) (t_xltime * zb[i][2]
                                / xb);
                        zb[i][1] = (int) (zb1[2][3] - (zb[i][3] - t_xltime
                                * movei * zb[i][3] / xb)) / 2;
                        zb[i][2] = zb[i][2] - (int) (t_xltime * movei
                                * zb[i][2] / xb);
                        zb[i][3] = zb[i][3] - (int) (t_xltime * movei
                                * zb[i][3] / xb);
                        // The centre and its right neighbour move twice as fast, so they are
                        // shifted by a second, doubled amount.
                        if (i == B1.length / 2
                                || i == B1.length / 2 + 1) {
                            zb[i][0] = zb[i][0] - (int) (t_xltime
                                    * zb[i][2] / xb * 2);
                            zb[i][1] = (int) (zb1[2][3] - (zb[i][3] - t_xltime
                                    * movei * zb[i][3] / xb * 2)) / 2;
                            zb[i][2] = zb[i][2] - (int) (t_xltime * movei
                                    * zb[i][2] / xb * 2);
                            zb[i][3] = zb[i][3] - (int) (t_xltime * movei
                                    * zb[i][3] / xb * 2);
                        }
                        if (i == 1 || i == B1.length / 2 + 2) {
                            zb[i][0] = zb[i][0] - (int) (t_xltime
                                    * zb[i][2] / xb);
                            zb[i][1] = (int) (zb1[2][3] - (zb[i][3] - (t_xltime + 1)
                                    * movei * zb[i][3] / xb)) / 2;
                            zb[i][2] = zb[i][2] - (int) (t_xltime * movei
                                    * zb[i][2] / xb);
                            zb[i][3] = zb[i][3] - (int) (t_xltime * movei
                                    * zb[i][3] / xb);
                            Log.i("测试坐标", "i=" + i + "       zb2="
                                    + zb[i][2]);
                            Log.i("测试坐标", "i=" + i + "       zb3="
                                    + zb[i][3]);
                        }
                    }
                    t_xltime = 0;
                }
                break;
            // This state draws the B2 order, growing slot 3 toward the full centre width
            // zb1[2][2].
            case 2:
                int num_rca = B1.length - 1, movei_ca;
                for (int i = 0; i < B1.length; i++) {
                    if (i > B1.length / 2) {
                        movei_ca = -1;
                    } else {
                        movei_ca = 1;
                    }
                    if (i < B1.length / 2) {
                        if (i == 0) {
                            // 开始画左方中间上方图
                            g.drawBitmap(zoomBitmap(bp[B2[i]], zb[i + 1][2]
                                            - t_xltime * movei_ca * zb1[2][2] / xb,
                                    zb[i + 1][3]
                                            - t_xltime * movei_ca * zb1[2][3] / xb, 0),
                                    zb1[i][0] + move_x, move_y
                                            + (zb1[2][3] - (zb[i + 1][3] - t_xltime
                                            * movei_ca * zb1[2][3] / xb)) / 2f,
                                    null);
                        } else {
                            // 开始画左方图
                            g.drawBitmap(zoomBitmap(bp[B2[i]], zb[i + 1][2]
                                            - t_xltime * movei_ca * zb1[2][2] / xb,
                                    zb[i + 1][3]
                                            - t_xltime * movei_ca * zb1[2][3] / xb, 0),
                                    zb1[1][0] + move_x, move_y
                                            + (zb1[2][3] - (zb[i + 1][3] - t_xltime
                                            * movei_ca * zb1[2][3] / xb)) / 2f,
                                    null);
                        }
                    } else if (i > B1.length / 2) {
                        if (num_rca == B1.length - 1) {
                            // 开始画右方图
                            g.drawBitmap(zoomBitmap(bp[B2[num_rca]], zb[0][2]
                                            - t_xltime * movei_ca * zb1[2][2] / xb / 2,
                                    zb[0][3]
                                            - t_xltime * movei_ca * zb1[2][3] / xb / 2, 0),
                                    zb1[4][0] + move_x, move_y
                                            + (zb1[2][3] - (zb[0][3] - t_xltime
                                            * movei_ca * zb1[2][3] / xb)) / 2f,
                                    null);
                            num_rca--;
                        } else {
                            g.drawBitmap(zoomBitmap(bp[B2[num_rca]], zb[4][2]
                                    - t_xltime * movei_ca * zb1[2][2] / xb, zb[4][3]
                                    - t_xltime * movei_ca * zb1[2][3] / xb, 0),
                                    (zb[4][0]
                                            + move_x
                                            - t_xltime
                                            * zb1[2][2]
                                            / xb
                                            * 2),
                                    move_y
                                            + (zb1[2][3] - (zb[num_rca + 1][3] - t_xltime
                                            * movei_ca * zb1[2][3] / xb)) / 2f,
                                    null);
                            num_rca--;
                        }
                    }
                }
                // 画中间图
                g.drawBitmap(zoomBitmap(bp[B2[2]], zb[3][2] + t_xltime * zb1[2][2]
                                / xb, zb[3][3] + t_xltime * zb1[2][3] / xb, 0),
                        (zb[3][0] + move_x - (t_xltime * zb1[2][2]
                                / xb * 2)),
                        move_y
                                + (zb1[2][3] - (zb[3][3] + t_xltime * zb1[2][3]
                                / xb)) / 2f, null);
                t_xltime++;
                // Once the new centre reaches rest width, zb returns to the zb1 layout and B1
                // takes the B2 order. The neighbour orders are then rebuilt the same way
                // loadt_bitmap does.
                if ((zb[3][2] + t_xltime * zb1[2][2] / xb) >= zb1[2][2]) {
                    for (int i = 0; i < B1.length; i++) {
                        zb[i][0] = zb1[i][0];
                        zb[i][1] = zb1[i][1];
                        zb[i][2] = zb1[i][2];
                        zb[i][3] = zb1[i][3];
                        B1[i] = B2[i];
                    }
                    for (int i = 0; i < B1.length; i++) {
                        if (i == B1.length - 1) {// 最后一个
                            if (B1[i] == MS - 1) {
                                B2[i] = 0;
                            } else {
                                B2[i] = B1[i] + 1;
                            }
                        } else {
                            B2[i] = B1[i + 1];
                        }
                        if (i == 0) {
                            if (B1[i] == 0) {
                                B3[i] = MS - 1;
                            } else {
                                B3[i] = B1[i] - 1;
                            }
                        } else {
                            B3[i] = B1[i - 1];
                        }
                    }
                    t_xltime = 0;
                    zhuangtai = 0;
                    return;
                }
                break;
            // The backward animation works in one-pixel steps per call rather than fractions of
            // xb.
            case 3:
                int num_ravdav = B1.length - 1, movei_ravdav;
                for (int i = 0; i < B1.length; i++) {
                    if (i > B1.length / 2) {
                        movei_ravdav = 1;
                    } else {
                        movei_ravdav = -1;
                    }
                    if (i < B1.length / 2) {// 左边
                        g.drawBitmap(zoomBitmap(bp[B1[i]],
                                        zb[i][2] - t_xltime * movei_ravdav,
                                        zb[i][3] - t_xltime * movei_ravdav, 0),
                                zb[i][0] + move_x + t_xltime, zb[i][1]
                                        + move_y, null);
                    } else if (i > B1.length / 2) {// 右边
                        g.drawBitmap(zoomBitmap(bp[B1[num_ravdav]],
                                        zb[num_ravdav][2] - t_xltime * movei_ravdav,
                                        zb[num_ravdav][3] - t_xltime * movei_ravdav, 0),
                                zb[num_ravdav][0] + move_x + t_xltime,
                                zb[num_ravdav][1] + move_y, null);
                        num_ravdav--;
                    }

                    g.drawBitmap(zoomBitmap(bp[B1[2]],
                                    zb[2][2] - t_xltime, zb[2][3]
                                    - t_xltime, 0), zb[2][0] + move_x
                            + t_xltime, zb[2][1] + move_y, null);
                }
                // State 3 stops when slot 1 would become wider than the centre. Its offsets are
                // then folded into zb for state 4.
                if ((zb[1][2] + t_xltime) > (zb[2][2] - t_xltime)) {
                    zhuangtai = 4;
                    for (int i = 0; i < B1.length; i++) {
                        if (i > B1.length / 2) {
                            movei_ravdav = -1;
                        } else {
                            movei_ravdav = 1;
                        }
                        zb[i][0] = zb[i][0] - t_xltime;
                        zb[i][1] = zb[i][1] - t_xltime;
                        zb[i][2] = zb[i][2]
                                - t_xltime * movei_ravdav;
                        zb[i][3] = zb[i][3]
                                - t_xltime * movei_ravdav;
                    }
                    t_xltime = 0;
                } else {
                    t_xltime++;
                }
                break;
            case 4:
                int num_rtevt = B1.length - 1, movei_rtevt;
                for (int i = 0; i < B1.length; i++) {
                    if (i > B1.length / 2) {
                        movei_rtevt = -1;
                    } else {
                        movei_rtevt = 1;
                    }
                    if (i < B1.length / 2) {// 左边
                        g.drawBitmap(zoomBitmap(bp[B3[i]],
                                        zb[i][2] - t_xltime * movei_rtevt,
                                        zb[i][3] - t_xltime * movei_rtevt, 0),
                                zb[i][0] + move_x + t_xltime, zb[i][1]
                                        + move_y, null);
                    } else if (i > B1.length / 2) {// 右边
                        g.drawBitmap(zoomBitmap(bp[B3[num_rtevt]],
                                        zb[num_rtevt][2] - t_xltime * movei_rtevt,
                                        zb[num_rtevt][3] - t_xltime * movei_rtevt, 0),
                                zb[num_rtevt][0] + move_x + t_xltime,
                                zb[num_rtevt][1] + move_y, null);
                        num_rtevt--;
                    }
                    g.drawBitmap(zoomBitmap(bp[B3[2]],
                                    zb[2][2] - t_xltime, zb[2][3]
                                    - t_xltime, 0), zb[2][0] + move_x
                            - t_xltime, zb[2][1] + move_y - t_xltime,
                            null);
                }
                // State 4 ends when the centre is back to rest width. Then B1 takes the B3 order
                // and the layout resets to zb1.
                if (zb[2][2] - t_xltime <= zb1[2][2]) {
                    zhuangtai = 0;
                    for (int i = 0; i < B1.length; i++) {
                        zb[i][0] = zb1[i][0];
                        zb[i][1] = zb1[i][1];
                        zb[i][2] = zb1[i][2];
                        zb[i][3] = zb1[i][3];
                        B1[i] = B3[i];
                    }
                    for (int i = 0; i < B1.length; i++) {
                        if (i == B1.length - 1) {// 最后一个
                            if (B1[i] == MS - 1) {
                                B2[i] = 0;
                            } else {
                                B2[i] = B1[i] + 1;
                            }
                        } else {
                            B2[i] = B1[i + 1];
                        }
                        if (i == 0) {
                            if (B1[i] == 0) {
                                B3[i] = MS - 1;
                            } else {
                                B3[i] = B1[i] - 1;
                            }
                        } else {
                            B3[i] = B1[i - 1];
                        }
                    }
                    t_xltime = 0;
                    break;
                }
                t_xltime++;
                break;
            default:
                break;
        }
        g.restore();
        Log.i("滚动", "time=" + t_xltime);
        Log.i("滚动", "状态=" + zhuangtai);
        Log.i("滚动", "1中=" + B1[2]);
        Log.i("滚动", "2中=" + B2[2]);
        Log.i("滚动", "3中=" + B3[2]);
    }

    /**
     * 从s到m中不重复地随机取shu个数，存入bug数组
     *
     * @param s   起始
     * @param m   结束
     * @param shu 所取数目
     */
    public static void suijishu(int s, int m, int shu) {

        int h = 0;

        int n = m - s + 1;
        int[] sz = new int[n];
        int[] bsz = new int[n];

        for (int i = 0; i < n; i++) {
            sz[i] = (i + s);
            bsz[i] = (i + s);
            System.out.println("sz[" + i + "]==" + sz[i]);
        }

        for (int i = 0; (i < shu); i++, n--) {
            System.out.println("n==" + n);

            // The pick range shrinks with n, so only entries not yet taken can be chosen.
            h = Random(s, n - 1);

            bug[i] = sz[h];// 将随机到的数 存到bug数组

            System.out.println("bug[" + i + "]==" + bug[i]);
            // bsz gets the tail of sz moved one place left over the taken index. The last cell
            // keeps its old value, but it is beyond the shrunken range n.
            for (int j = h; j < m - s; j++) {
                bsz[j] = sz[j + 1];// 临时数组bsz[]=上一个数组sz[];
                System.out.println(shu + "bsz[" + j + "]==" + bsz[j]);
            }

            for (int j = 0; j < m - s + 1; j++) {
                sz[j] = bsz[j];
                System.out.println(shu + "sz[" + j + "]==" + sz[j]);
            }
        }
    }

    // 动态显示分数
    public static void t_drawNum(Canvas canvas, Bitmap bit, float x, float y,
                                 int num, int maxnum) {
        // Negative values and values with more than six digits are not drawn at all.
        if (num < 0 || num > 999999) {
            return;
        }
        int nw = bit.getWidth() / 10;
        int nh = bit.getHeight();
        byte[] n = transInt(num, maxnum);
        for (int i = 0; i < n.length; i++) {
            t_drawOneNum(canvas, bit, x + i * nw, y, n[i], nw, nh);
        }
    }

}

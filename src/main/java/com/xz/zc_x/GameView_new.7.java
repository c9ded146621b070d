package com.xz.zc_x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView_new extends SurfaceView implements SurfaceHolder.Callback, GAMECONST,
        Runnable, GameMessage {
    public static Context ct;

    public static float wB =1;
    public static float hB = 1;
    public static float SCREEN_WIDTH = 0;
    public static float SCREEN_HEIGHT = 0;

    public static int bug[] = new int[7];
    static int fangdajing = 3;
    static int shizhong = 3;
    public Bitmap bmpzcjia;
    public Bitmap bmpgame[];
    public Bitmap bmpgames[];
    public Bitmap bmpyes[];
    public Bitmap bmpyes2[];
    public Bitmap bmpdaojusz[];
    float zoomW;//缩放比例
    float zoomH;//缩放比例
    int timesound;
    public boolean Yxiao;
    int cuowushu;
    float x, y;
    int YESshu;

    int YorN;
    int XL;
    int levent;

    //时间变化
    int timett;
    boolean timeS;

    Integer[][] Ylevendata;
    private int[][] Aplayer;
    private int[][] Bplayer;
    Integer[][] Nlevendata;
    int count;
    public Bitmap[] Ybmpleven;
    public Bitmap[] Nbmpleven;
    int Ashu, Bshu;

    public void drawzhuangtai(Canvas g)
    {

        g.save();
        // The status bar is drawn in base-layout units here and scaled by wB/hB, so the offsets
        // below (20, 8, 30, 10) are unscaled pixels.
        g.scale(wB, hB);
        // When YorN is 2, the whole timer block is skipped, both the clock icon and the shrinking
        // bar.
        if (YorN != 2) {
            // Above 200 ticks the clock shows one steady frame. At 200 or below it alternates
            // between frames 2 and 3 on each tick's parity.
            if (timett > 200) {
                g.drawBitmap(bmpgame[3], 20, 8, null);
            } else {


                // Every 60 ticks this arms a single tick sound. The flag is cleared once the sound
                // plays, so it plays once per 60-tick step.
                if (timett % 60 == 0) {
                    timeS = true;

                }
                if (timett >= 0)
                    g.drawBitmap(bmpgame[timett % 2 + 2], 20, 8, null);
                if (timeS) {
                    // No sound plays at timett 0, even though 0 % 60 arms the flag.
                    if (timett > 0) {
                        GameSound.playSound(ct,
                                timesound, Yxiao, 0);
                        timeS = false;
                    }
                }
            }


            g.drawBitmap(bmpgames[2],
                    bmpgame[2].getWidth() + 20 + 10, (bmpgames[4]
                    .getHeight() - bmpgames[2].getHeight()) / 2+1, null);

            if (timett > 0) {
                // The bar's visible width shrinks by 1 pixel every 3 ticks counted down from 900.
                // For example, timett 600 gives a width of bmpgames[7].getWidth() - 100. At 900
                // the full bar shows.
                TOOL.setClip(g, bmpgame[2].getWidth() + 30 + 10,
                        (bmpgames[4].getHeight() - bmpgames[7].getHeight()) / 2,
                        bmpgames[7].getWidth()
                                - (900 - timett) / 3,
                        bmpgames[7].getHeight());
                g.drawBitmap(bmpgames[7],
                        bmpgame[2].getWidth() + 30 + 10,
                        (bmpgames[4].getHeight() - bmpgames[7]
                                .getHeight()) / 2, null);

                // The moving marker on the bar is drawn only for XL 0 or 3.
                if (XL == 0 || XL == 3) {

                    // While less than half the marker's width has been consumed, the marker stays
                    // pinned to the bar's right end. After that it follows the shrinking edge,
                    // centred on it, for as long as more than half its width remains.
                    if ((900 - timett) / 3 <= bmpgames[9].getWidth() / 2) {
                        // The clip is widened back to the full bar height so the marker is not cut
                        // by the bar clip set above.
                        TOOL.setClip(g, bmpgame[2].getWidth() + 30 + 10, 0,
                                bmpgames[7].getWidth(), ZCActivity.screen_HH);

                        g.drawBitmap(
                                bmpgames[9],
                                bmpgame[2].getWidth() + 30 + 10
                                        + bmpgames[7].getWidth()
                                        - bmpgames[9].getWidth(),
                                (bmpgames[4].getHeight() - bmpgames[7]
                                        .getHeight()) / 2 + 2, null);
                    } else if ((bmpgames[7].getWidth() - (900 - timett) / 3) > bmpgames[9].getWidth() / 2) {
                        TOOL.setClip(g, bmpgame[2].getWidth() + 30 + 10, 0,
                                bmpgames[7].getWidth(), ZCActivity.screen_HH);
                        g.drawBitmap(
                                bmpgames[9],
                                bmpgame[2].getWidth() + 30 + 10
                                        + bmpgames[7].getWidth()
                                        - (900 - timett) / 3
                                        - bmpgames[9].getWidth() / 2,
                                (bmpgames[4].getHeight() - bmpgames[7]
                                        .getHeight()) / 2 + 2, null);
                    }
                    // A second copy of the marker always sits at the bar's left start.
                    g.drawBitmap(bmpgames[9],
                            bmpgame[2].getWidth() + 30 + 10,
                            (bmpgames[4].getHeight() - bmpgames[7]
                                    .getHeight()) / 2 + 2, null);
                }
                // This undoes the clips from TOOL.setClip before the scale is restored.
                TOOL.restore(g);

            }
        }
        g.restore();

        // When YorN is 3, the target and item icons are not drawn. Only the level label and the
        // top-right icon remain.
        if (YorN != 3) {
            // The number of targets per level is levent / 10 + 3. Levels 0 to 9 give 3, and levels
            // 10 to 19 give 4. The slots are right-aligned, each step being the icon width plus 5,
            // scaled by wB.
            for (int i = 0; i < levent / 10 + 3; i++) {
                g.drawBitmap(
                        zoomBitmap(bmpgames[6],
                                bmpgames[6].getWidth() * wB,
                                 bmpgames[6].getHeight() * hB
                                , 0),
                        SCREEN_WIDTH
                                - (levent / 10 + 3)
                                * (bmpgames[6].getWidth() + 5)*wB
                                + (bmpgames[6].getWidth() + 5)
                                * i*wB, 1, null);

            }

            // Found marks reuse the slot positions from the loop above, so mark i overlays empty
            // slot i from the left.
            for (int i = 0; i < YESshu; i++) {
                g.drawBitmap(
                        zoomBitmap(bmpgames[5],
                                bmpgames[5].getWidth() * wB,
                                 bmpgames[5].getHeight() * hB,
                                0),
                        SCREEN_WIDTH
                                - (levent / 10 + 3)
                                * (bmpgames[6].getWidth() + 5)*wB
                                + (bmpgames[6].getWidth() + 5)
                                * i*wB, 1, null);
            }
            // Mode 2 replaces the clock and magnifier counters with a fixed row of 3 error slots.
            if (YorN != 2) {
                g.drawBitmap(
                        zoomBitmap(bmpgames[4],45*wB,45*hB, 0),
                        5f  , SCREEN_HEIGHT-47f*hB, null);

                //時　字

                if (shizhong > 0) {
                    g.drawBitmap(      zoomBitmap(bmpdaojusz[10],
                                    bmpdaojusz[10].getWidth() * wB,
                                    bmpdaojusz[10].getHeight() * hB,
                                    0),65*wB
                            , SCREEN_HEIGHT-41f*hB, null);

                // The count is drawn just right of the label, at 65 plus the label width, in base
                // units scaled by wB.
                daojushu(g, (int) (((bmpdaojusz[10]
                                        .getWidth())+65)*wB),

                        (int) (SCREEN_HEIGHT-43f*hB) , shizhong);
                } else {
                    g.drawBitmap(      zoomBitmap(bmpzcjia, bmpzcjia.getWidth()
                            * wB, bmpzcjia.getHeight()
                            * hB, 0),65*wB
                            , SCREEN_HEIGHT-41f*hB, null);
                }




                //放大鏡
                g.drawBitmap(
                        zoomBitmap(bmpgames[1],  45*wB,45*hB, 0),
                        SCREEN_WIDTH
                                / 4f
                                * 3, SCREEN_HEIGHT-47f*hB, null);
                if (fangdajing> 0) {
                    g.drawBitmap(      zoomBitmap(bmpdaojusz[10],
                                    bmpdaojusz[10].getWidth() * wB,
                                    bmpdaojusz[10].getHeight() * hB,
                                    0),SCREEN_WIDTH
                                    / 4f
                                    * 3+60*wB
                            , SCREEN_HEIGHT-39f*hB, null);

                    daojushu(g,
                            (int) (SCREEN_WIDTH
                                    / 4f
                                    * 3+(((bmpdaojusz[10]
                                                .getWidth())+60))*wB),

                            (int) (SCREEN_HEIGHT-43f*hB)
                            , fangdajing);
                } else {
                    g.drawBitmap(      zoomBitmap(bmpzcjia, bmpzcjia.getWidth()
                            * wB, bmpzcjia.getHeight()
                            * hB, 0),
                            SCREEN_WIDTH
                                    / 4f
                                    * 3+60*wB
                            , SCREEN_HEIGHT-43f*hB, null);
                }
            } else {
                // 糾錯經典
                for (int i = 0; i < 3; i++) {
                    g.drawBitmap(
                            zoomBitmap(bmpgames[11], bmpgames[11].getWidth()
                                            * wB,
                                    bmpgames[11].getHeight()
                                            * hB, 0), 5f
                                    + (bmpgames[11].getWidth() + 5)
                                    * i*wB, 1, null

                    );
                }
                // Filled error marks overlay the first cuowushu of the 3 slots. Both rows step by
                // the width of bmpgames[11].
                for (int i = 0; i < cuowushu; i++) {
                    g.drawBitmap(
                            zoomBitmap(bmpgames[10],
                                    bmpgames[10].getWidth() * wB,
                                    bmpgames[10].getHeight() * hB,
                                    0), 5f
                                    + (bmpgames[11].getWidth() + 5)
                                    * i*wB, 1, null);
                }
            }
        }


        // 第？關字樣
        g.drawBitmap(zoomBitmap(bmpgame[9],
                bmpgame[9].getWidth(),
                bmpgame[9].getHeight(), 0), 255*wB, 480*hB
                - bmpgame[9].getHeight()+5, null);
        // The displayed level is 1-based and is drawn with 2 digits.
        t_drawNum(
                g,
                zoomBitmap(bmpgame[10],
                        bmpgame[10].getWidth(),
                        bmpgame[10].getHeight(), 0), (int) (255f*wB)
                        + bmpgame[9].getWidth(), 480
                        * hB - bmpgame[10].getHeight(),
                levent + 1, 2);




        // Width and height are both scaled by hB, which keeps this icon square.
        g.drawBitmap(zoomBitmap(bmpgame[4],45*hB,45*hB, 0), 455*wB
                , 0, null);
    }

    public void gameFight(Canvas g) {
        g.save();
        // The fight background is scaled by zoomW/zoomH, not wB/hB.
        g.scale(zoomW, zoomH);
        g.drawBitmap(bmpgames[0], 0, 0, null);

        g.restore();
      drawFightState(g,55*zoomW,SCREEN_HEIGHT- 32 * zoomH,zoomW,zoomH);


        // The pictures are stretched by 0.93 horizontally and 1.17 vertically on top of the screen
        // scale. The x, y and Ylevendata offsets are all in these stretched units.
        g.save();//放大系数x  y
        g.scale(0.93f * wB, 1.17f * hB);

        g.drawBitmap(Ybmpleven[7], x, y, null);

        // The fight mode always shows 5 targets, so bug must hold at least 5 valid indices into
        // Ybmpleven and Ylevendata.
        for (int i = 0; i < 5; i++) {

            g.drawBitmap(Ybmpleven[bug[i]], x + (Ylevendata[bug[i]][0]),
                    y + (Ylevendata[bug[i]][1]), null);
        }

        // The right picture starts after the left one plus another margin x, so the pair is
        // centred with equal outer gaps.
        g.drawBitmap(Ybmpleven[7], x + Ybmpleven[7].getWidth() + x, y, null);

        // Bplayer's marks are drawn before Aplayer's, so where both found the same spot, Aplayer's
        // marker ends up on top. Each mark is drawn on both pictures.
        for (int i = 0; i < 5; i++) {
            if (Bplayer[bug[i]][3] == 1) {
                g.drawBitmap(zoomBitmap(bmpyes2[3], Ybmpleven[bug[i]].getWidth(), Ybmpleven[bug[i]].getHeight(), 0), x + (Ylevendata[bug[i]][0]),
                        y + (Ylevendata[bug[i]][1]), null);
                g.drawBitmap(zoomBitmap(bmpyes2[3], Ybmpleven[bug[i]].getWidth(), Ybmpleven[bug[i]].getHeight(), 0), x + (Ylevendata[bug[i]][0]) + Ybmpleven[7].getWidth() + x,
                        y + (Ylevendata[bug[i]][1]), null);

            }
            if (Aplayer[bug[i]][3] == 1) {
                g.drawBitmap(zoomBitmap(bmpyes[3], Ybmpleven[bug[i]].getWidth(), Ybmpleven[bug[i]].getHeight(), 0), x + (Ylevendata[bug[i]][0]),
                        y + (Ylevendata[bug[i]][1]), null);
                g.drawBitmap(zoomBitmap(bmpyes[3], Ybmpleven[bug[i]].getWidth(), Ybmpleven[bug[i]].getHeight(), 0), x + (Ylevendata[bug[i]][0]) + Ybmpleven[7].getWidth() + x,
                        y + (Ylevendata[bug[i]][1]), null);

            }
        }

        g.restore();

    }


    /*****
     *
     * 画双方的进度条
     ***/

    public  void drawFightState(Canvas canvas,float x,
                               float y,float ZW ,float ZH){
        // Both progress rows are built from the same frame bitmap width. Red grows from the left
        // and blue mirrors it from SCREEN_WIDTH.
        Paint ppaint = new Paint();
        ppaint.setColor(Color.RED);
        ppaint.setAntiAlias(true);
        float cw ;
        float s =  160*ZW;
        float v = s;
        float Hh =  5 * ZW;
        float jj = 12*ZH;

        RectF rectF = new RectF(0, 0,  s , Hh);
        // Frames for i up to Ashu are drawn. Fill segments start at i 2, with one segment per step
        // beyond the first two frames.
        for (int i = 0; i <= Ashu; i++) {

            if (i > 1) {
                // Each segment is filled as v one-pixel-wider rectangles stacked on top of each
                // other. Only the widest one is visible.
                for (int timett1 = 0; timett1 < v; timett1++) {
                    cw = bmpgames[2].getWidth() -2*ZW;
                    float  as =  ( i - 2)*(cw-4 *ZW+s-6*ZW);
                    canvas.drawRect(cw + x +  as,
                            y+jj, cw + x + timett1+as,
                            y+Hh+jj, ppaint);
                }

            }
            // The first three positions use the small frame and later ones use bmpgames[1], lifted
            // 10 and shifted 15 units.
            if (i < 3) {
                canvas.drawBitmap(bmpgames[2],
                        x + (i - 1)
                                * ((25*ZW) + v), y, null);

            } else {
                canvas.drawBitmap(bmpgames[1], x
                                + (i - 1) * ((25*ZW) + v) - 15*ZW,
                        y - 10*ZW, null);
            }

        }
        // The frames are drawn again over the filled bars so the fill stays under the frame
        // outline.
        for (int i = 0; i <= Ashu; i++) {


            if (i < 3) {
                canvas.drawBitmap(bmpgames[2],
                        x + (i - 1)
                                * ((25*ZW) + v), y, null);

            } else {
                canvas.drawBitmap(bmpgames[1], x
                                + (i - 1) * ((25*ZW) + v) - 15*ZW,
                        y - 10*ZW, null);
            }

        }






        ppaint.setColor(Color.BLUE);
        float  cu;
        for (int i = 0; i <= Bshu; i++) {

            if (i > 1) {
                for (int timett1 = 0; timett1 < v; timett1++) {
                    cu = bmpgames[2].getWidth() -2*ZW;
                    // The blue step leaves out the extra 6*ZW that the red step subtracts, so its
                    // segments are spaced slightly wider.
                    float  ass =  ( i - 2)*(cu-4 *ZW+s);
                    canvas.drawRect(SCREEN_WIDTH -  x - cu -ass,
                            y+jj, SCREEN_WIDTH -  x - cu
                                    - timett1 -ass,
                            y+Hh+jj, ppaint);
                }
            }
            if (i < 3) {
                canvas.drawBitmap(bmpgames[6],
                        SCREEN_WIDTH
                                - x - (bmpgames[2]
                                .getWidth() + 2*ZW) - (i - 1)
                                * ((25*ZW) + v), y - 2*ZH, null);
            } else {
                canvas.drawBitmap(bmpgames[5],
                        SCREEN_WIDTH
                                - (x ) - (i - 1)
                                * ((25*ZW) + v) - 17*ZW,
                        (y - 12f*ZW), null);
            }
        }
    }

    /**
     * This is the classic mode: both pictures use Ylevendata, and a found mark is shown on both
     * sides at the same offset.
     */
    public void gamejingdian(Canvas g) {
        g.save();
        g.scale(wB, hB);
        g.drawBitmap(bmpgames[0], 0, 0, null);


        g.restore();
        drawzhuangtai(g);

        g.save();//放大系数x  y
        g.scale(0.93f*wB, 1.17f* hB);
        g.drawBitmap(Ybmpleven[7], x, y, null);
        // bug must hold at least levent / 10 + 3 indices. Its length of 7 allows levels up to 49.
        for (int i = 0; i < (levent / 10 + 3); i++) {

            g.drawBitmap(Ybmpleven[bug[i]], x + (Ylevendata[bug[i]][0]),
                    y + (Ylevendata[bug[i]][1]), null);
        }
        g.drawBitmap(Ybmpleven[7], x + Ybmpleven[7].getWidth() + x, y, null);
        for (int i = 0; i < (levent / 10 + 3); i++) {
            if ((Ylevendata[bug[i]][3] == 1)) {
                g.drawBitmap(zoomBitmap(bmpyes[3], Ybmpleven[bug[i]].getWidth(), Ybmpleven[bug[i]].getHeight(), 0), x + (Ylevendata[bug[i]][0]),
                        y + (Ylevendata[bug[i]][1]), null);
                g.drawBitmap(zoomBitmap(bmpyes[3], Ybmpleven[bug[i]].getWidth(), Ybmpleven[bug[i]].getHeight(), 0), x + (Ylevendata[bug[i]][0]) + Ybmpleven[7].getWidth() + x,
                        y + (Ylevendata[bug[i]][1]), null);
            }
        }
        g.restore();
    }

    /**
     * In this mode the right picture comes from Nbmpleven, and its marks are placed with
     * Nlevendata offsets instead of Ylevendata.
     */
    public void gamejingmian(Canvas g) {
        g.save();
        g.scale(wB, hB);
        g.drawBitmap(bmpgames[0], 0, 0, null);

        g.restore();
        drawzhuangtai(g);

        g.save();//放大系数x  y
        g.scale(0.93f*wB, 1.17f* hB);
        g.drawBitmap(Ybmpleven[7], x, y, null);
        for (int i = 0; i < (levent / 10 + 3); i++) {

            g.drawBitmap(Ybmpleven[bug[i]], x + (Ylevendata[bug[i]][0]),
                    y + (Ylevendata[bug[i]][1]), null);
        }
        g.drawBitmap(Nbmpleven[7], x + Nbmpleven[7].getWidth() + x, y, null);
        for (int i = 0; i < (levent / 10 + 3); i++) {
            // A spot counts as found from Ylevendata's flag alone. Nlevendata supplies only the
            // right-hand position.
            if ((Ylevendata[bug[i]][3] == 1)) {
                g.drawBitmap(zoomBitmap(bmpyes[3], Ybmpleven[bug[i]].getWidth(), Ybmpleven[bug[i]].getHeight(), 0), x + (Ylevendata[bug[i]][0]),
                        y + (Ylevendata[bug[i]][1]), null);
                    g.drawBitmap(zoomBitmap(bmpyes[3], Ybmpleven[bug[i]].getWidth(), Ybmpleven[bug[i]].getHeight(), 0), x + (Nlevendata[bug[i]][0]) + Nbmpleven[7].getWidth() + x,
                            y + (Nlevendata[bug[i]][1]), null);

            }
        }
        g.restore();
    }
}

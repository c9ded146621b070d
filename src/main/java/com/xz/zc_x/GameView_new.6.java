package com.xz.zc_x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.xz.Bluetooth.DateUtil;
import com.xz.Bluetooth.StaticGlobalInfo;

public class GameView_new extends SurfaceView implements SurfaceHolder.Callback, GAMECONST,Runnable, GameMessage{

    public static Context ct;

    private Handler mActivityHandler;
    private SpriteX  success_spx,fail_spx;
    private SpriteX InfoSuccess_Spx;
    private SpriteX InfoFail_Spx;
    /* ============================== Graphic data ============================== */
    public Bitmap[] bmpgames;
    public Bitmap[] bmpyes,bmpyes2;//对勾消失动画
    SpriteX sp_over, sp_win, sp_tongguan;
    boolean s_isKeyDown,s_isKeyUp;
    MotionEvent s_keyPress;

    int duisound,cuosound,oversound;

    /* ============================== Game data ============================== */
    public Rectangle[] Ybug;//左边虫子的矩形
    public Rectangle[] Ybug1;//右边虫子的矩形
    public static int[] bug = new int[7];
    public boolean Yxiao;
    public boolean dianzhong;//点中了没
    int quyu;//点中的第几个
    boolean zhong;//点中了，不是点错
    int cuowushu;
    /* ============================== In Game data ============================== */
    int levent;
    int YorN;
    int XL;
    public static int[][] jzlevent;
    private int[][] Aplayer;
    private int[][] Bplayer;
    public int winCountA;
    public int winCountB;
    public static Integer Adif_index;
    public static Integer Bdif_index;
    static Rectangle leventbitmapR;//点错的时候

    /* ============================== View data ============================== */
    public static float SCREEN_WIDTH = 0;
    public static float SCREEN_HEIGHT = 0;
    static float SCREEN_W_HALF, SCREEN_H_HALF;
    float NX, NY;// 打叉出现的位置
    float x, y;
    int timett,YESshu,YEStime,NOtime;
    Integer[][] Ylevendata;
    public Bitmap[] Ybmpleven;
    private Bitmap pictureSuccess;
    private Bitmap playerOne;
    private Bitmap playerTwo;
    private Bitmap InfoNum;
    private Bitmap coerce;
    private Bitmap yes;
    private Bitmap no;
    private Bitmap waitBmp;
    private Bitmap disconbmp;
    private Bitmap prompt;
    private Bitmap nextpicture;
    public static float wB = 1.0f;
    public static float hB = 1.0f;
    static int s_inGameState = 0;

    static int s_loadstep = 0;

    static boolean isGM = false;

	static Rectangle quanping;
    float zoomW;


  
    /**
     * Draws one frame of single-player mode and advances its state from the touch flags. While
     * isGM is set, only the purchase screen is drawn over the board.
     */
    public void drawXgame(Canvas g) {
       gamejingdian(g);
    	if( isGM) {
            drawgoumai(g);
    	}
    		else {switch (s_inGameState) {
            case 1:


                // Once timett/3 drops to the width of bmpgames[9] or below, timett is pinned at 0.
                // Otherwise it counts down by one each frame.
                if(timett/3<=bmpgames[9].getWidth())
                    timett=0;
                else
                    timett--;
            	// The number of differences grows with the level: levent 0-9 checks 3, 10-19
            	// checks 4. Since bug holds 7 entries, levent must stay at 49 or below to keep
            	// bug[i] in range.
            	for(int i=0;i<levent/10+3;i++) {

                      // Once a touch has been classified, the rest of the loop is skipped, so each
                      // press counts once.
                      if(!zhong) {
                            // A difference counts when either the left or the right picture is
                            // touched at that spot.
                            if (checkKeyDown(Ybug[bug[i]])) {
                                System.out.println("点中左");
                                dianzhong = true;
                                zhong = true;
                                quyu = i;
                            }
                            else if (checkKeyDown(Ybug1[bug[i]])) {
                                System.out.println("点中右");
                                dianzhong = true;
                                zhong = true;
                                quyu = i;
                            }
                            else if ((checkKeyDown(leventbitmapR)) && dianzhong == false && i == levent / 10 + 2) {
                                zhong = true;
                                quyu = i;
                                GameSound.playSound(ct, cuosound, Yxiao, 0);
                            }
                        }
                    }

            	if(zhong){
            		if(dianzhong){
                    // Column 3 non-zero excludes a difference from scoring, and column 2 = 1 marks
                    // it found. A tap on an excluded difference is swallowed without sound or
                    // penalty.
                    if(Ylevendata[bug[quyu]][3]==0){
            		Ylevendata[bug[quyu]][2]=1;
            		GameSound.playSound(ct, duisound, Yxiao, 0);
            		YESshu++;
                    // State 2 plays the tick animation and has no exit of its own here, so another
                    // caller must move the state on.
                    s_inGameState=2;
                     }
            		// All touch flags are cleared so the same press is not read again next frame.
            		dianzhong = false;
                    s_isKeyDown=false;
                    s_isKeyUp=false;
            		zhong=false;
            	}else{
                    // Each miss takes 200 off the timer as a penalty.
                    timett-=200;
            		System.out.println("释放点错");
            			// The cross is drawn where the finger actually was, not at a difference.
            			NX = s_keyPress.getX();
            			NY = s_keyPress.getY();
                        cuowushu++;
                        s_inGameState=3;
                        s_isKeyDown=false;
                        s_isKeyUp=false;
            			zhong=false;
            	}


                }
            	break;
            case 2://对钩消失

                // The scale applies to everything drawn until restore. Each translate is undone
                // right after its draw, so the offsets do not pile up across differences.
                g.save();
                g.scale(0.93f, 1.17f);
                YEStime++;
            	for(int i=0;i<levent/10+3;i++){
            		if(Ylevendata[bug[i]][2]==1&&Ylevendata[bug[i]][3]==0){
                        g.translate(x*wB, y*hB);
            			YESxiaoguo1(bmpyes,g,(Ylevendata[bug[i]][0]+Ybmpleven[7].getWidth()+x)*wB,Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]].getHeight()*hB, i);
            			YESxiaoguo(bmpyes,g,Ylevendata[bug[i]][0]*wB, Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]].getHeight()*hB, i);
                        g.translate(-x*wB, -y*hB);
            		}

            	}
                g.restore();
            	break;
            case 3://叉叉消失
                NOtime=NOtime+1;
                // NOtime/4 < 2 shows the cross only for NOtime 1 to 7. The state holds until 16 so
                // the player sees a short pause.
                if(NOtime/4<2)
            	g.drawBitmap(bmpgames[3], NX-bmpgames[3].getWidth()/2,NY- bmpgames[3].getHeight()/2,null);
            //错误少于三次则回到1，否则失败
                if(NOtime >= 16){
                    // The third miss sends play to the fail box instead of back to state 1.
                    // cuowushu is not reset here.
                    if(cuowushu < 3) {
                    	NOtime=0;
                        s_inGameState=1;
                    }
                    else{
                    	NOtime=0;
                        s_inGameState=4;
                        GameSound.playSound(ct, oversound, Yxiao, 0);
                    }
                }
            	break;
            case 4://失败方框
            	sp_over.paint(g, (int)SCREEN_W_HALF, (int)SCREEN_H_HALF);
            	        if(sp_over.nextFrame2())
                        {
                            // These boxes act on release inside quanping, not while the finger is
                            // still down, so the press that opened them cannot close them.
                            if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
                                levent=0;
                                timett=900;
                                // A failure restarts from level 0 with the timer at 900.
                                setGameState(20);
                                s_isKeyDown = false;
                                s_isKeyUp = false;
                            }
                        }
            	break;
            case 5://成功方框
            	sp_win.paint(g, (int)SCREEN_W_HALF, (int)SCREEN_H_HALF);
            	        if(sp_win.nextFrame2())
                        if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
                        levent++;
                        // The new level is stored under YorN and XL so progress is kept per
                        // picture set.
                        jzlevent[YorN][XL]=levent;
                        setGameState(21);
                        s_isKeyDown = false;
                        s_isKeyUp = false;
                        }
            	break;
            case 6://通关方框
            	sp_tongguan.paint(g, (int)SCREEN_W_HALF, (int)SCREEN_H_HALF);
            	        if(sp_tongguan.nextFrame2())
                        if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
                        // Clearing every level resets levent to 0.
                        levent=0;
                        setGameState(20);
                        s_isKeyDown = false;
                        s_isKeyUp = false;
                        }
            	break;
            default:
            	break;
        }
    		}
    }

    /**
     * Draws one frame of the two-player (Bluetooth) match. It works like drawXgame, but the
     * difference count is fixed at 5 and finds are reported to the other device through
     * mActivityHandler.
     */
    public void drawFightgame(Canvas g) {

        gameFight(g);
        switch (s_inGameState) {
            case 1:
                // Always five differences, so bug[0..4] must be set for the current picture.
                for(int i=0;i<5;i++){
                    
                    if(!zhong){
                        if (checkKeyDown(Ybug[bug[i]])) {
                            System.out.println("点中左");
                            dianzhong = true;
                            zhong = true;
                            quyu = i;
                            System.out.println("i="+i+"  bug[i]"+bug[i]);
                        }  
                        else if (checkKeyDown(Ybug1[bug[i]])) {
                            System.out.println("点中右");
                            dianzhong = true;
                            zhong = true;
                            quyu = i;
                            System.out.println("i="+i+"  bug[i]"+bug[i]);
                        }
                        else if ((checkKeyDown(leventbitmapR)) && dianzhong == false && i == 4) {
                            zhong = true;
                            quyu = i;
                            System.out.println("i="+i+"bug[i]"+bug[i]);
                            System.out.println("点错");
                        }
                    }
                }

                if(zhong){
                    if(dianzhong){
                        // A find is only reported if neither player has it yet. The board is then
                        // parked in state 76 until an answer comes back.
                        if(Bplayer[bug[quyu]][3]==0&&Aplayer[bug[quyu]][3]==0){
                        	Log.d("BluetoothChatService", "quyu:"+quyu);
                            int findTime = DateUtil.getCurrentTime();
                            // Elapsed time is shifted by getMistiming so both devices measure from
                            // the same start.
                            int passingTime = findTime - StaticGlobalInfo.getStartTime()+StaticGlobalInfo.getMistiming();
                            setInGameState(76);
                            // 把找到的不同和用时发给对方
                            Message msg = mActivityHandler.obtainMessage(58);
                            Bundle b = new Bundle();
                            // quyu is the position in the list, not the bug id. The receiver maps
                            // it through bug[] again, as case 2 does with Adif_index.
                            b.putInt("different", quyu);
                            b.putInt("findTime", passingTime);
                            msg.setData(b);
                            mActivityHandler.sendMessage(msg);
                        }
                            
                            
                            dianzhong = false;
                            s_isKeyDown=false;
                            s_isKeyUp=false;
                            zhong=false;
                        }
                    else//点错所进行的操作
                    {
                            System.out.println("释放点错");
                            NX = s_keyPress.getX();
                            NY = s_keyPress.getY();
                            cuowushu++;
                            setInGameState(3);
                            s_isKeyDown=false;
                            s_isKeyUp=false;
                            zhong=false;
                    }


                }

                break;
                
            case 2://对钩消失

                g.save();
                g.scale(0.93f, 1.17f);
                // Fixed at 5 so the tick is drawn in one fixed frame rather than animated.
                YEStime=5;
                
                //标记A与B新找到的不同
                
              if(Adif_index!=null)
                {
                        // Each index is applied once and then cleared, so a find received from the
                        // other device marks only the one it names.
                        Aplayer[bug[Adif_index]][2]=1;
                        Adif_index=null;
                }
                
                if(Bdif_index!=null)
                {
                        Bplayer[bug[Bdif_index]][2]=1;
                        Bdif_index=null;
                }
                
                
                for(int i=0;i<5;i++){
                    
                // A's finds use bmpyes and B's use bmpyes2, so both players' marks can be told
                // apart on the same board.
                if(Aplayer[bug[i]][2]==1&&Aplayer[bug[i]][3]==0){
                    Log.d("BluetoothChatService","AplayerDRAW");
                        g.translate(x*wB, y*hB);
                        YESxiaoguo1(bmpyes,g,(Ylevendata[bug[i]][0]+Ybmpleven[7].getWidth()+x)*wB,Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]].getHeight()*hB, i);
                        YESxiaoguo(bmpyes,g,Ylevendata[bug[i]][0]*wB, Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]].getHeight()*hB, i);
                        g.translate(-x*wB, -y*hB);
                }
            
                if(Bplayer[bug[i]][2]==1&&Bplayer[bug[i]][3]==0){
                    Log.d("BluetoothChatService","BplayerDRAW");
                        g.translate(x*wB, y*hB);
                        YESxiaoguo1(bmpyes2,g,(Ylevendata[bug[i]][0]+Ybmpleven[7].getWidth()+x)*wB,Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]].getHeight()*hB, i);
                        YESxiaoguo(bmpyes2,g,Ylevendata[bug[i]][0]*wB, Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]].getHeight()*hB, i);
                        g.translate(-x*wB, -y*hB);
                }
                
                }
                g.restore();
                break;
                
            case 3://叉叉消失
                NOtime=NOtime+1;
                if(NOtime/4<2)
                g.drawBitmap(bmpgames[3], NX-bmpgames[3].getWidth()/2,NY- bmpgames[3].getHeight()/2,null);
              
                Log.d("BluetoothChatService","NOtime:"+NOtime);
                
                 // In the match, a miss only costs time: the cross holds for 40 frames and there
                 // is no miss limit.
                 if(NOtime >= 40){
                 
                NOtime=0;
                setInGameState(1);
                 }
                
                break;
            case 4://失败方框
                Log.d("BluetoothChatService","-----drawfightover-----");
                fail_spx.paint(g, (int)SCREEN_W_HALF, (int)SCREEN_H_HALF);
                // The fail box waits for its animation to finish. The host then goes to the
                // next-picture prompt (9) and the other device waits (10).
                if(fail_spx.nextFrame2())
                    if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
                         s_isKeyDown = false;
                         s_isKeyUp = false;
                      if(StaticGlobalInfo.isHost())
                        setInGameState(9);
                      else
                        setInGameState(10);
                }
                break;
            case 5://成功方框
                success_spx.paint(g, (int)SCREEN_W_HALF, (int)SCREEN_H_HALF);
                // While the success animation is still running, the touch flags are cleared every
                // frame, so taps during it are dropped instead of acting once it ends.
                if(success_spx.nextFrame2()){
                        // A press that is still held is only logged. The state moves on when the
                        // finger is released.
                        if (checkKeyDown(quanping)) {
                            Log.d("BluetoothChatService","****s_isKeyDownSUCCESS****");
                        } else if (checkKeyUp(quanping)) {
                            Log.d("BluetoothChatService","****s_isKeyUpSUCCESS****");
                            s_isKeyDown = false;
                            s_isKeyUp = false;
                            if (StaticGlobalInfo.isHost())
                                setInGameState(9);
                            else
                                setInGameState(10);
                           
                    }
                    
                    }
                    else
                    {
                        s_isKeyDown = false;
                                s_isKeyUp = false;
                    }
                break;
            case 6:
                      // State 6 lasts one frame and routes straight to the score screen: 11 on the
                      // host, 12 on the other device.
                      if(StaticGlobalInfo.isHost())
                      {  
                          setInGameState(11);
                      }
                     else
                      {
                          setInGameState(12);
                      }
                      Log.d("BluetoothChatService","------------INFO---------");
                break;
                
            case 7://断开状态
            	g.drawBitmap(prompt, SCREEN_W_HALF - prompt.getWidth()/2, SCREEN_H_HALF - prompt.getHeight()/2, null);
                g.drawBitmap(disconbmp, SCREEN_W_HALF-disconbmp.getWidth()/2, SCREEN_H_HALF-disconbmp.getHeight()/2, null);
                // After a disconnect, a release anywhere on the screen leaves the match.
                Rectangle rect = new Rectangle(0,0,SCREEN_WIDTH,SCREEN_HEIGHT);
                if(!checkKeyDown(rect)&&checkKeyUp(rect)){
                    levent=0;
                    mActivityHandler.sendEmptyMessage(66);
                }
                break;
            case 8://是/否提示框
            	g.drawBitmap(prompt, SCREEN_W_HALF - prompt.getWidth()/2, SCREEN_H_HALF - prompt.getHeight()/2, null);
                g.drawBitmap(coerce, SCREEN_W_HALF-coerce.getWidth()/2, SCREEN_H_HALF-coerce.getHeight()/2, null);
                // Button positions are in a reference layout and are scaled by wB and hB to the
                // real screen.
                float yesX = (180)*wB;
                float yesY = (310)*hB;
                float noX = (490)*wB;
                float noY = (310)*hB;
                g.drawBitmap(yes, yesX, yesY, null);
                g.drawBitmap(no, noX, noY, null);
                // Hit boxes are built from the scaled top-left corner plus the unscaled bitmap
                // size.
                Rectangle rectYes = new Rectangle(yesX, yesY, yes.getWidth()+yesX, yes.getHeight()+yesY);
                if(!checkKeyDown(rectYes)&&checkKeyUp(rectYes)){
                    levent=0;
                    mActivityHandler.sendEmptyMessage(66);
                    s_isKeyDown = false;
                    s_isKeyUp = false;
                }
                Rectangle rectNo = new Rectangle(noX, noY, no.getWidth()+noX, no.getHeight()+noY);
                if(!checkKeyDown(rectNo)&&checkKeyUp(rectNo)){
                    setInGameState(1);
                    s_isKeyDown = false;
                    s_isKeyUp = false;
                }
                break;
            case 9://是否进入下一张图
            	g.drawBitmap(prompt, SCREEN_W_HALF - prompt.getWidth()/2, SCREEN_H_HALF - prompt.getHeight()/2, null);
                g.drawBitmap(nextpicture, SCREEN_W_HALF-nextpicture.getWidth()/2, SCREEN_H_HALF-nextpicture.getHeight()/2, null);
                float yesX9 = (180)*wB;
                float yesY9 = (310)*hB;
                float noX9 = (490)*wB;
                float noY9 = (310)*hB;
                g.drawBitmap(yes, yesX9, yesY9, null);
                g.drawBitmap(no, noX9, noY9, null);
                Rectangle rectYes9 = new Rectangle(yesX9, yesY9, yes.getWidth()+yesX9, yes.getHeight()+yesY9);
                if(!checkKeyDown(rectYes9)&&checkKeyUp(rectYes9)){
                	// Going on to the next picture resets s_loadstep so the next board is loaded
                	// from the first step.
                	mActivityHandler.sendEmptyMessage(67);
                	s_loadstep=0;
                    setInGameState(1);
                    s_isKeyDown = false;
                    s_isKeyUp = false;
                }
                Rectangle rectNo9 = new Rectangle(noX9, noY9, no.getWidth()+noX9, no.getHeight()+noY9);
                if(!checkKeyDown(rectNo9)&&checkKeyUp(rectNo9)){
                	// Declining goes to state 6, which then shows the final scores.
                	mActivityHandler.sendEmptyMessage(70);
                	s_isKeyDown = false;
                    s_isKeyUp = false;
                    setInGameState(6);
                }
                break;
            case 10://等待对方
            	g.drawBitmap(prompt, SCREEN_W_HALF - prompt.getWidth()/2, SCREEN_H_HALF - prompt.getHeight()/2, null);
                g.drawBitmap(waitBmp, SCREEN_W_HALF-waitBmp.getWidth()/2, SCREEN_H_HALF-waitBmp.getHeight()/2, null);
                break;
            case 11://主机的比分结算
            	InfoSuccess_Spx.paint(g, (int)SCREEN_W_HALF, (int)SCREEN_H_HALF);
                if(InfoSuccess_Spx.nextFrame2())
                {
                     g.drawBitmap(playerOne, (220)*wB, SCREEN_H_HALF - playerOne.getHeight()-35, null);
                    g.drawBitmap(pictureSuccess, (380)*wB, SCREEN_H_HALF - pictureSuccess.getHeight()-35, null);
                     g.drawBitmap(playerTwo, (220)*wB, SCREEN_H_HALF - playerOne.getHeight()+85-35, null);
                    g.drawBitmap(pictureSuccess, (380)*wB, SCREEN_H_HALF - pictureSuccess.getHeight()+85-35, null);

                    Log.d("BluetoothChatService","winCountA:"+winCountA+"winCountB:"+winCountB);
                    // On screens at least 480 high the score digits use a fixed 480 offset. On
                    // smaller screens the offset is scaled by zoomW.
                    if(SCREEN_HEIGHT >= 480)
                    {
                        t_drawNum(g, InfoNum, SCREEN_W_HALF-480, SCREEN_H_HALF - InfoNum.getHeight()-40, winCountA, 20);
                        t_drawNum(g, InfoNum, SCREEN_W_HALF-480, SCREEN_H_HALF - InfoNum.getHeight()+85-40, winCountB, 20);
                    }
                    else
                    {
                        t_drawNum(g, InfoNum, SCREEN_W_HALF-480*zoomW, SCREEN_H_HALF - InfoNum.getHeight()-40, winCountA, 20);
                        t_drawNum(g, InfoNum, SCREEN_W_HALF-480*zoomW, SCREEN_H_HALF - InfoNum.getHeight()+85-40, winCountB, 20);
                    }

                    

                    if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
                    // Leaving the score screen zeroes both win counts and the level before the
                    // match is closed with message 66.
                    winCountA=0;
                    winCountB=0;
                    levent=0;
                       mActivityHandler.sendEmptyMessage(66);
                        s_isKeyDown = false;
                         s_isKeyUp = false;
                    }
                    
                }
                else
                {
                    s_isKeyDown = false;
                                s_isKeyUp = false;
                }
                break;
            case 12://从机的比分结算
            
                InfoFail_Spx.paint(g, (int)SCREEN_W_HALF, (int)SCREEN_H_HALF);
                if(InfoFail_Spx.nextFrame2())
                {
                

                    g.drawBitmap(playerOne, SCREEN_W_HALF-180*zoomW, SCREEN_H_HALF - playerOne.getHeight()-35, null);
                    g.drawBitmap(pictureSuccess, (int)(SCREEN_W_HALF-20*zoomW), SCREEN_H_HALF - pictureSuccess.getHeight()-35, null);
                    g.drawBitmap(playerTwo, SCREEN_W_HALF-180*zoomW, SCREEN_H_HALF - playerOne.getHeight()+85-35, null);
                    g.drawBitmap(pictureSuccess, SCREEN_W_HALF-20*zoomW, SCREEN_H_HALF- pictureSuccess.getHeight()+85-35, null);


                    Log.d("BluetoothChatService","winCountA:"+winCountA+"winCountB:"+winCountB);


                    if(SCREEN_HEIGHT >= 480)
                    {
                        t_drawNum(g, InfoNum, SCREEN_W_HALF-480, SCREEN_H_HALF - InfoNum.getHeight()-40, winCountA, 20);
                        t_drawNum(g, InfoNum, SCREEN_W_HALF-480, SCREEN_H_HALF - InfoNum.getHeight()+85-40, winCountB, 20);
                    }
                    else
                    {
                        t_drawNum(g, InfoNum, SCREEN_W_HALF-480*zoomW, SCREEN_H_HALF - InfoNum.getHeight()-40, winCountA, 20);
                        t_drawNum(g, InfoNum, SCREEN_W_HALF-480*zoomW, SCREEN_H_HALF - InfoNum.getHeight()+85-40, winCountB, 20);
                    }



                    if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
                        winCountA=0;
                        winCountB=0;
                        levent=0;
                           mActivityHandler.sendEmptyMessage(66);
                        s_isKeyDown = false;
                         s_isKeyUp = false;
                    }
                }
                else
                {
                    s_isKeyDown = false;
                    s_isKeyUp = false;
                }
                break;
            default:
                break;
        }
    }
    
    }

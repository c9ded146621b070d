package com.xz.zc_x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

/**
 * Game View
 */
public class GameView_new extends SurfaceView implements SurfaceHolder.Callback,GAMECONST,
														 Runnable,GameMessage
{
	public static int[][] CL;
	/**开始画面资源索引宏定义*/
	public final static int SMbitmap  = 0;
	public final static int Ybitmap   = 1;
	public final static int Xbitmap   = 2;
	public final static int SGbitmap  = 3;
	/**
	 * Index values repeat across names (Nbitmap equals SMbitmap, Jbitmap equals SGbitmap, Dbitmap
	 * equals MHbitmap), so a value alone does not pick one resource. Each name must be read
	 * against the array it indexes.
	 */
	public final static int Nbitmap   = 0;
	public final static int Dbitmap   = 4;
	public final static int Jbitmap   = 3;
	public final static int MHbitmap  = 4;
	public final static int bitmenuShu=28;
	public final static int ZPbitmap  = 2;
	/**菜单资源索引宏定义*/
	public final static int FJbitmap  = 1;
	public final static int bitgame   = 11;
	public final static int bitgames  = 12;
	public final static int bitmapShu = 7;
	public final static int bitmenuf  = 9;
	public final static int leventShu = 10;

	/**
	 * OR, YES and NO are 1, 2 and 3, so zero never matches any of them.
	 */
	public final static int NO=3;
	public final static int OR=1;
	public final static int YES=2;

	/**
	 * These states run from 0 to 4. PINTU_JH shares the value 4 with the in-game state "over", so
	 * the two sets must be kept in separate state variables.
	 */
	public final static int PINTU_LOAD_XZ      = 0;
	public final static int PINTU_LOAD_GAME    = 1;
	public final static int PINTU_XZ           = 2;
	public final static int PINTU_GAME         = 3;
	public final static int PINTU_JH           = 4;

	/**游戏中状态：结束，胜利，通关*/
	public final static int  over         = 0x04;
	public final static int  win          = 0x05;
	public final static int  tongguan     = 0x06;

	public final static int pt_all=0;
	public final static int pt_xl=1;

	/**
	 * These are fixed scale ratios. For example, a height of 100 times HBT gives 117, and a width
	 * of 100 times WBT gives 93.
	 */
	public static final float  HBT=(float)1.17;
	public static final float  WBT=(float)0.93;

	static Rectangle PT_ALL;
	static Rectangle PT_TS;
	static Rectangle PT_XL;
	static Rectangle PT_ZT;
	static Rectangle XLR;
	static Rectangle gm_no;
	static Rectangle gm_suo;
	static Rectangle gm_yes;
	static Rectangle leventbitmapR;
	static int[][] pt_xl_n;
	static int[][] pt_xl_zu;

	public static Context ct;
	public static Thread gameThread;
	//关卡的关卡信息
	public static int[][] jzlevent;
	public static String[][] saveurlstr;
	public static int[][] updatabuy;

	static Rectangle quanping;
	static Rectangle s_keyLeftSoft;
	static RectF     s_keyLeftSoftf;
	static Rectangle s_keyRightSoft;
	static RectF     s_keyRightSoftf;
	static Rectangle s_keyULSoft;
	static public Paint s_paint;
	static public Paint s_paint1;

	public static boolean flag=false;
	public static boolean isPause=false;
	public static boolean isexit=false;
	// 逻辑像素/实际像素: 屏幕宽度/高度
	public static   float wB = 1f;
	public static   float hB = 1f;
	static long  s_frameTimer=0;
	public static boolean iscreatroom=false;
	/**
	 * This stays 0 until the real size is set. The half values below must be derived again after
	 * it changes.
	 */
	public static   float SCREEN_WIDTH = 0;//实际像素
	public static   float SCREEN_HEIGHT = 0;
	static   float SCREEN_W_HALF;
	static   float SCREEN_H_HALF;

	static int s_GameState=0;
	static int  s_lastState=0;
	//资源载入
	static int s_loadstep=0;
	/**
	 * This holds three time slots.
	 */
	static int  s_Alltime[]=new 	int[3];

	static boolean isJiHuo = false;
	static boolean isGM = false;
	static boolean isUpdata = false;

	//联赛数量
	public static int XLshu=5;
	public static int record=1;
	//错误记数
	public static int[] bug=new int[7];
	public static Bitmap[] bmpwenzi = new Bitmap[14];
	public static Bitmap[] bmploading=new Bitmap[4];
	public static boolean Yyue = false;
	static int s_inGameState=0;
	static  int fangdajing=3;
	static  int shizhong=3;
	static  int TS=3;
	public static int pts=0;
	/**
	 * Each row is one (x, y) pair, with room for at most 100 entries. The count in use is tracked
	 * separately in pts.
	 */
	public static int PTc[][]=new int [100][2];
	/**
	 * This is paired with ptbf by index. Both have 48 slots, so an index must stay below 48 in
	 * both.
	 */
	public static int pbt[]=new int[48];
	public static int ptbf[][]=new int [48][2];
	static int gamestate=0,lastgamestate=0;
	/**
	 * A null value here means no index has been chosen yet. Unboxing while it is null throws a
	 * NullPointerException.
	 */
	public	static Integer Adif_index=null;
	public	static Integer Bdif_index=null;
	public static int buyshu=0;
	/**
	 * This holds one pass flag for each of four entries, and all start false.
	 */
	static boolean[] s_isPass=new boolean[4];

	// 消息 0 退出游戏
	public static  Handler myhandler = new Handler()
	{
		// Message code 0 asks the activity to exit the game; any other code is ignored. Because
		// this Handler is static and built without a Looper, it binds to the looper of the thread
		// that first loads this class.
		@Override
		public void handleMessage(Message what){
			int what1=what.what;
			switch (what1) {
			case 0:{
				ZCActivity.activity.exitGame();
				break;
			}
			default:
				break;
			}
		 }
	 };

	static Matrix matrix = new Matrix();
	static 	Random    s_random=new Random();

	float  NX;
	float  NY;
	public Bitmap PTy;
	public Bitmap PTy1;
	int YorN;
	public Bitmap bmpDisconnect;
	public Bitmap bmpTSK;
	public Bitmap bmpTSK1;
	public Bitmap bmpTS_zi;
	public Bitmap[] bmpXL;
	public Bitmap[] bmpXLM;
	public Bitmap bmpbought;
	public Bitmap bmpbreviarybackground;
	public Bitmap bmpbuytooltip;
	public Bitmap bmpcheckupdate;
	public Bitmap bmpcomemenu;
	public Bitmap bmpdengpao;
	public Bitmap bmpdowncomplete;
	public Bitmap bmpdownfail;
	public Bitmap bmpdownloading;
	public Bitmap bmpdui;
	public Bitmap bmpdui2;
	//广场
	public Bitmap bmpfdj_zi;
	public Bitmap bmpfilemissing;
	public Bitmap bmpgm_zi;//广场文字
	public Bitmap bmpgmjj_zi;
	public Bitmap bmpgmxx_zi;
	//金币
	public Bitmap bmpj_j;
	public Bitmap bmpjj_zi;
	public Bitmap bmpkuang;
	public Bitmap bmplb_zi;
	public Bitmap bmplevenbreviary;
	public Bitmap bmpming;
	public Bitmap bmpnettooltip;
	public Bitmap bmpnobuy;
	public Bitmap bmpnonactivated;
	public Bitmap bmpnonetworking;
	public Bitmap bmpnonupdata;
	public Bitmap bmpover;
	public Bitmap bmpptjia;
	public Bitmap bmpqiubao;
	public Bitmap bmprb;
	public Bitmap bmpshouji;
	public Bitmap bmpsuo;
	public Bitmap bmpsz_zi;
	public Bitmap bmptongguan;
	public Bitmap bmpupdatacomplete;
	public Bitmap bmpupdatafail;
	public Bitmap bmpwin;
	public Bitmap bmpx_x;
	public Bitmap bmpxl_zi;
	public Bitmap bmpxx_zi;
	public Bitmap bmpzanting;
	public Bitmap bmpzcjia;
	ImageButtonZC[] breviarubutton;
	Bitmap[] breviary;
	private Bitmap coerce;
	private Bitmap disconbmp;
	String downstr;
	float jhx1;
	float jhx2;
	float jhy1;
	float jhy2;
	public float mDistanceX;
	public float mDistanceY;
	private Bitmap nextpicture;
	private Bitmap no;
	private Bitmap prompt;
	SpriteX qiubao;
	SpriteX sp_over;
	SpriteX sp_tongguan;
	SpriteX sp_win;
	public int[] urlint;
	public String[][] urlstr;
	float vh;
	float vw;
	private Bitmap waitBmp;
	public Bitmap weizhi0;
	public Bitmap weizhi1;
	private Bitmap yes;

	public int GM=0;
	//广场建筑索引
	public  final  int gm_xx;
	public  final  int gm_jj;
	public  final  int gm_fdj;
	public  final  int gm_sz;
	public  final  int gm_ts;
	public  final  int gm_lb;
	public  final  int gm_game;
	public  final  int gm_xl;
	public int key_suo;
	public  Bitmap[] bmpGM;
	int XL;
	int levent;
	public int[] bugB;

	public  Bitmap[] Ybmpleven;
	public  Bitmap[] Ybmpleven0;
	public  Bitmap[] Ybmpleven1;
	public  Bitmap[] Ybmpleven2;
	public  Bitmap[] Nbmpleven;
	public Bitmap[] bmpmenu;
	public Bitmap[] bmpSC;
	public  Bitmap[] bmpgame;
	public Bitmap[] bmpgames;
	public  Bitmap[] bmpsound;
	public Bitmap[] bmpgamemenu;
	public int key_comemenu;
	public Bitmap[] bmpyes;
	public Bitmap[] bmpyes2;
	public Bitmap[] bmpdaojusz;
	public  Rectangle[] Ybug;
	public Rectangle[] Ybug1;
	public  Rectangle[] J0Ybug;
	public  Rectangle[] J0Ybug1;
	public  Rectangle[] J1Ybug;
	public  Rectangle[] J1Ybug1;
	public  Rectangle[] J2Ybug;
	public  Rectangle[] J2Ybug1;
	//广场购买按钮
	public ImageButtonZC buy;
	//广场返回按钮
	public ImageButtonZC fanhui;
	public  RectF[] Ybugf;
	public  Rectangle[] Nbug;
	public  RectF[] Nbugf;
	public Rectangle[] MenuF;
	public Rectangle[] moshiF;
	public RectF[] moshiFF;
	public Rectangle[] zcF;
	public RectF[] zcFF;
	public Rectangle[] ztF;
	public RectF[] ztFF;
	public Rectangle[] SHF;
	public  RectF[] SHFF;
	int[][] menuf;
	/**
	 * This reference is final, but the array contents stay mutable.
	 */
	final int[][] moshif;
	int[][] xilief;
	int[][] guankaf;
	int zc[][];
	int  zt[][];
	int[][] sh;
	CustomGallery mGallery;

	private Bitmap vsBitmap;
	private SpriteX vsSprite;
	int  tick;
	private Bitmap vsText;
	private Bitmap vsLoading;
	float zoomW;
	float zoomH;

	private Bitmap success_bmp;
	private Bitmap  fail_bmp;
	private SpriteX  success_spx;
	private SpriteX  fail_spx;

	private Bitmap    InfoSuccess_bmp;
	private Bitmap    InfoFail_bmp;
	private SpriteX    InfoSuccess_Spx;
	private SpriteX    InfoFail_Spx;

	private Bitmap InfoNum;
	private Bitmap pictureSuccess;
	private Bitmap playerOne;
	private Bitmap playerTwo;

	private boolean isExit;

	public int winCountA;
	public  int winCountB;
	private Handler mActivityHandler;

	boolean s_isKeyDown;
	boolean s_isKeyUp;
	boolean s_isKeyScroll;
	boolean s_isKeyFire;
	boolean s_isKeyFlingRight;
	boolean s_isKeyFling;
	boolean s_isKeyScrollUP;
	boolean s_isKeyMove;

	MotionEvent s_keyPress;
	MotionEvent s_keyScroll_e2;
	MotionEvent s_keyScroll_e1;
	MotionEvent s_keyFire;
	MotionEvent s_keyFling;

	//判定的X坐标
	int Xxiaoguo;
	//判定的Y坐标
	int Yxiaoguo;
	int diansound;
	int timesound;
	int duisound;
	int cuosound;
	int winsound;
	int oversound;
	int qbsound;
	public boolean Yxiao;
	public boolean key_menu;
	public int menuk;
	//音效的key值
	public  int key_sh;
	public   boolean isPrompt;
	int key_xy;
	int fangxiang;
	boolean FX;
	float xljs;
	boolean xlD;
	public  int[] key_levent;
	public  boolean dianzhong;
	public boolean zckey;
	public boolean zanting;           	    // 暂停
	public int zct;
	public  boolean YNsz;
	public  int SZjishu;
	public  int shangchenglast;
	int quyu;
	boolean zhong;
	int cuowushu;
	float x;
	float y;
	int timett;
	int YESshu;
	int Ashu,Bshu,YEStime,NOtime;
	boolean timeS;
	int JJx;
	boolean isTeach;
	int teach_index;
	float shjs;
	int seriesnumber;
	int mallpage;
	int mallpageshu;
	int breviaryshu;
	boolean  updatashop;
	public String[] gms;
	public boolean gmrf;
	public   int key_gmtuichu;
	public   int key_gmgoumai;
	public int updatastate;

	/**
	 * These final tooltip and update-status codes must also be assigned exactly once in every
	 * constructor.
	 */
	public  final  int nonactivated;
	public  final  int nettooltip;
	public  final  int buytooltip;
	public  final  int nonetworking;
	public  final  int checkupdate;
	public  final  int updatacomplete;
	public  final  int updatafail;
	public  final  int downloading;
	public  final  int downcomplete;
	public  final  int downfail;
	public  final  int nonupdata;
	public  final  int filemissing;
	public  final  int bought;
	public   final  int nobuy;
	/**
	 * DISCONNECT is final in the same way as the status codes above and must be assigned in every
	 * constructor.
	 */
	public final int DISCONNECT;
	int updatatime;

	public	boolean YNjieji;
	public int timeguodu;

	public Bitmap[] PTcb;
	public int[][] PT;
	public Bitmap[] PTB;
	public  Rectangle[] PTcbF;
	public Rectangle[] leventF;
	public  RectF[] PTcbFF;
	public  Rectangle[] PTMF;
	public  RectF[] PTMFF;

	public int wS;
	public int hS;
	public  float ptx;
	public  float pty;
	public float w;
	public float h;
	public  float ptw;
	public  float pth;
	public float zcxw;
	public float zcxh;
	public int ye;
	public int yeshu;
	public 	int ptshu;
	public  int  	pt_fenlei;
	int yejs;
	boolean PTzhong;
	boolean PTxzhong;
	public int key_zanting;
	public int key_dengpao;

	int[] jh;
	int ptjh;
	int jhtime;
	int jhtimec;
	int ts;
	int ts_time;//显示当前关卡的时间
	boolean PTwin;
	boolean PT_tsys;
	boolean PT_tsy;
	public  int xljudge;

	Integer[][] Ylevendata0;
	Integer[][] Ylevendata1;
	Integer[][] Ylevendata2;
	Integer[][] Ylevendata;
	private int[][] Aplayer;
	private int[][] Bplayer;
	Integer[][] Nlevendata;
	boolean isnext;
	int count;
	boolean isnexts;

	String path;
	String path1;
	String bmppath;
	String bmppath1;
	int pathXL;
	boolean isfile;
	int[][] zb;
	int[][] zb1;
	int[] B1;
	int[] B2;
	int[] B3;
	int MS;
	Bitmap[] bp;
	int zhuangtai;
	int t_xltime;
	float xb;

	/** Surface定义 */
	SurfaceHolder surfaceHolder;
	ImageButtonZC updatabutton;
	public Bitmap bmplogo;
	public Bitmap bmplogo1;
	SendEgameMessage  send;
	UrlZipSd usd;
}

/*
 * Runs the game as an Android SurfaceView. The thread started in surfaceCreated calls onDraw about
 * every 50 ms, and onDraw dispatches on the static s_GameState to one paint or load method per
 * screen. Touch input is read from the s_isKey* flags and the stored MotionEvents; each paint
 * method tests them against Rectangle hit areas and clears them once used. Layouts use an 800x480
 * logical grid scaled by wB and hB. Loading screens advance s_loadstep once per frame, do their
 * work at fixed steps and then switch screens through setGameState, which clears every input flag.
 * Progress, item counts and bought series persist through sharedScore.
 */
package com.xz.zc_x;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.xz.Bluetooth.DateUtil;
import com.xz.Bluetooth.StaticGlobalInfo;
import com.xz.tool.FindDiffXmlItem;
import com.xz.tool.ParserBySAX;
import com.xz.tool.UrlDiffXmlItem;
import com.xz.tool.XmlItem;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.List;
import java.util.Random;

/**
 * Game View
 */
public class GameView_new extends SurfaceView implements SurfaceHolder.Callback,GAMECONST,
														 Runnable,GameMessage
{
	/**
	 * Per-series, per-level flags sized [XLshu][20] by sharedScore. YESxiaoguo sets CL[XL][levent]
	 * to 1 the first time a level is cleared in mode 1, and only then appends that level to PTc,
	 * so each level adds at most one jigsaw entry.
	 */
	public static int[][] CL;
	/**开始画面资源索引宏定义*/
	public final static int SMbitmap  = 0;
	public final static int Ybitmap   = 1;
	public final static int Xbitmap   = 2;
	public final static int SGbitmap  = 3;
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

	public final static int NO=3;
	public final static int OR=1;
	public final static int YES=2;

	/**
	 * Names for the jigsaw sub-states; PINTU switches on the same numbers in gamestate: 0 loads
	 * the picker, 1 loads a puzzle, 2 is the picker, 3 play and 4 the swap animation.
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

	/**
	 * Match pt_fenlei in drawPTXZ: 0 lists every cleared picture in pages of 20, 1 groups them one
	 * page per series.
	 */
	public final static int pt_all=0;
	public final static int pt_xl=1;

	/**
	 * The same two factors appear as literals in every in-game canvas.scale call and in the
	 * touch-area builders, so the pictures are stretched 0.93 wide and 1.17 high; changing one
	 * without the others puts hit areas off the drawn pictures.
	 */
	public static final float  HBT=(float)1.17;
	public static final float  WBT=(float)0.93;

	/**
	 * Hit areas built once in init in screen pixels: PT_ALL and PT_XL are the two filter buttons
	 * of the jigsaw picker, PT_TS the hint button and PT_ZT the pause button during jigsaw play,
	 * and XLR the middle third of the screen used to pick a series.
	 */
	static Rectangle PT_ALL;
	static Rectangle PT_TS;
	static Rectangle PT_XL;
	static Rectangle PT_ZT;
	static Rectangle XLR;
	/**
	 * Confirm and cancel areas shared by drawgoumai and drawupdatatooltip, so both dialogs draw
	 * their yes button at the left and their no button at the right of these positions (logical x
	 * 156 and 504, y 305).
	 */
	static Rectangle gm_no;
	static Rectangle gm_suo;
	static Rectangle gm_yes;
	/**
	 * Whole picture area, set in loadIngame step 10; a press inside it that hits no difference is
	 * treated as a miss.
	 */
	static Rectangle leventbitmapR;
	/**
	 * Rebuilt every frame by drawPTXZ in series view: pt_xl_zu[series][k] holds the PTc index of
	 * that series' k-th cleared picture, and pt_xl_n[series] records the last k and whether any
	 * exist.
	 */
	static int[][] pt_xl_n;
	static int[][] pt_xl_zu;

	/**
	 * Context stored by the constructor; every asset read, sound load and startActivity call goes
	 * through it, so it must be set before the first getImageFromAssetFile.
	 */
	public static Context ct;
	/**
	 * The drawing thread started in surfaceCreated; a new one is created each time the surface is
	 * created.
	 */
	public static Thread gameThread;
	//关卡的关卡信息
	public static int[][] jzlevent;
	/**
	 * One download URL per bought series; the last row is a spare that buyJudgment fills before
	 * growing the array by another row.
	 */
	public static String[][] saveurlstr;
	/**
	 * One row per bought series: column 0 is the folder number (server sign plus 5), column 1 is
	 * set to 1 once the shop starts its download. Series numbers 5 and up map to row series-5, and
	 * the last row is the spare that the next purchase fills.
	 */
	public static int[][] updatabuy;

	/**
	 * Full-screen area; most screens test a release here last to throw away a tap that hit no
	 * button and to reset pressed-button offsets.
	 */
	static Rectangle quanping;
	/**
	 * Three 103-pixel corner squares (top-left back, bottom-left and bottom-right); init scales
	 * them by hB only when the screen is shorter than 480 pixels.
	 */
	static Rectangle s_keyLeftSoft;
	static RectF     s_keyLeftSoftf;
	static Rectangle s_keyRightSoft;
	static RectF     s_keyRightSoftf;
	static Rectangle s_keyULSoft;

	/**
	 * Loop condition of run(); surfaceCreated sets it and surfaceDestroyed clears it, so the loop
	 * ends after the frame in progress.
	 */
	public static boolean isRunning=false;
	/**
	 * While set, run() keeps drawing but skips countUp, so every frame timer in s_Alltime stays
	 * frozen.
	 */
	public static boolean isPause=false;
	public static boolean isexit=false;
	// 逻辑像素/实际像素: 屏幕宽度/高度
	public static   float wB = 1f;
	public static   float hB = 1f;
	/**
	 * Time at the start of the current frame; run() subtracts it to work out how long to sleep.
	 */
	static long  s_frameTimer=0;
	/**
	 * When set, loadMenu's last step returns to the series screen instead of the main menu and
	 * then clears it; paintxilie sets it when the art it needs has to be reloaded.
	 */
	public static boolean iscreatroom=false;
	/**
	 * Real screen size in pixels, copied from the activity in the constructor before wB and hB are
	 * derived from it.
	 */
	public static   float SCREEN_WIDTH = 0;//实际像素
	public static   float SCREEN_HEIGHT = 0;

	/**
	 * Current screen; onDraw switches on it every frame and only setGameState changes it.
	 */
	static int s_GameState=0;
	/**
	 * Screen shown before the current one, recorded by setGameState; help, about, set and score
	 * screens return to it, and loadMenu reads it to free jigsaw art or pick the next screen.
	 */
	static int  s_lastState=0;
	//资源载入
	static int s_loadstep=0;
	/**
	 * Three frame counters: 0 means stopped, any other value is 1 plus the number of frames since
	 * countStart; getTime turns that into milliseconds at 50 per frame.
	 */
	static int  s_Alltime[]=new 	int[3];

	/**
	 * True once the full game is unlocked; without it modes 1, 3 and 4 are locked, a won level
	 * opens the unlock purchase and the shop asks for activation first.
	 */
	static boolean isJiHuo = false;
	/**
	 * True while a purchase dialog is open; the mode painters then draw drawgoumai instead of
	 * handling game taps.
	 */
	static boolean isGM = false;
	/**
	 * True while the update or download tooltip is open; it is drawn over the current screen and
	 * takes all input until closed.
	 */
	static boolean isUpdata = false;

	//联赛数量
	public static int XLshu=5;
	public static int record=1;
	//错误记数
	public static int[] bug=new int[7];
	/**
	 * Text images from wenzi/<i>.png; index 0 is the background of the pause and help screens, 11
	 * the loading label, 12 a digit strip and 13 the jigsaw picker background.
	 */
	public static Bitmap[] bmpwenzi = new Bitmap[14];
	/**
	 * Loading-bar pieces: 0 and 1 the frame layers drawn over the bar, 3 one segment and 2 the end
	 * piece drawn once the bar reaches its last part.
	 */
	public static Bitmap[] bmploading=new Bitmap[4];
	/**
	 * Music switch passed to every GameSound.playMedia call; the sound-effect switch is Yxiao.
	 */
	public static boolean Yyue = false;
	/**
	 * Sub-state of a game in progress: 1 playing, 2 tick animation after a find, 3 miss cross, 4
	 * lost, 5 level won, 6 all levels done; fight mode adds 7 to 12 and a waiting value of 76.
	 */
	static int s_inGameState=0;
	/**
	 * Counts of the magnifier, clock and jigsaw hint items (this field and the next two), each
	 * starting at 3, raised by buyJudgment and saved with sharedScore(true, true).
	 */
	static  int fangdajing=3;
	static  int shizhong=3;
	static  int TS=3;
	/**
	 * Number of filled rows in PTc, i.e. cleared pictures available as jigsaws.
	 */
	public static int pts=0;
	/**
	 * One row per cleared picture: [0] is the series and [1] the level; up to 100 rows, all saved
	 * by sharedScore.
	 */
	public static int PTc[][]=new int [100][2];
	/**
	 * Jigsaw layout: pbt[slot] is the piece shown in that slot; the puzzle is solved when pbt[i]
	 * equals i for all 48 slots.
	 */
	public static int pbt[]=new int[48];
	/**
	 * Top-left corner of each of the 48 jigsaw slots in picture pixels, set by loadgm step 10.
	 */
	public static int ptbf[][]=new int [48][2];
	/**
	 * Jigsaw sub-state read by PINTU; lastgamestate only records where it came from.
	 */
	static int gamestate=0,lastgamestate=0;
	/**
	 * Index of the difference the host (A) or client (B) just found, set by differentPointA/B and
	 * consumed and cleared by fight state 2.
	 */
	public	static Integer Adif_index=null;
	public	static Integer Bdif_index=null;
	/**
	 * Number of bought series; sharedScore sizes updatabuy and saveurlstr to buyshu + 1 rows when
	 * loading.
	 */
	public static int buyshu=0;
	static boolean[] s_isPass=new boolean[4];

	// 消息 0 退出游戏
	public static  Handler myhandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg){
			// Message 0 asks the activity to close the game; posting it lets exitGame run on the
			// handler's thread instead of inside the drawing loop.
			switch (msg.what) {
			case 0:{
				ZCActivity.activity.exitGame();
				break;
			}
			default:
				break;
			}
		 }
	 };

	/**
	 * Shared matrix used only by bitmapScale.
	 */
	static Matrix matrix = new Matrix();
	/**
	 * Single random source behind Random, suijishu and PTsuijishu.
	 */
	static 	Random    s_random=new Random();

	/**
	 * Screen position of the last wrong tap; the miss cross is drawn centred there.
	 */
	float  NX;
	float  NY;
	public Bitmap PTy;
	public Bitmap PTy1;
	/**
	 * Game mode: 0 mirror picture, 1 classic, 2 three-mistake limit, 3 arcade chain, 4 two-player
	 * fight. paintmoshi maps its buttons 0 to 4 onto 1, 2, 0, 3, 4.
	 */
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
	/**
	 * Shop thumbnails of downloadable series and their touch buttons, one per entry of the server
	 * list, built by loadBreviary.
	 */
	ImageButtonZC[] breviarubutton;
	Bitmap[] breviary;
	private Bitmap coerce;
	private Bitmap disconbmp;
	/**
	 * URL of the archive drawupdatatooltip downloads in state 6.
	 */
	String downstr;
	/**
	 * Current positions of the two jigsaw pieces being swapped, in picture pixels.
	 */
	float jhx1;
	float jhx2;
	float jhy1;
	float jhy2;
	/**
	 * Scroll distances forwarded to the gallery by galleryTouchEvent.
	 */
	public float mDistanceX;
	public float mDistanceY;
	private Bitmap nextpicture;
	private Bitmap no;
	private Bitmap prompt;
	/**
	 * Press animation played over the chosen main menu item before its action runs.
	 */
	SpriteX qiubao;
	/**
	 * Result animations for lost, won and all cleared, drawn at screen centre in in-game states 4,
	 * 5 and 6.
	 */
	SpriteX sp_over;
	SpriteX sp_tongguan;
	SpriteX sp_win;
	/**
	 * Per server entry: urlint holds its sign number and urlstr its archive and thumbnail URLs,
	 * filled by urlXML.
	 */
	public int[] urlint;
	public String[][] urlstr;
	/**
	 * Per-frame movement of the jigsaw swap, set by jiaohuan.
	 */
	float vh;
	float vw;
	private Bitmap waitBmp;
	public Bitmap weizhi0;
	public Bitmap weizhi1;
	private Bitmap yes;

	/**
	 * Kind of purchase dialog open: 2 magnifier, 3 clock, 4 jigsaw hint, 5 package, 6 unlock game,
	 * 7 a series from the shop preview.
	 */
	public int GM=0;
	/**
	 * Series gallery drawn by paintCreateRoom at logical 20,100 with 500x100 size.
	 */
	CustomGallery mGallery;
	/**
	 * Names for the updatastate values; drawupdatatooltip switches on the same numbers written as
	 * literals.
	 */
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
	public final int DISCONNECT;
	/**
	 * Frame counter in tooltip states 3 and 6: the blocking network call waits until the status
	 * image has been posted for five frames.
	 */
	int updatatime;

	public	boolean YNjieji;
	/**
	 * Arcade-mode frame divider: timett drops once every five frames.
	 */
	public int timeguodu;

	/**
	 * Jigsaw buffers: up to 100 picker thumbnails (PTcb), the 48 cut pieces (PTB), 20 picker cells
	 * per page and the 48 piece touch areas.
	 */
	public Bitmap[] PTcb;
	public int[][] PT;
	public Bitmap[] PTB;
	public  Rectangle[] PTcbF;
	public Rectangle[] leventF;
	public  RectF[] PTcbFF;
	public  Rectangle[] PTMF;
	public  RectF[] PTMFF;

	/**
	 * Jigsaw grid of 8 columns by 6 rows, which gives the 48 pieces.
	 */
	public int wS;
	public int hS;
	/**
	 * Origin of the jigsaw board in logical pixels.
	 */
	public  float ptx;
	public  float pty;
	/**
	 * Size the jigsaw picture is scaled to before cutting, so each piece is 640/8 by 480/6, that
	 * is 80x80.
	 */
	public float w;
	public float h;
	/**
	 * Size of one jigsaw thumbnail in the picker.
	 */
	public  float ptw;
	public  float pth;
	/**
	 * Cell size of the level picker grid; loadlevent and paintLEVENT add 5 pixels of spacing.
	 */
	public float zcxw;
	public float zcxh;
	/**
	 * ye is the current page in the level and jigsaw pickers; yeshu is the page count.
	 */
	public int ye;
	public int yeshu;
	/**
	 * PTc index of the jigsaw being played.
	 */
	public 	int ptshu;
	/**
	 * Jigsaw picker view: 0 all pictures, 1 grouped by series.
	 */
	public  int  	pt_fenlei;
	/**
	 * Horizontal scroll of the jigsaw picker in logical pixels, stepped 40 per frame toward ye *
	 * 800.
	 */
	int yejs;
	/**
	 * PTzhong guards a piece press so only one is taken per frame; PTxzhong tells the swap logic a
	 * piece was pressed.
	 */
	boolean PTzhong;
	boolean PTxzhong;
	/**
	 * Pixel offsets that make the jigsaw pause and hint buttons look pressed, key_xy while held
	 * and 0 otherwise.
	 */
	public int key_zanting;
	public int key_dengpao;

	/**
	 * Swap state: [0] first chosen slot, [1] second slot, [2] scratch during the swap; -1 means no
	 * choice.
	 */
	int[] jh;
	/**
	 * Slot pressed this frame.
	 */
	int ptjh;
	/**
	 * The swap moves over jhtime frames; jhtimec counts them.
	 */
	int jhtime;
	int jhtimec;
	/**
	 * ts is the slot the hint points at; ts_time counts 0 to 15 and drives the blink of the
	 * highlight frames.
	 */
	int ts;
	int ts_time;//显示当前关卡的时间
	/**
	 * PTwin is set when all pieces are home; PT_tsy shows the hint and PT_tsys asks for the hint
	 * slot to be chosen again.
	 */
	boolean PTwin;
	boolean PT_tsys;
	boolean PT_tsy;
	/**
	 * Set to GAME_XILIE while setGameState loads series pictures so a missing downloaded picture
	 * falls back to a placeholder instead of opening the missing-file box; reset to 0 right after.
	 */
	public  int xljudge;

	/**
	 * Arcade buffers for three consecutive levels; row i is difference i with columns x, y,
	 * found-pending and marked.
	 */
	Integer[][] Ylevendata0;
	Integer[][] Ylevendata1;
	Integer[][] Ylevendata2;
	/**
	 * Difference data for the current level in the other modes, same columns.
	 */
	Integer[][] Ylevendata;
	/**
	 * Per-player copies of the difference table in fight mode, so each side's finds are marked
	 * separately.
	 */
	private int[][] Aplayer;
	private int[][] Bplayer;
	/**
	 * Difference positions on the mirrored right picture, derived by NCLxmlnu.
	 */
	Integer[][] Nlevendata;
	/**
	 * True once the fight intro animation has finished; onDraw only loads fight data after that.
	 */
	boolean isnext;
	int count;
	/**
	 * Result of logogamebitmap; false while a fight client still waits for the host's random
	 * numbers, which keeps loadIngame at step 0.
	 */
	boolean isnexts;

	/**
	 * Path parts for level files: downloaded series (XL above 4) read from DATABASE_PATH and
	 * folder updatabuy[XL-5][0], built-in ones from leven<XL>/1 in the assets.
	 */
	String path;
	String path1;
	String bmppath;
	String bmppath1;
	int pathXL;
	boolean isfile;
	/**
	 * Carousel slots as {x, y, width, height}: two small slots at each side and the 326x271 centre
	 * slot at index 2. zb changes during an animation; zb1 keeps the resting layout used to
	 * restore it.
	 */
	int[][] zb;
	int[][] zb1;
	/**
	 * Picture numbers shown in the five carousel slots (B1), and the sets one step forward (B2)
	 * and back (B3).
	 */
	int[] B1;
	int[] B2;
	int[] B3;
	/**
	 * Number of carousel pictures; B2 and B3 wrap around modulo this.
	 */
	int MS;
	Bitmap[] bp;
	/**
	 * Carousel animation state used by t_bitmap, with t_xltime counting frames inside it.
	 */
	int zhuangtai;
	int t_xltime;
	/**
	 * Divisor for the carousel: each frame moves a picture by 1/75 of the centre slot size.
	 */
	float xb;

	/** Surface定义 */
	SurfaceHolder surfaceHolder;
	/**
	 * The "more series" button of the shop.
	 */
	ImageButtonZC updatabutton;
	public Bitmap bmplogo;
	public Bitmap bmplogo1;
	/**
	 * Sends purchase requests; its buy* strings are passed on by loadgoumai.
	 */
	SendEgameMessage  send;
	/**
	 * Downloader; its fail flag is read after every call to decide the next tooltip state.
	 */
	UrlZipSd usd;
	/**
	 * s_paint1 is the half-transparent black used to dim pieces while a jigsaw hint shows; s_paint
	 * is used for clipped digit drawing.
	 */
	public static Paint s_paint1 = null;
	public static Paint s_paint = null;

	/**
	 * Half screen size in pixels, where result animations and fight dialogs are centred.
	 */
	static float SCREEN_W_HALF = 0;
	static float SCREEN_H_HALF = 0;

	/**
	 * Needs ZCActivity.activity set with its screen size, since it registers itself there and
	 * reads screen_WW and screen_HH. Screen size and scale factors must be set before init(),
	 * which builds hit areas from them.
	 */
	public GameView_new(Context context) {
		super(context);
		// 更新与商城的状态
		checkupdate = 3;
		updatacomplete = 4;
		updatafail = 5;
		downloading = 6;
		downcomplete = 7;
		downfail = 9;
		nonupdata = 10;
		filemissing = 11;
		bought = 12;
		nobuy = 13;
		DISCONNECT = 14;

		updatatime = 0;// 等待屏幕
		YNjieji = false;
		timeguodu = 0;

		// 拼图画面
		PTcb = new Bitmap[100];
		// 6x8 table; PT itself is not read by the jigsaw, which works from pbt and ptbf.
		PT = new int[6][8];
		PTB = new Bitmap[48];
		PTcbF = new Rectangle[20];
		leventF = new Rectangle[20];
		PTcbFF = new RectF[10];
		PTMF = new Rectangle[48];
		PTMFF = new RectF[48];
		wS = 8;
		hS = 6;
		// Both origins are 0, so multiplying by scale factors that are not yet recomputed still
		// gives 0.
		ptx = 0.0f * wB; // 拼图起始坐标
		pty = 0.0f * hB;
		// The jigsaw picture is scaled to 640x480 logical pixels, leaving the right 160 for the
		// preview and buttons.
		w = 640;
		h = 480;
		ptw = 120;
		pth = 100;
		zcxw = 120;
		zcxh = 80;
		ye = 0;
		yeshu = 0;
		ptshu = 0;
		pt_fenlei = 0; // 分类
		yejs = 0;
		PTzhong = false;
		PTxzhong = false;
		key_zanting = 0;
		key_dengpao = 0;
		jh = new int[3];
		ptjh = -1;
		jhtime = 6;
		jhtimec = 0;
		ts = 0;
		ts_time = 0;
		PTwin = false;
		PT_tsys = false;
		PT_tsy = false;

		// 系列赛
		xljudge = 0;
		// Seven rows each, one per difference in a level file.
		Ylevendata0 = new Integer[7][4];
		Ylevendata1 = new Integer[7][4];
		Ylevendata2 = new Integer[7][4];
		Ylevendata = new Integer[7][4];// 关卡数据
		Aplayer = new int[7][4]; // 玩家A
		Bplayer = new int[7][4]; // 玩家B
		Nlevendata = new Integer[7][4];
		isnext = false;
		count = 0;
		isnexts = false;
		path = "";
		path1 = "";
		bmppath = "";
		bmppath1 = "";
		pathXL = 0;
		isfile = false;

		// 关卡滚动
		zb = new int[][] { { -108, 66, 108, 90 }, { -54, 33, 216, 180 },
				{ 0, 0, 326, 271 }, { 164, 33, 216, 180 }, { 326, 66, 108, 90 } };
		// Resting copy of zb; t_bitmap copies it back when an animation ends.
		zb1 = new int[][] { { -108, 66, 108, 90 }, { -54, 33, 216, 180 },
				{ 0, 0, 326, 271 }, { 164, 33, 216, 180 }, { 326, 66, 108, 90 } };
		// Carousel starts showing pictures 0 to 4 in order.
		B1 = new int[] { 0, 1, 2, 3, 4 };
		B2 = new int[B1.length];
		B3 = new int[B1.length];
		MS = 5;
		bp = new Bitmap[MS];
		zhuangtai = 0;// 关卡的移动
		t_xltime = 0;
		xb = 75.0f;

		// Must precede the first asset load below, which opens files through ct.
		ct = context;
		// Registering the callback makes surfaceCreated start the drawing thread.
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this); // 回掉接口
		// 给Activity设置消息传送对象
		ZCActivity.activity.setGameMessage(this);
		// Created before init, whose first loading screens draw with them.
		s_paint = new Paint();
		s_paint1 = new Paint();

		this.updatabutton = new ImageButtonZC();

		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();

		// Logos are loaded before wB is known; updateLogo scales the canvas when drawing them.
		bmplogo = getImageFromAssetFile("logo.png", false);
		bmplogo1 = getImageFromAssetFile("logo1.png", false);

		// 获取屏幕长宽
		SCREEN_WIDTH = ZCActivity.screen_WW;
		// Screen size from the activity, not from the DisplayMetrics read above.
		SCREEN_HEIGHT = ZCActivity.screen_HH;
		SCREEN_W_HALF = SCREEN_WIDTH / 2;
		SCREEN_H_HALF = SCREEN_HEIGHT / 2;

		System.out.println("density="
				+ context.getResources().getDisplayMetrics().density);
		// Logical layouts use 800x480 while fight art uses 854x480; for example an 854x480 screen
		// gives wB 1.0675, hB 1 and zoomW 1, so fight art is drawn unscaled there.
		wB = SCREEN_WIDTH / 800.0f;
		hB = SCREEN_HEIGHT / 480.f;
		zoomW = SCREEN_WIDTH / 854.0f;
		zoomH = SCREEN_HEIGHT / 480.0f;
		System.out.println("wB=" + wB);
		System.out.println("hB=" + hB);
		// Sound pool must exist before the sound_Load calls below.
		GameSound.sound_init();
		// Runs after wB, hB and the screen size are set because init builds its hit areas from
		// them.
		init();

		s_loadstep = 0;
		// sound_Load gets the slot to use and returns the id that later playSound calls need, so
		// the returned value replaces the field.
		diansound = GameSound.sound_Load(ct, diansound, R.raw.dian);
		qbsound = GameSound.sound_Load(ct, qbsound, R.raw.qb);
		// Gallery rectangle in screen pixels: logical 20,100 sized 500x100.
		mGallery = new CustomGallery(20.0f * wB, 100.0f * hB,
				500.0f * wB, 100.0f * hB);
		vsBitmap = getImageFromAssetFile("SP/vs.png", false);
		vsSprite = new SpriteX("/assets/SP/vs.sprite", vsBitmap);

		// Screens at least 480 pixels high get the fight prompt at 0.9 size, shorter ones at 1.5.
		if (SCREEN_HEIGHT >= 480) { // 像素较高的手机
			vsText = scaleToFit(BitmapFactory.decodeResource(getResources(),
					R.drawable.duizhanmoshi_tishi), 0.9f, 0.9f);
		} else {
			vsText = scaleToFit(BitmapFactory.decodeResource(getResources(),
					R.drawable.duizhanmoshi_tishi), 1.5f, 1.5f);
		}
		vsLoading = BitmapFactory.decodeResource(getResources(),
				R.drawable.loading);
		// The purchase sender receives this view as well as the activity.
		send = new SendEgameMessage(ZCActivity.activity, this);
		usd = new UrlZipSd();

		System.gc();
	}

	/**
	 * Instance flag with getter and setter, separate from the static isexit.
	 */
	private boolean isExit = false;

	public boolean isExit() {
		return isExit;
	}

	public void setExit(boolean isExit) {
		this.isExit = isExit;
	}

	/**
	 * Handler for requests to the activity; fight mode, the mode screen's fight button and the
	 * series screen in mode 4 send through it, so setHandler must run before they are reached.
	 */
	private Handler mActivityHandler = null;

	/**
	 * 设置Handler，用于通知UI相关操作请求
	 * 
	 * @param handler
	 *            Handler
	 */
	public void setHandler(Handler handler) {
		mActivityHandler = handler;
	}

	// dp 转为像素
	public static int dip2px(Context context, float dpValue) {
		// Example: 10 dp at density 1.5 gives (int)(15 + 0.5) = 15 pixels; adding 0.5 rounds
		// instead of truncating.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	// 判断选取模式的移动
	int key_xy = 8;// 移动方式

	// 发光框图片的方向
	int fangxiang = 0;

	/**
	 * FX is true while a page slide runs; swipes are ignored until it ends. fangxiang gives the
	 * direction: 1 toward higher pages, 2 back.
	 */
	boolean FX = false;
	/**
	 * Series screen scroll in logical pixels; it moves 40 per frame toward XL * (picture width +
	 * 800).
	 */
	float xljs = 0;
	/**
	 * Set when a press starts inside XLR, so only a press and release both on the middle picks a
	 * series.
	 */
	boolean xlD = false;

	// 网络对战
	private Bitmap vsBitmap = null;
	/**
	 * Fight intro: the vs sprite is played before the loading bar, then vsText is shown.
	 */
	private SpriteX vsSprite = null;
	int tick = 0;
	private Bitmap vsText = null;
	private Bitmap vsLoading = null;
	/**
	 * Rounds won by the host (A) and the client (B); the result screens draw them and reset both
	 * on leaving.
	 */
	public int winCountA = 0;
	public int winCountB = 0;
	/**
	 * 放大倍数
	 */
	float zoomW = 0.0f;
	/**
	 * Scale of fight-mode art against an 854x480 layout, set in the constructor.
	 */
	float zoomH = 0.0f;
	/**
	 * 读秒动画
	 */
	private Bitmap success_bmp = null;
	/**
	 * Fight result bitmaps and sprites, loaded by logogamebitmap and wrapped in SpriteX by
	 * loadIngame only in mode 4.
	 */
	private Bitmap fail_bmp = null;
	private SpriteX success_spx = null;
	private SpriteX fail_spx = null;
	private Bitmap InfoSuccess_bmp = null;
	private Bitmap InfoFail_bmp = null;
	private SpriteX InfoSuccess_Spx = null;
	private SpriteX InfoFail_Spx = null;
	private Bitmap InfoNum = null;
	/**
	 * 头像
	 */
	private Bitmap pictureSuccess = null;
	/**
	 * Name and win images for the fight score screen, scaled by zoomW and zoomH.
	 */
	private Bitmap playerOne = null;
	private Bitmap playerTwo = null;
	/**
	 * Input flags read by the check methods; setGameState clears all of them so a tap that changed
	 * screens is not seen by the next one.
	 */
	boolean s_isKeyDown = false;
	boolean s_isKeyUp = false;
	boolean s_isKeyScroll = false;
	boolean s_isKeyFire = false;
	boolean s_isKeyFlingRight = false;
	boolean s_isKeyFling = false;
	boolean s_isKeyScrollUP = false;
	boolean s_isKeyMove = false;

	/**
	 * s_keyPress is the point tested by both checkKeyDown and checkKeyUp; the scroll pair gives
	 * the start and end of a swipe.
	 */
	MotionEvent s_keyPress = null;
	MotionEvent s_keyScroll_e2 = null;
	MotionEvent s_keyScroll_e1 = null;
	MotionEvent s_keyFire = null;
	MotionEvent s_keyFling = null;

	// 移动特效
	int Xxiaoguo = 0;
	/**
	 * Xxiaoguo is set to the screen width and Yxiaoguo to 0 when the menu finishes loading.
	 */
	int Yxiaoguo = 0;
	/**
	 * Sound slots; each is replaced by the id that sound_Load returns.
	 */
	int diansound = 2;
	int timesound = 3;
	int duisound = 4;
	int cuosound = 5;
	int winsound = 6;
	int oversound = 7;
	int qbsound = 8;
	/**
	 * Sound-effect switch, passed to every playSound call.
	 */
	public boolean Yxiao = false;

	// ****************************************************
	// 闯关界面变量
	int XL = 0;
	/**
	 * Current series (XL) and level 0 to 9 (levent).
	 */
	int levent = 0;// 关卡数
	/**
	 * Set when a main menu item was released; the item's action runs once the press animation
	 * ends.
	 */
	public boolean key_menu = false;
	/**
	 * Chosen main menu item; key_sh is the press offset of the shop button.
	 */
	public int menuk = 0;// 选择第几个按钮
	public int key_sh = 0;// 闯关和商城之间的轮回
	public boolean isPrompt = false;

	// *****
	public int[] key_levent = new int[10];// 关卡解锁
	// 关卡界面变量
	public boolean dianzhong = false;
	/**
	 * zckey is set when one of the in-game, pause-menu or shop buttons was pressed, and zct holds
	 * its index until the action runs.
	 */
	public boolean zckey = false;// 判断是否选中了载入按钮
	public boolean zanting = false;// 判断是否暂停(选中)
	public int zct = 0;// 放大时间
	/**
	 * Clock item active: the countdown stops and SZjishu counts frames instead, up to 100.
	 */
	public boolean YNsz = false;// 判断是否显示等级
	public int SZjishu = 0;// 加快移动速度
	/**
	 * Screen the shop returns to, recorded by setGameState when the shop opens.
	 */
	public int shangchenglast = 0;// 判断是商城退出还是主界面退出 0主界面 1商城
	/**
	 * Index of the tapped target inside the loop that found it.
	 */
	int quyu = 0;// 选中第几关
	/**
	 * zhong says a tap was taken this frame; dianzhong says it hit a difference, so zhong without
	 * dianzhong is a miss.
	 */
	boolean zhong = false;
	/**
	 * Wrong taps in modes 2 and 3 and in fight mode; three ends a mode-2 game.
	 */
	int cuowushu = 0;
	/**
	 * Offset of the picture pair inside the in-game canvas, before the 0.93 by 1.17 stretch.
	 */
	float x = 10;
	float y = 45;

	// 分数界面变量
	int timett = 1000;
	/**
	 * Differences found in the current picture; Ashu and Bshu count each fight player's finds.
	 */
	int YESshu = 0;
	int Ashu = 0;
	int Bshu = 0;
	/**
	 * Frame of the tick animation, 1 to 5; YESxiaoguo commits the find on 5.
	 */
	int YEStime = 0;
	/**
	 * Frames the miss cross has been shown.
	 */
	int NOtime = 0;
	/**
	 * Set every 60 frames once time is low so the tick sound plays once.
	 */
	boolean timeS = false;
	/**
	 * Arcade slide offset; state 5 moves it by -80 per frame until -800, which takes ten frames.
	 */
	int JJx = 0;
	boolean isTeach = false;
	int teach_index = 0;
	float shjs = 0;

	/**
	 * Main menu layout {x, y, w, h}: entries 0 to 5 are the bottom items, 6 and 7 the music and
	 * sound toggles and 8 the shop button; the zero sizes of 6 to 8 are replaced by bitmap sizes
	 * in loadMenu.
	 */
	int[][] menuf = { { 25, 210, 99, 90 }, { 147, 310, 102, 88 },
			{ 289, 249, 85, 99 }, { 417, 205, 105, 86 }, { 541, 311, 89, 103 },
			{ 664, 223, 97, 95 }, { 630, 5, 0, 0 }, { 720, 5, 0, 0 },
			{ 10, 10, 0, 0 } };

	public final int gm_xx = 0;// 关卡
	public final int gm_jj = 1;// 解锁
	public final int gm_fdj = 2;// 放大机
	public final int gm_sz = 3;// 速度
	public final int gm_ts = 4;// 提示
	public final int gm_lb = 5;// 刷新
	public final int gm_game = 6;
	public final int gm_xl = 7;// 系列赛

	public int key_suo = 0;
	// 0前两个级别 1前三个级别 2后两个级别 3后三个级
	public Bitmap[] bmpGM = new Bitmap[7];// 商城PNG
	/**
	 * Mode buttons as {x, y, press offset}; the offset is key_xy while held so the button looks
	 * pushed.
	 */
	final int[][] moshif = { { 20, 160, 0 }, { 305, 160, 0 },
			{ 595, 160, 0 }, { 160, 250, 0 }, { 450, 250, 0 } };// 模式
	int[][] xilief = { new int[4], new int[4], new int[4] };// 系列赛

	int[][] guankaf = { new int[4], new int[4], new int[4] };// 关卡

	/**
	 * In-game buttons {x, y, w, h}: 0 pause, 1 clock, 2 magnifier, matching zct in updateInGame.
	 */
	int[][] zc = { { 480, 0, 45, 45 }, { 5, 433, 45, 45 }, { 600, 433, 45, 45 } };// 载入等

	/**
	 * Pause menu buttons {x, y, w, h, press offset}: 0 resume, 1 sound, 2 music, 3 main menu, 4
	 * exit, 5 shop.
	 */
	int[][] zt = { { 20, 63, 80, 80, 0 }, { 20, 143, 80, 80, 0 },
			{ 20, 223, 80, 80, 0 }, { 20, 303, 80, 80, 0 },
			{ 20, 383, 80, 80, 0 }, { 650, 360, 80, 80, 0 } };// 暂停

	// 闯关和商城按钮
	int[][] sh = { { 229, 41, 118, 118 }, { 229, 139, 118, 118 },
			{ 343, 139, 118, 118 } };

	/**
	 * Menu images menu/0 to menu/27; 1, 14, 15, 16, 21 and 24 to 27 survive unLoadMenu because the
	 * game, page dots and jigsaw screens still draw them.
	 */
	public Bitmap[] bmpmenu = new Bitmap[28];// 主菜单图片

	/**
	 * Shop images shangcheng/0 to 7.
	 */
	public Bitmap[] bmpSC = new Bitmap[8];

	/**
	 * Shared in-game images games/<i>.png; slots 5 to 8 are not loaded by logogamebitmap.
	 */
	public Bitmap[] bmpgame = new Bitmap[11];// 游戏内图片

	/**
	 * Per-series in-game art game<XL%5>/0 to 11 (game5 in fight mode): 0 background, 7 the time
	 * bar, 9 its marker, 3 the miss cross, 6 drawn per difference and 5 per found one, 10 and 11
	 * the mistake slots.
	 */
	public Bitmap[] bmpgames = new Bitmap[12];// 过关图片

	/**
	 * Sound on and off buttons of the first screen.
	 */
	public Bitmap[] bmpsound = new Bitmap[2];// 游戏内图片

	/**
	 * Pause menu buttons scaled to 80x80 logical; 5 and 6 are drawn over buttons 1 and 2 when
	 * sound or music is off.
	 */
	public Bitmap[] bmpgamemenu = new Bitmap[7];

	public int key_comemenu = 0;// 发光对策选择项

	/**
	 * Four tick frames cut from games/yuanquan.png; bmpyes2 holds the frames used for player B.
	 */
	public Bitmap[] bmpyes = new Bitmap[4];// 结束界面图片

	public Bitmap[] bmpyes2 = new Bitmap[4];

	/**
	 * Digit images 0 to 9 for item counts and level numbers; index 10 is drawn ahead of the item
	 * counts.
	 */
	public Bitmap[] bmpdaojusz = new Bitmap[11];// 道具上

	/**
	 * Current level pictures: 0 to 6 are difference patches and 7 the whole picture; the 0, 1 and
	 * 2 arrays are the arcade buffers and Nbmpleven the mirrored copies.
	 */
	public Bitmap[] Ybmpleven = new Bitmap[8];// 关卡图片

	public Bitmap[] Ybmpleven0 = new Bitmap[8];

	public Bitmap[] Ybmpleven1 = new Bitmap[8];

	public Bitmap[] Ybmpleven2 = new Bitmap[8];

	public Bitmap[] Nbmpleven = new Bitmap[8];

	/**
	 * Random order received from the fight host, held until logogamebitmap takes it.
	 */
	public int[] bugB = null;
	// 判断屏幕有多少个泡泡
	public Rectangle[] Ybug = new Rectangle[7];

	/**
	 * Ybug (above) and Ybug1 are per-difference touch areas on the left and right pictures in
	 * screen pixels, rebuilt by JDF or JJF0 to JJF2 whenever a level's data loads.
	 */
	public Rectangle[] Ybug1 = new Rectangle[7];

	public Rectangle[] J0Ybug = new Rectangle[7];

	public Rectangle[] J0Ybug1 = new Rectangle[7];

	public Rectangle[] J1Ybug = new Rectangle[7];

	public Rectangle[] J1Ybug1 = new Rectangle[7];

	public Rectangle[] J2Ybug = new Rectangle[7];

	public Rectangle[] J2Ybug1 = new Rectangle[7];

	/**
	 * Buy and back buttons of the series preview in tooltip state 1.
	 */
	public ImageButtonZC buy = new ImageButtonZC();
	public ImageButtonZC fanhui = new ImageButtonZC();

	/**
	 * Right-picture difference bounds without the screen scale.
	 */
	public RectF[] Ybugf = new RectF[7];// 区域（泡泡）
	/**
	 * Touch areas of the differences on the mirrored right picture.
	 */
	public Rectangle[] Nbug = new Rectangle[7];

	public RectF[] Nbugf = new RectF[7];// 区域（泡泡）

	/**
	 * Main menu touch areas built in loadMenu step 15.
	 */
	public Rectangle[] MenuF = new Rectangle[9];

	/**
	 * Mode button touch areas built in loadMenu step 15.
	 */
	public Rectangle[] moshiF = new Rectangle[5];

	public RectF[] moshiFF = new RectF[5];

	/**
	 * In-game button areas built in loadIngame step 15.
	 */
	public Rectangle[] zcF = new Rectangle[3];

	public RectF[] zcFF = new RectF[3];// 区域

	/**
	 * Pause menu areas built in init.
	 */
	public Rectangle[] ztF = new Rectangle[6];

	public RectF[] ztFF = new RectF[6];// 区域

	/**
	 * Shop buy-button areas built in loadMenu step 10.
	 */
	public Rectangle[] SHF = new Rectangle[3];

	public RectF[] SHFF = new RectF[3];// 区域

	/**
	 * Press offsets of the dialog's cancel and confirm buttons; 0 when not pressed.
	 */
	public int key_gmtuichu = 0;// 商城退出按钮 为0时是未点中或离开

	public int key_gmgoumai = 0;  // 商城购买按钮 为0时是未点中或离开

	/**
	 * Purchase strings for send.sendMsg: [0] from send, [1] a fixed code, [2] the confirmation
	 * text and [3] the success text.
	 */
	public String[] gms = new String[4];

	/**
	 * Flag passed to sendMsg with the strings; loadgoumai clears it only for the unlock purchase.
	 */
	public boolean gmrf = false;

	/**
	 * State of the update tooltip, drawn and advanced by drawupdatatooltip.
	 */
	public int updatastate = 0;
	/**
	 * More tooltip states: 8 not activated, 0 ask to check the server, 1 preview with buy button,
	 * 2 no network.
	 */
	public final int nonactivated = 8;
	public final int nettooltip = 0;
	public final int buytooltip = 1;
	public final int nonetworking = 2;// 判断无网络

	/**
	 * Index of the shop thumbnail last chosen, used for its preview and purchase.
	 */
	int seriesnumber = 0;// 过几关 播放地图

	/**
	 * Shop page, vertical, 480 logical pixels each.
	 */
	int mallpage = 0; // 商城页数
	/**
	 * Number of extra shop pages beyond the first, from urlXML.
	 */
	int mallpageshu = 0;// 滚动关卡上下坐标
	/**
	 * Number of server entries and thumbnails.
	 */
	int breviaryshu = 0;

	/**
	 * True once the server list was fetched in this run; the shop then shows thumbnails and a
	 * second check reports no update.
	 */
	boolean updatashop = false;

	/**
	 * True only while a press is pending and s_keyPress falls inside rec; screens clear
	 * s_isKeyDown after acting so one press is handled once.
	 */
	boolean checkKeyDown(Rectangle rec) {
		return (s_isKeyDown ? rec.check(s_keyPress) : false);
	}

	/**
	 * Same test for a pending release; the common pattern !checkKeyDown(r) && checkKeyUp(r) acts
	 * only on a release not also flagged as a fresh press.
	 */
	boolean checkKeyUp(Rectangle rec) {
		return (s_isKeyUp ? rec.check(s_keyPress) : false);
	}

	// 判断当前划动范围是否相符
	boolean checkScroll(Rectangle rec) {
		// Tests the end point of the last swipe rather than the start.
		return (s_isKeyScroll ? rec.check(s_keyScroll_e2) : false);
	}

	/**
	 * Called by run() with the locked canvas each frame, not by the view system. Loading states
	 * call their loader and then draw the bar, so each frame advances loading by one step.
	 */
	@Override
	protected void onDraw(Canvas c) {

		super.onDraw(c);
		s_paint.setTextSize(20f);

		switch (s_GameState) {
		case GAME_LOGO:
			updateLogo(c);
			break;
		case GAME_PLAY:
			paintPlay(c);
			break;
		case GAME_WEL:
			paintWel(c);
			break;
		case GAME_MENU:
			updateMainMenu(c);
			break;
		case GAME_INGAME:
			updateInGame(c);
			break;
		case GAME_SET:
			paintSet(c);
			break;
		case GAME_HELP:
			paintHelp(c);
			break;
		case GAME_ABOUT:
			paintAbout(c);
			break;
		case GAME_SCORE:
			paintScore(c);
			break;
		case GAME_MOSHI:// 模式
			paintmoshi(c);
			break;
		case GAME_XILIE:// 系列赛
			paintxilie(c);
			break;
		case GAME_LEVENT:// 关卡界面的动画
			paintLEVENT(c);
			break;
		case GAME_PINTU:// 拼图的效果
			PINTU(c);
			break;
		case GAME_SHANGCHENG:
			drawSH(c);
			break;
		case GAME_CREATEROOM:// 创建房间游戏
			paintCreateRoom(c);
			break;
		case GAME_LOAD_MAINMENU:
			// Each loader advances s_loadstep itself; the bar reads it afterwards.
			loadMenu();
			renderLoad(GAME_LOAD_MAX, c);
			break;
		case GAME_LOAD_INGAME:
			loadIngame();
			renderLoad(GAME_LOAD_MAX, c);
			break;
		case GAME_LOAD_WEL:
			loadWel();
			renderLoad(GAME_LOAD_MAX, c);
			break;

		case GAME_FIGHT_LOADING:
			// Fight data only starts loading after the intro animation has finished.
			if (isnext) {
				loadIngame();
			}
			renderLoadVS(GAME_LOAD_MAX, c);
			break;
		default:
			break;
		}
	}

    /**
     * Starts timer 0 for the logo, sets the first screen, builds hit areas from the screen size
     * and loads saved data. sharedScore(false, false) allocates jzlevent, updatabuy, CL and the
     * others, so it must run before any screen reads them.
     */
    public void init() {
        countStart(0);
        s_GameState = 0;
        s_lastState = 0;
        // Below 480 pixels high the corner keys shrink with hB; taller screens keep them at 103
        // pixels.
        if(SCREEN_HEIGHT < 480){
        	s_keyULSoft = new Rectangle(0, 0, 103*hB, 103*hB);//上翻页
            s_keyLeftSoft = new Rectangle(0, SCREEN_HEIGHT - 103*hB, 103*hB, 103*hB);
            s_keyRightSoft = new Rectangle(SCREEN_WIDTH - 103*hB, SCREEN_HEIGHT - 103*hB, 103*hB, 103*hB);
        }else{
        	s_keyULSoft = new Rectangle(0, 0, 103, 103);//上翻页
            s_keyLeftSoft = new Rectangle(0, SCREEN_HEIGHT - 103, 103, 103);
            s_keyRightSoft = new Rectangle(SCREEN_WIDTH - 103, SCREEN_HEIGHT - 103, 103, 103);
        }
        // Purchase and jigsaw buttons are defined on the logical grid and scaled here.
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
        // Pause menu areas: ztF for touches, ztFF as float rectangles of the same places.
        for (int i = 0; i < 6; i++) {
            ztF[i] = new Rectangle(zt[i][0] * wB, zt[i][1] * hB, zt[i][2] * wB, zt[i][3] * hB);
            ztFF[i] = new RectF(zt[i][0] * wB, zt[i][1] * hB, (zt[i][0] + zt[i][2]) * wB, (zt[i][1] + zt[i][3]) * hB);
        }

        // The loading bar and label are needed before the first loader runs, so they are loaded
        // here rather than in loadMenu.
        for (int i = 0; i < bmploading.length; i++) {
            bmploading[i] = getImageFromAssetFile("loading/" + i + ".png", false);
        }
        bmpwenzi[11] = getImageFromAssetFile("wenzi/11.png", false);
        sharedScore(false, false);
    }

    /**
     * Draws the first logo for 3000 ms of timer 0, the second until 4000 ms, then frees both and
     * loads the art of the sound choice screen. Timer 0 reaches 3000 ms after 60 counted frames,
     * since getTime multiplies by 50.
     */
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
        // After 4000 ms (80 frames) the logos are dropped and the sound-choice art loaded before
        // switching.
        if (getTime(0, 4000)) {//启动画面停顿时间
            bmplogo = null;
            bmplogo1 = null;
            System.gc();
            bmpmenu[0] = getImageFromAssetFile("menu/0.png", false);
            bmpmenu[1] = getImageFromAssetFile("menu/1.png", false);
            bmpsound[0] = getImageFromAssetFile("menu/sound0.png", false);
            bmpsound[1] = getImageFromAssetFile("menu/sound1.png", false);
            setGameState(GAME_PLAY);
        }
    }


    /**
     * Sound choice: the bottom-left key starts with music and effects on, the bottom-right with
     * both off; either frees the welcome art and loads the main menu.
     */
    public void paintPlay(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        s_paint.setColor(Color.WHITE);//画笔颜色

        canvas.save();
        canvas.scale(wB, hB);
        canvas.drawBitmap(bmpmenu[1], (800 - bmpmenu[1].getWidth()) / 2, 240 - bmpmenu[1].getHeight() / 2, null);
        canvas.drawBitmap(bmpmenu[0], 400 - bmpmenu[0].getWidth() / 2, 240 - bmpmenu[0].getHeight() / 2, null);
        canvas.restore();

        // Buttons are scaled to 103 * hB squares to match the soft-key areas built in init; the
        // right one sits flush with the screen edge.
        canvas.drawBitmap(zoomBitmap(bmpsound[0], 103*hB, 103*hB, 0), 0*wB, (480 - bmpsound[0].getHeight())*hB, null);
        canvas.drawBitmap(zoomBitmap(bmpsound[1], 103*hB, 103*hB, 0), 800*wB - (int)(103*hB+0.5), (480 - bmpsound[0].getHeight())*hB, null);

        // Acts on release only, so a press cannot trigger both corners.
        if (!checkKeyDown(s_keyLeftSoft) && checkKeyUp(s_keyLeftSoft)) {
            //单机的，开音乐

            GameSound.s_sound = true;
            Yyue = true;
            Yxiao = true;
            GameSound.playSound(ct, diansound, Yxiao, 0);
            bmpmenu[0] = null;
            bmpsound[0] = null;
            bmpsound[1] = null;
            setGameState(GAME_LOAD_MAINMENU);
            s_isKeyDown = false;
            s_isKeyUp = false;
        }
        if (!checkKeyDown(s_keyRightSoft) && checkKeyUp(s_keyRightSoft)) {
            //单机的关音乐
            bmpmenu[0] = null;
            bmpsound[0] = null;
            bmpsound[1] = null;
            setGameState(GAME_LOAD_MAINMENU);
            GameSound.s_sound = true;
            Yyue = false;
            Yxiao = false;
            s_isKeyDown = false;
            s_isKeyUp = false;
        }

    }

    /**
     * Same rounding as dip2px: coordinate times density plus 0.5, truncated.
     */
    public int densityCoord(final float Coord, final Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (Coord * density + 0.5f);
    }

    /**
     * Inverse of dip2px: 15 pixels at density 1.5 gives (int)(10 + 0.5) = 10 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Welcome screen: any full release on the screen loads the main menu.
     */
    public void paintWel(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        TOOL.restore(canvas);
        canvas.save();
        canvas.scale(wB, hB);
        canvas.drawBitmap(bmpmenu[0], 400 - bmpmenu[0].getWidth() / 2, 240 - bmpmenu[0].getHeight() / 2, null);
        canvas.restore();
        if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {

            setGameState(GAME_LOAD_MAINMENU);

            s_isKeyDown = false;
            s_isKeyUp = false;
        }

    }

    /**
     * Draws the main menu, then unless the update tooltip is open handles the two toggles, the
     * shop button and the six items. A chosen item plays the press sprite over itself on screens
     * at least 480 pixels high and acts when the sprite ends; shorter screens act at once.
     */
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
            // Items are spaced by the width of bmpmenu[2] minus 35, with items 1 and 3 moved 10
            // pixels left and right.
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
        	// Short screens rescale the toggle images by hB; taller ones draw them at natural
        	// size.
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
        	// The shop button moves by key_sh while pressed.
        	c.drawBitmap(zoomBitmap(bmpmenu[16], bmpmenu[16].getWidth()*hB, bmpmenu[16].getHeight()*hB, 0), (menuf[8][0] + key_sh)*wB, (menuf[8][1] + key_sh)*hB, null);
        }else{//不缩放
        	c.drawBitmap(bmpmenu[16], (menuf[8][0] + key_sh)*wB, (menuf[8][1] + key_sh)*hB, null);
        }
        // An open tooltip takes all input; the menu below is only drawn.
        if (isUpdata) {
            // 加载更新界面和和商城界面
            drawupdatatooltip(c);
        } else {
            if (checkKeyDown(MenuF[7])) {
                // 音效
                if (Yxiao) {
                    // Sound toggle acts on press and then clears both flags, so the release is not
                    // seen again.
                    Yxiao = false;
                } else {
                    Yxiao = true;
                }
                // Plays with the new setting, so turning sound off is silent.
                GameSound.playSound(ct, diansound, Yxiao, 0);
                s_isKeyDown = false;
                s_isKeyUp = false;
            } else if (checkKeyUp(MenuF[7])) {
                s_isKeyDown = false;
                s_isKeyUp = false;
            }

            // Music toggle also reloads the effect sounds and restarts the menu track with the new
            // setting.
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
                // The press only offsets the button; the release decides.
                key_sh = key_xy;
            } else if (checkKeyUp(MenuF[8])) {
                key_sh = 0;
                System.out.println("商城");
                // First shop visit on an unlocked game opens the check-for-update prompt (state 0)
                // instead of the shop.
                if (!updatashop && isJiHuo) {
                    // 第一次进入商城,判断是否更新 && 是否校验过
                    isUpdata = true;
                    // 加载更新提示框
                    loadupdatatooltip();
                    updatastate = 0;
                } else {
                    setGameState(GAME_SHANGCHENG);
                }
                GameSound.playSound(ct, diansound, Yxiao, 0);
                s_isKeyDown = false;
                s_isKeyUp = false;
            }

            // The first item released this frame wins; setting i to the length ends the loop.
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
            // Redraws the whole menu with the press sprite in place of the chosen item.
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
                // On short screens the sprite is skipped and the action runs on the frame of the
                // release.
                if (qiubao.nextFrame2() || SCREEN_HEIGHT < 480) {
                    // Rewinds the sprite so the next choice plays from its first frame.
                    qiubao.sequenceIndex=0;
                    switch (menuk) {
                        case 0:
                            setGameState(GAME_ABOUT);
                            break;
                        case 1:
                            // Jigsaw: stops menu music, reloads effects, starts the jigsaw track
                            // and restarts the picker loader from step 0.
                            GameSound.stopMedia();
                            diansound = GameSound.sound_Load(ct, diansound, R.raw.dian);
                            timesound = GameSound.sound_Load(ct, timesound, R.raw.time);
                            duisound = GameSound.sound_Load(ct, duisound, R.raw.dui);
                            cuosound = GameSound.sound_Load(ct, cuosound, R.raw.cuo);
                            GameSound.playMedia(ZCActivity.activity, R.raw.pt, Yyue, true);
                            s_loadstep = 0;
                            gamestate = 0;
                            setGameState(GAME_PINTU);
                            break;
                        case 2:
                            setGameState(GAME_MOSHI);
                            break;
                        case 3:
                        {
                            // Opens the fixed web page below in a browser activity through the
                            // context.
                            Uri uri = Uri.parse("http://wapgame.189.cn");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            ct.startActivity(it);
                            break;
                        }
                        case 4:
                            setGameState(GAME_HELP);
                            break;
                        case 5://退出
                            // Exit is requested through the handler, not called from this drawing
                            // thread.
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
            // A release anywhere clears the shop offset and the flags.
            if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
                key_sh = 0;
                s_isKeyDown = false;
                s_isKeyUp = false;
            }
            TOOL.restore(c);
        }
    }

    /**
     * Draws the checking image, then downloads and unpacks the server archive into DATABASE_PATH
     * within this frame. On success it reads the server list and thumbnails; on failure it leaves
     * usd.fail set for drawupdatatooltip to read.
     */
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
	
	/**
	 * Help screen; the back key returns to the screen recorded in s_lastState.
	 */
	void paintHelp(Canvas g) {
		g.drawColor(0xffffffff);
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpwenzi[0], 400 - bmpwenzi[0].getWidth() / 2, 240 - bmpwenzi[0].getHeight() / 2, null);
		g.drawBitmap(bmpwenzi[1], 400, 70, null);
		g.drawBitmap(bmpwenzi[10], 150, 150, null);
		g.restore();
		if (SCREEN_HEIGHT < 480) {
			g.drawBitmap(zoomBitmap(bmpcomemenu, bmpcomemenu.getWidth() * hB, bmpcomemenu.getHeight() * hB, 0), (key_comemenu + 5) * wB, (480 - bmpcomemenu.getHeight() - 10 + key_comemenu) * hB, null);
		} else {
			g.drawBitmap(bmpcomemenu, (key_comemenu + 5) * wB, SCREEN_HEIGHT - bmpcomemenu.getHeight() - 10 + key_comemenu, null);
		}
		// Press offsets the back button; the release plays a click and leaves.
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
			return;
		}
	}

	/**
	 * About screen, same back handling as help.
	 */
	void paintAbout(Canvas g) {
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpwenzi[0], 400 - bmpwenzi[0].getWidth() / 2, 240 - bmpwenzi[0].getHeight() / 2, null);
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
	 * Mode screen: five buttons, with 1, 3 and 4 locked until isJiHuo. Locked buttons only click.
	 * Each button moves by key_xy while held and acts on release.
	 */
	public void paintmoshi(Canvas g) {
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpmenu[1], 400 - bmpmenu[1].getWidth() / 2, 240 - bmpmenu[1].getHeight() / 2, null);
		g.drawBitmap(bmpwenzi[6], 400 - bmpwenzi[6].getWidth() / 2, 100, null);
		for (int i = 0; i < 5; i++) {

			g.drawBitmap(bmpmenu[i + 9], moshif[i][0] + moshif[i][2],
					moshif[i][1] + moshif[i][2], null);
			// Buttons 1, 3 and 4 get the lock overlay at their lower right corner.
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
		// Classic mode: level 0, first series, then the series screen with the carousel reset.
		if (checkKeyDown(moshiF[0])) {
			moshif[0][2] = key_xy;
			s_isKeyDown = false;
			s_isKeyUp = false;
		} else if (checkKeyUp(moshiF[0])) {
			moshif[0][2] = 0;
			levent = 0;
			// YorN 1 is classic; buttons 1 and 2 set 2 (mistake limit) and 0 (mirror).
			YorN = 1;
			XL=0;
			xljs=0;
			setGameState(GAME_XILIE);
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
				setGameState(GAME_XILIE);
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
			setGameState(GAME_XILIE);
			s_isKeyDown = false;
			s_isKeyUp = false;
		}
		// Arcade mode skips the series and level screens: a series is drawn by Random(0, XLshu)
		// and loading starts at level 0.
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
				setGameState(GAME_LOAD_INGAME);				
				GameSound.stopMedia();
			}
			s_isKeyDown = false;
			s_isKeyUp = false;
		}
		// Fight mode asks the activity through MESSAGE_ADDGAME; the game screen is chosen later
		// from its reply.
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
				mActivityHandler.sendEmptyMessage(MESSAGE_ADDGAME);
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
			setGameState(GAME_MENU);
			s_isKeyUp = false;
			s_isKeyDown = false;
		}
		// Releases elsewhere reset every button offset.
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
		// Without the background the menu art was freed; iscreatroom makes the menu loader come
		// back here.
		if (bmpmenu[1] == null) {
			{
				iscreatroom=true;
				setGameState(GAME_LOAD_MAINMENU);
			}
		} else {
			// Slides xljs 40 per frame toward the chosen series. Example: a 300-pixel-wide picture
			// and XL 2 give a target of 2 * 1100 = 2200, reached after 55 frames from 0.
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
			// An open tooltip is drawn alone and the rest of the screen waits.
			if (isUpdata) {
				drawupdatatooltip(g);
				return;

			}
			g.save();
			g.scale(wB, hB);
			g.drawBitmap(bmpmenu[1], 400 - bmpmenu[1].getWidth() / 2, 240 - bmpmenu[1].getHeight() / 2, null);
			// Series i sits (width + 800) * i to the right, minus the scroll; missing pictures use
			// the placeholders, and in mode 4 a missing name reloads the menu art.
			for (int i = 0; i < bmpXL.length; i++) {
				if (bmpXLM[i] == null&&YorN==4) {
					iscreatroom=true;
					setGameState(GAME_LOAD_MAINMENU);
					return;
				}
				if(bmpXLM[i]!=null){
					g.drawBitmap(bmpXLM[i], 400 - bmpXLM[i].getWidth()/2+ (bmpXL[i].getWidth()+800)*i -xljs, 70, null);
				}else {
					g.drawBitmap(weizhi0, 400 - weizhi0.getWidth()/2+ (bmpXL[0].getWidth()+800)*i-xljs, 70, null);
				}
				if(bmpXL[i]!=null){
					g.drawBitmap(bmpXL[i], 400 - bmpXL[i].getWidth()/2+ (bmpXL[i].getWidth()+800)*i -xljs, 120, null);
				}else {
					g.drawBitmap(weizhi1, 400 - bmpXL[0].getWidth()/2+ (bmpXL[0].getWidth()+800)*i - xljs, 120, null);
				}			
				// Page dots centred on 400: dot i at 400 - (XLshu * (d + 10) / 2 - (d + 10) * i).
				// With a 20-pixel dot and 5 series they start at 250 and step 30.
				g.drawBitmap(bmpmenu[15], 400 -(XLshu*(bmpmenu[15].getWidth()+10)/2-(bmpmenu[15].getWidth()+10)*i), 400, null);
			}
		 	// The active dot is drawn at the current series' position over the row.
		 	g.drawBitmap(bmpmenu[14], 400 -(XLshu*(bmpmenu[15].getWidth()+10)/2-XL*(bmpmenu[15].getWidth()+10)), 400, null);
			
			g.restore();
			if (SCREEN_HEIGHT < 480) {
				g.drawBitmap(zoomBitmap(bmpcomemenu, bmpcomemenu.getWidth() * hB, bmpcomemenu.getHeight() * hB, 0), key_comemenu + 2, key_comemenu + 2, null);
			} else {
				g.drawBitmap(bmpcomemenu, key_comemenu + 2, key_comemenu + 2, null);
			}
			// A swipe longer than 20 pixels moves one series; right goes back, left forward,
			// clamped to 0 and XLshu - 1.
			if (s_isKeyScroll && !FX) {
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
			// Taps are ignored while a slide runs.
			if (!FX) {
				if (checkKeyDown(XLR)) {
					xlD = true;
				} else if (checkKeyUp(XLR)) {
					// A release whose press did not start in the middle area is dropped.
					if (!xlD) {
						return;
					}					
					quyu=0;
					yeshu=1;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					
					// Fight mode hands the choice to the activity; other modes open the level
					// screen at page 0.
					if (YorN==4) {
						Log.d("BluetoothChatService", "xl:"+XL);
						mActivityHandler.sendEmptyMessage(MESSAGE_PREPARE);
					}else {
						ye = 0;
						setGameState(GAME_LEVENT);
					}
					s_isKeyDown = false;
					s_isKeyUp = false;
					xlD = false;
											
				}
				// Back key: fight mode reports the connection as lost instead of returning to the
				// mode screen.
				if (checkKeyDown(s_keyULSoft)) {
					key_comemenu = key_xy;
					s_isKeyDown = false;
				} else if (checkKeyUp(s_keyULSoft)) {
					key_comemenu = 0;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					
					if (YorN!=4) {
						setGameState(GAME_MOSHI);
					}else {
						mActivityHandler.sendEmptyMessage(MESSAGE_CONNECTIONLOST);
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
		// Rebuilds both series arrays and returns the picture of the current series. Built-in
		// series 0 to 4 come from menu assets; bought series i come from folder updatabuy[i-5][0]
		// on storage.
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
			 return bmpXL[XL];
		}
	/**
	 * 关卡位置加载
	 */
	public void loadlevent() {
		// Twenty icon areas in rows of five: x = (800 - 625 + 25) / 2 + column * 125 = 100, 225,
		// 350, 475, 600 and y = 200 + row * 85, scaled to the screen.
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
		// Draws the gallery of series pictures and names; a swipe asks the activity to prepare the
		// fight.
		canvas.save();
		canvas.scale(wB, hB);
		canvas.drawBitmap(bmpmenu[1], 400 - bmpmenu[1].getWidth() / 2, 240 - bmpmenu[1].getHeight() / 2, null);
		canvas.restore();
		mGallery.setGalleryBitmap(bmpXL);
		mGallery.setNameBitmap(bmpXLM);
		Bitmap[] prompt={bmpmenu[14], bmpmenu[15]};
		mGallery.setPromptBitmap(prompt);
		mGallery.drawSelf(canvas);
		
		if (s_isKeyScroll && !FX) {
			mActivityHandler.sendEmptyMessage(MESSAGE_PREPARE);
		}
	}
	public void galleryTouchEvent(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		if (mGallery != null) {
			// The arguments are not used; the gallery gets the stored scroll events and distances.
			mGallery.galleryTouchEvent(s_keyScroll_e1, s_keyScroll_e2, mDistanceX, mDistanceY);
		}
		
	}

	/**
	 * Level picker for the current mode and series: ten icons numbered 1 to 10, with a lock over
	 * those above jzlevent[YorN][XL]. An unlocked icon released loads that level.
	 */
	public void paintLEVENT(Canvas g) {
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpmenu[1], 0, 0, null);
		for (int i = 0; i < 10; i++) {
			if (i<10) {
				g.drawBitmap(bmpmenu[22],(800 - (zcxw + 5) * 5 + 25) / 2 + i % 5* (zcxw + 5)+ key_levent[i],200 + i/ 5 * (zcxh + 5 ) + key_levent[i],null);
				// Icon 10 is drawn as two digits, (i + 1) / 10 = 1 and (i + 1) % 10 = 0.
				if(i>8){
					daojushu(g, (int) ((800 - (zcxw + 5) * 5 + 25) / 2 + i % 5* (zcxw + 5)+2+8)+ key_levent[i],(int) (200 + i/ 5 * (zcxh + 5) + 17) + key_levent[i], (i+1)/10);
					daojushu(g, (int) ((800 - (zcxw + 5) * 5 + 25) / 2 + i % 5* (zcxw + 5)+2+28)+ key_levent[i],(int) (200 + i/ 5 * (zcxh + 5) + 17) + key_levent[i], (i+1)%10);
				}else{
					daojushu(g, (int) ((800 - (zcxw + 5) * 5 + 25) / 2 + i % 5* (zcxw + 5)+21)+ key_levent[i],(int) (200 + i/ 5 * (zcxh + 5) + 17) + key_levent[i], i+1);
				}							
			}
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
					// On the last page only icons up to jzlevent % 20 respond; earlier pages
					// respond fully. Example: jzlevent 3 makes icons 0 to 3 selectable.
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
		if (zhong && dianzhong) {
			// This check always holds for quyu under 20; the level is quyu and paging is reset
			// before loading.
			if (ye * 20 + quyu < ((ye + 1)*20)) {
				levent = quyu;
				System.out.println("关卡选择  leven=" + levent);
				yeshu = 0;
				ye = 0;
				yejs = 0;
				GameSound.playSound(ct, diansound, Yxiao, 0);
				setGameState(GAME_LOAD_INGAME);
				GameSound.stopMedia();
			}
			dianzhong = false;
			s_isKeyDown = false;
			s_isKeyUp = false;
			zhong = false;
		}
		// Back key clears paging and the level and returns to the series screen with the carousel
		// reset.
		if (checkKeyDown(s_keyULSoft)) {
			key_comemenu = key_xy;
			s_isKeyDown = false;
		} else if (checkKeyUp(s_keyULSoft)) {
			key_comemenu = 0;
			yeshu = 0;
			ye = 0;
			levent = 0;
			yejs = 0;
			GameSound.playSound(ct, diansound, Yxiao, 0);	
			setGameState(GAME_XILIE);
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
    
	/**
	 * Only the back key is handled here; it returns to s_lastState.
	 */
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
		// Digits are 26x28 cells in one strip: clip to one cell and shift the strip left by index
		// * 26, so index 3 draws the strip at x - 78.
		TOOL.setClip(c, x, y, 26, 28);
		c.drawBitmap(bit_word, x - index * 26, y, s_paint);
		TOOL.restore(c);
	}

	/** 设置游戏中的状态 */
	 public void setInGameState(int state){
		  // Every change of the game sub-state goes through here, including calls from the message
		  // callbacks.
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
		// Draws the mode in YorN unless paused, then for single-player modes handles the three
		// bottom buttons. The buttons work only outside the end states 4, 5 and 6 and when no
		// purchase dialog is open.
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

				// Only one button acts per frame, chosen on press.
				if (zckey) {

					switch (zct) {

					case 0:
						if(bmpwenzi[0]==null){
							bmpwenzi[0]=getImageFromAssetFile("wenzi/0.png",false);
						}
						zanting = true;
						break;
					case 1:

						// Clock: only while playing in modes 0 and 1. If already active, SZjishu
						// drops by 100 so the stop lasts longer; from 40 it becomes -60 and the
						// stop runs about 160 more frames.
						if (s_inGameState == 1&&YorN!=2&&YorN!=3) {
							if(shizhong>0){
								shizhong--;
								if (YNsz) {
									SZjishu = SZjishu - 100;
								}
								YNsz = true;
								sharedScore(true,true);
							}else{
								// With no clocks left the clock purchase dialog opens.
								isGM=true;
								loadgoumai(3);//购买时钟
							}				
						}
						break;
			
					case 2:
						if (s_inGameState == 1&&YorN!=2&&YorN!=3) {
							// Magnifier: marks the first unmarked difference as found, starts the
							// tick animation and saves the counts.
							if(fangdajing>0){
								fangdajing--;
								for (int i = 0; i < levent / 10 + 3; i++) {
									if (Ylevendata[bug[i]][3] == 0) {
										Ylevendata[bug[i]][2] = 1;
										YESshu++;
										s_inGameState = 2;
										// Ends the loop after one difference is revealed.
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
					// Clears the button and the input after any action.
					zckey = false;
					s_isKeyDown = false;
					s_isKeyUp = false;
					zct = 0;
				}
			

		}
		}

	}
	
	

	

	/**
	 * Pause menu: a press records the button and offsets it; the action runs when the release
	 * lands on the same button, then all offsets reset.
	 */
	public void drawgamemenu(Canvas g){	
		
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpwenzi[0], 400
				- bmpwenzi[0].getWidth() / 2, 0, null);
		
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
				// All three branches set the same offset.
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
					// Music toggle reloads the effects and restarts the track of the current
					// screen, the jigsaw track or the one for YorN.
					if (Yyue) {				
						Yyue = false;
						GameSound.stopMedia();
				} else {
					Yyue = true;
				}
					diansound = GameSound.sound_Load(ct, diansound,
							R.raw.dian);
					timesound = GameSound.sound_Load(ct, timesound,
							R.raw.time);
					duisound = GameSound.sound_Load(ct, duisound,
							R.raw.dui);
					cuosound = GameSound.sound_Load(ct, cuosound,
							R.raw.cuo);
					
					if(s_GameState==GAME_PINTU){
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
				// Back to menu resets the level and time so the next game starts fresh.
				case 3:
					Log.i("按键", "返回主菜单");
				    zanting = false;				 
					levent = 0;
					timett = 900;
					setGameState(GAME_LOAD_MAINMENU);
					break;
				case 4:
					// Exit goes through the handler, like the menu exit.
					isexit = true;
					myhandler.sendEmptyMessage(0);
					break;
				case 5:
					// The pause background is dropped before the shop opens; the shop reloads it
					// when closed.
					bmpwenzi[0]=null;
					setGameState(GAME_SHANGCHENG);
					GameSound.playSound(ct, diansound,Yxiao,0);
					break;
				}
				// Offsets of all six buttons reset after any action.
				for (int i = 0; i < 6; i++) {
					zt[i][4] = 0;
				}
				zct = 0;
				zckey = false;
				s_isKeyDown = false;
				s_isKeyUp = false;
			}
		} else {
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
		// Classic mode: both pictures drawn, then the sub-state decides. State 1 counts time and
		// takes taps, 2 plays the tick, 3 the cross, 4 lost, 5 won, 6 all cleared.
		gamejingdian(g);

		if (isGM) { // 是否马上进入购买
			drawgoumai(g);
		} else {
			
				switch (s_inGameState) {
				case 1:
					// Time is up when the bar's remaining width timett / 3 is no wider than the
					// marker; with a 30-pixel marker that happens at timett 92, since 92 / 3 is
					// 30.
					if (timett / 3 <= bmpgames[9].getWidth()) {
						timett = 0;
						s_isKeyDown = false;
						s_isKeyUp = false;
						s_inGameState = 4;
						GameSound.playSound(ct, oversound,Yxiao,0);
					} else {
						// While the clock is active, SZjishu counts up instead of the time, and
						// after 100 frames the clock ends.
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

					// Checks each difference on both pictures; a press in the picture area that
					// matches none is a miss, tested only on the last index so every difference is
					// checked first.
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
							// A difference already marked takes the tap without counting again.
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
							// A miss costs 50 frames of time and shows the cross where the tap
							// was.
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
				// Tick animation on both pictures; YESxiaoguo commits the find on frame 5 and
				// picks the next state.
				case 2:
					g.save();
					g.scale(0.93f, 1.17f);
					YEStime++;						
					for (int i = 0; i < levent / 10 + 3; i++) {
						if (Ylevendata[bug[i]][2] == 1
								&& Ylevendata[bug[i]][3] == 0) {
							g.translate(x*wB, y*hB);
							YESxiaoguo1(bmpyes, g, (Ybmpleven[7].getWidth() + x+Ylevendata[bug[i]][0])*wB, (float)Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]].getHeight()*hB, i);
							YESxiaoguo(bmpyes, g, (float)Ylevendata[bug[i]][0]*wB, (float)Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]]
									.getHeight()*hB, i);
							g.translate(-x*wB, -y*hB);
						}
					}
					g.restore();
					break;
				case 3:
					NOtime++;
					// The cross shows for NOtime 0 to 7 and play resumes at 16.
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
					// Taps count only after the result animation has ended.
					if (sp_over.nextFrame2()) {
						if (!checkKeyDown(quanping)) {
							if (checkKeyUp(quanping)) {						
								levent = 0;
								timett = 900;
								setGameState(GAME_LOAD_MAINMENU);					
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
								// A locked game opens the unlock purchase; otherwise the next
								// level is unlocked and loaded.
								if(!isJiHuo){
									isGM=true;
									loadgoumai(6);
									s_isKeyDown = false;
									s_isKeyUp = false;
								}else{
								levent++;
								jzlevent[YorN][XL]=levent;
								setGameState(GAME_LOAD_INGAME);
								s_isKeyDown = false;
								s_isKeyUp = false;
								}
							}
						}
					}
					break;
				// All levels cleared: a tap returns to the menu, which the loader turns into the
				// series screen.
				case 6:
				
					sp_tongguan.paint(g, (int) SCREEN_W_HALF,(int) SCREEN_H_HALF);
					if (sp_tongguan.nextFrame2()) {
						if (!checkKeyDown(quanping)) {
							if (checkKeyUp(quanping)) {
								levent = 0;
								setGameState(GAME_LOAD_MAINMENU);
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
		// Mirror mode: same flow as classic, but the right picture is the mirrored copy and its
		// touch areas come from Nbug.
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
							// The find is stored in the left-picture table even when tapped on the
							// right, since both share one row per difference.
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
							// The right tick uses the mirrored x, placed after the left picture
							// and the gap x.
							YESxiaoguo1(bmpyes, g, (Nbmpleven[7].getWidth() + x+Nlevendata[bug[i]][0])*wB, (float)Ylevendata[bug[i]][1]*hB, Ybmpleven[bug[i]].getWidth()*wB, Ybmpleven[bug[i]].getHeight()*hB, i);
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
								setGameState(GAME_LOAD_MAINMENU);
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
									s_isKeyDown = false;
									s_isKeyUp = false;
								}else{
								levent++;
								jzlevent[YorN][XL]=levent;
								setGameState(GAME_LOAD_INGAME);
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
								setGameState(GAME_LOAD_MAINMENU);
								s_isKeyDown = false;
								s_isKeyUp = false;
							}
						}
					}
					break;
				}
			
	
}
	}


  
    public void drawXgame(Canvas g) {
       // Mistake-limited mode: no clock, a miss costs 200 frames and the third miss ends the game.
       gamejingdian(g);
    	if( isGM) {
            drawgoumai(g);
    	}
    		else {switch (s_inGameState) {
            case 1:


                // Same end test as classic, but time always counts down.
                if(timett/3<=bmpgames[9].getWidth())
                    timett=0;
                else
                    timett--;
            	for(int i=0;i<levent/10+3;i++) {

                      if(!zhong) {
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
                    if(Ylevendata[bug[quyu]][3]==0){
            		Ylevendata[bug[quyu]][2]=1;
            		GameSound.playSound(ct, duisound, Yxiao, 0);
            		YESshu++;
                    s_inGameState=2;
                     }
            		dianzhong = false;
                    s_isKeyDown=false;
                    s_isKeyUp=false;
            		zhong=false;
            	}else{
                    timett-=200;
            		System.out.println("释放点错");
            			NX = s_keyPress.getX();
            			NY = s_keyPress.getY();
                        // Misses are counted here and checked when the cross finishes.
                        cuowushu++;
                        s_inGameState=3;
                        s_isKeyDown=false;
                        s_isKeyUp=false;
            			zhong=false;
            	}


                }
            	break;
            case 2://对钩消失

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
                if(NOtime/4<2)
            	g.drawBitmap(bmpgames[3], NX-bmpgames[3].getWidth()/2,NY- bmpgames[3].getHeight()/2,null);
            //错误少于三次则回到1，否则失败
                if(NOtime >= 16){
                    // Under three misses play resumes; at three the game is lost.
                    if(cuowushu < 3) {
                    	NOtime=0;
                        s_inGameState=1;
                    }
                    else{
                    	NOtime=0;
                        s_inGameState=4;
                        GameSound.playSound(ct, oversound, Yxiao, 0);
                        s_isKeyDown=false;
                        s_isKeyUp=false;
                    }
                }
            	break;
            case 4://失败方框
            	sp_over.paint(g, (int)SCREEN_W_HALF, (int)SCREEN_H_HALF);
            	        if(sp_over.nextFrame2())
                        {
                            if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
                                levent=0;
                                timett=900;
                                setGameState(GAME_LOAD_MAINMENU);
                                s_isKeyDown = false;
                                s_isKeyUp = false;
                            }
                        }
            	break;
            // A locked game is not checked here; the next level always loads.
            case 5://成功方框
            	sp_win.paint(g, (int)SCREEN_W_HALF, (int)SCREEN_H_HALF);
            	        if(sp_win.nextFrame2())
                        if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
                        levent++;
                        jzlevent[YorN][XL]=levent;
                        setGameState(GAME_LOAD_INGAME);
                        s_isKeyDown = false;
                        s_isKeyUp = false;
                        }
            	break;
            case 6://通关方框
            	sp_tongguan.paint(g, (int)SCREEN_W_HALF, (int)SCREEN_H_HALF);
            	        if(sp_tongguan.nextFrame2())
                        if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
                        levent=0;
                        setGameState(GAME_LOAD_MAINMENU);
                        s_isKeyDown = false;
                        s_isKeyUp = false;
                        }
            	break;
            default:
            	break;
        }
    		}
    }

    public void drawFightgame(Canvas g) {

        // Fight mode over five differences. A find is sent to the peer with the time taken, and
        // marks come back through differentPointA and differentPointB. States 7 to 12 cover
        // disconnect, forced stop, next-picture choice, waiting and the final score.
        gameFight(g);
        switch (s_inGameState) {
            case 1:
                // Both players get the same five differences; their order comes from the host.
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
                        // Only a difference neither player has marked is reported.
                        if(Bplayer[bug[quyu]][3]==0&&Aplayer[bug[quyu]][3]==0){
                        	Log.d("BluetoothChatService", "quyu:"+quyu);
                            // Time from the shared start, plus the offset stored in
                            // StaticGlobalInfo, in the units DateUtil returns.
                            int findTime = DateUtil.getCurrentTime();
                            int passingTime = findTime - StaticGlobalInfo.getStartTime()+StaticGlobalInfo.getMistiming();
                            // 76 matches no case, so input waits until the reply switches the
                            // state to 2.
                            setInGameState(76);
                            // 把找到的不同和用时发给对方
                            Message msg = mActivityHandler.obtainMessage(MESSAGE_DIFFERENTPOINT);
                            // The message carries the difference index and the time taken under
                            // the keys different and findTime.
                            Bundle b = new Bundle();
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
                            // A miss has no time cost here; it only counts and shows the cross.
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
                // Starting at frame 5 makes YESxiaoguo commit the mark on this frame.
                YEStime=5;
                
                //标记A与B新找到的不同
                
              if(Adif_index!=null)
                {
                        // Marks the difference the callback reported for each player, then clears
                        // the index so it is applied once.
                        Aplayer[bug[Adif_index]][2]=1;
                        Adif_index=null;
                }
                
                if(Bdif_index!=null)
                {
                        Bplayer[bug[Bdif_index]][2]=1;
                        Bdif_index=null;
                }
                
                
                for(int i=0;i<5;i++){
                    
                // Each player's new marks are drawn with that player's tick frames.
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
                
                 // The cross lasts 40 frames here instead of 16.
                 if(NOtime >= 40){
                 
                NOtime=0;
                setInGameState(1);
                 }
                
                break;
            // Lost round: after the animation a tap sends the host to the next-picture choice (9)
            // and the client to waiting (10).
            case 4://失败方框
                Log.d("BluetoothChatService","-----drawfightover-----");
                fail_spx.paint(g, (int)SCREEN_W_HALF, (int)SCREEN_H_HALF);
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
                // Before the animation ends, taps are thrown away so they cannot carry over.
                if(success_spx.nextFrame2()){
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
            // Final result: host shows state 11, client 12.
            case 6:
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
                
            // Disconnected: any release leaves through MESSAGE_CONNECTIONLOST.
            case 7://断开状态
            	g.drawBitmap(prompt, SCREEN_W_HALF - prompt.getWidth()/2, SCREEN_H_HALF - prompt.getHeight()/2, null);
                g.drawBitmap(disconbmp, SCREEN_W_HALF-disconbmp.getWidth()/2, SCREEN_H_HALF-disconbmp.getHeight()/2, null);
                // A full-screen area built on each frame of this state.
                Rectangle rect = new Rectangle(0,0,SCREEN_WIDTH,SCREEN_HEIGHT);
                if(!checkKeyDown(rect)&&checkKeyUp(rect)){
                    levent=0;
                    mActivityHandler.sendEmptyMessage(MESSAGE_CONNECTIONLOST);
                }
                break;
            // Forced-stop prompt: yes leaves the game, no resumes play.
            case 8://是/否提示框
            	g.drawBitmap(prompt, SCREEN_W_HALF - prompt.getWidth()/2, SCREEN_H_HALF - prompt.getHeight()/2, null);
                g.drawBitmap(coerce, SCREEN_W_HALF-coerce.getWidth()/2, SCREEN_H_HALF-coerce.getHeight()/2, null);
                float yesX = (180)*wB;
                float yesY = (310)*hB;
                float noX = (490)*wB;
                float noY = (310)*hB;
                g.drawBitmap(yes, yesX, yesY, null);
                g.drawBitmap(no, noX, noY, null);
                Rectangle rectYes = new Rectangle(yesX, yesY, yes.getWidth()+yesX, yes.getHeight()+yesY);
                if(!checkKeyDown(rectYes)&&checkKeyUp(rectYes)){
                    levent=0;
                    mActivityHandler.sendEmptyMessage(MESSAGE_CONNECTIONLOST);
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
            // Host decides whether to play another picture: yes asks for the next level and resets
            // loading, no sends the result and shows the final score.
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
                	mActivityHandler.sendEmptyMessage(MESSAGE_NEXTLEVENGAME);
                	s_loadstep=0;
                    setInGameState(1);
                    s_isKeyDown = false;
                    s_isKeyUp = false;
                }
                Rectangle rectNo9 = new Rectangle(noX9, noY9, no.getWidth()+noX9, no.getHeight()+noY9);
                if(!checkKeyDown(rectNo9)&&checkKeyUp(rectNo9)){
                	mActivityHandler.sendEmptyMessage(MESSAGE_INFOSUCCESS);
                	s_isKeyDown = false;
                    s_isKeyUp = false;
                    setInGameState(6);
                }
                break;
            // Waits for the host's choice; no input is handled here.
            case 10://等待对方
            	g.drawBitmap(prompt, SCREEN_W_HALF - prompt.getWidth()/2, SCREEN_H_HALF - prompt.getHeight()/2, null);
                g.drawBitmap(waitBmp, SCREEN_W_HALF-waitBmp.getWidth()/2, SCREEN_H_HALF-waitBmp.getHeight()/2, null);
                break;
            // Host result: the score images are drawn once the animation ends, then a tap clears
            // the round counts and leaves.
            case 11://主机的比分结算
            	InfoSuccess_Spx.paint(g, (int)SCREEN_W_HALF, (int)SCREEN_H_HALF);
                if(InfoSuccess_Spx.nextFrame2())
                {
                     g.drawBitmap(playerOne, (220)*wB, SCREEN_H_HALF - playerOne.getHeight()-35, null);
                    g.drawBitmap(pictureSuccess, (380)*wB, SCREEN_H_HALF - pictureSuccess.getHeight()-35, null);
                     g.drawBitmap(playerTwo, (220)*wB, SCREEN_H_HALF - playerOne.getHeight()+85-35, null);
                    g.drawBitmap(pictureSuccess, (380)*wB, SCREEN_H_HALF - pictureSuccess.getHeight()+85-35, null);

                    Log.d("BluetoothChatService","winCountA:"+winCountA+"winCountB:"+winCountB);
                    if(SCREEN_HEIGHT >= 480)
                    {
                        // Round counts are drawn right-aligned in a field of 20 digit cells, so
                        // leading cells are blank.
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
                       mActivityHandler.sendEmptyMessage(MESSAGE_CONNECTIONLOST);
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
            
                // Client result, same as the host's with its own animation.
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
                           mActivityHandler.sendEmptyMessage(MESSAGE_CONNECTIONLOST);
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

    /**
     * Status bar: clock icon, shrinking time bar and marker, one slot per difference with found
     * ones filled, item buttons with counts, and the level number. Mode 2 has no time or items and
     * shows mistake slots instead.
     */
    public void drawzhuangtai(Canvas g)
    {

        g.save();
        g.scale(wB, hB);
        if (YorN != 2) {
            // Above 200 frames the clock is steady; below it blinks.
            if (timett > 200) {
                g.drawBitmap(bmpgame[3], 20, 8, null);
            } else {


                // Every 60 frames under 200 (180, 120, 60) one tick sound is queued.
                if (timett % 60 == 0) {
                    timeS = true;

                }
                // timett % 2 alternates images 2 and 3 each frame.
                if (timett >= 0)
                    g.drawBitmap(bmpgame[timett % 2 + 2], 20, 8, null);
                if (timeS) {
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
                // The bar is clipped one pixel shorter for every 3 frames used; at timett 600 it
                // is 100 pixels short.
                TOOL.setClip(g, bmpgame[2].getWidth() + 30 + 10,
                        (bmpgames[4].getHeight() - bmpgames[7].getHeight()) / 2,
                        bmpgames[7].getWidth()
                                - (900 - timett) / 3,
                        bmpgames[7].getHeight());
                g.drawBitmap(bmpgames[7],
                        bmpgame[2].getWidth() + 30 + 10,
                        (bmpgames[4].getHeight() - bmpgames[7]
                                .getHeight()) / 2, null);

                // Series 0 and 3 also move a marker with the bar end.
                if (XL == 0 || XL == 3) {

                    if ((900 - timett) / 3 <= bmpgames[9].getWidth() / 2) {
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
                    g.drawBitmap(bmpgames[9],
                            bmpgame[2].getWidth() + 30 + 10,
                            (bmpgames[4].getHeight() - bmpgames[7]
                                    .getHeight()) / 2 + 2, null);
                }
                TOOL.restore(g);

            }
        }
        g.restore();

        if (YorN != 3) {
            // Slots are right-aligned: the first at SCREEN_WIDTH - n * (w + 5) * wB, then stepping
            // w + 5.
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

            // Found differences are drawn over the first YESshu slots.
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
            // Modes other than 2 show the clock and magnifier with their counts, or a plus sign
            // when none are left.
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
                    // Mode 2 shows three mistake slots and fills one per miss.
                    g.drawBitmap(
                            zoomBitmap(bmpgames[11], bmpgames[11].getWidth()
                                            * wB,
                                    bmpgames[11].getHeight()
                                            * hB, 0), 5f
                                    + (bmpgames[11].getWidth() + 5)
                                    * i*wB, 1, null

                    );
                }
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
        // Level number levent + 1 in two digit cells after the label.
        t_drawNum(
                g,
                zoomBitmap(bmpgame[10],
                        bmpgame[10].getWidth(),
                        bmpgame[10].getHeight(), 0), (int) (255f*wB)
                        + bmpgame[9].getWidth(), 480
                        * hB - bmpgame[10].getHeight(),
                levent + 1, 2);




        g.drawBitmap(zoomBitmap(bmpgame[4],45*hB,45*hB, 0), 455*wB
                , 0, null);
    }

    /**
     * Draws the fight background, both progress bars and the picture pair with five differences on
     * the left, marking each player's finds in their own colours on both pictures.
     */
    public void gameFight(Canvas g) {
        g.save();
        g.scale(zoomW, zoomH);
        g.drawBitmap(bmpgames[0], 0, 0, null);

        g.restore();
      // Progress bars sit 55 pixels from each side near the bottom.
      drawFightState(g,55*zoomW,SCREEN_HEIGHT- 32 * zoomH,zoomW,zoomH);


        g.save();//放大系数x  y
        g.scale(0.93f * wB, 1.17f * hB);

        g.drawBitmap(Ybmpleven[7], x, y, null);

        for (int i = 0; i < 5; i++) {

            g.drawBitmap(Ybmpleven[bug[i]], x + (Ylevendata[bug[i]][0]),
                    y + (Ylevendata[bug[i]][1]), null);
        }

        g.drawBitmap(Ybmpleven[7], x + Ybmpleven[7].getWidth() + x, y, null);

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
        // Host progress is drawn in red from the left and client progress in blue from the right,
        // using Ashu and Bshu.
        Paint ppaint = new Paint();
        ppaint.setColor(Color.RED);
        ppaint.setAntiAlias(true);
        float cw ;
        float s =  160*ZW;
        float v = s;
        float Hh =  5 * ZW;
        float jj = 12*ZH;

        RectF rectF = new RectF(0, 0,  s , Hh);
        for (int i = 0; i <= Ashu; i++) {

            if (i > 1) {
                for (int fillW = 0; fillW < v; fillW++) {
                    cw = bmpgames[2].getWidth() -2*ZW;
                    float  redOffset =  ( i - 2)*(cw-4 *ZW+s-6*ZW);
                    canvas.drawRect(cw + x +  redOffset,
                            y+jj, cw + x + fillW+redOffset,
                            y+Hh+jj, ppaint);
                }

            }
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
                for (int fillW = 0; fillW < v; fillW++) {
                    cu = bmpgames[2].getWidth() -2*ZW;
                    float  blueOffset =  ( i - 2)*(cu-4 *ZW+s);
                    canvas.drawRect(SCREEN_WIDTH -  x - cu -blueOffset,
                            y+jj, SCREEN_WIDTH -  x - cu
                                    - fillW -blueOffset,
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
     * Draws the background, status bar and the two pictures: patches go on the left one only, so
     * the right one is the bare picture, and marked differences get a tick on both.
     */
    public void gamejingdian(Canvas g) {
        g.save();
        g.scale(wB, hB);
        g.drawBitmap(bmpgames[0], 0, 0, null);


        g.restore();
        drawzhuangtai(g);

        g.save();//放大系数x  y
        // The pair is stretched 0.93 by 1.17; the second picture starts at x + width + x, leaving
        // a gap of x, so with x 10 the pictures start at 10 and 20 plus the width.
        g.scale(0.93f*wB, 1.17f* hB);
        g.drawBitmap(Ybmpleven[7], x, y, null);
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
     * Mirror version: the right picture is the mirrored whole picture and marks use the mirrored
     * positions from Nlevendata.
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
            if ((Ylevendata[bug[i]][3] == 1)) {
                g.drawBitmap(zoomBitmap(bmpyes[3], Ybmpleven[bug[i]].getWidth(), Ybmpleven[bug[i]].getHeight(), 0), x + (Ylevendata[bug[i]][0]),
                        y + (Ylevendata[bug[i]][1]), null);
                    g.drawBitmap(zoomBitmap(bmpyes[3], Ybmpleven[bug[i]].getWidth(), Ybmpleven[bug[i]].getHeight(), 0), x + (Nlevendata[bug[i]][0]) + Nbmpleven[7].getWidth() + x,
                            y + (Nlevendata[bug[i]][1]), null);

            }
        }
        g.restore();
    }
	/**
	 * Arcade view: the current level's buffer is drawn shifted by JJx and the next level 800
	 * pixels to the right, so sliding JJx from 0 to -800 brings the next picture in.
	 */
	public void gamejieji(Canvas g) {
		
		g.save();
		g.scale(wB, hB);
		g.drawBitmap(bmpgames[0], 0, 0, null);
		g.restore();
		
		
        /////////////////////////////////
		drawzhuangtai(g);
		// The view is shifted by JJx before drawing the level pictures; this save pairs with the
		// final restore, which undoes the shift.
		g.save();
		g.translate(JJx*wB, 0);
		// The current buffer is levent % 3; levent 4 draws buffer 1 with buffer 2 next to it.
		switch (levent%3) {
		case 0:
			g.save();
			g.scale(0.93f*wB, 1.17f*hB);
			g.drawBitmap(Ybmpleven0[7],  x,  y, null);
			// Arcade levels show one difference each.
			for (int i=0;i<1;i++) {
				g.drawBitmap(Ybmpleven0[bug[i]],  x+Ylevendata0[bug[i]][0],  y+Ylevendata0[bug[i]][1], null);
			}
			g.drawBitmap(Ybmpleven0[7], x+ Ybmpleven0[7].getWidth()+x, y, null);
			for (int i=0;i<1;i++) {
				if (Ylevendata0[bug[i]][3]==1) {
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven0[bug[i]].getWidth(),Ybmpleven0[bug[i]].getHeight(),0),  x+Ylevendata0[bug[i]][0],  y+Ylevendata0[bug[i]][1], null);
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven0[bug[i]].getWidth(),Ybmpleven0[bug[i]].getHeight(),0),  x+Ylevendata0[bug[i]][0]+Ybmpleven0[7].getWidth()+x,  y+Ylevendata0[bug[i]][1], null);
						   
				}
			}
			
			g.restore();
			
			g.translate(800*wB, 0);
			g.save();
			g.scale(0.93f*wB, 1.17f*hB);
			g.drawBitmap(Ybmpleven1[7],  x,  y, null);
			for (int i=0;i<1;i++) {
				g.drawBitmap(Ybmpleven1[bug[i]],  x+Ylevendata1[bug[i]][0],  y+Ylevendata1[bug[i]][1], null);
			}
			g.drawBitmap(Ybmpleven1[7], x+ Ybmpleven1[7].getWidth()+x, y, null);
			for (int i=0;i<1;i++) {
				if (Ylevendata1[bug[i]][3]==1) {
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven1[bug[i]].getWidth(),Ybmpleven1[bug[i]].getHeight(),0),  x+Ylevendata1[bug[i]][0],  y+Ylevendata1[bug[i]][1], null);
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven1[bug[i]].getWidth(),Ybmpleven1[bug[i]].getHeight(),0),  x+Ylevendata1[bug[i]][0]+Ybmpleven1[7].getWidth()+x,  y+Ylevendata1[bug[i]][1], null);
						   
				}
			}
			
			g.restore();
			
			g.translate(-800*wB, 0);
			break;
		case 1:
			g.save();
			g.scale(0.93f*wB, 1.17f*hB);
			g.drawBitmap(Ybmpleven1[7],  x,  y, null);
			for (int i=0;i<1;i++) {
				g.drawBitmap(Ybmpleven1[bug[i]],  x+Ylevendata1[bug[i]][0],  y+Ylevendata1[bug[i]][1], null);
			}
			g.drawBitmap(Ybmpleven1[7], x+ Ybmpleven1[7].getWidth()+x, y, null);
			for (int i=0;i<1;i++) {
				if (Ylevendata1[bug[i]][3]==1) {
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven1[bug[i]].getWidth(),Ybmpleven1[bug[i]].getHeight(),0),  x+Ylevendata1[bug[i]][0],  y+Ylevendata1[bug[i]][1], null);
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven1[bug[i]].getWidth(),Ybmpleven1[bug[i]].getHeight(),0),  x+Ylevendata1[bug[i]][0]+Ybmpleven1[7].getWidth()+x,  y+Ylevendata1[bug[i]][1], null);
						   
				}
			}
			
			g.restore();
			
			g.translate(800*wB, 0);
			g.save();
			g.scale(0.93f*wB, 1.17f*hB);
			g.drawBitmap(Ybmpleven2[7],  x,  y, null);
			for (int i=0;i<1;i++) {
				g.drawBitmap(Ybmpleven2[bug[i]],  x+Ylevendata2[bug[i]][0],  y+Ylevendata2[bug[i]][1], null);
			}
			g.drawBitmap(Ybmpleven2[7], x+ Ybmpleven2[7].getWidth()+x, y, null);
			for (int i=0;i<1;i++) {
				if (Ylevendata2[bug[i]][3]==1) {
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven2[bug[i]].getWidth(),Ybmpleven2[bug[i]].getHeight(),0),  x+Ylevendata2[bug[i]][0],  y+Ylevendata2[bug[i]][1], null);
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven2[bug[i]].getWidth(),Ybmpleven2[bug[i]].getHeight(),0),  x+Ylevendata2[bug[i]][0]+Ybmpleven2[7].getWidth()+x,  y+Ylevendata2[bug[i]][1], null);
						   
				}
			}
			
			g.restore();
			g.translate(-800*wB, 0);
			break;
		case 2:
			g.save();
			g.scale(0.93f*wB, 1.17f*hB);
			g.drawBitmap(Ybmpleven2[7],  x,  y, null);
			for (int i=0;i<1;i++) {
				g.drawBitmap(Ybmpleven2[bug[i]],  x+Ylevendata2[bug[i]][0],  y+Ylevendata2[bug[i]][1], null);
			}
			g.drawBitmap(Ybmpleven2[7], x+ Ybmpleven2[7].getWidth()+x, y, null);
			for (int i=0;i<1;i++) {
				if (Ylevendata2[bug[i]][3]==1) {
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven2[bug[i]].getWidth(),Ybmpleven2[bug[i]].getHeight(),0),  x+Ylevendata2[bug[i]][0],  y+Ylevendata2[bug[i]][1], null);
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven2[bug[i]].getWidth(),Ybmpleven2[bug[i]].getHeight(),0),  x+Ylevendata2[bug[i]][0]+Ybmpleven2[7].getWidth()+x,  y+Ylevendata2[bug[i]][1], null);
						   
				}
			}
			
			g.restore();
			
			g.translate(800*wB, 0);
			g.save();
			g.scale(0.93f*wB, 1.17f*hB);
			g.drawBitmap(Ybmpleven0[7],  x,  y, null);
			for (int i=0;i<1;i++) {
				g.drawBitmap(Ybmpleven0[bug[i]],  x+Ylevendata0[bug[i]][0],  y+Ylevendata0[bug[i]][1], null);
			}
			g.drawBitmap(Ybmpleven0[7], x+ Ybmpleven0[7].getWidth()+x, y, null);
			for (int i=0;i<1;i++) {
				if (Ylevendata0[bug[i]][3]==1) {
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven0[bug[i]].getWidth(),Ybmpleven0[bug[i]].getHeight(),0),  x+Ylevendata0[bug[i]][0],  y+Ylevendata0[bug[i]][1], null);
					g.drawBitmap(zoomBitmap(bmpyes[3],Ybmpleven0[bug[i]].getWidth(),Ybmpleven0[bug[i]].getHeight(),0),  x+Ylevendata0[bug[i]][0]+Ybmpleven0[7].getWidth()+x,  y+Ylevendata0[bug[i]][1], null);
						   
				}
			}
			
			g.restore();
			
			g.translate(-800*wB, 0);
			break;
			

		default:
			break;
		}
		g.translate(JJx*wB, 0);
		g.restore();
		
	}
//道具张数
	public void daojushu(Canvas g,int x,int y,int shu){
		// Draws a number of one to three digits from the digit images. On the level screen the
		// canvas is already scaled, so digits are drawn at natural size; elsewhere they are scaled
		// by wB and hB.
		if (s_GameState==GAME_LEVENT) {
			if (shu < 10) {
				g.drawBitmap(zoomBitmap(bmpdaojusz[shu],bmpdaojusz[shu].getWidth(),bmpdaojusz[shu].getHeight(), 0),
						x, y, null);
			} else if (shu < 100) {
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu / 10)],bmpdaojusz[(shu / 10)].getWidth(),bmpdaojusz[(shu / 10)].getHeight(), 0),
						x, y, null);
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu % 10)],bmpdaojusz[(shu % 10)].getWidth(),bmpdaojusz[(shu % 10)].getHeight(), 0),
						x + bmpdaojusz[(shu % 10)].getWidth()+5, y, null);
			} else if (shu < 1000) {
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu / 100)],bmpdaojusz[(shu / 100)].getWidth(),bmpdaojusz[(shu / 100)].getHeight(), 0),
						x, y, null);
				// Each next digit starts after the digits before it, each one's width plus 5 pixels.
				g.drawBitmap(zoomBitmap(bmpdaojusz[((shu % 100) / 10)],bmpdaojusz[((shu % 100) / 10)].getWidth(),bmpdaojusz[((shu % 100) / 10)].getHeight(), 0),
						x + bmpdaojusz[(shu / 100)].getWidth()+5, y, null);
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu % 10)], bmpdaojusz[(shu % 10)].getWidth(),bmpdaojusz[(shu % 10)].getHeight(), 0),
						x + bmpdaojusz[(shu / 100)].getWidth()+5 + bmpdaojusz[((shu % 100) / 10)].getWidth()+5, y, null);
			}

		}
		else {
			if (shu < 10) {
				g.drawBitmap(zoomBitmap(bmpdaojusz[shu],bmpdaojusz[shu].getWidth()*wB,
						bmpdaojusz[shu].getHeight()*hB, 0), x, y, null);
			} else if (shu < 100) {
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu / 10)],bmpdaojusz[(shu / 10)].getWidth()*wB,
						bmpdaojusz[(shu / 10)].getHeight()*hB, 0), x, y, null);
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu % 10)],bmpdaojusz[(shu % 10)].getWidth()*wB,
						bmpdaojusz[(shu % 10)].getHeight()*hB, 0), x
						+ bmpdaojusz[(shu % 10)].getWidth()* wB + 5, y, null);
			} else if (shu < 1000) {
				g.drawBitmap(zoomBitmap(bmpdaojusz[(shu / 100)],bmpdaojusz[(shu / 100)].getWidth()*wB,
						bmpdaojusz[(shu / 100)].getHeight()*hB, 0), x, y, null);
				g.drawBitmap(zoomBitmap(bmpdaojusz[((shu % 100) / 10)],bmpdaojusz[((shu % 100) / 10)].getWidth()*wB,
						bmpdaojusz[((shu % 100) / 10)].getHeight()*hB, 0), x
						+ bmpdaojusz[(shu / 100)].getWidth()*wB + 5, y, null);
				g.drawBitmap(
						zoomBitmap(bmpdaojusz[(shu % 10)],bmpdaojusz[(shu % 10)].getWidth()*wB,
								bmpdaojusz[(shu % 10)].getHeight()*hB, 0),
						x + bmpdaojusz[(shu / 100)].getWidth()*wB + 5
								+ bmpdaojusz[((shu % 100) / 10)].getWidth()*wB + 5, y, null);
			}
			
		}
	}	

	/**
	 * Tick animation on the left picture: frames 1 to 4 draw bmpyes[0..3], and frame 5 marks
	 * difference bug[t] as done in all tables and chooses the next sub-state from the mode.
	 */
	public void YESxiaoguo(Bitmap[] bmpyes,Canvas g,float x,float y,float w,float h,int t){
		switch (YEStime) {
		case 1: g.drawBitmap(zoomBitmap(bmpyes[0], w, h, 0), x, y, null);
			  break;
		case 2:g.drawBitmap(zoomBitmap(bmpyes[1], w,h, 0), x,y, null);
			break;
		case 3:
			g.drawBitmap(zoomBitmap(bmpyes[2], w,h, 0), x,y, null);
			break;
		case 4:
			g.drawBitmap( zoomBitmap(bmpyes[3], w,h,0),x,y, null);
			break;
		case 5:
			g.drawBitmap(zoomBitmap(bmpyes[3], w, h, 0), x, y, null);
			YEStime=0;		
			//打完后不在显示
			Ylevendata[bug[t]][2]=0;
			// Pending becomes marked, so the difference is drawn with a steady tick and cannot be
			// found again.
			Ylevendata[bug[t]][3]=1;
			// The same difference is committed for each fight player who had it pending.
			if(Aplayer[bug[t]][2]==1&&Aplayer[bug[t]][3]==0){
				Log.d("BluetoothChatService", "-----Aplayer[bug[t]][2]-----");
				Aplayer[bug[t]][2]=0;
				Aplayer[bug[t]][3]=1;
				
			}
			if(Bplayer[bug[t]][2]==1&&Bplayer[bug[t]][3]==0){
				Log.d("BluetoothChatService", "-----Bplayer[bug[t]][2]-----");
				Bplayer[bug[t]][2]=0;
				Bplayer[bug[t]][3]=1;
			}
			//时间等级模式
			if(YorN==3){
				// Arcade: one find clears the level; after level 9 the run ends.
				if(levent>=9){
					s_inGameState = 6;
				}else{
				s_inGameState = 5;}
				
				s_isKeyDown = false;
	        	s_isKeyUp = false;		
			}
			else {
			//双人模式	
		        if (YorN==4&&Ashu >= 3) { 
		        	// Fight: this side's third find wins the round; after level 9 the match ends
		        	// with the final score.
		        	if(levent>=9){
					if (StaticGlobalInfo.isHost()) {

						winCountA++;
					} else {
						winCountB++;
					}
					Log.d("BluetoothChatService", "winCountB:" + winCountB + " winCountA:"
							+ winCountA);
					setInGameState(6);
					Log.d("BluetoothChatService","setInGameState="+s_inGameState);
					mActivityHandler.sendEmptyMessage(MESSAGE_FAIL);
					s_isKeyDown = false;
		        	s_isKeyUp = false;		
				} else {
					if (StaticGlobalInfo.isHost()) {
						winCountA++;
					} else {
						winCountB++;
					}
					Log.d("BluetoothChatService", "----setInGameState:WIN-----");
					mActivityHandler.sendEmptyMessage(MESSAGE_FAIL);
					s_isKeyDown = false;
		        	s_isKeyUp = false;	
		        	setInGameState(5);
				}
			}  else {
					// All levent/10 + 3 differences found clears the level.
					if (YESshu>= levent / 10 +3) {
						//普通平台模式
						if(YorN==1&&CL[XL][levent]==0){
						// First clear of this level in classic mode adds it to the jigsaw list.
						PTc[pts][0] = XL;
						PTc[pts][1] = levent;
						Log.i("pts", pts + "");
						Log.i("XL", XL + "");
						Log.i("LEVEN", levent + "");

						pts++;
							CL[XL][levent] = 1;
						
						}
						// Levels under 9 go to the won state with fresh time; level 9 ends the
						// series.
						if (levent < 9) {
							timett = 900;
							s_inGameState = 5;
							GameSound.playSound(ct, winsound, Yxiao, 0);
						} else {
							levent = 9;
							timett = 900;
							s_inGameState = 6;
						}
						s_isKeyDown = false;
			        	s_isKeyUp = false;	
						
					} 
					else {
						// Otherwise play resumes.
						s_inGameState = 1;
						s_isKeyDown = false;
			        	s_isKeyUp = false;
					}
				}
			}
			
		   break;
		default:
			break;
		}
		
	}
	/**
	 * Right-picture copy of the tick animation; it only draws, and the commit is left to
	 * YESxiaoguo.
	 */
	public void YESxiaoguo1(Bitmap[] bmpyes,Canvas g,float x,float y,float w,float h,int t){
		switch (YEStime) {
		case 1: g.drawBitmap(zoomBitmap(bmpyes[0], w, h, 0), x, y, null);
			  break;
		case 2:g.drawBitmap(zoomBitmap(bmpyes[1], w,h, 0), x,y, null);
			break;
		case 3:
			g.drawBitmap(zoomBitmap(bmpyes[2], w,h, 0), x,y, null);
			break;
		case 4:
			g.drawBitmap( zoomBitmap(bmpyes[3], w,h,0),x,y, null);
			break;
		case 5:
			
			g.drawBitmap(zoomBitmap(bmpyes[3], w, h, 0), x, y, null);
		
			break;
		default:
			break;
		}
		
	}
	
	//绘制教程运行帮助界面
	public void drawTeach(Canvas c){
		s_paint.setColor(Color.WHITE);
		int teach_index = this.teach_index;
	}

	/**
	 * Shop: vertical pages with the package, clock and magnifier buttons on the first, server
	 * thumbnails after the list is fetched and a more-series button. A tooltip or purchase dialog
	 * takes input when open.
	 */
	public void drawSH(Canvas g) {
		// Slides shjs 40 per frame toward mallpage * 480; page 2 is 960, 24 frames from page 0.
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
		
		// Background tiles below the first page, five per extra page.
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
			// Thumbnails sit in rows of three with 20-pixel gaps and 103-pixel rows, followed by
			// the more button.
			for (int i = 0; i < breviaryshu; i++) 
			{
				breviarubutton[i].drawImage(g, breviary[i], 
						209+(i%3+1)*20+breviary[i].getWidth()*(i%3), 139+(i/3+1)*103+18-shjs, wB, hB);
						
			}
			updatabutton.drawImage(g, bmpSC[5], 
					209+(breviaryshu%3+1)*20+breviary[0].getWidth()*(breviaryshu%3), 139+(breviaryshu/3+1)*103+13-shjs, wB, hB);
 
		}else {
			updatabutton.drawImage(g, bmpSC[5], 229, 253-shjs, wB, hB);
		}
		g.restore();

		

		if (SCREEN_HEIGHT < 480) {
			g.drawBitmap(zoomBitmap(bmpcomemenu, bmpcomemenu.getWidth() * hB,
					bmpcomemenu.getHeight() * hB, 0), key_comemenu + 2,
					key_comemenu + 2, null);
		} else {
			g.drawBitmap(bmpcomemenu, key_comemenu + 2, key_comemenu + 2, null);
		}
		
		
		if (isUpdata) {
			drawupdatatooltip(g);
		}else if(isGM)
		{
			drawgoumai(g);
		}else {
			

		//滑动翻页模块
		if (s_isKeyScroll&&!FX) {
			// A swipe of more than 20 pixels down goes back a page and up goes forward, up to
			// mallpageshu.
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
		// Buttons respond only when no slide is running.
		if (!FX) {
			if (checkKeyDown(updatabutton.button())) {
				Log.i("tag", "点中更多系列");
				s_isKeyDown=false;
			}
			// More series: state 0 asks to check the server when the game is unlocked, state 8
			// reports it locked.
			if (checkKeyUp(updatabutton.button())) {
				GameSound.playSound(ct, diansound, Yxiao, 0);
				isUpdata=true;
				loadupdatatooltip();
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
				// The series folder is the server sign plus 5; if no bought row has it, its
				// preview opens, else the "already bought" box.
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
				// Buy buttons respond only on the first page.
				if (mallpage==0&&checkKeyDown(SHF[i])) {
					zckey=true;
					zct=i;
					GameSound.playSound(ct, diansound, Yxiao, 0);
				}
			}
		}

		if (zckey) {
			// Purchases open on press: 0 the package, 1 clocks, 2 magnifiers.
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
			// Closing returns to the screen the shop was opened from and reloads the pause
			// background freed on entry.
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
		// Loads any missing dialog frames, then sets GM and the strings passed to send.sendMsg for
		// this kind. Kinds outside 2 to 7 leave the strings as they were.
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
					// Only the unlock purchase passes false as the flag.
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
	
	public void unloadGM() {
		if (bmpwenzi[0] == null) {// 贴图销毁再读
			bmpwenzi[0] = getImageFromAssetFile("wenzi/0.png",false);
		}
	
	}

	//购买模块次级菜单
	public void drawgoumai(Canvas g) {
		// Draws the purchase dialog for GM. Confirm passes the four strings and the flag to
		// send.sendMsg; cancel closes the dialog.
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
			// Cancelling a series purchase keeps the preview open; other kinds reload the pause
			// background.
			if (GM==7) {//更多购买模块的退出不销毁购买模块
				s_isKeyUp = false;
				s_isKeyDown = false;
				return;
			}else {//购买模块退出
			unloadGM();

			// Cancelling the unlock leaves the next level locked, so the game returns to the menu.
			if (GM==6) {
				levent=0;
				timett=900;
				setGameState(GAME_LOAD_MAINMENU);;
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
        // Loads the dialog frames and, once, all tooltip images; bmpnettooltip being set stands
        // for the whole group.
        for (int i = 0; i < bmpGM.length; i++) {
            if (bmpGM[i] == null) {
                bmpGM[i] = getImageFromAssetFile("goumai/g" + i + ".png", false);
            }
        }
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
	//布局及关闭图片绘制
	public void drawupdatatooltip(Canvas g){
		//-----------------------屏幕适配开始-----------------------
		g.save();
		// Draws the tooltip for updatastate and runs its network steps. States 3 and 6 show no
		// buttons while working; 4, 5, 7 to 14 show only close; 0 and 2 show yes and no. Yes and
		// no are then handled per state unless a purchase dialog is open.
		g.scale(wB, hB);
		//-----设置框显示开始-----屏幕原本尺寸0,0,800,480
		g.drawBitmap(bmpGM[0],(800-bmpGM[0].getWidth())/2,(480-bmpGM[0].getHeight())/2,null);
		//加入缩小界面时马上出现确定和取消框的设置
		if(updatastate!=3&&updatastate!=6){
			// Result states get a single close button at the right.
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
				// Preview of a server series with its own buy and back buttons.
				g.drawBitmap(bmpbreviarybackground, 0, 0, null);
				g.drawBitmap(bmplevenbreviary,(800-bmplevenbreviary.getWidth())/2,60, null);
				buy.drawImage(g, bmpGM[1],20+key_gmgoumai, (480-bmpGM[1].getHeight())-20+key_gmgoumai, wB, hB);
				fanhui.drawImage(g, bmpGM[5],(800-bmpGM[5].getWidth()-20)+key_gmtuichu, (480-bmpGM[5].getHeight()-20)+key_gmtuichu, wB, hB);
				if(checkKeyDown(buy.button())){
					key_gmgoumai = key_xy;
					s_isKeyDown = false;
				} else if (checkKeyUp(buy.button())) {
					// 设置成立架购买
					isGM = true;
					// Buy opens the series purchase dialog over the preview.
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
					// Waits five frames so the checking image is shown before the blocking call.
					updatatime++;
				// A failed earlier call leaves this state drawing only the checking image.
				if (usd.fail) {
					g.restore();
					return;
				}
				if (updatatime > 5&&!usd.fail) {
					updatatime = 0;
					 Log.i("tag", "执行");
					// First check fetches and unpacks the server list (then 4, or 5 on failure);
					// later ones fetch the chosen series' preview image (then 1, or 5).
					if (!updatashop) {
						Log.i("tag", "第一次更新");
						Log.i("tag", "fail="+usd.fail);
						loadSH(g);
						if (usd.fail) {
							updatastate = 5;
							g.restore();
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
							g.restore();
							return;
						}
						updatastate = 1;
					}
				}
				break;
				//更新服务器数据完成
			case 4:
				g.drawBitmap(bmpupdatacomplete,(800-bmpcheckupdate.getWidth())/2,(480-bmpcheckupdate.getHeight())/2,null);
				break;
				//更新失败客户端
			case 5:
				g.drawBitmap(bmpupdatafail,(800-bmpupdatafail.getWidth())/2,(480-bmpupdatafail.getHeight())/2,null);
				break;
			//下载数据中
			case 6:
				// Downloading: after five frames the archive at downstr is fetched and unpacked.
				if(bmpdownloading!=null)
				g.drawBitmap(bmpdownloading,(800-bmpdownloading.getWidth())/2,(480-bmpdownloading.getHeight())/2,null);
				updatatime++;
				if (updatatime > 5) {
					updatatime = 0;
					// In game state 12, success moves to 7; on failure EctractToSD has moved to 9,
					// and no score is saved.
					if (s_GameState==GAME_PINTU) {
						usd.EctractToSD(downstr, DATABASE_PATH);
						if (!usd.fail) {
							updatastate = 7;
							break;
						}
						g.restore();
						return;
					}
					// In the shop the series count rises and the spare row is marked before the
					// download, and both are saved.
					if(s_GameState==GAME_SHANGCHENG){
						XLshu++;
						updatabuy[updatabuy.length-2][1] = 1;
						sharedScore(true, true);
					}
					usd.EctractToSD(downstr, DATABASE_PATH);
					if (!usd.fail) {						
						sharedScore(true, true);
						if (!usd.fail) {
							updatastate = 7;
						}
						break;
					}
					g.restore();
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
				// File missing offers a download button at the left.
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
				// Yes in state 11 downloads the missing series if online: its URL comes from row
				// XL - 5 outside the jigsaw and from the puzzle's series row inside it.
				switch (updatastate) {
				case 11:
					if (ZCActivity.activity.whetherNetworking()) {
						updatastate = 6;
						if (s_GameState!=GAME_PINTU) {
							downstr = saveurlstr[XL-5][0];
							break;
						}
						downstr = saveurlstr[PTc[ptshu][0]-5][0];
					} else {
						updatastate = 2;
					}
					break;
				// Yes in state 0: list already fetched means no update; otherwise check if online
				// or report no network.
				case 0:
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
				// Closing no network leaves the tooltip; outside the menu and shop it also returns
				// to the menu.
				case 2:
					if (s_GameState==GAME_MENU||s_GameState==GAME_SHANGCHENG) {
						isUpdata=false;
					} else {
						isUpdata=false;
						setGameState(GAME_LOAD_MAINMENU);
					}
					break;			
				// After the list update, closing from the main menu opens the shop.
				case 4://更新完成
					isUpdata=false;
					if (s_GameState==GAME_MENU) {
						setGameState(GAME_SHANGCHENG);
					} 
					GameSound.playSound(ct, diansound, Yxiao, 0);
					break;	
				case 11://文件缺失
					isUpdata=false;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					setGameState(GAME_LOAD_MAINMENU);
					break;			
				// Closing a failure clears usd.fail so the next attempt starts clean.
				case 5://更新失败
				case 9://下载失败
					if (s_GameState==GAME_MENU||s_GameState==GAME_SHANGCHENG) {
						isUpdata=false;
					} else {
						isUpdata=false;
						setGameState(GAME_LOAD_MAINMENU);
					}
					usd.fail = false;
					GameSound.playSound(ct, diansound, Yxiao, 0);
					break;	//下载完成
				// After a download: the shop just closes, the jigsaw retries loading the puzzle,
				// and other screens reload the level.
				case 7:
					if (s_GameState==GAME_SHANGCHENG) {
						isUpdata=false;
					} else if (s_GameState==GAME_PINTU) {
						gamestate = 1;
						s_loadstep = 0;
						isUpdata = false;
					}else {
						isUpdata=false;
						setGameState(GAME_LOAD_INGAME);
					}
					GameSound.playSound(ct, diansound, Yxiao, 0);
					break;
				case 0:
					isUpdata=false;
					if (s_GameState!=GAME_SHANGCHENG) {
						setGameState(GAME_SHANGCHENG);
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
				// Any cancel clears pending button state and input.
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
		// Arcade mode: one difference per picture and time dropping every five frames. A find
		// plays the tick, then state 5 slides to the next level; level 9 ends the run.
		gamejieji(g);
		switch (s_inGameState) { 
		//音符判断地点击
		case 1:
			if(timett/3 <= bmpgames[9].getWidth()){
				timett=0;
				s_isKeyDown = false;
				s_isKeyUp = false;
				s_inGameState=4;
				GameSound.playSound(ct, oversound, Yxiao, 0);
			}else{
				// At the 50 ms frame pace the 900 time units last about 225 seconds before the end
				// threshold.
				if(timeguodu<4){
					timeguodu++;
				}else{
					timett--;
					timeguodu=0;
				}
			}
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
						// The only index is 0, so a press in the picture that hit nothing is a
						// miss.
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
						// The find is stored in the buffer of the current level, levent % 3.
						case 0:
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
					// A miss costs 50 time units and counts.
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
		// Same tick animation, reading the current buffer.
		g.save();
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
				if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
					levent=0;//关数
					timett = 900;//游戏时间
					setGameState(GAME_LOAD_MAINMENU);
					s_isKeyDown = false;
					s_isKeyUp = false;
				}
			}
				break;		
		case 5:
				// Slides 80 per frame; at -800 the next level becomes current.
				if(JJx>-800){
					JJx-=80;
				}else{
				JJx=0;
				levent++;	
				s_inGameState=1;
				//动画切换设置
				if(levent <9){
				// Loads level levent + 1 into buffer (levent + 1) % 3, so the next picture is
				// ready before it slides in.
				logoJYgamebitmap();	
				}
				// Touch areas are rebuilt from the buffer that is now current.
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
		// Run finished: a tap returns to the menu, which the loader turns into the mode screen.
		case 6:
		sp_win.paint(g, (int) SCREEN_W_HALF, (int) SCREEN_H_HALF);
			if (sp_win.nextFrame2()) {
				if (!checkKeyDown(quanping) && checkKeyUp(quanping)) {
					levent=0;//关数
					setGameState(GAME_LOAD_MAINMENU);
					s_isKeyDown = false;
					s_isKeyUp = false;
				}
			}
			break;
		}
				
	}

	/**
	 * Jigsaw flow: load the picker, pick a picture, load and shuffle it, play, and animate swaps;
	 * a pending download tooltip pauses puzzle loading.
	 */
	public void PINTU(Canvas g) {// 游戏运行引擎
		s_paint.setColor(Color.WHITE);
		switch (gamestate) {
		case 0:// 选择
			loadxz();
			renderLoad(GAME_LOAD_MAX, g);
			break;
		case 1:
			if (isUpdata) {// 补充关卡处理
				renderLoad(GAME_LOAD_MAX, g);
				drawupdatatooltip(g);
			} else {
				loadgm();
				renderLoad(GAME_LOAD_MAX, g);
			}
			break;
		case 2:
			drawPTXZ(g);// 拼图选择
			break;
		case 3:
			drawPTgame(g);// 拼图游戏
			break;
		case 4:
			drawJH(g);
			break;
		default:
			break;
		}
	}

	public void loadxz() {
		// Picker loader: step 5 builds a thumbnail for each cleared picture, step 10 the cell
		// areas, step 20 shows the picker.
		switch (s_loadstep) {
		case 0:// 数据
			quyu = 0;
			break;
		case 5:
			// Frees menu art before loading thumbnails.
			unLoadMenu();
			bmpwenzi[13] = getImageFromAssetFile("wenzi/13.png", false);
			for (int i = 0; i < pts; i++) {
				if (PTcb[i] == null) {
					// Series 5 and up read from the bought folder on storage, others from assets.
					if (PTc[i][0] > 4) {
						path = DATABASE_PATH;
						path1 = "";
						pathXL = updatabuy[PTc[i][0] - 5][0];
						isfile=true;
					} else {
						path = "";
						path1 = "/1";
						pathXL = PTc[i][0];
						isfile=false;
					}

					PTcb[i] = zoomBitmap(
							getImageFromAssetFile(path + "leven" + pathXL + path1
									+ "/" + PTc[i][1] + "/bg" + PTc[i][1]
									+ ".jpg", isfile), ptw, pth, 0);
					// A picture that cannot be read gets a placeholder thumbnail.
					if (PTcb[i] == null) {
						PTcb[i] = zoomBitmap(
								getImageFromAssetFile("menu/weizhi.png", false),
								ptw, pth, 0);
					}
				}
				Log.i("PT--pts", "" + pts);
				Log.i("PT--XL", "" + PTc[i][0]);
				Log.i("PT--LEVEN", "" + PTc[i][1]);
			}
			// Pages of 20: 45 pictures make 3 pages, 40 make 2.
			if (pts % 20 != 0) {
				yeshu = pts / 20 + 1;
			} else {
				yeshu = pts / 20;
			}
			break;
		case 10:
			// Cell areas: x = 150 + column * 125, y = 20 + row * 105, scaled.
			for (int i = 0; i < 20; i++) {
				PTcbF[i] = new Rectangle((150f + i % 5 * (ptw + 5f))
						* wB, (i / 5 * (pth + 5f) + 20f) * hB,
						ptw * wB, pth * hB);
			}
			break;
		case 20:
			gamestate = 2;
			break;
		default:
			break;
		}
		// Stops at 20 so step 20's switch is not passed.
		s_loadstep++;
		if (s_loadstep > 20) {
			s_loadstep = 20;
		}
	}

	public void drawPTXZ(Canvas g) {
		// Pages are 800 wide; yejs slides 40 per frame toward ye * 800.
		if (fangxiang == 1 && FX) {
			if (yejs < ye * 800) {
				yejs += 40;
			} else {
				yejs = ye * 800;
				fangxiang = 0;
				FX = false;
			}
		}
		if (fangxiang == 2 && FX) {
			if (yejs > ye * 800) {
				yejs -= 40;
			} else {
				yejs = ye * 800;
				fangxiang = 0;
				FX = false;
			}
		}

		g.drawColor(Color.BLACK);
		g.save();
		g.scale(wB, hB);

		g.drawBitmap(bmpwenzi[13], 0, 0, null);// 背景
		// Clips to the area right of the filter buttons.
		TOOL.setClip(g, 150, 0, 650, 480);
		/** 拼图选择 */
		switch (pt_fenlei) {
		case 0:// 全部关卡
			// Page j shows entries 20j to 20j + 19.
			for (int j = 0; j < yeshu; j++) {
				for (int i = j * 20; i < (j + 1) * 20; i++) {
					if (i < pts) {
						g.drawBitmap(PTcb[i],
								150f + i % 5 * (ptw + 5f) + j * 800
										- yejs,
								20f + (i - j * 20) / 5 * (pth + 5f), null);
					}
				}
			}
			if (pts != 0) {
				for (int i = 0; i < yeshu; i++) {
					g.drawBitmap(
							bmpmenu[15],
							400
									- (yeshu
											* (bmpmenu[15].getWidth() + 10) / 2 - (bmpmenu[15]
											.getWidth() + 10) * i), 440f, null);
				}
				g.drawBitmap(
						bmpmenu[14],
						400
								- (yeshu
										* (bmpmenu[15].getWidth() + 10) / 2 - ye
										* (bmpmenu[15].getWidth() + 10)), 440f,
						null);
			}
			for (int i = 0; i < 20; i++) {
				// On the last page only cells up to (pts - 1) % 20 respond; with 23 pictures, page
				// 1 accepts cells 0 to 2.
				if (!zhong
						&& (ye < yeshu - 1 || i <= (pts - 1) % 20)) {
					if (!checkKeyDown(PTcbF[i]) && checkKeyUp(PTcbF[i])) {
						System.out.println("点中左  quyu=" + i);
						GameSound.playSound(ct, diansound, Yxiao, 0);
						dianzhong = true;
						zhong = true;
						quyu = i;
					}
				}
			}
			if (zhong && dianzhong) {
				// The chosen picture is entry ye * 20 + quyu; the puzzle loader starts next.
				if (ye * 20 + quyu < (ye + 1) * 20) {
					ptshu = ye * 20 + quyu;
					s_loadstep = 0;
					gamestate = 1;
				}
				dianzhong = false;
				s_isKeyDown = false;
				s_isKeyUp = false;
				zhong = false;
			}
			break;
		case 1:// 按关卡选择
			// Series view: groups are rebuilt every frame, with one page per series.
			pt_xl_zu = new int[XLshu][20];
			pt_xl_n = new int[XLshu][2];
			for (int j = 0; j < XLshu; j++) {
				for (int i = 0, pt_n = 0; i < pts; i++) {
					if (PTc[i][0] == j) {
						g.drawBitmap(PTcb[i],
								150f + pt_n % 5 * (ptw + 5f) + j * 800
										- yejs,
								20f + pt_n / 5 * (pth + 5f), null);
						pt_xl_zu[j][pt_n] = i;
						// Holds the last filled index, not the count, so quyu <= this value
						// selects an existing puzzle in a series that [1] marks as having one.
						pt_xl_n[j][0] = pt_n;
						pt_xl_n[j][1] = 1;
						pt_n++;
					}
				}
			}
			// Series without pictures show the empty-list text.
			for (int i = 0; i < XLshu; i++) {
				if (pt_xl_n[i][1] != 1) {
					g.drawBitmap(bmpwenzi[11],
							(650 - bmpwenzi[11].getWidth()) / 2 + 150 + i * 800
									- yejs, SCREEN_HEIGHT - 60f
									- 100f, null);
				}
			}
			for (int i = 0; i < XLshu; i++) {
				g.drawBitmap(
						bmpmenu[15],
						400
								- (XLshu * (bmpmenu[15].getWidth() + 10)
										/ 2 - (bmpmenu[15].getWidth() + 10) * i),
						440f, null);
			}
			g.drawBitmap(
					bmpmenu[14],
					400
							- (XLshu * (bmpmenu[15].getWidth() + 10) / 2 - ye
									* (bmpmenu[15].getWidth() + 10)), 440f,
					null);
			for (int i = 0; i < 20; i++) {
				if (!zhong) {
					if (checkKeyDown(leventF[i])) {
						System.out.println("关卡选择  i=" + i + "   x="
								+ s_keyPress.getX() + "    y="
								+ s_keyPress.getY());
					}
					if (ye < yeshu - 1
							|| i <= pt_xl_n[ye][0] % 20) {
						if (checkKeyUp(PTcbF[i])) {
							dianzhong = true;
							zhong = true;
							quyu = i;
							System.out.println("关卡选择  quyu=" + i);
						}
					}
				}
			}
			if (zhong && dianzhong) {
				// Accepted only when the page's series has pictures and the cell is within them.
				if (pt_xl_n[ye][1] == 1 && quyu <= pt_xl_n[ye][0]) {
					ptshu = pt_xl_zu[ye][quyu];
					s_loadstep = 0;
					gamestate = 1;
				}
				dianzhong = false;
				s_isKeyDown = false;
				s_isKeyUp = false;
				zhong = false;
			}
			break;

		default:
			break;
		}
		TOOL.restore(g);
		// With no pictures the empty-list text is drawn.
		if (pts == 0) {
			g.drawBitmap(bmpwenzi[11],
					(650 - bmpwenzi[11].getWidth()) / 2 + 150,
					320, null);
		}
		g.restore();
		// ==========================================
		// 按钮
		g.drawBitmap(zoomBitmap(bmpcomemenu, bmpcomemenu.getWidth()
				* hB, bmpcomemenu.getHeight() * hB, 0),
				((key_comemenu + 20) * wB),
				((key_comemenu + 20) * hB), null);
		// 分类
		g.drawBitmap(
				zoomBitmap(bmpmenu[pt_fenlei + 24], bmpmenu[pt_fenlei + 24]
						.getWidth() * hB, bmpmenu[pt_fenlei + 24]
						.getHeight() * hB, 0), 20f * wB,
				160f * hB, null);
		g.drawBitmap(
				zoomBitmap(bmpmenu[pt_fenlei + 26], bmpmenu[pt_fenlei + 26]
						.getWidth() * hB, bmpmenu[pt_fenlei + 26]
						.getHeight() * hB, 0), 20f * wB,
				300f * hB, null);

		// A swipe moves one page: series view up to XLshu - 1 pages, all view up to yeshu - 1.
		if (s_isKeyScroll && !FX) {
			if (s_keyScroll_e1.getX() < s_keyScroll_e2.getX()) {
				if (ye > 0) {
					ye--;
					fangxiang = 2;
					FX = true;
				} else {
					ye = 0;
				}
			}
			if (s_keyScroll_e1.getX() > s_keyScroll_e2.getX()) {
				if (pt_fenlei == 1) {
					ye++;
					if (ye < XLshu) {
						fangxiang = 1;
						FX = true;
					} else {
						ye = XLshu - 1;
					}
				}
				if (pt_fenlei == 0) {
					ye++;
					if (ye < yeshu) {
						fangxiang = 1;
						FX = true;
					} else {
						ye = yeshu - 1;
					}
				}
			}
		}
		if (checkKeyDown(s_keyULSoft)) {
			key_comemenu = key_xy;
			s_isKeyDown = false;
		} else if (checkKeyUp(s_keyULSoft)) {
			key_comemenu = 0;
			setGameState(GAME_LOAD_MAINMENU);
			GameSound.playSound(ct, diansound, Yxiao, 0);
			s_isKeyUp = false;
			s_isKeyDown = false;
		}
		// Filter buttons act on press and reset paging when the view changes.
		if (checkKeyDown(PT_ALL)) {
			if (pt_fenlei != 0) {
				pt_fenlei = 0;
				ye = 0;
				yejs = 0;
			}
			GameSound.playSound(ct, diansound, Yxiao, 0);
			s_isKeyUp = false;
			s_isKeyDown = false;
		} else if (checkKeyUp(PT_ALL)) {
			s_isKeyUp = false;
			s_isKeyDown = false;
		}
		if (checkKeyDown(PT_XL)) {
			if (pt_fenlei != 1) {
				pt_fenlei = 1;
				ye = 0;
				yejs = 0;
			}
			GameSound.playSound(ct, diansound, Yxiao, 0);
			s_isKeyUp = false;
			s_isKeyDown = false;
		} else if (checkKeyUp(PT_XL)) {
			s_isKeyUp = false;
			s_isKeyDown = false;
		}
		if (checkKeyUp(quanping)) {
			key_comemenu = 0;
			s_isKeyUp = false;
			s_isKeyDown = false;
		}
		// ==========================================
	}

	// =======================================================================
	// =======================================================================
	// =======================================================================
	/** 拼图 */

	public static void PTsuijishu(int s, int m, int shu) {
		// Fills pbt with shu distinct values from s to m. Each pick takes a random index of the
		// pool, shifts later entries left over it and shrinks the pool by one; with 0, 47, 48
		// every slot gets a different piece.
		int n = m - s + 1;
		int[] sz = new int[n];
		int[] bsz = new int[n];
		for (int i = 0; i < n; i++) {
			sz[i] = i + s;
			bsz[i] = i + s;
		}
		for (int i = 0; i < shu; i++, n--) {
			int x = Random(s, n - 1);
			pbt[i] = sz[x];
			for (int j = x; j < m - s; j++) {
				bsz[j] = sz[j + 1];
			}
			for (int j = 0; j < m - s + 1; j++) {
				sz[j] = bsz[j];
			}
		}
	}

	/**
	 * Jigsaw play: draws pieces by pbt, detects the win, blinks the first chosen slot and the
	 * hint, then takes taps. Two different slots start the swap animation; a hint costs one TS or
	 * opens its purchase dialog.
	 */
	public void drawPTgame(Canvas g) {// 拼图游戏
		g.drawColor(Color.BLACK);
		if (!zanting) {
			g.save();
			g.scale(wB, hB);
			g.drawBitmap(bmpmenu[21], 0, 0, null);
			for (int i = 0; i < 48; i++) {
				g.drawBitmap(PTB[pbt[i]], ptx + ptbf[i][0], pty + ptbf[i][1],
						null);
				TOOL.drawRect(g, ptx + ptbf[i][0], pty + ptbf[i][1],
						PTB[pbt[i]].getWidth(), PTB[pbt[i]].getHeight());
			}
			// Counts slots holding their own piece; all 48 sets PTwin once.
			for (int i = 0, j = 0; i < 48; i++) {
				if (pbt[i] == i) {
					j++;
				}
				if (j >= 48) {
					if (!PTwin) {
						PTwin = true;
						s_isKeyDown = false;
						s_isKeyUp = false;
					}
				}
			}
			if (jh[0] != -1) {
				// Highlight frame bmpTSK shows for ts_time 5 to 7 of every 8 frames, bmpTSK1
				// otherwise.
				if ((ts_time % 8) > 4) {
					g.drawBitmap(bmpTSK, ptx + ptbf[jh[0]][0] - 5,
							pty + ptbf[jh[0]][1] - 5, null);
				} else {
					g.drawBitmap(bmpTSK1, ptx + ptbf[jh[0]][0] - 5,
							pty + ptbf[jh[0]][1] - 5, null);
				}
				ts_time++;
				if (ts_time >= 16) {
					ts_time = 0;
				}
			}
			if (PT_tsy) {// 提示
				s_paint1.setColor(Color.BLACK);
				s_paint1.setAlpha(127);
				// The hint target is the first slot whose piece is wrong.
				if (PT_tsys) {
					for (int i = 0; i < 48; i++) {
						if (pbt[i] != i) {
							ts = i;
							PT_tsys = false;
							i = 48;
						}
					}
				}
				for (int i = 0; i < 48; i++) {
					// The target slot and the slot holding its piece are highlighted; all others
					// are dimmed.
					if (i == ts || pbt[i] == ts) {
						if ((ts_time % 8) > 4) {
							g.drawBitmap(bmpTSK,
									ptx + ptbf[i][0] - 5,
									pty + ptbf[i][1] - 5, null);
						} else {
							g.drawBitmap(bmpTSK1,
									ptx + ptbf[i][0] - 5,
									pty + ptbf[i][1] - 5, null);
						}
						ts_time++;
						if (ts_time >= 16) {
							ts_time = 0;
						}
					} else {
						g.drawRect(PTMFF[i], s_paint1);
					}
				}
			}
			// Preview of the whole picture in the top-right 160x120 area.
			g.drawBitmap(zoomBitmap(PTy, 160, 120, 0), 640, 0, null);
			if (TS > 0) {// 提示

				t_drawNum(g, bmpwenzi[12], 640 + (160-bmpzanting.getWidth())/2 + bmpzanting.getWidth() * 2 / 3,
						480 -(160-bmpzanting.getWidth())/2 - bmpzanting.getWidth() -100, TS, 2);
			} else {
				g.drawBitmap(bmpptjia, 640 + (160-bmpzanting.getWidth())/2 + bmpzanting.getWidth() * 2 / 3,
						480 -(160-bmpzanting.getWidth())/2 - bmpzanting.getWidth() -100, null);
			}
			g.restore();
			g.drawBitmap(zoomBitmap(bmpzanting, bmpzanting.getWidth()
					* hB, bmpzanting.getHeight() * hB, 0),
					(640 + (160-bmpzanting.getWidth())/2 + key_zanting) * wB,
					(480 -(160-bmpzanting.getWidth())/2  - bmpzanting.getWidth() + key_zanting)
							* hB, null);
			g.drawBitmap(zoomBitmap(bmpdengpao, bmpdengpao.getWidth()
					* hB, bmpdengpao.getHeight() * hB, 0),
					(640 + (160-bmpzanting.getWidth())/2 + key_dengpao) * wB,
					(480 -(160-bmpzanting.getWidth())/2  - bmpzanting.getWidth() - 200 + key_dengpao)
							* hB, null);
			g.drawBitmap(
					zoomBitmap(bmpkuang, bmpkuang.getWidth() * wB,
							bmpkuang.getHeight() * hB, 0),
					640 * wB, 0, null);
			if (isGM) {
				drawgoumai(g);
			} else {
				/** 过关 */
				if (PTwin) {
					sp_win.paint(g, (int) SCREEN_W_HALF, (int) SCREEN_H_HALF);
					if (sp_win.nextFrame2()) {
						if (checkKeyDown(quanping)) {
							s_isKeyDown = false;
							s_isKeyUp = false;
						} else if (checkKeyUp(quanping)) {
							// After the win animation a tap returns to the picker loader.
							sp_win.sequenceIndex = 0;
							lastgamestate = 3;
							if (ptshu < pts) {
								s_loadstep = 0;
								gamestate = 0;
							} else {
								s_loadstep = 0;
								gamestate = 0;
							}
							PTwin = false;
							s_isKeyDown = false;
							s_isKeyUp = false;
						}
					}

				} else {// 拼图游戏
					// 移动
					if (!PTzhong) {
						// The first piece pressed this frame is taken; a press also cancels the
						// hint.
						for (int i = 0; i < PTB.length; i++) {
							if (!PTzhong && checkKeyDown(PTMF[i])) {
								PT_tsys = false;
								PT_tsy = false;
								PTxzhong = true;
								PTzhong = true;
								ptjh = i;
								s_isKeyDown = false;
								s_isKeyUp = false;
							}
						}
					}
					if (PTxzhong) {// 交换
						// First tap picks a slot; a second, different tap starts the swap. Tapping
						// the same slot keeps it chosen.
						if (jh[0] == -1) {
							jh[0] = ptjh;
						} else {
							if (ptjh != jh[0]) {
								jh[1] = ptjh;
								jiaohuan(ptbf[jh[0]][0], ptbf[jh[1]][0],
										ptbf[jh[0]][1], ptbf[jh[1]][1], jhtime);
								jhtimec = 0;
								gamestate = 4;
							}
						}
						PTxzhong = false;
						PTzhong = false;
						s_isKeyDown = false;
						s_isKeyUp = false;
					}
					if (checkKeyDown(PT_TS)) {
						// While a hint shows, the rest of this frame's input is skipped.
						if (PT_tsy) {

							return;
						}
						key_dengpao = key_xy;
						s_isKeyDown = false;
					} else if (checkKeyUp(PT_TS)) {
						if (PT_tsy) {

							return;
						}
						key_dengpao = 0;
						GameSound.playSound(ct, diansound, Yxiao, 0);
						if (TS > 0) {
							TS--;
							sharedScore(true, true);
							PT_tsy = true;
							PT_tsys = true;
						} else {
							isGM = true;
							loadgoumai(4);
						}
						s_isKeyDown = false;
						s_isKeyUp = false;
					}
					if (checkKeyDown(PT_ZT)) {

						key_zanting = key_xy;
						s_isKeyDown = false;
					} else if (checkKeyUp(PT_ZT)) {
						key_zanting = 0;
						zanting = true;
						GameSound.playSound(ct, diansound, Yxiao, 0);
						// 暂停
						if (bmpwenzi[0] == null) {
							bmpwenzi[0] = getImageFromAssetFile(
									"wenzi/0.png", false);
						}
						s_isKeyDown = false;
						s_isKeyUp = false;
					}
					if (checkKeyUp(quanping)) {
						key_comemenu = 0;
						s_isKeyUp = false;
						s_isKeyDown = false;
					}
				}
			}
		} else {
			drawgamemenu(g);
		}
	}
	
	/**
	 * Moves the two chosen pieces toward each other's slots by vw and vh per frame for jhtime + 1
	 * frames, then swaps their pbt entries, clears the choice and returns to play.
	 */
	public void drawJH(Canvas g) {//画面
		if (jhtimec <= jhtime) {
			jhtimec++;
			// Piece 1 moves by -vw and piece 2 by +vw; from x 0 to 240 in 6 steps, vw is -40, so
			// piece 1 gains 40 per frame.
			jhx1 -= vw;
			jhx2 -= -vw;
			jhy1 -= vh;
			jhy2 -= -vh;
			g.drawColor(Color.BLACK);
			g.save();
			g.scale(wB, hB);
			g.drawBitmap(bmpmenu[21], 0, 0, null);
			for (int i = 0; i < 48; i++) {//绘制所有的
				// The two moving slots are left out of the static draw.
				if(i==jh[0])
				{
				}else
				{
					if(i==jh[1])
					{
					}
					else
					{
				g.drawBitmap(PTB[pbt[i]],
						(ptx+ ptbf[i][0]),
						((pty + ptbf[i][1]) ), null);
					}
				}
				TOOL.drawRect(g, (ptx + ptbf[i][0]),
						((pty + ptbf[i][1])), PTB[pbt[i]].getWidth(),
						PTB[pbt[i]].getHeight());
			}
			g.drawBitmap(
					PTB[pbt[jh[0]]],
					ptx+ jhx1, pty + jhy1,
					null);
			g.drawBitmap(
					PTB[pbt[jh[1]]],
					ptx+ jhx2, pty + jhy2,
					null);
			g.drawBitmap(
					zoomBitmap(PTy, 160, 120, 0), 
					640, 
					0, 
					null);
			t_drawNum(g,
					bmpwenzi[12], 
					((160 - bmpzanting.getWidth()) / 2 + 640) + bmpzanting.getWidth()*2/3,
					(480 - (160 - bmpzanting.getWidth()) / 2 - bmpzanting.getWidth() - 100),
					TS,
					2);
			g.drawBitmap(
					bmpkuang,
					640, 
					0, 
					null);
			g.restore();
			g.drawBitmap(zoomBitmap(bmpzanting, (bmpzanting.getWidth()*hB), (bmpzanting.getHeight()*hB), 0), 
					((160 - bmpzanting.getWidth()) / 2 + 640)*wB, 
					(480 - (160 - bmpzanting.getWidth()) / 2 - bmpzanting.getWidth())*hB, 
					null);
			g.drawBitmap(zoomBitmap(bmpdengpao, (bmpdengpao.getWidth()*hB), (bmpdengpao.getHeight()*hB), 0), 
					((160 - bmpzanting.getWidth()) / 2 + 640)*wB, 
					(480 - (160 - bmpzanting.getWidth()) / 2 - bmpzanting.getWidth()-200)*hB, 
					null);
			
		} else {
			jhtimec = 0;
			// 保存信息
			jh[2] = pbt[jh[0]];
			// The swap of pbt is done after the animation, so the win check only sees it
			// afterwards.
			pbt[jh[0]] = pbt[jh[1]];
			pbt[jh[1]] = jh[2];
			for (int i = 0; i < jh.length; i++) {
				jh[i] = -1;
			}
			gamestate = 3;
		}
	}
	/**
	 * Per-frame step is the distance between slots divided by time; both pieces start at their own
	 * slots.
	 */
	public void jiaohuan(float x1, float x2, float y1, float y2, int time) {
		float w = x1 - x2;
		float h = y1 - y2;
		vw = w / time;
		vh = h / time;
		jhx1=ptbf[jh[0]][0];
		jhx2=ptbf[jh[1]][0];
		jhy1=ptbf[jh[0]][1];
		jhy2=ptbf[jh[1]][1];
	}
	/**
	 * Puzzle loader: step 5 loads the picture and play art, step 10 cuts it into 8x6 pieces of
	 * 80x80 and shuffles them, step 20 starts play. It pauses while a tooltip is open.
	 */
	public void loadgm() {
		if (!isUpdata) {
			switch (s_loadstep) {
			case 0:
				
				PT_tsys = PT_tsy = false;
				break;
			case 5: 
			{
				unLoadMenu();
				if(bmpgamemenu[0]==null)
				{
					for (int i = 0; i < bmpgamemenu.length; i++) {
						bmpgamemenu[i]=zoomBitmap(
									getImageFromAssetFile("games/zt-" + i + ".png", false), 
									80*wB, 
									80*hB, 
									0);
					}
				}
				
				// Bought series are read from storage, built-in ones from assets.
				if(PTc[ptshu][0]>4)
				{
					path=DATABASE_PATH;
					path1="";
					pathXL=updatabuy[PTc[ptshu][0]-5][0];
					isfile=true;
				}
				else
				{
					path="";
					path1="/1";
					pathXL=PTc[ptshu][0];
					isfile=false;
				}
				PTy=getImageFromAssetFile(path+"leven"+pathXL+ path1+"/"+PTc[ptshu][1]+"/bg"+PTc[ptshu][1]+".jpg", isfile);
				
				PTy1 = zoomBitmap(
						PTy,
						w,
						h, 
						0);
				bmpwin=getImageFromAssetFile("SP/win.png", false);
				bmptongguan=getImageFromAssetFile("SP/tongguan.png", false);
				bmpover=getImageFromAssetFile("SP/over.png", false);
				bmpzanting=getImageFromAssetFile("games/4.png", false);
				bmpkuang=zoomBitmap(getImageFromAssetFile("games/5.png", false),160,120,0);
				bmpTSK=getImageFromAssetFile("games/6.png", false);
				//获取提示框图
				bmpTSK1=getImageFromAssetFile("games/8.png", false);
				bmpdengpao=getImageFromAssetFile("games/7.png", false);
				bmpptjia=getImageFromAssetFile("games/ptjia.png", false);
				
				sp_win = new SpriteX("/assets/SP/win.sprite", bmpwin);
				sp_tongguan = new SpriteX("/assets/SP/tongguan.sprite",
						bmptongguan);
				sp_over = new SpriteX(
						"/assets/SP/over.sprite", bmpover);
			}
				break;
			case 10:

				for (int i = 0; i < jh.length; i++) {
					jh[i] = -1;
				}
				for (int i = 0; i < PTB.length; i++) 
				{
					// Piece i is column i % 8 and row i / 8; piece 9 is at 80,80.
					PTB[i]=Bitmap.createBitmap(
							PTy1, 
							i%wS*PTy1.getWidth()/wS, 
							i/wS*PTy1.getHeight()/hS, 
							PTy1.getWidth()/wS, 
							PTy1.getHeight()/hS);
					ptbf[i][0]=(i%wS)*PTy1.getWidth()/wS;
					ptbf[i][1]=(i/wS)*PTy1.getHeight()/hS;
					PTMF[i]=new Rectangle(ptx+ptbf[i][0]*wB, pty+ptbf[i][1]*hB, 
							PTy1.getWidth()/wS*wB, PTy1.getHeight()/hS*hB);
					PTMFF[i]=new RectF(ptx+ptbf[i][0], pty+ptbf[i][1], ptx+ptbf[i][0]+PTy1.getWidth()/wS, 
							pty+ptbf[i][1]+PTy1.getHeight()/hS);
			
					
				}
				// Shuffles all 48 pieces into pbt.
				PTsuijishu(0, 47, 48);
				break;
			case 20:
				
	
				// 设置游戏状态
				gamestate=3;
				lastgamestate=1;
				break;
			}
			// Stops at 20 so the last step is not passed.
			s_loadstep++;
			if (s_loadstep > 20) {
				s_loadstep = 20;
			} 
		}
	}
	
	/**
	 * 设置游戏状态
	 * 
	 * @param iNewState
	 */
	public void setGameState(int iNewState) {
// Changes screen. States numbered 20 or more restart loading. The series screen reloads all series
// pictures, the shop records where it came from and returns to page 1. Every change records the
// previous screen and clears all input flags.
System.out.println("setGameState");


		Log.d("BluetoothChatService", "s_GameState:"+s_GameState+"state:"+iNewState);
		
		if (iNewState >= -1) {
			if (iNewState >= 20) {
				s_loadstep = 0;
			}
			
			switch (iNewState) {
			
			case GAME_XILIE:
				Log.i("tag", "XLshu="+XLshu);
				xljudge = iNewState;
				// Fresh arrays so the loop below reloads every picture.
				bmpXL = new Bitmap[XLshu]; // 初始化轮播图片数组
				bmpXLM = new Bitmap[XLshu]; // 初始化轮播图片名称数组



				for (int i = 0; i < bmpXL.length; i++) {
					if (bmpXL[i] == null) {
						if(i<5)
						{
							bmpXL[i] = getImageFromAssetFile( "menu/xl"+ i + ".png", false);

							bmpXLM[i] = getImageFromAssetFile( "menu/xlm" + i + ".png", false);
						}
						else
						{
							Log.i("tag", "updatabuy[i-5][0]="+updatabuy[i-5][0]);
							Log.i("tag", "updatabuy[i-5][0]="+updatabuy[i-5][0]);
							bmpXL[i] = getImageFromAssetFile( DATABASE_PATH+"leven"+updatabuy[i-5][0]+ "/xl" + updatabuy[i-5][0] + ".png", true);

							bmpXLM[i] = getImageFromAssetFile( DATABASE_PATH+"leven"+updatabuy[i-5][0]+ "/xlm" + updatabuy[i-5][0] + ".png", true);
						}
					}
				}

				// 初始化占位名称图片
				weizhi0 = getImageFromAssetFile( "menu/weizhim.png", false);
				weizhi1 = getImageFromAssetFile( "menu/weizhi.png", false);

				
				break;
			
            case GAME_SHANGCHENG: 
			
				//记住上一状态
				shangchenglast=s_GameState;
	
				mallpage=0;
				break;
			
			}
			// Missing files open the missing-file box again from here on.
			xljudge=0;
			s_lastState = s_GameState;
			s_GameState = iNewState;
			s_isKeyDown = false;
			s_isKeyUp = false;
			s_isKeyScroll = false;
			s_isKeyFire = false;
			s_isKeyFlingRight=false;
			s_isKeyFling=false;
			s_isKeyScrollUP=false;
			s_isKeyMove=false;
		}
	}

	/**
	 * 获取当前的游戏状态
	 * 
	 * @return
	 */
	public int getGameState() {
		// Read by other classes to know the current screen.
		return s_GameState;
	}
	/**
	 * Reads the seven difference positions of level leven into Ylevendata and both player tables,
	 * and resets the fight counts. A missing file opens the missing-file box (state 11) instead.
	 */
	public void YCLxml(int leven) 
	{
		
		// Bought series read from storage; built-in ones from /assets/ with the /1 subfolder.
		if(XL>4)
		{
			path=DATABASE_PATH;
			path1="";
			pathXL=updatabuy[XL-5][0];
			isfile=true;
		}
		else
		{
			path="/assets/";
			path1="/1";
			pathXL=XL;
			isfile=false;
		}
		ParserBySAX xmlParser = new ParserBySAX(0);
		try {
			List<XmlItem> itemList = xmlParser.parseXML(path+"leven"+pathXL+ path1+"/"+leven+"/diff_image"+leven+".xml", isfile);
			if(itemList==null)
			{
				Log.i("tag", "文件不存在");
				isUpdata=true;
				updatastate=11;
				loadupdatatooltip();
				return;
			}
			// Exactly seven entries are read from the list.
			for (int i = 0; i < 7; i++) {
				FindDiffXmlItem mapData = (FindDiffXmlItem) itemList.get(i);				
                Ylevendata[i][0]=mapData.getX();              
				Ylevendata[i][1]=mapData.getY();      
				Ylevendata[i][2]=0;
				Ylevendata[i][3]=0;     
				Aplayer[i][0]	  =	 mapData.getX();	 
				Aplayer[i][1]	  =mapData.getY();	   
				Aplayer[i][2]	  =0;	    
				Aplayer[i][3]	  =0;
				Bplayer[i][0]	  =mapData.getX();	  
				Bplayer[i][1]	  =mapData.getY();	   
				Bplayer[i][2]	  =0;	   
				Bplayer[i][3]	  =0;
				Ashu=0;
				Bshu=0;
				StaticGlobalInfo.initPlayer(7, 2);
				StaticGlobalInfo.initClientTime(7);
				StaticGlobalInfo.initServerTime(7);
				Log.i("XmlParserActivity",
						"x=" + Integer.toString(mapData.getX()));
				Log.i("XmlParserActivity",
						"y=" + Integer.toString(mapData.getY()));
			}
			path="";
		} catch (FileNotFoundException e) {
			Log.i("tag", "文件不存在");
			isUpdata=true;
			updatastate=11;
			loadupdatatooltip();
			e.printStackTrace();
		}
	}
	/**
	 * Does the same job as YCLxml, but fills only Ylevendata0.
	 */
	public void YCLxml0(int leven) 
	{
		
		// Same path choice as YCLxml.
		if(XL>4)
		{
			path=DATABASE_PATH;
			path1="";
			pathXL=updatabuy[XL-5][0];
			isfile=true;
		}
		else
		{
			path="/assets/";
			path1="/1";
			pathXL=XL;
			isfile=false;
		}
		ParserBySAX xmlParser = new ParserBySAX(0);
		try {
			List<XmlItem> itemList = xmlParser.parseXML(path+"leven"+pathXL+ path1+"/"+leven+"/diff_image"+leven+".xml", isfile);
			if(itemList==null)
			{
				Log.i("tag", "文件不存在");
				isUpdata=true;
				updatastate=11;
				loadupdatatooltip();
				return;
			}

			for (int i = 0; i < 7; i++) {
				FindDiffXmlItem mapData = (FindDiffXmlItem) itemList.get(i);				
                Ylevendata0[i][0]=mapData.getX();              
				Ylevendata0[i][1]=mapData.getY();      
				Ylevendata0[i][2]=0;
				Ylevendata0[i][3]=0;  

				Log.i("0", "LEVENT="+leven);
				Log.i("XL", "XL"+XL);
				Log.i("XmlParserActivity",
						"x=" + Integer.toString(mapData.getX()));
				Log.i("XmlParserActivity",
						"y=" + Integer.toString(mapData.getY()));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fills buffer 1, like YCLxml0 does for buffer 0.
	 */
	public void YCLxml1(int leven) 
	{
		
		if(XL>4)
		{
			path=DATABASE_PATH;
			path1="";
			pathXL=updatabuy[XL-5][0];
			isfile=true;
		}
		else
		{
			path="/assets/";
			path1="/1";
			pathXL=XL;
			isfile=false;
		}
		ParserBySAX xmlParser = new ParserBySAX(0);
		try {
			List<XmlItem> itemList = xmlParser.parseXML(path+"leven"+pathXL+ path1+"/"+leven+"/diff_image"+leven+".xml", isfile);
			if(itemList==null)
			{
				Log.i("tag", "文件不存在");
				isUpdata=true;
				updatastate=11;
				loadupdatatooltip();
				return;
			}

			for (int i = 0; i < 7; i++) {
				FindDiffXmlItem mapData = (FindDiffXmlItem) itemList.get(i);				
                Ylevendata1[i][0]=mapData.getX();              
				Ylevendata1[i][1]=mapData.getY();      
				Ylevendata1[i][2]=0;
				Ylevendata1[i][3]=0;  

				Log.i("2", "LEVENT="+leven);
				Log.i("XL", "XL"+XL);
				Log.i("XmlParserActivity",
						"x=" + Integer.toString(mapData.getX()));
				Log.i("XmlParserActivity",
						"y=" + Integer.toString(mapData.getY()));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fills buffer 2, like YCLxml0 does for buffer 0.
	 */
	public void YCLxml2(int leven) 
	{
		
		if(XL>4)
		{
			path=DATABASE_PATH;
			path1="";
			pathXL=updatabuy[XL-5][0];
			isfile=true;
		}
		else
		{
			path="/assets/";
			path1="/1";
			pathXL=XL;
			isfile=false;
		}
		ParserBySAX xmlParser = new ParserBySAX(0);
		try {
			List<XmlItem> itemList = xmlParser.parseXML(path+"leven"+pathXL+ path1+"/"+leven+"/diff_image"+leven+".xml", isfile);
			if(itemList==null)
			{
				Log.i("tag", "文件不存在");
				isUpdata=true;
				updatastate=11;
				loadupdatatooltip();
				return;
			}

			for (int i = 0; i < 7; i++) {
				FindDiffXmlItem mapData = (FindDiffXmlItem) itemList.get(i);				
                Ylevendata2[i][0]=mapData.getX();              
				Ylevendata2[i][1]=mapData.getY();      
				Ylevendata2[i][2]=0;
				Ylevendata2[i][3]=0;  

				Log.i("2", "LEVENT="+leven);
				Log.i("XL", "XL"+XL);
				Log.i("XmlParserActivity",
						"x=" + Integer.toString(mapData.getX()));
				Log.i("XmlParserActivity",
						"y=" + Integer.toString(mapData.getY()));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Mirrored x of each difference: whole width minus the patch's right edge. With width 400, x
	 * 50 and patch width 30 it becomes 320.
	 */
	public void NCLxmlnu(int leven) 
	{
			for (int i = 0; i < 7; i++) {						
                Nlevendata[i][0]=Ybmpleven[7].getWidth()-(Ylevendata[i][0]+Ybmpleven[i].getWidth());              
				Nlevendata[i][1]=Ylevendata[i][1];      
				Nlevendata[i][2]=0;
				Nlevendata[i][3]=0;  
			}
	
	}
	/**
	 * 解析xml文件
	 */
	public void urlXML() 
	{
		// Reads the server list: each entry's sign and the archive and thumbnail URLs built from a
		// fixed download base, then counts shop pages.
		ParserBySAX xmlParser = new ParserBySAX(1);
		try 
		{
			List<XmlItem> itemList = xmlParser.parseXML(DATABASE_PATH+"zcurl.xml", true);
			breviaryshu=itemList.size();
			Log.i("tag", "breviaryshu="+breviaryshu);
			urlstr=new String[itemList.size()][2];
			urlint=new int[itemList.size()];
			for (int i = 0; i < itemList.size(); i++) {
				UrlDiffXmlItem mapData = (UrlDiffXmlItem)itemList.get(i);							
				urlint[i]=mapData.getSign();              
				urlstr[i][0]="http://downloads.example/FindDifferent/"+mapData.getUrl();//地图链接      
				urlstr[i][1]="http://downloads.example/FindDifferent/"+mapData.getBreviary();//缩略图链接                      
				Log.i("tag", "url="+mapData.getUrl());
				Log.i("tag", "url.length="+mapData.getUrl().length());
				Log.i("tag", "breviary="+mapData.getBreviary());
				Log.i("tag", "breviary.length="+mapData.getBreviary().length());
			}
			// Under 6 entries fit the first page; beyond that each page holds 15, so 21 entries
			// give (21 - 6) / 15 + 1 = 2 extra pages.
			if(itemList.size()<6)
			{
				mallpageshu=0;
			}
			else
			{
				mallpageshu=(itemList.size()-6)/15+1;
			}
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}
	}
	public void loadBreviary()
	{
		Log.i("tag", "breviaryshu="+breviaryshu);
		// One thumbnail and button per server entry, read from the xls folder under the sign
		// number.
		breviary=new Bitmap[breviaryshu];
		breviarubutton=new ImageButtonZC[breviaryshu];
		for (int i = 0; i < breviaryshu; i++) 
		{
			breviary[i]=getImageFromAssetFile(DATABASE_PATH+"xls/xls"+urlint[i]+".png", true);
			breviarubutton[i]=new ImageButtonZC();			
		}
		
	}
	
	
	/**
	 * 判断数据是否存在
	 * 
	 * @param buy
	 * @return
	 */
	public boolean ifBuy(int buy) {
		// True if any bought row has this folder number in column 0.
		boolean isBuy = false;
		for (int i = 0; i < updatabuy.length; i++) {
			if (buy == updatabuy[i][0]) {
				isBuy = true;
				break;
			} else {
				isBuy = false;
			}
		}
		return isBuy;
	}
	
	
	/**
	 * 添加数据
	 * @param a
	 * @param number
	 * @return
	 */
	public int[][] updatatransition(int[][] a,int number) {
		// Returns a copy of a with one more row (number 0) or one more column (number 1); new
		// cells are 0. A 3x2 array with 0 becomes 4x2.
		int [][]b1=new int [a.length+1][a[0].length];
		int [][]b2=new int [a.length][a[0].length+1];
		switch (number) {
		case 0:
			for(int i=0;i<a.length;i++)
			{
				for(int j=0;j<a[i].length;j++)
				{
					b1[i][j]=a[i][j];
				}
			}
			break;
		case 1:
			for(int i=0;i<a.length;i++)
			{
				for(int j=0;j<a[i].length;j++)
				{
					b2[i][j]=a[i][j];
				}
			}
			break;
		}
		if(number!=1)
		{
			b2=b1;
		}
		return b2;
	}
	/**
	 * 添加数据
	 * @param a
	 * @param number
	 * @return
	 */
	public String[][] strtransition(String[][] a,int number) {
		// Same as updatatransition for string tables; new cells are null.
		String[][]b1=new String[a.length+1][a[0].length];
		String[][]b2=new String[a.length][a[0].length+1];
		switch (number) {
		case 0:
			for(int i=0;i<a.length;i++)
			{
				for(int j=0;j<a[i].length;j++)
				{
					b1[i][j]=a[i][j];
				}
			}
			break;
		case 1:
			for(int i=0;i<a.length;i++)
			{
				for(int j=0;j<a[i].length;j++)
				{
					b2[i][j]=a[i][j];
				}
			}
			break;
		}
		if(number!=1)
		{
			b2=b1;
		}
		return b2;
	}

    /**
     * With file true, decodes a path on storage; when that yields nothing it opens the
     * missing-file box, except while the series screen loads. With file false, decodes an asset in
     * RGB_565 and returns null on any error without notice.
     */
    private Bitmap getImageFromAssetFile(String fileName, boolean file) {
        Bitmap image = null;
        if (file == true) {
            File mfile = new File(fileName);
            if (mfile.exists()) {
                image = BitmapFactory.decodeFile(fileName);
            }
            if (image == null) {
                if (xljudge != GAME_XILIE) {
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
                // RGB_565 uses two bytes per pixel and has no alpha.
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

    /**
     * Returns to the previous screen.
     */
    void backGameState() {
        setGameState(s_lastState);
    }

    /**
     * Loading bar: one segment per step past the first, each a twentieth of the bar's width, so 20
     * steps fill it; step 11 shows 10 segments. Outside fight mode and the jigsaw, a pending
     * tooltip is drawn over it.
     */
    void renderLoad(int loadsig, Canvas g) {
        g.drawColor(Color.BLACK);

        g.save();
        g.scale(wB, hB);
        g.drawBitmap(bmploading[0], (800 - bmploading[0].getWidth()) / 2, 420, null);
        for (int i = 0; i < s_loadstep - 1; i++) {
            if (i < loadsig - 1) {

                g.drawBitmap(bmploading[3], (800 - bmploading[0].getWidth()) / 2 + 6 + ((bmploading[0].getWidth() / 20) * i), 420, null);
            } else {
                g.drawBitmap(bmploading[3], (800 - bmploading[0].getWidth()) / 2 + 6 + ((bmploading[0].getWidth() / 20) * i), 420, null);
                g.drawBitmap(bmploading[2], (800 - bmploading[0].getWidth()) / 2 + bmploading[0].getWidth() - bmploading[2].getWidth(), 420, null);
            }
        }
        g.drawBitmap(bmpwenzi[11], (800 - bmpwenzi[11].getWidth()) / 2, 320, null);
        g.drawBitmap(bmploading[1], (800 - bmploading[0].getWidth()) / 2, 420, null);
        g.drawBitmap(bmploading[0], (800 - bmploading[0].getWidth()) / 2, 420, null);
        g.restore();

        if (isUpdata && YorN != 4&&s_GameState!=GAME_PINTU) {
            drawupdatatooltip(g);
            Log.i("tag", "走更新");
        }

    }

    /**
     * Fight loading: on tall screens the vs animation plays first; until it ends s_loadstep is
     * held at 0, so loading does not start.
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
            g.restore();
            s_loadstep = 0;
        }
    }

    /**
     * Main menu loader. Step 5 frees game art, saving jigsaw progress if coming from it, and
     * reloads sounds; 10 loads menu, digit, shop and text art; 15 builds menu and mode areas; 20
     * picks the next screen and starts the menu music.
     */
    void loadMenu() {
        Log.i("按键", "加载主菜单");
        Rectangle rR;
        int i;
        switch (s_loadstep) {
            case 5:
                loadupdatatooltip();
                bmpqiubao = getImageFromAssetFile("SP/qiubao.png", false);
                // Coming from the jigsaw, its thumbnails and play art are freed and progress
                // saved.
                if (s_lastState == GAME_PINTU) {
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

                // Stops before the last index; text images 3 to 5 are not loaded here.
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

                // Areas 6 and 7 take the toggle image size and 8 the shop button size.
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
                    moshiFF[i] = new RectF(moshif[i][0] * wB, moshif[i][1] * hB, moshif[i][0] * wB + bmpmenu[10].getWidth() * wB, moshif[i][1] * hB + bmpmenu[10].getHeight() * hB);
                }
                loadlevent();
                break;
            case 20:
                Xxiaoguo = (int) SCREEN_WIDTH;
                Yxiaoguo = 0;
                // After clearing all levels a single-player game returns to the series screen and
                // arcade to the mode screen.
                if (s_lastState == GAME_INGAME && s_inGameState == 6 && YorN != 3) {
                    setGameState(GAME_XILIE);

                } else if (s_lastState == GAME_INGAME && YorN == 3 && s_inGameState == 6) {
                    setGameState(GAME_MOSHI);

                } else if (iscreatroom) {
                    setGameState(GAME_XILIE);
                    iscreatroom = false;
                } else {
                    setGameState(GAME_MENU);
                }

                GameSound.playMedia(ZCActivity.activity, R.raw.menu, Yyue, true);
                break;
            default:
                break;
        }
        s_loadstep++;

    }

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

                setGameState(GAME_WEL);
                break;
            default:
                break;
        }
        s_loadstep++;

    }

    /**
     * Game loader, paused while a tooltip is open. Step 0 picks differences and loads pictures, 5
     * reads level data and builds touch areas, 10 handles mirror data and sprites, 15 the buttons,
     * 20 sounds and music. Fight mode then waits for the activity.
     */
    void loadIngame() {
        int i;
        if (isUpdata == false) {
            switch (s_loadstep) {
                case 0:
                    cuowushu = 0;
                    timett = 900;
                    // The tick strip is loaded once and reused.
                    if (bmpdui == null)
                        bmpdui = getImageFromAssetFile("games/yuanquan.png", false);
                    bmpdui2 = getImageFromAssetFile("games/yuanquan2.png", false);
                    unLoadMenu();
                    // A fight client gets false until the host's numbers arrive, and step 0
                    // repeats.
                    isnexts = logogamebitmap();
                    setInGameState(1);
                    break;
                case 5:
                    // Replaying from inside a game saves progress first.
                    if (s_lastState == GAME_INGAME && YorN != 4) {
                        GameView_new.sharedScore(true, false);
                    }

                    YESshu = 0;
                    // Arcade reads its data while loading pictures, so it is skipped here.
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
                        // Same widening as JDF, applied to the mirrored data.
                        int add_Xw1 = 0;
                        int add_Xw2 = 0;
                        int add_Yh1 = 0;
                        int add_Yh2 = 0;
                        float bugscale = 0.93f;
                        float bugscaleH = 1.17f;
                        for (int ybi = 0; ybi < Nbug.length; ybi++) {
                            add_Xw1 = add_Xw2 = add_Yh1 = add_Yh2 = 0;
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
                            // Touch area on the right picture, shifted by the left picture's width
                            // and two gaps.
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
                    // Picture area used to detect misses.
                    leventbitmapR = new Rectangle(x, y, SCREEN_WIDTH - 2 * x, SCREEN_HEIGHT - 2 * y);

                    break;
                case 15:
                    for (i = 0; i < 3; i++) {
                        Rectangle rR = new Rectangle(zc[i][0] * wB, zc[i][1] * hB, zc[i][2] * wB, zc[i][3] * hB);
                        zcF[i] = rR;

                        RectF rF = new RectF(zc[i][0] * wB, zc[i][1] * hB, zc[i][0] * wB
                                + zc[i][2] * wB, zc[i][1] * hB + zc[i][3] * hB);
                        zcFF[i] = rF;
                    }
                    if (bmpgamemenu[0] == null) {
                        for (i = 0; i < bmpgamemenu.length; i++) {
                            Bitmap bmp= getImageFromAssetFile("games/zt-" + i + ".png", false);
                            bmpgamemenu[i] = zoomBitmap(bmp, 80 * wB, 80 * hB, 0);
                        }
                    }

                    break;
                case 20:

                    s_inGameState = 1;

                    // Sounds and music are restarted only when arriving from outside a game, not
                    // between levels.
                    if (s_lastState != GAME_INGAME) {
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
                    // Fight mode waits for the activity's start; other modes enter the game.
                    if (YorN == 4) {
                        mActivityHandler.sendEmptyMessage(MESSAGE_LOADCOUNT);
                    } else {
                        setGameState(GAME_INGAME);
                    }
                    break;
                default:
                    break;

            }
            if (isnexts) {
                // Step stops at 21, past the last action.
                s_loadstep = (s_loadstep == 21) ? 21 : s_loadstep + 1;
            }
        }
    }

    /**
     * Builds the touch areas of the differences on both pictures, widened to at least 40 px where possible.
     */
    public void JDF() {
        // Example: a 24-pixel patch at x 10 in a 400-wide picture needs 16 more; each side gets 8,
        // giving 40. At x 5 the left side only gets 5, so the area is 37.
        int add_Xw = 0;
        int add_Xw1 = 0;
        int add_Xw2 = 0;
        int add_Yh1 = 0;
        int add_Yh2 = 0;
        float bugscale = 0.93f;
        float bugscaleH = 1.17f;
        for (int ybi = 0; ybi < Ybug.length; ybi++) {
            add_Xw1 = add_Xw2 = add_Yh1 = add_Yh2 = 0;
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

            // Left-picture area stretched by 0.93 and 1.17 like the drawing, offset by x and y,
            // then scaled to the screen.
            Ybug[ybi] = new Rectangle((Ylevendata[ybi][0] * bugscale + x-add_Xw1) * wB, (Ylevendata[ybi][1] * bugscaleH + y-add_Yh1)* hB, (Ybmpleven[ybi].getWidth() * bugscale + add_Xw1+add_Xw2) * wB, (Ybmpleven[ybi].getHeight() * bugscaleH+add_Yh1+add_Yh2) * hB);
            Ybug1[ybi] = new Rectangle(((Ylevendata[ybi][0] + Ybmpleven[7].getWidth()) * bugscale + x + x-add_Xw1) * wB, (Ylevendata[ybi][1] * bugscaleH + y-add_Yh1) * hB, (Ybmpleven[ybi].getWidth() * bugscale + add_Xw1+add_Xw2) * wB, (Ybmpleven[ybi].getHeight() * bugscaleH+add_Yh1+add_Yh2) * hB);
            // Right-picture bounds without the screen scale.
            Ybugf[ybi] = new RectF((Ylevendata[ybi][0] + Ybmpleven[7].getWidth()) * bugscale + x, Ylevendata[ybi][1] * bugscaleH + y, (Ybmpleven[ybi].getWidth() + Ylevendata[ybi][0] + Ybmpleven[7].getWidth()) * bugscale + x, (Ybmpleven[ybi].getHeight() + Ylevendata[ybi][1]) * bugscaleH + y);
        }
    }
	
	
	
	
	// 计算点击区域, 小于40像素的图片向四周扩大到40像素
	public void JJF0(){
		// Same widening for buffer 0; with a 16-pixel-high patch at y 4, the top grows by 4 only.
		int ht = 0;
		int chaw=0;
		int chah=0;
		int ngz = 0;
		int ngh = 0;
		for (int i = 0; i < Ybug.length; i++) {
			chaw = chah = ngz = ngh = 0;
			if(Ybmpleven0[i].getWidth()<40){
				ht =40 -Ybmpleven0[i].getWidth();
				if (Ylevendata0[i][0]  - (ht/2)<0) {
					chaw =Ylevendata0[i][0];
				}else {
					chaw =ht/2;
				}
				if ((Ylevendata0[i][0] +Ybmpleven0[i].getWidth()) +(ht/2) >Ybmpleven0[7].getWidth()) {
					ngz =Ybmpleven0[7].getWidth() -Ylevendata0[i][0] -Ybmpleven0[i].getWidth();
				}else {
					ngz =ht/2;
				}
			}
			if(Ybmpleven0[i].getHeight()<40){
				ht =40 -Ybmpleven0[i].getHeight();
				if (Ylevendata0[i][1]  - (ht/2)<0) {
					chah =Ylevendata0[i][1];
				}else {
					chah =ht/2;
				}
				if ((Ylevendata0[i][1] +Ybmpleven0[i].getHeight()) +(ht/2) >Ybmpleven0[7].getHeight()) {
					ngh =Ybmpleven0[7].getHeight() -Ylevendata0[i][1] -Ybmpleven0[i].getHeight();
				}else {
					ngh =ht/2;
				}
			}
			Ybug[i] = new Rectangle(((Ylevendata0[i][0] * 0.93f + x -chaw) * wB), ((Ylevendata0[i][1] * 1.17f + y -chah) * hB),
					(Ybmpleven0[i].getWidth() * 0.93f + chaw + ngz) * wB,(Ybmpleven0[i].getHeight() * 1.17f + chah + ngh) * hB);
			Ybug1[i] = new Rectangle(((Ylevendata0[i][0] +Ybmpleven0[7].getWidth()) * 0.93f + x +x -chaw) * wB, ((Ylevendata0[i][1]  * 1.17f + y -chah) * hB),
					(Ybmpleven0[i].getWidth() * 0.93f + chaw + ngz) * wB, (Ybmpleven0[i].getHeight() * 1.17f + chah + ngh) * hB);
		
			Ybugf[i] = new RectF(
					(Ylevendata0[i][0]+Ybmpleven0[7].getWidth()) * 0.93f + x,(Ylevendata0[i][1] ) * 1.17f + y,
					(Ybmpleven0[i].getWidth() + Ylevendata0[i][0]+Ybmpleven0[7].getWidth()) * 0.93f + x,(Ybmpleven0[i].getHeight() + Ylevendata0[i][1]) * 1.17f + y
					);	
		}

		
		
	}	
	
	/**
	 * Same as JJF0 for buffer 1.
	 */
	public void JJF1(){
		int ht = 0;
		int chaw=0;
		int chah=0;
		int ngz = 0;
		int ngh = 0;
		for (int i = 0; i < Ybug.length; i++) {
			chaw = chah = ngz = ngh = 0;
			if(Ybmpleven1[i].getWidth()<40){
				ht =40 -Ybmpleven1[i].getWidth();
				if (Ylevendata1[i][0]  - (ht/2)<0) {
					chaw =Ylevendata1[i][0];
				}else {
					chaw =ht/2;
				}
				if ((Ylevendata1[i][0] +Ybmpleven1[i].getWidth()) +(ht/2) >Ybmpleven1[7].getWidth()) {
					ngz =Ybmpleven1[7].getWidth() -Ylevendata1[i][0] -Ybmpleven1[i].getWidth();
				}else {
					ngz =ht/2;
				}
			}
			if(Ybmpleven1[i].getHeight()<40){
				ht =40 -Ybmpleven1[i].getHeight();
				if (Ylevendata1[i][1]  - (ht/2)<0) {
					chah =Ylevendata1[i][1];
				}else {
					chah =ht/2;
				}
				if ((Ylevendata1[i][1] +Ybmpleven1[i].getHeight()) +(ht/2) >Ybmpleven1[7].getHeight()) {
					ngh =Ybmpleven1[7].getHeight() -Ylevendata1[i][1] -Ybmpleven1[i].getHeight();
				}else {
					ngh =ht/2;
				}
			}
			Ybug[i] = new Rectangle(((Ylevendata1[i][0] * 0.93f + x -chaw) * wB), ((Ylevendata1[i][1] * 1.17f + y -chah) * hB),
					(Ybmpleven1[i].getWidth() * 0.93f + chaw + ngz) * wB,(Ybmpleven1[i].getHeight() * 1.17f + chah + ngh) * hB);
			Ybug1[i] = new Rectangle(((Ylevendata1[i][0] +Ybmpleven1[7].getWidth()) * 0.93f + x +x -chaw) * wB, ((Ylevendata1[i][1] * 1.17f + y -chah) * hB),
					(Ybmpleven1[i].getWidth() * 0.93f + chaw + ngz) * wB, (Ybmpleven1[i].getHeight() * 1.17f + chah + ngh) * hB);
		
			Ybugf[i] = new RectF(
					(Ylevendata1[i][0]+Ybmpleven1[7].getWidth()) * 0.93f + x,(Ylevendata1[i][1] ) * 1.17f + y,
					(Ybmpleven1[i].getWidth() + Ylevendata1[i][0]+Ybmpleven1[7].getWidth()) * 0.93f + x,(Ybmpleven1[i].getHeight() + Ylevendata1[i][1]) * 1.17f + y
					);	
		}

	}	
	
	/**
	 * Same as JJF0 for buffer 2.
	 */
	public void JJF2(){
		int ht = 0;
		int chaw=0;
		int chah=0;
		int ngz = 0;
		int ngh = 0;
		for (int i = 0; i < Ybug.length; i++) {
			chaw = chah = ngz = ngh = 0;
			if(Ybmpleven2[i].getWidth()<40){
				ht =40 -Ybmpleven2[i].getWidth();
				if (Ylevendata2[i][0]  - (ht/2)<0) {
					chaw =Ylevendata2[i][0];
				}else {
					chaw =ht/2;
				}
				if ((Ylevendata2[i][0] +Ybmpleven2[i].getWidth()) +(ht/2) >Ybmpleven2[7].getWidth()) {
					ngz =Ybmpleven2[7].getWidth() -Ylevendata2[i][0] -Ybmpleven2[i].getWidth();
				}else {
					ngz =ht/2;
				}
			}
			if(Ybmpleven2[i].getHeight()<40){
				ht =40 -Ybmpleven2[i].getHeight();
				if (Ylevendata2[i][1]  - (ht/2)<0) {
					chah =Ylevendata2[i][1];
				}else {
					chah =ht/2;
				}
				if ((Ylevendata2[i][1] +Ybmpleven2[i].getHeight()) +(ht/2) >Ybmpleven2[7].getHeight()) {
					ngh =Ybmpleven2[7].getHeight() -Ylevendata2[i][1] -Ybmpleven2[i].getHeight();
				}else {
					ngh =ht/2;
				}
			}
			Ybug[i] = new Rectangle(((Ylevendata2[i][0] * 0.93f + x -chaw) * wB), ((Ylevendata2[i][1] * 1.17f + y -chah) * hB),
					(Ybmpleven2[i].getWidth() * 0.93f + chaw + ngz) * wB,(Ybmpleven2[i].getHeight() * 1.17f + chah + ngh) * hB);
			Ybug1[i] = new Rectangle(((Ylevendata2[i][0] +Ybmpleven2[7].getWidth()) * 0.93f + x +x -chaw) * wB, ((Ylevendata2[i][1] * 1.17f + y -chah) * hB),
					(Ybmpleven2[i].getWidth() * 0.93f + chaw + ngz) * wB, (Ybmpleven2[i].getHeight() * 1.17f + chah + ngh) * hB);
		
			Ybugf[i] = new RectF(
					(Ylevendata2[i][0]+Ybmpleven2[7].getWidth()) * 0.93f + x,(Ylevendata2[i][1] ) * 1.17f + y,
					(Ybmpleven2[i].getWidth() + Ylevendata2[i][0]+Ybmpleven2[7].getWidth()) * 0.93f + x,(Ybmpleven2[i].getHeight() + Ylevendata2[i][1]) * 1.17f + y
					);	
		}

	}
	
	/**
	 * Applies a purchase result for kind gm. Items add 2 each; unlocking continues to the next
	 * level; a series purchase records it in the spare rows, grows the tables and starts the
	 * download. The result is saved, and cancelling the unlock returns to the menu.
	 */
	public void buyJudgment(int gm ,boolean buy)
	{
		
		if(buy)
		{
			switch(gm)
			{
				case 2://放大镜
					{
						isGM=false;
						fangdajing+=2;
						break;
					}
				case 3://时钟
				{
					isGM=false;
					shizhong+=2;
					break;
				}
				case 4: //提示
				{
					isGM=false;
					TS+=2;
					break;
				}
				case 5: //放大镜时钟一起卖
				{
					isGM=false;
					fangdajing+=2;
					shizhong+=2;
					break;
				}
				case 6: //解锁
				{
					isGM=false;
					isJiHuo = true;
					levent++;
					jzlevent[YorN][XL] = levent;
					setGameState(GAME_LOAD_INGAME);
					s_isKeyDown = false;
					s_isKeyUp = false;
					break;
				}
				case 7: 
				{
					isGM = false;
						// The spare last row gets the folder number, sign plus 5, and the URL.
						updatabuy[updatabuy.length-1][0] = urlint[seriesnumber]+5;
						updatabuy[updatabuy.length-1][1] = 0;
						saveurlstr[saveurlstr.length-1][0] =urlstr[seriesnumber][0];//保存下载的名字

						buyshu++;
						Log.i("tag","保存的文件夹标号="+updatabuy[updatabuy.length-1][0]);
						Log.i("tag","保存的文件夹url="+saveurlstr[saveurlstr.length-1][0]);
						Log.i("tag","一共购买个数="+buyshu);
						// Each table grows by a spare row for the next purchase.
						updatabuy = updatatransition(updatabuy,0);
						saveurlstr = strtransition(saveurlstr,0);
						CL = updatatransition(CL,0);
						// jzlevent is indexed [mode][series], so it grows by a column instead.
						jzlevent = updatatransition(jzlevent,1);
						// Moves the tooltip to downloading this series.
						updatastate=6;
						downstr = urlstr[seriesnumber][0];
					break;
				}
				
			}
			
			
			sharedScore(true ,true);
			isGM=false;
			zct = 0;
			zckey = false;
			if(GM != 7){
				unloadGM();
			}
		}
		else
		{
			isGM=false;
			zct = 0;
			zckey = false;
			 if(GM != 7){
				unloadGM();
				// Cancelling the unlock ends the game with fresh time.
				if(GM == 6){
					levent =0;
					timett = 900;
					setGameState(GAME_LOAD_MAINMENU);
				}
			 }
		}
	}
	
	/**
	 * Frees menu images 0 to 22 except those other screens draw, and all series pictures; bmpXL
	 * must already exist.
	 */
	void unLoadMenu()
	{
		for(int i=0; i< 23; i++)
			if (bmpmenu[i] !=null && i !=1 && i !=16 && i !=14 && i !=15 && i !=21  && i!=24 && i != 25 && i != 26 && i != 27) {
				bmpmenu[i] = null;
			}
		for (int i = 0; i < bmpXL.length; i++) {
			bmpXL[i] = null;
			bmpXLM[i] = null;
		}
		System.gc();
	}
	
	/**
	 * Frees all per-level pictures and in-game art before the menu loads.
	 */
	void unLoadIngame()
	{
		for(int i=0; i< 12; i++) bmpgames[i] = null;
		for(int i=2; i< 11; i++) bmpgame[i] = null;
		for(int i=0; i <= 7;i++){
			
			Ybmpleven0[i] = null;
			Ybmpleven1[i] = null;
			Ybmpleven2[i] = null;
			Ybmpleven[i] = null;
			Nbmpleven[i] = null;
		}
		System.gc();
		
	}	
		
	
	
	
	
	/**
	 * Loads level pictures: 7 is the whole picture and 0 to 6 the difference patches. Arcade loads
	 * three consecutive levels into buffers 0 to 2 with their data, then builds buffer 0's touch
	 * areas; other modes load only the current level.
	 */
	public void logoYgamebitmap() {
		
				//存储在数据库的位置，和使用系统的位置
				if(XL>4){
				 // Bought series from storage, built-in ones from assets.
				 bmppath=DATABASE_PATH;
				 bmppath1="";
				 pathXL=updatabuy[XL-5][0];
				 isfile=true;
				}else {
					bmppath="";
					bmppath1="/1";
					pathXL=XL;
					isfile=false;
				}
				
		if (YorN == 3) {
			Log.i("tag","街机");
			Log.i("tag","path="+path);
			for (int i = 0; i <= 7; i++) {

				if (i != 7)

					Ybmpleven0[i] = getImageFromAssetFile( 
							bmppath+"leven" +pathXL+bmppath1+"/" + levent + "/bg" + levent + "_" + i + ".jpg", isfile );
				else
					Ybmpleven0[i] = getImageFromAssetFile( 
							bmppath+"leven" +pathXL +bmppath1+"/" + levent + "/bg" + levent + ".jpg", isfile );
	
			}
			// Each buffer's data is read right after its pictures.
			YCLxml0(levent);
			
			for (int i = 0; i <= 7; i++) {
				if (i != 7) {
					Ybmpleven1[i] = getImageFromAssetFile( bmppath+"leven"
							+pathXL+bmppath1+"/" + (levent + 1) + "/bg" + (levent + 1) + "_" + i
							+ ".jpg",isfile);
				} else
					Ybmpleven1[i] = getImageFromAssetFile( bmppath+"leven" 
							+pathXL+bmppath1+"/" + (levent + 1) + "/bg" + (levent + 1)  + ".jpg",isfile);
				
				if(Ybmpleven1[i] ==null){
					Log.i("tag","i="+i+"    位置="+bmppath+"leven"+pathXL+bmppath1+"/" + (levent + 1) + "/bg" + (levent + 1)  + ".jpg"+"   isfile="+isfile);
					Log.i("tag","path="+path);
				}else {
					Log.i("tag",i+"!=null");
				}
			}
			YCLxml1(levent + 1);
			
			for (int i = 0; i <= 7; i++) {

				if (i != 7)
					Ybmpleven2[i] = getImageFromAssetFile( bmppath+"leven" 
							+pathXL+bmppath1+"/" + (levent + 2) + "/bg" + (levent + 2) + "_" + i
							+ ".jpg", isfile);
				else
					Ybmpleven2[i] = getImageFromAssetFile( bmppath+"leven" 
							+pathXL+bmppath1+"/" + (levent + 2) + "/bg" + (levent + 2)  + ".jpg", isfile);
			}
			YCLxml2(levent + 2);
			
			// A missing picture or level file has opened the "file missing" box instead.
			if (!isUpdata) {
				JJF0();
			}
		} else {
			for (int i = 0; i <= 7; i++) {

				if (i != 7){
					System.out.println("getImageFromAssetFile:leven"
							+pathXL + "/" + levent + "/bg" + levent + "_" + i + ".jpg");
					Ybmpleven[i] = getImageFromAssetFile( bmppath+"leven" 
							+pathXL +bmppath1+"/" + levent + "/bg" + levent + "_" + i + ".jpg",isfile);
				}else{
					System.out.println("getImageFromAssetFile:leven" 
							+pathXL + "/" + levent + "/bg" + levent + ".jpg");
					Ybmpleven[i] = getImageFromAssetFile( bmppath+"leven" 
							+pathXL +bmppath1+ "/" + levent + "/bg" + levent + ".jpg", isfile );
				}

					
			}
		}

	}	
	
	
	public void logoJYgamebitmap() {
		if(XL>4){
			 path=DATABASE_PATH;
			 path1="";
			 pathXL=updatabuy[XL-5][0];
			 isfile=true;
			}else {
				 path="";
				 path1="/1";
				 pathXL=XL;
				 isfile=false;
			}
			
		switch ((levent) % 3) {
		case 0:
			Log.i("0","levent="+levent);
			// 加载下一关背景到Ybmpleven1
			for (int i = 0; i <= 7; i++) {

				if (i != 7) {
					Ybmpleven1[i] = getImageFromAssetFile( path+"leven"
							+pathXL+path1+"/" + (levent + 1) + "/bg" + (levent + 1) + "_" + i
							+ ".jpg", isfile);
				} else
					Ybmpleven1[i] = getImageFromAssetFile( path+"leven" 
							+pathXL +path1+"/" + (levent + 1) + "/bg" + (levent + 1) + ".jpg",isfile);

			}
		
			YCLxml1(levent + 1);
			break;
		case 1:
			Log.i("1","levent="+levent);
			// 加载下一关背景到Ybmpleven2
			for (int i = 0; i <= 7; i++) {

				if (i != 7) {
					Ybmpleven2[i] = getImageFromAssetFile( path+"leven"
							+pathXL +path1+"/" + (levent + 1) + "/bg" + (levent + 1) + "_" + i
							+ ".jpg",isfile);
				} else
					Ybmpleven2[i] = getImageFromAssetFile( path+"leven" 
							+pathXL +path1+"/" + (levent + 1) + "/bg" + (levent + 1) + ".jpg",isfile);

			}
			
			YCLxml2(levent + 1);
			break;
		case 2:
			Log.i("2","levent="+levent);
			// 加载下一关背景到Ybmpleven0
			for (int i = 0; i <= 7; i++) {

				if (i != 7)
					Ybmpleven0[i] = getImageFromAssetFile( path+"leven" 
							+pathXL +path1+"/" + (levent + 1) + "/bg" + (levent + 1) + "_" + i
							+ ".jpg",isfile);
				else
					Ybmpleven0[i] = getImageFromAssetFile( path+"leven" 
							+pathXL +path1+"/" + (levent + 1) + "/bg" + (levent + 1) + ".jpg",isfile);

			}
			
			YCLxml0(levent + 1);
			break;
		default:
			
			break;
		}
	}
	
	/**
	 * Mirror mode copies each level picture flipped left to right.
	 */
	public void logoNgamebitmap() {
		for (int i = 0; i <= 7; i++) {
			Nbmpleven[i] =zoomBitmap1(Ybmpleven[i]);
		}
	}
	
	
	//设置随机数
	public void setGameRandom(int[] arr){
		// The host's order is stored here until the loader takes it.
		this.bugB = arr;
	}
	//获取随机数
	public int[] getGameRandom(){
		return this.bugB;
	}

    /**
     * Picks the differences (1 in arcade, 5 in fight, else levent/10 + 3), loads result and status
     * art, fight art scaled by zoomW and zoomH, and the level pictures, then cuts the tick frames.
     * Returns false only for a fight client still waiting for the host's order.
     */
    public boolean logogamebitmap() {
        if (YorN == 3) {
            Log.d("BluetoothChatService", "--suijishuJbitmap--");
            suijishu(0, 6, 1);
        } else if (YorN == 4) {
            if (StaticGlobalInfo.isHost()) {
                // The host picks five and sends the bug array to the peer.
                suijishu(0, 6, 5);
                mActivityHandler.obtainMessage(MESSAGE_GAMERANDOM, -1, -1, bug).sendToTarget();
            } else {
                // 等待主机发来的随机数
                if (getGameRandom() == null) {
                    return false;
                }
                Log.d("BluetoothChatService", "**getGameRandom**");
                // The client takes the host's order once and clears it so it is not reused.
                bug = getGameRandom();
                setGameRandom(null);
            }
        } else {
            Log.d("BluetoothChatService", "--suijishu--");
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
                    bmpgames[i] = getImageFromAssetFile("game5/" + i + ".png", false);
                } else {
                    bmpgames[i] = scaleToFit(getImageFromAssetFile("game5/" + i + ".png", false), zoomW, zoomH);
                }
                // Keeps XL within the known series.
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
                // In-game art folder is XL % 5, so series 7 uses game2.
                bmpgames[i] = getImageFromAssetFile("game" + XL % 5 + "/" + i + ".png", false);
                if (XL >= XLshu) {
                    XL = 0;
                }
            }
        }
        for (int i = 2; i < 11; i++) {
            if (i != 5 && i != 6 && i != 7 && i != 8) {
                bmpgame[i] = getImageFromAssetFile("games/" + i + ".png", false);
            }
        }
        bmpzcjia = getImageFromAssetFile("games/zcjia.png", false);
        logoYgamebitmap();
        // 把对勾图切成四帧
        for (int i = 0; i < 4; i++) {
            // The strip holds four frames side by side; a 200-wide strip gives frames at 0, 50,
            // 100 and 150.
            bmpyes[i] = Bitmap.createBitmap(bmpdui, bmpdui.getWidth() * i / 4, 0, bmpdui.getWidth() / 4,
                    bmpdui.getHeight());
            bmpyes2[i] = Bitmap.createBitmap(bmpdui2, bmpdui2.getWidth() * i / 4, 0, bmpdui2.getWidth() / 4,
                    bmpdui2.getHeight());
        }
        return true;
    }

    // 根据比例缩放图片
    public static Bitmap scaleToFit(Bitmap g, float sx, float sy) {
        // Returns a new bitmap scaled by sx and sy, with filtering.
        int dw = g.getWidth();
        int dh = g.getHeight();
        Matrix m1 = new Matrix();
        m1.postScale(sx, sy);
        return Bitmap.createBitmap(g, 0, 0, dw, dh, m1, true);
    }

    // 根据当前图序号算出下一组和上一组图序号
    public void loadt_bitmap() {
        // Sets B2 to B1 moved one place forward and B3 one place back, wrapping modulo MS; B1 0 to
        // 4 gives B2 1,2,3,4,0 and B3 4,0,1,2,3.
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
    }

    /**
     * Carousel of five pictures. State 0 draws them at zb with the centre last so it stays on top.
     * 1 shrinks and shifts them until the growing right picture would outgrow the centre, then
     * stores the offsets in zb. 2 grows the next set to full size, restores zb from zb1 and moves
     * B1 to B2. 3 and 4 run the same toward B3.
     */
    public void t_bitmap(Canvas g, Bitmap[] bp, int move_x, int move_y) {
        g.save();
        g.scale(wB, hB);
        // 画slot_box
        g.drawBitmap(bmpmenu[1], 400 - bmpmenu[1].getWidth()
                / 2, 240 - bmpmenu[1].getHeight()
                / 2, null);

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
                g.drawBitmap(zoomBitmap(bp[B1[2]], zb[2][2],
                        zb[2][3], 0), zb[2][0] + move_x,
                        (zb1[2][3] - zb[2][3]) / 2 + move_y, null);
                break;
            case 1:// 准备移动
                int num_r = B1.length - 1, movei;
                for (int i = 0; i < B1.length; i++) {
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
                t_xltime++;
                // Stops when the next picture would be wider than the shrinking centre.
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
                // Once the new centre reaches full size, the resting layout and the next sets are
                // restored.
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
                    g.restore();
                    return;
                }
                break;
            case 3:
                int num_back = B1.length - 1, movei_back;
                for (int i = 0; i < B1.length; i++) {
                    if (i > B1.length / 2) {
                        movei_back = 1;
                    } else {
                        movei_back = -1;
                    }
                    if (i < B1.length / 2) {// 左边
                        g.drawBitmap(zoomBitmap(bp[B1[i]],
                                        zb[i][2] - t_xltime * movei_back,
                                        zb[i][3] - t_xltime * movei_back, 0),
                                zb[i][0] + move_x + t_xltime, zb[i][1]
                                        + move_y, null);
                    } else if (i > B1.length / 2) {// 右边
                        g.drawBitmap(zoomBitmap(bp[B1[num_back]],
                                        zb[num_back][2] - t_xltime * movei_back,
                                        zb[num_back][3] - t_xltime * movei_back, 0),
                                zb[num_back][0] + move_x + t_xltime,
                                zb[num_back][1] + move_y, null);
                        num_back--;
                    }

                    g.drawBitmap(zoomBitmap(bp[B1[2]],
                                    zb[2][2] - t_xltime, zb[2][3]
                                    - t_xltime, 0), zb[2][0] + move_x
                            + t_xltime, zb[2][1] + move_y, null);
                }
                if ((zb[1][2] + t_xltime) > (zb[2][2] - t_xltime)) {
                    zhuangtai = 4;
                    for (int i = 0; i < B1.length; i++) {
                        if (i > B1.length / 2) {
                            movei_back = -1;
                        } else {
                            movei_back = 1;
                        }
                        zb[i][0] = zb[i][0] - t_xltime;
                        zb[i][1] = zb[i][1] - t_xltime;
                        zb[i][2] = zb[i][2]
                                - t_xltime * movei_back;
                        zb[i][3] = zb[i][3]
                                - t_xltime * movei_back;
                    }
                    t_xltime = 0;
                } else {
                    t_xltime++;
                }
                break;
            case 4:
                int num_back2 = B1.length - 1, movei_back2;
                for (int i = 0; i < B1.length; i++) {
                    if (i > B1.length / 2) {
                        movei_back2 = -1;
                    } else {
                        movei_back2 = 1;
                    }
                    if (i < B1.length / 2) {// 左边
                        g.drawBitmap(zoomBitmap(bp[B3[i]],
                                        zb[i][2] - t_xltime * movei_back2,
                                        zb[i][3] - t_xltime * movei_back2, 0),
                                zb[i][0] + move_x + t_xltime, zb[i][1]
                                        + move_y, null);
                    } else if (i > B1.length / 2) {// 右边
                        g.drawBitmap(zoomBitmap(bp[B3[num_back2]],
                                        zb[num_back2][2] - t_xltime * movei_back2,
                                        zb[num_back2][3] - t_xltime * movei_back2, 0),
                                zb[num_back2][0] + move_x + t_xltime,
                                zb[num_back2][1] + move_y, null);
                        num_back2--;
                    }
                    g.drawBitmap(zoomBitmap(bp[B3[2]],
                                    zb[2][2] - t_xltime, zb[2][3]
                                    - t_xltime, 0), zb[2][0] + move_x
                            - t_xltime, zb[2][1] + move_y - t_xltime,
                            null);
                }
                // The backward run ends when the centre is back to resting size.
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

        // Example with 0, 6, 3: the pool is 0 to 6; picking index 2 stores 2 in bug[0] and shifts
        // 3 to 6 left, and the next pick draws from the first six entries.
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

            // With s 0 the index ranges over the n entries still in the pool.
            h = Random(s, n - 1);

            bug[i] = sz[h];// 将随机到的数 存到bug数组

            System.out.println("bug[" + i + "]==" + bug[i]);
            // Shifts the entries after the pick left by one, removing it.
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
        // Draws num right-aligned in maxnum digit cells; negative or over 999999 draws nothing.
        if (num < 0 || num > 999999) {
            return;
        }
        // The strip holds ten equal cells, one per digit.
        int nw = bit.getWidth() / 10;
        int nh = bit.getHeight();
        byte[] n = transInt(num, maxnum);
        for (int i = 0; i < n.length; i++) {
            t_drawOneNum(canvas, bit, x + i * nw, y, n[i], nw, nh);
        }
    }

	// Draws a single digit 0-9 from a horizontal strip of digit images
	public static void t_drawOneNum(Canvas canvas, Bitmap bit, float x, float y,
			int num, int w, int h) {
		// Out-of-range values, including the -1 that marks empty cells, are skipped.
		if (num < 0 || num > 9) {
			return;
		}
		
		// Clips to one cell, then shifts the strip left by num cells so only that digit shows.
		TOOL.setClip(canvas, (int)x, (int)y, w, h);
		float nx = x - num * w;
		canvas.drawBitmap(bit, nx, y, s_paint);
		TOOL.restore(canvas);
	}
	@SuppressWarnings("static-access")
	static byte[] transInt(int num,int max_num)
	{
		// Digits are stored from the right; once the number runs out every remaining cell is -1.
		// Example: 42 in 4 cells gives -1, -1, 4, 2.
		byte[] result = new byte[max_num];
		int remaining = num;
		for(int d=max_num-1;d>-1;d--)
		{
			result[d] = (byte)(remaining%10);
			if(remaining>9)
				remaining /= 10;	
			else
				remaining = -1;
		}
		return result;
	}


	// Advances every running timer by one frame, wrapping before overflow
	static void countUp()
	{
		// Only running timers (value 1 or more) advance; a stopped one stays 0.
		for(int i=0;i<s_Alltime.length;i++)
		{
			if(s_Alltime[i]>=1)
			{
				s_Alltime[i] += 1;
				// Wraps to 1 before 2^30 so the value never overflows or becomes 0, which would
				// read as stopped.
				if(s_Alltime[i]>=(0x01<<30))
					s_Alltime[i] = 1;
			}
		}
	}

	/**
	 * True while the timer runs.
	 */
	static boolean checkStart(int countname)
	{
		return (s_Alltime[countname] > 0);
	}

	/**
	 * 1 means running with no frames counted yet.
	 */
	static void countStart(int countname)
	{
		s_Alltime[countname] = 1;
	}

	static void countStop(int countname)
	{
		s_Alltime[countname] = 0;
	}

	/**
	 * Frames times 50 ms: value 61 gives 3000 ms. It counts frames, so slow frames stretch real
	 * time.
	 */
	static int getTime(int countname)
	{
		return (s_Alltime[countname]-1)*50;
	}
    /**
     * False while stopped, otherwise whether time ms have been counted.
     */
    static boolean getTime (int countname,int time)
    {
    	
    	if(s_Alltime[countname] == 0)
    		return false;
        return (getTime(countname)>=time);
    }

	/**
	 * Frame loop: under the holder's lock it locks the canvas, advances timers unless paused,
	 * draws, posts and sleeps to fill 50 ms. A frame that took 18 ms sleeps 32; one over 50 does
	 * not sleep. Exceptions are printed and the loop goes on.
	 */
	public void run() 
	{
		while (isRunning) 
		{
			s_frameTimer = System.currentTimeMillis();
			try 
			{
				synchronized (surfaceHolder) 
				{
					Canvas c = surfaceHolder.lockCanvas();
					if(isPause){}
					else
					{			
						countUp();
					}	
					onDraw(c);
					long sleepTime = (System.currentTimeMillis() - s_frameTimer);
					if((50-sleepTime)<0){sleepTime = 0;}
					else{sleepTime = 50-sleepTime;}
					// The canvas is posted only when one was obtained.
					if(c!=null)
						surfaceHolder.unlockCanvasAndPost(c);
					Thread.sleep(sleepTime);
				}
			}
			catch (Exception e)
				{
				e.printStackTrace();
				}
		}

	}



	/**
	 * Loads (save false) or saves progress in preferences BEAT_SCORE. Loading reads counts first,
	 * then allocates the tables from the loaded XLshu and buyshu and fills each from its key,
	 * keeping defaults where a key is missing. Saving with daoju stores items, activation and
	 * series count; without it, progress. Each put commits separately.
	 */
	@SuppressWarnings({ "static-access", "deprecation" })
	public static void sharedScore(boolean save,boolean daoju) {
		int[] record_socre = new int[5];
		SharedPreferences sp = ZCActivity.activity.getSharedPreferences(
				"BEAT_SCORE", 0);
		if(save==false)
		{
			System.out.println("读档");
			//取存档
			XLshu = sp.getInt("XLshu", XLshu);
			pts = sp.getInt("pts", pts);
			fangdajing= sp.getInt("fangdajing", fangdajing);
			buyshu= sp.getInt("buyshu", buyshu);
			isJiHuo = sp.getBoolean("isJiHuo", isJiHuo);
			TS= sp.getInt("TS", TS);
	        shizhong = sp.getInt("shizhong", shizhong);
			// Sizes come from the values just read, so counts must load before the tables.
			jzlevent =  new int[3]  [XLshu];
			// One row more than bought series: the spare row for the next purchase.
			updatabuy = new int[buyshu+1]  [3];
			saveurlstr = new String [buyshu+1]  [1];
			pt_xl_zu = new int[XLshu]  [20];
			pt_xl_n = new int[XLshu]  [2];
			CL = new int[XLshu]  [20];
		     for (int j =0;j<updatabuy .length;j++) 
			         for (int i =0;i<updatabuy[j].length;i++) 
					 updatabuy[j][i]= sp.getInt("updatabuyn"+j+"b"+i, updatabuy[j][i]);
			 
		     for (int j =0;j<saveurlstr .length;j++) 
		    	 
			   saveurlstr[j][0]= sp.getString("saveurlstr"+j,saveurlstr[j][0]);
			 
			 for (int j =0;j<3;j++) 
			     for (int i =0;i<jzlevent[j].length;i++) 
				 jzlevent[j][i]= sp.getInt("jzleventx"+j+"l"+i, jzlevent[j][i]);
			 
			 for (int z= 0 ;z<CL.length;z++) 
			     for (int i =0;i<CL[z].length;i++) 
				 CL[z][i]=sp.getInt("CLxl"+z+"lt"+i, CL[z][i]);
		     
			 for (int j =0;j<PTc.length;j++) 
			     for (int i =0;i<PTc[j].length;i++) 
				 PTc[j][i]= sp.getInt("PTcx"+j+"l"+i, PTc[j][i]);
				
					

			for (int i = 0; i < record_socre.length; i++) {
			}

		}
		else {
			System.out.println("存档");
			if (daoju)//道具
			{
				sp.edit().putInt("TS", TS).commit();
				sp.edit().putInt("shizhong", shizhong).commit();
				sp.edit().putInt("fangdajing", fangdajing).commit();
				// Bought rows and URLs are not saved while a game is running.
				if(s_GameState!=GAME_INGAME){
				sp.edit().putInt("buyshu", buyshu).commit();
			
				for (int j =0;j<updatabuy .length;j++) 
			     for (int i =0;i<updatabuy[j].length;i++) 
			     sp.edit().putInt("updatabuyn"+j+"b"+i,  updatabuy[j][i]) .commit();
				 for (int j =0; j < saveurlstr.length; j++) 
				 sp.edit().putString("saveurlstr"+j, saveurlstr [j][0]) .commit();
				}
				sp.edit().putBoolean("isJiHuo",isJiHuo).commit();	
				sp.edit().putInt("XLshu",XLshu).commit();	
			} else {
				// 普通存档
				sp.edit().putInt("pts", pts).commit();	
				 // Saves XLshu columns for each of the three modes.
				 for (int j =0;j<3;j++) 
				        for (int i =0;i<XLshu;i++) 
						sp.edit().putInt("jzleventx"+j+"l"+i, jzlevent[j][i]) .commit();
				 
				 for (int j =0;j<PTc.length;j++) 
				        for (int i =0;i<PTc[j].length;i++) 
						sp.edit().putInt("PTcx"+j+"l"+i, PTc[j][i]) .commit();
			     for (int j = 0; j < CL .length; j++) 	
					for (int i = 0; i < CL[j].length; i++){
						sp.edit().putInt ("CLxl"+j+"lt"+i, CL[j][i]) .commit();
						}
			}
		}
	}

	/**
	 * Draws num items from one vertical strip; the item at index is drawn from img1 and shifted 2
	 * pixels right.
	 */
	public static void t_drawClipMenu(Canvas c, Bitmap img0,
			Bitmap img1, int startx, int starty, int num, int jiange,
			int index) {
		int w = img0.getWidth();
		int h = img0.getHeight() / num;
		for (int i = 0; i < num; i++) {
			if (i != index) {
				TOOL.setClip(c, startx, (h + jiange) * i + starty, w, h);
				c.drawBitmap(img0, startx, i * jiange + starty, s_paint);
			} else {
				TOOL.setClip(c, startx + 2, (h + jiange) * i + starty, w, h);
				c.drawBitmap(img1, startx + 2, i * jiange + starty, s_paint);
			}
		}
		TOOL.restore(c);
	}
	/**
	 * Draws the w by h part of img at (px, py) onto (x, y).
	 */
	public void drawClip(Canvas g, int px, int py, int w, int h, int x, int y,
			Bitmap img) {
		g.save();
		g.clipRect(x, y, x + w, y + h);
		g.drawBitmap(img, x - px, y - py, null);
		g.restore();
	}
	/**
	 * Decodes a raw resource in RGB_565, two bytes per pixel and no alpha.
	 */
	public static Bitmap createBmp(int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		return BitmapFactory.decodeStream(ct
				.getResources().openRawResource(id), null, opt);
	} 
		/**
		 * Rotates by degrees about the screen centre using the shared matrix.
		 */
		public static Bitmap bitmapScale(Bitmap bitmap, float degrees) { 
		      int width = bitmap.getWidth(); 
		      int height = bitmap.getHeight(); 
		      matrix.setRotate(degrees, SCREEN_W_HALF,SCREEN_H_HALF);
		      return Bitmap.createBitmap (bitmap, 0, 0, width, height, matrix, true); 
		     }
			 /**
			  * Returns a new bitmap of exactly w by h, then rotated; null in gives null out. A
			  * 40x20 bitmap to 80x80 scales by 2 and 4. Many draws call it per frame and create a
			  * new bitmap each time.
			  */
			 public static Bitmap zoomBitmap(Bitmap bitmap, double w,double h,float angle)
			 {
				   Bitmap newBit=null;
				   if (bitmap != null)
				   {
				    int width = bitmap.getWidth();
				    int height = bitmap.getHeight();
				    Matrix matrix = new Matrix();
				    float scaleWidht = (float)w /bitmap.getWidth(),scaleHeight = (float)h/bitmap.getHeight();
				    matrix.postScale(scaleWidht, scaleHeight); 
				    matrix.postRotate(angle);
			        newBit = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
				   }
				   return newBit;
				}
			 // Mirrors the bitmap horizontally
			 public static Bitmap zoomBitmap1(Bitmap bitmap)
			 {
				   // Scaling by -1 flips the image into negative x; translating by the width
				   // brings it back to 0.
				   int width = bitmap.getWidth();
				   int height = bitmap.getHeight();
				   Matrix matrix = new Matrix();
				   matrix.setScale(-1, 1);
				   matrix.postTranslate(bitmap.getWidth(),   0);
				   return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			 }
		public static int Random(int start, int end) {
			// Shifting right by one clears the sign bit so the remainder is not negative; the
			// range includes both ends, so Random(0, 6) returns 0 to 6.
			return (s_random.nextInt() >>> 1) % (end - start + 1) + start;
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			Log.i("pause", "surfaceChanged======");

		}
		/**
		 * Starts the drawing thread once the surface exists.
		 */
		public void surfaceCreated(SurfaceHolder holder) {
			isRunning = true;
			gameThread = new Thread(this);
			gameThread.start();
			Log.i("pause", "surfaceCreated======");


		}
		/**
		 * Stops the loop; the thread ends after its current frame.
		 */
		public void surfaceDestroyed(SurfaceHolder holder) {
			isRunning = false;
			Log.i("pause", "surfaceDestroyed======");

		}
		/**
		 * A find by player A: stores its index for state 2 to mark and counts it.
		 */
		@Override
		public void differentPointA(int index)
		{
			Log.d("BluetoothChatService", "indexAAA:"+index);
		    Adif_index = index;
		    setInGameState(2);
			 Ashu++;
		}
		@Override
		public void differentPointB(int index) {
			Log.d("BluetoothChatService", "indexBBB:"+index);
			Bdif_index = index;
			setInGameState(2);
			Bshu++;
		    if(Bshu>=3)
		    {
			   if(levent<9)
			   {
				   setInGameState(4); 
			   }
			   else
			   {
				   setInGameState(6); 
			   }
		    }
			
		}
		/**
		 * Shows the won round.
		 */
		@Override
		public void isSuccess() {
			setInGameState(5);
	
		}
		/**
		 * Lost round: state 4, or 6 after level 9. The round goes to the other side, B on the host
		 * and A on the client.
		 */
		@Override
		public void isFail() {
			if(levent>=9)
			{
				setInGameState(6); 
				s_isKeyDown = false;
				s_isKeyUp = false;
			}
			else
			{
				Log.d("BluetoothChatService", "****setInGameState****");
		       setInGameState(4); 
		       s_isKeyDown = false;
			   s_isKeyUp = false;
			}
			if(StaticGlobalInfo.isHost())
			   this.winCountB++;
			else
			   this.winCountA++;
		}
		/**
		 * Enters the fight and clears isnext so the next fight loading plays the intro again.
		 */
		@Override
		public void isStart() {
			setGameState(GAME_INGAME);
			isnext=false;
			
		}
}

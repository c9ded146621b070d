package com.xz.zc_x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView_new extends SurfaceView implements
		SurfaceHolder.Callback, GAMECONST, Runnable, GameMessage {
	public static Context ct;// 上下文
	public static Paint s_paint1 = null;
	public static Paint s_paint = null;
	public static float wB = 1f;
	public static float hB = 1f;

	static float SCREEN_W_HALF = 0;
	static float SCREEN_H_HALF = 0;
	public static float SCREEN_WIDTH = 0;// 屏幕宽度
	public static float SCREEN_HEIGHT = 0;
	static int s_loadstep = 0;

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
		PT = new int[6][8];
		PTB = new Bitmap[48];
		PTcbF = new Rectangle[20];
		leventF = new Rectangle[20];
		PTcbFF = new RectF[10];
		PTMF = new Rectangle[48];
		PTMFF = new RectF[48];
		wS = 8;
		hS = 6;
		// wB and hB are static and still hold their old values here, because they are only
		// recomputed further down; with a 0.0f base the result is 0 either way.
		ptx = 0.0f * wB; // 拼图起始坐标
		pty = 0.0f * hB;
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
		zb1 = new int[][] { { -108, 66, 108, 90 }, { -54, 33, 216, 180 },
				{ 0, 0, 326, 271 }, { 164, 33, 216, 180 }, { 326, 66, 108, 90 } };
		// Slot order for the five carousel images; B2, B3 and bp match its length of 5, which
		// equals MS.
		B1 = new int[] { 0, 1, 2, 3, 4 };
		B2 = new int[B1.length];
		B3 = new int[B1.length];
		MS = 5;
		bp = new Bitmap[MS];
		zhuangtai = 0;// 关卡的移动
		t_xltime = 0;
		xb = 75.0f;

		ct = context;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this); // 回掉接口
		// 给Activity设置消息传送对象
		ZCActivity.activity.setGameMessage(this);
		s_paint = new Paint();
		s_paint1 = new Paint();

		this.updatabutton = new ImageButtonZC();

		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();

		// The assets are loaded after the screen factors are set, since the gallery, sprite and
		// scaled bitmaps below depend on wB and hB.
		bmplogo = getImageFromAssetFile("logo.png", false);
		bmplogo1 = getImageFromAssetFile("logo1.png", false);

		// 获取屏幕长宽
		SCREEN_WIDTH = ZCActivity.screen_WW;
		SCREEN_HEIGHT = ZCActivity.screen_HH;
		SCREEN_W_HALF = SCREEN_WIDTH / 2;
		SCREEN_H_HALF = SCREEN_HEIGHT / 2;

		System.out.println("density="
				+ context.getResources().getDisplayMetrics().density);
		// Scale factors against an 800x480 layout: on a 1280x720 screen wB = 1.6 and hB = 1.5, so
		// a design coordinate of 500 maps to 500 * wB = 800 pixels.
		wB = SCREEN_WIDTH / 800.0f;
		hB = SCREEN_HEIGHT / 480.f;
		// A second pair of factors for layouts drawn against an 854x480 base; on an 854-wide
		// screen zoomW is exactly 1.0.
		zoomW = SCREEN_WIDTH / 854.0f;
		zoomH = SCREEN_HEIGHT / 480.0f;
		System.out.println("wB=" + wB);
		System.out.println("hB=" + hB);
		GameSound.sound_init();
		init();

		// The load step restarts at 0 so that the loading states in onDraw begin their sequence
		// from the first step.
		s_loadstep = 0;
		diansound = GameSound.sound_Load(ct, diansound, R.raw.dian);
		qbsound = GameSound.sound_Load(ct, qbsound, R.raw.qb);
		mGallery = new CustomGallery(20.0f * wB, 100.0f * hB,
				500.0f * wB, 100.0f * hB);
		vsBitmap = getImageFromAssetFile("SP/vs.png", false);
		vsSprite = new SpriteX("/assets/SP/vs.sprite", vsBitmap);

		// On screens shorter than 480 pixels the hint image is enlarged (1.5x) rather than reduced
		// (0.9x).
		if (SCREEN_HEIGHT >= 480) { // 像素较高的手机
			vsText = scaleToFit(BitmapFactory.decodeResource(getResources(),
					R.drawable.duizhanmoshi_tishi), 0.9f, 0.9f);
		} else {
			vsText = scaleToFit(BitmapFactory.decodeResource(getResources(),
					R.drawable.duizhanmoshi_tishi), 1.5f, 1.5f);
		}
		vsLoading = BitmapFactory.decodeResource(getResources(),
				R.drawable.loading);
		send = new SendEgameMessage(ZCActivity.activity, this);
		usd = new UrlZipSd();

		System.gc();
	}

	private boolean isExit = false;

	public boolean isExit() {
		return isExit;
	}

	public void setExit(boolean isExit) {
		this.isExit = isExit;
	}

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
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 1.5 gives
		// 15.5, which becomes 15.
		return (int) (dpValue * scale + 0.5f);
	}

	// 判断选取模式的移动
	int key_xy = 8;// 移动方式

	// 发光框图片的方向
	int fangxiang = 0;

	boolean FX = false;
	float xljs = 0;
	boolean xlD = false;

	// CustomGallery实例
	CustomGallery mGallery;

	// 网络对战
	private Bitmap vsBitmap = null;
	private SpriteX vsSprite = null;
	int tick = 0;
	private Bitmap vsText = null;
	private Bitmap vsLoading = null;
	public int winCountA = 0;
	public int winCountB = 0;
	/**
	 * 放大倍数
	 */
	float zoomW = 0.0f;
	float zoomH = 0.0f;
	/**
	 * 读秒动画
	 */
	private Bitmap success_bmp = null;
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
	private Bitmap playerOne = null;
	private Bitmap playerTwo = null;
	boolean s_isKeyDown = false;
	boolean s_isKeyUp = false;
	boolean s_isKeyScroll = false;
	boolean s_isKeyFire = false;
	boolean s_isKeyFlingRight = false;
	boolean s_isKeyFling = false;
	boolean s_isKeyScrollUP = false;
	boolean s_isKeyMove = false;

	MotionEvent s_keyPress = null;
	MotionEvent s_keyScroll_e2 = null;
	MotionEvent s_keyScroll_e1 = null;
	MotionEvent s_keyFire = null;
	MotionEvent s_keyFling = null;

	// 移动特效
	int Xxiaoguo = 0;
	int Yxiaoguo = 0;
	int diansound = 2;
	int timesound = 3;
	int duisound = 4;
	int cuosound = 5;
	int winsound = 6;
	int oversound = 7;
	int qbsound = 8;
	public boolean Yxiao = false;

	// ****************************************************
	// 闯关界面变量
	int XL = 0;
	int levent = 0;// 关卡数
	public boolean key_menu = false;
	public int menuk = 0;// 选择第几个按钮
	public int key_sh = 0;// 闯关和商城之间的轮回
	public boolean isPrompt = false;

	// *****
	public int[] key_levent = new int[10];// 关卡解锁
	// 关卡界面变量
	public boolean dianzhong = false;
	public boolean zckey = false;// 判断是否选中了载入按钮
	public boolean zanting = false;// 判断是否暂停(选中)
	public int zct = 0;// 放大时间
	public boolean YNsz = false;// 判断是否显示等级
	public int SZjishu = 0;// 加快移动速度
	public int shangchenglast = 0;// 判断是商城退出还是主界面退出 0主界面 1商城
	int quyu = 0;// 选中第几关
	boolean zhong = false;
	int cuowushu = 0;
	float x = 10;
	float y = 45;

	// 分数界面变量
	int timett = 1000;
	int YESshu = 0;
	int Ashu = 0;
	int Bshu = 0;
	int YEStime = 0;
	int NOtime = 0;
	boolean timeS = false;
	int JJx = 0;
	boolean isTeach = false;
	int teach_index = 0;
	float shjs = 0;

	/**
	 * Touch areas as {x, y, width, height} in 800x480 design units. The last three entries have
	 * zero size, so they cannot be hit until they are given a real size.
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
	 * Positions of the five mode buttons as {x, y, flag}; the third value starts at 0.
	 */
	final int[][] moshif = { { 20, 160, 0 }, { 305, 160, 0 },
			{ 595, 160, 0 }, { 160, 250, 0 }, { 450, 250, 0 } };// 模式
	int[][] xilief = { new int[4], new int[4], new int[4] };// 系列赛

	int[][] guankaf = { new int[4], new int[4], new int[4] };// 关卡

	int[][] zc = { { 480, 0, 45, 45 }, { 5, 433, 45, 45 }, { 600, 433, 45, 45 } };// 载入等

	/**
	 * Pause-screen buttons as {x, y, width, height, flag}: five stacked in a column 80 units
	 * apart, plus one at the lower right.
	 */
	int[][] zt = { { 20, 63, 80, 80, 0 }, { 20, 143, 80, 80, 0 },
			{ 20, 223, 80, 80, 0 }, { 20, 303, 80, 80, 0 },
			{ 20, 383, 80, 80, 0 }, { 650, 360, 80, 80, 0 } };// 暂停

	// 闯关和商城按钮
	int[][] sh = { { 229, 41, 118, 118 }, { 229, 139, 118, 118 },
			{ 343, 139, 118, 118 } };

	public Bitmap[] bmpmenu = new Bitmap[28];// 主菜单图片

	public Bitmap[] bmpSC = new Bitmap[8];

	public Bitmap[] bmpgame = new Bitmap[11];// 游戏内图片

	public Bitmap[] bmpgames = new Bitmap[12];// 过关图片

	public Bitmap[] bmpsound = new Bitmap[2];// 游戏内图片

	public Bitmap[] bmpgamemenu = new Bitmap[7];

	public int key_comemenu = 0;// 发光对策选择项

	public Bitmap[] bmpyes = new Bitmap[4];// 结束界面图片

	public Bitmap[] bmpyes2 = new Bitmap[4];

	public Bitmap[] bmpdaojusz = new Bitmap[11];// 道具上

	public Bitmap[] Ybmpleven = new Bitmap[8];// 关卡图片

	public Bitmap[] Ybmpleven0 = new Bitmap[8];

	public Bitmap[] Ybmpleven1 = new Bitmap[8];

	public Bitmap[] Ybmpleven2 = new Bitmap[8];

	public Bitmap[] Nbmpleven = new Bitmap[8];

	public int[] bugB = null;
	// 判断屏幕有多少个泡泡
	public Rectangle[] Ybug = new Rectangle[7];

	public Rectangle[] Ybug1 = new Rectangle[7];

	public Rectangle[] J0Ybug = new Rectangle[7];

	public Rectangle[] J0Ybug1 = new Rectangle[7];

	public Rectangle[] J1Ybug = new Rectangle[7];

	public Rectangle[] J1Ybug1 = new Rectangle[7];

	public Rectangle[] J2Ybug = new Rectangle[7];

	public Rectangle[] J2Ybug1 = new Rectangle[7];

	public ImageButtonZC buy = new ImageButtonZC();
	public ImageButtonZC fanhui = new ImageButtonZC();

	public RectF[] Ybugf = new RectF[7];// 区域（泡泡）
	public Rectangle[] Nbug = new Rectangle[7];

	public RectF[] Nbugf = new RectF[7];// 区域（泡泡）

	public Rectangle[] MenuF = new Rectangle[9];

	public Rectangle[] moshiF = new Rectangle[5];

	public RectF[] moshiFF = new RectF[5];

	public Rectangle[] zcF = new Rectangle[3];

	public RectF[] zcFF = new RectF[3];// 区域

	public Rectangle[] ztF = new Rectangle[6];

	public RectF[] ztFF = new RectF[6];// 区域

	public Rectangle[] SHF = new Rectangle[3];

	public RectF[] SHFF = new RectF[3];// 区域

	public int key_gmtuichu = 0;// 商城退出按钮 为0时是未点中或离开

	public int key_gmgoumai = 0;  // 商城购买按钮 为0时是未点中或离开

	public String[] gms = new String[4];

	public boolean gmrf = false;

	public int updatastate = 0;
	public final int nonactivated = 8;
	public final int nettooltip = 0;
	public final int buytooltip = 1;
	public final int nonetworking = 2;// 判断无网络

	int seriesnumber = 0;// 过几关 播放地图

	int mallpage = 0; // 商城页数
	int mallpageshu = 0;// 滚动关卡上下坐标
	int breviaryshu = 0;

	boolean updatashop = false;

	/**
	 * A touch counts only while the matching down, up or scroll flag is set, so an old event left
	 * in s_keyPress is ignored once the flag is cleared.
	 */
	boolean checkKeyDown(Rectangle rec) {
		return (s_isKeyDown ? rec.check(s_keyPress) : false);
	}

	boolean checkKeyUp(Rectangle rec) {
		// Up events are tested against the same stored s_keyPress as down events.
		return (s_isKeyUp ? rec.check(s_keyPress) : false);
	}

	// 判断当前划动范围是否相符
	boolean checkScroll(Rectangle rec) {
		// The hit test uses the current point of the scroll (e2), not the point where the scroll
		// started.
		return (s_isKeyScroll ? rec.check(s_keyScroll_e2) : false);
	}

	/**
	 * Each game state draws one screen. Unknown states draw nothing beyond the base view.
	 */
	@Override
	protected void onDraw(Canvas c) {

		super.onDraw(c);
		s_paint.setTextSize(20f);

		switch (s_GameState) {
		case 0:
			updateLogo(c);
			break;
		case 1:
			paintPlay(c);
			break;
		case 2:
			paintWel(c);
			break;
		case 3:
			updateMainMenu(c);
			break;
		case 4:
			updateInGame(c);
			break;
		case 5:
			paintSet(c);
			break;
		case 6:
			paintHelp(c);
			break;
		case 7:
			paintAbout(c);
			break;
		case 8:
			paintScore(c);
			break;
		case 9:// 模式
			paintmoshi(c);
			break;
		case 10:// 系列赛
			paintxilie(c);
			break;
		case 11:// 关卡界面的动画
			paintLEVENT(c);
			break;
		case 12:// 拼图的效果
			PINTU(c);
			break;
		case 13:
			drawSH(c);
			break;
		case 14:// 创建房间游戏
			paintCreateRoom(c);
			break;
		// States 20 to 22 load their resources during the draw pass and draw a progress screen
		// with the same call.
		case 20:
			loadMenu();
			renderLoad(20, c);
			break;
		case 21:
			loadIngame();
			renderLoad(20, c);
			break;
		case 22:
			loadWel();
			renderLoad(20, c);
			break;

		case 23:
			// In network-match loading, game resources are loaded only once isnext is set; until
			// then only the versus loading screen is drawn.
			if (isnext) {
				loadIngame();
			}
			renderLoadVS(20, c);
			break;
		default:
			break;
		}
	}
}

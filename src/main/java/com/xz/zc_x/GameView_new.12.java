package com.xz.zc_x;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.xz.Bluetooth.StaticGlobalInfo;
import com.xz.tool.FindDiffXmlItem;
import com.xz.tool.ParserBySAX;
import com.xz.tool.UrlDiffXmlItem;
import com.xz.tool.XmlItem;
import java.io.FileNotFoundException;
import java.lang.reflect.Array;
import java.util.List;

public class GameView_new extends SurfaceView implements SurfaceHolder.Callback,GAMECONST,Runnable,GameMessage
{

	///////////////////////////////商场部分/////////////////////////////////	
	public static int updatabuy[][];
	

	//////////////////////////////////////////////////////////
	public static float wB = 1.0f;//实际分辨率比原分辨率的缩放比例
	public static float hB = 1.0f;
	/*
	 * 一般分类需要的变量
	 */
	static int s_GameState = 0;	// 游戏状态
	static int s_lastState = 0;	// 上次游戏状态
	static int s_loadstep = 0;
	static boolean isUpdata = false;
	public int updatastate;
	/*
	 * 游戏状态数据
	 */
	public static int XLshu=5;	        // 地图数量
	//////////////////////////////////////////////////////////
	public static Bitmap []bmpwenzi = new Bitmap[14];
	////////////////////////////////////////////////////////////////////
	/*
	 * 游戏状态相关
	 */
	static int  TS= 3;		// 提示的数
	public  static int PTc[][];			//初始化所有关卡图片
	public static int pbt[];
	public static int ptbf[][];
	static int gamestate;
	static int lastgamestate;
	public Bitmap bmpmenu[];	//画面
	public Bitmap bmpgamemenu[];	//游戏界面
	public Bitmap bmpptjia;
	public Bitmap PTy1;
	public Bitmap PTy;	//关卡图片
	public Bitmap bmpwin;
	public Bitmap bmptongguan;
	public Bitmap bmpover;
	public Bitmap bmpzanting;
	public Bitmap bmpkuang;
	public Bitmap bmpTSK;
	public Bitmap bmpTSK1;
	public Bitmap bmpdengpao;
	public Bitmap[]Ybmpleven;
	public Bitmap[] PTB;
	public Rectangle[] PTMF;
	public RectF[] PTMFF;
	public int wS, hS;
	public float ptx,pty;//拼图的x和y
	public float w, h;
/*
 * 界面定义区
 */
	SpriteX sp_win;
	SpriteX sp_tongguan;
	SpriteX sp_over;
	public Bitmap[] bmpXL; // 轮播图片数组
	public Bitmap[] bmpXLM; // 轮播图片名称数组
	public Bitmap weizhi0; // 占位名称图片
	public Bitmap weizhi1;
	int XL;
	public int ptshu;

	boolean s_isKeyUp;
	boolean s_isKeyDown;
	boolean s_isKeyFire;
	boolean s_isKeyScrollUP;
	boolean s_isKeyScroll;
	boolean s_isKeyFling;
	boolean s_isKeyMove;
	boolean s_isKeyFlingRight;
	public int shangchenglast;
	int breviaryshu;//缩略图
	int Ashu,Bshu;
	/** 商城参数 */
	int mallpage;//商城页面
	int mallpageshu;//商城上下页的最大值
	
	/* 地图数据 */
	public String[][] urlstr;
	public int[] urlint;
	/* 缩略图 */
	Bitmap[] breviary;
	/* 用户可操作按钮 */
	ImageButtonZC[] breviarubutton;
	
	/**
	 * Draws one frame of the swap animation for pieces jh[0] and jh[1]. Once jhtimec passes
	 * jhtime, the two entries in pbt are exchanged and the game returns to state 3.
	 */
	public void drawJH(Canvas g) {//画面
		if (jhtimec <= jhtime) {
			jhtimec++;
			// The two pieces move in opposite directions by (vw, vh) each frame, so each one
			// travels toward the other's cell.
			jhx1 -= vw;
			jhx2 -= -vw;
			jhy1 -= vh;
			jhy2 -= -vh;
			g.drawColor(Color.BLACK);
			g.save();
			g.scale(wB, hB);
			g.drawBitmap(bmpmenu[21], 0, 0, null);
			// The loop assumes exactly 48 pieces, matching PTsuijishu(0, 47, 48) in loadgm.
			for (int i = 0; i < 48; i++) {//绘制所有的
				// The two swapping pieces are left out here and drawn last at their moving
				// positions, so they appear on top. Their outlines are still drawn at the original
				// cells.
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
			// Draws the remaining hint count TS with 2 digits, next to the pause button.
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
			// These buttons are drawn after restore, so they are scaled and positioned by hand
			// with wB and hB rather than by the canvas scale.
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
			pbt[jh[0]] = pbt[jh[1]];
			pbt[jh[1]] = jh[2];
			for (int i = 0; i < jh.length; i++) {
				jh[i] = -1;
			}
			g.restore();
			gamestate = 3;
		}
	}
	int[] jh;
	int jhtime;//移动动画帧数
	int jhtimec;//移动动画计时
	boolean PT_tsys,PT_tsy;
	float jhx1,jhy1,jhx2,jhy2;
	float vw,vh;
	/**
	 * Sets the per-frame step so the pieces meet after time frames. For example, x1 - x2 = 80 and
	 * time = 10 gives vw = 8. The starting offsets are taken from the current cells of jh[0] and
	 * jh[1].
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
	public int xljudge;
	String path,path1;
	int pathXL;
	boolean isfile;
	/**
	 * Loading is spread over successive calls, one s_loadstep per call. The step is capped at 20,
	 * so case 20 runs again on every later call. Nothing loads while isUpdata is set.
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
				
				// Map numbers above 4 are downloaded maps. They are read from DATABASE_PATH as
				// files, using the folder number stored in updatabuy[n - 5][0]. Built-in maps come
				// from assets with an extra "/1" directory.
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
					// Cuts PTy1 into a wS × hS grid. Multiplication comes before integer division,
					// so offsets do not drift. For example, a width of 640 with wS = 8 puts piece
					// 10 in column 2 at x = 160. Any remainder pixels at the right or bottom edge
					// are dropped.
					PTB[i]=Bitmap.createBitmap(
							PTy1, 
							i%wS*PTy1.getWidth()/wS, 
							i/wS*PTy1.getHeight()/hS, 
							PTy1.getWidth()/wS, 
							PTy1.getHeight()/hS);
					ptbf[i][0]=(i%wS)*PTy1.getWidth()/wS;
					ptbf[i][1]=(i/wS)*PTy1.getHeight()/hS;
					// PTMF holds screen-scaled rectangles, multiplied by wB and hB. PTMFF holds
					// unscaled canvas coordinates. The two must stay in step with ptbf.
					PTMF[i]=new Rectangle(ptx+ptbf[i][0]*wB, pty+ptbf[i][1]*hB, 
							PTy1.getWidth()/wS*wB, PTy1.getHeight()/hS*hB);
					PTMFF[i]=new RectF(ptx+ptbf[i][0], pty+ptbf[i][1], ptx+ptbf[i][0]+PTy1.getWidth()/wS, 
							pty+ptbf[i][1]+PTy1.getHeight()/hS);
			
					
				}
				PTsuijishu(0, 47, 48);
				break;
			case 20:
				
	
				// 设置游戏状态
				gamestate=3;
				lastgamestate=1;
				break;
			}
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
System.out.println("setGameState");


		Log.d("BluetoothChatService", "s_GameState:"+s_GameState+"state:"+iNewState);
		
		if (iNewState >= -1) {
			if (iNewState >= 20) {
				s_loadstep = 0;
			}
			
			switch (iNewState) {
			
			case 10:
				Log.i("tag", "XLshu="+XLshu);
				xljudge = iNewState;
				bmpXL = new Bitmap[XLshu]; // 初始化轮播图片数组
				bmpXLM = new Bitmap[XLshu]; // 初始化轮播图片名称数组



				// The first 5 carousel entries are built-in assets. Later entries are downloaded
				// maps, read from the folder numbered by updatabuy[i - 5][0]. This needs updatabuy
				// to have at least XLshu - 5 rows.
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
			
            case 13: 
			
				//记住上一状态
				shangchenglast=s_GameState;
	
				mallpage=0;
				break;
			
			}
			// xljudge is cleared again once the switch is done, whichever case ran.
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
		return s_GameState;
	}
	Integer[][]Ylevendata0,Ylevendata1,Ylevendata2,Ylevendata;
	/**
	 * Loads the 7 difference positions for level leven into Ylevendata and into both players'
	 * tables, with their flags cleared. If the XML yields no list or the file is missing, the code
	 * switches to update state 11 and shows the update tooltip instead.
	 */
	public void YCLxml(int leven) 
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
			// At least 7 items must be present, or get(i) throws. The player counters and the
			// StaticGlobalInfo initialisation are repeated on every pass.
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
			// path is cleared after a successful load only.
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
	 * Does the same job as YCLxml, but fills only Ylevendata0. It has no null-list handling, and a
	 * missing file only prints the stack trace.
	 */
	public void YCLxml0(int leven) 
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

	Integer[][]Nlevendata;
	/**
	 * Mirrors each difference horizontally across the width of Ybmpleven[7]. The new x is that
	 * width minus the right edge of difference i. For example, with a width of 400, x = 50 and a
	 * spot width of 30, the new x is 320.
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
			// The first mall page holds 6 entries and each later page holds 15. For example, 21
			// entries give (21 - 6) / 15 + 1 = 2. Exactly 6 entries give 1.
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
	/**
	 * Needs urlXML to have run first, because breviaryshu and urlint come from it. Thumbnails are
	 * loaded as files named by each entry's sign.
	 */
	public void loadBreviary()
	{
		Log.i("tag", "breviaryshu="+breviaryshu);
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
	
	private int[][] Aplayer;//小1
	private int[][] Bplayer;//小2

}

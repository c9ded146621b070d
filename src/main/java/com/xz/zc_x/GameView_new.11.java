package com.xz.zc_x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

public class GameView_new extends SurfaceView implements SurfaceHolder.Callback,
		GAMECONST, Runnable, GameMessage {
	/** 屏幕设置 */
	public static float wB = 1.0f;
	public static float hB = 1.0f;
	public static float SCREEN_HEIGHT = 0;
	static float SCREEN_W_HALF;
	static float SCREEN_H_HALF;
	public static Paint s_paint;
	public static Paint s_paint1;
	public boolean Yxiao;
	public static Context ct;

	// =========================================================================
	static int s_loadstep = 0;
	// =======================================================================
	static boolean isGM = false;// 是否购买

	// =========================================================================
	/** 关卡列表 */
	static boolean isUpdata = false;// 是否补充关卡
	public static int XLshu = 5;
	public static Bitmap[] bmpwenzi = new Bitmap[14];
	public static int[][] updatabuy;
	static int TS = 3;// 提示次数
	public static int pts = 0;// 拼图总数量
	public static int[][] PTc;// 拼图ID [][]（类型，等级）
	public static int[] pbt;// 图数组
	public static int[][] ptbf;// 拼图数组-摆放
	static int gamestate;
	static int lastgamestate;
	public int pt_fenlei;// 拼图筛选
	static int pt_xl_zu[][], pt_xl_n[][];// [关卡选择数组][图]；[关卡选择数组][图（数目，是否有）]

	public Bitmap[] bmpmenu;// menu
	SpriteX sp_win;// 过关界面
	static Rectangle s_keyULSoft, quanping, PT_ALL, PT_XL, PT_TS, PT_ZT;

	/** 键盘 */
	boolean s_isKeyDown, s_isKeyUp, s_isKeyScroll;
	MotionEvent s_keyPress, s_keyScroll_e1, s_keyScroll_e2;
	public Bitmap PTy, bmpptjia, bmpcomemenu, bmpdengpao, bmpzanting, bmpkuang,
			bmpTSK, bmpTSK1;
	int diansound, key_xy, fangxiang;
	boolean FX;
	public boolean dianzhong, zanting;

	/** 页面 */
	int quyu;
	boolean zhong;
	float x;

	public Bitmap[] PTcb, PTB;
	public Rectangle[] PTcbF, leventF, PTMF;// 点击
	public android.graphics.RectF[] PTMFF;// 提示

	public float ptx, pty, ptw, pth;// 拼图位置与尺寸
	public int ye, yeshu, ptshu;
	int yejs;// 滑动
	boolean PTzhong, PTxzhong;// 点中
	public int key_zanting, key_comemenu, key_dengpao;// 点中
	int[] jh;// 交换
	int ptjh, jhtime, jhtimec;// 交换
	int ts, ts_time;// 提示
	boolean PTwin, PT_tsys, PT_tsy;
	// =========================================================================
	String path, path1;
	int pathXL;
	boolean isfile;

	public void PINTU(Canvas g) {// 游戏运行引擎
		s_paint.setColor(Color.WHITE);
		switch (gamestate) {
		case 0:// 选择
			loadxz();
			renderLoad(20, g);
			break;
		case 1:
			if (isUpdata) {// 补充关卡处理
				renderLoad(20, g);
				drawupdatatooltip(g);
			} else {
				loadgm();
				renderLoad(20, g);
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
		switch (s_loadstep) {
		case 0:// 数据
			quyu = 0;
			break;
		case 5:
			unLoadMenu();
			bmpwenzi[13] = getImageFromAssetFile("wenzi/13.png", false);
			for (int i = 0; i < pts; i++) {
				if (PTcb[i] == null) {
					// Types above 4 are purchased or added sets loaded from DATABASE_PATH via
					// updatabuy[type - 5]; lower types come from bundled assets under the "/1"
					// subfolder.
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
					// Falls back to a placeholder image so drawing never meets a null thumbnail.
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
			// Twenty thumbnails per page: 41 puzzles give 3 pages, 40 give 2, 0 give 0.
			if (pts % 20 != 0) {
				yeshu = pts / 20 + 1;
			} else {
				yeshu = pts / 20;
			}
			break;
		case 10:
			// Twenty touch cells in a 5-by-4 grid starting at x=150, y=20 in design units, then
			// scaled to the screen.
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
		// Loading advances one step per frame and holds at 20, so case 20 keeps switching to the
		// selection screen until the state changes.
		s_loadstep++;
		if (s_loadstep > 20) {
			s_loadstep = 20;
		}
	}

	public void drawPTXZ(Canvas g) {
		// Page slide animation: yejs moves 40 units per frame toward ye * 800, one page being 800
		// units wide, and FX blocks new swipes until it lands.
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
		TOOL.setClip(g, 150, 0, 650, 480);
		/** 拼图选择 */
		switch (pt_fenlei) {
		case 0:// 全部关卡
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
									- (int) (yeshu
											* (bmpmenu[15].getWidth() + 10) / 2 - (bmpmenu[15]
											.getWidth() + 10) * i), 440f, null);
				}
				g.drawBitmap(
						bmpmenu[14],
						400
								- (int) (yeshu
										* (bmpmenu[15].getWidth() + 10) / 2 - ye
										* (bmpmenu[15].getWidth() + 10)), 440f,
						null);
			}
			for (int i = 0; i < 20; i++) {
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
			// Category arrays are rebuilt every frame from PTc, so they always follow the current
			// puzzle list; at most 20 puzzles per category fit in pt_xl_zu.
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
						// selects an existing puzzle.
						pt_xl_n[j][0] = pt_n;
						pt_xl_n[j][1] = 1;
						pt_n++;
					}
				}
			}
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
								- (int) (XLshu * (bmpmenu[15].getWidth() + 10)
										/ 2 - (bmpmenu[15].getWidth() + 10) * i),
						440f, null);
			}
			g.drawBitmap(
					bmpmenu[14],
					400
							- (int) (XLshu * (bmpmenu[15].getWidth() + 10) / 2 - ye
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
				if (quyu <= pt_xl_n[ye][0]) {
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
				// Swipes right-to-left go to the next page, capped at XLshu - 1 for category view
				// and yeshu - 1 for the all-puzzles view.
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
		// Pressing a button shifts its image by key_xy for a pressed look; release resets the
		// offset and performs the action.
		if (checkKeyDown(s_keyULSoft)) {
			key_comemenu = key_xy;
			s_isKeyDown = false;
		} else if (checkKeyUp(s_keyULSoft)) {
			key_comemenu = 0;
			setGameState(20);
			GameSound.playSound(ct, diansound, Yxiao, 0);
			s_isKeyUp = false;
			s_isKeyDown = false;
		}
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
		int n = m - s + 1;
		int[] sz = new int[n];
		int[] bsz = new int[n];
		for (int i = 0; i < n; i++) {
			sz[i] = i + s;
			bsz[i] = i + s;
		}
		// Draws shu distinct values from s..m without repeats: each pick removes the chosen entry
		// by shifting the tail left one slot, and n shrinks so later picks only index live
		// entries. Requires shu <= m - s + 1 and pbt sized to at least shu.
		for (int i = 0; i < shu; i++, n--) {
			// The index range starts at s rather than 0, so with s > 0 the first s slots of sz are
			// never chosen; with s = 0 the range is 0..n-1 as expected.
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
			// j counts pieces whose tile id equals their slot; the puzzle is solved only when all
			// 48 match, and PTwin is raised once so input flags are cleared a single time.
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
				// The blink alternates two frame images on a 16-frame cycle: frames 5..7 and
				// 13..15 of it show bmpTSK.
				if ((ts_time % 8) > 4) {
					g.drawBitmap(bmpTSK, (float) (ptx + ptbf[jh[0]][0]) - 5,
							(float) (pty + ptbf[jh[0]][1] - 5), null);
				} else {
					g.drawBitmap(bmpTSK1, (float) (ptx + ptbf[jh[0]][0]) - 5,
							(float) (pty + ptbf[jh[0]][1] - 5), null);
				}
				ts_time++;
				if (ts_time >= 16) {
					ts_time = 0;
				}
			}
			if (PT_tsy) {// 提示
				s_paint1.setColor(Color.BLACK);
				s_paint1.setAlpha(127);
				// The hint target is chosen once, as the first slot not yet holding its own tile,
				// then kept until the hint is cleared.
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
					// Highlights both the slot where tile ts belongs and the slot currently
					// holding it; all other slots are dimmed.
					if (i == ts || pbt[i] == ts) {
						if ((ts_time % 8) > 4) {
							g.drawBitmap(bmpTSK,
									(float) (ptx + ptbf[i][0]) - 5,
									(float) (pty + ptbf[i][1]) - 5, null);
						} else {
							g.drawBitmap(bmpTSK1,
									(float) (ptx + ptbf[i][0]) - 5,
									(float) (pty + ptbf[i][1]) - 5, null);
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
						// The first tap marks a piece; a second tap on another piece starts the
						// swap animation in state 4, and tapping the same piece again keeps it
						// marked.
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
						if (PT_tsy) {

							// While a hint is showing, the hint button returns early and skips the
							// rest of this frame's input handling.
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
						// With no hints left the button opens the purchase screen instead.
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
}

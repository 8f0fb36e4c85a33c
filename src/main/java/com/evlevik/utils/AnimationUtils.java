/*
 * Renders a page-curl animation as bitmaps. The two input bitmaps are scaled to one shared size,
 * and a fixed list of drag points is laid out from the bottom-right corner. For each point the
 * fold geometry (points A to D, two three-point Bezier edges and up to four shaded polygons) is
 * computed once and stored as CalculateCache entries, in a backward list and a reversed forward
 * list. getBitmapByFrame then only picks an entry by direction and index and paints background,
 * current page, shadows, the uncovered next page and the folded back into one shared bitmap. The
 * calculate methods pass results through instance fields, so they must run in the order turn
 * corner, ABCD, Bezier, shadow.
 */
package com.evlevik.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.Log;

import com.evlevik.calculate.Bezier;
import com.evlevik.calculate.MNLine;
import com.evlevik.calculate.Point;
import com.evlevik.sturcture.CalculateCache;
import com.evlevik.sturcture.Direction;
import com.evlevik.sturcture.Paper;
import com.evlevik.sturcture.Shadow;

import java.util.ArrayList;
import java.util.List;

public class AnimationUtils {

	/**
	 * Recreated on every onDrawPaper call and reset at the end of drawBackPage; every Shadow draw
	 * receives it.
	 */
	private Paint mPaint;
	
	//画布
	private static Bitmap mCanvasBitmap;
	/**
	 * mBackPaper holds the next-page bitmap and getPage returns it only for R_NEXT_PAGE, while
	 * mFrontPaper serves both R_CURRENT_PAGE and R_BACK_PAGE, so the back of the curling page
	 * shows the current page's image.
	 */
	private Paper mBackPaper;
	private Paper mFrontPaper;
	
	//各个角状态
	private final int LEFT_UP_CORNER = 0;//左上角
	private final int LEFT_BOTTOM_CORNER = 1;//左下角
	private final int RIGHT_UP_CORNER = 2;//右上角
	private final int RIGHT_BOTTOM_CORNER = 3;//右下角
	/**
	 * Values 4 and 5 mark a drag that stays on the press point's row. Several drawing branches
	 * compare turnCorner against the literals 0 to 5 instead of these names, so the numbers must
	 * not change.
	 */
	private final int HORIZONTAL_TO_LEFT = 4;//水平向左翻
	private final int HORIZONTAL_TO_RIGHT = 5;//水平向右翻
	
	/**
	 * Page slots passed to getPage. Only the R_ values map to a Paper; every L_ value makes
	 * getPage log an error and return null, so left-side branches fall back to backColor or draw
	 * nothing.
	 */
	private final int R_CURRENT_PAGE = 0;
	private final int R_NEXT_PAGE = 1;
	private final int R_BACK_PAGE = 2;
	
	private final int L_CURRENT_PAGE = 3;
	private final int L_NEXT_PAGE = 4;
	private final int L_BACK_PAGE = 5;
	
	//翻起的角
	private int turnCorner = -1;
	
	//翻页方向，决定读取前翻或后翻的缓存
	private Direction mDirection;
	/**
	 * When true, calculateCorner places the left corners one page width left of pCenterTop, making
	 * the area two pages wide; otherwise the left corners coincide with the centre line.
	 */
	private boolean isDoublePage = false;
	//页面位置
	private Point pBookPosition = new Point(0, 0);
	//四角位置
	private Point pLeftTop = null;
	private Point pLeftBottom = null;
	private Point pRightTop = null;
	private Point pRightBottom = null;
	//中线位置
	private Point pCenterTop = null;
	private Point pCenterBottom = null;
	
	//翻起的角的位置
	private Point pTurnCorner = new Point(0, 0);
		
	//阴影最大宽度
	private int shadowMaxWidth = 50;

	//阴影最小宽度
	private float shadowMinWidth = 20;
				
	//贝塞尔线
	private Bezier bezierAB;
	private Bezier bezierAC;
	
	//精度
	private float bezierAccuracy = 0.01f;
	
	//A2坐标点
	private Point pA2 = new Point(-1, -1);
	//A坐标点
	private Point pA = new Point(-1, -1);
	//B坐标点
	private Point pB = new Point(-1, -1);
	//C坐标点
	private Point pC = new Point(-1, -1);
	//C2坐标点
	private Point pC2 = new Point(-1, -1);
	//D坐标点
	private Point pD = new Point(-1, -1);
	
	//TD按下点
	private Point pTD = new Point(-1, -1);
	//TM当前移动点
	private Point pTM = new Point(-1, -1);
	
	/**
	 * Centre points of the two fold curves; calculateShadow measures shadow width from
	 * bezierACCenter and routes the shifted AB line through bezierABCenter.
	 */
	private Point bezierABCenter;
	private Point bezierACCenter;
	
	//三角形阴影
	private Shadow shadowAC = null;
	/**
	 * shadowAB and shadowAC are drawn over the current page, shadowBC2 inside the uncovered
	 * next-page clip and shadowBC1 over the folded back. shadowAB is null after a horizontal turn.
	 */
	private Shadow shadowAB = null;
	private Shadow shadowBC1 = null;
	private Shadow shadowBC2 = null;
	
	//背景色
	private int backColor = Color.argb(0, 0, 0, 0);
	
	//阴影颜色
	private int shadowColorBegin = Color.argb(33, 0, 0, 0);
	/**
	 * Every shadow fades from shadowColorBegin, black at alpha 33, to this fully transparent
	 * black.
	 */
	private int shadowColorEnd = Color.argb(0, 0, 0, 0);

	
	//阴影角度
	private float shadowABAngle = 0;
	
	//阴影是否能出范围外，是否能出贝塞尔曲线
	private boolean isOutOfBezier = false;
	
	//当前翻页将显示的Frame
	private int frameIndex = -1;
	/**
	 * Drag positions produced by setMaxFrame, one per frame, ordered outward from the bottom-right
	 * corner.
	 */
	private List<Point> mFramePoints;
	/**
	 * Both caches are filled by initCalculate with mMaxFrame entries each: the backward list
	 * follows mFramePoints, and the forward list plays it in reverse and ends on an unturned page.
	 */
	private List<CalculateCache> mCalculateCacheBackwardList;
	private List<CalculateCache> mCalculateCacheForwardList;
	
	//最大宽高，不做保持比例式
	private int mMaxWidth = -1;
	/**
	 * A value of zero or less, such as the -1 default, leaves that dimension uncapped in setSize.
	 */
	private int mMaxHeight = -1;
	
	//按下右下挂扯位置到终点的移动距离占页面宽的比例
	private float mAnimationPrecent = 0.6f;
	/**
	 * Size of the empty placeholder bitmap that setBitmap uses for a null or recycled input.
	 */
	private final int DEFAULT_BITMAP_WIDTH = 300;
	private final int DEFAULT_BITMAP_HEIGHT = 300;
	//默认帧数
	private final int DEFUALT_FRAME_COUNT = 12;
	private int mMaxFrame;

	/**
	 * A maxFrameCount of zero or less falls back to 12 frames, and an animationPrecent outside (0,
	 * 1] falls back to 0.6. The first setBitmap call always rebuilds the caches, because both
	 * lists are still null.
	 */
	public AnimationUtils(Bitmap curBitmap, Bitmap nextBitmap, int maxFrameCount,int maxHeight,int maxWidth,float animationPrecent){
		
		// Must run before setBitmap, since calculateCorner, reached through setBitmap, derives
		// every corner from pBookPosition.
		setPosition(0, 0);
		
		mMaxWidth = maxWidth;
		mMaxHeight = maxHeight;
		
		if(maxFrameCount<=0){
			mMaxFrame = DEFUALT_FRAME_COUNT;
		}
		else{
			mMaxFrame = maxFrameCount;
		}
		
		if(animationPrecent>0&&animationPrecent<=1){
			mAnimationPrecent = animationPrecent;
		}
		else{
			mAnimationPrecent = 0.6f;
		}
		
		setBitmap(curBitmap, nextBitmap);
		
	}
	
	/**
	 * 当前位图和下一页的位图
	 * @param curBitmap 当前页
	 * @param nextBitmap 下一页
	 */
	public void setBitmap(Bitmap curBitmap,Bitmap nextBitmap){
		
		
		// A null or recycled bitmap is replaced by an empty 300x300 one from ImageUtils, so the
		// size queries and Paper construction below get a bitmap object.
		if(curBitmap==null||curBitmap.isRecycled()){
			curBitmap = ImageUtils.getEmptyBitmap(DEFAULT_BITMAP_WIDTH, DEFAULT_BITMAP_HEIGHT);
		}
		if(nextBitmap==null||nextBitmap.isRecycled()){
			nextBitmap = ImageUtils.getEmptyBitmap(DEFAULT_BITMAP_WIDTH,DEFAULT_BITMAP_HEIGHT);
		}

		// setSize must run first because it updates width and height, which both resizes and both
		// Paper sizes below read.
		boolean isNeedFreshAnimation = setSize(curBitmap.getWidth(), curBitmap.getHeight(), 
				nextBitmap.getWidth(), nextBitmap.getHeight());

		// The Papers are rebuilt on every call, even when the cached geometry is kept because the
		// size did not change.
		curBitmap = ImageUtils.changeBitmapSizeForRestrain
				(width, height, curBitmap);
		mFrontPaper = new Paper(0, curBitmap,false);
		mFrontPaper.setSize(width, height);
		
		nextBitmap = ImageUtils.changeBitmapSizeForRestrain
				(width, height, nextBitmap);
		mBackPaper = new Paper(0, nextBitmap,true);
		mBackPaper.setSize(width, height);
		
		//尺寸变化或缓存为空时重新预算
		if(isNeedFreshAnimation){
			Log.v("BookReader", "isNeedFreshAnimation");
			// The order is required: calculateCorner sets the corners from the new size,
			// setMaxFrame lays the drag points between those corners, and initCalculate replays
			// the points into the caches. With unchanged size and filled caches all three are
			// skipped and the old frames are reused.
			calculateCorner();
			setMaxFrame(mMaxFrame);
			initCalculate();
		}
		
	}
	
	//初始化预计算
	private void initCalculate(){
				
		//默认起始点用于预算后翻
		pTD.x = pRightBottom.x;
		pTD.y = pRightBottom.y;
		// The press point was just pinned to the bottom-right corner. With the book at (0, 0), as
		// the constructor sets it, every frame point lies up and to the left of it, so each
		// resolves to RIGHT_BOTTOM_CORNER.
		mCalculateCacheBackwardList = new ArrayList<CalculateCache>();
		for(int i=0;i<mFramePoints.size();i++){
			Point point = mFramePoints.get(i);
			pTM.x = point.x;
			pTM.y = point.y;
			// calculate leaves its results in the pA to pD, curve, shadow, angle and turnCorner
			// fields, which the CalculateCache constructor receives right after.
			calculate();
			mCalculateCacheBackwardList.add(new CalculateCache(
					pA, pB, pC, pD, bezierAB, bezierAC,
					shadowAC, shadowAB, shadowBC1, shadowBC2,
					shadowABAngle, turnCorner));
		}
		
		//用于预算前翻
		mCalculateCacheForwardList = new ArrayList<CalculateCache>();
		
		// Forward entries reuse backward entries from the last index down to 1, skipping index 0,
		// and one extra entry is appended afterwards. With 12 points that is indices 11 to 1 (11
		// entries) plus one, so both lists hold 12.
		for(int i=mFramePoints.size()-1;i>0;i--){
			mCalculateCacheForwardList.add(mCalculateCacheBackwardList.get(i));
		}
		
		//添加默认第一个点
		pTM.x = pRightBottom.x;
		// Setting the move point equal to the press point makes calculateTurnCorner set turnCorner
		// to -1 and calculate return at once. This last forward entry therefore carries -1, and
		// onDrawPaper draws only the flat current page for it.
		pTM.y = pRightBottom.y;
		calculate();
		mCalculateCacheForwardList.add(new CalculateCache(
				pA, pB, pC, pD, bezierAB, bezierAC,
				shadowAC, shadowAB, shadowBC1, shadowBC2,
				shadowABAngle, turnCorner));
	}
	
	private void setPosition(int x, int y) {
		pBookPosition.x = x;
		pBookPosition.y = y;
	}
	
	//翻页的上个或下个页面如果大小不一样，这里取较小值
	private int width;
	private int height;
	
	/**
	 * 取前后页中较小的宽高，防止图像拉伸
	 * @param width1 前页宽度
	 * @param height1 前页高度
	 * @param width2 后页宽度
	 * @param height2 后页高度
	 * @return 是否需要重新预计算
	 */
	private boolean setSize(int width1, int height1,int width2, int height2) {
		// Example: pages of 320x480 and 300x500 give 300x480, and with mMaxWidth 280 the result is
		// 280x480. A cap can only lower a size.
		int newWidth = width1 <= width2 ? width1 : width2;
		int newHeight = height1 <= height2 ? height1 : height2;
		
		if(mMaxWidth>0&&newWidth>mMaxWidth){
			newWidth = mMaxWidth;
		}
		if(mMaxHeight>0&&newHeight>mMaxHeight){
			newHeight = mMaxHeight;
		}
		
		boolean isNeedFreshAnimation = false;
		// A rebuild is reported when either dimension changed or either cache is null or empty,
		// which is the case on the very first call.
		if(this.width!=newWidth||this.height!=newHeight
				||mCalculateCacheBackwardList==null||mCalculateCacheBackwardList.size()<=0
				||mCalculateCacheForwardList==null||mCalculateCacheForwardList.size()<=0){
			isNeedFreshAnimation = true;
		}
		this.width = newWidth ;
		this.height = newHeight ;
		
		return isNeedFreshAnimation;
	}

	/**
	 * 开始计算时间
	 */
	private long beginTime;

	/**
	 * Timing helpers: printWasteTime logs, under the tag "waste", the milliseconds since the last
	 * beginToSave.
	 */
	private void beginToSave() {
		beginTime = System.currentTimeMillis();
	}

	private void printWasteTime(String info) {
		Log.v("waste", info + " waste time:"
				+ (System.currentTimeMillis() - beginTime));
	}
	
	/**
	 * Draws the frame chosen by frameIndex and mDirection. The output bitmap is static, so every
	 * instance shares it; it is reused while its size matches width by height and replaced
	 * otherwise. When a canvas is passed in, drawing goes there, but the shared bitmap is still
	 * what is returned.
	 */
	private Bitmap onDrawPaper(Canvas canvas) {
		if((mCanvasBitmap==null)||mCanvasBitmap.isRecycled()||mCanvasBitmap.getWidth()!=width||mCanvasBitmap.getHeight()!=height){
			mCanvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		
		//读取预计算的帧缓存
		Bitmap frameBitmap = mCanvasBitmap;
		// The cached geometry is copied back into the same fields the draw methods read, so
		// drawing never recomputes the fold.
		if(frameIndex>=0){
			CalculateCache mCalculate;
			// mDirection is dereferenced here, so getBitmapByFrame needs a non-null Direction. The
			// forward list is the one that ends on the flat page.
			if(mDirection.isForward()){
				mCalculate = mCalculateCacheForwardList.get(frameIndex);
			}
			else{
				mCalculate = mCalculateCacheBackwardList.get(frameIndex);
			}

			bezierAB = mCalculate.bezierAB;
			bezierAC = mCalculate.bezierAC;
			
			pA = mCalculate.pA;
			pB = mCalculate.pB;
			pC = mCalculate.pC;
			pD = mCalculate.pD;
			
			shadowAB = mCalculate.shadowAB;
			shadowABAngle = mCalculate.shadowABAngle;
			shadowAC = mCalculate.shadowAC;
			shadowBC1 = mCalculate.shadowBC1;
			shadowBC2 = mCalculate.shadowBC2;
			
			turnCorner = mCalculate.turnCorner;
		}
		
		if(canvas==null){
			canvas = new Canvas(frameBitmap);
		}
		
		//全局画布裁剪，防止有多余的背景底色出现
		Path mPath = new Path();
		// Clipping to the page rectangle keeps every later layer, including the SRC background
		// clear, inside the page area.
		mPath.moveTo(pLeftBottom.x, pLeftBottom.y);
		mPath.lineTo(pRightBottom.x, pRightBottom.y);
		mPath.lineTo(pRightTop.x, pRightTop.y);
		mPath.lineTo(pLeftTop.x, pLeftTop.y);
		mPath.lineTo(pLeftBottom.x, pLeftBottom.y);
		canvas.clipPath(mPath);
		
		// A fresh Paint per frame; drawBackPage resets it at the end.
		mPaint = new Paint();
		
			
		/*-----------------图层顺序--------------------------*/
		drawBookBackGround(canvas);

		/* 当前页 */
		canvas.save();
		// Layers go back to front: background clear, the whole current page, the fold shadows on
		// it, then, only while a corner is turned, the clipped next page over it and the folded
		// back on top. Reordering would paint the current page over the fold.
		drawCurrentPage(canvas);
		canvas.restore();

		/* 当前页的阴影效果 */
		canvas.save();
		drawCurrentPageShadow(canvas);
		canvas.restore();

		if (turnCorner != -1) {
			/* 下一页 */
			canvas.save();
			drawNextPage(canvas);
			canvas.restore();

			/* 翻转页及背面 */
			canvas.save();
			drawBackPage(canvas);
			canvas.restore();

		}
		return frameBitmap;
		
		
	}

	
	 /**
	  * 画background，背景里面可以画页面上的边颗线等装饰
	  * @param canvas
	  */
	private void drawBookBackGround(Canvas canvas){
		// PorterDuff SRC replaces pixels instead of blending, so the transparent backColor wipes
		// what the previous frame left in the reused bitmap within the clip.
		canvas.drawColor(backColor, PorterDuff.Mode.SRC);
	}
	
	private void drawNextPage(Canvas canvas) {

		if (turnCorner != -1) {
			/* 画下一页 */
			Path path = new Path();
			Point[] points1 = bezierAB.getPoints();
			Point[] points2 = bezierAC.getPoints();
			// The clip starts at the last AB curve point and walks back toward the AB midpoint
			// index. It then runs along the second half of the AC curve and closes through the
			// turned corner, enclosing the area the fold uncovers. For curves of 101 points the AB
			// loop visits 99 down to 51 and the AC loop 50 to 100.
			path.moveTo(points1[points1.length - 1].x,
					points1[points1.length - 1].y);
			for (int i = points1.length - 2; i > points1.length / 2; i--) {
				path.lineTo(points1[i].x, points1[i].y);
			}
			for (int i = points2.length / 2; i < points2.length; i++) {
				path.lineTo(points2[i].x, points2[i].y);
			}

			// Only values 0 to 3 add a corner vertex; for horizontal turns (4 and 5) the outline
			// closes straight back to its start.
			if (turnCorner == 3) {
				path.lineTo(pRightBottom.x, pRightBottom.y);
			} else if (turnCorner == 2) {
				path.lineTo(pRightTop.x, pRightTop.y);
			} else if (turnCorner == 1) {
				path.lineTo(pLeftBottom.x, pLeftBottom.y);
			} else if (turnCorner == 0) {
				path.lineTo(pLeftTop.x, pLeftTop.y);
			}
			path.lineTo(points1[points1.length - 1].x, points1[points1.length - 1].y);
			canvas.clipPath(path);

			canvas.save();
			// Right corners and leftward horizontal turns draw the next Paper at the centre line.
			// Left corners and rightward turns ask for L_NEXT_PAGE, which getPage never maps, so
			// they fill with backColor.
			if (turnCorner == 3 || turnCorner == 2
					|| turnCorner == HORIZONTAL_TO_LEFT) {
				Paper sp = getPage(R_NEXT_PAGE);
				if (sp != null) {
					canvas.save();
					canvas.translate(pCenterTop.x, pCenterTop.y);
					sp.onDrawPage(canvas);
					canvas.restore();
				}
				else{
					//如果没后页则显示底色
					canvas.drawColor(backColor);
				}
			} else if (turnCorner == 1 || turnCorner == 0
					|| turnCorner == HORIZONTAL_TO_RIGHT) {
				
				Paper sp = getPage(L_NEXT_PAGE);
				if (sp != null) {
					canvas.save();
					canvas.translate(pLeftTop.x, pLeftTop.y);
					sp.onDrawPage(canvas);
					canvas.restore();
				}
				else{
					//如果没后页则显示底色
					canvas.drawColor(backColor);
				}
			} 
			// shadowBC2 is drawn while the uncovered-area clip is active, so any part outside that
			// area is cut away.
			shadowBC2.draw(canvas, mPaint);

			canvas.restore();

		}
	}

	private void drawCurrentPage(Canvas canvas) {

		// The current page is drawn at pCenterTop; in single-page mode that is also the left edge
		// of the page.
		Paper sp = getPage(R_CURRENT_PAGE);
		if (sp != null) {
			canvas.save();
			canvas.translate(pCenterTop.x, pCenterTop.y);
			sp.onDrawPage(canvas);
			canvas.restore();
		}
		
		// 双页模式则绘制多一页
		if (isDoublePage()) {
			// The left slot resolves to null in getPage, so in double-page mode this only logs an
			// error.
			sp = getPage(L_CURRENT_PAGE);
			if (sp != null) {
				canvas.save();
				canvas.translate(pLeftTop.x, pLeftTop.y);
				sp.onDrawPage(canvas);
				canvas.restore();
			}
		}
	}

	private void drawCurrentPageShadow(Canvas canvas) {
		if (turnCorner != -1) {

			// shadowAB is null after a horizontal turn, hence the null checks.
			if (shadowAB != null)
				shadowAB.draw(canvas, mPaint);
			
			if (shadowAC != null)
				shadowAC.draw(canvas, mPaint);
		}
	}


	private void drawBackPage(Canvas canvas) {
		if (turnCorner != -1) {

			Point[] points1 = bezierAB.getPoints();
			Point[] points2 = bezierAC.getPoints();
			
			Path path = new Path();
			// The flap outline runs from A along the first half of the AB curve, back along the
			// first half of the AC curve from its middle index down to 1, and closes at A. It is
			// filled white before the page is drawn, so uncovered parts of the flap show white.
			path.moveTo(pA.x, pA.y);
			
			int hsize = points1.length / 2;
			
			for (int i = 0; i < hsize; i++) {
				path.lineTo(points1[i].x, points1[i].y);
			}
			hsize = points2.length / 2;
			for (int i = hsize; i > 0; i--) {
				path.lineTo(points2[i].x, points2[i].y);

			}
			path.lineTo(pA.x, pA.y);

			canvas.clipPath(path);
			
			canvas.drawColor(Color.WHITE);

			canvas.save();
			Paper sp = null;
			// Each branch moves and rotates the page so it lies on the flap. For corner 3 the
			// translate puts local (0, height), the page's bottom-left, on A, and the rotation by
			// shadowABAngle pivots about that spot. Horizontal turns only translate, to D, without
			// rotation.
			if (turnCorner == 3) {
				canvas.translate(pA.x, pA.y - height);// 图片相对于Canvas坐标轴移动，但数值仍以Canvas坐标轴用标准
				canvas.rotate(shadowABAngle, 0, height);// 旋转矩阵，并相对于新的坐标轴标准
				sp = getPage(R_BACK_PAGE);
				
			} else if (turnCorner == 2) {
				canvas.translate(pA.x, pA.y);
				canvas.rotate(180 + shadowABAngle, 0, 0);
				sp = getPage(R_BACK_PAGE);
				
			} else if (turnCorner == 1) {
				canvas.translate(pA.x - width, pA.y - height);
				canvas.rotate(180 + shadowABAngle, width, height);
				sp = getPage(L_BACK_PAGE);
				
			} else if (turnCorner == 0) {
				canvas.translate(pA.x - width, pA.y);
				canvas.rotate(shadowABAngle, width, 0);
				sp = getPage(L_BACK_PAGE);
				
			} else if (turnCorner == 4) {
				canvas.translate(pD.x, pD.y);
				sp = getPage(R_BACK_PAGE);
				
			} else if (turnCorner == 5) {
				canvas.translate(pD.x - width, pD.y);
				sp = getPage(L_BACK_PAGE);
				
			}
			// The second argument to onDrawPage is false in double-page mode and true otherwise.
			if (sp != null) {
				if (isDoublePage())
					sp.onDrawPage(canvas, false);
				else
					sp.onDrawPage(canvas, true);
			}

			canvas.restore();

			canvas.save();
			shadowBC1.draw(canvas, mPaint);
			
			canvas.restore();
			
			mPaint.setShader(null);
			mPaint.reset();
		}
		
	}

	/**
	 * Mapping: R_CURRENT_PAGE and R_BACK_PAGE give mFrontPaper and R_NEXT_PAGE gives mBackPaper.
	 * Any other value, including all three L_ slots, logs an error and returns null.
	 */
	private Paper getPage(int page) {
		Paper sp = null;
		if (page == R_CURRENT_PAGE || page == R_BACK_PAGE) {
			sp = mFrontPaper;
		} else if (page == R_NEXT_PAGE) {
			sp = mBackPaper;
		} else {
			Log.e("BookReader", "getPage(" + page + ") is null ");

		}
		return sp;
	}

	/**
	 * 是否为双页模式
	 * @return
	 */
	private boolean isDoublePage() {
		return isDoublePage;
	}

	/**
	 * Horizontal drag: A follows the move point's x along the bottom edge and B sits halfway
	 * between A and the pulled corner, so the fold B to C is vertical. Example, single page at (0,
	 * 0), width 300, height 400: pTM.x 100 gives A (100,400), B (200,400), C (200,0), D (100,0).
	 */
	private void calculateABCD2() {
		// 底部水平时的情况，此时移动点Y坐标固定为不变
		if (turnCorner == HORIZONTAL_TO_LEFT) {
			pA.x = pTM.x;
			pA.y = pRightBottom.y;
			
			pB = pA.getCenterPoint(pRightBottom);
			
			// These clamps keep B on or right of the centre line and A at most one page width left
			// of it. A move to x -400 would give B at -50, clamped to 0, and A clamped to -300.
			if (pB.x < pCenterBottom.x) {
				pB.x = pCenterBottom.x;
			}
			if (pA.x < (pCenterBottom.x - width)) {
				pA.x = pCenterBottom.x - width;
			}
		} else if (turnCorner == HORIZONTAL_TO_RIGHT) {
			pA.x = pTM.x;
			pA.y = pLeftBottom.y;

			pB.x = (pA.x + pLeftBottom.x) / 2;
			pB.y = pLeftBottom.y;

			// In double-page mode B stops at the centre line and A at the right edge; in
			// single-page mode B stops at the right edge and A one width beyond it.
			if (isDoublePage()) {
				if (pB.x > pCenterBottom.x) {
					pB.x = pCenterBottom.x;
				}
				if (pA.x > pRightBottom.x) {
					pA.x = pRightBottom.x;
				}
			} else {

				if (pB.x > pRightBottom.x) {
					pB.x = pRightBottom.x;
				}
				if (pA.x > (pRightBottom.x + width)) {
					pA.x = pRightBottom.x + width;
				}
			}

		}

		// C is B raised by one page height and D is A on the top edge, so the flap is an upright
		// strip.
		pC.x = pB.x;
		pC.y = pB.y - height;

		pD.x = pA.x;
		pD.y = pCenterTop.y;
	}

	/**
	 * Corner drag: MNLine.initMidperpendicular builds a line from press point pTD and move point
	 * pTM, and that line serves as the fold. A is the point the line returns for the turned
	 * corner, B is where the line meets the corner's row, and C2 is where it meets the corner's
	 * column. When the line is null nothing here is updated and the previous points remain.
	 */
	private void calculateABCD() {
		Point b = new Point(0, 0);

		MNLine lineTouchMoveH = MNLine.initMidperpendicular(pTD.x,
				pTD.y, pTM.x, pTM.y);
		if (lineTouchMoveH != null) {
			// 求出A点
			Point a = lineTouchMoveH.getMidperpendicularEquiDistancePoint(pTurnCorner.x,
					pTurnCorner.y);

			// 求出B点
			b.y = pTurnCorner.y;
			b.x = lineTouchMoveH.getXbyY(b.y);

			// Every branch below assigns a and b the same way, so pA and pB are reassigned
			// whenever the line exists.
			if (isDoublePage()) {
				if (turnCorner == LEFT_UP_CORNER
						|| turnCorner == LEFT_BOTTOM_CORNER) {
					pA = a;
					pB = b;
				} else if (turnCorner == RIGHT_UP_CORNER
						|| turnCorner == RIGHT_BOTTOM_CORNER) {
					pA = a;
					pB = b;
				}
			} else {
				if (turnCorner == LEFT_UP_CORNER
						|| turnCorner == LEFT_BOTTOM_CORNER) {
					pA = a;
					pB = b;
				} else if (turnCorner == RIGHT_UP_CORNER
						|| turnCorner == RIGHT_BOTTOM_CORNER) {
					pA = a;
					pB = b;
				}
			}

			// 求出C2点
			pC2.x = pTurnCorner.x;
			pC2.y = lineTouchMoveH.getYbyX(pC2.x);

			// 求出C点
			pC.x = pC2.x;
			pC.y = pC2.y;

			pD.x = pC2.x;
			pD.y = pC2.y;

			// If C2 falls above the top or below the bottom of the page, the fold leaves through
			// the opposite horizontal edge instead. C then moves to that edge and D is recomputed
			// from the corner's x at that edge's y; otherwise C and D both stay at C2.
			if (pC.y < pCenterTop.y || pC.y > pCenterBottom.y) {
				if (turnCorner == LEFT_BOTTOM_CORNER
						|| turnCorner == RIGHT_BOTTOM_CORNER) {
					pC.x = lineTouchMoveH.getXbyY(pCenterTop.y);
					pC.y = pCenterTop.y;
					pD = lineTouchMoveH.getMidperpendicularEquiDistancePoint(pTurnCorner.x,
							pCenterTop.y);

				} else if (turnCorner == LEFT_UP_CORNER
						|| turnCorner == RIGHT_UP_CORNER) {
					pC.x = lineTouchMoveH.getXbyY(pCenterBottom.y);
					pC.y = pCenterBottom.y;
					pD = lineTouchMoveH.getMidperpendicularEquiDistancePoint(pTurnCorner.x,
							pCenterBottom.y);

				}

			}
		}

	}

	/**
	 * Each fold edge is a three-point Bezier: it starts at the midpoint of A and the edge point,
	 * uses the edge point as the middle point, and ends the same distance past it along the page
	 * edge. Example for a bottom-right turn with A (200,300) and B (250,400): start (225,350),
	 * distance about 55.9, end (194.1,400), shifted left because the corner is on the right.
	 */
	private void calculateBezier() {
		Point[] pointsAB = new Point[3];
		pointsAB[0] = new Point(pA.getCenterPoint(pB));
		pointsAB[1] = new Point(pB);

		// 求ab的顶点曲线
		if (turnCorner == LEFT_BOTTOM_CORNER || turnCorner == LEFT_UP_CORNER) {
			pointsAB[2] = new Point(pB.x
					+ MNLine.getABDistance((pA.x + pB.x) / 2, (pA.y + pB.y) / 2,
							pB.x, pB.y), pB.y);

			// 修正贝塞尔起点的开关，当前关闭
			float percentAB = 0;
			boolean isFixError = false;
			if (isFixError) {
				MNLine lineAB = MNLine.initLine(pA.x, pA.y,
						pB.x, pB.y);
				if (pA.x < pB.x) {
					pointsAB[0] = lineAB.getPointByDistance(pB, percentAB,
							true);
				} else if (pA.x > pB.x) {
					pointsAB[0] = lineAB.getPointByDistance(pB, percentAB,
							false);
				} else {
					if (turnCorner == LEFT_UP_CORNER) {
						pointsAB[0] = lineAB.getPointByDistance(pB, percentAB,
								false);
					} else {
						pointsAB[0] = lineAB.getPointByDistance(pB, percentAB,
								true);
					}
				}
			}
			isOutOfBezier = isFixError;
		} else if (turnCorner == RIGHT_UP_CORNER
				|| turnCorner == RIGHT_BOTTOM_CORNER) {
			pointsAB[2] = new Point(pB.x
					- MNLine.getABDistance((pA.x + pB.x) / 2, (pA.y + pB.y) / 2,
							pB.x, pB.y), pB.y);

			// 修正贝塞尔起点的开关，当前关闭
		    boolean isFixError = false;
			float percentAB = 0;
			if (isFixError) {
				MNLine lineAB = MNLine.initLine(pA.x, pA.y,
						pB.x, pB.y);
				if (pA.x < pB.x) {
					pointsAB[0] = lineAB.getPointByDistance(pB, percentAB,
							true);
				} else if (pA.x > pB.x) {
					pointsAB[0] = lineAB.getPointByDistance(pB, percentAB,
							false);
				} else {
					if (turnCorner == RIGHT_UP_CORNER) {
						pointsAB[0] = lineAB.getPointByDistance(pB, percentAB,
								false);
					} else {
						pointsAB[0] = lineAB.getPointByDistance(pB, percentAB,
								true);
					}
				}
			}
			isOutOfBezier = isFixError;
		} else if (turnCorner == HORIZONTAL_TO_LEFT) {
			// For horizontal turns all three points sit on the bottom edge, with start and end at
			// the A to B midpoint, held at the centre line once the midpoint passes it.
			if ((pA.x + pB.x) / 2 <= pCenterTop.x) {
				pointsAB[0] = new Point(pCenterTop.x, pCenterBottom.y);
				pointsAB[2] = new Point(pCenterTop.x, pCenterBottom.y);
			} else {
				pointsAB[0] = new Point((pA.x + pB.x) / 2, pCenterBottom.y);
				pointsAB[2] = new Point((pA.x + pB.x) / 2, pCenterBottom.y);
			}

		} else if (turnCorner == HORIZONTAL_TO_RIGHT) {
			if (isDoublePage()) {
				if ((pA.x + pB.x) / 2 >= pCenterBottom.x) {
					pointsAB[0] = new Point(pCenterBottom.x, pCenterBottom.y);
					pointsAB[2] = new Point(pCenterBottom.x, pCenterBottom.y);
				} else {
					pointsAB[0] = new Point((pA.x + pB.x) / 2, pCenterBottom.y);
					pointsAB[2] = new Point((pA.x + pB.x) / 2, pCenterBottom.y);
				}
			} else {
				if ((pA.x + pB.x) / 2 >= pRightBottom.x) {
					pointsAB[0] = new Point(pRightBottom.x, pRightBottom.y);
					pointsAB[2] = new Point(pRightBottom.x, pRightBottom.y);
				} else {
					pointsAB[0] = new Point((pA.x + pB.x) / 2, pRightBottom.y);
					pointsAB[2] = new Point((pA.x + pB.x) / 2, pRightBottom.y);
				}
			}

		}
		bezierAB = new Bezier(pointsAB[0], pointsAB[1], pointsAB[2]);
		// bezierAccuracy is passed as the curve's step before calculate, and getCenterPoint is
		// read only after calculate has run.
		bezierAB.setSetp(bezierAccuracy);
		bezierAB.calculate();
		bezierABCenter = bezierAB.getCenterPoint();

		// 求ac的顶点曲线
		pointsAB[0].x = (pA.x + pC2.x) / 2;
		pointsAB[0].y = (pA.y + pC2.y) / 2;

		pointsAB[1].x = pC2.x;
		pointsAB[1].y = pC2.y;

		if (turnCorner == LEFT_BOTTOM_CORNER || turnCorner == RIGHT_BOTTOM_CORNER) {
			pointsAB[2] = new Point(pC2.x, pC2.y
					- MNLine.getABDistance((pA.x + pC2.x) / 2,
							(pA.y + pC2.y) / 2, pC2.x, pC2.y));

		} else if (turnCorner == LEFT_UP_CORNER
				|| turnCorner == RIGHT_UP_CORNER) {

			pointsAB[2] = new Point(pC2.x, pC2.y
					+ MNLine.getABDistance((pA.x + pC2.x) / 2,
							(pA.y + pC2.y) / 2, pC2.x, pC2.y));

		} else if (turnCorner == HORIZONTAL_TO_LEFT) {
			// Horizontal turns repeat the bottom-edge layout on the top edge, with (B.x, top) as
			// the middle point.
			pointsAB[1].x = pB.x;
			pointsAB[1].y = pCenterTop.y;

			if ((pA.x + pB.x) / 2 <= pCenterTop.x) {
				pointsAB[0] = new Point(pCenterTop.x, pCenterTop.y);
				pointsAB[2] = new Point(pCenterTop.x, pCenterTop.y);
			} else {
				pointsAB[0] = new Point((pA.x + pB.x) / 2, pCenterTop.y);
				pointsAB[2] = new Point((pA.x + pB.x) / 2, pCenterTop.y);
			}

		} else if (turnCorner == HORIZONTAL_TO_RIGHT) {
			pointsAB[1].x = pB.x;
			pointsAB[1].y = pCenterTop.y;

			if (isDoublePage()) {

				if ((pA.x + pB.x) / 2 >= pCenterTop.x) {
					pointsAB[0] = new Point(pCenterTop.x, pCenterTop.y);
					pointsAB[2] = new Point(pCenterTop.x, pCenterTop.y);
				} else {
					pointsAB[0] = new Point((pA.x + pB.x) / 2, pCenterTop.y);
					pointsAB[2] = new Point((pA.x + pB.x) / 2, pCenterTop.y);
				}
			} else {
				if ((pA.x + pB.x) / 2 >= pRightTop.x) {
					pointsAB[0] = new Point(pRightTop.x, pRightTop.y);
					pointsAB[2] = new Point(pRightTop.x, pRightTop.y);
				} else {
					pointsAB[0] = new Point((pA.x + pB.x) / 2, pRightTop.y);
					pointsAB[2] = new Point((pA.x + pB.x) / 2, pRightTop.y);
				}
			}

		}
		bezierAC = new Bezier(pointsAB[0], pointsAB[1], pointsAB[2]);
		bezierAC.setSetp(bezierAccuracy);
		bezierAC.calculate();
		bezierACCenter = bezierAC.getCenterPoint();
	}
	

	
	/**
	 * Derives shadowMinWidth from a reference curve in the right half of the page. With the centre
	 * at x 0 and width 300, bezierMax2 is at x 150, bezierMax3 at x 75, bezierDis is 75 and
	 * bezierMax1 sits 75 above bezierMax2. The result is the x gap between bezierMax2 and that
	 * curve's centre point, truncated to an int.
	 */
	private void calculateShadowMinWidth() {
		Point bezierMax2 = pCenterBottom.getCenterPoint(pRightBottom);
		
		Point bezierMax3 = pCenterBottom.getCenterPoint(bezierMax2);
		
		float bezierDis = bezierMax2.x - bezierMax3.x;
		Point bezierMax1 = new Point(bezierMax2.x,bezierMax2.y-bezierDis);
		
		Bezier bezierBottomMax = new Bezier(bezierMax1, bezierMax2, bezierMax3);
		bezierBottomMax.calculate();
		Point bezierBottomCenter = bezierBottomMax.getCenterPoint();
		shadowMinWidth = (int) (bezierMax2.x-bezierBottomCenter.x);
		
	}
	
	/**
	 * 计算翻页时的各个阴影区域
	 */
	private void calculateShadow() {

		// Horizontal turns build rectangles and slanted quads from the curve start points; corner
		// turns build their polygons from lines through A, B and C2.
		if (turnCorner == HORIZONTAL_TO_LEFT
				|| turnCorner == HORIZONTAL_TO_RIGHT) {

			Point bezierABBegin = bezierAB.getBeginPoint();
			Point bezierACBegin = bezierAC.getBeginPoint();

			Point[] shadowPoints = new Point[4];
			shadowPoints[0] = new Point(pA.x, pA.y);
			shadowPoints[1] = new Point(pD.x, pD.y);

			// fixXDis is half the gap between the AB curve start and B. For A (100,400) and B
			// (200,400) the start is at 150, giving 25, so for a leftward turn shadowAC spans x 75
			// to 100 from top to bottom.
			float fixXDis = Math.abs(bezierABBegin.x - pB.x) / 2;
			Point begin = null;
			if (turnCorner == HORIZONTAL_TO_LEFT) {
				shadowPoints[2] = new Point(pD.x - fixXDis, pD.y);
				shadowPoints[3] = new Point(pA.x - fixXDis, pA.y);
				begin = new Point(pA.x - fixXDis, pA.y);
			} else {
				shadowPoints[2] = new Point(pD.x + fixXDis, pD.y);
				shadowPoints[3] = new Point(pA.x + fixXDis, pA.y);
				begin = new Point(pA.x + fixXDis, pA.y);
			}
			shadowAC = new Shadow(shadowPoints, new Point(pA.x, pA.y), begin,
					shadowColorBegin, shadowColorEnd);

			// No AB shadow in this mode; drawCurrentPageShadow skips the null.
			shadowAB = null;

			Point bz0 = new Point();
			Point bz1 = new Point();
			Point bz2 = new Point();
			Point bz3 = new Point();
			Point begin2 = bezierABBegin;

			// bz0 and bz1 are midpoints between each curve start and B's x on the bottom and top
			// edges. shadowBC1 thus spans from the AB curve start to halfway toward the fold,
			// while shadowBC2 spans from that start to the fold line at B.x.
			bz0.x = bezierABBegin.x + pB.x;
			bz0.x /= 2;
			bz0.y = pB.y;

			bz1.x = bezierACBegin.x + pB.x;
			bz1.x /= 2;
			bz1.y = pCenterTop.y;

			bz2.x = bezierABBegin.x;
			bz2.y = pCenterTop.y;

			shadowPoints = new Point[]{new Point(begin2), new Point(bz0),
					new Point(bz1), new Point(bz2)};

			shadowBC1 = new Shadow(shadowPoints, bz0, begin2, shadowColorBegin,
					shadowColorEnd);

			bz3.x = pB.x;
			bz3.y = pCenterTop.y;
			
			shadowPoints = new Point[]{new Point(begin2), new Point(pB.x, pB.y),
					new Point(bz3), new Point(bz2)};

			shadowBC2 = new Shadow(shadowPoints, bz2, bz3, shadowColorBegin,
					shadowColorEnd);
			

		} else {
			MNLine lineAC = MNLine.initLine(pA.x, pA.y, pC2.x,
					pC2.y);
			
			MNLine lineAB = MNLine.initLine(pA.x, pA.y, pB.x,
					pB.y);

			// percentAC is the distance from the AC curve's centre point to line AC, capped at
			// shadowMaxWidth (50); it sets how far from A the shadow's reference point pClick
			// lies.
			float percentAC = lineAC.getPointDistance(
					bezierACCenter.x, bezierACCenter.y);

			if (percentAC > shadowMaxWidth) {
				percentAC = shadowMaxWidth;// 控制阴影宽度
			}

			// pClick is found on line AB at that distance from A. The boolean direction depends on
			// whether A is left or right of B, and when they share an x, on whether a top or a
			// bottom corner is turned.
			Point pClick = null;
			if (pA.x < pB.x) {
				pClick = lineAB.getPointByDistance(pA, percentAC, true);
			} else if (pA.x > pB.x) {
				pClick = lineAB.getPointByDistance(pA, percentAC, false);
			} else {

				if (turnCorner == RIGHT_UP_CORNER
						|| turnCorner == LEFT_UP_CORNER) {
					pClick = lineAB.getPointByDistance(pA, percentAC, false);
				} else {
					pClick = lineAB.getPointByDistance(pA, percentAC, true);
				}
			}
			// Order matters: line AC is moved only after percentAC was measured on it, and line AB
			// only after pClick was found on it. change re-anchors each line through the given
			// point, as the lineAB2 step below relies on, so AC passes through pClick and AB
			// through the AB curve centre.
			lineAC.change(pClick.x, pClick.y);

			lineAB.change(bezierABCenter.x, bezierABCenter.y);
			
			// 求交点A2
			if (Float.isInfinite(lineAB.getA())) {
				// An infinite getA marks a vertical AB line; there the crossing A2 is taken
				// directly as (curve centre x, pClick y) instead of intersecting the two lines.
				pA2.x = bezierABCenter.x;
				pA2.y = pClick.y;
			} else {
				pA2 = lineAC.getCross(lineAB);
			}

			float pA2Dis = MNLine.getABDistance(pClick.x, pClick.y, pA2.x,
					pA2.y);

			if (pA2Dis < shadowMinWidth && isOutOfBezier) {
				MNLine lineAC1 = MNLine.initLine(pA.x, pA.y, pC2.x, pC2.y);// 计算AC的新线
				Point newPoint = null;
				if (turnCorner == LEFT_BOTTOM_CORNER
						|| turnCorner == LEFT_UP_CORNER) {
					newPoint = lineAC1.getPointByDistance(
							new Point(pA.x, pA.y), shadowMinWidth, false);

				} else if (turnCorner == RIGHT_UP_CORNER
						|| turnCorner == RIGHT_BOTTOM_CORNER) {
					newPoint = lineAC1.getPointByDistance(
							new Point(pA.x, pA.y), shadowMinWidth, true);
				}

				MNLine lineAB2 = MNLine.initLine(lineAB);
				lineAB2.change(newPoint.x, newPoint.y);// 不能改变原来的角度
				if (Float.isInfinite(lineAB2.getA())) {
					pA2.x = bezierABCenter.x;
					pA2.y = pClick.y;
				} else {
					pA2 = lineAC.getCross(lineAB2);
				}

			}
			
			
			/* 剪裁页面阴影范围 */
			Point[] shadowPoints;
			// shadowAC is the quad A, C2, the point where the shifted AC line meets the turned
			// side's vertical edge, and A2, with A and pClick as the Shadow's two reference
			// points.
			float px2 = 0;
			float py2 = 0;
			if (turnCorner == LEFT_BOTTOM_CORNER
					|| turnCorner == LEFT_UP_CORNER) {
				px2 = pLeftTop.x;
				py2 = lineAC.getYbyX(px2);
				
			} else if (turnCorner == RIGHT_UP_CORNER
					|| turnCorner == RIGHT_BOTTOM_CORNER) {
				px2 = pRightTop.x;
				py2 = lineAC.getYbyX(px2);
				
			}

			shadowPoints = new Point[] { new Point(pA.x, pA.y),
					new Point(pC2.x, pC2.y), new Point(px2, py2),
					new Point(pA2.x, pA2.y) };

			shadowAC = new Shadow(shadowPoints, new Point(pA.x, pA.y),
					new Point(pClick.x, pClick.y), shadowColorBegin,
					shadowColorEnd);
			
			// shadowAB is the quad A, B, the shifted AB line at the same horizontal edge as B
			// (bottom for bottom corners, top for top corners), and A2.
			if (turnCorner == LEFT_BOTTOM_CORNER
					|| turnCorner == RIGHT_BOTTOM_CORNER) {
				if (Float.isInfinite(lineAB.getA())) {
					px2 = pA2.x;
				} else {
					px2 = lineAB.getXbyY(pCenterBottom.y);
				}
				py2 = pCenterBottom.y;
			} else if (turnCorner == LEFT_UP_CORNER
					|| turnCorner == RIGHT_UP_CORNER) {
				if (Float.isInfinite(lineAB.getA())) {
					px2 = pA2.x;
				} else {
					px2 = lineAB.getXbyY(pCenterTop.y);
				}
				py2 = pCenterTop.y;
			}

			shadowPoints = new Point[] { new Point(pA.x, pA.y),
					new Point(pB.x, pB.y), new Point(px2, py2),
					new Point(pA2.x, pA2.y) };
			
			shadowAB = new Shadow(shadowPoints, new Point(pClick.x, pClick.y),
					new Point(pA2.x, pA2.y), shadowColorBegin, shadowColorEnd);
			
			/* 绘制两边的平行影子 */
			
			/**
			 * 1，绘制bezier之间的阴影
			 * 2，绘制bezier和B之间的斜阴影
			 * */
			
			//bezier中点连线
			MNLine lineBezierCenter = MNLine.initLine(
						bezierABCenter.x, bezierABCenter.y, bezierACCenter.x, bezierACCenter.y);
			
			//bezier起点连线
			MNLine lineBezierBegin = MNLine.initLine(
						bezierAB.getBeginPoint().x, bezierAB.getBeginPoint().y, bezierAC.getBeginPoint().x, bezierAC.getBeginPoint().y);
			
			// P1 and P4 are where the line through both curve centres meets the top and bottom
			// edges; P2 and P3 are where the line through both curve starts does. Together they
			// bound the band that becomes shadowBC1.
			Point bezierP1 = new Point();
			Point bezierP2 = new Point();
			Point bezierP3 = new Point();
			Point bezierP4 = new Point();
			Point bezierP7 = new Point();
			bezierP1.y = pCenterTop.y;
			bezierP1.x = lineBezierCenter.getXbyY(bezierP1.y);
			bezierP2.y = pCenterTop.y;
			bezierP2.x = lineBezierBegin.getXbyY(bezierP2.y);
			bezierP3.y = pCenterBottom.y;
			bezierP3.x = lineBezierBegin.getXbyY(bezierP3.y);
			bezierP4.y = pCenterBottom.y;
			bezierP4.x = lineBezierCenter.getXbyY(bezierP4.y);
			
			// P7 is the curve-start line at the turned side's vertical edge; it must be read
			// before lineBezierBegin is re-anchored further down.
			if (turnCorner == RIGHT_UP_CORNER
					|| turnCorner == RIGHT_BOTTOM_CORNER) {
				bezierP7.x = pRightTop.x;
				bezierP7.y = lineBezierBegin.getYbyX(bezierP7.x);
			} else if (turnCorner == LEFT_BOTTOM_CORNER
					|| turnCorner == LEFT_UP_CORNER) {
				bezierP7.x = pLeftTop.x;
				bezierP7.y = lineBezierBegin.getYbyX(bezierP7.x);
			}
			
			Point minMidPoint  = new Point(
					(bezierAB.getBeginPoint().x+bezierAC.getBeginPoint().x)/2,
					(bezierAB.getBeginPoint().y+bezierAC.getBeginPoint().y)/2);
			// getMidCross from the start midpoint onto the centre line gives the first reference
			// point. The centre line is then re-anchored through P3 (top corners) or P2 (bottom
			// corners) and crossed again from that result, giving the second reference point.
			float[]  minMidCorss = lineBezierCenter.getMidCross(minMidPoint.x, minMidPoint.y);
			if(turnCorner == LEFT_UP_CORNER || turnCorner==RIGHT_UP_CORNER){
				lineBezierCenter.change(bezierP3.x, bezierP3.y);
			}
			else if(turnCorner == LEFT_BOTTOM_CORNER || turnCorner==RIGHT_BOTTOM_CORNER){
				lineBezierCenter.change(bezierP2.x, bezierP2.y);
			}
			float[]  lineBezierCenterDownCorss = lineBezierCenter.getMidCross(minMidCorss[0], minMidCorss[1]);
			
			Point[] shadowBezierTriangle = new Point[]{bezierP1,bezierP2,bezierP3,bezierP4};
			shadowBC1 = new Shadow(
					shadowBezierTriangle, 
					new Point(minMidCorss[0], minMidCorss[1]),
					new Point(lineBezierCenterDownCorss[0], lineBezierCenterDownCorss[1]),
					shadowColorBegin,shadowColorEnd);
			
			//下方三角形阴影(B点与bezier之间)
			Point[] shadowTriangle = null;
			Point bz0 = new Point();
			
			// shadowBC2 covers the wedge between the curve-start line and the fold edge B to C.
			// The x at B's row is read before change, so it uses the unmoved line; the reference
			// points come from crossing from the B to C midpoint, then crossing again after
			// re-anchoring through C2.
			shadowTriangle = new Point[]{bezierP7,new Point(lineBezierBegin.getXbyY(pB.y), pB.y),new Point(pB.x, pB.y),new Point(pC.x, pC.y)};
			bz0.x = (pB.x+pC.x)/2;
			bz0.y = (pB.y+pC.y)/2;
				float[] bz0MidCross = lineBezierBegin.getMidCross(bz0.x, bz0.y);
			lineBezierBegin.change(pC2.x, pC2.y);
				float[] bz0MidCorssDown = lineBezierBegin.getMidCross(bz0MidCross[0], bz0MidCross[1]);
			
			shadowBC2 = new Shadow(shadowTriangle, 
					new Point(bz0MidCross[0], bz0MidCross[1]),
					new Point(bz0MidCorssDown[0], bz0MidCorssDown[1]),
					shadowColorBegin,shadowColorEnd);
		}
	}
	
	/**
	 * 根据移动点与按下点的相对位置计算翻起的角
	 */
	private void calculateTurnCorner(){
		// Screen y grows downward. A move down and right from the press lifts the top-left corner,
		// up and right the bottom-left, down and left the top-right, and up and left the
		// bottom-right. Example: press (300,400) and move (285,340) give RIGHT_BOTTOM_CORNER. A
		// move with the same x but different y matches no branch and leaves turnCorner and
		// pTurnCorner unchanged.
		if (pTM.x > pTD.x &&pTM.y > pTD.y ) {
			turnCorner = LEFT_UP_CORNER;
			pTurnCorner.x = pLeftTop.x;
			pTurnCorner.y = pLeftTop.y;
		}

		else if (pTM.x > pTD.x &&pTM.y < pTD.y) {
			turnCorner = LEFT_BOTTOM_CORNER;
			pTurnCorner.x = pLeftBottom.x;
			pTurnCorner.y = pLeftBottom.y;
		}

		else if (pTM.x < pTD.x&&pTM.y > pTD.y ) {
			turnCorner = RIGHT_UP_CORNER;
			pTurnCorner.x = pRightTop.x;
			pTurnCorner.y = pRightTop.y;
		}

		else if (pTM.x < pTD.x &&pTM.y < pTD.y) {
			turnCorner = RIGHT_BOTTOM_CORNER;
			pTurnCorner.x = pRightBottom.x;
			pTurnCorner.y = pRightBottom.y;
		}
		
		else if (pTM.y == pTD.y && pTM.x < pTD.x) {
			// Exact float equality on y selects the horizontal modes, which pull the bottom corner
			// on the side opposite the movement.
			turnCorner = HORIZONTAL_TO_LEFT;
			pTurnCorner.x = pRightBottom.x;
			pTurnCorner.y = pRightBottom.y;
		}

		else if (pTM.y == pTD.y && pTM.x > pTD.x) {
			turnCorner = HORIZONTAL_TO_RIGHT;
			pTurnCorner.x = pLeftBottom.x;
			pTurnCorner.y = pLeftBottom.y;
		} else if (pTM.y == pTD.y && pTM.x == pTD.x) {
			// Move point equal to press point: nothing is turned, and calculate stops.
			turnCorner = -1;
		}
	}
	
	private void calculate() {
		calculateTurnCorner();
		
		if (turnCorner == -1) {
			return;
		}

		pB.y = pTurnCorner.y;
		if (turnCorner == HORIZONTAL_TO_LEFT
				|| turnCorner == HORIZONTAL_TO_RIGHT) {
			calculateABCD2();
		} else {
			calculateABCD();
		}

		// If any of A to D came out NaN, the method stops before the curves, shadows and angle are
		// touched, so those keep their previous values while the points carry NaN.
		if (Float.isNaN(pA.x) || Float.isNaN(pA.y) || Float.isNaN(pB.x)
				|| Float.isNaN(pB.y) || Float.isNaN(pC.x) || Float.isNaN(pC.y)
				|| Float.isNaN(pD.x) || Float.isNaN(pD.y)) {
			return;
		}

		calculateBezier();

		calculateShadow();
		// shadowABAngle is the inclination of AB in degrees, kept in [0, 180): a vertical AB gives
		// 90, a slope of 1 gives 45, and a slope of -1 gives -45 + 180 = 135. drawBackPage rotates
		// the flap by it.
		float shadowAngle = MNLine.getSlope(pA.x, pA.y, pB.x, pB.y);
		if (Float.isInfinite(shadowAngle)) {
			shadowABAngle = 90;
		} else {
			shadowABAngle = (float) (180 * Math.atan(shadowAngle) / Math.PI);
			if (shadowABAngle < 0)
				shadowABAngle += 180;
		}
	}
	
	/**
	 * All corners derive from pBookPosition, the top of the centre line, plus width and height.
	 * The first call creates the points, and later calls set the same objects in place.
	 * calculateShadowMinWidth runs last because it reads pCenterBottom and pRightBottom.
	 */
	private void calculateCorner() {
		if (pLeftTop == null) {

			pCenterTop = new Point(pBookPosition.x, pBookPosition.y);
			pCenterBottom = new Point(pBookPosition.x, pBookPosition.y +height);
			pRightTop = new Point(pBookPosition.x + width, pBookPosition.y);
			pRightBottom = new Point(pBookPosition.x + width, pBookPosition.y
					+ height);
			
			if (isDoublePage()) {
				pLeftTop = new Point(pBookPosition.x - width,pBookPosition.y);
				pLeftBottom = new Point(pBookPosition.x - width, pBookPosition.y+ height);
			} else {
				pLeftTop = new Point(pBookPosition.x, pBookPosition.y);
				pLeftBottom = new Point(pBookPosition.x, pBookPosition.y+ height);
			}
		} else {
			pCenterTop.set(pBookPosition.x, pBookPosition.y);
			pCenterBottom.set(pBookPosition.x, pBookPosition.y + height);
			pRightTop.set(pBookPosition.x + width, pBookPosition.y);
			pRightBottom.set(pBookPosition.x + width, pBookPosition.y + height);
			if (isDoublePage()) {
				pLeftTop.set(pBookPosition.x - width, pBookPosition.y);
				pLeftBottom.set(pBookPosition.x - width, pBookPosition.y + height);
			} else {
				pLeftTop.set(pBookPosition.x, pBookPosition.y);
				pLeftBottom.set(pBookPosition.x, pBookPosition.y + height);
			}
		}
		
		calculateShadowMinWidth();
	}
	
	/**
	 * 按帧数划分翻页轨迹上的各个移动点
	 */
	private void setMaxFrame(int max){
		mMaxFrame = max;
		
		//帧间移动距离
		float oneFrameMoveDis = width;
		
		// Since max equals mMaxFrame here, the step works out to width × mAnimationPrecent / max.
		// For width 300, 12 frames and 0.6 that is 300 / 12 = 25, then 25 × 7.2 / 12 = 15 pixels.
		oneFrameMoveDis = oneFrameMoveDis/mMaxFrame;
		oneFrameMoveDis = (oneFrameMoveDis*(mMaxFrame*mAnimationPrecent))/max;
		mFramePoints = new ArrayList<Point>();
		
		// Frame points lie on the line from the bottom-right corner to (pLeftBottom.x,
		// pLeftBottom.x − 2 × height). With the book at (0, 0), width 300 and height 400, that
		// line runs from (300,400) to (0,−800), a slope of 4, so the first point is (285,340).
		MNLine frameLine = MNLine.initLine(pRightBottom.x, pRightBottom.y, pLeftBottom.x, (pLeftBottom.x-height*2));
		
		// max − 1 points step left by the same amount, each from the previous one; the list size
		// equals i at that moment, so get(i − 1) is the last point added. In the example the last
		// even step lands at x 300 − 11 × 15 = 135.
		for(int i=0;i<max-1;i++){
			
			float pointX = 0;
			
			if(mFramePoints.size()<=0){
				pointX = pRightBottom.x-oneFrameMoveDis;
			}
			else{
				pointX = mFramePoints.get(i-1).x-oneFrameMoveDis;
			}
			
			float pointY = frameLine.getYbyX(pointX);
			
			mFramePoints.add(new Point(pointX, pointY));
		}

		// The final point is the line's far end, so the list holds exactly max points and the last
		// frame jumps there from the last even step.
		mFramePoints.add(new Point(pLeftBottom.x, (pLeftBottom.x-height*2)));
		
	}
	
	
	/**
	 * Clamps the frame into 0 to mMaxFrame − 1 (−3 becomes 0, and 15 with 12 frames becomes 11),
	 * then draws that cached frame into the shared bitmap and returns it.
	 */
	public Bitmap getBitmapByFrame(int frame,Direction direction){
		int i = frame;
		
		if(frame<0){
			i = 0;
		}
		if(frame>=mMaxFrame){
			i = mMaxFrame-1;
		}
		mDirection = direction;
		frameIndex = i;
		return onDrawPaper(null);
		
	}
	
}

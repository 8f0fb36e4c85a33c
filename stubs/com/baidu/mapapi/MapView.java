package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's map view (no registry serves the SDK; the map renderer is not
 * rebuilt): a plain ViewGroup with no map tiles. It keeps its overlays and its controller's centre
 * and zoom, places children at their points by a flat projection around the centre, draws the
 * overlays' markers, and hands a tap to the overlays, last first.
 */
public class MapView extends ViewGroup {

	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/** Nothing to do: the stand-in does not animate zooming. */
	public void setDrawOverlayWhenZooming(boolean draw) {
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	public int getZoomLevel() {
		return controller.zoom;
	}

	/** Pixels per degree at the current zoom (a 256-pixel world at zoom 0). */
	private double scale() {
		return 256.0 * (1 << controller.zoom) / 360.0;
	}

	Point toPixels(GeoPoint point) {
		double s = scale();
		return new Point(
				(int) Math.round(getWidth() / 2.0 + (point.getLongitudeE6() - controller.center.getLongitudeE6()) / 1E6 * s),
				(int) Math.round(getHeight() / 2.0 - (point.getLatitudeE6() - controller.center.getLatitudeE6()) / 1E6 * s));
	}

	GeoPoint fromPixels(float x, float y) {
		double s = scale();
		return new GeoPoint((int) Math.round(controller.center.getLatitudeE6() - (y - getHeight() / 2.0) / s * 1E6),
				(int) Math.round(controller.center.getLongitudeE6() + (x - getWidth() / 2.0) / s * 1E6));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			Point anchor = lp.point == null ? new Point(0, 0) : toPixels(lp.point);
			int x = anchor.x + lp.x, y = anchor.y + lp.y;
			switch (lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK) {
			case Gravity.CENTER_HORIZONTAL:
				x -= w / 2;
				break;
			case Gravity.RIGHT:
				x -= w;
				break;
			}
			switch (lp.alignment & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.CENTER_VERTICAL:
				y -= h / 2;
				break;
			case Gravity.BOTTOM:
				y -= h;
				break;
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint point = fromPixels(event.getX(), event.getY());
			List<Overlay> layers = new ArrayList<Overlay>(overlays);
			for (int i = layers.size() - 1; i >= 0; i--) {
				if (layers.get(i).onTap(point, this)) {
					break;
				}
			}
		}
		return true;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, LayoutParams.TOP_LEFT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height, null, LayoutParams.TOP_LEFT);
	}

	/**
	 * Where a child sits: at a map point (or, without one, at the view's top left) moved by x, y
	 * pixels, aligned by Gravity bits.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public GeoPoint point;
		public int x;
		public int y;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			this(width, height, point, 0, 0, alignment);
		}

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}

package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's marker layer (no registry serves the SDK): populate() takes the
 * subclass's items; each is drawn with its marker (else the default one) centred on its point,
 * and a tap on the map goes to the item nearest the tapped point within its marker's reach.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();
	private Item focus;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Gives the drawable bounds of its own size, centred on the point it is drawn at. */
	protected static Drawable boundCenter(Drawable marker) {
		int w = Math.max(0, marker.getIntrinsicWidth()), h = Math.max(0, marker.getIntrinsicHeight());
		marker.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	public void setFocus(Item item) {
		focus = item;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.toPixels(point);
		int best = -1;
		double bestDistance = 0;
		for (int i = 0; i < items.size(); i++) {
			Drawable marker = markerOf(items.get(i));
			double reach = Math.max(24 * mapView.getResources().getDisplayMetrics().density,
					Math.max(marker.getBounds().width(), marker.getBounds().height()) / 2.0);
			Point p = mapView.toPixels(items.get(i).getPoint());
			double d = Math.hypot(p.x - tap.x, p.y - tap.y);
			if (d <= reach && (best < 0 || d < bestDistance)) {
				best = i;
				bestDistance = d;
			}
		}
		return best >= 0 && onTap(best);
	}

	/** Called with the index of the tapped item; true means the tap is taken. */
	protected boolean onTap(int index) {
		return true;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (Item item : items) {
			Drawable marker = markerOf(item);
			Point p = mapView.toPixels(item.getPoint());
			canvas.save();
			canvas.translate(p.x, p.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}

	private Drawable markerOf(Item item) {
		Drawable marker = item.getMarker() != null ? item.getMarker() : defaultMarker;
		if (marker.getBounds().isEmpty()) {
			boundCenter(marker);
		}
		return marker;
	}
}

package com.evlevik.widget.woshare.ui;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.provider.InitDataBase;
import com.evlevik.widget.woshare.utils.ImageUtils;

/**
 * 图片管理: 依次从内存缓存, 本地文件, 缓存目录, 内置图片中取图, 都没有时经NetworkManager下载
 */
public class BitmapManager {

	/**
	 * 图片显示的尺寸(dp), NULL_SIZE不缩放
	 */
	public enum BitmapMeasure {
		SOFT_ICON(48, 48), BOOK_ICON(60, 80), WEIBO_ICON(48, 48), NULL_SIZE(0, 0);

		private final int width;

		private final int height;

		private BitmapMeasure(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	private static BitmapManager mInstance;

	/** 以网络地址为键的内存缓存 */
	private final HashMap<String, SoftReference<Bitmap>> mBitmapCache = new HashMap<String, SoftReference<Bitmap>>();

	public static synchronized BitmapManager getInstance() {
		if (mInstance == null) {
			mInstance = new BitmapManager();
		}
		return mInstance;
	}

	/**
	 * 已有的图片, 不下载; 没有时返回null
	 */
	public Bitmap getBitmap(Context context, String url, String localPath,
			BitmapMeasure measure) {
		Bitmap bitmap = getCacheBitmap(url);
		if (bitmap != null) {
			return bitmap;
		}
		bitmap = ImageUtils.getImageByPath(localPath);
		if (bitmap == null && url != null) {
			bitmap = InitDataBase.isFakeImageUrl(url) ? InitDataBase
					.getFakeImageUrl(url, context) : ImageUtils
					.getImageByPath(url.hashCode());
		}
		if (bitmap != null) {
			bitmap = measureBitmap(measure, bitmap, context);
			if (url != null) {
				cacheNetworkBitmap(url, bitmap);
			}
		}
		return bitmap;
	}

	/**
	 * 取图, 没有时下载; 下载完成后handler收到what消息, 此时返回null
	 */
	public Bitmap getBitmap(Context context, String url, String localPath,
			AbstractBean bean, int taskSource, Handler handler, int what,
			BitmapMeasure measure) {
		Bitmap bitmap = getBitmap(context, url, localPath, measure);
		if (bitmap == null && url != null && !InitDataBase.isFakeImageUrl(url)) {
			NetworkManager.getInstance().obtainBitmap(context, bean, url,
					true, false,
					new NetworkManager.HandlerAction(handler, taskSource, what),
					measure);
		}
		return bitmap;
	}

	/**
	 * 没有所属数据的图片, 只取已有的
	 */
	public Bitmap getBitmap(Context context, String url, String localPath,
			int taskSource, Handler handler, int what, BitmapMeasure measure) {
		return getBitmap(context, url, localPath, measure);
	}

	/**
	 * 把图片显示到UnkownWidgetBitmap的ImageView上, 没有时下载, 完成后handler收到what消息
	 */
	public void bindBitmap(UnkownWidgetBitmap widgetBitmap, int taskSource,
			BitmapMeasure measure, Handler handler, int what, Context context) {
		Bitmap bitmap = getBitmap(context, widgetBitmap.getNetworkUrl(),
				widgetBitmap.getLocalPath(), measure);
		if (bitmap != null) {
			widgetBitmap.getImageView().setImageBitmap(bitmap);
		} else if (widgetBitmap.checkDataIntegrity()
				&& !InitDataBase.isFakeImageUrl(widgetBitmap.getNetworkUrl())) {
			NetworkManager.getInstance().obtainBitmap(context, widgetBitmap,
					true, false,
					new NetworkManager.HandlerAction(handler, taskSource, what,
							widgetBitmap), measure);
		}
	}

	/**
	 * 按尺寸缩放图片(原图会被回收); NULL_SIZE或null时原样返回
	 */
	public Bitmap measureBitmap(BitmapMeasure measure, Bitmap bitmap,
			Context context) {
		if (measure == null || measure.width <= 0 || bitmap == null) {
			return bitmap;
		}
		float density = context.getResources().getDisplayMetrics().density;
		return ImageUtils.changeBitmapSize(measure.width * density,
				measure.height * density, bitmap);
	}

	public void cacheNetworkBitmap(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			synchronized (mBitmapCache) {
				mBitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
			}
		}
	}

	/**
	 * 该地址的图片已在内存或缓存目录中, 不需要再下载
	 */
	public boolean isAvailableNetworkUrl(String url) {
		return getCacheBitmap(url) != null
				|| (url != null && ImageUtils.isSurvival(url.hashCode()));
	}

	public void clearBitmapCache() {
		synchronized (mBitmapCache) {
			mBitmapCache.clear();
		}
	}

	private Bitmap getCacheBitmap(String url) {
		if (url == null) {
			return null;
		}
		synchronized (mBitmapCache) {
			SoftReference<Bitmap> ref = mBitmapCache.get(url);
			Bitmap bitmap = ref == null ? null : ref.get();
			if (bitmap == null || bitmap.isRecycled()) {
				mBitmapCache.remove(url);
				return null;
			}
			return bitmap;
		}
	}
}

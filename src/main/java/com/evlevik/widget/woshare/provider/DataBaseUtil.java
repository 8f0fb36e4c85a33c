/*
 * Static data-access helpers for the widget's content tables (soft, book, weibo, advert,
 * favorable, recommend, system message), for the task table that holds click and feedback records,
 * and for the complaints table, all reached through the ContentResolver. A content row can be
 * paired with a widget_info link row keyed by the content id plus a numeric plugin key. Readers
 * copy that link's task id, times and read state onto the bean. The paired inserts write both rows
 * inside a transaction opened on the provider's writable database, and deletes remove the link
 * after the content row. Inserts and updates share one static ContentValues buffer under the class
 * lock. A thirty-day cleanup walks old link rows per type and removes their image files, rows,
 * manager entries and notifications.
 */
package com.evlevik.widget.woshare.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.AdvertBean;
import com.evlevik.widget.woshare.bean.ComplaintsInfoBean;
import com.evlevik.widget.woshare.bean.FeedbackBean;
import com.evlevik.widget.woshare.bean.MessageBean;
import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.bean.WidgetClickBean;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.bean.WidgetFavorableBean;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;
import com.evlevik.widget.woshare.bean.WidgetRecommendBean;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.ui.NotifycationControl;
import com.evlevik.widget.woshare.utils.ArrayUtil;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * @Description: 数据库操作类
 * @file: DataBaseUtil.java
 */
public class DataBaseUtil {

	/**
	 * Taken from the provider's helper (the provider's own connection) by each insert that
	 * needs a transaction. Only the inserts that pair a content row with a widget_info link row
	 * use it.
	 */
	private static SQLiteDatabase db = null;
	/**
	 * Scratch buffer shared by every insert and update method. Each of them clears it before
	 * filling it and is synchronized on the class, so columns left over from an earlier call
	 * cannot reach another row. insertRelatingData clears it again at its start, which is why the
	 * paired inserts finish with the content row's columns before calling it.
	 */
	private static ContentValues values = new ContentValues();

	/**
	 * Values stored in widget_info_plugin_key that say which content table a link row's
	 * widget_info_re_id points into. insertSystemMSG writes the literal 0, which equals
	 * SYSTEM_MSG. getNewstWidgetPluginByKey switches on the other six.
	 */
	private static final int SYSTEM_MSG = 0;
	private static final int SOFT_TYPE_KEY = 1;
	private static final int BOOK_TYPE_KEY = 2;
	private static final int WEIBO_TYPE_KEY = 3;
	private static final int ADVERT_TYPE_KEY = 5; 
	private static final int FAVORABLE_TYPE_KEY = 8; 
	private static final int RECOMMEND_TYPE_KEY = 9; 
	/**
	 * Finds the primary key of the widget_info link row for content id reId under pluginKey, or
	 * -1. The deleteX methods pass the result to deleteWidgetInfo, which skips -1, and
	 * updateRelatingWidget uses it as the target of its update.
	 */
	private static int getWidgeInfoId(Context context, int reId, int pluginKey) {
		int id = -1;
		Cursor cu = context.getContentResolver().query(DataBaseVO.WidgetInfo.WIDGET_INFO_URI, null,
				"widget_info_re_id=" + reId
						+ " AND widget_info_plugin_key=" + pluginKey, null,
				null);
		// Only an exact single match counts. For example, two link rows for the same id and key
		// give -1, just as no row does.
		if (cu != null && cu.getCount() == 1) {
			if (cu.moveToFirst())
				id = cu.getInt(cu.getColumnIndex("widget_info_id"));
		}
		if (!cu.isClosed())
			cu.close();
		return id;
	}

	/**
	 * 给bean绑定外键关联数据
	 * 
	 * @Title: bindWidgetInfoRelating
	 */
	private static void bindWidgetInfoRelating(Context context, int reId,
			int pluginKey, AbstractBean bean) {
		// Copies the task id, task time and issued time from the first matching widget_info row
		// onto the bean. Unlike getWidgeInfoId it accepts one or more matches and simply uses the
		// first in cursor order. With no match, the bean keeps whatever those fields already held.
		// Every reader below calls it once per bean, so the list readers issue one extra query per
		// row.
		Cursor cu = context.getContentResolver().query(DataBaseVO.WidgetInfo.WIDGET_INFO_URI, null,
				"widget_info_re_id=" + reId
						+ " AND widget_info_plugin_key=" + pluginKey, null,
				null);
		if (cu != null && cu.getCount() >= 1) {
			if (cu.moveToFirst()) {
				bean.setTaskId(cu.getInt(cu
						.getColumnIndex("widget_info_task_id")));
				bean.setTaskTime(cu.getLong(cu
						.getColumnIndex("widget_info_time")));
				bean.setIssuedTime(cu.getLong(cu
						.getColumnIndex("task_issued_time")));
				// Read state is set through WidgetPluginInterface rather than AbstractBean, so it
				// is copied only for beans that implement that interface.
				if(bean instanceof WidgetPluginInterface) {
					((WidgetPluginInterface)bean).setReadState(cu.getInt(cu
						.getColumnIndex("widget_info_read_state")));
				}
			}
		}
		if (!cu.isClosed())
			cu.close();
		cu.close();
	}

	/*
	 * 获取最新的图书信息Model，无数据时使用初始化数据
	 */
	public static WidgetBookBean getNewBook(Context context) {

		// Reads the whole book table and turns the cursor's last row into a bean, then attaches
		// that row's link data. When the table has no rows, the prebuilt bean from InitDataBase is
		// returned instead, so an empty table still yields displayable content. If rows exist but
		// moveToLast fails, the blank bean built here is returned.
		Cursor c = context.getContentResolver().query(DataBaseVO.Book.BOOK_URI, null, null,
				null, null);
		// ----最新的图书信息Model

		WidgetBookBean wbb = new WidgetBookBean();

		// A positive count is the only case that reads from the table; zero rows go to the
		// InitDataBase branch.
		if (c != null && c.getCount() > 0) {
			// No sort order is passed to the query, so the last row is whichever row the
			// provider's default order puts last.
			if (c.moveToLast()) {
				wbb.setBookIconPath(c.getString(c
						.getColumnIndex("book_image_path")));
				wbb.setBookName(c.getString(c.getColumnIndex("book_name")));
				wbb.setAuthor(c
						.getString(c.getColumnIndex("book_author")));
				wbb.setBookType(c.getString(c
						.getColumnIndex("book_type")));
				wbb.setJumpUrl(c.getString(c
						.getColumnIndex("book_jump_url")));
				wbb.setSize(c.getString(c
						.getColumnIndex("book_size")));
				wbb.setDescribe(c.getString(c
						.getColumnIndex("book_describe")));
				wbb.setBookIconUrl(c.getString(c
						.getColumnIndex("book_cover_image_url")));
				// The id must be set before binding, because bindWidgetInfoRelating pairs this
				// book_id with BOOK_TYPE_KEY to find the link row.
				wbb.setBeanId(c.getInt(c.getColumnIndex("book_id")));
				
				bindWidgetInfoRelating(context,wbb.getBeanId(),BOOK_TYPE_KEY,wbb);
				
			}

		} else {
			// The blank wbb is replaced here, and bindWidgetInfoRelating is not called on the
			// fallback bean.
			wbb = InitDataBase.getNewstBookData();
		}
		if (!c.isClosed())
			c.close();
		return wbb;
	}

	/*
	 * 获取最新的应用软件信息Model，无数据时使用初始化数据
	 */
	public static WidgetSoftBean getNewSoft(Context context) {

		// ----最新的应用软件信息Model

		WidgetSoftBean wsb = new WidgetSoftBean();
		// Same latest-row pattern for the soft table, with the soft plugin key and InitDataBase's
		// soft default.
		Cursor c = context.getContentResolver().query(DataBaseVO.Soft.SOFT_URI,
				null, null, null, null);

		if (c != null && c.getCount() > 0) {
			if (c.moveToLast()) {
				// soft_image_path and soft_cover_image_url each hold several entries packed into
				// one string by ArrayUtil.arrayToString in insertSoft and updateSoft;
				// stringToArray unpacks them into arrays.
				wsb.setSoftCoverImagePath(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("soft_image_path"))));
				wsb.setSoftIconPath(c.getString(c
						.getColumnIndex("soft_icon_path")));
				wsb.setSoftIconUrl(c.getString(c
						.getColumnIndex("soft_icon_image_url")));
				wsb.setSoftName(c.getString(c
						.getColumnIndex("soft_name")));
				wsb.setVersion(c.getString(c
						.getColumnIndex("soft_version")));
				wsb.setSoftType(c.getString(c
						.getColumnIndex("soft_type")));
				wsb.setJumpUrl(c.getString(c
						.getColumnIndex("soft_jump_url")));
				wsb.setSize(c.getString(c
						.getColumnIndex("soft_size")));
				wsb.setDescribe(c.getString(c
						.getColumnIndex("soft_describe")));
				wsb.setSoftCoverImageUrl(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("soft_cover_image_url"))));
				// Set before binding, since the link lookup uses this id together with
				// SOFT_TYPE_KEY.
				wsb.setBeanId(c.getInt(c.getColumnIndex("soft_id")));
				
				bindWidgetInfoRelating(context,wsb.getBeanId(),SOFT_TYPE_KEY,wsb);
				
			}

		} else {
			// Fallback when the soft table is empty; it gets no link data from this method.
			wsb = InitDataBase.getNewstSoftData();
		}
		if (!c.isClosed())
			c.close();
		return wsb;
	}

	/*
	 * 获取最新的微博消息Model，无数据时使用初始化数据
	 */
	public static WidgetWeiboBean getNewWeibo(Context context) {

		// ----最新的微博信息Model

		WidgetWeiboBean wwb = new WidgetWeiboBean();
		// Latest weibo row, or InitDataBase's weibo bean when the table is empty.
		// weibo_icon_image_path is the local icon file that deleteThrityDataWeibo later removes
		// from storage.
		Cursor c = context.getContentResolver().query(DataBaseVO.Weibo.WEIBO_URI,
				null, null, null, null);

		if (c != null && c.getCount() > 0) {
			if (c.moveToLast()) {
				wwb.setWeiboIconPath(c.getString(c
						.getColumnIndex("weibo_icon_image_path")));
				wwb.setWeiboName(c.getString(c
						.getColumnIndex("weibo_name")));
				wwb.setJumpUrl(c.getString(c
						.getColumnIndex("weibo_jump_url")));
				wwb.setContent(c.getString(c
						.getColumnIndex("weibo_content")));
				wwb.setWeiboIconUrl(c.getString(c
						.getColumnIndex("weibo_icon_image_url")));
				// The weibo id keys the link lookup on the next call, so it is read first.
				wwb.setBeanId(c.getInt(c.getColumnIndex("weibo_id")));
				
				bindWidgetInfoRelating(context,wwb.getBeanId(),WEIBO_TYPE_KEY,wwb);
			}

		} else {
			wwb = InitDataBase.getNewstWeiboData();
		}
		if (!c.isClosed())
			c.close();
		return wwb;
	}

	/*
	 * 获取最新的广告信息Model，无数据时使用初始化数据
	 */
	public static AdvertBean getNewAdvert(Context context) {

		// ----最新的广告信息Model

		AdvertBean ab = new AdvertBean();
		// Latest advert row, or InitDataBase's advert when the table is empty.
		// getNewstWidgetPluginByKey wraps this result in a WidgetDataFlowBean instead of returning
		// it directly.
		Cursor c = context.getContentResolver().query(DataBaseVO.Advert.ADVERT_URI,
				null, null, null, null);

		if (c != null && c.getCount() > 0) {
			if (c.moveToLast()) {
				ab.setAdvertImagePath(c.getString(c
						.getColumnIndex("advert_image_path")));
				ab.setAdvertTitle(c.getString(c
						.getColumnIndex("advert_title")));
				ab.setJumpUrl(c.getString(c
						.getColumnIndex("advert_jump_url")));
				ab.setDescribe(c.getString(c
						.getColumnIndex("advert_describe")));
				ab.setImageUrl(c.getString(c
						.getColumnIndex("advert_image_url")));
				// advert_id together with ADVERT_TYPE_KEY selects the link row that supplies the
				// task id and times.
				ab.setBeanId(c.getInt(c.getColumnIndex("advert_id")));
				
				bindWidgetInfoRelating(context,ab.getBeanId(),ADVERT_TYPE_KEY,ab);
			}

		} else {
			ab = InitDataBase.getNewstAdvertData();
		}
		if (!c.isClosed())
			c.close();
		return ab;
	}

	/**
	 * Latest favorable row, or InitDataBase's favorable bean when the table is empty. The image
	 * path and cover URL columns are packed lists like the soft ones, while the icon path is a
	 * single file path.
	 */
	public static WidgetFavorableBean getNewFavorable(Context context) {

		// ----最新的优惠信息Model

		WidgetFavorableBean wsb = new WidgetFavorableBean();
		Cursor c = context.getContentResolver().query(DataBaseVO.Favorable.FAVORABLE_URI,
				null, null, null, null);

		if (c != null && c.getCount() > 0) {
			if (c.moveToLast()) {
				wsb.setFavorableCoverImagePath(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("favorable_image_path"))));
				wsb.setFavorableIconPath(c.getString(c
						.getColumnIndex("favorable_icon_path")));
				wsb.setFavorableIconUrl(c.getString(c
						.getColumnIndex("favorable_icon_image_url")));
				wsb.setFavorableName(c.getString(c
						.getColumnIndex("favorable_name")));
				wsb.setDescribe(c.getString(c
						.getColumnIndex("favorable_describe")));
				wsb.setFavorableCoverImageUrl(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("favorable_cover_image_url"))));
				// The id is read before binding, because the link query is keyed on it with
				// FAVORABLE_TYPE_KEY.
				wsb.setBeanId(c.getInt(c.getColumnIndex("favorable_id")));
				
				bindWidgetInfoRelating(context,wsb.getBeanId(),FAVORABLE_TYPE_KEY,wsb);
				
			}

		} else {
			wsb = InitDataBase.getNewsFavorableData();
		}
		if (!c.isClosed())
			c.close();
		return wsb;
	}
	
	/**
	 * Latest recommend row, or InitDataBase's recommend bean when the table is empty. The local
	 * paths go through the bean's soft-named setters while the URLs and name use recommend-named
	 * ones. insertRecommend and updateRecommend read those paths back through the matching
	 * soft-named getters, so both directions agree.
	 */
	public static WidgetRecommendBean getNewRecommend(Context context) {

		// ----最新的推荐信息Model

		WidgetRecommendBean wsb = new WidgetRecommendBean();
		Cursor c = context.getContentResolver().query(DataBaseVO.Recommend.RECOMMEND_URI,
				null, null, null, null);

		if (c != null && c.getCount() > 0) {
			if (c.moveToLast()) {
				wsb.setSoftCoverImagePath(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("recommend_image_path"))));
				wsb.setSoftIconPath(c.getString(c
						.getColumnIndex("recommend_icon_path")));
				wsb.setRecommendIconUrl(c.getString(c
						.getColumnIndex("recommend_icon_image_url")));
				wsb.setRecommendName(c.getString(c
						.getColumnIndex("recommend_name")));
				wsb.setJumpUrl(c.getString(c
						.getColumnIndex("recommend_jump_url")));
				wsb.setDescribe(c.getString(c
						.getColumnIndex("recommend_describe")));
				wsb.setRecommendCoverImageUrl(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("recommend_cover_image_url"))));
				// The recommend id must be on the bean before bindWidgetInfoRelating runs with
				// RECOMMEND_TYPE_KEY.
				wsb.setBeanId(c.getInt(c.getColumnIndex("recommend_id")));
				
				bindWidgetInfoRelating(context,wsb.getBeanId(),RECOMMEND_TYPE_KEY,wsb);
				
			}

		} else {
			wsb = InitDataBase.getNewsRecommendData();
		}
		if (!c.isClosed())
			c.close();
		return wsb;
	}

	/*
	 * 获取广告信息列表
	 */
	public static ArrayList<AdvertBean> getAdvertList(Context context) {

		// Builds one AdvertBean per advert row, ordered by advert_id descending so higher ids come
		// first. An empty table gives an empty list. Each bean gets its task id, times and read
		// state through a separate widget_info query.
		ArrayList<AdvertBean> advertList = new ArrayList<AdvertBean>();
		Cursor c = context.getContentResolver().query(DataBaseVO.Advert.ADVERT_URI,
				null, null, null, "advert_id desc");
		AdvertBean ab;

		if (c != null && c.getCount() > 0) {
			// The cursor starts before the first row, so moveToNext visits every row, starting
			// with the first.
			while (c.moveToNext()) {
				// A new bean per row is required because the list keeps a reference to each one;
				// reusing one bean would make every entry show the last row.
				ab = new AdvertBean();
				ab.setAdvertImagePath(c.getString(c
						.getColumnIndex("advert_image_path")));
				ab.setAdvertTitle(c.getString(c
						.getColumnIndex("advert_title")));
				ab.setJumpUrl(c.getString(c
						.getColumnIndex("advert_jump_url")));
				ab.setDescribe(c.getString(c
						.getColumnIndex("advert_describe")));
				ab.setImageUrl(c.getString(c
						.getColumnIndex("advert_image_url")));
				ab.setBeanId(c.getInt(c.getColumnIndex("advert_id")));
				
				bindWidgetInfoRelating(context,ab.getBeanId(),ADVERT_TYPE_KEY,ab);
				
				advertList.add(ab);
			}
		}
		if (!c.isClosed())
			c.close();
		return advertList;
	}

	/*
	 * 获取应用软件信息列表
	 */
	public static ArrayList<WidgetSoftBean> getSoftList(Context context) {

		// Builds a soft list in descending soft_id order, unpacking the packed cover path and URL
		// columns for each row and binding each bean's link data.
		ArrayList<WidgetSoftBean> softList = new ArrayList<WidgetSoftBean>();

		Cursor c = context.getContentResolver().query(DataBaseVO.Soft.SOFT_URI,
				null, null, null, "soft_id desc");
		WidgetSoftBean wsb;

		if (c != null && c.getCount() > 0) {
			// Each pass fills a fresh bean from the current row and appends it after binding, so
			// the list order follows the query's sort.
			while (c.moveToNext()) {
				wsb = new WidgetSoftBean();
				wsb.setSoftCoverImagePath(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("soft_image_path"))));
				wsb.setSoftIconPath(c.getString(c
						.getColumnIndex("soft_icon_path")));
				wsb.setSoftIconUrl(c.getString(c
						.getColumnIndex("soft_icon_image_url")));
				wsb.setSoftName(c.getString(c
						.getColumnIndex("soft_name")));
				wsb.setVersion(c.getString(c
						.getColumnIndex("soft_version")));
				wsb.setSoftType(c.getString(c
						.getColumnIndex("soft_type")));
				wsb.setJumpUrl(c.getString(c
						.getColumnIndex("soft_jump_url")));
				wsb.setSize(c.getString(c
						.getColumnIndex("soft_size")));
				wsb.setDescribe(c.getString(c
						.getColumnIndex("soft_describe")));
				wsb.setSoftCoverImageUrl(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("soft_cover_image_url"))));
				wsb.setBeanId(c.getInt(c.getColumnIndex("soft_id")));
				
				bindWidgetInfoRelating(context,wsb.getBeanId(),SOFT_TYPE_KEY,wsb);
				
				softList.add(wsb);
			}
		}
		if (!c.isClosed())
			c.close();
		return softList;
	}

	public static ArrayList<WidgetFavorableBean> getFavorableList(Context context) {

		// Builds a favorable list in descending favorable_id order, with the same unpack-and-bind
		// steps as the soft list.
		ArrayList<WidgetFavorableBean> softList = new ArrayList<WidgetFavorableBean>();

		Cursor c = context.getContentResolver().query(DataBaseVO.Favorable.FAVORABLE_URI,
				null, null, null, "favorable_id desc");
		WidgetFavorableBean wsb;

		if (c != null && c.getCount() > 0) {
			while (c.moveToNext()) {
				wsb = new WidgetFavorableBean();
				wsb.setFavorableCoverImagePath(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("favorable_image_path"))));
				wsb.setFavorableIconPath(c.getString(c
						.getColumnIndex("favorable_icon_path")));
				wsb.setFavorableIconUrl(c.getString(c
						.getColumnIndex("favorable_icon_image_url")));
				wsb.setFavorableName(c.getString(c
						.getColumnIndex("favorable_name")));
				wsb.setDescribe(c.getString(c
						.getColumnIndex("favorable_describe")));
				wsb.setFavorableCoverImageUrl(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("favorable_cover_image_url"))));
				wsb.setBeanId(c.getInt(c.getColumnIndex("favorable_id")));
				
				bindWidgetInfoRelating(context,wsb.getBeanId(),FAVORABLE_TYPE_KEY,wsb);
				
				softList.add(wsb);
			}
		}
		if (!c.isClosed())
			c.close();
		return softList;
	}
	
	public static ArrayList<WidgetRecommendBean> getRecommendList(Context context) {

		// Builds a recommend list in descending recommend_id order. Paths go through the
		// soft-named setters, as in getNewRecommend.
		ArrayList<WidgetRecommendBean> softList = new ArrayList<WidgetRecommendBean>();

		Cursor c = context.getContentResolver().query(DataBaseVO.Recommend.RECOMMEND_URI,
				null, null, null, "recommend_id desc");
		WidgetRecommendBean wsb;

		if (c != null && c.getCount() > 0) {
			while (c.moveToNext()) {
				wsb = new WidgetRecommendBean();
				wsb.setSoftCoverImagePath(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("recommend_image_path"))));
				wsb.setSoftIconPath(c.getString(c
						.getColumnIndex("recommend_icon_path")));
				wsb.setRecommendIconUrl(c.getString(c
						.getColumnIndex("recommend_icon_image_url")));
				wsb.setRecommendName(c.getString(c
						.getColumnIndex("recommend_name")));
				wsb.setJumpUrl(c.getString(c
						.getColumnIndex("recommend_jump_url")));
				wsb.setDescribe(c.getString(c
						.getColumnIndex("recommend_describe")));
				wsb.setRecommendCoverImageUrl(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("recommend_cover_image_url"))));
				wsb.setBeanId(c.getInt(c.getColumnIndex("recommend_id")));
				
				bindWidgetInfoRelating(context,wsb.getBeanId(),RECOMMEND_TYPE_KEY,wsb);
				
				softList.add(wsb);
			}
		}
		if (!c.isClosed())
			c.close();
		return softList;
	}
	
	
	/*
	 * 获取图书信息列表
	 */
	public static ArrayList<WidgetBookBean> getBookList(Context context) {

		// Builds a book list in descending book_id order. Each row's book_image_path becomes the
		// bean's icon path and book_cover_image_url its icon URL.
		ArrayList<WidgetBookBean> bookList = new ArrayList<WidgetBookBean>();
		Cursor c = context.getContentResolver().query(DataBaseVO.Book.BOOK_URI, null,
				null, null, "book_id desc");
		WidgetBookBean wbb;
		if (c != null && c.getCount() > 0) {
			while (c.moveToNext()) {
				wbb = new WidgetBookBean();
				wbb.setBookIconPath(c.getString(c
						.getColumnIndex("book_image_path")));
				wbb.setBookName(c.getString(c.getColumnIndex("book_name")));
				wbb.setAuthor(c
						.getString(c.getColumnIndex("book_author")));
				wbb.setBookType(c.getString(c
						.getColumnIndex("book_type")));
				wbb.setJumpUrl(c.getString(c
						.getColumnIndex("book_jump_url")));
				wbb.setSize(c.getString(c
						.getColumnIndex("book_size")));
				wbb.setDescribe(c.getString(c
						.getColumnIndex("book_describe")));
				wbb.setBookIconUrl(c.getString(c
						.getColumnIndex("book_cover_image_url")));
				// The id set here is the key for the link lookup that follows.
				wbb.setBeanId(c.getInt(c.getColumnIndex("book_id")));
				
				bindWidgetInfoRelating(context,wbb.getBeanId(),BOOK_TYPE_KEY,wbb);
				
				bookList.add(wbb);
			}

		}
		if (!c.isClosed())
			c.close();
		return bookList;
	}

	/*
	 * 获取微博信息列表
	 */
	public static ArrayList<WidgetWeiboBean> getWeiboList(Context context) {

		// Builds a weibo list in descending weibo_id order, binding each bean's link data with
		// WEIBO_TYPE_KEY.
		ArrayList<WidgetWeiboBean> weiboList = new ArrayList<WidgetWeiboBean>();

		Cursor c = context.getContentResolver().query(DataBaseVO.Weibo.WEIBO_URI,
				null, null, null, "weibo_id desc");
		WidgetWeiboBean wwb;

		if (c != null && c.getCount() > 0) {
			while (c.moveToNext()) {
				wwb = new WidgetWeiboBean();
				wwb.setWeiboIconPath(c.getString(c
						.getColumnIndex("weibo_icon_image_path")));
				wwb.setWeiboName(c.getString(c
						.getColumnIndex("weibo_name")));
				wwb.setJumpUrl(c.getString(c
						.getColumnIndex("weibo_jump_url")));
				wwb.setContent(c.getString(c
						.getColumnIndex("weibo_content")));
				wwb.setWeiboIconUrl(c.getString(c
						.getColumnIndex("weibo_icon_image_url")));
				wwb.setBeanId(c.getInt(c.getColumnIndex("weibo_id")));
				
				bindWidgetInfoRelating(context,wwb.getBeanId(),WEIBO_TYPE_KEY,wwb);
				
				weiboList.add(wwb);
			}

		}
		if (!c.isClosed())
			c.close();
		return weiboList;
	}

	/*
	 * 通过id获取应用软件信息Model
	 */
	public static WidgetSoftBean getSoftBeanById(Context context,
			int beanId) {

		// Looks up a soft row by primary key. Only a single exact match fills the bean. When the
		// id is not found, the caller gets a new WidgetSoftBean with none of these setters
		// applied: not null, and not the InitDataBase default.
		WidgetSoftBean wsb = new WidgetSoftBean();
		Cursor c = context.getContentResolver().query(DataBaseVO.Soft.SOFT_URI,
				null, "soft_id=" + beanId, null, null);

		// The selection concatenates the int id, so the match is purely numeric; a count other
		// than one leaves the bean blank.
		if (c != null && c.getCount() == 1){
			if(c.moveToLast()) {
				wsb.setSoftCoverImagePath(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("soft_image_path"))));
				wsb.setSoftCoverImageUrl(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("soft_cover_image_url"))));
				wsb.setSoftIconPath(c.getString(c
						.getColumnIndex("soft_icon_path")));
				wsb.setSoftIconUrl(c.getString(c
						.getColumnIndex("soft_icon_image_url")));
				wsb.setSoftName(c.getString(c
						.getColumnIndex("soft_name")));
				wsb.setVersion(c.getString(c
						.getColumnIndex("soft_version")));
				wsb.setSoftType(c.getString(c
						.getColumnIndex("soft_type")));
				wsb.setJumpUrl(c.getString(c
						.getColumnIndex("soft_jump_url")));
				wsb.setSize(c.getString(c
						.getColumnIndex("soft_size")));
				wsb.setDescribe(c.getString(c
						.getColumnIndex("soft_describe")));
				wsb.setBeanId(c.getInt(c.getColumnIndex("soft_id")));
				
				bindWidgetInfoRelating(context,wsb.getBeanId(),SOFT_TYPE_KEY,wsb);
			}
		}

		if (!c.isClosed())
			c.close();
		return wsb;
	}

	/*
	 * 通过id获取图书Model
	 */
	public static WidgetBookBean getBookBeanById(Context context, int beanId) {

		// Looks up a book by primary key. With no single match, the caller receives a new
		// WidgetBookBean with no fields set from the table and no link data.
		WidgetBookBean wbb = new WidgetBookBean();
		Cursor c = context.getContentResolver().query(DataBaseVO.Book.BOOK_URI, null,
				"book_id=" + beanId, null, null);

		if (c != null && c.getCount() == 1){
			if (c.moveToLast()) {
				wbb.setBookIconPath(c.getString(c
						.getColumnIndex("book_image_path")));
				wbb.setBookName(c.getString(c.getColumnIndex("book_name")));
				wbb.setAuthor(c
						.getString(c.getColumnIndex("book_author")));
				wbb.setBookType(c.getString(c
						.getColumnIndex("book_type")));
				wbb.setJumpUrl(c.getString(c
						.getColumnIndex("book_jump_url")));
				wbb.setSize(c.getString(c
						.getColumnIndex("book_size")));
				wbb.setDescribe(c.getString(c
						.getColumnIndex("book_describe")));
				wbb.setBookIconUrl(c.getString(c
						.getColumnIndex("book_cover_image_url")));
				wbb.setBeanId(c.getInt(c.getColumnIndex("book_id")));
				
				bindWidgetInfoRelating(context,wbb.getBeanId(),BOOK_TYPE_KEY,wbb);
			}
		}

		if (!c.isClosed())
			c.close();
		return wbb;
	}

	/*
	 * 通过id获取微博信息Model
	 */
	public static WidgetWeiboBean getWeiboBeanById(Context context, int beanId) {

		// Looks up a weibo by primary key. A missing id returns a new bean rather than null, as in
		// the other by-id lookups.
		WidgetWeiboBean wwb = new WidgetWeiboBean();
		Cursor c = context.getContentResolver().query(DataBaseVO.Weibo.WEIBO_URI,
				null, "weibo_id=" + beanId, null, null);
		
		if (c != null && c.getCount() == 1){	
			if (c.moveToLast()) {
				wwb.setWeiboIconPath(c.getString(c
						.getColumnIndex("weibo_icon_image_path")));
				wwb.setWeiboName(c.getString(c
						.getColumnIndex("weibo_name")));
				wwb.setJumpUrl(c.getString(c
						.getColumnIndex("weibo_jump_url")));
				wwb.setContent(c.getString(c
						.getColumnIndex("weibo_content")));
				wwb.setWeiboIconUrl(c.getString(c
						.getColumnIndex("weibo_icon_image_url")));
				wwb.setBeanId(c.getInt(c.getColumnIndex("weibo_id")));
				
				bindWidgetInfoRelating(context,wwb.getBeanId(),WEIBO_TYPE_KEY,wwb);
			}
		}

		if (!c.isClosed())
			c.close();
		return wwb;
	}

	/*
	 * 通过id获取WidgetFavorableBean
	 */
	public static WidgetFavorableBean getFavorableBeanById(Context context, int beanId) {

		// Looks up a favorable row by primary key and unpacks its cover paths and URLs. A missing
		// id yields a new, unfilled bean.
		WidgetFavorableBean wsb = new WidgetFavorableBean();
		Cursor c = context.getContentResolver().query(DataBaseVO.Favorable.FAVORABLE_URI,
				null, "favorable_id=" + beanId, null, null);
		
		if (c != null && c.getCount() == 1){	
			if (c.moveToLast()) {
				wsb.setFavorableCoverImagePath(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("favorable_image_path"))));
				wsb.setFavorableCoverImageUrl(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("favorable_cover_image_url"))));
				wsb.setFavorableIconPath(c.getString(c
						.getColumnIndex("favorable_icon_path")));
				wsb.setFavorableIconUrl(c.getString(c
						.getColumnIndex("favorable_icon_image_url")));
				wsb.setFavorableName(c.getString(c
						.getColumnIndex("favorable_name")));
				wsb.setDescribe(c.getString(c
						.getColumnIndex("favorable_describe")));
				wsb.setBeanId(c.getInt(c.getColumnIndex("favorable_id")));
				
				bindWidgetInfoRelating(context,wsb.getBeanId(),FAVORABLE_TYPE_KEY,wsb);
			}
		}

		if (!c.isClosed())
			c.close();
		return wsb;
	}
	
	/**
	 * Looks up a recommend row by primary key and fills the bean through the same mix of
	 * soft-named and recommend-named setters as getNewRecommend.
	 */
	public static WidgetRecommendBean getRecommendBeanById(Context context, int beanId) {

		WidgetRecommendBean wsb = new WidgetRecommendBean();
		Cursor c = context.getContentResolver().query(DataBaseVO.Recommend.RECOMMEND_URI,
				null, "recommend_id=" + beanId, null, null);
		
		if (c != null && c.getCount() == 1){	
			if (c.moveToLast()) {
				wsb.setSoftCoverImagePath(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("recommend_image_path"))));
				wsb.setRecommendCoverImageUrl(ArrayUtil.stringToArray(c.getString(c
						.getColumnIndex("recommend_cover_image_url"))));
				wsb.setSoftIconPath(c.getString(c
						.getColumnIndex("recommend_icon_path")));
				wsb.setRecommendIconUrl(c.getString(c
						.getColumnIndex("recommend_icon_image_url")));
				wsb.setRecommendName(c.getString(c
						.getColumnIndex("recommend_name")));
				wsb.setJumpUrl(c.getString(c
						.getColumnIndex("recommend_jump_url")));
				wsb.setDescribe(c.getString(c
						.getColumnIndex("recommend_describe")));
				wsb.setBeanId(c.getInt(c.getColumnIndex("recommend_id")));
				
				bindWidgetInfoRelating(context,wsb.getBeanId(),RECOMMEND_TYPE_KEY,wsb);
			}
		}

		if (!c.isClosed())
			c.close();
		return wsb;
	}
	
	
	/*
	 * 未实现，始终返回null
	 * 
	 * @return
	 */
	public static ArrayList<Integer> getThrityDaysDataID() {
		// Callers receive null here, not an empty list, so any iteration over the result needs a
		// null check first.
		return null;
	}


	/**
	 * 通过插件的key获取对应插件最新数据对象,(如果最新数据为空则用初始化数据代替)
	 * 
	 * @param key
	 * @return
	 */
	public static WidgetPluginInterface getNewstWidgetPluginByKey(int key,
			Context context) {

		// Switches on the plugin key to the matching getNewX reader. Keys with no case here,
		// SYSTEM_MSG included, leave widgetInfo null, so callers must handle null. Advert is the
		// one wrapped type: its AdvertBean goes into a WidgetDataFlowBean, and
		// deleteThrityDataAdvert likewise casts the manager's advert entry to that wrapper.
		WidgetPluginInterface widgetInfo = null;

		switch (key) {
		case SOFT_TYPE_KEY:// 应用软件
			widgetInfo = DataBaseUtil.getNewSoft(context);
			break;
		case BOOK_TYPE_KEY:// 图书信息
			widgetInfo = DataBaseUtil.getNewBook(context);
			break;
		case WEIBO_TYPE_KEY:// 微博信息
			widgetInfo = DataBaseUtil.getNewWeibo(context);
			break;
		case ADVERT_TYPE_KEY:// 广告信息
			// The wrapper is what makes the advert result assignable to WidgetPluginInterface
			// here, since the raw AdvertBean is not returned for this key.
			widgetInfo = new WidgetDataFlowBean(DataBaseUtil.getNewAdvert(context));
			break;
		case FAVORABLE_TYPE_KEY:// 优惠信息
			widgetInfo = DataBaseUtil.getNewFavorable(context);
			break;
		case RECOMMEND_TYPE_KEY:// 推荐信息
			widgetInfo = DataBaseUtil.getNewRecommend(context);
			break;
		}
		return widgetInfo;
	}

	/**
	 * 获取WidgetInfo中的数据条数，查询失败时返回null
	 * 
	 * */
	public static Integer getWidgetInfoSize(Context context) {

		// Counts every widget_info link row with an unfiltered query. It returns null only when
		// the resolver hands back no cursor, so a failed query can be told apart from an empty
		// table, which gives 0.
		int count = 0;
		Cursor cu = context.getContentResolver().query(
				DataBaseVO.WidgetInfo.WIDGET_INFO_URI, null, null, null, null);
		Integer integer = null;
		if (cu != null) {
			count = cu.getCount();
			cu.close();
			integer = count;

		}
		return integer;
	}

	/**
	 * 获取系统消息的MessageBean的ArrayList
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<MessageBean> getSystemMSGList(Context context) {

		// Reads every system message row into a MessageBean that exposes its three stored columns
		// through a string map. The map keys are the same strings insertSystemMSG and
		// updateSystemMSG pass to getStringValues. Link data is bound with plugin key SYSTEM_MSG
		// (0), the key insertSystemMSG writes.
		ArrayList<MessageBean> msgList = new ArrayList<MessageBean>();

		Cursor cu = context.getContentResolver().query(
				DataBaseVO.SystemMSG.SYSTEM_MSG_URI, null, null, null, null);
		
		MessageBean mb;
		String msgDescribe;
		String msgImageUrl;
		String msgImagePath;
		HashMap<String, String> map;
		
		if (cu != null && cu.getCount() > 0) {
			while (cu.moveToNext()) {
				mb = new MessageBean();
				// A new map per row keeps each bean's values separate; sharing one map would leave
				// every bean showing the last row.
				map = new HashMap<String, String>();
				// The id must be set before binding, because the link lookup keys on it.
				mb.setBeanId(cu.getInt(cu.getColumnIndex("system_msg_id")));
				msgDescribe = cu.getString(cu
						.getColumnIndex("system_msg_describe"));
				msgImageUrl = cu.getString(cu
						.getColumnIndex("system_msg_image_url"));
				msgImagePath = cu.getString(cu
						.getColumnIndex("system_msg_image_path"));
				
				bindWidgetInfoRelating(context,mb.getBeanId(),SYSTEM_MSG,mb);
				
				map.put("systemInformDescription", msgDescribe);
				map.put("systemInformImageAddr", msgImageUrl);
				map.put("systemInfoImagePath", msgImagePath);
				mb.setMessageMap(map);
				msgList.add(mb);
			}
		}
		if (!cu.isClosed())
			cu.close();
		return msgList;
	}

	/**
	 * 判断WidgetInfo中是否存在该taskId的记录
	 * 
	 * @param context
	 * @param taskId
	 * @return
	 */
	public static boolean isExistTaskId(Context context, int taskId) {
		// Reports whether any widget_info link row carries this task id, however many there are. A
		// null cursor is reported as false, the same as no match.
		Cursor cu = context.getContentResolver().query(
				DataBaseVO.WidgetInfo.WIDGET_INFO_URI, null,
				"widget_info_task_id=" + taskId, null, null);
		if (cu != null) {
			if (cu.getCount() == 0) {
				cu.close();
				return false;
			} else {
				cu.close();
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取点击事件任务的WidgetClickBean的ArrayList
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<WidgetClickBean> getTaskList(Context context) {

		// Returns click records only. task_type 0 is the value insertTaskClick writes, while
		// feedback rows use 1. The bean id comes from task_loc_id, the column deleteTask matches
		// on, and the stored task_time becomes the bean's task time.
		ArrayList<WidgetClickBean> TaskClickList = new ArrayList<WidgetClickBean>();

		Cursor cu = context.getContentResolver().query(DataBaseVO.Task.TASK_URI, null,
				"task_type=0", null, null);
		if (cu != null && cu.getCount() > 0) {
			while (cu.moveToNext()) {
				int taskId = cu.getInt(cu.getColumnIndex("task_id"));
				long taskTime = cu.getLong(cu.getColumnIndex("task_time"));
				WidgetClickBean tcb = new WidgetClickBean();
				tcb.setTaskTime(taskTime);
				tcb.setTaskId(taskId);
				tcb.setBeanId(cu.getInt(cu.getColumnIndex("task_loc_id")));
				TaskClickList.add(tcb);
			}
		}
		if (!cu.isClosed())
			cu.close();
		return TaskClickList;
	}

	/**
	 * 获取状态为未成功的问题反馈的FeedbackBean的ArrayList
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<FeedbackBean> getFailFeedbackList(Context context) {

		// Same column mapping as getFeedbackList, narrowed to feedback rows (task_type 1) whose
		// feedback_status is 0.
		ArrayList<FeedbackBean> taskList = new ArrayList<FeedbackBean>();

		Cursor cu = context.getContentResolver().query(DataBaseVO.Task.TASK_URI, null,
				"task_type=1 AND feedback_status=0", null,
				null);

		if (cu != null && cu.getCount() > 0) {

			while (cu.moveToNext()) {

				int beanId = cu.getInt(cu.getColumnIndex("task_loc_id"));
				int taskId = cu.getInt(cu.getColumnIndex("task_id"));
				long taskTime = cu.getLong(cu.getColumnIndex("task_time"));
				String feedbackContent = cu.getString(cu
						.getColumnIndex("feedback_content"));
				String feedbackEmail = cu.getString(cu
						.getColumnIndex("feedback_email"));
				String feedbackNumber = cu.getString(cu
						.getColumnIndex("feedback_number"));
				String feedbackSex = cu.getString(cu
						.getColumnIndex("feedback_sex"));
				String feedbackStatus = cu.getString(cu
						.getColumnIndex("feedback_status"));
				String feedbackTitle = cu.getString(cu
						.getColumnIndex("feedback_title"));
				String feedbackUsername = cu.getString(cu
						.getColumnIndex("feedback_username"));
				FeedbackBean tb = new FeedbackBean();
				tb.setTaskTime(taskTime);
				tb.setBeanId(beanId);
				tb.setTaskId(taskId);
				tb.setFeedback_content(feedbackContent);
				tb.setFeedback_email(feedbackEmail);
				tb.setFeedback_number(feedbackNumber);
				// Sex is read as text and only the exact string 1 maps to true. A null value, 0 or
				// any other text gives false.
				tb.setFeedback_sex("1".equals(feedbackSex) ? true : false);
				tb.setFeedback_status(feedbackStatus);
				tb.setFeedback_title(feedbackTitle);
				tb.setFeedback_username(feedbackUsername);
				taskList.add(tb);
			}
		}
		if (!cu.isClosed())
			cu.close();

		return taskList;
	}

	/**
	 * 获取保存的爆料ComplaintsInfoBean的ArrayList
	 * @param context
	 * @return
	 */
	public static ArrayList<ComplaintsInfoBean> getFailComplaintsList(Context context) {
		
		// Returns every row of the complaints table with no selection applied. Each row is built
		// into a ComplaintsInfoBean through its all-field constructor. An empty table gives an
		// empty list.
		ArrayList<ComplaintsInfoBean> complaintsInfoList = new ArrayList<ComplaintsInfoBean>();

		Cursor cu = context.getContentResolver().query(DataBaseVO.Complaints.COMPLAINTS_URI,
				null, null, null,
				null);

		if (cu != null && cu.getCount() > 0) {
			/**
			 * 爆料图片  name
			 */
			String[] complaintsPicArrary;
			
			/**
			 * 爆料类型
			 */
			int[] complaintsLeveArrary;
			/**
			 * 爆料标题
			 */
			String complaintsTitle;
			
			/**
			 * 爆料内容
			 */
			String complaintsContent;
			
			/**
			 * 爆料地址
			 */
			String complaintsAddress;
			
			/**
			 * 爆料经度
			 */
			String complaintsLongitude;
			
			/**
			 * 爆料纬度
			 */
			String complaintsLatitude;
			
			/**
			 * 爆料人名称
			 */
			String complaintsUserName;
			
			/**
			 * 用户是否需要回复
			 */
			byte complaintsNeedCallBack;
			
			/**
			 * 用户性别
			 */
			byte complaintsUserSex;
			
			/**
			 * 用户回复电话号码
			 */
			String complaintsCallBckPhoneNumber;
			
			/**
			 * 电话号码
			 */
			String complaintsPhoneNumber;
			
			/**
			 * 手机号码
			 */
			String complaintsMobileNumber;
			
			/**
			 * 邮箱
			 */
			String complaintsEmail;
			
			/**
			 * qq
			 */
			String complaintsQQ;
			
			// The locals are declared once and reused. Every one is reassigned from the current
			// row before the constructor call, so no value carries over from the previous row.
			int complaintBeanId;
			while (cu.moveToNext()) {
				complaintBeanId = cu.getInt(cu
						.getColumnIndex("complaints_id"));
				
				// complaints_leve_arrary holds the packed string that insertComplaints writes with
				// ArrayUtil.arrayToString; stringToIntArray turns it back into ints.
				complaintsLeveArrary = ArrayUtil.stringToIntArray(cu.getString(cu
						.getColumnIndex("complaints_leve_arrary")));
				
				complaintsTitle = cu.getString(cu
						.getColumnIndex("complaints_title"));
				
				complaintsContent = cu.getString(cu
						.getColumnIndex("complaints_content"));
				
				// The picture list is stored in the same packed form and unpacked into strings.
				complaintsPicArrary = ArrayUtil.stringToArray(cu.getString(cu
						.getColumnIndex("complaints_picture_arrary")));
				
				complaintsAddress = cu.getString(cu
						.getColumnIndex("complaints_address"));
				
				complaintsLongitude = cu.getString(cu
						.getColumnIndex("complaints_longitude"));
				
				complaintsLatitude = cu.getString(cu
						.getColumnIndex("complaints_latitude"));
				
				complaintsUserName = cu.getString(cu
						.getColumnIndex("complaints_user_name"));
				
				// Sex and the callback flag are read as short and narrowed to byte for the
				// constructor. A value outside -128 to 127 wraps: for example, 300 becomes 44.
				complaintsUserSex = (byte)cu.getShort(cu
						.getColumnIndex("complaints_user_sex"));
				
				complaintsNeedCallBack = (byte)cu.getShort(cu
						.getColumnIndex("complaints_need_call_back"));
				
				complaintsCallBckPhoneNumber = cu.getString(cu
						.getColumnIndex("complaints_call_back_phone_number"));
				
				complaintsPhoneNumber = cu.getString(cu
						.getColumnIndex("complaints_phone_number"));
				
				complaintsMobileNumber = cu.getString(cu
						.getColumnIndex("complaints_mobile_number"));
				
				complaintsEmail = cu.getString(cu
						.getColumnIndex("complaints_email"));
				
				complaintsQQ = cu.getString(cu
						.getColumnIndex("complaints_qq"));
				
				ComplaintsInfoBean complaintsInfoBean = new ComplaintsInfoBean(complaintBeanId,
						complaintsLeveArrary, complaintsTitle, 
						complaintsContent, 
						complaintsPicArrary, 
						complaintsAddress, 
						complaintsLongitude, 
						complaintsLatitude, 
						complaintsUserName, 
						complaintsUserSex, 
						complaintsNeedCallBack,
						complaintsCallBckPhoneNumber, 
						complaintsPhoneNumber, 
						complaintsMobileNumber, 
						complaintsEmail, 
						complaintsQQ);
				complaintsInfoList.add(complaintsInfoBean);
				
			}
		}
		if (!cu.isClosed())
			cu.close();

		return complaintsInfoList;
	}
	
	
	/**
	 * 获取问题反馈的FeedbackBean的ArrayList
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<FeedbackBean> getFeedbackList(Context context) {

		// Reads all feedback rows (task_type 1) regardless of feedback_status. Each row maps onto
		// a FeedbackBean exactly as in getFailFeedbackList.
		ArrayList<FeedbackBean> taskList = new ArrayList<FeedbackBean>();

		Cursor cu = context.getContentResolver().query(DataBaseVO.Task.TASK_URI, null,
				"task_type=1", null, null);

		if (cu != null && cu.getCount() > 0) {

			while (cu.moveToNext()) {

				int beanId = cu.getInt(cu.getColumnIndex("task_loc_id"));
				int taskId = cu.getInt(cu.getColumnIndex("task_id"));
				long taskTime = cu.getLong(cu.getColumnIndex("task_time"));
				String feedbackContent = cu.getString(cu
						.getColumnIndex("feedback_content"));
				String feedbackEmail = cu.getString(cu
						.getColumnIndex("feedback_email"));
				String feedbackNumber = cu.getString(cu
						.getColumnIndex("feedback_number"));
				String feedbackSex = cu.getString(cu
						.getColumnIndex("feedback_sex"));
				String feedbackStatus = cu.getString(cu
						.getColumnIndex("feedback_status"));
				String feedbackTitle = cu.getString(cu
						.getColumnIndex("feedback_title"));
				String feedbackUsername = cu.getString(cu
						.getColumnIndex("feedback_username"));
				FeedbackBean tb = new FeedbackBean();
				tb.setTaskTime(taskTime);
				tb.setBeanId(beanId);
				tb.setTaskId(taskId);
				tb.setFeedback_content(feedbackContent);
				tb.setFeedback_email(feedbackEmail);
				tb.setFeedback_number(feedbackNumber);
				tb.setFeedback_sex("1".equals(feedbackSex) ? true : false);
				tb.setFeedback_status(feedbackStatus);
				tb.setFeedback_title(feedbackTitle);
				tb.setFeedback_username(feedbackUsername);
				taskList.add(tb);
			}
		}
		if (!cu.isClosed())
			cu.close();

		return taskList;
	}

	/**
	 * 删除对应的Book图书
	 * 
	 * @param id
	 * @param context
	 */
	public static void deleteBook(int id, Context context) {
		// Deletes the book row, then looks up its link row by id and BOOK_TYPE_KEY and deletes
		// that too. The lookup reads only widget_info, so deleting the book first does not hide
		// the link. If no single link row matches, getWidgeInfoId yields -1 and nothing more is
		// deleted. The two deletes are separate resolver calls with no transaction around them.
		context.getContentResolver()
				.delete(DataBaseVO.Book.BOOK_URI, "book_id=" + id, null);
		
		deleteWidgetInfo(getWidgeInfoId(context,id,BOOK_TYPE_KEY), context);
	}

	/**
	 * 删除对应的Soft软件
	 * 
	 * @param id
	 * @param context
	 */
	public static void deleteSoft(int id, Context context) {
		// Deletes the soft row and then its SOFT_TYPE_KEY link row. The image files are left on
		// disk; deleteThrityDataSoft removes those before calling this.
		context.getContentResolver()
				.delete(DataBaseVO.Soft.SOFT_URI, "soft_id=" + id, null);
		
		deleteWidgetInfo(getWidgeInfoId(context,id,SOFT_TYPE_KEY), context);

	}

	/**
	 * 删除对应的微博
	 * 
	 * @param id
	 * @param context
	 */
	public static void deleteWeibo(int id, Context context) {
		// Deletes the weibo row and its WEIBO_TYPE_KEY link row, if exactly one such link row
		// exists.
		context.getContentResolver()
				.delete(DataBaseVO.Weibo.WEIBO_URI, "weibo_id=" + id, null);
		
		deleteWidgetInfo(getWidgeInfoId(context,id,WEIBO_TYPE_KEY), context);
	}

	/**
	 * 删除对应的广告
	 * 
	 * @param id
	 * @param context
	 */
	public static void deleteAdvert(int id, Context context) {
		// Deletes the advert row and its ADVERT_TYPE_KEY link row; an unmatched link lookup skips
		// the second delete.
		context.getContentResolver()
				.delete(DataBaseVO.Advert.ADVERT_URI, "advert_id=" + id, null);
		
		deleteWidgetInfo(getWidgeInfoId(context,id,ADVERT_TYPE_KEY), context);
	}
	
	/**
	 * 删除widgetInfo中关联信息
	 *@Title: deleteWidgetInfo
	 *@param id
	 *@param context
	 */
	public static void deleteWidgetInfo(int id,Context context) {
		// Guard on -1, the not-found value from getWidgeInfoId, so a missing link row triggers no
		// delete call.
		if(id != -1)
		context.getContentResolver()
				.delete(DataBaseVO.WidgetInfo.WIDGET_INFO_URI, "widget_info_id=" + id, null);
	}
	
	
	
	/**
	 * 删除系统消息
	 * 
	 * @param id
	 * @param context
	 */
	public static void deleteSystemMSG(int id, Context context) {
		// Uses SYSTEM_MSG as the plugin key, matching the literal 0 that insertSystemMSG stores in
		// the link row.
		context.getContentResolver().delete(DataBaseVO.SystemMSG.SYSTEM_MSG_URI,
				"system_msg_id=" + id, null);
		deleteWidgetInfo(getWidgeInfoId(context,id,SYSTEM_MSG), context);
	}

	/**
	 * 删除Task任务
	 * 
	 * @param task_loc_id
	 * @param context
	 */
	public static void deleteTask(int task_loc_id, Context context) {
		// Removes click or feedback records by task_loc_id. The task inserts create no widget_info
		// link, so nothing else needs deleting.
		context.getContentResolver().delete(DataBaseVO.Task.TASK_URI,
				"task_loc_id=" + task_loc_id, null);
	}

	/**
	 * 删除Complaints爆料任务
	 * @param beanId
	 * @param context
	 */
	public static boolean deleteComplaints(int beanId,
			Context context) {
		// Success means at least one deleted row, so an unknown id returns false.
		int deleteItemCount = context.getContentResolver().delete(DataBaseVO.Complaints.COMPLAINTS_URI,
				"complaints_id=" + beanId, null);
		return deleteItemCount > 0;
	}
	
	/**
	 * 通过favorable_id删除favorable
	 * @param id
	 * @param context
	 */
	public static void deleteFavorable(int id, Context context) {
		// Deletes the favorable row and then its FAVORABLE_TYPE_KEY link row.
		context.getContentResolver()
				.delete(DataBaseVO.Favorable.FAVORABLE_URI, "favorable_id=" + id, null);
		
		deleteWidgetInfo(getWidgeInfoId(context,id,FAVORABLE_TYPE_KEY), context);
	}
	
	
	/**
	 * 通过recommend_id删除recommend
	 * @param id
	 * @param context
	 */
	public static void deleteRecommend(int id, Context context) {
		// Deletes the recommend row and then its RECOMMEND_TYPE_KEY link row.
		context.getContentResolver()
				.delete(DataBaseVO.Recommend.RECOMMEND_URI, "recommend_id=" + id, null);
		
		deleteWidgetInfo(getWidgeInfoId(context,id,RECOMMEND_TYPE_KEY), context);
	}
	/**
	 * 删除30天前的Soft数据
	 * 
	 * @param context
	 */
	private static void deleteThrityDataSoft(Context context) {
		// Removes soft items whose link time is more than thirty days older than the task time of
		// the newest soft item returned by WidgetInfoManager. For each old link row it loads the
		// soft row, deletes its cover and icon files, then deletes the rows through deleteSoft. It
		// then removes the manager's entry and cancels the notification for the link's task id.
		// Because the reference is the newest item, not the clock, items age only as newer ones
		// arrive.
		if (context != null) {

			// 获取最新数据
			WidgetSoftBean newstSoftBean = (WidgetSoftBean) WidgetInfoManager
					.getInstance().getNestWidgetInfo(
							SOFT_TYPE_KEY, context);
			// For example, a newest task time of 1,700,000,000,000 ms gives a cutoff of
			// 1,697,408,000,000, so only link rows stamped before that are selected.
			long newstSoftTaskTime = newstSoftBean.getTaskTime();
			// A task time of zero or less is treated as missing, and the current clock becomes the
			// reference instead.
			if (newstSoftTaskTime <= 0) {
				newstSoftTaskTime = System.currentTimeMillis();
			}
			// 2592000000L 为30天的毫秒数
			String selection = "widget_info_time<"
					+ (newstSoftTaskTime - 2592000000L)
					+ " and widget_info_plugin_key = "
					+ SOFT_TYPE_KEY;
			// 查询指定条件的数据
			Cursor softListCursor = context.getContentResolver().query(
					DataBaseVO.WidgetInfo.WIDGET_INFO_URI, null, selection, null, null);

			// widget_info_time is the task time insertSoft stored in the link row, or the clock
			// value it used when the bean had none.
			if (softListCursor != null && softListCursor.getCount() > 0) {

				int reId;
				int taskId;
				while (softListCursor.moveToNext()) {

					reId = softListCursor.getInt(softListCursor
							.getColumnIndex("widget_info_re_id"));

					taskId = softListCursor.getInt(softListCursor
							.getColumnIndex("widget_info_task_id"));

					// 查询指定条件的数据
					Cursor softCursor = context.getContentResolver().query(
							DataBaseVO.Soft.SOFT_URI, null, "soft_id=" + reId,
							null, null);
					
					// Files are removed only when exactly one soft row matches. Otherwise no file
					// is touched, but the database rows below are still deleted.
					if (softCursor != null && softCursor.getCount() == 1) {
					    if(softCursor.moveToFirst()){
						String softPath = softCursor.getString(softCursor
								.getColumnIndex("soft_image_path"));
						// 删除封面图
						if (softPath != null && !softPath.trim().equals("")) {
							// The packed list written by insertSoft or updateSoft is unpacked so
							// that each entry is deleted as a separate cover file; blank entries
							// are skipped.
							String[] softPaths = ArrayUtil
									.stringToArray(softPath);
							if (softPaths != null && softPaths.length > 0) {
								for (String path : softPaths) {
									if (path != null
											&& !path.trim().equals("")) {
										File soft = new File(path);
										// The exists and isFile checks skip paths that are already
										// gone or that name a directory. The result of delete is
										// not checked.
										if (soft.exists() && soft.isFile()) {
											soft.delete();
										}
									}
								}
							}
						}
						// 删除图标图
						String softIconPath = softCursor.getString(softCursor
								.getColumnIndex("soft_icon_path"));
						if (softIconPath != null
								&& !softIconPath.trim().equals("")) {
							File softIcon = new File(softIconPath);
							if (softIcon.exists() && softIcon.isFile()) {
								softIcon.delete();
							}
						}
					    }
					}

					if (!softCursor.isClosed()) {
						// 查询完成之后记得关闭cursor
						softCursor.close();
					}
					// Database rows go first, then the manager's entry, then the notification tied
					// to the link's task id. All three steps run even when the soft row was not
					// found.
					DataBaseUtil.deleteSoft(reId, context);
					WidgetInfoManager.getInstance().deleteSoftById(reId,
							context);
					NotifycationControl.cancelWidgetNotifycation(context,
							taskId);

				}

			}

			// Closed only after the loop has finished, since the loop reads reId and taskId from
			// this cursor on every pass.
			if (!softListCursor.isClosed()) {
				// 查询完成之后记得关闭cursor
				softListCursor.close();
			}
		}
	}

	/**
	 * 删除30天前的微博数据
	 * 
	 * @param context
	 */
	private static void deleteThrityDataWeibo(Context context) {
		// Same thirty-day pass for weibo items, measured from the newest weibo's task time. A
		// weibo row has a single local file, its icon image.
		if (context != null) {

			// 获取最新数据
			WidgetWeiboBean newstWeiboBean = (WidgetWeiboBean) WidgetInfoManager
					.getInstance().getNestWidgetInfo(
							WEIBO_TYPE_KEY, context);
			long newstWeiboTaskTime = newstWeiboBean.getTaskTime();
			if (newstWeiboTaskTime <= 0) {
				newstWeiboTaskTime = System.currentTimeMillis();
			}
			// 2592000000L 为30天的毫秒数
			String selection = "widget_info_time<"
					+ (newstWeiboTaskTime - 2592000000L)
					+ " and widget_info_plugin_key = "
					+ WEIBO_TYPE_KEY;
			// 查询指定条件的数据
			Cursor weiboListCursor = context.getContentResolver().query(
					DataBaseVO.WidgetInfo.WIDGET_INFO_URI, null, selection, null, null);

			if (weiboListCursor != null && weiboListCursor.getCount() > 0) {

				int reId;
				int taskId;
				while (weiboListCursor.moveToNext()) {

					reId = weiboListCursor.getInt(weiboListCursor
							.getColumnIndex("widget_info_re_id"));

					taskId = weiboListCursor.getInt(weiboListCursor
							.getColumnIndex("widget_info_task_id"));

					// 查询指定条件的数据
					Cursor weiboCursor = context.getContentResolver().query(
							DataBaseVO.Weibo.WEIBO_URI, null, "weibo_id=" + reId,
							null, null);

					// The icon file is deleted only for a single matching weibo row; the rows, the
					// manager entry and the notification are removed either way.
					if (weiboCursor != null && weiboCursor.getCount() == 1) {
						if(weiboCursor.moveToFirst()){

						// 删除头像
						String weiboPath = weiboCursor.getString(weiboCursor
								.getColumnIndex("weibo_icon_image_path"));
						if (weiboPath != null && !weiboPath.trim().equals("")) {
							File weibo = new File(weiboPath);
							if (weibo.exists() && weibo.isFile()) {
								weibo.delete();
							}
						}
					 }
					}

					if (!weiboCursor.isClosed()) {
						// 查询完成之后记得关闭cursor
						weiboCursor.close();
					}
					// The weibo row and its link row are removed before the manager entry and the
					// notification, as in the soft pass.
					DataBaseUtil.deleteWeibo(reId, context);
					WidgetInfoManager.getInstance()
							.deleteWeiboById(reId, context);
					NotifycationControl.cancelWidgetNotifycation(context,
							taskId);
				}

			}

			if (!weiboListCursor.isClosed()) {
				// 查询完成之后记得关闭cursor
				weiboListCursor.close();
			}
		}
	}

	/**
	 * 删除30天前的图书数据
	 * 
	 * @param context
	 */
	private static void deleteThrityDataBook(Context context) {
		// Same thirty-day pass for books. Only the cover image stored in book_image_path is
		// removed from storage before the rows, the manager entry and the notification.
		if (context != null) {

			// 获取最新数据
			WidgetBookBean newstWeiboBean = (WidgetBookBean) WidgetInfoManager
					.getInstance().getNestWidgetInfo(
							BOOK_TYPE_KEY, context);
			long newstWeiboTaskTime = newstWeiboBean.getTaskTime();
			if (newstWeiboTaskTime <= 0) {
				newstWeiboTaskTime = System.currentTimeMillis();
			}
			// 2592000000L 为30天的毫秒数
			String selection = "widget_info_time<"
					+ (newstWeiboTaskTime - 2592000000L)
					+ " and widget_info_plugin_key = "
					+ BOOK_TYPE_KEY;
			// 查询指定条件的数据
			Cursor bookListCursor = context.getContentResolver().query(
					DataBaseVO.WidgetInfo.WIDGET_INFO_URI, null, selection, null, null);

			if (bookListCursor != null && bookListCursor.getCount() > 0) {

				int reId;
				int taskId;
				while (bookListCursor.moveToNext()) {

					reId = bookListCursor.getInt(bookListCursor
							.getColumnIndex("widget_info_re_id"));

					taskId = bookListCursor.getInt(bookListCursor
							.getColumnIndex("widget_info_task_id"));

					// 查询指定条件的数据
					Cursor bookCursor = context.getContentResolver().query(
							DataBaseVO.Book.BOOK_URI, null, "book_id=" + reId,
							null, null);

					// With no single book row, the file step is skipped but deleteBook still runs,
					// so the link row is cleared regardless.
					if (bookCursor != null && bookCursor.getCount() == 1) {
						if(bookCursor.moveToFirst()){

						// 删除封面图
						String bookPath = bookCursor.getString(bookCursor
								.getColumnIndex("book_image_path"));
						if (bookPath != null && !bookPath.trim().equals("")) {
							File book = new File(bookPath);
							if (book.exists() && book.isFile()) {
								book.delete();
							}
						}
					   }
					}

					if (!bookCursor.isClosed()) {
						// 查询完成之后记得关闭cursor
						bookCursor.close();
					}

					DataBaseUtil.deleteBook(reId, context);
					WidgetInfoManager.getInstance().deleteBookById(reId,
							context);
					NotifycationControl.cancelWidgetNotifycation(context,
							taskId);

				}

			}

			if (!bookListCursor.isClosed()) {
				// 查询完成之后记得关闭cursor
				bookListCursor.close();
			}
		}
	}

	/**
	 * 删除30天前的广告数据
	 * 
	 * @param context
	 */
	private static void deleteThrityDataAdvert(Context context) {
		// Advert variant. The newest entry comes back wrapped in a WidgetDataFlowBean, so the task
		// time is read from its inner AdvertBean. Unlike the other passes it reads no task id and
		// cancels no notification.
		if (context != null) {

			// 获取最新数据
			WidgetDataFlowBean newstDataFlowBean = (WidgetDataFlowBean) WidgetInfoManager
					.getInstance().getNestWidgetInfo(
							ADVERT_TYPE_KEY, context);
			long newstWeiboTaskTime = newstDataFlowBean.getAdvertBean()
					.getTaskTime();
			if (newstWeiboTaskTime <= 0) {
				newstWeiboTaskTime = System.currentTimeMillis();
			}
			// 2592000000L 为30天的毫秒数
			String selection = "widget_info_time<"
					+ (newstWeiboTaskTime - 2592000000L)
					+ " and widget_info_plugin_key = "
					+ ADVERT_TYPE_KEY;
			// 查询指定条件的数据
			Cursor advertListCursor = context.getContentResolver().query(
					DataBaseVO.WidgetInfo.WIDGET_INFO_URI, null, selection, null, null);

			if (advertListCursor != null && advertListCursor.getCount() > 0) {

				int reId;
				while (advertListCursor.moveToNext()) {

					reId = advertListCursor.getInt(advertListCursor
							.getColumnIndex("widget_info_re_id"));

					// 查询指定条件的数据
					Cursor advertCursor = context.getContentResolver().query(
							DataBaseVO.Advert.ADVERT_URI, null,
							"advert_id=" + reId, null, null);

					// Only a single matching advert row has its advert_image_path file deleted.
					if (advertCursor != null && advertCursor.getCount() == 1) {
						if(advertCursor.moveToFirst()){

						// 删除广告图
						String advertPath = advertCursor.getString(advertCursor
								.getColumnIndex("advert_image_path"));
						if (advertPath != null && !advertPath.trim().equals("")) {
							File advert = new File(advertPath);
							if (advert.exists() && advert.isFile()) {
								advert.delete();
							}
						}
					   }
					}

					if (!advertCursor.isClosed()) {
						// 查询完成之后记得关闭cursor
						advertCursor.close();
					}

					// Removes the advert row, its link row and the manager's advert entry; no
					// notification step follows for adverts.
					DataBaseUtil.deleteAdvert(reId, context);
					WidgetInfoManager.getInstance().deleteAdvertById(reId,
							context);

				}

			}

			if (!advertListCursor.isClosed()) {
				// 查询完成之后记得关闭cursor
				advertListCursor.close();
			}
		}
	}

	/**
	 * 删除30天前的优惠数据
	 * 
	 * @param context
	 */
	private static void deleteThrityDataFavorable(Context context) {
		// Same thirty-day pass for favorable items. The packed image-path list and the single icon
		// path are both removed from storage.
		if (context != null) {

			// 获取最新数据
			WidgetFavorableBean newstFavorableBean = (WidgetFavorableBean) WidgetInfoManager
					.getInstance().getNestWidgetInfo(
							FAVORABLE_TYPE_KEY, context);
			long newstFavorableTaskTime = newstFavorableBean.getTaskTime();
			if (newstFavorableTaskTime <= 0) {
				newstFavorableTaskTime = System.currentTimeMillis();
			}
			// 2592000000L 为30天的毫秒数
			String selection = "widget_info_time<"
					+ (newstFavorableTaskTime - 2592000000L)
					+ " and widget_info_plugin_key = "
					+ FAVORABLE_TYPE_KEY;
			// 查询指定条件的数据
			Cursor favorableListCursor = context.getContentResolver().query(
					DataBaseVO.WidgetInfo.WIDGET_INFO_URI, null, selection, null, null);

			if (favorableListCursor != null && favorableListCursor.getCount() > 0) {

				int reId;
				int taskId;
				while (favorableListCursor.moveToNext()) {

					reId = favorableListCursor.getInt(favorableListCursor
							.getColumnIndex("widget_info_re_id"));

					taskId = favorableListCursor.getInt(favorableListCursor
							.getColumnIndex("widget_info_task_id"));
					// 查询指定条件的数据
					Cursor favorableCursor = context.getContentResolver().query(
							DataBaseVO.Favorable.FAVORABLE_URI, null,
							"favorable_id=" + reId, null, null);

					if (favorableCursor != null && favorableCursor.getCount() == 1) {
						if(favorableCursor.moveToFirst()){

						// 删除封面图
						String favorablePath = favorableCursor.getString(favorableCursor
								.getColumnIndex("favorable_image_path"));
						// Each entry of the unpacked list is a separate file; blank entries and
						// non-files are skipped.
						if (favorablePath != null && !favorablePath.trim().equals("")) {
							String[] favorablePaths = ArrayUtil
									.stringToArray(favorablePath);
							if (favorablePaths != null && favorablePaths.length > 0) {
								for (String path : favorablePaths) {
									if (path != null
											&& !path.trim().equals("")) {
										File favorable = new File(path);
										if (favorable.exists() && favorable.isFile()) {
											favorable.delete();
										}
									}
								}
							}
						}
						// 删除图标图
						String favorableIconPath = favorableCursor.getString(favorableCursor
								.getColumnIndex("favorable_icon_path"));
						if (favorableIconPath != null
								&& !favorableIconPath.trim().equals("")) {
							File favorableIcon = new File(favorableIconPath);
							if (favorableIcon.exists() && favorableIcon.isFile()) {
								favorableIcon.delete();
							}
						 }
					   }
					}
					if (!favorableCursor.isClosed()) {
						// 查询完成之后记得关闭cursor
						favorableCursor.close();
					}

					// Rows first, then the manager entry, then the notification for the link's
					// task id.
					DataBaseUtil.deleteFavorable(reId, context);
					WidgetInfoManager.getInstance().deleteFavorableById(reId,
							context);
					NotifycationControl.cancelWidgetNotifycation(context, taskId);

				}

			}

			if (!favorableListCursor.isClosed()) {
				// 查询完成之后记得关闭cursor
				favorableListCursor.close();
			}
		}
	}
	
	
	/**
	 * 删除30天前的推荐数据
	 * 
	 * @param context
	 */
	private static void deleteThrityDataRecommend(Context context) {
		// Same thirty-day pass for recommend items, measured from the newest recommend's task
		// time. Cover files and the icon file are removed before the rows.
		if (context != null) {

			// 获取最新数据
			WidgetRecommendBean newstRecommendBean = (WidgetRecommendBean) WidgetInfoManager
					.getInstance().getNestWidgetInfo(
							RECOMMEND_TYPE_KEY, context);
			long newstRecommendTaskTime = newstRecommendBean.getTaskTime();
			if (newstRecommendTaskTime <= 0) {
				newstRecommendTaskTime = System.currentTimeMillis();
			}
			// 2592000000L 为30天的毫秒数
			String selection = "widget_info_time<"
					+ (newstRecommendTaskTime - 2592000000L)
					+ " and widget_info_plugin_key = "
					+ RECOMMEND_TYPE_KEY;
			// 查询指定条件的数据
			Cursor recommendListCursor = context.getContentResolver().query(
					DataBaseVO.WidgetInfo.WIDGET_INFO_URI, null, selection, null, null);

			if (recommendListCursor != null && recommendListCursor.getCount() > 0) {

				int reId;
				int taskId;
				while (recommendListCursor.moveToNext()) {

					reId = recommendListCursor.getInt(recommendListCursor
							.getColumnIndex("widget_info_re_id"));
					
					taskId = recommendListCursor.getInt(recommendListCursor
							.getColumnIndex("widget_info_task_id"));

					// 查询指定条件的数据
					Cursor recommendCursor = context.getContentResolver().query(
							DataBaseVO.Recommend.RECOMMEND_URI, null,
							"recommend_id=" + reId, null, null);

					if (recommendCursor != null && recommendCursor.getCount() == 1) {
						if(recommendCursor.moveToFirst()){

						// 删除封面图
						String recommendPath = recommendCursor.getString(recommendCursor
								.getColumnIndex("recommend_image_path"));
						// recommend_image_path is the packed list that insertRecommend and
						// updateRecommend write, so it is unpacked before its files are deleted
						// one by one.
						if (recommendPath != null && !recommendPath.trim().equals("")) {
							String[] recommendPaths = ArrayUtil
									.stringToArray(recommendPath);
							if (recommendPaths != null && recommendPaths.length > 0) {
								for (String path : recommendPaths) {
									if (path != null
											&& !path.trim().equals("")) {
										File recommend = new File(path);
										if (recommend.exists() && recommend.isFile()) {
											recommend.delete();
										}
									}
								}
							}
						}
						// 删除图标图
						String recommendIconPath = recommendCursor.getString(recommendCursor
								.getColumnIndex("recommend_icon_path"));
						if (recommendIconPath != null
								&& !recommendIconPath.trim().equals("")) {
							File softIcon = new File(recommendIconPath);
							if (softIcon.exists() && softIcon.isFile()) {
								softIcon.delete();
							}
						 }
					   }
					}
					if (!recommendCursor.isClosed()) {
						// 查询完成之后记得关闭cursor
						recommendCursor.close();
					}

					// Rows, manager entry and notification are removed in the same order as the
					// other passes.
					DataBaseUtil.deleteRecommend(reId, context);
					WidgetInfoManager.getInstance().deleteRecommendById(reId,
							context);
					NotifycationControl.cancelWidgetNotifycation(context, taskId);

				}

			}

			if (!recommendListCursor.isClosed()) {
				// 查询完成之后记得关闭cursor
				recommendListCursor.close();
			}
		}
	}
	
	
	/**
	 * 删除30天前的数据的方法
	 * 
	 * @param context
	 */
	public static void deleteThrityData(boolean isNeedUpdateSoft,
			boolean isNeedUpdateBook, boolean isNeedUpdateWeibo,
			boolean isNeedUpdateAdvert, 
			boolean isNeedUpdateFavorable,
			boolean isNeedUpdateRecommend,
			Context context) {
		// Runs the cleanup only for types whose flag is set, in the fixed order soft, book, weibo,
		// advert, favorable, recommend. A null context does nothing. Each pass computes its own
		// cutoff from its own newest item.
		if (context != null) {
			if (isNeedUpdateSoft) {
				deleteThrityDataSoft(context);
			}

			if (isNeedUpdateBook) {
				deleteThrityDataBook(context);
			}

			if (isNeedUpdateWeibo) {
				deleteThrityDataWeibo(context);
			}

			if (isNeedUpdateAdvert) {
				deleteThrityDataAdvert(context);
			}
			if (isNeedUpdateFavorable) {
				deleteThrityDataFavorable(context);
			}
			if (isNeedUpdateRecommend) {
				deleteThrityDataRecommend(context);
			}
		}
	}

	/**
	 * 为新增BookBean绑定外键增加任务数据
	 * 
	 * @param wbb
	 * @param context
	 * @return
	 */
	public synchronized static long insertBook(WidgetBookBean wbb, Context context) {
		Uri uri;
		long reId;
		// Begins a transaction on the provider's writable database, then inserts the book row
		// through the resolver and its widget_info link through insertRelatingData. It commits
		// only when the id parses non-negative and the link insert succeeds. Every other path ends
		// the transaction without setTransactionSuccessful, which rolls back what that connection
		// wrote since it began. Returns the new id on success, 0 when the id or link failed, and
		// -1 when an exception occurs before the id is parsed.
		db = WoShareProvider.getDBHelper(context).getWritableDatabase();
		db.beginTransaction();
		reId = -1;
		try {
			values.clear();// 清空元组

			// book_image_path is not written here; updateBook is the method that sets it.
			values.put("book_name", wbb.getBookName());
			values.put("book_author", wbb.getAuthor());
			values.put("book_describe", wbb.getDescribe());
			values.put("book_size", wbb.getSize());
			values.put("book_type", wbb.getBookType());
			values.put("book_jump_url", wbb.getJumpUrl());
			values.put("book_cover_image_url", wbb.getBookIconUrl());
			uri = context.getContentResolver().insert(DataBaseVO.Book.BOOK_URI, values);

			// Times of zero or less default to the clock. The defaults are written back to the
			// bean, so the caller sees the same values that go into the link row.
			long taskTime = wbb.getTaskTime();
			long issuedTime = wbb.getIssuedTime();
			if(issuedTime <= 0) {
				issuedTime = System.currentTimeMillis();
				wbb.setIssuedTime(issuedTime);
			}
			if (taskTime <= 0) {
				taskTime = System.currentTimeMillis();
				wbb.setTaskTime(taskTime);
			}
			values.clear();// 清空元组

			// parseId reads the Uri's last path segment and yields -1 when there is none, which
			// the next check turns into a return of 0. A null Uri throws instead, landing in the
			// catch with reId still -1.
			reId = ContentUris.parseId(uri);// 取得_id的值
			if (reId < 0) {
				db.endTransaction();
				reId = 0;
			} else if (!insertRelatingData(context, wbb.getTaskId(), reId,
					BOOK_TYPE_KEY, taskTime ,issuedTime)) {
				db.endTransaction();
				reId = 0;
			} else {
				db.setTransactionSuccessful();
				db.endTransaction();
			}

		} catch (Exception e) {
			// Ending the transaction here without marking it successful discards it. Clearing
			// values leaves the shared buffer empty for the next writer.
			values.clear();
			db.endTransaction();
			e.printStackTrace();
		}
		return reId;
	}

	/**
	 * 为新增SoftBean绑定外键增加任务数据
	 * 
	 * @param wsb
	 * @param context
	 * @return
	 */
	public synchronized static long insertSoft(WidgetSoftBean wsb, Context context) {
		Uri uri;
		long reId;
		// Same two-row transactional insert as insertBook, for a soft item. Here the local cover
		// paths and icon path are stored at insert time as well, with the cover lists packed by
		// ArrayUtil.arrayToString.
		db = WoShareProvider.getDBHelper(context).getWritableDatabase();
		db.beginTransaction();
		reId = -1;
		try {
			
			values.clear();// 清空元组

			values.put("soft_name", wsb.getSoftName());
			values.put("soft_version", wsb.getVersion());
			values.put("soft_describe", wsb.getDescribe());
			values.put("soft_size", wsb.getSize());
			values.put("soft_type", wsb.getSoftType());
			values.put("soft_jump_url", wsb.getJumpUrl());
			values.put("soft_cover_image_url",
					ArrayUtil.arrayToString(wsb.getSoftCoverImageUrl()));
			values.put("soft_icon_image_url", wsb.getSoftIconUrl());
			values.put("soft_image_path",
					ArrayUtil.arrayToString(wsb.getSoftCoverImagePath()));
			values.put("soft_icon_path", wsb.getSoftIconPath());

			uri = context.getContentResolver().insert(DataBaseVO.Soft.SOFT_URI, values);
			// The id is parsed straight after the insert. A null Uri throws here and reaches the
			// catch, where the transaction is ended unsuccessfully.
			reId = ContentUris.parseId(uri);// 取得_id的值

			values.clear();// 清空元组

			long taskTime = wsb.getTaskTime();
			long issuedTime = wsb.getIssuedTime();
			if(issuedTime <= 0) {
				issuedTime = System.currentTimeMillis();
				wsb.setIssuedTime(issuedTime);
			}
			if (taskTime <= 0) {
				taskTime = System.currentTimeMillis();
				wsb.setTaskTime(taskTime);
			}
			// A negative id means the insert returned no usable row, so the link row is never
			// attempted.
			if (reId < 0) {
				db.endTransaction();
				reId = 0;
			} else if (!insertRelatingData(context, wsb.getTaskId(), reId,
					SOFT_TYPE_KEY, taskTime, issuedTime)) {
				db.endTransaction();
				reId = 0;
			} else {
				db.setTransactionSuccessful();
				db.endTransaction();
			}

		} catch (Exception e) {
			// The failure path empties the shared buffer and ends the transaction without
			// committing.
			values.clear();
			db.endTransaction();
			e.printStackTrace();
		}
		return reId;
	}

	/**
	 * 为新增WeiboBean增加数据库数据
	 * 
	 * @param wwb
	 * @param context
	 * @return
	 */
	public synchronized static long insertWeibo(WidgetWeiboBean wwb, Context context) {
		Uri uri;
		long reId;
		// Stores a weibo and its link row inside one transaction. The local icon path is not
		// written; updateWeibo sets weibo_icon_image_path.
		db = WoShareProvider.getDBHelper(context).getWritableDatabase();
		db.beginTransaction();
		reId = -1;
		try {
			values.clear();// 清空元组

			values.put("weibo_name", wwb.getWeiboName());
			values.put("weibo_content", wwb.getContent());
			values.put("weibo_jump_url", wwb.getJumpUrl());
			values.put("weibo_icon_image_url", wwb.getWeiboIconUrl());
			uri = context.getContentResolver().insert(DataBaseVO.Weibo.WEIBO_URI, values);
			values.clear();// 清空元组
			reId = ContentUris.parseId(uri);// 取得_id的值

			long taskTime = wwb.getTaskTime();
			long issuedTime = wwb.getIssuedTime();
			if(issuedTime <= 0) {
				issuedTime = System.currentTimeMillis();
				wwb.setIssuedTime(issuedTime);
			}
			if (taskTime <= 0) {
				taskTime = System.currentTimeMillis();
				wwb.setTaskTime(taskTime);
			}
			// The transaction commits only after both the weibo row and its link row have been
			// inserted.
			if (reId < 0) {
				db.endTransaction();
				reId = 0;
			} else if (!insertRelatingData(context, wwb.getTaskId(), reId,
					WEIBO_TYPE_KEY, taskTime, issuedTime)) {
				db.endTransaction();
				reId = 0;
			} else {
				db.setTransactionSuccessful();
				db.endTransaction();
			}

		} catch (Exception e) {
			values.clear();
			db.endTransaction();
			e.printStackTrace();
		}
		return reId;
	}

	/**
	 * 为新增AdvertBean增加数据库数据
	 * 
	 * @param ab
	 * @param context
	 * @return
	 */
	public synchronized static long insertAdvert(AdvertBean ab, Context context) {
		Uri uri;
		long reId;
		// Stores an advert, including its local image path, and its ADVERT_TYPE_KEY link row
		// inside one transaction. Returns values follow the same 0 and -1 conventions as
		// insertBook.
		db = WoShareProvider.getDBHelper(context).getWritableDatabase();
		db.beginTransaction();
		reId = -1;
		try {
			values.clear();// 清空元组

			values.put("advert_title", ab.getAdvertTitle());
			values.put("advert_jump_url", ab.getJumpUrl());
			values.put("advert_image_url", ab.getImageUrl());
			values.put("advert_describe", ab.getDescribe());
			values.put("advert_image_path", ab.getAdvertImagePath());
			uri = context.getContentResolver().insert(DataBaseVO.Advert.ADVERT_URI, values);

			reId = ContentUris.parseId(uri);// 取得_id的值
			values.clear();// 清空元组

			long taskTime = ab.getTaskTime();
			long issuedTime = ab.getIssuedTime();
			if(issuedTime <= 0) {
				issuedTime = System.currentTimeMillis();
				ab.setIssuedTime(issuedTime);
			}
			if (taskTime <= 0) {
				taskTime = System.currentTimeMillis();
				ab.setTaskTime(taskTime);
			}
			// Same commit rule: a non-negative id and a successful link insert are both required.
			if (reId < 0) {
				db.endTransaction();
				reId = 0;
			} else if (!insertRelatingData(context, ab.getTaskId(), reId,
					ADVERT_TYPE_KEY, taskTime, issuedTime)) {
				db.endTransaction();
				reId = 0;
			} else {
				db.setTransactionSuccessful();
				db.endTransaction();
			}

		} catch (Exception e) {
			values.clear();
			db.endTransaction();
			e.printStackTrace();
		}
		return reId;
	}

	/**
	 * 为新增系统消息MessageBean增加数据库数据
	 * 
	 * @param mb
	 * @param context
	 * @return
	 */
	public synchronized static long insertSystemMSG(MessageBean mb, Context context) {
		Uri uri;
		long reId;
		// Stores a system message and its link row under plugin key 0 (SYSTEM_MSG) inside one
		// transaction. The three column values come from the bean's map entries with the same keys
		// getSystemMSGList fills.
		db = WoShareProvider.getDBHelper(context).getWritableDatabase();
		db.beginTransaction();
		reId = -1;
		try {
			values.clear();// 清空元组
			String desc = mb.getStringValues("systemInformDescription");
			// A missing value or the literal text null is stored as an empty string.
			if (desc == null || desc.equals("null"))
				desc = "";
			String addr = mb.getStringValues("systemInformImageAddr");
			if (addr == null || addr.equals("null"))
				addr = "";
			String path = mb.getStringValues("systemInfoImagePath");
			if (path == null || path.equals("null"))
				path = "";

			values.put("system_msg_describe", desc);
			values.put("system_msg_image_url", addr);
			values.put("system_msg_image_path", path);
			uri = context.getContentResolver().insert(DataBaseVO.SystemMSG.SYSTEM_MSG_URI,
					values);

			reId = ContentUris.parseId(uri);// 取得_id的值
			values.clear();// 清空元组

			reId = ContentUris.parseId(uri);// 取得_id的值

			// The task time comes from the BeginTime entry parsed by TimeManager.DateToLong, not
			// from the bean's task time field.
			long taskTime = TimeManager.DateToLong(mb
					.getStringValues("BeginTime"));
			long issuedTime = mb.getIssuedTime();
			// When a time is defaulted, BeginTime is overwritten with the millisecond value as
			// text. If both times are missing, the task-time branch runs second, so BeginTime ends
			// up holding taskTime, for example 1700000000000.
			if(issuedTime <= 0) {
				issuedTime = System.currentTimeMillis();
				mb.setIssuedTime(issuedTime);
				mb.putValues("BeginTime", ""+issuedTime);
			}
			if (taskTime <= 0) {
				taskTime = System.currentTimeMillis();
				mb.setTaskTime(taskTime);
				mb.putValues("BeginTime", ""+taskTime);
			}
			// The link row uses the literal key 0, the value of SYSTEM_MSG, so the SYSTEM_MSG
			// lookups in getSystemMSGList and deleteSystemMSG find it.
			if (reId < 0) {
				db.endTransaction();
				reId = 0;
			} else if (!insertRelatingData(context, mb.getTaskId(), reId,
					0, taskTime, issuedTime)) {
				db.endTransaction();
				reId = 0;
			} else {
				db.setTransactionSuccessful();
				db.endTransaction();
			}

		} catch (Exception e) {
			// On any exception the transaction ends without commit and the shared buffer is
			// emptied.
			values.clear();
			db.endTransaction();
			e.printStackTrace();
		}
		return reId;
	}

	/**
	 * 為bean绑定外鍵 失败返回false，成功返回true
	 * 
	 * @param context
	 * @param taskId
	 * @param reId
	 * @param pluginKey
	 * @param time
	 * @param issuedTime
	 * @return
	 */
	public synchronized static boolean insertRelatingData(Context context, int taskId,
			long reId, int pluginKey, long time, long issuedTime) {
		// Writes one widget_info link row tying content id reId under pluginKey to taskId, with
		// both timestamps and read state 0; updateRelatingWidget later sets the state to 1. Any
		// exception, including a null Uri, is caught and reported as false, while true means the
		// parsed id is non-negative. It shares the class lock with its calling inserts, and Java
		// monitors are reentrant, so those calls do not block.
		boolean b;
		// Cleared first because callers reach here right after using the shared buffer for their
		// own row.
		values.clear();
		try {
			values.put("widget_info_re_id", reId);
			values.put("widget_info_task_id", taskId);
			values.put("widget_info_plugin_key", pluginKey);
			values.put("widget_info_time", time);
			values.put("task_issued_time", issuedTime);
			values.put("widget_info_read_state", 0);
			Uri uri = context.getContentResolver().insert(
					DataBaseVO.WidgetInfo.WIDGET_INFO_URI, values);// 存入WidgetInfo数据
			values.clear();
			// parseId yields -1 when the Uri has no last segment, and that case gives false.
			b = ((ContentUris.parseId(uri)) >= 0);

		} catch (Exception e) {
			values.clear();
			e.printStackTrace();
			b = false;
		}
		return b;
	}

	/**
	 * 添加问题反馈任务
	 * 
	 * @param tb
	 * @param context
	 * @return
	 */
	public synchronized static long insertFeedback(FeedbackBean tb, Context context) {
		Uri uri;
		long reId;
		// Stores a feedback record in the task table with task_type 1, the value getFeedbackList
		// and getFailFeedbackList filter on. There is no transaction and no widget_info link.
		// Exceptions from the resolver, or from parseId on a null Uri, reach the caller; otherwise
		// the parsed row id is returned.
		values.clear();// 清空元组

		values.put("task_id", tb.getTask_id());
		values.put("task_type", 1);
		values.put("task_time", tb.getTask_time());
		values.put("feedback_content", tb.getFeedback_content());
		values.put("feedback_email", tb.getFeedback_email());
		values.put("feedback_number", tb.getFeedback_number());
		values.put("feedback_sex", tb.getFeedback_sex());
		values.put("feedback_status", tb.getFeedback_status());
		values.put("feedback_title", tb.getFeedback_title());
		values.put("feedback_username", tb.getFeedback_username());

		uri = context.getContentResolver().insert(DataBaseVO.Task.TASK_URI, values);
		values.clear();// 清空元组
		reId = ContentUris.parseId(uri);// 取得_id的值

		return reId;
	}

	/**
	 * 插入 用户爆料 类型数据
	 * @param complaintsInfo 爆料信息
	 * @param context
	 * @return
	 */
	public synchronized static long insertComplaints(ComplaintsInfoBean complaintsInfo,
			Context context) {
		// Stores one complaint, with its level and picture arrays packed by
		// ArrayUtil.arrayToString into the form getFailComplaintsList unpacks. Returns the parsed
		// row id. There is no link row and no transaction, and exceptions reach the caller.
		values.clear();

		values.put("complaints_leve_arrary", ArrayUtil
				.arrayToString(complaintsInfo.getLeveArrary()));
		values.put("complaints_title", complaintsInfo.getTitle());
		values.put("complaints_content", complaintsInfo.getContent());
		values.put("complaints_picture_arrary",
				ArrayUtil.arrayToString(complaintsInfo.getBitmapPath()));
		values.put("complaints_address",
				complaintsInfo.getAddress());
		values.put("complaints_longitude",
				complaintsInfo.getLongitude());
		values.put("complaints_latitude", complaintsInfo.getLatitude());
		values.put("complaints_user_name",
				complaintsInfo.getUserName());
		values.put("complaints_user_sex",
				complaintsInfo.getUserSex());
		values.put("complaints_need_call_back",
				complaintsInfo.getNeedCallback());
		values.put("complaints_call_back_phone_number", complaintsInfo.getCallbackPhoneNumber());
		values.put("complaints_phone_number",
				complaintsInfo.getPhoneNumber());
		values.put("complaints_mobile_number",
				complaintsInfo.getMobileNumber());
		values.put("complaints_email", complaintsInfo.getEmail());
		values.put("complaints_qq", complaintsInfo.getUserQQ());
		Uri uri = context.getContentResolver().insert(DataBaseVO.Complaints.COMPLAINTS_URI, values);
		// The buffer is cleared only after the id is parsed; if parseId throws, the next writer's
		// own clear still resets it.
		long reId = ContentUris.parseId(uri);// 取得_id的值
		values.clear();// 清空元组
		
		return reId;
	}
	

	/**
	 * 添加点击事件记录离线任务
	 * 
	 * @param tcb
	 * @param context
	 * @return
	 */
	public synchronized static long insertTaskClick(WidgetClickBean tcb, Context context) {
		Uri uri;
		long reId;
		// Records a click in the task table with task_type 0, the value getTaskList filters on,
		// storing the click time as task_time. Returns the parsed row id.
		values.clear();// 清空元组

		values.put("task_id", tcb.getTaskId());
		values.put("task_type", 0);
		values.put("task_time", tcb.getClickTime());

		uri = context.getContentResolver().insert(DataBaseVO.Task.TASK_URI, values);
		values.clear();// 清空元组

		reId = ContentUris.parseId(uri);// 取得_id的值

		return reId;
	}

	/**
	 * 为新增WidgetFavorableBean绑定外键增加任务数据
	 * 
	 * @param wbb
	 * @param context
	 * @return
	 */
	public synchronized static long insertFavorable(WidgetFavorableBean wbb, Context context) {
		Uri uri;
		long reId;
		// Stores a favorable item, including its packed cover paths and icon path, and its
		// FAVORABLE_TYPE_KEY link row inside one transaction. Return values match insertBook: the
		// id, 0 on failure, or -1 after an early exception.
		db = WoShareProvider.getDBHelper(context).getWritableDatabase();
		db.beginTransaction();
		reId = -1;
		try {

			values.clear();// 清空元组

			values.put("favorable_name", wbb.getFavorableName());
			values.put("favorable_icon_image_url", wbb.getFavorableIconUrl());
			values.put("favorable_cover_image_url", ArrayUtil.arrayToString(wbb.getFavorableCoverImageUrl()));
			values.put("favorable_describe", wbb.getDescribe());
			values.put("favorable_image_path", ArrayUtil.arrayToString(wbb.getFavorableCoverImagePath()));
			values.put("favorable_icon_path", wbb.getFavorableIconPath());

			uri = context.getContentResolver().insert(DataBaseVO.Favorable.FAVORABLE_URI, values);

			long taskTime = wbb.getTaskTime();
			long issuedTime = wbb.getIssuedTime();
			if(issuedTime <= 0) {
				issuedTime = System.currentTimeMillis();
				wbb.setIssuedTime(issuedTime);
			}
			if (taskTime <= 0) {
				taskTime = System.currentTimeMillis();
				wbb.setTaskTime(taskTime);
			}

			values.clear();// 清空元组

			reId = ContentUris.parseId(uri);// 取得_id的值
			// A negative id or a failed link insert ends the transaction uncommitted and returns
			// 0.
			if (reId < 0) {
				db.endTransaction();
				reId = 0;
			} else if (!insertRelatingData(context, wbb.getTaskId(), reId,
					FAVORABLE_TYPE_KEY, taskTime,issuedTime)) {
				db.endTransaction();
				reId = 0;
			} else {
				db.setTransactionSuccessful();
				db.endTransaction();
			}

		} catch (Exception e) {
			values.clear();
			db.endTransaction();
			e.printStackTrace();
		}
		return reId;
	}
	

	/**
	 * 为新增WidgetRecommendBean绑定外键增加任务数据
	 * 
	 * @param wbb
	 * @param context
	 * @return
	 */
	public synchronized static long insertRecommend(WidgetRecommendBean wbb, Context context) {
		Uri uri;
		long reId;
		// Stores a recommend item and its RECOMMEND_TYPE_KEY link row inside one transaction. The
		// image and icon paths come from the soft-named getters, matching the setters the
		// recommend readers use.
		db = WoShareProvider.getDBHelper(context).getWritableDatabase();
		db.beginTransaction();
		reId = -1;
		try {

			values.clear();// 清空元组

			values.put("recommend_name", wbb.getRecommendName());
			values.put("recommend_jump_url", wbb.getJumpUrl());
			values.put("recommend_icon_image_url", wbb.getRecommendIconUrl());
			values.put("recommend_cover_image_url", ArrayUtil.arrayToString(wbb.getRecommendCoverImageUrl()));
			values.put("recommend_describe", wbb.getDescribe());
			values.put("recommend_image_path", ArrayUtil.arrayToString(wbb.getSoftCoverImagePath()));
			values.put("recommend_icon_path", wbb.getSoftIconPath());

			uri = context.getContentResolver().insert(DataBaseVO.Recommend.RECOMMEND_URI, values);

			long taskTime = wbb.getTaskTime();
			long issuedTime = wbb.getIssuedTime();
			if(issuedTime <= 0) {
				issuedTime = System.currentTimeMillis();
				wbb.setIssuedTime(issuedTime);
			}
			if (taskTime <= 0) {
				taskTime = System.currentTimeMillis();
				wbb.setTaskTime(taskTime);
			}
			values.clear();// 清空元组

			reId = ContentUris.parseId(uri);// 取得_id的值
			// The commit happens only in the final branch, after both rows exist.
			if (reId < 0) {
				db.endTransaction();
				reId = 0;
			} else if (!insertRelatingData(context, wbb.getTaskId(), reId,
					RECOMMEND_TYPE_KEY, taskTime,issuedTime)) {
				db.endTransaction();
				reId = 0;
			} else {
				db.setTransactionSuccessful();
				db.endTransaction();
			}

		} catch (Exception e) {
			values.clear();
			db.endTransaction();
			e.printStackTrace();
		}
		return reId;
	}

	/**
	 * 更新图书的本地图片路径
	 * 
	 * @param context
	 * @param book_id
	 * @param wbb
	 */
	public synchronized static void updateBook(Context context, int book_id,
			WidgetBookBean wbb) {
		// Writes only the local image path, matched by book_id, and only when that path is
		// non-empty. With an empty path the update is issued with no columns set.
		values.clear();// 清空元组
		String newImagePath = wbb.getBookIconPath();
		if (newImagePath != null && !"".equals(newImagePath))
			values.put("book_image_path", newImagePath);

		context.getContentResolver().update(DataBaseVO.Book.BOOK_URI, values,
				"book_id=" + book_id, null);
		values.clear();// 清空元组
	}

	/**
	 * 更新应用软件的本地图片路径
	 * 
	 * @param context
	 * @param soft_id
	 * @param wsb
	 */
	public synchronized static void updateSoft(Context context, int soft_id,
			WidgetSoftBean wsb) {
		// Each column is put only when its value is non-empty. For example, a blank icon path
		// leaves the stored icon untouched while a non-empty cover list still updates. The covers
		// are packed with ArrayUtil.arrayToString, the form the soft readers unpack.
		values.clear();// 清空元组
		String[] newImagePaths = wsb.getSoftCoverImagePath();
		String newIconPath = wsb.getSoftIconPath();
		String newImagePath = ArrayUtil.arrayToString(newImagePaths);
		if (newImagePath != null && !"".equals(newImagePath))
			values.put("soft_image_path", newImagePath);
		if (newIconPath != null && !"".equals(newIconPath))
			values.put("soft_icon_path", newIconPath);

		context.getContentResolver().update(DataBaseVO.Soft.SOFT_URI, values,
				"soft_id=" + soft_id, null);
		values.clear();// 清空元组
	}

	/**
	 * 更新微博的本地头像路径
	 * 
	 * @param context
	 * @param weibo_id
	 * @param wwb
	 */
	public synchronized static void updateWeibo(Context context, int weibo_id,
			WidgetWeiboBean wwb) {
		// Updates only the weibo's local icon path, and only when it is non-empty; this is where
		// weibo_icon_image_path gets its value.
		values.clear();// 清空元组
		String newImagePath = wwb.getWeiboIconPath();
		if (newImagePath != null && !"".equals(newImagePath))
			values.put("weibo_icon_image_path", newImagePath);

		context.getContentResolver().update(DataBaseVO.Weibo.WEIBO_URI, values,
				"weibo_id=" + weibo_id, null);
		values.clear();// 清空元组
	}

	/**
	 * 更新Advert广告信息
	 * 
	 * @param context
	 * @param advert_id
	 * @param ab
	 */
	public synchronized static void updateAdvert(Context context,
			int advert_id, AdvertBean ab) {
		// Updates only the advert's local image path, and only when it is non-empty.
		values.clear();// 清空元组
		String newImagePath = ab.getAdvertImagePath();
		if (newImagePath != null && !"".equals(newImagePath))
			values.put("advert_image_path", newImagePath);

		context.getContentResolver().update(DataBaseVO.Advert.ADVERT_URI, values,
				"advert_id=" + advert_id, null);
		values.clear();// 清空元组
	}

	/**
	 * 将中间表的记录标记为已读
	 *@Title: updateRelatingWidget
	 *@param context
	 *@param relating_id
	 *@param widgetInfo
	 *@return
	 */
	public synchronized static boolean updateRelatingWidget(Context context,
			int relating_id, WidgetPluginInterface widgetInfo) {

		// Marks the link row for relating_id as read, setting state 1 where insertRelatingData
		// wrote 0. The row is found through getWidgeInfoId with the bean's own plugin key, so
		// relating_id must be the content id of that type. Returns true when at least one row
		// changed. When no single link row matched, the selection uses widget_info_id=-1.
		values.clear();// 清空元组
		values.put("widget_info_read_state", 1);

		int widgetInfoId = getWidgeInfoId(context,
				relating_id,
				widgetInfo.getWidgetPluginKey());

		int changeCount = context.getContentResolver().update(
				DataBaseVO.WidgetInfo.WIDGET_INFO_URI, values,
				"widget_info_id=" + widgetInfoId, null);
		
		values.clear();// 清空元组
		
		return changeCount > 0;
	}

	/**
	 * 更新系统消息的本地图片路径
	 * 
	 * @param context
	 * @param system_msg_id
	 * @param mb
	 */
	public synchronized static void updateSystemMSG(Context context,
			int system_msg_id, MessageBean mb) {
		// Uses systemInfoImagePath, the same map key insertSystemMSG and getSystemMSGList use for
		// the local image path, and skips the column when the value is empty.
		values.clear();// 清空元组
		String newImagePath = mb.getStringValues("systemInfoImagePath");
		if (newImagePath != null && !"".equals(newImagePath))
			values.put("system_msg_image_path", newImagePath);

		context.getContentResolver().update(DataBaseVO.SystemMSG.SYSTEM_MSG_URI, values,
				"system_msg_id=" + system_msg_id, null);
		values.clear();// 清空元组
	}

	/**
	 * 更新优惠信息的本地图片路径
	 * 
	 * @param context
	 * @param favorable_id
	 * @param wsb
	 */
	public synchronized static void updateFavorbale(Context context,
			int favorable_id, WidgetFavorableBean wsb) {
		// Same rule as updateSoft for the favorable columns: the packed cover list and the icon
		// path are each written only when non-empty.
		values.clear();// 清空元组
		String[] newImagePaths = wsb.getFavorableCoverImagePath();
		String newIconPath = wsb.getFavorableIconPath();
		String newImagePath = ArrayUtil.arrayToString(newImagePaths);
		if (newImagePath != null && !"".equals(newImagePath))
			values.put("favorable_image_path", newImagePath);
		if (newIconPath != null && !"".equals(newIconPath))
			values.put("favorable_icon_path", newIconPath);

		context.getContentResolver().update(DataBaseVO.Favorable.FAVORABLE_URI, values,
				"favorable_id=" + favorable_id, null);
		
		values.clear();// 清空元组
	}
	
	/**
	 * 更新推荐信息的本地图片路径
	 * 
	 * @param context
	 * @param recommend_id
	 * @param wsb
	 */
	public synchronized static void updateRecommend(Context context,
			int recommend_id, WidgetRecommendBean wsb) {
		// Reads the paths through the soft-named getters, the same pair insertRecommend stores.
		// Each recommend column is written only when non-empty.
		values.clear();// 清空元组
		String[] newImagePaths = wsb.getSoftCoverImagePath();
		String newIconPath = wsb.getSoftIconPath();
		String newImagePath = ArrayUtil.arrayToString(newImagePaths);
		if (newImagePath != null && !"".equals(newImagePath))
			values.put("recommend_image_path", newImagePath);
		if (newIconPath != null && !"".equals(newIconPath))
			values.put("recommend_icon_path", newIconPath);

		context.getContentResolver().update(DataBaseVO.Recommend.RECOMMEND_URI, values,
				"recommend_id=" + recommend_id, null);
		
		values.clear();// 清空元组
	}
	
}

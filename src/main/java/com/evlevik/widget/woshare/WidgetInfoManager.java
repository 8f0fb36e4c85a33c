/*
 * Keeps one shared cache of widget plugin beans: the newest bean for each plugin key, held both in
 * a key-to-bean map and in a sorted list, plus five history lists for soft, book, weibo, favorable
 * and recommend beans. A lookup checks memory first and then DataBaseUtil; history loads append
 * InitDataBase's fake entries after the database rows. A newly pushed bean replaces the cached one
 * for its key and goes to the front of its history list unless a bean with the same id is already
 * there. The current display key and the phone, login and data-flow values are read and written
 * through a WidgetConfig that is created on first use. Deletes remove beans from a history list
 * and, when the deleted bean is the cached newest one, drop it and send broadcasts so the widget
 * redraws; AsyncTask subclasses run the heavier loads off the UI thread behind a dialog.
 */
package com.evlevik.widget.woshare;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.evlevik.widget.woshare.bean.AdvertBean;
import com.evlevik.widget.woshare.bean.MyPreferentialBean;
import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.bean.WidgetFavorableBean;
import com.evlevik.widget.woshare.bean.WidgetPluginComparator;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;
import com.evlevik.widget.woshare.bean.WidgetRecommendBean;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.provider.InitDataBase;
import com.evlevik.widget.woshare.ui.BasicListActivity;
import com.evlevik.widget.woshare.ui.WidgetUpdater;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.WidgetConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Singleton whose one instance holds all state. The history lists are read on UI calls and
 * replaced from AsyncTask background threads, and each block that reads or changes a list locks
 * the list object itself.
 */
public class WidgetInfoManager {

	/**
	 * Log tag for the LogUtils calls here, except the by-id lookups near the end, which pass their
	 * own literal tag.
	 */
	final private String TAG = "WidgetMarket";

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static WidgetInfoManager mInstance = null;

	/**
	 * Cached bean for the current display key. It stays null until getCurDisplayWidgetPlugin
	 * resolves it, and the int overload of setCurDisplayWidgetPlugin sets it back to null so the
	 * next read loads the bean for the new key.
	 */
	private WidgetPluginInterface mCurWidgetPlugin;

	/**
	 * -1 marks the key as not yet read from WidgetConfig. Only that exact value triggers a read,
	 * so any other negative id that comes back from the config stays in place and is returned on
	 * every later call without another read.
	 */
	private int mCurWidgetPluginKey;

	/**
	 * Built from the first usable Context that a method here receives, then shared by the
	 * display-key, data-flow and phone-login methods.
	 */
	private WidgetConfig mWidgetConfig;

	/**
	 * Newest bean for each plugin key. Reads and writes of the map lock mNestWidgetInfoList
	 * instead of the map, so the map and the list change together under one lock.
	 */
	private HashMap<Integer, WidgetPluginInterface> mNestWidgetInfoMap;

	/**
	 * Holds the beans pushed through putNestWidgetInfo, sorted by WidgetPluginComparator, and also
	 * serves as the lock for the map. The delete methods remove entries from the map only, so this
	 * list can still hold a bean that the map no longer has.
	 */
	private List<WidgetPluginInterface> mNestWidgetInfoList;

	/**
	 * This field and the four history lists below start as null, which means not loaded. The
	 * getUnRead methods then call initHistoryWidget, and the list getters that take an activity
	 * with isFirstLoad set start a background load task.
	 */
	private List<WidgetSoftBean> mWidgetSoftInfoList;

	private List<WidgetWeiboBean> mWidgetWeiboInfoList;

	private List<WidgetBookBean> mWidgetBookInfoList;

	private List<WidgetFavorableBean> mWidgetFavorableInfoList;

	private List<WidgetRecommendBean> mWidgetRecommendInfoList;

	/**
	 * Returns the single manager and creates it on the first call.
	 */
	public static WidgetInfoManager getInstance() {
		if (mInstance == null)
			mInstance = new WidgetInfoManager();

		return mInstance;
	}

	/**
	 * The history lists are left null so that their first use starts a load, and the key starts at
	 * the -1 marker so the stored id is read on demand.
	 */
	private WidgetInfoManager() {
		mNestWidgetInfoMap = new HashMap<Integer, WidgetPluginInterface>();
		mNestWidgetInfoList = new ArrayList<WidgetPluginInterface>();
		mWidgetSoftInfoList = null;
		mWidgetWeiboInfoList = null;
		mWidgetBookInfoList = null;
		mWidgetFavorableInfoList = null;
		mWidgetRecommendInfoList = null;

		mCurWidgetPluginKey = -1;
	}

	/**
	 * Returns the cached current bean, or resolves it through getCurDisplayWidgetPluginKey and
	 * then getNestWidgetInfo, which may read the database. If the key is negative or the lookup
	 * returns null, the field stays null and the next call tries again. With a null Context only
	 * the cached value is returned.
	 */
	public WidgetPluginInterface getCurDisplayWidgetPlugin(Context mContext) {
		if (mCurWidgetPlugin == null) {
			if (mContext != null) {
				int curKey = getCurDisplayWidgetPluginKey(mContext);

				if (curKey >= 0) {
					mCurWidgetPlugin = getNestWidgetInfo(curKey, mContext);
				}
			} else {
				LogUtils.ERROR(TAG,
						"WidgetInfoManager   getCurWidgetPlugin  want  get  data   but context is null");
			}
		}
		return mCurWidgetPlugin;
	}

	public int getCurDisplayWidgetPluginKey(Context mContext) {

		// The stored id is read while the key is unset.
		if (mCurWidgetPluginKey == -1) {

			if (mContext != null) {
				// A Context is needed only to build the config the first time; once the config
				// exists, later calls work even with a null Context.
				if (mWidgetConfig == null)
					mWidgetConfig = new WidgetConfig(mContext);
				mCurWidgetPluginKey = mWidgetConfig.getCurrentWidgetId();
			} else {
				LogUtils.ERROR(TAG,
						"WidgetInfoManager   getCurWidgetPluginKey  want  get  data   but context is null");
			}
		}

		// A negative key is logged but kept and returned, so callers compare against zero to tell
		// whether any widget is being shown.
		if (mCurWidgetPluginKey < 0) {
			LogUtils.DEBUG(TAG,
					"WidgetInfoManager   getCurWidgetPluginKey  can't obtain data   maby  widget  don't  display?");
		}

		return mCurWidgetPluginKey;
	}

	/**
	 * Rebuilds all five history lists in the same way. Each list is the DataBaseUtil rows followed
	 * by InitDataBase's fake entries, and it replaces the field only when it is non-empty.
	 * Example: 3 soft rows from the database plus 2 fake ones give a 5-item list with the database
	 * rows first, while 0 rows and 0 fakes leave the old list, or a new empty one, in place.
	 */
	public void initHistoryWidget(Context mContext) {

		List<WidgetSoftBean> softList = DataBaseUtil.getSoftList(mContext);

		List<WidgetSoftBean> fakeSoftList = InitDataBase.getWidgetSoftList();

		// The fake entries are added onto the list that DataBaseUtil returned, so the database
		// rows stay ahead of them.
		for (WidgetSoftBean fakeSoft : fakeSoftList) {
			softList.add(fakeSoft);
		}

		// An empty list is put in place first so the synchronized block below always has an object
		// to lock.
		if (mWidgetSoftInfoList == null) {
			mWidgetSoftInfoList = new ArrayList<WidgetSoftBean>();
		}

		// The lock is taken on the list that is currently in the field. The assignment inside
		// swaps in a new object, and later blocks then lock that new list.
		synchronized (mWidgetSoftInfoList) {
			// A combined result that is empty keeps the existing contents, so a read that finds
			// nothing does not clear a list that was already loaded.
			if (softList != null && softList.size() > 0) {
				mWidgetSoftInfoList = softList;
			}
		}

		// Book history, built with the same database-then-fake merge and the same rule of keeping
		// the old list when the result is empty.
		List<WidgetBookBean> bookList = DataBaseUtil.getBookList(mContext);

		List<WidgetBookBean> fakeBookList = InitDataBase.getWidgetBookList();

		for (WidgetBookBean fakeBook : fakeBookList) {
			bookList.add(fakeBook);
		}

		if (mWidgetBookInfoList == null) {
			mWidgetBookInfoList = new ArrayList<WidgetBookBean>();
		}

		synchronized (mWidgetBookInfoList) {
			if (bookList != null && bookList.size() > 0) {
				mWidgetBookInfoList = bookList;
			}
		}

		// Weibo history, built with the same steps as the soft and book lists.
		List<WidgetWeiboBean> weiboList = DataBaseUtil.getWeiboList(mContext);

		List<WidgetWeiboBean> fakeWeiboList = InitDataBase.getWidgetWeiboList();

		for (WidgetWeiboBean fakeWeibo : fakeWeiboList) {

			weiboList.add(fakeWeibo);
		}

		if (mWidgetWeiboInfoList == null) {
			mWidgetWeiboInfoList = new ArrayList<WidgetWeiboBean>();
		}

		synchronized (mWidgetWeiboInfoList) {
			if (weiboList != null && weiboList.size() > 0) {
				mWidgetWeiboInfoList = weiboList;
			}
		}

		// Favorable history, built with the same steps.
		List<WidgetFavorableBean> favorableList = DataBaseUtil
				.getFavorableList(mContext);

		List<WidgetFavorableBean> fakeFavorableList = InitDataBase
				.getWidgetFavorableList();

		for (WidgetFavorableBean fakeFavorable : fakeFavorableList) {

			favorableList.add(fakeFavorable);
		}

		if (mWidgetFavorableInfoList == null) {
			mWidgetFavorableInfoList = new ArrayList<WidgetFavorableBean>();
		}

		synchronized (mWidgetFavorableInfoList) {
			if (favorableList != null && favorableList.size() > 0) {
				mWidgetFavorableInfoList = favorableList;
			}
		}

		// Recommend history, built with the same steps.
		List<WidgetRecommendBean> recommendList = DataBaseUtil.getRecommendList(mContext);

		List<WidgetRecommendBean> fakeRecommendList = InitDataBase.getWidgetRecommendList();
		
		for (WidgetRecommendBean fakeRecommend : fakeRecommendList) {
			recommendList.add(fakeRecommend);
		}

		if (mWidgetRecommendInfoList == null) {
			mWidgetRecommendInfoList = new ArrayList<WidgetRecommendBean>();
		}

		synchronized (mWidgetRecommendInfoList) {
			if (recommendList != null && recommendList.size() > 0) {
				mWidgetRecommendInfoList = recommendList;
			}
		}
	}

	/**
	 * Returns the newest bean for a key. It first checks the map; on a miss it asks
	 * DataBaseUtil.getNewstWidgetPluginByKey and caches the result through putNestWidgetInfo. With
	 * a null Context only the map is checked, so a miss returns null. A database miss is logged
	 * and nothing is cached, so each later call queries the database again.
	 */
	public WidgetPluginInterface getNestWidgetInfo(int mWidgetPluginKey,
			Context mContext) {

		WidgetPluginInterface nestWidgetInfo;

		// The map is read under the list lock because putNestWidgetInfo updates the list and the
		// map together while holding that lock.
		synchronized (mNestWidgetInfoList) {
			nestWidgetInfo = mNestWidgetInfoMap.get(mWidgetPluginKey);
		}

		if (nestWidgetInfo == null) {

			if (mContext != null) {
				nestWidgetInfo = DataBaseUtil.getNewstWidgetPluginByKey(
						mWidgetPluginKey, mContext);

				if (nestWidgetInfo != null) {
					
					// key 5 is the data flow widget
					if(nestWidgetInfo.getWidgetPluginKey() == WidgetPluginInterface.WIDGET_PLUGIN_KEY_FLOW){
						// The flow bean receives the WidgetConfig through setDataFlowInfo before
						// it is cached. A later hit in the map returns the bean as it is and skips
						// this step.
						if (mWidgetConfig == null)
							mWidgetConfig = new WidgetConfig(mContext);
						
						// The cast expects any bean with the flow key to be a WidgetDataFlowBean;
						// any other type would throw ClassCastException.
						WidgetDataFlowBean flowData = (WidgetDataFlowBean) nestWidgetInfo;

						flowData.setDataFlowInfo(mWidgetConfig);
					}
					
					putNestWidgetInfo(nestWidgetInfo);
				} else {
					LogUtils.ERROR(TAG,
							"WidgetInfoManager   getWidgetInfo   the  data  is  null  from database");
				}
			} else {
				LogUtils.ERROR(TAG,
						"WidgetInfoManager   getWidgetInfo  want data   but context is null");
			}
		}

		return nestWidgetInfo;
	}

	/**
	 * Collects every cached bean whose key matches. It walks mNestWidgetInfoList directly, so
	 * callers hold that list's lock, as putNestWidgetInfo does. Because putNestWidgetInfo keeps
	 * one bean per key, finding more than one is only logged.
	 */
	private List<WidgetPluginInterface> getNestWidgetInfoListByKey(
			int mWidgetPluginKey) {
		List<WidgetPluginInterface> nestWidgetInfoList = new ArrayList<WidgetPluginInterface>();

		for (WidgetPluginInterface nestWidgetInfo : this.mNestWidgetInfoList) {

			if (nestWidgetInfo.getWidgetPluginKey() == mWidgetPluginKey) {

				nestWidgetInfoList.add(nestWidgetInfo);
			}
		}

		if (nestWidgetInfoList.size() > 1) {
			LogUtils.ERROR(TAG,
					"WidgetInfoManager   putWidgetInfo  want get  widgetInfo  found  same  widgetInfo");
		}

		return nestWidgetInfoList;
	}

	/**
	 * Replaces the cached bean for a key. It removes every list entry with the same key, appends
	 * the new bean, adds it to its history list, puts it in the map and then sorts the list again.
	 * Example: if the list holds a soft bean and an old book bean, pushing a new book bean removes
	 * the old one and appends the new one, and the map's book key then points at the new bean.
	 */
	private void putNestWidgetInfo(WidgetPluginInterface pushWidgetPlugin) {
		synchronized (mNestWidgetInfoList) {

			if (pushWidgetPlugin != null) {

				List<WidgetPluginInterface> nestWidgetInfoList = getNestWidgetInfoListByKey(pushWidgetPlugin
						.getWidgetPluginKey());

				for (WidgetPluginInterface widgetPlugin : nestWidgetInfoList) {

					// Entries are removed by walking the separate list of matches, so
					// mNestWidgetInfoList is never changed while it is being iterated.
					this.mNestWidgetInfoList.remove(widgetPlugin);

				}

				this.mNestWidgetInfoList.add(pushWidgetPlugin);

				// This runs while the list lock is held and then takes the matching history-list
				// lock inside it, so the two locks are always taken in that order.
				putWidgetInfoToList(pushWidgetPlugin);

				mNestWidgetInfoMap.put(pushWidgetPlugin.getWidgetPluginKey(),
						pushWidgetPlugin);

				// Sorting after every push keeps the list that getNestWidgetListByOrder returns in
				// comparator order.
				Collections.sort(mNestWidgetInfoList,
						new WidgetPluginComparator());

			} else {
				LogUtils.ERROR(TAG,
						"WidgetInfoManager   putWidgetInfo  want put  widgetInfo  but widgetInfo is null");
			}

		}
	}

	/**
	 * Puts a pushed bean at the front of the history list for its key, unless a bean with the same
	 * id is already in that list, in which case it returns with no change. Example: book history
	 * [id 7, id 4] plus a pushed book with id 9 gives [9, 7, 4], and pushing id 4 again changes
	 * nothing. A null history list, meaning not loaded, stays null, and keys not handled here add
	 * nothing.
	 */
	private void putWidgetInfoToList(WidgetPluginInterface pushWidgetPlugin) {
		if (pushWidgetPlugin != null) {

			if (pushWidgetPlugin.getWidgetPluginKey() == WidgetPluginInterface.WIDGET_PLUGIN_KEY_BOOK) {

				if (mWidgetBookInfoList != null) {

					synchronized (mWidgetBookInfoList) {

						WidgetBookBean widgetBookBean = (WidgetBookBean) pushWidgetPlugin;

						for (int i = 0; i < mWidgetBookInfoList.size(); i++) {
							if (mWidgetBookInfoList.get(i).getBeanId() == widgetBookBean
									.getBeanId()) {

								return;
							}
						}

						// Index 0 puts the newest bean first, so the getters that return only five
						// items include it.
						mWidgetBookInfoList.add(0, widgetBookBean);
					}

				}

			} else if (pushWidgetPlugin.getWidgetPluginKey() == WidgetPluginInterface.WIDGET_PLUGIN_KEY_SOFT) {

				if (mWidgetSoftInfoList != null) {
					synchronized (mWidgetSoftInfoList) {
						WidgetSoftBean widgetSoftBean = (WidgetSoftBean) pushWidgetPlugin;

						for (int i = 0; i < mWidgetSoftInfoList.size(); i++) {

							if (mWidgetSoftInfoList.get(i).getBeanId() == widgetSoftBean
									.getBeanId()) {
								return;
							}
						}
						mWidgetSoftInfoList.add(0, widgetSoftBean);
					}
				}
			} else if (pushWidgetPlugin.getWidgetPluginKey() == WidgetPluginInterface.WIDGET_PLUGIN_KEY_WEIBO) {
				if (mWidgetWeiboInfoList != null) {
					synchronized (mWidgetWeiboInfoList) {
						WidgetWeiboBean widgetWeiboBean = (WidgetWeiboBean) pushWidgetPlugin;

						for (int i = 0; i < mWidgetWeiboInfoList.size(); i++) {

							if (mWidgetWeiboInfoList.get(i).getBeanId() == widgetWeiboBean
									.getBeanId()) {
								return;
							}
						}
						mWidgetWeiboInfoList.add(0, widgetWeiboBean);
					}
				}
			} else if (pushWidgetPlugin.getWidgetPluginKey() == WidgetPluginInterface.WIDGET_PLUGIN_KEY_FAVORABLE) {
				if (mWidgetFavorableInfoList != null) {
					synchronized (mWidgetFavorableInfoList) {
						WidgetFavorableBean mWidgetFavorableBean = (WidgetFavorableBean) pushWidgetPlugin;

						for (int i = 0; i < mWidgetFavorableInfoList.size(); i++) {

							if (mWidgetFavorableInfoList.get(i).getBeanId() == mWidgetFavorableBean
									.getBeanId()) {
								return;
							}
						}
						mWidgetFavorableInfoList.add(0, mWidgetFavorableBean);
					}
				}
			} else if (pushWidgetPlugin.getWidgetPluginKey() == WidgetPluginInterface.WIDGET_PLUGIN_KEY_RECOMMEND) {
				if (mWidgetRecommendInfoList != null) {
					synchronized (mWidgetRecommendInfoList) {
						WidgetRecommendBean mWidgetRecommendBean = (WidgetRecommendBean) pushWidgetPlugin;

						for (int i = 0; i < mWidgetRecommendInfoList.size(); i++) {

							if (mWidgetRecommendInfoList.get(i).getBeanId() == mWidgetRecommendBean
									.getBeanId()) {
								return;
							}
						}
						mWidgetRecommendInfoList.add(0, mWidgetRecommendBean);
					}
				}
			}
		}

	}

	/**
	 * Saves the flow bean's values into WidgetConfig through setWirelessInfo and creates the
	 * config from the Context when needed. A false result is only logged, so callers get no sign
	 * that the save failed.
	 */
	private void freshDataFlowToLocal(WidgetDataFlowBean widgetDataFlow,
			Context mContext) {
		if (mWidgetConfig == null)
			if (mContext != null)
				mWidgetConfig = new WidgetConfig(mContext);
			else
				LogUtils.ERROR(TAG,
						"freshDataFlowToLocal  want  save  data  flow  to  local  but  context  is  null");

		if (!this.mWidgetConfig.setWirelessInfo(widgetDataFlow)) {
			LogUtils.ERROR(TAG,
					"freshDataFlowToLocal  save  data  flow  to  local  faild");
		}
	}

	/**
	 * Saves the number, login name and login flag together through setLoginPhone; a failed save is
	 * only logged.
	 */
	private void recordLoginPhoneNumber(String phoneNumber,
			String phoneLoginName, boolean isLogin, Context mContext) {
		if (mWidgetConfig == null)
			if (mContext != null)
				mWidgetConfig = new WidgetConfig(mContext);
			else
				LogUtils.ERROR(TAG,
						"freshDataFlowToLocal  want  save  data  flow  to  local  but  context  is  null");

		if (!this.mWidgetConfig.setLoginPhone(phoneNumber, phoneLoginName,
				isLogin)) {
			LogUtils.ERROR(TAG,
					"freshDataFlowToLocal  save  LoginPhoneNumber  local  faild");
		}

	}

	/**
	 * Reads the stored phone number from WidgetConfig and creates the config first when it does
	 * not exist yet.
	 */
	public String getPhoneNumber(Context mContext) {
		if (mWidgetConfig == null)
			if (mContext != null)
				mWidgetConfig = new WidgetConfig(mContext);
			else
				LogUtils.ERROR(TAG,
						"freshDataFlowToLocal  want  save  data  flow  to  local  but  context  is  null");
		return mWidgetConfig.getPhoneNumber();
	}

	/**
	 * Uses the same config creation as getPhoneNumber and returns getEncryptPhoneNumner's value as
	 * it comes back.
	 */
	public String getEncryptPhoneNumber(Context mContext) {
		if (mWidgetConfig == null)
			if (mContext != null)
				mWidgetConfig = new WidgetConfig(mContext);
			else
				LogUtils.ERROR(TAG,
						"freshDataFlowToLocal  want  save  data  flow  to  local  but  context  is  null");
		return mWidgetConfig.getEncryptPhoneNumner();
	}

	/**
	 * Returns the service code that the one-argument recordWirelessTaskStatus passes on as the
	 * login name.
	 */
	public String getPhoneServiceCode(Context mContext) {
		if (mWidgetConfig == null)
			if (mContext != null)
				mWidgetConfig = new WidgetConfig(mContext);
			else
				LogUtils.ERROR(TAG,
						"freshDataFlowToLocal  want  save  data  flow  to  local  but  context  is  null");
		return mWidgetConfig.getPhoneServiceCode();
	}
	
	/**
	 * Reads the stored login flag; setPhoneLoginStatus below writes the same flag without changing
	 * the stored number.
	 */
	public boolean getPhoneLoginStatus(Context mContext){
		if (mWidgetConfig == null)
			if (mContext != null)
				mWidgetConfig = new WidgetConfig(mContext);
			else
				LogUtils.ERROR(TAG,
						"freshDataFlowToLocal  want  save  data  flow  to  local  but  context  is  null");
		return mWidgetConfig.getPhoneLoginState();
	}
	
	public void setPhoneLoginStatus(Context mContext , boolean isLogin ){
		if (mWidgetConfig == null)
			if (mContext != null)
				mWidgetConfig = new WidgetConfig(mContext);
			else
				LogUtils.ERROR(TAG,
						"freshDataFlowToLocal  want  save  data  flow  to  local  but  context  is  null");
		mWidgetConfig.setPhoneLoginState(isLogin);
	}

	/**
	 * Takes the phone number and service code already stored in WidgetConfig and saves them again
	 * together with the new login flag.
	 */
	public void recordWirelessTaskStatus(boolean isLogin, Context mContext) {
		String phoneNumber = this.getPhoneNumber(mContext);
		String phoneLoginName = this.getPhoneServiceCode(mContext);

		recordWirelessTaskStatus(isLogin, phoneNumber, phoneLoginName, mContext);
	}

	/**
	 * First updates the stored data-flow values from the flow bean under the literal key 5, which
	 * is cast to WidgetDataFlowBean, and then saves the login details. The login details are saved
	 * even when no flow bean is found.
	 */
	public void recordWirelessTaskStatus(boolean isLogin, String phoneNumber,
			String phoneLoginName, Context mContext) {
		WidgetDataFlowBean widgetDataFlow = (WidgetDataFlowBean) getNestWidgetInfo(
				5, mContext);

		if (null != widgetDataFlow) {

			freshDataFlowToLocal(widgetDataFlow, mContext);
		} else {
			LogUtils.ERROR(TAG,
					"freshDataFlowToLocal  want  save  data  flow  to  local  but  widgetDataFlow  is  null");
		}

		recordLoginPhoneNumber(phoneNumber, phoneLoginName, isLogin, mContext);
	}

	/**
	 * Sets the key and the bean in memory before saving the key to WidgetConfig. If the save fails
	 * it is only logged, and the choice made in memory still holds for this instance.
	 */
	public void setCurDisplayWidgetPlugin(WidgetPluginInterface curWidgetPlugin,
			Context mContext) {

		if (curWidgetPlugin != null) {

			mCurWidgetPluginKey = curWidgetPlugin.getWidgetPluginKey();

			mCurWidgetPlugin = curWidgetPlugin;

			if (mWidgetConfig == null)
				mWidgetConfig = new WidgetConfig(mContext);

			if (!mWidgetConfig.setCurrentWidgetId(mCurWidgetPluginKey)) {
				LogUtils.ERROR(TAG,
						"WidgetInfoManager   setCurWidgetPlugin  save  current  widget  error");
			}
		} else {
			LogUtils.ERROR(TAG,
					"WidgetInfoManager   setCurWidgetPlugin  want fresh  current  widget  but  widgetPlugin  is  null");
		}

	}

	/**
	 * Variant that takes only a key. Only keys above zero are accepted, and a key of zero or below
	 * is logged and leaves the earlier choice in place. It clears the cached bean so
	 * getCurDisplayWidgetPlugin loads the bean for the new key, and then saves the key.
	 */
	public void setCurDisplayWidgetPlugin(int curWidgetPluginKey,
			Context mContext) {

		if (curWidgetPluginKey > 0) {

			mCurWidgetPluginKey = curWidgetPluginKey;

			mCurWidgetPlugin = null;

			if (mWidgetConfig == null)
				mWidgetConfig = new WidgetConfig(mContext);

			if (!mWidgetConfig.setCurrentWidgetId(mCurWidgetPluginKey)) {
				LogUtils.ERROR(TAG,
						"WidgetInfoManager   setCurWidgetPlugin  save  current  widget  error");
			}
		} else {
			LogUtils.ERROR(TAG,
					"WidgetInfoManager   setCurWidgetPlugin  want fresh  current  widget  but  widgetPluginKey  <=  0");
		}
	}

	public void updateNestWidgetPlugin(WidgetPluginInterface nestWidgetPlugin,
			Context mContext) {
		// 把新更新的WidgetPluginInterface加入到list中
		putNestWidgetInfo(nestWidgetPlugin);

		if (mContext != null) {
			// A redraw broadcast is sent only when the pushed bean's key matches the key being
			// shown, so a push for a hidden widget updates the cache alone.
			int curDisplayPluginKey = getCurDisplayWidgetPluginKey(mContext);

			if (curDisplayPluginKey == nestWidgetPlugin.getWidgetPluginKey()) {

				WidgetUpdater.updateWidgetBroadcast(mContext,
						nestWidgetPlugin.getActionWidgetUpdate());
			}
		} else {
			LogUtils.ERROR(TAG,
					"WidgetInfoManager   setWidgetPlugin  send  broadcast   but  context   is  null");
		}
	}

	/**
	 * Makes sure the newest bean for each of the six keys has been looked up, from the cache or
	 * the database, and then returns the shared sorted list itself, not a copy. Callers therefore
	 * see later pushes in that same list.
	 */
	public List<WidgetPluginInterface> getNestWidgetListByOrder(Context mContext) {

		// Java locks are reentrant, so the getNestWidgetInfo and putNestWidgetInfo calls inside
		// take this same lock again without blocking.
		synchronized (mNestWidgetInfoList) {

			getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_BOOK, mContext);

			getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_FLOW, mContext);

			getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_SOFT, mContext);

			getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_WEIBO, mContext);

			getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_FAVORABLE, mContext);

			getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_RECOMMEND, mContext);

			return mNestWidgetInfoList;
		}
	}

	/**
	 * Returns a copy of the whole soft history. On a first load with no list yet, it installs an
	 * empty list and starts LoadAppWidgetListTask, so this call returns an empty list and the
	 * activity's display is refreshed when the task ends.
	 */
	public List<WidgetSoftBean> getWidgetSoftList(BasicListActivity mAcitivty,
			boolean isFirstLoad) {
		List<WidgetSoftBean> widgetSoftList = new ArrayList<WidgetSoftBean>();

		if (mWidgetSoftInfoList == null && isFirstLoad) {

			LogUtils.ERROR(TAG, "getWidgetSoftList()  mWidgetSoftInfoList  is  null?");

			// The empty list also gives the task's synchronized block a non-null object to lock.
			mWidgetSoftInfoList = new ArrayList<WidgetSoftBean>();

			new LoadAppWidgetListTask(mAcitivty).execute();
		}

		if (mWidgetSoftInfoList != null) {

			synchronized (mWidgetSoftInfoList) {

				// The copy is taken under the lock so callers can iterate it without holding the
				// lock.
				for (int i = 0; i < mWidgetSoftInfoList.size(); i++) {
					widgetSoftList.add(mWidgetSoftInfoList.get(i));
				}

				return widgetSoftList;
			}
		}

		return widgetSoftList;
	}

	/**
	 * Variant with no activity: it starts no background load and copies at most the first five
	 * entries. Example: a history of 8 beans returns items 0 to 4, and a history of 3 returns all
	 * 3.
	 */
	public List<WidgetSoftBean> getWidgetSoftList(boolean isFirstLoad) {

		List<WidgetSoftBean> widgetSoftList = new ArrayList<WidgetSoftBean>();

		if (mWidgetSoftInfoList == null && isFirstLoad) {
			LogUtils.ERROR(TAG, "getWidgetSoftList()  mWidgetSoftInfoList  is  null?");
			mWidgetSoftInfoList = new ArrayList<WidgetSoftBean>();
		}

		if (mWidgetSoftInfoList != null) {

			synchronized (mWidgetSoftInfoList) {

				for (int i = 0; i < mWidgetSoftInfoList.size()
						&& i < 5; i++) {
					widgetSoftList.add(mWidgetSoftInfoList.get(i));
				}

				return widgetSoftList;
			}
		}

		return widgetSoftList;

	}

	/**
	 * When the soft list is null it calls initHistoryWidget, which reloads all five lists, and
	 * then returns only the beans whose isHasRead is false, in list order. Null entries are
	 * skipped.
	 */
	public List<WidgetSoftBean> getUnReadWidgetSoftList(Context mContext) {
		List<WidgetSoftBean> widgetSoftList = new ArrayList<WidgetSoftBean>();

		if (mWidgetSoftInfoList == null) {
			initHistoryWidget(mContext);
		}

		if (mWidgetSoftInfoList != null) {

			synchronized (mWidgetSoftInfoList) {

				for (int i = 0; i < mWidgetSoftInfoList.size(); i++) {

					WidgetSoftBean widgetSoftBean = mWidgetSoftInfoList.get(i);
					if (widgetSoftBean != null && !widgetSoftBean.isHasRead())
						widgetSoftList.add(widgetSoftBean);
				}

				return widgetSoftList;
			}
		}

		return widgetSoftList;
	}

	/**
	 * Same behaviour as the activity form of getWidgetSoftList, using LoadWeiboWidgetListTask and
	 * returning the full list with no five-item limit.
	 */
	public List<WidgetWeiboBean> getWidgetWeiboList(BasicListActivity mAcitivty,
			boolean isFirstLoad) {
		List<WidgetWeiboBean> widgetWeiboList = new ArrayList<WidgetWeiboBean>();

		if (mWidgetWeiboInfoList == null && isFirstLoad) {

			LogUtils.ERROR(TAG, "getWidgetWeiboList()  mWidgetWeiboInfoList  is  null?");

			mWidgetWeiboInfoList = new ArrayList<WidgetWeiboBean>();

			new LoadWeiboWidgetListTask(mAcitivty).execute();
		}

		if (mWidgetWeiboInfoList != null) {

			synchronized (mWidgetWeiboInfoList) {

				for (int i = 0; i < mWidgetWeiboInfoList.size(); i++) {
					widgetWeiboList.add(mWidgetWeiboInfoList.get(i));
				}

				return widgetWeiboList;
			}
		}

		return widgetWeiboList;
	}

	/**
	 * Same unread filter as getUnReadWidgetSoftList; a null weibo list also triggers the reload of
	 * all five lists.
	 */
	public List<WidgetWeiboBean> getUnReadWidgetWeiboList(Context mContext) {
		List<WidgetWeiboBean> widgetWeiboList = new ArrayList<WidgetWeiboBean>();

		if (mWidgetWeiboInfoList == null) {
			initHistoryWidget(mContext);
		}
		if (mWidgetWeiboInfoList != null) {

			synchronized (mWidgetWeiboInfoList) {

				for (int i = 0; i < mWidgetWeiboInfoList.size(); i++) {

					WidgetWeiboBean widgetWeiboBean = mWidgetWeiboInfoList.get(i);
					if (widgetWeiboBean != null && !widgetWeiboBean.isHasRead())
						widgetWeiboList.add(widgetWeiboBean);
				}
				return widgetWeiboList;
			}
		}
		return widgetWeiboList;
	}

	/**
	 * Same behaviour as the activity form of getWidgetSoftList, using LoadBookWidgetListTask.
	 */
	public List<WidgetBookBean> getWidgetBookList(BasicListActivity mAcitivty,
			boolean isFirstLoad) {
		List<WidgetBookBean> widgetBookList = new ArrayList<WidgetBookBean>();

		if (mWidgetBookInfoList == null && isFirstLoad) {

			LogUtils.ERROR(TAG, "getWidgetBookList()  mWidgetBookInfoList  is  null?");

			mWidgetBookInfoList = new ArrayList<WidgetBookBean>();

			new LoadBookWidgetListTask(mAcitivty).execute();
		}

		if (mWidgetBookInfoList != null) {

			synchronized (mWidgetBookInfoList) {

				for (int i = 0; i < mWidgetBookInfoList.size(); i++) {
					widgetBookList.add(mWidgetBookInfoList.get(i));
				}

				return widgetBookList;
			}
		}

		return widgetBookList;
	}

	/**
	 * Like the soft variant, it starts no load and returns at most five books.
	 */
	public List<WidgetBookBean> getWidgetBookList(boolean isFirstLoad) {

		List<WidgetBookBean> widgetBookList = new ArrayList<WidgetBookBean>();

		if (mWidgetBookInfoList == null && isFirstLoad) {
			LogUtils.ERROR(TAG, "getWidgetBookList()  mWidgetBookInfoList  is  null?");
			mWidgetBookInfoList = new ArrayList<WidgetBookBean>();
		}

		if (mWidgetBookInfoList != null) {

			synchronized (mWidgetBookInfoList) {

				for (int i = 0; i < mWidgetBookInfoList.size()
						&& i < 5; i++) {
					widgetBookList.add(mWidgetBookInfoList.get(i));
				}

				return widgetBookList;
			}
		}

		return widgetBookList;

	}

	/**
	 * Same unread filter as the soft version, applied to the book list.
	 */
	public List<WidgetBookBean> getUnReadWidgetBookList(Context mContext) {
		List<WidgetBookBean> widgetBookList = new ArrayList<WidgetBookBean>();

		if (mWidgetBookInfoList == null) {
			initHistoryWidget(mContext);
		}

		if (mWidgetBookInfoList != null) {

			synchronized (mWidgetBookInfoList) {

				for (int i = 0; i < mWidgetBookInfoList.size(); i++) {

					WidgetBookBean widgetBookBean = mWidgetBookInfoList.get(i);

					if (widgetBookBean != null && !widgetBookBean.isHasRead())
						widgetBookList.add(widgetBookBean);
				}

				return widgetBookList;
			}
		}

		return widgetBookList;
	}
	
	/**
	 * Same lazy background load, using LoadFavorableWidgetListTask, and it returns a full copy.
	 */
	public List<WidgetFavorableBean> getWidgetFavorableList(BasicListActivity mAcitivty,
			boolean isFirstLoad) {
		List<WidgetFavorableBean> widgetFavorableList = new ArrayList<WidgetFavorableBean>();

		if (mWidgetFavorableInfoList == null && isFirstLoad) {

			LogUtils.ERROR(TAG, "getWidgetBookList()  mWidgetBookInfoList  is  null?");

			mWidgetFavorableInfoList = new ArrayList<WidgetFavorableBean>();

			new LoadFavorableWidgetListTask(mAcitivty).execute();
		}

		if (mWidgetFavorableInfoList != null) {

			synchronized (mWidgetFavorableInfoList) {

				for (int i = 0; i < mWidgetFavorableInfoList.size(); i++) {
					widgetFavorableList.add(mWidgetFavorableInfoList.get(i));
				}

				return widgetFavorableList;
			}
		}

		return widgetFavorableList;
	}
	
	
	/**
	 * This variant starts no load; unlike the soft and book variants, it copies every entry with
	 * no five-item limit.
	 */
	public List<WidgetFavorableBean> getWidgetFavorableList( boolean isFirstLoad) {
		List<WidgetFavorableBean> widgetFavorableList = new ArrayList<WidgetFavorableBean>();

		if (mWidgetFavorableInfoList == null && isFirstLoad) {

			LogUtils.ERROR(TAG, "getWidgetBookList()  mWidgetBookInfoList  is  null?");

			mWidgetFavorableInfoList = new ArrayList<WidgetFavorableBean>();
		}

		if (mWidgetFavorableInfoList != null) {

			synchronized (mWidgetFavorableInfoList) {

				for (int i = 0; i < mWidgetFavorableInfoList.size(); i++) {
					widgetFavorableList.add(mWidgetFavorableInfoList.get(i));
				}

				return widgetFavorableList;
			}
		}

		return widgetFavorableList;
	}
	
	/**
	 * Same lazy background load, using LoadRecommendWidgetListTask.
	 */
	public List<WidgetRecommendBean> getWidgetRecommendList(BasicListActivity mAcitivty,
			boolean isFirstLoad) {
		List<WidgetRecommendBean> widgetRecommendList = new ArrayList<WidgetRecommendBean>();

		if (mWidgetRecommendInfoList == null && isFirstLoad) {

			LogUtils.ERROR(TAG, "getWidgetBookList()  mWidgetBookInfoList  is  null?");

			mWidgetRecommendInfoList = new ArrayList<WidgetRecommendBean>();

			new LoadRecommendWidgetListTask(mAcitivty).execute();
		}

		if (mWidgetRecommendInfoList != null) {

			synchronized (mWidgetRecommendInfoList) {

				for (int i = 0; i < mWidgetRecommendInfoList.size(); i++) {
					widgetRecommendList.add(mWidgetRecommendInfoList.get(i));
				}

				return widgetRecommendList;
			}
		}

		return widgetRecommendList;
	}
	
	/**
	 * Copies the whole recommend list with no five-item limit and starts no load.
	 */
	public List<WidgetRecommendBean> getWidgetRecommendList( boolean isFirstLoad) {
		List<WidgetRecommendBean> widgetRecommendList = new ArrayList<WidgetRecommendBean>();

		if (mWidgetRecommendInfoList == null && isFirstLoad) {

			LogUtils.ERROR(TAG, "getWidgetBookList()  mWidgetBookInfoList  is  null?");

			mWidgetRecommendInfoList = new ArrayList<WidgetRecommendBean>();
		}

		if (mWidgetRecommendInfoList != null) {

			synchronized (mWidgetRecommendInfoList) {

				for (int i = 0; i < mWidgetRecommendInfoList.size(); i++) {
					widgetRecommendList.add(mWidgetRecommendInfoList.get(i));
				}

				return widgetRecommendList;
			}
		}

		return widgetRecommendList;
	}
	
	/**
	 * Same unread filter, applied to the favorable list.
	 */
	public List<WidgetFavorableBean> getUnReadWidgetFavorableList(Context mContext) {
		List<WidgetFavorableBean> widgetFavorableList = new ArrayList<WidgetFavorableBean>();

		if (mWidgetFavorableInfoList == null) {
			initHistoryWidget(mContext);
		}

		if (mWidgetFavorableInfoList != null) {

			synchronized (mWidgetFavorableInfoList) {

				for (int i = 0; i < mWidgetFavorableInfoList.size(); i++) {

					WidgetFavorableBean widgetFavorableBean = mWidgetFavorableInfoList.get(i);

					if (widgetFavorableBean != null && !widgetFavorableBean.isHasRead())
						widgetFavorableList.add(widgetFavorableBean);
				}

				return widgetFavorableList;
			}
		}

		return widgetFavorableList;
	}
	
	/**
	 * Same unread filter, applied to the recommend list.
	 */
	public List<WidgetRecommendBean> getUnReadWidgetRecommendList(Context mContext) {
		List<WidgetRecommendBean> widgetRecommendList = new ArrayList<WidgetRecommendBean>();

		if (mWidgetRecommendInfoList == null) {
			initHistoryWidget(mContext);
		}

		if (mWidgetRecommendInfoList != null) {

			synchronized (mWidgetRecommendInfoList) {

				for (int i = 0; i < mWidgetRecommendInfoList.size(); i++) {

					WidgetRecommendBean widgetRecommendBean = mWidgetRecommendInfoList.get(i);

					if (widgetRecommendBean != null && !widgetRecommendBean.isHasRead())
						widgetRecommendList.add(widgetRecommendBean);
				}

				return widgetRecommendList;
			}
		}

		return widgetRecommendList;
	}
	

	/**
	 * Returns InitDataBase's list as it comes back; nothing is cached here.
	 */
	public List<MyPreferentialBean> getMyPreferentialList(){
		return InitDataBase.getMyPreferentialList();
	}
	
	
	/**
	 * Removes every book with this id from the history list. If the cached newest book, found
	 * under the literal key 2 and used only when it is a WidgetBookBean, has the same id, it also
	 * drops that map entry, broadcasts NEWST_BOOK and sends a widget update when a book is being
	 * shown. The lookup at the start may read the database and cache a book if none was cached.
	 */
	public void deleteBookById(int beanId, Context mContext) {

		WidgetPluginInterface nestWidget = getNestWidgetInfo(
				2, mContext);

		WidgetBookBean bookBean = null;

		if (nestWidget != null && nestWidget instanceof WidgetBookBean) {

			bookBean = (WidgetBookBean) nestWidget;
		}

		if (mWidgetBookInfoList != null) {

			synchronized (mWidgetBookInfoList) {
				// After a removal, i-- checks the same index again, because the next element has
				// moved into it. Example: ids [5, 5, 6] with beanId 5 remove index 0 twice and
				// leave [6].
				for (int i = 0; i < mWidgetBookInfoList.size(); i++) {

					if (mWidgetBookInfoList.get(i).getBeanId() == beanId) {
						mWidgetBookInfoList.remove(i);
						i--;
					}
				}
			}

		}

		// 如果删除的是当前正在显示的widget则更新当前的Book显示
		if (bookBean != null && bookBean.getBeanId() == beanId) {
			synchronized (mNestWidgetInfoList) {
				// Only the map entry is dropped, so the next getNestWidgetInfo for books reads the
				// database again, while mNestWidgetInfoList keeps the old bean until a push
				// replaces it.
				mNestWidgetInfoMap.remove(WidgetPluginInterface.WIDGET_PLUGIN_KEY_BOOK);
			}

			mContext.sendBroadcast(new Intent(
					"woshare.intent.action.NEWST_BOOK"));

			// The cached current bean is not cleared here, so it may be the book that was just
			// deleted; its update action is still used to trigger the redraw.
			WidgetPluginInterface curWidgetPlugin = getCurDisplayWidgetPlugin(mContext);

			if (curWidgetPlugin != null && curWidgetPlugin.getWidgetPluginKey() == WidgetPluginInterface.WIDGET_PLUGIN_KEY_BOOK)
				WidgetUpdater.updateWidgetBroadcast(mContext, curWidgetPlugin
						.getActionWidgetUpdate());
		}

	}

	/**
	 * Changes no list. When the flow bean's advert has this id, the advert is replaced in place
	 * with DataBaseUtil.getNewAdvert, so the cached flow bean holds the new advert, and
	 * NEWST_ADVERT is broadcast. No widget update broadcast is sent here.
	 */
	public void deleteAdvertById(int beanId, Context mContext) {

		WidgetPluginInterface nestWidget = getNestWidgetInfo(
				5, mContext);

		WidgetDataFlowBean widgetDataFlow = null;

		AdvertBean newstAdvert = null;

		if (nestWidget != null && nestWidget instanceof WidgetDataFlowBean) {
			widgetDataFlow = (WidgetDataFlowBean) nestWidget;

			newstAdvert = widgetDataFlow.getAdvertBean();
		}

		if (newstAdvert != null && newstAdvert.getBeanId() == beanId) {

			widgetDataFlow.setAdvertBean(DataBaseUtil.getNewAdvert(mContext));

			mContext.sendBroadcast(new Intent(
					"woshare.intent.action.NEWST_ADVERT"));
		}
	}

	/**
	 * Same steps as deleteBookById, using the literal key 1, the soft list and the NEWST_SOFT
	 * action.
	 */
	public void deleteSoftById(int beanId, Context mContext) {

		WidgetPluginInterface nestWidget = getNestWidgetInfo(
				1, mContext);

		WidgetSoftBean widgetSoftBean = null;

		if (nestWidget != null && nestWidget instanceof WidgetSoftBean) {

			widgetSoftBean = (WidgetSoftBean) nestWidget;
		}

		if (mWidgetSoftInfoList != null) {

			synchronized (mWidgetSoftInfoList) {
				for (int i = 0; i < mWidgetSoftInfoList.size(); i++) {

					if (mWidgetSoftInfoList.get(i).getBeanId() == beanId) {
						mWidgetSoftInfoList.remove(i);
						i--;
					}
				}
			}

		}

		// 如果删除的是当前正在显示的widget则更新当前的Soft显示
		if (widgetSoftBean != null && widgetSoftBean.getBeanId() == beanId) {

			synchronized (mNestWidgetInfoList) {
				mNestWidgetInfoMap.remove(WidgetPluginInterface.WIDGET_PLUGIN_KEY_SOFT);
			}

			mContext.sendBroadcast(new Intent(
					"woshare.intent.action.NEWST_SOFT"));

			WidgetPluginInterface curWidgetPlugin = getCurDisplayWidgetPlugin(mContext);

			if (curWidgetPlugin != null && curWidgetPlugin.getWidgetPluginKey() == WidgetPluginInterface.WIDGET_PLUGIN_KEY_SOFT)
				WidgetUpdater.updateWidgetBroadcast(mContext, curWidgetPlugin
						.getActionWidgetUpdate());

		}

	}

	/**
	 * Same steps as deleteBookById, using the literal key 3, the weibo list and the NEWST_WEIBO
	 * action.
	 */
	public void deleteWeiboById(int beanId, Context mContext) {

		WidgetPluginInterface nestWidget = getNestWidgetInfo(
				3, mContext);

		WidgetWeiboBean widgetWeiboBean = null;

		if (nestWidget != null && nestWidget instanceof WidgetWeiboBean) {

			widgetWeiboBean = (WidgetWeiboBean) nestWidget;
		}

		if (mWidgetWeiboInfoList != null) {

			synchronized (mWidgetWeiboInfoList) {
				for (int i = 0; i < mWidgetWeiboInfoList.size(); i++) {

					if (mWidgetWeiboInfoList.get(i).getBeanId() == beanId) {
						mWidgetWeiboInfoList.remove(i);
						i--;
					}
				}
			}

		}

		// 如果删除的是当前正在显示的widget则更新当前的Weibo显示
		if (widgetWeiboBean != null && widgetWeiboBean.getBeanId() == beanId) {
			synchronized (mNestWidgetInfoList) {
				mNestWidgetInfoMap.remove(WidgetPluginInterface.WIDGET_PLUGIN_KEY_WEIBO);
			}

			mContext.sendBroadcast(new Intent(
					"woshare.intent.action.NEWST_WEIBO"));

			WidgetPluginInterface curWidgetPlugin = getCurDisplayWidgetPlugin(mContext);

			if (curWidgetPlugin != null && curWidgetPlugin.getWidgetPluginKey() == WidgetPluginInterface.WIDGET_PLUGIN_KEY_WEIBO)
				WidgetUpdater.updateWidgetBroadcast(mContext, curWidgetPlugin
						.getActionWidgetUpdate());
		}
	}

	/**
	 * Starts InitWidgetListTask only when InitDataBase reports that the database needs filling; a
	 * null Context does nothing. The task builds a ProgressDialog from this Context.
	 */
	public void initDataBase(Context mContext) {

		if (mContext != null) {

			if (InitDataBase.isNeedInitDatabase(mContext)) {
				new InitWidgetListTask(mContext).execute();
			}
		}
	}

	/**
	 * Fills the database off the UI thread and then fills the cache: it sets the newest advert on
	 * the flow bean and pushes the newest book, soft and weibo beans, with a spinner dialog shown
	 * the whole time.
	 */
	private class InitWidgetListTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mSpinnerDialog;

		private Context mContext;

		private InitWidgetListTask(Context mContext) {
			this.mContext = mContext;
		}

		/**
		 * Builds the dialog only once and reuses it on any later call.
		 */
		public void showProgress() {
			if (mSpinnerDialog == null) {
				mSpinnerDialog = new ProgressDialog(this.mContext);
				mSpinnerDialog.setMessage(this.mContext
						.getString(R.string.init_fake_datas));
				mSpinnerDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			}
			mSpinnerDialog.show();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showProgress();

		}

		@Override
		protected Void doInBackground(Void... params) {

			// The insert runs first so that the lookups below read the rows it has just written.
			InitDataBase.insertFakeData(mContext);

			// This lookup may itself cache the flow bean that it reads from the database.
			WidgetPluginInterface flowWidget = getNestWidgetInfo(
					5, mContext);

			// The instanceof check also skips a null result.
			if (flowWidget instanceof WidgetDataFlowBean) {
				((WidgetDataFlowBean) flowWidget)
						.setAdvertBean(DataBaseUtil.getNewAdvert(mContext));
			}

			WidgetPluginInterface nestWidgetBook = DataBaseUtil
					.getNewBook(mContext);

			// A null from getNewBook is logged inside putNestWidgetInfo and ignored, and the soft
			// and weibo pushes still run.
			putNestWidgetInfo(nestWidgetBook);

			WidgetPluginInterface nestWidgetSoft = DataBaseUtil
					.getNewSoft(mContext);

			putNestWidgetInfo(nestWidgetSoft);

			WidgetPluginInterface nestWidgetWeibo = DataBaseUtil
					.getNewWeibo(mContext);

			putNestWidgetInfo(nestWidgetWeibo);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The isShowing check avoids dismissing a dialog that has already closed.
			if (mSpinnerDialog != null && mSpinnerDialog.isShowing())
				mSpinnerDialog.dismiss();
		}
	}

	/**
	 * Background load of the soft history for a BasicListActivity. It uses the same merge as
	 * initHistoryWidget, then asks the activity to refresh list 1 and closes the dialog whose id
	 * is R.string.title2.
	 */
	private class LoadAppWidgetListTask extends
			AsyncTask<Void, Void, List<WidgetSoftBean>> {

		private BasicListActivity mBasicActivity;

		private LoadAppWidgetListTask(BasicListActivity mAcitivty) {
			this.mBasicActivity = mAcitivty;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The string resource id doubles as the dialog id, and onPostExecute dismisses the
			// dialog with that same id.
			mBasicActivity.showDialog(R.string.title2);

		}

		@Override
		protected List<WidgetSoftBean> doInBackground(Void... params) {

			List<WidgetSoftBean> softList = DataBaseUtil.getSoftList(mBasicActivity);

			List<WidgetSoftBean> fakeSoftList = InitDataBase.getWidgetSoftList();

			for (WidgetSoftBean fakeSoft : fakeSoftList) {
				softList.add(fakeSoft);
			}

			// This locks the empty list that getWidgetSoftList installed before it started the
			// task; synchronizing on a null field would throw NullPointerException.
			synchronized (mWidgetSoftInfoList) {
				if (softList != null && softList.size() > 0) {
					mWidgetSoftInfoList = softList;
				}
			}
			// Returns the field, which is still the old list when the loaded result was empty;
			// onPostExecute does not use the returned value.
			return mWidgetSoftInfoList;
		}

		@Override
		protected void onPostExecute(List<WidgetSoftBean> result) {

			super.onPostExecute(result);

			mBasicActivity.freshListDisplay(1);

			mBasicActivity.dismissDialog(R.string.title2);
		}
	}

	/**
	 * Book version of the soft load task; it refreshes list 2 when done.
	 */
	private class LoadBookWidgetListTask extends
			AsyncTask<Void, Void, List<WidgetBookBean>> {

		private BasicListActivity mBasicActivity;

		private LoadBookWidgetListTask(BasicListActivity mAcitivty) {
			this.mBasicActivity = mAcitivty;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mBasicActivity.showDialog(R.string.title2);
		}

		@Override
		protected List<WidgetBookBean> doInBackground(Void... params) {

			List<WidgetBookBean> bookList = DataBaseUtil.getBookList(mBasicActivity);

			List<WidgetBookBean> fakeBookList = InitDataBase.getWidgetBookList();

			for (WidgetBookBean fakeBook : fakeBookList) {

				bookList.add(fakeBook);
			}

			// Locks the empty book list that getWidgetBookList installed before it started this
			// task.
			synchronized (mWidgetBookInfoList) {
				if (bookList != null && bookList.size() > 0) {
					mWidgetBookInfoList = bookList;
				}
			}
			return mWidgetBookInfoList;
		}

		@Override
		protected void onPostExecute(List<WidgetBookBean> result) {
			super.onPostExecute(result);

			mBasicActivity.freshListDisplay(2);

			mBasicActivity.dismissDialog(R.string.title2);

		}

	}

	/**
	 * Weibo version of the same load task; it refreshes list 3 when done.
	 */
	private class LoadWeiboWidgetListTask extends
			AsyncTask<Void, Void, List<WidgetWeiboBean>> {

		private BasicListActivity mBasicActivity;

		private LoadWeiboWidgetListTask(BasicListActivity mAcitivty) {
			this.mBasicActivity = mAcitivty;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mBasicActivity.showDialog(R.string.title2);

		}

		@Override
		protected List<WidgetWeiboBean> doInBackground(Void... params) {
			List<WidgetWeiboBean> weiboList = DataBaseUtil.getWeiboList(mBasicActivity);

			List<WidgetWeiboBean> fakeWeiboList = InitDataBase
					.getWidgetWeiboList();

			for (WidgetWeiboBean fakeWeibo : fakeWeiboList) {

				weiboList.add(fakeWeibo);
			}

			synchronized (mWidgetWeiboInfoList) {
				if (weiboList != null && weiboList.size() > 0) {
					mWidgetWeiboInfoList = weiboList;
				}
			}
			return mWidgetWeiboInfoList;
		}

		@Override
		protected void onPostExecute(List<WidgetWeiboBean> result) {

			super.onPostExecute(result);

			mBasicActivity.freshListDisplay(3);

			mBasicActivity.dismissDialog(R.string.title2);
		}

	}
	
	/**
	 * Favorable version of the same load task; it refreshes list 8 when done.
	 */
	private class LoadFavorableWidgetListTask extends
			AsyncTask<Void, Void, List<WidgetFavorableBean>> {

		private BasicListActivity mBasicActivity;

		private LoadFavorableWidgetListTask(BasicListActivity mAcitivty) {
			this.mBasicActivity = mAcitivty;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mBasicActivity.showDialog(R.string.title2);

		}

		@Override
		protected List<WidgetFavorableBean> doInBackground(Void... params) {
			List<WidgetFavorableBean> favorableList = DataBaseUtil.getFavorableList(mBasicActivity);

			List<WidgetFavorableBean> fakeFavorableList = InitDataBase
					.getWidgetFavorableList();

			for (WidgetFavorableBean fakeFavorable : fakeFavorableList) {

				favorableList.add(fakeFavorable);
			}

			synchronized (mWidgetFavorableInfoList) {
				if (favorableList != null && favorableList.size() > 0) {
					mWidgetFavorableInfoList = favorableList;
				}
			}
			return mWidgetFavorableInfoList;
		}

		@Override
		protected void onPostExecute(List<WidgetFavorableBean> result) {

			super.onPostExecute(result);

			mBasicActivity.freshListDisplay(8);

			mBasicActivity.dismissDialog(R.string.title2);
		}

	}

	
	/**
	 * Recommend version of the same load task; it refreshes list 9 when done.
	 */
	private class LoadRecommendWidgetListTask extends
			AsyncTask<Void, Void, List<WidgetRecommendBean>> {

		private BasicListActivity mBasicActivity;

		private LoadRecommendWidgetListTask(BasicListActivity mAcitivty) {
			this.mBasicActivity = mAcitivty;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mBasicActivity.showDialog(R.string.title2);

		}

		@Override
		protected List<WidgetRecommendBean> doInBackground(Void... params) {
			List<WidgetRecommendBean> recommendList = DataBaseUtil.getRecommendList(mBasicActivity);

			List<WidgetRecommendBean> fakeRecommendList = InitDataBase
					.getWidgetRecommendList();

			for (WidgetRecommendBean fakeRecommend : fakeRecommendList) {

				recommendList.add(fakeRecommend);
			}

			synchronized (mWidgetRecommendInfoList) {
				if (recommendList != null && recommendList.size() > 0) {
					mWidgetRecommendInfoList = recommendList;
				}
			}
			return mWidgetRecommendInfoList;
		}

		@Override
		protected void onPostExecute(List<WidgetRecommendBean> result) {

			super.onPostExecute(result);

			mBasicActivity.freshListDisplay(9);

			mBasicActivity.dismissDialog(R.string.title2);
		}

	}
	
	
	/**
	 * Same steps as deleteBookById, using the literal key 8, the favorable list and the
	 * NEWST_FAVORABLE action.
	 */
	public void deleteFavorableById( int beanId ,Context mContext){
		WidgetPluginInterface nestWidget = getNestWidgetInfo(
				8, mContext);

		WidgetFavorableBean favorableBean = null;

		if (nestWidget != null && nestWidget instanceof WidgetFavorableBean) {

			favorableBean = (WidgetFavorableBean) nestWidget;
		}

		if (mWidgetFavorableInfoList != null) {

			synchronized (mWidgetFavorableInfoList) {
				for (int i = 0; i < mWidgetFavorableInfoList.size(); i++) {

					if (mWidgetFavorableInfoList.get(i).getBeanId() == beanId) {
						mWidgetFavorableInfoList.remove(i);
						i--;
					}
				}
			}

		}

		// 如果删除的是当前正在显示的widget则更新当前的Favorable显示
		if (favorableBean != null && favorableBean.getBeanId() == beanId) {
			synchronized (mNestWidgetInfoList) {
				mNestWidgetInfoMap.remove(WidgetPluginInterface.WIDGET_PLUGIN_KEY_FAVORABLE);
			}

			mContext.sendBroadcast(new Intent(
					"woshare.intent.action.NEWST_FAVORABLE"));

			WidgetPluginInterface curWidgetPlugin = getCurDisplayWidgetPlugin(mContext);

			if (curWidgetPlugin != null && curWidgetPlugin.getWidgetPluginKey() == WidgetPluginInterface.WIDGET_PLUGIN_KEY_FAVORABLE)
				WidgetUpdater.updateWidgetBroadcast(mContext, curWidgetPlugin
						.getActionWidgetUpdate());
		}
	}
	
	/**
	 * Same steps as deleteBookById, using the literal key 9, the recommend list and the
	 * NEWST_RECOMMEND action.
	 */
	public void deleteRecommendById( int beanId ,Context mContext){
		WidgetPluginInterface nestWidget = getNestWidgetInfo(
				9, mContext);

		WidgetRecommendBean recommendBean = null;

		if (nestWidget != null && nestWidget instanceof WidgetRecommendBean) {

			recommendBean = (WidgetRecommendBean) nestWidget;
		}

		if (mWidgetRecommendInfoList != null) {

			synchronized (mWidgetRecommendInfoList) {
				for (int i = 0; i < mWidgetRecommendInfoList.size(); i++) {

					if (mWidgetRecommendInfoList.get(i).getBeanId() == beanId) {
						mWidgetRecommendInfoList.remove(i);
						i--;
					}
				}
			}

		}

		// 如果删除的是当前正在显示的widget则更新当前的Recommend显示
		if (recommendBean != null && recommendBean.getBeanId() == beanId) {
			synchronized (mNestWidgetInfoList) {
				mNestWidgetInfoMap.remove(WidgetPluginInterface.WIDGET_PLUGIN_KEY_RECOMMEND);
			}

			mContext.sendBroadcast(new Intent(
					"woshare.intent.action.NEWST_RECOMMEND"));

			WidgetPluginInterface curWidgetPlugin = getCurDisplayWidgetPlugin(mContext);

			if (curWidgetPlugin != null && curWidgetPlugin.getWidgetPluginKey() == WidgetPluginInterface.WIDGET_PLUGIN_KEY_RECOMMEND)
				WidgetUpdater.updateWidgetBroadcast(mContext, curWidgetPlugin
						.getActionWidgetUpdate());
		}
	}
	
	/**
	 * Looks for the id in the in-memory history first, then in InitDataBase's fake list for
	 * negative ids, and otherwise through DataBaseUtil. A bean found outside memory is returned
	 * but not added to the history. Example: id -3 that is not in memory is searched in the fake
	 * list and gives null and a log entry if it is absent there, while id 12 goes to the database.
	 */
	public WidgetSoftBean getSoftBeanById(int beanId, Context mContext) {

		if (mWidgetSoftInfoList != null) {

			synchronized (mWidgetSoftInfoList) {

				for (WidgetSoftBean softBean : mWidgetSoftInfoList) {

					if (softBean.getBeanId() == beanId) {
						return softBean;
					}

				}
			}

		}

		WidgetSoftBean softBean = null;

		// 如果beanId小于0则说明是从假数据中获得的softBean而不是数据库中获得的
		if (beanId < 0) {
			List<WidgetSoftBean> fakeSoftList = InitDataBase
					.getWidgetSoftList();

			// The first bean with a matching id ends the search.
			for (int i = 0; i < fakeSoftList.size(); i++) {

				if (fakeSoftList.get(i).getBeanId() == beanId) {
					softBean = fakeSoftList.get(i);
					break;
				}
			}

			if (softBean == null) {
				LogUtils.ERROR(
						"WidgetInfoManager",
						"getSoftBeanById  id<0  and  is  not  fake  data");
			}

		} else {

			softBean = DataBaseUtil.getSoftBeanById(mContext, beanId);
		}

		return softBean;
	}

	/**
	 * Same three-step lookup as getSoftBeanById, using the book history, the fake book list and
	 * DataBaseUtil.getBookBeanById.
	 */
	public WidgetBookBean getBookBeanById(int beanId, Context mContext) {

		if (mWidgetBookInfoList != null) {

			synchronized (mWidgetBookInfoList) {

				for (WidgetBookBean bookBean : mWidgetBookInfoList) {

					if (bookBean.getBeanId() == beanId) {
						return bookBean;
					}

				}
			}

		}

		WidgetBookBean bookBean = null;

		// 如果beanId小于0则说明是从假数据中获得的bookBean而不是数据库中获得的
		if (beanId < 0) {
			List<WidgetBookBean> fakeBookList = InitDataBase
					.getWidgetBookList();

			for (int i = 0; i < fakeBookList.size(); i++) {

				if (fakeBookList.get(i).getBeanId() == beanId) {
					bookBean = fakeBookList.get(i);
					break;
				}
			}

			if (bookBean == null) {
				LogUtils.ERROR(
						"WidgetInfoManager",
						"getBookBeanById  id<0  and  is  not  fake  data");
			}

		} else {

			bookBean = DataBaseUtil.getBookBeanById(mContext, beanId);
		}

		return bookBean;

	}

	/**
	 * Same three-step lookup, using the weibo history and the weibo sources.
	 */
	public WidgetWeiboBean getWeiboBeanById(int beanId, Context mContext) {

		if (mWidgetWeiboInfoList != null) {

			synchronized (mWidgetWeiboInfoList) {

				for (WidgetWeiboBean weiboBean : mWidgetWeiboInfoList) {

					if (weiboBean.getBeanId() == beanId) {
						return weiboBean;
					}

				}
			}

		}

		WidgetWeiboBean weiboBean = null;

		// 如果beanId小于0则说明是从假数据中获得的weiboBean而不是数据库中获得的
		if (beanId < 0) {
			List<WidgetWeiboBean> fakeWeiboList = InitDataBase
					.getWidgetWeiboList();

			for (int i = 0; i < fakeWeiboList.size(); i++) {

				if (fakeWeiboList.get(i).getBeanId() == beanId) {
					weiboBean = fakeWeiboList.get(i);
					break;
				}
			}

			if (weiboBean == null) {
				LogUtils.ERROR(
						"WidgetInfoManager",
						"getWeiboBeanById  id<0  and  is  not  fake  data");
			}

		} else {

			weiboBean = DataBaseUtil.getWeiboBeanById(mContext, beanId);
		}

		return weiboBean;

	}

	/**
	 * Same three-step lookup, using the favorable history and the favorable sources.
	 */
	public WidgetFavorableBean getFavorableBeanById(int beanId, Context mContext) {

		if (mWidgetFavorableInfoList != null) {

			synchronized (mWidgetFavorableInfoList) {

				for (WidgetFavorableBean favorableBean : mWidgetFavorableInfoList) {

					if (favorableBean.getBeanId() == beanId) {
						return favorableBean;
					}

				}
			}

		}

		WidgetFavorableBean favorableBean = null;

		// 如果beanId小于0则说明是从假数据中获得的favorableBean而不是数据库中获得的
		if (beanId < 0) {
			List<WidgetFavorableBean> fakeFavorableList = InitDataBase
					.getWidgetFavorableList();

			for (int i = 0; i < fakeFavorableList.size(); i++) {

				if (fakeFavorableList.get(i).getBeanId() == beanId) {
					favorableBean = fakeFavorableList.get(i);
					break;
				}
			}

			if (favorableBean == null) {
				LogUtils.ERROR(
						"WidgetInfoManager",
						"getSoftBeanById  id<0  and  is  not  fake  data");
			}

		} else {

			favorableBean = DataBaseUtil.getFavorableBeanById(mContext, beanId);
		}

		return favorableBean;
	}
	
	/**
	 * Same three-step lookup, using the recommend history and the recommend sources.
	 */
	public WidgetRecommendBean getRecommendBeanById(int beanId, Context mContext) {

		if (mWidgetRecommendInfoList != null) {

			synchronized (mWidgetRecommendInfoList) {

				for (WidgetRecommendBean recommendBean : mWidgetRecommendInfoList) {

					if (recommendBean.getBeanId() == beanId) {
						return recommendBean;
					}

				}
			}

		}

		WidgetRecommendBean recommendBean = null;

		// 如果beanId小于0则说明是从假数据中获得的recommendBean而不是数据库中获得的
		if (beanId < 0) {
			List<WidgetRecommendBean> fakeRecommendList = InitDataBase
					.getWidgetRecommendList();

			for (int i = 0; i < fakeRecommendList.size(); i++) {

				if (fakeRecommendList.get(i).getBeanId() == beanId) {
					recommendBean = fakeRecommendList.get(i);
					break;
				}
			}

			if (recommendBean == null) {
				LogUtils.ERROR(
						"WidgetInfoManager",
						"getSoftBeanById  id<0  and  is  not  fake  data");
			}

		} else {

			recommendBean = DataBaseUtil.getRecommendBeanById(mContext, beanId);
		}

		return recommendBean;
	}

	/**
	 * Unlike the phone getters, this one skips building the config when the Context is null, so it
	 * returns null if no config has been built yet.
	 */
	public WidgetConfig getWidgetConfig(Context mContext) {
		if(mWidgetConfig == null && mContext != null )
			mWidgetConfig = new WidgetConfig(mContext);
		return mWidgetConfig;
	}
	
}

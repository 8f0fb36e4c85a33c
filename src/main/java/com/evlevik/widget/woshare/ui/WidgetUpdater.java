/*
 * Builds the app widget's RemoteViews and pushes them to every instance of the widget registered
 * under WidgetMarketMain. updateWidget(Context, int) stores the context and the chosen plugin in
 * the singleton's fields. buildLayoutRemoteViews then reads those fields to draw the tab bar and
 * the current tab's content, and updateWidgetRemoteViews sends the result to AppWidgetManager. The
 * singleton must therefore hold a context before any builder or the animation handler runs. The
 * broadcast helpers ask receivers to redraw instead of drawing directly, and every click in the
 * widget goes either to TransparentActivity or back to WidgetMarketMain as a broadcast.
 */
package com.evlevik.widget.woshare.ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.WidgetMarketMain;
import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.AdvertBean;
import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.bean.WidgetComplationBean;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.bean.WidgetFavorableBean;
import com.evlevik.widget.woshare.bean.WidgetInquireBean;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;
import com.evlevik.widget.woshare.bean.WidgetRecommendBean;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.MoreDisplayManager;

/**
 * The static methods share one instance whose two fields carry the context and plugin between the
 * entry points and the builders.
 */
public class WidgetUpdater {
    private static final String TAG = "WidgetUpdater";
    /**
     * Created lazily by getInstance; its fields stay null until updateWidget(Context, int) fills
     * them.
     */
    private static WidgetUpdater mWidgetUpdater = null;
    /**
     * The context from the latest updateWidget(Context, int) call; the builders and
     * updateWidgetRemoteViews use it when they are not given one.
     */
    private   Context mContext;
    /**
     * The plugin being drawn; buildLayoutRemoteViews takes the current tab key from it.
     */
    private   WidgetPluginInterface mToWidget;

    /**
     * Extra name for the plugin key, used in update broadcasts and in tab-click intents.
     */
    public final static String WIDGET_PLUGIN_KEY = "WidgetPluginKey";

    /**
     * Declared static, so it holds no reference to an outer instance; it draws bitmaps posted to
     * it as the widget content.
     */
    public final static class WidgetHandler extends Handler {

        /**
         * Message codes are resource ids, so they are distinct ints without a separate constant
         * table.
         */
        private final static int ACTION_FOR_ANIMATION  = R.string.app_name;
        private final static int ACTION_FOR_LAYOUT     = R.string.title1;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what) {

                case ACTION_FOR_ANIMATION:
                    // msg.obj must be a Bitmap or the cast throws; drawing also needs
                    // mWidgetUpdater to hold a context from an earlier updateWidget call.
                    Bitmap tmp = (Bitmap) msg.obj;
                    updateWidgetRemoteViews(buildAnimationRemoteViews(tmp));
                    break;

                // Any other code is ignored.
                default:
                    break;
            }
        }
    }

    /**
     * Takes no context, so the fields keep whatever the last updateWidget call set.
     */
    public final static WidgetUpdater getInstance() {
        if (mWidgetUpdater == null) {
            mWidgetUpdater = new WidgetUpdater();
        }

        return mWidgetUpdater;
    }

    /**
     * Redraws whichever plugin WidgetInfoManager records as displayed; if there is none, nothing
     * happens.
     */
    public final static void updateWidget(Context context) {
        WidgetInfoManager wim = WidgetInfoManager.getInstance();
        if(wim!=null){
	        WidgetPluginInterface wpi = wim.getCurDisplayWidgetPlugin(context);
	
	        if (wpi != null) {
	            updateWidget(context, wpi.getWidgetPluginKey());
	        }
        }
    }

    /**
     * A bare broadcast with no extras; a null context makes this a no-op.
     */
    public final static void updateWidgetBroadcast(Context context, String action) {
        if (context != null) {
            Intent i = new Intent(action);
            context.sendBroadcast(i);
        }
    }

    /**
     * Sends the plugin's own update action with its key as the WIDGET_PLUGIN_KEY extra; if the key
     * is unknown or the context is null, nothing is sent.
     */
    public final static void updateWidgetBroadcast(Context context, int widgetKey) {
        if (context != null) {
            WidgetPluginInterface wpi = WidgetInfoManager.getInstance().getNestWidgetInfo(widgetKey, context);

            if (wpi != null) {
                String action = WidgetInfoManager.getInstance().getNestWidgetInfo(widgetKey, context).getActionWidgetUpdate();
                Intent i = new Intent(action);
                i.putExtra(WIDGET_PLUGIN_KEY, widgetKey);
                context.sendBroadcast(i);
            }
        }
    }

    /**
     * Keys 6 and 10 build a fresh bean instead of looking one up. Any other key is looked up and,
     * if found, drawn. The drawn plugin is recorded as the displayed one.
     */
    public final static void updateWidget(Context context, int widgetKey) {

    	// Makes sure mWidgetUpdater exists before its fields are written on the next lines.
    	getInstance();
        // Every builder reads this context, so it has to be stored before any drawing starts.
        mWidgetUpdater.mContext = context;

        if(widgetKey == WidgetPluginInterface.WIDGET_PLUGIN_KEY_COMPLAINING)
        {
        	// The fresh bean carries the key, so buildLayoutRemoteViews highlights this tab and
        	// buildContentRemoteViews picks the static panel for it.
        	mWidgetUpdater.mToWidget = new WidgetComplationBean();
        	((WidgetComplationBean)mWidgetUpdater.mToWidget).setWidgetComplationKey(WidgetPluginInterface.WIDGET_PLUGIN_KEY_COMPLAINING);
        	if (mWidgetUpdater.mContext == null || mWidgetUpdater.mToWidget == null) {
            	LogUtils.ERROR("jason", "WidgetUpdater mWidgetUpdater.mContext == null || mWidgetUpdater.mToWidget == null"); 
            }
        	else {
        		
                if (mWidgetUpdater.mToWidget == null) {
                    LogUtils.ERROR(TAG, "mToWidget == null");
                } else {
                    // Draw first, then record the plugin, so that a later updateWidget(Context)
                    // redraws this same tab.
                    updateWidgetRemoteViews(buildLayoutRemoteViews());
                    WidgetInfoManager.getInstance().setCurDisplayWidgetPlugin(mWidgetUpdater.mToWidget, context);
                }
            }
        }
        else if(widgetKey == WidgetPluginInterface.WIDGET_PLUGIN_KEY_INQUIRE)
        {
        	mWidgetUpdater.mToWidget = new WidgetInquireBean();
        	((WidgetInquireBean)mWidgetUpdater.mToWidget).setWidgetInquireKey(WidgetPluginInterface.WIDGET_PLUGIN_KEY_INQUIRE);
        	if (mWidgetUpdater.mContext == null || mWidgetUpdater.mToWidget == null) {
            	LogUtils.ERROR("jason", "WidgetUpdater mWidgetUpdater.mContext == null || mWidgetUpdater.mToWidget == null"); 
            }
        	else {
        		
                if (mWidgetUpdater.mToWidget == null) {
                    LogUtils.ERROR(TAG, "mToWidget == null");
                } else {
                    updateWidgetRemoteViews(buildLayoutRemoteViews());
                    WidgetInfoManager.getInstance().setCurDisplayWidgetPlugin(mWidgetUpdater.mToWidget, context);
                }
            }
        }
        else {

        WidgetInfoManager wim = WidgetInfoManager.getInstance();
        // A null result only logs, so nothing is drawn and the recorded plugin stays as it was.
        mWidgetUpdater.mToWidget = wim.getNestWidgetInfo(widgetKey, context);

        if (mWidgetUpdater.mContext == null || mWidgetUpdater.mToWidget == null) {
        	LogUtils.ERROR("jason", "WidgetUpdater mWidgetUpdater.mContext == null || mWidgetUpdater.mToWidget == null"); 
        }
        else {
            if (mWidgetUpdater.mToWidget == null) {
                LogUtils.ERROR(TAG, "mToWidget == null");
            } else {
                updateWidgetRemoteViews(buildLayoutRemoteViews());

                 WidgetInfoManager.getInstance().setCurDisplayWidgetPlugin(mWidgetUpdater.mToWidget, mWidgetUpdater.mContext);
            }
        }
        }
    }

    /**
     * updateAppWidget replaces the whole view tree of each widget instance, so callers pass a full
     * layout, not a partial change.
     */
    private static void updateWidgetRemoteViews(RemoteViews updateViews) {
        ComponentName thisWidget = new ComponentName(mWidgetUpdater.mContext, WidgetMarketMain.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(mWidgetUpdater.mContext);
        manager.updateAppWidget(manager.getAppWidgetIds(thisWidget), updateViews);
    }

    /**
     * The whole widget for mToWidget: the tab bar in MoreDisplayManager's order, then the content
     * of the current tab. Both containers are cleared first because addView appends.
     */
    private static RemoteViews buildLayoutRemoteViews() {
    	Context context = mWidgetUpdater.mContext;
    	int curKey = mWidgetUpdater.mToWidget.getWidgetPluginKey();
    	RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_market_layout);
    	updateViews.removeAllViews(R.id.linearlayout_tab_bar);
    	// Each tab key is compared with curKey, so exactly the tabs whose key matches curKey are
    	// highlighted.
    	for (MoreDisplayManager.MoreViewBean tab : MoreDisplayManager.getInstance(context).getMoreViewBeanList()) {
    		updateViews.addView(R.id.linearlayout_tab_bar, buildTabRemoteViews(context, tab, curKey));
    	}
    	updateViews.removeAllViews(R.id.linearlayout_tab_content);
    	updateViews.addView(R.id.linearlayout_tab_content, buildContentRemoteViews(context, curKey));
    	return updateViews;
    }

    /**
     * Builds one tab button with its icon and name, a highlight when it is the current tab, and an
     * unread dot.
     */
    private static RemoteViews buildTabRemoteViews(Context context, MoreDisplayManager.MoreViewBean tab, int curKey) {
    	RemoteViews tabViews = new RemoteViews(context.getPackageName(), R.layout.widget_tab_button);
    	tabViews.setImageViewResource(R.id.widget_tab_icon, tab.getIcon());
    	tabViews.setTextViewText(R.id.widget_tab_text, tab.getName());
    	// 0xFF4F8FC8 has alpha FF and so is opaque; other tabs get a transparent background.
    	tabViews.setInt(R.id.widget_tab_button, "setBackgroundColor", tab.getKey() == curKey ? 0xFF4F8FC8 : Color.TRANSPARENT);
    	tabViews.setViewVisibility(R.id.widget_tab_unread_flag, isTabUnread(context, tab.getKey()) ? View.VISIBLE : View.GONE);
    	// An explicit intent to WidgetMarketMain, which receives the tab click as a broadcast.
    	Intent intent = new Intent(context, WidgetMarketMain.class).setAction(WidgetMarketMain.ACTION_TAB_CLICK);
    	intent.putExtra(WIDGET_PLUGIN_KEY, tab.getKey());
    	// One request code per tab, since PendingIntents that differ only in extras are the same one.
    	tabViews.setOnClickPendingIntent(R.id.widget_tab_button,
    			PendingIntent.getBroadcast(context, tab.getKey(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
    	return tabViews;
    }

    /**
     * A tab is marked unread while the newest item of its plugin is unread. The static complaints
     * and quick-deal tabs have no items and are never marked.
     */
    public static boolean isTabUnread(Context context, int widgetKey) {
    	// Returns on the first plugin whose key matches; a key that is absent from the ordered
    	// list gives false.
    	for (WidgetPluginInterface plugin : WidgetInfoManager.getInstance().getNestWidgetListByOrder(context)) {
    		if (plugin.getWidgetPluginKey() == widgetKey) {
    			return !plugin.isHasRead();
    		}
    	}
    	return false;
    }

    /**
     * The content of one tab: the newest item of its plugin, the flow panel, or the static
     * complaints and quick-deal panels. Clicks open the app through TransparentActivity.
     */
    public static RemoteViews buildContentRemoteViews(Context context, int widgetKey) {
    	RemoteViews views;
    	// The static panels need no plugin lookup, and their click intents carry bean id 0.
    	if (widgetKey == WidgetPluginInterface.WIDGET_PLUGIN_KEY_COMPLAINING) {
    		views = new RemoteViews(context.getPackageName(), R.layout.layout_remoteviews_complation);
    		views.setOnClickPendingIntent(R.id.widget_complation_fault, getClickIntent(context, TransparentActivity.ACTION_CLICK_COMPLAINING_CONTENT, 0));
    		views.setOnClickPendingIntent(R.id.widget_complation_call, getClickIntent(context, TransparentActivity.ACTION_CLICK_CALL_SERVICE, 0));
    		return views;
    	}
    	if (widgetKey == WidgetPluginInterface.WIDGET_PLUGIN_KEY_INQUIRE) {
    		views = new RemoteViews(context.getPackageName(), R.layout.layout_remoteviews_inquire);
    		views.setOnClickPendingIntent(R.id.widget_content_root, getClickIntent(context, TransparentActivity.ACTION_CLICK_INQUIRE_CONTNET, 0));
    		return views;
    	}
    	// Any plugin type not matched by the branches below must be a WidgetRecommendBean, or the
    	// cast in the last branch throws.
    	WidgetPluginInterface plugin = WidgetInfoManager.getInstance().getNestWidgetInfo(widgetKey, context);
    	if (plugin instanceof WidgetDataFlowBean) {
    		return buildFlowRemoteViews(context, (WidgetDataFlowBean) plugin);
    	}
    	views = new RemoteViews(context.getPackageName(), R.layout.layout_remoteviews_item);
    	// The click code is also the PendingIntent request code in getClickIntent.
    	int clickCode;
    	if (plugin instanceof WidgetSoftBean) {
    		WidgetSoftBean soft = (WidgetSoftBean) plugin;
    		// For example, version "1.2", an empty size and type "Game" give the info line "1.2
    		// Game".
    		setItem(context, views, soft, soft.getSoftName(), join(soft.getVersion(), soft.getSize(), soft.getSoftType()),
    				soft.getDescribe(), soft.getSoftIconUrl(), soft.getSoftIconPath(), BitmapManager.BitmapMeasure.SOFT_ICON);
    		clickCode = TransparentActivity.ACTION_CLICK_SOFT_CONTENT;
    	} else if (plugin instanceof WidgetBookBean) {
    		WidgetBookBean book = (WidgetBookBean) plugin;
    		setItem(context, views, book, book.getBookName(), join(book.getAuthor(), book.getBookType(), book.getSize()),
    				book.getDescribe(), book.getBookIconUrl(), book.getBookIconPath(), BitmapManager.BitmapMeasure.BOOK_ICON);
    		clickCode = TransparentActivity.ACTION_CLICK_BOOK_CONTENT;
    	} else if (plugin instanceof WidgetWeiboBean) {
    		WidgetWeiboBean weibo = (WidgetWeiboBean) plugin;
    		// Weibo, favorable and recommend items have no info line, so an empty string clears
    		// that text.
    		setItem(context, views, weibo, weibo.getWeiboName(), "", weibo.getContent(),
    				weibo.getWeiboIconUrl(), weibo.getWeiboIconPath(), BitmapManager.BitmapMeasure.WEIBO_ICON);
    		clickCode = TransparentActivity.ACTION_CLICK_WEIBO_CONTENT;
    	} else if (plugin instanceof WidgetFavorableBean) {
    		WidgetFavorableBean favorable = (WidgetFavorableBean) plugin;
    		setItem(context, views, favorable, favorable.getFavorableName(), "", favorable.getDescribe(),
    				favorable.getFavorableIconUrl(), favorable.getFavorableIconPath(), BitmapManager.BitmapMeasure.SOFT_ICON);
    		clickCode = TransparentActivity.ACTION_CLICK_FAVORABLE_CONTENT;
    	} else {
    		WidgetRecommendBean recommend = (WidgetRecommendBean) plugin;
    		setItem(context, views, recommend, recommend.getRecommendName(), "", recommend.getDescribe(),
    				recommend.getRecommendIconUrl(), recommend.getSoftIconPath(), BitmapManager.BitmapMeasure.SOFT_ICON);
    		clickCode = TransparentActivity.ACTION_CLICK_RECOMMEND_CONTENT;
    	}
    	// The dot shows exactly when isHasRead is false.
    	views.setViewVisibility(R.id.widget_unread_flag, plugin.isHasRead() ? View.GONE : View.VISIBLE);
    	// The bean id lets TransparentActivity tell which item was clicked; the plugin must also
    	// be an AbstractBean for this cast.
    	views.setOnClickPendingIntent(R.id.widget_content_root, getClickIntent(context, clickCode, ((AbstractBean) plugin).getBeanId()));
    	return views;
    }

    /**
     * The info line: only the parts that are set, two spaces apart.
     */
    private static String join(String... parts) {
    	// TextUtils.isEmpty skips both null and "" parts. The separator is added only once text
    	// already exists, so there are never leading spaces, and all-empty parts give "".
    	StringBuilder info = new StringBuilder();
    	for (String part : parts) {
    		if (!TextUtils.isEmpty(part)) {
    			info.append(info.length() > 0 ? "  " : "").append(part);
    		}
    	}
    	return info.toString();
    }

    private static void setItem(Context context, RemoteViews views, AbstractBean bean, String title, String info,
    		String describe, String url, String path, BitmapManager.BitmapMeasure measure) {
    	views.setTextViewText(R.id.widget_content_title, title);
    	views.setTextViewText(R.id.widget_content_info, info);
    	views.setTextViewText(R.id.widget_content_describe, describe);
    	// The fallback icon is the plugin's tab icon, so the bean must implement
    	// WidgetPluginInterface as well as extend AbstractBean.
    	setImage(context, views, R.id.widget_content_icon, bean, url, path, measure, ((WidgetPluginInterface) bean).getTabIconId());
    }

    /**
     * Shows the cached, saved or built-in image, or the default icon while the image is fetched.
     * The finished download broadcasts the plugin's update, which redraws the widget.
     */
    private static void setImage(Context context, RemoteViews views, int viewId, AbstractBean bean, String url,
    		String path, BitmapManager.BitmapMeasure measure, int defaultIcon) {
    	Bitmap bitmap = BitmapManager.getInstance().getBitmap(context, url, path, measure);
    	if (bitmap != null) {
    		views.setImageViewBitmap(viewId, bitmap);
    	} else {
    		views.setImageViewResource(viewId, defaultIcon);
    		// Each redraw that finds no bitmap asks NetworkManager for it again.
    		NetworkManager.getInstance().obtainBitmap(bean, url, true, false, context, measure);
    	}
    }

    /**
     * The flow tab: the logged-in phone's usage with refresh, or the login prompt; and the advert.
     */
    private static RemoteViews buildFlowRemoteViews(Context context, WidgetDataFlowBean flow) {
    	RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_remoteviews_flow);
    	// Both visibilities are set from one flag, so exactly one of the usage panel and the login
    	// panel is shown.
    	boolean isLogin = WidgetInfoManager.getInstance().getPhoneLoginStatus(context);
    	views.setViewVisibility(R.id.widget_flow_panel, isLogin ? View.VISIBLE : View.GONE);
    	views.setViewVisibility(R.id.widget_flow_login_panel, isLogin ? View.GONE : View.VISIBLE);
    	if (isLogin) {
    		views.setTextViewText(R.id.widget_flow_phone, flow.getPhoneNumber() + "  " + flow.getCurrentNetworkType(context));
    		views.setTextViewText(R.id.widget_flow_info, flow.getFlowProgressInfo());
    		// The maximum is 100, so getFlowProgress is read out of 100; for example, 37 fills 37%
    		// of the bar.
    		views.setProgressBar(R.id.widget_flow_progress, 100, flow.getFlowProgress(), false);
    		views.setTextViewText(R.id.widget_flow_detail, context.getString(R.string.widget_flow_detail,
    				flow.getUsedFlowString(), flow.getSurplusFlowString(), flow.getAllNewBalanceString(), flow.getRealFeeString()));
    		views.setOnClickPendingIntent(R.id.widget_flow_panel, getClickIntent(context, TransparentActivity.ACTION_CLICK_FLOW_CONTENT, 0));
    		// Tapping the phone line leads to the logout action, not the flow details.
    		views.setOnClickPendingIntent(R.id.widget_flow_phone, getClickIntent(context, TransparentActivity.ACTION_CLICK_LOGOUT, 0));
    		Intent refresh = new Intent(context, WidgetMarketMain.class).setAction(WidgetMarketMain.ACTION_REFRESH_FLOW);
    		// Its action differs from the tab-click intents, so request code 0 cannot match a
    		// tab's PendingIntent.
    		views.setOnClickPendingIntent(R.id.widget_flow_refresh, PendingIntent.getBroadcast(context, 0, refresh, PendingIntent.FLAG_UPDATE_CURRENT));
    	} else {
    		views.setOnClickPendingIntent(R.id.widget_flow_login, getClickIntent(context, TransparentActivity.ACTION_CLICK_LOGIN, 0));
    	}
    	// The service-call button is wired in both the logged-in and the logged-out state.
    	views.setOnClickPendingIntent(R.id.widget_flow_call, getClickIntent(context, TransparentActivity.ACTION_CLICK_CALL_SERVICE, 0));
    	AdvertBean advert = flow.getAdvertBean();
    	// Without an advert, the advert title and image are left as the layout defines them.
    	if (advert != null) {
    		views.setTextViewText(R.id.widget_flow_advert_title, advert.getAdvertTitle());
    		// Until the advert image arrives, the flow tab's icon stands in for it.
    		setImage(context, views, R.id.widget_flow_advert_image, advert, advert.getImageUrl(), advert.getAdvertImagePath(),
    				BitmapManager.BitmapMeasure.SOFT_ICON, flow.getTabIconId());
    		// The advert gets a click target only when isUrl accepts the jump URL.
    		if (TransparentActivity.isUrl(advert.getJumpUrl())) {
    			// NEW_TASK is needed because the activity is started from outside any activity
    			// task.
    			Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(advert.getJumpUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			views.setOnClickPendingIntent(R.id.widget_flow_advert, PendingIntent.getActivity(context, 0, browser, PendingIntent.FLAG_UPDATE_CURRENT));
    		}
    	}
    	return views;
    }

    /**
     * Opens the app through TransparentActivity with the click code; one request code per code.
     */
    private static PendingIntent getClickIntent(Context context, int clickCode, int beanId) {
    	// Using the click code as the request code gives one PendingIntent per click type. Items
    	// of the same type share it, and FLAG_UPDATE_CURRENT leaves the bean id of the last one
    	// built.
    	Intent intent = new Intent(context, TransparentActivity.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	intent.putExtra(TransparentActivity.ACTION_FROM_KEY, TransparentActivity.ACTION_FROM_WIDGET);
    	intent.putExtra(TransparentActivity.ACTION_CLICK_KEY, clickCode);
    	intent.putExtra(AbstractBean.BEAN_ID, beanId);
    	return PendingIntent.getActivity(context, clickCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Only the content container is filled, with the bitmap; the tab bar is not rebuilt and stays
     * as the layout file defines it.
     */
    private static RemoteViews buildAnimationRemoteViews(Bitmap bitmap) {
        RemoteViews updateViews = new RemoteViews(mWidgetUpdater.mContext.getPackageName(), R.layout.appwidget_market_layout);
        updateViews.removeAllViews(R.id.linearlayout_tab_content);

        RemoteViews animationViews = new RemoteViews(mWidgetUpdater.mContext.getPackageName(), R.layout.animation_image);
        animationViews.setImageViewBitmap(R.id.imageview_animation, bitmap);

        updateViews.addView(R.id.linearlayout_tab_content, animationViews);

        return updateViews;
    }


}

package com.evlevik.widget.woshare.ui;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.WidgetMarketMain;
import com.evlevik.widget.woshare.bean.WidgetComplationBean;
import com.evlevik.widget.woshare.bean.WidgetInquireBean;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;
import com.evlevik.widget.woshare.utils.LogUtils;

/**
 * Single shared holder of the context and the current plugin. Its static methods use it to push
 * RemoteViews to every widget of the WidgetMarketMain provider.
 */
public class WidgetUpdater {
    private static final String TAG = "WidgetUpdater";
    private static WidgetUpdater mWidgetUpdater = null;
    private   Context mContext;
    private   WidgetPluginInterface mToWidget;

    public final static String WIDGET_PLUGIN_KEY = "WidgetPluginKey";

    /**
     * Message codes are resource ids reused as "what" values. They only stay distinct while those
     * resource ids differ. Only the animation code is acted on; every other code is ignored.
     */
    public final static class WidgetHandler extends Handler {

        private final static int ACTION_FOR_ANIMATION  = R.string.app_name;
        private final static int ACTION_FOR_LAYOUT     = R.string.title1;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what) {

                // msg.obj must be a Bitmap or the cast throws. updateWidget must have run first so
                // the singleton and its context exist.
                case ACTION_FOR_ANIMATION:
                    Bitmap tmp = (Bitmap) msg.obj;
                    updateWidgetRemoteViews(buildAnimationRemoteViews(tmp));
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Lazily creates the one instance on first call, without locking.
     */
    public final static WidgetUpdater getInstance() {
        if (mWidgetUpdater == null) {
            mWidgetUpdater = new WidgetUpdater();
        }

        return mWidgetUpdater;
    }

    /**
     * Redraws whichever plugin WidgetInfoManager reports as currently displayed. Does nothing if
     * it reports none.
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
     * Sends a bare broadcast with no extras. A null context sends nothing.
     */
    public final static void updateWidgetBroadcast(Context context, String action) {
        if (context != null) {
            Intent i = new Intent(action);
            context.sendBroadcast(i);
        }
    }

    /**
     * Looks up the plugin for widgetKey and broadcasts its update action, with the key attached
     * under WIDGET_PLUGIN_KEY. An unknown key sends nothing.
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
     * Keys 6 and 10 build a fresh bean instead of looking one up, and are never recorded as the
     * displayed plugin. Any other key is looked up and, if found, drawn and recorded.
     */
    public final static void updateWidget(Context context, int widgetKey) {

    	// Called only to make sure mWidgetUpdater is non-null before its fields are written.
    	getInstance();
        // Stored before any branch, so later handler messages draw with this context.
        mWidgetUpdater.mContext = context;

        if(widgetKey == 6)
        {
        	mWidgetUpdater.mToWidget = new WidgetComplationBean();
        	((WidgetComplationBean)mWidgetUpdater.mToWidget).setWidgetComplationKey(6);
        	if (mWidgetUpdater.mContext == null || mWidgetUpdater.mToWidget == null) {
            	LogUtils.ERROR("jason", "WidgetUpdater mWidgetUpdater.mContext == null || mWidgetUpdater.mToWidget == null"); 
            }
        	else {
        		
                if (mWidgetUpdater.mToWidget == null) {
                    LogUtils.ERROR(TAG, "mToWidget == null");
                } else {
                    updateWidgetRemoteViews(buildLayoutRemoteViews());
                }
            }
        }
        else if(widgetKey == 10)
        {
        	mWidgetUpdater.mToWidget = new WidgetInquireBean();
        	((WidgetInquireBean)mWidgetUpdater.mToWidget).setWidgetInquireKey(10);
        	if (mWidgetUpdater.mContext == null || mWidgetUpdater.mToWidget == null) {
            	LogUtils.ERROR("jason", "WidgetUpdater mWidgetUpdater.mContext == null || mWidgetUpdater.mToWidget == null"); 
            }
        	else {
        		
                if (mWidgetUpdater.mToWidget == null) {
                    LogUtils.ERROR(TAG, "mToWidget == null");
                } else {
                    updateWidgetRemoteViews(buildLayoutRemoteViews());
                }
            }
        }
        else {

        WidgetInfoManager wim = WidgetInfoManager.getInstance();
        mWidgetUpdater.mToWidget = wim.getNestWidgetInfo(widgetKey, context);

        if (mWidgetUpdater.mContext == null || mWidgetUpdater.mToWidget == null) {
        	LogUtils.ERROR("jason", "WidgetUpdater mWidgetUpdater.mContext == null || mWidgetUpdater.mToWidget == null"); 
        }
        else {
            if (mWidgetUpdater.mToWidget == null) {
                LogUtils.ERROR(TAG, "mToWidget == null");
            } else {
                updateWidgetRemoteViews(buildLayoutRemoteViews());

                 // Recording the plugin here lets updateWidget(Context) redraw it later.
                 WidgetInfoManager.getInstance().setCurDisplayWidgetPlugin(mWidgetUpdater.mToWidget, mWidgetUpdater.mContext);
            }
        }
        }
    }

    /**
     * Updates every placed instance of the WidgetMarketMain provider at once. Needs mContext
     * already set.
     */
    private static void updateWidgetRemoteViews(RemoteViews updateViews) {
        ComponentName thisWidget = new ComponentName(mWidgetUpdater.mContext, WidgetMarketMain.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(mWidgetUpdater.mContext);
        manager.updateAppWidget(thisWidget, updateViews);
    }

    private static RemoteViews buildLayoutRemoteViews() {
    	
    	 RemoteViews updateViews = null;
    	 
    	 return updateViews;
    }

    private static RemoteViews buildAnimationRemoteViews(Bitmap bitmap) {
        RemoteViews updateViews = new RemoteViews(mWidgetUpdater.mContext.getPackageName(), R.layout.appwidget_market_layout);
        // The container is cleared first because addView appends. Without this, each frame would
        // stack another child.
        updateViews.removeAllViews(R.id.linearlayout_tab_content);

        RemoteViews animationViews = new RemoteViews(mWidgetUpdater.mContext.getPackageName(), R.layout.animation_image);
        animationViews.setImageViewBitmap(R.id.imageview_animation, bitmap);

        updateViews.addView(R.id.linearlayout_tab_content, animationViews);

        return updateViews;
    }


}

package com.evlevik.widget.woshare.bean;

import android.content.Context;

/**
 *	@func	插件Bean接口<br>实现功能：<Br>
 * 1. 判断对象是否已读<br>
 * 2. 获取Tab页的名字<br>
 * 3. 获取Tab页显示的权重<br>
 * 4. 获取对应的Tab Id<br>
 * 5. 获取插件的刷新Action<br>
 * 6. 修改未读标识<br>
 * 7. 获取Tab页显示的图标Id（根据当前Tab是否选中而定）<br>
 * */
public interface WidgetPluginInterface
{
	
	/**
	 * 	@TAG插件接口tag
	 * */
	public static final String TAG = "WidgetPluginInterface";
	
	/**
	 * @field 插件对应的Tab Id
	 * */
	public static final int WIDGET_PLUGIN_KEY_SOFT = 1;
	
	/**
	 * Key values are compared against getWidgetPluginKey results, so each plugin kind needs a
	 * distinct number.
	 */
	public static final int WIDGET_PLUGIN_KEY_BOOK = 2;
	
	public static final int WIDGET_PLUGIN_KEY_WEIBO = 3;
	
	/**
	 * No key uses 4. The data-flow bean always returns this value.
	 */
	public static final int WIDGET_PLUGIN_KEY_FLOW = 5;
	
	public static final int WIDGET_PLUGIN_KEY_COMPLAINING = 6;
	
	public static final int WIDGET_PLUGIN_KEY_MORE = 7;
	
	/**
	 * Returned by the favorable bean and passed to WidgetInfoManager.getNestWidgetInfo when its
	 * read state changes.
	 */
	public static final int WIDGET_PLUGIN_KEY_FAVORABLE = 8;
	
	public static final int WIDGET_PLUGIN_KEY_RECOMMEND = 9;
	
	/**
	 * The inquire and complation beans do not return a constant; their key is whatever their
	 * setter received.
	 */
	public static final int WIDGET_PLUGIN_KEY_INQUIRE = 10;
	
	/**
	 * @field 插件未读状态标识
	 * */
	public static final int WIDGET_PLUGIN_READ_STATE_UNREAD  = 0 ;
	
	/**
	 * @field 插件已读状态标识
	 * */
	public static final int WIDGET_PLUGIN_READ_STATE_HASREAD = 1	;	

	/**
	 * @func 插件Bean是否已读
	 * */
	public abstract  boolean isHasRead();
	
	/**
	 * @func 设置插件已读/未读状态<br>
	 * 已读或未读对应的标识：<br>
	 * WIDGET_PLUGIN_READ_STATE_HASREAD : 已读<br>
	 * WIDGET_PLUGIN_READ_STATE_UNREAD : 未读<br>
	 * @see WidgetPluginInterface#WIDGET_PLUGIN_READ_STATE_HASREAD<br>
	 * @see WidgetPluginInterface#WIDGET_PLUGIN_READ_STATE_UNREAD<br>
	 * @param readState <br> 已读/未读标识
	 * 
	 * */
	public abstract void setReadState(int readState);
	
	/**
	 * 	@func 获取对应的Tab页名称
	 * */
	public abstract String getTabName();
	
	/**
	 * @func 获取对应的Tab页显示的权重
	 * @return int 权重
	 * */
	public abstract int getRanking();
	
	/**
	 * @func 获取对应的TAB Id
	 * */
	public abstract int getWidgetPluginKey();
	
	/**
	 * @func 获取刷新的Action
	 * @return String 刷新动作
	 * */
	public abstract String getActionWidgetUpdate();
	
	/**
	 * @func 更新已读标示
	 * @param context 上下文
	 * */
	public abstract void changeReadState(Context context);
	
	/**
	 * @func 获取对应Tab图标资源id
	 * */
	public abstract int getTabIconId();
	
	/**
	 * @func 获取对应Tab图标资源id（当前Tab被选中）
	 * */
	public abstract int getTabIconShowId();
	
	/**
	 * @func 获取对应Tab图标资源id（当前Tab未被选中）
	 * */
	public abstract int getTabIconHideId();
}

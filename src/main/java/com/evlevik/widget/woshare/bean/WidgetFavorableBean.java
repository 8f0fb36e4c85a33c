/*
 * Represents one latest-offer item in the favorable tab: a name and description that get
 * placeholder text for blank input, an icon URL and cover URLs paired with local file paths, and a
 * read state. setLocalPathByUrl maps each downloaded image back to its URL slot, and persistence
 * goes through DataBaseUtil keyed by beanId. changeReadState marks the item read in the database
 * and in the copies WidgetInfoManager holds, then refreshes the notification.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;
import android.widget.RemoteViews;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.ui.NotifycationControl;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.List;

/**
 * @func 最新优惠数据插件bean
 * */
public class WidgetFavorableBean extends AbstractBean implements WidgetPluginInterface
{
	//tab页名称
	public static final String TAB_NAME = "最新优惠";

	private static final String WEI_ZHI = "未知";
	
	//暂无描述
	private static final String ZAN_WU = "暂无描述";
	
	/**
	 * 最新优惠名称
	 * */
	private String favorableName;
	
	/**
	 * 最新优惠描述
	 * */
	private String describe;

	/**
	 * 封面图片地址
	 * */
	private String[] favorableCoverImageUrl;
	
	/**
	 * 最新优惠封面图片本地地址
	 * */
	private String[] favorableCoverImagePath;
	
	/**
	 * 图片地址
	 * */
	private String favorableIconUrl;
	
	/**
	 * 最新优惠图标本地地址
	 * */
	private String favorableIconPath;
	
	
	private RemoteViews mRemoteViews;

	/**
	 * 已读未读<br>
	 * WIDGET_PLUGIN_READ_STATE_UNREAD : 未读 ; 
	 * WIDGET_PLUGIN_READ_STATE_HASREAD : 已读
	 * */
	private int favorableReadState = 0;

	public WidgetFavorableBean()
	{

	}

	public WidgetFavorableBean(String favorableName,String describe,String jumpUrl)
	{
		this.setFavorableName(favorableName);
		this.setDescribe(describe);
	}

	public String getFavorableName()
	{
		return favorableName;
	}

	public void setFavorableName(String favorableName)
	{
		// Null, empty or whitespace-only names are replaced with the unknown placeholder, so after
		// this setter runs the field is never null.
		this.favorableName = favorableName == null || favorableName.trim().equals("") ? WEI_ZHI : favorableName;
	}

	public String getDescribe()
	{
		return describe;
	}

	public void setDescribe(String describe)
	{
		this.describe = describe == null || describe.trim().equals("") ? ZAN_WU : describe;
	}

	public String[] getFavorableCoverImageUrl()
	{
		return favorableCoverImageUrl;
	}

	public void setFavorableCoverImageUrl(String[] coverImageUrl)
	{
		this.favorableCoverImageUrl = coverImageUrl;
	}

	@Override
	public boolean checkDataIntegrity()
	{
		return false;
	}

	@Override
	public String getTabName()
	{
		return TAB_NAME;
	}

	@Override
	public int getRanking()
	{
		// Ranks 1, so WidgetPluginComparator's ascending sort puts this tab after tabs that rank
		// 0.
		return 1;
	}

	@Override
	public int getWidgetPluginKey()
	{
		return WIDGET_PLUGIN_KEY_FAVORABLE;
	}

	/**
	 * A match on the icon URL stores the icon path; any other URL is checked against every cover
	 * URL, and each matching slot receives the path. The cover path array is created on first use
	 * with the cover URL array's length, so cover URLs must be set before a non-icon URL arrives.
	 */
	@Override
	public void setLocalPathByUrl(String bitmapUrl, String localPath)
	{
		if (favorableIconUrl != null && favorableIconUrl.equals(bitmapUrl))
		{
			favorableIconPath = localPath;
		} else
		{
			if (favorableCoverImagePath == null)
			{
				favorableCoverImagePath = new String[favorableCoverImageUrl.length];
			}
			
			final int n = favorableCoverImageUrl.length;
			for (int i = 0 ; i < n ; i ++)
			{
				String url = favorableCoverImageUrl[i];
				if (url != null && url.equals(bitmapUrl))
				{
					favorableCoverImagePath[i] = localPath;
				}
			}
		} 
	}

	public String getFavorableIconUrl()
	{
		return favorableIconUrl;
	}

	public void setFavorableIconUrl(String iconImageUrl)
	{
		this.favorableIconUrl = iconImageUrl;
	}
	
	@Override
	public String getActionWidgetUpdate()
	{
		return "com.evlevik.widget.market.ACTION_UPDATE_WIDGET_FAVORABLE";
	}

	public String[] getFavorableCoverImagePath()
	{
		return favorableCoverImagePath;
	}

	public void setFavorableCoverImagePath(String[] favorableImagePath)
	{
		this.favorableCoverImagePath = favorableImagePath;
	}

	public String getFavorableIconPath()
	{
		return favorableIconPath;
	}

	public void setFavorableIconPath(String favorableIconPath)
	{
		this.favorableIconPath = favorableIconPath;
	}

	public RemoteViews getmRemoteViews()
	{
		return mRemoteViews;
	}

	public void setmRemoteViews(RemoteViews mRemoteViews)
	{
		this.mRemoteViews = mRemoteViews;
	}

	@Override
	public boolean delete(Context context)
	{
		boolean flag = true;
		
		try {
			// Deletes by beanId alone; any exception is printed and turned into false.
			DataBaseUtil.deleteFavorable(beanId, context);
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Chooses by beanId: 0 inserts and takes the returned row id (for example 17, after which
	 * later saves update row 17), and a positive id updates. A negative id writes nothing yet
	 * still returns true. An insert that returns zero or less, or any exception, makes the result
	 * false.
	 */
	@Override
	public boolean save(Context context)
	{
		boolean flag = true;
		
		try
		{
			if (getBeanId() >= 0)
			{
				if (getBeanId() == 0)
				{
					int beanId = (int) DataBaseUtil.insertFavorable(this, context);
					
					if (beanId <= 0)
					{
						flag = false;
					} else
					{	
						setBeanId(beanId);
					}
				} else
				{
					DataBaseUtil.updateFavorbale(context, getBeanId(), this);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	@Override
	public String[] getDownLoadUrl()
	{
		return null;
	}

	@Override
	public boolean equals(Object o)
	{
		
		if (o != null && o instanceof WidgetFavorableBean)
		{
			WidgetFavorableBean wsf = (WidgetFavorableBean)o;
			
			if (beanId == wsf.beanId)
			{
				return true;
			}
		}
		
		return false;
	}

	@Override
	public void downloadBitmapCount(boolean isFinish)
	{
		if (isFinish)
		{
			downloatBitmapCount--;
		} else
		{
			downloatBitmapCount++;
		}
	}

	@Override
	public boolean isDownloadBitmapFinish()
	{
		return downloatBitmapCount <= 0;
	}

	@Override
	public int getTabIconId()
	{
		return R.drawable.widget_icon_favorable;
	}

	@Override
	public int getTabIconShowId()
	{
		return R.drawable.icon_tab_soft_show;
	}

	@Override
	public int getTabIconHideId()
	{
		return R.drawable.icon_tab_soft_hide;
	}

	@Override
	public boolean isHasRead()
	{
		return favorableReadState == WIDGET_PLUGIN_READ_STATE_HASREAD;
	}

	@Override
	public void setReadState(int readState)
	{
		this.favorableReadState = readState;
	}

	@Override
	public String toString()
	{
		return "WidgetSoftBean [beanid=" + beanId +
				"  softName=" + favorableName + 
				", softIconPath=" + favorableIconPath + 
				", softIconUrl=" + favorableIconUrl + 
				"   hashCode:" + (favorableIconUrl == null ? 0 : favorableIconUrl.hashCode());
	}

	@Override
	public void changeReadState(Context context)
	{
		// Only an unread bean is changed, and the state is set to read before the database call so
		// the bean passed to updateRelatingWidget already carries it.
		if (favorableReadState == WIDGET_PLUGIN_READ_STATE_UNREAD)
		{
			favorableReadState = WIDGET_PLUGIN_READ_STATE_HASREAD;
			
			//修改数据库中的数据
			if (DataBaseUtil.updateRelatingWidget(context, getBeanId(), this))
			{
				// After a successful update, entries with the same beanId in the manager's unread
				// list and its current favorable widget are marked read too, since they may be
				// separate objects from this one.
				List<WidgetFavorableBean> unReadSoftList = WidgetInfoManager.getInstance().getUnReadWidgetFavorableList(context);
				
				//同步未读列表中的对象状态
				for (int i = 0 ; i < unReadSoftList.size() ; i ++)
				{
					WidgetFavorableBean softBean = unReadSoftList.get(i);
					
					if (softBean.getBeanId() == beanId)
					{
						softBean.setReadState(WIDGET_PLUGIN_READ_STATE_HASREAD);
					}
				}
				
				WidgetPluginInterface widgetInfo = WidgetInfoManager.getInstance().getNestWidgetInfo(WIDGET_PLUGIN_KEY_FAVORABLE,context);
				
				if (widgetInfo != null && widgetInfo instanceof WidgetFavorableBean)
				{
					WidgetFavorableBean softBean = (WidgetFavorableBean)widgetInfo;
					
					if (softBean.getBeanId() == beanId)
					{
						softBean.setReadState(WIDGET_PLUGIN_READ_STATE_HASREAD);
					}
				}
				
				NotifycationControl.showWidgetNotifycation(context,false);
				
			} else
			{
				// A failed update puts the unread state back, so the bean stays as it was before
				// the call.
				favorableReadState = WIDGET_PLUGIN_READ_STATE_UNREAD;
				LogUtils.ERROR(TAG, "WidgetBookBean change read state error");
			}
		}
		
	}
	
}

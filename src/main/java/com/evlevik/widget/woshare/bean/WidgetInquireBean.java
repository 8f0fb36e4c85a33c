/*
 * Tab entry for a plugin whose key comes from outside through the setter, while the rest of the
 * interface returns fixed values. It is always unread, shows no icons (resource id 0), saves and
 * deletes nothing (both return false) and never reports its downloads finished. Its tab name, key
 * and update action are all it supplies.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;

public class WidgetInquireBean extends AbstractBean implements WidgetPluginInterface
{
	public static final String TABLE_NAME = "快捷办理";
	
	private int WidgetInquireKey;
	
	public void setWidgetInquireKey(int widgetInquireKey)
	{
		WidgetInquireKey = widgetInquireKey;
	}

	@Override
	public boolean isHasRead()
	{
		return false;
	}

	@Override
	public void setReadState(int readState)
	{
		
	}

	@Override
	public String getTabName()
	{
		return TABLE_NAME;
	}

	@Override
	public int getRanking()
	{
		return 0;
	}

	/**
	 * Yields the key last passed to the setter, or 0 if the setter was never called.
	 */
	@Override
	public int getWidgetPluginKey()
	{
		return WidgetInquireKey;
	}

	@Override
	public String getActionWidgetUpdate()
	{
		return "com.evlevik.widget.market.ACTION_UPDATE_WIDGET_INQUIRE";
	}

	@Override
	public int getTabIconId()
	{
		return 0;
	}

	@Override
	public int getTabIconShowId()
	{
		return 0;
	}

	@Override
	public int getTabIconHideId()
	{
		return 0;
	}

	@Override
	public void changeReadState(Context context)
	{
		
	}

	@Override
	public boolean save(Context context)
	{
		return false;
	}

	@Override
	public boolean delete(Context context)
	{
		return false;
	}

	@Override
	public String[] getDownLoadUrl()
	{
		return null;
	}

	@Override
	public void setLocalPathByUrl(String bitmapUrl, String localPath)
	{
		
	}

	@Override
	public boolean checkDataIntegrity()
	{
		return false;
	}

	@Override
	public void downloadBitmapCount(boolean isFinish)
	{
		
	}

	@Override
	public boolean isDownloadBitmapFinish()
	{
		return false;
	}

}

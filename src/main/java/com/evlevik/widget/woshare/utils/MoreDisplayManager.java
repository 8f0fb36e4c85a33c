/*
 * Builds the ordered list of widget entries (name, drawable id, key) from a string saved in shared
 * preferences, falling back to eight built-in entries, and derives display lists from it.
 * getInstance keeps one shared manager but stores the latest context and reloads the list on every
 * call, so callers get the saved order as it is at that moment.
 */
package com.evlevik.widget.woshare.utils;

import android.content.Context;

import com.evlevik.widget.woshare.R;

import java.util.ArrayList;

public class MoreDisplayManager {

	public static MoreDisplayManager mInstance = null;	
	public ArrayList<MoreViewBean> moreViewBeanList ;
	public static Context mContext;
	
	public void setMoreViewBeanList(ArrayList<MoreViewBean> moreViewList) {
		this.moreViewBeanList = moreViewList;
	}	
	public ArrayList<MoreViewBean> getMoreViewBeanList() {
		return moreViewBeanList;
	}

	public static MoreDisplayManager getInstance(Context context) {
		mContext = context;
		if (mInstance == null){			
			mInstance = new MoreDisplayManager();
			mInstance.initData();
		}
		else{
			mInstance.initData();
		}
		return mInstance;
	}
	
	public void initData() {
		moreViewBeanList = new ArrayList<MoreViewBean>();
		// The saved value holds entries separated by "one" and fields separated by "two", in the
		// order name, icon id, key; the default "null" means nothing has been saved yet.
		String str = (mContext.getSharedPreferences("moreViewBeanList", 0)).getString("bean", "null");
		if (str.equals("null")) {
			//默认
			moreViewBeanList.add(getMoreBean("流量小精灵", R.drawable.widget_icon_flow, 5));
			moreViewBeanList.add(getMoreBean("在线服务", R.drawable.widget_icon_complaining, 6));
			moreViewBeanList.add(getMoreBean("快捷办理",R.drawable.inquire_icon,10)) ;
			moreViewBeanList.add(getMoreBean("热门微博", R.drawable.widget_icon_weibo, 3));
			moreViewBeanList.add(getMoreBean("精品软件", R.drawable.widget_icon_soft, 1));
			moreViewBeanList.add(getMoreBean("推荐阅读", R.drawable.widget_icon_book, 2));
			moreViewBeanList.add(getMoreBean("最新优惠", R.drawable.widget_icon_favorable, 8));
			moreViewBeanList.add(getMoreBean("精彩速递", R.drawable.widget_icon_recommend, 9));
		}
		else{
			//用户设置排序之后
			String[][] bean = MoreDisplayManager.mySpilt(str);
			for (int i=0;i<bean.length;i++) {
				moreViewBeanList.add(getMoreBean(bean[i][0], Integer.valueOf(bean[i][1]), Integer.valueOf(bean[i][2])));
			}
		}
	}
	
	//在第4个位置插入"更多精彩"后返回全部栏目
	public ArrayList<MoreViewBean> getAllBeanList()
	{
		// With the eight default entries the result has nine items, and the extra entry with key 7
		// sits at index 3; lists of three or fewer items get no extra entry.
		ArrayList<MoreViewBean> moreViewAllList = new ArrayList<MoreViewBean>();
		for(int i= 0;i<moreViewBeanList.size();i++)
		{
			if(i == 3)
			moreViewAllList.add(getMoreBean("更多精彩", R.drawable.widget_icon_more, 7));
			moreViewAllList.add(moreViewBeanList.get(i));
		}
		return moreViewAllList;
	}
	
	//从全部栏目列表中获取少于4个栏目时的集合
	public ArrayList<MoreViewBean> getAllBeanListByKey(int key)
	{
			ArrayList<MoreViewBean> moreViewAllList = new ArrayList<MoreViewBean>();
		// Takes the first three items of moreViewBeanList and puts the bean for key 4th; with
		// fewer than three items, this throws. An unknown key adds null.
		for(int i= 0;i<4;i++)
		{
			if(i == 3)
				moreViewAllList.add(getMoreBeanByKey(key));
			else
				moreViewAllList.add(moreViewBeanList.get(i));
		}
		return moreViewAllList;
	}
	
	//根据key获取对应栏目,未知key返回null
	public MoreViewBean getMoreBeanByKey(int key)
	{
		MoreViewBean bean = null;
		// Covers keys 1, 2, 3, 6, 8 and 9, with the same names and icons as the matching default
		// entries.
		switch (key) {
		case 1:
			bean = getMoreBean("精品软件", R.drawable.widget_icon_soft, 1);
			break;
		case 2:
			bean = getMoreBean("推荐阅读", R.drawable.widget_icon_book, 2);
			break;
		case 3:
			bean = getMoreBean("热门微博", R.drawable.widget_icon_weibo, 3);
			break;
		case 6:
			bean = getMoreBean("在线服务", R.drawable.widget_icon_complaining, 6);
			break;
		case 8:
			bean = getMoreBean("最新优惠", R.drawable.widget_icon_favorable, 8);
			break;
		case 9:
			bean = getMoreBean("精彩速递", R.drawable.widget_icon_recommend, 9);
			break;
		}

		return bean;
	}

	public static String[][] mySpilt(String str){
        // split takes a regular expression and drops trailing empty strings, so a value ending in
        // "one" yields no empty last entry.
        String[] str_one = str.split("one");
        String[][] str_tow = new String[str_one.length][];
        for(int i=0;i<str_one.length;i++)
        {
        	str_tow[i] = str_one[i].split("two");
        }
        
        return str_tow;
}
	
	public MoreViewBean getMoreBean(String name,int icon,int key)
	{
		MoreViewBean bean = new MoreViewBean();
		bean.setIcon(icon);
		bean.setKey(key);
		bean.setName(name);
		return bean;
	}
	/**
	 * MoreViewBean is an inner class, so each instance is tied to a manager instance; getMoreBean
	 * is how this class creates them.
	 */
	public class MoreViewBean{
		String name;
		int icon;
		int key;
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getIcon() {
			return icon;
		}
		public void setIcon(int icon) {
			this.icon = icon;
		}
		public int getKey() {
			return key;
		}
		public void setKey(int key) {
			this.key = key;
		}
		

	}
}

/*
 * Persists a few user choices in three private SharedPreferences files, one each for range, type
 * and game type, with a getter for each saved value. Every save opens its file, writes through an
 * editor and returns the synchronous commit result, so true means the value reached storage. The
 * type file holds two separate entries: the chosen type number, and a type string saved together
 * with a time.
 */
package com.evlevik.widget.woshare.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {
	
	/**
	 * File name and key for the range value. The getter returns 0 when nothing was saved.
	 */
	public static final String RANGE_NAME = "range";
	public static final String RANGE_DATA = "range_data";
	
	/**
	 * TYPE_NAME names the file that saveTypeChoose and saveType share. Their keys differ, so
	 * neither save overwrites the other's value.
	 */
	public static final String TYPE_NAME = "type";
	public static final String TYPE_DATA = "type_data";
	public static final String TYPE_TIME = "type_time";
	
	public static final String TYPE_CHOOSE = "type_choose";
	
	public static final String GAME_TYPE_NAME = "game_type_name";
	public static final String GAME_TYPE = "game_type";
	
	public static final String MSG_HELP = "msg_help";
	public static final String MSG_HELP_DATA = "msg_help_data";
	
	
	/**
	 *<b>功能：</b>存储范围<br/>
	 *@param mContext
	 *@param range
	 *@return
	 */
	public static boolean saveRange(Context mContext,int range){
		boolean isSave = false;
		SharedPreferences sp = mContext.getSharedPreferences(RANGE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(RANGE_DATA, range);
		isSave = editor.commit();
		return isSave;
	}
	
	/**
	 *<b>功能：</b>获取范围<br/>
	 *@param mContext
	 *@return
	 */
	public static int getRange(Context mContext){
		SharedPreferences sp = mContext.getSharedPreferences(RANGE_NAME, Context.MODE_PRIVATE);
		return sp.getInt(RANGE_DATA, 0);
	}
	
	/**
	 *<b>功能：</b>保存选择的类型<br/>
	 *@param mContext
	 *@param type
	 *@return
	 */
	public static boolean saveTypeChoose(Context mContext,int type){
		boolean isSave = false;
		SharedPreferences sp = mContext.getSharedPreferences(TYPE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(TYPE_CHOOSE, type);
		isSave = editor.commit();
		return isSave;
	}
	
	/**
	 *<b>功能：</b>获取选择的类型<br/>
	 *@param mContext
	 *@return
	 */
	public static int getTypeChoose(Context mContext){
		SharedPreferences sp = mContext.getSharedPreferences(TYPE_NAME, Context.MODE_PRIVATE);
	    // -1 marks that no type has been chosen yet.
	    return sp.getInt(TYPE_CHOOSE, -1);
	}
	
	
	/**
	 *<b>功能：</b>存储类型<br/>
	 *@param mContext
	 *@param type
	 *@param time
	 *@return
	 */
	public static boolean saveType(Context mContext,String type,long time){
		boolean isSave = false;
		SharedPreferences sp = mContext.getSharedPreferences(TYPE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(TYPE_DATA, type);
		// Type and time go through one editor and one commit, so they are written together.
		// getType reads only the string, and this class has no getter for the time.
		editor.putLong(TYPE_TIME, time);
		isSave = editor.commit();
		return isSave;
	}
	
	/**
	 *<b>功能：</b>获取类型<br/>
	 *@param mContext
	 *@return
	 */
	public static String getType(Context mContext){
		SharedPreferences sp = mContext.getSharedPreferences(TYPE_NAME, Context.MODE_PRIVATE);
	    return sp.getString(TYPE_DATA, "");
	}
	
	/**
	 *<b>功能：</b>保存为游戏的时候类型<br/>
	 *@param mContext
	 *@param type
	 *@return
	 */
	public static boolean saveGameType(Context mContext,String type){
		boolean isSave = false;
		SharedPreferences sp = mContext.getSharedPreferences(GAME_TYPE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(GAME_TYPE, type);
		isSave = editor.commit();
		return isSave;
	}
	
	/**
	 *<b>功能：</b>获取为游戏的时候类型<br/>
	 *@param mContext
	 *@return
	 */
	public static String getGameType(Context mContext){
		SharedPreferences sp = mContext.getSharedPreferences(GAME_TYPE_NAME, Context.MODE_PRIVATE);
	    // Returns an empty string when no game type was saved.
	    return sp.getString(GAME_TYPE, "");
	}
}

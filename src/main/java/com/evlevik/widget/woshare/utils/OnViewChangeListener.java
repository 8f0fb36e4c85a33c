package com.evlevik.widget.woshare.utils;

public interface OnViewChangeListener{
	
	/**
	 *<b>功能：</b>切换状态<br/>
	 *@param i
	 */
	public void OnViewChange(int i);
}

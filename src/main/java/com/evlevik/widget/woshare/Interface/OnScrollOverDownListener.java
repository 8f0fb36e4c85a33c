package com.evlevik.widget.woshare.Interface;

/**
 * @ClassName: OnScrollOverDownListener 
 * @Description: ListView 上拉监听接口 
 *无显示时父类做容错处理，如有特殊需求请在子类中做以下的判断即可  getCount=0 ; getChildCount=0 ;   
 */
public interface OnScrollOverDownListener {
	/**
	 * The list calls this only with a negative deltaY. Returning true consumes the move, and the
	 * list does not scroll.
	 */
	public boolean onListViewBottomAndPullUp(int deltaY);
}

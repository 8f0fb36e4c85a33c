/*
 * Orders plugins by ascending getRanking using comparisons rather than subtraction, so ranking 0
 * sorts before ranking 1.
 */
package com.evlevik.widget.woshare.bean;

import java.util.Comparator;

/**
 * @func 插件类的比较工具<br>实现Comparator接口，对插件进行权重比较
 * */
public class WidgetPluginComparator implements Comparator<WidgetPluginInterface>
{

	@Override
	public int compare(WidgetPluginInterface object1,
			WidgetPluginInterface object2)
	{
		return object1.getRanking() > object2.getRanking() ? 1 : object1.getRanking() < object2.getRanking() ? -1 : 0;
	}

}

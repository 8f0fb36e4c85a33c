package com.evlevik.widget.woshare.advertising;

/**
 * 一条新闻(广告), NewsXmlParser的列表元素
 */
public class News {
}

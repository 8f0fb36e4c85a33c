package com.evlevik.widget.woshare.bean;

import java.io.Serializable;

/**
 * 我的优惠列表中的一项: 标题, 摘要, 图标, 日期和内容
 */
public class MyPreferentialBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String titleStr;

	private String thumbnailContent;

	private String iconUrl;

	/** 显示的日期, 例如 "12/09" */
	private String data;

	private String content;

	public String getTitleStr() {
		return titleStr;
	}

	public void setTitleStr(String titleStr) {
		this.titleStr = titleStr;
	}

	public String getThumbnailContent() {
		return thumbnailContent;
	}

	public void setThumbnailContent(String thumbnailContent) {
		this.thumbnailContent = thumbnailContent;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

package com.evlevik.widget.woshare.bean;

/**
 * One row of the top-up order shown before paying: a title and its value.
 */
public class PayOrderItemBean {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

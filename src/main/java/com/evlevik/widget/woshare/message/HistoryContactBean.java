package com.evlevik.widget.woshare.message;

/** One row of the conversation list: the other phone, its contact name, the last message and its time. */
public class HistoryContactBean {
	private String phone = "";
	private String content = "";
	private String time = "";
	private String name = "";

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

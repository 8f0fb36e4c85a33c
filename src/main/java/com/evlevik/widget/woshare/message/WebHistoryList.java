package com.evlevik.widget.woshare.message;

/** One conversation in the downloaded history: the other phone, its last time and its name. */
public class WebHistoryList {
	private String phone = "";
	private String time = "";
	private String name = "";

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

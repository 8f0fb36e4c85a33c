package com.evlevik.widget.woshare.message.contact;

/** One row of the contact picker: its index letter, name and phone. */
public class Content {
	private String letter;
	private String name;
	private String phone;

	public Content(String letter, String name, String phone) {
		this.letter = letter;
		this.name = name;
		this.phone = phone;
	}

	public String getLetter() {
		return letter;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}

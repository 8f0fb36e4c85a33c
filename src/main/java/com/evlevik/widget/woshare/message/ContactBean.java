package com.evlevik.widget.woshare.message;

/**
 * One address book entry for the contact picker. firstName is its index letter; a contact with
 * no name is listed under "#".
 */
public class ContactBean {
	private String name = "";
	private String firstName = "#";
	private String phone = "";
	private String email = "";
	private String group = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}

package com.evlevik.widget.woshare.message;

/**
 * One frame read from the message socket: the header fields, the check code, and the payload
 * split into phone, time and content (for a login reply the content is the uuid).
 */
public class MsgBean {
	private byte version;
	private short command;
	private byte[] code;
	private byte back;
	private int msgType;
	private int length;
	private int checkCode;
	private String phone;
	private String content;
	private String time;

	public byte getVersion() {
		return version;
	}

	public void setVersion(byte version) {
		this.version = version;
	}

	public short getCommand() {
		return command;
	}

	public void setCommand(short command) {
		this.command = command;
	}

	public byte[] getCode() {
		return code;
	}

	public void setCode(byte[] code) {
		this.code = code;
	}

	public byte getBack() {
		return back;
	}

	public void setBack(byte back) {
		this.back = back;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setCheckCode(int checkCode) {
		this.checkCode = checkCode;
	}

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
}

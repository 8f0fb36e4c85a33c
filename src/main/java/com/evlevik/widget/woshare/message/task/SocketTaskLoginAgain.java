/*
 * Builds a frame with command 103 that carries the uuid as payload. It does nothing before or
 * after execution.
 */
package com.evlevik.widget.woshare.message.task;

import android.content.Context;

import com.evlevik.widget.woshare.message.ByteUtils;
import com.evlevik.widget.woshare.message.MsgBean;

public class SocketTaskLoginAgain extends SocketTaskMessageAbstract{
	
	private String phoneNumber;
	private String uuid;
	
	/**
	 * 获取用户登录信息帧
	 * @param phoneNumber
	 * @param uuid
	 */
	public SocketTaskLoginAgain(String phoneNumber,String uuid){
		this.phoneNumber=phoneNumber;
		this.uuid=uuid;
		// Keeps getCommandCode in step with the 103 written into the frame.
		mCommandCode=103;
	}
	
	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onPostExecute(Context context, MsgBean msgBean) {
	}
	@Override
	public byte[] getTaskBytesMessage() {
		
		// The payload size is uuid.length() in chars, used for both the buffer and the length int.
		// A 36-char uuid gives 63 bytes.
		final int LENGTH=27+uuid.length();
		byte[] bytes = new byte[LENGTH];
		ByteUtils.ByteKeep byteKeep = new ByteUtils.ByteKeep();
	    ByteUtils.byteToBytes((byte) 1,bytes,byteKeep);
	    ByteUtils.shortToBytes((short) 103, bytes, byteKeep);
	    ByteUtils.stringToBytes(phoneNumber, bytes, 11, byteKeep);
	    ByteUtils.byteToBytes((byte) 0, bytes, byteKeep);
	    ByteUtils.intToBytes(103, bytes, byteKeep);
	    ByteUtils.intToBytes(uuid.length(), bytes, byteKeep);
	    ByteUtils.stringToBytes(uuid, bytes, uuid.length(), byteKeep);
	    ByteUtils.intToBytes(1, bytes, byteKeep);
	    
	    return bytes;
	}
}

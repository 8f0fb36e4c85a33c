/*
 * Builds the login frame and, once the reply arrives, passes the MsgBean to the given Handler. The
 * frame is 69 bytes: flag 1, short 100, 11-byte phone, byte 0, int 100, int 42, a 42-byte field
 * holding "code;content;phone", and int 1.
 */
package com.evlevik.widget.woshare.message.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.message.ByteUtils;
import com.evlevik.widget.woshare.message.MsgBean;

public class SocketTaskLogin extends SocketTaskMessageAbstract{
	
	
	/**
	 * This is the msg.what posted by onPostExecute; handlers must compare against this constant.
	 */
	public static final int LOGIN_HANDLER = R.drawable.msg_help_finish;
	
	private String content;
	private String phoneNumber;
	private String code;
	private Handler mHandler;
	
	/**
	 * 用户登录消息帧
	 * @param phoneNumber
	 * @param code
	 * @param content
	 * @param handler  handler.what=LOGIN_HANDLER	handler.obj=MsgBean
	 */
	public SocketTaskLogin(String phoneNumber,String code,String content,Handler handler){
		this.phoneNumber=phoneNumber;
		this.code=code;
		this.content=content;
		this.mHandler=handler;
	}
	
	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onPostExecute(Context context, MsgBean msgBean) {
		// With no Handler the reply is dropped.
		if(mHandler!=null){
			Message msg = new Message();
			msg.what = LOGIN_HANDLER;
			msg.obj = msgBean;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public byte[] getTaskBytesMessage() {
		
		// The 27 fixed bytes are 1+2+11+1+4+4+4. The 42 is the fixed payload field, also written
		// as the length int.
		final int LENGTH=27+42;
		byte[] bytes = new byte[LENGTH];
		
		String contentSend = code+";"+content+";"+phoneNumber;
	    
	    ByteUtils.ByteKeep byteKeep = new ByteUtils.ByteKeep();
	    ByteUtils.byteToBytes((byte) 1,bytes,byteKeep);
	    ByteUtils.shortToBytes((short) 100, bytes, byteKeep);
	    ByteUtils.stringToBytes(phoneNumber, bytes, 11, byteKeep);
	    ByteUtils.byteToBytes((byte) 0, bytes, byteKeep);
	    ByteUtils.intToBytes(100, bytes, byteKeep);
	    ByteUtils.intToBytes(42, bytes, byteKeep);
	    ByteUtils.stringToBytes(contentSend, bytes, 42, byteKeep);
	    ByteUtils.intToBytes(1, bytes, byteKeep);
	    
	    return bytes;
	}
}

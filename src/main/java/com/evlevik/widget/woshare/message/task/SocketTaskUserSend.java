/*
 * Builds the frame with command 101, a chat message the user sends, whose payload is
 * "phone;time;content". Its header layout matches the 102 frame, using onlyCode and taskCode set
 * on the base class. The handler is stored, and onPostExecute leaves it unused.
 */
package com.evlevik.widget.woshare.message.task;

import android.content.Context;
import android.os.Handler;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.message.ByteUtils;
import com.evlevik.widget.woshare.message.MsgBean;

/**************协议**用户主动发送消息到服务端*********** length 1 4H-6L
 * 功能代码 2 -- 101 message 聊天信息 *
 * @param lenght,command,uuid,message,
 */
public class SocketTaskUserSend extends SocketTaskMessageAbstract{
	
	 private String phoneNumber;
	 private String content;
	 private String time;
	 /**
	  * Meant as a msg.what value, following the pattern of SocketTaskLogin.LOGIN_HANDLER.
	  */
	 public static final int USER_SEND_HANDLER = R.drawable.selector_business_but_unicom;
	 private Handler mHandler;
	 
	public SocketTaskUserSend(String phoneNumber,String content,String time,Handler handler){
		 this.phoneNumber = phoneNumber;
		 this.content = content;
		 this.time = time;
		 this.mHandler = handler;
	 }
	
	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onPostExecute(Context context, MsgBean msgBean) {
		
	}

	@Override
	public byte[] getTaskBytesMessage() {
		
		String contentTemp = phoneNumber+";"+time+";"+content;
        
		// The frame is 27 fixed bytes plus the encoded payload. With a 30-byte payload the buffer
		// is 57 bytes.
		final int LENGTH=27+ByteUtils.stringToBytes(contentTemp).length;
		
		byte[] bytes = new byte[LENGTH];
		
		// Uses the default charset. The value is both the length int and the number of bytes
		// stringToBytesUTF copies.
		int length = contentTemp.getBytes().length;
		
	    ByteUtils.ByteKeep byteKeep = new ByteUtils.ByteKeep();
	    ByteUtils.byteToBytes((byte) 1,bytes,byteKeep);
	    ByteUtils.shortToBytes((short) 101, bytes, byteKeep);
	    //唯一标识
	    ByteUtils.stringToBytes(getOnlyCode(), bytes, 11, byteKeep);
	    ByteUtils.byteToBytes((byte) 0, bytes, byteKeep);
	    //任务编号
	    ByteUtils.intToBytes(getTaskCode(), bytes, byteKeep);
	    //payload长度
	    ByteUtils.intToBytes(length,bytes, byteKeep);
	    ByteUtils.stringToBytesUTF(contentTemp, bytes, length, byteKeep);
	    // The trailing int 1 closes the frame, as in every frame built here.
	    ByteUtils.intToBytes(1, bytes, byteKeep);
	    
	    return bytes;
	}
	

}

/*
 * Builds the frame with command 102, whose payload is "phone;time;content". The header carries
 * onlyCode as the 11-byte id and taskCode as the task number. It does nothing before or after
 * execution.
 */
package com.evlevik.widget.woshare.message.task;

import android.content.Context;

import com.evlevik.widget.woshare.message.ByteUtils;
import com.evlevik.widget.woshare.message.MsgBean;

/**************协议**通知单个客户端接收消息*********** length 1 4H-6L
 * 功能代码 2 -- 102 message 聊天信息 *
 * @param lenght,command,uuid,message,
 */public class SocketTaskReceivedSend extends SocketTaskMessageAbstract{
	
	 private String phoneNumber;
	 private String content;
	 private String time;
	 
	public SocketTaskReceivedSend(String phoneNumber,String content,String time){
		 this.phoneNumber = phoneNumber;
		 this.content = content;
		 this.time = time;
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
        
		// Adds 27 fixed bytes to the payload size from ByteUtils.stringToBytes. A 20-byte payload
		// gives a 47-byte frame.
		final int LENGTH=27+ByteUtils.stringToBytes(contentTemp).length;
		
		byte[] bytes = new byte[LENGTH];
		
		// This payload length uses the platform default charset. It is written as the length int
		// and bounds the stringToBytesUTF copy.
		int length = contentTemp.getBytes().length;
 
	    ByteUtils.ByteKeep byteKeep = new ByteUtils.ByteKeep();
	    ByteUtils.byteToBytes((byte) 1,bytes,byteKeep);
	    ByteUtils.shortToBytes((short) 102, bytes, byteKeep);
	    //唯一标识
	    ByteUtils.stringToBytes(getOnlyCode(), bytes, 11, byteKeep);
	    // The zero byte follows the 11-byte id, matching the layout of the login frames.
	    ByteUtils.byteToBytes((byte) 0, bytes, byteKeep);
	    //任务编号
	    ByteUtils.intToBytes(getTaskCode(), bytes, byteKeep);
	    //payload长度
	    ByteUtils.intToBytes(length,bytes, byteKeep);
	    ByteUtils.stringToBytesUTF(contentTemp, bytes, length, byteKeep);
	    ByteUtils.intToBytes(1, bytes, byteKeep);
	    
	    return bytes;
	}
	

}

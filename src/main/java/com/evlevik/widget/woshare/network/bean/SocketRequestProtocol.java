/*
 * Builds the byte array for one outgoing request from the task's payload, writing fixed constants
 * and the payload through one ByteKeep cursor in wire order.
 */
package com.evlevik.widget.woshare.network.bean;

import com.evlevik.widget.woshare.network.task.SocketTaskAbstract;
import com.evlevik.widget.woshare.network.utils.ByteUtils;

/**
 * 请求发送消息实体：报文头 + 数据区 + 数据结尾验证 + 结尾验证
 */
public class SocketRequestProtocol {

	// 版本
	public final static byte mVersionId= 0x01;
	// 数据版本
	public static final byte mDataVersion=0x02;
	//消息类型
	public final static byte mMessageType=0x01;
	//主业务代码
	public final static byte mMainCode=0x02;
	//子业务代码
	public final static byte mChildCode=0x05;
	//接入服务器代码
	public final static short mInsertServerCode=0x0000;
	//总消息数量
	public final static int mMessageCount=0x00000000;
	
	// socket id
	public static final int mSocketId = 0x00000000;
	//保留 业务服务编号
	public static final short mBusinessServiceCode = 0x0000;

	// 数据结尾验证 10000
	public static final int mDataRightCode=0x00002710;
	
	// 结尾验证 10086
	public static final int mRightCode=0x00002766;
	 // 数据区长度：固定长度 + 实际数据长度
	 public static int mDataLength = 0;
	//请求发送的数据的长度 除去数据实际数据 的固定长度
	public static final int SUM_LENGTH_DATA_FIXED = 5;
	//请求发送的数据的长度 除去数据实际数据的固定长度 的总值。
	public static final int SUM_LENGTH_EXCEPT_CONTENT = 24;
	
	public static byte[] getNetworkMessage(SocketTaskAbstract task) {
		byte[] dataBytes=task.getTaskBytesMessage();
		// 29 fixed bytes: a 16-byte header (four single bytes, then 2, 4, 4 and 2 bytes), a 4-byte
		// data-area length, the 1-byte data version and two 4-byte check codes; a 10-byte payload
		// gives a 39-byte array.
		byte[] bytes = new byte[29 + dataBytes.length];
		ByteUtils.ByteKeep child = new ByteUtils.ByteKeep();
		// The data-area length counts the version byte, the payload and the 4-byte data check
		// code, so 5 plus the payload, 15 for a 10-byte payload; this static field is overwritten
		// on each call.
		mDataLength=SUM_LENGTH_DATA_FIXED+dataBytes.length;
		//bytes 里面的位置坐标
		ByteUtils.byteToBytes(mVersionId, bytes, child);
		ByteUtils.byteToBytes(mMessageType, bytes,child);
		
		ByteUtils.byteToBytes(mMainCode, bytes, child);
		
		ByteUtils.byteToBytes(mChildCode, bytes, child);
		ByteUtils.shortToBytes(mInsertServerCode, bytes, child);
		ByteUtils.intToBytes(mMessageCount, bytes, child);
		ByteUtils.intToBytes(mSocketId, bytes, child);
		ByteUtils.shortToBytes(mBusinessServiceCode, bytes, child);
		
		ByteUtils.intToBytes(mDataLength, bytes, child);

		ByteUtils.byteToBytes(mDataVersion, bytes, child);
		
		ByteUtils.bytesToBytes(dataBytes, bytes, dataBytes.length, child);
		
		ByteUtils.intToBytes(mDataRightCode, bytes, child);
		
		ByteUtils.intToBytes(mRightCode, bytes, child);
		return bytes;
	}

}

/*
 * Reads one framed server message from a socket stream and exposes its decoded payload entries.
 * The static read takes a 14-byte header, decoded by paseHeadBytes, then a body of the length the
 * header gives, which paseContent hands to the SocketReciveProtocolAbstractData subclass chosen by
 * the body's command code, then a 4-byte tail. A non-positive length or a body parse that returns
 * false is recorded through foundError instead of thrown, so callers must check isComplete()
 * before trusting getProtocolDataList().
 */
package com.evlevik.widget.woshare.network.bean;

import android.content.Context;
import android.util.Log;

import com.evlevik.widget.woshare.network.exception.MySocketException;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;

public class SocketReciveProtocol {
	//根据服务器的数据定义，一个sock message不会超过这个值。
	protected final static int CONTENT_MAX_LENGTH=1048576;
	// 版本
	private int mVersionId;
	// 消息类型
	private byte mMessageType;
	// 主业务代码
	private byte mMainCode;
	// 子业务代码
	private byte mChildCode;
	// 接入服务器代码
	private short mInsertServerCode;
	// 总消息数量
	private int mMessageCount;
	// 数据总长度
	private int mDataLength = 0;
	// xml文件内容
	private SocketReciveProtocolAbstractData mDataInfo;
	// 结尾验证
	private int mRightCode;
	//接受的数据是否完整
	private boolean isComplete;
	//是否数据解析过程中出现错误
	private boolean isDataError=false;

	private SocketReciveProtocol(){

	}
	public void foundError(){
		isDataError=true;
	}
	/**
	 * Header layout in paseHeadBytes order: version, message type, main code and child code at one
	 * byte each, a 2-byte server code, a 4-byte message count and a 4-byte body length, 14 bytes
	 * in all.
	 */
	public static final int HEAD_LENGTH= 1 + 1 + 1 + 1 + 2 + 4 + 4;
	public static final int TAIL_LENGTH = 4 ;
	public static SocketReciveProtocol read(InputStream is,Context context) throws MySocketException,IOException {
		SocketReciveProtocol info =new SocketReciveProtocol();
		byte [] headInfo=new byte[HEAD_LENGTH];
		LogUtils.DEBUG("WidgetMarket-ServiceSocket", "begin  to  next  read" );
		if(ByteUtils.haveToRead(is, headInfo)){
			LogUtils.DEBUG("WidgetMarket-ServiceSocket", "message  come  on");
			info.paseHeadBytes(headInfo);
			// The || short-circuits, so a length of zero or less flags the error without calling
			// paseContent; the 4-byte tail is then read whether or not the body succeeded.
			if(info.mDataLength<=0 || !info.paseContent(is,context)){
				info.foundError();
				LogUtils.ERROR("WidgetMarket-ServiceSocket-READ", "SocketReciveProtocol  read  heart  data   error  "+info.toString());
			}
			byte [] TailInfo=new byte[TAIL_LENGTH];
			if(ByteUtils.haveToRead(is, TailInfo)){
				info.mRightCode=ByteUtils.bytesToInt(TailInfo);
				LogUtils.DEBUG("WidgetMarket-ServiceSocket-READ", "message  come  end  mRightCode:"+info.mRightCode );
				// Set even after foundError; isComplete() checks isDataError first, so callers
				// still see false in that case.
				info.isComplete=true;
				return info;
			}
		}
		LogUtils.ERROR("WidgetMarket-ServiceSocket-READ", "SocketReciveProtocol  read  ??????  how  can  go  to  there?   service  colse?");
		// Reached only when haveToRead returns false for the header or for the tail.
		throw new MySocketException(60, "SocketReciveProtocol  read()  codes  end  info:"+info.toString());

	}

	public SocketReciveProtocolAbstractData.ProtocolData[] getProtocolDataList(){
		// Null when no body was parsed, as after a non-positive length; otherwise the subclass's
		// list, which can itself be null.
		return mDataInfo!=null?mDataInfo.getProtocolDataList():null;
	}

	private void paseHeadBytes(byte[] bytes) throws MySocketException{
		try {
			ByteUtils.ByteKeep mHeadByteKeep = new ByteUtils.ByteKeep();
			mVersionId = ByteUtils.bytesToByte(bytes, mHeadByteKeep);
			mMessageType = ByteUtils.bytesToByte(bytes, mHeadByteKeep);
			mMainCode = ByteUtils.bytesToByte(bytes, mHeadByteKeep);
			mChildCode = ByteUtils.bytesToByte(bytes, mHeadByteKeep);
			mInsertServerCode = ByteUtils.bytesToShort(bytes, mHeadByteKeep);
			LogUtils.INFO("mInsertServerCode", mInsertServerCode+"");
			mMessageCount = ByteUtils.bytesToInt(bytes, mHeadByteKeep);
			Log.v("tester", "message count ：" + mMessageCount);
			mDataLength = ByteUtils.bytesToInt(bytes, mHeadByteKeep);
		}catch (ArrayIndexOutOfBoundsException e) {
			LogUtils.ERROR("WidgetMarket", "SocketReciveProtocol  paseHeadBytes   ArrayIndexOutOfBoundsException");
			throw new MySocketException(20,"SocketReciveProtocol   paseHeadBytes()"+toString());
		}
	}

	/**
	 * Returns true only when the whole body was read and the subclass parse accepted it; lengths
	 * of CONTENT_MAX_LENGTH or more raise code 30, so at most 1048575 bytes are allocated.
	 */
	private boolean paseContent(InputStream is,Context context) throws MySocketException,IOException{
		//这个或各单书不应该超过里　１M。　
		if(mDataLength<=0){
			throw new MySocketException(40,"SocketReciveProtocol   paseContent()"+toString());
		}else if(mDataLength>=CONTENT_MAX_LENGTH){
			throw new MySocketException(30,"SocketReciveProtocol   paseContent()"+toString());
		}
		boolean isComplete=false;
		byte[] contentByte=new byte[mDataLength];
		ByteUtils.ByteKeep child=new ByteUtils.ByteKeep();
		// The body starts with a 1-byte version and a 2-byte command code; after them the cursor
		// stands at offset 3, and the subclass parse continues from that same ByteKeep.
		if(ByteUtils.haveToRead(is, contentByte)){
			byte versionCode=ByteUtils.bytesToByte(contentByte, child);
			int commandCode=ByteUtils.bytesToShort(contentByte, child);
			//			由命令代码决定数据的解析方式
			mDataInfo=SocketReciveProtocolAbstractData.getProtocolDataByCommand(versionCode,commandCode,mDataLength,context);
			isComplete=mDataInfo.parse(contentByte, child, this);
		}
		return isComplete;
	}
	public boolean isComplete(){
		return isDataError?false:isComplete;
	}

	@Override
	public String toString() {
		if(mDataInfo!=null){
			return "ResponseInfo [mVersionId=" + mVersionId + ",   mMessageType="
					+ mMessageType + ",   mMainCode=" + mMainCode
					+ ",   mChildCode=" + mChildCode + ",   mInsertServerCode="
					+ mInsertServerCode + ",   mMessageCount=" + mMessageCount
					+ ",   mDataLength=" + mDataLength + ",   mDataInfo="
					+ mDataInfo.toString()+ ",   mRightCode=" + mRightCode + ",   isComplete="
					+ isComplete + "]";
		}else{
			return "ResponseInfo [mVersionId=" + mVersionId + ",   mMessageType="
					+ mMessageType + ",   mMainCode=" + mMainCode
					+ ",   mChildCode=" + mChildCode + ",   mInsertServerCode="
					+ mInsertServerCode + ",   mMessageCount=" + mMessageCount
					+ ",   mDataLength=" + mDataLength + ",   mDataInfo="
					+ null + ",   mRightCode=" + mRightCode + ",   isComplete="
					+ isComplete + "]";
		}
	}

}

/*
 * Decodes a body holding exactly one payload entry, continuing from offset 3 after the version and
 * command bytes: a length field, that many payload bytes, then a 4-byte check code. For example, a
 * 100-byte payload under a command other than 268 takes 3+2+100+4 = 109 bytes.
 */
package com.evlevik.widget.woshare.network.bean;

import com.evlevik.widget.woshare.network.exception.MySocketException;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

public class SocketReciveProtocolSingleData extends SocketReciveProtocolAbstractData{
	private int mRightCode;
	private ProtocolData[] mProtocolDataList;
	private int mDataLength=0;
	public SocketReciveProtocolSingleData(int version,int command,int sumLength){
		mVersion=version;
		mCommandCode=command;
		mSumLength=sumLength;
	}
	//长度要读取够，否则读取xml时解析的东西 位置异常缺少
	@Override
	public boolean parse(byte[] bytes, ByteUtils.ByteKeep begin,SocketReciveProtocol reciveProtocol) throws MySocketException{
		try {
			// Command 268 carries a 4-byte length; every other command a 2-byte signed one, so
			// there lengths of 0x8000 or more read negative.
			if(mCommandCode==268){
				mDataLength=ByteUtils.bytesToInt(bytes, begin);
			}else{
				mDataLength=ByteUtils.bytesToShort(bytes, begin);
			}
			// A non-positive length raises code 40 and one above CONTENT_MAX_LENGTH raises code
			// 30.
			if(mDataLength<=0){
				throw new MySocketException(40,"SocketReciveProtocolSingleData   parse():"+reciveProtocol.toString());
			}else if(mDataLength>SocketReciveProtocol.CONTENT_MAX_LENGTH){
				throw new MySocketException(30,"SocketReciveProtocolSingleData   parse():"+reciveProtocol.toString());
			}
			byte[] dataBytes=ByteUtils.bytesToBytes(bytes, begin,mDataLength);
			
			mProtocolDataList=new ProtocolData[1];
			// The single entry gets message type 0 and sequence code 0, unlike the multi-entry
			// decoder.
			mProtocolDataList[0]=new ProtocolData(dataBytes, mCommandCode,0,mDataLength,0);
			mRightCode = ByteUtils.bytesToInt(bytes, begin);
			LogUtils.DEBUG("WidgetMarket-ServiceSocket-READ", "SocketReciveProtocolSingleData   mRightCode:"+mRightCode);
			// True whenever no exception was thrown, so read() can see this body fail only through
			// an exception.
			return true;
		}catch (ArrayIndexOutOfBoundsException e) {
			LogUtils.ERROR("WidgetMarket-ServiceSocket-READ", "SocketReciveProtocolSingleData   parse   ArrayIndexOutOfBoundsException   data   error  from  service");
			throw new MySocketException(20,"SocketReciveProtocolSingleData   parse():"+reciveProtocol.toString(),e);
		}
	}
	@Override
	public ProtocolData[] getProtocolDataList() {
		return mProtocolDataList;
	}
	@Override
	public String toString() {
		String message="\n SocketReciveProtocolSingleData "+
		" mVersion:"+ mVersion
		+"   mCommandCode:"+mCommandCode+
		"  mDataLength:"+mDataLength+"   mSumLength:"+mSumLength+
		"   mRightCode:"+mRightCode;
		if(mProtocolDataList!=null&&mProtocolDataList.length>0){
			String[] strData=new String[mProtocolDataList.length];
			for(int i=0;i<mProtocolDataList.length;i++){
				if (mProtocolDataList[i]!=null) {
					strData[i]="\n mProtocolDataList["+i+"]:" + mProtocolDataList[i].toString();
				}else{
					strData[i]="\n mProtocolDataList["+i+"]:" + null;
				}
				message+=strData[i];
			}
			return message;
		}
		return message;
	}
	
}

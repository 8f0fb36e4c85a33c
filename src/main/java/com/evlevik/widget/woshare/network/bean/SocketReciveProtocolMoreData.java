/*
 * Decodes a body that can carry several payload entries, continuing from offset 3 after
 * SocketReciveProtocol has read the version and command. Layout: a 4-byte task code, for command
 * 279 a 4-byte id compared with SocketManager's value, a 1-byte flag, and when the flag is 1 a
 * count and that many entries of type, 2-byte length and bytes, then a 4-byte check code. For
 * example, two entries of 10 and 20 bytes without the id take 3+4+1+1+13+23+4 = 49 bytes.
 */
package com.evlevik.widget.woshare.network.bean;

import android.content.Context;
import android.util.Log;

import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.exception.MySocketException;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

/**
 *  SERVICE返回循环取数据时的解析处理类。
 */
public class SocketReciveProtocolMoreData extends SocketReciveProtocolAbstractData{
	//这个类需要根据 UUID来判断 本机服务器返回和手机上的一致
	private Context mContext;
	//是否有任务明细
	private boolean isHaveTask;
	//任务个数
	private byte mTaskCount;
	//唯一性任务代码
	private int mUniquenessTaskCode;
	private ProtocolData[] mProtocolDataList;
	private int mRightCode;
	public SocketReciveProtocolMoreData(int version,int command,int sumLength,Context context){
		mVersion=version;
		mCommandCode=command;
		mSumLength=sumLength;
		mContext=context;
	}
	//长度要读取够，否则读取xml时解析的东西 位置异常缺少
	@Override
	public boolean parse(byte[] bytes, ByteUtils.ByteKeep begin,SocketReciveProtocol reciveProtocol) throws MySocketException{
		try {
			mUniquenessTaskCode = ByteUtils.bytesToInt(bytes, begin);
			if(mCommandCode==279){
				// 服务端返回的UUID与本机不一致时不解析
				int uuid=ByteUtils.bytesToInt(bytes, begin);
				int socket_uuid=SocketManager.getInstance().getUUID(mContext);
				if(uuid!=socket_uuid){
					// A mismatching id returns false before the flag is read, so read() flags the
					// message as failed and getProtocolDataList() stays null.
					return false;
				}
			}
			// Only the value 1 counts as having entries; any other flag skips straight to the
			// check code.
			isHaveTask = ByteUtils.bytesToByte(bytes, begin)==1;
			if(isHaveTask){
				// 	B.是否有任务明细    0无 1有
				//		C.任务个数(1)
				//		-----------循环读取（开始）--------------
				//		D.消息类型(1字节)
				//		E.数据长度(2字节)
				//		F.消息内容
				//		-----------循环读取（结束）--------------
				mTaskCount = ByteUtils.bytesToByte(bytes, begin);
				// mTaskCount is a signed byte, so a count byte of 128 or more reads as negative
				// and, like 0, leaves the list null.
				if(mTaskCount>0){
					mProtocolDataList=new ProtocolData[mTaskCount];
					for(byte i=0;i<mTaskCount;i++){
						byte messageType=ByteUtils.bytesToByte(bytes, begin);
						Log.v("tester", i+" :"+messageType);
						// A short is signed, so a length field of 0x8000 or more reads negative
						// and is rejected with code 40, as is 0.
						short dataLength=ByteUtils.bytesToShort(bytes, begin);
						if(dataLength<=0){
							throw new MySocketException(40,"SocketReciveProtocolMoreData   parse():"+reciveProtocol.toString());
						}else if(dataLength>SocketReciveProtocol.CONTENT_MAX_LENGTH){
							throw new MySocketException(30,"SocketReciveProtocolMoreData   parse():"+reciveProtocol.toString());
						}
						byte[] dataBytes=ByteUtils.bytesToBytes(bytes, begin, dataLength);
						// Each entry's sequence code is the task code read first, shared by every
						// entry of this message.
						mProtocolDataList[i]=new ProtocolData(dataBytes,mCommandCode,messageType,dataLength,mUniquenessTaskCode);
					}
				}
			}
			mRightCode = ByteUtils.bytesToInt(bytes, begin);
			LogUtils.DEBUG("WidgetMarket-ServiceSocket-READ", "SocketReciveProtocolMoreData   mRightCode:"+mRightCode);
		}catch (ArrayIndexOutOfBoundsException e) {
			LogUtils.ERROR("WidgetMarket-ServiceSocket-READ", "SocketReciveProtocolMoreData   parse   ArrayIndexOutOfBoundsException   data   error  from  service");
			throw new MySocketException(20,"SocketReciveProtocolMoreData   parse:"+reciveProtocol.toString(),e);
		}
		return true;
	}

	@Override
	public ProtocolData[] getProtocolDataList(){
		return mProtocolDataList;
	}
	@Override
	public String toString() {
		String message="\n SocketReciveProtocolMoreData "+
		" mVersion:"+ mVersion+"   mCommandCode:"+mCommandCode+
		"   mSumLength:"+mSumLength
		+"  isHaveTask:"+isHaveTask+
		"   mTaskCount:"+mTaskCount+"   mUniquenessTaskCode:"+mUniquenessTaskCode
		+ "   mRightCode:" + mRightCode;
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

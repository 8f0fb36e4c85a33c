/*
 * Base type for decoding a received message body and the entry type it yields.
 * getProtocolDataByCommand picks the subclass from the command code, a multi-entry decoder given
 * the Context or a single-entry decoder otherwise; parse then reads from the shared cursor, and
 * getProtocolDataList returns the ProtocolData entries it built.
 */
package com.evlevik.widget.woshare.network.bean;

import android.content.Context;

import com.evlevik.widget.woshare.network.exception.MySocketException;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.xml.XmlParserManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 接收到的服务器的消息 数据解析的父类
 * parse(byte[] bytes, ByteKeep begin, SocketReciveProtocol reciveProtocol)
 * getProtocolDataList()
 *
 */
public abstract class SocketReciveProtocolAbstractData {
	protected boolean isComplete;
	//数据版本
	protected int mVersion;
	//命令代码
	protected int mCommandCode;
	//数据总长度
	protected int mSumLength;
	
	/**
	 * Commands WIDGET_TASK, WIDGET_TASK_NEW, 276 and 279 get SocketReciveProtocolMoreData; every
	 * other value, including unknown ones, falls back to SocketReciveProtocolSingleData.
	 */
	public static SocketReciveProtocolAbstractData getProtocolDataByCommand(int version,int commandCode,int sumLength,Context context){
		if(commandCode==XmlParserManager.WIDGET_TASK||commandCode==XmlParserManager.WIDGET_TASK_NEW||commandCode==276||commandCode==279){
			return new SocketReciveProtocolMoreData(version,commandCode,sumLength,context);
		}else{
			return new SocketReciveProtocolSingleData(version,commandCode,sumLength);
		}
	}
	public abstract boolean parse(byte[] bytes, ByteUtils.ByteKeep begin,SocketReciveProtocol reciveProtocol) throws MySocketException;
	public abstract ProtocolData[] getProtocolDataList();

	/**
	 * One payload entry: the raw bytes kept both as text and as a stream, plus the command,
	 * message type, length and sequence code taken from the frame.
	 */
	public static class ProtocolData{
		private int mCommandCode;
		private int mMessageType;
		private int mDataLength;
		private int mSequenceCode=0;
		private String mXmlData;
		private InputStream mXmlInputStream;
		/**
		 * Leaves message type, length and sequence code at 0.
		 */
		public ProtocolData(byte[] bytes, int commandCode){
			String strData=new String(bytes);
			LogUtils.INFO("WidgetMarket-ServiceSocket-READ", "before:"+strData);
			mXmlData=new String(bytes);
			// The text uses the platform default charset; the stream reads the same array from its
			// start and, being one ByteArrayInputStream, is used up by its first reader.
			mXmlInputStream=new ByteArrayInputStream(bytes);
			mCommandCode=commandCode;
		}
		public ProtocolData(byte[] bytes, int commandCode,int messageType,int length,int sequenceCode){
			String strData=new String(bytes);
			LogUtils.INFO("WidgetMarket-ServiceSocket-READ", "before:"+strData);
			mXmlData=new String(bytes);
			mXmlInputStream=new ByteArrayInputStream(bytes);
			mCommandCode=commandCode;
			mMessageType=messageType;
			mDataLength=length;
			mSequenceCode=sequenceCode;
		}
		public String  getXmlData(){
			return mXmlData;
		}
		public InputStream  getXmlInputStream(){
			return mXmlInputStream;
		}
		/**
		 * @return the mCommandCode
		 */
		public int getCommandCode() {
			return mCommandCode;
		}
		/**
		 * @return the mMessageType
		 */
		public int getMessageType() {
			return mMessageType;
		}
		/**
		 * @return the mDataLength
		 */
		public int getDataLength() {
			return mDataLength;
		}
		
		/**
		 * @return the mSequenceCode
		 */
		public int getSequenceCode() {
			return mSequenceCode;
		}
		@Override
		public String toString() {
			return "ProtocolData mCommandCode=" + mCommandCode
					+ ", mMessageType=" + mMessageType + ", mDataLength="
					+ mDataLength + ", mSequenceCode=" + mSequenceCode
					+ ", mXmlData=[" + mXmlData + "]";
		}
		
	}
}

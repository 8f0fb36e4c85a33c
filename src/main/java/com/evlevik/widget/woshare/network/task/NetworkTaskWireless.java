/*
 * Fetches a phone number's flow, balance and fee figures over HTTP. The constructors build the
 * query from the phone number, provision, dotted app version, OS version and uuid.
 * doingReadNetworkData takes the reply stream, parses the XML into mMessageBean and stores
 * accepted replies in WirlessSharedPreferences under the number. onPostExecute then runs in one of
 * two modes fixed by the constructor: background mode saves the figures into the widget and
 * broadcasts, and handler mode posts a Message. A refused reply, and in handler mode a failed
 * load, is replaced by the stored XML or a zero-filled placeholder and run through the same parse
 * and post path.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.bean.SocketReciveProtocolAbstractData;
import com.evlevik.widget.woshare.network.exception.NetWorkException;
import com.evlevik.widget.woshare.sharedpre.WirlessSharedPreferences;
import com.evlevik.widget.woshare.ui.NotifycationControl;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.NumberToLetter;
import com.evlevik.widget.woshare.xml.XmlParserManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

/**
 * 该类的主要作用是获取 无限数据，上网时间的 异步
 *
 */
public class NetworkTaskWireless extends NetworkTaskAbstract{
	public final static  String NETWORK_WIRELEDD_URL = WoSharePublicStaticVariable.getHttpBase() + "/WoshareFariy/Server";

	//用户 未存入任何的 联网 固定时间（假初始）
	public static final String LOGIN_PROVISION = "-100000";

	/**
	 * Returned unchanged by getReadTimeOut and getConnectionTomeOut.
	 */
	private final int NETWORK_TIME_OUT_READ = 15000,NETWORK_TIME_OUT_CONNECTION = 30000;

	private String mPhoneNumber;
	private String mProvision;
	private String mAppVersion;
	private String mAndroidSystemVersion;
	private int muuid;

	public static final int NETWORK_TASK_IS_EXIST = 10000;
	/**
	 * This class only compares against STATUS_SUCCESS, so every other value is handled as a
	 * refusal.
	 */
	public static final int STATUS_SUCCESS = 200;
	public static final int STATUS_UNICOM_FAILD = 401;
	public static final int STATUS_WOSHARE_FAILD = 400;
	public static final int STATUS_USER_NOT_EXSIT = 402;
	public static final int STATUS_WIRELESS_UNENABLE = 500;
	/**
	 * mMessageBean holds the latest parsed reply and is replaced on every parse.
	 * mWidgetDataFlowBean is the widget bean that saveMessage copies the figures into.
	 */
	private WidgetDataFlowBean mMessageBean,mWidgetDataFlowBean;
	/**
	 * True for the handler-less constructor, where results go to the widget and a broadcast. False
	 * for the handler constructor, where results go to mHandler as a Message.
	 */
	private boolean isDoingBackground;
	private WirlessSharedPreferences wirlessShared;
	private Handler mHandler;
	/**
	 * Used as Message.what for the message posted from onPostExecute.
	 */
	private int mHandlerAction;

	/**
	 * Background-mode constructor. The URL carries p=phone, w=provision, wv=dotted version, ov=OS
	 * version, uuid and dm=Android; for example AppVersion "210" gives wv=2.1.0.
	 */
	public NetworkTaskWireless(WidgetDataFlowBean widgetBean, Context context, String mPhoneNumber, String mProvision,
			String AppVersion,String AndroidSystemVersion,int uuid) {
		super(NETWORK_WIRELEDD_URL, context);
		isFirst = true;
		this.mPhoneNumber = mPhoneNumber;
		this.mProvision = mProvision;
		this.mAppVersion = AppVersion;
		this.mAndroidSystemVersion = AndroidSystemVersion;
		this.muuid = uuid;
		mNetworkTaskUrl = NETWORK_WIRELEDD_URL+"?p="+ mPhoneNumber+"&w="+ mProvision+ "&wv="+addPoint(AppVersion)+"&ov="+AndroidSystemVersion+"&uuid="+muuid+"&dm=Android";
		this.mWidgetDataFlowBean = widgetBean;
		isDoingBackground = true;
		wirlessShared = new WirlessSharedPreferences(mContext);
	}

	/**
	 * Handler-mode constructor with the same URL. Results are posted to handler with handlerAction
	 * as the message code instead of being saved into the widget.
	 */
	public NetworkTaskWireless(WidgetDataFlowBean widgetBean, Handler handler, Context context, String mPhoneNumber,
			String provision, int handlerAction,String AppVersion,String AndroidSystemVersion,int uuid) {
		super(NETWORK_WIRELEDD_URL, context);
		isFirst = true;
		this.mHandler = handler;
		mHandlerAction = handlerAction;
		this.mPhoneNumber = mPhoneNumber;
		this.mProvision = provision;
		this.mAppVersion = AppVersion;
		this.mAndroidSystemVersion = AndroidSystemVersion;
		this.muuid = uuid;
		mNetworkTaskUrl = NETWORK_WIRELEDD_URL+"?p="+ mPhoneNumber+"&w="+ mProvision+ "&wv="+addPoint(AppVersion)+"&ov="+AndroidSystemVersion+"&uuid="+muuid+"&dm=Android";
		this.mWidgetDataFlowBean = widgetBean;
		isDoingBackground = false;
		wirlessShared = new WirlessSharedPreferences(mContext);
	}

	/**
	 * Any two NetworkTaskWireless instances compare equal, whatever their phone number or mode,
	 * and any other object compares unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof NetworkTaskWireless)
			return true;
		else
			return false;
	}
	
	// 在版本号的每个字符之间插入 "."
	public String addPoint(String appVersion){
		// Appends each character plus a dot, then drops the trailing dot, so "300" becomes
		// "3.0.0". appVersion must be non-empty, because for "" the call substring(0, -1) throws.
		String result="";
		char []chars = new char[appVersion.length()];
		appVersion.getChars(0, appVersion.length(), chars, 0);
		for (int i = 0; i < chars.length; i++) {
			result+=chars[i]+".";
		}
		return result.substring(0, result.length()-1);
	}

	@Override
	public boolean loadError(int reason) {
		// Adds 3 per call, so the count reaches 3 on the first error and the log line fires every
		// time; the method returns true whatever the reason.
		errorCount += 3;
		if(errorCount >= 3)
			LogUtils.ERROR("WidgetMarket-Network-Task","NetworkTaskWireless  loadError  error  size >= 3  the  task  will  stop");
		return true;
	}

	@Override
	public int getReadTimeOut() {
		return NETWORK_TIME_OUT_READ;
	}

	@Override
	public int getConnectionTomeOut() {
		return NETWORK_TIME_OUT_CONNECTION;
	}

	@Override
	public boolean virtualNetwork() {
		return false;
	}

	@Override
	public boolean isNeedFirst() {
		return true;
	}

	@Override
	public void onPreExecute() {
		LogUtils.DEBUG("WidgetMarket-Network-Task","NetworkTaskWireless  onPreExecute  begin");
	}

	@Override
	public void onPostExecute(boolean isSuccess) {
		// isComplete follows this call's outcome; the nested onPostExecute(true) calls below then
		// set it to true.
		isComplete = isSuccess;
		LogUtils.DEBUG("WidgetMarket-Network-Task","NetworkTaskWireless  onPostExecute   isComplete:"+isComplete);
		Message msg = null;
		if(isSuccess){
			int status = mMessageBean.getNetworkStatus();
			// A reply whose status is not 200 is replaced by a substitute, and the zero-filled
			// placeholder built here carries status 200.
			if( status != STATUS_SUCCESS){
				// 模拟的数据
				String string = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+
			     "<evlevik>"+
			     "<provision>0</provision>"+
			     "<status>200</status>"+
			     "<fullFlow>0</fullFlow>"+
			     "<surplusFlow>0</surplusFlow>"+
			     "<allNewBalance>0</allNewBalance>"+
			     "<realFee>0</realFee>"+
	     		 "<child>"+
		     		 "<child_fullFlow>0</child_fullFlow>"+
		     		 "<child_surplusFlow>0</child_surplusFlow>"+
		     		 "<child_itemname>3G业务M（多媒体）值</child_itemname>"+
		     		 "<child_unit_desc>M</child_unit_desc>"+
		     	 "</child>"+
			     "<child>"+
			     	 "<child_fullFlow>0.0</child_fullFlow>"+
			     	 "<child_surplusFlow>0.0</child_surplusFlow>"+
			     	 "<child_itemname>3G业务T（文本）值</child_itemname>"+
			     	 "<child_unit_desc>T</child_unit_desc>"+
		     	 "</child>"+
		     	 "<child>"+
			     	 "<child_fullFlow>0.0</child_fullFlow>"+
			    	 "<child_surplusFlow>0.0</child_surplusFlow>"+
			    	 "<child_itemname>可视电话（分钟数）</child_itemname>"+
			    	 "<child_unit_desc>分钟(时长)</child_unit_desc>"+
		     	 "</child>"+
		     	 "<child>"+
			     	 "<child_fullFlow>0.0</child_fullFlow>"+
			     	 "<child_surplusFlow>0.0</child_surplusFlow>"+
			     	 "<child_itemname>普通语音通话（分钟数）</child_itemname>"+
			     	 "<child_unit_desc>分钟(时长)</child_unit_desc>"+
		     	 "</child>"+
			     "</evlevik>";
				// The last accepted answer stands in for the zeros when one is saved.
				if(wirlessShared.isLive(mPhoneNumber))
					string = wirlessShared.getWirlessSharedPreXml(mPhoneNumber);
				// The XML is encoded with the default charset, which matches the new String(...)
				// decode in doingReadNetworkData. The length argument is ignored there, because
				// that method reads to the end of the stream.
				InputStream instream = new ByteArrayInputStream(string.getBytes());
				try {
					// Parsing replaces mMessageBean. With a 200 substitute such as the
					// placeholder, the nested onPostExecute(true) takes the success path, and the
					// return stops this outer call from saving or posting a second time.
					doingReadNetworkData(instream, string.length(), "");
					onPostExecute(true);
					return;
				} catch (NetWorkException e) {
					// If the substitute fails to parse, execution continues with the original
					// non-200 status: background mode then does nothing and handler mode posts
					// that status.
					e.printStackTrace();
				}
			}
			if(isDoingBackground){
				// Background mode saves and broadcasts only on status 200.
				if(status == STATUS_SUCCESS){
					saveMessage();
					Intent intent = new Intent("woshare.intent.action.NEWST_ADVERT");
					mContext.sendBroadcast(intent);
				}
			}else{
				// Message fields are what = mHandlerAction, arg1 = 1, arg2 = status and obj = this
				// task; the message is sent at the end of the method.
				if(mHandler != null)
					msg = mHandler.obtainMessage(mHandlerAction, 1,status,this);
			}
		}else{
			// On failure, background mode does nothing. Handler mode falls back to the stored XML,
			// or to the placeholder when nothing is stored or the stored text lacks the closing
			// evlevik tag, such as a cut-off save.
			if(!isDoingBackground){
				String wirless ="";
				if(wirlessShared.isLive(mPhoneNumber))
					wirless = wirlessShared.getWirlessSharedPreXml(mPhoneNumber);
				if(wirless.equals("")||wirless.indexOf("</evlevik>")==-1){
					 wirless =
				     "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+
				     "<evlevik>"+
				     "<provision>0</provision>"+
				     "<status>200</status>"+
				     "<fullFlow>0</fullFlow>"+
				     "<surplusFlow>0</surplusFlow>"+
				     "<allNewBalance>0</allNewBalance>"+
				     "<realFee>0</realFee>"+
		     		 "<child>"+
			     		 "<child_fullFlow>0</child_fullFlow>"+
			     		 "<child_surplusFlow>0</child_surplusFlow>"+
			     		 "<child_itemname>3G业务M（多媒体）值</child_itemname>"+
			     		 "<child_unit_desc>M</child_unit_desc>"+
			     	 "</child>"+
				     "<child>"+
				     	 "<child_fullFlow>0.0</child_fullFlow>"+
				     	 "<child_surplusFlow>0.0</child_surplusFlow>"+
				     	 "<child_itemname>3G业务T（文本）值</child_itemname>"+
				     	 "<child_unit_desc>T</child_unit_desc>"+
			     	 "</child>"+
			     	 "<child>"+
				     	 "<child_fullFlow>0.0</child_fullFlow>"+
				    	 "<child_surplusFlow>0.0</child_surplusFlow>"+
				    	 "<child_itemname>可视电话（分钟数）</child_itemname>"+
				    	 "<child_unit_desc>分钟(时长)</child_unit_desc>"+
			     	 "</child>"+
			     	 "<child>"+
				     	 "<child_fullFlow>0.0</child_fullFlow>"+
				     	 "<child_surplusFlow>0.0</child_surplusFlow>"+
				     	 "<child_itemname>普通语音通话（分钟数）</child_itemname>"+
				     	 "<child_unit_desc>分钟(时长)</child_unit_desc>"+
			     	 "</child>"+
				     "</evlevik>";
				}
				InputStream instream = new ByteArrayInputStream(wirless.getBytes());
				try {
					doingReadNetworkData(instream, wirless.length(), "");
					// The nested call posts the message; msg stays null in this outer call, so the
					// send at the end does not fire twice.
					onPostExecute(true);
				} catch (NetWorkException e) {
					e.printStackTrace();
				}
			}
		}
		if(!isDoingBackground){
			if(mHandler != null && msg != null)
				mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Acts only on a parsed reply with status 200, and only when the phone is logged in or the
	 * task was built with LOGIN_PROVISION. The notification receives the total and the used
	 * amount: a limit of 500 with 120 surplus gives 380 used. mProvision is replaced by the
	 * reply's provision before it is recorded with the task status.
	 */
	public void saveMessage(){
		if(mMessageBean != null){
			boolean isLogin = WidgetInfoManager.getInstance().getPhoneLoginStatus(mContext);
			if((isLogin ||LOGIN_PROVISION.equals(mProvision))
					&&mMessageBean.getNetworkStatus() == STATUS_SUCCESS){
				float surplusFlow = mMessageBean.getSurplusFlow();
				float sumFlow = mMessageBean.getLimitFlow();
				mProvision = mMessageBean.getProvision();
				NotifycationControl.showWirelessNotifycation(sumFlow,sumFlow - surplusFlow,mContext);
				// The converted number keys both the widget data and the recorded task status.
				String PhoneNumber = NumberToLetter.toNumber(mPhoneNumber,1);
				mWidgetDataFlowBean.setDataFlowInfo(mMessageBean,NumberToLetter.toNumber(mPhoneNumber,1));
				//更新  账户余额 ，话费
				mWidgetDataFlowBean.setAllNewBalance(mMessageBean.getAllNewBalance());
				mWidgetDataFlowBean.setRealFee(mMessageBean.getRealFee());
				WidgetInfoManager.getInstance().updateNestWidgetPlugin(mWidgetDataFlowBean,mContext);
				WidgetInfoManager.getInstance().recordWirelessTaskStatus(true,PhoneNumber,mProvision,mContext);
			}
		}
	}

	@Override
	public void doingReadNetworkData(InputStream inputStream,
			int contentLength, String Extensions) throws NetWorkException {
		// Reads the stream in 1024-byte chunks until read returns no bytes; contentLength and
		// Extensions are not used.
		ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(1024);
		byte[] bytes = new byte[1024];
		int offset;
		String xml = "";
		try {
			while( (offset = inputStream.read(bytes)) > 0 ){
				byteArrayBuffer.append(bytes, 0, offset);
			}
			// An empty body throws NetWorkException -11, and an IOException while reading is
			// rethrown as NetWorkException 1.
			if(byteArrayBuffer.length() > 0){
				xml = new String(byteArrayBuffer.toByteArray());
				SocketReciveProtocolAbstractData.ProtocolData protocolData;
				protocolData = new SocketReciveProtocolAbstractData.ProtocolData(byteArrayBuffer.toByteArray(), 796);
				// The parsed bean replaces mMessageBean whatever its status.
				mMessageBean = (WidgetDataFlowBean)XmlParserManager.getParsedData(protocolData);
				// Only an accepted answer is saved, so a refusal leaves the saved figures as they are.
				if(mMessageBean.getNetworkStatus() == STATUS_SUCCESS)
					wirlessShared.saveWirlessSharedPre(mPhoneNumber, xml, mMessageBean.getAllNewBalance(),mMessageBean.getRealFee());
				// Balance and fee are then read back from preferences for this number, so after a
				// refused reply the bean shows the figures from the last stored reply.
				mMessageBean.setAllNewBalance(wirlessShared.getWirlessAllNewBalance(mPhoneNumber));
				mMessageBean.setRealFee(wirlessShared.getWirlessRealFee(mPhoneNumber));
			}else
				throw new NetWorkException(-11,"NetworkTaskWireless   doingReadNetworkData");

		} catch (IOException e) {
			e.printStackTrace();
			throw new NetWorkException(1,e,"NetworkTaskWireless   doingReadNetworkData");
		}
		
	}
	
	/*
	 * 通过 SocketManager 绑定当前手机号码
	 */
	public void addBindPhoneNumber(){
		// Uses the same converted number form that saveMessage records.
		String PhoneNumber = NumberToLetter.toNumber(mPhoneNumber,1);
		 SocketManager.getInstance().addBindPhoneNumber(PhoneNumber,mContext);
	}
}

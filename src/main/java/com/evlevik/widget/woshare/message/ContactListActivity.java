/*
 * Shows a list of recent message partners loaded from the app's local database, and lets the user
 * upload or download device contacts and SMS history over HTTP. Every load and network call runs
 * on a new thread and reports back by posting a what code to mHandler, which runs on the UI
 * thread: 2 refreshes the list, 3 and 4 toast success or failure, and 6 opens a choice dialog.
 * Worker threads replace contactList whole, and the handler copies it into data, the list the
 * adapter shows. Each choice dialog is built together with choicePhones, and the position the
 * dialog returns through callBackChoose is read against that list. A receiver registered in
 * onCreate and unregistered in onDestroy repeats the reload that onResume does.
 */
package com.evlevik.widget.woshare.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.callback.CallBack;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.http.HttpRequestUtils;
import com.evlevik.widget.woshare.message.uitl.ListContext;
import com.evlevik.widget.woshare.network.ServiceSocketMessage;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.provider.WoShareProvider;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows of the list come back through onItemClick, every button through onClick (switching on the
 * view id), and choice dialog picks through callBackChoose.
 */
public class ContactListActivity extends Activity implements OnItemClickListener, OnClickListener,CallBack {
	
	/**
	 * volatile so that the UI thread, reading this in handler case 2 and in the up_sms_but click,
	 * sees the list reference most recently written by a worker thread.
	 */
	private volatile List<HistoryContactBean> contactList = new ArrayList<HistoryContactBean>();
	/**
	 * Touched only on the UI thread, in handler case 2 and onItemClick, so the adapter never sees
	 * a list that a worker is still filling.
	 */
	private List<HistoryContactBean> data = new ArrayList<HistoryContactBean>();
	private ListView list;
	private MyListAdapter adapter;
	private ImageView updataBut,addBut,exitBut;
	private ReceiverSmsDis receiverSmsDis = new ReceiverSmsDis();
	private RelativeLayout relative;
	private View firstPage2,firstPage3;
	private Button loginOut,upSmsBut,downSmsBut,downContactsBut; 
	/**
	 * Filled by downLoadMsg on a worker thread and handed to handler case 6 as msg.obj.
	 * downLoadMsgDetial sends this same object again.
	 */
	private List<WebHistoryList> webHisList = new ArrayList<WebHistoryList>();
	// The phone of each row of the last choice dialog, in its order.
	private List<String> choicePhones = new ArrayList<String>();
	/**
	 * Shows the choice dialogs, passing this activity as the CallBack whose callBackChoose
	 * receives the type and the picked position.
	 */
	private ShowDialog showDialog = new ShowDialog();
	/**
	 * Set just before each network thread starts. handleMessage dismisses it whatever message
	 * arrives, so every worker path must post some message.
	 */
	private ProgressDialog myDialog;
	private LinearLayout buttonListLayout;//添加按钮组
	private Button upContactsBut;
	@Override
	protected void onDestroy() {
		// The unregister pairs with registerReceiver in onCreate, and removeActivity pairs with
		// saveActivity.
		super.onDestroy();
		unregisterReceiver(receiverSmsDis);
		ListContext.getInstance().removeActivity(this);
	}
	@Override
	protected void onResume() {
		// Runs on every resume, so returning from SendMessageActivity reloads the rows. The reload
		// runs off the UI thread, and what 2 then makes the handler rebuild the adapter on the UI
		// thread.
		super.onResume();
		HandlerManager.getIntence().setHandler(mHandler);
		new Thread(new Runnable() {
			public void run() {
				getHistoryContact();
				mHandler.sendEmptyMessage(2);
				
			}
		}).start();
		HandlerManager.getIntence().setHandler(mHandler);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, and initView after it, because
		// findViewById needs the inflated layout.
		super.onCreate(savedInstanceState);
		//去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//使上下文存一下，用来关闭
		ListContext.getInstance().saveActivity(this);
		setContentView(R.layout.layout_message_contact_list);
		//注册动态消息广播接收者
		IntentFilter intentFilter = new IntentFilter("com.example.RECEIVER_SMS_DIS_ACTION");
		registerReceiver(receiverSmsDis, intentFilter);
		initView();
	}
	/**
	 * 控件初始化
	 */
	private void initView() {
		// Every button is wired to this activity's onClick, which tells them apart by view id.
		updataBut = (ImageView) findViewById(R.id.updata_list);
		//下载通讯录
		downContactsBut = (Button) findViewById(R.id.down_contacts_but);
		downContactsBut.setOnClickListener(this);
		//下载短信
		downSmsBut = (Button) findViewById(R.id.down_sms_but);
		downSmsBut.setOnClickListener(this);
		//上传短信
		upSmsBut = (Button) findViewById(R.id.up_sms_but);
		upSmsBut.setOnClickListener(this);
		
		list = (ListView) findViewById(R.id.list);
		addBut = (ImageView) findViewById(R.id.add_but);
		list.setOnItemClickListener(this);
		addBut.setOnClickListener(this);
		updataBut.setOnClickListener(this);
		exitBut = (ImageView) findViewById(R.id.exit_app);
		exitBut.setOnClickListener(this);
		loginOut = (Button) findViewById(R.id.button_logout);
		loginOut.setVisibility(View.VISIBLE);
		loginOut.setOnClickListener(this);
		
		buttonListLayout=(LinearLayout) findViewById(R.id.message_button_list_layout);
		//上传通讯录
		upContactsBut = (Button) findViewById(R.id.up_contacts_but);
		upContactsBut.setOnClickListener(this);
		
		//第一次显示的说明界面
		boolean type=SharedPreferencesManager.getMsgHelp(this);
		// The help overlay shows while the saved flag is false. Only the no-help button saves it
		// as true. relative, firstPage2 and firstPage3 are assigned only here, and the buttons
		// that use them live inside these inflated pages, so they can be clicked only once these
		// fields are set.
		if(type==false){
			//动态添加布局
			relative = (RelativeLayout) findViewById(R.id.message_contact_linear);
			relative.setVisibility(View.VISIBLE);
			View firstPage = LinearLayout.inflate(this,
					R.layout.layout_first_page_msg, null);
			Button needHelp = (Button)firstPage.findViewById(R.id.first_page_need_help);
			Button noHelp = (Button)firstPage.findViewById(R.id.first_page_no_need_help);
			relative.addView(firstPage, new LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			needHelp.setOnClickListener(this);
			noHelp.setOnClickListener(this);
			//第二页布局
			firstPage2 = LinearLayout.inflate(this,
					R.layout.layout_first_page_msg_2, null);
			Button nextSetp = (Button) firstPage2.findViewById(R.id.first_page_2_img);
			nextSetp.setOnClickListener(this);
			//第三页布局
			firstPage3 = LinearLayout.inflate(this,
					R.layout.layout_first_page_msg_3, null);
			Button nextSetp3 = (Button) firstPage3.findViewById(R.id.first_page_3_but);
			nextSetp3.setOnClickListener(this);
		}
	}
	/**
	 * 获取数据历史联系人列表
	 */
	private void getHistoryContact() {
		// Built in a fresh list and swapped in whole, because both onResume and the broadcast
		// receiver reload it on worker threads while the UI thread reads contactList.
		List<HistoryContactBean> loaded = new ArrayList<HistoryContactBean>();
		WoShareProvider dbUtil = new WoShareProvider(this);
		dbUtil.open();
		// A null cursor leaves the new list empty, so the screen then shows no rows.
		Cursor cursor = dbUtil.fetchAllHistoryCall();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				HistoryContactBean bean = new HistoryContactBean();
				// Columns are read by position, 1 to 4 as phone, content, time and name. Column 0
				// is not read, so the order depends on the query in fetchAllHistoryCall.
				bean.setPhone(cursor.getString(1));
				bean.setContent(cursor.getString(2));
				bean.setTime(cursor.getString(3));
				bean.setName(cursor.getString(4));
				loaded.add(bean);
			}
			cursor.close();
		}
		dbUtil.close();
		contactList = loaded;
	}
	/**
	 * 拼接上传联系人信息的参数
	 */
	private String fetchContactInformationV2() {

		// Builds phone=..&imei=..&group=..&other=.. in that order. Groups appear as
		// [id:..;name:..] entries, and each contact appears as
		// [name:..;friends:..;emails:..;groups:..].
		ContentResolver contentResolver = this.getContentResolver();
			    TelephonyManager mTelephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
			    // getDeviceId needs the READ_PHONE_STATE permission.
			    String imei = mTelephonyManager.getDeviceId();		  
			  
			    StringBuilder sbParam = new StringBuilder();
		        String phoneNumber = SharedPreferencesManager.getIntence().getUserPhone(this);
		        sbParam.append("phone=").append(phoneNumber);
		        sbParam.append("&imei=").append(imei);
		        sbParam.append("&group=");
				Cursor groupInfoCursor = contentResolver.query(Groups.CONTENT_URI, null, null, null, null);
				while(groupInfoCursor.moveToNext()){
					int idIndex = groupInfoCursor.getColumnIndex(Groups._ID);
					int titleIndex = groupInfoCursor.getColumnIndex(Groups.TITLE);
					String id = groupInfoCursor.getString(idIndex);
					String title = groupInfoCursor.getString(titleIndex);	
		    		
		    		sbParam.append("[id:").append(id).append(";");
		    		sbParam.append("name:").append(title).append("]");
				}
				groupInfoCursor.close();
		        
		        sbParam.append("&other=");
		        // Only the id is projected. Each contact's details come from a separate Data
		        // query, so N contacts cost N+1 queries here.
		        Cursor cursor = contentResolver.query(Contacts.CONTENT_URI, new String[]{Contacts._ID}, null, null, null);
		        while(cursor.moveToNext()){
		        	String id = cursor.getString(cursor.getColumnIndex(Contacts._ID));		            
		            
		    		Cursor contactInfoCursor = contentResolver.query(Data.CONTENT_URI, new String[]{Data.CONTACT_ID, Data.MIMETYPE, Data.DATA1}, Data.CONTACT_ID + "=" + id, null, null);		      
		    		String name = null, phone = null, emails = null, group = null;
		    		while(contactInfoCursor.moveToNext()){
		    			String mimetype = contactInfoCursor.getString(contactInfoCursor.getColumnIndex(Data.MIMETYPE));
		    			String value = contactInfoCursor.getString(contactInfoCursor.getColumnIndex(Data.DATA1));							
		    			// MIME types are matched by substring against the standard name, phone_v2,
		    			// email_v2 and group_membership item types. A later name row overwrites an
		    			// earlier one. Extra phones, emails and groups are joined with commas. For
		    			// group membership, DATA1 holds the group row id, the same id sent in the
		    			// group= section.
		    			if(mimetype.contains("/name")){
		    				name = value;
		    			}else if(mimetype.contains("/phone")){
		    				if(phone == null){
		    					phone = value;
		    					phone = phone.replace(" ", "");
		    					if(phone.length() != 11){
		    						
		    					}
		    				} else {
		    					phone += "," + value;
		    				}
		    			}else if(mimetype.contains("/email")){
		    				if(emails == null){
		    					emails = value;
		    				} else {
		    					emails += "," + value;
		    				}
		    			}else if(mimetype.contains("/group")){
		    				if(group == null){
		    					group = value;
		    				} else {
		    					group += "," + value;
		    				}
		    			}
		    		}
		    		
		    		// Empty fields keep their label with nothing after it. For example, a contact
		    		// "Ann" with the phone "138 0013 8000" and no email or group yields
		    		// [name:Ann;friends:13800138000;emails:;groups:].
		    		sbParam.append("[name:");
		    		if(!isEmpty(name)){
		    			sbParam.append(name);	  
		    		}
		    		
		    		sbParam.append(";friends:");
		    		if(!isEmpty(phone)) {
		    			String phoneTemp = phone;
		    			phoneTemp = phoneTemp.replace(" ", "");
		    			// A single number keeps its last 11 characters, so "+8613800138000"
		    			// becomes "13800138000". Numbers joined with commas are sent whole.
		    			// Only the first number had its spaces removed at the read step, so this
		    			// second pass strips spaces from the whole joined string.
		    			if(phoneTemp.length() > 11 && phoneTemp.indexOf(",") < 0){
		    				phoneTemp = phoneTemp.substring(phoneTemp.length() - 11);
		    			}
		    			sbParam.append(phoneTemp);
		    		}
		    		
		    		sbParam.append(";emails:");
		    		if(!isEmpty(emails)){
		    			sbParam.append(emails);
		    		}
		    		
		    		sbParam.append(";groups:");
		    		if(!isEmpty(group)){
		    			sbParam.append(group);
		    		}
		    		
		    		sbParam.append("]");
		    		contactInfoCursor.close();		    		
		    	}
		        cursor.close();	
		    return sbParam.toString();
	    }
	/**
	 * Looks up the display name for a number through PhoneLookup. It returns "" when no contact
	 * matches.
	 */
	public static String getName(String phone,Context mContext) { 
		String contactName = "";
		Uri lookupUri = Uri.withAppendedPath(
				PhoneLookup.CONTENT_FILTER_URI,  
		          Uri.encode(phone));  
		      
		String[] mPhoneNumberProjection = {  
		              PhoneLookup._ID,  
		              PhoneLookup.NUMBER,  
		              PhoneLookup.DISPLAY_NAME };
		      Cursor cur = mContext.getContentResolver().query(
		    		  lookupUri, mPhoneNumberProjection, null, null, null); 
		      try {  
		          if (cur.moveToFirst()) {  
		              // PhoneLookup and Phone share the display_name column name, so this index
		              // matches the projected DISPLAY_NAME.
		              contactName = cur.getString(cur.getColumnIndex(Phone.DISPLAY_NAME));
		              // Returning here still runs the finally block, so the cursor is closed on
		              // both paths.
		              return contactName;
		           }  
		      } finally {  
		          if (cur != null)  
		              cur.close();                 
		      }  
		      return contactName;
	}  
	/**
	 * 判断是否为空
	 */
	private boolean isEmpty(String value){
		// Whitespace-only text counts as empty, so "  " is treated like null.
		return value == null || "".equals(value.trim());
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens the compose screen for the tapped row, with its name and phone as extras.
		Intent intent = new Intent(ContactListActivity.this, SendMessageActivity.class);
		// position indexes data, the list the adapter shows.
		HistoryContactBean bean = data.get(position);		
		intent.putExtra("name", bean.getName());
		intent.putExtra("phone", bean.getPhone());
		startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_page_no_need_help:
			// Hides the overlay and saves the flag, so the help does not show on the next launch.
			relative.setVisibility(View.GONE);
			SharedPreferencesManager.saveMsgHelp(this, true);
			break;
		case R.id.first_page_need_help:
			// Clearing first leaves only one help page attached at a time: page 1, then 2, then 3.
			relative.removeAllViews();
			relative.addView(firstPage2, new LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			break;
		case R.id.first_page_2_img:
			relative.removeAllViews();
			relative.addView(firstPage3, new LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			break;
		case R.id.first_page_3_but:
			// Hides the overlay and opens NewMsgActivity. The help flag is not saved on this path.
			relative.setVisibility(View.GONE);			
			Intent intentNew = new Intent(ContactListActivity.this, NewMsgActivity.class);
			startActivity(intentNew);
			break;
		case R.id.updata_list:
			// Opens the quit confirmation built by getDialog.
			getDialog().show();
			break;
		case R.id.exit_app:
			// Opens SmsMessageHelp.
			Intent helpIntent = new Intent(this, SmsMessageHelp.class);
			startActivity(helpIntent);
			break;
		case R.id.add_but:
			//点击后 显示或隐藏添加选项
			if(buttonListLayout.getVisibility()==View.GONE){
				buttonListLayout.setVisibility(View.VISIBLE);
			}else{
				buttonListLayout.setVisibility(View.GONE);
			}		
			break;
		case R.id.up_sms_but:
			// The position returned to callBackChoose is read against choicePhones in getData. A
			// blank name falls back to the phone number. Entries with both fields empty are
			// dropped from this list.
			List<String> listStr = new ArrayList<String>();
			choicePhones = new ArrayList<String>();
			// For example, rows (name "", phone "138") and (name "Bob", phone "139") give the
			// labels ["138","Bob"] and the phones ["138","139"]. A row with both fields empty adds
			// to neither list, so the two lists keep the same indexes.
			for(int i=0;i<contactList.size();i++){
				String name=contactList.get(i).getName();
				if(name.equals("")){
					name = contactList.get(i).getPhone();
				}
				if(!name.equals("")){
					listStr.add(name);
					choicePhones.add(contactList.get(i).getPhone());
				}						
			}	
			// Type 1 makes callBackChoose run uploadMsg for the picked position.
			showDialog.getSmsChoice(this, "短信上传选择", listStr, 0, 1, this);
			break;
		case R.id.down_sms_but:
			myDialog = ProgressDialog.show(this, "加载历史，请稍候......",
					"加载历史，请稍候......");
			new Thread(new Runnable() {
				public void run() {
					try {
						// Any exception posts 4, which dismisses the progress dialog and shows the
						// failure toast.
						downLoadMsg();
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(4);
					}
				}
			}).start();
			break;
		case R.id.up_contacts_but:
			buttonListLayout.setVisibility(View.GONE);
			myDialog = ProgressDialog.show(this, "同步中，请稍候......",
					"同步中，请稍候......");
			new Thread(new Runnable() {
				public void run() {
					try {
						// The device contacts are read on this worker thread, and the result is
						// posted through uploadContact.
						uploadContact(fetchContactInformationV2());
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(4);
					}
				}
			}).start();
			break;
		case R.id.down_contacts_but:
			buttonListLayout.setVisibility(View.GONE);
			myDialog = ProgressDialog.show(this, "同步中，请稍候......",
					"同步中，请稍候......");
			new Thread(new Runnable() {
				public void run() {
					try {
						downLoadContact();
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(4);
					}
				}
			}).start();
			break;
		case R.id.button_logout:
			Intent intent = new Intent(this, NewMsgActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * Created during field setup on the UI thread, so messages posted from worker threads are
	 * handled on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dismiss comes before the switch, so any what code, including unhandled ones,
			// closes the progress dialog.
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
			int comm = msg.arg1;
			switch (msg.what) {
			case 2:
				// contactList is replaced whole on worker threads. The adapter gets its own
				// copy, taken here on the UI thread.
				data.clear();
				data.addAll(contactList);
				adapter = new MyListAdapter(ContactListActivity.this, data);
				list.setAdapter(adapter);
				break;
			case 3:
				Toast.makeText(ContactListActivity.this, "同步成功", Toast.LENGTH_LONG).show();
				break;
			case 4:
				Toast.makeText(ContactListActivity.this, "同步失败", Toast.LENGTH_LONG).show();
				break;
			case 5:
				Toast.makeText(ContactListActivity.this, "同步完成", Toast.LENGTH_LONG).show();
				break;
			case 6:
				// msg.obj is webHisList, sent by downLoadMsg or downLoadMsgDetial. The labels and
				// choicePhones are built with the same rules as the up_sms_but click, but type 2
				// routes the pick to downLoadMsgDetial.
				List<WebHistoryList> list = (List<WebHistoryList>) msg.obj;
				List<String> listStr = new ArrayList<String>();
				choicePhones = new ArrayList<String>();
				for(int i=0;i<list.size();i++){
					String name=list.get(i).getName();
					if(name.equals("")){
						name = list.get(i).getPhone();
					}
					if(!name.equals("")){
						listStr.add(name);
						choicePhones.add(list.get(i).getPhone());
					}						
				}				
				showDialog.getSmsChoice(ContactListActivity.this, "短信上传选择", listStr, 0, 2,ContactListActivity.this);
				break;
			default:
				break;
			}
		}
	};
	//退出短信助手的确认对话框
	protected AlertDialog getDialog() {
		// Not cancelable, so only the two buttons close it. Confirming finishes the activity,
		// stops the socket service, clears the saved uuid, and wakes a thread waiting on the
		// SocketManager lock.
		Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您想退出短信助手?").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						ContactListActivity.this.finish();
						ServiceSocketMessage.stopSocketService(ContactListActivity.this);
						SharedPreferencesManager.getIntence().clearUuid(ContactListActivity.this);
						// notify() must be called while holding the object's monitor, or it throws
						// IllegalMonitorStateException, hence the synchronized block.
						synchronized (SocketManager.mLockMessageConnectThreadObject) {
							SocketManager.mLockMessageConnectThreadObject.notify();
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		return builder.create();
	}
	/**
	 * 上传通讯录并作出响应
	 * @param params
	 * @throws Exception
	 */
	public void uploadContact(String params) throws Exception {					
		// With null params nothing is sent and no message is posted.
		if (params != null) {
			System.out.println("准备上传联系人");
			String urlStr = WoSharePublicStaticVariable.getSmsUpdateFriend();
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);

				OutputStream os = conn.getOutputStream();
				os.write(params.getBytes());
				os.flush();
				os.close();

				// getResponseCode sends the request and waits for the status line.
				int respCode = conn.getResponseCode();
				// Code 3 is posted on HTTP 200 once the body is read and parsed. The JSON status only
				// changes what is logged. A body that is not JSON throws, and the caller then posts 4.
				if (respCode == HttpURLConnection.HTTP_OK) {
					System.out.println("上传完成-respCode:" + respCode);
					StringBuilder result = new StringBuilder();
					InputStream in = conn.getInputStream();
					InputStreamReader isr = new InputStreamReader(in);
					BufferedReader br = new BufferedReader(isr);
					String tmp;
					tmp = br.readLine();
					while (tmp != null) {
						result.append(tmp);
						tmp = br.readLine();
					}
					br.close();
					isr.close();
					in.close();
					JSONObject jsonObject = new JSONObject(result.toString());
					int status = jsonObject.getInt("status");
					if(status==200){
						System.out.println("上传成功-status:" + status);
					}
					mHandler.sendEmptyMessage(3);
				}else{
					mHandler.sendEmptyMessage(4);
				}
			} finally {
				// Runs on every path, including when reading or parsing throws.
				conn.disconnect();
			}
		}
	}
	
	/**
	 * 下载通讯录并保存
	 * @throws Exception
	 */
	public void downLoadContact() throws Exception {		
		// The request string is built by HttpRequestUtils. The sync, page and pageSize values are
		// passed through as they are.
		String phone = SharedPreferencesManager.getIntence().getUserPhone(this);
		String token = SharedPreferencesManager.getIntence().getUserUuid(this);
		String sync = "1";
		String page = "-1";
		String pageSize = "10";
		String requestStr = HttpRequestUtils.getInstance().getLoadContacts(phone, token, sync, page, pageSize);
		System.out.println("requestStr:"+requestStr);
		JSONObject jsonObject = new JSONObject(requestStr.toString());
		int status = jsonObject.getInt("status");
		// Here status 1001 means success, unlike the 200 checked in uploadContact. The whole
		// response text is saved, not just its parsed parts.
		if(status==1001){
			System.out.println("同步成功-status:" + status);
			//成功后保存下载的内容
			SharedPreferencesManager.saveContact(this, requestStr);
			mHandler.sendEmptyMessage(3);
		}else{
			mHandler.sendEmptyMessage(4);
		}
	}
	@Override
	public void callBackChoose(int type,final int position) {
		if(type==1){
			myDialog = ProgressDialog.show(this, "同步中，请稍候......",
					"同步中，请稍候......");
			new Thread(new Runnable() {
				public void run() {
					try {
						uploadMsg(position);
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(4);
					}
				}
			}).start();
		}else{
			myDialog = ProgressDialog.show(this, "同步中，请稍候......",
					"同步中，请稍候......");
			new Thread(new Runnable() {
				public void run() {
					try {
						downLoadMsgDetial(position);
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(4);
					}
				}
			}).start();
		}
	}
	/**
	 * 上传短信并作出响应
	 * @throws Exception
	 */
	public void uploadMsg(int pos) throws Exception {		
		String phone = SharedPreferencesManager.getIntence().getUserPhone(this);
		String token = SharedPreferencesManager.getIntence().getUserUuid(this);
		// The local data shadows the field of the same name. It holds a JSON array of the chosen
		// partner's stored messages, built by getData.
		String data = getData(pos);
		System.out.println("data:"+data);
		String sync = "1";
		String requestStr = HttpRequestUtils.getInstance().getUploadMsg(phone, token, sync, data);
		System.out.println("requestStr:"+requestStr);
		JSONObject jsonObject = new JSONObject(requestStr.toString());
		int status = jsonObject.getInt("status");
		if(status==1001){
			System.out.println("同步成功-status:" + status);
			mHandler.sendEmptyMessage(3);
		}else{
			mHandler.sendEmptyMessage(4);
		}
	}
	
	/**
	 * 下载短信以及解析，最新消息，所有历史人。
	 * @throws Exception
	 */
	public void downLoadMsg() throws Exception {		
		String phone = SharedPreferencesManager.getIntence().getUserPhone(this);
		String token = SharedPreferencesManager.getIntence().getUserUuid(this);
		String sync = "1";		
		String requestStr = HttpRequestUtils.getInstance().getDownLoadMsg(phone, token, sync,"-1","20");
		System.out.println("requestStr:"+requestStr);
		JSONObject jsonObject = new JSONObject(requestStr.toString());
		int status = jsonObject.getInt("status");
		if(status==1001){
			System.out.println("同步成功-status:" + status);
			// Cleared and refilled on this worker thread, and then read by handler case 6 on the
			// UI thread.
			webHisList.clear();
			JSONArray array = jsonObject.getJSONArray("fd");
			for (int i = 0; i < array.length(); i++) {
				WebHistoryList bean = new WebHistoryList();
				JSONArray array2 = array.getJSONArray(i);
				// String.split drops trailing empty parts, so "138" and "138;" both give one part
				// and are kept, while "138;139" gives two parts and is skipped.
				String[] fromPhone = array2.getString(0).split(";");
				if(fromPhone.length==1){
					bean.setPhone(array2.getString(0));//号码
					bean.setTime(array2.getString(1));//时间
					bean.setName(array2.getString(2));
					webHisList.add(bean);
				}				
			}
			Message msg = new Message();
			msg.obj = webHisList;
			msg.what = 6;
			// Case 6 opens a type 2 choice dialog, so picking a row there leads to
			// downLoadMsgDetial.
			mHandler.sendMessage(msg);
		}else{
			mHandler.sendEmptyMessage(4);
		}
	}
	
	/**
	 * 下载与所选号码的短信详情
	 * @throws Exception
	 */
	public void downLoadMsgDetial(int pos) throws Exception {		
		String phone = SharedPreferencesManager.getIntence().getUserPhone(this);
		String token = SharedPreferencesManager.getIntence().getUserUuid(this);
		String sync = "1";		
		// pos indexes choicePhones as last rebuilt by handler case 6.
		String toPhone = choicePhones.get(pos);
		String requestStr = HttpRequestUtils.getInstance().getDownLoadMsgDetial(phone, token, sync,toPhone,"","-1","20");
		System.out.println("requestStr:"+requestStr);
		JSONObject jsonObject = new JSONObject(requestStr.toString());
		int status = jsonObject.getInt("status");
		// Only the status is read. On success the same webHisList is posted again with what 6,
		// which reopens the choice dialog with the same rows.
		if(status==1001){
			System.out.println("同步成功-status:" + status);
			Message msg = new Message();
			msg.obj = webHisList;
			msg.what = 6;
			mHandler.sendMessage(msg);			
		}else{
			mHandler.sendEmptyMessage(4);
		}
	}
	private String getData(int pos) throws Exception {
		WoShareProvider dbUtil = new WoShareProvider(this);
		dbUtil.open();
		String phone = choicePhones.get(pos);
		// The chosen phone is passed as both arguments. A null cursor gives the array "[]".
		Cursor cursor = dbUtil.fetchAllSmsAssistant(phone,phone);
		JSONArray array = new JSONArray();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				JSONObject person = new JSONObject(); 
				// Columns are looked up by name. Each row becomes one object, whose id is always
				// sent as "".
				person.put("addtime", cursor.getString(cursor.getColumnIndex("time")));//时间
				String command = cursor.getString(cursor.getColumnIndex("command_id"));
				person.put("command", command);
				person.put("fromPhone", cursor.getString(cursor.getColumnIndex("send_phone_number")));
				person.put("toPhone", cursor.getString(cursor.getColumnIndex("receive_phone_number")));
				person.put("content", cursor.getString(cursor.getColumnIndex("content_text")));
				person.put("id", "");
				array.put(person);
			}
			cursor.close();
		}
		dbUtil.close();
		return array.toString();
	}
	/**
	 * 动态注册广播接收器
	 */
	public class ReceiverSmsDis extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			HandlerManager.getIntence().setHandler(mHandler);
			new Thread(new Runnable() {
				public void run() {
					getHistoryContact();
					mHandler.sendEmptyMessage(2);
				}
			}).start();
			HandlerManager.getIntence().setHandler(mHandler);
		}
		
	}
}

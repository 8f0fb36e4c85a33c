/*
 * Lists the logged-in user's bank cards and lets one be deleted. Each onResume checks the login
 * state and either finishes the activity or starts a background search. Search and delete both run
 * the HTTP call and JSON parse on a new thread and post the result or exception to mHandler. The
 * handler closes the waiting dialog and updates the list or shows a tip. The adapter gets this
 * activity as its CallBack, so a delete request comes back through callBackChoose, and a
 * successful delete starts a fresh search.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.businessInfo.bean.BankCard;
import com.evlevik.widget.woshare.businessInfo.bean.BasicsMsg;
import com.evlevik.widget.woshare.callback.CallBack;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.http.HttpRequestUtils;
import com.evlevik.widget.woshare.json.JsonUtil;
import com.evlevik.widget.woshare.ui.adapter.MyBankCardListAdapter;
import com.evlevik.widget.woshare.utils.TipToast;

public class MyBankCard extends Activity implements CallBack{
     /**
      * Set in initView from onCreate; onResume runs after onCreate, so initData sees it set.
      */
     private Context mContext;
     private ListView m_Bank_Card_List;
     private MyBankCardListAdapter adapter;
     /**
      * Holds the last successful search result. callBackChoose maps a list position to a card id
      * through it, so it has to match the list the adapter shows.
      */
     private BankCard mBankCard;
     private MyDialog md;
     
     /**
      * Message codes shared by the worker threads and mHandler to tell the replies apart.
      */
     private static final int SEARCH_BANK_CARD = 101;
 	 private static final int DELETE_BANK_CARD = 102;
 	 private static final int ERROR = 105;
 	 
 	 @Override
 	protected void onResume() {
 		super.onResume();
 		// Runs on every return to the foreground, so the card list is fetched again each time
 		// another screen in front of it closes.
 		initData();
 	}

	@Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		initView();
 	}
 	
 	private void initData() {
 		boolean loginState = WidgetInfoManager.getInstance().getPhoneLoginStatus(mContext);
 		// Without a login the activity closes instead of showing an empty list.
 		if (loginState){
 			String phone = WidgetInfoManager.getInstance().getPhoneNumber(mContext);
 			getSearchBankCard(phone);		
 		}else{
 			((Activity)mContext).finish();
 		}
 		

 	}
 	
 	private void initView() {
 		mContext = this;
 		setContentView(R.layout.layout_my_bank_card);
 		m_Bank_Card_List = (ListView) findViewById(R.id.my_bank_card_list);
 	}
 	
 	/*
      * 查询银行卡
      */
     public void getSearchBankCard(final String phone) {
   		// The waiting dialog opens before the thread starts, and mHandler closes it on any reply,
   		// success or error.
   		getDialog();
   		new Thread(new Runnable() {
   			@Override
   			public void run() {
   				try {
   					Message msg = new Message();
   					String requestStr = HttpRequestUtils.getInstance().getSearchBankCard(phone);
   					System.out.println("str:" + requestStr);				
   					BankCard info = JsonUtil
   							.getBankCardInfo(requestStr);
   					msg.obj = info;
   					msg.what = SEARCH_BANK_CARD;
   					mHandler.sendMessage(msg);
   				} catch (Exception e) {
   					// Any exception from the network call or the parse is sent as the message
   					// object under ERROR so the handler can report it on the main thread.
   					e.printStackTrace();
   					Message msg = new Message();
   					msg.obj = e;
   					msg.what = ERROR;
   					mHandler.sendMessage(msg);
   				}
   			}
   		}).start();
   	}
     
  	/*
  	 * 删除银行卡
  	 */
  	public void getDeleteBankCard(final String id) {
  		getDialog();
  		new Thread(new Runnable() {
  			@Override
  			public void run() {
  				try {
  					Message msg = new Message();
  					String requestStr = HttpRequestUtils.getInstance().getDeleteBankCard(id);
  					System.out.println("str:" + requestStr);
  					BasicsMsg info = JsonUtil
  							.getBasicsMsgInfo(requestStr);
  					msg.obj = info;
  					msg.what = DELETE_BANK_CARD;
  					mHandler.sendMessage(msg);
  				} catch (Exception e) {
  					e.printStackTrace();
  					Message msg = new Message();
  					msg.obj = e;
  					msg.what = ERROR;
  					mHandler.sendMessage(msg);
  				}
  			}
  		}).start();
  	}

  	
    
    /**
    * 弹出对话框
    **/
    public MyDialog getDialog(){
       ShowDialog sd = new ShowDialog();
       // A new dialog is made only when none is showing; otherwise null is returned. Overlapping
       // requests therefore share one dialog, and the first reply closes it.
       if(md == null || !md.isShowing()) {
          md = sd.waitingDialog(this, getString(R.string.complaints_request_business_title), 
                  getString(R.string.complaints_request_business_info),false);
          return md;
       }else {
          return null;
       }
    }
   
    /**
     * 刷新UI
     */
    private Handler mHandler = new Handler(){

    	// Created during field initialisation on the main thread, this Handler runs there, so its
    	// branches may touch views. An errcode of "0" is success; any other code has its message
    	// shown as a tip, and a null object gets the generic error toast.
    	public void handleMessage(android.os.Message msg) {
    		super.handleMessage(msg);
    		if(md != null && md.isShowing()) {
    			md.dismiss();
    		}
    		switch (msg.what) {
    		case SEARCH_BANK_CARD:
    			BankCard basMsg = (BankCard) msg.obj;
    			if(basMsg != null) {
    				if(basMsg.getErrcode().equals("0")) {
    					refreshUi(basMsg);
    					// Stored only on success, so a failed search keeps the previous cards for
    					// callBackChoose.
    					mBankCard = basMsg;
    				}else {
    					TipToast.getInstence();
    					TipToast.showTip(basMsg.getMsg(), mContext);
    				}
    			}else {
    				Toast.makeText(mContext, getStringById(R.string.get_shop_class_error), Toast.LENGTH_LONG).show();
    			}
    			break;
    		case DELETE_BANK_CARD:
    			BasicsMsg bMsg = (BasicsMsg) msg.obj;
    			if(bMsg != null) {
    				if(bMsg.getErrcode().equals("0")) {
    					TipToast.getInstence();
    					TipToast.showTip(getStringById(R.string.delete_ok), mContext);
    					// After a successful delete the list is searched again, but only while the
    					// user is still logged in.
    					boolean loginState = WidgetInfoManager.getInstance().getPhoneLoginStatus(mContext);
	    		 		if (loginState){
	    		 			String phone = WidgetInfoManager.getInstance().getPhoneNumber(mContext);
	    		 			getSearchBankCard(phone);		
	    		 		}
    				}else {
    					TipToast.getInstence();
    					TipToast.showTip(getStringById(R.string.delete_error), mContext);
    				}
    			}else {
    				Toast.makeText(mContext, getStringById(R.string.get_shop_class_error), Toast.LENGTH_LONG).show();
    			}
    			break;
    		case ERROR:
    			 Exception e = (Exception) msg.obj;
    			 TipToast.getInstence().getOtherTip(e, mContext);
    			 break;
    		default:
    			break;
    		}			
    	};

    };
   
    private void refreshUi(BankCard mBankCard) {
   		adapter = new MyBankCardListAdapter(mContext,mBankCard.getCardList(),MyBankCard.this);
   		m_Bank_Card_List.setAdapter(adapter);
    }
     
    private String getStringById(int id){
 	   return mContext.getResources().getString(id);
    }

    @Override
    public void callBackChoose(int type, int position) {
    	// The type argument is ignored. The position indexes the card list of the last successful
    	// search, which is the list handed to the adapter.
    	getDeleteBankCard(mBankCard.getCardList().get(position).getId());
    }
}

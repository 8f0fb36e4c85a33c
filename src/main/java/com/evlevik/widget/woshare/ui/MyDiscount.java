/*
 * Fetches the user's discount orders and, once they arrive, builds a three-tab screen in which
 * each tab hosts its own activity. onCreate starts the fetch only when the phone is logged in. The
 * worker thread posts the parsed Orders or the exception to mHandler, which closes the waiting
 * dialog, saves the Orders in the static mOrders and only then calls initView. Tab changes switch
 * which of three marker images is visible, keyed by the tab ids "1", "2" and "3" set in initView.
 * If the user is not logged in or the fetch fails, no tabs are built.
 */
package com.evlevik.widget.woshare.ui;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.businessInfo.bean.Orders;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.http.HttpRequestUtils;
import com.evlevik.widget.woshare.json.JsonUtil;
import com.evlevik.widget.woshare.utils.TipToast;

public class MyDiscount extends TabActivity implements TabHost.OnTabChangeListener {
	private Context mContext;
	private TabHost myTabhost;
	private MyDialog md;
	private ImageView imgRecommend,imgFlow,imgLottery;
	/**
	 * Static, so other classes can reach it without a reference to this instance. It is assigned
	 * before initView creates the tab activities.
	 */
	public static Orders mOrders;
	
	/**
	 * Message codes shared by the worker thread and mHandler.
	 */
	private static final int SEARCH_ORDERS = 101;
	private static final int ERROR = 105;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_discount_card);
        mContext = this;
        boolean loginState = WidgetInfoManager.getInstance().getPhoneLoginStatus(mContext);
        // With no login the fetch never starts, and the screen stays without tabs.
        if (loginState){
        	String phone = WidgetInfoManager.getInstance().getPhoneNumber(mContext);
        	getSearchOrders(phone);	       	
        }

	}
	
	@SuppressWarnings("deprecation")
	private void initView(){ 
		imgRecommend = (ImageView) findViewById(R.id.img_recommend);
		imgFlow = (ImageView) findViewById(R.id.img_flow);
		imgLottery = (ImageView) findViewById(R.id.img_lottery);
		myTabhost = getTabHost();
		myTabhost.setup();		 
		
		View recommend = LayoutInflater.from(this).inflate(
				R.layout.tab_button_recommend_my_discount, null);
		Intent intent = new Intent().setClass(this, MyDiscountNoUsed.class);
		// The tab ids set here must match the strings tested in onTabChanged. Each tab starts a
		// separate activity through its Intent.
		TabHost.TabSpec spec = myTabhost
				.newTabSpec("1").
				setIndicator(recommend).
				setContent(intent);
				myTabhost.addTab(spec);
				
		View flow = LayoutInflater.from(this).inflate(
						R.layout.tab_button_flow_my_discount, null);
	    intent = new Intent().setClass(this, MyDiscountAlreadyUse.class);
		spec = myTabhost
				.newTabSpec("2").
				setIndicator(flow).
				setContent(intent);
				myTabhost.addTab(spec);		
				
		View lottery = LayoutInflater.from(this).inflate(
				R.layout.tab_button_lottery_my_discount, null);
		intent = new Intent().setClass(this, MyDiscountOutDate.class);
		spec = myTabhost
				.newTabSpec("3").
				setIndicator(lottery).
				setContent(intent);
				myTabhost.addTab(spec);

		// The change listener is registered only after this, so the markers for the first tab are
		// set by hand here.
		myTabhost.setCurrentTab(0);
		imgRecommend.setVisibility(View.VISIBLE);
		imgFlow.setVisibility(View.INVISIBLE);
		imgLottery.setVisibility(View.INVISIBLE);

		myTabhost.setOnTabChangedListener(this);

		TabWidget tabWidget = myTabhost.getTabWidget();
		int count = tabWidget.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = tabWidget.getChildTabViewAt(i);
			android.view.ViewGroup.LayoutParams layoutParams = view
					.getLayoutParams();
			// LayoutParams heights are in pixels, so each tab indicator is 30 pixels tall whatever
			// the screen density.
			layoutParams.height = 30;
		}

	}

	@Override
	public void onTabChanged(String tabId) {
		// An id other than the three leaves the markers unchanged.
		if (tabId.equals("1")) {
			imgRecommend.setVisibility(View.VISIBLE);
			imgFlow.setVisibility(View.INVISIBLE);
			imgLottery.setVisibility(View.INVISIBLE);
		} else if (tabId.equals("2")) {
			imgRecommend.setVisibility(View.INVISIBLE);
			imgFlow.setVisibility(View.VISIBLE);
			imgLottery.setVisibility(View.INVISIBLE);
		} else if (tabId.equals("3")) {
			imgRecommend.setVisibility(View.INVISIBLE);
			imgFlow.setVisibility(View.INVISIBLE);
			imgLottery.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 联机获取我的优惠券
	 */
	public void getSearchOrders(final String userId) {
		// The dialog opens before the thread starts, and mHandler closes it on either reply.
		getDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Message msg = new Message();
					String requestStr = HttpRequestUtils.getInstance().getSearchOrders(userId);
					System.out.println("str:" + requestStr);
					Orders info = JsonUtil
							.getOrderListInfo(requestStr);
					msg.obj = info;
					msg.what = SEARCH_ORDERS;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					// Network and parse exceptions both reach the handler under ERROR, where
					// TipToast reports them.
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
     * 刷新UI
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (md != null && md.isShowing()) {
                md.dismiss();
            }
            switch (msg.what) {
                case SEARCH_ORDERS:
                    Orders basMsg = (Orders) msg.obj;
                    if (basMsg != null) {
                        // On "0" the orders are saved before initView so they exist when the tabs
                        // start. Other codes show the server's message, and a null result shows
                        // the generic error toast; in both cases no tabs are built.
                        if (basMsg.getErrcode().equals("0")) {
                        	mOrders = basMsg;
                        	initView();
                        } else {
                            TipToast.getInstence();
                            TipToast.showTip(basMsg.getMsg(), mContext);
                        }
                    } else {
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
        }

        ;

    };
    
    /**
     * 弹出对话框
     */
    public MyDialog getDialog() {
        ShowDialog sd = new ShowDialog();
        // Reuses a dialog that is already showing by returning null, so only one waiting dialog is
        // open at a time.
        if (md == null || !md.isShowing()) {
            md = sd.waitingDialog(this, getString(R.string.complaints_request_business_title),
                    getString(R.string.complaints_request_business_info), false);
            return md;
        } else {
            return null;
        }
    }
    
    public String getStringById(int id) {
        return mContext.getResources().getString(id);
    }

}

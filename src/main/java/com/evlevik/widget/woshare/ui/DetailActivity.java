/*
 * Shows a phone account's data-usage summary, a slide-out settings panel, a grid of feature tiles
 * and a scrolling notice line, and routes taps to other screens. onCreate seeds the database,
 * makes sure the socket service and a five-minute repeating alarm are running, starts a throttled
 * background download of refresh images, builds the grid and wires every view. onResume rebuilds
 * the login-dependent content each time the screen returns. The refresh button sends a
 * wireless-info request through NetworkManager with handlerUI as the reply target, and runRefresh
 * spins the button's frames until handlerUI clears isRefreshFlow. The settings panel slides with
 * AsynMove, using widths measured once in a pre-draw listener set up by getMAX_WIDTH.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.AlarmManagerBroadcast;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.bean.MyPreferentialFromXmlBean;
import com.evlevik.widget.woshare.bean.RefreshImageBean;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;
import com.evlevik.widget.woshare.bean.WidgetRecommendBean;
import com.evlevik.widget.woshare.dialog.LogoutActivity;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.message.MainActivity;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.ServiceSocket;
import com.evlevik.widget.woshare.network.ServiceSocketMessage;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.task.NetworkTaskWireless;
import com.evlevik.widget.woshare.ui.adapter.DetailActivityGridViewListAdapter;
import com.evlevik.widget.woshare.utils.ImageBitmapManager;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.MyLinearLayout;
import com.evlevik.widget.woshare.utils.SharedPreferencesManager;
import com.evlevik.widget.woshare.utils.TipToast;
import com.evlevik.widget.woshare.xml.MyPreferentialFromXmlParser;
import com.evlevik.widget.woshare.xml.RefreshImageXmlParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * The activity is its own click and grid-item listener, so every button funnels into one onClick
 * switch keyed on view id, and grid taps go to onItemClick.
 */
public class DetailActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	private ImageButton refreshBut;// 刷新
	private TextView preferentialInfo;// 优惠信息
	private RelativeLayout mLinearLayoutPhoneNumber;// 号码管理
	private RelativeLayout mLinearLayoutWebBo;// 微博
	private RelativeLayout mLayoutQuit;// 退出
	private RelativeLayout mLayoutUnicom;// 了解联通
	private RelativeLayout mLayoutAbout;// 关于我们
	private RelativeLayout mLayoutConsultingService;// 客服咨询
	private RelativeLayout mLayoutNoviceGuidance;// 新手向导
	private RelativeLayout mLayoutTechnicalSupport;// 技术支持
	private RelativeLayout mLayoutFocusChinaUnicom;// 关注中国联通
	private RelativeLayout mLayoutSoftShare;// 软件分享
	private RelativeLayout mLayoutWanwayVersionInfo;// 版本信息
	private RelativeLayout mLayoutUBank; // U网银
	private RelativeLayout loginLayout; // 登陆显示流量信息
	private RelativeLayout logOut; // 未登陆显示
	private TextView logOutText;
	private ImageView loginImg; // 点击登陆
	private ShowDialog mShowDialog; // 提示dialog
	private ImageView lineAnswerBut, prepaidBut, flowMore, flowCalculator;
	private Context mContext;
	private RelativeLayout mLayoutGame;
	private TextView gameNew;

	// scroll相关
	private LinearLayout layout_right;// 主体右半部分(设置-左半部分，主体-右半部分）
	private LinearLayout layout_left;// 主体左半部分（设置界面)
	private ImageView iv_set;// 控制layout、logo
	private MyLinearLayout mylaout;// 向右滑出距离能响应层
	/**
	 * The pre-draw listener fires before every frame, so this flag makes the width setup run only
	 * on the first one.
	 */
	private boolean hasMeasured = false;// 元素是否测量
	/**
	 * Stays 0 until the first pre-draw pass sets it to layout_right's width; an AsynMove started
	 * before that computes zero steps and moves nothing.
	 */
	private int MAX_WIDTH = 0;// 主体右半部分最大可滑出距离
	private int window_width;// layout_left(设置界面)和windows一样宽

	private ScrollView detailScroll;
	private float mScrollX;
	private boolean isScrolling = false;
	private View view = null;
	/**
	 * Shared by onClick, runRefresh and handlerUI: true from the refresh tap until handlerUI
	 * clears it or the button is tapped again; runRefresh reads it to decide whether to keep
	 * animating.
	 */
	private boolean isRefreshFlow = false;
	/**
	 * Animates the refresh button by stepping through eight frames every 100 ms on handlerUI's
	 * thread.
	 */
	private Runnable runRefresh = new Runnable() {
		private Bitmap[] bitmaps = null;
		private int current = 0;

		@Override
		public void run() {
			// Frames are decoded on the first run only and reused by every later run.
			if (bitmaps == null) {
				initBitmap();
			}
			current++;
			// Keeps the index in 0..7; after frame 7 it wraps to 0.
			current = (current) % bitmaps.length;
			refreshBut.setImageBitmap(bitmaps[current]);
			// The condition reduces to isRefreshFlow or current != 0: it keeps looping while
			// refreshing, and after a stop it runs on until the frame returns to 0. For example,
			// stopping on frame 5 still shows 6, 7 and 0, then the loop ends on the first frame.
			if (isRefreshFlow || (!isRefreshFlow && current != 0)) {
				handlerUI.postDelayed(runRefresh, 100);
			}
		}

		private void initBitmap() {
			bitmaps = new Bitmap[8];
			bitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_1);
			bitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_2);
			bitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_3);
			bitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_4);
			bitmaps[4] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_5);
			bitmaps[5] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_6);
			bitmaps[6] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_7);
			bitmaps[7] = BitmapFactory.decodeResource(getResources(), R.drawable.icon_refresh_8);
		}
	};

	private void stopRefreshFlag() {
		isRefreshFlow = false;
	}

	private void startRefreshFlag() {
		LogUtils.DEBUG("robin", "startRefreshFlag ====startRefreshFlag");
		// Drops any pending frame first, so a new start never runs two chains at once; two chains
		// would advance the frames twice as fast and both keep reposting.
		handlerUI.removeCallbacks(runRefresh);
		handlerUI.post(runRefresh);
	}

	/**
	 * Each slide step moves the panels SPEED pixels and then sleeps sleep_time milliseconds.
	 */
	private static final int SPEED = 30;// scoll速度
	private static final int sleep_time = 5;// scroll睡眠时间

	/**
	 * Used both as the Message.what the network reply carries back to handlerUI and as the key
	 * passed to getNestWidgetInfo for the data-flow bean.
	 */
	public static final int UI_REFRESH_FLOW_DATA = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_layout_flow);
		// 首次运行时写入内置数据
		WidgetInfoManager.getInstance().initDataBase(this);
		// The service and the alarm are started only when the socket service is not already
		// running, so re-creating the activity does not register the alarm again.
		if (!AlarmManagerBroadcast.isServiceRunning(this,
				AlarmManagerBroadcast.SOCKET_SERVER_NAME)) {
			ServiceSocket.startSocketService(this);
			// 启动定时器
			startAlarmManager();
		}
		mContext = this;
		// refreshImage reads preferences through mContext, so it has to follow the assignment
		// above.
		refreshImage();
		detailScroll = (ScrollView) findViewById(R.id.new_detali_layout_flow_scroll);
		GridView grid = (GridView) findViewById(R.id.gridView);
		// Labels pair with resImg by index, and onItemClick dispatches on this label text, so a
		// renamed label must also change there.
		String[] str = {"我的优惠","发现频道","投诉咨询","U联生活","精彩速递","快捷办理","短信助手"};
		Integer[] resImg = {R.drawable.detail_flow_gridview_item_1,
				R.drawable.detail_flow_gridview_item_10,R.drawable.detail_flow_gridview_item_2,R.drawable.detail_flow_gridview_item_7,
				R.drawable.detail_flow_gridview_item_5,R.drawable.detail_flow_gridview_item_6,R.drawable.detail_flow_gridview_item_3
				};
		DetailActivityGridViewListAdapter adapter = new DetailActivityGridViewListAdapter(DetailActivity.this, resImg, str);
		grid.setAdapter(adapter);
		// The grid sits in a ScrollView, so it gets the height of all its rows of three.
		View tile = adapter.getView(0, null, grid);
		tile.measure(0, 0);
		// (n + 2) / 3 is the row count for three columns, rounded up: 7 labels give 9 / 3 = 3
		// rows, so the grid is three tile heights tall.
		grid.getLayoutParams().height = tile.getMeasuredHeight() * ((str.length + 2) / 3);
		grid.setOnItemClickListener(this);
		initView();
	}

	private void initView() {
		
		refreshBut = (ImageButton) findViewById(R.id.imagebutton_back_public);
		refreshBut.setOnClickListener(DetailActivity.this);
		// The button starts on the first animation frame, the same frame runRefresh ends on when
		// it stops.
		refreshBut.setImageResource(R.drawable.icon_refresh_1);

		loginLayout = (RelativeLayout) findViewById(R.id.new_detali_layout_flow_content_layout);
		logOut = (RelativeLayout) findViewById(R.id.new_detali_layout_flow_content_layout_logout);
		logOutText = (TextView) findViewById(R.id.new_detali_layout_flow_content_layout_logout_text_title);
		logOutText.setText(getLogOutText());
		loginImg = (ImageView) findViewById(R.id.new_detali_layout_flow_logout_img);
		loginImg.setOnClickListener(DetailActivity.this);

		lineAnswerBut = (ImageView) findViewById(R.id.flow_button_line_answer);
		lineAnswerBut.setOnClickListener(DetailActivity.this);
		prepaidBut = (ImageView) findViewById(R.id.flow_button_Prepaid);
		prepaidBut.setOnClickListener(DetailActivity.this);
		flowMore = (ImageView) findViewById(R.id.flow_button_more_msg);
		flowMore.setOnClickListener(DetailActivity.this);
		flowCalculator = (ImageView) findViewById(R.id.flow_button_calculator);
		flowCalculator.setOnClickListener(DetailActivity.this);

		layout_left = (LinearLayout) findViewById(R.id.layout_left);
		layout_right = (LinearLayout) findViewById(R.id.layout_right);

		iv_set = (ImageView) findViewById(R.id.iv_set);
		iv_set.setVisibility(View.VISIBLE);
		mylaout = (MyLinearLayout) findViewById(R.id.mylaout);
		iv_set.setOnClickListener(DetailActivity.this);

		// Only registers the pre-draw listener; the widths are not known yet at this point in
		// onCreate.
		getMAX_WIDTH();

		mLinearLayoutPhoneNumber = (RelativeLayout) findViewById(R.id.linearlayout_phone_number);
		mLinearLayoutPhoneNumber.setOnClickListener(DetailActivity.this);

		mLinearLayoutWebBo = (RelativeLayout) findViewById(R.id.setting_weibo_layout);
		mLinearLayoutWebBo.setOnClickListener(DetailActivity.this);

		mLayoutQuit = (RelativeLayout) findViewById(R.id.setting_quit_layout);
		mLayoutQuit.setOnClickListener(DetailActivity.this);

		mLayoutUnicom = (RelativeLayout) findViewById(R.id.setting_more_unicom_layout);
		mLayoutUnicom.setOnClickListener(DetailActivity.this);

		mLayoutAbout = (RelativeLayout) findViewById(R.id.setting_more_about_layout);
		mLayoutAbout.setOnClickListener(DetailActivity.this);

		mLayoutConsultingService = (RelativeLayout) findViewById(R.id.setting_consulting_service_layout);
		mLayoutConsultingService.setOnClickListener(DetailActivity.this);

		mLayoutNoviceGuidance = (RelativeLayout) findViewById(R.id.setting_novice_guidance_layout);
		mLayoutNoviceGuidance.setOnClickListener(DetailActivity.this);

		mLayoutTechnicalSupport = (RelativeLayout) findViewById(R.id.setting_technical_support_layout);
		mLayoutTechnicalSupport.setOnClickListener(DetailActivity.this);

		mLayoutFocusChinaUnicom = (RelativeLayout) findViewById(R.id.setting_focus_china_unicom_layout);
		mLayoutFocusChinaUnicom.setOnClickListener(DetailActivity.this);

		mLayoutSoftShare = (RelativeLayout) findViewById(R.id.setting_soft_share_layout);
		mLayoutSoftShare.setOnClickListener(DetailActivity.this);

		mLayoutWanwayVersionInfo = (RelativeLayout) findViewById(R.id.setting_wanway_version_info_layout);
		mLayoutWanwayVersionInfo.setOnClickListener(DetailActivity.this);

		mLayoutUBank = (RelativeLayout) findViewById(R.id.setting_u_bank_layout);
		mLayoutUBank.setOnClickListener(DetailActivity.this);
		
		mLayoutGame = (RelativeLayout) findViewById(R.id.setting_wanway_game_info_layout);
		mLayoutGame.setOnClickListener(this);

		preferentialInfo = (TextView) findViewById(R.id.my_preferential_info);
		preferentialInfo.setOnClickListener(DetailActivity.this);
		
		gameNew = (TextView) findViewById(R.id.setting_layout_12_text1);

	}

	// 退出登陆提示语
	private Spanned getLogOutText() {
		// The leading non-breaking-space entities indent the first line, and the middle message is
		// wrapped in a blue font tag before Html.fromHtml turns it into styled text.
		String msg = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
		String msg0 = getString(R.string.login_phone_message);
		String msg1 = getString(R.string.login_phone_message1);
		String msg2 = getString(R.string.login_phone_message2);
		msg += msg0 + "<font color=\"#0086e2\">" + msg1 + "</font>";
		msg += msg2;
		return Html.fromHtml(msg);
	}

	/**
	 * Called from every onResume, it fills the usage block and the notice line depending on login
	 * state.
	 */
	private void initData() {

		boolean loginState = WidgetInfoManager.getInstance()
				.getPhoneLoginStatus(DetailActivity.this);
		if (loginState) { // 已登陆
			WidgetPluginInterface widgetInfo = WidgetInfoManager.getInstance()
					.getNestWidgetInfo(UI_REFRESH_FLOW_DATA, DetailActivity.this);
			refreshLoginDataFlowUI((WidgetDataFlowBean) widgetInfo, loginState);
			SharedPreferences sp = mContext.getSharedPreferences(
					"MyPreferential", Context.MODE_PRIVATE);
			String xml = sp.getString("xml", "");
			// Saved preferential XML is parsed again, and its unread entries are stored under
			// "display" so the notice line below picks them up.
			if (!xml.equals("")) {
				InputStream input = new ByteArrayInputStream(xml.getBytes());
				MyPreferentialFromXmlBean bean = MyPreferentialFromXmlParser
						.setMyPreferentialFromXmlBean(input);
				sp.edit().putString("display",
						MyPreferentialActivity.getNotRead(bean.getList(),mContext))
						.commit();
			}
			// 滚动条
			String str = "";
			// An empty "display" splits into one empty element, which adds only spaces; the
			// trimmed check below still treats that as empty.
			String[] strs = sp.getString("display", "").split(";");
			for (int i = 0; i < strs.length; i++) {
				str += strs[i] + "    ";
			}
			List<WidgetRecommendBean> list = WidgetInfoManager.getInstance()
					.getUnReadWidgetRecommendList(DetailActivity.this);
			for (int i = 0; i < list.size(); i++) {
				str += list.get(i).getRecommendName() + "    ";
			}
			str += "                                                                                       ";
			// Spaces are always appended, so the trim is what detects "nothing to show" and swaps
			// in the welcome text.
			if (str.trim().equals("")) {
				str = "欢迎您使用中国联通沃·万微客户端软件。                                                                                                                                                         ";
			}
			preferentialInfo.setText(str);
		} else {
			// Logged out: the usage block is hidden, the login prompt is shown, and the notice
			// line lists only unread recommendations.
			loginLayout.setVisibility(View.GONE);
			logOut.setVisibility(View.VISIBLE);
			// 滚动条
			String str = "";
			List<WidgetRecommendBean> list = WidgetInfoManager.getInstance()
					.getUnReadWidgetRecommendList(DetailActivity.this);
			for (int i = 0; i < list.size(); i++) {
				str += list.get(i).getRecommendName() + "    ";
			}
			str += "                                                                                        ";
			if (str.trim().equals("")) {
				str = "欢迎您使用中国联通沃·万微客户端软件。                                                                                                                                                           ";
			}
			preferentialInfo.setText(str);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.linearlayout_phone_number:
			// The same row opens logout when logged in and the login screen otherwise; only the
			// login path asks for a result.
			if (WidgetInfoManager.getInstance().getPhoneLoginStatus(
					DetailActivity.this)) { // 已经登陆
				Intent intent = new Intent(DetailActivity.this, LogoutActivity.class);
				startActivity(intent);
			} else { // 没有登陆
				Intent intent = new Intent(DetailActivity.this, FlowLoginActivity.class);
				// The result comes back through onActivityResult under requestCodeLoginActivity.
				startActivityForResult(intent, requestCodeLoginActivity);
			}
			break;
		case R.id.setting_weibo_layout:
			startActivity(new Intent(DetailActivity.this, WeiBoManagerActivity.class));
			break;
		case R.id.setting_u_bank_layout:
			boolean login = WidgetInfoManager.getInstance().getPhoneLoginStatus(
					mContext);
			if (login) {
				Intent bank_intent = new Intent(mContext, UBankNumberManager.class);
				mContext.startActivity(bank_intent);
			} else {
				TipToast.showTip(
						getStringById(R.string.flow_no_login), mContext);
			}
			break;
		case R.id.setting_quit_layout:
			// Quitting stops the message socket service if it is running, makes sure the main
			// socket service and the alarm are running, then closes this screen.
			if (SocketManager.isServiceRunning(DetailActivity.this, "com.evlevik.widget.woshare.network.ServiceSocketMessage")) {
				ServiceSocketMessage.stopSocketService(DetailActivity.this);
			}

			if (!AlarmManagerBroadcast.isServiceRunning(DetailActivity.this,
					AlarmManagerBroadcast.SOCKET_SERVER_NAME)) {
				ServiceSocket.startSocketService(DetailActivity.this);
				// 启动定时器
				startAlarmManager();
			}
			finish();
			break;
		case R.id.setting_more_about_layout:
			startActivity(new Intent(DetailActivity.this, MoreAboutSoftActivity.class));
			break;
		case R.id.setting_consulting_service_layout:
			// One ShowDialog is created lazily and shared by the consulting and share rows.
			if (mShowDialog == null) {
				mShowDialog = new ShowDialog();
			}
			mShowDialog.callDialog(DetailActivity.this);
			break;
		case R.id.setting_novice_guidance_layout:
			startActivity(new Intent(DetailActivity.this, SettingNoviceGuidance.class));
			break;
		case R.id.setting_soft_share_layout:
			String msg = getString(R.string.menu_woshare_share_content);
			if (mShowDialog == null) {
				mShowDialog = new ShowDialog();
			}
			mShowDialog.weiboDialog(DetailActivity.this, "", "", msg.trim(), "",
					"", true, 0, 0, (byte) 10, 0, "",(byte)0);
			break;
		case R.id.setting_technical_support_layout:
			startActivity(new Intent(DetailActivity.this,
					TechnicalSupportActivity.class));
			break;
		case R.id.setting_focus_china_unicom_layout:
			startActivity(new Intent(DetailActivity.this, FocusChinaUnicom.class));
			break;
		case R.id.setting_more_unicom_layout:
			startActivity(new Intent(DetailActivity.this, MoreUnicomIntroduceActivity.class));
			break;
		case R.id.setting_wanway_version_info_layout:
			// A new holder is made on every tap, and the close listener reads the dialog back from
			// that same holder so it dismisses the one it opened.
			final ShowDialog showDialog = new ShowDialog();
			showDialog.versionInfoDialog(mContext, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MyDialog dialog = showDialog.getVersionInfoDialog();
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
			break;
		case R.id.setting_wanway_game_info_layout:
			startActivity(new Intent(DetailActivity.this ,GameInfo.class));
			break;
		case R.id.my_preferential_info: // 信息滚动条
			startActivity(new Intent(DetailActivity.this, MyPreferentialActivity.class));
			break;
		case R.id.flow_button_line_answer: // 问题答疑
			jumpBrowser(jumpURL_unicom_line_compla);
			break;
		case R.id.flow_button_Prepaid: // 充值
			Intent intent_prepaid = new Intent();
			intent_prepaid.setClass(DetailActivity.this, PrepaidChoose.class);
			startActivity(intent_prepaid);
			break;
		case R.id.flow_button_calculator: // 流量计算器
			Intent intent = new Intent(DetailActivity.this, FlowCalculator.class);
			startActivity(intent);
			break;
		case R.id.flow_button_more_msg: // 业务信息
			// Reads the cached bean, not fresh network data; the detail screen opens only when at
			// least one business name is present, otherwise a toast shows.
			WidgetDataFlowBean dataFlowBeanMore = (WidgetDataFlowBean) WidgetInfoManager.getInstance().getNestWidgetInfo(UI_REFRESH_FLOW_DATA, DetailActivity.this);
			if(dataFlowBeanMore.getBusinessNameList().size()>0){
				Intent intent1 = new Intent(DetailActivity.this, MoreDataFlowActivity.class);
				startActivity(intent1);
			}else
			{
				Toast.makeText(DetailActivity.this, R.string.flow_not_more_info, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.new_detali_layout_flow_logout_img:// 登陆

			Intent loginIntent = new Intent(DetailActivity.this,
					FlowLoginActivity.class);
			startActivityForResult(loginIntent, requestCodeLoginActivity);
			break;
		case R.id.imagebutton_back_public:// 刷新
			// Each tap flips the flag: the first tap sends a request and starts the animation, and
			// a second tap only clears the flag so runRefresh winds down to frame 0.
			isRefreshFlow = !isRefreshFlow;
			if (isRefreshFlow) {
				// The reply arrives on handlerUI with what set to UI_REFRESH_FLOW_DATA.
				NetworkManager.getInstance().obtainWirlessInfo(
								WidgetInfoManager.getInstance().getPhoneNumber(
										DetailActivity.this),
										WidgetInfoManager.getInstance().getPhoneServiceCode(DetailActivity.this),
								DetailActivity.this,
								handlerUI,
								UI_REFRESH_FLOW_DATA);
				startRefreshFlag();
			} else {
				stopRefreshFlag();
			}
			break;
		case R.id.iv_set:// 设置、标志 控制
			// 获得layout_left视图参数
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_left
					.getLayoutParams();
			// A left margin of 0 or more means the panel is in its starting place, so both layouts
			// slide left; any negative margin means it is already open, so they slide back right.
			if (layoutParams.leftMargin >= 0) {
				new AsynMove().execute(-SPEED);
			} else {
				new AsynMove().execute(SPEED);
			}
			break;

		default:
			break;
		}
	}

	private void jumpBrowser(String url) {
		if (url != null && !url.equals("")) {
			// A null or empty url skips the prefix and is judged as it is by isUrl below.
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}
		}

		if (!isUrl(url)) {
			Toast.makeText(this, this.getString(R.string.url_error),
					Toast.LENGTH_SHORT).show();
		} else {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}

	/**
	 * Returns false for null; any other string is judged by URLUtil.isNetworkUrl, which accepts
	 * http and https URLs.
	 */
	public static boolean isUrl(String pInput) {
		if (pInput == null) {
			return false;
		}
		return URLUtil.isNetworkUrl(pInput);
	}

	private String getStringById(int id) {
		return mContext.getResources().getString(id);
	}

	private static final int requestCodeLoginActivity = 2342;
	private static final int requestCodeLooutActivity = 2333;
	private static final int requestCodeSettingActivity = 2433;
	private static final int requestComplaintsActivity = 2533;

	private static final int MoreActivityComlaition = 2633;
	private static String jumpURL_unicom_line_compla = "http://chat.service.example"; // URL

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the login screen redraws the usage block and the
		// phone-number row; cancelled or other results are ignored.
		if (requestCodeLoginActivity == requestCode
				&& resultCode == RESULT_OK) {

			WidgetPluginInterface widgetInfo = WidgetInfoManager.getInstance().getNestWidgetInfo(UI_REFRESH_FLOW_DATA, DetailActivity.this);
			boolean loginState = WidgetInfoManager.getInstance().getPhoneLoginStatus(this);
			refreshLoginDataFlowUI((WidgetDataFlowBean) widgetInfo, loginState);
			refreshUIData();
		}
	}

	/**
	 * Fills the usage block from the bean when logged in; when logged out it only hides the
	 * refresh button and leaves the rest alone.
	 */
	private void refreshLoginDataFlowUI(WidgetDataFlowBean dataFlowBean,
			boolean loginState) {
		if (loginState) {
			loginLayout.setVisibility(View.VISIBLE);
			logOut.setVisibility(View.GONE);
			refreshBut.setVisibility(View.VISIBLE);

			TextView phone = (TextView) findViewById(R.id.new_detali_layout_flow_content_top_phone);
			TextView title = (TextView) findViewById(R.id.new_detali_layout_flow_content_top_title);
			TextView userdFlow = (TextView) findViewById(R.id.textview_used_flow);
			TextView surplsFlow = (TextView) findViewById(R.id.textview_surplus_flow);
			TextView accountBalance = (TextView) findViewById(R.id.textview_account_balance);
			TextView realBalance = (TextView) findViewById(R.id.textview_real_time_balance);
			ImageView img = (ImageView) findViewById(R.id.new_detali_layout_flow_liuliang_img);
			TextView liuliangPercent = (TextView) findViewById(R.id.new_detali_layout_flow_liuliang_text);

			phone.setText(dataFlowBean.getPhoneNumber());
			userdFlow.setText(dataFlowBean.getUsedFlowString());
			surplsFlow.setText(dataFlowBean.getSurplusFlowString());
			accountBalance.setText(dataFlowBean.getAllNewBalanceString());
			realBalance.setText(dataFlowBean.getRealFeeString());

			// percent is the remaining share, truncated: used 300 and surplus 700 give 700 / 1000
			// * 100 = 70. If both are 0 the division yields NaN, and the int cast turns that into
			// 0.
			float allFlow = dataFlowBean.getUsedFlow()
					+ dataFlowBean.getSurplusFlow();
			int percent = (int) (dataFlowBean.getSurplusFlow() / allFlow * 100);

			// Percentages of 5 or below get no band image; the empty-gauge image is used instead
			// unless both usage strings read "0M".
			int bgImg = getFlowImg(percent);
			if (bgImg != -1) {
				img.setImageResource(bgImg);
			} else if (!(dataFlowBean.getUsedFlowString().equals("0M") && dataFlowBean
					.getSurplusFlowString().equals("0M"))) {
				img.setImageResource(R.drawable.new_detali_layout_flow_liuliang_red_0);
			}
			title.setText(getFlowStr(percent));
			liuliangPercent.setText(percent + "%");

		} else {
			refreshBut.setVisibility(View.GONE);

		}
	}

	/**
	 * Maps a remaining percentage to a gauge image in ten-point bands with upper bounds included:
	 * 70 gives the blue_60 image and 71 gives blue_70. Values of 5 or below, and values above 100,
	 * return -1.
	 */
	public int getFlowImg(int percent) {
		int i = -1;
		if (percent <= 5) {
			// 5%及以下不设置图片，返回-1
		} else if (percent > 5 && percent <= 10) {
			i = R.drawable.new_detali_layout_flow_liuliang_red_5;
		} else if (percent > 10 && percent <= 20) {
			i = R.drawable.new_detali_layout_flow_liuliang_red_10;
		} else if (percent > 20 && percent <= 30) {
			i = R.drawable.new_detali_layout_flow_liuliang_yellow_20;
		} else if (percent > 30 && percent <= 40) {
			i = R.drawable.new_detali_layout_flow_liuliang_yellow_30;
		} else if (percent > 40 && percent <= 50) {
			i = R.drawable.new_detali_layout_flow_liuliang_blue_40;
		} else if (percent > 50 && percent <= 60) {
			i = R.drawable.new_detali_layout_flow_liuliang_blue_50;
		} else if (percent > 60 && percent <= 70) {
			i = R.drawable.new_detali_layout_flow_liuliang_blue_60;
		} else if (percent > 70 && percent <= 80) {
			i = R.drawable.new_detali_layout_flow_liuliang_blue_70;
		} else if (percent > 80 && percent <= 90) {
			i = R.drawable.new_detali_layout_flow_liuliang_blue_80;
		} else if (percent > 90 && percent <= 100) {
			i = R.drawable.new_detali_layout_flow_liuliang_blue_90;
		}
		return i;
	}

	/**
	 * Turns the remaining percentage into a headline: 30 or below asks for a new data package, 31
	 * to 50 says over half is used, and above 50 says data is plentiful; 70 gives the plentiful
	 * message.
	 */
	public String getFlowStr(int percent) {
		String string = "";
		if (percent <= 30) {
			string = "请开通新的流量包！";
		} else if (percent > 30 && percent <= 50) {
			string = "本月流量已用过半!";
		} else if (percent > 50) {
			string = "本月流量充裕！";
		}
		return string;
	}

	@Override
	protected void onResume() {
		super.onResume();
		detailScroll.scrollBy(0, 0);
		// A stored game type of "1" hides the "new" badge on the game row; any other value shows
		// it.
		if (SharedPreferencesManager.getGameType(mContext).equals("1")) {
			gameNew.setVisibility(View.GONE);
		} else {
			gameNew.setVisibility(View.VISIBLE);
		}
		// Both run on every resume, so coming back from login, logout or the preferential screen
		// refreshes the notice line and the phone-number row.
		initData();
		refreshUIData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Dispatch goes by the tile's visible text rather than its position, so it relies on the
		// labels set in onCreate and on the string resources matching those labels.
		TextView text = (TextView) view.findViewById(R.id.detail_flow_gridview_item_text);
		String str = text.getText().toString();
		if(str.equals(mContext.getResources().getString(R.string.my_preferential))){
			Intent intent = new Intent(DetailActivity.this,MyPreferentialActivity.class);
			startActivity(intent);
		}else if(str.equals(mContext.getResources().getString(R.string.complaints_action))){
			Intent intent = new Intent(DetailActivity.this,ComplaintsLocationActivity.class);
			startActivity(intent);
		}else if(str.equals("U联生活")){
			Intent intent = new Intent(DetailActivity.this,BussinessAllInfoLocation.class);
			startActivity(intent);
		}else if(str.equals("快捷办理")){
			Intent intent = new Intent(DetailActivity.this,QuickToDealMainActivity.class);
			startActivity(intent);
		}else if(str.equals("精彩速递")){
			Intent intent = new Intent(DetailActivity.this,WonderfulCourierActivity.class);
			startActivity(intent);
		}else if(str.equals("短信助手")){
			Intent intent = new Intent(DetailActivity.this,MainActivity.class);
			startActivity(intent);
		}else if(str.equals("自定义添加")){
			Toast.makeText(mContext, "功能正在完善中", 1).show();
		}else if(str.equals("发现频道")){
			Intent intent = new Intent(DetailActivity.this,WeiXinMain.class);
			startActivity(intent);
		}else if(str.equals("娱乐一下")){
			startActivity(new Intent(DetailActivity.this,GameInfo.class));
		}
	}

	// 异步实现逐渐右滑动/左滑动到布局到右边等待
	// 在doInBackground(Integer... params)中执行后台耗时的操作
	// 在onProgressUpdate(Integer... progress)中执行界面的更新
	class AsynMove extends AsyncTask<Integer, Integer, Void> {
		/**
		 * Runs off the UI thread and only paces the slide: it publishes one step, sleeps, and
		 * repeats enough times to cover MAX_WIDTH.
		 */
		@Override
		protected Void doInBackground(Integer... params) {
			int dx = MAX_WIDTH;
			// 根据传入的速度来滚动界面，当滚动到达左边界或右边界时，跳出循环
			while (true) {
				int times = 0;
				// This is a ceiling division: MAX_WIDTH 400 with step 30 gives 400 % 30 = 10, so
				// 13 + 1 = 14 steps, and the clamps stop the last step at the edge.
				if (dx % Math.abs(params[0]) == 0) {
					times = dx / Math.abs(params[0]);
				} else {
					times = dx / Math.abs(params[0]) + 1;
				}
				for (int i = 0; i < times; i++) {
					// Each call makes onProgressUpdate run on the UI thread with the same signed
					// step, which is where the layouts are actually moved.
					publishProgress(params);
					try {
						// 为了有滚动效果产生的暂停，数值越大，滚动越慢
						Thread.sleep(sleep_time);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// The break ends the outer loop after a single pass.
				break;
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// 获取左右屏的布局
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_left
					.getLayoutParams();
			RelativeLayout.LayoutParams rightparams = (RelativeLayout.LayoutParams) layout_right
					.getLayoutParams();
			// Margins are clamped so that repeated steps cannot overshoot: sliding right stops
			// with the left layout at 0 and the right layout at window_width, and sliding left
			// stops at -MAX_WIDTH and window_width - MAX_WIDTH.
			if (values[0] > 0) { // 向右
				layoutParams.leftMargin = Math.min(layoutParams.leftMargin
						+ values[0], 0);
				rightparams.leftMargin = Math.min(rightparams.leftMargin
						+ values[0], window_width);
			} else { // 向左
				layoutParams.leftMargin = Math.max(layoutParams.leftMargin
						+ values[0], -MAX_WIDTH);
				rightparams.leftMargin = Math.max(rightparams.leftMargin
						+ values[0], window_width - MAX_WIDTH);
			}
			// Setting the params again is what makes the changed margins trigger a new layout
			// pass.
			layout_right.setLayoutParams(rightparams); // 控制左右屏移
			layout_left.setLayoutParams(layoutParams); // 控制左右屏移
		}
	}

	// 此方法是测量使用，测量界面中控件的大小等信息的时候就在这里面获取.在onCreate()当中创建完View,稍后很快调用,获取到控件大小
	void getMAX_WIDTH() {
		// The listener waits for the first pre-draw, when layout_right has a measured width, and
		// then sizes the panels from it.
		ViewTreeObserver viewTreeObserver = layout_left.getViewTreeObserver();
		viewTreeObserver
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					/** 界面上的控件会调用该回调函数 */
					@Override
					public boolean onPreDraw() {
						if (!hasMeasured) {
							window_width = getWindowManager().getDefaultDisplay().getWidth();

							// layout_right's width is also the full distance the panels slide.
							MAX_WIDTH = layout_right.getWidth();// 既是主体右半部分宽，也是主体右半部分最大可滑出距离
							// 获取左右屏的布局
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_left.getLayoutParams();
							RelativeLayout.LayoutParams rightparams = (RelativeLayout.LayoutParams) layout_right.getLayoutParams();
							ViewGroup.LayoutParams mylaoutParams = mylaout.getLayoutParams();
							// The left layout is made exactly screen-wide, and the right layout
							// starts one screen width in, so it sits off the right edge until a
							// slide pulls it in.
							layoutParams.width = window_width;
							layout_left.setLayoutParams(layoutParams);
							// 初始化左右屏显示
							rightparams.leftMargin = window_width;
							layout_right.setLayoutParams(rightparams);

							// The touch layer is made as wide as the panel that slides in.
							mylaoutParams.width = MAX_WIDTH;
							mylaout.setLayoutParams(mylaoutParams);

							hasMeasured = true;
						}
						// Returning true lets the frame draw; the listener stays registered, and
						// hasMeasured is what prevents the sizes from being reset.
						return true;
					}
				});

	}

	/**
	 * Shows the logged-in number in brackets with a logout label, or a login label and an empty
	 * number when logged out.
	 */
	private void refreshUIData() {
		TextView tvPhoneTab = (TextView) findViewById(R.id.textview_phone_number_tab);
		TextView tvPhoneNumber = (TextView) findViewById(R.id.textview_cur_woshare_phone_number);
		if (WidgetInfoManager.getInstance().getPhoneLoginStatus(
				DetailActivity.this)) {
			String phone = WidgetInfoManager.getInstance().getPhoneNumber(DetailActivity.this);
			phone = " [" + phone + "] ";
			tvPhoneNumber.setText(phone);
			tvPhoneTab.setText(R.string.setting_logout_phone);
		} else {
			tvPhoneTab.setText(R.string.setting_login_phone);
			tvPhoneNumber.setText("");
		}
	}

	/**
	 * 启动线程刷新图片，距上次刷新超过一分钟才执行
	 */
	private void refreshImage() {
		// Runs at most once a minute, checked against the time stored in the "refresh_image"
		// preferences.
		SharedPreferences sp = mContext.getSharedPreferences("refresh_image",
				Context.MODE_PRIVATE);
		long timeLong = sp.getLong("refresh_time", 0);
		if (System.currentTimeMillis() - timeLong > 60 * 1000) {
			getImageThread(mContext).start();
			SharedPreferences.Editor editor = sp.edit();
			// The time is saved when the thread starts, not when it succeeds, so a failed download
			// also waits a full minute before the next try.
			editor.putLong("refresh_time", System.currentTimeMillis());
			editor.commit();
		}

	}

	/**
	 * The download runs on a plain thread: it fetches the ad XML, saves it, then parses it and
	 * fetches each image in turn.
	 */
	private Thread getImageThread(final Context mContext) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				HttpURLConnection mConnection = null;
				try {
					mConnection = PrepaidChoose
							.getConn(WoSharePublicStaticVariable.getHttpBase() + "/woshare/file/adv/adv.xml");
					mConnection.connect();
					String result = PrepaidChoose.inPutStream(mConnection
							.getInputStream());
					// The raw XML is saved before parsing, so a parse failure still leaves the
					// fetched text stored.
					saveImageXml(result, mContext);
					parsingXml(result, mContext);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Any exception in the chain is only printed; the connection is released in
					// every case.
					if (mConnection != null)
						mConnection.disconnect();
				}
			}
		});
		return thread;
	}

	private void saveImageXml(String xml, Context mContext) {
		// A null or empty reply is not stored, so the earlier saved XML is kept.
		if (xml != null && !xml.equals("")) {
			SharedPreferences sp = mContext.getSharedPreferences(
					"refresh_image", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("refresh_image_xml", xml);
			editor.commit();
		}
	}

	/**
	 * 解析xml
	 * 
	 * @param result
	 */
	private void parsingXml(String result, Context mContext) {
		// The reply is parsed from its bytes in memory, and the resulting ad list is passed on to
		// the image downloader.
		InputStream input = new ByteArrayInputStream(result.getBytes());
		RefreshImageBean bean = RefreshImageXmlParser.setRefreshImageBean(input);
		List<RefreshImageBean.Ads> list = bean.getAdsList();
		downLoadImage(list, mContext);

	}

	/**
	 * 下载刷新的图片
	 * 
	 * @param list
	 */
	private void downLoadImage(List<RefreshImageBean.Ads> list, Context mContext) {
		// One ImageBitmapManager serves the whole list, and each ad's image URL is handed to
		// bindBitmapNew one at a time in list order.
		ImageBitmapManager imageBit = new ImageBitmapManager();
		for (int i = 0; i < list.size(); i++) {
			String httpStr = list.get(i).getImageUrl();
			imageBit.bindBitmapNew(httpStr, mContext);
		}

	}

	/**
	 * 启动每五分钟重复的定时广播，并记录启动时间
	 */
	private void startAlarmManager() {
		// Registers a broadcast to AlarmManagerBroadcast that repeats every 5 × 60 × 1000 = 300000
		// ms, with the first one right away, and records the start time.
		Intent intent = new Intent(this, AlarmManagerBroadcast.class);
		intent.setAction(AlarmManagerBroadcast.ALARM_BROADCAST);
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device, so clock changes do not
		// shift the schedule.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime(), 5 * 60 * 1000, pi);
		SharedPreferences spf = getSharedPreferences("now_Timer",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		// The wall-clock start time is stored under "time" in the "now_Timer" preferences.
		editor.putLong("time", System.currentTimeMillis());
		editor.commit();
	}

	/**
	 * Receives the wireless-info reply on the main thread, reports the outcome and ends the
	 * refresh animation.
	 */
	private Handler handlerUI = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UI_REFRESH_FLOW_DATA:
				// arg1 tells the cases apart: a task-exists code means a request is already in
				// flight, 1 means the request completed, and any other value is shown as a network
				// failure.
				if (msg.arg1 == NetworkTaskWireless.NETWORK_TASK_IS_EXIST) {
					Toast.makeText(DetailActivity.this, R.string.network_busy, Toast.LENGTH_SHORT).show();
				} else if (msg.arg1 == 1) {
					// On success the task saves its message, the cached bean and login state are
					// read, and the usage block is redrawn; any other status gets a refresh-failed
					// toast.
					if (msg.arg2 == NetworkTaskWireless.STATUS_SUCCESS) {
						WidgetPluginInterface widgetInfo = WidgetInfoManager.getInstance().getNestWidgetInfo(UI_REFRESH_FLOW_DATA, DetailActivity.this);
						NetworkTaskWireless ntw = (NetworkTaskWireless) msg.obj;
						ntw.saveMessage();
						boolean loginState = WidgetInfoManager.getInstance().getPhoneLoginStatus(DetailActivity.this);
						refreshLoginDataFlowUI((WidgetDataFlowBean) widgetInfo, loginState);
					} else {
						Toast.makeText(DetailActivity.this, R.string.flow_refresh_false_msg, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(DetailActivity.this, R.string.flow_refresh_false_network_msg, Toast.LENGTH_SHORT).show();
				}
				// Every reply clears the flag, so runRefresh finishes its current cycle and stops
				// on frame 0.
				stopRefreshFlag();
				break;
			default:
				break;
			}

		}
	};

}

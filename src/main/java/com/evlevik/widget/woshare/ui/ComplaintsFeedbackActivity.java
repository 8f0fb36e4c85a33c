/*
 * Collects a user complaint through a form, checks it, and submits it after a fixed delay. A
 * Submit click first checks the login state through WidgetInfoManager and opens LoginActivity if
 * needed; otherwise it checks a daily quota kept in SharedPreferences, validates the fields, shows
 * a waiting dialog and posts runnableDismiss for four seconds later. Unless cancelled, that
 * runnable builds a ComplaintsInfoBean, passes it to SocketManager, counts the submission toward
 * the quota and finishes with RESULT_OK. onResume fills and locks the mobile field when logged in,
 * and both the dialog's Cancel button and onDestroy remove the pending runnable.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.ComplaintsInfoBean;
import com.evlevik.widget.woshare.dialog.LoginActivity;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

/**
 * 用户投诉相关的建议
 */
public class ComplaintsFeedbackActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /** 返回按钮 */
    protected ImageButton mImageButtonBack;

    /**
     * Required field; when logged in, onResume fills it and then makes it read-only through
     * lockUnlock.
     */
    private EditText mEditTextMobileNumber;  // 投诉人手机号码
    private EditText mEditTextPhoneNumber;  // 联系电话
    private EditText mEditTextContent;  // 投诉内容
    /**
     * Read only when the callback box is ticked and the new-number radio is chosen; otherwise the
     * bean gets the mobile number or null here.
     */
    private EditText mEditTextCallbackPhoneNumber;  // 回电话号码
    private EditText mEditTextCallbackUserName;  // 回电联系人名称

    /**
     * onCheckedChanged clears the other of these two radios whenever one is checked, which keeps
     * them mutually exclusive.
     */
    private RadioButton mRadioButtonUserCurPhoneNumber;  // 使用当前用户手机
    private RadioButton mRadioButtonUserNewPhoneNumber;  // 使用新的手机号码
    private CheckBox mCheckBoxNeedCallback;  // 是否需要回电
    private LinearLayout mLinearLayoutCallbackLayout;  // 回电话内容布局
    private Button mButtonComplaintsSubmit;  // 提交投诉内容
    private Handler mHandler;
    /**
     * Built on the first showWaitingDialog call and reused afterwards, so its Cancel listener is
     * attached only once.
     */
    private MyDialog mWaitingDialog;
    /**
     * Reset to false each time the dialog is shown and set to true by its Cancel button;
     * runnableDismiss does nothing while it is true.
     */
    private boolean isCancelSubmit;  // 是否取消提交数据

    // 页面请求参数
    private String mComplaintsAddress;
    /**
     * Taken from the launching Intent as strings and passed unchanged into the bean; they stay
     * null when the extra is absent.
     */
    private String mComplaintsLatitude;
    private String mComplaintsLongitude;
    
    /** 延时取消等待提交等待对话框时间4s */
    private final int POST_DELAYED_TIME = 4 * 1000;
    
    /* 页面传入的菜单选项 **/
    private int[] mMenuArrary = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.layout_complaints_feedback);
        initView();
    }

    private void initView() {
        Intent myIntent = getIntent();
        if (myIntent != null) {
            mComplaintsAddress = myIntent.getStringExtra("address");
            mComplaintsLatitude = myIntent.getStringExtra("latitude");
            mComplaintsLongitude = myIntent.getStringExtra("longitude");
            // getIntArrayExtra returns null when the key is missing, so the bean may receive a
            // null array.
            mMenuArrary=myIntent.getIntArrayExtra("menu_arrary");
        }
        mHandler = new Handler();
        mLinearLayoutCallbackLayout = (LinearLayout) findViewById(R.id.linearlayout_complaints_callback_layout);
        mEditTextMobileNumber = (EditText) findViewById(R.id.edittext_complaints_mobile_number);
        mEditTextPhoneNumber = (EditText) findViewById(R.id.edittext_complaints_phone_number);
        mEditTextContent = (EditText) findViewById(R.id.edittext_complaints_content);
        mEditTextCallbackPhoneNumber = (EditText) findViewById(R.id.edittext_complaints_callback_mobile_number);
        mEditTextCallbackUserName = (EditText) findViewById(R.id.edittext_complaints_callback_user_name);
        mButtonComplaintsSubmit = (Button) findViewById(R.id.btn_complaints_submit);

        mCheckBoxNeedCallback = (CheckBox) findViewById(R.id.checkbox_complaints_need_call_back);
        mRadioButtonUserCurPhoneNumber = (RadioButton) findViewById(R.id.radiobutton_complaints_user_cur_mobile_number);
        mRadioButtonUserNewPhoneNumber = (RadioButton) findViewById(R.id.radiobutton_complaints_user_new_mobile_number);
        // Adjusts the shared header: the refresh button is hidden but still takes up space, and
        // the title is set.
        findViewById(R.id.imagebutton_detail_refresh).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.textview_detail_title)).setText(R.string.complaints_action);

        // These defaults are applied before the listeners are registered, so onCheckedChanged does
        // not run for them; the callback layout keeps its layout-defined visibility and the
        // callback fields keep their enabled state.
        mRadioButtonUserCurPhoneNumber.setChecked(false);
        mRadioButtonUserNewPhoneNumber.setChecked(true);
        mCheckBoxNeedCallback.setChecked(true);

        mCheckBoxNeedCallback.setOnCheckedChangeListener(this);
        mRadioButtonUserCurPhoneNumber.setOnCheckedChangeListener(this);
        mRadioButtonUserNewPhoneNumber.setOnCheckedChangeListener(this);
        mButtonComplaintsSubmit.setOnClickListener(this);
        mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
        mImageButtonBack.setVisibility(View.VISIBLE);
        mImageButtonBack.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        // GONE, unlike INVISIBLE, removes the callback section's space from the layout.
        case R.id.checkbox_complaints_need_call_back:
            if (isChecked) {
                mLinearLayoutCallbackLayout.setVisibility(View.VISIBLE);
            } else {
                mLinearLayoutCallbackLayout.setVisibility(View.GONE);
            }
            break;
        case R.id.radiobutton_complaints_user_cur_mobile_number:
            // Only the true case is handled; unchecking the other radio fires a second callback
            // with false, which falls through and does nothing.
            if (isChecked) {
                mRadioButtonUserNewPhoneNumber.setChecked(false);
                mEditTextCallbackPhoneNumber.setEnabled(false);
                mEditTextCallbackUserName.setEnabled(false);
            }
            break;
        case R.id.radiobutton_complaints_user_new_mobile_number:
            if (isChecked) {
                mRadioButtonUserCurPhoneNumber.setChecked(false);
                mEditTextCallbackPhoneNumber.setEnabled(true);
                mEditTextCallbackUserName.setEnabled(true);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_complaints_submit:
        {
        	// Not logged in: the login screen opens and nothing is submitted; onResume later fills
        	// the mobile number once login succeeds.
        	final boolean isAvailable = WidgetInfoManager.getInstance().getPhoneLoginStatus(this);
    		if (!isAvailable) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                }else{	
                // The quota is checked before the fields, so a user over the limit sees the quota
                // toast and no field errors.
                if(this.checkComplainsTime()){	
                if (checkDataComplete()) {
                    // Nothing is sent here; the actual send happens in runnableDismiss once the
                    // delay ends.
                    showWaitingDialog(getString(R.string.complaints_waitting_title_hint), getString(R.string.complaints_waitting_content_hint));
                }
            }}
            break;
        }
        case R.id.imagebutton_back_public:
            finish();
            break;
        default:
            break;
        }
    }
    
  

	@Override
	protected void onResume() {
		super.onResume();
		final boolean isAvailable = WidgetInfoManager.getInstance().getPhoneLoginStatus(this);
		if (isAvailable) {
			final String phoneNumber = WidgetInfoManager.getInstance().getPhoneNumber(this);
			// The field is unlocked before setText, because the locking filter would otherwise
			// reject the new text.
			lockUnlock(false, mEditTextMobileNumber);
			mEditTextMobileNumber.setText(phoneNumber);
			lockUnlock(true, mEditTextMobileNumber);
		} else {
			// When logged out, the field is left editable so the user can type a number.
			lockUnlock(false, mEditTextMobileNumber);
		}
	}

	@Override
	protected void onDestroy() {
		// Removes a pending submit so runnableDismiss cannot run against a destroyed activity.
		mHandler.removeCallbacks(runnableDismiss);
		super.onDestroy();
	}

    /**
     * @Description 处理对话框的标题、内容和事件<br>
     * 			@param title 标题 <br>
     * 			@param content 内容 <br>
     */
    public void showWaitingDialog(String title, String content) {
        // An early return while the dialog is showing stops repeated clicks from posting a second
        // runnable.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            return;
        }
        if (mWaitingDialog == null) {
            //提交等待对话框
            mWaitingDialog = new MyDialog(ComplaintsFeedbackActivity.this, 0, 0);
            mWaitingDialog.setTitle(title);
            mWaitingDialog.setDialogView(R.layout.dialog_waiting);
            mWaitingDialog.setFirstButton(getString(R.string.com_button_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the flag and the callback removal are set, so the submit is skipped
                    // even if the runnable has already been dispatched.
                    isCancelSubmit = true;
                    mWaitingDialog.dismiss();
                    mHandler.removeCallbacks(runnableDismiss);
                }
            });
        }
        mWaitingDialog.show();
        // The text is applied after show() on every call, so a reused dialog picks up new content;
        // null or empty content keeps the previous text.
        if (content != null && !"".equals(content)) {
            ((TextView) mWaitingDialog.findViewById(R.id.dialog_waiting_text)).setText(content);
        }
        isCancelSubmit = false;
        mHandler.postDelayed(runnableDismiss, POST_DELAYED_TIME);
    }

    
    private Runnable runnableDismiss = new Runnable() {
		@Override
        public void run() {
            Log.v("lixiaoming","投诉Activity");
            // The network check only chooses which toast appears; dismissing, sending, counting
            // and finishing happen in both cases.
            if (!isCancelSubmit) {
            	final boolean networkAvailable = NetworkUtils.checkNetWorkEnable(ComplaintsFeedbackActivity.this);
            	if (!networkAvailable) {
            	   Toast.makeText(ComplaintsFeedbackActivity.this, R.string.feedback_msg_network_disabled, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(ComplaintsFeedbackActivity.this, R.string.feedback_msg_success, Toast.LENGTH_SHORT).show();
				}
                mWaitingDialog.dismiss();
                // Fields are read at this point, so edits made during the four-second wait are
                // included in what is sent.
                sendComplaintsInfo();
                setResult(RESULT_OK);
                // The counter is updated after the send call and before finish, so only complaints
                // that reach this point count toward the daily limit.
                addComplaintsTime();  //成功提交一次  跟新保存的次数和时间
                finish();
            }
        }
    };

    private void sendComplaintsInfo() {
        // Three bean variants: callback with the current number repeats the mobile number as the
        // callback number with a null name; callback with a new number uses the two callback
        // fields; no callback passes null for both.
        boolean needBack = mCheckBoxNeedCallback.isChecked();
        String complaintContent = mEditTextContent.getText().toString();
        String PhoneModel=Build.MODEL; 
        // Single quotes are escaped before the text goes into the bean; Build.MODEL above adds the
        // device model.
        complaintContent=checkComplaintContent(complaintContent);
        ComplaintsInfoBean info;
        if (needBack) {
            if (mRadioButtonUserCurPhoneNumber.isChecked()) {
            	  info = new ComplaintsInfoBean(mMenuArrary,mEditTextMobileNumber.getText().toString(), mComplaintsAddress, mEditTextPhoneNumber.getText()
                          .toString(), complaintContent, mComplaintsLongitude, mComplaintsLatitude, needBack, mEditTextMobileNumber.getText().toString(), null,PhoneModel);
            } else {
                  info = new ComplaintsInfoBean(mMenuArrary,mEditTextMobileNumber.getText().toString(), mComplaintsAddress, mEditTextPhoneNumber.getText()
                          .toString(), complaintContent, mComplaintsLongitude, mComplaintsLatitude, needBack, mEditTextCallbackPhoneNumber.getText().toString(),
                          mEditTextCallbackUserName.getText().toString(),PhoneModel);
            }
        }else {
        info = new ComplaintsInfoBean(mMenuArrary,mEditTextMobileNumber.getText().toString(), mComplaintsAddress, mEditTextPhoneNumber.getText().toString(),
                complaintContent, mComplaintsLongitude, mComplaintsLatitude, needBack, null, null,PhoneModel);
        }
        SocketManager.getInstance().addComplaintsByUser(this, info);
    }

    /**
     * 在页面传递过来的单引号前加反斜杠转义
     * @param complaintContent
     * @return
     */
    public String checkComplaintContent(String complaintContent) {
		// Scans from thisLength for each quote and inserts a backslash before it. For "a'b'": the
		// quote at 1 becomes "a\'b'" and the search resumes at 3; the quote at 4 becomes "a\'b\'"
		// and the search resumes at 6; no quote is found, so the loop ends. Skipping by index+2
		// passes the inserted backslash and the quote. Empty input returns empty.
		int index = 0;
		int thisLength = 0;
		StringBuffer str=new StringBuffer(complaintContent);
		while (index >= 0) {
			index = str.indexOf("'", thisLength);
			if (index >= 0) {
				str.insert(index, '\\');
				thisLength = index + 2;
			}
		}
		return str.toString();
	}
    
    
    private boolean checkDataComplete() {
        // Shows a toast for the first failing check and returns false; the order is mobile,
        // optional contact phone, content, then callback fields.
        boolean result = false;
        String mobileNumber = mEditTextMobileNumber.getText().toString();
        String phoneNumber = mEditTextPhoneNumber.getText().toString();
        String content = mEditTextContent.getText().toString();
        // Despite its name, this is the new-number radio; the callback fields are validated only
        // when it and the callback box are both checked.
        boolean isNeedBack = mRadioButtonUserNewPhoneNumber.isChecked();
        boolean needBack = mCheckBoxNeedCallback.isChecked();
        String callbackPhoneNumber = mEditTextCallbackPhoneNumber.getText().toString();
        String callbackUserName = mEditTextCallbackUserName.getText().toString();
        if (mobileNumber == null || mobileNumber.trim().equals("")) {
            Toast.makeText(ComplaintsFeedbackActivity.this, getString(R.string.complaints_check_right_mobile_number_is_empty), Toast.LENGTH_SHORT).show();
            return result;
        }
        if (!isPhoneNumber(mobileNumber)) {
            Toast.makeText(ComplaintsFeedbackActivity.this, getString(R.string.complaints_check_right_mobile_number_is_error), Toast.LENGTH_SHORT).show();
            return result;
        }
        // The contact phone is optional: empty passes, and any other value must pass
        // isPhoneNumber.
        if (!(phoneNumber == null || phoneNumber.trim().equals(""))) {
            if (!isPhoneNumber(phoneNumber)) {
                Toast.makeText(ComplaintsFeedbackActivity.this, getString(R.string.complaints_check_right_phone_number_is_error), Toast.LENGTH_SHORT).show();
                return result;
            }
        }
        if (content == null || content.trim().equals("")) {
            Toast.makeText(ComplaintsFeedbackActivity.this, getString(R.string.complaints_check_right_content_is_empty), Toast.LENGTH_SHORT).show();
            return result;
        }
        if (isNeedBack && needBack) {
            if (callbackPhoneNumber == null || callbackPhoneNumber.trim().equals("")) {
                Toast.makeText(ComplaintsFeedbackActivity.this, getString(R.string.complaints_check_right_callback_mobile_number_is_empty), Toast.LENGTH_SHORT).show();
                return result;
            }
            if (!isPhoneNumber(callbackPhoneNumber)) {
                Toast.makeText(ComplaintsFeedbackActivity.this, getString(R.string.complaints_check_right_callback_mobile_number_is_error), Toast.LENGTH_SHORT).show();
                return result;
            }
            if (callbackUserName == null || callbackUserName.trim().equals("")) {
                Toast.makeText(ComplaintsFeedbackActivity.this, getString(R.string.complaints_check_right_callback_user_name_is_error), Toast.LENGTH_SHORT).show();
                return result;
            }
        }
        result = true;
        return result;
    }

    /**
     * @Description 判断是否为数字<br>
     * 			@param checkStr <br>
     * 			@return boolean <br>
     */
    private boolean isPhoneNumber(String checkStr) {
        // True when the string has at least 7 characters and Long.parseLong accepts it. "1234567"
        // passes; "123-4567" fails; a leading '+' or '-' is accepted by parseLong; 20 or more
        // digits overflow long and throw, giving false.
        boolean result = false;
        try {
            if (checkStr != null && (checkStr.length() >= 7)) {
                Long.parseLong(checkStr);
                result = true;
            }
        } catch (NumberFormatException e) {
        }
        return result;
    }

    
    /**
     * 检查是否可以投诉或建议
     * @return true 表示 可以
     */
    public Boolean checkComplainsTime(){
    	// "interval" holds the start time of the current 24-hour window and "time" holds the
    	// number of submissions in it; both default to 0 before the first submission.
    	SharedPreferences sp = this.getSharedPreferences(
    			 "preferences",MODE_PRIVATE);
    	long interval=sp.getLong("interval", 0);
    	int time=sp.getInt("time", 0);
    	
    	if(interval==0&&time==0){         //一次都没有提交过
    		  return true;  	
    	}else{
    		// 1000*60*60*24 is 86,400,000 ms and fits in an int. Example: a window started 25
    		// hours ago allows the complaint whatever the count; one started 10 hours ago with a
    		// count of 5 shows the toast and returns false.
    		if((System.currentTimeMillis()-interval)>1000*60*60*24){      //时间差多于1天
    	  	  return true; 
            }else{
            if(time<5){                                                 // 1天内小于5次评论
    		 return true;
           }else{
  Toast.makeText(ComplaintsFeedbackActivity.this,"您今日投诉建议大于五次，请您明日再试！",Toast.LENGTH_LONG).show();
    		 return false;
    		}
		}
	}
}
    
    
    
    /**
    * 投诉时间次数
    */
   public void addComplaintsTime(){
   	  
   	// Follows the same branches as checkComplainsTime. A first submission or an expired window
   	// starts a new window at now with a count of 1, and a submission inside the window adds one.
   	// The window is fixed, not sliding: a first submission at 9:00 blocks a sixth until 9:00 the
   	// next day.
   	SharedPreferences sp = this.getSharedPreferences(
   			 "preferences",MODE_PRIVATE);
   	long interval=sp.getLong("interval", 0);
   	int time=sp.getInt("time", 0);
   	
   	if(interval==0&&time==0){         //一次都没有提交过
   		  SharedPreferences.Editor editor = sp.edit();
   		  Long longValue=System.currentTimeMillis();
   		  editor.putLong("interval", longValue); //保存时间
   		  editor.putInt("time", 1);                             //保存次数
           // commit() writes synchronously and returns false on failure; only this branch logs
           // that failure.
           if(!editor.commit()){
		   LogUtils.ERROR("error ","editor commit is error !!!");
	}    
   	}else{
   		if((System.currentTimeMillis()-interval)>1000*60*60*24){      //时间差多于1天
   			  SharedPreferences.Editor editor = sp.edit();
   			  Long longValue=System.currentTimeMillis();
   			  editor.putLong("interval", longValue); //保存时间
   			  editor.putInt("time", 1);                             //保存次数
   			  editor.commit();
           }else{
               // With the count already at 5 nothing is written, since checkComplainsTime has
               // already refused the submission.
               if(time<5){                                                 // 1天内小于5次评论
   			  SharedPreferences.Editor editor = sp.edit();
   			  editor.putInt("time", time + 1);
   			  editor.commit();
   			}
		}
	}
   }

   private void lockUnlock(final boolean value, final EditText editText) {
		// setFilters replaces any existing filters on the field. The locking filter returns "" for
		// inserted text, and for a deletion (empty source) it returns the removed span,
		// dest.subSequence(dstart, dend), so typing "5" adds nothing and backspace puts the
		// deleted character back.
		if (value) {
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					if (source.length() < 1)
						return dest.subSequence(dstart, dend);
					return "";
				}
			};
			editText.setFilters(filters);
		} else {
			// Returning null from filter accepts every change as typed, which makes the field
			// editable again.
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					return null;
				}
			};
			editText.setFilters(filters);
		}
	}

}

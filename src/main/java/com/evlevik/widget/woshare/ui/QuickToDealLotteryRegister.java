/*
 * Shows a lottery form whose fields and send action depend on the integer "position" extra, then
 * opens an SMS compose screen. init(position) hides the repeat-ID and password rows for positions
 * 1, 2, 4, 5, 6 and 9, leaving one numeric field with a prompt for that case. When the OK button
 * is pressed, onClick switches on the same position. Some cases must first pass a checkContent
 * method, some send the input unchecked, and 3, 7 and 8 hand off to
 * LotteryListAdapter.turnToMessagePage. Every SMS intent targets the same smsto number, with a
 * body made of a command word and the trimmed input.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.ui.adapter.LotteryListAdapter;

public class QuickToDealLotteryRegister extends Activity implements View.OnClickListener{

	private Button sendBut;
	protected ImageButton mImageButtonBack;
	private TextView title;
	private int position;
	private EditText peopleId,peopleIdAgain,passWord,passWordAgain;
	private TextView textPeopleId,textPeopleIdAgain,textpassWord,textpassWordAgain;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_quick_to_deal_lottery_register);
		// Defaults to -1 when the extra is absent. -1 matches no case in init or onClick, so
		// nothing is hidden and the OK button does nothing.
		position = getIntent().getIntExtra("position", -1);
		initView();
		initData();
	}

	private void initView() {
		peopleId = (EditText)findViewById(R.id.edittext_lottery_register_people_id);
		peopleIdAgain = (EditText)findViewById(R.id.edittext_lottery_register_people_id_again);
		passWord = (EditText)findViewById(R.id.edittext_lottery_register_password);
		passWordAgain = (EditText)findViewById(R.id.edittext_lottery_register_password_again);
		sendBut = (Button)findViewById(R.id.lottery_register_ok_button);	
		title = (TextView)findViewById(R.id.textview_detail_title);
		mImageButtonBack = (ImageButton)findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		
		textPeopleId = (TextView)findViewById(R.id.text_lottery_register_people_id);
		textPeopleIdAgain = (TextView)findViewById(R.id.text_lottery_register_people_id_again);
		textpassWord = (TextView)findViewById(R.id.text_lottery_register_password);
		textpassWordAgain = (TextView)findViewById(R.id.text_lottery_register_password_again);
		// init must run after all the findViewById lookups above, because it reads every field.
		// Called earlier, it would throw a NullPointerException.
		init(position);
	}
	
	private void initData() {
		sendBut.setOnClickListener(this);
		mImageButtonBack.setOnClickListener(this);
		title.setText(getIntent().getStringExtra("title"));
	}

	private void init(int position) {
		// Positions 0, 3, 7 and 8 skip this block, so their rows keep the visibility the layout
		// gives them. Position 0 needs all four inputs for checkContent.
		if(position == 1 || position == 2 || position==4 || position==5 || position==6 || position==9){
			peopleId.setVisibility(View.VISIBLE);
			textPeopleId.setVisibility(View.VISIBLE);
			textPeopleIdAgain.setVisibility(View.GONE);
			textpassWord.setVisibility(View.GONE);
			textpassWordAgain.setVisibility(View.GONE);
			
			peopleIdAgain.setVisibility(View.GONE);
			passWord.setVisibility(View.GONE);
			passWordAgain.setVisibility(View.GONE);
		}
		// Each case sets the prompt and limits the field to numeric input. Positions without a
		// case keep the layout's text and input type.
		switch (position) {
		case 1:
			textPeopleId.setText("请输入一组投注号码(如：01020304050607)");
			peopleId.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case 2:
			textPeopleId.setText("请输入机选注数(如：5)");
			peopleId.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case 4:
			textPeopleId.setText("请输入查询期数(未标明期号的为当期)");
			peopleId.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case 5:
			textPeopleId.setText("请输入查询期数(未标明期号的为上一期)");
			peopleId.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case 6:
			textPeopleId.setText("请输入查询期数(未标明期号的为上一期)");
			peopleId.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case 9:
			textPeopleId.setText("请输入密码");
			peopleId.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lottery_register_ok_button:
			switch (position) {
			case 0:
				// On failure, checkContent has already shown a toast and nothing is sent. The
				// repeated password is not put in the body; it is only checked to be equal.
				if(checkContent()){
					// The body is "ZC <id> <id again> <password>".
					Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO,Uri.parse("smsto:"+"10655816"));
					mIntent.putExtra("sms_body", "ZC "+peopleId.getText().toString().trim() + " " + peopleIdAgain.getText().toString().trim() + " "+ passWord.getText().toString().trim());
					startActivity(mIntent);
				}
				break;
			case 1:
				if(checkContent1()){
					// For example, the prompt's sample "01020304050607" has 14 characters, so it
					// passes checkContent1 and gives the body "DZ 01020304050607".
					Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO,Uri.parse("smsto:"+"10655816"));
					mIntent.putExtra("sms_body", "DZ "+peopleId.getText().toString().trim());
					startActivity(mIntent);
				}
				break;
			case 2:
				if(checkContent2()){
					Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO,Uri.parse("smsto:"+"10655816"));
					mIntent.putExtra("sms_body", "DJ "+peopleId.getText().toString().trim());
					startActivity(mIntent);
				}
				break;
			case 3:
				// Only the position and this activity are passed on. What happens next is decided
				// by the adapter.
				LotteryListAdapter.turnToMessagePage(position, QuickToDealLotteryRegister.this);
				break;
			case 4:
				// Cases 4 to 6 send whatever is typed without any check.
				Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO,Uri.parse("smsto:"+"10655816"));
				mIntent.putExtra("sms_body", "CT "+peopleId.getText().toString().trim());
				startActivity(mIntent);
				break;
			case 5:
				Intent kIntent = new Intent(android.content.Intent.ACTION_SENDTO,Uri.parse("smsto:"+"10655816"));
				kIntent.putExtra("sms_body", "CK "+peopleId.getText().toString().trim());
				startActivity(kIntent);
				break;
			case 6:
				Intent zIntent = new Intent(android.content.Intent.ACTION_SENDTO,Uri.parse("smsto:"+"10655816"));
				zIntent.putExtra("sms_body", "CZ "+peopleId.getText().toString().trim());
				startActivity(zIntent);
				break;
			case 7:
				LotteryListAdapter.turnToMessagePage(position, QuickToDealLotteryRegister.this);
				break;
			case 8:
				LotteryListAdapter.turnToMessagePage(position, QuickToDealLotteryRegister.this);
				break;
			case 9:
				if(checkContent3()){
					// The body is "889 <password>".
					Intent bIntent = new Intent(android.content.Intent.ACTION_SENDTO,Uri.parse("smsto:"+"10655816"));
					bIntent.putExtra("sms_body", "889 "+peopleId.getText().toString().trim());
					startActivity(bIntent);
				}
				break;

			default:
				break;
			}
			
			break;
		case R.id.imagebutton_back_public:
			finish();
			break;
		default:
			break;
		}
	}

	//注册验证
	private boolean checkContent() {
		// The checks run in order and stop at the first failure, so only one toast is shown. An ID
		// must be 15 or 18 characters after trimming; for example, a 17-character ID shows
		// "身份证长度错误". A password must be exactly 6 characters.
		if(peopleId.getText().toString().trim().equals("")){
			Toast.makeText(this, "身份证不能为空", Toast.LENGTH_LONG).show();
		}else if(peopleId.getText().toString().trim().length() != 15 && peopleId.getText().toString().trim().length() != 18){
			Toast.makeText(this, "身份证长度错误", Toast.LENGTH_LONG).show();
		}else if(peopleIdAgain.getText().toString().trim().equals("")){
			Toast.makeText(this, "身份证重复为空", Toast.LENGTH_LONG).show();
		}else if(peopleIdAgain.getText().toString().trim().length() != 15 && peopleIdAgain.getText().toString().trim().length() != 18){
			Toast.makeText(this, "身份证重复长度错误", Toast.LENGTH_LONG).show();
		}else if(!peopleIdAgain.getText().toString().trim().equals(peopleId.getText().toString().trim())){
			Toast.makeText(this, "身份证重复输入错误", Toast.LENGTH_LONG).show();
		}else if(passWord.getText().toString().trim().equals("")){
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
		}else if(passWord.getText().toString().trim().length() != 6){
			Toast.makeText(this, "密码长度错误", Toast.LENGTH_LONG).show();
		}else if(passWordAgain.getText().toString().trim().equals("")){
			Toast.makeText(this, "密码重复为空", Toast.LENGTH_LONG).show();
		}else if(passWordAgain.getText().toString().trim().length() != 6){
			Toast.makeText(this, "密码重复长度错误", Toast.LENGTH_LONG).show();
		}else if(!passWordAgain.getText().toString().trim().equals(passWord.getText().toString().trim())){
			Toast.makeText(this, "密码重复输入错误", Toast.LENGTH_LONG).show();
		}else{
			return true ;
		}
		return false;
	}
	
	//订制验证
	private boolean checkContent1() {
		if(peopleId.getText().toString().trim().equals("")){
			Toast.makeText(this, "投注信息不能为空", Toast.LENGTH_LONG).show();
		}else if(peopleId.getText().toString().trim().length() != 14){
			Toast.makeText(this, "投注长度错误", Toast.LENGTH_LONG).show();
		}else{
			return true ;
		}
		return false;
	}
	
	//机选验证
	private boolean checkContent2() {
		// Only emptiness is checked, so any count typed, including 0, is accepted.
		if(peopleId.getText().toString().trim().equals("")){
			Toast.makeText(this, "注数不能为空", Toast.LENGTH_LONG).show();
		}else{
			return true ;
		}
		return false;
	}
	
	//密码验证
	private boolean checkContent3() {
		// This is the same 6-character rule that checkContent applies to the registration
		// password.
		if(peopleId.getText().toString().trim().equals("")){
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
		}else if(peopleId.getText().toString().trim().length() != 6){
			Toast.makeText(this, "密码长度错误", Toast.LENGTH_LONG).show();
		}else{
			return true ;
		}
		return false;
	}
	
	
}

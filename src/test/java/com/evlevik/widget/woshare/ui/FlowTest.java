package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import woshare.stub.NetworkState;

@RunWith(RobolectricTestRunner.class)
public class FlowTest extends ShopTestBase {

	@Test
	public void aPhoneLogsInWithTheCodeSentToItAndSeesItsPackages() {
		String phone = "13012345678";
		NetworkState.Account account = NetworkState.get().account(phone);
		account.fullFlow = 500;
		account.surplusFlow = 50;
		WidgetInfoManager.getInstance().setPhoneLoginStatus(context, false);
		FlowLoginActivity login = Robolectric.buildActivity(FlowLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edittext_dialog_loginnumber)).setText(phone);
		login.findViewById(R.id.btn_obtain_check_code).performClick();
		String code = await(() -> NetworkState.get().smsCodeSentTo(phone));
		((EditText) login.findViewById(R.id.edittext_dialog_password)).setText(code);
		login.findViewById(R.id.dialog_confirm_button).performClick();
		await(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(WidgetInfoManager.getInstance().getPhoneLoginStatus(context));
		assertEquals(phone, WidgetInfoManager.getInstance().getPhoneNumber(context));
		DetailActivity main = Robolectric.buildActivity(DetailActivity.class).setup().get();
		assertEquals("450M", text(main, R.id.textview_used_flow));
		assertEquals("50M", text(main, R.id.textview_surplus_flow));

		// The flow details: each package with its alert colour, nine tenths used being red.
		MoreDataFlowActivity details = Robolectric.buildActivity(MoreDataFlowActivity.class).setup().get();
		assertEquals("本月3G业务M值:", ((TextView) details.findViewById(R.id.textview_business_title)).getText().toString());
		assertEquals("50.0M", ((TextView) details.findViewById(R.id.textview_surplusflow_value)).getText().toString());
		assertEquals(details.getString(R.string.more_flow_remark_m), ((TextView) details.findViewById(R.id.textview_remark)).getText().toString());
		ProgressBar bar = details.findViewById(R.id.progressbar_business);
		assertEquals(90, bar.getProgress());
		assertEquals(R.drawable.progress_wireless_alarm_red, shadowOf(bar.getProgressDrawable()).getCreatedFromResId());
	}
}

/*
 * Reads only the ret, msg and errcode strings of a response into a BasicsMsg, and returns null if
 * any is missing or the text is not a JSON object.
 */
package com.evlevik.widget.woshare.json;

import com.evlevik.widget.woshare.businessInfo.bean.BasicsMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicsMsgJson {
	/** APP_TAG */
	private static final String TAG = "JsonUtils";

	public static BasicsMsg parseJson(String jsonData) {
		BasicsMsg msg = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			msg = new BasicsMsg();
			msg.setRet(jsonObject.getString("ret"));
			msg.setMsg(jsonObject.getString("msg"));
			msg.setErrcode(jsonObject.getString("errcode"));
		} catch (JSONException e) {
			e.printStackTrace();
			msg = null;
		}
		return msg;
	}
}

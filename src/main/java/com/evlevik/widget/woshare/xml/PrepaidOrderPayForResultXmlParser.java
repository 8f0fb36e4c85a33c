/*
 * Parses a recharge payment result XML stream into a new PrepaidRechargePayResultBean, copying the
 * errCode, errMsg, mOrderId, status and statusMsg element texts in a single pass over the
 * pull-parser events. Any exception ends the pass, and null is returned.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.PrepaidRechargePayResultBean;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 说    明: 话费支付结果
 */
public class PrepaidOrderPayForResultXmlParser {
    /**
     * Malformed XML or a failing stream gives null; a well-formed document that lacks some of the
     * tags still returns a bean, with those fields not set by this method.
     */
    public static PrepaidRechargePayResultBean serPrepaidOrderBean(InputStream inStream) {
        PrepaidRechargePayResultBean mOrderBean = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inStream, "UTF-8");               //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // START_DOCUMENT is the first event the parser reports, so the bean exists
                        // before any START_TAG case writes into it.
                        mOrderBean = new PrepaidRechargePayResultBean();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();

                        // Only the five names below call nextText, which throws if that element
                        // holds child elements; the data root and any unknown tag are skipped
                        // untouched.
                        if (name != null && !name.equalsIgnoreCase("data")) {
                            if (name.equalsIgnoreCase("errCode")) {
                                mOrderBean.setErrCode(parser.nextText());
                            } else if (name.equalsIgnoreCase("errMsg")) {
                                mOrderBean.setErrMsg(parser.nextText());
                            } else if (name.equalsIgnoreCase("mOrderId")) {
                                mOrderBean.setmOrderId(parser.nextText());
                            } else if (name.equalsIgnoreCase("status")) {
                                mOrderBean.setStatus(parser.nextText());
                            } else if (name.equalsIgnoreCase("statusMsg")) {
                                mOrderBean.setStatusMsg(parser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTagName = parser.getName();
                        if (endTagName.equalsIgnoreCase("data")) {

                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mOrderBean = null;
        }
        return mOrderBean;
    }
}

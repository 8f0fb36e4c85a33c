/*
 * Turns an XML recharge-order reply into a new PrepaidOrderBean. One pass over the pull-parser
 * events creates the bean at document start and, for each of eight recognised element names,
 * stores that element's text through the matching setter. Exceptions of any kind are caught and
 * reported as a null result.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.PrepaidOrderBean;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 说    明: 话费充值订单解析
 */
public class PrepaidOrderXmlParser {

    /**
     * The caller owns inStream; it is read until END_DOCUMENT or an exception, and it is not
     * closed here.
     */
    public static PrepaidOrderBean serPrepaidOrderBean(InputStream inStream) {
        PrepaidOrderBean mOrderBean = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inStream, "UTF-8");               //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        mOrderBean = new PrepaidOrderBean();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // Names compare case-insensitively, and a tag that appears twice calls its
                        // setter twice, in document order.
                        if (name != null && !name.equalsIgnoreCase("data")) {
                            // Each value is kept as the raw string from the XML; orderAtm and
                            // orderTime, for example, are stored exactly as sent, with no number
                            // or date conversion in this method.
                            if (name.equalsIgnoreCase("errCode")) {
                                mOrderBean.setErrCode(parser.nextText());
                            } else if (name.equalsIgnoreCase("errMsg")) {
                                mOrderBean.setErrMsg(parser.nextText());
                            } else if (name.equalsIgnoreCase("order")) {
                                mOrderBean.setOrder(parser.nextText());
                            } else if (name.equalsIgnoreCase("orderAtm")) {
                                mOrderBean.setOrderAtm(parser.nextText());
                            } else if (name.equalsIgnoreCase("orderTime")) {
                                mOrderBean.setOrderTime(parser.nextText());
                            } else if (name.equalsIgnoreCase("transType")) {
                                mOrderBean.setTransType(parser.nextText());
                            } else if (name.equalsIgnoreCase("mobile")) {
                                mOrderBean.setMobile(parser.nextText());
                            } else if (name.equalsIgnoreCase("mOrderId")) {
                                mOrderBean.setmOrderId(parser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTagName = parser.getName();
                        if (endTagName.equalsIgnoreCase("data")) {

                        }
                        break;
                }
                // next() moves to the following event; after a nextText call the current event is
                // already the element's END_TAG, so this step moves beyond it.
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mOrderBean = null;
        }
        return mOrderBean;
    }

}

/*
 * Reads an XML payment-order reply from a stream with Android's pull parser and copies the
 * merchantId, merchantOrderId, merchantOrderTime and sign element texts into an orderInfo created
 * as an inner instance of the caller's PrepaidOrderBean. One pass runs from START_DOCUMENT to
 * END_DOCUMENT, and any exception makes the method return null.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.PrepaidOrderBean;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 说    明: 话费支付信息
 */
public class PrepaidOrderInfoXmlParser {
    /**
     * mOrderBean must be non-null: creating the inner instance on a null outer object throws, and
     * the catch then returns null. The stream is read but never closed here, so the caller keeps
     * ownership of it.
     */
    public static PrepaidOrderBean.orderInfo serPrepaidOrderInfoBean(InputStream inStream, PrepaidOrderBean mOrderBean) {
        PrepaidOrderBean.orderInfo orderInfo = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inStream, "UTF-8");               //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        orderInfo = mOrderBean.new orderInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();

                        // Tag names are matched ignoring case, so MerchantID fills merchantId; any
                        // tag not listed, the upomp root included, is passed over without reading
                        // its text.
                        if (name != null && !name.equalsIgnoreCase("upomp")) {
                            if (name.equalsIgnoreCase("merchantId")) {
                                // nextText reads the element's text and leaves the parser on that
                                // element's END_TAG, so the loop's next() steps past it; the
                                // END_TAG case only sees elements whose text was not read this
                                // way.
                                orderInfo.setMerchantId(parser.nextText());
                            } else if (name.equalsIgnoreCase("merchantOrderId")) {
                                orderInfo.setMerchantOrderId(parser.nextText());
                            } else if (name.equalsIgnoreCase("merchantOrderTime")) {
                                orderInfo.setMerchantOrderTime(parser.nextText());
                            } else if (name.equalsIgnoreCase("sign")) {
                                orderInfo.setSign(parser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTagName = parser.getName();
                        if (endTagName.equalsIgnoreCase("upomp")) {

                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            orderInfo = null;
        }
        return orderInfo;
    }
}

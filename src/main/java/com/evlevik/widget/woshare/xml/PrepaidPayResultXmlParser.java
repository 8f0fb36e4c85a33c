/*
 * Parses an upomp-rooted XML payment reply into a fresh PrepaidPayResultBean holding merchantId,
 * respCode and respDesc, each read as element text during one pass over the pull-parser events;
 * any exception produces null instead.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.PrepaidPayResultBean;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 说    明: 话费支付结果解析
 */
public class PrepaidPayResultXmlParser {

    /**
     * An unreadable stream or XML that is not well formed ends in the catch block and a null
     * return; the stream itself is left open for the caller.
     */
    public static PrepaidPayResultBean serPrepaidPayResultBean(InputStream inStream) {
        PrepaidPayResultBean mPayResultBean = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inStream, "UTF-8");               //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        mPayResultBean = new PrepaidPayResultBean();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();

                        // Matching ignores case, so RespCode fills respCode; the upomp root and
                        // other tags are not read for text.
                        if (name != null && !name.equalsIgnoreCase("upomp")) {
                            if (name.equalsIgnoreCase("merchantId")) {
                                mPayResultBean.setMerchantId(parser.nextText());
                            } else if (name.equalsIgnoreCase("respCode")) {
                                mPayResultBean.setRespCode(parser.nextText());
                            } else if (name.equalsIgnoreCase("respDesc")) {
                                mPayResultBean.setRespDesc(parser.nextText());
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
            mPayResultBean = null;
        }
        return mPayResultBean;
    }


}

/*
 * Holds a fixed default complaints menu as one XML string with every value wrapped in a CDATA
 * section: a sequence of 4, an isHaveTypesData flag of 1, and two level-1 menu entries with IDs 4
 * and 5, each carrying a name, icon address, chargeType and chargeTypeDesc.
 */
package com.evlevik.widget.woshare.utils;

public class ComplaintsMenuBeanDefaultUtils
{
    /**
     * Only the level-1 entry with ID 4 nests child menus: four level-2 entries with IDs 6, 8, 9
     * and 10, each holding just level, name and ID.
     */
    public static final String DefaultMenu = "<mythlink><sequence><![CDATA[4]]></sequence><isHaveTypesData><![CDATA[1]]></isHaveTypesData><menu><level><![CDATA[1]]></level><name><![CDATA[故障申告]]></name><ID><![CDATA[4]]></ID><iconAddress><![CDATA[http://203.0.113.10:9009/woshare/file/lbs/2011/12/26//20111226965650499498.png]]></iconAddress><chargeType><![CDATA[1]]></chargeType><chargeTypeDesc><![CDATA[移动语音用户拨打国内或国外电话，出现通话质量差的现象，如：有信号打不出或打不入、信号弱或不稳定、无法拨打特服号等问题，可在线进行故障申告]]></chargeTypeDesc><menu><level><![CDATA[2]]></level><name><![CDATA[有信号打不出或打不入]]></name><ID><![CDATA[6]]></ID></menu><menu><level><![CDATA[2]]></level><name><![CDATA[信号弱或信号不稳定]]></name><ID><![CDATA[8]]></ID></menu><menu><level><![CDATA[2]]></level><name><![CDATA[无信号]]></name><ID><![CDATA[9]]></ID></menu><menu><level><![CDATA[2]]></level><name><![CDATA[无法拨打特服号]]></name><ID><![CDATA[10]]></ID></menu></menu><menu><level><![CDATA[1]]></level><name><![CDATA[建议咨询]]></name><ID><![CDATA[5]]></ID><iconAddress><![CDATA[http://203.0.113.10:9009/woshare/file/lbs/2011/12/26//20111226388826820656.png]]></iconAddress><chargeType><![CDATA[2]]></chargeType><chargeTypeDesc><![CDATA[您可以针对联通公司提供的服务或产品，提出宝贵的意见或建议]]></chargeTypeDesc></menu></mythlink>";
}

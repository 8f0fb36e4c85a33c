package com.evlevik.widget.woshare.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.CheckUpdateInfoBean;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.bean.MessageBean;
import com.evlevik.widget.woshare.bean.RefreshImageBean;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.network.bean.SocketReciveProtocolAbstractData.ProtocolData;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsers' rules: which parser each command code and widget key gets, and what bad XML gives. */
@RunWith(RobolectricTestRunner.class)
public class XmlParserManagerTest {

	private static AbstractBean parse(int command, int widgetKey, int taskCode, String xml) {
		byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
		return XmlParserManager.getParsedData(new ProtocolData(bytes, command, widgetKey, bytes.length, taskCode));
	}

	private static InputStream in(String xml) {
		return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void answersAreReadByTheKeysOfTheirCommand() {
		MessageBean register = (MessageBean) parse(256, 0, 0,
				"<?xml version=\"1.0\"?><EVLEVIK><Sequence>3</Sequence><registerStatus>1</registerStatus><UUID>100001</UUID></EVLEVIK>");
		assertEquals(3, register.getSequence());
		assertEquals(100001, register.getIntValues("UUID"));
		assertEquals(7, ((MessageBean) parse(267, 0, 0, "<evlevik><sequence>4</sequence><errorCode>7</errorCode></evlevik>"))
				.getIntValues("errorCode"));
		assertEquals(1, ((MessageBean) parse(273, 0, 0, "<evlevik><sequence>0</sequence><bindStatus>1</bindStatus></evlevik>"))
				.getIntValues("bindStatus"));
		MessageBean checkCode = (MessageBean) parse(812, 0, 0, "<evlevik><status>200</status><code>ab12</code></evlevik>");
		assertEquals("ab12", checkCode.getStringValues("code"));
		// a tag outside the command's key list is not kept; without a sequence the answer matches no task
		MessageBean heartbeat = (MessageBean) parse(270, 0, 0, "<evlevik><heartbeatStatus>1</heartbeatStatus><UUID>5</UUID></evlevik>");
		assertEquals(-1, heartbeat.getIntValues("UUID"));
		assertEquals(-1, heartbeat.getSequence());
	}

	@Test
	public void commandsWithoutKeysOrBelow256AndBadXmlGiveNothing() {
		assertNull(parse(277, 0, 0, "<evlevik><sequence>1</sequence></evlevik>"));
		assertNull(parse(255, 0, 0, "<evlevik><sequence>1</sequence></evlevik>"));
		assertNull(parse(258, 0, 0, "<evlevik><sequence>1</sequence><reportStatus>1</evlevik>"));
		assertNull(parse(279, 1, 5, "<evlevik><TaskID>1</TaskID><softwareName>x</evlevik>"));
	}

	@Test
	public void pushRecordsAreParsedByWidgetKey() {
		WidgetSoftBean soft = (WidgetSoftBean) parse(279, 1, 42, "<evlevik><TaskID>9</TaskID><softwareName>微信</softwareName>"
				+ "<softwareNestedImageAddr>http://h/1.png&lt;#mythlink#&gt;http://h/2.png</softwareNestedImageAddr>"
				+ "<BeginTime>2012-02-14 10:00:00#2012-02-15 11:00:00</BeginTime></evlevik>");
		assertEquals(9, soft.getTaskId());
		assertEquals(42, soft.getSequence());
		assertEquals("微信", soft.getSoftName());
		assertEquals(2, soft.getSoftCoverImageUrl().length);
		assertTrue(soft.getIssuedTime() > soft.getTaskTime());
		MessageBean upgrade = (MessageBean) parse(276, 4, 0, "<evlevik><TaskID>3</TaskID><softwareVersion>7</softwareVersion>"
				+ "<isForceToUpdate>1</isForceToUpdate><softModifyTime>t</softModifyTime></evlevik>");
		assertEquals(7, upgrade.getIntValues("softwareVersion"));
		assertEquals(1, upgrade.getIntValues("isForceToUpdate"));
		assertEquals("t", upgrade.getStringValues("softModifyTime"));
		assertNull(parse(279, 6, 0, "<evlevik><TaskID>3</TaskID></evlevik>"));
		MessageBean notice = (MessageBean) parse(274, 0, 0, "<evlevik><TaskID>4</TaskID><systemInformDescription>停机维护</systemInformDescription></evlevik>");
		assertEquals("停机维护", notice.getStringValues("systemInformDescription"));
		assertEquals("274", notice.getMessageType());
	}

	@Test
	public void flowFiguresMustBeNumbers() {
		WidgetDataFlowBean flow = (WidgetDataFlowBean) parse(796, 0, 0, "<evlevik><provision>7</provision><status>200</status>"
				+ "<fullFlow>1024</fullFlow><surplusFlow>700.5</surplusFlow><child><child_fullFlow>10</child_fullFlow>"
				+ "<child_surplusFlow>4</child_surplusFlow><child_itemname>M</child_itemname><child_unit_desc>M</child_unit_desc></child></evlevik>");
		assertEquals(200, flow.getNetworkStatus());
		assertEquals(700.5f, flow.getSurplusFlow(), 0f);
		assertEquals("7", flow.getProvision());
		assertNull(parse(796, 0, 0, "<evlevik><status>200</status><fullFlow>many</fullFlow></evlevik>"));
	}

	@Test
	public void complaintsMenuIsATreeByLevel() {
		ComplaintsMenuBean menu = ComplaintsXmlParser.setComplaintsBean(in("<evlevik><sequence>2</sequence><isHaveTypesData>1</isHaveTypesData>"
				+ "<menu><level>1</level><name>故障申告</name><ID>4</ID><chargeType>1</chargeType>"
				+ "<menu><level>2</level><name>无信号</name><ID>9</ID></menu><menu><level>2</level><name>x</name><ID>10</ID></menu></menu>"
				+ "<menu><level>1</level><name>建议咨询</name><ID>5</ID></menu></evlevik>"));
		assertEquals(2, menu.getSequence());
		assertEquals(2, menu.getMenuById(menu.getMenuList(), 4).getChildMenuList().size());
		assertEquals("建议咨询", menu.getMenuById(menu.getMenuList(), 5).getMenuName());
		assertNull(ComplaintsXmlParser.setComplaintsBean(in(
				"<evlevik><menu><level>1</level><ID>4</ID></menu><menu><level>3</level><ID>6</ID></menu></evlevik>")));
		assertNull(ComplaintsXmlParser.setComplaintsBean(in("<evlevik><menu><level>1</level><ID>four</ID></menu></evlevik>")));
		assertTrue(ComplaintsXmlParser.setComplaintsBean(in("<evlevik><isHaveTypesData>0</isHaveTypesData></evlevik>"))
				.getMenuList().isEmpty());
	}

	@Test
	public void advertsAndUpdateDescriptor() {
		RefreshImageBean ads = RefreshImageXmlParser.setRefreshImageBean(in(
				"<evlevik><ads><imageurl>http://h/1.png</imageurl><link>http://h/1</link></ads><ads><imageurl>http://h/2.png</imageurl></ads></evlevik>"));
		assertEquals(2, ads.getAdsList().size());
		assertEquals("http://h/1", ads.getAdsList().get(0).getLink());
		assertNull(RefreshImageXmlParser.setRefreshImageBean(in("<evlevik><ads><imageurl>http://h/1.png</imageurl></ads>")).getAdsList());
		CheckUpdateInfoBean update = UpdateXmlParser.setUpdateInfoBean(in(
				"<evlevik><version-new>11</version-new><type>1</type><downUrl>http://h/a.apk</downUrl></evlevik>"));
		assertEquals("11", update.getVersionNew());
		assertEquals("http://h/a.apk", CheckUpdateInfoBean.getStaticBean().getDownUrl());
	}

	@Test
	public void theUpgradeNoticeIsCutFromADescriptionWhereverItStands() {
		String text = "新闻" + XmlParserManager.replaceStr;
		assertEquals("新闻", ((WidgetWeiboBean) parse(279, 3, 0, "<evlevik><TaskID>5</TaskID><weiboDescription>" + text
				+ "</weiboDescription></evlevik>")).getContent());
		assertEquals("新闻", ((WidgetSoftBean) parse(279, 1, 0, "<evlevik><TaskID>6</TaskID><softwareDescription>" + text
				+ "</softwareDescription></evlevik>")).getDescribe());
		assertEquals("新闻", ((WidgetBookBean) parse(279, 2, 0, "<evlevik><TaskID>7</TaskID><bookDescription>" + text
				+ "</bookDescription></evlevik>")).getDescribe());
	}
}

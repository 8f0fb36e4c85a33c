/*
 * Builds a ComplaintsMenuBean holding a tree of complaint menus from a UTF-8 XML stream. Each menu
 * element opens a new current menu and keeps the previous one. Its level element picks a parent by
 * comparing levels with that previous menu, and its ID element then attaches it either to the
 * bean's top-level list or to that parent. Parsing ends early on a zero isHaveTypesData value, an
 * impossible level jump, a missing ancestor or any exception.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class ComplaintsXmlParser {

	/**
	 * This isHaveTypesData value means no menu data follows, so parsing stops and the bean is
	 * returned as read so far.
	 */
	private static final int HAS_NOT_MENU_DATA = 0;
	/**
	 * Level of top-level menus, which are added to the bean itself and get no parent.
	 */
	private static final int MENU_HIGHES_LEVE = 1;
	private static final String SEQUENCE = "sequence";
	
	private static final String HAVE_MENU_DATA = "isHaveTypesData";
	private static final String MENU = "menu";
	private static final String MENU_LEVE = "level";
	private static final String MENU_ID = "ID";
	private static final String MENU_NAME = "name";
	private static final String MENU_DESCRIPTION = "chargeTypeDesc";
	private static final String MENU_SCENE_TYPE = "chargeType";
	private static final String MENU_ICON_URL = "iconAddress";

	public static ComplaintsMenuBean setComplaintsBean(InputStream inStream) {
		ComplaintsMenuBean complaitsMenuBean = null;
		try {
			XmlPullParser xmlPull = Xml.newPullParser();
			xmlPull.setInput(inStream, "UTF-8");

			int eventCode = xmlPull.getEventType();

			ComplaintsMenuBean.Menu curMenu = null;
			ComplaintsMenuBean.Menu lastMenu = null;
			while (eventCode != XmlPullParser.END_DOCUMENT) {

				switch (eventCode) {

				case XmlPullParser.START_DOCUMENT:

					// 这是一个节点的开始，我们在这里创建ComplaintsMenuBean对象。
					complaitsMenuBean = new ComplaintsMenuBean();

					break;
				case XmlPullParser.START_TAG:

					// 我们把获取到的当前的标签的属性名取出来的。
					String name = xmlPull.getName();

					if (name == null)
						break;

					// 解析节点内容
					// 取属性值，如果有值就取，没有值就空着。

					if (name.equalsIgnoreCase(SEQUENCE)) {
						//获取重要菜单标签序列号
						String sequenceStr = xmlPull.nextText();
						int sequenceInt = Integer.parseInt(sequenceStr);
						complaitsMenuBean.setSequence(sequenceInt);
						
					} else if (name.equalsIgnoreCase(HAVE_MENU_DATA)) {
						//是否有菜单数据
						String sequenceStr = xmlPull.nextText();
						int sequenceInt = Integer.parseInt(sequenceStr);
						if (sequenceInt == HAS_NOT_MENU_DATA) {	
							// Returns early with only what came before this element, such as the
							// sequence.
							return complaitsMenuBean;
						}
						
					} else if (name.equalsIgnoreCase(MENU)) {
						// The menu being replaced becomes lastMenu, the reference point for the
						// next level's parent search.
						lastMenu = curMenu;
						curMenu = new ComplaintsMenuBean.Menu();
						
					} else if (name.equalsIgnoreCase(MENU_LEVE)) {
						String leveStr = xmlPull.nextText();
						int leveInt = Integer.parseInt(leveStr);
						curMenu.setMenuLeve(leveInt);
						
						if (curMenu.getMenuLeve() > MENU_HIGHES_LEVE && lastMenu != null) {
							// Going one level deeper gives leveGap -1, and the parent is lastMenu.
							// Staying on the same level (2 after 2) gives 0 and one step up.
							// Climbing back (2 after 3) gives 1 and two steps up, to lastMenu's
							// grandparent.
							int leveGap = lastMenu.getMenuLeve() - curMenu.getMenuLeve();
							ComplaintsMenuBean.Menu parentMenu = null;
							if (leveGap <= - 2) {
								LogUtils.ERROR("XmlParserManager", "continuation  jump  up  to  two  leve?");
								return null;
								
							} else {
								parentMenu = lastMenu;
							}
							
							// walk up from the previous menu to the parent of the current level
							int count = leveGap + 1;
							for (int i = 0; i < count; i++) {
								parentMenu = parentMenu.getParentMenu();
								if (parentMenu == null) {
									LogUtils.ERROR("XmlParserManager", "getParentMenu  parentMenu  is  null?");
									return null;
								}
							}
							curMenu.setParentMenu(parentMenu);
						}
						
					} else if (name.equalsIgnoreCase(MENU_ID)) {
						// A menu is attached when its ID is read, so its level must come before
						// its ID. A deeper menu with no parent is logged and left unattached.
						String menuIdStr = xmlPull.nextText();
						int menuId = Integer.parseInt(menuIdStr);
						curMenu.setMenuId(menuId);
						if (curMenu.getMenuLeve() == MENU_HIGHES_LEVE) {
							complaitsMenuBean.addMenu(curMenu);
						} else {
							if (curMenu.getParentMenu() != null) {
								curMenu.getParentMenu().addChildMenu(curMenu);
							} else {
								LogUtils.ERROR("XmlParserManager", "addChildMenu  menu  getParentMenu  is  null");
							}
						}
						
					} else if (name.equalsIgnoreCase(MENU_NAME)) {
						curMenu.setMenuName(xmlPull.nextText());
						
					} else if (name.equalsIgnoreCase(MENU_DESCRIPTION)) {
						curMenu.setDescription(xmlPull.nextText());
						
					} else if (name.equalsIgnoreCase(MENU_ICON_URL)) {
						curMenu.setImageUrl(xmlPull.nextText());
						
					} else if (name.equalsIgnoreCase(MENU_SCENE_TYPE)) {
						String sceneTypeStr = xmlPull.nextText();
						int sceneTypeInt = Integer.parseInt(sceneTypeStr);
						curMenu.setScenetype(sceneTypeInt);
						
					} 
					break;

				}

				eventCode = xmlPull.next();
			}

		} catch (Exception e) {

			e.printStackTrace();
			complaitsMenuBean = null;
		}

		return complaitsMenuBean;

	}

}

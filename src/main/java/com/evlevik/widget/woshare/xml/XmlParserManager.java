/*
 * Turns one decoded socket reply into a typed bean. getParsedData reads the command code, message
 * type, sequence code and XML text from a ProtocolData and picks a parser by command code. For
 * widget task commands it also picks by message type. It then stamps the sequence code onto the
 * result and logs the bean's fields through printLog. Plain key/value status replies go to
 * HashMapParser, using a key list that getArrayByCommandID picks from the String arrays declared
 * here. Every method is static and the class keeps no mutable state.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Log;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.AdvertBean;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.bean.MessageBean;
import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.bean.WidgetFavorableBean;
import com.evlevik.widget.woshare.bean.WidgetRecommendBean;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.network.bean.SocketReciveProtocolAbstractData;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Holds only constants and static methods, so callers use it without creating an instance.
 */
public class XmlParserManager {
	/**
	 * widgetKey 0:系统小秘书　１:软件　２:图书　３:微博　４:更新　５:推广　６:暂无　７:暂无 8：优惠信息
	 */
	public static final int WIDGET_KEY_SYSTEM_MSG = 0x00;
	public static final int WIDGET_KEY_SOFTWARE = 0x01;
	public static final int WIDGET_KEY_BOOK = 0x02;
	public static final int WIDGET_KEY_WEIBO = 0x03;
	public static final int WIDGET_KEY_UPDRADE = 0x04;
	public static final int WIDGET_KEY_AD_TASK = 0x05;
	/**
	 * Keys 6 and 7 have no constant. Under the widget task commands (263, 274, 276, 279), messages
	 * of those types match no branch and getParsedData returns null.
	 */
	public static final int WIDGET_KEY_NEW_FAVORABLE = 0x08;
	/**
	 * Only the 274, 276 and 279 command paths handle this key and key 8; the 263 path stops at key
	 * 5.
	 */
	public static final int WIDGET_KEY_RECOMMEND_URL = 0x09;

	/**
	 * commandCode 256:android注册 258:提交手机信息 260:用户登陆 264:删除小部件 261:客户端升级查询
	 * 262:客户端升级查询结果上报 263:小部件任务 265:客户反馈 266:点击反馈 267:下载错误结果上报
	 */
	public static final int ANDROID_REGISTER = 0x100;
	/**
	 * Decimal values of the hex codes below: 0x102=258, 0x104=260, 0x108=264, 0x105=261,
	 * 0x106=262, 0x107=263, 0x109=265, 0x10a=266, 0x10b=267.
	 */
	public static final int MOBILE_INFO = 0x102;
	public static final int LOGIN = 0x104;
	public static final int DELETE_TASK = 0x108;
	public static final int CLIENT_UPDRADE_CHECK = 0x105;
	public static final int CLIENT_UPDRADE_REPORT = 0x106;
	/**
	 * getParsedData splits replies for this command by message type, and getArrayByCommandID has
	 * no key list for it.
	 */
	public static final int WIDGET_TASK = 0x107;
	public static final int CUSTOMER_FEEDBACK = 0x109;
	public static final int TASK_CLICK = 0x10a;
	/**
	 * 0x10b is 267; its reply is read with the ERROR_CODE key list.
	 */
	public static final int SERVERS_ERROR = 0x10b;
	/**
	 * 0x32c is 812; its reply key list carries status and code but, unlike the others, no sequence
	 * field.
	 */
	public static final int OBTAIN_CHECK_CODE = 0x32c;
	// 流量数据查询
	public static final int SELECT_FLOW_DATA = 0x31c;

	// 小部件任务界面显示
	public static final int WIDGET_TASK_NEW = 0x112;

	/**
	 * Fixed notice text; the surrounding braces are part of the string value.
	 */
	public static final String replaceStr = "{尊敬的用户，您当前的软件版本较低，部分业务可能无法正常使用，请您更新到最新版本。更多功能，更加省电，尽在新万微。}";

	/**
	 * Every key list below starts with "evlevik", followed by the names of the fields that
	 * HashMapParser reads into the MessageBean map.
	 */
	public static final String[] SYSTEM_INFO = { "evlevik", "TaskID",
			"systemInformDescription", "systemInformImageAddr", "BeginTime" };

	/**
	 * Read for command 261 replies and for WIDGET_TASK (263) replies of message type 4. Unlike
	 * APK_UPGRADE_NEW, it expects sequence and upgradeStatus fields rather than TaskID and
	 * BeginTime.
	 */
	public static final String[] APK_UPGRADE = { "evlevik", "sequence",
			"upgradeStatus", "softwareName", "isForceToUpdate",
			"softwareDesc", "softwareAddr", "softModifyTime",
			"softwareVersion" };
	//新软件更新
	public static final String[] APK_UPGRADE_NEW = { "evlevik", "TaskID",
		"BeginTime", "softwareName", "softwareDesc",
		"softwareAddr", "softwareVersion", "isForceToUpdate", "softModifyTime" };

	public static final String[] IS_UPGRADE_STATUS = { "evlevik", "sequence",
			"upgradeStatus" };

	public static final String[] APK_UPGRADE_STATUS = { "evlevik", "sequence",
			"updateReportStatus" };

	/**
	 * Key list for the 256 registration reply, which carries the UUID and the server's system
	 * time.
	 */
	public static final String[] REGISTER_UUID = { "evlevik", "sequence",
			"registerStatus", "UUID", "systemTime" };

	/**
	 * Key list for the 260 login reply; getParsedData also prints the raw XML text for this
	 * command.
	 */
	public static final String[] LOGON_STATUS = { "evlevik", "sequence",
			"loginStatus", "phoneNumber" };
	/**
	 * 删除任务
	 */
	public static final String[] DELETE_STATUS = { "evlevik", "sequence",
			"deleteStatus" };
	/**
	 * 反馈状态
	 */
	public static final String[] FEEDBACK_STATUS = { "evlevik", "sequence",
			"feedbackStatus" };
	public static final String[] LOG_STATUS = { "evlevik", "sequence", "logStatus",
			"taskID" };
	/**
	 * Key list for the 267 reply.
	 */
	public static final String[] ERROR_CODE = { "evlevik", "sequence", "errorCode" };
	/**
	 * 手机信息
	 */
	public static final String[] MOBILE_INFO_STATUS = { "evlevik", "sequence",
			"reportStatus" };
	/**
	 * 点击上报
	 */
	public static final String[] MOBILE_CLICK_STATUS = { "evlevik", "sequence",
			"recordStatus", "taskID" };
	/**
	 * 短信验证码
	 */
	public static final String[] OBTAIN_CHECK_CODE_STATUS = { "evlevik", "status", "code" };
	
	/**
	 * Key list for the 269 complaint result reply, returned by getArrayByCommandID(269).
	 */
	public static final String[] COMPLAINTS_STATUS = {"evlevik", "sequence",
		    "recordStatus"};
	
	/**
	 * Key list for command 273 replies.
	 */
	public static final String[] socket_uuid_xml = {"evlevik", "sequence",
			"bindStatus"};
	
	/**
	 * Key list for command 270 replies.
	 */
	public static final String[] Heart_Beat_xml = {"evlevik", "sequence",
			"heartbeatStatus"};
	
	/**
	 * Key list for command 280 replies.
	 */
	public static final String[] Task_onclick_new_xml = {"evlevik", "sequence",
		"recordStatus"};
	
	/**
	 * Tag passed to every LogUtils.INFO call in printLog.
	 */
	public static final String XML_PARSER_MANAGER = "XmlParserManager";
	
	/**
	 * The order of the branches matters. 268, 269 and 796 are all at least 256, so they must be
	 * tested before the broad branch that catches every code of 256 and above. Otherwise 268 and
	 * 796 would reach HashMapParser with no key list.
	 */
	public static AbstractBean getParsedData(
			SocketReciveProtocolAbstractData.ProtocolData mSocketReciveProtocolAbstractData) {
		int commandCode = mSocketReciveProtocolAbstractData
				.getCommandCode();
		int messageType = mSocketReciveProtocolAbstractData.getMessageType();
		int sequenceCode = mSocketReciveProtocolAbstractData.getSequenceCode();
		// Must not be null: it is dereferenced by getBytes below before any branch runs.
		String string = mSocketReciveProtocolAbstractData.getXmlData();
		if (commandCode == LOGIN) {
			System.out.println("---------------------xml string is :" + string);
		}
		// getBytes() with no argument encodes with the platform default charset, so the parsers
		// see those bytes rather than the wire encoding.
		InputStream inputStream = new ByteArrayInputStream(string.getBytes());
		// 268 (complaint menu) is the only path that returns a ComplaintsMenuBean, and it sets no
		// sequence code on it.
		if (commandCode == 268) { // 投诉菜单
			System.out.println("string"+string);
			  ComplaintsMenuBean complaintsmenubean =ComplaintsXmlParser.setComplaintsBean(inputStream);
			  if(complaintsmenubean!=null){
				  complaintsmenubean.toString();
			  }
			  return complaintsmenubean;
		} else if (commandCode == 269) { // 投诉结果

			// getArrayByCommandID maps 269 to COMPLAINTS_STATUS, so the bean's map holds sequence
			// and recordStatus.
			MessageBean mb = HashMapParser.getDate(inputStream,
					getArrayByCommandID(commandCode));
			if (mb != null) {
				// A zero sequence code keeps whatever sequence the parser set; any other value
				// overrides it.
				if (sequenceCode != 0) {
					mb.setSequence(sequenceCode);
				}
				printLog(messageType, mb);
				// Stores the command code as decimal text, so a 269 reply gets message type "269".
				mb.setMessageType(commandCode+"");
			}
			return mb;
		} else if(commandCode == SELECT_FLOW_DATA){
			
			// Flow data replies (0x31c, 796) get neither a sequence code nor a log entry.
			WidgetDataFlowBean wdb = DataFlowXmlParser.setDataFlowBean(inputStream);
			
			return wdb;
		} else if (commandCode == WIDGET_TASK || commandCode >= ANDROID_REGISTER
				|| commandCode == WIDGET_TASK_NEW || commandCode == 276 || 
				commandCode == 279) {
			
			//小部件任务
			if (commandCode == WIDGET_TASK) {
				// For command 263, only message types 0 to 5 match. Any other type leaves this
				// chain and ends at the final return null.
				if (messageType == WIDGET_KEY_SYSTEM_MSG) {// 系统秘书
					MessageBean mb = HashMapParser.getDate(inputStream,
							SYSTEM_INFO);
					if (mb != null) {
						if (sequenceCode != 0) {
							mb.setSequence(sequenceCode);
						}
						// Only system-message beans on the widget task paths get the command code
						// as their message type; the other widget beans keep what the parser set.
						mb.setMessageType(commandCode + "");
						printLog(messageType, mb);
					}
					return mb;
				} else if (messageType == WIDGET_KEY_UPDRADE) {// 升级
					// The 263 path reads upgrades with the older APK_UPGRADE keys, while 274, 276
					// and 279 use APK_UPGRADE_NEW. This bean's message type is not set here.
					MessageBean mb = HashMapParser.getDate(inputStream,
							APK_UPGRADE);
					if (mb != null) {
						if (sequenceCode != 0) {
							mb.setSequence(sequenceCode);
						}
						printLog(messageType, mb);
					}
					return mb;
				} else if (messageType == WIDGET_KEY_SOFTWARE) {// 软件
					WidgetSoftBean wsb = SoftWareXmlParser
							.setSoftBean(inputStream);
					if (wsb != null) {
						if (sequenceCode != 0) {
							wsb.setSequence(sequenceCode);
						}
						printLog(messageType, wsb);
					}
					return wsb;
				} else if (messageType == WIDGET_KEY_BOOK) {// 图书
					WidgetBookBean wbb = BookXmlParser.setBookBean(inputStream);
					if (wbb != null) {
						if (sequenceCode != 0) {
							wbb.setSequence(sequenceCode);
						}
						printLog(messageType, wbb);
					}
					return wbb;
				} else if (messageType == WIDGET_KEY_WEIBO) {// 微博
					WidgetWeiboBean wwb = WeiboXmlParser.setWeiboBean(inputStream);
					if (wwb != null) {
						if (sequenceCode != 0) {
							wwb.setSequence(sequenceCode);
						}
						printLog(messageType, wwb);
					}
					return wwb;
				} else if (messageType == WIDGET_KEY_AD_TASK) {// 广告
					AdvertBean ab = AdvertisingXmlParser.setAdvertBean(inputStream);
					if (ab != null) {
						if (sequenceCode != 0) {
							ab.setSequence(sequenceCode);
						}
						printLog(messageType, ab);
					}
					return ab;
				}
				//小部件分发任务接口
			} else if (commandCode == WIDGET_TASK_NEW) {
				// Reached for 0x112 (274). Its message type chain is the same as the 276 and 279
				// paths and adds types 8 and 9 over the 263 path.
				System.out.println("commandID is task new ");
				if(messageType == WIDGET_KEY_SYSTEM_MSG){
					MessageBean mb = HashMapParser.getDate(inputStream,
							SYSTEM_INFO);
					if (mb != null) {
						if (sequenceCode != 0) {
							mb.setSequence(sequenceCode);
						}
						mb.setMessageType(commandCode + "");
						printLog(messageType, mb);
					}
					return mb;
				}else if (messageType == WIDGET_KEY_UPDRADE) {// 升级
					// Uses APK_UPGRADE_NEW, which expects TaskID and BeginTime instead of sequence
					// and upgradeStatus.
					MessageBean mb = HashMapParser.getDate(inputStream,
							APK_UPGRADE_NEW);
					if (mb != null) {
						if (sequenceCode != 0) {
							mb.setSequence(sequenceCode);
						}
						printLog(messageType, mb);
					}
					return mb;
				} else if (messageType == WIDGET_KEY_SOFTWARE) {// 软件
					WidgetSoftBean wsb = SoftWareXmlParser
							.setSoftBean(inputStream);
					if (wsb != null) {
						if (sequenceCode != 0) {
							wsb.setSequence(sequenceCode);
						}
						printLog(messageType, wsb);
					}
					return wsb;
				} else if (messageType == WIDGET_KEY_BOOK) {// 图书
					WidgetBookBean wbb = BookXmlParser.setBookBean(inputStream);
					if (wbb != null) {
						if (sequenceCode != 0) {
							wbb.setSequence(sequenceCode);
						}
						printLog(messageType, wbb);
					}
					return wbb;
				} else if (messageType == WIDGET_KEY_WEIBO) {// 微博
					WidgetWeiboBean wwb = WeiboXmlParser
							.setWeiboBean(inputStream);
					if (wwb != null) {
						if (sequenceCode != 0) {
							wwb.setSequence(sequenceCode);
						}
						printLog(messageType, wwb);
					}
					return wwb;
				} else if (messageType == WIDGET_KEY_AD_TASK) {// 广告
					AdvertBean ab = AdvertisingXmlParser
							.setAdvertBean(inputStream);
					if (ab != null) {
						if (sequenceCode != 0) {
							ab.setSequence(sequenceCode);
						}
						printLog(messageType, ab);
					}
					return ab;
				} else if (messageType == WIDGET_KEY_NEW_FAVORABLE) {// 优惠
					WidgetFavorableBean favorableBean = NewFavorableXmlParser.setFavorableBean(inputStream);
					// Unlike the types above, a favorable bean is logged only when a non-zero
					// sequence code was also applied. With sequenceCode 0 it is returned without a
					// log entry.
					if (favorableBean != null && sequenceCode != 0) {
						favorableBean.setSequence(sequenceCode);
						printLog(messageType, favorableBean);
					}
					return favorableBean;
				} else if (messageType == WIDGET_KEY_RECOMMEND_URL) {
					WidgetRecommendBean recommendBean = RecommendXmlParser.setRecommendBean(inputStream);
					// Same rule as the favorable branch: both logging and the sequence override
					// need a non-zero sequence code.
					if (recommendBean != null && sequenceCode != 0) {
						recommendBean.setSequence(sequenceCode);
						printLog(messageType, recommendBean);
					}
					return recommendBean;
				}
			} else if (commandCode == 276) {
				// Command 276 also prints the raw XML and logs the widget key under the
				// "widgetdebug" tag before parsing.
				System.out.println("string :" + string);
				Log.v("widgetdebug", "widgetKey :" + messageType);
	
				if (messageType == WIDGET_KEY_SYSTEM_MSG) {
					MessageBean mb = HashMapParser.getDate(inputStream,
							SYSTEM_INFO);
					if (mb != null) {
						if (sequenceCode != 0) {
							mb.setSequence(sequenceCode);
						}
						mb.setMessageType(commandCode + "");
						printLog(messageType, mb);
					}
					return mb;
				} else if (messageType == WIDGET_KEY_UPDRADE) {
					MessageBean mb = HashMapParser.getDate(inputStream,
							APK_UPGRADE_NEW);
					if (mb != null) {
						if (sequenceCode != 0) {
							mb.setSequence(sequenceCode);
						}
						printLog(messageType, mb);
					}
					return mb;
				} else if (messageType == WIDGET_KEY_SOFTWARE) {
					WidgetSoftBean wsb = SoftWareXmlParser
							.setSoftBean(inputStream);
					if (wsb != null) {
						if (sequenceCode != 0) {
							wsb.setSequence(sequenceCode);
						}
						printLog(messageType, wsb);
					}
					return wsb;
				} else if (messageType == WIDGET_KEY_BOOK) {
					WidgetBookBean wbb = BookXmlParser.setBookBean(inputStream);
					if (wbb != null) {
						if (sequenceCode != 0) {
							wbb.setSequence(sequenceCode);
						}
						printLog(messageType, wbb);
					}
					return wbb;
				} else if (messageType == WIDGET_KEY_WEIBO) {
					WidgetWeiboBean wwb = WeiboXmlParser
							.setWeiboBean(inputStream);
					if (wwb != null) {
						if (sequenceCode != 0) {
							wwb.setSequence(sequenceCode);
						}
						printLog(messageType, wwb);
					}
					return wwb;
				} else if (messageType == WIDGET_KEY_AD_TASK) {
					AdvertBean ab = AdvertisingXmlParser
							.setAdvertBean(inputStream);
					if (ab != null) {
						if (sequenceCode != 0) {
							ab.setSequence(sequenceCode);
						}
						printLog(messageType, ab);
					}
					return ab;
				} else if (messageType == WIDGET_KEY_NEW_FAVORABLE) {
					WidgetFavorableBean favorableBean = NewFavorableXmlParser.setFavorableBean(inputStream);
					if (favorableBean != null && sequenceCode != 0) {
						favorableBean.setSequence(sequenceCode);
						printLog(messageType, favorableBean);
					}
					return favorableBean;
				} else if (messageType == WIDGET_KEY_RECOMMEND_URL) {
					WidgetRecommendBean recommendBean = RecommendXmlParser.setRecommendBean(inputStream);
					if (recommendBean != null && sequenceCode != 0) {
						recommendBean.setSequence(sequenceCode);
						printLog(messageType, recommendBean);
					}
					return recommendBean;
				}
			} else if (commandCode == 279) {
				System.out.println("string :" + string);
				// Command 279 takes the same branches as 276, with its own debug tag text.
				Log.v("widgetdebug", "xmlParserManager widgetKey :" + messageType);
	
				if (messageType == WIDGET_KEY_SYSTEM_MSG) {
					MessageBean mb = HashMapParser.getDate(inputStream,
							SYSTEM_INFO);
					if (mb != null) {
						if (sequenceCode != 0) {
							mb.setSequence(sequenceCode);
						}
						mb.setMessageType(commandCode + "");
						printLog(messageType, mb);
					}
					return mb;
				} else if (messageType == WIDGET_KEY_UPDRADE) {
					MessageBean mb = HashMapParser.getDate(inputStream,
							APK_UPGRADE_NEW);
					if (mb != null) {
						if (sequenceCode != 0) {
							mb.setSequence(sequenceCode);
						}
						printLog(messageType, mb);
					}
					return mb;
				} else if (messageType == WIDGET_KEY_SOFTWARE) {
					WidgetSoftBean wsb = SoftWareXmlParser
							.setSoftBean(inputStream);
					if (wsb != null) {
						if (sequenceCode != 0) {
							wsb.setSequence(sequenceCode);
						}
						printLog(messageType, wsb);
					}
					return wsb;
				} else if (messageType == WIDGET_KEY_BOOK) {
					WidgetBookBean wbb = BookXmlParser.setBookBean(inputStream);
					if (wbb != null) {
						if (sequenceCode != 0) {
							wbb.setSequence(sequenceCode);
						}
						printLog(messageType, wbb);
					}
					return wbb;
				} else if (messageType == WIDGET_KEY_WEIBO) {
					WidgetWeiboBean wwb = WeiboXmlParser
							.setWeiboBean(inputStream);
					if (wwb != null) {
						if (sequenceCode != 0) {
							wwb.setSequence(sequenceCode);
						}
						printLog(messageType, wwb);
					}
					return wwb;
				} else if (messageType == WIDGET_KEY_AD_TASK) {
					AdvertBean ab = AdvertisingXmlParser
							.setAdvertBean(inputStream);
					if (ab != null) {
						if (sequenceCode != 0) {
							ab.setSequence(sequenceCode);
						}
						printLog(messageType, ab);
					}
					return ab;
				} else if (messageType == WIDGET_KEY_NEW_FAVORABLE) {
					WidgetFavorableBean favorableBean = NewFavorableXmlParser.setFavorableBean(inputStream);
					if (favorableBean != null && sequenceCode != 0) {
						favorableBean.setSequence(sequenceCode);
						printLog(messageType, favorableBean);
					}
					return favorableBean;
				} else if (messageType == WIDGET_KEY_RECOMMEND_URL) {
					WidgetRecommendBean recommendBean = RecommendXmlParser.setRecommendBean(inputStream);
					if (recommendBean != null && sequenceCode != 0) {
						recommendBean.setSequence(sequenceCode);
						printLog(messageType, recommendBean);
					}
					return recommendBean;
				}
			} else {
				// Covers every code of 256 or more not matched above. For codes that
				// getArrayByCommandID does not list, the key array passed is null.
				MessageBean mb = HashMapParser.getDate(inputStream,
						getArrayByCommandID(commandCode));
				if (mb != null) {
					if (sequenceCode != 0) {
						mb.setSequence(sequenceCode);
					}
					// printLog picks its branch from messageType, not from the bean's class. So
					// this MessageBean is logged by the generic branch only when messageType is
					// not 1, 2, 3, 5, 8 or 9.
					printLog(messageType, mb);
					// Message type is set after logging here, as the decimal command code; a 260
					// login reply gets "260".
					mb.setMessageType(commandCode+"");
				}
				return mb;
			}
		}
		// Reached for codes below 256 and for widget task messages whose type matched no branch.
		return null;
	}

	/**
	 * Maps a reply command code to the key list HashMapParser reads. Several codes are written as
	 * decimal literals: 269, 273, 270 and 280. Any code not listed, such as 263 or 268, yields
	 * null.
	 */
	public static String[] getArrayByCommandID(int commandCode) {
		if (commandCode == ANDROID_REGISTER) {
			return REGISTER_UUID;

		} else if (commandCode == MOBILE_INFO) {
			return MOBILE_INFO_STATUS;

		} else if (commandCode == LOGIN) {
			return LOGON_STATUS;

		} else if (commandCode == CLIENT_UPDRADE_CHECK) {
			// 261 is the only mapping that prints a console marker before returning.
			System.out
					.println("---------------------------------CLIENT_UPDRADE_CHECK = 261");
			return APK_UPGRADE;

		} else if (commandCode == CLIENT_UPDRADE_REPORT) {
			return APK_UPGRADE_STATUS;

		} else if (commandCode == DELETE_TASK) {
			return DELETE_STATUS;

		} else if (commandCode == CUSTOMER_FEEDBACK) {
			return FEEDBACK_STATUS;
		}
		else if (commandCode == TASK_CLICK) {
			return MOBILE_CLICK_STATUS;

		} else if (commandCode == SERVERS_ERROR) {
			return ERROR_CODE;
		} else if (commandCode == OBTAIN_CHECK_CODE) { // 短信验证码
			return OBTAIN_CHECK_CODE_STATUS;
		
		}else if(commandCode==269){ // 投诉结果
			return COMPLAINTS_STATUS;
		}else if(commandCode==273){ // 小部件用户关系绑定
			return socket_uuid_xml;
		} else if(commandCode==270){ // 心跳
			return Heart_Beat_xml;
		} else if (commandCode == 280){
			return Task_onclick_new_xml;
		}
		// null here tells the caller that no key list exists for the code; getParsedData passes it
		// on unchanged.
		return null;
	}

	/**
	 * Only null counts as empty; a task id of 0 is reported as present.
	 */
	public static boolean taskIdIsEmpty(Integer taskId) {
		return taskId == null;
	}

	/**
	 * 打印log
	 */
	private static void printLog(int widgetKey, AbstractBean bean) {
		// Each branch casts bean to the class that matches widgetKey, so callers must pass a bean
		// of that class. Every branch logs a dashed header, the task id, the type-specific fields
		// and the sequence code last.
		if (widgetKey == WIDGET_KEY_SOFTWARE) {
			LogUtils.INFO(XML_PARSER_MANAGER, "--------------------"
					+ "soft" + "--------------------------");
			LogUtils.INFO(XML_PARSER_MANAGER, "taskID------------->"
					+ bean.getTaskId());
			LogUtils.INFO(XML_PARSER_MANAGER, "SoftName----------->"
					+ ((WidgetSoftBean) bean).getSoftName());
			LogUtils.INFO(XML_PARSER_MANAGER, "SoftVersion-------->"
					+ ((WidgetSoftBean) bean).getVersion());
			LogUtils.INFO(XML_PARSER_MANAGER, "SoftSize----------->"
					+ ((WidgetSoftBean) bean).getSize());
			LogUtils.INFO(XML_PARSER_MANAGER, "Describe----------->"
					+ ((WidgetSoftBean) bean).getDescribe());
			LogUtils.INFO(XML_PARSER_MANAGER, "SoftType----------->"
					+ ((WidgetSoftBean) bean).getSoftType());
			LogUtils.INFO(XML_PARSER_MANAGER, "JumpUrl------------>"
					+ ((WidgetSoftBean) bean).getJumpUrl());
			if (((WidgetSoftBean) bean).getSoftCoverImageUrl() != null) {
				// Cover URLs are numbered from 1, so two URLs a and b log as
				// "CoverImageUrl-->1->a" and "CoverImageUrl-->2->b". A null array logs nothing,
				// but an empty array also logs nothing.
				int n = 1;
				String[] s = ((WidgetSoftBean) bean).getSoftCoverImageUrl();
				for (String url : s) {
					LogUtils.INFO(XML_PARSER_MANAGER, "CoverImageUrl-->" + n
							+ "->" + url);
					n++;
				}
			}
			LogUtils.INFO(XML_PARSER_MANAGER, "IconImageUrl------->"
					+ ((WidgetSoftBean) bean).getSoftIconUrl());
			LogUtils.INFO(XML_PARSER_MANAGER, "sequenceCode------->"
					+ ((WidgetSoftBean) bean).getSequence());

		} else if (widgetKey == WIDGET_KEY_BOOK) {
			LogUtils.INFO(XML_PARSER_MANAGER, "--------------------"
					+ "book" + "--------------------------");
			LogUtils.INFO(XML_PARSER_MANAGER, "taskID------------->"
					+ bean.getTaskId());
			LogUtils.INFO(XML_PARSER_MANAGER, "BookName----------->"
					+ ((WidgetBookBean) bean).getBookName());
			LogUtils.INFO(XML_PARSER_MANAGER, "BookAuthor--------->"
					+ ((WidgetBookBean) bean).getAuthor());
			LogUtils.INFO(XML_PARSER_MANAGER, "BookDescribe------->"
					+ ((WidgetBookBean) bean).getDescribe());
			LogUtils.INFO(XML_PARSER_MANAGER, "BookSize----------->"
					+ ((WidgetBookBean) bean).getSize());
			LogUtils.INFO(XML_PARSER_MANAGER, "JumpUrl------------>"
					+ ((WidgetBookBean) bean).getJumpUrl());
			LogUtils.INFO(XML_PARSER_MANAGER, "BookType----------->"
					+ ((WidgetBookBean) bean).getBookType());
			LogUtils.INFO(XML_PARSER_MANAGER, "CoverImageUrl------>"
					+ ((WidgetBookBean) bean).getBookIconUrl());
			LogUtils.INFO(XML_PARSER_MANAGER, "sequenceCode------->"
					+ ((WidgetBookBean) bean).getSequence());

		} else if (widgetKey == WIDGET_KEY_WEIBO) {
			LogUtils.INFO(XML_PARSER_MANAGER, "--------------------"
					+ "weibo" + "--------------------------");
			LogUtils.INFO(XML_PARSER_MANAGER, "taskID------------->"
					+ bean.getTaskId());
			LogUtils.INFO(XML_PARSER_MANAGER, "WeiboName---------->"
					+ ((WidgetWeiboBean) bean).getWeiboName());
			LogUtils.INFO(XML_PARSER_MANAGER, "Content------------>"
					+ ((WidgetWeiboBean) bean).getContent());
			LogUtils.INFO(XML_PARSER_MANAGER, "JumpUrl------------>"
					+ ((WidgetWeiboBean) bean).getJumpUrl());
			LogUtils.INFO(XML_PARSER_MANAGER, "WeiboImagePath----->"
					+ ((WidgetWeiboBean) bean).getWeiboIconUrl());
			LogUtils.INFO(XML_PARSER_MANAGER, "sequenceCode------->"
					+ ((WidgetWeiboBean) bean).getSequence());

		} else if (widgetKey == WIDGET_KEY_AD_TASK) {
			LogUtils.INFO(XML_PARSER_MANAGER, "--------------------"
					+ "advert" + "--------------------------");
			LogUtils.INFO(XML_PARSER_MANAGER, "taskID------------->"
					+ bean.getTaskId());
			LogUtils.INFO(XML_PARSER_MANAGER, "AdvertTitle-------->"
					+ ((AdvertBean) bean).getAdvertTitle());
			LogUtils.INFO(XML_PARSER_MANAGER, "Describe----------->"
					+ ((AdvertBean) bean).getDescribe());
			LogUtils.INFO(XML_PARSER_MANAGER, "JumpUrl------------>"
					+ ((AdvertBean) bean).getJumpUrl());
			LogUtils.INFO(XML_PARSER_MANAGER, "ImageUrl----------->"
					+ ((AdvertBean) bean).getImageUrl());
			LogUtils.INFO(XML_PARSER_MANAGER, "sequenceCode------->"
					+ ((AdvertBean) bean).getSequence());

		} else if (widgetKey == WIDGET_KEY_NEW_FAVORABLE) {
			LogUtils.INFO(XML_PARSER_MANAGER, "--------------------"
					+ "favorable" + "--------------------------");
			LogUtils.INFO(XML_PARSER_MANAGER, "taskID------------->"
					+ bean.getTaskId());
			// This branch reuses the software labels: the "SoftName" line carries the favorable
			// name and the "SoftType" line carries the favorable icon URL.
			LogUtils.INFO(XML_PARSER_MANAGER, "SoftName----------->"
					+ ((WidgetFavorableBean) bean).getFavorableName());
			LogUtils.INFO(XML_PARSER_MANAGER, "Describe----------->"
					+ ((WidgetFavorableBean) bean).getDescribe());
			LogUtils.INFO(XML_PARSER_MANAGER, "SoftType----------->"
					+ ((WidgetFavorableBean) bean).getFavorableIconUrl());
			if (((WidgetFavorableBean) bean).getFavorableCoverImageUrl() != null) {
				int n = 1;
				String[] s = ((WidgetFavorableBean) bean).getFavorableCoverImageUrl();
				for (String url : s) {
					LogUtils.INFO(XML_PARSER_MANAGER, "CoverImageUrl-->" + n
							+ "->" + url);
					n++;
				}
			}
			LogUtils.INFO(XML_PARSER_MANAGER, "sequenceCode------->"
					+ ((WidgetFavorableBean) bean).getSequence());
		} else if (widgetKey == WIDGET_KEY_RECOMMEND_URL) {
			LogUtils.INFO(XML_PARSER_MANAGER, "--------------------"
					+ "recommend" + "--------------------------");
			LogUtils.INFO(XML_PARSER_MANAGER, "taskID------------->"
					+ bean.getTaskId());
			// The recommend branch reuses the same labels. "SoftName" holds the recommend name and
			// "SoftType" the recommend icon URL.
			LogUtils.INFO(XML_PARSER_MANAGER, "SoftName----------->"
					+ ((WidgetRecommendBean) bean).getRecommendName());
			LogUtils.INFO(XML_PARSER_MANAGER, "Describe----------->"
					+ ((WidgetRecommendBean) bean).getDescribe());
			LogUtils.INFO(XML_PARSER_MANAGER, "SoftType----------->"
					+ ((WidgetRecommendBean) bean).getRecommendIconUrl());
			if (((WidgetRecommendBean) bean).getRecommendCoverImageUrl() != null) {
				int n = 1;
				String[] s = ((WidgetRecommendBean) bean).getRecommendCoverImageUrl();
				for (String url : s) {
					LogUtils.INFO(XML_PARSER_MANAGER, "CoverImageUrl-->" + n
							+ "->" + url);
					n++;
				}
			}
			LogUtils.INFO(XML_PARSER_MANAGER, "sequenceCode------->"
					+ ((WidgetRecommendBean) bean).getSequence());
		} else {
			// Taken for key 0, key 4 and any key not listed above. The bean must be a MessageBean,
			// and its whole parsed map is logged through the map's string form.
			LogUtils.INFO(XML_PARSER_MANAGER, "--------------------"
					+ "MessageBean" + "--------------------------");
			LogUtils.INFO(XML_PARSER_MANAGER, "taskID------------->"
					+ bean.getTaskId());
			LogUtils.INFO(XML_PARSER_MANAGER, "MessageMap--------->"
					+ ((MessageBean) bean).getMessageMap());
			LogUtils.INFO(XML_PARSER_MANAGER, "sequenceCode------->"
					+ ((MessageBean) bean).getSequence());
		}
	}
	
	
}

/*
 * Builds a 30-byte request for pending widget updates for one device UUID and phone number, then
 * handles the beans the server returns. onPostExecute stores each bean whose task id is new
 * through saveBean. It then updates plugin or advert state in WidgetInfoManager and broadcasts an
 * intent, collecting task ids to acknowledge as it goes. Ids already in the database are
 * acknowledged again without being stored. When any id was collected and mUUID is positive, a
 * feedback task with those ids and the newest task time from getMaxTaskTime goes back through the
 * iteration callback.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;
import android.content.Intent;

import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.AdvertBean;
import com.evlevik.widget.woshare.bean.MessageBean;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.ui.NotifycationControl;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于唤醒该widget对应的server，以检测更新
 * 
 */
public class SocketTaskCheckMessage extends SocketTaskAbstract {
	/**
	 * Field widths of the request: 2 + 4 + 4 + 20 = 30, so getTaskBytesMessage fills the array
	 * exactly.
	 */
	private final int LENGTH_PHONE_NUMBER = 20;
	private final int LENGTH_FIXED_SUM = 30;
	private final String mPhoneNumber;

	public SocketTaskCheckMessage(int uuid, String phoneNumber) {
		// （短命令（2）+该命令流水号（4）+UUID（4））+消息的发送号码（20），整个消息30个字节
		mCommandCode = 263;
		mUUID = uuid;
		mPhoneNumber = phoneNumber;
	}

	public SocketTaskCheckMessage(int uuid, String phoneNumber, int dataSource) {
		// （短命令（2）+该命令流水号（4）+UUID（4））+消息的发送号码（20），整个消息30个字节
		mCommandCode = 263;
		mUUID = uuid;
		mPhoneNumber = phoneNumber;
		mDataSource = dataSource;
	}

	/**
	 * No UUID is given here, so mUUID keeps whatever the superclass sets, and checkTaskIntegrity
	 * refuses the task unless it is above zero.
	 */
	public SocketTaskCheckMessage(String phoneNumber) {
		// （短命令（2）+该命令流水号（4）+UUID（4））+消息的发送号码（20），整个消息30个字节
		mCommandCode = 263;
		mPhoneNumber = phoneNumber;
	}

	@Override
	public byte[] getTaskBytesMessage() {
		byte[] body = new byte[LENGTH_FIXED_SUM];
		ByteUtils.ByteKeep bytekeep = new ByteUtils.ByteKeep();

		// These calls share one ByteKeep so each field follows the one before it, which makes the
		// call order the wire layout; reordering them changes the message.
		ByteUtils.shortToBytes(mCommandCode, body, bytekeep);
		ByteUtils.intToBytes(mUniquenessTaskCode, body, bytekeep);
		ByteUtils.intToBytes(mUUID, body, bytekeep);
		ByteUtils.stringToBytes(mPhoneNumber, body, LENGTH_PHONE_NUMBER, bytekeep);

		return body;
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onPostExecute(List<AbstractBean> beanList, SocketTaskInterationCallback interationCallback, Context context) {
		if (beanList != null && beanList.size() > 0) {

			// Holds the ids to report back; only beans already stored, or stored successfully now,
			// are added.
			List<Integer> taskIdList = new ArrayList<Integer>();

			for (AbstractBean bean : beanList) {
				// 想要判断taskid是否已存在，但是仍然又被渲染与刷新，不应该，应该告诉服务器，这条任务已经处理过了
				if (DataBaseUtil.isExistTaskId(context, bean.getTaskId())) {
					// 目前为止，暂未启动修改本条已经存在的数据的机制
					// 如果是已经获取过了的数据，在显示的时候 控件由于会刷新时重新获取数据库，不需要再次存储。但是此条数据会
					// 在数据库中存储下来
					taskIdList.add(bean.getTaskId());

				} else {
					if (context != null) {
						if (bean instanceof WidgetPluginInterface) {
							if (saveBean(bean, context)) {

								WidgetPluginInterface widgetPluginInterface = (WidgetPluginInterface) bean;
								WidgetInfoManager.getInstance().updateNestWidgetPlugin(widgetPluginInterface, context);
								// Keys 1, 2 and 3 each send their own broadcast. Any other key
								// sends no broadcast but still raises the notification and is
								// acknowledged.
								switch (widgetPluginInterface.getWidgetPluginKey()) {
								case 1:
									context.sendBroadcast(new Intent("woshare.intent.action.NEWST_SOFT"));
									break;
								case 2:
									context.sendBroadcast(new Intent("woshare.intent.action.NEWST_BOOK"));
									break;
								case 3:
									context.sendBroadcast(new Intent("woshare.intent.action.NEWST_WEIBO"));
									break;
								}
								NotifycationControl.showWidgetNotifycation(context, true);

								taskIdList.add(bean.getTaskId());
							}

						} else if (bean instanceof AdvertBean) {
							if (saveBean(bean, context)) {
								// The info stored under key 5 is cast to WidgetDataFlowBean so the
								// new advert can be attached to it; the advert broadcast follows
								// only after that.
								WidgetDataFlowBean advertInfo = (WidgetDataFlowBean) WidgetInfoManager.getInstance().getNestWidgetInfo(
										5, context);
								advertInfo.setAdvertBean((AdvertBean) bean);
								taskIdList.add(bean.getTaskId());
								context.sendBroadcast(new Intent("woshare.intent.action.NEWST_ADVERT"));
							}
						} else if (bean instanceof MessageBean) {
							// 不用做处理
							if (saveBean(bean, context)) {
								taskIdList.add(bean.getTaskId());
							}

						} else {
							// Beans of any other type are neither stored nor acknowledged.
							LogUtils.ERROR("WidgetMarket", "SocketTaskCheckMessage  onPostExecute  found  a  cannot  resolved  message");
						}
					} else {
						LogUtils.ERROR("WidgetMarket", "SocketTaskCheckMessage  onPostExecute  want  save  but  conetxt  is  null");
					}
				}
			}

			if (taskIdList.size() > 0) {
				// Without a positive UUID no feedback task is built and the collected ids are only
				// logged away.
				if (mUUID > 0) {

					List<SocketTaskAbstract> taskList = new ArrayList<SocketTaskAbstract>();
					taskList.add(SocketManager.getInstance().createFeedbackMessage(null, taskIdList, getMaxTaskTime(beanList)));

					interationCallback.iteration(taskList, false);
				} else {
					LogUtils.ERROR("WidgetMarket", "SocketTaskCheckMessage  onPostExecute  iteration  SocketTask  uuid  is  illegimate");
				}
			}

		} else {
			LogUtils.ERROR("WidgetMarket", "SocketTaskCheckMessage  onPostExecute  AbstractBean[]  length  <=0");
		}

	}

	/**
	 * Returns the largest getTaskTime in the list, or -1 for a null or empty list; times 5, 12 and
	 * 9 give 12.
	 */
	private long getMaxTaskTime(List<AbstractBean> beanList) {
		long taskTime = -1;

		if (beanList != null && beanList.size() > 0) {
			for (int i = 0; i < beanList.size(); i++) {
				AbstractBean bean = beanList.get(i);
				if (bean.getTaskTime() > taskTime) {
					taskTime = bean.getTaskTime();
				}
			}

			return taskTime;
		}

		return taskTime;
	}

	/**
	 * True only when the id is not yet in the database and bean.save succeeds. Callers then
	 * acknowledge the id; an id already present or a failed save returns false, and nothing is
	 * acknowledged.
	 */
	private boolean saveBean(AbstractBean bean, Context context) {
		// 同一taskid的数据只保存一次
		if (!DataBaseUtil.isExistTaskId(context, bean.getTaskId())) {
			if (bean.save(context)) {
				return true;
			} else {
				LogUtils.ERROR("WidgetMarket", "SocketTaskCheckMessage  onPostExecute  bean:" + bean.getClass() + "  save  error");
			}
		}
		return false;
	}

	@Override
	public int getPriorLevel() {
		return -1;
	}

	@Override
	public boolean checkTaskIntegrity() {
		boolean legimate = true;
		if (mUUID <= 0) {
			legimate = false;
			LogUtils.ERROR("WidgetMarket-ServiceSocket-WRITE", "SocketTaskCheckMessage   checkTaskIntegrity   the  task   not  Integrity");
		}
		return legimate;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("SocketTaskCheckMessage");
		buffer.append("   (mUniquenessTaskCode:").append(mUniquenessTaskCode);
		buffer.append("  mUUID:").append(mUUID);
		buffer.append("  mPhoneNumber:").append(this.mPhoneNumber);
		buffer.append("  mUniquenessTaskCode:").append(this.mUniquenessTaskCode).append(")");
		return buffer.toString();
	}
}

/*
 * Sends a 10-byte wake-up header, command 274, in a 30-byte buffer, then handles the returned
 * beans the same way as the older check: it stores new task ids, updates widgets, broadcasts and
 * acknowledges. It adds two more plugin keys and records per category in boolean fields whether
 * new data arrived. Those flags are handed to DataBaseUtil.deleteThrityData before the feedback
 * task is queued. Each MessageBean also triggers a version comparison against the installed app,
 * which can show the update prompt through SocketManager.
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
import com.evlevik.widget.woshare.utils.TerminalInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于唤醒该widget对应的server，以检测更新
 * 
 */
public class SocketTaskCheckMessageNew extends SocketTaskAbstract {
  /**
   * Only the 10-byte header is written into this 30-byte array; the remaining bytes keep Java's
   * default zero.
   */
  private final int LENGTH_FIXED_SUM = 30;
  private final String mPhoneNumber;
  
  /**
   * Set to true in onPostExecute when a bean of that category is newly saved. They are never set
   * back to false in this class, and all six are passed together to deleteThrityData.
   */
  private boolean isReceivedSoft;
  private boolean isReceivedBook;
  private boolean isReceivedWeibo;
  private boolean isReceivedAdvert;
  private boolean isReceivedFavorable;
  private boolean isReceivedRecommend;

  public SocketTaskCheckMessageNew(int uuid, String phoneNumber) {
    // （短命令（2）+该命令流水号（4）+UUID（4）），整个消息30个字节
    mCommandCode = 274;
    mUUID = uuid;
    mPhoneNumber = phoneNumber;
  }

  public SocketTaskCheckMessageNew(int uuid, String phoneNumber, int dataSource) {
    // （短命令（2）+该命令流水号（4）+UUID（4）），整个消息30个字节
    mCommandCode = 274;
    mUUID = uuid;
    mPhoneNumber = phoneNumber;
    mDataSource = dataSource;
  }

  /**
   * No UUID here, so checkTaskIntegrity fails unless mUUID is above zero by other means.
   */
  public SocketTaskCheckMessageNew(String phoneNumber) {
    // （短命令（2）+该命令流水号（4）+UUID（4）），整个消息30个字节
    mCommandCode = 274;
    mPhoneNumber = phoneNumber;
  }

  @Override
  public byte[] getTaskBytesMessage() {
    byte[] body = new byte[LENGTH_FIXED_SUM];
    ByteUtils.ByteKeep bytekeep = new ByteUtils.ByteKeep();

    // Command, sequence code and UUID are written in this order through the shared ByteKeep; the
    // phone number field is not encoded.
    ByteUtils.shortToBytes(mCommandCode, body, bytekeep);
    ByteUtils.intToBytes(mUniquenessTaskCode, body, bytekeep);
    ByteUtils.intToBytes(mUUID, body, bytekeep);

    return body;
  }

  @Override
  public void onPreExecute() {

  }

  @Override
  public void onPostExecute(List<AbstractBean> beanList, SocketTaskInterationCallback interationCallback, Context context) {
    if (beanList != null && beanList.size() > 0) {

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
                System.out.println("save key :" + widgetPluginInterface.getWidgetPluginKey());
                // Keys 1, 2, 3, 8 and 9 each send one broadcast and set their flag. Other keys get
                // neither, yet still raise the notification and are acknowledged.
                switch (widgetPluginInterface.getWidgetPluginKey()) {
                case 1:
                  context.sendBroadcast(new Intent("woshare.intent.action.NEWST_SOFT"));
                  isReceivedSoft=true;
                  break;
                case 2:
                  context.sendBroadcast(new Intent("woshare.intent.action.NEWST_BOOK"));
                  isReceivedBook=true;
                  break;
                case 3:
                  context.sendBroadcast(new Intent("woshare.intent.action.NEWST_WEIBO"));
                  isReceivedWeibo=true;
                  break;
                case 8:
                  context.sendBroadcast(new Intent("woshare.intent.action.NEWST_FAVORABLE"));
                  isReceivedFavorable=true;
                  break;
                case 9:
                  context.sendBroadcast(new Intent("woshare.intent.action.NEWST_RECOMMEND"));
                  isReceivedRecommend=true;
                  break;
                }
                NotifycationControl.showWidgetNotifycation(context, true);

                taskIdList.add(bean.getTaskId());
              }

            } else if (bean instanceof AdvertBean) {
              if (saveBean(bean, context)) {
                // The advert is attached to the data-flow widget info, and isReceivedAdvert is set
                // only after a successful save.
                WidgetDataFlowBean advertInfo = (WidgetDataFlowBean) WidgetInfoManager.getInstance().getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_FLOW, context);
                advertInfo.setAdvertBean((AdvertBean) bean);
                taskIdList.add(bean.getTaskId());
                context.sendBroadcast(new Intent("woshare.intent.action.NEWST_ADVERT"));
                isReceivedAdvert=true;
              }
            } else if (bean instanceof MessageBean) {
              if (saveBean(bean, context)) {
                String taskIdStr=bean.getTaskId()+"";
                taskIdList.add(bean.getTaskId());
                System.out.println("---------------- bean task :"+taskIdStr);
              }
              
              // This check runs for every MessageBean whose id was new, whether or not saveBean
              // succeeded. The prompt appears only when the installed version code is strictly
              // lower: installed 12 against server 13 shows it, while 13 against 13 does not.
              MessageBean mb=(MessageBean) bean;
              int appCode=TerminalInfoUtils.getAppVersionCode(context);
              int updVCode=mb.getIntValues("softwareVersion");
              if(appCode<updVCode){
                //show UI 
                SocketManager.getInstance().showNewstVersion(mb.getStringValues("softwareName"), 
                    mb.getIntValues("isForceToUpdate")==1, 
                    mb.getStringValues("softwareDesc"), 
                    mb.getStringValues("softwareAddr"),
                    mb.getStringValues("softModifyTime"),
                    mb.getStringValues("softwareVersion") 
                    );
              }

            } else {
              LogUtils.ERROR("WidgetMarket", "SocketTaskCheckMessage  onPostExecute  found  a  cannot  resolved  message");
            }
          } else {
            LogUtils.ERROR("WidgetMarket", "SocketTaskCheckMessage  onPostExecute  want  save  but  conetxt  is  null");
          }
        }
      }

      // Old data is pruned only when at least one id was collected. That happens before the UUID
      // test, so pruning still runs when no feedback is sent.
      if (taskIdList.size() > 0) {
        //delete old data from local db
        DataBaseUtil.deleteThrityData(isReceivedSoft, isReceivedBook, isReceivedWeibo, isReceivedAdvert, isReceivedFavorable, isReceivedRecommend, context);
        // A UUID of zero or less skips the feedback task, and the ids are not reported.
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
   * Largest task time across all returned beans, or -1 when the list is null or empty; times 3, 7
   * and 4 give 7.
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
   * Returns true only for an id not yet stored whose save succeeds; the caller acknowledges just
   * those.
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
    // Integrity depends on the UUID alone.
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

/*
 * Builds the outgoing packet for a feedback report with command code 265 and handles what happens
 * around the socket send. Each constructor copies the title, content, contact fields and sex flag
 * out of a FeedbackBean into final fields. onPreExecute may persist that bean, and
 * getTaskBytesMessage writes the fields into a fixed 451-byte array. onPostExecute deletes the
 * stored bean and removes the task from SocketManager once the server reports success.
 * checkTaskIntegrity only accepts a task with a positive mUUID and non-empty content.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.FeedbackBean;
import com.evlevik.widget.woshare.bean.MessageBean;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.List;

/***
 * 意见反馈任务
 *
 */
public class SocketTaskFeedback extends SocketTaskAbstract {
    /**
     * The 2-byte command, two 4-byte ints and the 20, 100, 200, 100 and 20 byte text slots sum to
     * 450, which leaves the last of the 451 bytes for the sex flag.
     */
    private final int LENGTH_FIXED_SUM = 451;// 报文定长的长度
    private final int LENGTH_TITLE = 100;
    private final int LENGTH_CONTENT = 200;
    private final int LENGTH_PHONE_NUMBER = 20;
    private final int LENGTH_EMIAL = 100;
    private final int LENGTH_USER_NAME = 20;
    private final String mFeedbackTitle;
    private final String mFeedbackContent;
    private final String mUserPhoneNumber;
    private final String mUserEmail;
    private final String mUserName;
    private final boolean isBoy;
    private final FeedbackBean mTask;

    /***
     * @param uuid        任务唯一标示
     * @param task        任务数据
     */
    public SocketTaskFeedback(int uuid, FeedbackBean task) {
        // Sets mUUID but not mDataSource, so onPreExecute compares against whatever value
        // mDataSource already holds.
        mCommandCode = 265;
        mFeedbackTitle = task.getFeedback_title();
        mFeedbackContent = task.getFeedback_content();
        mUserPhoneNumber = task.getFeedback_number();
        mUserEmail = task.getFeedback_email();
        mUserName = task.getFeedback_username();
        isBoy = task.getFeedback_sex();
        mTask = task;
        mUUID = uuid;
    }

    /***
     * @param task        任务数据
     */
    public SocketTaskFeedback(FeedbackBean task) {
        // Leaves both mUUID and mDataSource untouched, so checkTaskIntegrity rejects the task
        // unless mUUID is positive by the time it is checked.
        mCommandCode = 265;
        mFeedbackTitle = task.getFeedback_title();
        mFeedbackContent = task.getFeedback_content();
        mUserPhoneNumber = task.getFeedback_number();
        mUserEmail = task.getFeedback_email();
        mUserName = task.getFeedback_username();
        isBoy = task.getFeedback_sex();
        mTask = task;
    }

    /***
     * @param task        任务数据
     */
    public SocketTaskFeedback(FeedbackBean task, int dataSource, int uuid) {
        // Only this constructor sets mDataSource, which decides in onPreExecute whether the bean
        // is saved.
        mCommandCode = 265;
        mFeedbackTitle = task.getFeedback_title();
        mFeedbackContent = task.getFeedback_content();
        mUserPhoneNumber = task.getFeedback_number();
        mUserEmail = task.getFeedback_email();
        mUserName = task.getFeedback_username();
        isBoy = task.getFeedback_sex();
        mDataSource = dataSource;
        mTask = task;
        mUUID = uuid;
    }

    /***
     * 获取发送信息
     */
    @Override
    public byte[] getTaskBytesMessage() {


        // Every field goes into the fixed-size array through one shared ByteKeep, so the order of
        // these calls is the wire layout; the header writes mUniquenessTaskCode before mUUID.
        byte[] bytes = new byte[LENGTH_FIXED_SUM];
        ByteUtils.ByteKeep byteKeep = new ByteUtils.ByteKeep();
        ByteUtils.shortToBytes(mCommandCode, bytes, byteKeep);
        ByteUtils.intToBytes(mUniquenessTaskCode, bytes, byteKeep);
        ByteUtils.intToBytes(mUUID, bytes, byteKeep);
        // Phone number and email go through stringToBytes, while title, content and user name go
        // through stringToBytesUTF, each into its own fixed-length slot.
        ByteUtils.stringToBytes(mUserPhoneNumber, bytes, LENGTH_PHONE_NUMBER, byteKeep);
        ByteUtils.stringToBytesUTF(mFeedbackTitle, bytes, LENGTH_TITLE, byteKeep);
        ByteUtils.stringToBytesUTF(mFeedbackContent, bytes, LENGTH_CONTENT, byteKeep);
        ByteUtils.stringToBytes(mUserEmail, bytes, LENGTH_EMIAL, byteKeep);
        ByteUtils.stringToBytesUTF(mUserName, bytes, LENGTH_USER_NAME, byteKeep);
        ByteUtils.booleanToBytes(isBoy, bytes, byteKeep);
        return bytes;
    }


    @Override
    public void onPreExecute() {
        // Only a task whose mDataSource equals android.R.id.empty saves its bean here, and
        // onPostExecute later deletes it; a missing context or a failed save is only logged.
        if (mDataSource == android.R.id.empty) {
            Context context = SocketManager.getInstance().getContext();
            if (context != null) {
                if (!mTask.save(context)) {
                    LogUtils.ERROR("WidgetMarket", "SocketTaskFeedback  onPreExecute save  error");
                }
            } else {
                LogUtils.ERROR("WidgetMarket", "SocketTaskFeedback onPreExecute  want to save but context  is  null");
            }
        }

    }


    @Override
    public int getPriorLevel() {
        return 5;
    }

    @Override
    public void onPostExecute(List<AbstractBean> abstractBeanList,
                              SocketTaskInterationCallback interationCallback, Context context) {
        // A null list is ignored. Only the first element is read, and only if it is a MessageBean;
        // extra elements are logged and otherwise ignored.
        if (abstractBeanList != null) {
            MessageBean messageBean = null;
            if (abstractBeanList.size() > 0 && abstractBeanList.get(0) instanceof MessageBean) {
                messageBean = (MessageBean) abstractBeanList.get(0);
            }
            if (abstractBeanList.size() > 1) {
                LogUtils.ERROR("WidgetMarket", "SocketTaskFeedback  onPostExecute  get  MessageData  >  1  ");
            }
            if (messageBean != null) {
                int isReportSucceed = messageBean.getIntValues("feedbackStatus");
                // Only feedbackStatus 1 leads to cleanup, and the task is removed from
                // SocketManager only if deleting the bean succeeds, so a failed delete leaves it
                // registered.
                if (isReportSucceed == 1) {
                    if (context != null) {
                        if (mTask.delete(context)) {
                            SocketManager.getInstance().deleteDoingSocketTask(this);
                        } else {
                            LogUtils.ERROR("WidgetMarket", "SocketTaskFeedback onPostExecute   save  to  database   error");
                        }
                    } else {
                        LogUtils.ERROR("WidgetMarket", "SocketTaskFeedback onPostExecute  want  delete  but  context  is  null");
                    }
                } else {
                    LogUtils.ERROR("WidgetMarket", "SocketTaskFeedback onPostExecute  report  faild  from  service");
                }
            } else {
                LogUtils.ERROR("WidgetMarket", "SocketTaskFeedback onPostExecute  messageBean  is  null");
            }
        }
    }

    @Override
    public boolean checkTaskIntegrity() {
        // Content must be non-null and non-empty and mUUID must be positive; the title and contact
        // fields are not checked.
        if (mUUID > 0 && mFeedbackContent != null && !"".equals(mFeedbackContent)) {
            return true;
        } else {
            LogUtils.ERROR("WidgetMarket-ServiceSocket-WRITE", "SocketTaskFeedback   checkTaskIntegrity   the  task   not  Integrity");
            return false;
        }

    }

    @Override
    public String toString() {
        return "SocketTaskFeedback " +
                "(mUniquenessTaskCode:" + mUniquenessTaskCode + "   mUUID:" + mUUID + "  phoneNumber:" + mUserPhoneNumber + "  title:"
                + mFeedbackTitle + "   content=" + mFeedbackContent +
                "   email:" + mUserEmail + "   UserName=" + mUserName + "   isBoy=" + isBoy + ")";
    }
}

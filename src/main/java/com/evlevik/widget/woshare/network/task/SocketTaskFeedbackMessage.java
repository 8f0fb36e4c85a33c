/*
 * Builds a query packet with command code 264 that carries a phone number, a formatted maximum
 * task time and a list of task ids. getTaskBytesMessage writes a 64-byte fixed part plus 4 bytes
 * per id. The pre- and post-execute hooks are empty, so nothing is stored locally and any reply is
 * left unhandled here.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.util.List;

/***
 * 查询 消息 
 *
 */
public class SocketTaskFeedbackMessage extends SocketTaskAbstract {
    /**
     * The 2-byte command, two 4-byte ints, the 20-byte phone slot, the 30-byte time slot and the
     * 4-byte id count add up to 64; with three ids the packet is 76 bytes.
     */
    private final int LENGTH_FIXED_SUM = 64;//报文定长的长度
    private final int LENGTH_PHONE_NUMBER = 20;
    private final int LENGTH_MAX_TASK_TIME = 30;

    private final String mPhoneNumber;
    private final List<Integer> taskArrary;
    private final String mMaxTaskTime;

    /***
     * @param uuid  任务唯一标示
     */
    public SocketTaskFeedbackMessage(int uuid, String phoneNumber, List<Integer> tasks, long maxTaskTime) {
        mCommandCode = 264;
        mUUID = uuid;
        mPhoneNumber = phoneNumber;
        taskArrary = tasks;
        // The long time value is converted to a string once, here, and later written into the
        // 30-byte slot.
        mMaxTaskTime = TimeManager.LongToDate(maxTaskTime);
    }


    /***
     * 获取发送信息
     */
    @Override
    public byte[] getTaskBytesMessage() {
        byte[] bytes = new byte[LENGTH_FIXED_SUM + taskArrary.size() * 4];
        ByteUtils.ByteKeep byteKeep = new ByteUtils.ByteKeep();
        ByteUtils.shortToBytes(mCommandCode, bytes, byteKeep);
        ByteUtils.intToBytes(mUniquenessTaskCode, bytes, byteKeep);// 任务唯一码
        ByteUtils.intToBytes(mUUID, bytes, byteKeep);
        ByteUtils.stringToBytes(mPhoneNumber, bytes, LENGTH_PHONE_NUMBER, byteKeep);
        ByteUtils.stringToBytes(mMaxTaskTime, bytes, LENGTH_MAX_TASK_TIME, byteKeep);
        // The id count is written before the ids, so the receiver gets the list length along with
        // the list.
        ByteUtils.intToBytes(taskArrary.size(), bytes, byteKeep);
        for (int task : taskArrary) {
            ByteUtils.intToBytes(task, bytes, byteKeep);
        }

        return bytes;
    }

    /**
     * Nothing is saved before sending, unlike the two feedback tasks.
     */
    @Override
    public void onPreExecute() {

    }

    @Override
    public void onPostExecute(List<AbstractBean> abstractBeanList, SocketTaskInterationCallback interationCallback, Context context) {

    }

    @Override
    public int getPriorLevel() {
        return -1;
    }

    @Override
    public boolean checkTaskIntegrity() {
        // Rejects a non-positive mUUID, a null list, or any id that is zero or negative; an empty
        // list passes and yields only the 64-byte fixed part.
        if (mUUID <= 0 || taskArrary == null) {
            LogUtils.ERROR("WidgetMarket-ServiceSocket-WRITE", "SocketTaskFeedbackMessage   checkTaskIntegrity   the  task   not  Integrity");
            return false;
        }
        for (int task : taskArrary) {
            if (task <= 0) {
                LogUtils.ERROR("WidgetMarket", "SocketTaskFeedbackMessage   checkTaskIntegrity   the  task   not  Integrity");
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        return "SocketTaskFeedbackMessage " +
                "(mUniquenessTaskCode:" + mUniquenessTaskCode + "   mUUID:" + mUUID + "  mPhoneNumber:" + mPhoneNumber + "  mMaxTaskTime:"
                + mMaxTaskTime + "  taskCount:" + taskArrary.size() + "  taskArrary:" + taskArrary + ")";
    }
}

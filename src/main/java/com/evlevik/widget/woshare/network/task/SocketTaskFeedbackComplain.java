/*
 * Serialises a complaint with command code 269 into one packet made of fixed-width fields and
 * variable parts: category ids, content, PNG images and the address. getTaskBytesMessage first
 * turns the variable parts into bytes so it can size the array, then writes every field in wire
 * order through one ByteKeep. onPreExecute may store the ComplaintsInfoBean. onPostExecute deletes
 * that bean and removes the task from SocketManager when the reply's recordStatus is 1.
 * checkTaskIntegrity requires the bean, a positive mUUID and at least one category id.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;
import android.graphics.Bitmap;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.ComplaintsInfoBean;
import com.evlevik.widget.woshare.bean.MessageBean;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/***
 * 投诉建议
 *
 */
public class SocketTaskFeedbackComplain extends SocketTaskAbstract {
    /**
     * The fixed part breaks down as follows. The header (2+4+4), level count 1, title 90, content
     * length 4, image count 1 and address length 2 make 108. Longitude 20, latitude 20, name 21,
     * sex 1, callback flag 1, three phone slots of 20, email 50, QQ 15, two strength slots of 20
     * and model 60 bring the total to 396.
     */
    private final int LENGTH_FIXED_SUM = 396;// 报文定长的长度
    private final int LENGTH_TITLE = 90;
    private final int LENGTH_LONGITUDE = 20;
    private final int LENGTH_LATITUDE = 20;
    private final int LENGTH_USER_NAME = 21;
    private final int LENGTH_PHONE_NUMBER = 20;
    private final int LENGTH_EMIAL = 50;
    private final int LENGTH_QQ = 15;
    private final int LENGTH_MENU_ID = 4;
    /**
     * Width of the length prefix written before each image's bytes.
     */
    private final int LENGTH_BITMAP_LENGTH = 4;
    private final int STRENGTH_DBM = 20;
    private final int STRENGTH = 20;
    private final int PHONE_MODEL = 60;

    private ComplaintsInfoBean mComplaintsInfoBean;

    /***
     * @param info 任务信息
     */
    public SocketTaskFeedbackComplain(ComplaintsInfoBean info) {
        // Sets neither mUUID nor mDataSource, so checkTaskIntegrity rejects the task unless mUUID
        // is positive by then.
        mCommandCode = 269;
        mComplaintsInfoBean = info;
    }

    public SocketTaskFeedbackComplain(ComplaintsInfoBean info, int dataSource) {
        mCommandCode = 269;
        mComplaintsInfoBean = info;
        mDataSource = dataSource;
    }

    public SocketTaskFeedbackComplain(ComplaintsInfoBean info, int dataSource, int uuid) {
        mCommandCode = 269;
        mComplaintsInfoBean = info;
        mDataSource = dataSource;
        mUUID = uuid;
    }

    @Override
    public int getPriorLevel() {
        return 5;
    }

    @Override
    public byte[] getTaskBytesMessage() {

        // 设置可变参数的值
        byte[] complaintsContentBytes = ByteUtils
                .stringToBytesUTF(mComplaintsInfoBean.getContent());
        byte[] complaintsAddressBytes = ByteUtils
                .stringToBytesUTF(mComplaintsInfoBean.getAddress());
        // The images are compressed before the array is allocated because their byte lengths are
        // part of its size; getBitmap must hold at least getBitmapNumber entries.
        byte[][] complaintsBitmapBytes = new byte[mComplaintsInfoBean
                .getBitmapNumber()][];
        Bitmap[] complaintsBitmapArrary = mComplaintsInfoBean.getBitmap();
        int[] complaintsLeveArrary = mComplaintsInfoBean.getLeveArrary();
        int varibleBitmapArraryLength = 0;// 可变变量的初始值为0

        for (int i = 0; i < mComplaintsInfoBean.getBitmapNumber(); i++) {
            complaintsBitmapBytes[i] = getBitmapByte(complaintsBitmapArrary[i]);// 把每个Bitmap转换为byte数组
            varibleBitmapArraryLength += complaintsBitmapBytes[i].length;// 计算所有的图片流的总长度
        }

        // Example: 2 category ids, 30 content bytes, images of 1000 and 500 bytes and a 12-byte
        // address give 396 + 8 + 30 + (1500 + 2*4) + 12 = 1954 bytes.
        int variableLeveArraryLength = complaintsLeveArrary.length * 4;
        varibleBitmapArraryLength += complaintsBitmapBytes.length
                * LENGTH_BITMAP_LENGTH;// 设置程序图片流长度

        byte[] bytes = new byte[LENGTH_FIXED_SUM + variableLeveArraryLength
                + complaintsContentBytes.length + varibleBitmapArraryLength
                + complaintsAddressBytes.length];

        ByteUtils.ByteKeep byteKepp = new ByteUtils.ByteKeep();
        ByteUtils.shortToBytes(mCommandCode, bytes, byteKepp); // 功能号
        // Here mUUID is written before mUniquenessTaskCode, the reverse of the header order in
        // SocketTaskFeedback.
        ByteUtils.intToBytes(mUUID, bytes, byteKepp); // ssid
        ByteUtils.intToBytes(mUniquenessTaskCode, bytes, byteKepp); // 任务唯一码

        // One byte carries the number of category ids, and each id then follows as a 4-byte int,
        // which matches the 4 bytes per id counted in variableLeveArraryLength.
        ByteUtils.byteToBytes((byte) complaintsLeveArrary.length, bytes,
                byteKepp);

        // 建议分类id编号
        for (int i = 0; i < complaintsLeveArrary.length; i++) {
            ByteUtils.intToBytes(complaintsLeveArrary[i], bytes, byteKepp);// id
        }

        // 标题
        ByteUtils.stringToBytesUTF(mComplaintsInfoBean.getTitle(), bytes,
                LENGTH_TITLE, byteKepp);

        // 具体内容
        ByteUtils.intToBytes(complaintsContentBytes.length, bytes, byteKepp);

        // The content is prefixed with its 4-byte length and copied whole, unlike the title, which
        // fills its fixed 90-byte slot.
        ByteUtils.bytesToBytes(complaintsContentBytes, bytes,
                complaintsContentBytes.length, byteKepp);

        // 图片数量
        ByteUtils.byteToBytes((byte) complaintsBitmapBytes.length, bytes,
                byteKepp);

        // 图片流
        for (int i = 0; i < complaintsBitmapBytes.length; i++) {

            // Each image is a 4-byte length followed by its PNG bytes; these prefixes are the 4
            // bytes per image added to varibleBitmapArraryLength.
            ByteUtils.intToBytes(complaintsBitmapBytes[i].length, bytes,
                    byteKepp);// 图片长度

            ByteUtils.bytesToBytes(complaintsBitmapBytes[i], bytes,
                    complaintsBitmapBytes[i].length, byteKepp);// 图片
        }

        // 详细地址
        System.out.println("mComplaintsInfoBean.getAddress():"
                + mComplaintsInfoBean.getAddress());
        System.out.println("complaintsAddressBytes.length: "
                + complaintsAddressBytes.length);

        // 地址长度
        ByteUtils.shortToBytes((short) complaintsAddressBytes.length, bytes,
                byteKepp);

        // The address bytes are copied whole after their 2-byte length, where the content used a
        // 4-byte prefix; every field after this has a fixed width.
        ByteUtils.bytesToBytes(complaintsAddressBytes, bytes,
                complaintsAddressBytes.length, byteKepp);

        // 经度
        ByteUtils.stringToBytes(mComplaintsInfoBean.getLongitude(), bytes,
                LENGTH_LONGITUDE, byteKepp);

        // 纬度
        ByteUtils.stringToBytes(mComplaintsInfoBean.getLatitude(), bytes,
                LENGTH_LATITUDE, byteKepp);

        // 姓名
        ByteUtils.stringToBytesUTF(mComplaintsInfoBean.getUserName(), bytes,
                LENGTH_USER_NAME, byteKepp);

        // 性别
        ByteUtils.byteToBytes(mComplaintsInfoBean.getUserSex(), bytes, byteKepp);

        // 是否需要回拨
        ByteUtils.byteToBytes(mComplaintsInfoBean.getNeedCallback(), bytes,
                byteKepp);

        // 回拨号码
        ByteUtils.stringToBytes(mComplaintsInfoBean.getCallbackPhoneNumber(),
                bytes, LENGTH_PHONE_NUMBER, byteKepp);

        // 电话号码
        ByteUtils.stringToBytes(mComplaintsInfoBean.getPhoneNumber(), bytes,
                LENGTH_PHONE_NUMBER, byteKepp);

        // 手机号码
        ByteUtils.stringToBytes(mComplaintsInfoBean.getMobileNumber(), bytes,
                LENGTH_PHONE_NUMBER, byteKepp);

        // E-mail
        ByteUtils.stringToBytes(mComplaintsInfoBean.getEmail(), bytes,
                LENGTH_EMIAL, byteKepp);

        // QQ号
        ByteUtils.stringToBytes(mComplaintsInfoBean.getUserQQ(), bytes,
                LENGTH_QQ, byteKepp);

        // 信号强度DBM
        ByteUtils.stringToBytes(mComplaintsInfoBean.getStrengthDbm(), bytes,
                STRENGTH_DBM, byteKepp);

        // 信号强度
        ByteUtils.stringToBytes(mComplaintsInfoBean.getStrength(), bytes,
                STRENGTH, byteKepp);

        // 手机型号
        ByteUtils.stringToBytes(mComplaintsInfoBean.getPhoneModel(), bytes,
                PHONE_MODEL, byteKepp);

        return bytes;
    }

    /**
     * Encodes the bitmap as PNG in memory, so bitmap must not be null. The quality value 100 has
     * no effect for PNG, and toByteArray still returns the data after close because closing a
     * ByteArrayOutputStream has no effect.
     */
    public byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // png类型
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    @Override
    public void onPreExecute() {
        // As in SocketTaskFeedback, the bean is saved only when mDataSource equals
        // android.R.id.empty; a null bean, a failed save or a missing context is only logged.
        if (mDataSource == android.R.id.empty) {
            Context context = SocketManager.getInstance().getContext();
            if (context != null) {
                if (mComplaintsInfoBean == null
                        || !mComplaintsInfoBean.save(context)) {
                    LogUtils.ERROR("WidgetMarket",
                            "SocketTaskFeedback  onPreExecute save  error");
                }
            } else {
                LogUtils.ERROR("WidgetMarket",
                        "SocketTaskFeedback onPreExecute  want to save but context  is  null");
            }
        }

    }

    @Override
    public void onPostExecute(List<AbstractBean> abstractBeanList,
                              SocketTaskInterationCallback interationCallback, Context context) {

        // Only a MessageBean in first position is read. A recordStatus of 1 deletes the stored
        // bean and removes the task from SocketManager without checking the delete result, unlike
        // SocketTaskFeedback.
        if (abstractBeanList != null) {
            if (abstractBeanList.size() > 0
                    && abstractBeanList.get(0) instanceof MessageBean) {
                MessageBean messageBean = (MessageBean) abstractBeanList.get(0);
                if (messageBean != null) {
                    int status = messageBean.getIntValues("recordStatus");
                    if (status == 1) {
                        mComplaintsInfoBean.delete(context);
                        SocketManager.getInstance()
                                .deleteDoingSocketTask(this);

                    } else {
                        LogUtils.ERROR("WidgetMarket",
                                "SocketTaskClick onPostExecute  record  complaints  task  error");
                    }
                }
            }
            if (abstractBeanList.size() > 1) {
                LogUtils.ERROR("WidgetMarket",
                        "SocketTaskCheckVersion  onPostExecute  get  MessageData  >  1  ");
            }
        }
    }

    @Override
    public boolean checkTaskIntegrity() {
        // Only the bean, mUUID and the category ids are checked; the title, content, images and
        // address are not.
        if (mComplaintsInfoBean == null || mUUID <= 0
                || mComplaintsInfoBean.getLeveArrary() == null
                || mComplaintsInfoBean.getLeveArrary().length <= 0) {
            LogUtils.ERROR("WidgetMarket-ServiceSocket-WRITE",
                    "SocketTaskFeedbackComplain   checkTaskIntegrity   the  task   not  Integrity");
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        if (mComplaintsInfoBean != null) {
            return "SocketTaskFeedbackComplain  mComplaintsInfoBean:" + mComplaintsInfoBean.toString();
        } else {
            return "SocketTaskFeedbackComplain  mComplaintsInfoBean";
        }
    }

}

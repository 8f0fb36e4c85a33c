/*
 * Keeps one TCP connection to the message server alive from a started Android service and moves
 * framed messages over it on four threads. The connect thread opens the socket, then calls
 * writeRequestData, which starts the write, read and keep-alive threads on the first connection
 * and queues a login-again task when a uuid is saved. The write thread sends tasks taken from
 * SocketManager, and the read thread decodes incoming frames and hands each to its pending task or
 * handles it by command. A read or write failure notifies mLockMessageConnectThreadObject, which
 * wakes the connect thread to close everything and reconnect; the static control flag ends all
 * loops.
 */
package com.evlevik.widget.woshare.network;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.message.ByteUtils;
import com.evlevik.widget.woshare.message.ContactListActivity;
import com.evlevik.widget.woshare.message.MainActivity;
import com.evlevik.widget.woshare.message.MsgBean;
import com.evlevik.widget.woshare.message.SharedPreferencesManager;
import com.evlevik.widget.woshare.message.task.SocketTaskMessageAbstract;
import com.evlevik.widget.woshare.message.uitl.ListContext;
import com.evlevik.widget.woshare.provider.WoShareProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServiceSocketMessage extends Service {

    /**
     * Replaced on every reconnect by the connect thread and read by the read thread, so the read
     * thread always reads from the current socket.
     */
    private InputStream mSocketInputStream;

    /**
     * Replaced on every reconnect; the write thread also synchronizes on it, so the lock object
     * changes with each connection.
     */
    private OutputStream mSocketOutputStream;

    private Socket mSocketService;

    // 这一块最好保存在xml文件或者加密中
    private static final String SOCKET_ADDRESS = WoSharePublicStaticVariable.getSmsServiceAdress();

    private static final int SOCKET_PORT = WoSharePublicStaticVariable.getSmsServicePort();

    /**
     * Frame header size: a byte, a short, 11 code bytes, a byte and two ints add up to
     * 1+2+11+1+4+4 = 23 bytes.
     */
    public static int HEAD_LENGTH = 23;
    /**
     * 1分钟
     */
    private final int ONE_MINUTE = 60000;

    /**
     * Shared run flag for all four worker loops; startSocketService sets it true and
     * stopSocketService sets it false.
     */
    public static boolean control = true;

    /**
     * Context saved by startSocketService and later used to launch MainActivity when a 103 reply
     * with back value 3 arrives.
     */
    public static Context mContext;

    /**
     * socket连接(包括:连接处理、处理读写任务)
     */
    private Thread ConnecdServiceThread = new Thread() {
        @Override
        public void run() {
            // Each pass tears down any previous socket, connects again, then blocks on the connect
            // lock until a read or write failure, or onDestroy, notifies it.
            while (control) {
                try {
                    if (mSocketService != null) {
                        if (mSocketInputStream != null) {
                            mSocketInputStream.close();
                        }
                        if (mSocketOutputStream != null) {
                            mSocketOutputStream.close();
                        }
                        mSocketService.close();
                        // 断线后清空该清空的队列
                        SocketManager.getInstance().clearnDoingSocketTask();
                    }
                    mSocketService = new Socket();
                    System.out
                            .println("-------------------------------"
                                    + mSocketService.getPort());
                    // connect blocks with no timeout; any failure here lands in the catch, which
                    // waits 100 ms before the loop tries again.
                    mSocketService.connect(getNextPort());
                    mSocketInputStream = mSocketService.getInputStream();
                    mSocketOutputStream = mSocketService.getOutputStream();
                    // Must follow the stream assignment, because the threads it starts use
                    // mSocketInputStream and mSocketOutputStream directly.
                    writeRequestData();
                    synchronized (SocketManager.mLockMessageConnectThreadObject) {
                        SocketManager.mLockMessageConnectThreadObject.wait();
                    }

                } catch (Exception e) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting only ends the current 30-minute sleep; the keep-alive loop stops once
        // control is false.
        mPinlessThread.interrupt();
        SharedPreferencesManager.getIntence().clearUuid(this);
        //处理断点连接情况
        try {
            if (mSocketInputStream != null) {
                mSocketInputStream.close();
            }
            if (mSocketOutputStream != null) {
                mSocketOutputStream.close();
            }
            if (mSocketService != null) {
                mSocketService.close();
            }
            // Nulled so that a woken connect loop does not try to close this socket again.
            mSocketService = null;
            // Wakes the connect and write threads; they leave their loops only when control is
            // false, as stopSocketService sets it.
            synchronized (SocketManager.mLockMessageConnectThreadObject) {
                SocketManager.mLockMessageConnectThreadObject.notify();
            }
            synchronized (SocketManager.mLockMessageWriteThreadObject) {
                SocketManager.mLockMessageWriteThreadObject.notify();
            }
            mSocketReadThread.interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    private Thread mSocketWriteThread = new Thread() {
        @Override
        public void run() {
            while (control) {
                SocketTaskMessageAbstract socketMessageTask = null;
                try {
                    if (mSocketOutputStream != null) {
                        // Holding the stream's lock keeps each task's bytes in one piece on the
                        // socket while other code may also write.
                        synchronized (mSocketOutputStream) {
                            if (mSocketOutputStream != null) {
                                socketMessageTask = SocketManager
                                        .getInstance()
                                        .getFirstSocketMessageTask();
                                try {
                                    // writeSocketTask prints "Error!" and sends nothing when no
                                    // task is returned.
                                    writeSocketTask(socketMessageTask);
                                } catch (IOException e) {
                                    // A failed write counts as a dropped connection: waking the
                                    // connect thread makes it close this socket and open a new
                                    // one.
                                    synchronized (SocketManager.mLockMessageConnectThreadObject) {
                                        SocketManager.mLockMessageConnectThreadObject.notify();
                                    }
                                    System.out.println("write ----------------- " + e);
                                    e.printStackTrace();
                                }

                            }
                        }

                    }
                    // Only an empty queue makes the thread wait; after a successful send it goes
                    // straight back for the next task.
                    if (socketMessageTask == null) {
                        synchronized (SocketManager.mLockMessageWriteThreadObject) {
                            // Bounded: a task queued just before this wait does not stall.
                            SocketManager.mLockMessageWriteThreadObject
                                    .wait(1000);
                        }
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * 读服务端的数据的线程
     */
    private Thread mSocketReadThread = new Thread() {

        @Override
        public void run() {
            while (control) {
                try {
                    // Each call reads one whole frame; an end of stream arrives as the "closed"
                    // IOException, which the catch below handles.
                    readResponseData(ServiceSocketMessage.this);
                } catch (Exception e) {
                    System.out.println("e 111111111111111111111111111 " + e.getMessage());
                    // Any read failure wakes the connect thread to reconnect, and the one-second
                    // sleep keeps the loop from spinning on a dead stream until new streams are in
                    // place.
                    synchronized (SocketManager.mLockMessageConnectThreadObject) {
                        SocketManager.mLockMessageConnectThreadObject.notify();
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * 保活线程,目前只每30分钟休眠一次
     */
    private Thread mPinlessThread = new Thread() {
        @Override
        public void run() {
            while (control) {
                try {
                    // 30 × 60000 ms = 1,800,000 ms per pass; the thread sends nothing.
                    Thread.sleep(30 * ONE_MINUTE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public ServiceSocketMessage() {
        super();
    }

    @Override
    public IBinder onBind(Intent it) {
        // Returns null, so the service cannot be bound and runs only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the connect thread starts here; the other three are started by writeRequestData
        // once the first connection is up.
        ConnecdServiceThread.start();
    }

    /**
     * 开启service的方法startsocketservice 停止socketservice方法stopsocketservice
     *
     * @param context 当前窗口操作
     */
    public static void startSocketService(Context context) {
        // control is set after startService returns, so a stop earlier in this process that left
        // control false is undone here.
        context.startService(new Intent(context, ServiceSocketMessage.class));
        control = true;
        mContext = context;
        System.out.println("service is start");
    }

    public static void stopSocketService(Context context) {
        context.stopService(new Intent(context, ServiceSocketMessage.class));
        control = false;
        mContext = context;
        System.out.println("service is stop");
    }

    public void writeRequestData() {
        // A Thread can be started only once, so the NEW check limits the start to the first
        // connection; later reconnects reuse the running thread.
        if (mSocketWriteThread.getState() == Thread.State.NEW) {
            mSocketWriteThread.start();
        }
        // Re-login (103) with a saved uuid on every connection, the first one included.
        if (!SocketManager.getInstance().isLoginAgainSocketTask() && !SharedPreferencesManager.getIntence().getUserUuid(this).equals("")) {
            // Pending tasks are dropped so the login-again task is the first sent on the new
            // connection.
            SocketManager.getInstance().clearnSocketTask();
            SharedPreferencesManager.getIntence().getUserUuid(this);
            SocketManager.getInstance().addLoginAgainTask(SharedPreferencesManager.getIntence().getUserPhone(this), SharedPreferencesManager.getIntence().getUserUuid(this), this);
        }
        // On reconnects the read thread is already running, so only the else branch's login-again
        // check applies.
        if (mSocketReadThread.getState() == Thread.State.NEW) {
            mSocketReadThread.start();
        } else {
            if (!SocketManager.getInstance().isLoginAgainSocketTask() && !SharedPreferencesManager.getIntence().getUserUuid(this).equals("")) {
                SocketManager.getInstance().clearnSocketTask();
                SocketManager.getInstance().addLoginAgainTask(SharedPreferencesManager.getIntence().getUserPhone(this), SharedPreferencesManager.getIntence().getUserUuid(this), this);
            }
        }
        if (mPinlessThread.getState() == Thread.State.NEW) {
            mPinlessThread.start();
        }
    }


    /**
     * Reads one frame: a 23-byte header, a body of the length the header gives, then a 4-byte
     * check code. The reply is matched to a pending task by code plus message type; unmatched
     * frames are handled here by command.
     */
    private void readResponseData(ServiceSocketMessage serviceSocket) throws IOException {
        byte[] headInfo = new byte[HEAD_LENGTH];
        // false means the stream ended before the header was complete, which ends up as the
        // "closed" IOException at the bottom.
        boolean booleanTemp = haveToRead(mSocketInputStream, headInfo);
        if (booleanTemp) {
            MsgBean bean = new MsgBean();
            // byteKeep is passed to every decode call below, so the fields must be read in this
            // exact order.
            ByteUtils.ByteKeep byteKeep = new ByteUtils.ByteKeep();
            bean.setVersion(ByteUtils.bytesToByte(headInfo, byteKeep));
            bean.setCommand(ByteUtils.bytesToShort(headInfo, byteKeep));
            bean.setCode(ByteUtils.bytesToBytes(headInfo, byteKeep, 11));
            bean.setBack(ByteUtils.bytesToByte(headInfo, byteKeep));
            bean.setMsgType(ByteUtils.bytesToInt(headInfo, byteKeep));
            bean.setLength(ByteUtils.bytesToInt(headInfo, byteKeep));

            byte[] content = readContent(mSocketInputStream, bean.getLength());

            // Command 100 keeps the whole body as content; any other command expects "phone;second
            // field;content".
            if (bean.getCommand() != 100) {
                String[] str = null;
                try {
                    // The limit of 3 keeps any further semicolons inside the content:
                    // "A;B;hi;there" gives phone "A", content "hi;there", and the middle field is
                    // dropped.
                    str = new String(content, "UTF-8").split(";", 3);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // A body with fewer than two semicolons leaves phone, content and time unset.
                if (str != null && str.length == 3) {
                    bean.setPhone(str[0]);
                    bean.setContent(str[2]);
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    // The time is the receive time on this device, not a value from the frame.
                    String time = sdf.format(new Date(System.currentTimeMillis()));
                    bean.setTime(time);
                }
            } else {
                try {
                    bean.setContent(new String(content, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            byte[] checkCode = new byte[4];
            // The check code is read after the body, so the body must be consumed fully first to
            // keep the stream aligned on frame boundaries.
            haveToRead(mSocketInputStream, checkCode);
            bean.setCheckCode(ByteUtils.bytesToInt(checkCode));

            String code = "";
            try {
                code = new String(bean.getCode(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Example: code "ABC" and message type 7 give the id "ABC7", which must match what the
            // sending task registered in SocketManager.
            String sequenceID = code + bean.getMsgType();
            System.out.println("read is ok task:" + bean.getCommand() + "   "
                    + bean.getBack() + "    " + sequenceID);
            List<SocketTaskMessageAbstract> taskList = SocketManager.getInstance()
                    .getSocketMessageTaskByIdFromAllBusyList(sequenceID);
            if (taskList.size() > 0) {
                taskList.size();
                // Only the first matching task receives the reply.
                taskList.get(0).onPostExecute(this, bean);
            } else {
                // An unmatched 201 is a message pushed by the server; the handler stores it,
                // updates the history entry for the sender, broadcasts it, then queues a receipt
                // task.
                if (bean.getCommand() == 201) {
                    // On the main thread, after the login answer handed there before it: the uuid is saved and
                    // the local tables cleared first, so the message stays stored and its receipt carries the uuid.
                    new Handler(getMainLooper()).post(new Runnable() {
                        public void run() {
                            // 将消息内容写入数据库
                            String name = ContactListActivity.getName(bean.getPhone(), ServiceSocketMessage.this);
                            WoShareProvider dbUtil = new WoShareProvider(ServiceSocketMessage.this);
                            dbUtil.open();
                            String userPhone = SharedPreferencesManager.getIntence().getUserPhone(ServiceSocketMessage.this);
                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss");
                            String time = sdf.format(new Date(System.currentTimeMillis()));
                            dbUtil.addSmsAssistant(bean.getPhone(), userPhone, bean
                                    .getContent(), time, "201", "");
                            // Updates the sender's existing history row, or adds one if there is
                            // none.
                            if (dbUtil.fetchOneHistoryCall(bean.getPhone())) {
                                dbUtil.updateHistoryCall(bean.getPhone(), bean
                                        .getContent(), time, name);
                            } else {
                                dbUtil.addHistoryCall(bean.getPhone(), bean.getContent(),
                                        time, name);
                            }
                            dbUtil.close();
                            Intent sendIntent = new Intent();
                            sendIntent
                                    .setAction("com.example.RECEIVER_SMS_DIS_ACTION");
                            sendIntent.putExtra("commendId", "201");
                            // Broadcast extra "str" is built as content;phone;time, a different
                            // order from the incoming body.
                            String str = bean.getContent() + ";" + bean.getPhone() + ";"
                                    + time;
                            sendIntent.putExtra("str", str);
                            sendBroadcast(sendIntent);
                            SocketManager.getInstance().addReceivedSendTask(bean.getPhone(), bean.getContent(), time, ServiceSocketMessage.this);
                        }
                    });
                } else if (bean.getCommand() == 103 && bean.getBack() == 3) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    SharedPreferencesManager.getIntence().clearUuid(this);
                    ListContext listContext;
                    Activity mActivity;
                    // The loop ends only when ListContext.getActivity() returns null.
                    while (true) {
                        listContext = ListContext.getInstance();
                        mActivity = listContext.getActivity();
                        if (mActivity == null) {
                            break;
                        } else {
                            mActivity.finish();
                        }
                    }
                    // mContext comes from startSocketService, and the Intent is built from it as
                    // well.
                    mContext.startActivity(intent);
                }
            }

        } else {
            throw new IOException("closed");
        }
    }

    private byte[] readContent(InputStream is, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid content length: " + length);
        }
        // Initial capacity is capped at 8192, so a large length from the header does not allocate
        // the whole size before any data arrives.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] buffer = new byte[8192];
        int remaining = length;
        // Example: length 20000 is read in chunks of at most 8192, 8192 and 3616 bytes; length 0
        // returns an empty array without reading.
        while (remaining > 0) {
            int n = is.read(buffer, 0, Math.min(buffer.length, remaining));
            if (n <= 0) {
                throw new IOException("Stream ended before content was complete");
            }
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Fills bytes one byte at a time; returns false as soon as read reports end of stream, leaving
     * the array partly filled.
     */
    public boolean haveToRead(InputStream is, byte[] bytes) throws IOException {
        byte[] byteOne = new byte[1];
        for (int i = 0; i < bytes.length; i++) {
            int n = is.read(byteOne);
            if (n > 0)
                bytes[i] = byteOne[0];
            else
                return false;
        }
        return true;
    }

    /**
     * 向socket写数据
     *
     * @param task 任务
     * @throws java.io.IOException 写数据错误时抛出此异常
     */
    private synchronized void writeSocketTask(SocketTaskMessageAbstract task) throws IOException {
        if (task != null) {
            mSocketOutputStream.write(task.getTaskBytesMessage());
            mSocketOutputStream.flush();
            System.out.println("write is ok task :" + task.getCommandCode() + "    " + task.getUniquenessTaskCode());
        } else {
            System.out.println("Error!");
        }
    }

    /**
     * 返回服务器连接点
     *
     * @return 服务器连接点对象
     */
    private SocketAddress getNextPort() {
        // Builds a new address on each connect attempt, so the host name is resolved again every
        // time.
        return new InetSocketAddress(SOCKET_ADDRESS, SOCKET_PORT);
    }
}

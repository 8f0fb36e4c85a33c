/*
 * Android service that keeps one TCP connection to a server, trying a fixed address and a rotating
 * list of ports, and runs four threads over the shared socket and stream fields. A connect thread
 * opens the socket, sets both stream fields and starts the read, write and heartbeat threads the
 * first time. It then waits on SocketManager.mLockConnectThreadObject until the read or write
 * thread reports an error, and reconnects. The read thread handles one server message per pass and
 * hands it to push handling or to the busy task with the same sequence number, then clears
 * finished tasks under mStreamLock. The write thread takes queued tasks from SocketManager and
 * sleeps on mLockWriteThreadObject when it has written nothing.
 */
package com.evlevik.widget.woshare.network;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.bean.MessageBean;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;
import com.evlevik.widget.woshare.network.bean.SocketReciveProtocol;
import com.evlevik.widget.woshare.network.bean.SocketReciveProtocolAbstractData;
import com.evlevik.widget.woshare.network.bean.SocketRequestProtocol;
import com.evlevik.widget.woshare.network.exception.MySocketException;
import com.evlevik.widget.woshare.network.task.SocketTaskAbstract;
import com.evlevik.widget.woshare.network.task.SocketTaskCheckMessageNew;
import com.evlevik.widget.woshare.network.task.SocketTaskInterationCallback;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.network.utils.SocketTaskRecord;
import com.evlevik.widget.woshare.ui.NotifycationControl;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.WidgetConfig;
import com.evlevik.widget.woshare.xml.ComplaintsXmlParser;
import com.evlevik.widget.woshare.xml.XmlParserManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 此服务是程序的主要服务，主要用于和服务器进行Scoket连接，以完成与服务器的交互操作。
 * 
 */
public class ServiceSocket extends Service {

	public static final String TAG = "WidgetMarket-ServiceSocket";
	
	/**scoket中的读线程*/
	public static final String TAG_READ = TAG + "-READ";
	
	/**scoket中的写线程*/
	public static final String TAG_WRITE = TAG + "-WRITE";

	/**scoket服务的ip地址*/
	private static final String SOCKET_ADDRESS = WoSharePublicStaticVariable.getSocketAdress();
  
	/**
	 * Ports tried in turn against SOCKET_ADDRESS; nextCode indexes into this array and is advanced
	 * by getNextPort before each connection.
	 */
	private final int[] SOCKET_PORT = WoSharePublicStaticVariable.getSocketPoint();
	/**
	 * Set to a random 0, 1 or 2 in onCreate, so separate service starts do not all begin on the
	 * same port.
	 */
	private int nextCode = 0;// 轮换的下标
	
	/**
	 * Replaced by the connect thread on each reconnect after the old one is closed; closed in
	 * onDestroy.
	 */
	private Socket mSocketService = null;

	/**
	 * Both stream fields are assigned by the connect thread and read by the read and write threads
	 * without a lock; the write thread checks the output stream for null before and after taking
	 * mStreamLock.
	 */
	private InputStream mSocketInputStream;

	private OutputStream mSocketOutputStream;

	/** Guards task-list access shared by the read and write threads. */
	private final Object mStreamLock = new Object();

	private PowerManager.WakeLock mWakeLock;
	private final int ONE_MINUTE = 1 * 60 * 1000;
	private final int WIRELESS_FRESH_MIN_TIME = 15 * ONE_MINUTE;
	private long mPreFreshWirelessTime = 0;
	/**是否uuid错误，uuid错误即会话失效*/
	private boolean hasUUIDError = false;
	/**服务销毁后，各线程退出循环*/
	private volatile boolean isStop = false;
	
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	/**
	 * 启动Service，对外调用
	 * 
	 * @param context
	 */
	public static void startSocketService(Context context) {
		context.startService(new Intent(context, ServiceSocket.class));
		System.out.println("service is start");
	}

	public static void stopSocketService(Context context) {
		context.stopService(new Intent(context, ServiceSocket.class));
		System.out.println("service is stop");
	
	}

	/**
	 * Receives the command code as a String after each successful write; handleMessage only calls
	 * the superclass, so the message has no other effect here.
	 */
	private Handler tempHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * Registers this instance with SocketManager before the connect thread starts, so that code
	 * reached from the socket threads can use it.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		nextCode = getRandomInt();
		SocketManager.getInstance().setmServiceSocket(this);
		connecd.start();

		boolean isAvailable = WidgetInfoManager.getInstance()
				.getPhoneLoginStatus(this);
		if (isAvailable) {
			// 5：流量小部件
			WidgetDataFlowBean widgetDataFlowBean = (WidgetDataFlowBean) WidgetInfoManager
					.getInstance().getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_FLOW, this);

			// Shows the flow notification only when the phone login status is available, using the
			// limit and used flow of the stored flow widget bean.
			NotifycationControl.showWirelessNotifycation(
					widgetDataFlowBean.getLimitFlow(),
					widgetDataFlowBean.getUsedFlow(), this);
		}
		// Installs the built-in complaints menu when the service is created.
		setComplaintsMenuBeanDefault();
	}

	/**
	 * Returns 0, 1 or 2 whatever the port count is; getNextPort wraps any start value that is past
	 * the end of the array.
	 */
	public int getRandomInt() {
		Random random = new Random();
		return random.nextInt(3);
	}

	/**
	 * isStop is set before the interrupts so every loop sees it after waking. Closing the socket
	 * makes a read blocked in readResponseData throw, and the read thread then skips its wait
	 * because isStop is true.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		isStop = true;
		connecd.interrupt();
		mPinlessThread.interrupt();
		mSocketReadThread.interrupt();
		mSocketWriteThread.interrupt();
		try {
			if (mSocketService != null) {
				mSocketService.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a two-item complaints menu as XML, with icon URLs on the getHttpBase host. It parses
	 * the XML with ComplaintsXmlParser and stores the result statically through
	 * ComplaintsMenuBean.
	 */
	public void setComplaintsMenuBeanDefault() {

		String mComplaintXmlStr = "<mythlink><sequence><![CDATA[4]]></sequence><isHaveTypesData><![CDATA[1]]></isHaveTypesData>"
				+ "<menu><level><![CDATA[1]]></level><name><![CDATA[故障申告]]></name><ID><![CDATA[4]]></ID>"
				+ "<iconAddress><![CDATA[" + WoSharePublicStaticVariable.getHttpBase() + "/woshare/file/lbs/2011/12/26//20111226965650499498.png]]></iconAddress>"
				+ "<chargeType><![CDATA[1]]></chargeType>"
				+ "<chargeTypeDesc><![CDATA[移动语音用户拨打国内或国外电话，出现通话质量差的现象，如：有信号打不出或打不入、信号弱或不稳定、无法拨打特服号等问题，可在线进行故障申告]]></chargeTypeDesc>"
				+ "<menu><level><![CDATA[2]]></level><name><![CDATA[有信号打不出或打不入]]></name><ID><![CDATA[6]]></ID></menu>"
				+ "<menu><level><![CDATA[2]]></level><name><![CDATA[信号弱或信号不稳定]]></name><ID><![CDATA[8]]></ID></menu>"
				+ "<menu><level><![CDATA[2]]></level><name><![CDATA[无信号]]></name><ID><![CDATA[9]]></ID></menu>"
				+ "<menu><level><![CDATA[2]]></level><name><![CDATA[无法拨打特服号]]></name><ID><![CDATA[10]]></ID></menu></menu>"
				+ "<menu><level><![CDATA[1]]></level><name><![CDATA[建议咨询]]></name><ID><![CDATA[5]]></ID>"
				+ "<iconAddress><![CDATA[" + WoSharePublicStaticVariable.getHttpBase() + "/woshare/file/lbs/2011/12/26//20111226388826820656.png]]></iconAddress>"
				+ "<chargeType><![CDATA[2]]></chargeType>"
				+ "<chargeTypeDesc><![CDATA[您可以针对联通公司提供的服务或产品，提出宝贵的意见或建议]]></chargeTypeDesc></menu></mythlink>";
		// getBytes uses the platform default charset, which is UTF-8 on Android, so the Chinese
		// text in the XML is encoded as UTF-8.
		InputStream inputStream = new ByteArrayInputStream(
				mComplaintXmlStr.getBytes());
		ComplaintsMenuBean.setComplaintsMenu(ComplaintsXmlParser
				.setComplaintsBean(inputStream));
	}

	/**
	 * Returns null, so the service can only be started and stopped, not bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Increments and then wraps, so the port used is the one after the current index. With three
	 * ports, nextCode 1 gives index 2, and nextCode 2 becomes 3, which is past the end, so index 0
	 * is used.
	 */
	private SocketAddress getNextPort() {// 循环每个下标
		nextCode++;
		if (nextCode > SOCKET_PORT.length - 1) {
			nextCode = 0;
		}
		// InetSocketAddress resolves the host name when it is constructed, so a lookup failure
		// shows up at connect as an unresolved address.
		SocketAddress socketAddr = new InetSocketAddress(SOCKET_ADDRESS,
				SOCKET_PORT[nextCode]);
		return socketAddr;
	}

	/**
	 * 初始化历史小部件信息
	 */
	private void initHistoryWidget() {
		WidgetInfoManager.getInstance().initHistoryWidget(this);
	}

	/**
	 * 连接线程：建立Scoket连接并开启读写线程，连接断开后重新连接
	 */
	private Thread connecd = new Thread() {
		// Each pass opens a new connection and then blocks in wait until an error is reported.
		// Only a thrown exception, including an interrupt, leads to the 20-second pause.
		public void run() {
			while (!isStop) {
				try {
					
					// With no network the thread sleeps five minutes and then tries to connect
					// anyway, without checking again; a failed attempt falls into the catch and
					// its 20-second pause.
					boolean isNetWorkEnable = NetworkUtils.checkNetWorkEnable(ServiceSocket.this);
					if (!isNetWorkEnable) {
						sleep(5 * 60 * 1000);
					}
					if (mSocketService != null) {
						try {
							mSocketService.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					mSocketService = new Socket();
					SocketAddress addr = getNextPort();
					// connect is called without a timeout, so it blocks until the system connect
					// attempt succeeds or fails.
					mSocketService.connect(addr);
					LogUtils.DEBUG(TAG, "mSocketReadThread  " + " mSocketService "
							+ " connected   SOCKET_ADDRESS:" + SOCKET_ADDRESS
							+ "  SOCKET_PORT:" + SOCKET_PORT[nextCode]);
					mSocketInputStream = mSocketService.getInputStream();
					mSocketOutputStream = mSocketService.getOutputStream();
					// Queues the initial tasks again on every reconnect; the worker threads start
					// only the first time.
					writeRequestData();
					// 等待读写线程出错后通知重连
					synchronized (SocketManager.mLockConnectThreadObject){
						// Woken by notify from the read thread's catch or the write thread's
						// IOException handler. After waking, the loop closes and replaces the socket and
						// both stream fields.
						// Wakes the read thread waiting for the new connection.
						SocketManager.mLockConnectThreadObject.notifyAll();
						SocketManager.mLockConnectThreadObject.wait();
					}

				} catch (Exception e) {
					try {
						// A failed connect, stream error or interrupt waits 20 seconds before the
						// next port is tried, unless the service is being destroyed.
						if (!isStop) {
							sleep(20 * 1000);
						}
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					e.printStackTrace();
				}
			}
		};
	};

	/**
	 * 建立Scoket连接,连接成功则开启读写线程 mSocketWriteThread mSocketReadThread
	 */
	public void connecd() {
		initHistoryWidget();

		NotifycationControl.showWidgetNotifycation(this, true);

		LogUtils.DEBUG(TAG, "mSocketReadThread  start");
		try {
			mSocketService = new Socket();
			SocketAddress addr = getNextPort();
			mSocketService.connect(addr);
			LogUtils.DEBUG(TAG, "mSocketReadThread  " + " mSocketService "
					+ " connected   SOCKET_ADDRESS:" + SOCKET_ADDRESS
					+ "  SOCKET_PORT:" + SOCKET_PORT[nextCode]);
			mSocketInputStream = mSocketService.getInputStream();
			mSocketOutputStream = mSocketService.getOutputStream();
			writeRequestData();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化任务列表，并开启线程<br>
	 * mSocketReadThread,mSocketWriteThread 读写线程 <br>
	 * mPinlessThread 心跳线程，每30分钟一次
	 */
	public void writeRequestData() {
		// The temp and normal initial task lists are rebuilt before the threads are started, so
		// the write thread finds work as soon as it runs.
		SocketManager.getInstance().initTempTask(this);
		SocketManager.getInstance().initTask(this);

		// A Thread can be started only once. The NEW-state checks let this method run on each
		// reconnect without throwing IllegalThreadStateException.
		if (mSocketWriteThread.getState() == Thread.State.NEW) {
			mSocketWriteThread.start();
		}

		if (mSocketReadThread.getState() == Thread.State.NEW) {
			mSocketReadThread.start();
		}
		
		if (mPinlessThread.getState() == Thread.State.NEW) {
			mPinlessThread.start();
		}

	}

	/**
	 * Heartbeat thread: adds a heartbeat task to SocketManager's queue and never writes to the
	 * socket itself.
	 */
	private Thread mPinlessThread = new Thread() {
		@Override
		public void run() {
			while (!isStop) {
				try {
					// Queues a heartbeat every 30 minutes (30 × 60,000 = 1,800,000 ms). Interrupts
					// are only logged, and the loop continues until the service is destroyed.
					sleep(1 * 30 * ONE_MINUTE);
					SocketManager.getInstance().addHeartBeatTask(ServiceSocket.this);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}

		};
	};


	/**
	 * 读服务器端的返回
	 * 
	 * @param mContext
	 * @throws IOException
	 * @throws MySocketException
	 */
	public void readResponseData(Context mContext) throws MySocketException,
			IOException {
		// Handles one message and returns, so that the read thread clears the doing lists after
		// each. Stream errors propagate to the read thread, which treats them as a lost connection.
		{

			// Blocks on the current input stream until one message is read. A null result means no
			// message and ends the pass without handling.
			SocketReciveProtocol srProtocol = SocketReciveProtocol.read(
					mSocketInputStream, mContext);
			if (srProtocol == null) {
				return;
			}
			if (srProtocol.isComplete()) {
				LogUtils.DEBUG(TAG, "mSocketReadThread   begin  to  excute   task");
				SocketReciveProtocolAbstractData.ProtocolData[] protocolDataList = srProtocol
						.getProtocolDataList();
				if (protocolDataList != null && protocolDataList.length > 0) {// 如果protocol对象里包含的xml字段id有数据
					List<AbstractBean> beanList = new ArrayList<AbstractBean>();
					List<AbstractBean> pushBeanList = new ArrayList<AbstractBean>();// 接受push消息的list
					// 解析数据
					for (SocketReciveProtocolAbstractData.ProtocolData m : protocolDataList) {
						if (m == null) {
							LogUtils.DEBUG(TAG, " mSocketReadThread     protocolData==null");
							continue;
						}
						// Every non-null entry is parsed, even when the bean is later dropped.
						AbstractBean mBean = XmlParserManager
								.getParsedData(m);
						// Command codes 276 and 279 go to the push list; any code is kept only
						// when parsing gave a bean.
						if (m.getCommandCode() == 276
								|| m.getCommandCode() == 279) {// push消息，直接通知
							if (mBean != null) {
								pushBeanList.add(mBean);
							}
						} else {
							if (mBean != null) {
								beanList.add(mBean);
							} else {
								LogUtils.ERROR(TAG, "mSocketReadThread     XmlParser  bean  is  null");
							}
						}
					}
					// Push beans are passed to a new SocketTaskCheckMessageNew built from the
					// stored UUID and phone number. Follow-up tasks it produces come back through
					// InterationCallback and are written at once.
					if (pushBeanList.size() != 0) {
						System.out.println("pushBeanList size :"+pushBeanList.size());
						int woShareNo = SocketManager.getInstance().getUUID(this);
						String phoneNoriginal = SocketManager.getInstance().getPhoneNumber(this);
						SocketTaskCheckMessageNew taskCheckMessag = new SocketTaskCheckMessageNew(
								woShareNo, phoneNoriginal);

						taskCheckMessag.onPostExecute(pushBeanList,
								InterationCallback, this);
					}
					if (beanList.size() > 0) {
						// Whether the message is a server error depends only on the first protocol
						// entry's command code, and only the first non-push bean is looked at.
						if (protocolDataList[0].getCommandCode() == XmlParserManager.SERVERS_ERROR) {// 服務器返回错误
							if (beanList.get(0) instanceof MessageBean) {
								MessageBean m = (MessageBean) beanList
										.get(0);
								int errorCode = m
										.getIntValues("errorCode");
								//uuid失效
								if (errorCode == 7) {
									WidgetConfig config = SocketManager.getInstance().getWidgetConfig(this);
									SocketTaskRecord record = SocketManager.getInstance().getSocketTaskRecord(this);
									// hasUUIDError is set only when the task record is reset, and
									// the read thread then passes it to clearDoingTask.
									boolean resetSuccess =record.resetTaskRecord(config);
									
									if (resetSuccess) {//重新注册成功，即会话UUID过期
										hasUUIDError = true;
									}
								} 

								LogUtils.DEBUG(TAG, 
										"mSocketReadThread   service   error  the  error  code  is  "
												+ errorCode);

							} else {
								LogUtils.DEBUG(TAG, 
										" mSocketReadThread   service   error  but  don't  exsit   error  info");
							}
						} else {
							// The first bean's sequence number selects the waiting task. If
							// several busy tasks match, only the first one runs and the rest are
							// only logged.
							if (beanList.get(0) != null) {
								int sequenceID = beanList.get(0)
										.getSequence();// 序列号
								List<SocketTaskAbstract> findTaskList = SocketManager
										.getInstance()
										.getSocketTaskByIdFromAllBusyList(
												sequenceID);
								if (findTaskList.size() > 0) {
									if (findTaskList.size() > 1) {
										LogUtils.DEBUG(TAG, 
												" mSocketReadThread   found  task  size  > 1");
									}
									findTaskList
											.get(0)
											.onPostExecute(beanList,
													InterationCallback,
													this);// 执行任务方法
								} else {
									LogUtils.ERROR(TAG, "  mSocketReadThread   con't  find  task"
											+ "  sequenceID:" + sequenceID);
								}

							}
						}
					}
				} else {
					LogUtils.DEBUG(TAG, "mSocketReadThread   protocolDataList  is  null");
				}
			} else {
				LogUtils.ERROR(TAG, " mSocketReadThread     protocol   data  is  not  complete");
			}
		}
	}

	/**
	 * 将任务以报文格式写入输出流
	 * 
	 * @throws IOException
	 */
	private synchronized void writeSocketTask(SocketTaskAbstract socketTask)
			throws IOException {
		if (socketTask != null && socketTask.checkTaskIntegrity()) {
			LogUtils.DEBUG(TAG_WRITE, "ServiceSocket  writeSocketTask  "+  socketTask.toString());
            System.out.println("---------------- --------------------------------2   ---- write task command id is : "+socketTask.getCommandCode());
			mSocketOutputStream.write(SocketRequestProtocol
					.getNetworkMessage(socketTask));
			mSocketOutputStream.flush();

			Message mes = new Message();
			mes.obj = String.valueOf(socketTask.getCommandCode());
			// Posted only after flush succeeds, so every message carries a command code that
			// reached the stream.
			tempHandler.sendMessage(mes);
		} else {
			LogUtils.ERROR(TAG_WRITE, "ServiceSocket  writeSocketTask  want  send  request  task  to  service"
					+ "  but  socketTask  is  null");
		}
	}

	/**
	 * The read thread loops until destroyed. Any exception, including a parse error, is treated as
	 * a lost connection.
	 */
	private Thread mSocketReadThread = new Thread() {
		public void run() {
			while (!isStop) {
				try {
					// The read thread resets this flag at the top of each pass.
					hasUUIDError = false;
					// 如果没有数据,readResponseData将阻塞直到有数据可读
					ServiceSocket.this.readResponseData(ServiceSocket.this);

					// Finished tasks are not cleared until an output stream exists.
					if (mSocketOutputStream == null) {
						continue;
					}
					// readResponseData在没有数据的时候阻塞住了readResponseData，
					// synchronized
					// (mStreamLock)在处理时也阻塞住了Write线程
					// ，在这里进行细粒度的同步处理

					synchronized (mStreamLock) {
						// Holds mStreamLock so the write thread cannot take a task while the doing
						// lists are being cleared.
						SocketManager.getInstance().clearDoingTask(hasUUIDError,
								ServiceSocket.this);
					}

				} catch (Exception e) {
					// notify wakes the connect thread to replace the socket. The read thread then
					// waits for that thread's notifyAll after the new streams are set, and is not
					// woken by its own notify.
					synchronized (SocketManager.mLockConnectThreadObject) {
						SocketManager.mLockConnectThreadObject.notify();
						try {
							// Waits until the connect thread has set up the next connection.
							if (!isStop) {
								SocketManager.mLockConnectThreadObject.wait();
							}
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
					e.printStackTrace();
				}
			}
			
		}
	};
    /**  真正的写线程，如果写的过程中断网抛出IO异常 */
	private Thread mSocketWriteThread = new Thread() {
		public void run() {
			LogUtils.DEBUG(TAG, "ServiceSocket" + "  " +"mSocketWriteThread"+ "  start");
			while (!isStop) {
				try {
					// 将每条指令以NetworkMessage格式写入outputstream
					SocketTaskAbstract task = null;
					if (mSocketOutputStream != null) {
						synchronized (mStreamLock) {
							if (mSocketOutputStream != null) {
								task = SocketManager.getInstance().getFirstSocketTask();
								try {
									writeSocketTask(task);
									if(task!=null){
										System.out.println("---------------- write task command id is : "+task.getCommandCode());
									}
								} catch (IOException e) {

									// A write failure only wakes the connect thread and does not
									// stop this loop, so the next task is taken and may be written
									// to the broken stream.
									synchronized (SocketManager.mLockConnectThreadObject) {
										SocketManager.mLockConnectThreadObject.notifyAll();
									}
									e.printStackTrace();
								}
							}
						}
					}
					

					// A null task means either the queue was empty or there was no output stream.
					// Either way the thread sleeps until SocketManager notifies
					// mLockWriteThreadObject. After an IOException the task is not null, so the
					// loop goes straight to the next task.
					if (task == null) {// 如果全部指令都发送完了,暂停写socket线程
						synchronized (SocketManager.mLockWriteThreadObject) {
							LogUtils.DEBUG(TAG, "ServiceSocket" + "  " +"mSocketWriteThread"+ "  wait");
							SocketManager.mLockWriteThreadObject.wait();
							LogUtils.DEBUG(TAG, "ServiceSocket" + "  " +"mSocketWriteThread"+ "  wakeup");
						}
						continue;
					}
					

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Callback from tasks' onPostExecute. Each follow-up task is first put in the doing list when
	 * notifacationService is true, or in the temp doing list otherwise. It is then written right
	 * away on the calling read thread. Write errors here are only logged and do not trigger a
	 * reconnect.
	 */
	private SocketTaskInterationCallback InterationCallback = new SocketTaskInterationCallback() {

		@Override
		public void iteration(List<SocketTaskAbstract> taskCaptureList,
				boolean notifacationService) {
			for (SocketTaskAbstract socketTaskCapture : taskCaptureList) {

				if (notifacationService) {
					SocketManager.getInstance().addSocketTaskToDoingTaskList(
							socketTaskCapture);// 添加到正在执行队列
				} else {
					SocketManager.getInstance()
							.addSocketTaskToTempDoingTaskList(socketTaskCapture);
				}

				// If no output stream exists yet, the task stays in the doing list without being
				// written.
				if (mSocketOutputStream != null) {
					try {
						System.out.println("InterationCallback........................");
						writeSocketTask(socketTaskCapture);
					} catch (IOException e) {
						LogUtils.ERROR(TAG, "ServiceSocket  SocketTaskInterationCallback  iteration"
								+ "  outputstream  write  error");
						e.printStackTrace();
					}
				}
			}
		}

	};

    public static String getSOCKET_ADDRESS() {
        return SOCKET_ADDRESS;
    }
}

/*
 * Downloads one image for a bean, then shares the result with a home-screen widget, with
 * registered screen handlers, or with both. doingReadNetworkData decodes the stream into a bitmap
 * field. onPostExecute then scales that bitmap, caches it in memory, writes it to a file and saves
 * the bean. Afterwards it notifies whichever sources are recorded in a bit mask. The constructors
 * and the two add*Source methods set that mask. The static LOCK_OBJECT is shared by every task and
 * guards the save step.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.AdvertBean;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.exception.NetWorkException;
import com.evlevik.widget.woshare.ui.BitmapManager;
import com.evlevik.widget.woshare.ui.UnkownWidgetBitmap;
import com.evlevik.widget.woshare.ui.WidgetUpdater;
import com.evlevik.widget.woshare.utils.ImageUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载图片任务
 */
public class NetworkTaskWidget extends NetworkTaskAbstract {

	/**
	 * Public and static, so every task and any outside code synchronizing on it take turns with
	 * the bean save and the handler path updates in onPostExecute.
	 */
	public static Object LOCK_OBJECT = new Object(); //等通知widget数据有更新之前的同步锁
	/**
	 * Holds the decoded image between doingReadNetworkData and onPostExecute, where it is replaced
	 * by the scaled copy and later set to null.
	 */
	private Bitmap mNetworkBitmap;
	
	private AbstractBean mWidgetTaskBean;
	private List<NetworkManager.HandlerAction> mHandlerActionList = new ArrayList<>();
	/**
	 * Both bits can be set, for example a widget-source task later given a handler becomes 0x01 |
	 * 0x02 = 0x03, and then both notifications run.
	 */
	private int mNetworkTaskSource = 0; //任务完成后通知的来源。Activity 或者  Widget
	private final int NETWORK_TASK_SOURCE_WIDGET = 0x01;  //通知Widget来源
	private final int NETWORK_TASK_SOURCE_ACTIVITY =  0x02; //通知Activity来源
	
	private BitmapManager.BitmapMeasure mBitmapMeasure; //测量Bitmap的参数类
	
	/**
	 * Timeouts in milliseconds: 60,000 for reads and 30,000 for connecting.
	 */
	private final int NETWORK_TIME_OUT_READ = 60 *1000;
	private final int NETWORK_TIME_OUT_CONNECTION = 30 *1000;
	
	/**
	 * Makes the pending failure record in addTaskActivitySource happen once per task, however many
	 * handlers are added.
	 */
	private boolean hasDownloadRecord = false;
	private boolean isNeedRecordDwonloadCount = false; //联网获取成功后是否需要再记录下载次数

	public NetworkTaskWidget(AbstractBean task , Context context, NetworkManager.HandlerAction handlerAction, String networkUrl , boolean isFirst ,boolean isNeedRecordDownloadCount ,BitmapManager.BitmapMeasure mess) {
		super(networkUrl,context);
		mWidgetTaskBean = task;
		this.isFirst = isFirst;
		isNeedRecordDwonloadCount = isNeedRecordDownloadCount;
		mBitmapMeasure = mess;
		addTaskActivitySource(handlerAction ,isNeedRecordDownloadCount);
	}
	
	public NetworkTaskWidget(AbstractBean task , Context context, String networkUrl  , boolean isFirst ,boolean isNeedRecordDownloadCount ,BitmapManager.BitmapMeasure mess) {
		super(networkUrl,context);
		mWidgetTaskBean = task;
		this.isFirst = isFirst;
		isNeedRecordDwonloadCount = isNeedRecordDownloadCount;
		mBitmapMeasure = mess;
		addTaskWidgetSource(context);
	}
	
	/**
	 * URL comes from widgetBitmap, and the bean is its widget plugin, falling back to its
	 * complaints menu when the plugin is null.
	 */
	public NetworkTaskWidget(UnkownWidgetBitmap widgetBitmap ,Context context, NetworkManager.HandlerAction handlerAction , boolean isFirst ,boolean isNeedRecordDownloadCount ,BitmapManager.BitmapMeasure mess) {
		super(widgetBitmap.getNetworkUrl(),context);
		mWidgetTaskBean = (AbstractBean)widgetBitmap.getWidgetPlugin();
		if(mWidgetTaskBean == null){
			mWidgetTaskBean = widgetBitmap.getComplaintsMenu();
		}
		this.isFirst = isFirst;
		isNeedRecordDwonloadCount = isNeedRecordDownloadCount;
		mBitmapMeasure = mess;
		addTaskActivitySource(handlerAction,isNeedRecordDownloadCount);
	}
	
	@Override
	public boolean equals(Object o){
		// Identity is URL plus bean, so handler lists and source flags are ignored when tasks are
		// compared.
		if(o instanceof NetworkTaskWidget){
			NetworkTaskWidget equalsObject = (NetworkTaskWidget) o;
			if(equalsObject.getNetworkUrl().equals(this.getNetworkUrl())){
				if(mWidgetTaskBean.equals(equalsObject.getTaskBean())){
					return true;
				}
			}
		}
		return false;
	}
	
	public AbstractBean getTaskBean(){
		return mWidgetTaskBean;
	}
	
	@Override
	public boolean loadError(int errorCode) {
		// Returns false on every call; the count only drives the log message from the third error
		// onward.
		errorCount++;
		if(errorCount>=3){
			LogUtils.ERROR("WidgetMarket-Network-Task", "NetworkTaskWidget  loadError  error  size >= 3  the  task  will  stop");
		}
		return false;
	}

	@Override
	public void onPreExecute() {
		LogUtils.DEBUG("WidgetMarket-Network-Task", "NetworkTaskWidget  onPreExecute  begin  mNetworkUrl" +mNetworkTaskUrl + "   mWidgetTaskBean:"+mWidgetTaskBean.toString());
	}
	
	@Override
	public void onPostExecute(boolean isSuccess) {
		LogUtils.DEBUG("WidgetMarket-Network-Task", "NetworkTaskWidget   onPostExecute   isSuccess:" + isSuccess +"     mNetworkUrl:"+mNetworkTaskUrl +"  mWidgetTaskBean:"+mWidgetTaskBean.toString());
		isComplete = isSuccess;
		
		// This runs only when the download succeeded, and it follows the failure count
		// recorded when the first handler was added.
		if(isNeedRecordDwonloadCount && isComplete){ //是否需要请求成功后再记录下载的时间或次数
			mWidgetTaskBean.downloadBitmapCount(true); //修改相关的记录下载次数
		}
		
		if(isComplete){  //数据请求成功
			// On success a null field here means there is nothing to scale, cache or store, yet
			// notification below still runs.
			if(mNetworkBitmap != null && !mNetworkBitmap.isRecycled()){
				String path = null;
				// Scaling happens before caching so the memory cache keeps the measured version,
				// not the raw download.
				mNetworkBitmap = BitmapManager.getInstance().measureBitmap(mBitmapMeasure, mNetworkBitmap, mContext); //对图片进行缩放处理
				BitmapManager.getInstance().cacheNetworkBitmap(mNetworkTaskUrl,mNetworkBitmap); //缓存到内存中
				// Complaint menu items stop at the memory cache: no file is written, the bean is
				// not saved and handlers get no path.
				if(!(mWidgetTaskBean instanceof ComplaintsMenuBean.Menu)){
					// The file is named from the URL's hash code, so the same URL maps to the same
					// file.
					path = ImageUtils.printlnBitmapForHashCode(mNetworkBitmap, Bitmap.CompressFormat.PNG, mNetworkTaskUrl.hashCode()); //保存到本地文件
					mNetworkBitmap = null;
					// Called even when writing failed, in which case path is null.
					mWidgetTaskBean.setLocalPathByUrl(mNetworkTaskUrl,path);
					// Handlers receive the path only when both the file write and bean save
					// succeed.
					if(path != null){
						synchronized (LOCK_OBJECT) { //等通知widget数据有更新之后释放同步锁
							if(!mWidgetTaskBean.save(mContext)){
								LogUtils.DEBUG("WidgetMarket-Network-Task", "NetworkTaskWidget  onPostExecute  save  error");
							}else{
								if((mNetworkTaskSource & NETWORK_TASK_SOURCE_ACTIVITY) > 0){
									for(NetworkManager.HandlerAction handlerAction : mHandlerActionList){
										handlerAction.setLocalPath(path);
									}
								}
							}
						}
					}
				}
			}
		}

		// Any other bean type returns here, so neither the widget nor the handlers hear about the
		// result, even on failure.
		if( !(mWidgetTaskBean instanceof WidgetPluginInterface) && !(mWidgetTaskBean instanceof AdvertBean) && !(mWidgetTaskBean instanceof ComplaintsMenuBean.Menu)){
			LogUtils.ERROR("WidgetMarket-Network-Task", "NetworkTaskWidget  onPostExecute  the  taskbean  is  not  Widget");
			return;
		}
		
		int curWidgetKey =  WidgetInfoManager.getInstance().getCurDisplayWidgetPluginKey(mContext); //当前显示的插件ID型
		int taskWidgetKey; //获取任务类型
		if(mWidgetTaskBean instanceof WidgetPluginInterface){
			WidgetPluginInterface widgetPlugin = (WidgetPluginInterface)mWidgetTaskBean;
			taskWidgetKey = widgetPlugin.getWidgetPluginKey();
		}else{
			// Adverts and complaint menu items both map to key 5.
			taskWidgetKey = 5; //广告
		}
		// Example: the current widget key is 3 and a plugin task has key 3, so isCurWidget is true
		// and a broadcast can follow.
		boolean isCurWidget = (curWidgetKey == taskWidgetKey) ? true : false;
		
		//下载任务优先去通知Widget显示
		if( (mNetworkTaskSource & NETWORK_TASK_SOURCE_WIDGET) > 0 && isComplete && isCurWidget){ //说明之前别人加入过Widget来源
			if(mContext != null){
				WidgetUpdater.updateWidgetBroadcast(mContext, taskWidgetKey);
			}else{
				LogUtils.ERROR("WidgetMarket-Network-Task", "NetworkTaskWidget  onPostExecute  want  fresh  Widget  but  Context  is  null");
			}
		}
		
		//TODO  无论Widget种类是什么，这个都会被执行,不管是不是当前的widget。 这种情况下Activity就无法判断是哪一个消息的发送者。
		if((mNetworkTaskSource & NETWORK_TASK_SOURCE_ACTIVITY) > 0){  //说明之前别人加入过Activity来源
			if(mHandlerActionList != null && mHandlerActionList.size()> 0){
				for(NetworkManager.HandlerAction handlerAction : mHandlerActionList){
					if(handlerAction != null){
						handlerAction.sendMessage(taskWidgetKey,isSuccess ? NETWORK_DATA_RECEIVE_SUCESSD : NETWORK_DATA_RECEIVE_FAILD);
					}else{
						LogUtils.ERROR("WidgetMarket-Network-Task", "NetworkTaskWidget  onPostExecute  want  fresh  Widget  but  handlerAction  is  null");
					}
				}
			}else{
				LogUtils.ERROR("WidgetMarket-Network-Task", "NetworkTaskWidget  onPostExecute  want  fresh  Widget  but  handlerAction  is  null");
			}
		}
		
	}
	
	/**
	 * 添加网络下载任务完成后需要通知的Widget来源
	 * @param context
	 */
	public void addTaskWidgetSource(Context context){
		// Replaces the stored context, and the OR keeps any handler bit already set.
		mContext = context;
		mNetworkTaskSource = mNetworkTaskSource | NETWORK_TASK_SOURCE_WIDGET;
	}
	
	/**
	 * 添加网络下载任务完成后需要通知的界面执行动作
	 * @param handlerAction
	 * @param isNeedRecordDownloadCount
	 */
	public void addTaskActivitySource(NetworkManager.HandlerAction handlerAction,boolean isNeedRecordDownloadCount){
		// Duplicate handlers, by equals, are ignored entirely. The first accepted handler records
		// a failed download up front, which onPostExecute can later overwrite as a success.
		if(!isActionExist(handlerAction)){
			if(!hasDownloadRecord){
				mWidgetTaskBean.downloadBitmapCount(false); //修改相关的记录下载次数（默认为下载失败）
				// Only the first accepted handler's flag sticks; later calls with a different
				// value are ignored.
				isNeedRecordDwonloadCount = isNeedRecordDownloadCount;
				hasDownloadRecord = true;
			}
			mHandlerActionList.add(handlerAction);
			mNetworkTaskSource = mNetworkTaskSource | NETWORK_TASK_SOURCE_ACTIVITY;
		}
	}
	
	
	/**
	 * 判断是否已经存在了等待唤醒的某个界面 的 执行动作
	 * @param action
	 * @return
	 */
	private boolean isActionExist(NetworkManager.HandlerAction action){
		for(NetworkManager.HandlerAction handlerAction : mHandlerActionList){
			if(handlerAction.equals(action)){
				return true;
			}
		}
		return false;
	}


	@Override
	public void doingReadNetworkData(InputStream is ,int contentLength ,String extensions)throws NetWorkException{
		try{
			mNetworkBitmap = BitmapFactory.decodeStream(is);
			if(mNetworkBitmap == null || mNetworkBitmap.isRecycled()){
				LogUtils.ERROR("WidgetMarket-Network-Task", "NetworkTaskWidget   doingReadNetworkData   getNetworkBtimap  faild    mNetworkUrl:" + mNetworkTaskUrl + "  mWidgetTaskBean:"+mWidgetTaskBean.toString());
				throw new NetWorkException(0, "NetworkTaskWidget  doingReadNetworkData()");
			}
		}catch(Exception e){
			LogUtils.ERROR("WidgetMarket-Network-Task", "NetworkTaskWidget  doingReadNetworkData  obtain  network  bitmap  faild    mNetworkUrl:"+mNetworkTaskUrl + "  mWidgetTaskBean:"+mWidgetTaskBean.toString());
			throw new NetWorkException(0, e,"NetworkTaskWidget  doingReadNetworkData()");
		}
	}

	@Override
	public boolean virtualNetwork() {
		return false;
	}

	@Override
	public int getReadTimeOut() {
		return NETWORK_TIME_OUT_READ;
	}

	@Override
	public int getConnectionTomeOut() {
		return NETWORK_TIME_OUT_CONNECTION;
	}

}

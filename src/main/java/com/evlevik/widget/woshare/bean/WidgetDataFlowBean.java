/*
 * Holds a phone number's data-flow figures for the flow tab: total limit, surplus and used
 * amounts, balance and fee, plus per-business figures kept as parallel lists. The figures come
 * either from another bean or from a WidgetConfig through setDataFlowInfo, which works out the
 * used amounts as limit minus surplus. The string getters then format them through the
 * DecimalFormat that init builds, and both constructors call init. An optional AdvertBean is the
 * only thing save writes and the only target of setLocalPathByUrl.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.utils.WidgetConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @func 流量信息bean
 * */
public class WidgetDataFlowBean extends AbstractBean implements WidgetPluginInterface
{
	//tab页名称
	public static final String TAB_NAME = "流量小精灵";
	
	private static final String UNKONW_NETWORK = "未知网络";
	
	private float limitFlow;
	
	private float surplusFlow;
	
	private float usedFlow;
	
	private float allNewBalance;
	
	private float realFee;
	
	private Bitmap mTabIcon;
	
	private Bitmap mTabIconShow;
	
	private Bitmap mTabIconHide;
	
	private String phoneNumber;
	
	/**
	 * The five business lists are parallel, so index i in each describes the same business. The
	 * used list is derived from the limit and surplus lists rather than filled by an add method.
	 */
	private List<String> mBusinessNameList = new ArrayList<String>();
	
	private List<String> mBusinessUnitList = new ArrayList<String>();
	
	/**
	 * 不同的业务的流量信息
	 * */
	private List<Float> mBusinessUsedFlowList = new ArrayList<Float>();
	
	private List<Float> mBusinessSurplusFlowList = new ArrayList<Float>();
	
	private List<Float> mBusinessLimitFlowList = new ArrayList<Float>();
	
	private String flowProgressInfo;
	
	private AdvertBean mAdvertBean;
	
	private DecimalFormat mDecimalFormat;
	
	private String mNetworkProvision;
	
	private int mNetwrokStatus;
	
	public List<String> getBusinessNameList()
	{
		return mBusinessNameList;
	}

	public List<String> getBusinessUnitList()
	{
		return mBusinessUnitList;
	}

	public List<Float> getBusinessUsedFlowList()
	{
		return mBusinessUsedFlowList;
	}

	public List<Float> getBusinessSurplusFlowList()
	{
		return mBusinessSurplusFlowList;
	}

	public List<Float> getBusinessLimitFlowList()
	{
		return mBusinessLimitFlowList;
	}

	public void setSurplusFlow(float surplusFlow)
	{
		this.surplusFlow = surplusFlow;
	}


	public void setUsedFlow(float usedFlow)
	{
		this.usedFlow = usedFlow;
	}

	public void setLimitFlow(float limitFlow)
	{
		this.limitFlow = limitFlow;
	}

	public void setProvision(String provision)
	{
		mNetworkProvision = provision;
	}
	
	public String getProvision()
	{
		return mNetworkProvision;
	}
	
	public void setNetworkStatus(int status)
	{
		mNetwrokStatus = status;
	}
	
	public int getNetworkStatus()
	{
		return mNetwrokStatus;
	}
	
	public float getAllNewBalance()
	{
		return allNewBalance;
	}

	public void setAllNewBalance(float allNewBalance)
	{
		this.allNewBalance = allNewBalance;
	}

	public float getRealFee()
	{
		return realFee;
	}

	public void setRealFee(float realFee)
	{
		this.realFee = realFee;
	}

	public WidgetDataFlowBean()
	{
		init();
	}
	
	public WidgetDataFlowBean(AdvertBean advertBean)
	{
		mAdvertBean = advertBean;
		init();
	}
	
	/**
	 * Copies the totals and takes over the source bean's name, unit, limit and surplus lists by
	 * reference, so later changes through either bean show in both. Balance and fee are left as
	 * they were. The used list is cleared first and refilled only when the four lists pass the
	 * checks below.
	 */
	public void setDataFlowInfo(WidgetDataFlowBean dataFlowBean,String phoneNumber)
	{
		mBusinessUsedFlowList.clear();
		
		limitFlow = dataFlowBean.limitFlow;
		
		surplusFlow = dataFlowBean.surplusFlow;
		
		// Used is derived, not copied: a limit of 500 and a surplus of 120 give 380.
		usedFlow = dataFlowBean.limitFlow - dataFlowBean.surplusFlow;
		
		this.phoneNumber = phoneNumber;
		
		mBusinessLimitFlowList = dataFlowBean.mBusinessLimitFlowList;
		
		mBusinessNameList = dataFlowBean.mBusinessNameList;
		
		mBusinessSurplusFlowList = dataFlowBean.mBusinessSurplusFlowList;
		
		mBusinessUnitList = dataFlowBean.mBusinessUnitList;
		
		if (mBusinessNameList != null && mBusinessUnitList != null && mBusinessLimitFlowList != null && mBusinessSurplusFlowList != null)
		{
			// Per-business used amounts are computed only when the lists are non-empty and all
			// four have the same size; otherwise the used list stays empty. Example: limits [100,
			// 50] and surpluses [40, 50] give used [60, 0].
			if (mBusinessNameList.size() > 0
				&& mBusinessNameList.size() == mBusinessUnitList.size()
				&& mBusinessNameList.size() == mBusinessLimitFlowList.size()
				&& mBusinessNameList.size() == mBusinessSurplusFlowList.size())
			{
				for (int i = 0 ; i < mBusinessLimitFlowList.size() ; i ++)
				{
					mBusinessUsedFlowList.add(mBusinessLimitFlowList.get(i) - mBusinessSurplusFlowList.get(i));
				}
			}
		}
	}
	
	/**
	 * Same derivation as the overload above, but the config also supplies balance and fee.
	 * clearBusinessFlow first empties all five lists currently held, including any list still
	 * shared with a bean passed in earlier.
	 */
	public void setDataFlowInfo(WidgetConfig widgetConfig)
	{
		clearBusinessFlow();
		
		limitFlow = widgetConfig.getSumFlow();
		
		surplusFlow = widgetConfig.getSurplusFlow();
		
		usedFlow = limitFlow - surplusFlow;
		
		phoneNumber = widgetConfig.getPhoneNumber();
		
		mBusinessLimitFlowList = widgetConfig.getBusinessLimitFlowList();
		
		mBusinessNameList = widgetConfig.getBusinessNameList();
		
		mBusinessSurplusFlowList = widgetConfig.getBusinessSurplusFlowList();
		
		mBusinessUnitList = widgetConfig.getBusinessUnitList();
		
		allNewBalance = widgetConfig.getAllNewBalance();
		
		realFee = widgetConfig.getRealFee();
		
		if (mBusinessNameList != null && mBusinessUnitList != null && mBusinessLimitFlowList != null && mBusinessSurplusFlowList != null)
		{
			if (mBusinessNameList.size() > 0
				&& mBusinessNameList.size() == mBusinessUnitList.size()
				&& mBusinessNameList.size() == mBusinessLimitFlowList.size()
				&& mBusinessNameList.size() == mBusinessSurplusFlowList.size())
			{
				for (int i = 0 ; i < mBusinessLimitFlowList.size() ; i ++)
				{
					mBusinessUsedFlowList.add(mBusinessLimitFlowList.get(i) - mBusinessSurplusFlowList.get(i));
				}
			}
		}
	}
	
	/**
	 * Caps formatted figures at two fraction digits, so a value of 3.456 reaching the format comes
	 * out as 3.46. Every string getter relies on this having run in the constructor.
	 */
	private void init()
	{
		mDecimalFormat = new DecimalFormat();
		mDecimalFormat.setMaximumFractionDigits(2);
	}
	
	
	@Override
	public boolean checkDataIntegrity()
	{
		return false;
	}

	public float getSurplusFlow()
	{
		return surplusFlow;
	}

	public String getSurplusFlowString()
	{
		return mDecimalFormat.format(WidgetConfig.calculateDataFlow(surplusFlow, 2)) + "M";
	}
	
	public float getUsedFlow()
	{
		return usedFlow;
	}

	public String getUsedFlowString()
	{
		return mDecimalFormat.format(WidgetConfig.calculateDataFlow(usedFlow, 2)) + "M";
	}

	@Override
	public String getTabName()
	{
		return TAB_NAME;
	}

	@Override
	public int getRanking()
	{
		return 0;
	}

	@Override
	public int getWidgetPluginKey()
	{
		return WIDGET_PLUGIN_KEY_FLOW;
	}

	/**
	 * Delegates entirely to the advert bean, so one must have been supplied through the
	 * constructor or setAdvertBean.
	 */
	@Override
	public void setLocalPathByUrl(String bitmapUrl, String localPath)
	{
		mAdvertBean.setLocalPathByUrl(bitmapUrl,localPath);
	}

	@Override
	public String getActionWidgetUpdate()
	{
		return "com.evlevik.widget.market.ACTION_UPDATE_WIDGET_DATAFLOW";
	}

	@Override
	public boolean delete(Context context)
	{
		return true;
	}

	/**
	 * Returns true when there is no advert to save, otherwise the advert's own result, with any
	 * exception turned into false. The flow figures themselves are not written.
	 */
	@Override
	public boolean save(Context context)
	{
		boolean flag = true;
		
		try
		{
			//保存广告
			if (mAdvertBean != null)
			{
				flag = mAdvertBean.save(context);
			}
			
		} catch (Exception e)
		{
			flag = false;
		}
		
		return flag;
	}

	
	@Override
	public String[] getDownLoadUrl()
	{
		return null;
	}

	public AdvertBean getAdvertBean()
	{
		return mAdvertBean;
	}

	public void setAdvertBean(AdvertBean mAdvertBean)
	{
		this.mAdvertBean = mAdvertBean;
	}

	
	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	/**
	 * Falls back to the unknown-network label when the context, the connectivity service or the
	 * active network info is missing. Otherwise it returns the platform's type name, such as WIFI
	 * or MOBILE.
	 */
	public String getCurrentNetworkType(Context context)
	{
		String networkName = UNKONW_NETWORK; 
		
		if (context != null)
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			if (connectivityManager != null)
			{
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				
				if (networkInfo != null)
				{
					networkName = networkInfo.getTypeName();
				}
			}
		}
		
		return networkName;
	}
	
	public void addBusinessLimitFlow(float limitFlow)
	{
		mBusinessLimitFlowList.add(limitFlow);
	}
	
	public void addBusinessSurplusFlow(float surplusFlow)
	{
		mBusinessSurplusFlowList.add(surplusFlow);
	}
	
	public void addBusinessUnit(String unit)
	{
		mBusinessUnitList.add(unit);
	}
	
	public void addBusinessName(String name)
	{
		mBusinessNameList.add(name);
	}
	
	public void clearBusinessFlow()
	{
		mBusinessLimitFlowList.clear();
		mBusinessNameList.clear();
		mBusinessSurplusFlowList.clear();
		mBusinessUnitList.clear();
		mBusinessUsedFlowList.clear();
	}
	
	/**
	 * Builds a used/limit label and also stores it in flowProgressInfo, which toString prints, so
	 * that field stays null until this is called.
	 */
	public String getFlowProgressInfo()
	{
		String usedFlow = mDecimalFormat.format(WidgetConfig.calculateDataFlow(this.usedFlow, 2)) + "M";
		
		String limitFlow = mDecimalFormat.format(WidgetConfig.calculateDataFlow(this.limitFlow, 2)) + "M";
		
		flowProgressInfo = "流量：" + usedFlow + "/" + limitFlow;
		
		return flowProgressInfo;
	}
	
	public float getLimitFlow()
	{
		return limitFlow;
	}

	public String getLimitFlowString()
	{
		return mDecimalFormat.format(WidgetConfig.calculateDataFlow(this.limitFlow, 2)) + "M";
	}
	/**
	 * Unlike the flow strings, balance and fee are joined as plain floats without the
	 * DecimalFormat, so 12.5 shows as 12.5 followed by the currency unit.
	 */
	public String getAllNewBalanceString()
	{
		return allNewBalance + "元";
	}
	public String getRealFeeString()
	{
		return realFee + "元";
	}
	/**
	 * Gives the percentage of the limit used, cut down by the int cast: used 1 of a limit of 3
	 * gives 33. A zero limit yields 0 instead of dividing by zero. Nothing clamps the result, so
	 * usage above the limit gives more than 100.
	 */
	public int getFlowProgress()
	{
		int progress = 0;
		
		if ( limitFlow == 0)
		{
			progress = 0;
		} else
		{
			progress = (int) (( usedFlow * 100) / limitFlow);
		}
		
		return progress;
	}
	
	/**
	 * Equality rests only on beanId, so two beans with different figures but the same id compare
	 * equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o != null && o instanceof WidgetDataFlowBean)
		{
			WidgetDataFlowBean wdf = (WidgetDataFlowBean)o;
			
			if (beanId == wdf.beanId)
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Counts downloads in progress: a started download (false) raises the counter and a finished
	 * one (true) lowers it. isDownloadBitmapFinish treats zero or below as done.
	 */
	@Override
	public void downloadBitmapCount(boolean isFinish)
	{
		if (isFinish)
		{
			downloatBitmapCount--;
		} else
		{
			downloatBitmapCount++;
		}
	}

	@Override
	public boolean isDownloadBitmapFinish()
	{
		return downloatBitmapCount <= 0;
	}

	@Override
	public int getTabIconId()
	{
		return R.drawable.widget_icon_flow;
	}

	@Override
	public int getTabIconShowId()
	{
		return R.drawable.icon_tab_flow_show;
	}

	@Override
	public int getTabIconHideId()
	{
		return R.drawable.icon_tab_flow_hide;
	}

	@Override
	public String toString()
	{
		return "WidgetDataFlowBean [" +
				" surplusFlow=" + surplusFlow +
				", usedFlow=" + usedFlow +
				", mTabIcon=" + mTabIcon +
				", mTabIconShow=" + mTabIconShow +
				", mTabIconHide=" + mTabIconHide +
				", mAdvertBean=" + mAdvertBean +
				", phoneNumber=" + phoneNumber +
				", limitFlow=" + limitFlow +
				", flowProgressInfo=" + flowProgressInfo +
				"]";
	}

	@Override
	public void setReadState(int readState)
	{
		
	}

	@Override
	public boolean isHasRead()
	{
		return true;
	}

	@Override
	public void changeReadState(Context context)
	{
		
	}
	
}

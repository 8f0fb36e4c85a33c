/*
 * Stores widget state in the "widget_config" store through BasicXmlDataStore: the login phone
 * number and service code, traffic and fee totals, sub-package lists and upgrade details. Writes
 * stage values with put calls and persist them with one commitOperate call. Many setters refresh
 * an in-memory field only after a successful commit, and the matching getters return that field
 * once it holds a value and read the store otherwise. The phone number is XOR-encoded in both key
 * and value, and the sub-package lists are flattened to strings with ArrayUtil and parsed back by
 * the list getters.
 */
package com.evlevik.widget.woshare.utils;

import android.content.Context;

import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: WidgetConfig.java</p>
 * <p>Description: Widget配置文件</p>
 */
public class WidgetConfig extends BasicXmlDataStore {

	/** 单元KB*/
	public static final int KB = 1;
	
	/**单元MB*/
	public static final int MB = 2;
	
	/**单元GB*/
	public static final int GB = 3;
	
	/**
	 * 向服务器注册uuid 
	 */	
	public static final String UUID = "uuid";
	
	/**
	 * 登录手机号码
	 */	
	public static final String PHONE_NUMBER = "phone_number";
	
	/**
	 * 电话号码的服务码
	 */
	public static final String PHONE_PROVISION_CODE = "phone_provision_code";
	
	/**
	 * 电话业务登录状态的标志
	 */
	public static final String PHONE_SERVEICE_LOGIN_STATE = "phone_service_login_state";
	
	/**
	 * 本月总流量
	 */
	public static final String SUM_FLOW = "sum_flow";
	
	/**
	 * 本月剩余流量
	 */
	public static final String SURPLUS_FLOW = "surplus_flow";
	
	/**
	 * 所有的剩余话费
	 */
	public static final String ALL_NEW_BALANCE = "all_new_balance";
	
	/**
	 * 所有的消费话费
	 */
	public static final String REAL_FEE = "real_fee";
	
	/**
	 * 更新新版本的版本号
	 */
	public static final String UPGRADE_NEW_SOFT_VERSION = "upgrade_new_soft_version";
	
	/**
	 * 发布时间
	 */
	public static final String UPGRADE_NEW_SOFT_ISSUED_TIME = "issued_time";
	
	/**
	 * 软件名称
	 */
	public static final String UPGRADE_NEW_SOFT_NAME = "upgrade_new_soft_name";
	
	/**
	 * 下载新版本的地址
	 */
	public static final String UPGRADE_NEW_SOFT_ADDRESS = "upgrade_new_soft_address";
	
	/**
	 * 是否发现新版本
	 */
	public static final String UPGRADE_FIND_NEW_VERSION = "upgrade_find_new_version";
	
	/**
	 * 正在下载,后台下载是否完毕的标志位
	 */
	public static final String UPGRADE_DOING_DOWNLOAD_VERSION = "upgrade_doing_download_version";
	
	/**
	 * 新版本信息
	 */
	public static final String UPGRADE_NEW_SOFT_DESCRIPTION = "upgrade_new_soft_description";
	
	/**
	 * 新版本信息修改时间
	 */
	public static final String UPGRADE_NEW_SOFT_MODIFY_TIME = "upgrade_new_soft_modify_time";
	
	/**
	 * 是否需要发送更新通知
	 */
	public static final String UPGRADE_NEED_NOTIFICATION = "upgrade_need_notification";
	
	/**
	 * 是否强制用户升级
	 */
	public static final String UPGRADE_SOFT_IS_FORCE = "upgrade_soft_is_force";
	
	/**
	 * widget的id
	 */
	public static final String WIDGET_CURRENT_ID = "widget_current_id";
	
	/**
	 * 首次发送广播
	 */
	public static final String LAUNCHER_FIRST_TIME = "launcher_time";
	
	/**
	 * 子套餐名字
	 */
	public static final String CHILD_ITEM_NAME = "child_itemname";
	
	/**
	 * 子套餐单位
	 */
	public static final String CHILD_UNIT = "child_unit_desc";
	
	/**
	 * 子套餐总流量
	 */
	public static final String CHILD_FULL_FLOW = "child_fullFlow";
	
	/**
	 * 子套餐剩余流量
	 */
	public static final String CHILD_SURPLUS_FLOW = "child_surplusFlow";
	
	public WidgetConfig(Context context, int mode) {
		super(context, mode);
	}

	public WidgetConfig(Context context) {
		super(context);
	}

	/**
	 * Supplies the store name "widget_config" that the base class requests.
	 */
	@Override
	public String getXmlFileName() {
		return "widget_config";
	}

	/**
	 * 向服务器注册uuid 
	 * @return 没有为-1
	 */
	private int mUUID;
	/**
	 * The cache counts only when it is positive. A stored 0, or the -1 default for a missing
	 * value, is read from the store again on every call.
	 */
	public int getUUID() {
		if (mUUID > 0) {
			return mUUID;
		} else {
			mUUID = getInteger(UUID, -1);
			return mUUID;
		}
	}

	/**
	 * 手机号码
	 */
	private String mPhoneNumber;
	/**
	 * The key is encoded with encrypt before the lookup, and the stored value is decoded, both by
	 * the same XOR. A missing number stays null and is looked up again next time. A number that is
	 * found stays cached for the life of the object.
	 */
	public String getPhoneNumber() {
		if (mPhoneNumber != null) {
			return mPhoneNumber;
		} else {
			mPhoneNumber =  deciphering(getString(encrypt(PHONE_NUMBER), null));
			return mPhoneNumber;
		}
	}
	
	/**
	 * 从配置文件中直接获取手机号码（加密后）
	 * @return
	 */
	public String getEncryptPhoneNumner(){
		// Returns the stored value still XOR-encoded, or null when no number was saved.
		return getString(encrypt(PHONE_NUMBER), null);
	}

	/**
	 * 当前电话号码的服务码
	 */
	private String mProvision;
	/**
	 * Uses the same caching as the phone number, but with the plain key and no decoding.
	 */
	public String getPhoneServiceCode(){
		if(mProvision != null){
			return mProvision;
		}else{
			mProvision = getString(PHONE_PROVISION_CODE,null);
			return mProvision;
		}
	}
	
	/**
	 * 当前widget的id
	 */
	private int curWidgetId = -1;
	
	/**
	 * <b>功能：</b>获取widget的id<br/>
	 *@return
	 */
	public int getCurrentWidgetId(){
		// curWidgetId starts at -1, so the first call reads the store. Any id of 0 or more is then
		// cached. A missing entry keeps returning -1 after a fresh read each time.
		if(curWidgetId >= 0){
			return curWidgetId;
		}else{
			curWidgetId = getInteger(WIDGET_CURRENT_ID, -1);
			return curWidgetId;
		}
	}

	/**
	 * <b>功能：</b>存储注册标识uuid<br/>
	 * 
	 * @param uuid 用户uuid
	 */
	public boolean setUUID(int uuid) {
		// The cache field changes only when both the put and the commit succeed. A failed save
		// therefore leaves getUUID returning the earlier value.
		boolean commitState = false;
		if (putInteger(UUID, uuid)) {
			commitState = commitOperate();
		}
		if (commitState) {
			mUUID = uuid;
		}
		return commitState;
	}
	
	/**
	 * <b>功能：</b>存储widget的id标识<br/>
	 */
	public boolean setCurrentWidgetId(int id) {
		// Follows the same pattern as setUUID, keeping curWidgetId in step with the store.
		boolean commitState = false;
		if (putInteger(WIDGET_CURRENT_ID, id)) {
			commitState = commitOperate();
		}
		if (commitState) {
			curWidgetId = id;
		}
		return commitState;
	}

	/**
	 * 获取剩余流量
	 * 
	 * @return
	 */
	public float getSurplusFlow() {
		// Returns the raw value as stored, or 0 when it is absent. The unit overload below
		// converts it.
		return getFloat(SURPLUS_FLOW, 0.0f);
	}
	
	/**
	 * 获取流量（根据单元选择）
	 * 
	 * @param unit 选择单位 1K 2M 3G
	 * @return
	 */
	public float getSurplusFlow(int unit) {
		// Example: a stored 2097152 with unit MB returns 2.0.
		float surplus = getFloat(SURPLUS_FLOW, 0.0f);
		return calculateDataFlow(surplus, unit);
	}

	/**
	 * 获取总流量
	 * 
	 * @return
	 */
	public float getSumFlow() {
		return getFloat(SUM_FLOW, 0.0f);
	}
	
	/**
	 * 获取所有的剩余话费
	 * 
	 * @return
	 */
	public float getAllNewBalance() {
		return getFloat(ALL_NEW_BALANCE, 0.0f);
	}
	
	/**
	 * 获取所有的消费话费
	 * 
	 * @return
	 */
	public float getRealFee(){
		return getFloat(REAL_FEE, 0.0f);
	}

	/**
	 * 获取总流量（根据单元选择）
	 * 
	 * @param unit 选择单位 1K 2M 3G
	 * @return
	 */
	public float getSumFlow(int unit) {
		float sum = getFloat(SUM_FLOW, 0.0f);
		return calculateDataFlow(sum, unit);
	}

	/**
	 * <b>功能：</b>字节。byte表示的数据流量值，转换成KB、M、G<br/>
	 *
	 * @param data 字节
	 * @param unit 选择单位 KB MB GB
	 * @return 单位置换后的流量
	 */
	public static float calculateDataFlow(float data , int unit){
		// Each unit step divides by another 1024. The GB divisor, 1073741824, still fits in an
		// int, so it does not overflow. Any unit other than 1, 2 or 3 returns the value unchanged.
		// Example: 3145728 with MB gives 3.0.
		switch (unit) {
		case KB:
			data = data / (1024);
			break;
		case MB:
			data = data / (1024 * 1024);
			break;
		case GB:
			data = data / (1024 * 1024 * 1024);
			break;
		}
		return data;
	}
	
	/** 
     * <b>功能：</b>字节转换成KB、M、G后格式化<br/>
     *
     * @param data 字节
     * @param unit KB、MB、GB 
     * @param decimal 最多保留的小数位数
     * @return 格式化后的流量
     */
	public static String calculateDataFlow(float data , int unit , int decimal){
		// Builds the DecimalFormat for the default locale, so grouping and decimal marks follow
		// that locale, and it rounds half-even. Example: 1572864 bytes in MB gives "2" with
		// decimal 0 and "1.5" with decimal 1.
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(decimal);
		return df.format(calculateDataFlow(data,unit));
	}
	
	/**
	 * <b>功能：</b>手机号码加密<br/>
	 * @param result 手机号码，或者服务码
	 * @return 
	 */
	private String encrypt(String result){
		// XORs every byte of the default-charset encoding with 18. Applying it twice restores the
		// input, which is why deciphering repeats the same loop. ASCII stays ASCII: for example,
		// '1' (0x31) becomes '#' (0x23). Null and empty input are returned unchanged.
		if(result != null && !result.equals("")){
			byte[] bors = result.getBytes();
			byte[] tempbors = new byte[bors.length];
			for(int i = 0; i < bors.length; i ++){
				int temp = bors[i] ^ 18;
				tempbors[i] = (byte) temp;
			}
			result = new String(tempbors);
		}
		return result;
	}
	
	/**
	 * <b>功能：</b>手机号码解密<br/>
	 * @param result
	 * @return
	 */
	private String deciphering(String result){
		// Identical to encrypt, so it reverses it. A null value read from the store passes
		// straight through.
		if(result != null && !result.equals("")){
			byte[] bors = result.getBytes();
			byte[] tempbors = new byte[bors.length];
			for(int i = 0; i < bors.length; i ++){
				int temp = bors[i] ^ 18;
				tempbors[i] = (byte) temp;
			}
			result = new String(tempbors);
		}
		return result;
	}
	
	/**
	 * 获取当前的电话业务登录状态
	 * @return
	 */
	public boolean getPhoneLoginState(){
		return getBoolean(PHONE_SERVEICE_LOGIN_STATE, false);
	}

	/**
	 * 存储登录业务的电话号码及服务码
	 * 
	 * @param loginPhoneNumber
	 * @param phoneServiceCode
	 */
	public boolean setLoginPhone(String loginPhoneNumber,String phoneServiceCode, boolean loginState) {
		// Both the key and the number are encoded, so getPhoneNumber must encode the same key to
		// find the number. The three put results are ignored, and one commit persists all three
		// values. The caches change only if that commit succeeds. The login state has no cache
		// because getPhoneLoginState reads the store each time.
		putString(encrypt(PHONE_NUMBER), encrypt(loginPhoneNumber));
		putString(PHONE_PROVISION_CODE,phoneServiceCode);
		putBolean(PHONE_SERVEICE_LOGIN_STATE,loginState);
		boolean commitState = commitOperate();
		if (commitState) {
			mPhoneNumber = loginPhoneNumber;
			mProvision = phoneServiceCode;
		}
		return commitState;
	}
	
	/**
	 * 存储余量及消费信息
	 * @param flowInfo
	 * @return
	 */
	public boolean setWirelessInfo(WidgetDataFlowBean flowInfo){
		
		// Totals are stored as floats. getSumFlow later reads back the value supplied by
		// getLimitFlow.
		putFloat(SURPLUS_FLOW, flowInfo.getSurplusFlow());
		putFloat(SUM_FLOW, flowInfo.getLimitFlow());
		putFloat(ALL_NEW_BALANCE, flowInfo.getAllNewBalance());
		putFloat(REAL_FEE,flowInfo.getRealFee());
		
		String nameStr = null,unitStr = null,limitFlowStr = null,surplusFlowStr = null;
		List<String> businessNameList  = flowInfo.getBusinessNameList();
		List<String> businessUnitList = flowInfo.getBusinessUnitList();
		List<Float> businessLimitFlowList = flowInfo.getBusinessLimitFlowList();
		List<Float> businessSurplusFlowList = flowInfo.getBusinessSurplusFlowList();
		
		// The lists are flattened only when all four are present, non-empty and the same length,
		// so index i describes one sub-package in every list. Otherwise all four keys are written
		// as null.
		if(businessNameList != null && businessUnitList != null && businessLimitFlowList != null 
				&& businessSurplusFlowList != null
				&& businessNameList.size() > 0 
				&& businessNameList.size() == businessUnitList.size()
				&& businessNameList.size() == businessLimitFlowList.size()
				&& businessNameList.size() == businessSurplusFlowList.size()){
			
			String[] nameStrArrary = new String[businessNameList.size()];
			String[] unitStrArrary = new String[businessUnitList.size()];
			String[] limitFlowStrArrary = new String[businessLimitFlowList.size()];
			String[] surplusFlowStrArrary = new String[businessSurplusFlowList.size()];
			for(int i = 0 ; i < businessNameList.size() ; i++){
				nameStrArrary[i] = businessNameList.get(i);
				unitStrArrary[i] = businessUnitList.get(i);
				// Each float becomes its String.valueOf text; for example, 1024.0f becomes
				// "1024.0", which Float.parseFloat in the list getters reads back.
				limitFlowStrArrary[i] = "" + String.valueOf(businessLimitFlowList.get(i));
				surplusFlowStrArrary[i] = "" + String.valueOf(businessSurplusFlowList.get(i));
			}
			nameStr = ArrayUtil.arrayToString(nameStrArrary);
			unitStr = ArrayUtil.arrayToString(unitStrArrary);
			limitFlowStr = ArrayUtil.arrayToString(limitFlowStrArrary);
			surplusFlowStr = ArrayUtil.arrayToString(surplusFlowStrArrary);
		}
		// These puts run even when the lists were rejected, which replaces any earlier sub-package
		// data with null.
		putString(CHILD_ITEM_NAME, nameStr);
		putString(CHILD_FULL_FLOW, limitFlowStr);
		putString(CHILD_SURPLUS_FLOW, surplusFlowStr);
		putString(CHILD_UNIT,unitStr);
		
		// One commit covers the totals and the four list keys, and its result is what the method
		// returns.
		return commitOperate();
	}
	
	/**
	 * <b>功能：获取子套餐的名字</b><br/>
	 *@return
	 */
	public List<String> getBusinessNameList(){
		// Always returns a new list and never null. A missing or blank stored string gives an
		// empty list.
		List<String> businessNameList = new ArrayList<String>();
		String nameStr = getString(CHILD_ITEM_NAME, null);
		if(nameStr != null && !nameStr.trim().equals("")){
			String[] nameStrArrary = ArrayUtil.stringToArray(nameStr);
			for(String nameItem : nameStrArrary){
				businessNameList.add(nameItem);
			}
			return businessNameList;
		}else{
			return businessNameList;
		}
	}
	
	/**
	 * <b>功能：获取子套餐的单位</b><br/>
	 *@return
	 */
	public List<String> getBusinessUnitList(){
		// Parses the unit strings the same way as the name list.
		List<String> businessUnitList = new ArrayList<String>();
		String unitStr = getString(CHILD_UNIT, null);
		if(unitStr != null && !unitStr.trim().equals("")){
			String[] unitStrArrary = ArrayUtil.stringToArray(unitStr);
			for(String unit : unitStrArrary){
				businessUnitList.add(unit);
			}
			return businessUnitList;
		}else{
			return businessUnitList;
		}
	}
	
	/**
	 * <b>功能：获取子套餐的总流量</b><br/>
	 *@return
	 */
	public List<Float> getBusinessLimitFlowList(){
		List<Float> businessLimitFlowList = new ArrayList<Float>();
		String limitFlowStr = getString(CHILD_FULL_FLOW, null);
		if(limitFlowStr != null && !limitFlowStr.trim().equals("")){
			String[] limitFlowStrArrary = ArrayUtil.stringToArray(limitFlowStr);
			for(String limit : limitFlowStrArrary){
				try{
					// An entry that fails to parse becomes -1.0f instead of being skipped, so
					// positions still line up with the name and unit lists.
					businessLimitFlowList.add(Float.parseFloat(limit));
				}catch(NumberFormatException e){
					businessLimitFlowList.add(-1.0f);
				}
			}
			return businessLimitFlowList;
		}else{
			return businessLimitFlowList;
		}
	}
	
	/**
	 * <b>功能：获取子套餐的剩余流量</b><br/>
	 *@return
	 */
	public List<Float> getBusinessSurplusFlowList(){
		List<Float> businessSurplusFlowList = new ArrayList<Float>();
		String surplusFlowStr = getString(CHILD_SURPLUS_FLOW, null);
		if(surplusFlowStr != null && !surplusFlowStr.trim().equals("")){
			String[] surplusFlowStrArrary = ArrayUtil.stringToArray(surplusFlowStr);
			for(String surplusFlow : surplusFlowStrArrary){
				try{
					// Uses the same -1.0f placeholder as the limit list, which keeps the surplus
					// values aligned by index.
					businessSurplusFlowList.add(Float.parseFloat(surplusFlow));
				}catch(NumberFormatException e){
					businessSurplusFlowList.add(-1.0f);
				}
			}
			return businessSurplusFlowList;
		}else{
			return businessSurplusFlowList;
		}
	}
	
	
	/**
	 * 设置当前电话业务是否登录
	 * @param loginPhoneState
	 * @return
	 */
	public boolean setPhoneLoginState(boolean loginPhoneState){
		boolean commitStat = false;
		// Commits only when the put reports success. The state has no cache, so the getter sees
		// the stored value.
		if(putBolean(PHONE_SERVEICE_LOGIN_STATE, loginPhoneState)){
			commitStat = commitOperate();
		}
		return commitStat;
	}
	
	/**
	 * <b>功能：</b>下载的最版本号<br/>
	 *
	 * @param version 版本号
	 * @return
	 */
	private String mUpgradeNewVersion;
	/**
	 * The cache is set only after a successful commit, so getUpgradeNewVersion and
	 * getUpgradeNewVersionInt keep the old text if saving fails.
	 */
	public boolean setUpgradeNewVersion(String version) {
		putString(UPGRADE_NEW_SOFT_VERSION, version);
		boolean commitState = commitOperate();
		if (commitState) {
			mUpgradeNewVersion = version;
		}
		return commitState;
	}
	
	public String getUpgradeNewVersion(){
		// A missing version reads as the "" default, and that value is cached, so the store is not
		// read for it again.
		if(mUpgradeNewVersion == null){
			mUpgradeNewVersion = getString(UPGRADE_NEW_SOFT_VERSION,"");
		}
		String s = "";
		int n = mUpgradeNewVersion.length();
		// Puts a dot between every character, so a stored "123" becomes "1.2.3" and "" stays "".
		for(int i = 0; i < n; i++){
			if(i == 0)
				s = "" + mUpgradeNewVersion.charAt(i);
			else
				s += "." + mUpgradeNewVersion.charAt(i);
		}
		return s;
	}
	
	public int getUpgradeNewVersionInt(){
		if(mUpgradeNewVersion == null){
			mUpgradeNewVersion = getString(UPGRADE_NEW_SOFT_VERSION,"");
		}
		// An empty version falls back to "1.0". Dots are removed before parsing, so "1.0" gives 10
		// and "1.2.3" gives 123. Any other non-digit character makes parseInt throw
		// NumberFormatException.
		String version = mUpgradeNewVersion.length() > 0 ? mUpgradeNewVersion : "1.0";
		return Integer.parseInt(version.replace(".", ""));
	}
	
	/**
	 * <b>功能：</b>下载的最新版本名字<br/>
	 *@return
	 */
	private String mUpgradeNewName;
	public String getUpgradeNewName(){
		// A null result is not cached, so a missing name is looked up on each call until
		// setUpgradeNewName saves one.
		if(mUpgradeNewName != null){
			return mUpgradeNewName;
		}else{
			mUpgradeNewName = getString(UPGRADE_NEW_SOFT_NAME, null);
			return mUpgradeNewName;
		}
	}
	
	/**
	 * <b>功能：</b>下载的最新版本的名字<br/>
	 *
	 * @param versionName
	 * @return
	 */
	public boolean setUpgradeNewName(final String versionName) {
		putString(UPGRADE_NEW_SOFT_NAME, versionName);
		boolean commitState = commitOperate();
		if (commitState) {
			mUpgradeNewName = versionName;
		}
		return commitState;
	}
	
	/**
	 * <b>功能：</b>得到下载新软件版本的地址<br/>
	 *
	 * @return 地址
	 */
	private String mUpgradeNewAddress;
	/**
	 * Uses the same caching as getUpgradeNewName, for the download address.
	 */
	public String getUpgradeNewAddress(){
		if(mUpgradeNewAddress != null){
			return mUpgradeNewAddress;
		}else{
			mUpgradeNewAddress = getString(UPGRADE_NEW_SOFT_ADDRESS, null);
			return mUpgradeNewAddress;
		}
	}
	
	/**
	 * <b>功能：</b>下载新软件版本的地址<br/>
	 *
	 * @param versionAddress 地址
	 * @return 是否成功
	 */
	public boolean setUpgradeNewAddress(final String versionAddress) {
		putString(UPGRADE_NEW_SOFT_ADDRESS, versionAddress);
		boolean commitState = commitOperate();
		if (commitState) {
			mUpgradeNewAddress = versionAddress;
		}
		return commitState;
	}
	
	/**
	 * <b>功能：</b>是否发现新版本的信息<br/>
	 *
	 * @param isNewVersion
	 * @return
	 */
	public boolean setUpgradeFindNewVersion(boolean isNewVersion) {
		boolean commitState = false;
		// Unlike the string setters, the flag setters keep no cache and commit only when putBolean
		// reports success. The matching getter reads the store each time.
		if (putBolean(UPGRADE_FIND_NEW_VERSION, isNewVersion)) {
			commitState = commitOperate();
		}
		return commitState;
	}
	
	/**
	 * <b>功能：</b>是否发现新版本<br/>
	 *
	 * @return 是否新版本
	 */
	public boolean isUpgradeFindNewVersion() {
		// Defaults to false when the flag was never saved.
		return getBoolean(UPGRADE_FIND_NEW_VERSION, false);
	}
	
	/**
	 * <b>功能：</b>是否正在下载新版本<br/>
	 *
	 * @param isNewVersion
	 * @return
	 */
	public boolean setUpgradeNewVersionDownloadStatus(boolean isNewVersion) {
		boolean commitState = false;
		// Follows the same put-then-commit rule as setUpgradeFindNewVersion.
		if (putBolean(UPGRADE_DOING_DOWNLOAD_VERSION, isNewVersion)) {
			commitState = commitOperate();
		}
		return commitState;
	}
	
	/**
	 * <b>功能：</b>是否正在下载新版本<br/>
	 *
	 * @return
	 */
	public boolean isUpgradeNewVersionDownloadStatus() {
		return getBoolean(UPGRADE_DOING_DOWNLOAD_VERSION, false);
	}
	
	/**
	 * <b>功能：</b>是否需要通知<br/>
	 *
	 * @param isNeed 
	 * @return
	 */
	public boolean setUpgradeNeedNotification(boolean isNeed) {
		boolean commitState = false;
		if (putBolean(UPGRADE_NEED_NOTIFICATION, isNeed)) {
			commitState = commitOperate();
		}
		return commitState;
	}
	
	/**
	 * <b>功能：</b>是否需要通知<br/>
	 *
	 * @return 是否需要通知
	 */
	public boolean isUpgradeNeedNotification() {
		return getBoolean(UPGRADE_NEED_NOTIFICATION, false);
	}
	
	/**
	 * <b>功能：</b>新版本的新修改的内容信息<br/>
	 *
	 * @param upgradeInfo
	 *            升级信息
	 * @return 是否成功
	 */
	private String mUpgradeInfo;
	/**
	 * As with the other string setters, mUpgradeInfo changes only after a successful commit.
	 */
	public boolean setUpgradeInfo(String upgradeInfo) {
		putString(UPGRADE_NEW_SOFT_DESCRIPTION, upgradeInfo);
		boolean commitState = commitOperate();
		if (commitState) {
			mUpgradeInfo = upgradeInfo;
		}
		return commitState;
	}
	
	/**
	 * <b>功能：</b>获取新版本的内容信息<br/>
	 *
	 * @return upgrade信息
	 */
	public String getUpgradeInfo() {
		// A null result is not cached, so the description is read again on each call until one is
		// saved.
		if(mUpgradeInfo != null){
			return mUpgradeInfo;
		}else{
			mUpgradeInfo = getString(UPGRADE_NEW_SOFT_DESCRIPTION, null);
			return mUpgradeInfo;
		}
	}
	
	/**
	 * <b>功能：</b>新软件的修改时间<br/>
	 *
	 * @param upgradeModifyTime 时间
	 * @return 是否成功
	 */
	private String mUpgradeNewModifyTime;
	public boolean setUpgradeNewModifyTime(String upgradeModifyTime){
		putString(UPGRADE_NEW_SOFT_MODIFY_TIME, upgradeModifyTime);
		boolean commitState = commitOperate();
		if (commitState) {
			mUpgradeNewModifyTime = upgradeModifyTime;
		}
		return commitState;
	}
	
	/**
	 * <b>功能：</b>新软件的修改时间<br/>
	 *
	 * @return 修改时间
	 */
	public String getUpgradeNewModifyTime(){
		// Uses the same caching as getUpgradeInfo, for the modify time.
		if(mUpgradeNewModifyTime != null){
			return mUpgradeNewModifyTime;
		}else{
			mUpgradeNewModifyTime = getString(UPGRADE_NEW_SOFT_MODIFY_TIME, null);
			return mUpgradeNewModifyTime;
		}
	}
	
	/**
	 * <b>功能：</b>是否强制升级<br/>
	 *
	 * @param isNeed
	 * @return
	 */
	public boolean setUpgradeIsForce(boolean isNeed) {
		boolean commitState = false;
		// Follows the same put-then-commit rule. isUpgradeForce defaults to false.
		if (putBolean(UPGRADE_SOFT_IS_FORCE, isNeed)) {
			commitState = commitOperate();
		}
		return commitState;
	}
	
	/**
	 * <b>功能：</b>是否强制升级<br/>
	 *
	 * @return
	 */
	public boolean isUpgradeForce() {
		return getBoolean(UPGRADE_SOFT_IS_FORCE, false);
	}
}

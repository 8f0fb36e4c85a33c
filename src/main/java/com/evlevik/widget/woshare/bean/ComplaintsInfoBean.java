/*
 * A user complaint record: an int array kept as mLeveArrary, title, text, image file paths,
 * address and coordinates, contact details, phone model and signal strength. The three
 * constructors fill different subsets, and the fields are read back only through getters. save
 * always inserts a new row and stores its id; delete removes the row, recycles bitmaps and deletes
 * the image files. The download hooks from the base class do nothing here.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.evlevik.widget.woshare.provider.DataBaseUtil;

import java.io.File;

public class ComplaintsInfoBean extends AbstractBean {

	/**
	 * Key names for the location fields.
	 */
	public static final String COMPLAINTS_LONGITUDE = "longitude";
	public static final String COMPLAINTS_LATITUDE = "latitude";
	public static final String COMPLAINTS_ADDRESS = "address";
	private int[] mLeveArrary;
	
	private String mTitle;
	private String mContent;
	private String[] mBitmapPath;
	private Bitmap[] mBitmapArrary;
	private String mAddress;
	private String mLongitude;
	private String mLatitude;
	
	private String mUserName;
	/**
	 * Stays 1 unless the full constructor passes another value.
	 */
	private byte mUserSex = 1;
	private byte mNeedCallback = 0 ; // 是否需要回复 注意默认为false
	private String mCallbackPhoneNumber;
	private String mPhoneNumber;
	private String mMobileNumber;
	private String mEmail;
	private String mUserQQ;
	
	private String PhoneModel;
	private String StrengthDbm;
	private String Strength;
	
	/**
	 * The only constructor that sets the row id, title, image paths, sex, email and QQ fields;
	 * callback need is given as a byte.
	 */
	public ComplaintsInfoBean(int beanId, int[] leveArrary, String title, String content, String[] bitmapArrary, String address, String longitude,
			String latitude, String userName, byte userSex, byte needCallback, String callbackPhoneNumber,
			String phoneNumber, String mobileNumber, String email, String userQQ) {
		super();
		this.beanId = beanId;
		this.mLeveArrary = leveArrary;
		this.mTitle = title;
		this.mContent = content;
		this.mBitmapPath = bitmapArrary;
		this.mAddress = address;
		this.mLongitude = longitude;
		this.mLatitude = latitude;
		this.mUserName = userName;
		this.mUserSex = userSex;
		this.mNeedCallback = needCallback;
		this.mCallbackPhoneNumber = callbackPhoneNumber;
		this.mPhoneNumber = phoneNumber;
		this.mMobileNumber = mobileNumber;
		this.mEmail = email;
		this.mUserQQ = userQQ;
	}
	/**
	 * Leaves beanId at 0 and turns isNeedBack into 1 or 0; the callback user name is stored as
	 * mUserName.
	 */
	public ComplaintsInfoBean(int[] leveArrary,String mobileNumber,String address,String phoneNumber,String content,String mLongitude,String mLatitude,boolean isNeedBack,String callbackPhoneNumber,String callbackUserName,String PhoneModel) {
		this.mLeveArrary = leveArrary;
		this.mMobileNumber  = mobileNumber;
		this.mPhoneNumber = phoneNumber;
		this.mContent = content;
		this.mLongitude = mLongitude;
		this.mLatitude = mLatitude;
		this.mAddress = address;
		this.PhoneModel = PhoneModel;
		
		if(isNeedBack){
			this.mNeedCallback = 1;
		}else{
			this.mNeedCallback = 0;
		}
		
		this.mCallbackPhoneNumber = callbackPhoneNumber;
		this.mUserName = callbackUserName;
	}
	
	/**
	 * Like the constructor above but records signal strength and takes no landline number, so
	 * mPhoneNumber stays null.
	 */
	public ComplaintsInfoBean(int[] leveArrary,String mobileNumber,String address,String content,String mLongitude,String mLatitude,boolean isNeedBack,String StrengthDbm,String Strength,String PhoneModel,String callbackPhoneNumber,String callbackUserName) {
		this.mLeveArrary = leveArrary;
		this.mMobileNumber  = mobileNumber;
		this.mAddress = address;
		this.mContent = content;
		this.mLongitude = mLongitude;
		this.mLatitude = mLatitude;

		this.StrengthDbm = StrengthDbm;
		this.Strength = Strength;
		this.PhoneModel = PhoneModel;
		
		if(isNeedBack){
			this.mNeedCallback = 1;
		}else{
			this.mNeedCallback = 0;
		}
		
		this.mCallbackPhoneNumber = callbackPhoneNumber;
		this.mUserName = callbackUserName;
	}
	

	@Override
	public String toString() {
		// Prints the array's identity, not its elements, and needs mLeveArrary to be non-null;
		// mPhoneNumber appears twice.
		return "mLeveArrary:" + mLeveArrary.toString() + "  mTitle:" + mTitle + "  mContent:" + mContent
				+ "  mAddress:" + mAddress + "  mLongitude:" + mLongitude + "  mLatitude:" + mLatitude
				+ "  mUserName:" + mUserName + "  mUserSex:" + mUserSex + "  mNeedCallback:" + mNeedCallback
				+ "  mCallbackPhoneNumber:" + mCallbackPhoneNumber + "  mPhoneNumber:" + mPhoneNumber
				+ "  mPhoneNumber:" + mPhoneNumber + "  mMobileNumber:" + mMobileNumber
				+ "  mEmail:" + mEmail + "  mUserQQ:" + mUserQQ;
	}
	
	public String[] getBitmapPath() {
		return mBitmapPath;
	}
	
	public String getPhoneModel() {
		return PhoneModel;
	}
	
	public void setPhoneModel(String model) {
		PhoneModel = model;
	}
	
	public String getStrengthDbm() {
		return StrengthDbm;
	}
	
	public void setStrengthDbm(String dbm) {
		StrengthDbm = dbm;
	}
	
	public void setStrength(String auc) {
		Strength = auc;
	}
	
	public String getStrength() {
		return Strength;
	}
	
	public int[] getLeveArrary() {
		return mLeveArrary;
	}
	
	public String getTitle() {
		return mTitle;
	}
	
	public String getContent() {
		return mContent;
	}

	public int getBitmapNumber() {
		// Returns 0 for both a null and an empty bitmap array.
		return (mBitmapArrary != null && mBitmapArrary.length > 0) ? mBitmapArrary.length : 0;
	}

	public Bitmap[] getBitmap() {
		return mBitmapArrary;
	}

	public String getAddress() {
		return mAddress;
	}

	public String getLongitude() {
		return mLongitude;
	}

	public String getLatitude() {
		return mLatitude;
	}

	public String getUserName() {
		return mUserName;
	}

	public byte getUserSex() {
		return mUserSex;
	}

	public byte getNeedCallback() {
		return mNeedCallback;
	}

	public String getCallbackPhoneNumber() {
		return mCallbackPhoneNumber;
	}

	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	public String getMobileNumber() {
		return mMobileNumber;
	}

	public String getEmail() {
		return mEmail;
	}

	public String getUserQQ() {
		return mUserQQ;
	}

	@Override
	public boolean save(Context context) {
		// Inserts whatever beanId holds; succeeds only when the returned row id is positive, which
		// is then stored as beanId.
		boolean isSuccess = false;
		try {
			int databaseID = (int) DataBaseUtil.insertComplaints(this, context);
			if(databaseID > 0){
				setBeanId(databaseID);
				isSuccess = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;

	}

	// 删除数据库记录，回收位图并删除本地图片文件
	@Override
	public boolean delete(Context context) {
		boolean isSuccess = false;
		// A record never saved, with an id of 0 or less, is left alone and false is returned.
		if(this.getBeanId() > 0){
			
			DataBaseUtil.deleteComplaints(this.getBeanId(), context);
			
			if (mBitmapArrary != null && mBitmapArrary.length > 0) {
				for (int i = 0; i < mBitmapArrary.length; i++) {
					mBitmapArrary[i].recycle();
				}
			}
			
			if (mBitmapPath != null && mBitmapPath.length > 0) {
				for (int i = 0; i < mBitmapPath.length; i++) {
					File file = new File(mBitmapPath[i]);
					// isFile skips paths that are missing or are directories.
					if (file.isFile()) {
						file.delete();
					}
				}
			}
			// True once the row delete has been issued, whatever happened to the files.
			isSuccess = true;
		}
		return isSuccess;
	}

	@Override
	public String[] getDownLoadUrl() {
		// Returns null, not an empty array.
		return null;
	}

	/**
	 * Does nothing; complaint images are not downloaded.
	 */
	@Override
	public void setLocalPathByUrl(String bitmapUrl, String localPath) {

	}

	@Override
	public boolean checkDataIntegrity() {
		// Always reports the data as incomplete.
		return false;
	}

	@Override
	public void downloadBitmapCount(boolean isFinish) {

	}

	@Override
	public boolean isDownloadBitmapFinish() {

		// Always false, since no download count is kept.
		return false;
	}
}

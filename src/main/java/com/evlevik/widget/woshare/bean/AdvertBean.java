/*
 * An advert record with title, description, jump URL, remote image URL and the local path of the
 * downloaded image. save inserts when beanId is 0 and updates when it is positive, storing the new
 * row id after an insert. A counter tracks image downloads in flight, and setLocalPathByUrl
 * records the file path once this bean's image has been saved.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;

import com.evlevik.widget.woshare.provider.DataBaseUtil;

public class AdvertBean extends AbstractBean {

	private String advertTitle;
	private String describe;
	private String jumpUrl;
	private String imageUrl;
	private String advertImagePath;

	public AdvertBean() {
		super();
	}
	/**
	 * Sets only the jump URL; every other field stays null and beanId stays 0.
	 */
	public AdvertBean(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
	public AdvertBean(String advertTitle, String describe, String jumpUrl, String imageUrl) {
		super();
		this.advertTitle = advertTitle;
		this.describe = describe;
		this.jumpUrl = jumpUrl;
		this.imageUrl = imageUrl;
	}

	public String getAdvertTitle() {
		return advertTitle;
	}

	public void setAdvertTitle(String advertTitle) {
		this.advertTitle = advertTitle;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public boolean checkDataIntegrity() {
		// Always reports the data as incomplete.
		return false;
	}

	@Override
	public void setLocalPathByUrl(String bitmapUrl, String localPath) {
		// Records the path only when the downloaded URL is this bean's image; a null imageUrl
		// never matches.
		if (imageUrl != null && imageUrl.equals(bitmapUrl)) {
			this.advertImagePath = localPath;
		}
	}

	public String getAdvertImagePath() {
		return advertImagePath;
	}

	public void setAdvertImagePath(String advertImagePath) {
		this.advertImagePath = advertImagePath;
	}


	@Override
	public boolean delete(Context context) {
		boolean isSuccess;
		try {
			DataBaseUtil.deleteAdvert(this.beanId, context);
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	public boolean save(Context context) {
		boolean isSuccess = true;
		try {
			// A negative id is neither inserted nor updated, yet the result stays true.
			if (getBeanId() >= 0) {
				if (getBeanId() == 0) {
					// The returned row id is cast to int; a value of 0 or less counts as failure
					// and leaves beanId unchanged.
					int dbIndex = (int) DataBaseUtil.insertAdvert(this, context);
					if(dbIndex <= 0){
						isSuccess = false;
					}else{
						this.setBeanId(dbIndex);
					}
				} else {
					DataBaseUtil.updateAdvert(context, getBeanId(), this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	public String[] getDownLoadUrl() {
		// Returns null, not an empty array.
		return null;
	}

	
	@Override
	public void downloadBitmapCount(boolean isFinish ) {
		// Start and finish calls pair up: two starts and one finish leave the counter at 1, so
		// downloads are not yet finished.
		if (isFinish) {
			downloatBitmapCount --; 
		} else {
			downloatBitmapCount ++;  
		}
	}

	@Override
	public boolean isDownloadBitmapFinish() {
		// Reports finished at 0 or below, so surplus finish calls still count as finished.
		return downloatBitmapCount <= 0;  // TODO 注意监控 是否为负数
	}
	@Override
	public String toString() {
		return "AdvertBean [advertTitle=" + advertTitle + ", describe=" + describe + ", jumpUrl=" + jumpUrl
				+ ", imageUrl=" + imageUrl + ", advertImagePath=" + advertImagePath + "]";
	}
	
}

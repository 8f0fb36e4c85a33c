package com.evlevik.widget.woshare.bean;

import java.util.List;

/**
 * 广告图片列表(adv.xml): 每个Ads有图片地址和链接
 */
public class RefreshImageBean {

	private List<Ads> adsList;

	public List<Ads> getAdsList() {
		return adsList;
	}

	public void setAdsList(List<Ads> adsList) {
		this.adsList = adsList;
	}

	public class Ads {

		private String imageUrl;

		private String link;

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}
	}
}

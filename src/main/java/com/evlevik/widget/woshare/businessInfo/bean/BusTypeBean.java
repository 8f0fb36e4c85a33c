package com.evlevik.widget.woshare.businessInfo.bean;

import java.util.List;

/**
 * Reply of shopClass: the shop categories under one parent category.
 */
public class BusTypeBean extends BasicsMsg {

	private List<BusType> dataList;

	public List<BusType> getDataList() {
		return dataList;
	}

	public void setDataList(List<BusType> dataList) {
		this.dataList = dataList;
	}

	public class BusType {

		private String clsid;
		private String clsname;
		private String pid;

		public String getClsid() {
			return clsid;
		}

		public void setClsid(String clsid) {
			this.clsid = clsid;
		}

		public String getClsname() {
			return clsname;
		}

		public void setClsname(String clsname) {
			this.clsname = clsname;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}
	}
}

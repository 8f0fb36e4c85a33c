package com.evlevik.widget.woshare.businessInfo.bean;

/**
 * 商家搜索返回结果: the default list plus its paging (SearchBusinessBeanXmlParser).
 */
public class SearchBusinessBean extends DefaultBusinessBean {

	int totalCount;
	int currentPage;
	int currentPageSize;

	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public int getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public int getCurrentPageSize() {
		return currentPageSize;
	}
	public void setCurrentPageSize(int currentPageSize) {
		this.currentPageSize = currentPageSize;
	}
}

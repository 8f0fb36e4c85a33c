/*
 * Serializable holder for a status string and a list of Prefere entries. Each Prefere keeps seven
 * text fields behind plain getters and setters, and nothing here parses or checks the values.
 */
package com.evlevik.widget.woshare.bean;

import java.io.Serializable;
import java.util.List;

public class MyPreferentialFromXmlBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String status;
	/**
	 * Package-private, and null until setList is called; the list passed in is kept as is.
	 */
	List<Prefere> list;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<Prefere> getList() {
		return list;
	}

	public void setList(List<Prefere> list) {
		this.list = list;
	}

	/**
	 * An inner, non-static class, so each Prefere needs an enclosing MyPreferentialFromXmlBean to
	 * be created (outer.new Prefere()). Serializing a Prefere also serializes that enclosing
	 * object.
	 */
	public class Prefere implements Serializable {

		private static final long serialVersionUID = 1L;
		private String actionname;
		private String startcycle;
		private String endcycle;
		private String initmoney;
		private String depositmoney;
		private String months;
		private String limitmoney;

		public String getActionname() {
			return actionname;
		}

		public void setActionname(String actionname) {
			this.actionname = actionname;
		}

		public String getStartcycle() {
			return startcycle;
		}

		public void setStartcycle(String startcycle) {
			this.startcycle = startcycle;
		}

		public String getEndcycle() {
			return endcycle;
		}

		public void setEndcycle(String endcycle) {
			this.endcycle = endcycle;
		}

		public String getInitmoney() {
			return initmoney;
		}

		public void setInitmoney(String initmoney) {
			this.initmoney = initmoney;
		}

		public String getDepositmoney() {
			return depositmoney;
		}

		public void setDepositmoney(String depositmoney) {
			this.depositmoney = depositmoney;
		}

		public String getMonths() {
			return months;
		}

		public void setMonths(String months) {
			this.months = months;
		}

		public String getLimitmoney() {
			return limitmoney;
		}

		public void setLimitmoney(String limitmoney) {
			this.limitmoney = limitmoney;
		}

	}

}

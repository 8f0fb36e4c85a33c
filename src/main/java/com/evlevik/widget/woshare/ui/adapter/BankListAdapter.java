package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.businessInfo.bean.BankListBean;

import java.util.List;

/**
 * The banks whose cards can be added, one name a row.
 */
public class BankListAdapter extends BaseAdapter {

	private Context mContext;
	private List<BankListBean.Bank> list;

	public BankListAdapter(Context mContext, List<BankListBean.Bank> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_list, null);
		}
		((TextView) view).setText(list.get(position).getBankname());
		return view;
	}
}

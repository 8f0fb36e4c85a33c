/*
 * Lists the orders from the shared MyDiscount.mOrders whose state is "0" and opens a shop detail
 * screen for a tapped row. initView, called from onCreate, fills DiscountListAdapter with the
 * result of getOrderList. onItemClick builds the same filtered list again and picks the tapped
 * order by position. MyDiscount.mOrders is read directly, so it has to be populated before this
 * activity is created.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.businessInfo.bean.Orders;
import com.evlevik.widget.woshare.ui.adapter.DiscountListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyDiscountNoUsed extends Activity implements AdapterView.OnItemClickListener {
	private ListView mListView;
	private DiscountListAdapter adapter;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		mContext = MyDiscountNoUsed.this;
		setContentView(R.layout.layout_discount_no_used);
		mListView = (ListView) findViewById(R.id.discount_no_use_list);
		mListView.setOnItemClickListener(this);
		// The list handed over here is a snapshot taken at creation; later changes to mOrders are
		// not picked up by this call.
		adapter = new DiscountListAdapter(mContext, getOrderList());
		mListView.setAdapter(adapter);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

	}

	/**
	 * Builds a fresh list by walking all orders and keeping those whose state equals "0",
	 * preserving their order; e.g. states ["1","0","0"] keep the last two. A list with no matches
	 * is returned empty, not null.
	 */
	private List<Orders.Order> getOrderList() {
		List<Orders.Order> list = new ArrayList<Orders.Order>();
		for (int i = 0; i < MyDiscount.mOrders.getOrderList().size(); i++) {
			if (MyDiscount.mOrders.getOrderList().get(i).getState().equals("0")) {
				// 0:未使用 1:失效 2 已使用
				list.add(MyDiscount.mOrders.getOrderList().get(i));
			}
		}
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(mContext, UShopDetialInfo.class);
		// The shop type extra is always "1" for rows on this screen.
		intent.putExtra("shopType", "1");
		// position refers to the filtered list rebuilt here, which matches the adapter's rows only
		// if mOrders has not changed since creation; every extra refilters the list.
		intent.putExtra("shopId", getOrderList().get(position).getShopid());// id
		intent.putExtra("clsName", getOrderList().get(position).getClsname());// 标题
		intent.putExtra("couid", getOrderList().get(position).getCouid());
		intent.putExtra("discount", getOrderList().get(position).getDiscount());// 折扣
		intent.putExtra("effect", getOrderList().get(position).getEffect());// 有效期开始
		intent.putExtra("expired", getOrderList().get(position).getExpired());// 有效期结束
		mContext.startActivity(intent);
	}

}

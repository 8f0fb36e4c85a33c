package com.evlevik.widget.woshare.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.network.task.NetworkTaskAbstract;
import com.evlevik.widget.woshare.ui.adapter.WonderfulCourierAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 精彩速递：软件、书籍和微博混在一个列表里，新的在前，点击打开对应的详情页
 */
public class WonderfulCourierActivity extends BasicListActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private WonderfulCourierAdapter mAdapter;

	/** 图标下载完成后刷新列表 */
	private Handler handlerUI = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == R.string.app_name
					&& msg.arg2 == NetworkTaskAbstract.NETWORK_DATA_RECEIVE_SUCESSD) {
				mAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_wonderful_courier);
		((TextView) findViewById(R.id.textview_detail_title)).setText("精彩速递");
		View back = findViewById(R.id.imagebutton_back_public);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		mAdapter = new WonderfulCourierAdapter(this, handlerUI, 1);
		ListView list = (ListView) findViewById(R.id.wonderful_courier_list);
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从详情页返回时重新读取，已读标志随之更新
		freshListDisplay(0);
	}

	@Override
	public void freshListDisplay(int message) {
		WidgetInfoManager manager = WidgetInfoManager.getInstance();
		List<AbstractBean> list = new ArrayList<AbstractBean>();
		list.addAll(manager.getWidgetSoftList(this, true));
		list.addAll(manager.getWidgetBookList(this, true));
		list.addAll(manager.getWidgetWeiboList(this, true));
		Collections.sort(list, new Comparator<AbstractBean>() {
			@Override
			public int compare(AbstractBean a, AbstractBean b) {
				return Long.valueOf(b.getTaskTime()).compareTo(a.getTaskTime());
			}
		});
		mAdapter.setAbstractBeanList(list);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AbstractBean bean = mAdapter.getItem(position);
		Class<?> detail = bean instanceof WidgetSoftBean ? HistoryDetailSoftActivity.class
				: bean instanceof WidgetBookBean ? HistoryDetailBookActivity.class
						: HistoryDetailWeiboActivity.class;
		Intent intent = new Intent(this, detail);
		intent.putExtra(AbstractBean.BEAN_ID, bean.getBeanId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}

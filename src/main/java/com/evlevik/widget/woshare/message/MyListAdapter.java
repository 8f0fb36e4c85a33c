/*
 * Binds a list of HistoryContactBean to contact-list rows, each showing a name, the message
 * content and a time. getView inflates a row only when no recycled view is given and caches its
 * three TextViews in a Temp tag. Each bind looks the name up again and shortens the time when it
 * falls on today.
 */
package com.evlevik.widget.woshare.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class  MyListAdapter extends BaseAdapter {

	private Context mContext;
	private List<HistoryContactBean> list;

	public MyListAdapter(Context context, List<HistoryContactBean> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean; callers must read the bean from their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_message_contact_list, null);
				TextView name = (TextView) convertView.findViewById(R.id.item_name);
				TextView content = (TextView) convertView.findViewById(R.id.item_content);
				TextView time = (TextView) convertView.findViewById(R.id.item_time);
				Temp temp = new Temp(name, content, time);
				convertView.setTag(temp);
		}
		Temp temp = (Temp) convertView.getTag();
		TextView name = temp.name;
		TextView content = temp.content;
		TextView time = temp.time;
		HistoryContactBean m = list.get(position);

		// Looked up on every bind and written back into the bean; an empty name falls back to the
		// phone number.
		String phoneNaem = ContactListActivity
				.getName(m.getPhone(), mContext);
		m.setName(phoneNaem);
		if (m.getName().equals("")) {
			name.setText(m.getPhone());
		} else {
			name.setText(m.getName());
		}
		content.setText(m.getContent());

		String now = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
				.format(new Date(System.currentTimeMillis()));
		// Takes the text before the first space as today's date. The bean's time is expected as
		// "date time" with a space; when the dates match, only the time of day is shown.
		String[] now2 = now.split(" ");

		String[] strTime = m.getTime().split(" ");
		if (now2[0].equals(strTime[0])) {
			time.setText(strTime[1]);
		} else {
			time.setText(m.getTime());
		}

		return convertView;
	}

	/**
	 * View holder stored as the row's tag, so recycled rows skip findViewById.
	 */
	class Temp {
		TextView name;
		TextView content;
		TextView time;

		public Temp(TextView name, TextView content, TextView time) {
			this.name = name;
			this.content = content;
			this.time = time;
		}

	}

}

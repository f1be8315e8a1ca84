/*
 * Shows either personal messages or broadcast (GuangBo) entries through one row layout, never both
 * at once. The isGb flag decides which list getCount, getItem, getView and clear work on.
 * Whichever of addList or addGBList last received a non-null list sets that flag. getView fills
 * the same title, body and date views from either type.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.GuangBo;
import cn.DorteMex.domain.Message;

import java.util.ArrayList;
import java.util.List;

public class MyMsesageAdater extends BaseAdapter {

	private Context context;
	private List<Message> list;
	private List<GuangBo> bglist;
	/**
	 * Starts false, so the message list is used until addGBList succeeds. Each add method sets the
	 * flag, so switching lists also switches what the adapter shows.
	 */
	private boolean isGb = false;

	public MyMsesageAdater(Context context) {
		this.context = context;
		list = new ArrayList<Message>();
		bglist = new ArrayList<GuangBo>();
	}

	public void addList(List<Message> list) {
		if (list != null) {
			this.isGb = false;
			this.list = list;
		}
	}

	public void addGBList(List<GuangBo> bglist) {
		if (bglist != null) {
			this.isGb = true;
			this.bglist = bglist;
		}
	}

	@Override
	public int getCount() {
		return isGb ? bglist.size() : list.size();
	}

	@Override
	public Object getItem(int position) {
		return isGb ? bglist.get(position) : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder = null;
		String Messages = "";
		String Message_Date = "";
		String Title = "";
		if (convertView == null) {
			holder = new MessageHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_message_item, null);
			holder.messageText = (TextView) convertView
					.findViewById(R.id.message);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.message_date);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.title_msg);

			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}

		if (isGb) {
			GuangBo gb = bglist.get(position);
			Title = gb.getTitle();
			Messages = gb.getText();
			Message_Date = gb.getTime();
		} else {
			Message msg = list.get(position);
			Title = msg.getTitle();
			// Message bodies can carry escaped line breaks as literal backslash sequences. For
			// example, a body "Hi\r\nyo" written with real backslash characters shows as "Hi" and
			// "yo" on two lines, and a lone backslash-r is dropped.
			Messages = msg.getMessage().replace("\\r\\n", "\n")
					.replace("\\r", "").replace("\\n", "\n");
			Message_Date = msg.getMessage_date();
		}

		holder.messageText.setText(Messages);
		holder.dateText.setText(Message_Date);
		holder.titleText.setText(Title);

		return convertView;
	}

	/**
	 * Empties only the list currently in use, then refreshes the view. The other list keeps its
	 * entries.
	 */
	public void clear() {
		if (isGb) {
			bglist.clear();
		} else {
			list.clear();
		}
		notifyDataSetChanged();
	}

	class MessageHolder {
		TextView messageText;
		TextView dateText;
		TextView titleText;
	}
}

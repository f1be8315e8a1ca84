/*
 * Shows maintenance types as toggleable labels laid out two per row, keeping the selection as
 * booleans parallel to the map's keys. setmByType loads the key-to-label map and rebuilds keys and
 * mCheck in the map's iteration order. setnewmByType supplies labels that should start selected,
 * and whichever of the two arrives second runs setCheckData to mark the matching entries. A tap on
 * a label flips its flag and redraws the list, and getCheckType joins the keys of the checked
 * entries into one string.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;


import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarMaintenanceAddListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Maps each key to its display label. setmByType replaces this with the caller's map, whose
	 * iteration order then defines the positions used in keys and mCheck.
	 */
	private Map<String, String> mByType = new LinkedHashMap<String, String>();
	private List<String> keys = new ArrayList<String>();
	/**
	 * Parallel to keys: mCheck.get(i) tells whether keys.get(i) is selected. setmByType rebuilds
	 * both lists together, so they keep the same size.
	 */
	private List<Boolean> mCheck = new ArrayList<Boolean>();
	/**
	 * Labels that should start out selected; they are compared against the map's values, not its
	 * keys.
	 */
	private List<String> mBaoYangTypes = new ArrayList<String>();

	public CarMaintenanceAddListAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Walks the map in key order with a running index, so index n matches keys.get(n) only while
	 * keys was built from this same map. Flags are only ever set to true here, so entries checked
	 * earlier by a tap stay checked.
	 */
	private void setCheckData() {
		int bytypePosition = 0;
		for (String key : mByType.keySet()) {
			for (String baoyangType : mBaoYangTypes) {
				if (mByType.get(key).equals(baoyangType)) {
					mCheck.set(bytypePosition, true);
					break;
				}
			}
			bytypePosition++;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// two items per row
		int keysSize = mByType.size();
		// Rounds up. For example, 5 types give 5/2 + 5%2 = 2 + 1 = 3 rows, and the last row has
		// only a left label.
		return keysSize / 2 + keysSize % 2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public String getCheckType() {
		String checkType = "";
		for (int i = 0; i < mCheck.size(); i++) {
			if (mCheck.get(i)) {
				if (!checkType.equals("")) {
					checkType = checkType + "";
				}
				// Appends the key, not the label, in position order.
				checkType = new StringBuilder().append(checkType).append(keys.get(i)).toString();
			}
		}
		return checkType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MaintenanceViewHolder holder;

		// Row r holds entries 2r and 2r+1; for example, row 2 shows entries 4 and 5.
		int leftPostion = position * 2;
		if (convertView == null) {
			holder = new MaintenanceViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_checkbytype, null);
			holder.leftText = (TextView) convertView
					.findViewById(R.id.item_by_text1);
			holder.rightText = (TextView) convertView
					.findViewById(R.id.item_by_text2);
			convertView.setTag(holder);
		} else {
			holder = (MaintenanceViewHolder) convertView.getTag();
		}

		// A recycled row may still carry the previous row's selected look. Both labels are
		// therefore reset to the unselected background before the current state is applied, and
		// the right label stays hidden until a right entry is found.
		holder.rightText.setVisibility(View.INVISIBLE);
		holder.leftText.setBackgroundResource(R.drawable.shape_item_bytype);
		holder.leftText.setTextColor(Color.parseColor(""));
		holder.rightText.setBackgroundResource(R.drawable.shape_item_bytype);
		holder.rightText.setTextColor(Color.parseColor(""));
		String leftkey = "";
		if (leftPostion < keys.size()) {
			leftkey = keys.get(leftPostion);
            holder.leftText.setVisibility(View.VISIBLE);
            holder.leftText.setText(mByType.get(leftkey));
            // A new listener is made on each bind and carries the absolute entry index, not the
            // row index.
            holder.leftText
                    .setOnClickListener(new mCheckText(
                            leftPostion));

            if (mCheck.get(leftPostion)) {
                holder.leftText
                        .setBackgroundResource(R.drawable.shape_item_bg_selected);
                holder.leftText.setTextColor(Color.WHITE);
            }
		} else {
            // A row with no left entry hides both labels.
            holder.leftText.setVisibility(View.GONE);
            holder.rightText.setVisibility(View.GONE);
		}

		int rightPostion = leftPostion + 1;
		String rightkey = "";
		if (rightPostion < keys.size()) {
			rightkey = keys.get(rightPostion);
            holder.rightText.setVisibility(View.VISIBLE);
            holder.rightText.setText(mByType.get(rightkey));
            holder.rightText
                    .setOnClickListener(new mCheckText(
                            rightPostion));

            if (mCheck.get(rightPostion)) {
                holder.rightText
                        .setBackgroundResource(R.drawable.shape_item_bg_selected);
                holder.rightText.setTextColor(Color.WHITE);
            }
		}
		return convertView;
	}

	/**
	 * Click handler bound to one entry index. Toggling the flag and calling notifyDataSetChanged
	 * makes getView redraw the label with the selected or unselected look.
	 */
	class mCheckText implements OnClickListener {

		private int position;

		private mCheckText(int position) {
			this.position = position;
		}

		@Override
		@SensorsDataInstrumented
		public void onClick(View view) {
			mCheck.set(position, !mCheck.get(position));
			notifyDataSetChanged();
			// Reports the click to the Sensors Data analytics SDK.
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		}
	}

	/**
	 * Null is ignored. Every key starts unchecked, and preselection is applied only if
	 * setnewmByType has already supplied labels.
	 */
	public void setmByType(Map<String, String> mByType) {
		if (mByType == null)
			return;
		this.mByType = mByType;
		this.keys.clear();
		this.mCheck.clear();
		for (String key : mByType.keySet()) {
			this.keys.add(key);
			this.mCheck.add(false);
		}
		if(mBaoYangTypes.size()>0){
			setCheckData();
		}
	}

	/**
	 * A null or empty argument clears the preselection; otherwise the caller's list is held
	 * directly. Marking runs only once a type map is loaded, and it adds to the existing checks
	 * instead of resetting them.
	 */
	public void setnewmByType(List<String> selectBaoyangType)
	{
		mBaoYangTypes.clear();
		if(selectBaoyangType!=null&&selectBaoyangType.size()>0){
			mBaoYangTypes=selectBaoyangType;
		}
		if(mByType.size()>0){
			setCheckData();
		}
	}

	class MaintenanceViewHolder {
		TextView leftText;
		TextView rightText;

	}

}

/*
 * Shows provinces as expandable groups with their cities as children, fetched from the region-name
 * endpoint, and returns the tapped city and its province to the caller. onCreate builds the header
 * and list, then requests the data. onTaskFinish stores the province list, hands it to
 * TuhuCityAdapter and only then attaches the adapter to the list view. The Beautify extra read
 * from the launching intent chooses only the result code, 1001 or 102, not the endpoint.
 */
package cn.DorteMex.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.TuHuChirldCity;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 切换城市
 * 
 * @className TuhuSelectCityUI
 * 
 */
public class TuhuSelectCityUI extends BaseActivity implements View.OnClickListener, XGGnetTask.OnTaskFinishListener {

	/**
	 * Created in initView but attached to listView only once data has arrived.
	 */
	private TuhuCityAdapter adapter;

	private AnimatedExpandableListView listView;

	/**
	 * Replaced wholesale by the parsed response; the adapter holds this same list object.
	 */
	private List<TuHuCity> mTuHuCitys = new ArrayList<TuHuCity>();

	/** 省份 */
	private String province;

	/**
	 * Read from the intent's "Beautify" extra, defaulting to false; it selects the result code
	 * sent back on a city tap.
	 */
	private boolean Beautify = false;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.tuhuselect_city);
		super.onCreate(savedInstanceState);
		initHead();
		initView();
		// The field starts as an empty list on every new instance, so this check passes and the
		// request is made each time the activity is created.
		if (mTuHuCitys.isEmpty()) {
			getCityList();
		}
	}

	/**
	 * 初始化头部
	 */
	private void initHead() {
		top_left_button.setOnClickListener(this);
		top_center_text.setText("选择城市");
		top_center_text.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		listView = (AnimatedExpandableListView) findViewById(R.id.beautify_select_city);
		adapter = new TuhuCityAdapter(this);
		Beautify = getIntent().getBooleanExtra("Beautify", false);
		// Returning true consumes the click, so the list's own expand and collapse do not run and
		// the animated variants are used instead.
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				if (listView.isGroupExpanded(groupPosition)) {
					listView.collapseGroupWithAnimation(groupPosition);
				} else {
					listView.expandGroupWithAnimation(groupPosition);
				}
				return true;
			}
		});

		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Province and city are read through the adapter at the tapped positions, so they
				// match what is on screen; the result is delivered and the screen closes at once.
				province = adapter.getCityAt(groupPosition).getProviceName();
				TuHuChirldCity city = adapter.getChildCityAt(groupPosition, childPosition);
				Intent intent = new Intent();
				intent.putExtra("city", city);
				intent.putExtra("province", province);
				if (Beautify) {
					setResult(1001, intent);
				} else {
					setResult(102, intent);
				}
				finish();
				// The false return comes after finish, so the activity is already closing whatever
				// the list does with it.
				return false;
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Gets the city list.
	 */
	public void getCityList() {
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		// The request carries empty params and always uses the same endpoint, whatever Beautify
		// holds.
		task.configure(params, "/beautify/GetRegionName");
		task.setOnTaskFinishListener(this);
		task.execute();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * cn.DorteMex.util.XGGnetTask.OnTaskFinishListener#onTaskFinish(cn.DorteMex.util
	 * .Response)
	 */
	@Override
	public void onTaskFinish(Response taskResult) {
		// Success here means a code of 1; any other code, or a null response, leaves the list as
		// it was.
		if (taskResult != null && 1 == taskResult.getCode()) {
				mTuHuCitys = (ArrayList<TuHuCity>) taskResult.getList("ProviceList", new TuHuCity());
				// setCities must come before setAdapter, because the adapter's cities field is
				// null until then and getGroupCount reads it.
				adapter.setCities(mTuHuCitys); // 设置item分组显示内容
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged(); // 刷新ListView列表
				LogUtil.debug("mTuHuCitys:" + mTuHuCitys);
		}
	}

	/**
	 * @Description 城市列表分组Adapter
	 * @className TuhuCityAdapter
	 */
	private class TuhuCityAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

		/** The inflater. */
		private LayoutInflater inflater;

		/** The cities. */
		private List<TuHuCity> cities;

		public TuhuCityAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Sets the cities.
		 * @param cities the cities to set
		 */
		public void setCities(List<TuHuCity> cities) {
			// Keeps the caller's list rather than a copy, so later changes to that list show after
			// notifyDataSetChanged.
			this.cities = cities;
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.ExpandableListAdapter#getGroup(int)
		 */
		@Override
		public Object getGroup(int groupPosition) {
			return getCityAt(groupPosition);
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.ExpandableListAdapter#getChild(int, int)
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getChildCityAt(groupPosition, childPosition);
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.BaseExpandableListAdapter#hasStableIds()
		 */
		@Override
		public boolean hasStableIds() {
			// Ids are simply positions, which hold only while the list keeps its order; in this
			// class the list is replaced, not reordered.
			return true;
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * android.widget.ExpandableListAdapter#isChildSelectable(int, int)
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.ExpandableListAdapter#getGroupId(int)
		 */
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.ExpandableListAdapter#getChildId(int, int)
		 */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * cn.DorteMex.view.AnimatedExpandableListView.AnimatedExpandableListAdapter
		 * #getRealChildrenCount(int)
		 */
		@Override
		public int getRealChildrenCount(int groupPosition) {
			// Each province's own city list gives the child count, so a province with an empty
			// list shows no children.
			return cities.get(groupPosition).getCityList().size();
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.ExpandableListAdapter#getGroupCount()
		 */
		@Override
		public int getGroupCount() {
			return cities.size();
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * android.widget.ExpandableListAdapter
		 * #getGroupView(int, boolean, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			TuhuGroupViewHolder holder;
			TuHuCity city = getCityAt(groupPosition);
			// Row views are recycled: a new one is inflated and its holder stored as the tag only
			// when none is passed in; otherwise the tag gives the holder back.
			if (convertView == null) {
				holder = new TuhuGroupViewHolder();
				convertView = inflater.inflate(R.layout.group_item, parent, false);
				holder.title = (TextView) convertView.findViewById(R.id.textTitle);
				convertView.setTag(holder);
			} else {
				holder = (TuhuGroupViewHolder) convertView.getTag();
			}
			// The group row shows only the province name.
			holder.title.setText(city.getProviceName());
			return convertView;
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * cn.DorteMex.view.AnimatedExpandableListView.AnimatedExpandableListAdapter
		 * #getRealChildView(int, int, boolean, android.view.View,
		 * android.view.ViewGroup)
		 */
		@Override
		public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			TuhuChildViewHolder holder;
			TuHuChirldCity city = getChildCityAt(groupPosition, childPosition);
			if (convertView == null) {
				holder = new TuhuChildViewHolder();
				convertView = inflater.inflate(R.layout.child_citys, parent, false);
				holder.title = (TextView) convertView.findViewById(R.id.textTitle);
				convertView.setTag(holder);
			} else {
				holder = (TuhuChildViewHolder) convertView.getTag();
			}
			// Child rows reuse the same holder pattern with the child layout and show the city
			// name.
			holder.title.setText(city.getCtiyName());
			return convertView;
		}

		/**
		 * Gets the group at.
		 * @param groupPosition the group position
		 * @return the group at
		 */
		public TuHuCity getCityAt(int groupPosition) {
			// Throws for a position outside the list, as List.get does.
			return cities.get(groupPosition);
		}

		/**
		 * Gets the child at.
		 * @param groupPosition the group position
		 * @param childPosition the child position
		 * @return the child at
		 */
		public TuHuChirldCity getChildCityAt(int groupPosition, int childPosition) {
			// Each element of getCityList is read as a TuHuChirldCity, so the list must hold only
			// TuHuChirldCity objects.
			return cities.get(groupPosition).getCityList().get(childPosition);
		}

	}

	/**
	 * 
	 * @Description 组数据显示的Holder
	 * @className TuhuGroupViewHolder
	 */
	private static class TuhuGroupViewHolder {

		/** The title. */
		TextView title;
	}

	/**
	 * @Description 子数据显示的Holder
	 * @className TuhuChildViewHolder
	 */
	private static class TuhuChildViewHolder {

		/** The title. */
		TextView title;
	}

}

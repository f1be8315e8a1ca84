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
import cn.DorteMex.domain.City;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 选择城市
 * 
 * @className SelectCityUI
 * 
 */
public class SelectCityUI extends BaseActivity implements View.OnClickListener,XGGnetTask.OnTaskFinishListener{

	/** The adapter. */
	private CityAdapter adapter;

	/** The list view. */
	private AnimatedExpandableListView listView;

	/** The group item. */
	public static List<CityGroup> groupItem = new ArrayList<CityGroup>();

	/** The mode groupItem was last filled for. */
	private static boolean groupItemBeautify = false;

	/** 省份 */
	private String province;
	
	/**
	 * Read from the "Beautify" intent extra. It picks both the endpoint in getCityList and the
	 * result code sent back on a city tap.
	 */
	private boolean Beautify = false;
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the head is set up only after it, using the
		// top bar fields from BaseActivity.
		setContentView(R.layout.select_city);
		super.onCreate(savedInstanceState);
		initHead();
		initView();
		// groupItem is static, so it outlives this activity. Once it has been filled, later
		// launches in the same process and mode sort and show the cached groups without a request.
		if(groupItem.isEmpty() || groupItemBeautify != Beautify){
			getCityList();
		}else{
			setCityList();
		}
	}
	
	/**
	 * 初始化头部
	 */
	private void initHead(){
		top_left_button.setOnClickListener(this);
		top_center_text.setText("选择城市");
		top_center_text.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		listView = (AnimatedExpandableListView) findViewById(R.id.lv_select_city);
		adapter = new CityAdapter(this);
		Beautify = getIntent().getBooleanExtra("Beautify", false);
		// Returning true marks the click as handled, so the list's own expand/collapse does not
		// also run. The animated calls do it instead.
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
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
			public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
				province = adapter.getGroupAt(groupPosition).getProvinceName();
				City city = adapter.getChildAt(groupPosition, childPosition);
				Intent intent = new Intent();
				intent.putExtra("city", city);
				intent.putExtra("province", province);
				if(Beautify){
					// The caller tells the two modes apart only by result code, 1001 or 102. Both
					// carry the same "city" and "province" extras.
					setResult(1001, intent);
				}else{
					setResult(102, intent);
				}
				finish();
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
		if(Beautify){
			task.configure(params, "/beautify/GetRegionName");
		}else{
			task.configure(params, "/Search/CityList");
		}
		task.setOnTaskFinishListener(this);
		task.execute();
	}
	
	@Override
	public void onTaskFinish(Response taskResult) {
		// Only a "200" result code is handled. Any other outcome leaves groupItem and the list as
		// they were.
		if(taskResult!=null && taskResult.getString("resultcode").equals("200")){
			JSONObject obj = taskResult.getJsonObject("result");
			Iterator<String> it = obj.keys();
			// The old list is replaced before parsing. If parsing throws partway, the groups read
			// so far are kept, the "ZZ" group is not added, and that partial list is still shown.
			groupItem = new ArrayList<SelectCityUI.CityGroup>();
			groupItemBeautify = Beautify;
			try {
				while (it.hasNext()) {
					CityGroup cityGroup = new CityGroup();
					// Each JSON key becomes the group's sort letter, and its "province" value
					// becomes the header text.
					String letter = it.next();
					JSONObject jsonObject = obj.getJSONObject(letter);
					cityGroup.setProvinceName(jsonObject.getString("province"));
					cityGroup.setCities(JsonHelper.getList(jsonObject, "citys",
							new City()));
					cityGroup.setLetter(letter);
					groupItem.add(cityGroup);
				}
				// An extra group with letter "ZZ", no cities and an empty header is always
				// appended last. After sorting it follows every other group except "#".
				CityGroup cityGroup = new CityGroup();
				cityGroup.setCities(new ArrayList<City>());
				cityGroup.setLetter("ZZ");
				cityGroup.setProvinceName("");
				groupItem.add(cityGroup);
			} catch (Exception e) {
				LogUtil.error(e.getMessage());
			}
			setCityList();
		}
	}
	
	/**
	 * Sorts the shared static list in place, and the adapter then holds that same list, not a
	 * copy.
	 */
	private void setCityList(){
		GroupComparator comparator = new GroupComparator();
		Collections.sort(groupItem, comparator);
		adapter.setGroups(groupItem);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * @Description 城市列表分组Adapter
	 * @className CityAdapter
	 */
	private class CityAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

		/** The inflater. */
		private LayoutInflater inflater;
		
		/** The groups. */
		private List<CityGroup> groups;

		public CityAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		
		/**
		 * Sets the groups.
		 * @param groups the groups to set
		 */
		public void setGroups(List<CityGroup> groups) {
			this.groups = groups;
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.ExpandableListAdapter#getGroup(int)
		 */
		@Override
		public Object getGroup(int groupPosition) {
			return getGroupAt(groupPosition);
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.widget.ExpandableListAdapter#getChild(int, int)
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getChildAt(groupPosition, childPosition);
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.BaseExpandableListAdapter#hasStableIds()
		 */
		@Override
		public boolean hasStableIds() {
			return true;
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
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
			// Ids are plain positions, so a child id repeats across groups.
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
		 * @see cn.DorteMex.view.AnimatedExpandableListView.AnimatedExpandableListAdapter#getRealChildrenCount(int)
		 */
		@Override
		public int getRealChildrenCount(int groupPosition) {
			return groups.get(groupPosition).cities.size();
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.ExpandableListAdapter#getGroupCount()
		 */
		@Override
		public int getGroupCount() {
			return groups.size();
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupViewHolder holder;
			CityGroup cityGroup = getGroupAt(groupPosition);
			// Rows are recycled. A new row gets its holder stored as the tag, and a reused row
			// reads it back.
			if (convertView == null) {
				holder = new GroupViewHolder();
				convertView = inflater.inflate(R.layout.group_item, parent, false);
				holder.title = (TextView) convertView.findViewById(R.id.textTitle);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}
			holder.title.setText(cityGroup.getProvinceName());
			return convertView;
		}

		/*
		 * (non-Javadoc)
		 * @see cn.DorteMex.view.AnimatedExpandableListView.AnimatedExpandableListAdapter#getRealChildView(int, int, boolean, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View getRealChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildViewHolder holder;
			City city = getChildAt(groupPosition, childPosition);
			if (convertView == null) {
				holder = new ChildViewHolder();
				convertView = inflater.inflate(R.layout.child_citys, parent, false);
				holder.title = (TextView) convertView.findViewById(R.id.textTitle);
				convertView.setTag(holder);
			} else {
				holder = (ChildViewHolder) convertView.getTag();
			}
			holder.title.setText(city.getCity_name());
			return convertView;
		}

		/**
		 * Gets the group at.
		 * @param groupPosition the group position
		 * @return the group at
		 */
		public CityGroup getGroupAt(int groupPosition) {
			return groups.get(groupPosition);
		}

		/**
		 * Gets the child at.
		 * @param groupPosition the group position
		 * @param childPosition the child position
		 * @return the child at
		 */
		public City getChildAt(int groupPosition, int childPosition) {
			return groups.get(groupPosition).getCities().get(childPosition);
		}
	}

	/**
	 * 
	 * @Description 组数据显示的Holder
	 * @className GroupViewHolder
	 */
	private static class GroupViewHolder {
		
		/** The title. */
		TextView title;
	}

	/**
	 * @Description 子数据显示的Holder
	 * @className ChildViewHolder
	 */
	private static class ChildViewHolder  {
		
		/** The title. */
		TextView title;
	}

	/**
	 * ClassName: CityGroup
	 */
	private static class CityGroup {

		/** The province name. */
		private String provinceName;

		/** The cities. */
		private List<City> cities;
		
		/**
		 * Sort key only. It is never shown.
		 */
		private String letter;

		/**
		 * Gets the letter.
		 * @return the letter
		 */
		public String getLetter() {
			return letter;
		}

		/**
		 * Sets the letter.
		 * @param letter the letter to set
		 */
		public void setLetter(String letter) {
			this.letter = letter;
		}

		/**
		 * Gets the province name.
		 * @return the provinceName
		 */
		public String getProvinceName() {
			return provinceName;
		}

		/**
		 * Sets the province name.
		 * @param provinceName the provinceName to set
		 */
		public void setProvinceName(String provinceName) {
			this.provinceName = provinceName;
		}

		/**
		 * Gets the cities.
		 * @return the cities
		 */
		public List<City> getCities() {
			return cities;
		}

		/**
		 * Sets the cities.
		 * @param cities the cities to set
		 */
		public void setCities(List<City> cities) {
			this.cities = cities;
		}

	}
	
	/**
	 * A raw Comparator that casts both arguments, so it only works on lists of CityGroup.
	 */
	public class GroupComparator implements Comparator
	{
	    @Override
	    public int compare(Object first, Object second)
	    {
	    	
	    	CityGroup group1=(CityGroup)first;
	    	CityGroup group2=(CityGroup)second;
	    	return compareGroups(group1,group2);
	    }
	    
	    public int compareGroups(CityGroup group1,CityGroup group2){
	    	// "@" sorts first, "#" sorts last, and the rest sort by String.compareTo. For example,
	    	// letters B, #, @, A sort to @, A, B, #.
	    	if(group1.getLetter().equals("@")||group2.getLetter().equals("#")){
	    		return -1;
	    	}else if(group1.getLetter().equals("#")||group2.getLetter().equals("@")){
	    		return 1;
	    	}else{
	    		return group1.getLetter().compareTo(group2.getLetter());
	    	}
	    }
	}

}

/*
 * Loads a city ID-to-name map on a worker thread, then on the UI thread fills a city list grouped
 * by first letter and wires up search and a floating section header. onPostExecute first reads
 * stored items through ItemBeen.selectAllItemBeen. If there are none, CreatDate builds them from
 * the map, inserts a header item before each letter group and saves the result with a nested task.
 * Typing in the search box filters the non-header items into the select adapter and switches which
 * of two frames is visible. onScroll positions and labels floatLayout by indexing theList with the
 * list's row positions, so theList must match the adapter's rows.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.database.CursorJoiner;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.CityAdapter;
import cn.DorteMex.Activity.Adapter.MyAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ItemBeen;
import cn.DorteMex.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CityFileTask extends AsyncTask<String, String, List<String>>
		implements AbsListView.OnScrollListener {

	private Map<String, String> map;
	private List<ItemBeen> theList;
	private MyAdapter myAdapter;
	private CityAdapter selectAdapter;
	private ClearEditText mClearEditText;
	private PinyinComparatorC pinyinComparator;
	private LinearLayout frame_select;
	private FrameLayout frame_show;
	private ListView city_list;
	private View floatLayout = null;
	/**
	 * Becomes true once the non-push branch of onScroll has placed and labelled the header, so
	 * that branch is skipped on later scroll events until a push or a return to the top clears it.
	 */
	private boolean isFloatLayoutShow = false;
	private Context context;
	private Cn2Spell cn2Spell;

	public CityFileTask(Context context, ListView city_list,
			View floatLayout, MyAdapter myAdapter,
			CityAdapter selectAdapter, ClearEditText mClearEditText,
			LinearLayout frame_select, FrameLayout frame_show) {
		this.context = context;
		this.city_list = city_list;
		this.floatLayout = floatLayout;
		this.myAdapter = myAdapter;
		this.selectAdapter = selectAdapter;
		this.mClearEditText = mClearEditText;
		this.frame_select = frame_select;
		this.frame_show = frame_show;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected List<String> doInBackground(String... params) {
		// Only the map is loaded here and null is returned. CreatDate reads this map later on the
		// UI thread, so it depends on this step finishing first.
		map = CarTextUtils.loadCityMap(context);
		return null;
	}

	@Override
	protected void onPostExecute(List<String> result) {
		pinyinComparator = new PinyinComparatorC();
		theList = ItemBeen.selectAllItemBeen();
		setAdapter(theList);
		city_list.setOnScrollListener(this);
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Uses the trimmed text, so input of only spaces still shows the full-list frame
				// rather than the search frame.
				if (mClearEditText.getText().toString().trim().length() <= 0) {
					frame_select.setVisibility(View.GONE);
					frame_show.setVisibility(View.VISIBLE);
				} else {
					frame_select.setVisibility(View.VISIBLE);
					frame_show.setVisibility(View.GONE);
				}

			}
		});
	}

	// 为ListView填充数据
	private void setAdapter(List<ItemBeen> list) {
		// When nothing is stored, the list is built from the map. That list already has its
		// headers in place before it is sorted here.
		if (list.isEmpty()) {
			list = CreatDate();
		}
		Collections.sort(list, pinyinComparator);
		myAdapter.addList(list);
		myAdapter.notifyDataSetChanged();
	}

	// 获取ListView的初始化数据
	public List<ItemBeen> CreatDate() {
		for (Map.Entry<String, String> item : map.entrySet()) {
			String key = item.getKey();
			String value = item.getValue();
			ItemBeen been = new ItemBeen();
			been.setCityID(key.toString().trim());
			been.setTitle(value);
			// 汉字转换成拼音
			String pinyin = cn2Spell.getPinyin(value.toString().trim());
			// The group letter is the upper-cased first pinyin character; for example, "beijing"
			// gives "B". Any character outside A to Z puts the city under "Z".
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				been.setCatalog(sortString.toUpperCase());
			} else {
				been.setCatalog("Z");
			}
			// Appends to theList, which holds the stored items. That list is empty whenever this
			// path is taken from setAdapter.
			theList.add(been);
		}
		Collections.sort(theList, pinyinComparator);
		List<ItemBeen> list = new ArrayList<ItemBeen>();
		String c="";
		// Walks the sorted cities and, whenever the catalog letter changes, adds a header item
		// first. The header has tag true, title set to the letter, and the city ID of the group's
		// first city. For example, Baoding(B), Beijing(B), Chengdu(C) becomes [B header, Baoding,
		// Beijing, C header, Chengdu]. This relies on pinyinComparator keeping equal letters next
		// to each other.
		for (ItemBeen been : theList) {
			if (been.getCatalog().equals(c)) {

			} else {
				ItemBeen nowbeen = new ItemBeen();
				nowbeen.setTitle(been.getCatalog());
				nowbeen.setCatalog(been.getCatalog());
				nowbeen.setCityID(been.getCityID());
				c=been.getCatalog();
				nowbeen.setTag(true);
				list.add(nowbeen);
			}
			list.add(been);
			// Once any city has been processed, theList refers to the list with headers, and that
			// list is what gets saved and returned. The loop keeps iterating the original list it
			// started on.
			theList = list;
		}
		// 建立数据库
		creatDb();
		return theList;
	}

	private void filterData(String filterStr) {
		List<ItemBeen> filterDateList = new ArrayList<ItemBeen>();

		// An empty query shows the whole of theList, header items included.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = theList;
		} else {
			filterDateList.clear();
			for (ItemBeen sortModel : theList) {
				String name = sortModel.getTitle();
				// Header items are skipped. A city matches if its name contains the query or if
				// its pinyin starts with the query.
				if (!sortModel.isTag() && (name.indexOf(filterStr.toString()) != -1 || cn2Spell.getPinyin(name).startsWith(filterStr.toString()))) {
					filterDateList.add(sortModel);
				}
			}
		}

		Collections.sort(filterDateList, pinyinComparator);
		selectAdapter.addList(theList);
		selectAdapter.updateListView(filterDateList);
	}

	// 初始化数据库
	public void creatDb() {
		SaveCityTask task = new SaveCityTask();
		task.execute();
	}

	class SaveCityTask extends AsyncTask<String, String, CursorJoiner.Result> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected CursorJoiner.Result doInBackground(String... params) {
			// Writes whatever list theList refers to at the moment this worker thread runs.
			ItemBeen.save(theList);
			return null;
		}

		@Override
		protected void onPostExecute(CursorJoiner.Result result) {
			super.onPostExecute(result);

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		TextView float_title = (TextView) floatLayout
				.findViewById(R.id.float_textview);
		if (visibleItemCount != 0) {
			View view1 = view.getChildAt(0);
			View view2 = view.getChildAt(1);
			if (view1 != null && view2 != null && floatLayout != null) {
				// At the very top, with the first row flush to the edge, the floating header is
				// hidden because the first row itself is in view.
				if (firstVisibleItem == 0 && view1.getTop() == 0) {
					floatLayout.setVisibility(View.INVISIBLE);
					isFloatLayoutShow = false;
				} else {
					floatLayout.setVisibility(View.VISIBLE);
				}
				// When the top row is a header whose bottom is above the second row's height, the
				// floating header is pushed up by a negative top margin. For example, a bottom of
				// 30 and a height of 50 give a top margin of -20.
				if (theList.get(firstVisibleItem).isTag()
						&& view1.getBottom() < view2.getHeight()) {
					ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
							floatLayout.getLayoutParams());
					layoutParams.setMargins(layoutParams.leftMargin,
							view1.getBottom() - view2.getHeight(),
							layoutParams.rightMargin, view1.getBottom());
					FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(
							layoutParams);
					floatLayout.setLayoutParams(mlp);
					// The loop ends on its first pass. For position 5 the label becomes
					// theList[5]'s catalog, and at position 0 it is set to a fixed text instead.
					for (int i = firstVisibleItem; i >= 0; --i) {
						if (firstVisibleItem != 0) {
							float_title.setText(theList.get(i).getCatalog());
							break;
						}
						float_title.setText("\u81ea\u52a8\u5b9a\u4f4d");
					}
					isFloatLayoutShow = false;
				} else if (!isFloatLayoutShow) {

					// Otherwise the header's top margin is reset to 0 and it is labelled with the
					// first visible row's catalog. At position 0 the loop body never runs, so the
					// label stays as it was and the flag remains false.
					ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
							floatLayout.getLayoutParams());
					layoutParams.setMargins(layoutParams.leftMargin, 0,
							layoutParams.rightMargin, floatLayout.getHeight());
					FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(
							layoutParams);
					floatLayout.setLayoutParams(mlp);
					for (int i = firstVisibleItem; i >= 1; --i) {
						if (firstVisibleItem != 0) {
							float_title.setText(theList.get(i).getCatalog());
							isFloatLayoutShow = true;
							return;
						}
						float_title.setText("\u81ea\u52a8\u5b9a\u4f4d");
					}
				}
			}
		}
	}
}

/*
 * Loads a product category tree from the network and shows it as two linked lists: a main list of
 * category names and a detail list of the selected entry's children. initData starts an XGGnetTask
 * whose callback flattens the JSON into mainData and detailData, two parallel lists, and then
 * calls initViews to bind both adapters. Tapping a main row rebuilds the detail list for that
 * index. Tapping a detail row escapes its category name and opens CarItemGoodListActivity with it
 * and a slash-joined log name.
 */
package cn.DorteMex.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DebugLog;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarItemActivityOld extends BaseActivity implements View.OnClickListener {

    /**
     * Cached child views of one list row, stored as the row's tag so a recycled row skips the
     * findViewById lookups; divider is filled only by the detail adapter.
     */
    public class ViewHolder {
        LinearLayout background;
        TextView text;
        View divider;
    }

    /**
     * Holds the label shown in the detail list and the category key passed to the goods screen;
     * the no-argument constructor leaves both null until the setters run.
     */
    public class NameCategoryPair {
        private String displayName;
        private String categoryName;

        public NameCategoryPair() {

        }

        public NameCategoryPair(String displayName, String categoryName) {
            this.displayName = displayName;
            this.categoryName = categoryName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        @Override
        public String toString() {
            return "NameCategoryPair{" + "displayName='" + displayName + '\'' + ", categoryName='" + categoryName + '\'' + '}';
        }
    }

    /**
     * Shows the main names and highlights the row at selectedPos, which defaults to 0; the
     * activity sets it and then calls notifyDataSetChanged to repaint.
     */
    public class ItemMainAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private ArrayList<String> mList;
        private int selectedPos;

        public ItemMainAdapter(Context context, ArrayList<String> list) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A null convertView means no row is being recycled, so the layout is inflated and its
            // holder attached; otherwise the holder saved in the tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.car_item_main_list_item, parent, false);
                holder.background = (LinearLayout) convertView.findViewById(R.id.background);
                holder.text = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(mList.get(position));
            // Both branches set both colors because a recycled view may still carry the highlight
            // of a different row.
            if (selectedPos == position) {
                holder.background.setBackgroundColor(getResources().getColor(R.color.car_item_list_bg_selected));

                holder.text.setTextColor(getResources().getColor(R.color.car_item_list_item_text_selected));
            } else {
                holder.background.setBackgroundColor(getResources().getColor(R.color.car_item_list_bg_normal));
                holder.text.setTextColor(getResources().getColor(R.color.car_item_list_item_text_normal));
            }
            return convertView;
        }

        /**
         * Although private, this is reachable from the enclosing activity; the new position shows
         * only after the next redraw.
         */
        private void setSelectedItem(int selectedItem) {
            this.selectedPos = selectedItem;
        }
    }

    /**
     * Shows the display names of one main entry's children; the activity builds a fresh instance
     * each time the main selection changes.
     */
    public class ItemDetailAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private ArrayList<NameCategoryPair> mList;
        private int selectedPos;

        public ItemDetailAdapter(Context context, ArrayList<NameCategoryPair> list) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.car_item_detail_list_item, parent, false);
                holder.background = (LinearLayout) convertView.findViewById(R.id.background);
                holder.text = (TextView) convertView.findViewById(R.id.text);
                holder.divider = convertView.findViewById(R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(mList.get(position).getDisplayName());

            if (selectedPos == position) {

            } else {
            }
            return convertView;
        }

        public void setSelectedItem(int selectedItem) {
            this.selectedPos = selectedItem;
        }
    }

    private ListView lvMain;
    private ListView lvDetail;
    private ItemMainAdapter mainAdapter;
    private ItemDetailAdapter detailAdapter;
    /**
     * Display name of the selected main entry, used as the prefix of the logName extra; set to the
     * first entry once data loads.
     */
    private String main = "";

    /**
     * The last tapped detail row's values; categoryName is stored after escaping.
     */
    private String displayName = "";
    private String categoryName = "";
    private String fatherName;

    /**
     * Parallel lists: detailData.get(i) holds the children of mainData.get(i). Both are filled
     * only inside the network callback.
     */
    private ArrayList<String> mainData = null;
    private ArrayList<ArrayList<NameCategoryPair>> detailData = null;

    /**
     * Intent extra key under which the escaped category name is sent to the goods list screen.
     */
    public static final String CATEGORY_NAME = "categoryName";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.car_item);
        super.onCreate(savedInstanceState);

        // initData only starts the request; the lists are bound later from its callback, so lvMain
        // and lvDetail stay null until data arrives.
        initData();
        initHead();

    }

    /**
     * Routes the header's left button to onClick, which treats it as back, and shows the screen
     * title.
     */
    private void initHead() {


        top_left_button.setOnClickListener(this);
        top_center_text.setVisibility(View.VISIBLE);
        top_center_text.setText(getResources().getString(R.string.car_item));

    }

    /**
     * Runs only from the load callback and only when mainData is non-empty, so detailData.get(0)
     * has an entry. Position 0 is preselected in both lists, matching main = mainData.get(0).
     */
    private void initViews() {
        lvMain = (ListView) findViewById(R.id.lv_car_item_main);
        lvDetail = (ListView) findViewById(R.id.lv_car_item_detail);

        mainAdapter = new ItemMainAdapter(CarItemActivityOld.this, mainData);
        mainAdapter.setSelectedItem(0);
        lvMain.setAdapter(mainAdapter);
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping row 2 sets main to mainData.get(2), marks it selected, and rebuilds the
                // detail list from detailData.get(2); the notify call repaints the highlight.
                main = (String) mainAdapter.getItem(position);
                mainAdapter.setSelectedItem(position);
                initDetailAdapter(detailData.get(position));
                mainAdapter.notifyDataSetChanged();
            }
        });

        detailAdapter = new ItemDetailAdapter(CarItemActivityOld.this, detailData.get(0));
        detailAdapter.setSelectedItem(0);
        lvDetail.setAdapter(detailAdapter);
        lvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both values come from the tapped pair, and the selection is recorded before the
                // goods screen is opened.
                displayName = ((NameCategoryPair) detailAdapter.getItem(position)).getDisplayName();
                categoryName = ((NameCategoryPair) detailAdapter.getItem(position)).getCategoryName();
                detailAdapter.setSelectedItem(position);
                Intent intent = new Intent();
                // Escape characters that would break the category path
                categoryName = categoryName.replace("/", "%252f");
                // For example, "A/B C\D" becomes "A%252fB%20C%255CD". The order of the three
                // replacements does not change the result, because no replacement text contains a
                // slash, space or backslash.
                categoryName = categoryName.replace(" ", "%20");
                categoryName = categoryName.replace("\\", "%255C");
                intent.putExtra(CATEGORY_NAME, categoryName);
                // The log name joins the unescaped main and detail display names, e.g. "Parts" and
                // "Filters" give "Parts/Filters".
                intent.putExtra("logName", main + "/" + displayName);
                intent.setClass(CarItemActivityOld.this, CarItemGoodListActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Resets both lists, then requests the category tree with a progress indicator. A null or
     * unsuccessful response returns early and leaves the lists empty and the views unbound.
     */
    private void initData() {
        mainData = new ArrayList<String>();
        detailData = new ArrayList<ArrayList<NameCategoryPair>>();

        XGGnetTask task = new XGGnetTask(CarItemActivityOld.this);
        task.setRequest(null, "/Advertise/SelectProductCategories");
        task.setShowProgress((Boolean) true);
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response result) {
                if (result == null || !result.isSuccessful()) {
                    return;
                }
                try {
                    JSONArray categoryArray = result.getJsonArray("Category");
                    // Top-level entries produce no row of their own; the children of all top-level
                    // entries are appended to mainData in order, so the main list is flat.
                    for (int count = 0; count < categoryArray.length(); count++) {
                        JSONObject oneCategory = categoryArray.getJSONObject(count);
                        oneCategory.getString("DisplayName");
                        JSONArray firstChildren = oneCategory.getJSONArray("ChildrenCategories");
                        for (int firstCount = 0; firstCount < firstChildren.length(); firstCount++) {
                            JSONObject oneFirstChild = firstChildren.getJSONObject(firstCount);
                            String firstDisplayName = oneFirstChild.getString("DisplayName");

                            mainData.add(firstDisplayName);

                            JSONArray twoChildren = oneFirstChild.getJSONArray("ChildrenCategories");
                            ArrayList<NameCategoryPair> twoPairs = new ArrayList<NameCategoryPair>();
                            for (int twoCount = 0; twoCount < twoChildren.length(); twoCount++) {
                                JSONObject oneTwoChild = twoChildren.getJSONObject(twoCount);
                                NameCategoryPair pair = new NameCategoryPair();
                                pair.setDisplayName(oneTwoChild.getString("DisplayName"));
                                pair.setCategoryName(oneTwoChild.getString("CategoryName"));

                                twoPairs.add(pair);
                            }

                            // One detail list is added per main entry, even when it is empty,
                            // which keeps the indexes of the two lists aligned.
                            detailData.add(twoPairs);
                        }
                    }

                    // The first second-level name is the initial main selection, matching
                    // mainAdapter position 0 and detailData.get(0). With no first-level children
                    // at all, initViews never runs.
                    if (mainData.isEmpty()) {
                        return;
                    }
                    main = mainData.get(0);
                    initViews();
                } catch (JSONException e) {
                    DebugLog.error(e.getMessage(), e);
                }


            }
        });
        task.execute();
    }

    /**
     * Replaces the detail adapter rather than changing its data, so the detail selection resets to
     * 0; setAdapter makes the list redraw from the new adapter.
     */
    private void initDetailAdapter(ArrayList<NameCategoryPair> list) {
        detailAdapter = new ItemDetailAdapter(CarItemActivityOld.this, list);
        detailAdapter.setSelectedItem(0);
        detailAdapter.notifyDataSetChanged();
        lvDetail.setAdapter(detailAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only the header's left button is handled; clicks from any other id fall through with no
     * effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                onBackPressed();
                break;
        }
    }
}

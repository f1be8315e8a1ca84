/*
 * Shows a paged, filterable list of products for one category, with the category passed in as the
 * "categoryName" Intent extra. Each request posts to a URL built from the category, the page
 * number and the chosen filter conditions. Its callback appends products to productDatas and
 * records the total page count. On the first response that carries filters, it also builds one
 * FilterButton per filter. Tapping a button opens the shared lvFilter drop-down, and choosing a
 * value resets paging and fetches page one again. Scrolling to the last row requests the next
 * page, while isLoading allows one request at a time.
 */
package cn.DorteMex.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.DorteMex.util.DebugLog;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.logger.AppLogger;
import cn.DorteMex.view.FilterButton;
import cn.DorteMex.view.XGGListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据类目查询产品列表
 */

public class CarItemGoodListActivityOld extends BaseActivity implements
        View.OnClickListener, AbsListView.OnScrollListener,
        XGGListView.OnRefreshListener {

    /**
     * A ListView of goods.
     */
    private XGGListView lvGoods;

    /**
     * Adapter Object of {@code lvGoods}.
     */
    private GoodsAdapter goodsAdapter;

    /**
     * Overlay that holds lvFilter; it is shown while a filter button's drop-down is open and
     * hidden again on a pick or a tap outside the list.
     */
    private LinearLayout llFilterListContainer;

    private ListView lvFilter;

    private FilterAdapter filterAdapter;

    /**
     * A container for Filter Condition Button's Layout. <br>
     * 存放Filter Condition Button的Layout
     */
    private LinearLayout llContainer;

    /**
     * A collection of Product.
     */
    private ArrayList<CarItemGoods> productDatas;

    /**
     * Maps a filter key to its encoded chosen value. Entries set to the "不限" choice stay in the
     * map but are skipped when the URL is built, and picking a new value for the same key
     * overwrites the old one.
     */
    private HashMap<String, String> conditions = new HashMap<String, String>();

    /**
     * Filter data from the latest response; only the first non-empty set is turned into buttons.
     */
    private JSONArray filterArray;

    private ArrayList<CarItemGoodListActivityOld.FilterItem> filterItems;

    /**
     * Replaced in initData by the "categoryName" Intent extra, so this starting value is never
     * used in a request.
     */
    private String categoryName = "commentNum";

    private boolean isFirstEnter;

    /**
     * Label of the most recent drop-down pick; it is only written to the log.
     */
    private String pingpai;

    /**
     * Read from the "logName" Intent extra and used as the prefix of each filter log line.
     */
    private String lagName;

    /**
     * Intent extra keys passed to the detail screen; PRODUCT_ID and VARIANT_ID also name the JSON
     * fields that praseFromJson reads.
     */
    public static final String PRODUCT_ID = "ProductID";
    public static final String VARIANT_ID = "VariantID";
    public static final String IMAGE_URL = "imageUrl";
    public static final String BUY_NUM = "buyNum";

    /**
     * totalPage used for check if have data can still load.
     */
    private int totalPage = 0;

    /**
     * The request page parameter.
     */
    private int pageNum = 0;

    /**
     * Flag for loading more.
     */
    private boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs. initData then starts the first
        // page request, and initViews builds the list and adapters that the request's callback
        // fills.
        setContentView(R.layout.car_item_good_list);
        super.onCreate(savedInstanceState);

        isFirstEnter = true;
        pingpai = "不限";

        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Wires the back button, the filter drop-down and the product list. The footer starts as a
     * "loading" row, and pull-to-refresh is switched off through setRefreshEnable(false).
     */
    private void initViews() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText(getResources().getString(
                R.string.car_item_good_list));

        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        llFilterListContainer = (LinearLayout) findViewById(R.id.ll_filter_list_container);
        lvFilter = (ListView) findViewById(R.id.lv_filter);
        filterAdapter = new FilterAdapter(this);
        lvFilter.setAdapter(filterAdapter);
        lvGoods = (XGGListView) findViewById(R.id.lv_goods);
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Opens the detail screen with the tapped product's ids, image, buy count and a
                // fixed "type" extra; a null item opens nothing.
                CarItemGoods carItemGoods = (CarItemGoods) lvGoods.getAdapter().getItem(position);
                if (carItemGoods != null) {
                    Intent intent = new Intent(CarItemGoodListActivityOld.this, AutomotiveProductsDetialUI.class);
                    intent.putExtra(PRODUCT_ID, carItemGoods.getProductId());
                    intent.putExtra("img", carItemGoods.getImageUrl());
                    intent.putExtra("type", "4");
                    intent.putExtra(VARIANT_ID, carItemGoods.getVariantId());
                    intent.putExtra(BUY_NUM, carItemGoods.getBuyNum());
                    startActivity(intent);
                }
            }
        });
        lvGoods.setOnRefreshListener(this);
        lvGoods.setIsAddFoot(true);
        lvGoods.initView();
        goodsAdapter = new GoodsAdapter(this);
        lvGoods.setAdapter(goodsAdapter);
        lvGoods.setOnScrollListener(this);
        lvGoods.addFooter();
        lvGoods.setFooterText(R.string.loading);
        lvGoods.setRefreshEnable(false);
    }

    private void initData() {
        productDatas = new ArrayList<CarItemGoods>();
        Intent iitGo = getIntent();
        // Sets categoryName, which every request URL embeds; the first request reads it, so this
        // must come before the fetch below.
        categoryName = iitGo.getStringExtra("categoryName");
        String urlWithoutCondition = "https://item.dortemex.cn/apilist/"
                + categoryName + ".html";

        // The conditions map is empty here, so the first request asks for page 1 with no filter
        // segment.
        getDataFromServerWithConditions(conditions);
        lagName = getIntent().getStringExtra("logName");
    }

    /**
     * Joins the chosen conditions as key=value pairs separated by '&', leaving out values equal to
     * "不限". For example, {a=x, b=不限} gives "a=x&" and then "a=x" once the trailing '&' is removed.
     * An empty map, or one holding only "不限" values, gives "". The pairs follow HashMap iteration
     * order, so their order is not fixed.
     */
    private String generateConditionString(HashMap<String, String> conditions) {
        String result = "";
        StringBuffer sb = new StringBuffer();

        if (conditions.size() == 0)
            return result;

        Iterator iter = conditions.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String val = (String) entry.getValue();
            if (!val.equals("不限")) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
        }
        // Removes the '&' left after the last pair; the length check keeps this from running when
        // every value was skipped.
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);

        result = sb.toString();

        return result;
    }

    /**
     * Requests the next page for the current conditions. pageNum rises by one before the URL is
     * built. For example, pageNum 0 with no conditions asks for "<category>/1.html", and with
     * "a=x" it asks for "<category>/1/a=x.html". The callback sets totalPage, may build the filter
     * buttons, appends products and clears isLoading.
     */
    private void getDataFromServerWithConditions(
            HashMap<String, String> conditions) {
        // This flag is cleared when the callback runs. A failed request also steps pageNum back,
        // so the next scroll asks for the same page again.
        isLoading = true;

        String conditionString = generateConditionString(conditions);
        pageNum++;

        String url = "";
        // An empty condition string drops the filter segment entirely, so the URL does not carry
        // an empty path part.
        if (conditionString != null && conditionString.isEmpty())
            url = "https://item.dortemex.cn/apilist/" + categoryName + "/"
                    + pageNum + ".html";
        else
            url = "https://item.dortemex.cn/apilist/" + categoryName + "/"
                    + pageNum + "/" + conditionString + ".html";

        AjaxParams params = new AjaxParams();
        params.put("OrderType", "1");

        XGGnetTask task = new XGGnetTask(this);
        task.setShowProgress(true);
        task.setRequest(params, url);
        task.setUsePost(true);
        task.setUseCache(false);
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

            @Override
            public void onTaskFinish(Response res) {
                if (res != null) {
                    if (res.isSuccess()) {
                        // The TotalPage value returned with each page replaces the old one, and
                        // onScroll compares it with pageNum to decide whether to load more.
                        totalPage = res.getInt("TotalPage");
                        filterArray = res.getJSONArray("Filter");
                        filterItems = parseFilterArray(filterArray);
                        llContainer = (LinearLayout) findViewById(R.id.ll_container);
                        // Filter buttons are built only while isFirstEnter is true;
                        // createFilterConditionViews clears it once at least one button exists.
                        if (isFirstEnter) {
                            createFilterConditionViews(filterItems, llContainer);
                        }

                        // Chooses the footer by remaining pages: with totalPage 3 after page 1,
                        // the "loading more" footer stays; after page 3 it is removed.
                        if (totalPage > pageNum) {
                            lvGoods.addFooter();
                            lvGoods.setFooterText(R.string.loadingmore);
                        } else {
                            lvGoods.removeFooter();
                        }
                        CarItemGoods mCarItemGoods = new CarItemGoods();
                        // res.getList receives a CarItemGoods instance and returns the parsed
                        // "Product" entries, or null.
                        ArrayList<CarItemGoods> products = (ArrayList<CarItemGoods>) res
                                .getList("Product", mCarItemGoods);
                        if (products != null) {
                            // Products are appended rather than replaced, and the adapter is
                            // handed the same productDatas list. Later clears or appends on
                            // productDatas are therefore what the adapter shows after
                            // notifyDataSetChanged.
                            productDatas.addAll(products);

                            goodsAdapter.setList(productDatas);
                            goodsAdapter.notifyDataSetChanged();
                            if (productDatas.size() == 0)
                                Toast.makeText(CarItemGoodListActivityOld.this,
                                        "亲，没有对应类目的商品哦！", Toast.LENGTH_LONG).show();
                        } else {
                            // With no product list in the response, the existing rows are
                            // redisplayed, and the empty-category toast appears only if nothing
                            // has been loaded yet.
                            goodsAdapter.setList(productDatas);
                            goodsAdapter.notifyDataSetChanged();
                            if (productDatas.size() == 0)
                                Toast.makeText(CarItemGoodListActivityOld.this,
                                        "亲，没有对应类目的商品哦！", Toast.LENGTH_LONG).show();
                        }
                        lvGoods.removeFooter();
                        isLoading = false;
                    } else {
                        DebugLog.log("Data->run here: request not success!");
                        pageNum--;
                        isLoading = false;
                    }
                } else {
                    DebugLog.log("Data->run error: res == null");
                    pageNum--;
                    isLoading = false;
                }
            }
        });
        task.execute();
    }

    /**
     * According to the Filter message to create dynamic FilterButtons. <br>
     * 根据筛选信息创建动态筛选按钮们
     *
     * @param filterItems The Filter Data.<br>筛选按钮们上显示的数据
     * @param container   筛选按钮的容器
     */
    private void createFilterConditionViews(final ArrayList<CarItemGoodListActivityOld.FilterItem> filterItems, LinearLayout container) {
        // Collects every button made in this call, so a click can reset the indicators of all the
        // other buttons.
        final ArrayList<FilterButton> fbs = new ArrayList<FilterButton>();
        if (filterItems != null && filterItems.size() > 0) {
            for (int i = 0; i < filterItems.size(); i++) {
                CarItemGoodListActivityOld.FilterItem fi = filterItems.get(i);
                String temp = fi.getPropertyName();
                final String displayName = fi.getDisplayName();
                // PropertyName must contain '|': only the text before the first '|' becomes the
                // request key. For example, "k|v" gives "k". Without a '|', substring throws.
                final String filterKey = temp.substring(0, temp.indexOf("|"));
                final FilterButton button = new FilterButton(this);
                button.setBackgroundResource(R.drawable.car_item_bg_with_border_default);
                button.getFilterLabel().setTextSize(15);
                button.setIsIndicatorDown(true);
                button.getFilterLabel().setTextColor(getResources().getColor(R.color.car_item_name_color));
                button.getFilterLabel().setSingleLine();
                button.getFilterLabel().setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                // Splits the screen width evenly across the buttons. For example, a 1080 px screen
                // with 3 filters gives each button 360 px. The size check above prevents a
                // division by zero.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtil.getScreenWidth(CarItemGoodListActivityOld.this)
                                / filterItems.size(),
                        LinearLayout.LayoutParams.MATCH_PARENT);
                button.setLayoutParams(params);
                button.setPadding(10, 10, 10, 10);
                button.setFilterKey(filterKey);
                ArrayList<String> filterData = fi.getValues();
                // Puts "不限" first in each button's choices; this changes the FilterItem's own
                // list, which runs once per item because buttons are built once.
                filterData.add(0, "不限");
                button.setFilterData(filterData);
                // Two display names are replaced by shorter labels for the button; any other name
                // is shown as it is.
                if (displayName.equals("基础油级别")) {
                    button.setFilterLabelText("油级别");
                } else if (displayName.equals("适配发动机")) {
                    button.setFilterLabelText("发动机");
                } else {
                    button.setFilterLabelText(displayName);
                }
                button.setFilterIndicatorImage(R.drawable.detail_x);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Closes the indicators of all other buttons first, so at most one button
                        // shows the open state.
                        for (int i = 0; i < fbs.size(); i++) {
                            if (!button.equals(fbs.get(i))) {
                                fbs.get(i).setFilterIndicatorImage(
                                        R.drawable.detail_x);
                                fbs.get(i).setIsIndicatorDown(true);
                            }
                        }
                        // A closed button opens the overlay and loads its choices into the shared
                        // filterAdapter; an open button closes the overlay.
                        if (button.isIndicatorDown()) {
                            llFilterListContainer.setVisibility(View.VISIBLE);
                            button.setFilterIndicatorImage(R.drawable.detail_s);
                            button.setIsIndicatorDown(false);
                            filterAdapter.setList(button.getFilterData());
                            filterAdapter.notifyDataSetChanged();
                        } else {
                            llFilterListContainer.setVisibility(View.GONE);
                            button.setFilterIndicatorImage(R.drawable.detail_x);
                            button.setIsIndicatorDown(true);
                        }

                        // The lvFilter listener is replaced on every button click, so a pick
                        // always applies to the button that opened the list.
                        lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A pick starts a fresh result set: the shared product list is
                                // cleared, the loading footer is shown and pageNum is reset to 0,
                                // so the request below asks for page 1.
                                productDatas.clear();
                                goodsAdapter.setList(productDatas);
                                goodsAdapter.notifyDataSetChanged();

                                lvGoods.addFooter();
                                lvGoods.setFooterText(R.string.loading);
                                pageNum = 0;

                                // Picking "不限" restores the button's default label; any other pick
                                // shows the chosen value as the label.
                                if (filterAdapter.getItem(position).equals("不限")) {
                                    pingpai = "不限";

                                    button.setFilterLabelText(displayName);
                                    if (displayName.equals("基础油级别")) {
                                        button.setFilterLabelText("油级别");
                                    } else if (displayName.equals("适配发动机")) {
                                        button.setFilterLabelText("发动机");
                                    } else {
                                        button.setFilterLabelText(displayName);
                                    }
                                } else {
                                    pingpai = filterAdapter.getItem(position);
                                    button.setFilterLabelText(pingpai);
                                }

                                AppLogger.log(lagName + ": " + pingpai);
                                button.setFilterIndicatorImage(R.drawable.detail_x);
                                button.setIsIndicatorDown(true);
                                // Percent-encodes characters that would break the URL path. Space
                                // becomes "%20", while '/' and '\' are encoded twice ("%25" is an
                                // encoded '%'), so "%252f" decodes once to "%2f". For example,
                                // "A/B" becomes "A%252fB".
                                String handled = filterAdapter.getItem(position)
                                        .replace("/", "%252f")
                                        .replace(" ", "%20")
                                        .replace("\\", "%255C");
                                button.setFilterValue(handled);
                                llFilterListContainer.setVisibility(View.GONE);
                                // Saves or overwrites this key's condition. The request then
                                // combines it with every other saved condition.
                                conditions.put(button.getFilterKey(),
                                        button.getFilterValue());
                                getDataFromServerWithConditions(conditions);
                            }
                        });

                        // Tapping the overlay outside the list closes it and resets the indicator
                        // of the button that opened it.
                        llFilterListContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                llFilterListContainer.setVisibility(View.GONE);
                                button.setFilterIndicatorImage(R.drawable.detail_x);
                                button.setIsIndicatorDown(true);
                            }
                        });
                    }
                });
                container.addView(button);
                fbs.add(button);
            }
            // Cleared only when buttons were actually created, so a first response with no filters
            // lets a later response build them.
            isFirstEnter = false;
        }
    }

    /**
     * Parse JSONArray of Filter to a list of FilterItem.<br>
     * 将筛选按钮的信息由JSON格式转换为对象列表
     *
     * @param filter JSONArray of Filter Buttons data.<br>
     *               筛选按钮信息
     * @return A List of FilterItem Objects.<br>
     * 筛选项按钮的显示信息
     */
    private ArrayList<CarItemGoodListActivityOld.FilterItem> parseFilterArray(
            JSONArray filter) {
        // Converts each "Filter" entry into a FilterItem holding its PropertyName, DisplayName and
        // Values as strings. If a JSONException occurs, parsing stops and the items read so far
        // are returned.
        ArrayList<CarItemGoodListActivityOld.FilterItem> list = new ArrayList<CarItemGoodListActivityOld.FilterItem>();

        if (list != null) {
            try {
                JSONObject jsonObj;
                for (int i = 0; i < filter.length(); i++) {
                    CarItemGoodListActivityOld.FilterItem fi = new CarItemGoodListActivityOld.FilterItem();
                    jsonObj = (JSONObject) filter.get(i);
                    String propertyName = jsonObj.getString("PropertyName");
                    String displayName = jsonObj.getString("DisplayName");
                    JSONArray values = jsonObj.getJSONArray("Values");
                    ArrayList<String> valueList = new ArrayList<String>();
                    for (int j = 0; j < values.length(); j++) {
                        valueList.add(values.get(j).toString());
                    }
                    fi.setPropertyName(propertyName);
                    fi.setDisplayName(displayName);
                    fi.setValues(valueList);
                    list.add(fi);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Only the top-left button is handled; it acts like the system back key.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_top_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Filter Item.
     */
    public class FilterItem {
        /**
         * Raw filter property name, in the form "key|…"; the part before '|' is the request key.
         */
        private String propertyName;
        private String displayName;
        /**
         * Choices for this filter; after the buttons are built it also starts with "不限".
         */
        private ArrayList<String> values;

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public ArrayList<String> getValues() {
            return values;
        }

        public void setValues(ArrayList<String> values) {
            this.values = values;
        }
    }

    /**
     * A class of Product List Items.
     */
    public class CarItemGoods implements ListItem {

        private String productId;
        private String variantId;
        private String imageUrl;
        private String name;
        private String price;
        /**
         * praseFromJson never sets this, so it keeps its default of false.
         */
        private boolean isPostageIncluded;
        /**
         * Filled from "OrderQuantity" and passed to the detail screen as the BUY_NUM extra.
         */
        private int buyNum;
        private int commentNum;

        /**
         * Return the product id.
         *
         * @return
         */
        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getVariantId() {
            return variantId;
        }

        public void setVariantId(String variantId) {
            this.variantId = variantId;
        }

        /**
         * Return the image url.
         *
         * @return
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Return the name of the product.
         *
         * @return
         */
        public String getName() {
            return name;
        }

        /**
         * Set the name of the product.
         *
         * @param name
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * Return the price of the product.
         *
         * @return
         */
        public String getPrice() {
            return price;
        }

        /**
         * Set the price of the product.
         *
         * @param price
         */
        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Return true if the postage is included.
         *
         * @return
         */
        public boolean isPostageIncluded() {
            return isPostageIncluded;
        }

        public void setPostageIncluded(boolean isPostageIncluded) {
            this.isPostageIncluded = isPostageIncluded;
        }

        /**
         * Return the buy number of the product.
         *
         * @return
         */
        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        /**
         * Return the amount of comments of the product.
         *
         * @return
         */
        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        @Override
        public String toString() {
            // Lists the display fields only; the product and variant ids are left out.
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("CarItemGoods{");
            sBuilder.append("imageUrl='");
            sBuilder.append(imageUrl);
            sBuilder.append('\'');
            sBuilder.append(", name='");
            sBuilder.append(name);
            sBuilder.append('\'');
            sBuilder.append(", price='");
            sBuilder.append(price);
            sBuilder.append('\'');
            sBuilder.append(", isPostageIncluded=");
            sBuilder.append(isPostageIncluded);
            sBuilder.append(", buyNum=");
            sBuilder.append(buyNum);
            sBuilder.append(", commentNum=");
            sBuilder.append(commentNum);
            sBuilder.append('}');
            return sBuilder.toString();
        }

        @Override
        public CarItemGoods newObject() {
            return new CarItemGoods();
        }

        @Override
        public void praseFromJson(JsonHelper jsonFieldReader) {
            // Maps one product's JSON fields onto this object: ids, the "Image" URL, the display
            // name, the price as text, and the order and comment counts as ints.
            this.setProductId(jsonFieldReader.getString(PRODUCT_ID));
            this.setVariantId(jsonFieldReader.getString(VARIANT_ID));
            this.setImageUrl(jsonFieldReader.getString("Image"));
            this.setName(jsonFieldReader.getString("DisplayName"));
            this.setPrice(jsonFieldReader.getString("Price"));
            this.setBuyNum(jsonFieldReader.getInt("OrderQuantity"));
            this.setCommentNum(jsonFieldReader.getInt("CommentTimes"));
        }
    }

    public class FilterViewHolder {

        /**
         * Cached label of one drop-down row, stored as the row view's tag.
         */
        TextView label;

    }

    public class GoodsViewHolder {

        /**
         * Cached child views of one product row. The postage and divider views are looked up but
         * not set in getView.
         */
        ImageView image;
        TextView name;
        TextView price;
        TextView postageImage;
        TextView buyNum;
        TextView commentNum;
        View divider;

    }

    /**
     * Feeds the lvFilter drop-down. Its list is swapped for the clicked button's choices, and
     * getItem returns the chosen string, which becomes the filter value.
     */
    public class FilterAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<String> list;

        public FilterAdapter(Context mContext) {
            this.mContext = mContext;
            this.list = new ArrayList<String>();
        }

        /**
         * @return the list
         */
        public ArrayList<String> getList() {
            return list;
        }

        /**
         * @param list the list to set
         */
        public void setList(ArrayList<String> list) {
            // Keeps the caller's list itself, here a button's filter data, rather than a copy.
            this.list = list;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            return list.size();
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public String getItem(int position) {
            return list.get(position);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Reuses the recycled row and its tagged holder when there is one, and inflates and
            // tags a new row only when convertView is null.
            FilterViewHolder holder = null;
            if (convertView == null) {
                holder = new FilterViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.filter_list_item, parent, false);
                holder.label = (TextView) convertView.findViewById(R.id.filter_text);
                convertView.setTag(holder);
            } else {
                holder = (FilterViewHolder) convertView.getTag();
            }

            holder.label.setText(list.get(position));

            return convertView;
        }

    }

    /**
     * Feeds lvGoods from a list that the activity replaces with productDatas. Rows show an image
     * loaded by FinalBitmap, the name, the price and the buy and comment counts.
     */
    public class GoodsAdapter extends BaseAdapter {

        private Context mContext;
        private List<CarItemGoods> list;
        private FinalBitmap mFb;

        /**
         * @param mContext
         */
        public GoodsAdapter(Context mContext) {
            this.mContext = mContext;
            // Images that fail to load show the pic_fail drawable; only this constructor sets
            // that.
            mFb = FinalBitmap.create(this.mContext);
            mFb.configLoadfailImage(R.drawable.pic_fail);
            this.list = new ArrayList<CarItemGoodListActivityOld.CarItemGoods>();
        }

        /**
         * @param mContext
         * @param list
         */
        public GoodsAdapter(Context mContext, List<CarItemGoods> list) {
            this.mContext = mContext;
            mFb = FinalBitmap.create(this.mContext);
            this.list = list;
        }

        public Bitmap drawable2Bitmap(Drawable drawable) {

            // Draws the drawable at its intrinsic size into a new bitmap. ARGB_8888 is used when
            // the drawable is not fully opaque, and RGB_565 otherwise. The drawable needs a
            // positive intrinsic width and height, since createBitmap rejects sizes of zero or
            // less.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmap);

            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());

            drawable.draw(canvas);

            return bitmap;
        }

        /**
         * @return the list
         */
        public List<CarItemGoods> getList() {
            return list;
        }

        /**
         * @param list
         *            the list to set
         */
        public void setList(List<CarItemGoods> list) {
            this.list = list;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            return list.size();
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Same holder reuse as FilterAdapter: new rows look up their child views once, and
            // recycled rows read them back from the tag.
            CarItemGoodListActivityOld.GoodsViewHolder holder = null;
            if (convertView == null) {
                holder = new CarItemGoodListActivityOld.GoodsViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.car_item_goods_list_item, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.car_item_goods_image);
                holder.name = (TextView) convertView.findViewById(R.id.car_item_goods_name);
                holder.price = (TextView) convertView.findViewById(R.id.car_item_goods_price);
                holder.postageImage = (TextView) convertView.findViewById(R.id.car_item_goods_postage_image);
                holder.buyNum = (TextView) convertView.findViewById(R.id.car_item_goods_buy_num);
                holder.commentNum = (TextView) convertView.findViewById(R.id.car_item_goods_comment_num);
                holder.divider = convertView.findViewById(R.id.divider);

                convertView.setTag(holder);
            } else {
                holder = (CarItemGoodListActivityOld.GoodsViewHolder) convertView.getTag();
            }

            // A null item leaves the recycled row showing whatever it held before.
            CarItemGoodListActivityOld.CarItemGoods carItemGoods = list.get(position);
            if (carItemGoods != null) {
                mFb.display(holder.image, carItemGoods.getImageUrl());

                holder.name.setText(carItemGoods.getName());
                // The price text is prefixed with "¥", and the counts are followed by fixed
                // purchase and comment suffixes.
                holder.price.setText("¥" + carItemGoods.getPrice());
                holder.buyNum.setText(carItemGoods.getBuyNum() + "人购买");
                holder.commentNum.setText(carItemGoods.getCommentNum() + "人评论");
            }

            return convertView;
        }

    }

    /**
     * Does nothing, since initViews calls setRefreshEnable(false) on the list.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Stops once the last known page has loaded. For example, with totalPage 3 and pageNum 3
        // nothing more is requested, and with pageNum 2 page 3 is still requested.
        if (totalPage <= pageNum)
            return;
        // Loads more only when the last row is visible.
        if(view.getLastVisiblePosition() == totalItemCount - 1) {
            // isLoading is set before each request and cleared when its response arrives, whether
            // it succeeded or not, so one request runs at a time.
            if (isLoading) {
                return;
            }
            // Shows the "loading more" footer and requests the next page using the current
            // conditions.
            lvGoods.setFooterText(R.string.loadingmore);
            lvGoods.addFooter();
            getDataFromServerWithConditions(this.conditions);
        }
    }

}

/*
 * Lists the products of one advertisement in a staggered grid and shows a cart-count badge in the
 * title bar. onCreate reads the advertiseID, ShowType and Name extras, builds the header and grid,
 * and fetches the products once. onResume fetches the cart count again every time the screen
 * returns. Tapping a grid item opens the detail screen. The adapter's buy button opens order
 * confirmation with a one-item goods list. Its cart button posts an add-to-cart request, and
 * isAdding blocks further taps until that request's callback runs. The user counts as logged in
 * when "userid" in the "tuhu_table" preferences is non-null; otherwise each action opens
 * LoginActivity.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.AutomotiveProducts.Adapter.AutomotiveProductsAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutomotProduct;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.shoppingcar.ui.ShoppingCarUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.etsy.android.grid.StaggeredGridView;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 汽车配件列表
 */
public class AutomotiveProductsUI extends BaseActivity {

    private AutomotiveProductsAdapter adapter;
    /**
     * Set true only when an add-to-cart request is sent and reset in its callback, so cart taps
     * made in between are ignored.
     */
    private Boolean isAdding = false;// 防止重复点击
    private String advertiseID;
    /**
     * 1 selects a single-column grid with the one-item layout. Any other value keeps the grid's
     * default column count and uses the other item layout.
     */
    private int ShowType;
    private StaggeredGridView gridView;
    private BadgeView badgeView;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.car_products_layout);
        super.onCreate(savedInstanceState);

        advertiseID = getIntent().getStringExtra("advertiseID");
        String showType = getIntent().getStringExtra("ShowType");
        if (TextUtils.isEmpty(showType)) {
            ShowType = 1;
        } else {
            // A non-numeric ShowType extra throws NumberFormatException here.
            ShowType = Integer.parseInt(showType);
        }
        name = getIntent().getStringExtra("Name");

        initHead();
        initView();
        doGetData();
    }

    private void initHead() {
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center_text.setText(name);

        // 购物车
        top_right_layout.setVisibility(View.VISIBLE);
        top_right_left_img.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams rightTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        top_right_left_img.setLayoutParams(rightTitleParams);
        top_right_left_img.setImageResource(R.drawable.gouwucheempty);

        top_right_right_img.setVisibility(View.VISIBLE);
        top_right_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A stored userid counts as logged in: the cart slides up from the bottom.
                // Otherwise the login screen slides in from the left.
                if (PreferenceUtil.getString(context, "userid", null, "tuhu_table") != null) {
                    Intent intent = new Intent(AutomotiveProductsUI.this, ShoppingCarUI.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
                } else {
                    startActivity(new Intent(AutomotiveProductsUI.this, LoginActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });

        // Created once here. changeBagViewNum only rebuilds it with the same styling if the field
        // is null.
        badgeView = new BadgeView(this, top_right_layout);
        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.white));
        badgeView.setTextColor(getResources().getColor(R.color.title_colors));
        badgeView.setTextSize(12);
        badgeView.setBadgePosition(2);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the badge shows the current count after the user returns from
        // the cart or another screen.
        doGetGouwuCheNum();
    }

    /**
     * Sends no request when no user is stored and hides the loading indicator. A null or
     * unsuccessful response leaves the badge unchanged.
     */
    private void doGetGouwuCheNum() {
        String userId = PreferenceUtil.getString(context, "userid", null, "tuhu_table");
        if (userId != null) {
            XGGnetTask task = new XGGnetTask(this);
            AjaxParams par = new AjaxParams();
            par.put("userID", userId);
            task.setRequest(par, "/Cart/SelectCartProductCountNew");
            task.setShowLoading(false);
            task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

                @Override
                public void onTaskFinish(Response result) {
                    if (result != null && result.isSuccess()) {
                        int count = result.getInt("Count");
                        changeBagViewNum(count);
                    }
                }
            });
            task.execute();
        }
    }

    /**
     * 0 hides a visible badge. A positive count replaces the text, for example 3 shows "3". A
     * negative value keeps the old text and either adds one to a visible badge or shows a hidden
     * one.
     */
    private void changeBagViewNum(int num) {
        if (num == 0) {
            if (badgeView.isShown()) {
                // toggle() on a shown badge hides it, so the isShown check keeps a hidden badge
                // from reappearing.
                badgeView.toggle();
            }
        } else {
            if (badgeView == null) {
                badgeView = new BadgeView(this, top_right_layout);
                badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.white));
                badgeView.setTextColor(getResources().getColor(R.color.title_colors));
                badgeView.setTextSize(12);
                badgeView.setBadgePosition(2);
            }
            if (num > 0) {
                // 设置新数据
                badgeView.setText(num + "");
                badgeView.show();
            } else {
                if (badgeView.isShown()) {
                    badgeView.increment(1);
                } else {
                    badgeView.show();
                }
            }
        }
    }

    /**
     * Sends advertiseID and ShowType with a loading indicator. Only a successful response with a
     * non-empty "AdProduct" list reaches the adapter and the log. Anything else leaves the grid as
     * it is.
     */
    private void doGetData() {
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams par = new AjaxParams();
        par.put("advertiseID", advertiseID);
        par.put("ShowType", ShowType + "");
        task.setRequest(par, "/Advertise/SelectAdProductNews");
        task.setShowLoading(true);
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

            @Override
            public void onTaskFinish(Response result) {
                if (result != null && result.isSuccess()) {
                    List<AutomotProduct> mListItems = result.getList("AdProduct", new AutomotProduct());
                    if (mListItems != null && !mListItems.isEmpty()) {
                        adapter.addItemData(mListItems);
                        doLogForProduceList(mListItems);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 记录商品列表日志
     */
    private void doLogForProduceList(List<AutomotProduct> mListItems) {
        int size = mListItems.size();
        com.alibaba.fastjson.JSONArray data1 = new com.alibaba.fastjson.JSONArray();
        for (int i = 0; i < size; i++) {
            AutomotProduct automotProduct = mListItems.get(i);
            com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
            data.put("PID", automotProduct.getPid() + "|" + automotProduct.getVid());
            data.put("Price", automotProduct.getPrice());
            data1.add(data);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Content", name);
        jsonObject.put("Data1", data1);
        TuHuLog.getInstance().logEvent(context, PreviousClassName, "AutomotiveProductsUI", "listingpage_CarProduct", JSON.toJSONString(jsonObject));
    }

    private void initView() {
        gridView = (StaggeredGridView) findViewById(R.id.car_produce_gridview);
        adapter = new AutomotiveProductsAdapter(this);
        gridView.setAdapter(adapter);

        LogUtil.debug("-------------ShowType-------------" + ShowType);
        if (ShowType == 1) {
            // Here ShowType is 1, so this sets a single column.
            gridView.setColumnCount(ShowType);
            adapter.setLayoutId(R.layout.car_products_gridview_item_one);
        } else
            adapter.setLayoutId(R.layout.car_products_gridview_item);
        adapter.setCallback(new AutomotiveProductsAdapter.OnProductButtonClickListener() {
            @Override
            public void onBuyClick(int i) {
                AutomotProduct product = (AutomotProduct) adapter.getItem(i);
                LogUtil.info("i:  " + i);
                if (PreferenceUtil.getString(context, "userid", null, "tuhu_table") != null) {
                    Intent intent = new Intent(AutomotiveProductsUI.this, OrderConfirmUI.class);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("Goods", getGoodsList(product));
                    intent.putExtra("Goods", map);
                    intent.putExtra("type", 4);
                    intent.putExtra("orderType", "ChePing");
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
                } else {
                    startActivity(new Intent(AutomotiveProductsUI.this, LoginActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }

            @Override
            public void onCartClick(int i) {
                // Ignores the tap while an earlier add-to-cart request is still waiting for its
                // callback.
                if (!isAdding) {
                    AutomotProduct product = (AutomotProduct) adapter.getItem(i);
                    doAddProductsToCart(product.getPid(), product.getVid());
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AutomotiveProductsUI.this, AutomotiveProductsDetialUI.class);
                AutomotProduct product = (AutomotProduct) adapter.getItem(position);
                intent.putExtra("ProductID", product.getPid());
                intent.putExtra("img", product.getImage());
                // The detail screen gets type as the string "4", while the order screen gets the
                // int 4. Each receiver reads its own form.
                intent.putExtra("type", "4");
                intent.putExtra("advertiseID", advertiseID);
                intent.putExtra("VariantID", product.getVid());
                intent.putExtra("buyNum", product.getNum());
                startActivity(intent);
            }
        });
    }

    /**
     * 列表中的按钮：加入购物车
     */
    private void doAddProductsToCart(String productID, String variantID) {
        // Set before the login check, so the shared cart is flagged for refresh even when the user
        // is sent to log in.
        ScreenUtil.needRefreshCart = true;

        String userId = PreferenceUtil.getString(context, "userid", null, "tuhu_table");
        if (userId != null) {
            // Set only on the logged-in path. The login branch leaves it false, so later taps
            // still work.
            isAdding = true;
            XGGnetTask task = new XGGnetTask(this);
            AjaxParams par = new AjaxParams();
            par.put("userID", userId);
            par.put("ProductID", productID);
            par.put("VariantID", variantID);
            par.put("Count", "1");
            task.setRequest(par, "/Cart/AddProductToCartNew");
            task.setShowLoading(true);
            task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
                @Override
                public void onTaskFinish(Response result) {
                    // Success updates the badge with the server's Count and shows a dialog.
                    // Failure shows the server's "message" if there is one. A null result shows
                    // nothing.
                    if (result != null) {
                        if (result.isSuccess()) {
                            int count = result.getInt("Count");
                            changeBagViewNum(count);
                            showDialog(AutomotiveProductsUI.this, "成功添加到购物车");
                        } else if (result.has("message")) {
                            showToast(result.getString("message"));
                        }
                    }
                    // Runs for null, failed and successful results alike, which unblocks the next
                    // cart tap.
                    isAdding = false;
                }
            });
            task.execute();
        } else {
            startActivity(new Intent(AutomotiveProductsUI.this, LoginActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * 获取商品信息
     */
    private List<GoodsInfo> getGoodsList(AutomotProduct mProductData) {
        List<GoodsInfo> mGoodsList = new ArrayList<GoodsInfo>();
        GoodsInfo info = new GoodsInfo();
        info.setOrderNum("1");
        info.setOrderPrice(mProductData.getPrice());
        info.setProductID(mProductData.getPid());
        info.setVariantID(mProductData.getVid());
        info.setOrderTitle(mProductData.getName());
        info.setProduteImg(mProductData.getImage());
        mGoodsList.add(info);
        return mGoodsList;
    }
}

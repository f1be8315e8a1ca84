/*
 * Shows the items of one order that can be commented, with a two-image banner above the list. The
 * order id comes from the launching intent. Each onResume empties the adapter and calls
 * EvaluateShopListData, which loads the order's comment data through EvaluateImpl. Its callback
 * puts the items still to be commented first, adds a row for the install shop when the shop is
 * still to be commented, and appends the already commented items to the list handed to the
 * adapter; the list is then sized to its rows. Finishing sets result code 100, and commentLog
 * builds a JSON record of user, location and order data.
 */
package cn.DorteMex.Activity.OrderInfoCore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.MyIntegralCenterActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.EvaluateShopAdater;
import cn.DorteMex.Activity.OrderInfoCore.View.LPager;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.EvaluateInt;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.ShopEmployee;
import cn.DorteMex.Activity.OrderInfoCore.model.impl.EvaluateImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.view.XGGListView;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pageindicator.indicator.RoundCornerIndicaor;

public class EvaluateShopList extends BaseActivity implements View.OnClickListener, LPager.ImageClickListener {
    private LPager AutomotivePager;
    private RoundCornerIndicaor AutomotivePager_indicator;
    private ImageView btn_top_left;
    private EvaluateInt evaluateInt;
    private EvaluateShopAdater evaluateShopAdater;
    private XGGListView listevaluate;
    private FrameLayout order_empty;
    /**
     * Order whose items are listed. It is read from the "OrderId" extra, and getStringExtra gives
     * null when that extra is absent.
     */
    private String OrderId = "";
    private Context mcontext;
    private TextView text_top_center;
    private List<OrdersModel> mOrdersModellistadd = new ArrayList();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluateshopui);
        this.mcontext = this;
        this.evaluateInt = new EvaluateImpl(this.mcontext);
        if (getIntent() != null) {
            this.OrderId = getIntent().getStringExtra("OrderId");
        }
        initview();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onResume() {
        super.onResume();
        // The adapter is emptied and reloaded on every resume, so each return to this screen
        // rebuilds the list from a fresh load.
        this.evaluateShopAdater.clear();
        EvaluateShopListData(this.OrderId);
    }

    public void finish() {
        // Result code 100 with an empty intent is set on every path that reaches finish, before
        // the activity closes.
        setResult(100, new Intent());
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.btn_top_left) {
            onBackPressed();
        }
    }

    private void initview() {
        this.listevaluate = (XGGListView) findViewById(R.id.listevaluate);
        this.evaluateShopAdater = new EvaluateShopAdater(this.mcontext);
        this.evaluateShopAdater.setShoplist(true);
        this.listevaluate.setAdapter(this.evaluateShopAdater);
        this.text_top_center = (TextView) findViewById(R.id.text_top_center);
        this.text_top_center.setText("评价");
        this.btn_top_left = (ImageView) findViewById(R.id.btn_top_left);
        this.btn_top_left.setOnClickListener(this);
        this.order_empty = (FrameLayout) findViewById(R.id.order_empty);
        this.AutomotivePager = (LPager) findViewById(R.id.AutomotivePager);
        this.AutomotivePager_indicator = (RoundCornerIndicaor) findViewById(R.id.AutomotivePager_indicator);
        List<Integer> list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.get_integral_banner));
        list.add(Integer.valueOf(R.drawable.get_goods_banner));
        this.AutomotivePager.setSource(list).startScroll();
        this.AutomotivePager.setAutoScrollEnable(false);
        this.AutomotivePager.setImageClickListener(this);
        // The indicator is given the same count as the banner list, two pages.
        this.AutomotivePager_indicator.setViewPager(this.AutomotivePager.getViewPager(), list.size());
        // Banner item clicks are routed the same way as in onImageClick: position 0 opens
        // ItemDetailWeb, and 1 opens MyIntegralCenterActivity through startActivityWithAnim.
        this.AutomotivePager.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public final void onItemClick(int position) {
                if (position == 0) {
                    Intent intent = new Intent(EvaluateShopList.this, ItemDetailWeb.class);
                    EvaluateShopList.this.startActivity(intent);
                    return;
                }
                if (position == 1) {
                    MyCenterUtil.startActivityWithAnim(EvaluateShopList.this.mcontext, MyIntegralCenterActivity.class);
                }
            }
        });
    }

    /**
     * Requests the comment data of one order and rebuilds the adapter's list in the callback.
     */
    private void EvaluateShopListData(String OrderId) {
        UserUtil.a();
        String UserId = UserUtil.b(this.context);
        UserId.substring(1, UserId.length() - 1);
        this.evaluateInt.loadOrderComments(OrderId, new EvaluateImpl.BackSelectOrderToUI() {
            @Override
            public final void onOrderCommentsLoaded(SelectOrderCommentsModel model, ShopEmployee installShopEmployee, List<CommentActivity> acts) {
                // Three lists: every item of the order, the items already commented (status 3),
                // and the items still to comment (status 1).
                List<SelectShopItemsModel> mSelectShopItemsModellist = new ArrayList();
                List<SelectShopItemsModel> mSelectShopItemsModelAlllist = new ArrayList();
                List<SelectShopItemsModel> mSelectShopItemsModellistadd = new ArrayList();
                // A null model or item list shows the empty view; a null model ends the callback
                // there.
                if (!(model == null || model.getItems() == null)) {
                    mSelectShopItemsModellist.addAll(model.getItems());
                } else {
                    EvaluateShopList.this.order_empty.setVisibility(View.VISIBLE);
                    // When the model exists but has no items, the callback carries on with empty
                    // lists, so the shop row can still be added below.
                    if (model == null) {
                        return;
                    }
                }
                // Status 1: still to be commented, status 3: already commented
                for (int i = 0; i < mSelectShopItemsModellist.size(); i++) {
                    if (mSelectShopItemsModellist.get(i).getProductCommentStatus() == 1) {
                        mSelectShopItemsModellistadd.add(mSelectShopItemsModellist.get(i));
                    }
                    // An item of any other status goes into neither list and is dropped. Example:
                    // statuses 1, 3, 2, 1 give two pending items and one commented item, and the
                    // status-2 item is left out.
                    if (mSelectShopItemsModellist.get(i).getProductCommentStatus() == 3) {
                        mSelectShopItemsModelAlllist.add(mSelectShopItemsModellist.get(i));
                    }
                }
                // The full list is cleared and refilled with only the pending items, so it now
                // holds what the adapter shows first.
                if (mSelectShopItemsModellist.size() > 0) {
                    mSelectShopItemsModellist.clear();
                }
                mSelectShopItemsModellist.addAll(mSelectShopItemsModellistadd);
                // A first empty-view decision based on the two lists; the check after the adapter
                // update below sets the final state.
                if (mSelectShopItemsModellistadd.size() > 0 || mSelectShopItemsModelAlllist.size() > 0) {
                    EvaluateShopList.this.order_empty.setVisibility(View.GONE);
                } else {
                    EvaluateShopList.this.order_empty.setVisibility(View.VISIBLE);
                }
                // The adapter receives the pending items now; the shop row and the commented items
                // are added after this call.
                EvaluateShopList.this.evaluateShopAdater.setList(mSelectShopItemsModellist);
                // Shop status 1 adds a row built from the shop's image, name and id to the
                // adapter's getList(). Its remark text comes from preferences and is empty when
                // unset.
                if (model.getShopCommentStatus() == 1) {
                    SelectShopItemsModel shopitem = new SelectShopItemsModel();
                    shopitem.setProductImage(model.getShopImage());
                    shopitem.setProductName(model.getInstallShop());
                    shopitem.setProductID("" + model.getInstallShopID());
                    Context context = EvaluateShopList.this.context;
                    shopitem.setRemark(PreferenceUtil.getString(context, "commentListCellPointText", "", "tuhu_location"));
                    EvaluateShopList.this.evaluateShopAdater.getList().add(shopitem);
                }
                // The commented items go to the end of the list object passed to setList above.
                mSelectShopItemsModellist.addAll(mSelectShopItemsModelAlllist);
                // The order id, shop id and shop comment status are handed to the adapter as well,
                // and then the adapter is refreshed.
                EvaluateShopList.this.evaluateShopAdater.setOrderId("" + model.getOrderID());
                EvaluateShopList.this.evaluateShopAdater.setShopID(model.getInstallShopID());
                EvaluateShopList.this.evaluateShopAdater.setShopCommentStatus(model.getShopCommentStatus());
                EvaluateShopList.this.evaluateShopAdater.notifyDataSetChanged();
                // The list is sized after the data change, so setListViewHeightBasedOnChildren
                // measures the new rows.
                EvaluateShopList.this.setListViewHeightBasedOnChildren(EvaluateShopList.this.listevaluate);
                // Final empty-view decision, based on the adapter's own row count.
                if (EvaluateShopList.this.evaluateShopAdater.getCount() > 0) {
                    EvaluateShopList.this.order_empty.setVisibility(View.GONE);
                } else {
                    EvaluateShopList.this.order_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds a JSON record of a comment with user id, latitude, longitude, province and order
     * number. It adds ShopID when CommentKind is 1 or ProductID when it is 2; any other kind adds
     * no id.
     */
    public void commentLog(String OrderNo, String ProductId, int CommentKind) {
        JSONObject json = new JSONObject();
        UserUtil.a();
        String UserId = UserUtil.b(this.context);
        try {
            json.put("l_id", UserId);
            json.put("l_lt", LocationModel.getLatitude());
            json.put("l_lg", LocationModel.getLongitude());
            json.put("l_pv", LocationModel.getProvince());
            json.put("OrderNo", OrderNo);
            if (CommentKind == 1) {
                json.put("ShopID", ProductId);
            } else if (CommentKind == 2) {
                json.put("ProductID", ProductId);
            }
        } catch (JSONException e) {
        }
        // Reached whether or not a put failed. A JSONException leaves only the keys put so far,
        // and that partial text is still passed on with "comment".
        TuHuLog.a();
        TuHuLog.a("comment", json.toString());
    }

    /**
     * Same height calculation as in EvaluateCenterFragment: the sum of the rows' natural heights
     * plus (count − 1) dividers. Example: 2 rows of 120 px with a 1 px divider give 241 px.
     */
    public void setListViewHeightBasedOnChildren(XGGListView listView) {
        if (listView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
                int totalHeight = 0;
                int i = 0;
                while (i < listAdapter.getCount()) {
                    View listItem = listAdapter.getView(i, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                    i++;
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
                listView.setLayoutParams(params);
            }
        }
    }

    /**
     * Banner image clicks: index 0 opens ItemDetailWeb, and 1 opens MyIntegralCenterActivity
     * through startActivityWithAnim. Any other index does nothing.
     */
    public void onImageClick(int index) {
        if (index == 0) {
            Intent intent = new Intent(this, ItemDetailWeb.class);
            startActivity(intent);
        } else if (index == 1) {
            MyCenterUtil.startActivityWithAnim(this, MyIntegralCenterActivity.class);
        }
    }
}

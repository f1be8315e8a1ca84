/*
 * Shows the signed-in user's product browsing history as a list and lets the user open, delete or
 * clear its entries. Each time the screen resumes, getHisData fetches the first page from
 * "/User/UserBrowseHistory", turns each JSON record into a BrowseHistoryBean and fills the
 * adapter. A tap routes to a product screen chosen by the product id's two-letter prefix. A long
 * press deletes one record through delsinglehisdata, and the top-right text clears everything
 * through delallhisdata. After every load or delete, either the list lv_browsehis or the
 * empty-state layout ll_browsehis is made visible, never both.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import app.shared.util.helper.ActivityNavigator2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.BrowseHistoryAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.BrowseHistoryBean;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.SharePreferenceUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.AnimCommon;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

@Router(value = {"/browseHistory" }, interceptors = {"login" })
public class MyBrowseHistory extends BaseActivity {
    // gotoindex opens the home screen when tapped; text_top_right_center is turned into the
    // clear-all button in initview.
    private TextView gotoindex, text_top_center, text_top_right_center;
    // Empty-state layout, shown in place of the list whenever there is nothing to show or a
    // request fails.
    private LinearLayout ll_browsehis;
    private ListView lv_browsehis;
    private BrowseHistoryAdapter browseHistoryAdapter;
    private ImageView btn_top_left;
    private Context context;
    // Static, so it keeps its value across instances for the life of the process: only the first
    // opening of this screen after process start clears the locally stored beans.
    public static boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mybrowsehistory);
        context = this;
        firstloadhisdata();
        initview();
        initonclick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHisData();
    }

    // Deletes every stored BrowseHistoryBean once per process, then lowers the static flag so
    // later openings skip it.
    private void firstloadhisdata() {
        if (flag == true) {
            BrowseHistoryBean.deleteAllBrowseHistoryBean();
            flag = false;
        }
    }

    // Replaces the adapter's contents with the server's history. Every failure branch (null
    // response, unsuccessful response, missing "BrowseHistory" key, or a parse exception) ends the
    // same way, with the list hidden and the empty layout shown.
    private void getHisData() {
        // The clear happens before the request, so while it is in flight, and after any failure,
        // the adapter holds no old rows.
        browseHistoryAdapter.clear();
        XGGnetTask task = new XGGnetTask(MyBrowseHistory.this);
        AjaxParams params = new AjaxParams();
        params.put("userId", UserUtil.getInstance().getUserId(MyBrowseHistory.this));
        // A single fixed request: page 1 with 59 entries. Nothing here asks for later pages, so at
        // most 59 records ever appear.
        params.put("pageIndex", "" + 1);
        params.put("pageSize", "" + 59);
        task.setRequest(params, "/User/UserBrowseHistory");
        task.setShowDialog(Boolean.valueOf(true));
        task.setCallBack(new
                XGGnetTask.XGGnetTaskCallBack() {

                    @Override
                    public void onTaskFinish(Response response) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                if (response
                                        .has("BrowseHistory")) {
                                    try {
                                        JSONArray array = response.getJSONArray("BrowseHistory");
                                        // Rows are collected in a local list and only handed to
                                        // the adapter after the whole array has been parsed.
                                        List<BrowseHistoryBean> list = new ArrayList<BrowseHistoryBean>();
                                        if (array != null
                                                && array.length() > 0) {
                                            for (int i = 0; i < array
                                                    .length(); i++) {
                                                JSONObject object = array
                                                        .getJSONObject(i);
                                                if (object != null) {
                                                    JsonHelper jsonUtil = new JsonHelper(
                                                            object);
                                                    BrowseHistoryBean bean = new BrowseHistoryBean();
                                                    bean.setBrowseTime(jsonUtil
                                                            .getString("BrowseTime"));
                                                    // IsOnsale and RecordId are read as ints and stored
                                                    // as strings; delsinglehisdata later matches rows by
                                                    // comparing this RecordId string with equals.
                                                    bean.setIsOnSale(jsonUtil
                                                            .getInt(
                                                                    "IsOnsale")
                                                            + "");
                                                    bean.setPrice(jsonUtil
                                                            .getString("Price"));
                                                    bean.setProductId(jsonUtil
                                                            .getString("ProductId"));
                                                    bean.setProductImage(jsonUtil
                                                            .getString("ProductImage"));
                                                    bean.setProductName(jsonUtil
                                                            .getString("ProductName"));
                                                    bean.setRecordId(jsonUtil
                                                            .getInt(
                                                                    "RecordId")
                                                            + "");
                                                    bean.setVariantId(jsonUtil
                                                            .getString("VariantId"));
                                                    // The JSON key is "ActicityId", spelled as it
                                                    // stands; the value becomes the activityId extra
                                                    // when a row is tapped.
                                                    bean.setActivityId(jsonUtil
                                                            .getString("ActicityId"));
                                                    list.add(bean);
                                                }
                                            }
                                        }
                                        // A successful reply with an empty or missing array lands
                                        // here and shows the empty layout.
                                        if (list.size() == 0) {
                                            lv_browsehis
                                                    .setVisibility(View.GONE);
                                            ll_browsehis
                                                    .setVisibility(View.VISIBLE);
                                        } else {
                                            lv_browsehis
                                                    .setVisibility(View.VISIBLE);
                                            ll_browsehis
                                                    .setVisibility(View.GONE);
                                            // Rows are appended to the adapter's backing list,
                                            // which getHisData has just cleared, and
                                            // notifyDataSetChanged redraws the list.
                                            browseHistoryAdapter
                                                    .getBrowseHistorylist()
                                                    .addAll(list);
                                            browseHistoryAdapter
                                                    .notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        // Because addAll comes after the loop, an exception
                                        // partway through drops the rows already parsed, and the
                                        // empty layout is shown instead.
                                        lv_browsehis
                                                .setVisibility(View.GONE);
                                        ll_browsehis
                                                .setVisibility(View.VISIBLE);

                                    }
                                } else {
                                    lv_browsehis
                                            .setVisibility(View.GONE);
                                    ll_browsehis
                                            .setVisibility(View.VISIBLE);
                                }
                            } else {
                                lv_browsehis
                                        .setVisibility(View.GONE);
                                ll_browsehis
                                        .setVisibility(View.VISIBLE);
                            }
                        } else {
                            lv_browsehis
                                    .setVisibility(View.GONE);
                            ll_browsehis
                                    .setVisibility(View.VISIBLE);
                        }
                    }
                });
        task.execute();
    }

    private void initview() {
        // Starts with the list visible and the empty layout hidden; the first load then sets the
        // real state.
        lv_browsehis = (ListView) findViewById(R.id.lv_browsehis);
        ll_browsehis = (LinearLayout) findViewById(R.id.ll_browsehis);
        lv_browsehis.setVisibility(View.VISIBLE);
        ll_browsehis.setVisibility(View.GONE);
        gotoindex = (TextView) findViewById(R.id.gotoindex);
        browseHistoryAdapter = new BrowseHistoryAdapter(MyBrowseHistory.this);
        lv_browsehis.setAdapter(browseHistoryAdapter);
        text_top_center = (TextView) findViewById(R.id.text_top_center);
        // Sets the title to "浏览记录" and shows the right-hand header text "清空", which acts as the
        // clear-all button.
        text_top_center.setText("浏览记录");
        text_top_right_center = (TextView) findViewById(R.id.text_top_right_center);
        text_top_right_center.setVisibility(View.VISIBLE);
        text_top_right_center.setText("清空");
        // Gives the clear-all text full width with a 5-pixel right margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 5, 0);
        text_top_right_center.setLayoutParams(params);
        btn_top_left = (ImageView) findViewById(R.id.btn_top_left);
        // The footer sits after the adapter rows, so its position in click callbacks equals
        // adapter.getCount().
        View inflate = LayoutInflater.from(MyBrowseHistory.this).inflate(R.layout.car_kind_foot, null);
        lv_browsehis.addFooterView(inflate);

    }

    private void initonclick() {
        // Wires the home link, back button, row tap, row long-press and clear-all; each click
        // handler also reports the click to the SensorsData auto-track helper after acting.
        gotoindex.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View arg0) {
                GoToHome();
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        });
        btn_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        lv_browsehis.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LogUtil.info("position===" + position);
                // This bounds check also filters out taps on the footer, whose position equals
                // getCount().
                if (position >= 0
                        && position < browseHistoryAdapter.getCount()) {
                    BrowseHistoryBean itembean = browseHistoryAdapter
                            .getItem(position);
                    Intent intent = new Intent();
                    // activityId is always put on the intent, as "" when the bean has none.
                    intent.putExtra(
                            "activityId",
                            itembean.getActivityId() == null ? ""
                                    : itembean.getActivityId());

                    // Routes on the first two letters of the product id, compared
                    // case-insensitively. For example "TR…" opens TireInfoUI with the keys
                    // "ProductID" and "VariantID", "LG…" opens a hub screen with the lower-case
                    // keys "productId" and "variantId", and any other prefix opens
                    // AutomotiveProductsDetialUI. A null product id opens nothing.
                    if (itembean.getProductId() != null) {
                        if ("TR".equalsIgnoreCase(itembean.getProductId().substring(0, 2))) {
                            intent.setClass(MyBrowseHistory.this,
                                    TireInfoUI.class);
                            intent.putExtra("ProductID",
                                    itembean.getProductId());
                            intent.putExtra("VariantID",
                                    itembean.getVariantId());
                            MyBrowseHistory.this
                                    .startActivity(intent);
                        } else if ("LG".equalsIgnoreCase(itembean.getProductId().substring(0, 2))) {
                            //  轮毂新样式判断
                            int status = SharePreferenceUtil.getInt(MyBrowseHistory.this, "hub_detail");
                            // The stored "hub_detail" int picks the hub screen: 1 opens the web
                            // view with Url "/Products/Tires/" and the lun_gu_detail flag, and
                            // both 0 and every other value open HubDetailsActivity with the same
                            // two extras.
                            if (status == 1) {
                                // 跳轮毂M站
                                intent.setClass(MyBrowseHistory.this,
                                        AutomotiveProductsWebViewUI.class);
                                intent.putExtra("productId", itembean.getProductId());
                                intent.putExtra("variantId", itembean.getVariantId());
                                intent.putExtra("Url", "/Products/Tires/");
                                intent.putExtra("lun_gu_detail", true);
                            } else if (status == 0) {
                                intent.setClass(MyBrowseHistory.this,
                                        HubDetailsActivity.class);
                                intent.putExtra("productId",
                                        itembean.getProductId());
                                intent.putExtra("variantId",
                                        itembean.getVariantId());
                            } else {
                                intent.setClass(MyBrowseHistory.this,
                                        HubDetailsActivity.class);
                                intent.putExtra("productId",
                                        itembean.getProductId());
                                intent.putExtra("variantId",
                                        itembean.getVariantId());
                            }
                            // The hub branch sets its slide animation with
                            // overridePendingTransition after starting the activity, while the
                            // generic branch below sets the shared AnimCommon fields before
                            // starting instead.
                            MyBrowseHistory.this.startActivity(intent);
                            MyBrowseHistory.this.overridePendingTransition(
                                    R.anim.push_left_in, R.anim.push_left_out);

                        } else {
                            intent.setClass(MyBrowseHistory.this,
                                    AutomotiveProductsDetialUI.class);
                            intent.putExtra("ProductID",
                                    itembean.getProductId());
                            intent.putExtra("VariantID",
                                    itembean.getVariantId());
                            AnimCommon.enterAnim = R.anim.push_left_in;
                            AnimCommon.exitAnim = R.anim.push_left_out;
                            MyBrowseHistory.this
                                    .startActivity(intent);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        lv_browsehis.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Asks for confirmation, then deletes the pressed row. Returning true consumes the
            // long press, so the normal item click does not also fire.
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int position, long arg3) {
                final DialogBase dialog = new DialogBase(MyBrowseHistory.this, R.layout.insertnewapk);
                ((TextView) dialog.getView().findViewById(R.id.positiveButton)).setText("确定");
                ((TextView) dialog.getView().findViewById(com.dortemex.kefu.R.id.message)).setText("确定要删除此条浏览记录吗？");

                dialog.getView().findViewById(R.id.ll_closeButton).setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View paramView) {
                        dialog.closewindow();
                        SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
                    }
                });
                dialog.getView().findViewById(R.id.ll_positiveButton).setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dialog.closewindow();
                        // Position is checked again at confirm time because the list can change
                        // while the dialog is open, for example through a reload on resume.
                        if (position >= 0
                                && position < browseHistoryAdapter.getCount()) {
                            BrowseHistoryBean itembean = browseHistoryAdapter
                                    .getItem(position);
                            // Only sends the request. The notifyDataSetChanged right after redraws
                            // the unchanged data, and the row is removed later, in the request's
                            // callback, once the server confirms.
                            delsinglehisdata(itembean.getRecordId(),
                                    itembean.getProductId(), itembean.getVariantId(), position);
                            browseHistoryAdapter.notifyDataSetChanged();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                dialog.show();

                return true;
            }
        });
        text_top_right_center.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same confirmation dialog layout as the single delete, with the message asking
                // whether to delete all browsing records.
                final DialogBase dialog = new DialogBase(MyBrowseHistory.this, R.layout.insertnewapk);
                ((TextView) dialog.getView().findViewById(R.id.positiveButton)).setText("确定");
                ((TextView) dialog.getView().findViewById(com.dortemex.kefu.R.id.message)).setText("确定要删除所有浏览记录吗？");

                dialog.getView().findViewById(R.id.ll_closeButton).setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dialog.closewindow();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                dialog.getView().findViewById(R.id.ll_positiveButton).setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dialog.closewindow();
                        delallhisdata();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // Opens the tab activity with the int extra "key" set to 102, started from the stored activity
    // context.
    private void GoToHome() {
        Intent intent = new Intent(context, TuHuTabActivity.class);
        intent.putExtra("key", 102);
        context.startActivity(intent);
    }

    // Asks the server to clear the whole history. Here the user id goes through
    // ActivityNavigator2.formatUserId(…, 1, 1), whereas getHisData sends the plain getUserId
    // value.
    public void delallhisdata() {

        XGGnetTask task = new XGGnetTask(MyBrowseHistory.this);
        String paramsContent = ActivityNavigator2.formatUserId(UserUtil.getInstance().getUserId(MyBrowseHistory.this), 1, 1);
        AjaxParams params = new AjaxParams();
        params.put("userId", paramsContent);
        task.setRequest(params, "/User/ClearBrowseHistory");

        task.setShowDialog(Boolean.valueOf(true));
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response) {
                if (response != null) {
                    // Only a successful reply changes the screen; on a null or failed response the
                    // list stays as it was.
                    if (response.isSuccess()) {
                        try {
                            lv_browsehis.setVisibility(View.GONE);
                            ll_browsehis.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                        // Empties the adapter after switching to the empty layout, so a later
                        // resume reloads from a clean state.
                        browseHistoryAdapter.clear();
                    }
                }
            }
        });
        task.execute();
    }

    // Deletes one record on the server by recordId. On success it removes the row with that
    // recordId from the current list.
    public void delsinglehisdata(final String recordId, String productId, String variantId, final int position) {

        XGGnetTask task = new XGGnetTask(MyBrowseHistory.this);
        // The user id is formatted the same way as in delallhisdata, and the record is identified
        // only by recordId.
        String paramsContent = ActivityNavigator2.formatUserId(UserUtil.getInstance().getUserId(MyBrowseHistory.this), 1, 1);
        AjaxParams params = new AjaxParams();
        params.put("userId", paramsContent);
        params.put("recordId", "" + recordId);
        task.setRequest(params, "/User/DeleteBrowseHistory");
        task.setShowDialog(Boolean.valueOf(true));
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        try {
                            // The row is found by recordId rather than by the captured position,
                            // so the matching row goes even if the list moved between confirm and
                            // reply; only the first match is removed.
                            List<BrowseHistoryBean> rows = browseHistoryAdapter.getBrowseHistorylist();
                            for (int i = 0; i < rows.size(); i++) {
                                if (recordId != null && recordId.equals(rows.get(i).getRecordId())) {
                                    rows.remove(i);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Removing the last row switches to the empty layout; the adapter is
                        // redrawn in every successful case.
                        if (browseHistoryAdapter.getCount() == 0) {
                            lv_browsehis.setVisibility(View.GONE);
                            ll_browsehis
                                    .setVisibility(View.VISIBLE);
                        }
                        browseHistoryAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        task.execute();
    }

}

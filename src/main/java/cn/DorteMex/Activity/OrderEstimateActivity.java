/*
 * Collects a review of an order and submits it. The order lines, ShopID, PKID and OrderType arrive
 * in the Intent. Lines whose product name contains 安装费 are dropped before listing, and the shop
 * rating footer is added only when ShopID is not -1. The submit button packs the shop rating and
 * text, plus per-line ratings and comments, into one JSON string posted as jsonStr to
 * /Comment/SubmitCommentOrder. A response with Code 1 and Status True shows a success dialog and
 * then opens TuHuTabActivity with key 101; any other outcome shows a retry message.
 */
package cn.DorteMex.Activity;

import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.OrderEstimateAdater;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.OrderEstimateUpkeep;
import cn.DorteMex.domain.OrderList;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TipDialog;
import cn.DorteMex.util.ActivityAnimUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//订单评价页
public class OrderEstimateActivity extends BaseActivity implements OnClickListener, XGGnetTask.OnTaskFinishListener {

    private ListView listview_order;
    private List<OrderList> orList;
    private OrderEstimateAdater orAdater;
    private RatingBar mendian;
    private float rate7;
    private Button bt_pj;
    /**
     * -1 when the extra is missing, which keeps the shop rating footer out of the list.
     */
    private int ShopID = -1;
    private String PKID;
    private EditText dianpu_content;
    private TipDialog dialog;
    private String OrderType;
    private View foot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.order_estimatelist);
        super.onCreate(savedInstanceState);
        orList = (List<OrderList>) getIntent().getSerializableExtra("Order");
        ShopID = getIntent().getIntExtra("ShopID", -1);
        PKID = getIntent().getStringExtra("PKID");
        OrderType = getIntent().getStringExtra("OrderType");
        initView();
        initHead();
    }


    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText(R.string.evaluate);

    }


    private void initView() {
        // Inflated even when it is not added to the list, so mendian and dianpu_content always
        // exist and the submit step can read them.
        foot = LayoutInflater.from(this).inflate(R.layout.order_estimate_foot, null);

        listview_order = (ListView) findViewById(R.id.order_estimate_listview);
        listview_order.requestFocus();
        // While a row is selected, focus may go to views inside it such as text fields; with
        // nothing selected, the list takes focus before its children.
        listview_order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listview_order.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listview_order.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

            }
        });
        LogUtil.info("门店id:" + ShopID);
        if (ShopID != -1) {
            LogUtil.info("添加foot");
            listview_order.addFooterView(foot);
        }
        orAdater = new OrderEstimateAdater(this);
        orAdater.addList(filterList(orList));
        listview_order.setAdapter(orAdater);
        bt_pj = (Button) findViewById(R.id.pj_btn);
        bt_pj.setOnClickListener(this);

        //初始化加载底部评价组件
        mendian = (RatingBar) foot.findViewById(R.id.mendian);
        dianpu_content = (EditText) foot.findViewById(R.id.dianpu_content);

        LogUtil.info("获取默认的rate7:" + rate7);
    }

    /**
     * 過濾該次消費服務類商品
     *
     * @param orderList
     * @return
     */
    private List<OrderList> filterList(List<OrderList> orderList) {
        // Keeps the original order. Example: lines named oil, filter and one containing 安装费 leave
        // just oil and filter.
        List<OrderList> lists = new ArrayList<OrderList>();
        for (int orIndex = 0; orIndex < orderList.size(); orIndex++) {

            OrderList order = orderList.get(orIndex);
            if (!order.getProductName().contains("安装费")) {
                lists.add(order);
            }

        }
        return lists;
    }


    /**
     * 获取数据
     */
    private void getdata(String jsonStr) {
        XGGnetTask task = new XGGnetTask(this);
        task.setRequest(setParams(jsonStr), "/Comment/SubmitCommentOrder");
        task.setShowLoading(true);
        task.setCancelable(false);
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    private AjaxParams setParams(String jsonStr) {
        AjaxParams params = new AjaxParams();
        params.put("jsonStr", jsonStr);

        return params;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                ActivityAnimUtil.setTransition(R.anim.hold, R.anim.push_right_out);
                break;
            case R.id.pj_btn:
                // The rating is read from the footer at submit time; when the footer was never
                // added, this is whatever the unattached bar holds.
                rate7 = mendian.getRating();
                List<OrderEstimateUpkeep> list = orAdater.getListOrderEstimate();
                try {
                    JSONObject jsonObj = new JSONObject();
                    // comtype comes from the first line of the unfiltered order list, so orList
                    // must hold at least one entry.
                    jsonObj.put("comtype", orList.get(0).getCategory());
                    jsonObj.put("id", PKID);
                    jsonObj.put("ShopID", ShopID);
                    // userID comes from the userid entry in the tuhu_table preferences.
                    jsonObj.put("userID", PreferenceUtil.getString(this, "userid", null, "tuhu_table"));
                    jsonObj.put("rate7", rate7);
                    jsonObj.put("OrderType", OrderType);
                    jsonObj.put("shoprateContents", dianpu_content.getText().toString().trim());
                    JSONArray jsonArray = new JSONArray();
                    // One object per adapter row. The free-text comment is looked up by the same
                    // index i in the static ScreenUtil.estimateComments, so those entries must
                    // line up with the rows. The six ratings come from the row's
                    // OrderEstimateUpkeep.
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject json = new JSONObject();
                        json.put("rateContents", ScreenUtil.estimateComments.get(i));
                        json.put("rate1", list.get(i).getCommentR1());
                        json.put("rate2", list.get(i).getCommentR2());
                        json.put("rate3", list.get(i).getCommentR3());
                        json.put("rate4", list.get(i).getCommentR4());
                        json.put("rate5", list.get(i).getCommentR5());
                        json.put("rate6", list.get(i).getCommentR6());
                        jsonArray.put(json);
                    }
                    jsonObj.put("CommentR", jsonArray);
                    LogUtil.info("请求的JSON数据:" + jsonObj.toString());
                    getdata(jsonObj.toString());

                } catch (JSONException e) {
                    LogUtil.debug(e.getMessage(), e);
                }

                break;
        }
    }


    @Override
    public void onTaskFinish(Response result) {
        if (result != null) {
            if (result.isSuccess()) {
                // Beyond isSuccess, whether the review was accepted is judged from Code and Status
                // in showDialog.
                String code = result.getString("Code");
                String status = result.getString("Status");
                showDialog(code, status);
            } else {
                Toast.makeText(OrderEstimateActivity.this, "服务器忙，请重新评价！", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared comment store so a later review screen does not reuse these comments.
        ScreenUtil.estimateComments.clear();
    }

    /**
     * 对话框
     *
     * @param code
     * @param status
     */
    private void showDialog(String code, String status) {

        dialog = new TipDialog(this);
        // Both checks are exact string matches. Code 1 with Status True counts as success, while
        // Status true or a null code falls through to the error dialog.
        if ("1".equals(code) && "True".equals(status)) {
            dialog.init();
            dialog.setMessage("评价成功！");
            dialog.applyStyle();
            dialog.show();
            // The 500 ms pause runs on a separate thread so the UI thread is not blocked while the
            // success message shows.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        dialog.dismiss();
                        Intent intent = new Intent(OrderEstimateActivity.this, TuHuTabActivity.class);
                        intent.putExtra("key", 101);
                        startActivity(intent);

                    } catch (InterruptedException e) {
                        // If the sleep is interrupted, the dialog stays up and no navigation
                        // happens.
                        LogUtil.debug(e.getMessage());
                    }
                }
            }).start();
        } else {
            // The error dialog is not dismissed in code and the activity stays open, so the user
            // can submit again.
            TipDialog dialog = new TipDialog(this);
            dialog.init();
            dialog.setMessage("服务器忙，请重新评价！");
            dialog.applyStyle();
            dialog.show();
        }
    }

}

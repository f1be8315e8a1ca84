/*
 * Shows the progress log of one goods-return task. onCreate sets the layout, initHead reads the
 * "taskId" extra, and initView builds a pull-to-refresh ExpandableListView. The list's first row
 * is a non-selectable header holding either the return number or the application time, plus the
 * status. isRest posts the task id to "/Order/GetReturnGoodsOprLog". Its callback fills the
 * header, replaces the adapter's groups with the "OprLog" entries, expands them and stops the
 * refresh spinner. Pulling down re-runs the same request.
 */
package cn.DorteMex.Activity.OrderReturn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderInfoHttpTask;
import cn.DorteMex.Activity.OrderReturn.adapter.OrderinfoReExprAdaprer;
import cn.DorteMex.Activity.OrderReturn.daomain.OrderReturnExprDao;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.ListViewUtil;
import cn.dortemex.activityrouter.annotation.Router;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

@Router(value = "/refund/track", optional = "taskId")
public class OrderGoodsReturnExpr extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced by the "taskId" extra in initHead. If the extra is missing it becomes null, which
     * isRest treats like empty, so no request is sent.
     */
    private String taskId = "";
    private ExpandableListView mListView;
    private OrderinfoReExprAdaprer adaprer;
    private TextView return_expr_TaskId;
    private TextView return_expr_TaskStatus;
    private View view;
    /**
     * Status and creation time persist across refreshes, so a response lacking the key keeps
     * showing the previous value. Both start empty, so at first only the label shows.
     */
    private String TaskStatus = "";
    private String CreateTime = "";
    private SmartRefreshLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and before initHead, whose findViewById calls
        // need it in place.
        setContentView(R.layout.activity_my_orderinfo_return_list_expr_layout);
        super.onCreate(savedInstanceState);
        initHead();
        initView();
    }

    private void initHead() {
        top_left_button = (ImageView) findViewById(R.id.btn_top_left);
        top_left_button.setOnClickListener(this);
        top_center_text.setText("退货进度");
        taskId = getIntent().getStringExtra("taskId");
    }

    public void initView() {
        layout = (SmartRefreshLayout) findViewById(R.id.swipeinfoRefreshLayout);
        layout.setOnRefreshListener(new RefreshListener());
        // The header is inflated without a parent and added to the list below. Because it lives
        // inside the list, hiding the list also hides the task number and status.
        view = LayoutInflater.from(this).inflate(R.layout.actiivty_my_orderinfo_rerun_add_top, null);
        return_expr_TaskId = (TextView) view.findViewById(R.id.return_expr_TaskId);
        return_expr_TaskStatus = (TextView) view.findViewById(R.id.return_expr_TaskStatus);
        mListView = (ExpandableListView) this.findViewById(R.id.express_list);
        mListView.setDivider(null);
        mListView.setGroupIndicator(null);
        // Shows the refresh spinner right away; the request below fills the list and layout.finishRefresh()
        // stops it.
        layout.autoRefresh();
        adaprer = new OrderinfoReExprAdaprer(this);
        // The count check keeps the header from being added twice. It is added before setAdapter,
        // which older Android versions require for header views.
        if (mListView.getHeaderViewsCount() <= 0) {
            mListView.addHeaderView(view, null, false);
        }
        mListView.setAdapter(adaprer);
        isRest();
    }

    class RefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            isRest();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                this.onBackPressed();
                break;

            default:
                break;
        }
    }

    public void isRest() {
        if (!TextUtils.isEmpty(taskId)) {
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("taskId", taskId);
            new OrderInfoHttpTask().sendRequest(this, "/Order/GetReturnGoodsOprLog", ajaxParams, true, true, new XGGnetTask(this),
                    new XGGnetTask.OnTaskFinishListener() {

                        @Override
                        public void onTaskFinish(Response data) {
                            // A response that arrives after the activity is finishing is dropped,
                            // so no view is touched.
                            if (OrderGoodsReturnExpr.this == null || isFinishing()) {
                                return;
                            }
                            // On failure the list is hidden and the refresh spinner is stopped
                            // before returning.
                            if (data == null || !data.isSuccess()) {
                                mListView.setVisibility(View.GONE);
                                layout.finishRefresh();
                                return;
                            }
                            // A missing "OBTaskId" leaves 0, so the application-time branch is
                            // taken. For example, OBTaskId 1024 instead shows the return-number
                            // label followed by 1024.
                            int obTaskId = 0;
                            if (data.containsKey("OBTaskId")) {
                                obTaskId = data.getInt("OBTaskId");
                            }
                            // Without a return order number, show the application time instead
                            if (obTaskId <= 0) {
                                // The stored time is replaced only by a non-empty value that is
                                // not the literal text "null". Otherwise the previous value,
                                // initially empty, follows the label.
                                if (data.containsKey("CreateTime") && !TextUtils.isEmpty(data.getString("CreateTime"))
                                        && !"".equals(data.getString("CreateTime"))
                                        && !"null".equals(data.getString("CreateTime"))) {
                                    CreateTime = data.getString("CreateTime");
                                }
                                return_expr_TaskId.setText("申请时间：" + CreateTime);
                            } else {
                                return_expr_TaskId.setText("退货单号：" + obTaskId);
                            }
                            if (data.containsKey("TaskStatus")) {
                                TaskStatus = data.getString("TaskStatus");
                            }
                            return_expr_TaskStatus.setText("退货进度：" + TaskStatus);
                            if (data.containsKey("OprLog")) {
                                List<OrderReturnExprDao> list = data.getList("OprLog", new OrderReturnExprDao());
                                if (list != null && !list.isEmpty()) {
                                    // Clearing groups first makes each refresh replace the log
                                    // instead of appending to it.
                                    adaprer.groupClean();
                                    adaprer.addGroupData(list);
                                    adaprer.notifyDataSetChanged();
                                    // ListViewUtil.expandGroups runs after the adapter is
                                    // notified, so it acts on the new groups.
                                    ListViewUtil.expandGroups(mListView);
                                    mListView.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty or missing log hides the whole list, header
                                    // included.
                                    mListView.setVisibility(View.GONE);
                                }
                            } else {
                                mListView.setVisibility(View.GONE);
                            }
                            // Every successful path reaches this call, ending the spinner started
                            // by autoRefresh or a pull.
                            layout.finishRefresh();
                        }
                    });
        }
    }
}

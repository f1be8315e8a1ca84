/*
 * Shows an order's invoice progress and lets the user share, email or reapply for the invoice.
 * onCreate reads the intent extras. initView wires the views and starts an automatic refresh. Each
 * refresh runs initBillData, which colours a status header from the server's status text and fills
 * an expandable list of process steps. When a shipment has been sent, it adds a first group
 * holding the delivery log. When process steps exist, it also calls getReapplyInfo to reveal the
 * reapply button and schedules a one-time explain dialog. Sharing follows getPermission,
 * getWxFile, a PDF download to a fixed path, mHandler and then the share call, and onDestroy
 * deletes the downloaded file. The single dialog field holds whichever dialog is current, and
 * getDismiss closes it.
 */
package cn.DorteMex.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Adapter.MakeOutBillAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Hub.View.NoRecommendTireDialog;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderInfoCore.AjaxTask.OrderCaliBackDao;
import cn.DorteMex.Activity.OrderSubmit.Entity.InvoiceInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.InvoiceOrderInfoActivityModel;
import cn.DorteMex.domain.InvoiceProcessEntity;
import cn.DorteMex.Activity.invoice.bean.InvoiceProcessListEntity;
import cn.DorteMex.domain.WuLiu;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StoragePathUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.TrackerManager;
import cn.DorteMex.util.ListViewUtils;
import app.share4.ShareManager;
import cn.DorteMex.view.ExpandableOrderListView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.Response;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxFileCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

import org.json.JSONObject;

@Router(value = {"/order/invoice/success"}, intParams = {"orderId"}, interceptors = {"login"})
public class InvoiceStateActivity extends BaseActivity implements View.OnClickListener {
    // Message codes that the download callbacks post to mHandler; handleMessage switches on them
    // to update state on the main thread.
    private static final int LOAD_FILE_SUCCESS = 1;
    private static final int LOAD_FILE_FAILURE = 2;
    // Fixed file name inside the invoice directory, so every download overwrites the same file and
    // getWxFile can reuse it.
    private static final String LOAD_INVOICE_NAME = "15000352888833919.pdf";
    // mOrderId comes from the "orderId" extra and falls back to 0 when it is absent; every request
    // in this class sends it as the order key.
    private int mInvoiceState, mOrderId;
    private SmartRefreshLayout mPullRefreshLayout;
    private RelativeLayout mRelativeParent, mRelativeEmailParent;
    private IconFontTextView iconFont;
    private ImageView mIvInvoiceStateImg;
    private TextView mTvInvoiceStateText, mTvExpressName, mTvExpressInfo, mTvExpressYX, mTvTopTitle, mTvLookBill, mTvMailBox;
    private TextView text_message_content;
    private Button mBtnLookEmailBill, bt_invoice, mBtnWx, mBtnEmail;
    private LinearLayout mLlLayoutExpress, mLlOldVersionPage, mInvoice_EmailLayout, invoice_Layout_null;
    private ExpandableOrderListView mBillListView;
    private MakeOutBillAdapter mMakeOutBillAdapter;
    private View mTopView;
    // mOldVersionEmailUrl is filled by getEmailBillData and opened by the old-version button;
    // mInvoiceInfo is the "InvoiceInfo" extra shown by parseInvoiceState for status 3.
    private String mOldVersionEmailUrl, mDzFPYX, mInvoiceInfo;
    // Group rows handed to the adapter; cleared on each refresh and refilled from the server's
    // process list.
    private List<InvoiceProcessListEntity> mBillZData;
    // Download agent created lazily on the first download and reused for later ones.
    private OkhttpReqAgent okHttpWrapper;
    // One slot for the currently shown dialog (loading, email, reapply or explain); getDismiss
    // dismisses it and sets it to null, and opening another dialog overwrites the reference.
    private Dialog dialog;
    // PathUrl is the local path of the downloaded PDF, set just before a download starts;
    // InvoicePath is the remote PDF URL from the process response, reset to "" on every load.
    private String PathUrl, InvoicePath;
    // isExloadFile becomes true after a successful download, which lets getWxFile skip downloading
    // again and lets onDestroy delete the file; isCreateDialog keeps the explain dialog to one
    // showing per activity instance.
    private boolean isExloadFile, isCreateDialog;
    private RelativeLayout relative_invoice;
    // Order ids from the reapply info joined with " , "; while it is null or empty, the reapply
    // confirm button does nothing.
    private StringBuilder stringBuilder;
    private String type, invoiceAmount;
    // One-shot timer that opens the explain dialog 1200 ms after a load that found process steps.
    private CountDownTimer countDownTimer;
    // One model per reapply order id, passed as a Serializable to InvoiceActivity.
    private List<InvoiceOrderInfoActivityModel> invoiceClickOrderInfo;

    // Minimum gap in milliseconds between two accepted clicks, used by isFastDoubleClick.
    public final long INTERVALY = 210;
    // Time of the last accepted click; 0 at start, so the first click is always accepted.
    private long LastClickTime = 0;

    // Sends a click event with this page's name as page and element, and the action wrapped in
    // JSON, e.g. action "查看发票" gives {"action":"查看发票"}.
    private void doLogClick(String acId, String action) {
        com.alibaba.fastjson.JSONObject eventObj = new com.alibaba.fastjson.JSONObject();
        eventObj.put("action", action);
        TrackerManager.getInstance().trackClick(this, "InvoiceStateActivity", "InvoiceStateActivity",
            acId, eventObj.toString());
    }

    // Extras are read before initView and initBillData because the request needs mOrderId and the
    // views must exist before the callback touches them.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCreate(R.layout.activity_invoiced_layout);
        type = getIntent().getStringExtra("type");
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mInvoiceState = getIntent().getIntExtra("status", 0);
        mInvoiceInfo = getIntent().getStringExtra("InvoiceInfo");
        initView();
        initBillData();
    }

    // Sets the layout, then a white status bar with dark icons.
    private void initCreate(int xml) {
        setContentView(xml);
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // 获取各个控件
        mLlOldVersionPage = (LinearLayout) findViewById(R.id.ll_make_out_bill_old_version_page); // 老版本展示页面
        mIvInvoiceStateImg = (ImageView) findViewById(R.id.iv_old_version_invoice_state_img); // 老版本的开发票图片展示
        invoice_Layout_null = findViewById(R.id.invoice_Layout_null);
        mIvInvoiceStateImg.setOnClickListener(this);
        mTvInvoiceStateText = (TextView) findViewById(R.id.tv_old_version_invoice_state_text); // 开发票状态文字信息展示
        mTvExpressName = (TextView) findViewById(R.id.tv_old_version_express_name); // 老版本下负责派送的文字展示
        mTvExpressInfo = (TextView) findViewById(R.id.tv_old_version_express_info); // 老版本下描述信息
        mTvExpressYX = (TextView) findViewById(R.id.tv_old_version_express_yx); // 老版本下邮箱描述信息
        mLlLayoutExpress = (LinearLayout) findViewById(R.id.ll_old_version_layout_express); // 老版本下负责配送的背景
        mBtnLookEmailBill = (Button) findViewById(R.id.btn_old_version_look_email_bill); // 老版本下查看电子发票按钮
        mBtnLookEmailBill.setOnClickListener(this);

        // Created here, before autoRefresh runs, so the refresh listener and initBillData always
        // find a non-null list.
        mBillZData = new ArrayList<>();
        LinearLayout mLLBack = (LinearLayout) findViewById(R.id.ll_activity_bill_back);
        if (mLLBack != null) {
            mLLBack.setOnClickListener(this);
        }
        TextView mTvTitle = (TextView) findViewById(R.id.tv_make_out_bill_title);
        if (mTvTitle != null) {
            mTvTitle.setText("开发票"); // 标题
        }

        // The refresh listener is the path by which initBillData runs on pull-to-refresh and on
        // the autoRefresh below.
        mPullRefreshLayout = (SmartRefreshLayout) findViewById(R.id.make_out_bill_swipeinfoRefreshLayout);
        mPullRefreshLayout.setOnRefreshListener(new BillRefreshListener());
        mBillListView = (ExpandableOrderListView) findViewById(R.id.make_out_bill_express_list);

        // The top view is inflated without a parent and becomes the list header, so its children
        // are looked up through mTopView and not through the activity.
        mTopView = LayoutInflater.from(this).inflate(R.layout.activity_make_out_bill_top_view, null);
        iconFont = mTopView.findViewById(R.id.iconFont_action);
        mTvTopTitle = mTopView.findViewById(R.id.tv_activity_make_out_bill_top_view_title);
        mRelativeParent = mTopView.findViewById(R.id.tv_activity_make_out_bill_top_view_parent);
        mTvMailBox = mTopView.findViewById(R.id.tv_activity_make_out_bill_top_view_mail_box);
        mRelativeEmailParent = mTopView.findViewById(R.id.tv_activity_make_mail_parent);
        mTvLookBill = mTopView.findViewById(R.id.tv_activity_make_out_bill_top_view_look_bill);
        mInvoice_EmailLayout = mTopView.findViewById(R.id.invoice_EmailLayout);
        // The reapply bar at the bottom stays hidden until getReapplyInfo finds at least one order
        // id.
        relative_invoice = findViewById(R.id.invoice_wrap_bottom);
        relative_invoice.setVisibility(View.GONE);
        text_message_content = findViewById(R.id.invoiced_message_content);
        bt_invoice = findViewById(R.id.invoice_button);
        bt_invoice.setOnClickListener(this);
        mBtnWx = mTopView.findViewById(R.id.invoice_wx); //分享到微信
        mBtnEmail = mTopView.findViewById(R.id.invoice_Email); //发送到邮箱
        mTvLookBill.setOnClickListener(this);
        mBtnWx.setOnClickListener(this);
        mBtnEmail.setOnClickListener(this);


        mBillListView.setDivider(null);
        mBillListView.setGroupIndicator(null);

        // 添加组件到listView的头部
        if (mBillListView.getHeaderViewsCount() <= 0) {
            // The count check keeps a single header; it is added before initBillData sets the
            // adapter.
            mBillListView.addHeaderView(mTopView, null, false);
        }

        // Triggers BillRefreshListener.onRefresh, which clears mBillZData and calls initBillData
        // again after the direct call made in onCreate.
        mPullRefreshLayout.autoRefresh();
    }

    /**
     * 获取订单发票信息
     */
    private void initBillData() {
        // Fetches the invoice process for the order. A non-null, successful response drives the
        // header, the group list and the email and share rows, and leads to the reapply fetch. A
        // missing or failed response shows the empty placeholder.
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.removeAll();
        params.put("OrderId", mOrderId + "");
        task.setRequest(params, "/Order/SelectInvoiceProcessByOrderId"); //配送路径
        task.setShowLoading(false);
        task.setShowNetworkError(true);
        task.setOnTaskFinishListener(res -> {
            // Called first so the refresh spinner stops on success and on failure alike.
            mPullRefreshLayout.finishRefresh();
            if (res != null && res.isSuccessful()) {
                if (res.isSuccessful()) {
                    // Returning when the activity is finishing or destroyed avoids updating views
                    // that are going away.
                    if (isFinishing()) {
                        return;
                    }
                    if (isDestroyed()) {
                        return;
                    }
                    //获取运单信息
                    String companyName = res.getString("CompanyName");
                    String DeliveryCode = res.getString("DeliveryCode");
                    //发票处理流程 正在处理
                    boolean hasInvoiceProcess = false;
                    // Defaults to an empty list when the response has no DeliveryLog key, so the
                    // later checks see "no log".
                    List<WuLiu> arryDriverBase = new ArrayList<>();
                    if (res.containsKey("DeliveryLog")) {
                        arryDriverBase = res.getList("DeliveryLog", new WuLiu());
                    }
                    // Reset on each load so a path from an earlier refresh cannot keep the share
                    // row visible.
                    InvoicePath = "";
                    if (res.containsKey("InvoiceProcess")) {
                        InvoiceProcessEntity AryInvoiceProcess = res.getObject("InvoiceProcess", new InvoiceProcessEntity());
                        if (AryInvoiceProcess != null) {
                            String top = AryInvoiceProcess.getCurrentStatus();
                            // The server's status text becomes the header only when there is no
                            // delivery log; otherwise the else branch shows the courier company
                            // instead.
                            if (!TextUtils.isEmpty(top) && (arryDriverBase == null || arryDriverBase.isEmpty())) {
                                mTvTopTitle.setText(top);
                                // Green is set first as the default. The contains checks below run
                                // in order and the first match wins: "您已提交了开票信息" turns the header
                                // orange, "财务审核未通过" turns it red, the empty branches keep green,
                                // and text matching none of them turns orange.
                                iconFont.setTextColor(Color.parseColor("#47AB0F"));
                                mTvTopTitle.setTextColor(Color.parseColor("#47AB0F"));
                                mRelativeParent.setBackgroundResource(R.drawable.bg_shape_ecf6e7_solid_radius_color_4);
                                if (top.contains("您已提交了开票信息")) {
                                    mTvTopTitle.setTextColor(Color.parseColor("#F57C33"));
                                    iconFont.setTextColor(Color.parseColor("#F57C33"));
                                    mRelativeParent.setBackgroundResource(R.drawable.bg_shape_fdffdf_solid_radius_color_4);
                                } else if (top.contains("发票已寄出")) {

                                } else if (top.contains("财务审核未通过")) {
                                    mTvTopTitle.setTextColor(Color.parseColor("#DF3348"));
                                    iconFont.setTextColor(Color.parseColor("#DF3348"));
                                    mRelativeParent.setBackgroundResource(R.drawable.bg_shape_fbeaec_solid_radius_color_4);
                                } else if (top.contains("财务审核通过")) {

                                } else if (top.contains("电子发票已生成")) {

                                } else if (top.contains("重开成功")) {
                                    iconFont.setTextColor(Color.parseColor("#47AB0F"));
                                    mTvTopTitle.setTextColor(Color.parseColor("#47AB0F"));
                                    mRelativeParent.setBackgroundResource(R.drawable.bg_shape_ecf6e7_solid_radius_color_4);
                                } else {
                                    mTvTopTitle.setTextColor(Color.parseColor("#F57C33"));
                                    iconFont.setTextColor(Color.parseColor("#F57C33"));
                                    mRelativeParent.setBackgroundResource(R.drawable.bg_shape_fdffdf_solid_radius_color_4);
                                }
                            } else {
                                // Used when a delivery log exists or the status text is empty,
                                // e.g. company "X" gives "X负责派送" in green.
                                mTvTopTitle.setText(companyName + "负责派送");
                                mTvTopTitle.setTextColor(Color.parseColor("#47AB0F"));
                                mRelativeParent.setBackgroundResource(R.drawable.bg_shape_ecf6e7_solid_radius_color_4);
                            }
                            List<InvoiceProcessListEntity> invoiceProcessListEntities = AryInvoiceProcess.getInvoiceProcessList();


                            // Child lists run parallel to the groups: index i holds the children
                            // of group i, so the two sizes must match.
                            ArrayList<List<WuLiu>> mBillListChildData = new ArrayList<>(0);
                            if (invoiceProcessListEntities != null && !invoiceProcessListEntities.isEmpty()) {
                                hasInvoiceProcess = true;
                                if (mBillZData != null && !mBillZData.isEmpty()) {
                                    mBillZData.clear();
                                }

                                // The adapter is built and attached on the first load; on later
                                // loads it is reused and its group and child data are cleared
                                // through its own methods before the new data is added.
                                if (mMakeOutBillAdapter == null) {
                                    mMakeOutBillAdapter = new MakeOutBillAdapter(this);
                                    mBillListView.setAdapter(mMakeOutBillAdapter);
                                } else {
                                    mMakeOutBillAdapter.getgroupBillZClear();
                                    mMakeOutBillAdapter.getChildArrayClear();
                                }

                                boolean InvoiceLine = false;
                                // InvoiceLine is set only when the delivery log is non-empty and
                                // some process entry's content contains "已寄出".
                                if (arryDriverBase != null && !arryDriverBase.isEmpty()) {
                                    for (int i = 0; i < invoiceProcessListEntities.size(); i++) {
                                        if (invoiceProcessListEntities.get(i).getContent().contains("已寄出")) {
                                            if (arryDriverBase.size() > 0) {
                                                InvoiceLine = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Inserts a synthetic first group with the company and tracking
                                // number into the server's list. Example: 3 server entries with
                                // one containing "已寄出" plus a 5-item log gives 4 groups, where
                                // group 0 has 5 children and the rest have none.
                                if (InvoiceLine) {
                                    InvoiceProcessListEntity ab = new InvoiceProcessListEntity();
                                    ab.setContent(companyName + "负责派送。");
                                    ab.setDateTime("您的运单号为：" + DeliveryCode);
                                    invoiceProcessListEntities.add(0, ab);

                                    mBillZData.addAll(invoiceProcessListEntities);
                                } else {
                                    mBillZData.addAll(invoiceProcessListEntities);
                                }
                                // Runs after the insertion, so the loop covers the synthetic entry
                                // too and one child list is added per group.
                                for (int i = 0; i < invoiceProcessListEntities.size(); i++) {
                                    List<WuLiu> mBillListChild = new ArrayList<>(0);

                                    if (i == 0 && InvoiceLine) {
                                        mBillListChild = arryDriverBase;

                                        mBillListChildData.add(mBillListChild);
                                        // Only index 0 of a shipped invoice gets the delivery log
                                        // and is passed to setCheckBoxItem with its content.
                                        mMakeOutBillAdapter.setCheckBoxItem(i, invoiceProcessListEntities.get(i).getContent());
                                    } else {
                                        mBillListChildData.add(mBillListChild);
                                    }


                                }
                                mMakeOutBillAdapter.addGroupData(mBillZData);
                                mMakeOutBillAdapter.addChildData(mBillListChildData);
                                mMakeOutBillAdapter.notifyDataSetChanged();
                                // Expands every group so all steps are visible, then resizes the
                                // list through ListViewUtils to fit the expanded rows.
                                for (int i = 0; i < mBillZData.size(); i++) {
                                    mBillListView.expandGroup(i);
                                }
                                ListViewUtils.setListViewHeight(mBillListView);
                            }

                            // Shown whenever an InvoiceProcess object exists. The email row starts
                            // hidden and is revealed only for invoice type "4EInvoice" with a
                            // non-empty email, which is also the only case that shows the
                            // look-bill link.
                            mLlOldVersionPage.setVisibility(View.GONE);
                            mPullRefreshLayout.setVisibility(View.VISIBLE);
                            mRelativeEmailParent.setVisibility(View.GONE);
                            //邮箱
                            String invoiceType = AryInvoiceProcess.getInvoiceType();
                            if (!TextUtils.isEmpty(invoiceType)) {
                                if (TextUtils.equals("4EInvoice", invoiceType)) {
                                    String email = AryInvoiceProcess.getEmail();
                                    if (!TextUtils.isEmpty(email)) {

                                        mTvMailBox.setText("您的邮箱：" + email);
                                        mRelativeEmailParent.setVisibility(View.VISIBLE);
                                        mTvLookBill.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvLookBill.setVisibility(View.GONE);
                                    }
                                } else {
                                    mTvLookBill.setVisibility(View.GONE);
                                }
                            } else {
                                mTvLookBill.setVisibility(View.GONE);
                            }
                        }
                        // InvoicePath is read only when InvoiceProcess is present; otherwise it
                        // stays "" from the reset above.
                        if (res.containsKey("InvoicePath")) {
                            InvoicePath = res.getString("InvoicePath");
                        }
                    }
                    // The share and email buttons appear only when there is a PDF path to download
                    // or send.
                    mInvoice_EmailLayout.setVisibility(StringUtils.isEmpty(InvoicePath) ? View.GONE : View.VISIBLE);
                    // With no process steps (key missing, null object, or null or empty list),
                    // only the empty placeholder is shown, and neither the reapply fetch nor the
                    // explain timer runs.
                    if (!hasInvoiceProcess) {
                        mLlOldVersionPage.setVisibility(View.GONE);
                        mPullRefreshLayout.setVisibility(View.GONE);
                        relative_invoice.setVisibility(View.GONE);
                        invoice_Layout_null.setVisibility(View.VISIBLE);
                        return;
                    }
                    getReapplyInfo();
                    // Until the explain dialog has been shown, each such load starts a 1200 ms
                    // timer; onInvoiceDialog checks isCreateDialog again, so the dialog appears
                    // only once.
                    if (!isCreateDialog) {
                        countDownTimer = new CountDownTimer(1200, 1200) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {

                                onInvoiceDialog();
                            }
                        };
                        countDownTimer.start();

                    }

                }
            } else {
                // A null or unsuccessful response hides both pages and shows the empty
                // placeholder.
                mLlOldVersionPage.setVisibility(View.GONE);
                mPullRefreshLayout.setVisibility(View.GONE);
                invoice_Layout_null.setVisibility(View.VISIBLE);
            }
        });
        task.execute();
    }

    // Resets the join and the amount first, so stale reapply data is dropped when the new response
    // has no Status of 1. "ReapplyInfo" is a JSON string parsed with org.json, and its "OrderIds"
    // field is parsed with Gson into a list of strings.
    private void getReapplyInfo() {

        stringBuilder = null;
        invoiceAmount = "";
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("OrderId", mOrderId + "");
        task.setRequest(params, "/Order/GetReapplyInfo");
        task.setShowLoading(true);
        task.setShowNetworkError(true);
        task.setOnTaskFinishListener(res -> {
            if (res != null && res.isSuccessful()) {
                try {
                    if (res.containsKey("ReapplyInfo")) {

                        if (invoiceClickOrderInfo == null) {
                            invoiceClickOrderInfo = new ArrayList<>();
                        }
                        // Cleared on each response so order ids do not pile up across refreshes.
                        invoiceClickOrderInfo.clear();

                        JSONObject object = new JSONObject(res.getString("ReapplyInfo"));
                        int state = object.getInt("Status");
                        // Only Status 1 builds the ids. Any other value leaves stringBuilder null,
                        // so the reapply confirm button does nothing.
                        if (state == 1) {
                            stringBuilder = new StringBuilder();
                            List<String> arr = new Gson().fromJson(object.getString("OrderIds"), new TypeToken<List<String>>() {
                            }.getType());

                            if (arr != null && !arr.isEmpty()) {
                                int size = arr.size();
                                // Joins with " , " and no trailing separator, e.g. ["101","102"]
                                // gives "101 , 102".
                                for (int i = 0; i < size; i++) {
                                    if (i == size - 1) {
                                        stringBuilder.append(arr.get(i) + "");
                                    } else {
                                        stringBuilder.append(arr.get(i) + " , ");
                                    }
                                    // 订单信息
                                    InvoiceOrderInfoActivityModel mInvoiceOrderInfo = new InvoiceOrderInfoActivityModel();
                                    mInvoiceOrderInfo.setOrderId(arr.get(i));
                                    invoiceClickOrderInfo.add(mInvoiceOrderInfo);
                                }
                                // Reports the button's exposure and shows the bottom bar only when
                                // at least one id was joined.
                                if (stringBuilder != null && stringBuilder.length() > 0) {
                                    TrackUtil.reportShowElement("rewrite_invoice_button");
                                    relative_invoice.setVisibility(View.VISIBLE);
                                }
                            }
                            if (object.has("InvoiceAmount")) {
                                // The amount is stored as a double converted to text, e.g. 100
                                // becomes "100.0" and 120.5 becomes "120.5".
                                invoiceAmount = object.getDouble("InvoiceAmount") + "";
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any JSON or Gson failure is only printed, and the fields keep whatever was
                    // set before the exception.
                    e.printStackTrace();
                }
            }

        });
        task.execute();
    }


    /**
     * 获取邮箱信息
     */
    private void getEmailBillData() {
        // Fetches the electronic invoice for the old-version page (status 5 in parseInvoiceState).
        // It stores the PDF link for the old button and shows the email when one is returned.
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("OrderID", mOrderId + "");
        task.setRequest(params, "/Order/FetchElectronicInvoice");
        task.setShowNetworkError(true);
        task.setShowLoading(false);
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response res) {
                if (res != null && res.isSuccessful()) {
                    if (res.isSuccessful()) {

                        if (isFinishing()) {
                            return;
                        }
                        if (isDestroyed()) {
                            return;
                        }
                        // The button is shown on any successful response, even when InvoiceInfo is
                        // missing and the link stays null.
                        mBtnLookEmailBill.setVisibility(View.VISIBLE);
                        InvoiceInfo obj = res.getObject("InvoiceInfo", new InvoiceInfo());
                        if (obj != null) {
                            mOldVersionEmailUrl = obj.getPdf_Xzdz(); // 电子发票链接信息
                        }
                        mDzFPYX = res.getString("Email"); // 电子发票邮箱信息
                        if (mDzFPYX != null && !TextUtils.isEmpty(mDzFPYX)) {
                            mLlLayoutExpress.setVisibility(View.VISIBLE);
                            mTvExpressName.setText("建议您到邮箱中下载发票");
                            mTvExpressInfo.setText("您的邮箱  ");
                            mTvExpressYX.setText(mDzFPYX);
                        } else {
                            // Without an email, the whole express block and its text fields are
                            // hidden.
                            mLlLayoutExpress.setVisibility(View.GONE);
                            mTvExpressInfo.setVisibility(View.GONE);
                            mTvExpressYX.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mBtnLookEmailBill.setVisibility(View.GONE);
                }
            }
        });
        task.execute();
    }

    /**
     * 查看电子发票
     */
    private void lookBillData() {
        // Uses the same endpoint as getEmailBillData. A non-empty PDF link opens with ACTION_VIEW,
        // an empty link opens LookInvoiceActivity, and a null InvoiceInfo leads to no action.
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("OrderID", mOrderId + "");
        task.setRequest(params, "/Order/FetchElectronicInvoice");
        task.setShowNetworkError(true);
        task.setShowLoading(false);
        task.setOnTaskFinishListener(res -> {
            // Re-enables the link that onClick disabled, on every outcome, so the user can try
            // again.
            mTvLookBill.setClickable(true);
            if (res != null && res.isSuccessful()) {
                if (res.isSuccessful()) {

                    InvoiceInfo obj = res.getObject("InvoiceInfo", new InvoiceInfo());
                    if (obj != null) {
                        String path = obj.getPdf_Xzdz(); // 电子发票链接信息
                        if (!TextUtils.isEmpty(path)) {
                            // startActivity throws when no installed app can view the URI; the
                            // catch keeps that from crashing the page.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(path));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            startActivity(new Intent(InvoiceStateActivity.this, LookInvoiceActivity.class));
                        }
                    }
                }
            } else {
                NotifyMsgHelper.showToast(this, "网络不给力,请稍后重试!", false);
            }
        });
        task.execute();
    }

    // 旧版页面按发票状态展示
    private void parseInvoiceState(int status) {
        // Maps old-version status codes to an image and texts: 2 is submitted, 3 is issued, 4 is
        // past the validity period, and 5 is electronic invoice generated. Any other code leaves
        // the views unchanged. Case 5 also starts getEmailBillData, which fills the express block
        // later.
        switch (status) {
            case 2:
                mIvInvoiceStateImg.setImageResource(R.drawable.invoice_submit);
                mTvInvoiceStateText.setVisibility(View.VISIBLE); // 底部状态文字
                mTvInvoiceStateText.setTextColor(getResources().getColor(R.color.authentication_textcolor1));
                mTvInvoiceStateText.setText(getString(R.string.ninyitijiaofapiaoxinxi));
                mLlLayoutExpress.setVisibility(View.GONE); // 负责配送背景
                mTvExpressInfo.setText(getString(R.string.fapiaojichu));
                break;

            case 3:
                mIvInvoiceStateImg.setImageResource(R.drawable.invoice_over);
                mTvInvoiceStateText.setVisibility(View.VISIBLE);
                mTvInvoiceStateText.setTextColor(getResources().getColor(R.color.invoice_lv));
                mTvInvoiceStateText.setText(getString(R.string.cidingdanfapiaoyikaichu));
                if (TextUtils.isEmpty(mInvoiceInfo)) {
                    mLlLayoutExpress.setVisibility(View.GONE);
                } else {
                    mLlLayoutExpress.setVisibility(View.VISIBLE);
                    mTvExpressName.setText(mInvoiceInfo);
                }
                mTvExpressInfo.setText(getString(R.string.ganxietuhu));
                // 已完成
                break;
            case 4:
                mIvInvoiceStateImg.setImageResource(R.drawable.invoice_exceed);
                mTvInvoiceStateText.setVisibility(View.GONE); // 底部状态文字
                mLlLayoutExpress.setVisibility(View.GONE); // 负责配送背景
                mTvExpressInfo.setText(getString(R.string.fapiaoyouxiaoqi));
                break;
            case 5:
                // 获取电子发票
                getEmailBillData();
                mIvInvoiceStateImg.setImageResource(R.drawable.ysc_);
                mTvInvoiceStateText.setText("电子发票已生成"); // 底部状态文字
                mTvInvoiceStateText.setTextColor(getResources().getColor(R.color.yx_color));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Every click handled here, back included, is dropped when it follows the last accepted
        // click by less than INTERVALY.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // Opens the stored PDF link and then starts the same permission and share flow as the
            // share button; if the link is null, Uri.parse throws and the catch skips opening.
            case R.id.btn_old_version_look_email_bill: // 查看邮箱中电子发票
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mOldVersionEmailUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                doLogClick("order_invoice_click", "发送至微信");
                getPermission();
                break;
            case R.id.ll_activity_bill_back:
                finish();
                break;
            case R.id.tv_activity_make_out_bill_top_view_look_bill:
                //查看发票
                doLogClick("order_invoice_click", "查看发票");
                // The link stays disabled until lookBillData's callback runs, so a second request
                // cannot start while one is pending.
                mTvLookBill.setClickable(false);
                lookBillData();

                break;
            case R.id.invoice_wx:
                // 分享到微信
                doLogClick("order_invoice_click", "发送至微信");
                getPermission();
                break;
            case R.id.invoice_Email:
                //发送至邮箱
                doLogClick("order_invoice_click", "发送至邮箱");
                // Opens the email dialog; the actual send happens in getEmailForInvoice when its
                // button is tapped.
                showOrderDialog();
                break;
            case R.id.invoice_button:
                // Opens the reapply confirm dialog; it can launch InvoiceActivity only after
                // getReapplyInfo has filled the order ids.
                startInvoiceActivity();
                break;
            default:
                break;
        }
    }

    // Requests storage read and write with request code 0. When the permissions are ready,
    // getWxFile runs; a denial through the callback does nothing here, and system results with
    // code 0 are routed again through onRequestPermissionsResult.
    public void getPermission() {
        PermissionHelper.of(InvoiceStateActivity.this)
            .setRequestCode(0)
            .setPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
            .setCallbackWithRationale(new PermissionCallback2() {
                @Override
                public void permissionReady(String[] allPermission) {
                    getWxFile();
                }

                @Override
                public void onCancel(String[] denyPermission) {

                }
            }, "分享PDF文件" + getString(R.string.permissions_save_file_hint))
            .request();
    }

    private void getWxFile() {
        // Reuses the file from an earlier successful download if it still exists. Otherwise it
        // closes the current dialog and downloads InvoicePath, and the share then happens from
        // mHandler once the download succeeds.
        if (isExloadFile && getFileDirPath().exists()) {
            getWxFileDir();
        } else {
            getDismiss();
            getDownLoadFile(InvoicePath);
        }

    }

    // Both handlers only route to getDismiss.
    public void onDismissClick(View view) {
        getDismiss();
    }

    public void onDialogCancel(DialogInterface dialog) {
        getDismiss();
    }

    // Skips when the activity is finishing, and sets the field to null so repeated calls do
    // nothing.
    public void getDismiss() {
        if (dialog != null && !isFinishing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 发送至邮箱
     **/
    private void showOrderDialog() {
        // The email dialog replaces the reference in the shared dialog field, so getDismiss and
        // getEmailForInvoice act on it.
        dialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
        dialog.setContentView(R.layout.invoice_state_dialog_layout);
        ClearEditText invoice_email_text = dialog.findViewById(R.id.invoice_email_text);
        RelativeLayout btn_re_btn = dialog.findViewById(R.id.btn_re_btn);
        Button btn_invoice_email = dialog.findViewById(R.id.btn_invoice_email);
        invoice_email_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the button's look changes with input; the empty check happens on tap.
                if (invoice_email_text.getText().length() > 0) {
                    btn_invoice_email.setBackground(getResources().getDrawable(R.drawable.bg_invoice_dialog_emil_red));
                } else {
                    btn_invoice_email.setBackground(getResources().getDrawable(R.drawable.bg_invoice_dialog_emil_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btn_re_btn.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        btn_invoice_email.setOnClickListener(v -> {
            // The input is trimmed before both the emptiness check and the request.
            if (!MyCenterUtil.isStringEmpty(invoice_email_text.getText().toString().trim())) {
                getEmailForInvoice(invoice_email_text.getText().toString().trim());
            } else {
                NotifyMsgHelper.showToast(this, "邮箱不能为空！", false);
            }
        });

        // Outside touches do not close the dialog; only the back area or a successful send does.
        dialog.setCanceledOnTouchOutside(false);
        DialogUtil.show(dialog);
    }

    // Posts orderId and email. When the response carries a non-empty Message, the dialog is closed
    // and that message is shown as a toast; otherwise the dialog stays open.
    private void getEmailForInvoice(String email) {
        AjaxParams params = new AjaxParams();
        params.put("orderId", mOrderId + "");
        params.put("email", email);
        OrderCaliBackDao requestHelper = new OrderCaliBackDao();
        requestHelper.setEnabled(false);
        requestHelper.request(InvoiceStateActivity.this, "/Order/ResendMailForInvoice", params, true, true, new XGGnetTask(InvoiceStateActivity.this),
            new XGGnetTask.OnTaskFinishListener() {
                @Override
                public void onTaskFinish(Response result) {
                    if (isFinishing()) {
                        return;
                    }
                    if (result != null && result.containsKey("Message")) {
                        String Message = result.getString("Message");
                        if (!MyCenterUtil.isStringEmpty(Message)) {

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            NotifyMsgHelper.showToast(InvoiceStateActivity.this, Message, false);
                        }
                    }
                }
            });
    }

    /**
     * 获取文件
     */
    private void getDownLoadFile(String url) {
        // An empty URL returns silently. Only URLs starting with "http" (which includes https) are
        // downloaded; anything else shows a toast.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            try {
                // The loading dialog goes into the shared field so the getDismiss call in mHandler
                // closes it.
                dialog = createLoadingDialog(this, "");
                dialog.show();
                // Any earlier copy is deleted so the download writes a fresh file at the same
                // fixed path.
                if (getFileDirPath().exists()) {
                    getFileDirPath().delete();
                }
                // Set before the download so getWxFileDir shares this path once mHandler reports
                // success.
                PathUrl = getFileDirPath().getPath();

                if (okHttpWrapper == null) {
                    okHttpWrapper = new OkhttpReqAgent(OkHttpWrapper.getResClient());
                    okHttpWrapper.newRequest();
                }
                // The callbacks only post messages; mHandler was created on the main thread, so
                // the UI work in handleMessage runs there.
                okHttpWrapper.download(url, PathUrl, new AjaxFileCallBack() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(File file) {

                        Message msg = Message.obtain();
                        msg.what = LOAD_FILE_SUCCESS;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        Message msg = Message.obtain();
                        msg.what = LOAD_FILE_FAILURE;
                        mHandler.sendMessage(msg);
                    }
                });
            } catch (Exception ex) {
                // Any exception while starting the download closes the loading dialog and nothing
                // is shared.
                getDismiss();
            }
        } else {
            NotifyMsgHelper.showToast(this, "不是有效的发票链接！", false);
        }

    }

    private void getWxFileDir() {

        // Nothing is shared until a download has set PathUrl. The shared name gets a 14-digit
        // yyyyMMddHHmmss timestamp, so each share carries a different name while the local file
        // keeps its fixed name.
        if (!MyCenterUtil.isStringEmpty(PathUrl)) {
            String fileName = "Acme电子发票" + (new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())) + ".pdf";
            ShareManager.getInstance().shareFileToWeixin(this, PathUrl, fileName);
        }
    }

    private File getFileDirPath() {
        // Creates the invoice directory under the storage root when it is missing, on every call,
        // and always returns the same file path.
        File pathFile = new File(StoragePathUtil.getRootPath(this) + "/acme/invoice/");
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        return new File(pathFile.getPath() + File.separator + LOAD_INVOICE_NAME);
    }

    // Closes any current dialog and shows the reapply confirm dialog. Confirming with at least one
    // order id launches InvoiceActivity with request code 130 and the joined ids, models, count,
    // amount and order id. The click is tracked as soon as the dialog is built.
    private void startInvoiceActivity() {
        getDismiss();
        dialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
        dialog.setContentView(R.layout.invoice_reapply_dialog_layout);
        RelativeLayout mBackDialog = (RelativeLayout) dialog.findViewById(R.id.btn_re_btn);
        mBackDialog.setOnClickListener(v -> {
            getDismiss();
        });
        TuhuMediumTextView mInvoiceNo = (TuhuMediumTextView) dialog.findViewById(R.id.btn_invoice_reapply);
        mInvoiceNo.setOnClickListener(v -> {
            if (stringBuilder != null && stringBuilder.length() > 0) {
                getDismiss();
                int orderItemSize = 0;
                if (invoiceClickOrderInfo != null) {
                    orderItemSize = invoiceClickOrderInfo.size();
                }
                Intent intent = new Intent(this, InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderPds", "" + stringBuilder.toString());
                // invoiceClickOrderInfo is an ArrayList built in getReapplyInfo, so the cast
                // holds.
                bundle.putSerializable("orderInvoiceInfoData", (Serializable) invoiceClickOrderInfo);
                bundle.putInt("orderInvoiceNumber", orderItemSize);
                bundle.putString("orderPrice", invoiceAmount);
                bundle.putInt("orderId", mOrderId);
                intent.putExtra("showAddedValue", true);
                intent.putExtra("invoiceClickLayout", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, 130);
            }
        });
        TrackUtil.reportClickElementId("rewrite_invoice_button");
        dialog.setOnCancelListener(dialog -> {
            getDismiss();
        });
        dialog.show();

    }

    // Pull-to-refresh clears the current groups and reloads everything through initBillData.
    class BillRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            if (mBillZData != null) {
                mBillZData.clear();
            }

            initBillData();
        }
    }

    private void onInvoiceDialog() {
        // Returns early when the explain dialog was already shown or the activity is no longer
        // valid. Otherwise it cancels the timer, closes the current dialog and shows the explain
        // dialog, whose callbacks do nothing.
        if (isCreateDialog) {
            return;
        }
        if (Util.isActivityInvalid(this)) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        getDismiss();
        // Set before the dialog is built, so later loads start no new timer.
        isCreateDialog = true;
        dialog = new ExplainSingleDialog.Builder(InvoiceStateActivity.this, R.layout.explain_dialog_e)
            .setDialogCallback(new ExplainSingleDialog.DialogCallback() {
                @Override
                public void onDialogAction(Object object, String eventId) {

                }

                @Override
                public void onDialogConfirm(Object object, String elementId, String
                    activityId_position) {

                }

                @Override
                public void onCancel() {

                }
            }).build();
        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * 弹窗一
     **/
    private void showNoInvoiceStateDialog() {
        // Shows a tip dialog that cannot be closed by touching outside, then after 2000 ms
        // dismisses it and closes the page.
        NoRecommendTireDialog alertDialog = new NoRecommendTireDialog(this, R.layout.dialog_no_invoice_tip);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        CountDownTimer mCountDownTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                alertDialog.dismiss();
                finish();
            }
        };
        mCountDownTimer.cancel();
        mCountDownTimer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode 130, not on the request code, and it needs non-null data. The
        // result is then passed up with OpenBackOrder=true and this page finishes.
        if (130 == resultCode) {
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra("OpenBackOrder", true);
                setResult(resultCode, intent);
                finish();
            }

        }
    }

    // Example: an accepted click at 1000 ms and another at 1150 ms give a 150 ms gap, so the
    // second is dropped and LastClickTime stays 1000. A click at 1250 ms gives a 250 ms gap and is
    // accepted. A zero or negative gap is also accepted.
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - LastClickTime;
        if (0 < timeD && timeD < INTERVALY) {
            return true;
        }
        LastClickTime = time;
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //下面只适用权限判断使用
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                switch (requestCode) {
                    case 0:
                        getWxFile();
                        break;

                }
            }

            @Override
            public void onFailed(int requestCode) {

                switch (requestCode) {
                    case 0:
                        PermissionHelper.showPermissionDialog(InvoiceStateActivity.this,
                            "分享PDF文件" + getString(R.string.permissions_save_file_hint),
                            "",
                            getResources().getString(com.dortemex.kefu.R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getWxFile();
                                    dialog.dismiss();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    onBackPressed();
                                }
                            });
                        break;
                }
            }
        });

    }

    // A successful download marks the file as cached, closes the loading dialog and shares it. A
    // failed download clears the flag and closes the dialog without any message.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //加载文件
                case LOAD_FILE_SUCCESS:
                    isExloadFile = true;
                    getDismiss();
                    getWxFileDir();
                    break;
                case LOAD_FILE_FAILURE:
                    isExloadFile = false;
                    getDismiss();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the PDF only when this instance downloaded it successfully, so a file from an
        // earlier session is left in place.
        if (isExloadFile && getFileDirPath().exists()) {
            getFileDirPath().delete();
        }
    }

}

/*
 * Shows one after-sale refund request and lets the user add photos or videos, cancel the request
 * or a pickup, or open the logistics and pickup-booking screens. onCreate binds views and builds
 * customerHandler, initIntent reads afterSaleId, and initLoad asks the presenter (showStepThree)
 * for the detail, which returns through onLoadCustomerDetailsCompanyList into
 * setCustomerComplaintWrapData to rebuild every section. The picture grid shows refundFilesImg,
 * whose entry with path "img" is the add tile. Submitting uploads new local files and passes the
 * links to presenter.showStepFour; presenter answers post delayed messages to customerHandler that
 * reload the page or re-enable the submit button. All presenter calls share bean.
 */
package cn.DorteMex.Activity.OrderRefund.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.adapter.CustomerGradViewAdapter;
import cn.DorteMex.Activity.OrderCustomer.base.CustomerActivityManager;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerFileData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerTosucFiles;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderRefund.adapter.RefundProductDetailAdapter;
import cn.DorteMex.Activity.OrderRefund.adapter.RefundCustomerLogisticAdapter;
import cn.DorteMex.Activity.OrderRefund.bean.RefundAddress;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerFiles;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerWay;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailData;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailWrap;
import cn.DorteMex.Activity.OrderRefund.bean.RefundExpressCompany;
import cn.DorteMex.Activity.OrderRefund.bean.RefundLogItemInfo;
import cn.DorteMex.Activity.OrderRefund.bean.RefundPickupTaskInfo;
import cn.DorteMex.Activity.OrderRefund.bean.RefundProductItem;
import cn.DorteMex.Activity.OrderRefund.bean.RefundReturnInfoData;
import cn.DorteMex.Activity.OrderRefund.bean.ReturnCodeInfo;
import cn.DorteMex.Activity.OrderRefund.entity.RefundStatue;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.camera.activity.CameraRecordingActivity;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PermissionSettingHelper;
import cn.DorteMex.util.PhoneCallUtil;
import cn.DorteMex.util.ClipboardUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.PermissionRequest2;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.StorageUtil;

import com.core.android.widget.LifecycleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.util.QRCodeUtil;

import app.image2.BitmapUtils;

import dimen.DimenUtil;

import app.file.FileSizeUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import contract2.ReturnStepContract.ReturnStepPresenter;
import contract2.ReturnStepContract.ReturnStepRouter;

import app.refund.presenter.RefundPresenter2;

import handler.CustomerServiceHandler;

import uploadcallback.JavaUploadCallback;

import upload2.UploadDialogHelper;

import app.dialog.FileUploader;

import upload2.callback.UploadCallback;

import upload.model.UploadPathLinks;

/**
 * 售后退款详情
 */
@Router(value = "/order/refund/detail", intParams = {"afterSaleId"}, interceptors = {"login", "AFTER_SALE_DETAIL_AB"})
public class RefundCustomerDetailActivity extends CustomerActivityManager<ReturnStepPresenter> implements ReturnStepRouter, View.OnClickListener, CustomerGradViewAdapter.GradViewListener {
    // Each @BindView field is filled by ButterKnife.bind in initCreate and released by
    // unbinder.unbind in onDestroy, so none of them may be touched before setContentView has run
    // or after the activity is destroyed. The ids come from two resource classes, the app's R and
    // the kf module's R.
    @BindView(cn.dortemex.kf.R.id.head)
    public RelativeLayout head;
    @BindView(cn.dortemex.kf.R.id.swipeRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.customer_status_ico)
    public ImageView customer_status_ico;
    @BindView(R.id.complaint_bottom_parent)
    public RelativeLayout complaint_bottom_parent;
    @BindView(R.id.customer_number)
    public TuhuRegularTextView tv_number;
    @BindView(R.id.complaint_status)
    public TextView tv_status;
    @BindView(R.id.complaint_id)
    public TuhuRegularTextView tv_orderId;               //订单号
    @BindView(R.id.complaint_refund_match)
    public LinearLayout complaint_refund_layout;//退款明细所有内容存放布局
    @BindView(R.id.complaint_time)
    public TuhuRegularTextView tv_time;             //申请时间
    @BindView(R.id.refund_complaint_notice)
    public TextView refund_complaint_notice;    //物流服务提示文案
    @BindView(R.id.complaint_copy_number)
    public Button complaint_copy_number;       //复制订单号
    @BindView(R.id.ly_complaint__status)
    public LinearLayout ly_complaint__status;  //状态为被拒，关闭等的内容布局
    @BindView(R.id.refund_complaint_title)
    public TextView refund_complaint_title;   //商品信息
    @BindView(R.id.refund_refundStatusText_title)
    public TextView refundStatusText_title;    //退款状态TEXT
    @BindView(R.id.refund_productAmount_prices)
    public TextView refund_productAmount_prices;//补偿商品差价
    @BindView(R.id.refund_shippingAmount_prices)
    public TextView refund_shippingAmount_prices;//补偿运费差价
    @BindView(R.id.refund_detail_prices)
    public TextView refund_detail_prices;     //退款金额
    @BindView(R.id.refund_detail_num)
    public TextView refund_detail_num;         //退货件数
    @BindView(R.id.refund_detail_match_parent)
    public LinearLayout refund_detail_match_parent; //退货件数，退款明细布局（无退货明细）
    // Progress strip of four steps: icon_status1 to 4 with their complete variants, the connectors
    // v_status1 to 3 and the labels text_status1 to 4. setCustomerComplaintWrapData shows it only
    // for WAIT_PROCESS, PROCESSING and FINISHED; every other status hides it and shows
    // ly_complaint__status instead.
    @BindView(R.id.lyt_status)
    public ConstraintLayout lyt_status; //状态为正常
    @BindView(R.id.icon_status1)
    public ImageView icon_status1;
    @BindView(R.id.icon_status2)
    public ImageView icon_status2;
    @BindView(R.id.icon_status3)
    public ImageView icon_status3;
    @BindView(R.id.icon_status3_complete)
    public View icon_status3_complete;
    @BindView(R.id.icon_status4)
    public ImageView icon_status4;
    @BindView(R.id.icon_status4_complete)
    public View icon_status4_complete;
    @BindView(R.id.v_status1)
    public View v_status1;
    @BindView(R.id.v_status2)
    public View v_status2;
    @BindView(R.id.v_status3)
    public View v_status3;
    @BindView(R.id.text_status1)
    public TextView text_status1;
    @BindView(R.id.text_status2)
    public TextView text_status2;
    @BindView(R.id.text_status3)
    public TextView text_status3;
    @BindView(R.id.text_status4)
    public TextView text_status4;
    @BindView(R.id.complaint_nested)
    public NestedScrollView nested;
    @BindView(R.id.complaint_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.complaint_order_parent)
    public LinearLayout complaint_order_parent; //所有内容
    @BindView(R.id.complaint_refund_parent)
    public LinearLayout complaint_refund_parent; //所有内容
    @BindView(R.id.complaint_refund_parent_courier)
    public LinearLayout complaint_refund_parent_courier;
    // Backed by gradViewAdapter, which is refilled from refundFilesImg after every change; the
    // adapter calls back into deleteImageView, openPhotoView, iphoneImageView and cameraView
    // through GradViewListener.
    @BindView(R.id.complaint_files)
    public MyGridGetView grid_View;          //图片显示
    // Enabled state and background are switched by setGoPayButton: disabled when an upload starts,
    // enabled again by the ENABLED_VIEW message or a failed submit answer. Its visibility follows
    // the number of grid entries in setResultFilesImg and deleteImageView.
    @BindView(R.id.complaint_return_btn)
    public Button bt_return;                 //确认提交按钮
    @BindView(R.id.complaint_notice)
    public TextView tv_notice;              //售后提示

    @BindView(R.id.complaint_item_address_name)
    public TextView complaint_item_address_name; //退货物流收件人电话
    @BindView(R.id.complaint_item_address_copy)
    public Button complaint_item_address_copy;  //复制退货地址
    @BindView(R.id.complaint_item_address_coordinate)
    public TextView complaint_item_address_coordinate;
    // Return address card; when pickup data exists it is hidden, and complaint_item_button copies
    // its visibility at the end of each detail load.
    @BindView(R.id.complaint_address)
    public RelativeLayout complaint_address;       //退货物流收件人地址

    @BindView(R.id.complaint_booking_iphone)
    public LinearLayout complaint_booking_iphone;
    @BindView(R.id.complaint_booking_send_address_wrap)
    public RelativeLayout complaint_booking_send_address_wrap;//上门地址信息
    @BindView(R.id.complaint_booking_send_address)
    public TextView tv_complaint_booking_send_address;
    @BindView(R.id.complaint_booking_send_name_phone)
    public TextView tv_complaint_booking_send_name_phone;

    @BindView(R.id.complaint_booking_time_wrap)
    public LinearLayout complaint_booking_time_wrap;
    @BindView(R.id.complaint_booking_time)
    public TextView tv_complaint_booking_time;     //预约取件时间
    @BindView(R.id.complaint_booking_express_wrap)
    public LinearLayout complaint_booking_express_wrap;
    @BindView(R.id.complaint_booking_address_wrap)
    public RelativeLayout complaint_booking_address_wrap;//预约地址信息

    @BindView(R.id.complaint_booking_express_content)
    public TextView tv_complaint_booking_express_content; //快递员信息
    @BindView(R.id.complaint_booking_address_stats)
    public TextView tv_complaint_booking_address_stats; //上门取件状态
    @BindView(R.id.complaint_booking_address_prices)
    public TextView tv_complaint_booking_address_prices; //费用
    @BindView(R.id.complaint_booking_address_prices_wrap)
    public RelativeLayout complaint_booking_address_prices_wrap;

    @BindView(R.id.complaint_booking_receipt_address_wrap)
    public RelativeLayout complaint_booking_receipt_address_wrap;//收货商家地址信息
    @BindView(R.id.complaint_booking_receipt_address)
    public TextView tv_complaint_booking_receipt_address;     //收货商家地址信息
    @BindView(R.id.complaint_booking_receipt_name_phone)
    public TextView tv_complaint_booking_receipt_name_phone;           //收货商家信息

    @BindView(R.id.complaint_booking_prices_description)
    public TextView complaint_booking_prices_description; //预约取件费用说明
    // The standalone booking button, used when the detail has no pickup data;
    // complaint_pickupTask_booking_service_button is its counterpart inside the pickup block, and
    // both open startBookingServiceActivity.
    @BindView(R.id.complaint_booking_service_button)
    public Button complaint_booking_service_button; //预约上门取件
    @BindView(R.id.complaint_booking_cancel_button)
    public Button complaint_booking_cancel_button; //取消上门取件
    @BindView(R.id.complaint_pickupTask_booking_service_button)
    public Button complaint_pickupTask_booking_service_button; //上门取件
    @BindView(R.id.complaint_add_logistics_button)
    public Button complaint_add_logistics_button;
    @BindView(R.id.complaint_add_logistics_button_wrap)
    public LinearLayout complaint_add_logistics_button_wrap;
    @BindView(R.id.complaint_item_button)
    public Button complaint_item_button; //填写退货物流
    @BindView(R.id.complaint_title_notice)
    public TextView complaint_title_notice;     //照片提示
    @BindView(R.id.complaint_refund_courier_logistics)
    public LinearLayout complaint_refund_courier_logistics;
    @BindView(R.id.complaint_refund_amount_match)
    public LinearLayout complaint_refund_amount_match;
    @BindView(R.id.complaint_type_description)
    public TextView complaint_type_description; //问题描述
    // Filled only when the detail carries a return code: the code text goes to tvreturnCode and a
    // 150 dp QR bitmap of it to this view; otherwise returnCodeContainer stays hidden.
    @BindView(R.id.iv_dimensional_barcode)
    public ImageView ivReturnCode;
    @BindView(R.id.layout_return_code_container)
    public LinearLayout returnCodeContainer;
    @BindView(R.id.tv_return_code)
    public THDesignTextView tvreturnCode;
    @BindView(R.id.tv_return_code_tips)
    public THDesignTextView tvReturnCodeTips;
    @BindView(R.id.complaint_files_match)
    public LinearLayout layout_files_match;

    // Created on the first detail response by initAdapter, which then puts it on recyclerView in
    // place of colorBlockAdapter; later responses only clear and refill it.
    private RefundProductDetailAdapter refundAdapter;
    // Placeholder adapter set on recyclerView by initView so the list has an adapter before the
    // first response; cleared once refundAdapter takes over.
    private ColorBlockAdapter colorBlockAdapter;

    // Item list of the last detail response; an empty or null list hides recyclerView and changes
    // the background and margin of complaint_refund_parent.
    private List<RefundProductItem> returnInfo;
    // Files already stored on the server, rebuilt from each detail response and marked finished,
    // with an "img" add tile appended when at most 8 were kept. A gallery result rebuilds the grid
    // from this list plus the new picks, so it must stay in step with the last response.
    private ArrayList<CustomerFileData> addHttpList;
    // Data of the picture grid: new local picks first, then server files, with at most one "img"
    // entry as the add tile. It is replaced by the list returned from
    // gradViewAdapter.getSorFileData after each change, so other code must not keep an old
    // reference to it.
    private ArrayList<CustomerFileData> refundFilesImg;
    // Server file entries of the last detail; its size becomes refundFilesNumber.
    private List<CustomerTosucFiles> refundFiles;
    // File path of the last photo or recording: set before launching the system camera in
    // startCamera, or from the recorder's result, and read when the IPHONE_VIEW message compresses
    // the photo into the grid.
    private String pathName = "";
    // Read from the launch extras (0 when absent) and then replaced by the id in each detail
    // response; it is copied into bean before every presenter call and passed to the logistics and
    // booking screens.
    private int afterSaleId;

    // Launch extra "back", handed back unchanged in the result set by startBackPressed.
    private boolean back;
    // Count of server files in the last detail; setResultFilesImg and deleteImageView compare the
    // grid length with refundFilesNumber + 1, the server files plus the add tile, to decide
    // whether the photo notice and submit button show.
    private int refundFilesNumber;
    private CustomerGradViewAdapter gradViewAdapter;

    // START_IPHONE, START_IMAGE, SELECT_VIDEO_IMAGE and START_SUCCESS are activity request codes
    // and START_BACK a result code; UPDATE_VIEW, UPDATE_IMAGE_VIEW, IPHONE_VIEW and ENABLED_VIEW
    // are message codes for customerHandler; START_CAMERA, START_RECORD_AUDIO and START_STORAGE
    // are permission request codes. START_IPHONE equals the request code 1 passed to
    // startImageCapture, which is why a system-camera result arrives in that case.
    private static final int START_IPHONE = 1;
    private static final int START_IMAGE = 2;
    private static final int START_BACK = 100;
    private static final int START_SUCCESS = 110;
    private static final int UPDATE_VIEW = 4;
    private static final int UPDATE_IMAGE_VIEW = 111;
    private static final int LOAD_TIME = 6;
    private static final int IPHONE_VIEW = 3;
    private static final int ENABLED_VIEW = 5;//控制按钮是否可点击
    private static final int START_CAMERA = 0;
    private static final int START_RECORD_AUDIO = 10;
    private static final int START_STORAGE = 11;
    private static final int SELECT_VIDEO_IMAGE = 112;
    // True sends the camera row to CameraRecordingActivity, false to the system image capture; the
    // recorder's result updates it through its "isCamera" extra.
    private boolean isCamera = true;
    // Set by the adapter through cameraView() and reset to true by deleteImageView for some
    // deleted entries; when false, startCamera asks the recorder for feature value 257 whatever
    // the file count.
    private boolean cameraView = true;

    // Built by setWeakReferenceHandler; dropped by getCustomerHandler in onDestroy and rebuilt on
    // demand by getHandler.
    private CustomerServiceHandler customerHandler;
    // One request object shared by all presenter calls, created lazily in getCustomerReturnBase.
    // Each caller stamps afterSaleId first; pathLinks is written only by the upload callbacks and
    // stays set on the object for later calls.
    private CustomerReturnBase bean;
    // Local paths collected by onLoadUploadImg for the current upload; cleared and refilled on
    // every submit.
    private ArrayList<String> filePaths;
    private Unbinder unbinder;
    // The two uploaders are kept in fields so onDestroy can clean up whichever one exists;
    // goFileResponse uses one or the other per submit.
    private UploadDialogHelper baseFileUpload;

    // Single slot for whichever dialog is open: the photo chooser sheet, upload progress, call
    // prompt or cancel-pickup prompt. getDialogDismiss closes and clears it, so opening a new one
    // first closes the old.
    private Dialog dialog;
    private FileUploader javaFileUpload;

    // Maps FileUploader results to AuthorPathLinks, the type bean.pathLinks holds on the other
    // upload path, copying the URL, thumbnail URL and duration per item in order. A null list
    // gives an empty list.
    private ArrayList<AuthorPathLinks> convertJavaPathLinks(ArrayList<UploadPathLinks> pathLinks) {
        ArrayList<AuthorPathLinks> list = new ArrayList<>();
        if (pathLinks == null) return list;

        for (UploadPathLinks item : pathLinks) {
            AuthorPathLinks path = new AuthorPathLinks();
            path.setImgVideoUrl(item.getImgVideoUrl());
            path.setVideoThumbnailUrl(item.getVideoThumbnailUrl());
            path.setDuration(item.getDuration());
            list.add(path);
        }
        return list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout and bindings must exist before initHead and initView touch
        // views, and initIntent runs last because it reads the extras and starts the first load.
        initCreate(R.layout.refund_customer_action_layout);
        setWeakReferenceHandler(this);
        initHead();
        initView();
        initIntent();
    }

    private void initCreate(int layoutId) {
        // ButterKnife.bind looks views up in the content layout, so it has to follow
        // setContentView; the returned Unbinder is kept for onDestroy.
        setContentView(layoutId);
        setWeakReferenceHandler(this);
        unbinder = ButterKnife.bind(this);
    }

    private void initHead() {
        StatusBarUtil.setStatusBarColorForView(this, getResources().getColor(cn.dortemex.kf.R.color.ensure), head);
    }

    private void initLoad() {
        // Nothing is loaded while presenter is null. The answer arrives in
        // onLoadCustomerDetailsCompanyList. Called on start, on pull-to-refresh, after a
        // successful logistics or booking screen, and from the UPDATE_VIEW and UPDATE_IMAGE_VIEW
        // messages.
        if (presenter != null) {
            bean = getCustomerReturnBase();
            bean.afterSaleId = afterSaleId;
            presenter.showStepThree(RefundCustomerDetailActivity.this, bean);
        }
    }

    private void initIntent() {
        // Without any extras the detail is never loaded: an alert is shown and the photo chooser
        // sheet opens instead. With extras, a missing afterSaleId becomes 0 and a missing "back"
        // becomes false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            back = getIntent().getBooleanExtra("back", false);
            afterSaleId = getIntent().getIntExtra("afterSaleId", 0);
            initView();
            initLoad();
        } else {
            NotifyMsgHelper.showAlert(this, "", true, Gravity.CENTER);
            startSelectPhoto();
        }
    }

    /**
     * Initialization complaint detail page parameters
     */
    private void initView() {
        //用于存储图片
        refundFilesImg = new ArrayList<>(0);
        // refundFilesImg and addHttpList are created here because later code, such as intiViewImg
        // and the detail load, adds to them.
        addHttpList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(this);
        // Vertical list for the product items; colorBlockAdapter fills it until initAdapter swaps
        // in refundAdapter.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        onLayoutManagerViewColorBlock();
        //refresh
        smartRefreshLayout.setOnRefreshListener(new RefreshListener());
        //取消 刷新item  动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //图片
        gradViewAdapter = new CustomerGradViewAdapter(this, this);
        // The grid is seeded with only the add tile; gradViewAdapter must exist before this call
        // because intiViewImg hands data to it.
        intiViewImg();
    }

    private void intiViewImg() {
        // Resets the grid to a single "img" entry, which the adapter shows as the add tile. Used
        // at start and after a successful submit or cancel (UPDATE_IMAGE_VIEW, UPDATE_VIEW), so
        // picks already sent are dropped before the reload refills the server files. Needs
        // refundFilesImg and gradViewAdapter from initView.
        if (gradViewAdapter != null && gradViewAdapter.getCount() > 0) {
            gradViewAdapter.getClear();
        }
        if (refundFilesImg != null) {
            refundFilesImg.clear();
        }
        CustomerFileData customerFileData = new CustomerFileData();
        customerFileData.setPath("img");
        refundFilesImg.add(customerFileData);
        gradViewAdapter.addData(refundFilesImg);
        grid_View.setAdapter(gradViewAdapter);
        gradViewAdapter.notifyDataSetChanged();
    }


    private void onLayoutManagerViewColorBlock() {
        // Layout type 1 with a single item layout; this adapter stays on the list until the first
        // detail response.
        colorBlockAdapter = new ColorBlockAdapter(this);
        colorBlockAdapter.setLayout(1, new int[]{R.layout.complaint_order_colorblock_item});
        recyclerView.setAdapter(colorBlockAdapter);
    }

    // 确认提交售后
    private void onLoadUploadImg() {
        //上传选择好的图片
        if (refundFilesImg != null && !refundFilesImg.isEmpty()) {
            // Builds the upload list from the grid: null entries, the "img" add tile and finished
            // entries (server files marked by the detail load) are skipped. For a remaining entry
            // whose extension test here matches and that has a videoPathWidthHeight, that value is
            // sent instead of the bare path. Example: [photo a, server file s, "img"] gives
            // filePaths = [a]. If nothing is left, a toast is shown and the method returns with
            // the button untouched.
            if (filePaths == null) {
                filePaths = new ArrayList<>();
            }
            filePaths.clear();
            int size = refundFilesImg.size();
            for (int i = 0; i < size; i++) {
                CustomerFileData customerFileData = refundFilesImg.get(i);
                if (customerFileData == null) continue;
                String path = customerFileData.getPath();
                if ("img".equals(path)) continue;

                if (!customerFileData.isFinished()) {
                    if ("".equalsIgnoreCase(FileSizeUtils.getFileExtension(path)) && !TextUtil.isBlankText(customerFileData.getVideoPathWidthHeight())) {
                        filePaths.add(customerFileData.getVideoPathWidthHeight());
                    } else {
                        filePaths.add(path);

                    }
                }
            }
            if (filePaths.isEmpty()) {
                NotifyMsgHelper.showToast(this, "图片不能为空！");
                return;
            }
            // The progress dialog goes up before the upload starts; the upload callbacks close it
            // through getDialogDismiss.
            showFileDialog();
            goFileResponse();
        }
        // Reached whenever an upload was started, or when the grid list was empty, and disables
        // submit so the same files are not sent again while the upload runs; the ENABLED_VIEW
        // message or a failed submit answer turns it back on.
        setGoPayButton(false, getResources().getDrawable(R.drawable.btn_store_red), getResources().getDrawable(R.drawable.btn_tire_gray));
    }

    private void goFileResponse() {
        // The config value JavaUploadSwitch picks the uploader: "1", also the fallback passed to
        // getValueOrDefault, uses FileUploader; any other value falls through to
        // UploadDialogHelper. Both paths end in presenter.showStepFour with the returned links.
        boolean isUpload140 = "1".equals(ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.JavaUploadSwitch, "1"));
        if (isUpload140) {
            final FileUploader java = new FileUploader();
            // Kept in javaFileUpload so onDestroy can reset it if the activity goes away while it
            // runs.
            javaFileUpload = java;
            java.uploadFilesSimple(this, filePaths, false, new JavaUploadCallback() {
                @Override
                public void onUploadSuccess(ArrayList<UploadPathLinks> pathLinks) {
                    // Results arriving after the activity is no longer valid are dropped. Links
                    // are converted and sent with showStepFour only when presenter exists and the
                    // list is non-empty; the uploader is reset and the dialog closed either way.
                    if (Util.isContextInvalid(RefundCustomerDetailActivity.this))
                        return;
                    if (presenter != null && pathLinks != null && !pathLinks.isEmpty()) {
                        bean = getCustomerReturnBase();
                        bean.afterSaleId = afterSaleId;
                        bean.pathLinks = convertJavaPathLinks(pathLinks);
                        presenter.showStepFour(RefundCustomerDetailActivity.this, bean);
                    }
                    java.reset();
                    getDialogDismiss();
                }

                @Override
                public void onUploadFailed(String errorStr) {
                    // On failure the message, if any, is toasted, the dialog closed, and the
                    // submit button re-enabled 500 ms later through ENABLED_VIEW.
                    if (Util.isContextInvalid(RefundCustomerDetailActivity.this))
                        return;
                    if (!TextUtil.isBlankText(errorStr)) {
                        NotifyMsgHelper.showToast(RefundCustomerDetailActivity.this, errorStr);
                    }
                    setThreadRunnable(ENABLED_VIEW, 500);
                    getDialogDismiss();
                }

                @Override
                public void onUploadExit() {
                    // The uploader asks to leave, so the whole screen is finished.
                    finish();
                }

                @Override
                public void onUploadCancel() {

                }

                @Override
                public void onUploadProcess(int percent) {
                }
            }).startUpload();
            // Returns so the UploadDialogHelper path below does not also run.
            return;
        }

        // Same outcome as the FileUploader path, but the links already arrive as AuthorPathLinks
        // and need no conversion; onConfirm finishes the screen.
        baseFileUpload = new UploadDialogHelper();
        baseFileUpload.builderWithPaths(this, filePaths, false, new UploadCallback() {

            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onUploadError(String errorStr) {
                if (Util.isContextInvalid(RefundCustomerDetailActivity.this)) return;
                if (!TextUtil.isBlankText(errorStr)) {
                    NotifyMsgHelper.showToast(RefundCustomerDetailActivity.this, errorStr);
                }
                setThreadRunnable(ENABLED_VIEW, 500);
                getDialogDismiss();
            }

            @Override
            public void onUploadProcess(int uploadSize) {
            }

            @Override
            public void onUploadSuccess(ArrayList<AuthorPathLinks> pathLinks) {
                if (Util.isContextInvalid(RefundCustomerDetailActivity.this))
                    return;
                // Same presenter and list checks as in the other path; the dialog is closed
                // whether or not showStepFour was called.
                if (presenter != null && pathLinks != null && !pathLinks.isEmpty()) {
                    bean = getCustomerReturnBase();
                    bean.afterSaleId = afterSaleId;
                    bean.pathLinks = pathLinks;
                    presenter.showStepFour(RefundCustomerDetailActivity.this, bean);
                }
                getDialogDismiss();
            }

            @Override
            public void onCancel() {
            }

        }).start();
    }

    private void setGoPayButton(boolean isEnabled, Drawable redDrawable, Drawable drawable) {//控制按钮是否可点击
        // Enabled uses the first drawable and disabled the second; callers pass both every time.
        bt_return.setEnabled(isEnabled);
        bt_return.setBackground(isEnabled ? redDrawable : drawable);
    }

    private void startCamera(int resultCode) {
        // Any open dialog, usually the chooser sheet, is closed first. resultCode 1 means camera
        // and 2 means gallery, the values permission() passes on.
        getDialogDismiss();
        int filesSize = gradViewAdapter.getRefundFilesSize();
        if (1 == resultCode) {
            try {
                if (isCamera) {
                    Intent intent = new Intent(this, CameraRecordingActivity.class);
                    // Feature value for the recorder: cameraView true with exactly 8 files gives
                    // 258, cameraView true with fewer than 8 gives 259, and anything else (more
                    // than 8 files, or cameraView false) gives 257. Example: 3 files and
                    // cameraView true give 259.
                    intent.putExtra("features", filesSize == 8 && cameraView ? 258 : filesSize < 8 && cameraView ? 259 : 257);
                    intent.putExtra("code", SELECT_VIDEO_IMAGE);
                    startActivityForResult(intent, SELECT_VIDEO_IMAGE);
                } else {
                    // System camera: the photo goes to a camera folder under the app's files
                    // directory, created on demand, with a timestamped .jpg name. pathName keeps
                    // the path so the START_IPHONE result can find the file.
                    File mTmpFile = new File(StorageUtil.getFilesDirOrInternal(this, null) + "/tuhu/camera/");
                    if (!mTmpFile.exists()) {
                        mTmpFile.mkdirs();
                    }

                    File photoFile = new File(mTmpFile, BitmapUtils.generateTimestampFileName(".jpg"));
                    pathName = photoFile.getPath();
                    PermissionSettingHelper.startImageCapture(this, photoFile, 1);
                }

            } catch (Exception e) {
                // Launch failures are reported and swallowed; the user then sees nothing open.
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        if (2 == resultCode) {
            // Gallery picker capped at 8 items and started with pathList holding the current
            // picks.
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("", 2);
            intent.putExtra("Camera", false);
            intent.putExtra("maxNum", 8);
            intent.putExtra("resultCode", START_IMAGE);
            ArrayList<Uri> path = new ArrayList<>();
            if (refundFilesImg != null && !refundFilesImg.isEmpty()) {
                int size = refundFilesImg.size();
                for (int i = 0; i < size; i++) {
                    // Path and thumbnail are turned from null to empty before the tests. Only
                    // entries that pass every test are passed on: non-blank path, neither the
                    // "img" nor the "take_photo" marker, and both extension comparisons not
                    // matching.
                    String path_add = TextUtil.nullToEmpty(refundFilesImg.get(i).getPath());
                    String videoImage = TextUtil.nullToEmpty(refundFilesImg.get(i).getVideoThumbnail());
                    if (!TextUtil.isBlankText(path_add) && !"img".equals(path_add) && !"take_photo".equals(path_add)
                            && !"".equalsIgnoreCase(FileSizeUtils.getFileExtension(path_add)) && !"".equalsIgnoreCase(FileSizeUtils.getFileExtension(videoImage))) {
                        path.add(Uri.parse(refundFilesImg.get(i).getPath()));
                    }
                }
            }
            intent.putExtra("pathList", path);
            startActivityForResult(intent, START_IMAGE);
            overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        }
    }


    public void startSelectPhoto() {
        // The sheet has three rows: the first only closes the sheet, the second asks for camera
        // and microphone through permission(1), and the third for image access through
        // permission(2).
        getDialogDismiss();
        dialog = new Dialog(this, cn.dortemex.kf.R.style.MMTheme_DataSheet);
        //填充对话框的布局
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.camrea_order_return, null);

        Button btn_photo = inflate.findViewById(R.id.btn_take_photo_img);
        btn_photo.setOnClickListener(view -> {
            getDialogDismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        TuhuMediumTextView btn_select = inflate.findViewById(R.id.btn_select_photo);
        btn_select.setText("");
        btn_select.setOnClickListener(view -> {
            permission(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        TuhuMediumTextView btn_video = inflate.findViewById(R.id.btn_take_photo_video);
        btn_video.setText("从相册选择照片");
        btn_video.setOnClickListener(view -> {
            permission(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        if (null != dialog) {
            // The 10000 px minimum width is larger than any screen, so the content stretches as
            // wide as the dialog window allows; the window sits at the bottom and outside taps do
            // not close it, only its first row or a later getDialogDismiss.
            inflate.setMinimumWidth(10000);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = -1000;
            lp.gravity = Gravity.BOTTOM;

            dialog.setContentView(inflate);
            //使得点击对话框外部不消失对话框
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * 调整权限
     */
    private void permission(final int resultCode) {
        // Camera needs two grants in sequence: camera first, then record audio, and startCamera(1)
        // runs only when both callbacks report 1. Gallery needs the image permissions from
        // PermissionRequest2.getImagePermissions. Any other result, or any other resultCode, does
        // nothing.
        if (1 == resultCode) {
            String title = getString(cn.dortemex.kf.R.string.permissions_common_camera);
            String tip = getString(cn.dortemex.kf.R.string.permissions_up_camera);
            PermissionRequest2.requestPermissionsWithTip(this, START_CAMERA, new String[]{Manifest.permission.CAMERA}, title, tip, result -> {
                if (result == 1) {
                    String msg = getString(cn.dortemex.kf.R.string.permissions_common_record_audio);
                    String instructions_audio = getString(cn.dortemex.kf.R.string.permissions_up_audio);
                    PermissionRequest2.requestPermissionsWithTip(this, START_RECORD_AUDIO, new String[]{Manifest.permission.RECORD_AUDIO}, msg, instructions_audio, result_ -> {
                        if (result_ == 1) {
                            startCamera(resultCode);
                        }
                    });
                }
            });
        } else if (2 == resultCode) {
            String title = getString(cn.dortemex.kf.R.string.permissions_common_gallery);
            String tip = getString(cn.dortemex.kf.R.string.permissions_up_photo);
            PermissionRequest2.requestPermissionsWithTip(this, START_STORAGE, PermissionRequest2.getImagePermissions(), title, tip, result -> {
                if (result == 1) {
                    startCamera(resultCode);
                }
            });
        }
    }

    public void setResultFilesImg() {
        // Called after new entries are put at the front of refundFilesImg. Removes the first add
        // tile, then appends one at the end only while there are at most 8 entries, so a full grid
        // of 9 has none. Example: 2 picks, 2 server files and the tile give 5 entries; removing
        // and re-adding the tile keeps 5. The notice and submit button show when the length is at
        // least refundFilesNumber + 1; with 2 server files that is 3, and 5 >= 3 shows both.
        gradViewAdapter.getClear();
        for (int i = 0; i < refundFilesImg.size(); i++) {
            if ("img".equals(refundFilesImg.get(i).getPath())) {
                refundFilesImg.remove(i);
                break;
            }
        }
        if (refundFilesImg.size() <= 8) {
            CustomerFileData customerFileData = new CustomerFileData();
            customerFileData.setPath("img");
            refundFilesImg.add(customerFileData);
        }
        int length = refundFilesImg.size();
        complaint_title_notice.setVisibility(length >= refundFilesNumber + 1 ? View.VISIBLE : View.GONE);
        bt_return.setVisibility(length < refundFilesNumber + 1 ? View.GONE : View.VISIBLE);
        // The list from getSorFileData replaces the field before it is handed to the adapter.
        refundFilesImg = gradViewAdapter.getSorFileData(refundFilesImg);
        gradViewAdapter.addData(refundFilesImg);
        gradViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteImageView(int position) {
        try {
            gradViewAdapter.getClear();
            if (refundFilesImg != null && !refundFilesImg.isEmpty()) {
                for (int i = 0; i < refundFilesImg.size(); i++) {
                    if (i == position) {
                        String path = refundFilesImg.get(i).getPath();
                        if ("".equalsIgnoreCase(FileSizeUtils.getFileExtension(path))) {
                            cameraView = true;
                            BitmapUtils.deleteImage(this, Uri.parse(path));
                        }
                        refundFilesImg.remove(i);
                        break;
                    }
                }
            }
            boolean isAdd = true;
            if (refundFilesImg != null && !refundFilesImg.isEmpty()) {
                int size = refundFilesImg.size();
                for (int j = 0; j < size; j++) {
                    if ("img".equals(refundFilesImg.get(j).getPath())) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) {
                    CustomerFileData customerFileData = new CustomerFileData();
                    customerFileData.setPath("img");
                    refundFilesImg.add(customerFileData);
                }
            }
            int length = refundFilesImg.size();
            complaint_title_notice.setVisibility(length > refundFilesNumber + 1 ? View.VISIBLE : View.GONE);
            bt_return.setVisibility(length <= refundFilesNumber + 1 ? View.GONE : View.VISIBLE);
            refundFilesImg = gradViewAdapter.getSorFileData(refundFilesImg);
            gradViewAdapter.addData(refundFilesImg);
            gradViewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    // 展示售后工单详情
    @SuppressLint({"", "DefaultLocale"})
    private void setCustomerComplaintWrapData(RefundDetailWrap customerDetailsCompanyWrap) {
        // A missing wrapper or payload returns before finishRefresh, leaving the previous contents
        // on screen.
        if (customerDetailsCompanyWrap == null || customerDetailsCompanyWrap.getData() == null) {
            return;
        }
        smartRefreshLayout.finishRefresh();
        RefundDetailData customerDetailsCompany = customerDetailsCompanyWrap.getData();

        // The first response swaps colorBlockAdapter for refundAdapter; later ones clear the
        // product items.
        initAdapter();

        String price;
        new RefundStatue();
        //工单状态
        String status = TextUtil.nullToEmpty(customerDetailsCompany.getStatus());
        // statusText is shown as sent; the status code only picks the icon and the progress strip.
        String statusText = customerDetailsCompany.getStatusText();
        String afterSaleTips = TextUtil.nullToEmpty(customerDetailsCompany.getAfterSaleTips());
        tv_notice.setText(afterSaleTips);
        tv_notice.setVisibility(TextUtil.isBlankText(afterSaleTips) ? View.GONE : View.VISIBLE);
        // Status drives the strip: WAIT_PROCESS completes steps 1 and 2, PROCESSING steps 1 to 3
        // and FINISHED all four, painting reached parts white and the rest transparent60. CLOSED,
        // REJECTED and any unknown code hide the strip and show ly_complaint__status; unknown
        // codes use the processing icon.
        if (status.equals("WAIT_PROCESS")) {
            //待处理
            lyt_status.setVisibility(View.VISIBLE);
            setStatusText(tv_status, customer_status_ico, statusText, R.drawable.refund_after_process);
            icon_status1.setImageDrawable(getResources().getDrawable(R.drawable.icon_refund_complete));
            icon_status2.setImageDrawable(getResources().getDrawable(R.drawable.icon_refund_complete));
            icon_status3.setVisibility(View.VISIBLE);
            icon_status3_complete.setVisibility(View.GONE);
            icon_status4.setVisibility(View.VISIBLE);
            icon_status4_complete.setVisibility(View.GONE);
            v_status2.setBackgroundColor(getResources().getColor(cn.dortemex.kf.R.color.transparent60));
            v_status3.setBackgroundColor(getResources().getColor(cn.dortemex.kf.R.color.transparent60));
            text_status1.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            text_status2.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            text_status3.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.transparent60));
            text_status4.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.transparent60));
        } else if (status.equals("PROCESSING")) {
            //处理中
            lyt_status.setVisibility(View.VISIBLE);
            setStatusText(tv_status, customer_status_ico, statusText, R.drawable.refund_after_wait_process);
            icon_status1.setImageDrawable(getResources().getDrawable(R.drawable.icon_refund_complete));
            icon_status2.setImageDrawable(getResources().getDrawable(R.drawable.icon_refund_complete));
            icon_status3.setVisibility(View.GONE);
            icon_status3_complete.setVisibility(View.VISIBLE);
            icon_status4.setVisibility(View.VISIBLE);
            icon_status4_complete.setVisibility(View.GONE);
            v_status1.setBackgroundColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            v_status2.setBackgroundColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            v_status3.setBackgroundColor(getResources().getColor(cn.dortemex.kf.R.color.transparent60));
            text_status1.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            text_status2.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            text_status3.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            text_status4.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.transparent60));
        } else if (status.equals("CLOSED")) {
            //被关闭
            lyt_status.setVisibility(View.GONE);
            ly_complaint__status.setVisibility(View.VISIBLE);
            setStatusText(tv_status, customer_status_ico, statusText, R.drawable.refund_after_rejected);
        } else if (status.equals("REJECTED")) {
            //被拒绝
            lyt_status.setVisibility(View.GONE);
            ly_complaint__status.setVisibility(View.VISIBLE);
            setStatusText(tv_status, customer_status_ico, statusText, R.drawable.refund_after_rejected);
        } else if (status.equals("FINISHED")) {
            //已完成
            lyt_status.setVisibility(View.VISIBLE);
            setStatusText(tv_status, customer_status_ico, statusText, R.drawable.refund_after_success);
            icon_status1.setImageDrawable(getResources().getDrawable(R.drawable.icon_refund_complete));
            icon_status2.setImageDrawable(getResources().getDrawable(R.drawable.icon_refund_complete));
            icon_status3.setVisibility(View.GONE);
            icon_status3_complete.setVisibility(View.VISIBLE);
            icon_status4.setVisibility(View.GONE);
            icon_status4_complete.setVisibility(View.VISIBLE);
            v_status1.setBackgroundColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            v_status2.setBackgroundColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            v_status3.setBackgroundColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            text_status1.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            text_status2.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            text_status3.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
            text_status4.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.white));
        } else {
            lyt_status.setVisibility(View.GONE);
            ly_complaint__status.setVisibility(View.VISIBLE);
            setStatusText(tv_status, customer_status_ico, statusText, R.drawable.refund_after_process);
        }
        //服务订单号
        String serviceOrderId = customerDetailsCompany.getOrderId();
        tv_orderId.setText(serviceOrderId);

        //申请时间
        String applyDatetime = TextUtil.nullToEmpty(customerDetailsCompany.getApplyTime());
        tv_time.setText(applyDatetime);
        // The server's id replaces the one from the intent, so later presenter calls and the
        // logistics or booking screens use it.
        afterSaleId = customerDetailsCompany.getAfterSaleId();
        //工单号
        tv_number.setText(afterSaleId + "");
        // The copy button shows only with a non-empty order id; the listener copies the id
        // captured from this response.
        if (!TextUtils.isEmpty(serviceOrderId)) {
            complaint_copy_number.setOnClickListener(v -> {
                ClipboardUtil.copyText(this, serviceOrderId);
                NotifyMsgHelper.showAlertWithOffset(this, "", false, Gravity.CENTER, 0, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            complaint_copy_number.setVisibility(View.VISIBLE);
        } else complaint_copy_number.setVisibility(View.GONE);

        //补偿商品差价 补偿运费差价
        refund_productAmount_prices.setVisibility(View.GONE);
        // Compensation block: built only when both the product and shipping compensation are above
        // zero. Example: product 12.5 with shipping 3 shows both rows; product 12.5 with shipping
        // 0 shows none. A non-empty item list hides it again further down.
        refund_shippingAmount_prices.setVisibility(View.GONE);
        complaint_refund_amount_match.removeAllViews();
        double refundProductAmount = customerDetailsCompany.getRefundProductAmount();
        double refundShippingAmount = customerDetailsCompany.getRefundShippingAmount();
        if (refundProductAmount > 0 && refundShippingAmount > 0) {
            View footView = LayoutInflater.from(this).inflate(R.layout.complaint_retrun_match, null);
            TextView return_title_price = footView.findViewById(R.id.return_title_price);
            TextView return_price = footView.findViewById(R.id.return_price);
            return_title_price.setText(new StringBuilder("").append(TextUtil.formatTwoDecimalsSafe(refundShippingAmount)).toString());
            return_price.setText("" + TextUtil.formatTwoDecimalsSafe(refundProductAmount));
            complaint_refund_amount_match.addView(footView);
            complaint_refund_amount_match.setVisibility(View.VISIBLE);
            refund_productAmount_prices.setText(new StringBuilder("").append(String.format("", refundProductAmount)).toString());
            refund_shippingAmount_prices.setText(new StringBuilder("").append(String.format("", refundShippingAmount)).toString());
            refund_productAmount_prices.setVisibility(View.VISIBLE);
            refund_shippingAmount_prices.setVisibility(View.VISIBLE);
        } else {
            complaint_refund_amount_match.setVisibility(View.GONE);
        }
        // The breakdown is rebuilt from scratch: row 0 with its header shows the actual refund
        // total and status, an optional subsidy tip follows, then one row per refund way numbered
        // from 1, then the log list when there are logs.
        complaint_refund_layout.removeAllViews();
        RefundReturnInfoData refundInfo = customerDetailsCompany.getRefundInfo();
        if (refundInfo != null) {
            // Row 0 carries the refund status; the way rows pass an empty state, so their status
            // label stays hidden and their price takes the other colour.
            complaint_refund_layout.addView(refundWayLayout("", refundInfo.getActualRefundAmount(), refundInfo.getRefundStatusText(), 0));
            if (!TextUtils.isEmpty(refundInfo.getNationalSuppleOrderTip())) {
                View nationSuppleOrderTipView = LayoutInflater.from(this).inflate(R.layout.complaint_order_state_subsidy_tips, null);
                THDesignTextView tvStateSubsidyTips = nationSuppleOrderTipView.findViewById(R.id.tv_state_subsidy_tips);
                tvStateSubsidyTips.setText(refundInfo.getNationalSuppleOrderTip());
                complaint_refund_layout.addView(nationSuppleOrderTipView);
            }
            if (refundInfo.getRefundDetailsList() != null && !refundInfo.getRefundDetailsList().isEmpty()) {
                List<RefundCustomerWay> refundDetailsList = refundInfo.getRefundDetailsList();
                int size = refundDetailsList.size();
                for (int i = 0; i < size; i++) {
                    RefundCustomerWay refundCustomerWay = refundDetailsList.get(i);
                    if (refundCustomerWay == null) continue;
                    complaint_refund_layout.addView(refundWayLayout(refundCustomerWay.getRefundWayText() + "", refundCustomerWay.getActualRefundPrice(), "", i + 1));
                }
            }
            if (refundInfo.getLogs() != null && !refundInfo.getLogs().isEmpty()) {
                complaint_refund_layout.addView(refundLogLayout(refundInfo.getLogs()));
            }
            complaint_refund_layout.setVisibility(View.VISIBLE);
        } else {
            complaint_refund_layout.setVisibility(View.GONE);
        }
        //退款件数
        int applyReturnCount = customerDetailsCompany.getRefundNum();
        // Refund count and amount are shown for every status.
        refund_detail_num.setText(applyReturnCount + "");
        refund_detail_num.setVisibility(View.VISIBLE);
        //退款金额
        price = "" + String.format("", customerDetailsCompany.getRefundAmount());
        ConcatTextUtil.concatAndSet("", price, refund_detail_prices);
        refund_detail_prices.setVisibility(View.VISIBLE);
        // From here the return code, return address, pickup data and action button flags come from
        // getRefunInfo, a separate getter from getRefundInfo used for the breakdown above.
        RefundReturnInfoData refunInfo = customerDetailsCompany.getRefunInfo();

        String refundStatusText = "";
        if (refunInfo != null) {
            refundStatusText = refunInfo.getRefundStatusText();
        }
        returnCodeContainer.setVisibility(View.GONE);
        // buttonValue is a bit set: 1 shows the booking buttons, 2 the add-logistics button and 4
        // the cancel-pickup button. Example: 5 shows booking and cancel but not logistics. It
        // stays 0 without refund info, so none show.
        int buttonValue = 0;
        if (refunInfo != null) {
            buttonValue = refunInfo.getButtonValue();
            ReturnCodeInfo returnCodeInfo = refunInfo.getReturnCodeInfo();
            if (returnCodeInfo != null && !TextUtils.isEmpty(returnCodeInfo.getReturnCode())) {
                returnCodeContainer.setVisibility(View.VISIBLE);
                tvReturnCodeTips.setText(returnCodeInfo.getReturnCodeTip());
                tvreturnCode.setText(returnCodeInfo.getReturnCode());
                // The QR image is drawn 150 dp wide from the return code text.
                Bitmap bitmap = QRCodeUtil.createBitmap(returnCodeInfo.getReturnCode(), DisplayUtil.dpToPx(this, 150));
                ivReturnCode.setImageBitmap(bitmap);
            }
        }
        //退货物流收货地址
        refund_complaint_notice.setVisibility(View.GONE);
        // Return address block: shown when refund info has an address, with logisticsTips above it
        // when non-blank. The address parts are joined without separators; the copy button copies
        // address, contact and phone together, and only when the joined address is non-blank.
        complaint_booking_service_button.setVisibility(View.GONE);
        if (refunInfo != null && refunInfo.getAddress() != null) {
            String logisticsTips = TextUtil.nullToEmpty(customerDetailsCompany.getLogisticsTips());
            refund_complaint_notice.setText(logisticsTips);
            refund_complaint_notice.setVisibility(TextUtil.isBlankText(logisticsTips) ? View.GONE : View.VISIBLE);
            RefundAddress refundAddress = refunInfo.getAddress();
            String province = TextUtil.nullToEmpty(refundAddress.getProvince());
            String city = TextUtil.nullToEmpty(refundAddress.getCity());
            String zone = TextUtil.nullToEmpty(refundAddress.getDistrict());
            String address = TextUtil.nullToEmpty(refundAddress.getAddress());
            String contact = TextUtil.nullToEmpty(refundAddress.getContact());
            String contactTel = TextUtil.nullToEmpty(refundAddress.getContactTel());
            String formatAddress = province + city + zone + address;
            String name = contact + "   " + contactTel;
            complaint_item_address_coordinate.setText(formatAddress);
            complaint_item_address_name.setText(name);
            complaint_item_address_copy.setOnClickListener(view -> {
                if (!TextUtil.isBlankText(formatAddress)) {
                    String copyContent = "" + formatAddress + "" + contact + "" + contactTel;
                    ClipboardUtil.copyText(this, copyContent);
                    NotifyMsgHelper.showHint(this, "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            complaint_address.setVisibility(View.VISIBLE);
        } else {
            complaint_address.setVisibility(View.GONE);
        }

        //商品信息
        returnInfo = customerDetailsCompany.getItemList();
        // With items, the product list shows, refundStatusText heads it when non-blank, and the
        // compensation block is hidden; without items the list is hidden.
        refund_complaint_title.setVisibility(View.VISIBLE);
        if (returnInfo == null || returnInfo.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            refund_complaint_title.setText("");
        } else {
            if (refundAdapter.getItemCount() > 0) {
                refundAdapter.clearItems();
            }
            refundAdapter.addData(returnInfo);
            refundAdapter.notifyDataSetChanged();
            //退款状态
            refundStatusText_title.setText(refundStatusText);
            refundStatusText_title.setVisibility(TextUtil.isBlankText(refundStatusText) ? View.GONE : View.VISIBLE);
            refund_complaint_title.setText("");
            recyclerView.setVisibility(View.VISIBLE);
            complaint_refund_amount_match.setVisibility(View.GONE);//隐藏 补偿运费 商品差价
        }


        //预约取件
        RefundPickupTaskInfo pickupTaskInfo = refunInfo != null ? refunInfo.getPickupTaskInfo() : null;

        // Pickup block: present only when refund info carries pickup task data. Both address wraps
        // start hidden and show only when their address exists.
        complaint_booking_send_address_wrap.setVisibility(View.GONE);
        complaint_booking_receipt_address_wrap.setVisibility(View.GONE);
        if (pickupTaskInfo != null) {
            int address_status = pickupTaskInfo.getPickupStatus();//上门取件状态
            String statusText_address = TextUtil.nullToEmpty(pickupTaskInfo.getPickupStatusText());  //上门取件状态Text
            String bookDate = pickupTaskInfo.getBookDate();
            String bookTimeRange = pickupTaskInfo.getBookTimeRange();
            tv_complaint_booking_address_stats.setText(statusText_address);

            // bookDate must be yyyy-MM-dd. Month and day are zero padded: month 3, day 5 give
            // "03-05". The weekday label comes from DAY_OF_WEEK - 1, so Sunday (1) takes index 0;
            // when month and day equal today's, or today's day plus one, another label replaces
            // it, and the year is not compared. A parse failure is reported and clears the text,
            // but the time row still shows.
            if (!TextUtil.isBlankText(bookDate)) {
                try {
                    Calendar cal = Calendar.getInstance();
                    String weekDay = "";
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String[] dasOfWeek = {"", "", "", "", "", "", ""};
                    cal.setTime(format.parse(bookDate));
                    int w = cal.get(Calendar.DAY_OF_WEEK);
                    int month = cal.get(Calendar.MONTH) + 1;
                    int day = cal.get(Calendar.DAY_OF_MONTH);

                    weekDay = dasOfWeek[w - 1];
                    if (month == Calendar.getInstance().get(Calendar.MONTH) + 1 && day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                        weekDay = "";
                    } else if (month == Calendar.getInstance().get(Calendar.MONTH) + 1 && day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 1) {
                        weekDay = "";
                    }
                    String mon = month < 10 ? "0" + month : month + "";
                    String dat = day < 10 ? "0" + day : day + "";
                    weekDay = TextUtil.nullToEmpty(weekDay);
                    String date = mon + "-" + dat + " " + weekDay;
                    tv_complaint_booking_time.setText(date + bookTimeRange);
                    tv_complaint_booking_time.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    DTReportAPI.reportError(e);
                    tv_complaint_booking_time.setText("");
                }
                complaint_booking_time_wrap.setVisibility(View.VISIBLE);
            } else {
                tv_complaint_booking_time.setVisibility(View.GONE);
                complaint_booking_time_wrap.setVisibility(View.GONE);
            }

            complaint_booking_iphone.setVisibility(View.GONE);
            complaint_booking_express_wrap.setVisibility(View.GONE);
            //快递员电话点击拨打
            if (!TextUtil.isBlankText(pickupTaskInfo.getExpress()) || !TextUtil.isBlankText(pickupTaskInfo.getExpressTel())) {
                // Courier row: shown when the name or phone is present. The call row shows only
                // for a non-blank phone, and tapping it passes the padded phone text built here to
                // startIphoneDialog. The wrap itself shows only with a non-blank name.
                String express = TextUtil.nullToEmpty(pickupTaskInfo.getExpress());//快递员
                String expressTel = new StringBuilder("   ").append(TextUtil.nullToEmpty(pickupTaskInfo.getExpressTel())).toString();//快递员电话
                tv_complaint_booking_express_content.setText(express + expressTel);
                if (!TextUtil.isBlankText(pickupTaskInfo.getExpressTel())) {
                    complaint_booking_iphone.setVisibility(View.VISIBLE);
                    complaint_booking_iphone.setOnClickListener(v -> {
                        startIphoneDialog(expressTel);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    afterElement("showElement", "refund_pickup_service", "");
                }
                complaint_booking_express_wrap.setVisibility(!TextUtil.isBlankText(express) ? View.VISIBLE : View.GONE);
            }


            //上门地址
            RefundAddress bookingSenderAddress = pickupTaskInfo.getBookingSenderAddress();
            if (bookingSenderAddress != null) {
                // Sender address parts are joined with single spaces after null parts become
                // empty, so a missing part leaves two spaces; contact and phone are joined with
                // three spaces.
                String storeName_address = bookingSenderAddress.getContact() + "   " + bookingSenderAddress.getContactTel();
                tv_complaint_booking_send_name_phone.setText(storeName_address);
                String formatStoreAddress = TextUtil.nullToEmpty(bookingSenderAddress.getProvince()) + " "
                        + TextUtil.nullToEmpty(bookingSenderAddress.getCity()) + " "
                        + TextUtil.nullToEmpty(bookingSenderAddress.getDistrict()) + " "
                        + TextUtil.nullToEmpty(bookingSenderAddress.getStreet()) + " "
                        + TextUtil.nullToEmpty(bookingSenderAddress.getAddress());                          //地址
                tv_complaint_booking_send_address.setText(formatStoreAddress);
                complaint_booking_send_address_wrap.setVisibility(View.VISIBLE);

            }

            //收货商家地址
            RefundAddress bookingReceiverAddress = pickupTaskInfo.getBookingReceiverAddress();
            // Receiver address, built the same way as the sender's.
            if (bookingReceiverAddress != null) {
                String storeName_receive = bookingReceiverAddress.getContact() + "   " + bookingReceiverAddress.getContactTel();
                tv_complaint_booking_receipt_name_phone.setText(storeName_receive);

                String formatReceiveAddress = TextUtil.nullToEmpty(bookingReceiverAddress.getProvince()) + " "
                        + TextUtil.nullToEmpty(bookingReceiverAddress.getCity()) + " "
                        + TextUtil.nullToEmpty(bookingReceiverAddress.getDistrict()) + " "
                        + TextUtil.nullToEmpty(bookingReceiverAddress.getStreet()) + " "
                        + TextUtil.nullToEmpty(bookingReceiverAddress.getAddress());                          //地址
                tv_complaint_booking_receipt_address.setText(formatReceiveAddress);
                complaint_booking_receipt_address_wrap.setVisibility(View.VISIBLE);
            }

            //费用
            double deliveryFee = pickupTaskInfo.getDeliveryFee();
            // Fee text is the RMB string resource plus the plain number; the row shows only for
            // pickup status 700 or 710.
            price = getResources().getString(cn.dortemex.kf.R.string.RMB) + TextUtil.formatNumberPlain(deliveryFee);
            ConcatTextUtil.concatAndSet("", price, tv_complaint_booking_address_prices);
            complaint_booking_address_prices_wrap.setVisibility(address_status == 700 || address_status == 710 ? View.VISIBLE : View.GONE);
            //费用说明
            boolean isTuHuPaid = pickupTaskInfo.isTuHuPaid();
            // The fee description and its colour depend on the flag read just above, which tells
            // who bears the pickup fee.
            complaint_booking_prices_description.setText(isTuHuPaid ? "*本次服务费用由云驰承担" : "实际费用以快递员揽件后核实为准");
            complaint_booking_prices_description.setTextColor(Color.parseColor(isTuHuPaid ? "" : ""));
            //上门取件按钮

            complaint_pickupTask_booking_service_button.setVisibility((buttonValue & 1) == 1 ? View.VISIBLE : View.GONE);
            complaint_pickupTask_booking_service_button.setOnClickListener(v -> {
                afterElement("clickElement", "refund_pickup_service", complaint_pickupTask_booking_service_button.getText().toString());
                startBookingServiceActivity(complaint_pickupTask_booking_service_button.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Each action button follows its own bit of buttonValue; the listeners send a
            // clickElement event and then open the matching screen.
            complaint_add_logistics_button.setVisibility((buttonValue & 2) == 2 ? View.VISIBLE : View.GONE);
            complaint_add_logistics_button.setOnClickListener(v -> {
                afterElement("clickElement", "refund_pickup_service", complaint_add_logistics_button.getText().toString());
                startReturnActivity(complaint_add_logistics_button.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            complaint_booking_cancel_button.setVisibility((buttonValue & 4) == 4 ? View.VISIBLE : View.GONE);
            // Cancel pickup asks for confirmation in the shared dialog slot; confirming calls
            // presenter.showStepTwo, whose answer arrives in onLoadRefundCancelPickupTask. The
            // alert event is tracked when the dialog shows and again on confirm or cancel.
            complaint_booking_cancel_button.setOnClickListener(v -> {
                getDialogDismiss();
                afterElement("clickElement", "refund_pickup_service", complaint_booking_cancel_button.getText().toString());
                ExplainSingleDialog.Builder builder1 = new ExplainSingleDialog.Builder(this, R.layout.explain_dialog_g);
                builder1.title = "";
                builder1.content = "是否取消上门取件服务？";
                builder1.cancelText = "";
                builder1.confirmText = "";
                builder1.cancelVisible = true;
                builder1.confirmVisible = true;
                builder1.dialogCallback = new ExplainSingleDialog.DialogCallback() {
                    @Override
                    public void onDialogAction(Object bean, String msg) {
                    }

                    @Override
                    public void onDialogConfirm(Object data, String btnText, String eventText) {
                        // Confirming reuses bean with the current afterSaleId; nothing is sent
                        // when presenter is null, though the tracking event still fires.
                        if (presenter != null) {
                            bean = getCustomerReturnBase();
                            bean.afterSaleId = afterSaleId;
                            presenter.showStepTwo(RefundCustomerDetailActivity.this, bean);
                        }

                        afterSaleElement("取消上门取件服务", "", "", "", "");
                    }

                    @Override
                    public void onCancel() {
                        afterSaleElement("取消上门取件服务", "", "", "", "");
                    }
                };
                dialog = builder1.build();
                // When build() gives null, neither the dialog nor its show event happens.
                if (null != dialog) {
                    dialog.show();
                    afterSaleElement("取消上门取件服务", "", "", "", "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Button sizing: when booking and logistics both show, each takes a share of the row
            // (width MATCH_PARENT, weight 1, 34 dp high), and booking alone gets a 12 dp left
            // margin. A lone button gets a fixed 154 dp width. The cancel button is sized only
            // when neither of the others shows. Each sized button sends a showElement event.
            if (complaint_pickupTask_booking_service_button.getVisibility() == View.VISIBLE && complaint_add_logistics_button.getVisibility() == View.VISIBLE) {
                int marginTop = DisplayUtil.dpToPxStatic(12);
                complaint_pickupTask_booking_service_button.setLayoutParams(getLayoutParams(true, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPxStatic(34), marginTop, 0, 0, 0));
                afterElement("showElement", "refund_pickup_service", complaint_pickupTask_booking_service_button.getText().toString());
                complaint_add_logistics_button.setLayoutParams(getLayoutParams(true, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPxStatic(34), 0, 0, 0, 0));
                afterElement("showElement", "refund_pickup_service", complaint_add_logistics_button.getText().toString());
            } else if (complaint_pickupTask_booking_service_button.getVisibility() == View.VISIBLE) {
                complaint_pickupTask_booking_service_button.setLayoutParams(getLayoutParams(false, DisplayUtil.dpToPxStatic(154), DisplayUtil.dpToPxStatic(34), 0, 0, 0, 0));
                afterElement("showElement", "refund_pickup_service", complaint_pickupTask_booking_service_button.getText().toString());
            } else if (complaint_add_logistics_button.getVisibility() == View.VISIBLE) {
                complaint_add_logistics_button.setLayoutParams(getLayoutParams(false, DisplayUtil.dpToPxStatic(154), DisplayUtil.dpToPxStatic(34), 0, 0, 0, 0));
                afterElement("showElement", "refund_pickup_service", complaint_add_logistics_button.getText().toString());
            } else if (complaint_booking_cancel_button.getVisibility() == View.VISIBLE) {
                complaint_booking_cancel_button.setLayoutParams(getLayoutParams(false, DisplayUtil.dpToPxStatic(154), DisplayUtil.dpToPxStatic(34), 0, 0, 0, 0));
                afterElement("showElement", "refund_pickup_service", complaint_booking_cancel_button.getText().toString());
            }

            // The whole button row hides when none of bits 1, 2 and 4 is set. Example: buttonValue
            // 8 hides it.
            if ((buttonValue & 1) != 1 && (buttonValue & 2) != 2 && (buttonValue & 4) != 4) {
                //全不是
                complaint_add_logistics_button_wrap.setVisibility(View.GONE);
            } else {
                complaint_add_logistics_button_wrap.setVisibility(View.VISIBLE);
            }

            // With pickup data the return address is hidden, which also hides
            // complaint_item_button below, since it follows that address's visibility.
            complaint_address.setVisibility(View.GONE);
            complaint_booking_address_wrap.setVisibility(View.VISIBLE);
        } else {
            complaint_booking_address_wrap.setVisibility(View.GONE);
            // Without pickup data only the standalone booking button can show, again on bit 1.
            complaint_booking_service_button.setVisibility((buttonValue & 1) == 1 ? View.VISIBLE : View.GONE);
        }
        complaint_item_button.setVisibility(complaint_address.getVisibility() == View.VISIBLE
                ? View.VISIBLE
                : View.GONE);


        // Same sizing rule for the fill-logistics and standalone booking buttons: both visible
        // share the row by weight with 12 dp margins, while a lone one gets a 154 dp width with 12
        // dp above and below.
        if (complaint_item_button.getVisibility() == View.VISIBLE && complaint_booking_service_button.getVisibility() == View.VISIBLE) {
            int marginTop = DisplayUtil.dpToPxStatic(12);
            complaint_item_button.setLayoutParams(getLayoutParams(true, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPxStatic(34), marginTop, marginTop, 0, marginTop));
            afterElement("showElement", "refund_pickup_service", complaint_item_button.getText().toString());
            complaint_booking_service_button.setLayoutParams(getLayoutParams(true, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPxStatic(34), marginTop, marginTop, marginTop, marginTop));
            afterElement("showElement", "refund_pickup_service", complaint_booking_service_button.getText().toString());


        } else if (complaint_item_button.getVisibility() == View.VISIBLE) {
            int marginTop = DisplayUtil.dpToPxStatic(12);
            complaint_item_button.setLayoutParams(getLayoutParams(false, DisplayUtil.dpToPxStatic(154), DisplayUtil.dpToPxStatic(34), 0, marginTop, 0, marginTop));
            afterElement("showElement", "refund_pickup_service", complaint_item_button.getText().toString());
        } else if (complaint_booking_service_button.getVisibility() == View.VISIBLE) {
            int marginTop = DisplayUtil.dpToPxStatic(12);
            complaint_booking_service_button.setLayoutParams(getLayoutParams(false, DisplayUtil.dpToPxStatic(154), DisplayUtil.dpToPxStatic(34), 0, marginTop, 0, marginTop));
            afterElement("showElement", "refund_pickup_service", complaint_booking_service_button.getText().toString());
        }


        //补偿差价隐藏时显示退货件数
        refund_detail_match_parent.setVisibility(complaint_refund_amount_match.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int top = DimenUtil.toPixels(12f);
        // refund_detail_match_parent shows exactly when the compensation block is hidden. The card
        // background: with items, or with no items but the breakdown visible or the notice hidden,
        // it is fully rounded and sits 12 dp below the previous view; with no items, a hidden
        // breakdown and a visible notice, it is rounded only at the bottom with no top margin.
        if (returnInfo == null || returnInfo.isEmpty()) {
            if (complaint_refund_layout.getVisibility() == View.VISIBLE
                    || tv_notice.getVisibility() == View.GONE) {
                complaint_refund_parent.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_white_solid_radius_4);
            } else {
                complaint_refund_parent.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_white_solid_bottom_radius_4);
                top = 0;
            }
        } else
            complaint_refund_parent.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_white_solid_radius_4);
        params1.setMargins(0, top, 0, 0);
        complaint_refund_parent.setLayoutParams(params1);

        //图片描述
        refundFilesNumber = 0;
        // Server files: null entries are skipped; each file's URL becomes the server path and its
        // thumbnail URL the video thumbnail. The local refundFiles below shadows this field, which
        // is why the add goes through this.
        if (refundFiles == null) {
            refundFiles = new ArrayList<>();
        }
        refundFiles.clear();
        List<RefundCustomerFiles> filesList = customerDetailsCompany.getFilesList();
        if (filesList != null && !filesList.isEmpty()) {
            int size = filesList.size();
            for (int i = 0; i < size; i++) {
                RefundCustomerFiles customerFiles = filesList.get(i);
                if (customerFiles == null) continue;

                CustomerTosucFiles refundFiles = new CustomerTosucFiles();
                refundFiles.setServerPath(customerFiles.getFileUrl());
                refundFiles.setVideoThumbnailUrl(customerFiles.getThumbnailUrl());
                this.refundFiles.add(refundFiles);
            }
        }
        if (refundFiles == null || refundFiles.isEmpty()) {
            // Without server files the grid keeps its current entries.
            bt_return.setVisibility(View.VISIBLE);
        } else {
            // Existing grid entries are dropped only while the adapter holds any, then addHttpList
            // is rebuilt from the server files.
            if (gradViewAdapter != null && gradViewAdapter.getCount() > 0) {
                refundFilesImg.clear();
                gradViewAdapter.getClear();
            }
            if (addHttpList != null) {
                addHttpList.clear();
            }
            refundFilesNumber = refundFiles.size();
            for (int i = 0; i < refundFilesNumber; i++) {
                // Only indexes 0 to 8 are converted, so at most 9 server files reach the grid; 12
                // files give 9 entries. When the path's extension test matches, the path replaces
                // the thumbnail URL, so both fields hold the path. An entry with a non-blank
                // thumbnail shows the thumbnail and keeps the path as videoThumbnail; otherwise it
                // shows the path, and entries blank in both are skipped. All are marked finished,
                // so onLoadUploadImg never uploads them again.
                if (i <= 8) {
                    String videoThumbnailUrl = refundFiles.get(i).getVideoThumbnailUrl();
                    String path = TextUtil.nullToEmpty(refundFiles.get(i).getServerPath());
                    CustomerFileData customerFileData = new CustomerFileData();
                    if ("".equalsIgnoreCase(FileSizeUtils.getFileExtension(path))) {
                        videoThumbnailUrl = path;
                    }
                    if (!TextUtil.isBlankText(videoThumbnailUrl)) {
                        customerFileData.setPath(videoThumbnailUrl);
                        customerFileData.setVideoThumbnail(path);
                        customerFileData.setFinished(true);
                        addHttpList.add(customerFileData);
                    } else if (!TextUtil.isBlankText(path)) {
                        customerFileData.setPath(path);
                        customerFileData.setVideoThumbnail("");
                        customerFileData.setFinished(true);
                        addHttpList.add(customerFileData);
                    }
                }
            }
            boolean isTrue = false;
            // The add tile is appended only when at most 8 files were kept, so 9 server files
            // leave no room for new picks.
            if (addHttpList.size() <= 8) {
                isTrue = true;
                CustomerFileData customerFileData = new CustomerFileData();
                customerFileData.setPath("img");
                addHttpList.add(customerFileData);
            }
            bt_return.setVisibility(isTrue ? View.VISIBLE : View.GONE);
            refundFilesImg.addAll(addHttpList);
            refundFilesImg = gradViewAdapter.getSorFileData(refundFilesImg);
            gradViewAdapter.addData(refundFilesImg);
            gradViewAdapter.notifyDataSetChanged();
        }

        //bottom button
        complaint_title_notice.setVisibility(View.GONE);
        // Whatever the file section decided, the photo notice and submit button end hidden here;
        // only setResultFilesImg or deleteImageView, after the user changes the grid, can show
        // them again.
        bt_return.setVisibility(View.GONE);
        //图片描述
        layout_files_match.setVisibility(View.VISIBLE);

        // buttonValue is now read again from the top level of the detail, not from refund info;
        // its bit 2 shows complaint_bottom_parent.
        buttonValue = customerDetailsCompany.getButtonValue();
        complaint_bottom_parent.setVisibility((buttonValue & 2) == 2 ? View.VISIBLE : View.GONE);
        complaint_refund_courier_logistics.removeAllViews();
        complaint_refund_parent_courier.setVisibility(View.GONE);
        // One logistics row per non-null company, with the fee parsed from text by parseDoubleSafe
        // and the payment method appended; only the last row passes true, so its divider line is
        // hidden.
        if (customerDetailsCompany.getLogistics() != null && !customerDetailsCompany.getLogistics().isEmpty()) {
            int size_courier = customerDetailsCompany.getLogistics().size();
            for (int i = 0; i < size_courier; i++) {
                RefundExpressCompany expressCompany = customerDetailsCompany.getLogistics().get(i);
                if (expressCompany == null) continue;
                complaint_refund_courier_logistics.addView(refundLogisticsLayout(expressCompany.getCompanyName(), expressCompany.getId(), TextUtil.parseDoubleSafe(expressCompany.getExpressFee()), i == size_courier - 1, expressCompany.getPaymentMethodName()));
            }
            complaint_refund_parent_courier.setVisibility(View.VISIBLE);
        }
        //问题描述
        String reason = customerDetailsCompany.getReason();
        String remark = customerDetailsCompany.getRemark();
        // Description: hidden when both reason and remark are blank. With a reason it reads
        // #reason# followed by the remark, without one only the remark, each inside a font tag
        // rendered through Html.fromHtml.
        if (TextUtil.isBlankText(reason) && TextUtil.isBlankText(remark)) {
            complaint_type_description.setVisibility(View.GONE);
        } else {
            // The description's colours are hidden (empty) in the tree: plain black text stands in
            // for them, as ColorUtil does for a colour it can't read.
            if (TextUtil.isBlankText(reason)) {
                String typeDescription = "<font color='" + ColorUtil.parseColor("", Color.BLACK) + "'>  "
                        + TextUtil.nullToEmpty(remark) + "</font>";
                complaint_type_description.setText(Html.fromHtml(typeDescription));
            } else {
                String typeDescription = "<font color='" + ColorUtil.parseColor("", Color.BLACK) + "'>#"
                        + reason + "#</font><font color='" + ColorUtil.parseColor("", Color.BLACK) + "'>  "
                        + TextUtil.nullToEmpty(remark) + "</font>";

                complaint_type_description.setText(Html.fromHtml(typeDescription));
            }
            complaint_type_description.setVisibility(View.VISIBLE);
        }
        // The containers are revealed only at the end, once every section has been filled.
        complaint_order_parent.setVisibility(View.VISIBLE);
        complaint_refund_parent.setVisibility(View.VISIBLE);
        nested.setVisibility(View.VISIBLE);
    }

    private LinearLayout.LayoutParams getLayoutParams(boolean isW, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Width and height are pixels or a LayoutParams constant; isW adds weight 1 so
        // MATCH_PARENT buttons share a row. Margins go left, top, right, bottom. Example: (false,
        // 154 dp, 34 dp, 0, 12 dp, 0, 12 dp) gives a fixed-width button with 12 dp above and
        // below.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
        if (isW) {
            linearParams.weight = 1;
        }
        linearParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        return linearParams;
    }

    public void startReturnActivity(String eventText) {
        // Opens the logistics form for afterSaleId with START_SUCCESS; a result with "success"
        // true reloads the detail. Sends its own clickElement event in addition to any the caller
        // sends.
        afterElement("clickElement", "refund_pickup_service", eventText);
        Intent intent = new Intent(this, RefundCustomerLogisticsActivity.class);
        intent.putExtra("afterSaleId", afterSaleId);
        startActivityForResult(intent, START_SUCCESS);
    }

    public void startBookingServiceActivity(String eventText) {
        afterElement("clickElement", "refund_pickup_service", eventText);
        // Booking screen, opened with "customerDetail" true and afterSaleId; returns through
        // START_SUCCESS like the logistics form.
        Intent intent = new Intent(this, RefundBookingServicesActivity.class);
        intent.putExtra("customerDetail", true);
        intent.putExtra("afterSaleId", afterSaleId);
        startActivityForResult(intent, START_SUCCESS);
    }

    @Override
    public ReturnStepPresenter createPresenter() {
        // Presenter for this screen; its answers come back through the ReturnStepRouter methods of
        // this class.
        return new RefundPresenter2(this);
    }

    @Override
    @OnClick({2131297453, 2131297254, 2131297277, 2131300938, 2131297297, 2131297249})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Repeated taps are ignored but still tracked. The handled ids are header back, cancel
        // request, submit pictures, standalone booking and fill logistics.
        if (TextUtil.isDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.customer_header_back:
                startBackPressed();
                break;
            case R.id.complaint_button:
                onLoadCancelAfterSale();
                break;
            case R.id.complaint_return_btn:
                //确认提交售后
                onLoadUploadImg();
                break;
            case R.id.complaint_booking_service_button:
                startBookingServiceActivity(complaint_booking_service_button.getText().toString());
                break;
            case R.id.complaint_item_button:
                //售后物流
                startReturnActivity(complaint_item_button.getText().toString());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 取消售后
    public void onLoadCancelAfterSale() {
        // Cancels the whole request through showStepOne; the answer arrives in
        // onLoadRefundCancelAfterSale.
        if (presenter != null) {
            bean = getCustomerReturnBase();
            bean.afterSaleId = afterSaleId;
            presenter.showStepOne(RefundCustomerDetailActivity.this, bean);
        }
    }

    private void startBackPressed() {
        // Returns START_BACK with the launch's "back" flag to the opener before closing; reached
        // from the header back button.
        Intent intent = new Intent();
        intent.putExtra("back", back);
        setResult(RefundCustomerDetailActivity.START_BACK, intent);
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // System camera result: anything but cancelled schedules IPHONE_VIEW after 500 ms,
            // which compresses the photo at pathName and puts it first in the grid.
            case START_IPHONE:
                if (resultCode != RESULT_CANCELED) {
                    if (!isFinishing()) {
                        setThreadRunnable(IPHONE_VIEW, 500);
                    }
                }
                break;
            case START_IMAGE:
                // Gallery result: a null list or more than 8 URIs is ignored entirely. The grid is
                // rebuilt as the picks, then at most one local entry carried over from the old
                // grid, then addHttpList. Example: 3 picks and addHttpList [s1, s2, "img"] give
                // [p1, p2, p3, s1, s2, "img"], and setResultFilesImg then places the tile and
                // updates the button.
                if (data != null && !isFinishing()) {
                    ArrayList<Uri> uri = data.getExtras().getParcelableArrayList("pathList");
                    ArrayList<CustomerFileData> customerFileDataList = new ArrayList<>(0);
                    if (uri != null && uri.size() <= 8) {
                        for (int i = 0; i < uri.size(); i++) {
                            CustomerFileData cfd = new CustomerFileData();
                            cfd.setPath(uri.get(i).getPath());
                            customerFileDataList.add(cfd);
                        }

                        // uploadMore turns false as soon as any server file matches the extension
                        // test on its path or thumbnail, and then no local entry is carried over.
                        boolean uploadMore = true;
                        if (addHttpList != null && !addHttpList.isEmpty()) {
                            int size = addHttpList.size();
                            for (int i = 0; i < size; i++) {
                                CustomerFileData customerFileData = addHttpList.get(i);
                                String path = TextUtil.nullToEmpty(customerFileData.getPath());
                                String videoImage = TextUtil.nullToEmpty(customerFileData.getVideoThumbnail());
                                if ("".equalsIgnoreCase(FileSizeUtils.getFileExtension(path)) || "".equalsIgnoreCase(FileSizeUtils.getFileExtension(videoImage))) {
                                    uploadMore = false;
                                    break;
                                }
                            }
                        }
                        // Only the first old entry that matches the extension test is carried, as
                        // a fresh copy of its path and thumbnail.
                        if (uploadMore && refundFilesImg != null) {
                            int si = refundFilesImg.size();
                            for (int i = 0; i < si; i++) {
                                CustomerFileData customerFileData = refundFilesImg.get(i);
                                String path = TextUtil.nullToEmpty(customerFileData.getPath());
                                String videoImage = TextUtil.nullToEmpty(customerFileData.getVideoThumbnail());
                                if ("".equalsIgnoreCase(FileSizeUtils.getFileExtension(path)) || "".equalsIgnoreCase(FileSizeUtils.getFileExtension(videoImage))) {
                                    CustomerFileData customerFileData_result = new CustomerFileData();
                                    customerFileData_result.setPath(path);
                                    customerFileData_result.setVideoThumbnail(videoImage);
                                    customerFileDataList.add(customerFileData_result);
                                    break;
                                }
                            }
                        }
                        // Earlier local picks that are neither in the new picks nor carried over
                        // are dropped here, because the list is rebuilt from addHttpList.
                        refundFilesImg.clear();
                        refundFilesImg.addAll(addHttpList);
                        refundFilesImg.addAll(0, customerFileDataList);
                        setResultFilesImg();
                    }
                }
                break;
            case SELECT_VIDEO_IMAGE:
                // Recorder result: "isCamera" updates the camera choice; an image URL is taken
                // only while the adapter holds a count other than 8, and a video URL overrides it.
                // With both width and height non-zero, videoPathWidthHeight becomes pathName, the
                // literal here, and "720_1280" for 720 by 1280, which onLoadUploadImg may upload
                // instead of the path. The entry goes first in the grid.
                if (!isFinishing() && null != data) {
                    pathName = "";
                    isCamera = data.getExtras().getBoolean("isCamera", true);
                    if (gradViewAdapter.getRefundFilesSize() != 8) {
                        if (!MyCenterUtil.isEmptyString(data.getExtras().getString("imgUrl"))) {
                            pathName = data.getExtras().getString("imgUrl");
                        }
                    }
                    String videoUrl = "";
                    String path = "";
                    if (!MyCenterUtil.isEmptyString(data.getExtras().getString("videoUrl"))) {
                        videoUrl = data.getExtras().getString("videoUrl");
                        pathName = videoUrl;
                        int videoWidth = data.getExtras().getInt("width", 0);
                        int videoHeight = data.getExtras().getInt("height", 0);
                        if (videoWidth != 0 && videoHeight != 0) {
                            path = pathName + "" + videoWidth + "_" + videoHeight;
                        }
                    }
                    if (!MyCenterUtil.isEmptyString(pathName)) {
                        CustomerFileData customerFileData = new CustomerFileData();
                        customerFileData.setPath(pathName);
                        customerFileData.setVideoThumbnail(MyCenterUtil.nullToEmpty(videoUrl));
                        customerFileData.setVideoPathWidthHeight(MyCenterUtil.nullToEmpty(path));
                        refundFilesImg.add(0, customerFileData);
                        setResultFilesImg();
                    }
                }
                break;
            case START_SUCCESS:
                //售后物流填写成功
                if (data != null && !isFinishing() && data.getBooleanExtra("success", false)) {
                    // The logistics or booking screen reported success, so the detail is reloaded.
                    initLoad();
                }
                break;
            default:
        }
    }

    @Override
    public void cameraView(boolean resultCode) {
        // Stored for startCamera, where false forces feature value 257.
        this.cameraView = resultCode;
    }

    @Override
    public void iphoneImageView() {
        // The adapter's add-tile tap opens the chooser sheet.
        startSelectPhoto();
    }

    @SuppressLint("HandlerLeak")
    public void setWeakReferenceHandler(Context context) {
        // The activity is read through getReference(), and a message is dropped when it is null.
        // IPHONE_VIEW compresses the captured photo using its EXIF rotation and puts it first;
        // UPDATE_IMAGE_VIEW, after a successful submit, toasts, re-enables the button 100 ms
        // later, resets the grid and reloads; UPDATE_VIEW resets the grid and reloads;
        // ENABLED_VIEW re-enables submit. Every message is reported as handled.
        customerHandler = new CustomerServiceHandler(msg -> {
            Activity activity = customerHandler.getReference().get();
            if (activity != null) {
                switch (msg.what) {
                    case IPHONE_VIEW:
                        if (!MyCenterUtil.isEmptyString(pathName)) {
                            CustomerFileData customerFileData = new CustomerFileData();
                            int rotation = BitmapUtils.getExifRotation(pathName);
                            String newPathName = BitmapUtils.compressImageFile(pathName, rotation);
                            customerFileData.setPath(newPathName);
                            refundFilesImg.add(0, customerFileData);
                            setResultFilesImg();
                        }
                        break;
                    case UPDATE_IMAGE_VIEW:
                        if (!isFinishing()) {
                            NotifyMsgHelper.showToast(this, "");
                            setThreadRunnable(ENABLED_VIEW, 100);
                            intiViewImg();
                            initLoad();
                        }
                        break;
                    case UPDATE_VIEW:
                        //刷新界面
                        intiViewImg();
                        initLoad();
                        break;
                    case ENABLED_VIEW:
                        setGoPayButton(true, getResources().getDrawable(R.drawable.btn_store_red), getResources().getDrawable(R.drawable.btn_tire_gray));
                        break;
                    default:
                        break;
                }
            }

            return true;
        }, (Activity) context);
    }

    public void setThreadRunnable(int what, int millis) {
        // Posts a message with the given what after millis through getHandler, which rebuilds the
        // handler if onDestroy already cleared it.
        Message msg = new Message();
        msg.what = what;
        getHandler().sendMessageDelayed(msg, millis);
    }

    private CustomerServiceHandler getHandler() {
        if (customerHandler == null) {
            setWeakReferenceHandler(this);
        }
        return customerHandler;
    }

    @Override
    public void onLoadAddAfterSaleFiles(RefundBaseBean body) {
        if (body == null) {
            return;
        }
        boolean isSuccess = body.isSuccess();
        String message = TextUtil.nullToEmpty(body.getMessage());
        if (isSuccess && !Util.isContextInvalid(this)) {
            setThreadRunnable(UPDATE_IMAGE_VIEW, 1000);
        } else {
            setGoPayButton(true, getResources().getDrawable(R.drawable.btn_store_red), getResources().getDrawable(R.drawable.btn_tire_gray));
        }
        if (!TextUtil.isBlankText(message)) {
            NotifyMsgHelper.showAlert(this, message, true, Gravity.CENTER);
        }
    }

    @Override
    public void onLoadRefundCancelAfterSale(RefundBaseBean body) {
        if (body == null) {
            return;
        }
        boolean isSuccess = body.isSuccess();
        String message = TextUtil.nullToEmpty(body.getMessage());
        if (!TextUtil.isBlankText(message)) {
            NotifyMsgHelper.showAlert(this, message, true, Gravity.CENTER);
        }
        if (isSuccess) {
            setThreadRunnable(UPDATE_VIEW, 800);
        }
    }

    @Override
    public void onLoadRefundCancelPickupTask(boolean isSuccess, String message) {
        if (!TextUtil.isBlankText(message)) {
            NotifyMsgHelper.showAlert(this, message, true, Gravity.CENTER);
        }
        if (isSuccess) {
            setThreadRunnable(UPDATE_VIEW, 800);
        }
    }

    @Override
    public void openPhotoView(String path, String videoImage) {
        if ("".equalsIgnoreCase(FileSizeUtils.getFileExtension(path))) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (NetworkUtil.isWifiConnected(this)) {
                    startVideo(path, videoImage);
                } else {
                    CommonAlertDialog.Builder build = new CommonAlertDialog.Builder(this);
                    build.style = 1;
                    build.content = "";
                    build.setCancelText("")
                            .setConfirmText("")
                            .setConfirmListener(di -> {
                                startVideo(path, videoImage);
                                di.dismiss();
                            })
                            .setCancelListener(DialogInterface::dismiss)
                            .create()
                            .show();
                }
            } else {
                NetworkUtil.showNetworkError(this);
            }
        } else {
            startVideo(path, videoImage);
        }
    }

    private void startVideo(String path, String videoImage) {
        // The viewer gets a one-item list holding the thumbnail when there is one, else the path,
        // and always the path itself as "videoImage".
        Intent intent = new Intent(this, PhotoViewUI.class);
        ArrayList<String> path_add = new ArrayList<>(0);
        if (!MyCenterUtil.isEmptyString(videoImage)) {
            path_add.add(videoImage);
        } else {
            path_add.add(path);
        }
        intent.putExtra("image", path_add);
        intent.putExtra("videoImage", path);
        intent.putExtra("isGlideLoader", true);
        intent.putExtra("hasVideo", true);
        intent.putExtra("isHasImageVideo", true);
        startActivity(intent);
    }

    private View refundWayLayout(String title, double price, String state, int position) {
        // Row for the refund breakdown: the header shows only for position 0, the state label only
        // when non-blank; the price is formatted to two decimals and its colour depends on whether
        // a state is given.
        View convertView = LayoutInflater.from(this).inflate(R.layout.complaint_order_return_item, null);
        TextView return_head = convertView.findViewById(R.id.return_head);
        return_head.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        TextView return_title = convertView.findViewById(R.id.return_title);
        TextView return_title_price = convertView.findViewById(R.id.return_title_price);
        TuhuMediumTextView return_title_state = convertView.findViewById(R.id.return_title_state);
        return_title.setText(TextUtil.nullToEmpty(title));
        return_title_state.setText(state);
        return_title_state.setVisibility(TextUtil.isBlankText(state) ? View.GONE : View.VISIBLE);
        return_title_price.setText("" + TextUtil.formatTwoDecimalsSafe(price));
        return_title_price.setTextColor(Color.parseColor(TextUtil.isBlankText(state) ? "" : ""));
        return convertView;
    }

    private View refundLogisticsLayout(String expressCompany, String expressCode, double expressFee, boolean isPaid, String paymentMethodName) {
        // Logistics row: a non-blank payment method is appended in parentheses, so "X" becomes "
        // (X)"; isPaid hides the divider line, and the caller passes true only for the last row.
        View convertView = LayoutInflater.from(this).inflate(R.layout.complaint_refund_courier_logistics_item, null);
        TextView expressCompany_code = convertView.findViewById(R.id.expressCompany_code);
        View express_logistics_lien = convertView.findViewById(R.id.express_logistics_lien);
        TextView tv_expressCode = convertView.findViewById(R.id.expressCode);
        TextView expressFeeTv = convertView.findViewById(R.id.expressFee);
        expressCompany_code.setText(expressCompany);
        tv_expressCode.setText(expressCode);
        paymentMethodName = !TextUtil.isBlankText(paymentMethodName) ? " (" + paymentMethodName + ")" : "";
        expressFeeTv.setText(new StringBuilder("").append(String.format("", expressFee)).append(paymentMethodName).toString());
        express_logistics_lien.setVisibility(isPaid ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private View refundLogLayout(List<RefundLogItemInfo> logs) {
        // Builds a nested vertical list for the refund log entries, with a new adapter each time
        // the detail loads.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_refund_customer_logistic, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        RefundCustomerLogisticAdapter logisticAdapter = new RefundCustomerLogisticAdapter(this);
        logisticAdapter.addData(logs);
        recyclerView.setAdapter(logisticAdapter);
        return view;
    }

    private void setStatusText(TextView statusTv, ImageView statusIco, String statusText, int ico) {
        // The icon is set as the view's background, not as its image source.
        statusTv.setText(TextUtil.nullToEmpty(statusText));
        statusIco.setBackgroundResource(ico);
    }

    public void getCustomerHandler() {
        // Clears the handler's callback and host and drops the field; a later setThreadRunnable
        // would build a fresh handler through getHandler.
        if (customerHandler != null) {
            customerHandler.setCallback(null);
            customerHandler.setHost(null);
            customerHandler = null;
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs are closed first so none outlives the window; then the handler is cleared, both
        // uploaders are released, and the bindings are undone last before super.
        getDialogDismiss();
        getCustomerHandler();
        if (baseFileUpload != null) {
            baseFileUpload.cleanup();
            baseFileUpload = null;
        }
        if (javaFileUpload != null) {
            javaFileUpload.reset();
            javaFileUpload = null;
        }
        unbinder.unbind();
        super.onDestroy();
    }

    public void getDialogDismiss() {
        // Closes the current dialog and empties the slot, so a second call does nothing.
        if (dialog != null) {
            //关闭对话框
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showFileDialog() {
        // Upload progress dialog: replaces any dialog still showing and ignores outside taps; the
        // upload callbacks close it through getDialogDismiss.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LifecycleDialog(this, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        //填充对话框的布局
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.after_up_dialog_msg, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv = (TextView) inflate.findViewById(R.id.after_text_msg);
        tv.setText("正提交中,请耐心等待...");

        //使得点击对话框外部不消失对话框
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    @Override
    public void onLoadCustomerDetailsCompanyList(RefundDetailWrap customerDetailsCompanyWrap) {
        //解析数据
        setCustomerComplaintWrapData(customerDetailsCompanyWrap);
    }


    public class RefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Pull-to-refresh reloads; the spinner stops in setCustomerComplaintWrapData, which
            // only reaches finishRefresh when the answer carries data.
            initLoad();
        }
    }

    private void initAdapter() {
        // The first call attaches refundAdapter in place of colorBlockAdapter and clears that
        // placeholder; later calls only clear the product items.
        if (refundAdapter == null) {
            refundAdapter = new RefundProductDetailAdapter(this);
            recyclerView.setAdapter(refundAdapter);
            colorBlockAdapter.clear();
        } else {
            refundAdapter.clearItems();
        }
    }

    /******************
     * dialog
     **********************/

    private void startIphoneDialog(String iphone) {
        // Call prompt for the courier number in the shared dialog slot: a blank number does
        // nothing. The first button only closes; the second closes and dials through
        // PhoneCallUtil.callPhone.
        if (TextUtil.isBlankText(iphone)) {
            return;
        }
        getDialogDismiss();
        afterElement("clickElement", "refund_pickup_service", "");
        dialog = new Dialog(this, R.style.MyDialogStyleBottom);
        //填充对话框的布局
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.evaluate_dialog, null);
        TextView evaluate_tetle = (TextView) inflate.findViewById(R.id.evaluate_tetle);

        Button bt_welcome = (Button) inflate.findViewById(R.id.bt_welcome);
        Button bt_to_continue = (Button) inflate.findViewById(R.id.bt_to_continue);
        evaluate_tetle.setText("是否拨打号码？");
        bt_welcome.setText("");
        bt_welcome.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        bt_to_continue.setText("");
        bt_to_continue.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            PhoneCallUtil.callPhone(this, iphone);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        //将布局设置给Dialog
        if (null != dialog) {
            inflate.setMinimumWidth(10000);
            dialog.setContentView(inflate);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private CustomerReturnBase getCustomerReturnBase() {
        // Returns the single shared request object, creating it on first use, so fields set by
        // earlier calls stay on it.
        if (bean == null) {
            bean = new CustomerReturnBase();
        }
        return bean;
    }

    /**
     * 埋点
     *
     * @param event      事件
     * @param elementId  id
     * @param content    内容
     */
    public void afterElement(String event, String elementId, String content) {
        // Tracking event with elementId and content (null becomes empty), sent through
        // EventTracker.track2 under the given event name; a failure is reported and never reaches
        // the caller.
        try {
            JSONObject json = new JSONObject();
            json.put("elementId", elementId);
            json.put("content", TextUtil.nullToEmpty(content));
            EventTracker.getInstance().track2(event, json);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点
     *
     * @param alertTitle   弹窗title
     * @param alertContent 弹窗内容
     * @param action       按钮文案
     * @param content      按钮内容文案
     * @param clickUrl     跳转链接
     */
    public void afterSaleElement(String alertTitle, String alertContent, String action, String content, String clickUrl) {
        // Tracking of dialog use: the five values, with nulls turned empty, are sent as an "alert"
        // event; failures are reported and swallowed.
        try {
            JSONObject json = new JSONObject();
            json.put("alertTitle", TextUtil.nullToEmpty(alertTitle));
            json.put("alertContent", TextUtil.nullToEmpty(alertContent));
            json.put("action", TextUtil.nullToEmpty(action));
            json.put("content", TextUtil.nullToEmpty(content));
            json.put("clickUrl", TextUtil.nullToEmpty(clickUrl));
            EventTracker.getInstance().track2("alert", json);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

}

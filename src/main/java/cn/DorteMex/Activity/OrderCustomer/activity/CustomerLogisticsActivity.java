/*
 * Lets the user pick which products of a return to send back, choose a courier, and enter a
 * tracking number and shipping fee, then submits them through the presenter. On start it reads
 * returnId, tousuId and complaint from the intent, prepares the list and the fee input filter, and
 * asks the presenter for the return's logistics data, which comes back through the onLoad
 * callbacks. The courier list is fetched on the first tap, cached in companyArray and shown in a
 * bottom wheel dialog whose confirmed choice lands in tv_reason. One shared CustomerReturnBase
 * carries the ids and form values to every request, and a successful submit posts a delayed
 * message that sets a result and leaves the screen.
 */
package cn.DorteMex.Activity.OrderCustomer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.DorteMex.Activity.OrderCustomer.contract.ReturnLogisticsContract;
import cn.DorteMex.Activity.OrderCustomer.presenter.ReturnLogisticsPresenter;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.adapter.CustomerLogisticsAdapter;
import cn.DorteMex.Activity.OrderCustomer.base.CustomerActivityManager;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsAddressData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsProductData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.TirChoose.view.ArrayWheelAdapter;
import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 退货寄回时填写物流信息的界面
 */
public class CustomerLogisticsActivity extends CustomerActivityManager<ReturnLogisticsContract.CustomerLogisticsPresenter> implements ReturnLogisticsContract.CustomerLogisticsView,View.OnClickListener, CustomerLogisticsAdapter.LogisticsListener {

    @BindView(R.id.logistics_match)
    public RelativeLayout match;//最外层布局

    @BindView(R.id.logistics_goods_wrap)
    public RelativeLayout goodsWrap;//物流实体布局

    @BindView(R.id.logistics_notice)
    public TextView remark;//物流提示

    @BindView(R.id.logistics_recyclerView)
    public XRecyclerView recyclerView;//物流商品列表

    @BindView(R.id.logistics_userName)
    public TextView userName;//收货人姓名

    @BindView(R.id.logistics_userAddress)
    public TextView userAddress;//收货人地址

    @BindView(R.id.logistics_company)
    public RelativeLayout companyLayout;//选择快递公司布局

    @BindView(R.id.logistics_reason)
    public TextView tv_reason;//选择快递公司

    @BindView(R.id.logistics_reason_dh)
    public EditText ed_reason_dh;//寄回快递单号

    @BindView(R.id.logistics_price)
    public EditText ed_reasonPrice;//寄回快递金额

    @BindView(R.id.logistics_express_btn)
    public TuhuBoldTextView bt_submit;//确认信息按钮

    /**
     * Holds the binding returned in initCreate; onDestroy unbinds it once, and a second unbind
     * throws IllegalStateException.
     */
    private Unbinder unbinder;

    private CustomerLogisticsAdapter adapter;

    /**
     * returnId and tousuId default to 0 when the extra is absent and are copied into bean before
     * both the load and the submit request.
     */
    private int returnId;
    private int tousuId;
    /**
     * Defaults to false; sent back unchanged as the "success" extra of the result in
     * setStartSuccess.
     */
    private boolean complaint;

    /**
     * At most one picker dialog exists: showExpressCompany dismisses and clears any previous one
     * before building a new dialog.
     */
    private Dialog dialog;//dialog选择快递公司
    /**
     * Follows the wheel as it scrolls and is reset to the first courier each time the dialog
     * opens; it reaches tv_reason only when the confirm button is pressed, so cancelling keeps the
     * earlier choice.
     */
    private String company_text="";//选择快递公司得到的公司名称
    /**
     * Stays null until onLoadExpressCompany fills it, and that null state is what makes
     * goExpressCompany request the list from the presenter.
     */
    private String[] companyArray;
    /**
     * Courier objects in the same order as companyArray; passed along as companyList when
     * submitting.
     */
    private List<CustomerCompanyData> company;
    /**
     * Created once in initCreate and reused, with its fields overwritten by initLoad and
     * goSubmitReturn.
     */
    private CustomerReturnBase bean;

    private LogisticsActivityHandler logisticsHandler;
    /**
     * Serves both as the handler message code and as the result code passed to setResult.
     */
    private static final int START_SUCCESS = 110;//传递给上一个界面的成功状态码


    /**
     * Creates the handler lazily on first use and returns the same instance afterwards.
     */
    private LogisticsActivityHandler getHandler() {
        if (logisticsHandler == null) {
            setWeakReferenceHandler(this);
        }
        return logisticsHandler;
    }

    /**
     * The context is cast to Activity, so it must be one; the handler reacts only to
     * START_SUCCESS, and only while the weak reference still yields an activity.
     */
    @SuppressLint("HandlerLeak")
    public void setWeakReferenceHandler(Context context){
        logisticsHandler = new LogisticsActivityHandler((Activity) context) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity act = activityRef.get();
                if (act != null) {
                    switch (msg.what) {
                        case START_SUCCESS:
                            finishWithSuccess(CustomerLogisticsActivity.this);
                            break;
                        default:
                            super.handleMessage(msg);
                            break;
                    }

                }
            }
        };
    }

    @Override
    public ReturnLogisticsContract.CustomerLogisticsPresenter createPresenter() {
        return new ReturnLogisticsPresenter(this);
    }

    /**
     * Binding must come before initHead, which uses bound views, and iniIntent runs last because
     * it starts the network load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCreate(R.layout.customer_logistics_layout);
        initHead();
        iniIntent();
    }

    /**
     * bean is created here so that it already exists when iniIntent triggers initLoad.
     */
    private void initCreate(int layout) {
        setContentView(layout);
        setStatusBar(getResources().getColor(R.color.white));
        unbinder = ButterKnife.bind(this);
        bean = new CustomerReturnBase();
        StatusBarUtil.applyStatusBarStyle(this);
    }

    /**
     * top_left_button and top_center_text are inherited fields; the back button, the courier row
     * and the submit button all route to onClick.
     */
    private void initHead() {
        top_left_button = (ImageView) findViewById(R.id.btn_top_left);
        top_left_button.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        top_center_text.setText("填写物流信息");
    }

    /**
     * With no intent or no extras the screen finishes without building the list or loading data; a
     * single missing extra only falls back to 0 or false.
     */
    private void iniIntent(){
        if (getIntent() != null && getIntent().getExtras() != null) {
            returnId = getIntent().getIntExtra("returnId", 0);
            tousuId = getIntent().getIntExtra("tousuId", 0);
            complaint = getIntent().getBooleanExtra("complaint", false);
            initView();
            initLoad();
        } else {
            finish();
        }
    }

    /**
     * Sends only the two ids; the answer arrives in onLoadReturnApplicationInfoByReturnId, and
     * nothing is requested when presenter is null.
     */
    private void initLoad() {
        if (presenter != null) {
            bean.returnId = returnId;
            bean.tousuId = tousuId;
            presenter.requestReturnLogistics(this, bean);
        }
    }

    /**
     * Turning off change animations lets rows update in place without the cross-fade when their
     * check state changes.
     */
    private void initView() {
        recyclerView.setHorizontalLayout(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CustomerLogisticsAdapter(this, this);
        recyclerView.init(adapter);
        setEditPrice(ed_reasonPrice);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Checks run in order: selected products, courier, tracking number, fee of at most 200; the
     * first failure shows a message and returns with the button still enabled, so "200" passes
     * while "200.01" is rejected.
     */
    private void goSubmitReturn(){
        String companyName = tv_reason.getText().toString();
        String expreessNumber = ed_reason_dh.getText().toString();
        double expreessPrice = TextUtil.parseDoubleSafe(ed_reasonPrice.getText().toString());

        List<CustomerLogisticsProductData> isCheck = adapter.isCheckProductData();
        if (isCheck == null || isCheck.isEmpty()) {
            NotifyMsgHelper.showMessage(this, "未选择寄回商品！");
            return;
        }

        if (MyCenterUtil.isEmptyString(companyName)) {
            NotifyMsgHelper.showMessage(this, "快递公司不能为空！");
            return;
        }

        if (MyCenterUtil.isEmptyString(expreessNumber)) {
            NotifyMsgHelper.showMessage(this, "快递单号不能为空！");
            return;
        }

        if (expreessPrice > 200) {
            NotifyMsgHelper.showMessage(this, "快递金额最高填写200元！");
            return;
        }

        if (presenter != null) {
            bean.tousuId = tousuId;
            bean.returnId = returnId;
            bean.expressName = companyName;
            bean.expressNumber = expreessNumber;
            bean.expressPrice = expreessPrice;
            bean.logisticsList = adapter.isCheckProductData();
            bean.companyList = company;

            presenter.submitReturn(this, bean);
        }

        // Reached only after validation passes; the button stays disabled until onLoadSubmitReturn
        // or onLoadSubmitReturnFailed enables it again.
        setGoPayButton(false,getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle),getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle));

    }

    //限制金额输入：最多两位小数，并处理开头的点和零
    private void setEditPrice(final EditText editText){
        // Each setText inside this watcher feeds the new text back through onTextChanged, so every
        // rule below also sees the already corrected value.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Digits after the dot equal length minus one minus the dot's index; for
                    // "1.234" that is 5 - 1 - 1 = 3, so the text is cut at index + 3 to "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone dot becomes "0." with the cursor placed after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero followed by anything but a dot collapses to just "0", so "07"
                // becomes "0" while "0.5" is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Both drawables are passed in, and the flag decides which one becomes the background along
     * with the enabled state.
     */
    private void setGoPayButton(boolean isCanClick,Drawable canShape,Drawable gray){
        bt_submit.setEnabled(isCanClick);
        bt_submit.setBackground(isCanClick?canShape:gray);
    }


    /**
     * 带成功结果返回上个界面
     */
    private void setStartSuccess(){
        // Does nothing once finishing; otherwise returns START_SUCCESS with complaint as the
        // "success" extra before leaving via onBackPressed.
        if(!isFinishing()) {
            Intent intent = new Intent();
            intent.putExtra("success", complaint);
            setResult(START_SUCCESS, intent);
            onBackPressed();
        }
    }


    /**
     * The obtained message is used only for its what code; an empty message with that code is
     * posted after iSec_ milliseconds, e.g. 1000 gives one second, and getHandler has already
     * created logisticsHandler.
     */
    public void setThreadRunnable(int if_, int iSec_) {
        Message message = getHandler().obtainMessage(if_);
        logisticsHandler.sendEmptyMessageDelayed(message.what, iSec_);
    }

    /**
     * Has no effect when no dialog is open, so it can be called before every new dialog and again
     * in onDestroy.
     */
    public void getDialogDismiss() {
        if(dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
    }


    @Override
    public void onLoadReturnApplicationInfoByReturnId(CustomerLogisticsWrapData customerLogisticsWrapData) {
        setCustomerLogisticsWrapData(customerLogisticsWrapData);
    }

    /**
     * Null data hides the whole layout; products not yet finished are pre-checked, so three
     * products with one finished start with two checked, and an empty list hides only goodsWrap.
     */
    public void setCustomerLogisticsWrapData(CustomerLogisticsWrapData customerLogisticsWrapData) {
        if (customerLogisticsWrapData != null && customerLogisticsWrapData.getData() != null) {
            CustomerLogisticsData wrapData = customerLogisticsWrapData.getData();
            remark.setText(MyCenterUtil.nullToEmpty(wrapData.getRemark()));
            List<CustomerLogisticsProductData> list = customerLogisticsWrapData.getData().getProducts();
            if (list != null && !list.isEmpty()) {
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    if (!list.get(i).isFinished()) {
                        list.get(i).setCheck(true);
                    }
                }

                adapter.addData(list);
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                goodsWrap.setVisibility(View.VISIBLE);
            } else {
                goodsWrap.setVisibility(View.GONE);
            }

            CustomerLogisticsAddressData address = customerLogisticsWrapData.getData().getAddress();
            if (address != null) {
                // Name and phone are joined with two spaces; when both are empty only the spaces
                // remain, and the placeholder text is shown instead.
                String user = TextUtil.nullToEmpty(address.getTargetContact()) + "  "
                        + TextUtil.nullToEmpty(address.getTargetContactTel());
                if (TextUtil.isBlankText(user)) {
                    userName.setText("姓名");
                } else {
                    userName.setText(user);
                }

                // Province, city, county and street are concatenated with no separators, each null
                // part counting as empty.
                StringBuilder addressIn = new StringBuilder();
                addressIn.append(TextUtil.nullToEmpty(address.getTargetProvince()));
                addressIn.append(TextUtil.nullToEmpty(address.getTargetCity()));
                addressIn.append(TextUtil.nullToEmpty(address.getTargetCounty()));
                addressIn.append(TextUtil.nullToEmpty(address.getTargetAddress()));

                userAddress.setText(addressIn.toString());
            }
            // The outer layout is made visible only when both the product list and the address are
            // present.
            if (list != null && address != null) {
                match.setVisibility(View.VISIBLE);
            }
        } else {
            match.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadExpressCompany(CustomerCompanyWrapData customerCompanyWrapData) {
        // A null or empty response leaves companyArray unset, so no dialog opens and the next tap
        // asks again; otherwise the carrier names are copied in order and the picker opens
        // straight away.
        if (customerCompanyWrapData != null && customerCompanyWrapData.getCompanyData() != null && !customerCompanyWrapData.getCompanyData().isEmpty()) {
            company = customerCompanyWrapData.getCompanyData();
            companyArray = new String[company.size()];
            for (int i = 0; i < company.size(); i++) {
                companyArray[i] = company.get(i).getCarrierName();
            }
            if (companyArray != null && companyArray.length > 0) {
                showExpressCompany();
            }
        }
    }

    @Override
    public void onLoadSubmitReturn(BaseBean baseBean) {
        // On success the server message, if any, is shown and the screen closes one second later;
        // on failure the button is only enabled again, with no message.
        if (baseBean != null && baseBean.isSuccessful()) {
            String msg = baseBean.getMessage();
            if (!MyCenterUtil.isEmptyString(msg)) {
                NotifyMsgHelper.showMessage(this, msg);
            }
            setThreadRunnable(START_SUCCESS, 1000);
        } else {
            if (!bt_submit.isEnabled()) {
                setGoPayButton(true,getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle),getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle));
            }
        }
    }

    @Override
    public void onLoadSubmitReturnFailed(String msg) {
        // Shows the failure text when present and enables the submit button again so the user can
        // retry.
        if (!MyCenterUtil.isEmptyString(msg)) {
            NotifyMsgHelper.showMessage(this, msg);
        }

        if (!bt_submit.isEnabled()) {
            setGoPayButton(true,getResources().getDrawable(R.drawable.shape_solid_df3348_round_rectangle),getResources().getDrawable(R.drawable.shape_solid_d9d9d9_round_rectangle));
        }
    }

    @Override
    public void setBindViewBackground(String skuId, boolean isLogistics) {
        if (adapter != null) {
            adapter.setCheck(skuId, isLogistics);
        }
    }

    /**
     * The first tap fetches the couriers and the dialog opens later from onLoadExpressCompany;
     * later taps reuse the cached array.
     */
    private void goExpressCompany() {
        if (presenter != null && companyArray == null) {
            presenter.requestExpressCompanies(this);
        } else {
            showExpressCompany();
        }
    }

    /**
     * The first courier is preselected, so confirming without scrolling picks companyArray[0].
     */
    public void showExpressCompany() {
        getDialogDismiss();
        dialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_dialog_aftesales, null);
        TextView content = (TextView) view.findViewById(R.id.content_dialog_);
        content.setText("请选择物流公司");
        Button btn_left = (Button) view.findViewById(R.id.left_dialog_);
        btn_left.setText("取消");
        btn_left.setOnClickListener(v -> {
            getDialogDismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        Button btn_right = (Button) view.findViewById(R.id.right_dialog_);
        btn_right.setText("确定");
        btn_right.setOnClickListener(v -> {
            getDialogDismiss();
            tv_reason.setText(new StringBuilder("").append(company_text).toString());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TireScaleWheelView wheelView = (TireScaleWheelView) view.findViewById(R.id.whlee_afte);
        wheelView.setDrawTopBottomRectView(true);//绘制对其中心轴线上下分别绘制线条
        wheelView.setcalculateLayoutWidth(DisplayUtil.dpToPx(this, getWindowManager().getDefaultDisplay().getWidth()));//绘制自适应屏幕宽度
        wheelView.setDrawItemsText("#abaaaa");
        wheelView.setTextPaintColor("#000000");//中心选中paint的颜色
        wheelView.setFakeBoldTextVlues(false);//字体加粗
        wheelView.setCyclic(false);//循环滚动
        if (companyArray != null && companyArray.length > 0) {
            wheelView.setAdapter(new ArrayWheelAdapter<String>(companyArray, 0));
            company_text = companyArray[0];
        }
        // newValue is the wheel index and is used directly as an index into companyArray.
        wheelView.addChangingListener((changedView, oldValue, newValue) -> {
            if (companyArray != null && companyArray.length > 0) {
                company_text = companyArray[newValue];
            }
        });
        // The dialog is shown only while the activity is not finishing; the large minimum width
        // stretches the content across the window, and outside taps do not close it, so only the
        // two buttons do.
        if (!this.isFinishing() && dialog != null) {
            view.setMinimumWidth(10000);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = -1000;
            lp.gravity = Gravity.BOTTOM;
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Rapid repeat taps are ignored, but the click is still reported to analytics on both
        // paths.
        if (TextUtil.isDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_top_left:
                onBackPressed();
                break;
            case R.id.logistics_company:
                goExpressCompany();
                break;
            case R.id.logistics_express_btn:
                goSubmitReturn();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getDialogDismiss();
        unbinder.unbind();
    }

    /**
     * Holds the activity only through a weak reference; setWeakReferenceHandler supplies the
     * message handling.
     */
    public static class LogisticsActivityHandler extends Handler {
        public final WeakReference<Activity> activityRef;

        public LogisticsActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Static entry point the handler uses to deliver the success result and leave.
     */
    public static void finishWithSuccess(CustomerLogisticsActivity activity){
        activity.setStartSuccess();
    }
}

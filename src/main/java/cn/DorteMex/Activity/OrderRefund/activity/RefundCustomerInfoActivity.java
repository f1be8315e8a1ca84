package cn.DorteMex.Activity.OrderRefund.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.FileUploader;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.DorteMex.Activity.CustomerReturn.presenter.CustomerReturnInfoPresenter;
import cn.DorteMex.Activity.OrderCustomer.adapter.CustomerGradViewAdapter;
import cn.DorteMex.Activity.OrderCustomer.base.CustomerActivityManager;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerFileData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.adapter.RefundCustomerReturnInfoAdapter;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundProductItem;
import cn.DorteMex.Activity.OrderRefund.bean.RefundReturnInfoData;
import cn.DorteMex.Activity.OrderRefund.bean.RefundStatusData;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.afterSale.contract.RefundActionContract;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.BounceScrollView;
import upload.model.UploadPathLinks;
import uploadcallback.JavaUploadCallback;

/**
 * 申请退款/退货 ("/order/refund/apply"; OrderInfoExplain / OrderSonListModule put "orderId",
 * "customerType" (ONLY_REFUND / RETURN_REFUND) and "sourceElment"; RefundDetailInterceptor passes the
 * route extras on). The form: refundable products with quantities (the refundable amount is
 * reloaded on every change), goods-received state, after-sale reason, description, photos
 * (uploaded before the submit) and the refund amount. CustomerReturnInfoPresenter's method names
 * are crossed as in the tree: cancelAfterSale loads the products, loadAfterSaleDetail the reasons,
 * cancelPickupTask the received states, uploadFilesWithIndex the refundable amount and
 * confirmBooking submits.
 */
public class RefundCustomerInfoActivity extends CustomerActivityManager<CustomerReturnInfoPresenter>
        implements RefundActionContract.RefundActionView, RefundCustomerReturnInfoAdapter.ReturnInfoListener,
        CustomerGradViewAdapter.GradViewListener {

    private static final int START_IMAGE = 2;
    private static final int MAX_FILES = 8;
    private static final int MAX_DESCRIBE = 200;

    public RelativeLayout reason_warp;
    public RelativeLayout empty;
    public TextView tv_empty_title;
    public TextView tv_title;
    public IconFontTextView bt_title_button;
    public Button bt_describes;
    public XRecyclerView recyclerView;
    public BounceScrollView nested;
    public TextView tv_reason;
    public IconFontTextView iconRefundReason;
    public TextView order_return_goods;
    public LinearLayout describe_match;
    public TextView ed_length;
    public EditText ed_describe;
    public TextView complaint_return_describe_left;
    public MyGridGetView grid_View;
    public Button btn_submit;
    public IconFontTextView ic_checkbox;
    public RelativeLayout checkbox_content;
    public TextView tv_checkbox_describe;
    public TextView complaint_files_standard;
    public LinearLayout refund_customer_sweet_wrap;
    public RelativeLayout complaint_return_goods_warp;
    public TextView complaint_return_goods_num_left;
    public EditText complaint_return_goods_num_prices_left;
    public LinearLayout complaint_return_match_parent;
    public TextView complaint_goods_click_content;
    public LinearLayout lyt_next_reason;
    public TagFlowLayout tag_reason;

    private Unbinder unbinder;
    private CustomerReturnBase bean;
    private RefundCustomerReturnInfoAdapter productAdapter;
    private CustomerGradViewAdapter gradViewAdapter;
    private final ArrayList<CustomerFileData> files = new ArrayList<>();
    private List<RefundStatusData> receivedStatusList;
    private double refundableAmount;
    private FileUploader fileUploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_customer_apply_layout);
        unbinder = ButterKnife.bind(this);
        bean = new CustomerReturnBase();
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        Object orderId = extras == null ? null : extras.get("orderId");
        if (orderId == null || TextUtils.isEmpty(String.valueOf(orderId))) {
            finish();
            return;
        }
        bean.orderId = String.valueOf(orderId);
        bean.type = extras.getString("customerType", "");
        String source = extras.getString("sourceElment");
        tv_title.setText(TextUtils.isEmpty(source) ? "申请售后" : source);
        initViews();
        if (presenter != null) {
            presenter.cancelAfterSale(this, bean);
            presenter.cancelPickupTask(this, bean);
        }
    }

    private void initViews() {
        recyclerView.setHorizontalLayout(false);
        recyclerView.setNestedScrollingEnabled(false);
        productAdapter = new RefundCustomerReturnInfoAdapter(this, this);
        recyclerView.init(productAdapter);
        gradViewAdapter = new CustomerGradViewAdapter(this, this);
        grid_View.setAdapter(gradViewAdapter);
        showFiles();
        ed_length.setText("0/" + MAX_DESCRIBE);
        ed_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > MAX_DESCRIBE) {
                    s.delete(MAX_DESCRIBE, s.length());
                }
                ed_length.setText(s.length() + "/" + MAX_DESCRIBE);
            }
        });
        checkbox_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.isCancelPriceInsurance = !bean.isCancelPriceInsurance;
                ic_checkbox.setText(getResources().getString(bean.isCancelPriceInsurance
                        ? R.string.address_list_select_action : R.string.address_list_select_no));
            }
        });
        ic_checkbox.setText(getResources().getString(R.string.address_list_select_no));
    }

    @Override
    protected CustomerReturnInfoPresenter createPresenter() {
        return new CustomerReturnInfoPresenter(this);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_top_back) {
            onBackPressed();
        } else if (id == R.id.complaint_return_reason_warp) {
            List<RefundProductItem> checked = productAdapter.getCheckedItems();
            if (checked.isEmpty()) {
                NotifyMsgHelper.showMessage(this, "请先选择商品");
                return;
            }
            ArrayList<String> skuIds = new ArrayList<>();
            for (RefundProductItem item : checked) {
                skuIds.add(item.getPid());
            }
            bean.skuIds = skuIds;
            if (presenter != null) {
                presenter.loadAfterSaleDetail(this, bean);
            }
        } else if (id == R.id.complaint_return_goods_warp) {
            if (receivedStatusList == null || receivedStatusList.isEmpty()) {
                if (presenter != null) {
                    presenter.cancelPickupTask(this, bean);
                }
                return;
            }
            chooseStatus(receivedStatusList, false);
        } else if (id == R.id.complaint_return_describe_match) {
            ed_describe.requestFocus();
        } else if (id == R.id.complaint_return_btn) {
            submit();
        }
    }

    @Override
    public void onCustomerReturnInfoData(RefundReturnInfoData data) {
        if (isBaseFinishing()) {
            return;
        }
        List<RefundProductItem> items = data == null ? null : data.getProductItemList();
        boolean hasItems = items != null && !items.isEmpty();
        empty.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        nested.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        if (!hasItems) {
            tv_empty_title.setText("暂无可申请售后的商品");
            return;
        }
        productAdapter.setData(items);
        productAdapter.notifyDataSetChanged();
        showAmount(data);
    }

    private void showAmount(RefundReturnInfoData data) {
        refundableAmount = data == null ? 0 : data.getRefundAmount();
        complaint_return_goods_num_prices_left.setText(String.format("%.2f", refundableAmount));
        complaint_return_goods_num_left.setText(data == null ? "" : "共" + data.getRefundNum() + "件");
    }

    @Override
    public void onRefundGoodsInfoStatus(List<RefundStatusData> refundStatusData) {
        receivedStatusList = refundStatusData;
    }

    @Override
    public void onRefundAfterSaleReason(List<RefundStatusData> refundStatusData) {
        if (isBaseFinishing()) {
            return;
        }
        if (refundStatusData == null || refundStatusData.isEmpty()) {
            NotifyMsgHelper.showMessage(this, "暂无售后原因");
            return;
        }
        chooseStatus(refundStatusData, true);
    }

    /**
     * One list picker for both the after-sale reasons and the goods-received states.
     */
    private void chooseStatus(final List<RefundStatusData> list, final boolean isReason) {
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = textOf(list.get(i));
        }
        new AlertDialog.Builder(this)
                .setTitle(isReason ? "售后原因" : "收货状态")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) != null) {
                                list.get(i).setCheck(i == which);
                            }
                        }
                        String text = textOf(list.get(which));
                        if (isReason) {
                            bean.expressName = text;
                            tv_reason.setText(text);
                        } else {
                            bean.statusType = text;
                            order_return_goods.setText(text);
                        }
                    }
                })
                .show();
    }

    private static String textOf(RefundStatusData data) {
        if (data == null) {
            return "";
        }
        return !TextUtils.isEmpty(data.getReason()) ? data.getReason()
                : data.getStatusText() == null ? "" : data.getStatusText();
    }

    @Override
    public void onRefundAfterUpdateMoney(int delPostion, boolean isStart, RefundReturnInfoData refundData) {
        if (isBaseFinishing()) {
            return;
        }
        if (refundData != null && refundData.getProductItemList() != null) {
            for (RefundProductItem item : refundData.getProductItemList()) {
                productAdapter.updateItemPrice(cn.DorteMex.util.CarTextUtils.parseIntegerSafe(item.getOrderItemId()),
                        item.getSinglePrice(), item.getTotalPrice());
            }
        }
        showAmount(refundData);
    }

    @Override
    public void onRefundSubmitFailed(String tip) {
        if (isBaseFinishing()) {
            return;
        }
        btn_submit.setEnabled(true);
        NotifyMsgHelper.showMessage(this, TextUtils.isEmpty(tip) ? "提交失败，请重试" : tip);
    }

    @Override
    public void onRefundSubmitCreateAfterSale(RefundBaseBean refundBaseBean) {
        if (isBaseFinishing()) {
            return;
        }
        btn_submit.setEnabled(true);
        if (refundBaseBean != null && !TextUtils.isEmpty(refundBaseBean.getMessage())) {
            NotifyMsgHelper.showMessage(this, refundBaseBean.getMessage());
        }
        setResult(RESULT_OK);
        finish();
    }

    // ---- products (RefundCustomerReturnInfoAdapter.ReturnInfoListener) ----

    @Override
    public void setBindViewBackground(int bindPosition, boolean isAdd) {
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckLayout(int bindPosition, boolean changeCheck, int limitCount) {
        productAdapter.toggleCheck(bindPosition, changeCheck, limitCount);
    }

    /**
     * The adapter passes (type, holder, orderItemId, count, limit, checked) in these slots.
     */
    @Override
    public void onCustomerReturnUpdateMoney(String type, RefundCustomerReturnInfoAdapter.ReturnItemViewHolder itemView,
                                            int quantity, int limit, int bindPosition, boolean changeCheck) {
        if ("Increase".equals(type)) {
            productAdapter.increaseQuantity(itemView, quantity, limit, bindPosition, changeCheck);
        } else {
            productAdapter.decreaseQuantity(itemView, quantity, limit, bindPosition, changeCheck);
        }
    }

    @Override
    public void onLoadRefundableMoney(int bindPosition, boolean changeCheck, List<RefundProductItem> refundProductItems,
                                      boolean isCurremtCheck) {
        List<RefundProductItem> checked = productAdapter.getCheckedItems();
        bean.productItemList = checked;
        if (checked.isEmpty()) {
            refundableAmount = 0;
            complaint_return_goods_num_prices_left.setText(String.format("%.2f", 0d));
            complaint_return_goods_num_left.setText("");
            return;
        }
        if (presenter != null) {
            presenter.uploadFilesWithIndex(this, bindPosition, isCurremtCheck, bean);
        }
    }

    // ---- photos (CustomerGradViewAdapter.GradViewListener) ----

    private void showFiles() {
        ArrayList<CustomerFileData> shown = new ArrayList<>(files);
        if (files.size() < MAX_FILES) {
            CustomerFileData add = new CustomerFileData();
            add.setPath("img");
            shown.add(add);
        }
        gradViewAdapter.getClear();
        gradViewAdapter.addData(shown);
        gradViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void cameraView(boolean show) {
        grid_View.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteImageView(int position) {
        if (position >= 0 && position < files.size()) {
            files.remove(position);
            showFiles();
        }
    }

    @Override
    public void iphoneImageView() {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("Camera", false);
        intent.putExtra("maxNum", MAX_FILES);
        intent.putExtra("resultCode", START_IMAGE);
        ArrayList<Uri> paths = new ArrayList<>();
        for (CustomerFileData file : files) {
            paths.add(Uri.parse(file.getPath()));
        }
        intent.putExtra("pathList", paths);
        startActivityForResult(intent, START_IMAGE);
    }

    @Override
    public void openPhotoView(String path, String videoThumbnail) {
        Intent intent = new Intent(this, PhotoViewUI.class);
        ArrayList<String> images = new ArrayList<>(1);
        images.add(TextUtils.isEmpty(videoThumbnail) ? path : videoThumbnail);
        intent.putExtra("image", images);
        intent.putExtra("videoImage", path);
        intent.putExtra("isGlideLoader", true);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != START_IMAGE || data == null || data.getExtras() == null) {
            return;
        }
        ArrayList<Uri> uris = data.getExtras().getParcelableArrayList("pathList");
        if (uris == null) {
            return;
        }
        files.clear();
        for (int i = 0; i < uris.size() && i < MAX_FILES; i++) {
            CustomerFileData file = new CustomerFileData();
            file.setPath(uris.get(i).getPath());
            files.add(file);
        }
        showFiles();
    }

    // ---- submit ----

    private void submit() {
        List<RefundProductItem> checked = productAdapter.getCheckedItems();
        if (checked.isEmpty()) {
            NotifyMsgHelper.showMessage(this, "请选择商品");
            return;
        }
        if (TextUtils.isEmpty(bean.statusType) && receivedStatusList != null && !receivedStatusList.isEmpty()) {
            NotifyMsgHelper.showMessage(this, "请选择收货状态");
            return;
        }
        if (TextUtils.isEmpty(bean.expressName)) {
            NotifyMsgHelper.showMessage(this, "请选择售后原因");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(complaint_return_goods_num_prices_left.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = refundableAmount;
        }
        if (amount < 0 || amount > refundableAmount) {
            NotifyMsgHelper.showMessage(this, "退款金额不能超过可退金额");
            return;
        }
        bean.productItemList = checked;
        bean.refundAmount = amount;
        bean.expressDescribe = ed_describe.getText().toString().trim();
        btn_submit.setEnabled(false);
        if (files.isEmpty()) {
            bean.pathLinks = null;
            submitForm();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (CustomerFileData file : files) {
            paths.add(file.getPath());
        }
        final FileUploader uploader = new FileUploader();
        fileUploader = uploader;
        uploader.uploadFilesSimple(this, paths, false, new JavaUploadCallback() {
            @Override
            public void onUploadProcess(int progress) {
            }

            @Override
            public void onUploadSuccess(ArrayList<UploadPathLinks> links) {
                if (isBaseFinishing()) {
                    return;
                }
                ArrayList<AuthorPathLinks> list = new ArrayList<>();
                if (links != null) {
                    for (UploadPathLinks item : links) {
                        AuthorPathLinks path = new AuthorPathLinks();
                        path.setImgVideoUrl(item.getImgVideoUrl());
                        path.setVideoThumbnailUrl(item.getVideoThumbnailUrl());
                        path.setDuration(item.getDuration());
                        list.add(path);
                    }
                }
                bean.pathLinks = list;
                uploader.reset();
                submitForm();
            }

            @Override
            public void onUploadFailed(String message) {
                if (isBaseFinishing()) {
                    return;
                }
                btn_submit.setEnabled(true);
                NotifyMsgHelper.showMessage(RefundCustomerInfoActivity.this,
                        TextUtils.isEmpty(message) ? "上传失败，请重试" : message);
            }

            @Override
            public void onUploadCancel() {
                btn_submit.setEnabled(true);
            }
        }).startUpload();
    }

    private void submitForm() {
        if (presenter != null) {
            presenter.confirmBooking(this, bean);
        }
    }

    @Override
    public void showFailed(String message) {
        if (btn_submit != null) {
            btn_submit.setEnabled(true);
        }
        super.showFailed(message);
    }

    @Override
    protected void onDestroy() {
        if (fileUploader != null) {
            fileUploader.reset();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

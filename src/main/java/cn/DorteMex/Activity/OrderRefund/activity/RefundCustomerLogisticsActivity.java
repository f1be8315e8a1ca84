package cn.DorteMex.Activity.OrderRefund.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import cn.DorteMex.Activity.CustomerReturn.presenter.RefundExpressPresenter;
import cn.DorteMex.Activity.OrderCustomer.base.CustomerActivityManager;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundExpressCompany;
import cn.DorteMex.Activity.afterSale.contract.ExpressContract;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;

/**
 * 填写售后物流信息 ("/order/editLogisticsInfo"; RefundCustomerDetailActivity puts "afterSaleId"):
 * courier company (from the company list), tracking number and fee, sent with afterSaleId.
 * On success it returns START_SUCCESS with "success" = true, which makes the detail page reload.
 * RefundExpressPresenter's names are crossed as in the tree: submitExpressInfo loads the company
 * list, loadExpressCompanies submits the form.
 */
public class RefundCustomerLogisticsActivity extends CustomerActivityManager<RefundExpressPresenter>
        implements ExpressContract.ExpressView, View.OnClickListener {

    private static final int START_SUCCESS = 110;

    private TextView companyText;
    private EditText numberEdit;
    private EditText priceEdit;
    private TextView submitButton;

    private CustomerReturnBase bean;
    private int afterSaleId;
    private List<RefundExpressCompany> companyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_customer_logistics_layout);
        bean = new CustomerReturnBase();
        afterSaleId = readAfterSaleId(getIntent() != null ? getIntent().getExtras() : null);
        if (afterSaleId <= 0) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.afte_title_atext)).setText("填写物流信息");
        companyText = findViewById(R.id.logistics_reason);
        numberEdit = findViewById(R.id.logistics_reason_dh);
        priceEdit = findViewById(R.id.logistics_price);
        submitButton = findViewById(R.id.logistics_express_btn);
        findViewById(R.id.logistics_company).setOnClickListener(this);
        companyText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        bean.afterSaleId = afterSaleId;
        if (presenter != null) {
            presenter.submitExpressInfo(this, bean);
        }
    }

    /**
     * "afterSaleId" comes as an int from the detail page, as a string from a route url.
     */
    private static int readAfterSaleId(Bundle extras) {
        if (extras == null) {
            return 0;
        }
        Object id = extras.get("afterSaleId");
        if (id instanceof Integer) {
            return (Integer) id;
        }
        return id == null ? 0 : StringUtil.parseIntSafe(String.valueOf(id));
    }

    @Override
    protected RefundExpressPresenter createPresenter() {
        return new RefundExpressPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.logistics_company || id == R.id.logistics_reason) {
            chooseCompany();
        } else if (id == R.id.logistics_express_btn) {
            submit();
        }
    }

    private void chooseCompany() {
        if (companyList == null || companyList.isEmpty()) {
            if (presenter != null) {
                presenter.submitExpressInfo(this, bean);
            }
            return;
        }
        final String[] names = new String[companyList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = companyList.get(i) == null ? "" : companyList.get(i).getCompanyName();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择快递公司")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        companyText.setText(names[which]);
                        String fee = companyList.get(which) == null ? null : companyList.get(which).getExpressFee();
                        if (!TextUtils.isEmpty(fee) && TextUtils.isEmpty(priceEdit.getText())) {
                            priceEdit.setText(fee);
                        }
                    }
                })
                .show();
    }

    /**
     * The same checks as the older CustomerLogisticsActivity: company, number, fee at most 200.
     */
    private void submit() {
        String companyName = companyText.getText().toString().trim();
        String expressNumber = numberEdit.getText().toString().trim();
        double expressPrice;
        try {
            expressPrice = TextUtils.isEmpty(priceEdit.getText()) ? 0 : Double.parseDouble(priceEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            expressPrice = 0;
        }
        if (TextUtils.isEmpty(companyName)) {
            NotifyMsgHelper.showMessage(this, "快递公司不能为空！");
            return;
        }
        if (TextUtils.isEmpty(expressNumber)) {
            NotifyMsgHelper.showMessage(this, "快递单号不能为空！");
            return;
        }
        if (expressPrice > 200) {
            NotifyMsgHelper.showMessage(this, "快递金额最高填写200元！");
            return;
        }
        if (presenter != null) {
            bean.afterSaleId = afterSaleId;
            bean.expressName = companyName;
            bean.expressNumber = expressNumber;
            bean.expressPrice = expressPrice;
            bean.refundExpressCompaniesList = companyList;
            submitButton.setEnabled(false);
            presenter.loadExpressCompanies(this, bean);
        }
    }

    @Override
    public void onLoadRefundExpressCompany(List<RefundExpressCompany> expressCompanyList) {
        companyList = expressCompanyList;
    }

    @Override
    public void onLoadRefundSubmitExpressInfo(RefundBaseBean refundBaseBean) {
        if (isBaseFinishing()) {
            return;
        }
        submitButton.setEnabled(true);
        if (refundBaseBean == null) {
            NotifyMsgHelper.showMessage(this, "提交失败，请重试");
            return;
        }
        if (refundBaseBean.getCode() == -1) {
            NotifyMsgHelper.showMessage(this, refundBaseBean.getMessage());
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(START_SUCCESS, intent);
        finish();
    }

    @Override
    public void showFailed(String message) {
        if (submitButton != null) {
            submitButton.setEnabled(true);
        }
        super.showFailed(message);
    }
}

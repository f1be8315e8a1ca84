package cn.DorteMex.Activity.saleService;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.saleService.complaintcallback.ComplaintCallback;
import cn.DorteMex.Activity.saleService.repository.ComplaintRepositoryImpl;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.saleService.ComplaintData;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * After-sale application for an order, opened for a result with the order's "OrderId". Plain
 * form: it shows the order id, takes a description and submits it through
 * ComplaintRepositoryImpl.submitComplaint2; a successful submission returns result 131, which the
 * after-sale category screen answers by opening the refund list.
 */
public class AfterSaleAndComplaintActivity extends BaseRxActivity implements ComplaintCallback, View.OnClickListener {

    private static final int RESULT_SUBMIT_SUCCESS = 131;

    private String orderId;
    private EditText describeView;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("OrderId");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView orderView = new TextView(this);
        orderView.setText(orderId);
        layout.addView(orderView);
        describeView = new EditText(this);
        layout.addView(describeView);
        submitButton = new Button(this);
        submitButton.setText(android.R.string.ok);
        submitButton.setOnClickListener(this);
        layout.addView(submitButton);
        setContentView(layout);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the order and the description are filled; the other fields go as empty strings.
        new ComplaintRepositoryImpl().submitComplaint2(this, "", orderId, "", "", "", "", "", "", "",
                describeView.getText().toString(), null, this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onSubmitComplaintContent() {
        // Blocks a second submission while the request runs.
        submitButton.setEnabled(false);
    }

    @Override
    public void onSubmitContentSuccess() {
        setResult(RESULT_SUBMIT_SUCCESS);
        finish();
    }

    @Override
    public void onSubmitContentFailed(String message) {
        submitButton.setEnabled(true);
        NotifyMsgHelper.showMessage(this, message, false);
    }

    @Override
    public void onLoadComplaintCategoryData(ComplaintData data) {
        // Not requested by this screen: it loads no categories.
    }

    @Override
    public void onSubmitComplaintImage() {
        // Not requested by this screen: it uploads no images.
    }

    @Override
    public void onSubmitComplaintImageSuccess(ArrayList<AuthorPathLinks> images) {
        // Not requested by this screen: it uploads no images.
    }

    @Override
    public void onSubmitComplaintImageFailed() {
        // Not requested by this screen: it uploads no images.
    }

    @Override
    public void onLoading() {
        // Not requested by this screen: it loads no categories.
    }

    @Override
    public void onLoadError(String message) {
        NotifyMsgHelper.showMessage(this, message, false);
    }
}

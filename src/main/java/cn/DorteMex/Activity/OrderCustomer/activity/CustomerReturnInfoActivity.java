package cn.DorteMex.Activity.OrderCustomer.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;

/**
 * Return/refund request screen ("/refund/create"), opened from the after-sale category list with
 * the order's "orderId". Plain form: it shows the order id it is handed.
 */
public class CustomerReturnInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView orderView = new TextView(this);
        orderView.setText(getIntent().getStringExtra("orderId"));
        setContentView(orderView);
    }
}

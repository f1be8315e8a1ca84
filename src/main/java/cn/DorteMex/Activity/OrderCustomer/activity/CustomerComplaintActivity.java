package cn.DorteMex.Activity.OrderCustomer.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;

/**
 * Complaint (tousu) record screen, opened from the after-sale category list with the record's
 * "tousuId". Plain form: it shows the id it is handed.
 */
public class CustomerComplaintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView idView = new TextView(this);
        idView.setText(String.valueOf(getIntent().getIntExtra("tousuId", 0)));
        setContentView(idView);
    }
}

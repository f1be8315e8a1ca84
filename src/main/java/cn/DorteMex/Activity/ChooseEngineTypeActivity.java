/*
 * Shows a static help screen about engine model under a titled header. The header's back button
 * closes it with the default transition, and every other click is ignored.
 */
package cn.DorteMex.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;

public class ChooseEngineTypeActivity extends BaseActivity implements OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.engine_type);
        super.onCreate(savedInstanceState);

        top_left_button.setOnClickListener(this);
        top_center_text.setVisibility(View.VISIBLE);
        top_center_text.setText(R.string.how_engine_model);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;

            default:
                break;
        }
    }

}

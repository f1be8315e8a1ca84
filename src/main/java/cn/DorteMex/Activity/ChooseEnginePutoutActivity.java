/*
 * Shows a static help screen about engine displacement under a titled header. The only click
 * handled is the header's back button, which closes the screen with a hold and slide-to-bottom
 * transition.
 */
package cn.DorteMex.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;

public class ChooseEnginePutoutActivity extends BaseActivity implements OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.engine_putout);
        super.onCreate(savedInstanceState);

        top_left_button.setOnClickListener(this);
        top_center_text.setVisibility(View.VISIBLE);
        top_center_text.setText(R.string.how_engine_discharge);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                // Called right after finish so that closing uses these animations instead of the
                // default ones.
                overridePendingTransition(R.anim.hold, R.anim.out_to_bottom);
                break;

            default:
                break;
        }
    }

}

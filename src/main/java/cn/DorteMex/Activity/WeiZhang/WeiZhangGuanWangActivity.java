/*
 * An Android screen with four text inputs, each paired with a delete icon that is shown whenever
 * that field's text changes and hidden when tapped. onCreate sets the layout, reads the "citys"
 * extra, then wires the header, the views and the text watchers in that order. The watchers must
 * come after initView because they use the EditText and icon fields it assigns. Tapping the next
 * button copies the four inputs into string fields, returns result code 333 and closes with a
 * custom exit animation. The header's left button just finishes the screen.
 */
package cn.DorteMex.Activity.WeiZhang;

import cn.DorteMex.util.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.citys;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Deprecated
public class WeiZhangGuanWangActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Sets up the inherited header views: the left button's clicks go to onClick, and the centre
     * title gets fixed text and is made visible.
     */
    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText("其他信息");
        top_center_text.setVisibility(View.VISIBLE);
    }

    /**
     * Only onTextChanged does anything in each watcher, and it makes the matching delete icon
     * visible on any edit, including one that empties the field.
     */
    private void initTextChangedListener() {

        cz_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                cz_name_btn_delete.setVisibility(View.VISIBLE);

            }
        });
        gw_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                gw_name_btn_delete.setVisibility(View.VISIBLE);

            }
        });
        gw_pwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                gw_pwd_btn_delete.setVisibility(View.VISIBLE);

            }
        });
        jdc_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                jdc_num_btn_delete.setVisibility(View.VISIBLE);

            }
        });
    }

    private EditText cz_name;
    private EditText gw_name;
    private EditText gw_pwd;
    private EditText jdc_num;
    private ImageView cz_name_btn_delete;
    private ImageView gw_name_btn_delete;
    private ImageView gw_pwd_btn_delete;
    private ImageView jdc_num_btn_delete;
    private Button go_next;
    /**
     * Filled only when go_next is clicked, from the inputs as they stand at that moment.
     */
    private String cz_name_tex;
    private String gw_name_tex;
    private String gw_pwd_tex;
    private String jdc_num_tex;

    /**
     * Set once in onCreate from the launching intent; it is null when the caller sent no "citys"
     * extra.
     */
    private citys mcitys;

    /**
     * All four input fields and icons are assigned here, so this must run before
     * initTextChangedListener attaches watchers to them.
     */
    private void initView() {
        cz_name = (EditText) findViewById(R.id.cz_name);
        gw_name = (EditText) findViewById(R.id.gw_name);
        gw_pwd = (EditText) findViewById(R.id.gw_pwd);
        jdc_num = (EditText) findViewById(R.id.jdc_num);
        cz_name_btn_delete = (ImageView) findViewById(R.id.cz_name_btn_delete);
        gw_name_btn_delete = (ImageView) findViewById(R.id.gw_name_btn_delete);
        gw_pwd_btn_delete = (ImageView) findViewById(R.id.gw_pwd_btn_delete);
        jdc_num_btn_delete = (ImageView) findViewById(R.id.jdc_num_btn_delete);
        cz_name_btn_delete.setOnClickListener(this);
        gw_name_btn_delete.setOnClickListener(this);
        gw_pwd_btn_delete.setOnClickListener(this);
        jdc_num_btn_delete.setOnClickListener(this);
        go_next = (Button) findViewById(R.id.go_next);
        go_next.setOnClickListener(this);
        cz_layout = findViewById(R.id.cz_layout);
        wz_gw_layout = findViewById(R.id.wz_gw_layout);
        jdc_layout = findViewById(R.id.jdc_layout);
        // The three sections start GONE on every launch.
        cz_layout.setVisibility(View.GONE);
        wz_gw_layout.setVisibility(View.GONE);
        jdc_layout.setVisibility(View.GONE);

    }

    private View cz_layout;
    private View wz_gw_layout;
    private View jdc_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weizhang_guanwang);
        // getSerializableExtra returns null when the extra is absent, so mcitys may be null.
        mcitys = (citys) getIntent().getSerializableExtra("citys");
        initHead();
        initView();
        initTextChangedListener();
    }

    /**
     * Dispatches on the clicked view's id; the analytics call after the switch runs for every id,
     * even after finish() has been called.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.cz_name_btn_delete:
                // setText fires the field's watcher, which shows the icon again, so hiding the
                // icon must come after this call.
                cz_name.setText("");
                cz_name_btn_delete.setVisibility(View.GONE);

                break;
            case R.id.gw_name_btn_delete:
                gw_name.setText("");
                gw_name_btn_delete.setVisibility(View.GONE);

                break;
            case R.id.gw_pwd_btn_delete:
                gw_pwd.setText("");
                gw_pwd_btn_delete.setVisibility(View.GONE);
                break;

            case R.id.jdc_num_btn_delete:
                jdc_num.setText("");
                jdc_num_btn_delete.setVisibility(View.GONE);
                break;

            // Each input is read through StringUtils.getText before the screen closes.
            case R.id.go_next:
                cz_name_tex = StringUtils.getText(cz_name);
                gw_name_tex = StringUtils.getText(gw_name);
                gw_pwd_tex = StringUtils.getText(gw_pwd);
                jdc_num_tex = StringUtils.getText(jdc_num);
                // The returned intent carries no extras, so the caller learns only that result
                // code 333 came back.
                setResult(333, new Intent(this, WeiZhangListActivity.class));
                finish();
                // Must follow finish(): it swaps the default exit transition for the hold and
                // out_to_bottom animations.
                overridePendingTransition(R.anim.hold, R.anim.out_to_bottom);
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}

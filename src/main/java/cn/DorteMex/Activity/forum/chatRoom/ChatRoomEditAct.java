/*
 * Shows one block of text passed in by the caller, lets the user edit it if allowed, and hands the
 * edited text back as the activity result. onCreate reads the "title", "data" and "editable"
 * extras, binds the views, then runs initView before initData. Because of that order, the text
 * watcher is already attached when the initial text is set, so the clear icon's visibility matches
 * the passed-in text from the start. The confirm button returns the field's text under "data" with
 * RESULT_OK, while the back arrow finishes without setting a result.
 */
package cn.DorteMex.Activity.forum.chatRoom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChatRoomEditAct extends BaseActivity{
    @BindView(R.id.btn_top_left)
    ImageView btnTopLeft;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.text_top_center)
    TextView textTopCenter;
    @BindView(R.id.img_top_right_left)
    ImageView imgTopRightLeft;
    @BindView(R.id.text_top_right_center)
    TextView textTopRightCenter;
    @BindView(R.id.img_top_right_right)
    ImageView imgTopRightRight;
    @BindView(R.id.layout_top_right)
    LinearLayout layoutTopRight;
    @BindView(R.id.basic_head_layout)
    LinearLayout basicHeadLayout;
    @BindView(R.id.auto_top_center)
    TextView autoTopCenter;
    @BindView(R.id.fix_name_name)
    EditText fixNameName;
    @BindView(R.id.fixname_delete)
    ImageView fixnameDelete;
    @BindView(R.id.btn_fix)
    Button btnFix;
    Context context;
    String data,title;
    /**
     * Read with a default of false, so the field is read-only unless the caller explicitly passes
     * true.
     */
    Boolean editable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat_room_edit);
        context = this;
        ButterKnife.bind(this);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        title = getIntent().getStringExtra("title");
        data = getIntent().getStringExtra("data");
        editable = getIntent().getBooleanExtra("editable",false);
        initView();
        initData();
    }

    private void initView() {
        autoTopCenter.setVisibility(View.VISIBLE);
        // Has no lasting effect: initData runs right after initView and sets the limit to 500
        // lines.
        fixNameName.setMaxLines(10);
        fixNameName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text. At a length of 150 or
                // more, the notice is shown again on every change, for example on typing both the
                // 150th and the 151st character; the text itself is left as typed.
                if (fixNameName.getText().toString().length()>0) {
                    if (fixNameName.getText().toString().length()>149) {
                        NotifyMsgHelper.showMessage(ChatRoomEditAct.this, "公告字数不超过150字", false);
                    }
                    fixnameDelete.setVisibility(View.VISIBLE);
                }else {
                    fixnameDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData() {
        fixNameName.setMaxLines(500);
        if (title!=null) {
            autoTopCenter.setText(""+title);
        }
        if (data!=null) {
            fixNameName.setText(data);
        }
        // A disabled field still shows the passed text, so a read-only caller gets a viewer.
        fixNameName.setEnabled(editable);
        // Puts the cursor after the last character; on an empty field this is position 0.
        fixNameName.setSelection(fixNameName.length());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_top_left, R.id.fixname_delete, R.id.btn_fix})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.btn_top_left) {
            finish();

        } else if (id == R.id.fixname_delete) {
            fixNameName.setText("");

        } else if (id == R.id.btn_fix) {
            // The returned text may be empty, for example after the clear icon was used; the
            // caller receives whatever the field holds.
            setResult(Activity.RESULT_OK,new Intent().putExtra("data",fixNameName.getText().toString()));
            finish();

        }
    }

    /**
     * Also bound to btn_fix. The binding calls this right after onClick(View), by which time the
     * result is already set and finish requested, and its body does nothing.
     */
    @OnClick(R.id.btn_fix)
    public void onClick() {
    }
}

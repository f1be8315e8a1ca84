/*
 * Hosts one of three order option screens: payment method, coupon or invoice, chosen by the
 * "fragmentType" Intent extra. All three fragments are created, but only the one that matches the
 * type is given its arguments and placed in the container. For the invoice screen, the fragment
 * reports its state back through onStateChanged. The "提交" header button then returns the invoice
 * choice to the caller with result code 113. The payment screen returns its own result through
 * PayFragment.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.YouHuiQuan;

import java.io.Serializable;
import java.util.List;

public class PayFpYhqActivity extends BaseActivity implements View.OnClickListener, FaPiaoFragment.InvoiceStateListener {
    /**
     * Comes in under the extra "FaPiaoContent" but goes back under "faPiaoContent"; the keys
     * differ in case.
     */
    private String FaPiaoContent;
    /**
     * The invoice text field handed over by the fragment; it is read only when the header button
     * is pressed.
     */
    private EditText etTemp;
    private FaPiaoFragment fpFragment;
    private String fragmentType;
    private boolean isNeedFaPiao;
    private List<String> list;
    private List<YouHuiQuan> listYhq;
    private PayFragment payFragment;
    private YhqFragment yhqFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.my_center_other);
        super.onCreate(savedInstanceState);
        this.list = (List) getIntent().getSerializableExtra("zhifuList");
        this.listYhq = (List) getIntent().getSerializableExtra("yhqList");
        this.isNeedFaPiao = getIntent().getBooleanExtra("isNeedFaPiao", false);
        this.FaPiaoContent = getIntent().getStringExtra("FaPiaoContent");
        this.fragmentType = getIntent().getStringExtra("fragmentType");
        this.payFragment = new PayFragment();
        this.yhqFragment = new YhqFragment();
        this.fpFragment = new FaPiaoFragment();
        inTodifferentFragment(this.fragmentType);
    }

    private void inTodifferentFragment(String fragmentTypeStr) {
        // An empty or unknown type attaches no fragment, so the screen shows only the header.
        if (!TextUtils.isEmpty(fragmentTypeStr)) {
            Bundle bl = new Bundle();
            switch (fragmentTypeStr) {
                case "PayFragment":
                    initHead(getResources().getString(R.string.xzzffs), (String) null);
                    bl.putSerializable("zhifuList", (Serializable) this.list);
                    this.payFragment.setArguments(bl);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.payFragment).commit();
                    return;
                case "YhqFragment":
                    initHead(getResources().getString(R.string.useyouhuiquan), (String) null);
                    bl.putSerializable("yhqList", (Serializable) this.listYhq);
                    this.yhqFragment.setArguments(bl);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.yhqFragment).commit();
                    return;
                case "FaPiaoFragment":
                    // Only the invoice screen passes right-side text, so only it shows the submit
                    // button handled in onClick.
                    initHead(getResources().getString(R.string.fapiao_tx), "提交");
                    bl.putBoolean("isNeedFaPiao", this.isNeedFaPiao);
                    bl.putString("FaPiaoContent", this.FaPiaoContent);
                    this.fpFragment.setArguments(bl);
                    this.fpFragment.setStateListener(this);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.fpFragment).commit();
                    return;
                default:
                    return;
            }
        }
    }

    private void initHead(String titleStr, String rightStr) {
        this.top_left_button.setOnClickListener(this);
        this.top_center_text.setText(titleStr);
        // With null or empty text the right-side view is left in its current state and gets no
        // click listener.
        if (!TextUtils.isEmpty(rightStr)) {
            this.top_right_center_text.setVisibility(View.VISIBLE);
            this.top_right_center_text.setText(rightStr);
            this.top_right_center_text.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                return;
            case R.id.text_top_right_center:
                // With no field reported, the text received from the Intent is returned unchanged.
                if (this.etTemp != null) {
                    this.FaPiaoContent = this.etTemp.getText().toString().trim();
                }
                Intent intent = new Intent(this, OrderConfirmUI.class);
                intent.putExtra("isNeedFaPiao", this.isNeedFaPiao);
                intent.putExtra("faPiaoContent", this.FaPiaoContent);
                setResult(113, intent);
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Android back key. Finishing without setResult hands the caller the
        // default cancelled result.
        if (event.getKeyCode() == 4) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStateChanged(EditText etTemp2, boolean isNeedFaPiao2) {
        this.isNeedFaPiao = isNeedFaPiao2;
        // The field is stored only when an invoice is wanted, and a later false value does not
        // clear it.
        if (isNeedFaPiao2) {
            this.etTemp = etTemp2;
        }
    }
}

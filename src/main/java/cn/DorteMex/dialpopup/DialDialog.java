/*
 * Bottom-sheet dialog for placing a call to a shop. It can show the user's own number, formatted
 * as 3-4-4 digits, with a link to change it. It can also show a phone input that formats itself as
 * the user types and enables the dial button only once a full number is entered. Views are looked
 * up in onCreate, so callers must run create() before the set...Visible and listener methods.
 * Button clicks go to the listener interfaces at the bottom and fall back to dismissing the dialog
 * when a null listener was passed.
 */
package cn.DorteMex.dialpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.core.android.R;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialDialog extends LifecycleDialog {

    TextView callSoonText;
    TextView phoneCallText;
    LinearLayout numberModification;
    EditText inputNumber;
    ImageView tigerImg;
    TextView numberText;
    TextView cancelBtn;
    TextView dialBtn;
    TextView warningText;
    protected PhoneTextWatcher phoneTextWatcher;
    CancelClickListener cancleListener;
    ConfirmClickListener confirmListener;
    ModificationClickListener modificationListener;

    public DialDialog(@NonNull Context context) {
        super(context,R.style.MyDialogStyleBottomtishi);
    }

    /**
     * Runs after setContentView in onCreate; before that every view field is null, and the
     * listener setters then attach nothing.
     */
    private void initView() {
        tigerImg = findViewById(R.id.iv_shop_detail_dialog_tiger);
        callSoonText = findViewById(R.id.tv_phone_call_soon);
        phoneCallText = findViewById(R.id.tv_phone_call_text);
        inputNumber = findViewById(R.id.et_input_number);
        numberText = findViewById(R.id.shop_number);
        numberModification = findViewById(R.id.ll_number_modification);
        cancelBtn = findViewById(R.id.btn_cancel);
        dialBtn = findViewById(R.id.btn_phone_caller);
        warningText = findViewById(R.id.tv_text_warning);
    }

    /**
     * Drops the dashes the watcher inserts, so "123-4567-8901" becomes "12345678901".
     */
    public String getInputNumber(){
        String replaceNumber = inputNumber.getText().toString().replaceAll("[-]","");
        return replaceNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_detail_dialog_dial);
        initView();
    }

    @SuppressLint("SetTextI18n")
    public void setCallDialogVisible(String mPhoneNumber){
        tigerImg.setVisibility(View.VISIBLE);
        callSoonText.setVisibility(View.VISIBLE);
        numberText.setVisibility(View.VISIBLE);
        // Needs at least seven characters or substring throws; an 11-digit value such as
        // "12345678901" is shown as "123-4567-8901".
        final String realTimePhoneNumber = mPhoneNumber.substring(0,3) + "-" + mPhoneNumber.substring(3,7) + "-" + mPhoneNumber.substring(7);
        numberText.setText(realTimePhoneNumber);
    }
    public void setCallModificationVisible(){
        numberModification.setVisibility(View.VISIBLE);
    }

    public void setCancleListener(CancelClickListener listener){
        cancleListener = listener;
        if(cancelBtn != null){
            // The click uses the listener passed in here, not the stored field; a null listener
            // makes the button just dismiss the dialog.
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener != null){
                        listener.onCancelClick();
                    }else{
                        dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
    public void setConfirmListener(ConfirmClickListener listener){
        confirmListener = listener;
        if(dialBtn != null){
            dialBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener != null){
                        listener.confirm();
                    }else{
                        dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
    /**
     * Starts with the dial button grey and disabled; the watcher added here enables it once the
     * input reaches full length.
     */
    public void setModificationDialogVisible(){
        phoneCallText.setVisibility(View.VISIBLE);
        inputNumber.setVisibility(View.VISIBLE);
        dialBtn.setBackgroundResource(R.drawable.shop_stroke_right_radius_d9d9d9_22);
        dialBtn.setEnabled(false);
        phoneTextWatcher = new PhoneTextWatcher();
        inputNumber.addTextChangedListener(phoneTextWatcher);
        warningText.setText("请填写您的真实号码，否则可能会通话失败");
    }

    public void setModificationListener(ModificationClickListener listener){
        modificationListener = listener;
        if(numberModification != null){
            numberModification.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener != null){
                        listener.onModificationClick();
                    }else{
                        dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Rebuilds the field's text on every change: it collects the new text, removes all dashes,
     * reinserts dashes after the third and seventh digit, then moves the cursor past any dash it
     * added.
     */
    protected class PhoneTextWatcher implements TextWatcher{
        private int lastStart;
        private int lastCount;
        private boolean updating = false;
        private StringBuffer digits = new StringBuffer();
        private int selection, dashCount;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Despite the names, lastStart keeps how many characters are being replaced and
            // lastCount how many replace them; afterTextChanged compares the two to tell typing
            // from deleting.
            lastStart = count;                             //被替换的长度
            lastCount = after;                         //新文本的长度
            if(digits.length() > 0){
                digits.delete(0,digits.length());               //每次执行先清空
            }
            // Counts the dashes in the old text; afterTextChanged compares this with the dashes in
            // the new text to know how far the cursor must move.
            dashCount = 0;
            for(int temp=0;temp<s.length();temp++){                        //开始遍历，确定有多少个"-"
                if (s.charAt(temp) == '-') {
                    dashCount++;
                }
            }
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Receives the whole new text, not just the changed part; beforeTextChanged has
            // emptied the buffer first.
            digits.append(s.toString());
        }
        @Override
        public void afterTextChanged(Editable mEdt) {
            // The setText call below fires this watcher again; the flag makes that nested call
            // skip the rebuild.
            if (!updating) {  //避免死循环
                updating = true;
                selection = inputNumber.getSelectionEnd();   //获得光标位置
                for (int i = 0; i < digits.length(); ) {     //先清空所以的"-"
                    if (digits.charAt(i) == '-') {
                        digits.deleteCharAt(i);
                    } else {
                        i++;
                    }
                }
                int curDashCount = 0;

                //curDashCount用来记录插入了多少个"-"
                for (int i = 0; i < digits.length(); i++) {
                    // The buffer grows as dashes go in, so the indices refer to the growing text.
                    // For "12345678901" a dash goes in at 3, giving "123-45678901", then at 8,
                    // giving "123-4567-8901". Fewer than four digits get no dash.
                    if (i == 3 || i == 8) {
                        curDashCount++;
                        digits.insert(i, '-');
                    }
                }

                // Typing the fourth digit turns "123" (no dash) into "123-4": there is one dash
                // more, so a cursor at 4 moves to 5.
                if (curDashCount > dashCount) {             //需要插入"-";
                    selection += curDashCount - dashCount;  //光标后移
                } else if (lastCount >= lastStart) {       // 光标跳过"-"
                    if (selection == 4 || selection == 9) {
                        selection++;
                    }
                }

                String value = digits.toString();
                // Keeps the cursor within the rebuilt text so setSelection gets a valid offset.
                if (selection > value.length()) {
                    selection = value.length();
                } else if (selection < 0) {
                    selection = 0;
                }
                inputNumber.setText(value);
                Editable editable = inputNumber.getText();
                int textLength = editable.length();
                if (selection > textLength) {
                    selection = textLength;
                }
                Selection.setSelection(editable, selection);
                updating = false;
            }

            // Thirteen characters means 11 digits plus the two dashes; any other length keeps the
            // dial button grey and disabled.
            if (inputNumber.getText().toString().length() == 13 ) { //判断电话号码
               dialBtn.setBackgroundResource(R.drawable.shop_rect_gradient_ff270a_to_ff5500_right_radius_22);
               dialBtn.setEnabled(true);
            }else{
               dialBtn.setBackgroundResource(R.drawable.shop_stroke_right_radius_d9d9d9_22);
               dialBtn.setEnabled(false);
            }
        }
    }

    public interface ConfirmClickListener{
        void confirm();
    }
    public interface CancelClickListener{
        void onCancelClick();
    }
    public interface ModificationClickListener{
        void onModificationClick();
    }
}

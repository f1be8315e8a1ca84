/*
 * Binds a verification-code row made of a title, an input whose text is written back into the
 * entity, and a button whose label counts down. Editing works as in the keyboard row: bind removes
 * the watcher kept in the view's untagged slot, sets the text, then attaches and stores a watcher
 * for the new entity. The 60-second timer is created once in initView and is driven through
 * startCountDown and cancelCountDown. While it runs the button is grey and not clickable, and when
 * it finishes the button turns red and clickable again.
 */
package cn.DorteMex.Activity.WeiZhang.viewholder;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.widget.BaseViewHolder;
import cn.dortemex.thcrashreporter.R;

public class VerifyCodeViewHolder extends BaseViewHolder<ViolationPayCostEntity> {

    private TextView titleView;
    public TextView codeButton;
    private EditText inputView;
    /**
     * Created in initView and never reset in bind, so the countdown belongs to the holder and not
     * to whichever entity is bound.
     */
    public CodeCountDownTimer countDownTimer;

    public VerifyCodeViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    private class CodeCountDownTimer extends CountDownTimer {

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick applies the disabled look again, blocks clicks, and shows the whole
            // seconds left. For example, 59,400 ms left gives 59 through integer division.
            StringUtils.setTextColorRes(context, cn.DorteMex.android.R.color.shop_text_color, codeButton);
            codeButton.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_gay_with_radius_8);
            codeButton.setClickable(false);
            codeButton.setText((millisUntilFinished / 1000) + "秒后重发");
        }

        @Override
        public void onFinish() {
            codeButton.setText("获取验证码");
            StringUtils.setTextColorRes(context, com.dortemex.ui.R.color.white, codeButton);
            codeButton.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_red_with_radius_8);
            codeButton.setClickable(true);
        }
    }

    /**
     * Does nothing if the timer is not yet created. CountDownTimer.cancel stops the ticks without
     * calling onFinish, so the button keeps its disabled look and label.
     */
    public void cancelCountDown(){
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }
    
    /**
     * Starts counting from the full 60 seconds, with one tick each second.
     */
    public void startCountDown(){
        if (countDownTimer != null){
            countDownTimer.start();
        }
    }
    
    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.tv_title);
        codeButton = itemView.findViewById(cn.DorteMex.android.R.id.tv_get_code);
        inputView = itemView.findViewById(cn.DorteMex.android.R.id.et_content);
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }

    @Override
    public void bind(ViolationPayCostEntity entity) {
        titleView.setText(entity.getTitle());
        inputView.setHint(entity.getHint());
        // This must happen before setText, or the previous entity's watcher would receive this
        // entity's text.
        if (inputView.getTag() instanceof TextWatcher) {
            inputView.removeTextChangedListener((TextWatcher) inputView.getTag());
        }
        inputView.clearFocus();
        if (!TextUtils.isEmpty(entity.getValue())){
            inputView.setText(entity.getValue());
        }else {
            inputView.setText("");
        }
        TextWatcher callback = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change stores the whole current text, so the entity always matches the
                // field.
                if (s.length() > 0) {
                    entity.setValue(s.toString());
                } else {
                    entity.setValue("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        inputView.addTextChangedListener(callback);
        inputView.setTag(callback);
    }

}

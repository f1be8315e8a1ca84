/*
 * Binds a verification-code row. It has a title, an input whose text is written back into the
 * bound entity on every change, and a button driven by a 60-second countdown. The timer exists
 * only after initView, so startTimer and cancelTimer do nothing before that. While the countdown
 * runs the button is grey and not clickable; when it ends the button turns red, is clickable again
 * and reads 获取验证码.
 */
package cn.DorteMex.Activity.WeiZhang.viewholder;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.BaseCleanViewHolder;

public class ViolationPayCostCodeViewHolder extends BaseCleanViewHolder<ViolationPayCostEntity> {

    private TextView titleView;
    private EditText contentEdit;
    public TextView codeButton;

    /**
     * Public so the owner can start or cancel the countdown apart from binding.
     */
    public TimerDown timer;

    public ViolationPayCostCodeViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.tv_title);
        codeButton = itemView.findViewById(R.id.tv_get_code);
        contentEdit = itemView.findViewById(R.id.et_content);

        // Sixty thousand ms in total, with a tick every 1000 ms.
        timer = new TimerDown(60 * 1000, 1000);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    private class TimerDown extends CountDownTimer {

        TimerDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeButton.setText("获取验证码");
            ApiHelper.setTextColor(context, R.color.white, codeButton);
            codeButton.setBackgroundResource(R.drawable.bg_red_with_radius_8);
            codeButton.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            ApiHelper.setTextColor(context, R.color.shop_text_color, codeButton);
            codeButton.setBackgroundResource(R.drawable.bg_gay_with_radius_8);
            codeButton.setClickable(false);
            // Integer division drops the fraction: 45300 ms left shows 45秒后重发.
            codeButton.setText(millisUntilFinished / 1000 + "秒后重发");
        }

    }

    @Override
    public void bindData(ViolationPayCostEntity entity) {
        titleView.setText(entity.getTitle());
        contentEdit.setHint(entity.getHint());

        // The view may be recycled. Without removing the watcher from the last bind, the setText
        // below would write this row's value into the previous entity, and watchers would pile up.
        if (contentEdit.getTag() instanceof TextWatcher) {
            contentEdit.removeTextChangedListener((TextWatcher) contentEdit.getTag());
        }

        contentEdit.clearFocus();

        if (!TextUtils.isEmpty(entity.getValue())) {
            contentEdit.setText(entity.getValue());
        } else {
            contentEdit.setText("");
        }

        // An empty field stores "" rather than null, so the entity's value is never left stale.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        contentEdit.addTextChangedListener(textWatcher);
        // The watcher is kept in the plain tag slot so the next bind can find and remove it.
        contentEdit.setTag(textWatcher);
    }
}

/*
 * Binds an editable row whose typed text is written back into the entity. bind first sets three
 * keyed tags on the EditText with keyboard settings chosen from the entity's key. It then swaps
 * the text watcher: the watcher from the previous bind is kept in the view's untagged slot and is
 * removed before the text is set, and a new watcher for this entity is attached and stored in that
 * same slot. The keyed tags and the untagged slot are separate, so the settings and the watcher
 * never overwrite each other.
 */
package cn.DorteMex.Activity.WeiZhang.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.widget.BaseViewHolder;
import cn.dortemex.thcrashreporter.R;

public class KeyboardInputViewHolder extends BaseViewHolder<ViolationPayCostEntity> {

    private TextView titleView;
    private EditText inputView;

    public KeyboardInputViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.tv_title);
        inputView = itemView.findViewById(cn.DorteMex.android.R.id.et_content);
        
    }

    @Override
    public void bind(ViolationPayCostEntity entity) {
        titleView.setText(entity.getTitle());
        inputView.setHint(entity.getHint());
        // A null or empty key gets the same empty settings as an unknown key, and verification is
        // off in every branch. For example, key "carFrame" yields "TYPE_NUM_AND_EN" and
        // "INPUT_TYPE_CJH".
        if (TextUtils.isEmpty(entity.getKey())) {
            inputView.setTag(cn.DorteMex.android.R.id.keyboard_type_tag, "");
            inputView.setTag(cn.DorteMex.android.R.id.keyboard_input_type_tag, "");
            inputView.setTag(cn.DorteMex.android.R.id.keyboard_input_is_need_verify_tag, false);
        } else {
            switch (entity.getKey()) {
                case "carEngine":
                    inputView.setTag(cn.DorteMex.android.R.id.keyboard_type_tag, "TYPE_NUM_AND_EN");
                    inputView.setTag(cn.DorteMex.android.R.id.keyboard_input_type_tag, "INPUT_TYPE_FDJ");
                    inputView.setTag(cn.DorteMex.android.R.id.keyboard_input_is_need_verify_tag, false);
                    break;

                case "carFrame":
                    inputView.setTag(cn.DorteMex.android.R.id.keyboard_type_tag, "TYPE_NUM_AND_EN");
                    inputView.setTag(cn.DorteMex.android.R.id.keyboard_input_type_tag, "INPUT_TYPE_CJH");
                    inputView.setTag(cn.DorteMex.android.R.id.keyboard_input_is_need_verify_tag, false);
                    break;

                default:
                    inputView.setTag(cn.DorteMex.android.R.id.keyboard_type_tag, "");
                    inputView.setTag(cn.DorteMex.android.R.id.keyboard_input_type_tag, "");
                    inputView.setTag(cn.DorteMex.android.R.id.keyboard_input_is_need_verify_tag, false);
                    break;

            }
        }
        // The old watcher must be removed before setText. If it stayed, setting this entity's text
        // would fire the previous entity's watcher and overwrite that entity's value.
        if (inputView.getTag() instanceof TextWatcher) {
            inputView.removeTextChangedListener((TextWatcher) inputView.getTag());
        }
        inputView.clearFocus();
        // A null or empty value shows an empty field instead of keeping the text from the last
        // bind.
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
                // Each change stores the field's whole current text in the entity, so the entity
                // always matches what the field shows.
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
        // Storing the watcher in the untagged slot lets the next bind find it and remove it.
        inputView.setTag(callback);
    }

}

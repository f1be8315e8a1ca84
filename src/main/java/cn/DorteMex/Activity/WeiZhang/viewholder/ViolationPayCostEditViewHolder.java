/*
 * Binds an editable text row whose typed text is written back into the entity. It also sets three
 * keyed tags on the EditText, chosen from the entity's key: keyboard type, input type and a verify
 * flag. Any code that reads those tag ids then sees settings that match the current row. The text
 * watcher is swapped on every bind, so a recycled view only ever updates the entity it currently
 * shows.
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
import cn.DorteMex.android.R;
import cn.DorteMex.widget.BaseCleanViewHolder;

public class ViolationPayCostEditViewHolder extends BaseCleanViewHolder<ViolationPayCostEntity> {

    private TextView titleView;
    private EditText contentEdit;

    public ViolationPayCostEditViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.tv_title);
        contentEdit = itemView.findViewById(R.id.et_content);
    }

    @Override
    public void bindData(ViolationPayCostEntity entity) {
        titleView.setText(entity.getTitle());
        contentEdit.setHint(entity.getHint());

        // Every branch sets all three tags. This keeps a recycled view from carrying over settings
        // from an earlier row. An empty key, an unknown key and the default case all give empty
        // types with no verification. carFrame and carEngine share the number-and-letter keyboard
        // and differ only in input type.
        if (TextUtils.isEmpty(entity.getKey())) {
            contentEdit.setTag(R.id.keyboard_type_tag, "");
            contentEdit.setTag(R.id.keyboard_input_type_tag, "");
            contentEdit.setTag(R.id.keyboard_input_is_need_verify_tag, false);
        } else {
            switch (entity.getKey()) {
                case "carFrame":
                    contentEdit.setTag(R.id.keyboard_type_tag, "TYPE_NUM_AND_EN");
                    contentEdit.setTag(R.id.keyboard_input_type_tag, "INPUT_TYPE_CJH");
                    contentEdit.setTag(R.id.keyboard_input_is_need_verify_tag, false);
                    break;
                case "carEngine":
                    contentEdit.setTag(R.id.keyboard_type_tag, "TYPE_NUM_AND_EN");
                    contentEdit.setTag(R.id.keyboard_input_type_tag, "INPUT_TYPE_FDJ");
                    contentEdit.setTag(R.id.keyboard_input_is_need_verify_tag, false);
                    break;
                default:
                    contentEdit.setTag(R.id.keyboard_type_tag, "");
                    contentEdit.setTag(R.id.keyboard_input_type_tag, "");
                    contentEdit.setTag(R.id.keyboard_input_is_need_verify_tag, false);
            }
        }

        // The plain tag and the keyed tags are separate slots on a View, so the watcher stored
        // here does not clash with the keyboard tags set above. Removing the old watcher first
        // stops setText from writing into the entity bound before.
        if (contentEdit.getTag() instanceof TextWatcher) {
            contentEdit.removeTextChangedListener((TextWatcher) contentEdit.getTag());
        }

        contentEdit.clearFocus();

        if (!TextUtils.isEmpty(entity.getValue())) {
            contentEdit.setText(entity.getValue());
        } else {
            contentEdit.setText("");
        }

        // An empty field stores "", so the entity never holds text from before this bind.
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
        // Saved so the next bindData can remove this watcher before changing the text.
        contentEdit.setTag(textWatcher);
    }
}

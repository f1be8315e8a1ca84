package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.OnItemAddListener;
import cn.DorteMex.Activity.forum.adapter.listener.OnItemDelListener;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * One block of the topic editor (TopicEditAdapter, view_edit_all): a "string" block is a text
 * field that writes what is typed into the block's content; an "image" block shows the picture
 * with a delete button.
 */
public class TEditVH extends BaseViewHolder {

    EditText etContent;
    ImageView ivImage;
    ImageView ivDelete;
    private TextWatcher watcher;

    public TEditVH(View itemView) {
        super(itemView);
        etContent = getView(R.id.et_content);
        ivImage = getView(R.id.iv_image);
        ivDelete = getView(R.id.iv_delete);
    }

    public void bind(final int position, List<BodyOriginal> bodies, OnItemAddListener addListener,
                     final OnItemDelListener delListener) {
        final BodyOriginal body = bodies.get(position);
        itemView.setPressed(body.isPressed());
        if (watcher != null) {
            etContent.removeTextChangedListener(watcher);
            watcher = null;
        }
        if ("image".equals(body.getType())) {
            etContent.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            // The editor makes an image block with its url as the third constructor argument
            // (the description); a block read back from a topic has it as content.
            String url = TextUtils.isEmpty(body.getContent()) ? body.getDescription() : body.getContent();
            ImageLoaderUtil.getInstance(getContext()).loadImage(url, ivImage);
            ivDelete.setOnClickListener(v -> {
                if (delListener != null) {
                    delListener.onItemDelete(getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            ivImage.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            etContent.setVisibility(View.VISIBLE);
            etContent.setHint(TextUtils.isEmpty(body.getHintStr()) ? "" : body.getHintStr());
            etContent.setText(body.getContent() == null ? "" : body.getContent());
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    body.setContent(s == null ? "" : s.toString());
                }
            };
            etContent.addTextChangedListener(watcher);
        }
    }
}

/*
 * Binds one editable vote option: each bind swaps in a fresh TextWatcher tied to that row's
 * VoteList, which writes every edit back into the vote and reports it with the row index to the
 * remove listener. The index travels through the EditText's tag, and the delete icon clears the
 * text with the watcher detached before telling the replace listener.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.VoteRemoveListener;
import cn.DorteMex.Activity.forum.adapter.listener.VoteReplaceListener;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 投票编辑
 */
public class EditVoteViewHolder extends BaseViewHolder {

    /*投票选项容器*/
    RelativeLayout editLayout;
    /*投票选项输入框*/
    EditText editText;
    /*移除选项*/
    ImageView deleteIcon;
    /*当前绑定的输入监听*/
    private VoteEditWatcher currentWatcher;

    public EditVoteViewHolder(View itemView) {
        super(itemView);
        editLayout = getView(R.id.rl_vote_edit);
        editText = getView(R.id.et_vote_edit);
        deleteIcon = getView(R.id.vote_del);
    }

    public void bind(final VoteList vote, final int index, VoteReplaceListener replaceListener, VoteRemoveListener removeListener) {
        if (null == vote) return;
        /*仅超出两个以上的选项才可以删除*/
        deleteIcon.setVisibility(index > 1 ? View.VISIBLE : View.GONE);
        // Removing the previous watcher first keeps a recycled row from writing one edit into
        // several VoteList objects.
        if (null != currentWatcher) {
            editText.removeTextChangedListener(currentWatcher);
        }
        final VoteEditWatcher watcher = new VoteEditWatcher(vote, removeListener);
        currentWatcher = watcher;
        // The watcher is attached and the tag set before setText, so loading the stored content
        // already fires afterTextChanged with this row's index and writes the trimmed text back.
        editText.addTextChangedListener(watcher);
        editText.setTag(index);
        // Hints are one-based, e.g. index 0 shows '选项1'.
        editText.setHint(StringUtils.newBuilderString("选项")
                .append((index + 1))
                .toString());
        editText.setText(vote.getContent());

        deleteIcon.setOnClickListener(v -> {
            onDeleteClick(watcher, replaceListener, index, v);
        });
    }

    @SensorsDataInstrumented
    private void onDeleteClick(VoteEditWatcher watcher, VoteReplaceListener replaceListener, int index, View v) {
        // Detaching first keeps the clearing from reaching the vote; the watcher stays off until
        // the next bind.
        editText.removeTextChangedListener(watcher);
        editText.setText("");
        if (null != replaceListener) {
            replaceListener.onIndexChanged(index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /*编辑投票文字监听*/
    class VoteEditWatcher implements TextWatcher {
        private VoteList vote;
        private VoteRemoveListener listener;

        public VoteEditWatcher(final VoteList vote, final VoteRemoveListener listener) {
            this.listener = listener;
            this.vote = vote;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // A length of 40 or more triggers the toast; the text itself is not shortened
                // here.
                if (s.length() > 39) {
                    NotifyMsgHelper.showToastText(getActivity(), "只能输入40字", false);
                }
                // Stored content is trimmed, so '  abc ' is saved as 'abc' while the field keeps
                // the spaces.
                vote.setContent(StringUtils.newBuilderString("")
                        .append(s.toString().trim())
                        .toString());
                // The index is parsed back from the tag that bind set.
                listener.onIndexedItem(Integer.parseInt(editText.getTag().toString().trim()), vote);
            }
        }
    }
}

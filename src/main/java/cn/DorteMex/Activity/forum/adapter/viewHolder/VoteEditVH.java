/*
 * Binds one editable vote option row: bindVote shows or hides the delete icon by position, sets a
 * numbered hint and the option's current text, and attaches a TextSwitcher watcher. Each edit is
 * trimmed, written back into the bound VoteList and reported with the row position to
 * SaveEditListener. The delete icon clears the field and reports the position to
 * OnItemDelListener. The position travels through the EditText tag rather than the watcher, so the
 * tag must be set before any text change the watcher should see.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import app.shared.util.helper.ApiHelper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.OnItemDelListener;
import cn.DorteMex.Activity.forum.adapter.listener.SaveEditListener;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 投票 点击编辑状态 holder
 */

public class VoteEditVH extends BaseViewHolder {

    RelativeLayout voteEditLayout;
    EditText voteEditText;
    ImageView voteDeleteIcon;
    /**
     * Watcher attached by the latest bindVote, kept so that the next bind can detach it; it is
     * null until the first bind.
     */
    private TextSwitcher boundSwitcher;

    public VoteEditVH(View itemView) {
        super(itemView);
        voteEditLayout = getView(R.id.rl_vote_edit);
        voteEditText = getView(R.id.et_vote_edit);
        voteDeleteIcon = getView(R.id.vote_del);
    }

    public void bindVote(final VoteList voteItem, final int pos,
                         final OnItemDelListener listener, SaveEditListener
                                 saveEditListener) {

        if (voteItem == null) {
            return;
        }
        // Positions 0 and 1 never get a delete icon, so the first two options always stay;
        // position 2 and on show it.
        if (pos > 1) {
            voteDeleteIcon.setVisibility(View.VISIBLE);
        } else {
            voteDeleteIcon.setVisibility(View.GONE);
        }
        // A new watcher is added on every bind, and the one from the previous bind is removed
        // first, so a recycled holder only carries the watcher of its current option.
        if (boundSwitcher != null) {
            voteEditText.removeTextChangedListener(boundSwitcher);
        }
        TextSwitcher textSwitcher = new TextSwitcher(voteItem, saveEditListener);
        voteEditText.addTextChangedListener(textSwitcher);
        boundSwitcher = textSwitcher;
        // Set before setText, because setText fires afterTextChanged at once and the watcher
        // parses this tag for the position it reports.
        voteEditText.setTag(pos);
        // Numbers from one: pos 0 gives the hint 选项1.
        voteEditText.setHint(ApiHelper.newBuilder("选项").append(pos + 1).toString());
        voteEditText.setText(voteItem.getContent());

        voteDeleteIcon.setOnClickListener(v -> {
            // Detaching first keeps the clearing below from saving empty content into this option.
            voteEditText.removeTextChangedListener(textSwitcher);
            voteEditText.setText("");
            if (listener != null) {
                listener.onItemDelete(pos);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    class TextSwitcher implements TextWatcher {
        private SaveEditListener saveListener;
        private VoteList voteList;

        public TextSwitcher(VoteList voteList, SaveEditListener saveListener) {
            this.saveListener = saveListener;
            this.voteList = voteList;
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
                // Over 39 means 40 or more characters; the notice is shown, and the text is stored
                // below either way.
                if (s.length() > 39) {
                    NotifyMsgHelper.showMessage(getContext(), "只能输入40字", false);
                }
                voteList.setContent(ApiHelper.newBuilder("").append(s.toString().trim()).toString());
                // Reads the row position from the EditText tag at change time, so it reflects the
                // latest setTag.
                saveListener.onSaveEdit(Integer.parseInt(voteEditText.getTag().toString().trim()),
                        voteList);
            }
        }
    }

}

/*
 * Binds a vote topic row with a title, an optional excellent badge and up to two vote options.
 * bind first hides both option rows, then fills them from the first body part that carries vote
 * content. Read state is shared through VoteUtil. A click saves the topic id, so the next bind
 * greys the row; a row whose id is already saved is drawn grey at once. A click also tracks an
 * event, tells the adapter listener, and opens the topic details screen with the id as an extra.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import cn.DorteMex.util.StringUtils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.AdapterClickInterface;
import cn.DorteMex.Activity.Found.util.VoteUtil;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.PreferenceUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSVoteVH extends BaseViewHolder {

    private TextView titleView;
    /**
     * Both arrays hold two slots, so at most two vote options are ever shown; bind trims longer
     * lists to fit.
     */
    private LinearLayout[] voteLayouts = new LinearLayout[2];
    private TextView[] voteTexts = new TextView[2];
    private ImageView excellentMark;

    public BBSVoteVH(View itemView) {
        super(itemView);
        titleView = (TextView) findView(R.id.tv_vote_title);
        voteLayouts[0] = (LinearLayout) findView(R.id.ll_vote_1);
        voteLayouts[1] = (LinearLayout) findView(R.id.ll_vote_2);
        voteTexts[0] = (TextView) findView(R.id.tv_vote_1);
        voteTexts[1] = (TextView) findView(R.id.tv_vote_2);
        excellentMark = (ImageView) findView(R.id.bbs_great_mark);
        setViewSize(excellentMark, 41, 41);
    }

    /**
     * Sends a clickBBSTopic event with the topic id, the fixed type 3 and the item index.
     */
    private void trackClick(int topicId, int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicId", topicId);
            jsonObject.put("type", 3);
            jsonObject.put("itemIndex", position);
            EventTracker.getInstance().track("clickBBSTopic", jsonObject);
        } catch (JSONException e) {
            // If building the JSON fails, the event is not sent and no exception leaves this
            // method.
            StringUtils.builder("clickBBSTopic :").append(e.getMessage()).toString();
        }
    }

    public void bind(TopicDetailBean bean, int position, final AdapterClickInterface listener) {
        if (bean == null) return;
        final int topicId = bean.getId();
        // Both option rows are hidden first, so a recycled holder shows no options from an earlier
        // topic unless this bean supplies them.
        for (int i = 0; i < voteLayouts.length; i++) {
            voteLayouts[i].setVisibility(View.GONE);
        }
        //标题
        titleView.setText(bean.getTitle());
        titleView.getPaint().setFakeBoldText(true);
        if (bean.isExcellent()) {
            excellentMark.setVisibility(View.VISIBLE);
            // The badge image URL is read from the bbs_config preferences under the key excellent;
            // it is null when that key is unset.
            String image = PreferenceUtil.getString(getContext(), "excellent", null, "bbs_config");
            ImageLoaderUtil.getInstance(getContext()).load(StringUtils.concat(image, ""), excellentMark);
        } else {
            excellentMark.setVisibility(View.GONE);
        }
        // A topic id saved by an earlier click makes the title and options grey; otherwise the
        // title and the options get their own colors.
        if (VoteUtil.hasBbsPost(topicId + "")) {
            setTextColors(R.color.gray_99, R.color.gray_99);
        } else {
            setTextColors(R.color.gray_33, R.color.fdj_font);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                trackClick(topicId, position);
                // Saving before navigating means the row turns grey on its next bind after the
                // user returns.
                VoteUtil.saveBbsPost(topicId + "");
                if (listener != null)
                    listener.onItemClick(position);
                Map<String, String> map = new HashMap<>();
                map.put("topicId", topicId + "");
                startActivity(map, TopicDetailsAct.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only the first body part that has vote content is used. The break below stops the scan
        // even when that part's options are all empty.
        if (bean.getBody_original() != null && !bean.getBody_original().isEmpty()) {
            for (int i = 0; i < bean.getBody_original().size(); i++) {
                BodyOriginal bodyOriginal = bean.getBody_original().get(i);
                if (bodyOriginal.getVote_body() != null && bodyOriginal.getVote_body().getVote_content() != null) {
                    List<VoteList> vote_content = bodyOriginal.getVote_body().getVote_content();
                    // Trims the list to two to match the arrays. With three options, only the
                    // first two are shown; with one, the second row stays hidden from the reset
                    // above.
                    if (vote_content.size() >= 2)
                        vote_content = vote_content.subList(0, 2);
                    for (int j = 0; j < vote_content.size(); j++) {
                        // An option with empty text keeps its row hidden, so a list of ["", "B"]
                        // shows only the second row.
                        if (!TextUtils.isEmpty(vote_content.get(j).getContent())) {
                            voteTexts[j].setText(vote_content.get(j).getContent());
                            voteLayouts[j].setVisibility(View.VISIBLE);
                        } else
                            voteLayouts[j].setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }

    /**
     * The title's tag is set to the color resource id, so other code can read which color state
     * the row is in.
     */
    private void setTextColors(int textColor, int color) {
        titleView.setTextColor(getContext().getResources().getColor(textColor));
        titleView.setTag(textColor);
        voteTexts[0].setTextColor(getContext().getResources().getColor(color));
        voteTexts[1].setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * Opens the given screen with each map entry as a string extra.
     */
    private void startActivity(Map<String, String> extras, Class<?> target) {
        // Builds the intent from the holder's activity, not its context, and puts every map entry
        // in as a string extra.
        Intent intent = new Intent(getActivity(), target);
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        getActivity().startActivity(intent);
    }
}

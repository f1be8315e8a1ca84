/*
 * Renders vote choices in a grid and, depending on the vote's state, either lets the user pick
 * choices or shows the result counts. The host sets vote type, status, state, limit and vote id
 * through the setters and then calls setData; each bind reads those adapter fields, so they should
 * be set before the data arrives. Picked choice ids are kept per vote id in the shared
 * ForumShareUtil.labelCache list, alongside each choice's own checked flag. When
 * ForumShareUtil.sharedFlag is set, every row shows results and highlights the ids found in that
 * cache.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BBSVoteChoiceInfo;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;

import java.util.ArrayList;
import java.util.List;

public class BBSVoteGrideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String voteType;
    private String voteStatus;
    private List<BBSVoteChoiceInfo> choices;
    private BBSVoteVeritcleAdapter.OnChoiceSelectedListener listener;
    /**
     * Upper bound on picks in multiple-choice mode; a negative value means no limit.
     */
    private int maxChoices;
    /**
     * A value of 0 shows the pick layout but attaches no tap handler; any value other than 0 and 2
     * makes rows tappable.
     */
    private int state;//1：可投票,2：不可操作
    /**
     * 1 shows the vote count together with the proportion; any other value shows only the
     * proportion.
     */
    private int showVoteNum;
    private String voteId;

    public void setShowVoteNum(int showVoteNum) {
        this.showVoteNum = showVoteNum;
    }

    public void setMaxChoices(int maxChoices) {
        this.maxChoices = maxChoices;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public void setVoteStatus(String voteStatus) {
        this.voteStatus = voteStatus;
    }

    public BBSVoteGrideAdapter() {
        choices = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BBSVoteItemViewHolder(StringUtils.inflateLayout(parent, R.layout.listitem_vote_gride, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BBSVoteItemViewHolder) {
            ((BBSVoteItemViewHolder) holder).bind(choices.get(position));
        }
    }


    /**
     * Copies the given items into the held list, so later changes to the caller's list do not
     * affect the rows until setData is called again.
     */
    public void setData(List<BBSVoteChoiceInfo> choices) {
        this.choices.clear();
        this.choices.addAll(choices);
        notifyDataSetChanged();
    }

    public void setListener(BBSVoteVeritcleAdapter.OnChoiceSelectedListener listener) {
        this.listener = listener;
    }

    class BBSVoteItemViewHolder extends BaseViewHolder {
        private ProgressBar progressBar;
        private ImageView voteImage;
        private TextView titleView;
        private ImageView selectIcon;
        private TextView voteNumView;
        private ConstraintLayout parentLayout;
        private ImageView bgView;
        // true 单选 false 多选
        private boolean single;

        public BBSVoteItemViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pb_1);
            voteImage = itemView.findViewById(R.id.img_vote);
            titleView = itemView.findViewById(R.id.txt_vote_title);
            selectIcon = itemView.findViewById(R.id.img_select_logo);
            voteNumView = itemView.findViewById(R.id.txt_vote_num);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
            bgView = itemView.findViewById(R.id.txt_bg);
        }

        /**
         * The highlighted color pair marks a picked choice and the gray pair marks an unpicked
         * one; both background and text color are set each time, so a recycled row never keeps the
         * previous style.
         */
        private void updateTitleStyle(boolean select) {

            if (select) {
                titleView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.colordf3348));
                titleView.setTextColor(itemView.getContext().getResources().getColor(R.color.colorE14356));
            } else {
                titleView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.new_divider_color));
                titleView.setTextColor(itemView.getContext().getResources().getColor(com.dortemex.kefu.R.color.gray66));
            }

        }

        /**
         * The icon depends on both the pick and the single flag: the _one drawables are for single
         * choice and the _more drawables are for multiple choice.
         */
        private void updateSelectIcon(boolean select) {
            if (select) {
                if (single) {
                    selectIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_vote_select_one));
                } else {
                    selectIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_vote_select_more));
                }
            } else {
                if (single) {
                    selectIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_vote_gride_no_select_one));
                } else {
                    selectIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_vote_gride_no_select_more));
                }
            }
        }

        /**
         * Switches the row to result mode. Example: with showVoteNum 1, 12 votes and proportion
         * text P, the label reads "12票(P)". The bar runs from 0 to 100, so a ratio of 0.456
         * becomes 45.6 and is truncated to 45.
         */
        private void bindProgress(BBSVoteChoiceInfo choiceInfo) {
            voteNumView.setVisibility(View.VISIBLE);
            bgView.setVisibility(View.VISIBLE);

            if (showVoteNum == 1) {
                voteNumView.setText(choiceInfo.getVote_num() + "票(" + choiceInfo.getProportion() + ")");
            } else {
                voteNumView.setText(choiceInfo.getProportion());
            }
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
            progressBar.setProgress((int) (choiceInfo.getRatio() * 100));
        }

        public void bind(final BBSVoteChoiceInfo choiceInfo) {
            // The vote type decides single or multiple mode. A type matching none of the four
            // strings leaves single as it was from this holder's previous bind, which is false for
            // a fresh holder.
            if (TextUtils.equals("text_single_choice", voteType)) {
                single = true;
            } else if (TextUtils.equals("text_multiple_choice", voteType)) {
                single = false;
            } else if (TextUtils.equals("image_text_single_choice", voteType)) {
                single = true;
            } else if (TextUtils.equals("image_text_multiple_choice", voteType)) {
                single = false;
            }

            GlideImageLoader.with(itemView.getContext()).loadImage(choiceInfo.getImage_url(), voteImage);
            titleView.setText(choiceInfo.getChoice_text());

            // Result mode from the shared flag: a choice is highlighted when its id is in the
            // cached list for this vote, and taps are disabled.
            if (ForumShareUtil.sharedFlag) {
                List<String> tmpList = new ArrayList<>();
                tmpList.addAll(ForumShareUtil.labelCache.get(voteId));//选择信息
                int ret = tmpList.indexOf(choiceInfo.getVote_choice_id());
                selectIcon.setVisibility(View.GONE);
                bindProgress(choiceInfo);
                if (ret != -1) {
                    updateTitleStyle(true);
                } else {
                    updateTitleStyle(false);
                }
                itemView.setOnClickListener(null);
            } else {
                // Picking is allowed unless state is 2 or the status shows the user has already
                // voted; in those cases the else branch below shows results instead.
                if (state != 2 && !TextUtils.equals("voted_one", voteStatus) && !TextUtils.equals("voted_today", voteStatus)) {
                    selectIcon.setVisibility(View.VISIBLE);
                    voteNumView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    bgView.setVisibility(View.GONE);

                    if (choiceInfo.isChecked()) {
                        updateTitleStyle(true);
                        updateSelectIcon(true);
                    } else {
                        updateTitleStyle(false);
                        updateSelectIcon(false);
                    }
                    // State 0 keeps the pick layout but removes any tap handler left from a
                    // recycled row.
                    if (state == 0) {
                        itemView.setOnClickListener(null);
                    } else {
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each tap copies the cached ids for this vote, edits the copy and
                                // puts it back, updating the model's checked flag in step with it.
                                ArrayList<String> tmpList = new ArrayList<>();
                                tmpList.addAll(ForumShareUtil.labelCache.get(voteId));//选择信息

                                //如果之前已经选中，要移除出去
                                if (choiceInfo.isChecked()) {
                                    // Unpicking removes this id from the copy if present, clears
                                    // the style, and replaces the cached entry with the shortened
                                    // list.
                                    int ret = tmpList.indexOf(choiceInfo.getVote_choice_id());
                                    if (ret != -1) {
                                        tmpList.remove(ret);
                                    }
                                    choiceInfo.setChecked(false);
                                    updateTitleStyle(false);
                                    updateSelectIcon(false);
                                    ForumShareUtil.labelCache.remove(voteId);
                                    ForumShareUtil.labelCache.put(voteId, tmpList);
                                } else {//如果之前没选中，要新增
                                    // Single choice: a previously stored pick is first reported to
                                    // the listener by its id. The cache for this vote is then
                                    // reset so it holds only this choice's id.
                                    if (single) {
                                        choiceInfo.setChecked(true);
                                        updateTitleStyle(true);
                                        if (tmpList.size() > 0) {
                                            listener.onChoiceSelected(tmpList.get(0));
                                        }
                                        tmpList.clear();
                                        ForumShareUtil.labelCache.put(voteId, tmpList);
                                        selectIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_vote_select_one));
                                        tmpList.add(choiceInfo.getVote_choice_id());
                                        ForumShareUtil.labelCache.put(voteId, tmpList);
                                    } else {
                                        // Example: with maxChoices 3 and three ids already cached,
                                        // the pick is refused and a message shows the limit of 3.
                                        // With maxChoices -1 every pick is accepted.
                                        if (maxChoices < 0 || tmpList.size() < maxChoices) {
                                            choiceInfo.setChecked(true);
                                            updateTitleStyle(true);
                                            selectIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_vote_select_more));
                                            tmpList.add(choiceInfo.getVote_choice_id());
                                            ForumShareUtil.labelCache.put(voteId, tmpList);
                                        } else {
                                            NotifyMsgHelper.showMessage(itemView.getContext(), "最多可选" + maxChoices + "项");
                                        }
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // The vote cannot be operated or has already been voted on, so the row shows
                    // results only and has no tap handling.
                    selectIcon.setVisibility(View.GONE);
                    bindProgress(choiceInfo);
                    itemView.setOnClickListener(null);
                }
            }
        }
    }
}

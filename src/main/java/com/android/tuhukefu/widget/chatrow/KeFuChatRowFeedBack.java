/*
 * Shows either a satisfaction survey card or, when the message carries no survey, its text as
 * markdown-link rich text, HTML or emoji text. Survey data comes from the bean cached on the
 * message, or else from parsing the "evaluationCard" attribute. Only required check and rating
 * items are shown at first. Every item tap runs checkRequiredItemFinish, which stores the bean on
 * the message. Once all required items are answered, it appends the optional items and shows the
 * submit button. Submitting builds a SurveyDialogCommitData from the selections and sends it
 * through KeFuClient. On success the message is marked hidden and the adapter refresh collapses
 * the row.
 */
package com.android.tuhukefu.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.weidget.THDesignButtonView;

import com.alibaba.fastjson.JSON;
import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.bean.ApiResponseBean2;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.SurveyCheckItemBean;
import com.android.tuhukefu.bean.SurveyDialogCommitData;
import com.android.tuhukefu.bean.SurveyDialogFragmentBean;
import com.android.tuhukefu.bean.SurveyRatingCommitData;
import com.android.tuhukefu.bean.SurveyRatingItemBean;
import com.android.tuhukefu.bean.SurveyRemarkBean;
import com.android.tuhukefu.bean.SurveyRemarkListBean;
import com.android.tuhukefu.widget.KeFuCheckSurveyItemView;
import com.android.tuhukefu.widget.KeFuRatingSurveyItemView;
import com.android.tuhukefu.widget.dialogframent.SurveyDialogFragment;
import com.dortemex.kefu.R;

import listeners.ApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.DorteMex.util.DensityUtils;
import app.util2.EmojiSpanHelper;
import app.util2.GsonUtils2;
import app.util2.IconToast;
import app.util2.KeFuUtils;
import app.util2.LinkClickMovement;
import app.util.ClickThrottle;

public class KeFuChatRowFeedBack extends KeFuChatRow {
    private TextView contentView;
    private THDesignButtonView tvComment;
    private String content;
    private LinearLayout ll_check, ll_rating;
    private View root_layout;

    /**
     * The survey bean this row is bound to, assigned in onSetUpView. checkRequiredItemFinish and
     * processCommitData both read it and return early while it is null.
     */
    private SurveyDialogFragmentBean data;

    public KeFuChatRowFeedBack(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onFindViewById() {
        root_layout = findViewById(R.id.root_layout);
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        ll_check = (LinearLayout) findViewById(R.id.ll_check);
        ll_rating = (LinearLayout) findViewById(R.id.ll_rating);
        tvComment = (THDesignButtonView) findViewById(R.id.tv_comment);
        // The submit listener is attached once here rather than in onSetUpView. It always reads
        // the current data field, so a rebind needs no new listener.
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps that ClickThrottle reports as too fast are ignored before any commit data
                // is built.
                if (ClickThrottle.isFastClick()) {
                    return;
                }

                submitEvaluation();
            }
        });
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_feedback, this);
    }


    @Override
    public void onSetUpView() {
        // The hidden flag is set after a successful submit. Setting the height to 0 as well as
        // GONE collapses the list row completely instead of leaving an empty gap.
        if (message.isHidden()) {
            root_layout.getLayoutParams().height = 0;
            root_layout.setVisibility(View.GONE);
        } else {
            root_layout.setVisibility(View.VISIBLE);
        }

        // The bean cached on the message is preferred. Taps already made keep their checked and
        // score state across rebinds, since checkRequiredItemFinish stores that same bean on the
        // message.
        SurveyDialogFragmentBean mData = getSurveyData();

        if (mData != null) {
            data = mData;
            // Passing true clears the container, adds only required items, and marks optional
            // items as not shown so they can be appended later.
            if (mData.getCheckBoxList() != null && mData.getCheckBoxList().size() > 0) {
                ll_check.setVisibility(View.VISIBLE);
                initCheckLayout(true, mData.getCheckBoxList());
            } else {
                ll_check.setVisibility(View.GONE);
            }

            // Unlike the check list, the rating container's visibility is decided inside
            // initRatingLayout from its final child count.
            if (mData.getScoreList() != null && mData.getScoreList().size() > 0) {
                initRatingLayout(true, mData.getScoreList());
            } else {
                ll_rating.setVisibility(View.GONE);
            }
            // A survey rebound from the bean stored on the message gets its optional items back
            // once its required items are answered.
            if (message.getSurveyDialogBean() != null) {
                checkRequiredItemFinish();
            }
        } else {
            // No survey data is available, so the plain message content is shown instead.
            // setContentView reads this field, which is only assigned here.
            content = message.getContent();

            String richText = KeFuUtils.getStringAttribute(message, "richText");
            // The rich-text path is only used for markdown-link text. If parsing yields an empty
            // string, it falls back to setContentView.
            if (!TextUtils.isEmpty(richText) && KeFuUtils.isMarkdownLink(richText)) {
                final SpannableStringBuilder spannableStringBuilder = KeFuUtils.parseRichText(richText, itemClickListener);
                if (!TextUtils.isEmpty(spannableStringBuilder.toString())) {
                    setStyle(spannableStringBuilder.toString());
                    // Autolinking is turned off so Linkify does not replace the link spans built
                    // by parseRichText.
                    contentView.setAutoLinkMask(0);
                    contentView.setText(spannableStringBuilder);
                    contentView.setMovementMethod(new LinkClickMovement(itemClickListener, message));
                    if (bubbleLayout != null) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    setContentView();
                }
            } else {
                setContentView();
            }
        }

        onViewUpdate(message);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh > 0 && h > oldh && itemClickListener != null) {
            Rect r = new Rect();
            getLocalVisibleRect(r);
            int measuredHeight = r.bottom - r.top;
            if (h > measuredHeight && r.top == 0) {
                int keyboardHeight = h - measuredHeight;
                itemClickListener.onScrollBy(position, keyboardHeight);
            }
        }
    }


    @Override
    public void onViewUpdate(KeFuMessage message) {
        // The status drives the progress spinner and error icon. CREATE and INPROGRESS look
        // identical, SUCCESS hides both, and FAIL shows only the error icon.
        switch (message.getStatus()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }
    }

    /**
     * Every item view reports taps back to checkRequiredItemFinish. That way answering the last
     * required item immediately reveals the optional ones and the submit button.
     */
    private View getCheckItemView(@NonNull SurveyCheckItemBean data) {
        KeFuCheckSurveyItemView view = new KeFuCheckSurveyItemView(context, data);
        view.setUserClickListener(new SurveyDialogFragment.UserClickListener() {
            @Override
            public void onUserClick() {
                checkRequiredItemFinish();
            }
        });
        return view;
    }

    private View getRatingItemView(@NonNull SurveyRatingItemBean data) {
        KeFuRatingSurveyItemView view = new KeFuRatingSurveyItemView(context, data);
        view.setUserClickListener(new SurveyDialogFragment.UserClickListener() {
            @Override
            public void onUserClick() {
                checkRequiredItemFinish();
            }
        });
        return view;
    }

    /**
     * Runs in two modes. With true, it clears the container, adds required items and sets optional
     * items' show flag to false. With false, it appends only optional items whose flag is still
     * false and then sets it, so repeated calls from every tap add each optional item once.
     * Example: for [required A, optional B], the first call adds A; the first complete answer adds
     * B; later taps add nothing.
     */
    private void initRatingLayout(boolean isAddRequired, List<SurveyRatingItemBean> ratingList) {
        if (isAddRequired) {
            ll_rating.removeAllViews();
        }
        for (SurveyRatingItemBean ratingItemBean : ratingList) {
            if (ratingItemBean == null) {
                continue;
            }
            if (isAddRequired) {
                if (ratingItemBean.isRequired()) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = DensityUtils.dp2px(context, 12.0F);
                    ll_rating.addView(getRatingItemView(ratingItemBean), layoutParams);
                } else {
                    ratingItemBean.setShow(false);
                }
            } else {
                if (!ratingItemBean.isRequired() && !ratingItemBean.isShow()) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = DensityUtils.dp2px(context, 12.0F);
                    ll_rating.addView(getRatingItemView(ratingItemBean), layoutParams);
                    ratingItemBean.setShow(true);
                }
            }
        }

        // GONE and VISIBLE are resolved through the inherited View constants. The container is
        // hidden whenever no item ended up in it.
        if (ll_rating.getChildCount() == 0) {
            ll_rating.setVisibility(GONE);
        } else {
            ll_rating.setVisibility(VISIBLE);
        }
    }

    /**
     * Mirrors initRatingLayout for check items, with the same two modes and the same use of the
     * show flag to add each optional item only once.
     */
    private void initCheckLayout(boolean isAddRequired, List<SurveyCheckItemBean> checkList) {
        if (isAddRequired) {
            ll_check.removeAllViews();
        }
        for (SurveyCheckItemBean checkItemBean : checkList) {
            if (checkItemBean == null) {
                continue;
            }
            if (isAddRequired) {
                if (checkItemBean.isRequired()) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = DensityUtils.dp2px(context, 12.0F);
                    ll_check.addView(getCheckItemView(checkItemBean), layoutParams);
                } else {
                    checkItemBean.setShow(false);
                }
            } else {
                if (!checkItemBean.isRequired() && !checkItemBean.isShow()) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = DensityUtils.dp2px(context, 12.0F);
                    ll_check.addView(getCheckItemView(checkItemBean), layoutParams);
                    checkItemBean.setShow(true);
                }
            }
        }

        if (ll_check.getChildCount() == 0) {
            ll_check.setVisibility(GONE);
        } else {
            ll_check.setVisibility(VISIBLE);
        }
    }

    /**
     * The bean is saved on the message before any test, so partial answers survive a rebind even
     * when this returns false. It returns false at the first required check item with neither
     * button checked, or the first required rating outside 1–5. For example, an unrated item with
     * score 0 fails. Only when nothing fails are the optional items revealed and the submit button
     * shown.
     */
    private boolean checkRequiredItemFinish() {
        if (data == null) {
            return false;
        }
        message.setSurveyDialogBean(data);
        if (data.getCheckBoxList() != null && !data.getCheckBoxList().isEmpty()) {
            for (SurveyCheckItemBean checkItemBean : data.getCheckBoxList()) {
                if (checkItemBean != null) {
                    if (checkItemBean.isRequired()) {
                        if (!checkItemBean.getButton1().isCheck() && !checkItemBean.getButton2().isCheck()) {
                            return false;
                        }
                    }
                }
            }
        }

        if (data.getScoreList() != null && !data.getScoreList().isEmpty()) {
            for (SurveyRatingItemBean ratingItemBean : data.getScoreList()) {
                if (ratingItemBean != null) {
                    if (ratingItemBean.isRequired()) {
                        if (ratingItemBean.getScore() < 1 || ratingItemBean.getScore() > 5) {
                            return false;
                        }
                    }
                }
            }
        }
        showOtherView();
        tvComment.setVisibility(VISIBLE);
        return true;
    }

    private static int topHeight = 80;

    /**
     * Appends the optional items through the false mode of both init methods. Items already shown
     * are skipped, which makes calling this on every tap harmless.
     */
    private void showOtherView() {

        if (data.getCheckBoxList() != null && data.getCheckBoxList().size() > 0) {
            ll_check.setVisibility(VISIBLE);
            initCheckLayout(false, data.getCheckBoxList());
        } else {
            ll_check.setVisibility(GONE);
        }
        if (data.getScoreList() != null && data.getScoreList().size() > 0) {
            initRatingLayout(false, data.getScoreList());
        } else {
            ll_rating.setVisibility(GONE);
        }
    }

    private void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    private void onMessageError() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void onMessageInProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    private void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * HTML content goes through Html.fromHtml with autolinking off. Other text gets emoji spans
     * plus web-URL autolinking. Both paths use LinkClickMovement so link taps reach
     * itemClickListener with this message.
     */
    public void setContentView() {
        Spanned span = null;
        if (KeFuUtils.isHtml(content)) {
            span = Html.fromHtml(content);
            setStyle(span.toString());
            contentView.setAutoLinkMask(0);
        } else {
            span = EmojiSpanHelper.toEmoticonSpannable(context, content);
            setStyle(span.toString());
            contentView.setAutoLinkMask(Linkify.WEB_URLS);
        }
        contentView.setText(span);
        contentView.setMovementMethod(new LinkClickMovement(itemClickListener, message));
        if (bubbleLayout != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * The text argument is not read. The call only adds a vertical-centering rule to ackedView
     * when that view exists.
     */
    public void setStyle(String content) {
        if (ackedView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ackedView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    /**
     * A null commit payload means no survey is bound, so nothing is sent.
     */
    private void submitEvaluation() {
        //上传评价
        final SurveyDialogCommitData commitData = processCommitData();
        if (commitData == null) {
            return;
        }
        KeFuClient.getInstance().commitSurvey(commitData, new ApiCallback<ApiResponseBean2<Boolean>>() {
            @Override
            public void onSuccess(ApiResponseBean2<Boolean> booleanApiResponseBean2) {
                // The response may arrive after the screen is gone, so it is dropped when the
                // context is null or its activity is destroyed.
                if (context == null || KeFuUtils.isActivityDestroyed(context)) {
                    return;
                }
                // Only an explicit true in the response data counts as success. A null body, null
                // data or false shows the server's message if it has one, or a generic failure
                // toast otherwise.
                if (booleanApiResponseBean2 != null && booleanApiResponseBean2.getData() != null && booleanApiResponseBean2.getData()) {

                    IconToast.showIconToast(context, "提交成功", 0);
                    // Marking the message hidden and then refreshing the adapter re-runs
                    // onSetUpView. Its hidden branch then collapses the row.
                    message.setHidden(true);
                    if (itemClickListener != null) {
                        itemClickListener.onCommentSuccess();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (booleanApiResponseBean2 != null) {
                        if (!TextUtils.isEmpty(booleanApiResponseBean2.getMessage())) {
                            KeFuUtils.showToast(activity, booleanApiResponseBean2.getMessage());
                        } else {
                            KeFuUtils.showToast(activity, "提交失败,请稍后再试");
                        }
                    } else {
                        KeFuUtils.showToast(activity, "提交失败,请稍后再试");
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                KeFuUtils.showToast(activity, "提交失败,请稍后再试");
            }
        });
    }

    /**
     * Turns each remark list's plain strings into unchecked SurveyRemarkBean entries. The target
     * list is cleared first so that running this again on the same bean does not duplicate
     * entries. A null bean passes through unchanged.
     */
    private SurveyDialogFragmentBean setRatingRemarksData(SurveyDialogFragmentBean surveyDialogBean) {
        if (surveyDialogBean != null && surveyDialogBean.getScoreList() != null && !surveyDialogBean.getScoreList().isEmpty()) {
            for (SurveyRatingItemBean scoreItemBean : surveyDialogBean.getScoreList()) {
                if (scoreItemBean != null && scoreItemBean.getRemarkList() != null && !scoreItemBean.getRemarkList().isEmpty()) {
                    for (SurveyRemarkListBean remarkListBean : scoreItemBean.getRemarkList()) {
                        if (remarkListBean != null && remarkListBean.getRemarks() != null && !remarkListBean.getRemarks().isEmpty()) {
                            remarkListBean.getRemarkBeanList().clear();
                            for (String remarkName : remarkListBean.getRemarks()) {
                                SurveyRemarkBean remarkBean = new SurveyRemarkBean();
                                remarkBean.setRemark(remarkName);
                                remarkBean.setCheck(false);
                                remarkListBean.getRemarkBeanList().add(remarkBean);
                            }
                        }
                    }
                }
            }
        }
        return surveyDialogBean;
    }


    /**
     * The cached bean wins over the attribute. Parsing is done only when nothing is cached, so
     * remark selections held in the cached bean are not reset by setRatingRemarksData.
     */
    private SurveyDialogFragmentBean getSurveyData() {
        if (message != null && message.getSurveyDialogBean() != null) {
            return message.getSurveyDialogBean();
        } else if (message != null && !TextUtils.isEmpty(KeFuUtils.getStringAttribute(message, "evaluationCard"))) {
            return setRatingRemarksData(GsonUtils2.fromJsonSafe(KeFuUtils.getStringAttribute(message, "evaluationCard"), SurveyDialogFragmentBean.class));
        } else {
            return null;
        }
    }

    /**
     * Builds the upload payload from the bound bean. For check items, it collects the names of
     * every checked button, up to two per item. For ratings, it includes only items scored 1–5, so
     * unanswered optional ratings are left out entirely.
     */
    @Nullable
    private SurveyDialogCommitData processCommitData() {
        if (data == null) {
            return null;
        }
        SurveyDialogCommitData commitData = new SurveyDialogCommitData();
        commitData.setImMsgId(Long.parseLong(message.getMsgId()));
        // The "properties" attribute is a JSON string. The chatSessionId inside it must itself be
        // a string, and any parse or cast failure is printed and the session id is simply left
        // unset.
        if(!TextUtils.isEmpty((String)message.getAttribute("properties"))){
            try{
                Map<String, Object> properties = JSON.parseObject((String) message.getAttribute("properties"));
                if(properties != null && properties.containsKey("chatSessionId")&& properties.get("chatSessionId") != null){
                    commitData.setChatSessionId(Long.valueOf((String) properties.get("chatSessionId")));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (data.getCheckBoxList() != null && !data.getCheckBoxList().isEmpty()) {
            ArrayList<String> checkList = new ArrayList<>();
            for (SurveyCheckItemBean checkItemBean : data.getCheckBoxList()) {
                if (checkItemBean != null) {
                    if (checkItemBean.getButton1().isCheck()) {
                        checkList.add(checkItemBean.getButton1().getName());
                    }
                    if (checkItemBean.getButton2().isCheck()) {
                        checkList.add(checkItemBean.getButton2().getName());
                    }
                }
            }
            commitData.setCheckBoxList(checkList);
        }

        if (data.getScoreList() != null && !data.getScoreList().isEmpty()) {
            ArrayList<SurveyRatingCommitData> scoreList = new ArrayList<>();
            for (SurveyRatingItemBean itemBean : data.getScoreList()) {
                if (itemBean != null) {
                    if (itemBean.getScore() > 0 && itemBean.getScore() < 6) {
                        SurveyRatingCommitData commitItemData = new SurveyRatingCommitData();
                        commitItemData.setName(itemBean.getName());
                        commitItemData.setScore(itemBean.getScore());
                        if (itemBean.getRemarkList() != null && !itemBean.getRemarkList().isEmpty()) {
                            for (SurveyRemarkListBean remarkListBean : itemBean.getRemarkList()) {
                                // Only the remark group whose remarkScore equals the chosen score
                                // contributes. Example: with score 3 and groups for scores 2 and
                                // 3, only checked remarks from the score-3 group are sent. If
                                // several groups match, setRemarks keeps the last one.
                                if (remarkListBean.getRemarkScore() == itemBean.getScore()) {
                                    ArrayList<String> remarkList = new ArrayList<>();
                                    if (remarkListBean.getRemarkBeanList() != null && !remarkListBean.getRemarkBeanList().isEmpty()) {
                                        for (SurveyRemarkBean remarkBean : remarkListBean.getRemarkBeanList()) {
                                            if (remarkBean != null) {
                                                if (remarkBean.isCheck()) {
                                                    remarkList.add(remarkBean.getRemark());
                                                }
                                            }
                                        }
                                    }
                                    commitItemData.setRemarks(remarkList);
                                }
                            }
                        }
                        scoreList.add(commitItemData);
                    }
                }
            }
            commitData.setScoreList(scoreList);
        }

        return commitData;
    }
}

/*
 * Renders a received chat row that shows a title, as HTML or plain text, above a vertical list of
 * tappable suggested-question entries parsed from the message's robot-menu data. onSetUpView fills
 * the content through setMessage and then sets status visibility through onViewUpdate, so the
 * views bound in onFindViewById must already exist. Each entry tap goes through a click throttle,
 * is ignored once the message is click-limited or comes from history, and can itself mark the
 * message click-limited when the "maxClickCountLimit" attribute is "1", before forwarding to
 * itemClickListener. The previousItemIsGoodsCard flag is read only when setMessage runs, so
 * setting it later changes nothing until the row is set up again.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.util.DensityUtils;
import app.util2.KeFuUtils;
import app.util2.LinkClickMovement;
import app.util2.MessageConverter;
import app.util.ClickThrottle;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuRobotMenuInfo;
import com.android.tuhukefu.bean.RobotMenuBean;
import com.android.tuhukefu.bean.UrlLinkBean;
import com.dortemex.kefu.R;

import java.util.List;

import kefu.tracking.KeFuTracker;
import html.HtmlSpanner;

public class KeFuChatRowGuessYouIssueTogether extends KeFuChatRow {

    /**
     * When true, setMessage adds 8dp of top padding to llRoot; it is false unless
     * setPreviousItemIsGoodsCard is called.
     */
    private boolean previousItemIsGoodsCard = false;

    public static int PAGE_SIZE = 4;

    /**
     * Message content shown in tvTitle, possibly rewritten by KeFuUtils.formatMessage before it is
     * rendered.
     */
    public String title;

    private TextView tvTitle;

    public LinearLayout llRoot;

    public LinearLayout llList;

    /**
     * Link buttons inside ll_links_btn, filled by setUrlLinksBtn; every use checks them for null,
     * as it does ll_links_btn.
     */
    private TextView btnOne, btnTwo;
    private LinearLayout ll_links_btn;

    public KeFuChatRowGuessYouIssueTogether(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onFindViewById() {
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        llList = (LinearLayout) findViewById(R.id.ll_layout);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnOne = findViewById(R.id.btn_one);
        btnTwo = findViewById(R.id.btn_two);
        ll_links_btn = (LinearLayout) findViewById(R.id.ll_links_btn);
    }

    @Override
    public void onInflateView() {
        //接收消息的布局
        inflater.inflate(R.layout.kefu_row_received_guess_you_issue_together, this);
    }

    @Override
    public void onSetUpView() {
        // Content is filled before the status views are updated; onViewUpdate only touches
        // progressBar and statusView, so the order does not affect the list or title.
        setMessage(message);
        onViewUpdate(message);
    }

    /**
     * Fills the title and the entry list from the message. An empty title leaves tvTitle with
     * whatever text it already had.
     */
    private void setMessage(KeFuMessage message) {
        title = message.getContent();


        if (!TextUtils.isEmpty(title)) {
            if (KeFuUtils.isHtml(title)) {
                // The <p> to <br> rewrite only happens when chat params exist and request it;
                // otherwise the HTML is rendered as received.
                if (KeFuManager.getInstance().getChatParams() != null && KeFuManager.getInstance().getChatParams().isHtmlP2Br()) {
                    //将html的<p>标签转成<br>标签
                    title = KeFuUtils.formatMessage(title);
                }
                Spannable spannable = new HtmlSpanner(this.message).fromHtml(title);
                // Auto-link is turned off so TextView does not run Linkify over the text and
                // replace the spans HtmlSpanner produced; LinkClickMovement then routes link taps
                // to itemClickListener with this message.
                tvTitle.setAutoLinkMask(0);
                tvTitle.setText(spannable);
                tvTitle.setMovementMethod(new LinkClickMovement(this.itemClickListener, this.message));
            } else {
                tvTitle.setText(title);
            }
        }
        // A null result from parseRobotMenu means the message carries no menu, so the list is
        // hidden.
        KeFuRobotMenuInfo robotMenuInfo = MessageConverter.parseRobotMenu(message);
        if (robotMenuInfo != null) {
            setRobotMenuMessageLayout(llList, robotMenuInfo);
        } else {
            llList.setVisibility(View.GONE);
        }

        //设置布局向上padding
        if (llRoot != null) {
            // Padding is applied only when the flag is true; when it is false, llRoot keeps its
            // current padding.
            if (previousItemIsGoodsCard) {
                llRoot.setPadding(0, DensityUtils.dp2px(context,8), 0, 0);
            }
        }
    }

    /**
     * Rebuilds ll from scratch: removes any old rows, then inflates one item per entry in the
     * content list, in list order. A null or empty list returns after the clear, leaving ll empty
     * but still visible.
     */
    private void setRobotMenuMessageLayout(LinearLayout ll, KeFuRobotMenuInfo robotMenuInfo) {

        ll.removeAllViews();
        if (robotMenuInfo.getContentList() == null || robotMenuInfo.getContentList().isEmpty()) {
            return;
        }

        // Read once per build and captured by every entry's listener; only the exact string "1"
        // turns on single-use behaviour.
        final String maxClickLimit = KeFuUtils.getStringAttribute(message, "maxClickCountLimit");
        for (int i = 0; i < robotMenuInfo.getContentList().size(); i++) {
            // Copied into a local so the anonymous listener captures this entry's index and not
            // the loop variable.
            int position = i;

            View view = LayoutInflater.from(context).inflate(R.layout.item_guess_you_issue_together, null);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            RobotMenuBean bean = robotMenuInfo.getContentList().get(position);
            tvContent.setText(bean.getOperationContent());
            // Grey marks entries that can no longer be used and blue marks live ones; the same two
            // checks gate the click handler below.
            if (message.isLimitClick() || message.isFromHistory()) {
                tvContent.setTextColor(Color.parseColor("#98A2B3"));
            } else {
                tvContent.setTextColor(Color.parseColor("#007AF5"));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops taps that come too quickly after the previous one, as decided by
                    // ClickThrottle.
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    //限制点击  的消息 ，或历史消息 不处理
                    if (message.isLimitClick() || message.isFromHistory()) {
                        return;
                    }

                    // The limit is stored on the message, not on the entry. After one tap with
                    // limit "1", a tap on any other entry of the same message returns at the
                    // isLimitClick check above, although only the tapped entry is greyed here.
                    if ("1".equals(maxClickLimit)) {
                        message.setLimitClick(true);

                        tvContent.setTextColor(Color.parseColor("#98A2B3"));
                        v.setClickable(false);
                    } else {
                        tvContent.setTextColor(Color.parseColor("#007AF5"));
                        v.setClickable(true);
                    }
                    if (itemClickListener != null) {
                        // Forwards the entry's index and bean with the fixed arguments 1 and "" to
                        // the listener.
                        itemClickListener.onMenuItemClick(position, bean, 1, "", message);
                    }
                }
            });
            // Exposure is reported for each entry every time the list is built, so rebinding the
            // row reports the entries again.
            KeFuTracker.getInstance().trackExposure(context, position, KeFuTracker.PROCESS_TYPE, message.getMsgId(), bean.getOperationContent(), "", message);
            ll.addView(view);
        }
    }

    /**
     * Shows at most two link buttons. Both buttons are hidden first, then button one gets
     * urlLinks[0] and button two gets urlLinks[1] when there are two or more; later entries are
     * ignored. An empty list hides the whole ll_links_btn container. For example, three links show
     * two buttons.
     */
    private void setUrlLinksBtn(@NonNull final List<UrlLinkBean> urlLinks) {
        if (!urlLinks.isEmpty()) {
            if (btnOne != null) btnOne.setVisibility(GONE);
            if (btnTwo != null) btnTwo.setVisibility(GONE);
            if (ll_links_btn != null) ll_links_btn.setVisibility(VISIBLE);
            if (urlLinks.size() == 1) {
                if (btnOne != null) {
                    UrlLinkBean _bean = urlLinks.get(0);
                    btnOne.setVisibility(VISIBLE);
                    btnOne.setText(_bean.getContent());
                    btnOne.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each button drops taps that come within 500 ms of the previous one
                            // before opening the link's URL.
                            if (ClickThrottle.isFastClickWithin(500)) {
                                return;
                            }
                            if (itemClickListener != null) {
                                itemClickListener.onUrlOpen(_bean.getUrl());
                            }
                        }
                    });
                }
            } else if (urlLinks.size() >= 2) {
                if (btnOne != null) {
                    UrlLinkBean _bean = urlLinks.get(0);
                    btnOne.setVisibility(VISIBLE);
                    btnOne.setText(_bean.getContent());
                    btnOne.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickThrottle.isFastClickWithin(500)) {
                                return;
                            }
                            if (itemClickListener != null) {
                                itemClickListener.onUrlOpen(_bean.getUrl());
                            }
                        }
                    });
                }
                if (btnTwo != null) {
                    UrlLinkBean _bean = urlLinks.get(1);
                    btnTwo.setVisibility(VISIBLE);
                    btnTwo.setText(_bean.getContent());
                    btnTwo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickThrottle.isFastClickWithin(500)) {
                                return;
                            }
                            if (itemClickListener != null) {
                                itemClickListener.onUrlOpen(_bean.getUrl());
                            }
                        }
                    });
                }
            } else {
                if (btnOne != null) btnOne.setVisibility(GONE);
                if (btnTwo != null) btnTwo.setVisibility(GONE);
            }
        } else {
            if (ll_links_btn != null) {
                ll_links_btn.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // Maps the delivery status to the progress and status views: CREATE and INPROGRESS show
        // the progress bar, SUCCESS hides both, FAIL shows only the status view, and any other
        // status leaves both views as they are.
        switch (msg.getStatus()) {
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
     * message status create
     */
    private void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * message status success
     */
    private void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    /**
     * message status fail
     */
    private void onMessageError() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.VISIBLE);
    }

    /**
     * message status in progress
     */
    private void onMessageInProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }


    public void setPreviousItemIsGoodsCard(boolean previousItemIsGoodsCard) {
        this.previousItemIsGoodsCard = previousItemIsGoodsCard;
    }
}

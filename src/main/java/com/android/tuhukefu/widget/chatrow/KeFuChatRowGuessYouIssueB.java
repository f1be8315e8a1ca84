/*
 * Renders one received chat message as a paged list of suggested questions, four entries per page,
 * each with a numbered icon, plus a refresh control that moves to the next page. Setup parses the
 * robot menu from the message, sets the visibility of the refresh control and the bottom gap, then
 * builds the current page. The page number is stored on the message itself, so a rebuilt row
 * resumes on the same page. Entry and refresh clicks go to the inherited itemClickListener,
 * exposures and clicks are reported through KeFuTracker with variant label "B", and onViewUpdate
 * maps the message status onto the inherited progress and status views.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuRobotMenuInfo;
import com.android.tuhukefu.bean.RobotMenuBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import kefu.tracking.KeFuTracker;

import cn.DorteMex.util.DensityUtils;
import app.util2.MessageConverter;
import app.util.ClickThrottle;

public class KeFuChatRowGuessYouIssueB extends KeFuChatRow {

    public LinearLayout llRoot;


    /**
     * Container that gets one inflated item view per slot of the current page; it is cleared and
     * refilled on every rebuild.
     */
    public LinearLayout llList;
    /**
     * Refresh control: shown only when the entries exceed one page, otherwise INVISIBLE so it
     * still keeps its space.
     */
    public View llRefresh;
    /**
     * Spacer shown only when the menu holds exactly one entry.
     */
    public View view_bottom_gap;

    /**
     * Static and not final, so it is shared by every row of this class; it drives the page count,
     * slots per page, separator hiding and icon choice.
     */
    public static int PAGE_SIZE = 4;

    /**
     * Read only inside setMessage, so it must be set before onSetUpView runs for the 8dp top
     * padding to apply.
     */
    private boolean previousItemIsGoodsCard = false;

    public void setPreviousItemIsGoodsCard(boolean previousItemIsGoodsCard) {
        this.previousItemIsGoodsCard = previousItemIsGoodsCard;
    }

    public KeFuChatRowGuessYouIssueB(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * Ceiling of size / PAGE_SIZE: 10 entries give 10 / 4 = 2 remainder 2, so 3 pages, while 8
     * entries give exactly 2. An empty list yields 0, so callers must check for that before using
     * the result as a divisor.
     */
    private int getTotalPage(KeFuRobotMenuInfo robotMenuInfo) {
        if (robotMenuInfo.getContentList().size() % PAGE_SIZE == 0) {
            return robotMenuInfo.getContentList().size() / PAGE_SIZE;
        } else {
            return robotMenuInfo.getContentList().size() / PAGE_SIZE + 1;
        }
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_guess_you_issue_b, this);
    }

    @Override
    public void onFindViewById() {
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        llList = (LinearLayout) findViewById(R.id.ll_layout);
        llRefresh = findViewById(R.id.ll_refresh);
        view_bottom_gap = findViewById(R.id.view_bottom_gap);
    }

    @Override
    public void onSetUpView() {
        // Content is built before the status visibility is applied; both read the inherited
        // message field.
        setMessage(message);
        onViewUpdate(message);
    }

    private void setMessage(KeFuMessage msg) {
        final KeFuRobotMenuInfo menuInfo = MessageConverter.parseRobotMenu(msg);
        if (menuInfo != null) {
            // The refresh exposure is reported with position -1, once per setup, and only when the
            // control is shown.
            if (menuInfo.getContentList() != null && menuInfo.getContentList().size() > PAGE_SIZE) {
                llRefresh.setVisibility(View.VISIBLE);
                KeFuTracker.getInstance().trackExposure(context, -1, KeFuTracker.GUESS_TYPE,
                        message.getMsgId(), "换一批", "B", message);
            } else {
                llRefresh.setVisibility(View.INVISIBLE);
            }
            if (menuInfo.getContentList() != null && menuInfo.getContentList().size() == 1) {
                view_bottom_gap.setVisibility(View.VISIBLE);
            } else {
                view_bottom_gap.setVisibility(View.GONE);
            }
            setRobotMenuMessageLayout(llList, menuInfo, msg);
        } else {
            // Without a parsable menu the list is hidden, but the refresh listener below is still
            // attached.
            llList.setVisibility(GONE);
        }
        if (llRefresh != null) {
            llRefresh.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A click that ClickThrottle flags within 300 ms is dropped but still passed
                    // to SensorsData auto-tracking, so both exits end with trackViewOnClick.
                    if (ClickThrottle.isFastClickWithin(300L)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    KeFuTracker.getInstance().trackMenuClick(getContext(), -1, KeFuTracker.GUESS_TYPE,
                            "换一批", "B", KeFuChatRowGuessYouIssueB.this.message);
                    // Uses the menuInfo parsed at setup and captured by this listener, so a
                    // refresh never reparses the message.
                    refreshList(menuInfo);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (llRoot != null && previousItemIsGoodsCard) {
            llRoot.setPadding(
                    0,
                    DensityUtils.dp2px(context, 8.0F),
                    0,
                    0
            );
        }
    }

    /**
     * Advances one page and rebuilds the list. It does nothing when there is only one page or no
     * itemClickListener, so without a listener the page never changes. The listener is told first.
     * Then both the menu's index and the message's page index go up by one, but only the message's
     * index decides which page is drawn.
     */
    private void refreshList(KeFuRobotMenuInfo menuInfo) {
        if (getTotalPage(menuInfo) <= 1) {
            return;
        }
        if (itemClickListener == null) return;
        itemClickListener.onRefreshRequested();
        menuInfo.setCurIndex(menuInfo.getCurIndex() + 1);
        message.setCurGuessYouIssuePageIndex(message.getCurGuessYouIssuePageIndex() + 1);
        setRobotMenuMessageLayout(llList, menuInfo, message);
    }

    /**
     * Fills panel with the page given by the message's page index modulo the page count, so the
     * index wraps back to the first page after the last. Example: 10 entries and page index 5 give
     * 3 pages and 5 % 3 = 2, so slots 8 to 11 are built. Slots 8 and 9 are real, and slots 10 and
     * 11 become blank filler because 10 > 4.
     */
    private void setRobotMenuMessageLayout(LinearLayout panel, final KeFuRobotMenuInfo robotMenuInfo, final KeFuMessage menuMessage) {
        panel.removeAllViews();

        // This early return also makes sure getTotalPage is nonzero before it is used as a divisor
        // below.
        if (robotMenuInfo.getContentList() == null || robotMenuInfo.getContentList().isEmpty()) {
            return;
        }

        // with more than four entries, a short page is filled up with empty rows
        boolean hasExtraInfo = robotMenuInfo.getContentList().size() > 4;

        // The start and the loop bound come from the same page index, so the loop always spans
        // PAGE_SIZE slots.
        int index = (menuMessage.getCurGuessYouIssuePageIndex() % getTotalPage(robotMenuInfo)) * PAGE_SIZE;
        for (; index < PAGE_SIZE + (menuMessage.getCurGuessYouIssuePageIndex() % getTotalPage(robotMenuInfo)) * PAGE_SIZE;
             index++) {
            // Slots past the end of the list are skipped unless hasExtraInfo is set. Three entries
            // give three rows, while the second page of five entries shows one real row and three
            // blank ones.
            if (index < robotMenuInfo.getContentList().size() || hasExtraInfo) {
                View root = LayoutInflater.from(context).inflate(R.layout.item_guess_you_issue, null);
                final TextView textView = (TextView) root.findViewById(R.id.tv_content);
                View llGoto = root.findViewById(R.id.iv_detail);
                ImageView ivImg = (ImageView) root.findViewById(R.id.iv_index);
                final View lineView = root.findViewById(R.id.line);
                // Final copy of the loop variable for the click listener.
                final int i = index;
                // The icon follows the slot's position within its page; filler slots get one too,
                // which is then hidden below.
                Drawable drawableLeft = getResources().getDrawable(getIndexIcon(index, PAGE_SIZE));
                ivImg.setImageDrawable(drawableLeft);
                ivImg.setVisibility(View.VISIBLE);

                if (index < robotMenuInfo.getContentList().size()) {
                    final RobotMenuBean bean = robotMenuInfo.getContentList().get(index);
                    textView.setText(bean.getOperationContent());
                    llGoto.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);

                    // Hides the separator on the last slot of a page, such as index 3 or 7 with
                    // four per page.
                    if ((index + 1) % PAGE_SIZE == 0) {
                        lineView.setVisibility(View.INVISIBLE);
                    }

                    root.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                // Passes the absolute list index, not the slot within the page,
                                // together with a fixed 0 and variant "B".
                                itemClickListener.onMenuItemClick(i, bean, 0, "B", menuMessage);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // Reported each time the slot is built, so every refresh reports its visible
                    // entries again.
                    KeFuTracker.getInstance().trackExposure(context, index, KeFuTracker.GUESS_TYPE,
                            menuMessage.getMsgId(), bean.getOperationContent(), "B", menuMessage);
                } else {
                    // Blank filler keeps the row height while showing nothing, so short pages line
                    // up with full ones.
                    llGoto.setVisibility(View.INVISIBLE);
                    ivImg.setVisibility(View.INVISIBLE);
                    lineView.setVisibility(View.INVISIBLE);
                    textView.setText("");
                }

                panel.addView(root);
            }
        }
    }

    /**
     * With a page size of four only cases 0 to 3 are reached; the default covers any other
     * remainder.
     */
    private int getIndexIcon(int index, int pageSize) {
        switch (index % pageSize) {
            case 0:
                return R.drawable.kefu_icon_index_one;
            case 1:
                return R.drawable.kefu_icon_index_two;
            case 2:
                return R.drawable.kefu_icon_index_three;
            case 3:
                return R.drawable.kefu_icon_index_four;
            case 4:
                return R.drawable.kefu_icon_index_five;
            case 5:
                return R.drawable.kefu_icon_index_six;
            default:
                return R.drawable.kefu_icon_index_one;
        }
    }

    /**
     * Each status maps to a helper below; statuses not listed change nothing.
     */
    @Override
    public void onViewUpdate(KeFuMessage msg) {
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
     * Creating and in-progress both show the spinner and hide the status view, and success hides
     * both; every helper null-checks the inherited views.
     */
    private void onMessageCreate() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }


    private void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }


    /**
     * Failure is the only status that reveals the status view.
     */
    private void onMessageError() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }


    private void onMessageInProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }
}

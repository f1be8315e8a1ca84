/*
 * Shows the robot's "guess what you want to ask" menu as a chat row of numbered questions, four
 * per page. onSetUpView parses the robot menu from the message and draws the current page, showing
 * a "换一批" refresh control only when there are more items than fit on one page. The current page is
 * stored on the message itself (curGuessYouIssuePageIndex), so a redrawn row shows the same page.
 * Each click on refresh advances that index and redraws the list. Exposure and click events are
 * reported through KeFuTracker, and a top padding is added when the previous row was a goods card.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuRobotMenuInfo;
import com.android.tuhukefu.bean.RobotMenuBean;
import com.dortemex.kefu.R;

import kefu.tracking.KeFuTracker;

import cn.DorteMex.util.DensityUtils;
import app.util2.MessageConverter;
import app.util.ClickThrottle;

/**
 * 猜你想问
 */
public class KeFuChatRowGuessYouIssue extends KeFuChatRow {

    /**
     * 根布局
     */
    public LinearLayout llRoot;

    /**
     * 选项列表
     */
    public LinearLayout llList;

    /**
     * 刷新
     */
    public View llRefresh;

    /**
     * Items per page. Both paging and the icon index use this value, but getIndexIcon only has
     * distinct icons for remainders 0 to 5.
     */
    public static int PAGE_SIZE = 4;
    /**
     * Set through setPreviousItemIsGoodsCard. It only has an effect if it is set before
     * onSetUpView runs, because setMessage reads it.
     */
    private boolean previousItemIsGoodsCard;

    public KeFuChatRowGuessYouIssue(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_guess_you_issue, this);
    }

    @Override
    public void onFindViewById() {
        llRoot = findViewById(R.id.ll_root);
        llList = findViewById(R.id.ll_layout);
        llRefresh = findViewById(R.id.ll_refresh);
    }

    @Override
    public void onSetUpView() {
        // The list is built first and the status-dependent views are adjusted afterwards.
        setMessage(message);
        onViewUpdate(message);
    }

    @Override
    public void onViewUpdate(KeFuMessage message) {


        // Progress is shown while creating or in progress, and the status indicator only on FAIL.
        // Each view is null-checked because this layout may not provide it.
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

    private void onMessageCreate() {
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }


        if (statusView != null) {
            statusView.setVisibility(GONE);
        }

    }


    private void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    private void onMessageError() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(VISIBLE);
        }
    }

    private void onMessageInProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }

        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    /**
     * 设置消息数据
     *
     * @param message
     */
    private void setMessage(KeFuMessage message) {
        // A null menu hides the list entirely, and the refresh control keeps its inflated
        // visibility.
        KeFuRobotMenuInfo menuInfo = MessageConverter.parseRobotMenu(message);

        if (menuInfo != null) {
            // With four or fewer items everything fits on one page, so refresh is hidden. With
            // five or more it is shown, and its exposure is reported each time the row is set up.
            if (menuInfo.getContentList() == null || menuInfo.getContentList().size() <= PAGE_SIZE) {
                llRefresh.setVisibility(GONE);
            } else {

                llRefresh.setVisibility(VISIBLE);

                // 显示换一批时上报曝光
                KeFuTracker.getInstance().trackExposure(context, -1, KeFuTracker.GUESS_TYPE, this.message.getMsgId(), "换一批问题", "A", this.message);
            }

            setRobotMenuMessageLayout(llList, menuInfo, message);
        } else {
            llList.setVisibility(GONE);
        }

        // 换一批的点击事件
        if (llRefresh != null) {
            // The listener captures this menuInfo instance, so the curIndex increments made by
            // refreshList accumulate on that same object.
            llRefresh.setOnClickListener(v -> {
                // Taps that the throttle reports as within 300 ms are dropped, which prevents a
                // double tap from skipping a page.
                if (ClickThrottle.isFastClickWithin(300L)) return;
                //刷新推荐
                KeFuTracker.getInstance().trackMenuClick(getContext(), 0, KeFuTracker.GUESS_TYPE, "换一批问题", "A", this.message);
                refreshList(menuInfo);
            });
        }

        if (llRoot != null && previousItemIsGoodsCard) {
            llRoot.setPadding(0, DensityUtils.dp2px(context, 8.0F), 0, 0);
        }
    }

    /***
     * 刷新推荐列表
     *
     * @param menuInfo
     */
    private void refreshList(KeFuRobotMenuInfo menuInfo) {
        // A single page, for example three items, makes refresh a no-op.
        if (getTotalPage(menuInfo) <= 1) {
            return;
        }

        // The page only advances when a listener is attached, and the listener is notified before
        // the index changes and the list is redrawn.
        if (itemClickListener != null) {
            itemClickListener.onRefreshRequested();

            menuInfo.setCurIndex(menuInfo.getCurIndex() + 1);
            this.message.setCurGuessYouIssuePageIndex(message.getCurGuessYouIssuePageIndex() + 1);
            setRobotMenuMessageLayout(llList, menuInfo, this.message);
        }
    }

    /**
     * 获取 总页数
     *
     * @param data
     */
    private int getTotalPage(KeFuRobotMenuInfo data) {
        // Rounds the page count up, for example 10 items give 10 % 4 = 2, so 10 / 4 + 1 = 3 pages,
        // while 8 items give exactly 2.
        return data.getContentList().size() % PAGE_SIZE == 0 ? data.getContentList().size() / PAGE_SIZE : data.getContentList().size() / PAGE_SIZE + 1;
    }

    private void setRobotMenuMessageLayout(LinearLayout llRoot, KeFuRobotMenuInfo menuInfos, KeFuMessage robotMessage) {
        // Old rows are cleared first, so an empty or null list leaves the container blank.
        llRoot.removeAllViews();

        if (menuInfos.getContentList() == null || menuInfos.getContentList().isEmpty()) {
            return;
        }

        // With more than four items, short last pages are padded with blank placeholders, so every
        // page keeps four rows and the row height stays stable.
        boolean allocation = menuInfos.getContentList().size() > 4;

        int totalPage = getTotalPage(menuInfos);

        // 内存中消息页码可能大于总页码，所以需要计算对应显示页码
        int curPageIndex = robotMessage.getCurGuessYouIssuePageIndex() % totalPage;
        int startIndex = curPageIndex * PAGE_SIZE;
        for (int position = startIndex; position < (startIndex + PAGE_SIZE); position++) {
            // Positions beyond the list are skipped when there is only one page. For example, with
            // 3 items, position 3 adds no row at all.
            if (position < menuInfos.getContentList().size() || allocation) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_guess_you_issue, null);
                TextView tvContent = inflate.findViewById(R.id.tv_content);
                View ivDetail = inflate.findViewById(R.id.iv_detail);
                ImageView ivIndex = inflate.findViewById(R.id.iv_index);
                View line = inflate.findViewById(R.id.line);
                // The icon depends on the position within the page, for example position 9 gives 9
                // % 4 = 1 and the second icon.
                ivIndex.setImageDrawable(getResources().getDrawable(getIndexIcon(position, PAGE_SIZE)));
                ivIndex.setVisibility(VISIBLE);
                if (position < menuInfos.getContentList().size()) {
                    RobotMenuBean menus = menuInfos.getContentList().get(position);
                    tvContent.setText(menus.getOperationContent());
                    ivDetail.setVisibility(VISIBLE);
                    // The divider is hidden after each page's last slot, for example positions 3,
                    // 7 and 11.
                    line.setVisibility(View.VISIBLE);
                    //每页最后一个不显示分隔线
                    if ((position + 1) % PAGE_SIZE == 0) {
                        line.setVisibility(View.INVISIBLE);
                    }

                    // The position is copied into an effectively final local so the lambda can
                    // capture it. The reported index is absolute across pages, not relative to the
                    // page.
                    int finalPosition = position;
                    inflate.setOnClickListener(v -> {
                        if (itemClickListener != null) {
                            itemClickListener.onMenuItemClick(finalPosition, menus, 0, "A", robotMessage);
                        }
                    });

                    //曝光上报，按钮
                    KeFuTracker.getInstance().trackExposure(context, position, KeFuTracker.GUESS_TYPE, robotMessage.getMsgId(), menus.getOperationContent(), "A", robotMessage);


                } else {
                    // A placeholder keeps its row height but hides all content.
                    ivDetail.setVisibility(INVISIBLE);
                    ivIndex.setVisibility(INVISIBLE);
                    tvContent.setText("");
                    line.setVisibility(View.INVISIBLE);
                }
                llRoot.addView(inflate);
            }
        }
    }

    /**
     * 获取序号图标
     *
     * @param position
     * @param pageSize
     */
    private int getIndexIcon(int position, int pageSize) {
        // Only remainders 0 to 5 have icons, and any other remainder falls back to the first icon.
        switch (position % pageSize) {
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
     * 上一条是否为商品卡片，是则给根布局加上顶部边距
     *
     * @param previousItemIsGoodsCard
     */
    public void setPreviousItemIsGoodsCard(boolean previousItemIsGoodsCard) {
        // This only stores the flag, and the padding is applied the next time setMessage runs.
        this.previousItemIsGoodsCard = previousItemIsGoodsCard;
    }
}

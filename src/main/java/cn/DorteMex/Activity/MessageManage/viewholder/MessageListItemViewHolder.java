/*
 * One row of the message-center session list, placed in a SwipeMenuLayout that reveals a delete
 * button. bind fills the icon, unread badge, title, content, time and mute icon, and every text
 * view is set on each bind so recycled rows show no old values. Row taps and delete taps go to the
 * HomeMessageClickInterface passed in. KeFu sessions cannot be swiped and never show the mute
 * icon. Other sessions show the mute icon when the stored "MSG_SETTING_" + configId flag is false.
 */
package cn.DorteMex.Activity.MessageManage.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.SwipeMenuLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.Activity.Found.impl.HomeMessageClickInterface;

/**
 * 消息中心列表项
 */
public class MessageListItemViewHolder extends BaseViewHolder {
    private SwipeMenuLayout swipeMenu;
    private LinearLayout rootLayout;
    private CircularImage iconView;
    private TextView numberView;
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;
    private ImageView silenceIcon;
    private TextView deleteButton;
    private View bottomBorder;
    /**
     * Fetched once in the constructor and reused by every bind.
     */
    private ImageLoader imageLoader;

    public MessageListItemViewHolder(View itemView) {
        super(itemView);
        swipeMenu = (SwipeMenuLayout) getView(R.id.swipe_ml);
        rootLayout = (LinearLayout) getView(R.id.ll_activity_message_list_root);
        iconView = (CircularImage) getView(R.id.iv_activity_message_list_item_icon);
        numberView = (TextView) getView(R.id.tv_activity_message_list_item_number);
        titleView = (TextView) getView(R.id.tv_activity_message_list_item_title);
        contentView = (TextView) getView(R.id.tv_activity_message_list_item_content);
        timeView = (TextView) getView(R.id.tv_activity_message_list_item_time);
        silenceIcon = (ImageView) getView(R.id.img_silence);
        deleteButton = (TextView) getView(R.id.tv_btn_del);
        bottomBorder = getView(cn.dortemex.kf.R.id.bottom_border);

        imageLoader = ImageLoader.getInstance(context);
    }

    /**
     * The delete handler passes the position given at this bind, not a position looked up at click
     * time.
     */
    public void bind(final MessageCategoryEntity entity, final int position, boolean isShowBorder, final HomeMessageClickInterface listener) {
        // A null entity only hides the data, and the listeners from an earlier bind stay in place.
        if (entity == null) {
            setDataVisible(false);
        } else {
            if (isShowBorder) {
                bottomBorder.setVisibility(View.VISIBLE);
            } else {
                bottomBorder.setVisibility(View.GONE);
            }
            setDataVisible(true);
            // KeFu sessions cannot be swiped, so their delete button cannot be reached.
            swipeMenu.setSwipeDisabled(entity.isKeFuSession());
            String icon = entity.getImgUrl();
            String number = entity.getMsgCount();
            String title = entity.getMsgTitle();
            String content = entity.getMsgContent();
            String time = entity.getMsgTime();

            if (!TextUtils.isEmpty(icon)) {
                // Turns every "\/" pair in the URL text into a plain slash.
                String s = icon.replace("\\/", "/");
                // The placeholder shows while the image loads.
                imageLoader.loadImageWithPlaceholder(cn.dortemex.kf.R.drawable.lable_zhanwei, s, iconView);
            } else {
                iconView.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei);
            }

            int numInt = StringUtils.toInt(number);

            // A count of zero or less hides the badge.
            if (numInt <= 0) {
                numberView.setVisibility(View.GONE);
            } else {
                numberView.setVisibility(View.VISIBLE);
                // For example, 42 gives the short background and "42", 99 gives the long
                // background and "99", and 150 gives the long background and "99+".
                numberView.setBackgroundResource(getBadgeBackground(numInt));
                String numberText;
                if (numInt < 100) {
                    numberText = String.valueOf(numInt);
                } else {
                    numberText = "99+";
                }
                numberView.setText(numberText);
            }

            // An empty title clears the view's previous text, which a recycled row may still hold.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }

            // The literal strings "null" and "NULL" count as empty, so "暂无消息" is shown instead.
            if (TextUtils.isEmpty(content) || "null".equals(content) || "NULL".equals(content)) {
                contentView.setText("暂无消息");
            } else {
                contentView.setText(content);
            }

            if (!TextUtils.isEmpty(time)) {
                timeView.setText(time);
            } else {
                timeView.setText("");
            }

            // 客服会话不显示禁止提示
            if (entity.isKeFuSession()) {
                silenceIcon.setVisibility(View.GONE);
            } else {
                // A missing key defaults to true, which hides the mute icon. Only a stored false
                // shows it.
                if (!PreferenceUtil.getBoolean(getActivity(), "MSG_SETTING_" + entity.getConfigId(), true, PreferenceUtil.SP_KEY.TH_TABLE)) {
                    silenceIcon.setVisibility(View.VISIBLE);
                } else {
                    silenceIcon.setVisibility(View.GONE);
                }
            }

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A fast second tap is still reported to trackViewOnClick but does not reach
                    // the listener.
                    if (ClickUtil.isFastDoubleClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // A null listener is allowed; the tap is then only tracked.
                    if (listener != null) {
                        listener.dealWithItemClick(entity);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        // The delete button has no fast-double-tap check, so each tap calls
                        // deleteSessionItem.
                        listener.deleteSessionItem(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 0–9 gives the circle, 10–98 the short shape, and 99 or more the long shape.
     */
    private int getBadgeBackground(int num) {
        if (num < 10) {
            return R.drawable.activity_my_center_circle_bg;
        } else if (num < 99) {
            return R.drawable.activity_my_center_short_bg;
        } else {
            return R.drawable.activity_my_center_long_bg;
        }
    }
}

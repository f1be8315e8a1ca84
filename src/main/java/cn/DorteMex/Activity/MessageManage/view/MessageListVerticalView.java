package cn.DorteMex.Activity.MessageManage.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MessageManage.entity.MessageDetailEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageListEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.SwipeMenuLayout;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 * 消息中心列表项（消息分类与客服会话）：图标、未读数、标题、最新消息和时间。
 * 点击条目以事件类型 1、点击删除以事件类型 2 分发给模块的 ClickService；客服会话（msgListType 2）不可侧滑删除。
 */
public class MessageListVerticalView extends FrameLayout implements CellLifecycleListener {

    private final SwipeMenuLayout swipeMenu;
    private final LinearLayout rootLayout;
    private final CircularImage iconView;
    private final TextView numberView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView timeView;
    private final ImageView silenceIcon;
    private final TextView deleteButton;

    public MessageListVerticalView(Context context) {
        super(context);
        View root = View.inflate(context, R.layout.item_activity_message_list, this);
        swipeMenu = root.findViewById(R.id.swipe_ml);
        rootLayout = root.findViewById(R.id.ll_activity_message_list_root);
        iconView = root.findViewById(R.id.iv_activity_message_list_item_icon);
        numberView = root.findViewById(R.id.tv_activity_message_list_item_number);
        titleView = root.findViewById(R.id.tv_activity_message_list_item_title);
        contentView = root.findViewById(R.id.tv_activity_message_list_item_content);
        timeView = root.findViewById(R.id.tv_activity_message_list_item_time);
        silenceIcon = root.findViewById(R.id.img_silence);
        deleteButton = root.findViewById(R.id.tv_btn_del);
    }

    private int getBadgeBackground(int num) {
        if (num < 10) {
            return R.drawable.activity_my_center_circle_bg;
        } else if (num < 99) {
            return R.drawable.activity_my_center_short_bg;
        }
        return R.drawable.activity_my_center_long_bg;
    }

    @Override
    public void cellInitialized(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (cell == null || !(cell.getT() instanceof MessageListEntity)) {
            return;
        }
        MessageListEntity entity = (MessageListEntity) cell.getT();
        boolean isKeFuSession = entity.getMsgListType() == 2;
        swipeMenu.setSwipeDisabled(isKeFuSession);

        String icon = entity.getImage();
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.with(getContext()).loadUrl(icon.replace("\\/", "/"), iconView);
        } else {
            iconView.setImageResource(R.drawable.lable_zhanwei);
        }

        int numInt = entity.getNotRead();
        if (numInt <= 0) {
            numberView.setVisibility(View.GONE);
        } else {
            numberView.setVisibility(View.VISIBLE);
            numberView.setBackgroundResource(getBadgeBackground(numInt));
            numberView.setText(numInt < 100 ? String.valueOf(numInt) : "99+");
        }

        if (!TextUtils.isEmpty(entity.getNavigationName())) {
            titleView.setText(entity.getNavigationName());
        } else {
            titleView.setText("");
        }

        MessageDetailEntity message = entity.getMessage();
        String content = message == null ? null : message.getContent();
        if (TextUtils.isEmpty(content) || "null".equals(content) || "NULL".equals(content)) {
            contentView.setText("暂无消息");
        } else {
            contentView.setText(content);
        }
        String time = message == null ? null : message.getCreatedTime();
        timeView.setText(TextUtils.isEmpty(time) ? "" : time);

        // 客服会话不显示禁止提示；分类的接收设置由模块按标题保存（MSG_SETTING_ + 标题，0 为关闭）。
        if (isKeFuSession) {
            silenceIcon.setVisibility(View.GONE);
        } else if (PreferenceUtil.getInt(getContext(), "MSG_SETTING_" + entity.getNavigationName(), 1,
                PreferenceUtil.SP_KEY.TH_TABLE) == 0) {
            silenceIcon.setVisibility(View.VISIBLE);
        } else {
            silenceIcon.setVisibility(View.GONE);
        }

        cell.setOnClickListener(rootLayout, 1);
        cell.setOnClickListener(deleteButton, 2);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        if (cell != null) {
            cell.clearClickListener(rootLayout);
            cell.clearClickListener(deleteButton);
        }
    }
}

package cn.DorteMex.Activity.MessageManage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.MessageManage.entity.MessageListEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 * 消息中心顶部宫格项：图标、标题和角标。车况提醒（msgListType 3）显示检测状态，其余显示未读数。
 * 点击以事件类型 1 分发给模块的 ClickService。
 */
public class MessageListGridView extends FrameLayout implements CellLifecycleListener {

    private final ImageView icon;
    private final TextView title;
    private final TextView status;

    public MessageListGridView(Context context) {
        super(context);
        View root = View.inflate(context, R.layout.item_cell_grid_message_list, this);
        icon = root.findViewById(R.id.icon_message);
        title = root.findViewById(R.id.title_message);
        status = root.findViewById(R.id.car_status);
    }

    private int resolveBadgeBackground(int count) {
        if (count < 10) {
            return R.drawable.activity_my_center_circle_bg;
        } else if (count < 99) {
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
        if (entity.getMsgListType() == 3) {
            status.setVisibility(View.VISIBLE);
            status.setPadding(DensityUtil.dp2px(4f), 0, DensityUtil.dp2px(4f), 0);
            status.setBackgroundResource(R.drawable.bg_car_condition);
            // 0: not checked, 1: normal, 2: anomaly
            switch (entity.getStatus()) {
                case 0:
                    status.setText("未检测");
                    break;
                case 1:
                    status.setText("无异常");
                    status.setVisibility(View.GONE);
                    break;
                case 2:
                    status.setText("有异常");
                    break;
            }
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
            ImageLoader.with(getContext()).loadResource(R.drawable.icon_car_condition, icon);
        } else {
            if (!TextUtils.isEmpty(entity.getImage())) {
                ImageLoader.with(getContext()).loadUrl(entity.getImage(), icon);
            }
            int msgCount = entity.getNotRead();
            if (msgCount <= 0) {
                status.setVisibility(View.GONE);
            } else {
                status.setVisibility(View.VISIBLE);
                status.setBackgroundResource(resolveBadgeBackground(msgCount));
                status.setText(msgCount < 100 ? String.valueOf(msgCount) : "99+");
                status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                status.setPadding(0, 0, 0, 0);
            }
        }
        title.setText(entity.getNavigationName());
        cell.setOnClickListener(this, 1);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        if (cell != null) {
            cell.clearClickListener(this);
        }
    }
}

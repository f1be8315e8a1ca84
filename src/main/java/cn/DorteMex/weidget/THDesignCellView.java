/*
 * Renders one settings-style row from R.layout.layout_cell. The row has an optional icon or avatar
 * before the title, and a right-hand area that shows an action (text plus icon glyph), a switch,
 * or nothing. The constructor reads XML attributes, inflates the layout, then calls bindView,
 * which applies visibility, row height and text from the current fields. Public setters change a
 * field and rerun bindView. Taps on the action area and switch changes are forwarded to an
 * optional OnCellClickListener.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.designlibrary.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ScreenUtils;

public class THDesignCellView extends LinearLayout {

    /**
     * Values for the cellTitleStyle attribute. Any unknown value behaves like
     * CELL_ONLY_TITLE_DEFAULT.
     */
    public static final int CELL_ONLY_TITLE_DEFAULT = 0;
    public static final int CELL_SHOW_TITLE_ICON = 1;
    public static final int CELL_SHOW_TITLE_IMAGE = 2;
    /**
     * Values for the cellActionStyle attribute. These overlap numerically with the title constants
     * but are read from a separate attribute. Any unknown value behaves like
     * CELL_RIGHT_SHOW_ACTION.
     */
    public static final int CELL_RIGHT_SHOW_ACTION = 0;
    public static final int CELL_RIGHT_SHOW_SWITCH = 1;
    public static final int CELL_RIGHT_SHOW_NOTHING = 2;
    private final Context mContext;
    /**
     * These are final and read only from XML, so the title style, the action style and the icons
     * cannot change after construction.
     */
    private final int cellActionStyle, cellTitleStyle;
    private final String cellActionIcon, cellTitleIcon;
    private final Drawable cellAvatarImgSrc;
    private LinearLayout cellRootView;
    private THDesignIconFontTextView itvTitleIcon;
    private THDesignTextView tvCellTitle;
    private THDesignAvatarView cellAvatarView;
    private THDesignSwitchView cellSwitchView;
    private LinearLayout cellRightAction;
    private THDesignTextView tvActionDescription;
    private THDesignIconFontTextView itvCellAction;
    private View cellBottomDivider;
    private String cellTitle, actionDescription;
    private boolean isShowBottomDivider;

    public THDesignCellView(Context context) {
        this(context, null);
    }

    public THDesignCellView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignCellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // The TypedArray is recycled in finally so it is released even if reading an attribute
        // throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.THDesignCellView);
        try {
            cellTitleStyle = ta.getInt(R.styleable.THDesignCellView_cellTitleStyle, CELL_ONLY_TITLE_DEFAULT);
            cellTitleIcon = ta.getString(R.styleable.THDesignCellView_cellTitleIcon);
            cellTitle = ta.getString(R.styleable.THDesignCellView_cellTitle);
            cellAvatarImgSrc = ta.getDrawable(R.styleable.THDesignCellView_imgAvatarSrc);
            cellActionStyle = ta.getInt(R.styleable.THDesignCellView_cellActionStyle, CELL_RIGHT_SHOW_ACTION);
            actionDescription = ta.getString(R.styleable.THDesignCellView_actionDescription);
            cellActionIcon = ta.getString(R.styleable.THDesignCellView_cellActionIcon);
            isShowBottomDivider = ta.getBoolean(R.styleable.THDesignCellView_isShowBottomDivider, false);
        } finally {
            ta.recycle();
        }
        // The order is required: bindView uses the child views that inflateView looks up.
        inflateView();
        bindView();
    }

    /*赋值,展示控件*/
    private void bindView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cellRootView.getLayoutParams();
        switch (cellTitleStyle) {
            case CELL_SHOW_TITLE_ICON:
                itvTitleIcon.setVisibility(VISIBLE);
                // A null or empty title icon falls back to the default glyph resource.
                if (TextUtils.isEmpty(cellTitleIcon)) {
                    itvTitleIcon.setText(R.string.icon_font_xe6b6);
                } else {
                    itvTitleIcon.setText(cellTitleIcon);
                }
                cellAvatarView.setVisibility(GONE);
                // Rows with an icon or with only a title are 48 dp tall; avatar rows are 56 dp.
                layoutParams.height = ScreenUtils.dp2px(mContext, 48);
                break;
            case CELL_SHOW_TITLE_IMAGE:
                itvTitleIcon.setVisibility(GONE);
                cellAvatarView.setVisibility(VISIBLE);
                layoutParams.height = ScreenUtils.dp2px(mContext, 56);
                break;
            case CELL_ONLY_TITLE_DEFAULT:
            default:
                cellAvatarView.setVisibility(GONE);
                itvTitleIcon.setVisibility(GONE);
                layoutParams.height = ScreenUtils.dp2px(mContext, 48);
                break;
        }
        cellRootView.setLayoutParams(layoutParams);
        tvCellTitle.setText(cellTitle);
        // Without an avatarImgSrc attribute, the avatar keeps whatever image the layout gives it.
        if (cellAvatarImgSrc != null) {
            cellAvatarView.setImageDrawable(cellAvatarImgSrc);
        }
        switch (cellActionStyle) {
            case CELL_RIGHT_SHOW_SWITCH:
                cellSwitchView.setVisibility(VISIBLE);
                cellRightAction.setVisibility(GONE);
                break;
            case CELL_RIGHT_SHOW_NOTHING:
                cellSwitchView.setVisibility(GONE);
                cellRightAction.setVisibility(GONE);
                break;
            case CELL_RIGHT_SHOW_ACTION:
            default:
                cellSwitchView.setVisibility(GONE);
                cellRightAction.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(actionDescription)) {
                    tvActionDescription.setVisibility(VISIBLE);
                    tvActionDescription.setText(actionDescription);
                } else {
                    tvActionDescription.setVisibility(GONE);
                }
                // Only null falls back to the default glyph; an empty string is set as-is and
                // shows no glyph.
                if (cellActionIcon == null) {
                    itvCellAction.setText(R.string.icon_font_xe807);
                } else {
                    itvCellAction.setText(cellActionIcon);
                }
                break;
        }
        cellBottomDivider.setVisibility(isShowBottomDivider ? VISIBLE : GONE);

        cellRightAction.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after construction. With no
                // listener the tap is only tracked.
                if (mClickCellListener != null) {
                    mClickCellListener.onRightActionClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The switch's open and close states are mapped to onSwitchChanged(true) and
        // onSwitchChanged(false).
        cellSwitchView.setStateChangeListener(new THDesignSwitchView.SwitchStateListener() {
            @Override
            public void close() {
                if (mClickCellListener != null) {
                    mClickCellListener.onSwitchChanged(false);
                }
            }

            @Override
            public void open() {
                if (mClickCellListener != null) {
                    mClickCellListener.onSwitchChanged(true);
                }
            }
        });
    }

    /*渲染View*/
    private void inflateView() {
        // Passing this as the parent attaches the inflated layout directly to this LinearLayout.
        View targetView = LayoutInflater.from(mContext).inflate(R.layout.layout_cell, this);
        cellRootView = targetView.findViewById(R.id.cell_root_view);
        itvTitleIcon = targetView.findViewById(R.id.cell_title_icon);
        tvCellTitle = targetView.findViewById(R.id.tv_cell_title);
        cellAvatarView = targetView.findViewById(R.id.cell_avatar_view);
        cellSwitchView = targetView.findViewById(R.id.cell_switch);
        cellRightAction = targetView.findViewById(R.id.cell_right_action);
        tvActionDescription = targetView.findViewById(R.id.tv_cell_action_description);
        itvCellAction = targetView.findViewById(R.id.tv_cell_action_icon);
        cellBottomDivider = targetView.findViewById(R.id.cell_bottom_divider);
    }

    /**
     * Only updates the description text. It is shown only when the action style is
     * CELL_RIGHT_SHOW_ACTION and the text is non-empty, and hidden when it is empty.
     */
    public void setCellRightAction(String actionDescription) {
        this.actionDescription = actionDescription;
        bindView();
    }

    //设置Cell标题
    public void setCellTitle(String cellTitle) {
        this.cellTitle = cellTitle;
        bindView();
    }

    private OnCellClickListener mClickCellListener;

    /*点击事件回调*/
    public void setOnClickCellListener(OnCellClickListener onClickCellListener) {
        // Does not call bindView; the existing click and switch callbacks read this field when
        // they fire.
        mClickCellListener = onClickCellListener;
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        isShowBottomDivider = showBottomDivider;
        bindView();
    }

    public interface OnCellClickListener {
        void onSwitchChanged(boolean isOpen);

        void onRightActionClick();
    }
}

/*
 * A row view that inflates a layout with a left tag and a right area. The left tag is an icon-font
 * glyph or a drawable, shown next to a label. The right area shows either a hint text or a
 * selected value with a delete button. The constructor reads styled attributes into fields, then
 * initView binds the children and starts the row unselected. setItemSelectStatus updates both
 * sides; the left tag uses the icon font when one is set and the drawables otherwise. Tapping
 * delete resets the row and reports itemType to the listener.
 */
package cn.DorteMex.Activity.forum.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BBSPublishEditorItemView extends RelativeLayout implements View.OnClickListener {

    private View mView;
    IconFontTextView icon_editor_tag;
    TextView tv_editor_tag;
    TextView tv_editor_add;
    LinearLayout ll_editor_select;
    TextView tv_editor_select;
    TextView iv_editor_select_delete;
    /**
     * When non-empty, setImgTagStatus uses this glyph and never uses the drawable ids.
     */
    String mLeftIconFont;
    int mLeftIconFontSelectColor;
    int mLeftIconFontUnSelectColor;
    String leftText;
    String rightText;
    /**
     * Also decides whether tv_editor_add stays visible while a value is selected.
     */
    boolean isEnableDelete;
    /**
     * Both ids must be non-zero for setLeftImgDrawable to change anything.
     */
    int resImgSelect = 0;
    int resImgUnSelect = 0;
    /**
     * Read from attributes with 0 as the default and passed to the delete listener.
     */
    int itemType = 0;

    /**
     * 圈子
     */
    public static final int ITEM_CIRCLE_ID = 0x01;
    /**
     * 车型
     */
    public static final int ITEM_CAR_ID = 0x02;

    public BBSPublishEditorItemView(Context context) {
        this(context, null);
    }

    public BBSPublishEditorItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSPublishEditorItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by styleable index into fields and recycled before initView, which
        // needs leftText, rightText and the icon settings already filled in.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.BBSPublishEditorItemView, defStyleAttr, 0);
        mLeftIconFont = typedArray.getString(4);
        mLeftIconFontSelectColor = typedArray.getColor(7, Color.parseColor("#DF3348"));
        mLeftIconFontUnSelectColor = typedArray.getColor(0, Color.parseColor("#D9D9D9"));
        resImgSelect = typedArray.getResourceId(1, 0);
        resImgUnSelect = typedArray.getResourceId(2, 0);
        leftText = typedArray.getString(5);
        rightText = typedArray.getString(6);
        itemType = typedArray.getInt(3, 0);
        typedArray.recycle();
        initView(context);
    }


    private void initView(Context context) {
        // Inflating with attachToRoot false and then calling addView still applies the layout
        // params from the XML, because this view is given as the root.
        mView = LayoutInflater.from(context).inflate(R.layout.item_bbs_editor_layout, this, false);
        addView(mView);
        icon_editor_tag = mView.findViewById(R.id.icon_editor_tag);
        tv_editor_tag = mView.findViewById(R.id.tv_editor_tag);
        tv_editor_add = mView.findViewById(R.id.tv_editor_add);
        ll_editor_select = mView.findViewById(R.id.ll_editor_select);
        tv_editor_select = mView.findViewById(R.id.tv_editor_select);
        iv_editor_select_delete = mView.findViewById(R.id.iv_editor_select_delete);
        // Only the delete button gets a click listener, so onClick only receives clicks from it.
        iv_editor_select_delete.setOnClickListener(this);
        tv_editor_tag.setText(leftText);
        tv_editor_add.setText(rightText);
        // The row starts unselected: the hint rightText shows on the right and the left tag uses
        // its unselected look.
        setItemSelectStatus(false, rightText);
    }

    private void setLeftImgDrawable(boolean isSelect) {
        // If either id is 0, the method does nothing, and the icon's visibility is left as it was.
        if (resImgUnSelect != 0 && resImgSelect != 0) {
            icon_editor_tag.setVisibility(GONE);
            if (isSelect) {
                Drawable imgSelect = getResources().getDrawable(resImgSelect);
                // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set
                // to the drawable's minimum size.
                imgSelect.setBounds(0, 0, imgSelect.getMinimumWidth(), imgSelect.getMinimumHeight());
                tv_editor_tag.setCompoundDrawables(imgSelect, null, null, null);
                tv_editor_tag.setTextColor(Color.parseColor("#FF333333"));
            } else {
                Drawable imgUnSelect = getResources().getDrawable(resImgUnSelect);
                imgUnSelect.setBounds(0, 0, imgUnSelect.getMinimumWidth(), imgUnSelect.getMinimumHeight());
                tv_editor_tag.setCompoundDrawables(imgUnSelect, null, null, null);
                tv_editor_tag.setTextColor(Color.parseColor("#FFd9d9d9"));
            }
        }
    }

    private void setLeftImgIconfont(boolean isSelect) {
        // With no glyph, the method returns without touching either view.
        if (TextUtils.isEmpty(mLeftIconFont)) {
            return;
        }
        icon_editor_tag.setVisibility(VISIBLE);
        icon_editor_tag.setText(mLeftIconFont);
        // Clears any drawable left on the label by setLeftImgDrawable.
        tv_editor_tag.setCompoundDrawables(null, null, null, null);
        if (isSelect) {
            icon_editor_tag.setTextColor(mLeftIconFontSelectColor);
            tv_editor_tag.setTextColor(Color.parseColor("#FF333333"));
        } else {
            icon_editor_tag.setTextColor(mLeftIconFontUnSelectColor);
            tv_editor_tag.setTextColor(Color.parseColor("#FFd9d9d9"));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_editor_select_delete) {
            // The row is reset before the listener runs, so the listener sees it already
            // unselected; the empty text is ignored in the unselected branch.
            setItemSelectStatus(false, "");
            if (mOnEditorItemDeleteClickListener != null) {
                mOnEditorItemDeleteClickListener.onItemDelete(itemType);
            }
        }
        // Sends every click to the Sensors Data analytics helper, after the delete handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 右侧是否可以删除
     *
     * @param isEnable
     */
    public void setEnableDelete(boolean isEnable) {
        this.isEnableDelete = isEnable;
        // This changes only the button's visibility; tv_editor_add reads the flag the next time
        // setRightContentTextStatus runs, so call this before selecting.
        iv_editor_select_delete.setVisibility(isEnable ? VISIBLE : GONE);
    }

    /**
     * 修改图标
     *
     * @param lightStatus 亮状态
     */
    public void setImgTagStatus(boolean lightStatus) {
        if (TextUtils.isEmpty(mLeftIconFont)) {
            setLeftImgDrawable(lightStatus);
        } else {
            setLeftImgIconfont(lightStatus);
        }
    }

    /**
     * 设置图标与右边文本
     *
     * @param lightStatus  亮状态
     * @param rightContent 右侧文本
     */
    public void setItemSelectStatus(boolean lightStatus, String rightContent) {
        setImgTagStatus(lightStatus);
        setRightContentTextStatus(lightStatus, rightContent);
    }

    /**
     * 没有内容
     *
     * @param lightStatus  亮状态
     * @param rightContent 右侧文本
     */
    public void setItemSelectStatusNoContent(boolean lightStatus, String rightContent) {
        // Unlike setItemSelectStatus, this always hides the selected area, even when lightStatus
        // is true.
        ll_editor_select.setVisibility(GONE);
        tv_editor_add.setVisibility(VISIBLE);
        setImgTagStatus(lightStatus);
        setRightArrowText(lightStatus, rightContent);
    }

    /**
     * 带右箭头文本
     *
     * @param lightStatus  亮状态
     * @param rightContent 右侧文本
     */
    public void setRightArrowText(boolean lightStatus, String rightContent) {
        // If lightStatus is true and the content is "abc", the add text shows "abc"; if
        // lightStatus is false or the content is empty, it falls back to rightText.
        if (TextUtils.isEmpty(rightContent)) {
            tv_editor_add.setText(rightText);
        } else {
            tv_editor_add.setText(!lightStatus ? rightText : rightContent);
        }
    }

    /**
     * 设置右边文本
     *
     * @param lightStatus  亮状态
     * @param rightContent 右侧文本
     */
    public void setRightContentTextStatus(boolean lightStatus, String rightContent) {
        // When selected, the value moves into tv_editor_select (null becomes ""), and the add text
        // is cleared and stays visible only when delete is enabled.
        if (lightStatus) {
            ll_editor_select.setVisibility(VISIBLE);
            tv_editor_select.setText(TextUtils.isEmpty(rightContent) ? "" : rightContent);
            tv_editor_add.setText("");
            tv_editor_add.setVisibility(isEnableDelete ? VISIBLE : GONE);
        } else {
            // When unselected, the add text is shown again with the hint rightText.
            ll_editor_select.setVisibility(GONE);
            tv_editor_add.setVisibility(VISIBLE);
            tv_editor_add.setText(rightText);
        }
    }

    /**
     * 设置Item类型
     *
     * @param itemType
     */
    public void setItemType(int itemType) {
        // This does not change the view; it only changes the value that later delete callbacks
        // receive.
        this.itemType = itemType;
    }

    /**
     * This may be null; onClick checks for that before calling it.
     */
    OnEditorItemDeleteClickListener mOnEditorItemDeleteClickListener;

    public void setOnEditorItemDeleteClickListener(OnEditorItemDeleteClickListener mOnEditorItemDeleteClickListener) {
        this.mOnEditorItemDeleteClickListener = mOnEditorItemDeleteClickListener;
    }

    public interface OnEditorItemDeleteClickListener {
        /**
         * Receives the itemType held at the moment of the click.
         */
        void onItemDelete(int itemType);
    }

}

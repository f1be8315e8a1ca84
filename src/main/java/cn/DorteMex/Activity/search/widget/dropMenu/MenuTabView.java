/*
 * Builds a fixed white vertical column in the constructor: three text labels separated by blank
 * spacer views 10dp high. Children are added top to bottom in the order label, spacer, label,
 * spacer, label. The drop-menu callback is only stored through its setter, and the nested listener
 * interface declares tab-selection callbacks by index and by label text.
 */
package cn.DorteMex.Activity.search.widget.dropMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.imageutil.DensityUtil;
import cn.dortemex.kf.R;

public class MenuTabView extends LinearLayout {

    /**
     * The 10dp height converted to pixels once at construction, then used as the height of both
     * spacers.
     */
    private int underLineHeight;
    private SimpleDropMenu.DropMenuCallBack onDropDownMenuCallBack;

    public void setOnDropDownMenuCallBack(SimpleDropMenu.DropMenuCallBack onDropDownMenuCallBack) {
        this.onDropDownMenuCallBack = onDropDownMenuCallBack;
    }

    public MenuTabView(Context context) {
        // The shorter constructors chain down so that every path builds the same children in the
        // three-argument one.
        this(context, null);
    }

    public MenuTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        underLineHeight = DensityUtil.dp2px(getContext(), 10f);
        setBackgroundResource(R.color.white);
        setOrientation(VERTICAL);

        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setText("综合");
        addView(textView);

        // The spacer has no background of its own, so it shows as a gap of underLineHeight pixels
        // over the white layout.
        View view = new View(getContext());
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, underLineHeight));
        addView(view);


        // The local variables are reused, but each addView receives a new instance, so the five
        // children are distinct views.
        textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setText("最新");
        addView(textView);

        view = new View(getContext());
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, underLineHeight));
        addView(view);

        textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setText("热门");
        addView(textView);
    }


    public interface OnTabClickListener {

        /**
         * 返回点击的菜单item索引
         *
         * @param index 点击的索引
         */
        void onTabSelected(int index, boolean state);


        /**
         * 返回点击的菜单文字
         *
         * @param text 菜单文字
         */
        void onTabSelectedWithText(int index, String text);
    }
}

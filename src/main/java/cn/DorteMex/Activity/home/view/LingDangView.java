/*
 * A BaseRelativeLayout subclass that supplies the item_lindangview layout id, finds its container,
 * bell animation view and text in initView, and restyles them from a page type, a start flag and a
 * numeric badge string. setViwe runs initView again if the container has not been found yet, so it
 * can be called before initView has run.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.android.app.util.CommonUtils;

import cn.DorteMex.Activity.Maintenance.view.LingDangAnimationView;
import cn.DorteMex.android.R;

public class LingDangView extends BaseRelativeLayout {

    private LingDangAnimationView lindang_view;
    private TextView lindang_text;
    private LinearLayout lindang_itemview;

    public LingDangView(Context context) {
        super(context);
    }

    public LingDangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LingDangView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public LingDangView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    protected int getLayoutID() {
        // Layout resource that the base class uses for this view.
        return R.layout.item_lindangview;
    }
    @Override
    protected void initView() {
        // getView comes from BaseRelativeLayout; these casts require each id in the layout to be
        // the matching widget type.
        lindang_view = (LingDangAnimationView) getView(R.id.lindang_view);
        lindang_text = (TextView) getView(R.id.lindang_text);
        lindang_itemview = (LinearLayout) getView(R.id.lindang_itemview);
    }

    /**
     * Needs initView to have run, because lindang_text is null before that.
     */
    public void setText(String text) {
        lindang_text.setText(text);
    }

    /**
     * 根据页面类型和状态设置背景、铃铛动画及角标
     * @param currentPageType 当前页面类型
     * @param isINStart 是否是启动状态
     * @param tag  角标
     */
    public void setViwe(String currentPageType, boolean isINStart, String tag) {
        if (lindang_itemview == null) {
            initView();
        }
        // tag must be a decimal integer: null or text such as "3a" makes parseInt throw
        // NumberFormatException.
        int tagNumber = Integer.parseInt(tag);
        // Each branch sets the container background and whether the bell animation shows. Every
        // branch shows the badge only for a positive count, so "2" is joined into the text while
        // "0" or "-1" clears it.
        if (TextUtils.equals("", currentPageType)) {
            lindang_itemview.setBackgroundResource(R.drawable.home_trie_tip_green_bg);
            lindang_view.setVisibility(View.GONE);
            if (tagNumber > 0) {
                CommonUtils.setJoinedText("", tag, "", lindang_text);
            } else {
                lindang_text.setText("");
            }
        } else if (TextUtils.equals("", currentPageType) && isINStart) {
            lindang_itemview.setBackgroundResource(R.drawable.home_trie_tip_bg);
            // The animation view is made visible only in the branch that also requires isINStart
            // to be true.
            lindang_view.setVisibility(View.VISIBLE);
            if (tagNumber > 0) {
                CommonUtils.setJoinedText("", tag, "", lindang_text);
            } else {
                lindang_text.setText("");
            }
        } else if (TextUtils.equals("", currentPageType) && !isINStart) {
            lindang_itemview.setBackgroundResource(R.drawable.home_trie_tip_bg);
            lindang_view.setVisibility(View.GONE);
            if (tagNumber > 0) {
                CommonUtils.setJoinedText("",tag,"", lindang_text);
            } else {
                lindang_text.setText("");
            }
        }
    }
}

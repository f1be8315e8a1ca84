/*
 * Shows an alert badge made of a bell animation view, a text and a container whose background
 * marks the alert level. getLayoutID names the layout resource, and initView looks up the three
 * child views in it. setViwe repeats those lookups if the container is still null. It then picks
 * the background, the bell's visibility and the text from the alert type, the shouldAlert flag and
 * the count.
 */
package cn.DorteMex.Activity.MyHome.homeView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Maintenance.view.LingDangAnimationView;
import cn.DorteMex.Activity.MyHome.view.BaseRelativeLayout;
import cn.DorteMex.android.R;

public class LinDangView extends BaseRelativeLayout{

    private LingDangAnimationView lindang_view;
    private TextView lindang_text;
    private LinearLayout lindang_itemview;

    public LinDangView(Context context) {
        super(context);
    }

    public LinDangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinDangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinDangView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_lindangview;
    }

    @Override
    protected void initView() {
        lindang_view = (LingDangAnimationView) getView(R.id.lindang_view);
        lindang_text = (TextView) getView(R.id.lindang_text);
        lindang_itemview = (LinearLayout) getView(R.id.lindang_itemview);
    }

    /**
     * Unlike setViwe, this has no null check, so it needs initView to have run first.
     */
    public void setText(String text) {
        lindang_text.setText(text);
    }

    /**
     * The alert string must parse as an int, or Integer.parseInt throws. "Suggest" uses the green
     * background and always hides the bell. "Urgent" uses the other background and shows the bell
     * only when shouldAlert is true. Any other type leaves the views unchanged. Example:
     * ("Urgent", true, "3") shows the bell with text "3", and ("Suggest", true, "0") shows a blank
     * text.
     */
    public void setViwe(String AlertType,final boolean shouldAlert, String alert) {

        if (lindang_itemview == null) {
            initView();
        }
        int newAlert = Integer.parseInt(alert);
        if (TextUtils.equals("Suggest", AlertType)) {
            lindang_itemview.setBackgroundResource(R.drawable.home_trie_tip_green_bg);
            lindang_view.setVisibility(View.GONE);
            if (newAlert > 0) {
                // The original string is shown, not the parsed number, so "03" displays as "03".
                lindang_text.setText("" + alert + "");
            } else {
                lindang_text.setText("");
            }
        }
        else if (TextUtils.equals("Urgent", AlertType)&&shouldAlert) {
            lindang_itemview.setBackgroundResource(R.drawable.home_trie_tip_bg);
            lindang_view.setVisibility(View.VISIBLE);
            if (newAlert > 0) {
                lindang_text.setText("" + alert + "");
            } else {
                lindang_text.setText("");
            }
        }else if (TextUtils.equals("Urgent", AlertType)&&!shouldAlert) {
            lindang_itemview.setBackgroundResource(R.drawable.home_trie_tip_bg);
            lindang_view.setVisibility(View.GONE);
            if (newAlert > 0) {
                lindang_text.setText("" + alert + "");
            } else {
                lindang_text.setText("");
            }
        }
    }

}

/*
 * A cell view that draws a title header chosen by the page URL stored in its cell's extra data.
 * cellInitialized records a new cell and its pageUrl and sets the init flag. postBindView must
 * follow it, and it rebuilds the children only while that flag is set. Each known route gets a
 * fixed header: nothing, an 8dp spacer, a 50dp text title on a gradient or transparent background,
 * or a 1x1 coloured view; any other route gets a 42dp image header.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.dortemex.util.DisplayUtil;

import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import dimen.DimenUtil;

public class GULTitleView extends FrameLayout implements CellLifecycleListener {

    private BaseCell cell;
    private String pageUrl;
    private boolean init = false;


    public GULTitleView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        // init is true only when a different cell arrives. If the same cell is initialized again,
        // init becomes false, and the next postBindView keeps the current children without
        // rebuilding them.
        init = this.cell != cell;

        if (!init) return;

        this.cell = cell;
        // A missing or unmatched pageUrl fails every equals check below, so it ends in the final
        // else branch, which shows the image header.
        pageUrl = cell.getExtraData().optString("pageUrl");
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (!init) return;

        // Old children are cleared first so that repeated binds do not stack headers.
        removeAllViews();
        if (TextUtils.equals(pageUrl, "/home")) {
            // the home page shows no title
        } else if (TextUtils.equals(pageUrl, "/my")) {
            View view = new View(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dpToPx(8f)));
            addView(view);
        } else if (TextUtils.equals(pageUrl, "/memberCenter")) {
            TextView view = new TextView(getContext());
            view.setBackgroundResource(R.drawable.bg_gradient_recommend_feed);
            view.setPadding(DimenUtil.dpToPx(16.0F), 0, 0, 0);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dpToPx(50f)));
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.black));
            view.setText("会员热购");
            // Fake bold is set on the paint, which thickens the glyphs without needing a bold
            // typeface.
            view.getPaint().setFakeBoldText(true);
            addView(view);
        } else if (TextUtils.equals(pageUrl, "/memberPlus")) {
            TextView view = new TextView(getContext());
            view.setBackgroundColor(Color.parseColor("#00000000"));
            view.setPadding(DimenUtil.dpToPx(16.0F), 0, 0, 0);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dpToPx(50f)));
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            view.setTextColor(Color.parseColor("#FFFAF0D9"));
            view.setText("黑卡专享购");
            view.getPaint().setFakeBoldText(true);
            addView(view);
        } else if (TextUtils.equals(pageUrl, "/findSimilar")) {
            TextView view = new TextView(getContext());
            view.setBackgroundColor(Color.parseColor("#df3348"));
            view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
            addView(view);
        } else {
            ImageView view = new ImageView(getContext());
            view.setImageResource(R.drawable.ic_head_guess_u_like);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPxStatic(42)));
            // When bgColor is non-zero, the gradient's colours are replaced with a run from white
            // to bgColor. The cast relies on that background resource being a GradientDrawable.
            if (bgColor != 0) {
                view.setBackgroundResource(R.drawable.bg_gradient_recommend_feed);
                GradientDrawable drawable = (GradientDrawable) view.getBackground();
                drawable.setColors(new int[]{Color.WHITE, bgColor});
            }
            addView(view);
        }
    }

    @ColorInt
    private int bgColor;

    @Override
    public void postUnBindView(BaseCell cell) {
    }
}

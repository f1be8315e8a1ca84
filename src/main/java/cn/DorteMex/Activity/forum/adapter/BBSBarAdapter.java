/*
 * RecyclerView adapter for the forum's horizontal tab bar. setData replaces the whole list, and
 * each bind styles a row from its BBSTabBar check flag. A checked tab uses the head color, 16sp
 * text and a visible underline; an unchecked one uses gray, 14sp text and a hidden underline.
 * Tapping an unchecked tab animates and highlights it at once, then reports the position to the
 * listener. The adapter never sets check flags itself; they come from the data, and resetOldCheck
 * clears them.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.BBSTabBar;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛的适配器
 */
public class BBSBarAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and resolve colors.
     */
    private Context context;
    /**
     * The adapter's own list; setData clears it and copies the caller's items into it.
     */
    private List<BBSTabBar> tabBars = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    private int checkedPosition = -1;

    public BBSBarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return tabBars.size() > 0 ? tabBars.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TabViewHolder) {
            ((TabViewHolder) viewHolder).bindItem(tabBars.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BBSBarAdapter.TabViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_bbs_tab, parent, false));
    }

    public void setData(List<BBSTabBar> tabBars) {
        this.tabBars.clear();
        this.tabBars.addAll(tabBars);
        // A full refresh rebinds every row, so check flags changed earlier become visible here.
        notifyDataSetChanged();
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private View lineView;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_title);
            lineView = itemView.findViewById(R.id.view_line);
        }

        /**
         * Scales the title from 1.15 back to normal over 200ms, using whatever pivot is currently
         * set.
         */
        private void animateScaleDown(int position) {

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator oax = ObjectAnimator.ofFloat(titleView, "scaleX", 1.15f, 1F);
            ObjectAnimator oay = ObjectAnimator.ofFloat(titleView, "scaleY", 1.15f, 1F);
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(oax).with(oay);
            animatorSet.start();
        }

        private void animateScaleUp(int position) {
            // Pivot at the horizontal center and bottom edge so the title grows upward. Example:
            // width 81 gives pivotX 40 by integer division.
            titleView.setPivotX(titleView.getWidth() / 2);
            titleView.setPivotY(titleView.getHeight());

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator oax = ObjectAnimator.ofFloat(titleView, "scaleX", 1F, 1.15f);
            ObjectAnimator oay = ObjectAnimator.ofFloat(titleView, "scaleY", 1F, 1.15f);
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(oax).with(oay);
            animatorSet.start();
        }

        public void bindItem(BBSTabBar bbsTab, int position) {

            // The first row gets a 6dp left margin. Other rows reset it to 0 because recycled
            // holders may still carry the margin.
            RecyclerView.LayoutParams itemViewLp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (position == 0) {
                itemViewLp.leftMargin = DensityUtils.dp2px(6);
            } else {
                itemViewLp.leftMargin = 0;
            }

            if (bbsTab.isCheck()) {
                titleView.setTextColor(context.getResources().getColor(R.color.head_colors));
                titleView.setTextSize(16);
                lineView.setVisibility(View.VISIBLE);
            } else {
                titleView.setTextColor(context.getResources().getColor(
                        com.dortemex.kefu.R.color.gray33));
                lineView.setVisibility(View.INVISIBLE);
                titleView.setTextSize(14);
            }
            // Names over 10 characters are cut; a 12-character name shows its first 10 plus "...".
            if (bbsTab.getName().length() > 10) {
                titleView.setText(bbsTab.getName().substring(0, 10) + "...");
            } else {
                titleView.setText(bbsTab.getName());
            }
            // The listener is replaced on every bind, so it always captures the position last
            // bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already checked tab does nothing.
                    if (tabBars.get(position).isCheck()) {
                        return;
                    } else {
                        // 点击item的动画效果
                        animateScaleUp(position);

                        // Highlights the color and underline without rebinding; text size stays at
                        // 14sp until the next bind.
                        titleView.setTextColor(context.getResources().getColor(R.color.head_colors));
                        lineView.setVisibility(View.VISIBLE);

                        // A listener must be set through setOnItemClickListener before any tap.
                        itemClickListener.onItemClickListener(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clears the check flag at the given position when it is in range; negative or too-large
     * positions are ignored. No notify is sent, so the row's look only changes after a later
     * refresh.
     */
    public void resetOldCheck(int clickPosition) {
        this.checkedPosition = clickPosition;
        if (clickPosition >= 0 && tabBars.size() > clickPosition) {
            tabBars.get(clickPosition).setCheck(false);
        }
    }
}

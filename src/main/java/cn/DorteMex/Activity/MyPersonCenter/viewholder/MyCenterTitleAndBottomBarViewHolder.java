/*
 * Shows one person-center module as a vertical stack of title bars and bottom bars, built from the
 * module's item list. bindData stores the module's ids and items, sets the container's margins and
 * background from the corner group index, and then builds the child views. onModuleItemsUpdated
 * builds them again as a refresh. rebuildChildViews shows or hides the content depending on
 * whether any bar was added, and it fires the show tracking once per initial load and on every
 * refresh. The hasData flag set during each build decides whether onRecycled calls
 * loadUnmatchedData.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.RouterOnClickListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;


import java.util.List;

public class MyCenterTitleAndBottomBarViewHolder extends PersonCenterViewHolder {

    @BindView(R.id.ll_child_container)
    LinearLayout llChildContainer;

    /**
     * Set by bindData from the corner group index and read by createTitleBarView for side padding.
     * A cornered container already has 8dp margins, so 8dp of padding puts the title 16dp from the
     * edge, the same as an uncornered bar with 16dp of padding.
     */
    private boolean cornered = false;
    /**
     * Recomputed on each build. It is true when any non-null item has a data type other than 1.
     */
    private boolean hasData;
    /**
     * Copied from initialLoad in bindData and cleared once trackSubmoduleShow fires, so an initial
     * load reports the show event at most once per bind.
     */
    private boolean pendingLoad;
    private boolean isRefreshing;

    public MyCenterTitleAndBottomBarViewHolder(View itemView) {
        super(itemView);

        // llChildContainer is assigned here, so bindData and the builders must not run before the
        // constructor returns.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Builds a bottom bar: a button whose text, background and text color come from the item.
     * Unset colors fall back to white and grey. A tap opens the item's link through
     * RouterOnClickListener.
     */
    private View createBottomBarView(ModuleItem moduleItem) {
        View view = View.inflate(context, R.layout.item_person_center_bottom_bar, null);
        TextView tvMore = view.findViewById(cn.dortemex.kf.R.id.tv_more);

        String bgColor = moduleItem.getBgColor();
        String buttonText = moduleItem.getButtonText();
        String buttonTextColor = moduleItem.getButtonTextColor();
        String link = moduleItem.getLink();

        applyBackgroundColor(tvMore, bgColor, "#ffffff");
        tvMore.setText(buttonText);
        applyTextColor(tvMore, buttonTextColor, "#999999");

        tvMore.setOnClickListener(new RouterOnClickListener(getActivity(), link));

        return view;
    }

    /**
     * Builds a title bar: bold title, optional description, and an optional "more" text with an
     * arrow icon. The "more" text only gets a click handler when the item has a link.
     */
    private View createTitleBarView(ModuleItem moduleItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_center_title_bar, null);
        LinearLayout llTitleBar = view.findViewById(R.id.ll_title_bar);
        TextView tvTitle = view.findViewById(cn.dortemex.kf.R.id.tv_title);
        TextView tvDescription = view.findViewById(cn.dortemex.kf.R.id.tv_description);
        TextView tvMore = view.findViewById(cn.dortemex.kf.R.id.tv_more);
        TextView tvIcMore = view.findViewById(R.id.tv_ic_more);

        String bgColor = moduleItem.getBgColor();
        String title = moduleItem.getTitle();
        String titleColor = moduleItem.getTitleColor();
        String description = moduleItem.getDescription();
        String descriptionColor = moduleItem.getDescriptionColor();
        String buttonText = moduleItem.getButtonText();
        String buttonTextColor = moduleItem.getButtonTextColor();
        String link = moduleItem.getLink();

        // Side padding depends on cornered, which bindData sets before calling the builder: 8dp
        // inside a rounded group, 16dp otherwise.
        int padding = DensityUtil.dp2px(cornered ? 8F : 16F);
        llTitleBar.setPadding(padding, 0, padding, 0);
        // The default here is fully transparent, so when the item has no color the container's
        // white or rounded background shows through.
        applyBackgroundColor(llTitleBar, bgColor, "#00ffffff");
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setText(title);
        applyTextColor(tvTitle, titleColor, "#333333");

        if (!TextUtils.isEmpty(description)) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(description);
            applyTextColor(tvDescription, descriptionColor, "#999999");
        } else {
            // INVISIBLE keeps the description's space in the layout, while the "more" views below
            // use GONE and give up their space.
            tvDescription.setVisibility(View.INVISIBLE);
        }

        // The "more" text and its arrow icon always share visibility and color.
        if (!TextUtils.isEmpty(buttonText)) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(buttonText);
            applyTextColor(tvMore, buttonTextColor, "#999999");
            tvIcMore.setVisibility(View.VISIBLE);
            applyTextColor(tvIcMore, buttonTextColor, "#999999");
        } else {
            tvMore.setVisibility(View.GONE);
            tvIcMore.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(link)) {
            tvMore.setOnClickListener(new RouterOnClickListener(getActivity(), link));
        }

        return view;
    }

    /**
     * Clears the container and adds one bar for each item that qualifies, recomputing hasData as
     * it goes. fromRefresh forces the show tracking even when no initial load is pending.
     */
    private void rebuildChildViews(boolean fromRefresh) {
        // Without this, a second bind or refresh would append a duplicate set of bars.
        llChildContainer.removeAllViews();

        hasData = false;

        for (int index = 0; index < moduleItems.size(); ++index) {
            ModuleItem moduleItem = moduleItems.get(index);

            if (moduleItem == null) {
                continue;
            }

            // Show type 4 adds a 45dp title bar, but only when the item has a title. Show type 5
            // adds a 40dp bottom bar, but only when it has button text. Any other show type adds
            // nothing.
            if (moduleItem.getShowType() == 4) {
                if (!TextUtils.isEmpty(moduleItem.getTitle())) {
                    View view = createTitleBarView(moduleItem);
                    llChildContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(45F)));
                }
            } else if (moduleItem.getShowType() == 5) {
                if (!TextUtils.isEmpty(moduleItem.getButtonText())) {
                    View view = createBottomBarView(moduleItem);
                    llChildContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(40F)));
                }
            }

            // Counted for every non-null item, whatever its show type and whether or not a view
            // was added.
            if (moduleItem.getDataType() != 1) {
                hasData = true;
            }
        }

        // If every item was skipped, the whole module is hidden even though the item list was not
        // empty.
        if (llChildContainer.getChildCount() > 0) {
            setContentVisible(true);

            // Example: bindData with initialLoad false and no refresh sends no tracking. A later
            // onModuleItemsUpdated passes true and tracks.
            if (pendingLoad || fromRefresh) {
                trackSubmoduleShow();
                pendingLoad = false;
            }
        } else {
            setContentVisible(false);
        }
    }

    @Override
    public void bindData(PersonCenterModule module, String logIndex, boolean initialLoad) {
        List<ModuleItem> moduleItems = module.getModuleContentList();

        // Returns before any field is updated, so the previous items and ids remain in place.
        if (moduleItems == null || moduleItems.isEmpty()) {
            setContentVisible(false);
            return;
        }

        setSpaceHeight(module.getMarginTop());

        moduleId = module.getModuleID();
        // Concatenating with an empty string turns the numeric module type into text.
        moduleType = module.getModuleType() + "";
        index = logIndex;
        pendingLoad = initialLoad;

        if (initialLoad) {
            isRefreshing = false;
        }

        // The cast requires the container's parent to give it margin layout params. The margins
        // are changed on this object in place.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llChildContainer.getLayoutParams();
        int cornerGroupIndex = module.getCornerGroupIndex();

        // Index 0 means no group: no margins and a plain white background. Index 1 rounds the top
        // corners and index 3 rounds the bottom corners. Any other nonzero index gets square white
        // with 8dp margins.
        if (cornerGroupIndex != 0) {
            cornered = true;
            params.leftMargin = DensityUtil.dp2px(8F);
            params.rightMargin = DensityUtil.dp2px(8F);

            if (cornerGroupIndex == 1) {
                llChildContainer.setBackgroundResource(R.drawable.shape_round8_bg_white_top);
            } else if (cornerGroupIndex == 3) {
                llChildContainer.setBackgroundResource(R.drawable.shape_round8_bg_white_bottom);
            } else {
                llChildContainer.setBackgroundColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.white));
            }
        } else {
            cornered = false;
            params.leftMargin = 0;
            params.rightMargin = 0;
            llChildContainer.setBackgroundColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.white));
        }

        // Must be stored before rebuildChildViews, which reads the field and not the local list.
        this.moduleItems = moduleItems;

        rebuildChildViews(false);
    }

    @Override
    public void onModuleItemsUpdated() {
        isRefreshing = true;

        // Builds from the items already stored by bindData, with fromRefresh true so the show
        // event is tracked again.
        rebuildChildViews(true);
    }

    @Override
    public void onRecycled() {
        // Uses the hasData value from the most recent build.
        if (hasData) {
            loadUnmatchedData();
        }
    }

}

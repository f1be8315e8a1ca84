package cn.DorteMex.Activity.MyPersonCenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterMultipleColumnViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterOneColumnViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterTitleAndBottomBarViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.SubmoduleViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseRecyclerAdapter2;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.HashMap;
import java.util.List;

/**
 * Builds person-center module rows, choosing a view holder from each module's type. A map keyed by
 * module ID makes each submodule holder bind only once after setData or resetAllAnimations, so
 * later rebinds while scrolling leave its content as it is. setData marks every ID for refresh and
 * turns animation on. resetAllAnimations marks them all again but turns animation off and
 * refreshes every row.
 */
public class PersonCenterAdapter extends BaseRecyclerAdapter2<PersonCenterModule> {
    /**
     * These values must equal the values getModuleType returns. Types 6 and 7 share the vertical
     * holder, while 9 and 10 use the multi-column holder with 1 and 0 as its second argument.
     */
    private final int titleBarViewType = 6;
    private final int titleBottomViewType = 7;
    private final int oneColumnViewType = 8;
    private final int multiColumnRightViewType = 9;
    private final int multiColumnViewType = 10;
    private LayoutInflater inflater;
    /**
     * Passed to each bind; true after setData, false after resetAllAnimations.
     */
    private boolean animateEnabled = true;
    /**
     * Module ID to "bind on next bind call"; stays null until the first non-empty setData.
     */
    private HashMap<String, Boolean> moduleRefreshFlags;

    public PersonCenterAdapter(Activity context, LoadMoreListener loadMoreListener) {
        super(context, loadMoreListener);
        inflater = LayoutInflater.from(context);
        setFooterEnabled(false);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder itemViewHolder = null;
        switch (viewType) {
            case titleBarViewType:
            case titleBottomViewType:
                itemViewHolder =
                        new MyCenterTitleAndBottomBarViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_vertical, viewGroup, false));
                break;
            case oneColumnViewType:
                itemViewHolder =
                        new MyCenterOneColumnViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, viewGroup, false));
                break;
            case multiColumnRightViewType:
                itemViewHolder =
                        new MyCenterMultipleColumnViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, viewGroup, false), 1);
                break;
            case multiColumnViewType:
                itemViewHolder =
                        new MyCenterMultipleColumnViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, viewGroup, false), 0);
                break;
        }
        return itemViewHolder;
    }

    @Override
    public int getItemType(int position) {
        // The module's own type is used directly as the view type, so only types 6 to 10 get a
        // holder from createItemViewHolder.
        return data.get(position).getModuleType();
    }

    @Override
    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void bindListItem(RecyclerView.ViewHolder viewHolder, int i) {
        PersonCenterModule module = data.get(i);
        // Holders that are not SubmoduleViewHolder get no binding here.
        if (viewHolder instanceof SubmoduleViewHolder) {
            // Example: setData with modules A and B gives {A:true, B:true}. The first bind of A
            // binds it and stores A:false, so when A scrolls out and back it is skipped. Modules
            // sharing an ID share one flag.
            if (moduleRefreshFlags != null && moduleRefreshFlags.containsKey(module.getModuleID())
                    && moduleRefreshFlags.get(module.getModuleID())) {
                SubmoduleViewHolder submoduleViewHolder = (SubmoduleViewHolder) viewHolder;
                // The adapter position is handed over as a string.
                submoduleViewHolder.bind(module,
                        i + "",
                        animateEnabled);
                submoduleViewHolder.onRecycle();
                moduleRefreshFlags.put(module.getModuleID(), false);
            }
        }
    }

    public void resetAllAnimations() {
        // Animation is switched off so the forced rebind below redraws content without replaying
        // entry animations.
        animateEnabled = false;
        if (moduleRefreshFlags != null && !moduleRefreshFlags.isEmpty()) {
            for (String key : moduleRefreshFlags.keySet()) {
                moduleRefreshFlags.put(key, true);
            }
        }
        // A full refresh rebinds every visible row, and the flags set to true let each one bind
        // again.
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<PersonCenterModule> data) {
        // A null or empty list keeps the old flags but is still passed to the base class.
        if (data != null && !data.isEmpty()) {
            if (moduleRefreshFlags == null) {
                moduleRefreshFlags = new HashMap<>();
            }
            // Clearing first drops IDs that belonged to the previous list.
            moduleRefreshFlags.clear();
            for (int i = 0; i < data.size(); i++) {
                moduleRefreshFlags.put(data.get(i).getModuleID(), true);
            }
        }
        // Each new data set animates again, even after resetAllAnimations.
        animateEnabled = true;
        super.setData(data);
    }

}

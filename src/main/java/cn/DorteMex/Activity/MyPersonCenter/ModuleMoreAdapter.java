/*
 * Lists personal-center modules in a footer-capable adapter, and picks a holder layout from each
 * module's type. setData fills a map that marks every module ID as true and turns animation on.
 * Binding a module whose entry is true fills the holder and then marks the entry false, so later
 * binds of recycled views skip that module. restartAnimations marks every entry true again with
 * animation off and refreshes the list, which forces one more bind of each module. The footer is
 * disabled at construction.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterMultipleColumnViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterOneColumnViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterTitleAndBottomBarViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.PersonCenterViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;

import java.util.HashMap;
import java.util.List;

public class ModuleMoreAdapter extends BaseFootViewAdapter<PersonCenterModule> {
    /**
     * Keyed by module ID, so modules that share an ID also share one entry.
     */
    private HashMap<String, Boolean> displayStates; // 记录每个ModuleId对应的view是否还需要绑定数据

    /**
     * Module type codes as returned by getModuleType. Types 6 and 7 share the vertical
     * title-and-bar layout. Types 9 and 10 differ only in the integer given to the multi-column
     * holder, 1 versus 0.
     */
    private final int typeTitleBar = 6;
    private final int typeTitleBarAlt = 7;
    private final int typeOneColumn = 8;
    private final int typeMultiColumn = 9;
    private final int typeMultiColumnAlt = 10;

    private LayoutInflater inflater;
    private boolean needsAnimation;

    public ModuleMoreAdapter(Activity mActivity, DataLoaderInterface mDataLoaderInterface) {
        super(mActivity, mDataLoaderInterface);
        needsAnimation = true;
        inflater = LayoutInflater.from(mActivity);
        setEnabledFoot(false);
    }

    @Override
    public int getNewItemViewType(int position) {
        return data.get(position).getModuleType();
    }

    @Override
    public void setData(List<PersonCenterModule> data) {
        // A null or empty list leaves the old map entries in place, but the base class still
        // receives the list.
        if (data != null && !data.isEmpty()) {
            int size = data.size();
            if (displayStates == null) {
                displayStates = new HashMap<>();
            }
            // Cleared before refilling so that IDs from the previous load do not linger.
            displayStates.clear();
            for (int i = 0; i < size; i++) {
                displayStates.put(data.get(i).getModuleID(), true);
            }
        }

        needsAnimation = true;
        super.setData(data);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case typeTitleBar:
            case typeTitleBarAlt:
                return new MyCenterTitleAndBottomBarViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_vertical, parent, false));
            case typeOneColumn:
                return new MyCenterOneColumnViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, parent, false));
            case typeMultiColumn:
                return new MyCenterMultipleColumnViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, parent, false), 1);
            case typeMultiColumnAlt:
                return new MyCenterMultipleColumnViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, parent, false), 0);

            default:
                return null;
        }
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonCenterModule module = data.get(position);
        if (!(holder instanceof PersonCenterViewHolder)) {
            return;
        }
        // Binds only while the module's entry is true. A missing ID or a false entry leaves the
        // holder showing what it last held. Example: after setData with IDs A and B, scrolling A
        // off screen and back calls this twice for A, but only the first call binds.
        if (this.displayStates != null && this.displayStates.containsKey(module.getModuleID()) && this.displayStates.get(module.getModuleID())) {
            PersonCenterViewHolder viewHolder = (PersonCenterViewHolder) holder;
            viewHolder.bindData(module, ApiHelper.concat(position, ""), needsAnimation);
            viewHolder.onRecycled();
            this.displayStates.put(module.getModuleID(), false);
        }

    }

    @Override
    public int getNewItemCount() {
        return data == null ? 0 : data.size();
    }

    public void restartAnimations() {
        // The forced rebind below passes false as the animation flag to every holder.
        needsAnimation = false;
        if (this.displayStates != null && !this.displayStates.isEmpty()) {
            for (String i : this.displayStates.keySet()) {
                this.displayStates.put(i, true);
            }
        }
        // With every entry set back to true, this refresh makes each bound module fill its holder
        // again.
        notifyDataSetChanged();
    }
}

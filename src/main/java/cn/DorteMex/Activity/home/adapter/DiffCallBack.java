/*
 * Tells DiffUtil how to compare two snapshots of home list items so a RecyclerView list can be
 * updated item by item. Items wrapping a module config bean count as the same item when their ids
 * match, and their contents count as unchanged when their update times match.
 */
package cn.DorteMex.Activity.home.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import cn.DorteMex.Activity.home.entity.HomeModel;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;

import java.util.ArrayList;
import java.util.List;

public class DiffCallBack extends DiffUtil.Callback {

    private List<HomeModel> oldList;

    private List<HomeModel> newList;

    /**
     * Both arguments must be non-null because addAll is called on them; copying keeps the diff
     * stable if the caller later changes its lists.
     */
    public DiffCallBack(List<HomeModel> old, List<HomeModel> aNew) {
        this.oldList = new ArrayList<>();
        this.oldList.addAll(old);

        this.newList = new ArrayList<>();
        this.newList.addAll(aNew);
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Nullable
    private HomeModel getItem(List<HomeModel> data, int index) {
        if (data != null && data.size() > index) {
            return data.get(index);
        }
        return null;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        HomeModel oldItem = oldList != null && oldItemPosition < oldList.size() ? oldList.get(oldItemPosition) : null;
        HomeModel newItem = newList != null && newItemPosition < newList.size() ? newList.get(newItemPosition) : null;
        // Only when both items wrap a config bean are ids compared, so old id 7 and new id 7 count
        // as the same item even if other fields differ.
        if (oldItem != null && oldItem.getT() instanceof HomePageModuleConfigModelsBean && newItem != null && newItem.getT() instanceof HomePageModuleConfigModelsBean) {
            HomePageModuleConfigModelsBean oldBean = toConfigBean(oldItem);
            HomePageModuleConfigModelsBean newBean = toConfigBean(newItem);
            if (oldBean != null && newBean != null) {
                return oldBean.getId() == newBean.getId();
            }
        }
        // Any other pair is matched by reference, and two missing items count as the same.
        return oldItem == newItem ? true : false;
    }

    @Nullable
    private HomePageModuleConfigModelsBean toConfigBean(HomeModel data) {
        return data != null && data.getT() instanceof HomePageModuleConfigModelsBean ? (HomePageModuleConfigModelsBean) data.getT() : null;
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        HomeModel oldItem = getItem(oldList, oldItemPosition);
        HomeModel newItem = getItem(newList, newItemPosition);
        if (oldItem != null && newItem != null) {
            // Equal update times with == mean DiffUtil skips rebinding that row.
            return oldItem.getUpdateDateTime() == newItem.getUpdateDateTime();
        }
        return oldItem == newItem ? true : false;
    }
}

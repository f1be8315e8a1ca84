/*
 * Feeds personal-center modules into a vlayout delegate list. Each module's type code picks a view
 * holder and layout. Binding is gated. The user-info, order, car-status and recommend-task holders
 * bind once after refreshLoginState marks them dirty. Any other PersonCenterViewHolder binds when
 * setData or setExpanded flags its module ID, or when the holder last showed a different module.
 * So until refreshLoginState runs, those four holders get no data from onBindViewHolder, and until
 * setData gets a non-empty list, generic modules are never bound.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterCarStatusViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterMultipleColumnViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterOneColumnViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterOrderViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterRecommendTaskViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterTitleAndBottomBarViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.MyCenterUserInfoViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.PersonCenterViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.view.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.HashMap;
import java.util.List;

public class MyCenterAdapter extends BaseDelegateAdapter<PersonCenterModule> {

    /**
     * Handed unchanged to the user-info and order holders at creation.
     */
    private String sourcePage;
    private LayoutInflater inflater;

    /**
     * View type codes matched against getModuleType(); 3 has no case, so a module of that type
     * gets an empty holder from onCreateViewHolder.
     */
    private final static int typeUserInfo = 1;
    private final static int typeOrder = 2;
    private final static int typeCarStatus = 4;
    private final static int typeRecommendTask = 5;
    private final static int typeTitleBarContainer = 6;
    private final static int typeTitleBarContainerAlt = 7;
    private final static int typeOneColumn = 8;
    private final static int typeMultiColumnOne = 9;
    private final static int typeMultiColumnZero = 10;

    /**
     * Passed to every generic module holder on bind; setExpanded changes it and forces those
     * holders to rebind.
     */
    private boolean expanded;

    /**
     * Module ID to "needs rebind" flag. A module whose ID is missing here is never bound by the
     * generic branch.
     */
    private HashMap<String,Boolean> moduleUpdateMap;

    /**
     * Remembers which module ID each holder last showed, so a recycled holder reused for another
     * module is rebound even when that module's flag is already cleared.
     */
    private final HashMap<RecyclerView.ViewHolder, String> boundModuleMap = new HashMap<>();

    /**
     * Copied from orderLoginChanged in refreshLoginState and passed to the user-info holder on its
     * next bind.
     */
    private boolean userInfoLoginChanged;
    /**
     * One-shot flags. refreshLoginState sets all four, and each is cleared right after its holder
     * binds, so later scrolls skip rebinding these rows.
     */
    private boolean userInfoDirty;
    private BaseRxFragment fragment;
    private boolean carStatusDirty;
    private boolean orderLoginChanged;
    private boolean orderDirty;
    private boolean recommendTaskDirty;
    /**
     * Login state last seen, which refreshLoginState compares against to detect a login or logout.
     */
    private boolean loggedIn;

    public MyCenterAdapter(Activity context, String sourcePage, BaseRxFragment fragment) {
        this.expanded = false;
        this.userInfoDirty = false;
        this.carStatusDirty = false;
        this.orderDirty = false;
        this.recommendTaskDirty = false;
        this.sourcePage = sourcePage;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        // Seeds the login state here, so the first refreshLoginState only reports a change if the
        // state flipped after construction.
        loggedIn = UserUtil.getInstance().isLoggedIn();
    }

    @Override
    public void setData(List<PersonCenterModule> data) {
        super.setData(data);
        // A null or empty list leaves the previous flags in place. Duplicate module IDs collapse
        // into one key, and a single bind clears it for all of them.
        if (data != null && !data.isEmpty()) {
            if (moduleUpdateMap == null) {
                moduleUpdateMap = new HashMap<>();
            }
            moduleUpdateMap.clear();
            for (int i = 0; i < data.size(); i++) {
                moduleUpdateMap.put(data.get(i).getModuleID(),true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public int getItemViewType(int position) {
        PersonCenterModule module = data.get(position);
        // The raw module type becomes the view type, so it must match one of the constants above
        // to get a real holder.
        return module.getModuleType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonCenterModule module = data.get(position);
        // The four specific holder types are tested before the generic PersonCenterViewHolder
        // branch, so they are driven only by their dirty flags.
        if (holder instanceof MyCenterUserInfoViewHolder) {
            if (userInfoDirty) {
                ((MyCenterUserInfoViewHolder) holder).bindData(module, position + "", userInfoLoginChanged);
                userInfoDirty = false;
            }
        } else if (holder instanceof MyCenterOrderViewHolder) {
            if (orderDirty) {
                ((MyCenterOrderViewHolder) holder).bindData(module, position + "", orderLoginChanged);
                orderDirty = false;
            }
        } else if (holder instanceof MyCenterCarStatusViewHolder) {
            if (carStatusDirty) {
                ((MyCenterCarStatusViewHolder) holder).bindData(module, position + "", true);
                carStatusDirty = false;
            }

        } else if (holder instanceof MyCenterRecommendTaskViewHolder) {
            if (recommendTaskDirty) {
                ((MyCenterRecommendTaskViewHolder) holder).bindData(module, position + "", true);
                recommendTaskDirty = false;
            }
        } else if (holder instanceof PersonCenterViewHolder) {
            if (moduleUpdateMap != null && moduleUpdateMap.containsKey(module.getModuleID())) {
                // Rebind when the module is flagged, the holder was never bound, or it last held
                // another module. For example, a holder bound to "m1" and then reused for "m2",
                // whose flag is false, still rebinds because the stored ID differs.
                if (moduleUpdateMap.get(module.getModuleID())
                        || !boundModuleMap.containsKey(holder)
                        || !TextUtils.equals(boundModuleMap.get(holder), module.getModuleID())) {
                    PersonCenterViewHolder h = (PersonCenterViewHolder) holder;
                    h.bindData(module, position + "", expanded);
                    h.onRecycled();
                    // Clears the flag and records the pairing, so the next bind of the same holder
                    // and module is skipped.
                    moduleUpdateMap.put(module.getModuleID(),false);
                    boundModuleMap.put(holder, module.getModuleID());
                }
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Plain vertical list with a divider height of 0 between modules.
        return new LinearLayoutHelper(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown view types fall through and get an empty holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case typeUserInfo:
                holder = new MyCenterUserInfoViewHolder(inflater.inflate(R.layout.my_center_head_new, parent, false), sourcePage, fragment);
                break;
            case typeOrder:
                holder = new MyCenterOrderViewHolder(inflater.inflate(R.layout.item_rv_person_center_order, parent, false), sourcePage);
                break;
            case typeCarStatus:
                holder = new MyCenterCarStatusViewHolder(inflater.inflate(R.layout.item_rv_person_center_car_status, parent, false));
                break;
            case typeRecommendTask:
                holder = new MyCenterRecommendTaskViewHolder(inflater.inflate(R.layout.item_rv_person_center_recommend_task, parent, false));
                break;
            case typeTitleBarContainer:
            case typeTitleBarContainerAlt:
                holder = new MyCenterTitleAndBottomBarViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_vertical, parent, false));
                break;
            case typeOneColumn:
                holder = new MyCenterOneColumnViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, parent, false));
                break;
            case typeMultiColumnOne:
                holder = new MyCenterMultipleColumnViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, parent, false), 1);
                break;
            case typeMultiColumnZero:
                holder = new MyCenterMultipleColumnViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, parent, false), 0);
                break;
        }
        // Covers type 3 and any code not listed, so the method never returns null.
        if (holder == null) {
            holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
        return holder;
    }


    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Flags every known module for rebind so each generic holder picks up the new expanded
        // value, then redraws all rows.
        if (moduleUpdateMap != null && !moduleUpdateMap.isEmpty()) {
            for (String key : moduleUpdateMap.keySet()) {
                moduleUpdateMap.put(key,true);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Marks the four login-dependent holders for one rebind each. The refresh flag decides whether
     * to redraw now or let the next bind pick up the flags.
     */
    public void refreshLoginState(boolean refresh) {
        this.userInfoDirty = true;
        this.carStatusDirty = true;
        this.orderDirty = true;
        this.recommendTaskDirty = true;
        boolean b = UserUtil.getInstance().isLoggedIn();
        // True when the login state flipped since the last check, or when CGlobal.enableUpdate is
        // set. For example, if the adapter was built logged out and the user then logs in, the
        // first call gives true and a repeat call gives false.
        orderLoginChanged = loggedIn != b || CGlobal.enableUpdate;
        userInfoLoginChanged = orderLoginChanged;
        loggedIn = b;
        if (refresh)
            this.notifyDataSetChanged();
    }
}

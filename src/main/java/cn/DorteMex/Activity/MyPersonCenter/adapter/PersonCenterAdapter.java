/*
 * Feeds the personal-centre page, where each PersonCenterModule becomes one row whose view type is
 * the module's own type number, and onCreateViewHolder maps that number to a holder class and
 * layout. Binding is gated by flags so a row is redrawn only on request. Four dirty flags cover
 * the user info, order, car status and recommended task modules, and moduleRefreshFlags, keyed by
 * module ID, covers holders that are SubmoduleViewHolder. addAll, setExpanded, refreshLoginState
 * and setFromApi set these flags. Each bind clears its flag, so a later rebind of the same row
 * keeps the holder's current content.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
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
import cn.DorteMex.Activity.MyPersonCenter.viewholder.SubmoduleViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 个人中心的所有Item都是不一样的，所以定义每种类型的ID即可
 */
public class PersonCenterAdapter extends DataDelegateAdapter<PersonCenterModule> {
    //用户信息
    private final int TYPE_USER_INFO = 1;
    //我的订单
    private final int TYPE_ORDER = 2;
    //车辆状态
    private final int TYPE_CAR_STATUS = 4;
    //推荐任务作业
    private final int TYPE_RECOMMEND_TASK = 5;
    //标题在上，按钮在下
    private final int TYPE_TITLE_BOTTOM_BAR = 6;
    //标题在上，按钮在下 的样式
    private final int TYPE_TITLE_BOTTOM_BAR_ALT = 7;
    //单列横向的模块
    private final int TYPE_ONE_COLUMN = 8;
    //多列横向的容器
    private final int TYPE_MULTIPLE_COLUMN = 9;
    //多列横向的容器 的样式
    private final int TYPE_MULTIPLE_COLUMN_ALT = 10;

    private LayoutInflater inflater;
    /**
     * Passed to the user info and order holders when they are created.
     */
    private String pageTag;
    /**
     * True for a module ID until that module's holder next binds; stays null until the first
     * non-empty addAll.
     */
    private HashMap<String,Boolean> moduleRefreshFlags;
    private boolean expanded = false; //传给子模块的展开状态，默认没展开

    public PersonCenterAdapter(Activity mActivity, String pageTag, BaseRxFragment fragment) {
        super();
        this.pageTag = pageTag;
        inflater = LayoutInflater.from(mActivity);
        this.fragment = fragment;
        // Login state at construction; refreshLoginState compares the current state with it to
        // detect a login or logout.
        isLoggedIn = UserUtil.getInstance().isLoggedIn();
    }

    private BaseRxFragment fragment;
    private boolean isLoggedIn;

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The module type is used directly as the view type, so it must equal one of the TYPE_
        // constants to get a holder.
        int moduleType = data.get(i).getModuleType();
        return data.get(i).getModuleType();
    }

    /**
     * Passed as the third bind argument of the order holder; set by refreshLoginState and
     * setFromApi.
     */
    private boolean orderNeedRefresh;
    //登录状态变化（或全局要求刷新）时，用户信息和订单模块需要刷新
    private boolean userInfoNeedRefresh;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PersonCenterModule model = data.get(i);
        if (viewHolder instanceof MyCenterUserInfoViewHolder) {
            // Each fixed module binds only while its dirty flag is set and then clears it; car
            // status and recommended task always pass true as the third argument.
            if (userInfoDirty) {
                ((MyCenterUserInfoViewHolder) viewHolder).bindData(model, i + "",userInfoNeedRefresh);
                userInfoDirty = false;
            }
        } else if (viewHolder instanceof MyCenterOrderViewHolder) {
            if (orderDirty) {
                ((MyCenterOrderViewHolder) viewHolder).bindData(model, i + "",orderNeedRefresh);
                orderDirty = false;
            }
        } else if (viewHolder instanceof MyCenterCarStatusViewHolder) {
            if (carStatusDirty) {
                ((MyCenterCarStatusViewHolder) viewHolder).bindData(model, i + "", true);
                carStatusDirty = false;
            }
        } else if (viewHolder instanceof MyCenterRecommendTaskViewHolder) {
            if (recommendTaskDirty) {
                ((MyCenterRecommendTaskViewHolder) viewHolder).bindData(model, i + "", true);
                recommendTaskDirty = false;
            }
        } else if (viewHolder instanceof SubmoduleViewHolder) {
            // A sub-module binds only when its ID is in the map with true; it is bound with the
            // shared expanded state, the holder's onRecycle is called, and its flag goes back to
            // false.
            if (moduleRefreshFlags != null
                    && moduleRefreshFlags.containsKey(model.getModuleID())
                    && moduleRefreshFlags.get(model.getModuleID())) {
                SubmoduleViewHolder holder = (SubmoduleViewHolder) viewHolder;
                holder.bind(model, i + "", expanded);
                holder.onRecycle();
                moduleRefreshFlags.put(model.getModuleID(),false);
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new plain linear helper is returned on each call.
        LayoutHelper helper = new LinearLayoutHelper();
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types 6 and 7 share holder and layout, and 9 and 10 share holder and layout, differing
        // only in the int passed, 1 or 0.
        switch (type) {
            case TYPE_USER_INFO:
                viewHolder = new MyCenterUserInfoViewHolder(inflater.inflate(R.layout.my_center_head_new, viewGroup, false),pageTag ,fragment);
                // Kept so the page can reach the header through getUserInfoHolder; a later type 1
                // holder replaces it.
                userInfoHolder = (MyCenterUserInfoViewHolder) viewHolder;
                break;
            case TYPE_ORDER:
                viewHolder = new MyCenterOrderViewHolder(inflater.inflate(R.layout.item_rv_person_center_order, viewGroup, false),pageTag);
                break;
            case TYPE_CAR_STATUS:
                viewHolder = new MyCenterCarStatusViewHolder(inflater.inflate(R.layout.item_rv_person_center_car_status, viewGroup, false));
                break;
            case TYPE_RECOMMEND_TASK:
                viewHolder = new MyCenterRecommendTaskViewHolder(inflater.inflate(R.layout.item_rv_person_center_recommend_task, viewGroup, false));
                break;
            case TYPE_TITLE_BOTTOM_BAR:
                viewHolder = new MyCenterTitleAndBottomBarViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_vertical, viewGroup, false));
                break;
            case TYPE_ONE_COLUMN:
                viewHolder = new MyCenterOneColumnViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, viewGroup, false));
                break;
            case TYPE_MULTIPLE_COLUMN:
                viewHolder = new MyCenterMultipleColumnViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, viewGroup, false),1);
                break;
            case TYPE_TITLE_BOTTOM_BAR_ALT:
                viewHolder = new MyCenterTitleAndBottomBarViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_vertical, viewGroup, false));
                break;
            case TYPE_MULTIPLE_COLUMN_ALT:
                viewHolder = new MyCenterMultipleColumnViewHolder(inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, viewGroup, false),0);
                break;
        }
        return viewHolder;
    }

    /**
     * 更新数据时，重置刷新标记
     */
    @Override
    public void addAll(List<PersonCenterModule> list) {
        super.addAll(list);
        // A null or empty list leaves the flags unchanged; otherwise the map is cleared and
        // refilled from this list alone, and duplicate IDs collapse into one key.
        if (list != null && !list.isEmpty()) {
            if (moduleRefreshFlags == null) {
                moduleRefreshFlags = new HashMap<>();
            }
            moduleRefreshFlags.clear();
            for (int i = 0; i < list.size(); i++) {
                moduleRefreshFlags.put(list.get(i).getModuleID(),true);
            }
        }
    }

    /**
     * 设置子模块的展开状态，并标记所有子模块需要刷新
     */
    public void setExpanded(boolean expanded) {
        // put on an existing key only replaces its value, so changing values while iterating
        // keySet is allowed; every known module is then rebound with the new state.
        this.expanded = expanded;
        if (moduleRefreshFlags != null && !moduleRefreshFlags.isEmpty()) {
            Set<String> keySet = moduleRefreshFlags.keySet();
            for (String key : keySet) {
                moduleRefreshFlags.put(key,true);
            }
        }
        notifyDataSetChanged();
    }

    /** The user-info header holder once created; the page hands it the header results. */
    private MyCenterUserInfoViewHolder userInfoHolder;
    /** True while the page reloads its modules; the holders are not redrawn meanwhile. */
    private boolean loading;

    /**
     * Null until a type 1 row has been created.
     */
    public MyCenterUserInfoViewHolder getUserInfoHolder() {
        return userInfoHolder;
    }

    /** Adds the page's modules, as addAll. */
    public void addModules(List<PersonCenterModule> modules) {
        addAll(modules);
    }

    public void setLoading(boolean loading) {
        // Consulted by setFromApi to decide whether to redraw.
        this.loading = loading;
    }

    /**
     * Marks the fixed modules for a new bind; fromApi true (a list just loaded from the API) also
     * makes user info and orders reload their data. Redraws unless a load is running.
     */
    public void setFromApi(boolean fromApi) {
        // Marks the fixed modules dirty without redrawing, then fromApi forces both need-refresh
        // flags to true; e.g. unchanged login, autoRefresh off and fromApi false rebind them with
        // false.
        refreshLoginState(false);
        if (fromApi) {
            orderNeedRefresh = true;
            userInfoNeedRefresh = true;
        }
        if (!loading) {
            notifyDataSetChanged();
        }
    }

    /**
     * Each is set by refreshLoginState and cleared when its module's holder binds.
     */
    private boolean userInfoDirty = false; //是否需要刷新用户信息模块
    private boolean carStatusDirty = false; //是否需要刷新车辆状态模块
    private boolean orderDirty = false; //是否需要刷新订单模块
    private boolean recommendTaskDirty = false;//推荐任务作业

    /**
     * Always marks the four fixed modules dirty. The need-refresh value is true when the login
     * state differs from the last recorded one or AppConfig.autoRefresh is on, e.g. logged out at
     * construction and logged in now gives true. The new state is recorded, and the adapter
     * redraws only when refresh is true.
     */
    public void refreshLoginState(boolean refresh) {
        userInfoDirty = true;
        carStatusDirty = true;
        orderDirty = true;
        recommendTaskDirty = true;
        boolean isLoggedIn1 = UserUtil.getInstance().isLoggedIn();
        boolean needRefresh = false;
        if(isLoggedIn==isLoggedIn1 && !AppConfig.autoRefresh){
            needRefresh = false;
        }
        else {
            needRefresh = true;
        }
        this.orderNeedRefresh = needRefresh;
        this.userInfoNeedRefresh = needRefresh;
        isLoggedIn = isLoggedIn1;

        if (refresh) {
            notifyDataSetChanged();
        }
    }
}

/*
 * Renders a module as a row of child views inside llChildContainer. bindData stores the module's
 * ids, applies its corner grouping and copies at most two or four non-null items, chosen by
 * parentType, into moduleItems. rebuildItemViews then creates one child holder per item by show
 * type, flags the module for reload and shows or hides the row. For the car-profile item it
 * queries the latest examine record. applyExamineMark then sets or clears that item's mark and
 * rebuilds through onModuleItemsUpdated without repeating the query.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.JaldaTia.dao.CarExamineRecordDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CarExamineRecordBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.util.DensityUtil;

import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 既无需请求接口也需要请求接口的模块
 */
public class MyCenterMultipleColumnViewHolder extends PersonCenterViewHolder{
    @BindView(R.id.ll_child_container)
    LinearLayout llChildContainer;


    /**
     * 0 caps the row at four items, 1 at two; it is also handed to every child holder.
     */
    private int parentType;
    /**
     * Set from bindData's needsRefresh and cleared once the submodule-show event is reported.
     */
    private boolean needsRefreshFromApi;
    /**
     * Passed to child holders: true after an item update, and reset to false by a bind that asks
     * for a refresh.
     */
    private boolean isForceRefresh;
    private boolean needsReload;

    public MyCenterMultipleColumnViewHolder(View itemView, int parentType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.parentType = parentType;
    }

    @Override
    public void bindData(PersonCenterModule data, String logPageIndex, boolean needsRefresh) {
        List<ModuleItem> datas = data.getModuleContentList();

        if(datas==null||datas.isEmpty()) {
            // No items: the row is hidden and the holder's stored state is left as it was.
            setVisible(false);
        } else {
            setSpaceHeight(data.getMarginTop());
            moduleId = data.getModuleID();
            moduleType = "" + data.getModuleType();
            index = logPageIndex;
            needsRefreshFromApi = needsRefresh;
            if (needsRefresh) {
                isForceRefresh = false;
            }
            //本模块最多展示2个或4个item
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llChildContainer.getLayoutParams();
            int gIndex = data.getCornerGroupIndex();
            //圆角分组：0 无圆角，1 顶部圆角，3 底部圆角，4 四角圆角
            if (gIndex != 0) {
                params.leftMargin = DensityUtil.dp2px(8);
                params.rightMargin = DensityUtil.dp2px(8);
                switch (gIndex) {
                    case 1: {
                        llChildContainer.setBackgroundResource(R.drawable.shape_round4_bg_white_top);
                        break;
                    }
                    case 3: {
                        llChildContainer.setBackgroundResource(R.drawable.shape_round4_bg_white_bottom);
                        break;
                    }
                    case 4: {
                        llChildContainer.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_round4_bg_white);
                        break;
                    }
                    default: {
                        llChildContainer.setBackgroundColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.white));
                        break;
                    }
                }
            } else {
                // Ungrouped modules span the full width, so margins left by an earlier bind are
                // reset.
                params.leftMargin = 0;
                params.rightMargin = 0;
                llChildContainer.setBackgroundColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.white));
            }

            moduleItems = new ArrayList<>();
            int numOfChild = 0;//当前child
            int length = datas.size();
            for (int i=0; i<length; i++) {
                ModuleItem mItem = datas.get(i);
                if(mItem!=null) {
                    numOfChild ++;
                    /*
                    * 控制展示方式：
                    * 如果是一列4个，type赋值0；如果是一列2个，type赋值1
                    */
                    if ((parentType == 0 && numOfChild > 4) || (parentType == 1 && numOfChild > 2)) {
                        break;
                    } else {
                        moduleItems.add(mItem);
                    }
                }
            }

            rebuildItemViews(false, true);
        }

    }

    private void rebuildItemViews(boolean forceRefresh, boolean ruleMark) {
        llChildContainer.removeAllViews();
        BaseModuleViewHolder child;
        needsReload = false;

        for(int i=0; i<moduleItems.size(); i++) {
            ModuleItem aItem = moduleItems.get(i);

            child = null;
            // Show types 1, 2 and 3 choose the holder; any other show type adds no view but still
            // counts for the reload and car-profile checks below.
            if(aItem.getShowType()==1) {
                child = new PersonCenterImageTextViewHolder(context, parentType);
            } else if(aItem.getShowType()==2) {
                child = new PersonCenterNumTextViewHolder(context, parentType);
            } else if(aItem.getShowType()==3) {
                child = new PersonCenterImageViewHolder(context, parentType);
            }
            if(child!=null) {
                child.bindData(aItem, i, isForceRefresh);
                llChildContainer.addView(child.getView());
            }


            // Any item whose data type is not 1 makes onRecycled call loadUnmatchedData.
            if (aItem.getDataType() != 1) {
                needsReload = true;
            }
            //爱车档案需要特殊处理：加载爱车检测报告，
            // 根据报告的更新时间与本地的最后查看时间比较，决定是否显示异常标记。
            if(ruleMark&&TextUtils.equals(aItem.getTitle(),"爱车档案")){
                PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
                if (priviRaDetailModel!=null &&!TextUtils.isEmpty(priviRaDetailModel.getPKID())){
                    // Asynchronous: the callback later updates the mark and rebuilds the row.
                    loadExamineRecord(priviRaDetailModel,aItem,i);
                }else{
                    applyExamineMark(aItem,null,i);
                    // Returning is fine here: applyExamineMark has already rebuilt the whole row
                    // through onModuleItemsUpdated, and that rebuild handles visibility and
                    // tracking.
                    return;
                }

            }
        }
        //自动判断内部item是否为0来设置模块是否显示
        if(llChildContainer.getChildCount()>0) {
            setVisible(true);
            // The show event is reported once per refreshing bind or forced rebuild; clearing the
            // flag stops plain rebinds from reporting again.
            if (needsRefreshFromApi || forceRefresh) {
                trackSubmoduleShow();
                needsRefreshFromApi = false;
            }
        } else {
            setVisible(false);
        }
    }

    @Override
    public void onModuleItemsUpdated() {
        // Children are bound with the force flag, and the show event is reported again because
        // forceRefresh is true.
        isForceRefresh = true;
        rebuildItemViews(true, false);
    }

    @Override
    public void onRecycled() {
        if (needsReload) {
            loadUnmatchedData();
        }
    }


    private void loadExamineRecord(final PriviRaDetailModel priviRaDetailModel, final ModuleItem moduleItem, final int index){
        // A finished activity gets no query; each callback checks again because the reply can
        // arrive after the page closes.
        if (Util.isActivityFinished(context)) return;
        CarExamineRecordBean recordBean = new CarExamineRecordBean();
        CarExamineRecordDao carExamineRecordDao = new CarExamineRecordDao(context);
        ApiResCallback<CarExamineRecordBean> apiCallback = new ApiResCallback<CarExamineRecordBean>() {
            @Override
            public void onSuccess(CarExamineRecordBean data) {
                if (Util.isActivityFinished(context)) return;
                if (data != null) {
                    // Status 2 counts as a checked record; any other status leaves checkedStatus
                    // as the record set it.
                    if (data.getStatus() == 2) {
                        data.setCheckedStatus(true);
                    }
                    // The car id is stored on the record because applyExamineMark builds the
                    // stored-time key from it.
                    data.setCarId(priviRaDetailModel.getPKID());
                    applyExamineMark(moduleItem, data,index);
                }else{
                    // A null record is treated like a failure, which clears the mark.
                    onFailure("数据为空");
                }
            }

            @Override
            public void onFailure(String message) {
                if (Util.isActivityFinished(context)) return;
                applyExamineMark(moduleItem,null,index);
            }
        };
        carExamineRecordDao.queryExamineRecord(priviRaDetailModel,apiCallback);
    }

    /**
     * 加载完爱车档案最后查看时间与detail检测报告更新时间后，为爱车档案item 设置标记，设置完成后刷新item
     */
    private void applyExamineMark(ModuleItem moduleItem, CarExamineRecordBean bean, int index) {
        // The mark is set only for a checked record with an update time. Even then it is set only
        // when no last-access time is stored under "checkRecordLastAccessTimeBy_" plus the car id,
        // or when DateUtil.isBeforeDateTime(stored time, update time) is true. Every other case
        // clears it.
        if (bean!=null&&bean.isCheckedStatus()&&!TextUtils.isEmpty(bean.getCheckedUpdateTime())){
            String checkedRecordlatestCheckTime = SpUtil.getString(context, new StringBuilder("checkRecordLastAccessTimeBy_").append(bean.getCarId()).toString());
            if (!TextUtils.isEmpty(checkedRecordlatestCheckTime)&&!DateUtil.isBeforeDateTime(checkedRecordlatestCheckTime, bean.getCheckedUpdateTime())) {
                moduleItem.setMark("");
            } else {
                moduleItem.setMark("有异常");
            }
        }else{
            moduleItem.setMark("");
        }
        // The index came from the list at query time. The bounds and identity checks guard against
        // items having been replaced by a later bind.
        if(index >= 0 && index < moduleItems.size() && moduleItems.get(index) == moduleItem) {
            moduleItems.set(index, moduleItem);
            onModuleItemsUpdated();
        }
    }


}

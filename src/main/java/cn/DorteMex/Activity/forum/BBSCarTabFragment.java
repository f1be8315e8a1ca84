package cn.DorteMex.Activity.forum;

import android.os.Bundle;

import cn.DorteMex.Activity.Base.BaseUIFragment;
import cn.DorteMex.Activity.forum.ui.page.CarCommunityPresenter;

import com.dortemex.ui.component.core.BasePage;

/**
 * @describe 车乐圈 Fragment
 */
public class BBSCarTabFragment extends BaseUIFragment {

    /**
     * Stays true until createPage runs; expose updates are posted only after that.
     */
    boolean loaded = true;
    private boolean hidden;

    /**
     * Argument keys here must match the ones CarCommunityPresenter reads from getArguments().
     */
    public static BBSCarTabFragment newInstance(int typeId, String vehicleID, int vehicleType,
                                                String pgUrl, int tabId, int turnType, String sortType) {
        BBSCarTabFragment fragment = new BBSCarTabFragment();
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        args.putString("pgUrl", pgUrl);
        args.putInt("tab", tabId);
        args.putString("vehicle_id", vehicleID);
        args.putInt("vehicle_type", vehicleType);
        args.putInt("turnType", turnType);
        args.putString("sortType", sortType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches the list order ("BestNew" or "ReplyNew"): stores it under the same argument key as
     * newInstance, and posts it to the page's DataCenter once the page exists.
     */
    public void setSortType(String sortType) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString("sortType", sortType);
        if (getArguments() == null) {
            setArguments(args);
        }
        if (basePage != null && basePage.getDataCenter() != null) {
            basePage.getDataCenter().getOrCreateLiveData("sortType", String.class).postValue(sortType);
        }
    }

    @Override
    public BasePage createPage() {
        loaded = false;
        return new CarCommunityPresenter(this, this, getArguments(), "/bbs/carcommunity");
    }

    /**
     * 清空曝光数据
     */
    public void clearExpose() {
        // Broadcast on the "CLEAR_EXPOSE" channel; the posted value carries no meaning beyond the
        // signal.
        postExpose("CLEAR_EXPOSE");
    }

    /**
     * Lets a parent report visibility directly, and posts an expose update even before the
     * presenter exists.
     */
    public void setHiddenState(boolean hidden) {
        this.hidden = hidden;
        postExpose("UPDATE_EXPOSE");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        if (!loaded) {
            postExpose("UPDATE_EXPOSE");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing while hidden posts nothing, so exposure is refreshed only for a visible, loaded
        // tab.
        if (!hidden) {
            if (!loaded) {
                postExpose("UPDATE_EXPOSE");
            }
        }
    }

    /**
     * The tree has no global LiveData bus: the expose signals go, like sortType, to the page's
     * DataCenter, where the feed module observes them (BBSFeedModule.UPDATE_EXPOSE/CLEAR_EXPOSE).
     * Before the page exists there is no module to tell.
     */
    private void postExpose(String key) {
        if (basePage != null && basePage.getDataCenter() != null) {
            basePage.getDataCenter().getOrCreateLiveData(key, Integer.class).postValue(1);
        }
    }

    public void empty() {
    }
}

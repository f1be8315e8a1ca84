/*
 * Sends a batched analytics event for exposed "guess you like" cells, and a click event for each
 * tapped GuessULikeCell that has a feed bean. Both events carry the algorithm rank id from
 * setAlgorithmRankId. The exposure event also carries the page instance id when one is set, and on
 * the home page it carries HomeState.pageIndex. The setters must be called before reporting for
 * their values to be included.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.GuessULikeCell;
import cn.DorteMex.Activity.home.business.track.HomeTrackHelper;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LogUtil2;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.support.ModuleExposeSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * “猜您喜欢” 模块曝光，点击
 */
public class GuessULikeExposureTracker extends ModuleExposeSupport {

    private String pageInstanceId;

    private String algorithmRankId;

    public GuessULikeExposureTracker(ContainerUpdateListener listener) {
        super(listener);
    }

    @Override
    public void reportExposure() {
        super.reportExposure();
        try {
            // With no exposed cells, nothing is sent and clearExposedCells is not called.
            if (exposedCells.isEmpty()) return;

            JSONArray itemListOrder = new JSONArray();
            JSONArray exposeClickUrlList = new JSONArray();
            JSONArray itemIndexList = new JSONArray();

            // The three arrays stay aligned, with one entry per exposed cell in iteration order.
            for (BaseCell cell : exposedCells) {
                itemListOrder.put(cell.getExposeId());
                exposeClickUrlList.put(cell.getExposeClickUrl());
                itemIndexList.put(cell.getExposeIndex(false) + "");
            }

            JSONObject json = new JSONObject();
            json.put("items", itemListOrder);
            json.put("clickUrlList", exposeClickUrlList);
            json.put("itemIndexs", itemIndexList);
            json.put("pageUrl", container.getPageUrl());

            json.put("algorithmRankId", CarTextUtils.emptyIfBlank(algorithmRankId));
            // The pageInstanceId key is left out when the id is null or empty, while
            // algorithmRankId is always written.
            if (!TextUtils.isEmpty(pageInstanceId)) {
                json.put("pageInstanceId", pageInstanceId);
            }
            // listStyle is added only when the container's page URL equals the home route format.
            if (TextUtils.equals(container.getPageUrl(), FilterRouterAtivityEnums.home.getFormat())) {
                json.put("listStyle", HomeState.pageIndex);
            }

            EventTracker.getInstance().track("dradeRexListing", json);
            // Cells are cleared only after track returns; a JSONException thrown earlier skips
            // this call.
            clearExposedCells();
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
        }
    }

    @Override
    public void onCellClick(View view, BaseCell cell) {
        // Clicks on other cell types, or on a GuessULikeCell with no feed bean, send nothing.
        if (cell instanceof GuessULikeCell) {
            GuessULikeCell exposeCell = (GuessULikeCell) cell;
            if (exposeCell.getFeedBean() != null) {
                HomeTrackHelper.trackDradeRexClick(exposeCell.getFeedBean(), cell.getPositionInParent(),
                        container.getPageUrl(), algorithmRankId);
            }
        }
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    public void setAlgorithmRankId(String algorithmRankId) {
        this.algorithmRankId = algorithmRankId;
    }

    @Override
    public void onCellEvent(View view, BaseCell cell, String event, JsonObject data) {
    }
}

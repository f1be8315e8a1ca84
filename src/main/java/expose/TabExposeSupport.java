package expose;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.Activity.forum.model.BBSTabBar;
import cn.DorteMex.Activity.forum.tools.view.ScaleTabLayout;
import cn.DorteMex.ui.EventTracker;

/**
 * Exposure of the forum top tabs: on each scroll of the tab bar, every tab whose view lies wholly
 * inside the visible window is reported once ("listing", the exposure counterpart of the tabs'
 * "clickListing"). stop() forgets the reported tabs, so they are reported again when the page
 * shows again.
 */
public class TabExposeSupport {

    private static final String PAGE_URL = "/bbs/community";
    private static final String TRACK_ID = "a1.b269.c2492.listing";

    private final ScaleTabLayout tabLayout;
    private final LinearLayout tabContainer;
    private final List<BBSTabBar> tabs = new ArrayList<>();
    private final Set<Integer> exposed = new HashSet<>();

    public TabExposeSupport(ScaleTabLayout tabLayout, LinearLayout tabContainer) {
        this.tabLayout = tabLayout;
        this.tabContainer = tabContainer;
    }

    public void setData(List<BBSTabBar> list) {
        tabs.clear();
        exposed.clear();
        if (list != null) {
            tabs.addAll(list);
        }
    }

    public void onScroll(int l, int t, int oldl, int oldt) {
        int right = l + tabLayout.getWidth();
        int count = Math.min(tabContainer.getChildCount(), tabs.size());
        for (int i = 0; i < count; i++) {
            View child = tabContainer.getChildAt(i);
            if (child == null || exposed.contains(i)) {
                continue;
            }
            if (child.getWidth() > 0 && child.getLeft() >= l && child.getRight() <= right) {
                exposed.add(i);
                track(i, tabs.get(i));
            }
        }
    }

    public void stop() {
        exposed.clear();
    }

    private void track(int index, BBSTabBar tabBar) {
        if (tabBar == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("item", tabBar.getUniqueId());
            json.put("modulesName", tabBar.getBubbleContent());
            json.put("type", tabBar.getBubbleType());
            json.put("itemIndex", index);
            json.put("pageUrl", PAGE_URL);
            json.put("track_id", TRACK_ID);
            json.put("itemIdStr", tabBar.getSubjectType() == 2 ? String.valueOf(tabBar.getCircleId()) : "");
            EventTracker.getInstance().track("listing", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

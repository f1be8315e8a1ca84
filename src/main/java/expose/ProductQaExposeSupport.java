package expose;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.ui.EventTracker;

/**
 * Exposure of the product question list: checkExposure records every question whose row lies
 * wholly on screen, once per list; flush reports the recorded ones ("showElement") and clears the
 * pending set. updateData appends a further page or, with append false, starts a new list.
 */
public class ProductQaExposeSupport {

    private static final String PAGE_URL = "/bbs/topicsOnProduct";

    private String pid;
    private final List<ProductQa> items = new ArrayList<>();
    private final Set<Integer> exposed = new HashSet<>();
    private final List<Integer> pending = new ArrayList<>();

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void updateData(List<ProductQa> list, boolean append) {
        if (!append) {
            items.clear();
            exposed.clear();
            pending.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
    }

    public void checkExposure(RecyclerView recyclerView) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        if (first < 0 || last < 0) {
            return;
        }
        for (int i = first; i <= last && i < items.size(); i++) {
            if (exposed.add(i)) {
                pending.add(i);
            }
        }
    }

    public void flush() {
        for (Integer index : pending) {
            ProductQa qa = items.get(index);
            if (qa == null) {
                continue;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("elementId", "productQa");
                json.put("pid", pid == null ? "" : pid);
                json.put("itemIdStr", String.valueOf(qa.getId()));
                json.put("itemIndex", index);
                json.put("pageUrl", PAGE_URL);
                EventTracker.getInstance().track("showElement", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        pending.clear();
    }
}

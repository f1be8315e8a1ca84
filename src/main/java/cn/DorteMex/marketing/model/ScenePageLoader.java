/*
 * Fetches scene pages through SceneDataSourceImpl, stores them as a JSON string under the
 * scene_pages key of MmkvStore and passes the list to a PageLoadCallback. One lazily created
 * instance is shared through the holder class, and clearScenePages resets the same key to an empty
 * string.
 */
package cn.DorteMex.marketing.model;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.util.MmkvStore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.annotations.Nullable;

import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

/**
 * 场景页面预加载
 */
public class ScenePageLoader {

    private static class SingletonHolder {
        private static final ScenePageLoader INSTANCE = new ScenePageLoader();
    }

    public static ScenePageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void loadScenePages(PageLoadCallback callback) {
        // Passing null as lifecycle owner works because loadScenePages never reads it; the request
        // is therefore bound to no lifecycle.
        new SceneDataSourceImpl(null).loadScenePages(
                new CommonMaybeObserver<Response<List<ScenePageInfo>>>() {
                    @Override
                    public void onResponse(@Nullable Response<List<ScenePageInfo>> response) {
                        if (response != null) {
                            List<ScenePageInfo> data = response.getData();
                            if (data != null && !data.isEmpty()) {
                                // disableHtmlEscaping keeps characters such as <, > and & literal
                                // in the stored JSON instead of writing them as unicode escapes.
                                Gson gson = new GsonBuilder()
                                        .disableHtmlEscaping()
                                        .create();
                                MmkvStore.getInstance().put("scene_pages", gson.toJson(data));
                            } else {
                                // 清理缓存
                                MmkvStore.getInstance().put("scene_pages", "");
                            }

                            // Runs also when data is null or empty, right after the cache was
                            // cleared, so implementations must accept both; when response itself
                            // is null the callback is never called.
                            if (callback != null) {
                                callback.onPagesLoaded(data);
                            }
                        } else {
                            // 清理缓存
                            MmkvStore.getInstance().put("scene_pages", "");
                        }
                    }
                }
        );
    }

    /**
     * Drops the cached scene pages, e.g. those of the previous environment after a switch.
     */
    public void clearScenePages() {
        MmkvStore.getInstance().put("scene_pages", "");
    }

    public interface PageLoadCallback {
        void onPagesLoaded(List<ScenePageInfo> pageInfos);
    }

}

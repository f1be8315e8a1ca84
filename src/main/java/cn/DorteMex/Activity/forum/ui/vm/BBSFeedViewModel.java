/*
 * Loads a topic feed through the model's request stream and publishes the outcome as events in the
 * shared DataCenter, under keys passed through buildKey. A non-empty adaptive list is posted to
 * the feed-info event. A missing response, data or list, an empty list, or any stream error is
 * posted to the error event instead, so observers must listen on both built keys.
 */
package cn.DorteMex.Activity.forum.ui.vm;

import android.app.Application;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BaseBBST;

import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

import okhttp3.RequestBody;

public class BBSFeedViewModel extends BaseViewModel<BBSFeedModel> {
    private static final String TAG = "BBSFeedViewModel";
    public static final String FEED_INFO_KEY = "BBSFeedViewModel_feedinfo";
    public static final String ERROR_KEY = "BBSFeedViewModel_ERROR";

    public BBSFeedViewModel(
            Application application,
            BBSFeedModel model,
            DataCenter bridge
    ) {
        super(application, model, bridge);
    }

    public void loadFeed(RequestBody BodyDate) {
        model.getTopicList(BodyDate).subscribe(new BaseObserver<BaseBBST<BBSFeedTopicData>>() {
            @Override
            protected void onResponse(boolean success, BaseBBST<BBSFeedTopicData> response) {
                // The check runs in this order so each getter is only called on a non-null value;
                // for example, a list of 0 items posts "" to the error event rather than posting
                // an empty list.
                if (response == null || response.getData() == null || (response.getData().getAdaptive_list() == null) || !(response.getData().getAdaptive_list().size() > 0)) {
                    mDataCenter.getOrCreateEvent(buildKey(ERROR_KEY), String.class).postValue("");
                    return;
                }
                // The event is created with the raw List class, so consumers must cast the
                // elements themselves.
                mDataCenter.getOrCreateEvent(buildKey(FEED_INFO_KEY), List.class).postValue(response.getData().getAdaptive_list());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The base observer's error handling runs first, then the message is posted;
                // Throwable.getMessage() returns null for exceptions built without one.
                super.onError(e);
                mDataCenter.getOrCreateEvent(buildKey(ERROR_KEY), String.class).postValue(e.getMessage());
            }
        });
    }
}

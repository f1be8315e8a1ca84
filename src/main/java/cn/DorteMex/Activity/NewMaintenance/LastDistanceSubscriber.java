package cn.DorteMex.Activity.NewMaintenance;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Counts the last-maintenance prompt down (the seconds left are appended to the text) and hides
 * the prompt when the countdown completes, as MaintenanceFragment does with its banner.
 */
class LastDistanceSubscriber implements Observer<Integer> {
    private final MaintenanceActivityV4 activity;
    private final String text;

    LastDistanceSubscriber(MaintenanceActivityV4 activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Integer seconds) {
        if (activity.tvLastDistance != null) {
            activity.tvLastDistance.setText(String.format("%s %ds", text, seconds));
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        if (activity.llLastDistance != null) {
            activity.llLastDistance.setVisibility(android.view.View.GONE);
        }
    }
}

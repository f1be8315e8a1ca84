package cn.DorteMex.Activity.MessageManage;

import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Collects the customer-service session rows of the message list and hands them to the screen
 * when the stream ends (also after an error, with the rows collected so far).
 */
class SessionListObserver implements Observer<MessageCategoryEntity> {

    private final MessageListActivity activity;
    private final List<MessageCategoryEntity> list;

    SessionListObserver(MessageListActivity activity, List<MessageCategoryEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.mSessionDisposable = d;
    }

    @Override
    public void onNext(MessageCategoryEntity entity) {
        list.add(entity);
    }

    @Override
    public void onError(Throwable e) {
        if (!activity.isFinishing()) {
            activity.processSessionList(list);
        }
    }

    @Override
    public void onComplete() {
        if (!activity.isFinishing()) {
            activity.processSessionList(list);
        }
    }
}

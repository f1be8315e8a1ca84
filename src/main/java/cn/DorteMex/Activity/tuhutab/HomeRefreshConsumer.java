/*
 * RxJava consumer that ignores the emitted Long and refreshes the unread-message badge for the
 * held TuHuTabActivity on each emission, so every tick triggers one refresh.
 */
package cn.DorteMex.Activity.tuhutab;

import cn.DorteMex.Activity.home.view.HomeMessageHelper;

public final class HomeRefreshConsumer implements io.reactivex.functions.Consumer<Long> {
    public final TuHuTabActivity activity;

    public HomeRefreshConsumer(TuHuTabActivity tuHuTabActivity) {
        this.activity = tuHuTabActivity;
    }

    @Override
    public final void accept(Long l) {
        TuHuTabActivity tuHuTabActivity = this.activity;
        // Passes null as the second argument; what that argument controls is decided inside
        // HomeMessageHelper.
        HomeMessageHelper.refreshUnreadBadge(tuHuTabActivity, null);
    }
}

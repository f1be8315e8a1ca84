/*
 * Contract for views that show, fail and dismiss a loading prompt.
 */
package app.mvp;

import io.reactivex.annotations.NonNull;

public interface LoadingView {
    /**
     * 更改提示Loading弹窗状态
     */
    void showLoading(boolean... states);

    void showFailed(@NonNull String msg);

    void cancelLoading();
}

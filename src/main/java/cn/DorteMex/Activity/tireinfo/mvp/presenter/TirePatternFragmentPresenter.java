/*
 * Contract with one request: fetch pattern evaluations for pid, page by page.
 */
package cn.DorteMex.Activity.tireinfo.mvp.presenter;

public interface TirePatternFragmentPresenter {
    void fetchPatternEvaluate(String pid, int pageIndex, boolean showMsg);
}

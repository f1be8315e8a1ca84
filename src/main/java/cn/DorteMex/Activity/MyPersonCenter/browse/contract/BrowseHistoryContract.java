/*
 * Declares the MVP contract for the browse-history screen. The view receives a loaded list, a load
 * failure, the result of a delete or clear, and toast text. The presenter loads a page, clears the
 * whole history, or deletes records given as a JSON array of ids.
 */
package cn.DorteMex.Activity.MyPersonCenter.browse.contract;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.ProductBrowseHistory;

import com.dortemex.arch.mvp.MvpContract;

import java.util.List;

import org.json.JSONArray;

public interface BrowseHistoryContract {

    interface View2 extends MvpContract.MvpView {

        void getBrowseHistoryError();

        void showBrowseHistoryList(List<ProductBrowseHistory> browseHistoryList);

        /**
         * isSuccess is the outcome of the request; isClear is true when the result comes from
         * clearing the whole history and false when it comes from deleting selected records.
         */
        void resDeleteBrowseList(boolean isSuccess, boolean isClear);

        void showToast(String msg);

    }

    interface Presenter extends MvpContract.Presenter<View2> {

        void loadBrowseHistory(int pageSize);

        /**
         * 清空浏览历史
         */
        void clearBrowseHistory();

        /**
         * 删除浏览历史
         */
        void deleteBrowseHistory(@NonNull JSONArray pkIdArray);

    }

}

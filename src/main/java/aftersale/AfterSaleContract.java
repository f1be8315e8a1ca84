/*
 * MVP contract for after-sale categories: the presenter loads category info for an order ID, and
 * the view receives the data with a LeafNode string.
 */
package aftersale;

import cn.DorteMex.domain.saleService.AfterSaleCategoryData;

import com.dortemex.arch.mvp.MvpBase;

public interface AfterSaleContract {

    interface AfterSaleCategoryView extends MvpBase.View{
        void getAfterSaleCategoryInfo(AfterSaleCategoryData data, String LeafNode);
    }

    interface AfterSaleCategoryPresenter extends MvpBase.Presenter<AfterSaleCategoryView>{

        void LoadAfterSaleCategoryInfo(String OrderId);
    }
}

/*
 * Callbacks on top of OnResponseListener that deliver a banner list, store sales info, a
 * payload-free store-sales submission, and a CommentSuccessBean through onMiniGramCode.
 */
package cn.DorteMex.Activity.evaluation.listener0;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.CommentSuccessBean;
import cn.DorteMex.domain.StoreSalesInfoData;

public interface EvaluateSuccessListener extends OnResponseListener {
  void onBannerList(BannerList bannerList);

  void onStoreSalesInfo(StoreSalesInfoData model);

  void onSubmitStoreSales();

  void onMiniGramCode(CommentSuccessBean bean);

}

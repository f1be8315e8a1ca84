/*
 * Opens StoresDetailRNActivity in place of the requested page when the shop_detail_change test
 * group is positive. It forwards the request's extras, flags and request code, and adds
 * origin_path and shopDetailAbGroup. A missing URI, an empty path, or a group of zero or less
 * returns chain.proceed(); a redirect returns chain.interrupt().
 */
package app.router.interceptor2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.stores.detail.StoresDetailRNActivity;
import cn.DorteMex.abtest.ABTestCode;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteRequest;

import com.dortemex.ab.ABTuhuManager;

import app.router3.Interceptor2;
import app.router3.RouteResult;

@Interceptor("SHOP_DETAIL_AB")
public class ShopDetailInterceptor implements Interceptor2 {
    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        if (chain == null || chain.getRequest() == null || chain.getRequest().getUri() == null) {
            return chain.proceed();
        }
        String originPath = chain.getRequest().getUri().getPath();
        if (TextUtils.isEmpty(originPath)) {
            return chain.proceed();
        }
        ABTuhuManager abTuhuManager = ABTuhuManager.getInstance();
        int group = abTuhuManager.getGroupIdForTest(ABTestCode.shop_detail_change);
        // Any group at or below 0, such as 0 or -1, keeps the original route. Group 2 opens the
        // new page and is passed along as shopDetailAbGroup=2.
        if (group <= 0) {
            //没有切换到目标分组，跳转老界面
            return chain.proceed();
        }
        //切换到目标分组，跳转新门店详情页
        openStoreDetail(chain, originPath, group);
        return chain.interrupt();
    }

    /**
     * Builds the intent from the request extras, or from a fresh bundle when there are none,
     * adding origin_path and the group. It then launches from the fragment first, else from an
     * activity context, else from a plain context with FLAG_ACTIVITY_NEW_TASK.
     */
    public final void openStoreDetail(Chain chain, String originPath, int group) {
        RouteRequest request = chain.getRequest();
        Bundle bundle = request.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        //通过中转
        bundle.putString("origin_path", originPath);
        bundle.putInt("shopDetailAbGroup",group);
        Intent intent = new Intent(chain.getContext(), StoresDetailRNActivity.class);
        intent.putExtras(bundle);
        // Non-zero flags set on the request are copied onto the new intent, alongside the flags
        // added below.
        if (request.getFlags() != 0) {
            intent.addFlags(request.getFlags());
        }
        if (chain.getFragment() != null) {
            // A result comes back only for a positive request code. With a fragment or activity
            // host, the transition is set to 0, 0 so no animation plays.
            if (request.getRequestCode() > 0) {
                chain.getFragment().startActivityForResult(intent, request.getRequestCode());
            } else {
                chain.getFragment().startActivity(intent);
            }
            if (chain.getFragment().getActivity() != null) {
                chain.getFragment().getActivity().overridePendingTransition(0, 0);
            }
        } else if (chain.getContext() instanceof Activity) {
            if (request.getRequestCode() > 0) {
                ((Activity) chain.getContext()).startActivityForResult(intent, request.getRequestCode());
            } else {
                chain.getContext().startActivity(intent);
            }
            ((Activity) chain.getContext()).overridePendingTransition(0, 0);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            chain.getContext().startActivity(intent);
        }
    }
}

/*
 * Rewrites a product-detail request to the common product-detail route and launches it directly.
 * It folds alternate key spellings for product, variant and activity ids into pid, vid and aid,
 * and adds a start timestamp. It then swaps the URI path for the common route's format and starts
 * the activity. intercept then interrupts the chain, so the request never continues to its
 * original target.
 */
package app.router.interceptor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import app.router3.Interceptor2;
import app.router3.RouteBuilder;
import app.router3.RouteChain;
import app.router3.RouteResult;
import app.router3.Router2;

@Interceptor(value = "COMMON_PRODUCT_DETAIL_INTERCEPTOR")
public class CommonProductDetailInterceptor implements Interceptor2 {

  @Override
  public RouteResult intercept(Chain chain) {
    normalizeParams(chain);
    // The activity has already been started by normalizeParams, so the chain is stopped here.
    return chain.interrupt();
  }

  public final void normalizeParams(Chain chain) {
    Bundle extras = chain.getRequest().getExtras();
    String pid;
    // Precedence is pid, then ProductID, then productId, and only the key that was read is
    // removed: with ProductID "12" and productId "34", pid becomes "12" and productId stays.
    if (extras.containsKey("pid")) {
      pid = extras.getString("pid", "");
    } else if (extras.containsKey("ProductID")) {
      pid = extras.getString("ProductID", "");
      extras.remove("ProductID");
    } else if (extras.containsKey("productId")) {
      pid = extras.getString("productId", "");
      extras.remove("productId");
    } else {
      // With no product key present, pid is written as an empty string.
      pid = "";
    }

    String vid;
    if (extras.containsKey("vid")) {
      vid = extras.getString("vid", "");
    } else if (extras.containsKey("VariantID")) {
      vid = extras.getString("VariantID", "");
      extras.remove("VariantID");
    } else if (extras.containsKey("variantId")) {
      vid = extras.getString("variantId", "");
      extras.remove("variantId");
    } else {
      vid = "";
    }

    // aid has only two sources, and it defaults to empty when neither is present.
    String aid = "";
    if (extras.containsKey("aid")) {
      aid = extras.getString("aid", "");
    } else if (extras.containsKey("activityId")) {
      aid = extras.getString("activityId", "");
      extras.remove("activityId");
    }
    // Written after every branch so all three keys always exist for the target activity.
    extras.putString("pid", pid);
    extras.putString("vid", vid);
    extras.putString("aid", aid);

    Object target = null;
    if (chain instanceof RouteChain) {
      Object tar = ((RouteChain) chain).result;
      if (tar instanceof Intent) {
        target = tar;
      }
    }


    // Carries over the start time from the pending Intent, or now if it has none. Without a
    // RouteChain whose result is an Intent, now is used as well.
    extras.putLong("ttiStartTime", target != null
        ? ((Intent) target).getLongExtra("ttiStartTime", System.currentTimeMillis())
        : System.currentTimeMillis());

    // getPath returns only the path, and String.replace substitutes each occurrence of that text,
    // so the scheme, host and query are kept.
    String uri = chain.getRequest().getUri().toString();
    String host = chain.getRequest().getUri().getPath().toString();
    RouteBuilder builder = Router2
        .fromUrl(uri.replace(host, FilterRouterAtivityEnums.commonProductDetail.getFormat()))
        .withExtras(extras);
    // The slide-in animation is used only when isAnimation is exactly "1".
    if (extras.containsKey("isAnimation") && TextUtils
        .equals(extras.getString("isAnimation"), "1")) {
      builder.withAnimation(R.anim.product_detail_push_bottom_in, 0);
    }
    builder.startActivity(chain.getContext());
  }
}

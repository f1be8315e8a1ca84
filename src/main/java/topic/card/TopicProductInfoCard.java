/*
 * Binds the "productInfo" object of a DSL JSON node to a product card showing an image, a name and
 * a price. initView looks up the three views in the layout from getLayoutId. setAttrsParser fills
 * them, hides the card when the data or productInfo is missing, and does nothing when the context
 * is invalid.
 */
package topic.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dsl.widget.BaseWidgetDelegate;
import app.json3.JsonWrapper;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import com.google.gson.JsonObject;

public class TopicProductInfoCard extends BaseWidgetDelegate {
    public ImageView productImage;
    public TextView productName;
    public TextView productPrice;

    @SuppressLint("SetTextI18n")
    @Override
    public void setAttrsParser( @Nullable JsonWrapper data) {
        // Returns before any view change, so the card keeps its previous visibility and content.
        if (Util.isContextInvalid(getContext())) return;
        if (data == null) {
            setVisible(false);
            return;
        }
        JsonObject productInfo = data.getJsonObject("productInfo");
        if (productInfo != null) {
            setVisible(true);
            JsonWrapper jsonWrapper = new JsonWrapper(productInfo);
            String image = jsonWrapper.getString("image");
            // An empty image URL skips loading, leaving whatever the ImageView already showed.
            if (!TextUtils.isEmpty(image)) {
                GlideImageLoader.withContext(getContext()).loadWithRadius(image, productImage, 2);
            }
            productName.setText(jsonWrapper.getString("displayName"));
            // The price text is the R.string.RMB string followed directly by the takePrice value,
            // with no space.
            productPrice.setText(getContext().getString(R.string.RMB) + jsonWrapper.getString("takePrice"));
        } else {
            setVisible(false);
        }
    }

    @Override
    public void initView( @Nullable Context context) {
        productImage = getView().findViewById(R.id.iv_product);
        productName = getView().findViewById(R.id.tv_product_name);
        productPrice = getView().findViewById(cn.DorteMex.android.R.id.tv_product_take_price);
    }

    @Override
    public int getLayoutId() {
        return cn.DorteMex.android.R.layout.include_topic_product_info;
    }
}

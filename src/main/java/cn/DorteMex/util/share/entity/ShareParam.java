package cn.DorteMex.util.share.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.stores.view.ActivityTypeChecker;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ShopTypeLabel;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.util.DensityUtil2;

/**
 * Renders a store share image and supplies the large image it is drawn over. The constructor
 * copies the counts, the tire and maintenance levels and a service-type bit mask from the store
 * info. It then builds a LargeImage from the url, which either starts a download or marks the
 * image as local. drawShareImage inflates a store layout and puts the given bitmap in its
 * background. It fills the texts and tag, shows service labels by bit, lays the view out off
 * screen and returns its drawing cache, or null if any step throws.
 */
public class ShareParam implements MiniGramShare {

    private String orderAmount;

    private double commentAmount;

    private int tireLevel;

    private int maintenanceLevel;

    /**
     * A bit mask: 0x04 shows the maintenance label, 0x10 the refit label and 0x20 the install
     * label.
     */
    private int serviceType;

    private LargeImage largeImage;

    private ShopTypeLabel shopTypeLabel;

    /**
     * @param url               大图原图
     * @param orderAmount       售卖量
     * @param commentAmount     评论数
     * @param applicableService 门店标签
     */
    public ShareParam(@NonNull Context context, String url, String orderAmount, double commentAmount,
                      @NonNull StoreDetailBean.ShopBaseInfoBean shopBaseInfo, ShopTypeLabel applicableService) {
        this.shopTypeLabel = applicableService;
        this.orderAmount = orderAmount;
        this.commentAmount = commentAmount;
        this.tireLevel = shopBaseInfo.getTireLevel();
        this.maintenanceLevel = shopBaseInfo.getBaoYangLevel();
        this.serviceType = shopBaseInfo.getServiceType();
        // Built last from url; an http or https url is handed to ShareImageUtil for download at
        // this point.
        this.largeImage = new LargeImage(context, url);
    }


    @Override
    public Bitmap drawShareImage(Context context, Bitmap bitmap) {
        Bitmap shareBitmap = null;
        try {
            View contentLayout = LayoutInflater.from(context).inflate(R.layout
                            .layout_share_store_detail_info
                    , null);
            ImageView bgImage = contentLayout.findViewById(R.id
                    .iv_layout_share_store_detail_bg);
            TextView storeTag = contentLayout.findViewById(R.id
                    .iv_share_store_detail_store_tag);
            TextView commentAmount = contentLayout.findViewById(R.id
                    .tv_share_store_detail_store_comment_amount);
            TextView orderAmount = contentLayout.findViewById(R.id
                    .tv_share_store_detail_store_order_amount);
            TextView tireLevel = contentLayout.findViewById(R.id
                    .tv_share_store_detail_store_tire_level);
            TextView maintenanceLevel = contentLayout.findViewById(R.id
                    .tv_share_store_detail_store_maintenance_level);
            TextView maintenance = contentLayout.findViewById(R.id.tv_share_store_detail_store_maintenance);
            TextView refit = contentLayout.findViewById(R.id
                    .tv_share_store_detail_store_refit);
            TextView install = contentLayout.findViewById(R.id
                    .tv_share_store_detail_store_install);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bgImage.getLayoutParams();
            params.width = 600;
            // The width is fixed at 600 px and the height loses three 30 dp rows: if dpToPx gives
            // 60 px, the height is 600 - 180 = 420.
            params.height = 600 - DensityUtil2.dpToPx(context, 30.0F) * 3;
            bgImage.setLayoutParams(params);
            bgImage.setImageBitmap(bitmap);

            ActivityTypeChecker.applyShopLabel(shopTypeLabel, storeTag);
            // A double prints with a decimal part, so 12 comments show as 12.0.
            commentAmount.setText(String.valueOf(this.commentAmount));
            orderAmount.setText(this.orderAmount);
            tireLevel.setText(this.tireLevel + "级轮胎店");
            maintenanceLevel.setText(this.maintenanceLevel + "级保养店");

            // Each bit is tested on its own, so serviceType 0x24 (36) shows maintenance and
            // install but not refit. A clear bit leaves its label at the layout's own visibility.
            if ((serviceType & 0x04) == 0x04) {
                maintenance.setVisibility(View.VISIBLE);
            }
            if ((serviceType & 0x10) == 0x10) {
                refit.setVisibility(View.VISIBLE);
            }
            if ((serviceType & 0x20) == 0x20) {
                install.setVisibility(View.VISIBLE);
            }
            //调用layout方法布局后，可以得到view的尺寸大小
            contentLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The view is never attached to a window, so it is measured UNSPECIFIED at its natural
            // size and laid out by hand; without this step it would have zero width and height.
            contentLayout.layout(0, 0, contentLayout.getMeasuredWidth(),
                    contentLayout.getMeasuredHeight());
            //截取布局的截图
            contentLayout.buildDrawingCache();
            // If any call above throws, the catch leaves shareBitmap unset, so the method returns
            // null.
            shareBitmap = contentLayout.getDrawingCache();
        } catch (Exception e) {
            e.getMessage();
        }
        return shareBitmap;
    }

    @Override
    public LargeImage getLargeImage() {
        return largeImage;
    }
}

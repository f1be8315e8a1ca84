package cn.DorteMex.widget.pop;

/**
 * Clicks in a coupon pop layer: a coupon (or the layer's main button) was tapped, or the layer was
 * closed. couponId names the tapped coupon, or is null when the tap is not about one coupon.
 */
public interface CouponClickListener {

    void onCouponClick(String couponId);

    void onClose();
}

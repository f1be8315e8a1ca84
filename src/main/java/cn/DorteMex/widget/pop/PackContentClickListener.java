package cn.DorteMex.widget.pop;

/**
 * Tap on a coupon-pack card; receives the card's link, which may be null.
 */
public interface PackContentClickListener {

    void onLinkClick(String url);
}

package cn.DorteMex.Activity.Adapter;

/**
 * Placeholder image helpers for pages opened from a card.
 */
public final class PlaceholderUtil {

    /**
     * URL of the image a next page shows as its placeholder until its own content loads: the
     * card's own image URL (as the tire list passes its product image), "" when there is none.
     */
    public static String getPlaceholderUrl(String imageUrl) {
        return imageUrl == null ? "" : imageUrl.trim();
    }
}

package cn.DorteMex.Activity.Hub;

/**
 * Callbacks of the hub specification list (SelectedStandardAdapter): the list was replaced, or the
 * user picked another product/variant.
 */
public interface GetDataInterface {

    /** The specification list was replaced; called before the rows are redrawn. */
    void onDataChanged();

    /** The user picked the specification with this product id and variant id. */
    void onVariantChanged(String productId, String variantId);
}

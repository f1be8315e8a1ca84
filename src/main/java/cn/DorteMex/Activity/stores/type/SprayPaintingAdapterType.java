package cn.DorteMex.Activity.stores.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lint accepts only item types 0 and 1 here. The annotation has source retention only, so no
 * runtime check exists.
 */
@IntDef({SprayPaintingAdapterType.ITEM_TYPE_ZERO, SprayPaintingAdapterType.ITEM_TYPE_ONE})
@Retention(RetentionPolicy.SOURCE)
public @interface SprayPaintingAdapterType {

    int ITEM_TYPE_ZERO = 0;
    int ITEM_TYPE_ONE = 1;
}

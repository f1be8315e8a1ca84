/*
 * Memberless annotation, discarded by the compiler after source processing.
 */
package cn.DorteMex.Activity.stores.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StoreTag {

}

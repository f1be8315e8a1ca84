/*
 * Lint restricts annotated int values to 1, 2 and 3. The annotation has source retention only, so
 * nothing of it remains at runtime.
 */
package cn.DorteMex.Activity.stores.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({CommentListType.TYPE_ONE, CommentListType.TYPE_TWO, CommentListType.TYPE_THREE})
public @interface CommentListType {
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
}

/*
 * Lets each store list entry report an integer view type while staying serializable.
 */
package cn.DorteMex.domain.store;

import java.io.Serializable;

public interface ServiceBaseItem extends Serializable{

    int getItemViewType();
}

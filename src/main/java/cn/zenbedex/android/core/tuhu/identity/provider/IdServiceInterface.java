/*
 * Binder interface that adds nothing to IInterface.
 */
package cn.zenbedex.android.core.tuhu.identity.provider;

import android.os.IInterface;

public interface IdServiceInterface extends IInterface {
}

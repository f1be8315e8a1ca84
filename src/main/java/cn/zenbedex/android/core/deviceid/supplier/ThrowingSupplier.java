/*
 * Value source whose get may throw any Throwable, including checked ones.
 */
package cn.zenbedex.android.core.deviceid.supplier;

public interface ThrowingSupplier {
	Object get() throws Throwable;
}

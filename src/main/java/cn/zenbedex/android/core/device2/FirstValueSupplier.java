/*
 * Singleton adapter exposing DeviceInfoCollector.collectFirstValue through ThrowingSupplier so
 * callers can fetch it lazily.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class FirstValueSupplier implements ThrowingSupplier {
	private static FirstValueSupplier instance = new FirstValueSupplier();

	static FirstValueSupplier getInstance() {
		return instance;
	}

	@Override
	public Object get() {
		return DeviceInfoCollector.collectFirstValue();
	}
}

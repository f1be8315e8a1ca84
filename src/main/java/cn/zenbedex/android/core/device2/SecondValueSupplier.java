/*
 * Singleton adapter exposing DeviceInfoCollector.collectSecondValue through ThrowingSupplier so
 * callers can fetch it lazily.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class SecondValueSupplier implements ThrowingSupplier {
	private static SecondValueSupplier instance = new SecondValueSupplier();

	static SecondValueSupplier getInstance() {
		return instance;
	}

	@Override
	public Object get() {
		return DeviceInfoCollector.collectSecondValue();
	}
}

/*
 * Holds the Bluetooth LE service UUID and the write and notify characteristic UUIDs as string
 * constants.
 */
package bluetooth;

public interface BleUuids {

    /**蓝牙设备服务UUID*/
    String ServiceUuid = "0000FEE9-0000-1000-8000-00805F9B34FB";
    /**写数据 */
    String CharacteristicUuid = "D44BC439-ABFD-45A2-B575-925416129600";
    /**接收数据 */
    String NotifyCharacteristicUuid = "D44BC439-ABFD-45A2-B575-925416129601";

}

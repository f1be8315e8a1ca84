/*
 * UUID strings for one service and its read and write characteristics; interface fields are
 * implicitly public static final.
 */
package cn.DorteMex.Activity.tuhuIoT.tjj.cmd;

public interface ServiceUUIDConstant {

    String serviceUuid = "0000FEE9-0000-1000-8000-00805F9B34FB";
    String readCharUuid = "D44BC439-ABFD-45A2-B575-925416129600";
    String writeCharUuid = "D44BC439-ABFD-45A2-B575-925416129601";
}

package com.sdk.ts.bugoosdk;

import android.bluetooth.BluetoothDevice;

/**
 * Pulls major, minor, tx power and proximity UUID out of a raw BLE advertisement.
 */
public class IBeaconParser{
    public static class IBeacon{
        public String    name;
        public int       major;
        public int       minor;
        public String    proximityUuid;
        public String    bluetoothAddress;
        public int       txPower;
        public int       rssi;

        public String getBluetoothAddress() {
            return bluetoothAddress;
        }

        public int getMajor() {
            return major;
        }

        public int getMinor() {
            return minor;
        }

        public String getName() {
            return name;
        }

        public String getProximityUuid() {
            return proximityUuid;
        }

        public int getRssi() {
            return rssi;
        }

        public int getTxPower() {
            return txPower;
        }

        public void setBluetoothAddress(String bluetoothAddress) {
            this.bluetoothAddress = bluetoothAddress;
        }

        public void setMajor(int major) {
            this.major = major;
        }

        public void setMinor(int minor) {
            this.minor = minor;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProximityUuid(String proximityUuid) {
            this.proximityUuid = proximityUuid;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        public void setTxPower(int txPower) {
            this.txPower = txPower;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("iBeacon [");
            sb.append("name=").append(name);
            sb.append(", major=").append(major);
            sb.append(", minor=").append(minor);
            sb.append(", proximityUuid=").append(proximityUuid);
            sb.append(", bluetoothAddress=").append(bluetoothAddress);
            sb.append(", txPower=").append(txPower);
            sb.append(", rssi=").append(rssi);
            sb.append("]");
            return sb.toString();
        }
    }

    /**
     * Returns null rather than "" for null or empty input. Output is lowercase with zero-padding,
     * e.g. 0x0a becomes "0a".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


    public static IBeacon parseIBeacon(BluetoothDevice d, int rssi, byte[] scanData) {
        int    startByte       = 2;
        boolean patternFound   = false;

        if (scanData == null) {
            return null;
        }

        // iBeacon prefix 0x02 0x15
        while (startByte <= 5 && startByte + 3 < scanData.length) {
            if (((int) scanData[startByte + 2] & 0xff) == 0x02 && ((int) scanData[startByte + 3] & 0xff) == 0x15)
            {
                patternFound = true;
                break;
            }

            // Other known beacon prefix: return placeholder values
            else if (((int) scanData[startByte] & 0xff) == 0x2d && ((int) scanData[startByte+1] & 0xff) == 0x24 &&
                    ((int) scanData[startByte+2] & 0xff) == 0xbf && ((int) scanData[startByte+3] & 0xff) == 0x16) {
                IBeacon iBeacon = new IBeacon();
                iBeacon.major = 0;
                iBeacon.minor = 0;
                iBeacon.proximityUuid = "00000000-0000-0000-0000-000000000000";
                iBeacon.txPower = -55;
                iBeacon.rssi = rssi;
                if (d != null) {
                    iBeacon.bluetoothAddress = d.getAddress();
                    iBeacon.name = d.getName();
                }
                return iBeacon;
            }
            // Other known beacon prefix: return placeholder values
            else if (((int) scanData[startByte] & 0xff) == 0xad && ((int) scanData[startByte+1] & 0xff) == 0x77 &&
                    ((int) scanData[startByte+2] & 0xff) == 0x00 && ((int) scanData[startByte+3] & 0xff) == 0xc6)
            {
                IBeacon iBeacon = new IBeacon();
                iBeacon.major = 0;
                iBeacon.minor = 0;
                iBeacon.proximityUuid = "00000000-0000-0000-0000-000000000000";
                iBeacon.txPower = -55;
                iBeacon.rssi = rssi;
                if (d != null) {
                    iBeacon.bluetoothAddress = d.getAddress();
                    iBeacon.name = d.getName();
                }
                return iBeacon;
            }
            startByte++;
        }

        if (!patternFound) { // 如果仍然没有搜索到指定结构iBeacon，则返回null
            return null;
        }

        // The tx power byte is at startByte+24, so the array must be longer than that. The UUID
        // takes bytes startByte+4 through +19.
        if (startByte + 24 >= scanData.length) {
            return null;
        }


        IBeacon iBeacon = new IBeacon();
        // Major and minor are unsigned big-endian 16-bit values, e.g. bytes 0x01 0x02 give 258.
        iBeacon.major = (scanData[startByte+20] & 0xff) * 0x100 + (scanData[startByte+21] & 0xff);
        iBeacon.minor = (scanData[startByte+22] & 0xff) * 0x100 + (scanData[startByte+23] & 0xff);
        // No mask here, so a byte such as 0xc5 gives -59 dBm.
        iBeacon.txPower = (int)scanData[startByte+24]; // this one is signed

        iBeacon.rssi = rssi;

        // AirLocate:
        // 02 01 1a 1a ff 4c 00 02 15  # Apple's fixed iBeacon advertising prefix
        // e2 c5 6d b5 df fb 48 d2 b0 60 d0 f5 a7 10 96 e0 # iBeacon profile uuid
        // 00 00 # major
        // 00 00 # minor
        // c5 # The 2's complement of the calibrated Tx Power
        byte[] proximityUuidBytes = new byte[16];
        System.arraycopy(scanData, startByte+4, proximityUuidBytes, 0, 16);
        String hexString = bytesToHex(proximityUuidBytes);
        StringBuilder sb = new StringBuilder();
        // The 32 hex digits are split 8-4-4-4-12 into standard UUID form.
        sb.append(hexString.substring(0,8));
        sb.append("-");
        sb.append(hexString.substring(8,12));
        sb.append("-");
        sb.append(hexString.substring(12,16));
        sb.append("-");
        sb.append(hexString.substring(16,20));
        sb.append("-");
        sb.append(hexString.substring(20,32));
        iBeacon.proximityUuid = sb.toString();
        // With a null device, the address and name stay null, and the caller's getName then puts
        // null into the JSON.
        if (d != null) {
            iBeacon.bluetoothAddress = d.getAddress();
            iBeacon.name = d.getName();
        }
        return iBeacon;
    }
}

/*
 * Decodes validated frames into setting and tyre objects by fixed byte positions. parseSettingInfo
 * reads two versions and a threshold from a setting reply; parseTyreInfo strips the header and CRC
 * and hands the payload to buildTyreInfo, which unpacks the id, pressure and a flag byte. Both
 * return null when the frame's length or command byte does not match.
 */
package com.clj.Tpms.protocol;

import com.clj.Tpms.bean.SettingInfo;
import com.clj.Tpms.bean.TyreInfo;
import com.clj.Tpms.util.Arith;
import com.clj.Tpms.util.ConvertUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 *
 * 解析拆包后的有效帧数据
 */
public class ProtocolFactroy {

    public static SettingInfo parseSettingInfo(byte[] frame) {
        SettingInfo setting = null;
        // Index 4 holds the command and index 5 must be 0x00; the threshold is stored offset by
        // 50, so a byte of 80 gives "30".
        if (frame != null && frame.length >= 11 && frame[4] == TpmsProtocolUtil.CMD_SETTING && frame[5] == 0x00) {
            String thresh = "" + (((frame[8] & 0xFF) - 50));
            String modeV = formatVersion(frame[6] & 0xFF);
            String hwV = formatVersion(frame[7] & 0xFF);
            setting = new SettingInfo(thresh, modeV, hwV);
        }
        return setting;
    }

    private static String formatVersion(int v) {
        // A version byte of 23 becomes "2.3".
        return (v / 10) + "." + (v % 10);
    }

    public static TyreInfo parseTyreInfo(byte[] data) {
        if (data != null && data.length > 10 && data[4] == TpmsProtocolUtil.CMD_TYRE && data[5] != (byte) 0xAA
                && data[5] != (byte) 0xFF) {
            int start = 5;
            byte[] payload;
            // With a 0x00 marker at index 5 the payload starts at 6, otherwise at 5; either way
            // the final CRC byte is left out of the copy.
            if (data[5] == 0x00) {
                payload = new byte[data.length - 7];
                start = 6;
            } else {
                payload = new byte[data.length - 6];
            }
            System.arraycopy(data, start, payload, 0, payload.length);
            return buildTyreInfo(payload);
        }
        return null;
    }

    private static TyreInfo buildTyreInfo(byte[] data) {
        TyreInfo tire = null;
        if (data != null && data.length >= 8) {
            byte[] tmp;
            String make = "" + (data[0] & 0xFF);
            tmp = new byte[3];
            System.arraycopy(data, 1, tmp, 0, tmp.length);
            String id = ConvertUtils.bytesToString(tmp);
            String TVer = (((data[6] & 0xFF) - 50)) + "";
            // Pressure is ten bits, the low two bits of data[4] above data[5]: 0x01 and 0x2C give
            // 300, times 0.025 is 7.5, formatted "7.50".
            int pressHi = ((data[4] << 8) & 0x0300) | (data[5] & 0xFF);
            double pressure = Arith.mul(pressHi, 0.025);
            double press = pressure;
            String pres = new BigDecimal("" + press).setScale(2, RoundingMode.HALF_UP).toString();
            // 末位小数只保留 0 或 5
            char[] chars = pres.toCharArray();
            int last = 0;
            // For example "7.53" becomes "7.50" and "7.57" becomes "7.55".
            if (Integer.parseInt("" + chars[chars.length - 1]) >= 5) {
                last = 5;
            } else {
                last = 0;
            }
            chars[chars.length - 1] = ("" + last).charAt(0);
            pres = new String(chars);

            byte flag = data[7];
            // Bits 3-4 map 2 to retime 1 and 1 to retime 2, while 0 and 3 both give 0; bit 7 is
            // fe, bit 6 ft, bit 5 bt, bit 2 gs and bits 0-1 pd.
            int mode = (flag & 0x18) >> 3;
            int retime = 0;
            if (mode == 2) {
                retime = 1;
            } else if (mode == 1) {
                retime = 2;
            }
            int fe = (flag & 0x80) >> 7;
            int ft = (flag & 0x40) >> 6;
            int bt = (flag & 0x20) >> 5;
            int pd = flag & 0x03;
            int gs = (flag & 0x04) >> 2;
            tire = new TyreInfo(id, make, TVer, pres, fe, ft, bt, retime, gs, pd);
        }
        return tire;
    }
}

package cn.DorteMex.util;

/**
 * 设备厂商渠道，取值为 RomType 的 BRAND_* ：1 小米、2 华为、3 OPPO 系、4 vivo、5 荣耀，0 为其他；
 * 推送通道、华为/荣耀专属功能按此选择
 */
public class ChannelHelper {

    public static int getRomType() {
        return RomType.getBrand();
    }

    public static int getPhoneBrandType() {
        return RomType.getBrand();
    }

    public static int getChannel() {
        return RomType.getBrand();
    }

    public static int getSkinMode() {
        return RomType.getBrand();
    }
}

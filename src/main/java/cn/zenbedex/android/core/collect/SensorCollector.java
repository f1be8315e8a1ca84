package cn.zenbedex.android.core.collect;

import cn.zenbedex.android.core.annotation.FieldMark;
import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SensorCollector implements Serializable {

    /**
     * Splits the supplier's text into {@code expectedLength} values.
     * Every entry stays marked as failed when the number of parts differs.
     */
    private Map splitReadings(ThrowingSupplier supplier, int expectedLength) {
        Map map = new HashMap();
        for (int i = 0; i < expectedLength; i++) {
            CollectedValue failed = new CollectedValue();
            failed.ok = false;
            map.put(i, failed);
        }
        try {
            System.currentTimeMillis();
            Object raw = supplier.get();
            System.currentTimeMillis();
            String[] parts = ((String) raw).split(decodeText("", 80), -2);
            if (parts.length == expectedLength) {
                for (int i2 = 0; i2 < expectedLength; i2++) {
                    CollectedValue c = (CollectedValue) map.get(i2);
                    c.value = parts[i2];
                    c.ok = true;
                    map.put(i2, c);
                }
            }
        } catch (Throwable throwable) {
            for (int i3 = 0; i3 < expectedLength; i3++) {
                CollectedValue failed = (CollectedValue) map.get(i3);
                failed.ok = false;
                failed.error = "";
                map.put(i3, failed);
            }
        }
        return map;
    }

    private CollectedValue readValue(ThrowingSupplier supplier) {
        CollectedValue value = new CollectedValue();
        try {
            System.currentTimeMillis();
            value.value = supplier.get();
            value.ok = true;
            System.currentTimeMillis();
        } catch (Throwable throwable) {
            value.ok = false;
            value.error = CollectorError.catchErr(throwable).toString();
        }
        return value;
    }

    private CollectedValue toLongValue(CollectedValue source) {
        CollectedValue value = new CollectedValue();
        value.error = source.error;
        value.ok = source.ok;
        try {
            value.value = Long.parseLong((String) source.value);
        } catch (Throwable throwable) {
            value.value = -1L;
        }
        return value;
    }

    private CollectedValue toIntValue(CollectedValue source) {
        CollectedValue value = new CollectedValue();
        value.error = source.error;
        value.ok = source.ok;
        try {
            value.value = Integer.parseInt((String) source.value);
        } catch (Throwable throwable) {
            value.value = -1;
        }
        return value;
    }

    public void setReading47(ThrowingSupplier supplier) {
        this.reading47 = readValue(supplier);
    }

    public void setReading134(ThrowingSupplier supplier) {
        this.reading134 = readValue(supplier);
    }

    public void setReading54(ThrowingSupplier supplier) {
        this.reading54 = readValue(supplier);
    }

    public void loadReadings77And78(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 2);
        this.reading77 = toLongValue((CollectedValue) map.get(Integer.valueOf(0)));
        this.reading78 = toLongValue((CollectedValue) map.get(Integer.valueOf(1)));
    }

    public void setReading84(ThrowingSupplier supplier) {
        this.reading84 = readValue(supplier);
    }

    public void setReading108(ThrowingSupplier supplier) {
        this.reading108 = readValue(supplier);
    }

    public void loadReadings4To14(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 12);
        this.reading4 = toIntValue((CollectedValue) map.get(Integer.valueOf(0)));
        this.reading5 = (CollectedValue) map.get(1);
        this.reading6 = (CollectedValue) map.get(2);
        this.reading7 = (CollectedValue) map.get(3);
        this.reading8 = (CollectedValue) map.get(4);
        this.reading9 = (CollectedValue) map.get(5);
        this.reading10 = (CollectedValue) map.get(6);
        this.reading11 = (CollectedValue) map.get(7);
        this.reading12 = (CollectedValue) map.get(8);
        this.reading13 = (CollectedValue) map.get(9);
        this.reading14 = (CollectedValue) map.get(10);
        this.reading110 = (CollectedValue) map.get(11);
    }

    public void setReading92(ThrowingSupplier supplier) {
        this.reading92 = readValue(supplier);
    }

    public void setReading106(ThrowingSupplier supplier) {
        this.reading106 = readValue(supplier);
    }

    public void setReading85(ThrowingSupplier supplier) {
        this.reading85 = readValue(supplier);
    }

    public void setReading50(ThrowingSupplier supplier) {
        this.reading50 = readValue(supplier);
    }

    public void setReading86(ThrowingSupplier supplier) {
        this.reading86 = readValue(supplier);
    }

    public void setReading49(ThrowingSupplier supplier) {
        this.reading49 = readValue(supplier);
    }

    public void loadReadings28To33(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 6);
        this.reading28 = (CollectedValue) map.get(0);
        this.reading29 = (CollectedValue) map.get(1);
        this.reading30 = (CollectedValue) map.get(2);
        this.reading31 = (CollectedValue) map.get(3);
        this.reading32 = toIntValue((CollectedValue) map.get(Integer.valueOf(4)));
        this.reading33 = toIntValue((CollectedValue) map.get(Integer.valueOf(5)));
    }

    public void setReading102(ThrowingSupplier supplier) {
        this.reading102 = readValue(supplier);
    }

    public void setReading116(ThrowingSupplier supplier) {
        this.reading116 = readValue(supplier);
    }

    public void setReading39(ThrowingSupplier supplier) {
        this.reading39 = readValue(supplier);
    }

    public int setReading200(ThrowingSupplier supplier) {
        this.reading200 = readValue(supplier);
        return 0;
    }

    public void setReading101(ThrowingSupplier supplier) {
        this.reading101 = readValue(supplier);
    }

    public void setReading107(ThrowingSupplier supplier) {
        this.reading107 = readValue(supplier);
    }

    public void setReading48(ThrowingSupplier supplier) {
        this.reading48 = readValue(supplier);
    }

    public void setReading97(ThrowingSupplier supplier) {
        this.reading97 = readValue(supplier);
    }

    public void loadReadings112And113(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 2);
        this.reading112 = (CollectedValue) map.get(0);
        this.reading113 = (CollectedValue) map.get(1);
    }

    public void setReading93(ThrowingSupplier supplier) {
        this.reading93 = readValue(supplier);
    }

    public void loadReadings40And41(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 2);
        this.reading40 = (CollectedValue) map.get(0);
        this.reading41 = (CollectedValue) map.get(1);
    }

    public void loadReadings37And38(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 2);
        this.reading37 = (CollectedValue) map.get(0);
        this.reading38 = (CollectedValue) map.get(1);
    }

    public void setReading36(ThrowingSupplier supplier) {
        this.reading36 = readValue(supplier);
    }

    public void setReading801(ThrowingSupplier supplier) {
        this.reading801 = readValue(supplier);
    }

    public void setReading98(ThrowingSupplier supplier) {
        this.reading98 = readValue(supplier);
    }

    public void loadReadings61To63(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 3);
        this.reading61 = (CollectedValue) map.get(0);
        this.reading62 = (CollectedValue) map.get(1);
        this.reading63 = toIntValue((CollectedValue) map.get(Integer.valueOf(2)));
    }

    public void loadReadings201And202(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 2);
        this.reading201 = (CollectedValue) map.get(0);
        this.reading202 = (CollectedValue) map.get(1);
    }

    public void loadReadings67Through80(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 7);
        this.reading67 = (CollectedValue) map.get(0);
        this.reading68 = (CollectedValue) map.get(1);
        this.reading69 = (CollectedValue) map.get(2);
        this.reading70 = (CollectedValue) map.get(3);
        this.reading71 = (CollectedValue) map.get(4);
        this.reading79 = (CollectedValue) map.get(5);
        this.reading80 = (CollectedValue) map.get(6);
    }

    public void loadReadings75And76(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 2);
        this.reading75 = toLongValue((CollectedValue) map.get(Integer.valueOf(0)));
        this.reading76 = toLongValue((CollectedValue) map.get(Integer.valueOf(1)));
    }

    public void setReading46(ThrowingSupplier supplier) {
        this.reading46 = readValue(supplier);
    }

    public void setReading105(ThrowingSupplier supplier) {
        this.reading105 = readValue(supplier);
    }

    public void loadReadings56To58(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 3);
        this.reading57 = (CollectedValue) map.get(0);
        this.reading56 = (CollectedValue) map.get(1);
        this.reading58 = (CollectedValue) map.get(2);
    }

    public void setReading91(ThrowingSupplier supplier) {
        this.reading91 = readValue(supplier);
    }

    public void setReading52(ThrowingSupplier supplier) {
        this.reading52 = readValue(supplier);
    }

    public void setReading103(ThrowingSupplier supplier) {
        this.reading103 = readValue(supplier);
    }

    public void setReading100(ThrowingSupplier supplier) {
        this.reading100 = readValue(supplier);
    }

    public void loadReadings15To27(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 13);
        this.reading15 = (CollectedValue) map.get(0);
        this.reading16 = (CollectedValue) map.get(1);
        this.reading17 = (CollectedValue) map.get(2);
        this.reading18 = (CollectedValue) map.get(3);
        this.reading19 = (CollectedValue) map.get(4);
        this.reading20 = (CollectedValue) map.get(5);
        this.reading21 = (CollectedValue) map.get(6);
        this.reading22 = (CollectedValue) map.get(7);
        this.reading23 = (CollectedValue) map.get(8);
        this.reading24 = (CollectedValue) map.get(9);
        this.reading25 = (CollectedValue) map.get(10);
        this.reading26 = (CollectedValue) map.get(11);
        this.reading27 = (CollectedValue) map.get(12);
    }

    public void loadReadings72To74(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 3);
        this.reading72 = toLongValue((CollectedValue) map.get(Integer.valueOf(0)));
        this.reading73 = (CollectedValue) map.get(1);
        this.reading74 = (CollectedValue) map.get(2);
    }

    public void setReading45(ThrowingSupplier supplier) {
        this.reading45 = readValue(supplier);
    }

    public void setReading109(ThrowingSupplier supplier) {
        this.reading109 = readValue(supplier);
    }

    public void setReading55(ThrowingSupplier supplier) {
        this.reading55 = readValue(supplier);
    }

    public void setReading96(ThrowingSupplier supplier) {
        this.reading96 = readValue(supplier);
    }

    public void setReading104(ThrowingSupplier supplier) {
        this.reading104 = readValue(supplier);
    }

    public int setReading90(ThrowingSupplier supplier) {
        this.reading90 = readValue(supplier);
        return 0;
    }

    public void setReading51(ThrowingSupplier supplier) {
        this.reading51 = readValue(supplier);
        HelperJNI.exprot(11, -1);
    }

    public void setReading88(ThrowingSupplier supplier) {
        this.reading88 = readValue(supplier);
    }

    public void loadReadings64To66(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 3);
        this.reading65 = toIntValue((CollectedValue) map.get(Integer.valueOf(0)));
        this.reading64 = (CollectedValue) map.get(1);
        this.reading66 = toIntValue((CollectedValue) map.get(Integer.valueOf(2)));
    }

    public void setReading60(ThrowingSupplier supplier) {
        this.reading60 = readValue(supplier);
    }

    public void setReading34(ThrowingSupplier supplier) {
        this.reading34 = readValue(supplier);
    }

    public int setReading87(ThrowingSupplier supplier) {
        this.reading87 = readValue(supplier);
        return 0;
    }

    public void setReading111(ThrowingSupplier supplier) {
        this.reading111 = readValue(supplier);
    }

    public void setReading35(ThrowingSupplier supplier) {
        this.reading35 = readValue(supplier);
    }

    public void setReading53(ThrowingSupplier supplier) {
        this.reading53 = readValue(supplier);
    }

    public void setReading82(ThrowingSupplier supplier) {
        this.reading82 = readValue(supplier);
    }

    public void loadReadings42To44(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 3);
        this.reading42 = toLongValue((CollectedValue) map.get(Integer.valueOf(0)));
        this.reading43 = toLongValue((CollectedValue) map.get(Integer.valueOf(1)));
        this.reading44 = toLongValue((CollectedValue) map.get(Integer.valueOf(2)));
    }

    public int loadReadings3And83(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 2);
        this.reading3 = (CollectedValue) map.get(0);
        this.reading83 = toIntValue((CollectedValue) map.get(Integer.valueOf(1)));
        return 0;
    }

    public int setReading2(ThrowingSupplier supplier) {
        this.reading2 = readValue(supplier);
        return 0;
    }

    public int loadReadings0And1(ThrowingSupplier supplier) {
        Map map = splitReadings(supplier, 2);
        this.reading0 = (CollectedValue) map.get(0);
        this.reading1 = (CollectedValue) map.get(1);
        return 0;
    }

    public void setReading800(CollectedValue reading800) {
        this.reading800 = reading800;
    }

    /**
     * 对加密的字符串进行异或运算解密。
     *
     * @param encryptStr 加密的字符串
     * @param key        密钥
     * @return 解码后的字符串
     */
    public static String decodeText(String encryptStr, int key) {
        String decodeStr = null;
        try {
            byte baseVal = 0x6E;
            int decryLen = encryptStr.length() / 2;

            char[] chars = encryptStr.toCharArray();

            int byteArrLen = decryLen;
            byte[] byteArr = new byte[byteArrLen];

            int len = decryLen;
            for (int i = 0; i < len; ++i) {
                byteArr[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }

            byteArr[0] ^= 0x2b;

            // each byte is chained with the previous still-encrypted byte
            byte previous = byteArr[0];
            for (int i = 1; i < decryLen; ++i) {
                byte temp = byteArr[i];
                byteArr[i] = (byte) (previous ^ temp ^ (baseVal ^ (byte) key));
                previous = temp;
            }

            decodeStr = new String(byteArr, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return decodeStr;
    }

    @FieldMark(value = "M0")
    CollectedValue reading0;
    @FieldMark(value = "M1")
    CollectedValue reading1;
    @FieldMark(value = "M10")
    CollectedValue reading10;
    @FieldMark(value = "M100")
    CollectedValue reading100;
    @FieldMark(value = "M101")
    CollectedValue reading101;
    @FieldMark(value = "M102")
    CollectedValue reading102;
    @FieldMark(value = "M103")
    CollectedValue reading103;
    @FieldMark(value = "M104")
    CollectedValue reading104;
    @FieldMark(value = "M105")
    CollectedValue reading105;
    @FieldMark(value = "M106")
    CollectedValue reading106;
    @FieldMark(value = "M107")
    CollectedValue reading107;
    @FieldMark(value = "M108")
    CollectedValue reading108;
    @FieldMark(value = "M109")
    CollectedValue reading109;
    @FieldMark(value = "M11")
    CollectedValue reading11;
    @FieldMark(value = "M110")
    CollectedValue reading110;
    @FieldMark(value = "M111")
    CollectedValue reading111;
    @FieldMark(value = "M112")
    CollectedValue reading112;
    @FieldMark(value = "M113")
    CollectedValue reading113;
    @FieldMark(value = "M116")
    CollectedValue reading116;
    @FieldMark(value = "M12")
    CollectedValue reading12;
    @FieldMark(value = "M13")
    CollectedValue reading13;
    @FieldMark(value = "M134")
    CollectedValue reading134;
    @FieldMark(value = "M14")
    CollectedValue reading14;
    @FieldMark(value = "M15")
    CollectedValue reading15;
    @FieldMark(value = "M16")
    CollectedValue reading16;
    @FieldMark(value = "M17")
    CollectedValue reading17;
    @FieldMark(value = "M18")
    CollectedValue reading18;
    @FieldMark(value = "M19")
    CollectedValue reading19;
    @FieldMark(value = "M2")
    CollectedValue reading2;
    @FieldMark(value = "M20")
    CollectedValue reading20;
    @FieldMark(value = "M200")
    CollectedValue reading200;
    @FieldMark(value = "M201")
    CollectedValue reading201;
    @FieldMark(value = "M202")
    CollectedValue reading202;
    @FieldMark(value = "M21")
    CollectedValue reading21;
    @FieldMark(value = "M22")
    CollectedValue reading22;
    @FieldMark(value = "M23")
    CollectedValue reading23;
    @FieldMark(value = "M24")
    CollectedValue reading24;
    @FieldMark(value = "M25")
    CollectedValue reading25;
    @FieldMark(value = "M26")
    CollectedValue reading26;
    @FieldMark(value = "M27")
    CollectedValue reading27;
    @FieldMark(value = "M28")
    CollectedValue reading28;
    @FieldMark(value = "M29")
    CollectedValue reading29;
    @FieldMark(value = "M3")
    CollectedValue reading3;
    @FieldMark(value = "M30")
    CollectedValue reading30;
    @FieldMark(value = "M31")
    CollectedValue reading31;
    @FieldMark(value = "M32")
    CollectedValue reading32;
    @FieldMark(value = "M33")
    CollectedValue reading33;
    @FieldMark(value = "M34")
    CollectedValue reading34;
    @FieldMark(value = "M35")
    CollectedValue reading35;
    @FieldMark(value = "M36")
    CollectedValue reading36;
    @FieldMark(value = "M37")
    CollectedValue reading37;
    @FieldMark(value = "M38")
    CollectedValue reading38;
    @FieldMark(value = "M39")
    CollectedValue reading39;
    @FieldMark(value = "M4")
    CollectedValue reading4;
    @FieldMark(value = "M40")
    CollectedValue reading40;
    @FieldMark(value = "M41")
    CollectedValue reading41;
    @FieldMark(value = "M42")
    CollectedValue reading42;
    @FieldMark(value = "M43")
    CollectedValue reading43;
    @FieldMark(value = "M44")
    CollectedValue reading44;
    @FieldMark(value = "M45")
    CollectedValue reading45;
    @FieldMark(value = "M46")
    CollectedValue reading46;
    @FieldMark(value = "M47")
    CollectedValue reading47;
    @FieldMark(value = "M48")
    CollectedValue reading48;
    @FieldMark(value = "M49")
    CollectedValue reading49;
    @FieldMark(value = "M5")
    CollectedValue reading5;
    @FieldMark(value = "M50")
    CollectedValue reading50;
    @FieldMark(value = "M51")
    CollectedValue reading51;
    @FieldMark(value = "M52")
    CollectedValue reading52;
    @FieldMark(value = "M53")
    CollectedValue reading53;
    @FieldMark(value = "M54")
    CollectedValue reading54;
    @FieldMark(value = "M55")
    CollectedValue reading55;
    @FieldMark(value = "M56")
    CollectedValue reading56;
    @FieldMark(value = "M57")
    CollectedValue reading57;
    @FieldMark(value = "M58")
    CollectedValue reading58;
    @FieldMark(value = "M6")
    CollectedValue reading6;
    @FieldMark(value = "M60")
    CollectedValue reading60;
    @FieldMark(value = "M61")
    CollectedValue reading61;
    @FieldMark(value = "M62")
    CollectedValue reading62;
    @FieldMark(value = "M63")
    CollectedValue reading63;
    @FieldMark(value = "M64")
    CollectedValue reading64;
    @FieldMark(value = "M65")
    CollectedValue reading65;
    @FieldMark(value = "M66")
    CollectedValue reading66;
    @FieldMark(value = "M67")
    CollectedValue reading67;
    @FieldMark(value = "M68")
    CollectedValue reading68;
    @FieldMark(value = "M69")
    CollectedValue reading69;
    @FieldMark(value = "M7")
    CollectedValue reading7;
    @FieldMark(value = "M70")
    CollectedValue reading70;
    @FieldMark(value = "M71")
    CollectedValue reading71;
    @FieldMark(value = "M72")
    CollectedValue reading72;
    @FieldMark(value = "M73")
    CollectedValue reading73;
    @FieldMark(value = "M74")
    CollectedValue reading74;
    @FieldMark(value = "M75")
    CollectedValue reading75;
    @FieldMark(value = "M76")
    CollectedValue reading76;
    @FieldMark(value = "M77")
    CollectedValue reading77;
    @FieldMark(value = "M78")
    CollectedValue reading78;
    @FieldMark(value = "M79")
    CollectedValue reading79;
    @FieldMark(value = "M8")
    CollectedValue reading8;
    @FieldMark(value = "M80")
    CollectedValue reading80;
    @FieldMark(value = "M82")
    CollectedValue reading82;
    @FieldMark(value = "M83")
    CollectedValue reading83;
    @FieldMark(value = "M84")
    CollectedValue reading84;
    @FieldMark(value = "M85")
    CollectedValue reading85;
    @FieldMark(value = "M86")
    CollectedValue reading86;
    @FieldMark(value = "M87")
    CollectedValue reading87;
    @FieldMark(value = "M88")
    CollectedValue reading88;
    @FieldMark(value = "M9")
    CollectedValue reading9;
    @FieldMark(value = "M90")
    CollectedValue reading90;
    @FieldMark(value = "M91")
    CollectedValue reading91;
    @FieldMark(value = "M92")
    CollectedValue reading92;
    @FieldMark(value = "M93")
    CollectedValue reading93;
    @FieldMark(value = "M96")
    CollectedValue reading96;
    @FieldMark(value = "M97")
    CollectedValue reading97;
    @FieldMark(value = "M98")
    CollectedValue reading98;
    @FieldMark(value = "M800")
    CollectedValue reading800;
    @FieldMark(value = "M801")
    CollectedValue reading801;
}

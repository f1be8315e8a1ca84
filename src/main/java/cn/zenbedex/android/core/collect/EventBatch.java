package cn.zenbedex.android.core.collect;

import org.json.JSONArray;

public class EventBatch extends JsonSource {
    private int type;
    private JSONArray events = new JSONArray();

    public void addEvent(int eventType, int... data) {
        if (data[0] == Integer.MAX_VALUE) return;
        this.type = eventType;
        if ((eventType == 0) && (data.length == 6)) { // scroll full params
            ScrollRecord scrollSample = new ScrollRecord(this, data[0], data[1], data[2], data[3], data[4], data[5]);
            this.events.put(scrollSample.toJson());
        } else {
            if ((eventType == 0) && (data.length == 3)) { // scroll min.params
                ScrollRecord scrollSample = new ScrollRecord(this, -1, data[0], data[1], 0, 0, data[2]);
                this.events.put(scrollSample.toJson());
            } else {
                if ((eventType == 1) && (data.length == 6)) { // touch full params
                    TouchRecord touchSample = new TouchRecord(this, data[0], data[1], data[2], data[3], data[4], data[5]);
                    this.events.put(touchSample.toJson());
                } else {
                    if ((eventType == 2) && (data.length == 6)) { // config full params
                        ConfigPayload configSample = new ConfigPayload(this, data[0], data[1], data[2], data[3], data[4], data[5]);
                        this.events.put(configSample.toJson());
                    } else {
                        if ((eventType == 2) && (data.length == 3)) { // config min.params
                            ConfigPayload configSample = new ConfigPayload(this, -1, data[0], data[1], 0, 0, data[2]);
                            this.events.put(configSample.toJson());
                        } else {
                            if ((eventType == 3) && (data.length == 6)) {  // key full params
                                KeyRecord keySample = new KeyRecord(this, data[0], data[1], data[2], data[3], data[4], data[5]);
                                this.events.put(keySample.toJson());
                            } else {
                                if ((eventType == 3) && (data.length == 3)) {  // key min.params
                                    KeyRecord keySample = new KeyRecord(this, -1, data[0], data[1], 0, 0, data[2]);
                                    this.events.put(keySample.toJson());
                                } else {
                                    if ((eventType == 0) && (data.length == 5)) { // scroll full params without last value
                                        ScrollRecord scrollSample = new ScrollRecord(this, data[0], data[1], data[2], data[3], data[4], Integer.MIN_VALUE);
                                        this.events.put(scrollSample.toJson());
                                    } else {
                                        if ((eventType == 0) && (data.length == 2)) { // scroll min.params without last value
                                            ScrollRecord scrollSample = new ScrollRecord(this, -1, data[0], data[1], 0, 0, Integer.MIN_VALUE);
                                            this.events.put(scrollSample.toJson());
                                        } else {
                                            if ((eventType == 1) && (data.length == 5)) { // touch full params without last value
                                                TouchRecord touchSample = new TouchRecord(this, data[0], data[1], data[2], data[3], data[4], Integer.MIN_VALUE);
                                                this.events.put(touchSample.toJson());
                                            } else {
                                                if ((eventType == 2) && (data.length == 5)) { // config full params without last value
                                                    ConfigPayload configSample = new ConfigPayload(this, data[0], data[1], data[2], data[3], data[4], Integer.MIN_VALUE);
                                                    this.events.put(configSample.toJson());
                                                } else {
                                                    if ((eventType == 2) && (data.length == 2)) { // config min.params without last value
                                                        ConfigPayload configSample = new ConfigPayload(this, -1, data[0], data[1], 0, 0, Integer.MIN_VALUE);
                                                        this.events.put(configSample.toJson());
                                                    } else {
                                                        if ((eventType == 3) && (data.length == 5)) {  // key full params without last value
                                                            KeyRecord keySample = new KeyRecord(this, data[0], data[1], data[2], data[3], data[4], Integer.MIN_VALUE);
                                                            this.events.put(keySample.toJson());
                                                        } else {
                                                            if ((eventType == 3) && (data.length == 2)) {  // key min.params without last value
                                                                KeyRecord keySample = new KeyRecord(this, -1, data[0], data[1], 0, 0, Integer.MIN_VALUE);
                                                                this.events.put(keySample.toJson());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toJsonString() {
        return this.events.toString();
    }




    // Decodes a hex string obfuscated with a chained XOR keyed by k; null on failure.
    public static String decode(String encode, int k) {
        String cod = "";
        try {
            int byteArrayLength = encode.length() / 2;
            char[] user = encode.toCharArray();

            byte buf[] = new byte[byteArrayLength];
            for (int i = 0; i < byteArrayLength; i++) {
                int cs = "".indexOf(user[i * 2]) << 4;
                cs |= "".indexOf(user[i * 2 + 1]);
                buf[i] = (byte) cs;
            }

            byte x = (byte) (k ^ 0x7a);
            buf[0] ^= 3 * 4 + 1;
            long toodles = buf[0];
            long lagoon = toodles;

            for (int i = 1; i < byteArrayLength; i++) {
                toodles = buf[i];
                buf[i] = (byte) (lagoon ^ buf[i]);
                buf[i] ^= x;
                lagoon = toodles;
            }
            cod = new String(buf, "");
        } catch (Exception ee) {
            ee.printStackTrace();
            cod = null;
        }

        return cod;
    }
}

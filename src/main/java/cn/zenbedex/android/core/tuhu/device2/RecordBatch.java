/*
 * Collects typed integer records in a JSONArray. append picks a record class from the type code
 * and argument count, fills in sentinels for missing fields and stores the record's JSONObject at
 * once, so serialize only prints the array in append order. rawDecode supplies the key and value
 * strings the record classes use.
 */
package cn.zenbedex.android.core.tuhu.device2;

import org.json.JSONArray;

public class RecordBatch extends JsonSource {
    private JSONArray array = new JSONArray();
    /**
     * Last type passed to append, set before the record class is chosen.
     */
    private int id;

    public RecordBatch() {
    }

    // Builds a record of the given type from the argument count and appends its JSON form.
    public void append(int type, int... args) {
        // args must hold at least one value; a first value of Integer.MAX_VALUE ends the call
        // before id changes, so nothing is appended.
        if (args[0] == Integer.MAX_VALUE) {
            return;
        }

        this.id = type;

        OptionalTailRecord optionalTailRecord;
        PairedIntRecord pairedIntRecord;
        ConditionalHeadRecord conditionalHeadRecord;
        SixIntRecord sixIntRecord;

        // Type 0 maps to OptionalTailRecord, 1 to PairedIntRecord, 2 to ConditionalHeadRecord and
        // 3 to SixIntRecord; any other type or argument count appends nothing.
        if (id == 0 && args.length == 6) {
            optionalTailRecord = new OptionalTailRecord(this, args[0], args[1], args[2], args[3], args[4], args[5]);
            array.put(optionalTailRecord.toJson());
        } else if (id == 0 && args.length == 3) {
            // The three-argument form fills head -1 and offset and limit 0, the values toJson
            // omits. Example: append(0, 7, 9, 4) gives count 7, mode 9 and stride 4, with no head,
            // offset or limit.
            optionalTailRecord = new OptionalTailRecord(this, -1, args[0], args[1], 0, 0, args[2]);
            array.put(optionalTailRecord.toJson());
        } else if (id == 1 && args.length == 6) {
            pairedIntRecord = new PairedIntRecord(this, args[0], args[1], args[2], args[3], args[4], args[5]);
            array.put(pairedIntRecord.toJson());
        } else if (id == 2 && args.length == 6) {
            conditionalHeadRecord = new ConditionalHeadRecord(this, args[0], args[1], args[2], args[3], args[4], args[5]);
            array.put(conditionalHeadRecord.toJson());
        } else if (id == 2 && args.length == 3) {
            conditionalHeadRecord = new ConditionalHeadRecord(this, -1, args[0], args[1], 0, 0, args[2]);
            array.put(conditionalHeadRecord.toJson());
        } else if (id == 3 && args.length == 6) {
            sixIntRecord = new SixIntRecord(this, args[0], args[1], args[2], args[3], args[4], args[5]);
            array.put(sixIntRecord.toJson());
        } else if (id == 3 && args.length == 3) {
            sixIntRecord = new SixIntRecord(this, -1, args[0], args[1], 0, 0, args[2]);
            array.put(sixIntRecord.toJson());
        } else if (id == 0 && args.length == 5) {
            // Five- and two-argument forms pass Integer.MIN_VALUE as stride, so the stride entry
            // is left out.
            optionalTailRecord = new OptionalTailRecord(this, args[0], args[1], args[2], args[3], args[4], Integer.MIN_VALUE);
            array.put(optionalTailRecord.toJson());
        } else if (id == 0 && args.length == 2) {
            optionalTailRecord = new OptionalTailRecord(this, -1, args[0], args[1], 0, 0, Integer.MIN_VALUE);
            array.put(optionalTailRecord.toJson());
        } else if (id == 1 && args.length == 5) {
            pairedIntRecord = new PairedIntRecord(this, args[0], args[1], args[2], args[3], args[4], Integer.MIN_VALUE);
            array.put(pairedIntRecord.toJson());
        } else if (id == 2 && args.length == 5) {
            conditionalHeadRecord = new ConditionalHeadRecord(this, args[0], args[1], args[2], args[3], args[4], Integer.MIN_VALUE);
            array.put(conditionalHeadRecord.toJson());
        } else if (id == 2 && args.length == 2) {
            conditionalHeadRecord = new ConditionalHeadRecord(this, -1, args[0], args[1], 0, 0, Integer.MIN_VALUE);
            array.put(conditionalHeadRecord.toJson());
        } else if (id == 3 && args.length == 5) {
            sixIntRecord = new SixIntRecord(this, args[0], args[1], args[2], args[3], args[4], Integer.MIN_VALUE);
            array.put(sixIntRecord.toJson());
        } else if (id == 3 && args.length == 2) {
            sixIntRecord = new SixIntRecord(this, -1, args[0], args[1], 0, 0, Integer.MIN_VALUE);
            array.put(sixIntRecord.toJson());
        }

    }

    @Override
    public String serialize() {
        return array.toString();
    }

    // Decodes a hex string, unmasking each byte with the previous raw byte and a key-derived mask.
    public static String rawDecode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for(int i = 0; i < length; ++i) {
                int pos = 2 * i;
                // Each two characters make one byte: the first character's position in the lookup
                // string is the high nibble, the second's the low; an odd trailing character is
                // ignored.
                bytes[i] = (byte)("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
            }
            // Example: key 30 gives mask 30 ^ 26 = 4.
            byte mask = (byte)(key ^ 26);
            bytes[0] = (byte)(bytes[0] ^ 107);
            // For the second byte, previous is the already unmasked first byte; after that it is
            // the raw byte saved before overwriting. Example with raw 0x10, 0x20 and mask 4: byte
            // 0 becomes 0x7B, byte 1 becomes 0x7B ^ 0x20 ^ 4 = 0x5F.
            byte previous = bytes[0];
            for(int i = 1; i < length; ++i) {
                byte current = bytes[i];
                bytes[i] = (byte)(previous ^ bytes[i] ^ mask);
                previous = current;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

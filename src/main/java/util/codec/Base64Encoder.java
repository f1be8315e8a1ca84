package util.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Static helper only.
 */
public final class Base64Encoder {

    // Appends the Base64 form of the input to builder, then copies builder into the buffer.
    public static void encodeTo(
            String privateKey,
            int privateFlag,
            StringBuilder builder, StringBuffer stringBuffer) {
        builder.append(Base64.encodeToString(privateKey.getBytes(StandardCharsets.UTF_8), privateFlag));
        stringBuffer.append(builder.toString());
    }

}

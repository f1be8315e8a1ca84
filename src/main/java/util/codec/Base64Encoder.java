package util.codec;

import android.util.Base64;

import com.tencent.open.utils.p_2;

/**
 * Static helper only.
 */
public final class Base64Encoder {

    // Appends the Base64 form of the input to builder, then copies builder into the buffer.
    public static void encodeTo(
            String privateKey,
            int privateFlag,
            StringBuilder builder, StringBuffer stringBuffer) {
        builder.append(Base64.encodeToString(p_2.j(privateKey), privateFlag));
        stringBuffer.append(builder.toString());
    }

}

/*
 * Serializable carrier of a value, message and success flag, success false by default.
 */
package cn.zenbedex.android.core.tuhu.device2;

import java.io.Serializable;

public class ResultHolder implements Serializable {
    public Object value = null;
    public String message = "";
    public boolean success = false;
}

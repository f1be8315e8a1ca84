/*
 * Base response holding a status code and a message as strings.
 */
package cn.DorteMex.domain;

import cn.DorteMex.util.CarTextUtils;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private String Code;
    private String Message;

    public String getCode() {
        return Code;
    }


    public String getMessage() {
        return Message;
    }

  /**
   * Parses the code with CarTextUtils.parseIntegerSafe and treats either 1 or 10000 as success;
   * for example "10000" passes and "2" fails.
   */
  public boolean isSuccessful() {
    return CarTextUtils.parseIntegerSafe(getCode()) == 1 ||
        CarTextUtils.parseIntegerSafe(getCode()) == 10000;
  }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }


}

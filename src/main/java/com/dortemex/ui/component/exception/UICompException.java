/*
 * Unchecked exception for this UI component code; each constructor hands its message and cause
 * straight to RuntimeException, so throwers need no throws clause.
 */
package com.dortemex.ui.component.exception;

/**
 * 自定义Runtime异常，表示运行期的异常
 *
 */
public class UICompException extends RuntimeException {

  public UICompException() {
    super();
  }

  public UICompException(String message) {
    super(message);
  }

  public UICompException(String message, Throwable cause) {
    super(message, cause);
  }

  public UICompException(Throwable cause) {
    super(cause);
  }
}

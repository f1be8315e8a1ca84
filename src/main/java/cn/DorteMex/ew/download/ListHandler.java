/*
 * Abstract hook that receives a list of string keys to handle.
 */
package cn.DorteMex.ew.download;

import java.util.List;

public abstract class ListHandler {
  public abstract void handle(List<String> keys);
}

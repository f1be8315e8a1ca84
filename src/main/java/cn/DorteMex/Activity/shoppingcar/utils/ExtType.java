/*
 * Source-retained annotation holding five int constants, 1 to 5; it is dropped after compilation.
 */
package cn.DorteMex.Activity.shoppingcar.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExtType {

  int TYPE_1 = 1;
  int TYPE_2 = 2;
  int TYPE_3 = 3;

  int TYPE_4 = 4;

  int TYPE_5 = 5;

}

/*
 * Empty serializable class with no fields or methods.
 */
package cn.DorteMex.Activity.home.view;

import java.io.Serializable;

public class TTIEvent implements Serializable {
}

/*
 * Declares no fields or methods, so instances carry no state or behavior.
 */
package com.dortemex.ui.component.util;

public class EmptyHolder {

}

/*
 * Declares a no-argument callback fired when content selection ends.
 */
package com.dortemex.ui.component.container.dropDown;

public interface ContentChosenCallback {

    void endContentChosen();
}

/*
 * Declares a listener that receives the BaseCell chosen when content selection ends.
 */
package com.dortemex.ui.component.container.dropDown;

import com.dortemex.ui.component.cell.BaseCell;

public interface ContentChosenListener {

    // 点击内容事件
    void endContentChosen(BaseCell selected);
}

package cn.DorteMex.Activity.forum.ui.cell;

import cn.DorteMex.Activity.forum.ui.view.BBSFeedEmptyView;

import com.dortemex.ui.component.cell.JsonBaseCell;

/**
 * Feed 空态 Cell
 */
public class BBSFeedEmptyCell extends JsonBaseCell<BBSFeedEmptyView> {
}

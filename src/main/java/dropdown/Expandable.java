package dropdown;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dortemex.ui.component.container.dropDown.ContentChosenListener;

/**
 * A tab cell of a drop-down bar: DropDownCellView draws its tab (text or image, colour, right
 * icon) and DropDownCell expands its content into the container's content view and collapses it
 * again; the cell reports the chosen content through the listener set on it.
 */
public interface Expandable {

    /**
     * Whether the tab has content to expand; a tab that cannot expand is a plain button.
     */
    boolean canExpand();

    void expand(View contentView);

    void unExpand(View contentView);

    void setContentListener(ContentChosenListener listener);

    /**
     * 1 shows getTabContent as an image url, anything else as text.
     */
    int getShowType();

    String getTabContent();

    int getTabColor();

    Drawable getIconRight();
}

package cn.DorteMex.util.tabIndicator.listener;

/**
 * A title that can tell where its content (for example its text) sits, so an indicator can wrap
 * the content rather than the whole tab.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}

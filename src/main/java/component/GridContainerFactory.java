/*
 * Builds a GridContainer.GridConfig from the second config builder argument given to
 * createGridContainer.
 */
package component;

import com.dortemex.ui.component.container.GridContainer;

public final class GridContainerFactory {

    public static GridContainer.GridConfig createGridContainer(GridContainer.GridConfig.GridConfigBuilder config, GridContainer.GridConfig.GridConfigBuilder context) {
        return new GridContainer.GridConfig(context);
    }

}

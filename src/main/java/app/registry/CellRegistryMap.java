package app.registry;

import android.view.View;

import app.ui.base2.IdentityCache;

import app.ui.cell.CellWithView;

/**
 * 组件与view的映射表
 *
 * @param <CB> Cell
 */
public class CellRegistryMap<CB extends CellWithView<?, ? extends View>> extends IdentityCache<CB> {
}

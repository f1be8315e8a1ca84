package app.registry;

import android.view.View;

import app.ui.base2.IdentityCache;

import com.dortemex.ui.component.cell.CellBinding;

/**
 * 组件与view的映射表
 *
 * @param <CB> Cell
 */
public class CellRegistryMap<CB extends CellBinding<?, ? extends View>> extends IdentityCache<CB> {
}

/*
 * Holds cell-binding instances by type string through the inherited InstanceResolver; CellRegistry
 * registers into it.
 */
package com.dortemex.ui.component.binding;

import android.view.View;

import com.dortemex.ui.component.cell.CellBinding;
import com.dortemex.ui.component.reflect.resolver.InstanceResolver;

public class CellResolver<CB extends CellBinding<?, ? extends View>> extends InstanceResolver<CB> {
}

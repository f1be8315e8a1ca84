/*
 * Gives table adapters a shared observer registry: registered DataSetObservers are called back
 * when a subclass calls notifyDataSetChanged or notifyDataSetInvalidated, and both forward to the
 * one DataSetObservable each adapter instance holds.
 */
package cn.DorteMex.view.tablefixheaders.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class BaseTableAdapter implements TableAdapter {
	private final DataSetObservable dataSetObservable = new DataSetObservable();

	/***
	 * <p>This method would notify {@link DataSetObserver}</p>
	 */
	public void notifyDataSetChanged() {
		dataSetObservable.notifyChanged();
	}

	public void notifyDataSetInvalidated() {
		dataSetObservable.notifyInvalidated();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		dataSetObservable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservable.unregisterObserver(observer);
	}
}

package cn.DorteMex.view.tablefixheaders.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 表接口，为其提供数据
 *
 */
public interface TableAdapter {

    /**
     * This method should return int row <br>
     * to show rows of body
     */
    int getRowCount();

    /**
     * This method should return int col <br>
     * to show columns of body
     */
    int getColumnCount();

    /**
     * This method should return View <br>
     * for each col on each row
     */
    View getView(int row, int column, View convertView, ViewGroup parent);

    /**
     * This method should return int <br>
     * the width of each column
     */
    int getWidth(int column);

    /**
     * This method should return int <br>
     * the height of each row
     */
    int getHeight(int row);

    /**
     * This method should return int <br>
     * for identify type of convert view.
     */
    int getItemViewType(int row, int column);

    /**
     * the number of view types.
     */
    int getViewTypeCount();

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Marks a row or column position that is not in the table. A valid index can never be -1, so
     * callers should compare against this constant rather than a literal.
     */
    int INVALID_POSITION = -1;

}

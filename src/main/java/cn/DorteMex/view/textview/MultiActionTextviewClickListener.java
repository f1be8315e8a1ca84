package cn.DorteMex.view.textview;

/**
 * The interface Multi action textview click listener.
 */
public interface MultiActionTextviewClickListener {
    /**
     * On click.
     *
     * @param object the object
     */
    void onClick(InputObject object);
}

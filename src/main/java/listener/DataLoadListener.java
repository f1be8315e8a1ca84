package listener;

/**
 * Told by a child list page whether its data has been loaded, so the host page can skip or allow
 * another load.
 */
public interface DataLoadListener {

    void setDataLoaded(boolean dataLoaded);
}

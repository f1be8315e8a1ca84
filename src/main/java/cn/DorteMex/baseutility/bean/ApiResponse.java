package cn.dortemex.baseutility.bean;

/**
 * A JSON reply of the old API as the address, maintenance and member screens read it: the reply
 * reader of Response with the names these screens call.
 */
public class ApiResponse extends Response {

    public ApiResponse(Object source) {
        super(source);
    }

    public <T extends ListItem> T getBean(String key, T newObject) {
        return getItem(key, newObject);
    }

    /** Fills the given bean from the whole reply. */
    public <T extends ListItem> T getObject(T item) {
        return fillItemRoot(item);
    }
}

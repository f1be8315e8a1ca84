package cn.dortemex.gohttp.request;

/**
 * Maps the request types of one feature to their URLs and response models. A URL may hold
 * %s placeholders, filled from the request's path arguments in order.
 */
public abstract class BaseRequestAdapter {

    /**
     * The request type being resolved.
     */
    protected int type;

    protected abstract Class<?> getModel(int type);

    protected abstract String getUrl(int requestType);

    public String buildUrl(int type, Object... args) {
        this.type = type;
        String url = getUrl(type);
        if (url != null && args != null && args.length > 0) {
            url = String.format(url, args);
        }
        return url;
    }

    public Class<?> buildModel(int type) {
        this.type = type;
        return getModel(type);
    }
}

package cn.dortemex.router.api;

/**
 * A route table of the app.router generation: load registers its routes and interceptors with
 * RouteMapper. RouteMapper runs it once, before the first lookup.
 */
public interface RouteLoader {
    void load();
}

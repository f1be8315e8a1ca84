package cn.dortemex.router.api;

/**
 * The entry of the app.router.routes tables: init runs each registrar of that generation, which
 * register through Router and RouteTable. RouteMapper runs it once, before the first lookup.
 */
public interface RouteRoot {
    void init();
}

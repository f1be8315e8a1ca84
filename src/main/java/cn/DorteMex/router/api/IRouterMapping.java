package cn.dortemex.router.api;

/**
 * A module's route registrar: loadMappings puts its routes and interceptors into Routers.
 */
public interface IRouterMapping {
    void loadMappings();
}

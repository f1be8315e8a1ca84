/*
 * Builds a route for a filter-router activity: it passes the enum's format string to
 * Router2.fromUrl and attaches the given bundle through withExtras.
 */
package cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating;

import android.os.Bundle;

import cn.dortemex.router.api.FilterRouterAtivityEnums;

import app.router3.RouteBuilder;
import app.router3.Router2;

public final class RouteFactory {
    public static RouteBuilder buildRoute(FilterRouterAtivityEnums activity, Bundle bundle) {
        String urlString = activity.getFormat();
        return Router2.fromUrl(urlString).withExtras(bundle);
    }
}

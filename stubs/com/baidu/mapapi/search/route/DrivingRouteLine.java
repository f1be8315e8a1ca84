package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

/**
 * Stand-in for Baidu Map SDK's DrivingRouteLine: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. Never handed out (route results hold no lines).
 */
public class DrivingRouteLine {
    public static class DrivingStep {
        private final List<LatLng> wayPoints = new ArrayList<>();

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public int[] getTrafficList() {
            return null;
        }
    }

    public RouteNode getStarting() {
        return null;
    }

    public RouteNode getTerminal() {
        return null;
    }

    public List<DrivingStep> getAllStep() {
        return Collections.emptyList();
    }
}

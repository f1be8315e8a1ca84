package com.baidu.mapapi.search.route;

/**
 * Stand-in for Baidu Map SDK's DrivingRoutePlanOption: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public class DrivingRoutePlanOption {
    public enum DrivingPolicy {
        ECAR_AVOID_JAM,
        ECAR_TIME_FIRST,
        ECAR_DIS_FIRST,
        ECAR_FEE_FIRST
    }

    public DrivingRoutePlanOption from(PlanNode from) {
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        return this;
    }
}

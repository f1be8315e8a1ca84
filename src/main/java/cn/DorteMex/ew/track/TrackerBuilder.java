/*
 * Factory interface whose build supplies an EwTracker implementation.
 */
package cn.DorteMex.ew.track;

/**
 * 创建EwTracker
 */
public interface TrackerBuilder {

    EwTracker build();

}

package com.dortemex.rn.engine;

/**
 * RN相关上报的listener
 */
public interface IReportErrorListener {

}

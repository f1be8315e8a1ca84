/*
 * Abstract consumer that receives a list of string results.
 */
package app.download;

import java.util.List;

/**
 * Desc：处理
 */
public abstract class ResultListHandler {

    public abstract void consume(List<String> result);
}

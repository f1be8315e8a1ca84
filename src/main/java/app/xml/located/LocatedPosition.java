/*
 * Mutable line and column pair, each read and set as an int.
 */
package app.xml.located;

/**
 * @description 内容点位信息
 **/
public interface LocatedPosition {
    public int getLine();

    public void setLine(int line);

    public int getColumn();

    public void setColumn(int column);
}

package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * React Native 信息（轮胎列表响应的 rnInfo）。
 * No code in the tree reads a field of it yet, so none is declared; add the fields the response
 * carries when a screen starts using them.
 */
public class RNInfo implements Serializable {
}

/*
 * Integer service-type codes kept as interface constants; serviceTypeSeven and serviceTypeSevenAlt
 * both equal 7.
 */
package cn.DorteMex.Activity.stores.type;

/**
 * 服务类型编码
 */
public interface IServiceType {
    int serviceTypeZero = 0;
    int serviceTypeOne = 1;
    int serviceTypeTwo = 2;
    int serviceTypeSeven = 7;
    int serviceTypeFour = 4;
    int serviceTypeSix = 6;
    int serviceTypeFive = 5;
    int serviceTypeSevenAlt = 7;
}

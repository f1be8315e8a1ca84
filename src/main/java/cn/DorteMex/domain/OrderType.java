package cn.DorteMex.domain;

/**
 * 订单类型；序号被 OrderTypeTextUtil 用来取类型名称，新增类型只能加在末尾
 */
public enum OrderType {
    BaoYang,
    BaoYangPackages,
    Tires,
    ChePing,
    LunGu,
    typeLunGuo,
    Battery,
    painting,
    Glass,
    ChePin,
    Service,
    ChePinPreSale,
    TiresPreSale;

    /**
     * 按名称取订单类型，名称为空或不是已知类型时返回 null
     */
    public static OrderType toString(String name) {
        if (name == null) {
            return null;
        }
        for (OrderType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}

package payplugin;

/**
 * Stand-in for the pay request of UnionPay's unified-pay plugin, under the minified name the
 * project uses: type is the pay channel ("03" = Alipay mini program), payInfo the order string.
 */
public class CarHistoryHelper {
    public String type;
    public String payInfo;
}

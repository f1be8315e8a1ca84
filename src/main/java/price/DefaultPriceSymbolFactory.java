package price;

/**
 * The default symbols: 0 RMB, 1 USD, 2 none, 3 HKD.
 */
public class DefaultPriceSymbolFactory implements PriceSymbolFactory {

    @Override
    public String getSymbol(int symbolType) {
        switch (symbolType) {
            case 0:
                return "\u00a5";
            case 1:
                return "$";
            case 3:
                return "HK$";
            default:
                return "";
        }
    }
}

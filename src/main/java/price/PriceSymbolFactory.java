package price;

/**
 * Gives the currency symbol a price view shows for a symbol type.
 */
public interface PriceSymbolFactory {

    /**
     * @param symbolType the view's symbol type; 2 means no symbol
     * @return the symbol, or "" for none
     */
    String getSymbol(int symbolType);
}

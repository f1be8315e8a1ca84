package listener;

/**
 * Steps of the brand → model → displacement → year → tid car picker: each selection reports the
 * values chosen so far; onClose when the picker is dismissed, onRevise when the user says the
 * recognised car is wrong.
 */
public interface CarPickerListener {

    void onBrandSelected(String brand);

    void onModelSelected(String brand, String model);

    void onDisplacementSelected(String brand, String model, String displacement);

    void onProductYearSelected(String brand, String model, String displacement, String productYear);

    void onTidSelected(String brand, String model, String displacement, String productYear, String tid);

    void onClose();

    void onRevise();

    /**
     * Result of the car choosing page, an empty string when nothing was chosen.
     */
    interface Callback {
        void onResult(String result);
    }
}

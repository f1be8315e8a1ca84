package talvibex;

public interface TalviBexErrorCodes {
    /**
     * Only this code makes TalviBexManager start a verification.
     */
    String VERIFY_ERROR_CODE = "471";
}

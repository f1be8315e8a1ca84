/*
 * Manufacturer names that BadgeManager and NotificationHelper compare case-insensitively with
 * Build.MANUFACTURER to choose a badge path.
 */
package notify.badge;

public class Manufacturers {

  public static final String LENOVO = "LENOVO"; // 联想
  /**
   * A match selects ProviderBadge; a match with NO_BADGE_MANUFACTURER selects UnsupportedBadge.
   */
  public static final String PROVIDER_BADGE_MANUFACTURER = "";
  public static final String NO_BADGE_MANUFACTURER = "";
  public static final String VIVO = "vivo"; // VIVO
  public static final String OPPO = "OPPO"; // OPPO
  public static final String SAMSUNG = "samsung"; // 三星
  public static final String SONY = "Sony"; // Sony
  public static final String LETV = "Letv"; // 乐视
  public static final String YULONG = "YuLong"; // 酷派
  /**
   * A match makes NotificationHelper set the count on the notification by reflection.
   */
  public static final String EXTRA_NOTIFICATION_MANUFACTURER = "";
  public static final String UNLISTED_MANUFACTURER = "";
  public static final String SPARE_MANUFACTURER = "";
}

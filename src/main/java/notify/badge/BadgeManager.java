/*
 * Sets the app-icon badge count through a BadgeStrategy chosen from Build.MANUFACTURER when the
 * class loads. The static initializer compares the manufacturer case-insensitively with
 * Manufacturers constants and stores the match in a shared static field. Each instance only holds
 * a Context and forwards setCount to that strategy. Vendor strategies delegate to helper classes,
 * while DefaultBadge and UnsupportedBadge do nothing.
 */
package notify.badge;

import android.content.Context;
import android.os.Build;

public class BadgeManager {
  /**
   * Shared by all instances; since it is public and non-final, reassigning it changes the strategy
   * every manager uses.
   */
  public static BadgeStrategy strategy;
  public Context context;

  static {
    // The first matching check wins, so a manufacturer equal to two constants gets the earlier
    // strategy.
    if (Build.MANUFACTURER.equalsIgnoreCase(Manufacturers.PROVIDER_BADGE_MANUFACTURER)) {
      strategy = new ProviderBadge();
    } else if (Build.MANUFACTURER.equalsIgnoreCase(Manufacturers.NO_BADGE_MANUFACTURER)) {
      strategy = new UnsupportedBadge();
    } else if (Build.MANUFACTURER.equalsIgnoreCase(Manufacturers.VIVO)) {
      strategy = new VivoBadge();
    } else if (Build.MANUFACTURER.equalsIgnoreCase(Manufacturers.OPPO)) {
      strategy = new OppoBadge();
    } else if (Build.MANUFACTURER.equalsIgnoreCase(Manufacturers.SAMSUNG)) {
      strategy = new SamsungBadge();
    } else {
      strategy = new DefaultBadge();
    }
  }

  public BadgeManager(Context context) {
    this.context = context;
  }

  public static BadgeManager create(Context context) {
    return new BadgeManager(context);
  }

  /**
   * The count reaches the strategy unchanged; no range check is made here.
   */
  public void setCount(int count) {
    strategy.setBadge(context, count);
  }

  public interface BadgeStrategy {
    void setBadge(Context context, int count);
  }

  public static class DefaultBadge implements BadgeStrategy {

    @Override
    public void setBadge(Context context, int count) {
      
    }
  }

  public static class SamsungBadge implements BadgeStrategy {

    @Override
    public void setBadge(Context context, int count) {
      SamsungHelper.setBadgeCount(context, count);
    }
  }

  public static class OppoBadge implements BadgeStrategy {

    @Override
    public void setBadge(Context context, int count) {
      OppoHelper.setBadgeCount(context, count);
    }
  }

  public static class VivoBadge implements BadgeStrategy {

    @Override
    public void setBadge(Context context, int count) {
      VivoHelper.setBadgeCount(context, count);
    }
  }

  public static class UnsupportedBadge implements BadgeStrategy {

    @Override
    public void setBadge(Context context, int count) {
      
    }
  }

  public static class ProviderBadge implements BadgeStrategy {

    @Override
    public void setBadge(Context context, int count) {
      ProviderHelper.setBadgeCount(context, count);
    }
  }

}

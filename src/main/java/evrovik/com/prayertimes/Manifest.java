/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package evrovik.com.prayertimes;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "evrovik.com.prayertimes.permission.C2D_MESSAGE";
  }
}

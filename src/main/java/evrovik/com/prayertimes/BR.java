package evrovik.com.prayertimes;

/**
 * A generated class to hold constant values for all BR values used in this library for
 * Data Binding.
 */
public class BR {
  /**
   * These ids index DataBinderMapper's key table, so both must keep the same order.
   */
  public static final int _all = 0;
  public static final int callbacks = 1;
}

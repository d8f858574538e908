/*
 * Holds the product id string for the development-support in-app purchase.
 */
package evrovik.com.prayertimes.inappbilling;

public class InAppBilling {

    public static final String PRODUCT_ID_DEVELOPMENT_SUPPORT = "development_support";

}

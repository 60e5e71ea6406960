/*
 * Public mutable strings, all null until set; the price is kept as text, not as a number.
 */
package app.vpn.listeners.model;

/** A subscription plan as the purchase screen shows it; skuJson is the store's product. */
public class ProductDetails {
    public String productId;
    public String price;
    public String skuJson;
    public String discountLabel;
    public String planName;
}

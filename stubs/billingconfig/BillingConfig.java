package billingconfig;

import java.util.ArrayList;

import billing.ProductType;

/**
 * Stand-in for the in-app purchase helper's configuration: the products to offer and their type.
 */
public final class BillingConfig {
    public final boolean enableLogging;
    public final ProductType productType;
    public final ArrayList<String> productIds;

    public BillingConfig(boolean enableLogging, ProductType productType, ArrayList<String> productIds) {
        this.enableLogging = enableLogging;
        this.productType = productType;
        this.productIds = productIds;
    }
}

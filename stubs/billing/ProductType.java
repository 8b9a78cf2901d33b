package billing;

/**
 * Stand-in for Play Billing's product types.
 */
public enum ProductType {
    INAPP,
    SUBS
}

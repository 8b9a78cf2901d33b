package iap;

/**
 * Stand-in for the in-app purchase helper's listener type; the billing manager implements it.
 */
public interface IapManagerListener {
}

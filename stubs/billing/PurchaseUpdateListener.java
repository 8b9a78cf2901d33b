package billing;

import com.prilavex.nightanalogclock.viewmodels.InAppViewModel;

/**
 * Stand-in for Play Billing's PurchasesUpdatedListener, held by the billing client. No store runs
 * here, so no purchase is ever reported to it.
 */
public final class PurchaseUpdateListener {
    public final BillingManager billingManager;
    public final InAppViewModel viewModel;

    public PurchaseUpdateListener(BillingManager billingManager, InAppViewModel viewModel) {
        this.billingManager = billingManager;
        this.viewModel = viewModel;
    }
}

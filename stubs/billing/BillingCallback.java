package billing;

import com.prilavex.nightanalogclock.viewmodels.InAppViewModel;

import java.util.ArrayList;
import java.util.Collections;

import playbilling.BillingResponse;
import playbilling.BillingResponseCodes;

/**
 * Stand-in for the purchase helper's connection listener: a connected store offers the configured
 * products; a failed connection leaves the user with no purchase.
 */
public final class BillingCallback {
    public final BillingManager billingManager;
    public final InAppViewModel viewModel;

    public BillingCallback(BillingManager billingManager, InAppViewModel viewModel) {
        this.billingManager = billingManager;
        this.viewModel = viewModel;
    }

    public void onResult(BillingResponse result) {
        if (result.responseCode == BillingResponseCodes.OK.responseCode) {
            viewModel.mutableProducts.postValue(new ArrayList<>(billingManager.config.productIds));
        } else {
            viewModel.mutablePurchases.postValue(Collections.emptyList());
        }
    }
}

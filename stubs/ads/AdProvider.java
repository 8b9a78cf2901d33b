/*
 * Requests no ads, unlike the ads SDK: a banner is a plain 50 dp view, and an interstitial is
 * nothing.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adconfig.AdConfigBuilder;

/**
 * Stand-in for the Google Mobile Ads banner and interstitial loader (no ads SDK, no network): a
 * banner is a plain placeholder view in the ad's background, an interstitial shows nothing.
 */
public final class AdProvider {
    public final Context context;
    public final AdConfigBuilder config;
    public final GoogleMobileAdsConsentManager consentManager;

    public AdProvider(Context context, AdConfigBuilder config, GoogleMobileAdsConsentManager consentManager) {
        this.context = context;
        this.config = config;
        this.consentManager = consentManager;
    }

    public void loadBanner(FrameLayout container) {
        View placeholder = new View(container.getContext());
        placeholder.setBackground(config.adBackground.getConstantState().newDrawable());
        int height = Math.round(50 * container.getResources().getDisplayMetrics().density);
        container.removeAllViews();
        container.addView(placeholder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
    }

    public void loadInterstitial(Activity activity) {
    }
}

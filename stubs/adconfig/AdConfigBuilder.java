package adconfig;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ad library's configuration: the ad unit ids, colours and backgrounds, kept as given.
 */
public final class AdConfigBuilder {
    public final String appId;
    public final String[] adUnitIds;
    public final int textColor;
    public final int backgroundColor;
    public final Drawable buttonBackground;
    public final Drawable adBackground;

    public AdConfigBuilder(String appId, String adUnitId1, String adUnitId2, String adUnitId3, int textColor,
                           int backgroundColor, Drawable buttonBackground, Drawable adBackground, String adUnitId4,
                           String adUnitId5, String adUnitId6) {
        this.appId = appId;
        this.adUnitIds = new String[]{adUnitId1, adUnitId2, adUnitId3, adUnitId4, adUnitId5, adUnitId6};
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.buttonBackground = buttonBackground;
        this.adBackground = adBackground;
    }
}

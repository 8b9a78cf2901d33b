/*
 * Receives the products as an untyped Object and sets the upgrade button's visibility on each
 * call.
 */
package callbacks;

import android.view.View;

import java.util.List;

import bindings.ActivityMainBinding;
import com.prilavex.nightanalogclock.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The store's offer reached the main screen: the upgrade button shows while there is one to buy. */
public final class ProductsCallback implements Function1<Object, Unit> {
    public final MainActivity activity;
    public final int id;

    public ProductsCallback(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public Unit invoke(Object products) {
        // Anything other than a non-empty List, including null, counts as no offer. A pro user
        // never sees the button, and GONE also frees its layout space.
        boolean offered = products instanceof List && !((List<?>) products).isEmpty();
        ((ActivityMainBinding) activity.getBinding()).btnUpgradeToPro
                .setVisibility(offered && !activity.getRepository().isPro() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}

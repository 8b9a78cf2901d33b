/*
 * Implements Function0<Unit>, so Kotlin code can use it as a no-argument lambda. Each invocation
 * picks a CommonRepository from the owner according to id and asks its speakManager to speak the
 * time.
 */
package callback;

import android.content.Context;

import com.prilavex.nightanalogclock.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import repository.CommonRepository;

/**
 * What a double tap does: its owner's SpeakManager speaks the time. The id tells the owner: 15 is
 * the main screen, 2-14 are the 13 wallpaper services.
 */
public final class ClockUpdateCallback implements Function0<Unit> {
    public final Object owner;
    public final int id;

    public ClockUpdateCallback(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public Unit invoke() {
        repository().speakManager.speakTime();
        return Unit.INSTANCE;
    }

    private CommonRepository repository() {
        // Any id other than 15 takes the default branch. An owner of the wrong type for its branch
        // fails with ClassCastException.
        switch (id) {
            case 15:
                return ((MainActivity) owner).getRepository();
            default:
                // the wallpaper services: the application's one repository, reached from their context
                return CommonRepository.of((Context) owner);
        }
    }
}

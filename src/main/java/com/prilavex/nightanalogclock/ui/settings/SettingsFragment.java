/*
 * Builds the settings sheet at run time from two parallel tables and writes each change straight
 * to preferences. setupViews adds one switch per SWITCH_KEYS row, in table order, and sizes the
 * slider. setupListeners then wires child i of the switches container to row i, so it must run
 * after setupViews, and the container must hold no other children. Values are read from the
 * repository's WatchSettings, whose own preference listener reloads the fields after each write.
 */
package com.prilavex.nightanalogclock.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.prilavex.nightanalogclock.R;
import com.prilavex.nightanalogclock.activity.ChangePositionActivity;

import config.WatchSettings;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import databinding.SettingsSheetBinding;
import geometry.AngleMath;
import prefs.PreferenceManager;
import repository.CommonRepository;
import screens.SettingsScreenInjector;
import ui.base.BindingBottomSheetFragment;

/**
 * The settings sheet: a switch for each option the faces and screens read, the clock size, and Change
 * position. Each change is stored at once; WatchSettings reloads and the clocks redraw. Shown with
 * {@code new SettingsFragment().show(getSupportFragmentManager(), SettingsFragment.TAG)}.
 */
public final class SettingsFragment extends BindingBottomSheetFragment<SettingsSheetBinding> {
    public static final String TAG = "SettingsFragment";
    /** Each switch's preference keys: one option, stored under every name the faces read it by. */
    static final String[][] SWITCH_KEYS = {{"showsecond"}, {"showNumbers", "showNumerals"},
            {"showTail", "showSecondHandTail", "showCounterHandTail"},
            {"showExtra", "showMarkers", "showBottomIndicator", "showCounterHand"}, {"keepScreenOn"}, {"alwaysOnDisplay"}};
    /**
     * Same order as SWITCH_KEYS and as the values array in setupViews; a new option must be added
     * at the same index in all three.
     */
    static final int[] SWITCH_LABELS = {R.string.show_second_hand, R.string.show_numbers, R.string.show_tail,
            R.string.show_extra, R.string.keep_screen_on, R.string.always_on_display};

    /** Set by the fragment component when attached (SettingsScreenInjector). */
    public CommonRepository repository;

    public SettingsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes right after super.onAttach, so the repository is set before the setup
        // methods read it.
        super.onAttach(context);
        ((SettingsScreenInjector) new FragmentComponentManager(this).generatedComponent()).injectSettingsFragment(this);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SettingsSheetBinding.inflate(inflater, container);
    }

    @Override
    public void setupViews() {
        // The base class holds the binding as a ViewBinding, so it is cast back to the sheet's
        // type.
        SettingsSheetBinding views = (SettingsSheetBinding) binding;
        WatchSettings settings = repository.settings;
        // Each switch shows the value of the first key in its row. The other keys in the row are
        // only ever written, so they match the first key once its switch has been toggled.
        boolean[] values = {settings.showSecondHand, settings.showNumbers, settings.showTail, settings.showExtra,
                settings.keepScreenOn, settings.alwaysOnDisplay};
        for (int i = 0; i < values.length; i++) {
            SwitchMaterial option = new SwitchMaterial(requireContext());
            option.setText(SWITCH_LABELS[i]);
            // The tag is the row's first key. Listeners find the switches by child index, not by
            // tag.
            option.setTag(SWITCH_KEYS[i][0]);
            option.setChecked(values[i]);
            views.switches.addView(option);
        }
        // clockSize adds to the smallest face; past the clock bitmap's side less 102 it changes nothing.
        views.sliderClockSize.setValueTo(Math.max(1, AngleMath.getClockSize(requireContext()) - 102));
        // The stored size is clamped into 0..valueTo before setValue, because Slider rejects a
        // value outside its range. Example: a 1080 px short side gives valueTo 978, so a stored
        // 1200 is shown as 978.
        views.sliderClockSize.setValue(Math.max(0, Math.min(settings.clockSize, (int) views.sliderClockSize.getValueTo())));
    }

    @Override
    public void setupListeners() {
        SettingsSheetBinding views = (SettingsSheetBinding) binding;
        PreferenceManager preferences = repository.settings.preferences;
        for (int i = 0; i < SWITCH_KEYS.length; i++) {
            // Copied into a local so that each lambda captures its own row.
            String[] keys = SWITCH_KEYS[i];
            ((CompoundButton) views.switches.getChildAt(i)).setOnCheckedChangeListener((button, checked) -> {
                for (String key : keys) {
                    // Every key in the row is written with the same value, so faces that read any
                    // of the option's names agree.
                    preferences.putBoolean(key, checked);
                }
            });
        }
        // Fires on every slider step while dragging, not only on release. It writes the value
        // truncated to int under the key that WatchSettings reads clockSize from.
        views.sliderClockSize.addOnChangeListener((slider, value, fromUser) -> preferences.putInt("clocksize", (int) value));
        views.btnChangePosition.setOnClickListener(v -> startActivity(new Intent(requireContext(), ChangePositionActivity.class)));
    }

    /**
     * Nothing to observe: changes reach the clocks through preferences, not through this fragment.
     */
    @Override
    public void setupObservers() {
    }
}

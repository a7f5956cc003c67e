/*
 * Binds four layout controls to SettingService. Each control is loaded from the stored value, then
 * given a listener that writes every change at once. Split mode, sound and volume go through the
 * instance; one-hand mode goes through static methods.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.ikeyboard.theme.best.friend.forever.R;

import setting.SettingService;

/**
 * The keyboard's settings: split mode, one-hand mode, key sound on/off and its volume, each
 * written to SettingService as it changes.
 */
public class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_settings);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationOnClickListener(v -> finish());
        SettingService settings = SettingService.instance;
        SwitchCompat split = findViewById(R.id.split_mode);
        // The stored state is set before the listener is attached, so loading it writes nothing
        // back; the other controls follow the same order.
        split.setChecked(settings.isSplitMode());
        split.setOnCheckedChangeListener((view, on) -> settings.setSplitMode(on));
        SwitchCompat oneHand = findViewById(R.id.one_hand_mode);
        oneHand.setChecked(SettingService.isOneHandMode());
        oneHand.setOnCheckedChangeListener((view, on) -> SettingService.setOneHandMode(on));
        SwitchCompat sound = findViewById(R.id.sound_on);
        sound.setChecked(settings.isSoundEnabled());
        sound.setOnCheckedChangeListener((view, on) -> settings.setSoundEnabled(on));
        SeekBar volume = findViewById(R.id.sound_volume);
        // The stored volume is a fraction from 0 to 1 scaled to the bar, so 0.5 with a max of 100
        // gives 50.
        volume.setProgress(Math.round(settings.getSoundVolume() * volume.getMax()));
        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Writes on every change, programmatic ones included, since fromUser is ignored;
                // progress 30 of 100 stores 0.3.
                settings.setSoundVolume(progress / (float) bar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}

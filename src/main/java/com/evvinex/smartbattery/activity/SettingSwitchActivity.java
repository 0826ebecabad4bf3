/*
 * Lets the user set a battery reminder percentage and a temperature threshold, each with its own
 * on/off switch, all stored in preferences. onInitCircle first restores the stored values into the
 * views, falling back to 20% and 55℃. Only then does it attach listeners, so restoring writes
 * nothing back. Switch changes are saved at once; seek bar moves update their label live but are
 * saved only when the drag ends.
 */
package com.evvinex.smartbattery.activity;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.weight.view.title.Title;

public class SettingSwitchActivity extends BaseActivity {
    @BindView(R.id.title)
    Title title;
    @BindView(R.id.seek_bar_reminder)
    SeekBar seekReminderBar;
    @BindView(R.id.seek_bar_temp)//温度
    SeekBar seekTempBar;
    @BindView(R.id.seek_bar_number)
    TextView tvSeekBarValue;
    @BindView(R.id.seek_temp_bar_number)
    TextView tvSeekTempBarValue;
    @BindView(R.id.switch_temp_button)//温度报警开关
            CheckBox switchTeButton;
    @BindView(R.id.switch_reming_button)//通知提醒开关
            CheckBox switchReButton;
    /**
     * Working copies of the latest bar progress; they reach preferences only in
     * onStopTrackingTouch.
     */
    int reminderTimeValue;
    int tempValue;
    @Override
    public int layoutId() {
        return R.layout.activity_seekbar_switch;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        title.setTitle(R.string.power_temperature_reminder_setting);
        title.setLeftButton(R.mipmap.back_icon, view -> finish());
        seekTempBar.setProgress(PreferencesUtils.getInt(this, "tempValue", 55));
        seekReminderBar.setProgress(PreferencesUtils.getInt(this, "reminderTime", 20));
        // The label is set from the stored value directly because setProgress ran before any
        // listener was attached. Example: with nothing stored, the bar shows 20 and the label
        // "20%".
        tvSeekBarValue.setText(PreferencesUtils.getInt(this, "reminderTime", 20) + "%");
        tvSeekTempBarValue.setText(String.format("%d℃",
                PreferencesUtils.getInt(this, "tempValue", 55)));
        // Boxes are only ever set to true here; a false flag leaves the checked state the layout
        // gives.
        if (PreferencesUtils.getBoolean(this, "isTempValueChecked")) {
            switchTeButton.setChecked(true);
        }
        if (PreferencesUtils.getBoolean(this, "isReminderTimeChecked")) {
            switchReButton.setChecked(true);
        }
        // Stores the new checked state under the same key that was read above.
        switchTeButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                PreferencesUtils.putBoolean(this, "isTempValueChecked", true);
            } else {
                PreferencesUtils.putBoolean(this, "isTempValueChecked", false);
            }
        });
        switchReButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                PreferencesUtils.putBoolean(this, "isReminderTimeChecked", true);
            } else {
                PreferencesUtils.putBoolean(this, "isReminderTimeChecked", false);
            }
        });
        seekReminderBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on every progress change, including during a drag, so the label follows
                // the thumb.
                reminderTimeValue = seekBar.getProgress();
                tvSeekBarValue.setText(reminderTimeValue + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                reminderTimeValue = seekBar.getProgress();
                // Saved once per drag, on release; progress changed without a touch drag is shown
                // but not stored by this listener.
                PreferencesUtils.putInt(SettingSwitchActivity.this, "reminderTime", reminderTimeValue);

            }
        });
        seekTempBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tempValue = seekBar.getProgress();
                // Same pattern as the reminder bar: for example, progress 60 shows "60℃" and is
                // saved as 60 under tempValue on release.
                tvSeekTempBarValue.setText(String.format("%d℃", tempValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //用户手指触碰seekbar开始拖动时调用
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tempValue = seekBar.getProgress();
                PreferencesUtils.putInt(SettingSwitchActivity.this, "tempValue", tempValue);

            }
        });

    }

}

/*
 * Builds the settings screen from the values in DataHolder.globalSettings and saves every change
 * to the first Realm_Settings row. Two switches, a two-position language toggle and three
 * font-size pickers each write only their own field through updateSettings or updateFontSettings,
 * which treat null arguments as "leave unchanged". Each save runs in a Realm transaction, and
 * afterwards DataHolder.globalSettings is pointed at the updated row.
 */
package pkg.dua.app.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.Spinner;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import io.realm.Realm;

import java.util.ArrayList;

import pkg.dua.app.Models.Realm_Settings;
import pkg.dua.app.R;
import pkg.dua.app.Utilities.DataHolder;

public class Settings extends Fragment {

    Spinner langSpinner;
    SwitchCompat refSwitch;
    SwitchCompat transSwitch;

    /**
     * Boxed parameters let null mean "keep the stored value", so a single switch change passes
     * only its own field.
     */
    private void updateSettings(String language, Boolean reference, Boolean translation) {
        Realm realm = Realm.getDefaultInstance();
        // Works on the first settings row found. All edits happen between beginTransaction and
        // commitTransaction, because Realm only allows writes inside a transaction.
        Realm_Settings settingSingleton = realm.where(Realm_Settings.class).findFirst();

        realm.beginTransaction();
        if (language != null) settingSingleton.setLanguage(language);
        if (reference != null) settingSingleton.setReference(reference);
        if (translation != null) settingSingleton.setTranslation(translation);
        realm.commitTransaction();
        realm.close();

        // Points the shared holder at the row just edited, so the rest of the app reads the new
        // values.
        DataHolder.globalSettings = settingSingleton;
    }

    /**
     * Same pattern as updateSettings, for the three font sizes. For example, moving the Urdu
     * picker passes (null, value, null), so only font_urdu changes.
     */
    private void updateFontSettings(Integer english_font_size, Integer urdu_font_size, Integer arabic_font_size) {
        Realm realm = Realm.getDefaultInstance();
        Realm_Settings settingSingleton = realm.where(Realm_Settings.class).findFirst();

        realm.beginTransaction();
        if (english_font_size != null) settingSingleton.setFont_english(english_font_size);
        if (urdu_font_size != null) settingSingleton.setFont_urdu(urdu_font_size);
        if (arabic_font_size != null) settingSingleton.setFont_arabic(arabic_font_size);
        realm.commitTransaction();
        realm.close();

        DataHolder.globalSettings = settingSingleton;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every widget takes its value from DataHolder.globalSettings, so that field must already
        // be loaded before this view is created.
        setReferenceSwitchCompat(view);
        setTranslationSwitchCompat(view);
        setLanguageSwitch(view);
        setArabicFontPicker(view);
        setEnglishFontPicker(view);
        setUrduFontPicker(view);
    }


    private void setUrduFontPicker(View view) {
        NumberPicker picker = view.findViewById(R.id.numberPickerUrdu);
        // Limits Urdu sizes to 10 through 40. The stored value is applied before the listener is
        // attached, so the initial value does not trigger a save.
        picker.setMinValue(10);
        picker.setMaxValue(40);
        picker.setValue(DataHolder.globalSettings.getFont_urdu());
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal){
                // getValue() equals newVal here, and it lands in the second, Urdu, argument.
                updateFontSettings(null, picker.getValue(), null);
            }
        });
    }

    private void setEnglishFontPicker(View view) {
        NumberPicker picker = view.findViewById(R.id.numberPickerEnglish);
        picker.setMinValue(10);
        picker.setMaxValue(40);
        picker.setValue(DataHolder.globalSettings.getFont_english());
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal){
                // English is the first argument of updateFontSettings.
                updateFontSettings(picker.getValue(), null, null);
            }
        });
    }

    private void setArabicFontPicker(View view) {
        NumberPicker picker = view.findViewById(R.id.numberPickerArabic);
        picker.setMinValue(10);
        picker.setMaxValue(40);
        picker.setValue(DataHolder.globalSettings.getFont_arabic());
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal){
                // Arabic is the third argument of updateFontSettings.
                updateFontSettings(null, null, picker.getValue());
            }
        });
    }

    private void setLanguageSwitch(View view) {
        final ToggleSwitch ts = view.findViewById(R.id.settings_language_switch);
        // The label order must match DataHolder.languages, because the toggle position is used
        // directly as an index into that array.
        ArrayList<String> ToggleLabels = new ArrayList<>();
        ToggleLabels.add("English");
        ToggleLabels.add("Urdu");
        ts.setLabels(ToggleLabels);
        // Sets the position from the saved language before the change listener is attached.
        ts.setCheckedTogglePosition(getLanguageIndex(DataHolder.globalSettings.getLanguage()));

        ts.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                // Position 0 saves languages[0] and position 1 saves languages[1].
                updateSettings(DataHolder.languages[position], null, null);
            }
        });
    }

    private void setTranslationSwitchCompat(View view) {
        transSwitch = view.findViewById(R.id.switch_compat_tran);
        // The saved state is applied before the listener is set, so it causes no write.
        transSwitch.setChecked(DataHolder.globalSettings.isTranslation());
        transSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches save the same isChecked value and differ only in their log text.
                if (isChecked) {
                    Log.e("....transSwitch....", "If - " + isChecked);
                    updateSettings(null, null, isChecked);
                }
                else {
                    Log.e("....transSwitch....", "Else - " + isChecked);
                    updateSettings(null, null, isChecked);
                }
            }
        });
    }

    private void setReferenceSwitchCompat(View view) {
        refSwitch = view.findViewById(R.id.switch_compat_ref);
        // Restores the saved flag before the listener is attached, so only user changes are
        // written.
        refSwitch.setChecked(DataHolder.globalSettings.isReference());
        refSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.e("....refSwitch....", "If - " + isChecked);
                    updateSettings(null, isChecked, null);
                }
                else {
                    Log.e("....refSwitch....", "Else - " + isChecked);
                    updateSettings(null, isChecked, null);
                }
            }
        });
    }

    /**
     * Returns the position of lang in DataHolder.languages, or 0 when no entry matches. For
     * example, a stored value equal to languages[1] gives 1, and the toggle shows its second
     * label.
     */
    private int getLanguageIndex(String lang) {
        for (int i = 0; i < DataHolder.languages.length; i++) {
            if (lang.equals(DataHolder.languages[i])){
                return i;
            }
        }
        return 0;
    }
}

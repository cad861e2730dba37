package com.android.launcher3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import projekt.launcher.R;

/** The views of layout weather_location_dialog: the automatic location switch or a typed place. */
public final class WeatherLocationDialogBinding {
    public final View root;
    public final CompoundButton autoLocationSwitch;
    public final RadioButton manualLocationRadio;
    public final EditText locationEdit;

    private WeatherLocationDialogBinding(View root) {
        this.root = root;
        this.autoLocationSwitch = root.findViewById(R.id.auto_location_switch);
        this.manualLocationRadio = root.findViewById(R.id.manual_location_radio);
        this.locationEdit = root.findViewById(R.id.location_edit);
    }

    public static WeatherLocationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WeatherLocationDialogBinding(inflater.inflate(R.layout.weather_location_dialog, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}

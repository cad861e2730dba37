package projekt.launcher.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import projekt.launcher.R;

/**
 * An int setting picked on a seek bar between minValue and maxValue (XML attributes). Each move of
 * the bar goes through the change listener as an Integer; an accepted value is stored at once.
 */
public class SeekbarPreference extends Preference {

    /** The current value; the bar shows it at the next bind. */
    public int value;
    public int min;
    public int max;

    public SeekbarPreference(Context context) {
        this(context, null);
    }

    public SeekbarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekbarPreference);
        min = a.getInt(R.styleable.SeekbarPreference_minValue, 0);
        max = a.getInt(R.styleable.SeekbarPreference_maxValue, 100);
        a.recycle();
        setLayoutResource(R.layout.seekbar_preference);
    }

    /** Sets and stores the value; the listener is not asked. */
    public void setValue(int value) {
        this.value = value;
        persistInt(value);
        notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        value = getPersistedInt(defaultValue == null ? 0 : (Integer) defaultValue);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        SeekBar bar = (SeekBar) holder.findViewById(R.id.seekbar_bar);
        TextView valueText = (TextView) holder.findViewById(R.id.seekbar_value_text);
        bar.setOnSeekBarChangeListener(null);
        bar.setMax(max - min);
        bar.setProgress(value - min);
        valueText.setText(String.valueOf(value));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                int newValue = progress + min;
                if (newValue == value) return;
                if (callChangeListener(newValue)) {
                    value = newValue;
                    persistInt(newValue);
                    valueText.setText(String.valueOf(newValue));
                } else {
                    // A refused value puts the bar back where it was.
                    seekBar.setProgress(value - min);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}

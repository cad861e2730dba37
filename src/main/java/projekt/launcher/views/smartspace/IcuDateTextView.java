/*
 * Smartspace text view showing the current date or time, formatted with an ICU skeleton picked
 * from preferences and the 12/24-hour setting. A broadcast receiver for time tick, time set and
 * time-zone change calls updateText. onVisibilityAggregated registers the receiver while the view
 * is visible and unregisters it when hidden, with attach and detach calling it on older platforms.
 * isReceiverRegistered records the registration so each transition happens once.
 */
package projekt.launcher.views.smartspace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.LauncherPreferences;

import java.util.Locale;

import projekt.launcher.App;
import projekt.launcher.R;

public final class IcuDateTextView extends DoubleShadowTextView {
    /**
     * Cached formatter; the date and time paths rebuild it on every call, while the default path
     * rebuilds it only when it is null or forceUpdate is set.
     */
    public DateFormat dateFormat;
    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A plain minute tick keeps the cached format; time or zone changes rebuild it.
            IcuDateTextView.this.updateText(!"android.intent.action.TIME_TICK".equals(intent.getAction()));
        }
    };
    public boolean isReceiverRegistered;

    public IcuDateTextView(Context context, AttributeSet set) {
        super(context, set, 0);
    }

    /**
     * forceUpdate only matters on the default path: minute ticks pass false, while registration
     * and time or zone changes pass true.
     */
    public final void updateText(boolean forceUpdate) {
        String str;
        String str2;
        if (ActionBarHelper.isAtLeastN) {
            LauncherPreferences launcherPrefs = App.getContextHelper();
            boolean showSmartspaceEvents = launcherPrefs.showSmartspaceEvents();
            boolean useTimeFormat = false;
            // Showing smartspace events turns off both the time and date options, which leaves the
            // default skeleton.
            boolean showTime = launcherPrefs.prefs.getBoolean("pref_smartspace_show_time", false) && !showSmartspaceEvents;
            boolean showDate = launcherPrefs.prefs.getBoolean("pref_smartspace_show_date", false) && !showSmartspaceEvents;
            boolean is24HourFormat = android.text.format.DateFormat.is24HourFormat(getContext());
            // Date wins over time when both preferences are on.
            if (showDate) {
                Context context = getContext();
                if (is24HourFormat) {
                    str2 = context.getString(R.string.l2);
                } else {
                    str2 = context.getString(R.string.l3);
                }
                this.dateFormat = DateFormat.getInstanceForSkeleton(str2, Locale.getDefault());
                this.dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
            } else {
                if (showTime) {
                    useTimeFormat = true;
                }
                if (useTimeFormat) {
                    Context context2 = getContext();
                    if (is24HourFormat) {
                        str = context2.getString(R.string.l0);
                    } else {
                        str = context2.getString(R.string.l1);
                    }
                    this.dateFormat = DateFormat.getInstanceForSkeleton(str, Locale.getDefault());
                    this.dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
                } else if (this.dateFormat == null || forceUpdate) {
                    this.dateFormat = DateFormat.getInstanceForSkeleton(getContext().getString(R.string.l4), Locale.getDefault());
                    this.dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
                }
            }
            // Formatting runs on every call, so each tick refreshes the text even when the
            // formatter is reused.
            str = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        } else {
            // Below isAtLeastN ICU is not used, and the preferences are ignored; the framework
            // formats weekday, date and abbreviated month.
            str = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        }
        setText(str);
        // The same string doubles as the accessibility description.
        setContentDescription(str);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without isAtLeastN the framework never calls onVisibilityAggregated, so attaching is
        // what registers the receiver.
        if (!ActionBarHelper.isAtLeastN) {
            onVisibilityAggregated(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!ActionBarHelper.isAtLeastN) {
            onVisibilityAggregated(false);
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        if (ActionBarHelper.isAtLeastN) {
            super.onVisibilityAggregated(isVisible);
        }
        try {
            // Registering also refreshes the text at once, since ticks only arrive once a minute.
            if (!this.isReceiverRegistered && isVisible) {
                this.isReceiverRegistered = true;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.TIME_TICK");
                intentFilter.addAction("android.intent.action.TIME_SET");
                intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
                getContext().registerReceiver(this.timeReceiver, intentFilter);
                updateText(true);
            } else if (this.isReceiverRegistered && !isVisible) {
                getContext().unregisterReceiver(this.timeReceiver);
                this.isReceiverRegistered = false;
            }
        } catch (IllegalArgumentException ignored) {
            // Receiver was not registered.
        }
    }
}

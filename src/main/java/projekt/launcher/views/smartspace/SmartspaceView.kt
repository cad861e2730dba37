/*
 * Header view that shows either a date line or the first calendar event, optionally with weather.
 * refresh() is the main path. It checks calendar permission and preferences, then swaps the
 * content child between two layouts whenever event presence changes. After each swap it rebinds
 * every view field through bindViews(), fills in the event or date views, and starts a weather
 * lookup from either the last known location or a stored city name. Weather results arrive through
 * weatherCallback and WeatherLocationListener, and run() re-enters refresh() so the view can be
 * passed as a Runnable. The shared hasUpcomingEvent flag decides both which layout is inflated and
 * which branch of refresh() fills it; unregisterTickReceiver() and onDetachedFromWindow() undo the
 * receiver and location registrations.
 */
package projekt.launcher.views.smartspace

import android.Manifest
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone

import com.android.launcher3.ActionBarHelper
import com.android.launcher3.WeatherProvider
import com.android.launcher3.BubbleTextView
import com.android.launcher3.CalendarDataProvider
import com.android.launcher3.CalendarClickListener
import com.android.launcher3.FusedLocationProviderClient
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherPreferences
import com.android.launcher3.LocationCallback
import com.android.launcher3.LocationServices
import com.android.launcher3.PopupItem
import com.android.launcher3.RemovalContinuation
import com.android.launcher3.SmartspaceShortcutItem
import com.android.launcher3.SmartspaceWeatherUpdater
import com.android.launcher3.WeatherClickListener
import com.android.launcher3.TimeTickReceiver
import com.android.launcher3.WeatherLocationListener
import com.android.launcher3.popup.PopupContainerWithArrow
import com.google.android.gms.common.api.internal.ListenerHolders
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskExecutors
import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.utils.weather.OwmWeatherProvider

/**
 * Smartspace header that shows either the date or the next calendar event,
 * optionally together with the current weather.
 */
class SmartspaceView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0),
    ValueAnimator.AnimatorUpdateListener, View.OnClickListener, View.OnLongClickListener, Runnable {

    var timeRangeView: TextView? = null
    var timeTickReceiver: BroadcastReceiver? = null
    var iconView: ImageView? = null
    @JvmField var weatherContainer: ViewGroup? = null
    @JvmField var weatherSeparator: View? = null
    var shortcutView: BubbleTextView? = null
    @JvmField var detailView: TextView? = null
    var dateView: IcuDateTextView? = null
    var titleView: TextView? = null
    @JvmField var subtitleView: TextView? = null
    /**
     * Starts false, so the first refresh only swaps layouts when an event is found; while true,
     * the date view is reported hidden by updateDateVisibility.
     */
    @JvmField var hasUpcomingEvent = false
    var contentContainer: ViewGroup? = null
    @JvmField var secondaryWeatherContainer: ViewGroup? = null
    @JvmField var trailingIcon: ImageView? = null
    @JvmField var dividerView: View? = null
    @JvmField var leadingIcon: ImageView? = null

    /**
     * Applied only when an event is shown; the date branch clears the background with 0 instead.
     */
    val backgroundRes = R.drawable.fb
    val clickListener: View.OnClickListener = CalendarClickListener(this, context)
    @JvmField val tapHandler: View.OnClickListener = WeatherClickListener(context)
    val prefs: LauncherPreferences = App.getContextHelper()
    val calendarProvider = CalendarDataProvider(context)
    /**
     * Read once at construction, so later preference changes do not affect this instance; when
     * false, bindViews and refresh return at once and every bound view field stays null.
     */
    val smartspaceEnabled =
        prefs.prefs.getBoolean("pref_smartspace", false) || prefs.isSmartspaceInDock()
    var weatherProvider: WeatherProvider = OwmWeatherProvider(context)
    var locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    val locationCallback: LocationCallback = LocationCallback()
    /**
     * Receives the results of getWeatherForCity requests made in refresh.
     */
    val weatherCallback: WeatherProvider.WeatherCallback = SmartspaceWeatherUpdater(this)

    /**
     * On a visible call the date view is told it is visible only when no event is shown:
     * visible=true with hasUpcomingEvent=true passes false.
     */
    fun updateDateVisibility(visible: Boolean) {
        // Before Nougat the visibility callback has to be dispatched manually
        if (!ActionBarHelper.isAtLeastN) {
            dateView?.onVisibilityAggregated(visible && !hasUpcomingEvent)
        }
    }

    fun bindViews() {
        if (!smartspaceEnabled) return

        titleView = findViewById(R.id.oz)
        timeRangeView = findViewById(R.id.nm)
        iconView = findViewById(R.id.nk)
        leadingIcon = findViewById(R.id.p1)
        trailingIcon = findViewById(R.id.no)
        contentContainer = findViewById(R.id.mz)
        secondaryWeatherContainer = findViewById(R.id.p0)
        weatherContainer = findViewById(R.id.nn)
        detailView = findViewById(R.id.p2)
        subtitleView = findViewById(R.id.np)
        weatherSeparator = findViewById(R.id.ox)
        dividerView = findViewById(R.id.nl)
        // The old date view is told it is hidden before its reference is replaced, and the newly
        // found one is then told it is visible; after a layout swap the old view is the discarded
        // one.
        updateDateVisibility(false)
        dateView = findViewById(R.id.dw)
        updateDateVisibility(true)

        // Non-text views are included so that the separator and divider lines can be tinted too.
        val views = arrayOf<View?>(
            titleView, timeRangeView, detailView, subtitleView, dateView, weatherSeparator, dividerView
        )

        // -1 means no custom color is set
        val color = prefs.getSmartspaceColor()
        if (color != -1) {
            for (view in views) {
                // TextViews take the color as text color, while the other views take it as
                // background; null entries are skipped by the safe call.
                if (view is TextView) {
                    view.setTextColor(color)
                } else {
                    view?.setBackgroundColor(color)
                }
            }
        }

        // The custom typeface is applied when this preference is false, which is its default; when
        // it is true the layout's own fonts are kept.
        if (!prefs.prefs.getBoolean("pref_smartspace_font", false)) {
            val textViews = arrayOf(
                titleView, timeRangeView, detailView, subtitleView, dateView
            )
            val fontFile = prefs.getFontFile()
            // A font file from the preferences takes precedence over the bundled font resource.
            val typeface = if (fontFile != null) {
                Typeface.createFromFile(fontFile)
            } else {
                ResourcesCompat.getFont(context, R.font.b)
            }
            for (textView in textViews) {
                textView?.typeface = typeface
            }
        }
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        invalidate()
    }

    override fun onClick(v: View) {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the location updates registered for locationCallback
        val client = locationClient
        val callback = locationCallback
        // The listener key pairs this callback instance with its simple class name, and
        // unregistering looks the listener up by that key.
        val listenerType = LocationCallback::class.java.simpleName
        Preconditions.checkNotNull(callback, "Listener must not be null")
        Preconditions.checkNotNull(listenerType, "Listener type must not be null")
        Preconditions.checkNotEmpty(listenerType, "Listener type must not be empty")
        val listenerKey = ListenerHolders.createListenerKey(callback, listenerType)
        Preconditions.checkNotNull(listenerKey, "Listener key cannot be null.")
        // Removal runs asynchronously and its result goes to RemovalContinuation; detaching does
        // not wait for it.
        client.doUnregisterEventListener(listenerKey).continueWith(RemovalContinuation())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()

        // The tag gives the shortcut an ItemInfo whose target component uses this view's context
        // package with an empty class name.
        shortcutView = findViewById<BubbleTextView>(R.id.fe)?.apply {
            tag = object : ItemInfo() {
                override fun getTargetComponent(): ComponentName {
                    return ComponentName(this@SmartspaceView.context, "")
                }
            }
            contentDescription = ""
        }
    }

    /**
     * Returning false when a popup is already open leaves the long click unconsumed; otherwise a
     * popup with exactly one shortcut item is shown and the event is consumed.
     */
    override fun onLongClick(view: View): Boolean {
        val launcher = Launcher.getLauncher(context)
        val container = PopupContainerWithArrow.getOpen(launcher)
        if (container != null) {
            // A popup is already open
            shortcutView?.clearFocus()
            return false
        }
        val popup = launcher.layoutInflater
            .inflate(R.layout.dy, launcher.rootView, false) as PopupContainerWithArrow
        val shortcuts = ArrayList<PopupItem>(1)
        shortcuts.add(SmartspaceShortcutItem())
        // shortcutView is the anchor, and the two empty lists and false are passed alongside the
        // single shortcut item.
        popup.show(shortcutView, ArrayList(), ArrayList(), shortcuts, false)
        return true
    }

    /**
     * Clearing the field lets the next refresh register a fresh receiver; the date view is
     * reported hidden even when no receiver was registered.
     */
    fun unregisterTickReceiver() {
        timeTickReceiver?.let {
            context.unregisterReceiver(it)
            timeTickReceiver = null
        }
        updateDateVisibility(false)
    }

    /**
     * Lets the view be posted or handed over as a Runnable with the same effect as calling
     * refresh.
     */
    override fun run() {
        refresh()
    }

    /**
     * All four arguments are ignored, so padding from layout attributes or any later call always
     * ends up as zero.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(0, 0, 0, 0)
    }

    fun refresh() {
        if (!smartspaceEnabled) return

        // An event counts only with READ_CALENDAR granted, events enabled and the header not in
        // the dock; any exception from the provider is treated as no event.
        val hasCalendarPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
        val hasCalendarEvent =
            if (hasCalendarPermission == PackageManager.PERMISSION_GRANTED && prefs.showSmartspaceEvents() && !prefs.isSmartspaceInDock()) {
                try {
                    calendarProvider.getEvents().size >= 1
                } catch (e: Exception) {
                    false
                }
            } else {
                false
            }

        // Layouts are swapped only on a change, and the new content is added at the old child
        // index so sibling order is kept; attachToRoot is false so that addView controls the
        // position.
        if (hasUpcomingEvent != hasCalendarEvent) {
            hasUpcomingEvent = hasCalendarEvent
            val index = indexOfChild(contentContainer)
            removeView(contentContainer)
            addView(
                LayoutInflater.from(context).inflate(
                    if (hasUpcomingEvent) {
                        R.layout.f4
                    } else {
                        R.layout.f3
                    },
                    this,
                    false
                ), index
            )
            // Rebind the views now that our layout has changed
            bindViews()
        }

        // Set again on every refresh; the view itself handles both clicks and long clicks on its
        // background.
        setOnClickListener(this)
        setOnLongClickListener(this)

        if (hasUpcomingEvent) {
            if (smartspaceEnabled) {
                setBackgroundResource(backgroundRes)
                // The shadow preference defaults to true; when it is off, both shadow colors of
                // the three event text views are set to android.R.color.transparent.
                if (!prefs.prefs.getBoolean("pref_smartspace_text_shadow", true)) {
                    (titleView as DoubleShadowTextView?)?.shadowParams?.let {
                        it.outerShadowColor = android.R.color.transparent
                        it.innerShadowColor = android.R.color.transparent
                    }
                    (timeRangeView as DoubleShadowTextView?)?.shadowParams?.let {
                        it.outerShadowColor = android.R.color.transparent
                        it.innerShadowColor = android.R.color.transparent
                    }
                    (subtitleView as DoubleShadowTextView?)?.shadowParams?.let {
                        it.outerShadowColor = android.R.color.transparent
                        it.innerShadowColor = android.R.color.transparent
                    }
                }

                // The marquee only scrolls while the view is selected and single-line, so all
                // three settings are needed together.
                titleView?.apply {
                    text = calendarProvider.getTitle()
                    ellipsize = TextUtils.TruncateAt.MARQUEE
                    isSelected = true
                    isSingleLine = true
                    setOnLongClickListener(this@SmartspaceView)
                    setOnClickListener(clickListener)
                }

                // Both times come from the first event. For example, 09:00 to 09:00 the next day
                // gives 86,400,000 ms / 3,600,000 = 24, so the event is treated as all-day. A
                // 23h59m event gives 23 by integer division, so it gets a time range.
                timeRangeView?.apply {
                    // Events lasting a day or longer show a fixed label instead of a time range
                    val allDay = (calendarProvider.getEvents()[0].endTime.time -
                            calendarProvider.getEvents()[0].startTime.time) / 3600000L >= 24L

                    text = if (allDay) {
                        calendarProvider.context.getString(R.string.ua)
                    } else {
                        val startEvent = calendarProvider.getEvents()[0]
                        // Each side picks its 24-hour or 12-hour pattern from the system setting,
                        // and the two sides are joined as "start - end".
                        val startText = if (DateFormat.is24HourFormat(startEvent.context)) {
                            startEvent.format24
                        } else {
                            startEvent.format12
                        }.format(startEvent.startTime.time)
                        val endEvent = calendarProvider.getEvents()[0]
                        val endText = if (DateFormat.is24HourFormat(endEvent.context)) {
                            endEvent.format24
                        } else {
                            endEvent.format12
                        }.format(endEvent.endTime.time)
                        "$startText - $endText"
                    }
                    setOnLongClickListener(this@SmartspaceView)
                    setOnClickListener(clickListener)
                }

                // The event icon, title and time range share the calendar click listener and this
                // view's long-click popup.
                iconView?.apply {
                    setImageDrawable(context.getDrawable(R.drawable.n9))
                    setOnLongClickListener(this@SmartspaceView)
                    setOnClickListener(clickListener)
                }

                // Weather is off by default; isGone = true sets GONE, so the hidden weather
                // container and divider take no space.
                if (!prefs.prefs.getBoolean("pref_smartspace_show_weather", false)) {
                    weatherContainer?.let { it.isGone = true }
                    dividerView?.let { it.isGone = true }
                } else {
                    weatherContainer?.setOnLongClickListener(this)
                    try {
                        // Automatic location needs both its preference and ACCESS_FINE_LOCATION.
                        // In that case the last known location is delivered on the main thread to
                        // WeatherLocationListener; otherwise the stored city is used, and the
                        // lookup is skipped when the city is null or blank.
                        if (App.getContextHelper().prefs.getBoolean("pref_weather_location_auto", false) &&
                            ContextCompat.checkSelfPermission(
                                App.getAppContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            locationClient.lastLocation
                                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, WeatherLocationListener(this))
                        } else {
                            val location = prefs.getWeatherLocation()
                            if (location != null && !location.isBlank()) {
                                weatherProvider.getWeatherForCity(location, weatherCallback)
                            }
                        }
                    } catch (e: Exception) {
                        // Weather refresh failures are ignored
                    }
                }
            }
        } else if (smartspaceEnabled) {
            // The date layout has no background, which resets any background left by the event
            // branch.
            setBackgroundResource(0)
            if (!prefs.prefs.getBoolean("pref_smartspace_text_shadow", true)) {
                (detailView as DoubleShadowTextView?)?.shadowParams?.let {
                    it.outerShadowColor = android.R.color.transparent
                    it.innerShadowColor = android.R.color.transparent
                }
                // dateView is already typed as IcuDateTextView, so its shadowParams are reached
                // without a cast.
                dateView?.shadowParams?.let {
                    it.outerShadowColor = android.R.color.transparent
                    it.innerShadowColor = android.R.color.transparent
                }
            }

            dateView?.apply {
                setOnClickListener(clickListener)
                setOnLongClickListener(this@SmartspaceView)
                // Before Nougat the visibility callback is dispatched again, after the listeners
                // are attached.
                if (!ActionBarHelper.isAtLeastN) {
                    onVisibilityAggregated(true)
                }
            }

            // The date layout uses secondaryWeatherContainer and weatherSeparator in place of the
            // event layout's weather container and divider.
            if (!prefs.prefs.getBoolean("pref_smartspace_show_weather", false)) {
                secondaryWeatherContainer?.let { it.isGone = true }
                weatherSeparator?.let { it.isGone = true }
            } else {
                try {
                    // Same location choice as the event branch: last known location when automatic
                    // mode is allowed, otherwise the stored city when it is not blank.
                    if (App.getContextHelper().prefs.getBoolean("pref_weather_location_auto", false) &&
                        ContextCompat.checkSelfPermission(
                            App.getAppContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        locationClient.lastLocation
                            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, WeatherLocationListener(this))
                    } else {
                        val location = prefs.getWeatherLocation()
                        if (location != null && !location.isBlank()) {
                            weatherProvider.getWeatherForCity(location, weatherCallback)
                        }
                    }
                } catch (e: Exception) {
                    // Weather refresh failures are ignored
                }
            }
        }

        // Registered only once, and kept until unregisterTickReceiver clears it; TIME_TICK is the
        // system broadcast sent every minute.
        if (timeTickReceiver == null) {
            timeTickReceiver = TimeTickReceiver(this)
            context.registerReceiver(timeTickReceiver, IntentFilter("android.intent.action.TIME_TICK"))
        }
    }
}

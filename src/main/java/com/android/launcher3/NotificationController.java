package com.android.launcher3;

import android.app.Notification;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.android.launcher3.notification.NotificationListener;

import java.util.HashMap;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * The notifications NotificationListener hands to the launcher, kept per app: the dot on an
 * app's icon (workspace, dock and drawer) counts the app's notifications, drawn by BadgeRenderer
 * in the style and place the badging settings give.
 */
public class NotificationController implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Launcher launcher;
    /** Each app's notification counts; an app without notifications has none. */
    public final HashMap<SizeBudgetOwner, SizeBudget> badges = new HashMap<>();
    /** The renderers by icon size; the badging settings are read when one is made. */
    private final SparseArray<BadgeRenderer> renderers = new SparseArray<>();

    public NotificationController(Launcher launcher) {
        this.launcher = launcher;
        App.getContextHelper().prefs.registerOnSharedPreferenceChangeListener(this);
        NotificationListener listener = NotificationListener.getInstanceIfConnected();
        if (listener != null) {
            listener.bindActiveNotifications(this);
        }
    }

    /** Shows these notifications in place of all those shown before. */
    public void setNotifications(List<StatusBarNotification> active) {
        badges.clear();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                addNotification(sbn);
            }
        }
        updateIcons();
    }

    public void onNotificationPosted(StatusBarNotification sbn) {
        if (addNotification(sbn)) {
            updateIcons();
        }
    }

    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (removeNotification(sbn)) {
            updateIcons();
        }
    }

    /**
     * A group's summary and a notification with neither title nor text get no count of their
     * own. Returns whether the app's count changed.
     */
    private boolean addNotification(StatusBarNotification sbn) {
        NotificationInfo info = new NotificationInfo(launcher, sbn);
        if ((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0
                || (TextUtils.isEmpty(info.title) && TextUtils.isEmpty(info.text))) {
            return removeNotification(sbn);
        }
        SizeBudgetOwner owner = new SizeBudgetOwner(sbn.getPackageName(), sbn.getUser());
        SizeBudget badge = badges.get(owner);
        if (badge == null) {
            badge = new SizeBudget(owner);
            badges.put(owner, badge);
        }
        return badge.putEntry(new BudgetEntry(sbn.getKey(), Math.max(1, sbn.getNotification().number)));
    }

    private boolean removeNotification(StatusBarNotification sbn) {
        SizeBudgetOwner owner = new SizeBudgetOwner(sbn.getPackageName(), sbn.getUser());
        SizeBudget badge = badges.get(owner);
        int index = badge == null ? -1 : badge.entries.indexOf(new BudgetEntry(sbn.getKey(), 0));
        if (index == -1) {
            return false;
        }
        badge.totalSize -= badge.entries.remove(index).size;
        if (badge.entries.isEmpty()) {
            badges.remove(owner);
        }
        return true;
    }

    /** The notification counts of the app the item starts, or null when it has none. */
    public SizeBudget getBadge(ItemInfo info) {
        SizeBudgetOwner owner = SizeBudgetOwner.fromItemInfo(info);
        return owner == null ? null : badges.get(owner);
    }

    /** Draws the icon's dot, in the icon's colour, when the icon's app has notifications. */
    public static void drawBadge(BubbleTextView view, Canvas canvas) {
        if (!(view.getContext() instanceof Launcher) || !(view.getTag() instanceof ItemInfoWithIcon)) {
            return;
        }
        NotificationController controller = ((Launcher) view.getContext()).notificationController;
        ItemInfoWithIcon info = (ItemInfoWithIcon) view.getTag();
        SizeBudget badge = controller == null ? null : controller.getBadge(info);
        if (badge == null) {
            return;
        }
        int size = view.getIconSize();
        BadgeRenderer renderer = controller.renderers.get(size);
        if (renderer == null) {
            renderer = new BadgeRenderer(size);
            controller.renderers.put(size, renderer);
        }
        if (info.iconColor == 0) {
            info.iconColor = IconBitmapLoader.findIconColor(info.iconBitmap);
        }
        int color = info.iconColor != 0 ? info.iconColor : view.getContext().getColor(R.color.g8);
        // The icon sits centred above the label
        int left = (view.getWidth() - size) / 2;
        int top = view.getPaddingTop();
        Rect iconBounds = new Rect(left, top, left + size, top + size);
        iconBounds.offset(view.getScrollX(), view.getScrollY());
        renderer.draw(canvas, color, badge, iconBounds, 1f, new Point(left, top));
    }

    /** Redraws the icons: their apps' counts changed, or how the dots look. */
    public void updateIcons() {
        invalidateIcons(launcher.rootView);
    }

    private static void invalidateIcons(View view) {
        if (view instanceof BubbleTextView) {
            view.invalidate();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                invalidateIcons(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && (key.startsWith("pref_icon_badging") || key.contains("notification_dot_size"))) {
            renderers.clear();
            updateIcons();
        }
    }
}

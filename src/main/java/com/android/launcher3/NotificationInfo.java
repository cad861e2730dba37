/*
 * Snapshot of a status-bar notification prepared for display. The constructor copies the key,
 * title, text, flags and content intent, and picks an icon: the large icon, otherwise the small
 * icon tinted with the notification color, otherwise the launcher's default icon. getTintedIcon
 * adjusts the small icon's tint for contrast against a given background. onClick sends the content
 * intent with a clip-reveal animation, logs the event, dismisses auto-cancel notifications through
 * the connected listener, and then activates an options popup.
 */
package com.android.launcher3;

import android.app.ActivityOptions;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.android.launcher3.notification.NotificationListener;

import projekt.launcher.R;

public class NotificationInfo implements View.OnClickListener {
    public final boolean autoCancel;
    public final PendingIntent contentIntent;
    public int badgeType;
    public final boolean clearable;
    public int color;
    public Drawable iconDrawable;
    public final String key;
    public boolean usesLargeIcon;

    public final CharSequence text;

    public final CharSequence title;

    public NotificationInfo(Context context, StatusBarNotification statusBarNotification) {
        new SizeBudgetOwner(statusBarNotification.getPackageName(), statusBarNotification.getUser());
        this.key = statusBarNotification.getKey();
        Notification notification = statusBarNotification.getNotification();
        this.title = notification.extras.getCharSequence("android.title");
        this.text = notification.extras.getCharSequence("android.text");
        // Below Android O badgeType keeps its default of 0.
        if (ActionBarHelper.isAtLeastO) {
            this.badgeType = notification.getBadgeIconType();
        }
        // Badge type 1 (Notification.BADGE_ICON_SMALL) skips the large icon even when one exists.
        Icon largeIcon = this.badgeType == 1 ? null : notification.getLargeIcon();
        if (largeIcon == null) {
            Icon smallIcon = notification.getSmallIcon();
            if (smallIcon != null) {
                this.iconDrawable = smallIcon.loadDrawable(context);
            }
            // The color is captured only on the small-icon path, because large icons are later
            // returned untinted.
            this.color = statusBarNotification.getNotification().color;
            this.usesLargeIcon = false;
        } else {
            this.iconDrawable = largeIcon.loadDrawable(context);
            this.usesLargeIcon = true;
        }
        // If no icon loaded, the launcher's default icon for the notification's user is used and
        // badgeType is reset to 0.
        if (this.iconDrawable == null) {
            this.iconDrawable = new BitmapDrawable(context.getResources(), LauncherAppState.getInstance(context).iconCache.getDefaultIcon(statusBarNotification.getUser()).icon);
            this.badgeType = 0;
        }
        this.contentIntent = notification.contentIntent;
        this.autoCancel = (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0;
        // Ongoing notifications are marked not clearable.
        this.clearable = (notification.flags & Notification.FLAG_ONGOING_EVENT) == 0;
    }

    /**
     * Large icons are returned as they are. Otherwise a color of 0 is replaced with a resource
     * color and passed to ensureContrast with a 4.5 target. The result is stored back in color, so
     * later calls start from the adjusted value.
     */
    public Drawable getTintedIcon(Context context, int backgroundColor) {
        if (this.usesLargeIcon) {
            return this.iconDrawable;
        }
        int i = this.color;
        if (i == 0) {
            i = context.getColor(R.color.g8);
        }
        this.color = ThemeAttrs.ensureContrast(i, backgroundColor, 4.5d);
        // mutate() lets the tint apply to this drawable alone instead of to state shared with
        // other users of the same image. Clearing the tint list lets the single tint take effect.
        Drawable mutate = this.iconDrawable.mutate();
        mutate.setTintList(null);
        mutate.setTint(this.color);
        return mutate;
    }

    @Override
    public void onClick(View view) {
        // Without an intent, a click does nothing at all, including no dismissal and no popup.
        if (this.contentIntent == null) {
            return;
        }
        Launcher launcher = Launcher.getLauncher(view.getContext());
        Bundle extra = ActivityOptions.makeClipRevealAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        try {
            // A canceled intent only prints its stack trace and skips the event log. Dismissal and
            // the popup still follow.
            this.contentIntent.send(null, 0, null, null, null, null, extra);
            launcher.getUserEventDispatcher().logEvent(view, this.contentIntent);
        } catch (PendingIntent.CanceledException caught) {
            caught.printStackTrace();
        }
        if (this.autoCancel) {
            // An auto-cancel click requires the launcher to have a notification controller.
            if (launcher.notificationController == null) {
                throw new NullPointerException();
            }
            // Dismiss the opened notification through the connected listener, if any
            NotificationListener listener = NotificationListener.getInstanceIfConnected();
            if (listener != null) {
                // The key is recorded on the listener before the cancel request is made.
                listener.lastDismissedKey = this.key;
                listener.cancelNotification(this.key);
            }
        }
        OpenPopup popup = OpenPopup.create(launcher, OpenPopup.TYPE_OPTIONS_POPUP);
        if (popup != null) {
            popup.setActive(true);
        }
    }
}

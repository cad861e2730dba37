package projekt.launcher.providers.google.search;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.UserHandle;
import android.os.UserManager;

import com.android.launcher3.AppFilter;
import com.android.launcher3.AppSearchResult;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.compat.LauncherAppsCompat;
import com.android.launcher3.compat.UserManagerCompat;

import java.util.Locale;

/**
 * Lets the Google app's search find the launcher's apps: a query gives the apps whose label holds
 * the text, each with the Uri that AppLaunchActivity opens.
 */
public class AppSearchProvider extends ContentProvider {
    public static final String AUTHORITY = "projekt.launcher.appssearch";
    private static final String[] COLUMNS = {"_id", SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_INTENT_ACTION, SearchManager.SUGGEST_COLUMN_INTENT_DATA};

    /** The Uri that names an app of a user. */
    public static Uri buildUri(ComponentName component, UserHandle user, Context context) {
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return new Uri.Builder().scheme("content").authority(AUTHORITY)
                .appendQueryParameter("component", component.flattenToShortString())
                .appendQueryParameter("user", Long.toString(um.getSerialNumberForUser(user)))
                .build();
    }

    /** The app a Uri of buildUri names. */
    public static AppSearchResult fromUri(Uri uri, Context context) {
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        ComponentName component = ComponentName.unflattenFromString(uri.getQueryParameter("component"));
        UserHandle user = um.getUserForSerialNumber(Long.parseLong(uri.getQueryParameter("user")));
        if (component == null || user == null) {
            throw new IllegalArgumentException("Not an app: " + uri);
        }
        return new AppSearchResult(component, user);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The query text is the Uri's last path segment. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Context context = getContext();
        String text = uri.getLastPathSegment() == null ? ""
                : uri.getLastPathSegment().toLowerCase(Locale.ROOT);
        AppFilter filter = LauncherAppState.getInstance(context).model.appFilter;
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (UserHandle user : UserManagerCompat.getInstance(context).getUserProfiles()) {
            for (LauncherActivityInfo info : LauncherAppsCompat.getInstance(context).getActivityList(null, user)) {
                String label = info.getLabel().toString();
                if (filter.shouldShow(info.getComponentName())
                        && label.toLowerCase(Locale.ROOT).contains(text)) {
                    cursor.addRow(new Object[]{cursor.getCount(), label, Intent.ACTION_VIEW,
                            buildUri(info.getComponentName(), user, context).toString()});
                }
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return SearchManager.SUGGEST_MIME_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}

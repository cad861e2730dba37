package projekt.launcher.providers;

import com.android.launcher3.FolderInfo;

/**
 * A folder or a tab of the app drawer. Both are saved as JSON lists in the launcher preferences
 * ("drawer_folders", "drawer_tabs"); a folder names the tab it sits in, -1 for none.
 */
public class DrawerFolderInfo extends FolderInfo {
    public int tabId = -1;
    public int tabIdForFolder = -1;
    public int position;
}

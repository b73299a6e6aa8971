/*
 * Builds the entries that the folder picker shows. getStorageList gives one entry per storage
 * root. getFolderList gives the visible children of one folder behind a leading ".." entry, whose
 * path is the word root rather than a real path, marking the way back to the storage list. Entries
 * hold only a display name and a path.
 */
package app.dialogs;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the device's storage roots and the folders inside one, for the folder picker of
 * CustomDialogs.showStorageDialog. A folder list starts with a "root" entry that leads back to the
 * storage list.
 */
public class StorageHelper {
    private final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }

    /** The primary external storage, then each removable volume the app can see. */
    public ArrayList<Entry> getStorageList() {
        ArrayList<Entry> list = new ArrayList<>();
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        list.add(new Entry(context.getString(apkukrebrands.ixsalin.R.string.str_internal_storage), primary));
        File[] appDirs = context.getExternalFilesDirs(null);
        for (File dir : appDirs) {
            // getExternalFilesDirs may hold null for a volume that is not mounted.
            if (dir == null) continue;
            String path = dir.getAbsolutePath();
            // App folders look like <volume>/Android/data/<package>/files, so cutting at /Android/
            // leaves the volume root. For example, /storage/sdcard1/Android/data/x/files gives
            // /storage/sdcard1.
            int cut = path.indexOf("/Android/");
            String root = cut > 0 ? path.substring(0, cut) : path;
            // Skips the primary volume, which is already listed first, and any root beneath it.
            // Other volumes are named by their last path segment.
            if (!root.startsWith(primary)) {
                list.add(new Entry(new File(root).getName(), root));
            }
        }
        return list;
    }

    /** The "root" entry, then the folders (and, if asked, files) of path, sorted by name. */
    public ArrayList<Entry> getFolderList(String path, boolean withFiles) {
        ArrayList<Entry> list = new ArrayList<>();
        list.add(new Entry("..", "root"));
        // listFiles returns null when path is not a readable folder; then only the ".." entry
        // comes back.
        File[] children = new File(path).listFiles();
        if (children != null) {
            // File compares by path name, case-sensitively on Android, so upper-case names sort
            // before lower-case ones.
            Arrays.sort(children);
            for (File child : children) {
                // Hidden entries are dropped, and files are kept only when withFiles is true.
                if (!child.isHidden() && (withFiles || child.isDirectory())) {
                    list.add(new Entry(child.getName(), child.getAbsolutePath()));
                }
            }
        }
        return list;
    }

    public static class Entry {
        private final String name;
        private final String filePath;

        public Entry(String name, String filePath) {
            this.name = name;
            this.filePath = filePath;
        }

        public String getName() {
            return name;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}

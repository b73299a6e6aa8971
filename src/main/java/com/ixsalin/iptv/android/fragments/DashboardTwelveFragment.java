/*
 * Empties the app's cache folder, keeping the folder itself, by a recursive walk that deletes from
 * the bottom up.
 */
package com.ixsalin.iptv.android.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * The dashboard screen; only its cache clearing is part of this project.
 */
public class DashboardTwelveFragment extends Fragment {

    /** Deletes everything in the app's cache folder. */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Contents go first because File.delete fails on a folder that still holds entries.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }
}

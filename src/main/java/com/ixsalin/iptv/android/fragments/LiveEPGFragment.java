/*
 * Rounds a recording's end time, in milliseconds, down to a whole minute.
 */
package com.ixsalin.iptv.android.fragments;

import androidx.fragment.app.Fragment;

/**
 * The live TV guide; only its end-time rule for recordings is part of this project.
 */
public class LiveEPGFragment extends Fragment {

    /** A recording's end, down to its whole minute, as the guide shows times to the minute. */
    public static long adjustEndTime(long endTime) {
        // Drops the sub-minute remainder: 90,500 ms becomes 60,000 ms.
        return endTime - endTime % 60000L;
    }
}

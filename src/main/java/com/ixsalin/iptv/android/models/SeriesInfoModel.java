/*
 * Wraps the Episodes type that Gson fills from a series listing; MovieSeriesListFragment keeps one
 * Episodes instance as the selected episode.
 */
package com.ixsalin.iptv.android.models;

/**
 * A series of a provider's list. Read from JSON with Gson.
 */
public class SeriesInfoModel {

    /** One episode; series_id holds either the series' id or the episode's full address. */
    public static class Episodes {
        private String id;
        private String series_id;
        private String title;
        private String container_extension;

        public String getId() {
            return id;
        }

        public String getSeries_id() {
            return series_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContainer_extension() {
            return container_extension;
        }
    }
}

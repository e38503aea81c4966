/*
 * Gson target for the server's meta response: the top-level status and ad flags, plus nested
 * values with the ad network shares, the counter positions, the update offer and the home screen
 * tiles.
 */
package com.android.objects;

import java.util.List;

/**
 * The server's config ("meta") response, read with Gson. JSON names equal the field names.
 */
public class ResponceData {
    /** 1 or 2: service available, 3: service stopped. */
    public int statuscode;
    /** 1 turns the ad view off. */
    public int disabled_ad;
    /**
     * Gson leaves this null when the response has no meta_values object, so readers must check it
     * before reaching into it.
     */
    public MetaValues meta_values;

    public static class MetaValues {
        /**
         * Null when the response omits ad_ratio, like every nested object here.
         */
        public AdRatio ad_ratio;
        public int rate_us_count;
        public int rotate_data;
        public int show_progress;
        public int reload_ad_view;
        /**
         * The positions and the day count are typed as strings here, while AppUtils reads the same
         * names back as int prefs.
         */
        public String interstitial_position;
        public String direct_position;
        public String rotate_position;
        public String show_ad_after_days;
        /** 1: update offered, 2: update forced. */
        public int update_app;
        public int current_version_code;
        public String update_url;
        /** The "more apps" tiles of the home screen. */
        public List<AddData> addDatas;
    }

    /** Share of Google and Facebook ads, in percent. */
    public static class AdRatio {
        public int google_ad_ratio;
        public int facebook_ad_ratio;
    }

    /** One "more apps" tile: its name, image URL and store package. */
    public static class AddData {
        public String name;
        public String image;
        public String package_name;
    }
}

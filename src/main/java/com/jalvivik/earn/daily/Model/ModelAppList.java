/*
 * Holds one entry of the reward app list, built once through the constructor and read through
 * getters; every field, numbers included, stays a String, so callers parse total_coin and
 * review_days themselves.
 */
package com.jalvivik.earn.daily.Model;

/**
 * One app of the daily-reward list, as the backend sends it; review_days is the 1-based day
 * after which a review upload is needed (0: none).
 */
public class ModelAppList {

    private String id, app_name, package_name, logo, short_description, long_description, total_coin, keyword, review_days;

    /**
     * Takes the nine values in field order; because all of them are Strings, swapped arguments
     * compile without any error.
     */
    public ModelAppList(String id, String app_name, String package_name, String logo, String short_description, String long_description, String total_coin, String keyword, String review_days) {
        this.id = id;
        this.app_name = app_name;
        this.package_name = package_name;
        this.logo = logo;
        this.short_description = short_description;
        this.long_description = long_description;
        this.total_coin = total_coin;
        this.keyword = keyword;
        this.review_days = review_days;
    }

    public String getId() {
        return id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getTotal_coin() {
        return total_coin;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Unparsed text, so a reader must handle 0 and non-numeric values itself.
     */
    public String getReview_days() {
        return review_days;
    }
}

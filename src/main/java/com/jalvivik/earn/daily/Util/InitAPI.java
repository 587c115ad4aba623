/*
 * Holds every backend endpoint as a public static String derived from one base URL. The static
 * initializer runs getAllAPI when the class is first used, so the fields are filled before any
 * request reads them. Setting the earn.api.url system property and calling getAllAPI again
 * rebuilds every endpoint, but values that callers have already copied keep the old base.
 */
package com.jalvivik.earn.daily.Util;

/**
 * The backend's endpoints. getAllAPI builds every one from a single base URL, taken from the system
 * property "earn.api.url" (for a backend on this machine) or else the app's own host.
 */
public class InitAPI {
    public static final String BASE_URL_PROPERTY = "earn.api.url";

    /**
     * Must end with a slash, because every endpoint is BASE_URL followed by a bare path; a base
     * without the slash would join "Api" and "login" into "Apilogin".
     */
    public static String BASE_URL;
    public static String IMAGE_URL;
    public static String LOGIN;
    public static String GETDATA;
    public static String RATEUSCOIN;
    public static String SPINNERCOIN;
    public static String GETAPPLIST;
    public static String GETAPPREPORT;
    public static String REVIEW;
    public static String INSTALLAPP;
    public static String CONTACTUS_REQ;
    public static String CONTACTUS;
    public static String GETFAQ;
    public static String GETNOTIFICATION;
    public static String GETOFFER;
    public static String VERIFYREFERAL;
    public static String LEADERBOARD;
    public static String LASTMONTHLEADERBOARD;
    public static String PROFILE;
    public static String MYREFERRAL;
    public static String GETREFERRALUSER;
    public static String WALLETREQ;
    public static String WALLET_HISTORY;

    static {
        getAllAPI();
    }

    public static void getAllAPI() {
        // The property is read anew on each call, so a value set before getAllAPI runs again takes
        // effect.
        BASE_URL = System.getProperty(BASE_URL_PROPERTY, "http://www.sample-host.example/Api/");
        // Every derived field is assigned after BASE_URL, so all of them use the base that was
        // just read.
        IMAGE_URL = BASE_URL + "images/";
        LOGIN = BASE_URL + "login";
        GETDATA = BASE_URL + "getData";
        RATEUSCOIN = BASE_URL + "rateUsCoin";
        SPINNERCOIN = BASE_URL + "spinnerCoin";
        GETAPPLIST = BASE_URL + "getAppList";
        GETAPPREPORT = BASE_URL + "getAppReport";
        REVIEW = BASE_URL + "review";
        INSTALLAPP = BASE_URL + "installApp";
        CONTACTUS_REQ = BASE_URL + "contactUsReq";
        CONTACTUS = BASE_URL + "contactUs";
        GETFAQ = BASE_URL + "getFaq";
        GETNOTIFICATION = BASE_URL + "getNotification";
        GETOFFER = BASE_URL + "getOffer";
        VERIFYREFERAL = BASE_URL + "verifyReferal";
        LEADERBOARD = BASE_URL + "leaderBoard";
        LASTMONTHLEADERBOARD = BASE_URL + "lastMonthLeaderBoard";
        PROFILE = BASE_URL + "profile";
        MYREFERRAL = BASE_URL + "myReferral";
        GETREFERRALUSER = BASE_URL + "getReferralUser";
        WALLETREQ = BASE_URL + "walletReq";
        WALLET_HISTORY = BASE_URL + "walletHistory";
    }
}

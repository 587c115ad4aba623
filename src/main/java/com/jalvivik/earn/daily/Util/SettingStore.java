/*
 * Persists the app's user, login, reward and ad settings in the application's default
 * SharedPreferences file, with one getter and one setter per key. Each getter returns a fixed
 * default when its key has never been written. Each setter writes a single key and commits it
 * straight away. All methods share one preferences handle, and getInstance hands out a single
 * lazily created object that stays in a static field.
 */
package com.jalvivik.earn.daily.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingStore {
    /**
     * Null until the first getInstance call, then holds the object that every later getInstance
     * call returns.
     */
    public static SettingStore store;
    /**
     * The default preferences file for the application package, which every getter and setter
     * below reads or writes.
     */
    private SharedPreferences pref;
    private SharedPreferences prefToken;
    private Context mContext;
    /**
     * Each PRE_ string is the literal key stored on disk and is case-sensitive. Renaming one
     * leaves values saved under the old key unreachable, so its getter falls back to its default.
     */
    private String PRE_Token = "token";
    private String PRE_TokenFCM = "TokenFCM";
    private String PRE_IsNotification = "IsNotification";
    private String PRE_GLogin = "GLogin";
    private String PRE_FLogin = "FLogin";
    private String PRE_Name = "name";
    private String PRE_Email = "email";
    private String PRE_Mobile = "mobile";
    private String PRE_Imei = "imei";
    private String PRE_Imei2 = "imei2";
    private String PRE_LoginId = "LoginId";
    private String PRE_FinalBalance = "FinalBalance";
    private String PRE_TotalSpin = "TotalSpin";
    private String PRE_TotalCoin = "TotalCoin";
    private String PRE_RateUsCoin = "RateUsCoin";
    private String PRE_CurrentDate = "CurrentDate";
    private String PRE_CountVideo = "CountVideo";
    private String PRE_ReferralStatus = "ReferralStatus";
    private String PRE_RateStatus = "RateStatus";
    private String PRE_ImageUrl = "ImageUrl";
    private String PRE_Country = "Country";
    private String PRE_Banner = "Banner";
    private String PRE_Full = "Full";
    private String PRE_Video = "Video";

    /**
     * These keys use lowercase names, unlike the mixed-case keys above. They must be kept exactly
     * as written to match data already stored.
     */
    private String PRE_CountryCode = "countrycode";
    private String PRE_LoginType = "logintype";
    private String PRE_Referral = "referral";
    private String PRE_JoinDate = "joindate";
    private String PRE_Id = "id";
    private String PRE_FacebookId = "facebookid";
    private String PRE_GmailId = "gmailid";
    private String PRE_GcmId = "gcmid";
    private String PRE_Image = "image";
    private String PRE_Msg = "msg";


    /**
     * The constructor is public, so extra objects can be built. They still open the same default
     * file, so values written through one are seen by the others.
     */
    public SettingStore(Context context) {
        this.pref = PreferenceManager.getDefaultSharedPreferences(context);
        this.mContext = context;
    }

    /**
     * The first call builds the store from its context. Later calls return that same object and
     * ignore their argument.
     */
    public static SettingStore getInstance(Context mContext) {
        if (store == null)
            store = new SettingStore(mContext);
        return store;
    }

    /**
     * String getters like this one return an empty string when the key has never been set.
     */
    public String getPRE_Token() {
        return pref.getString(PRE_Token, "");
    }

    public String getPRE_TokenFCM() {
        return pref.getString(PRE_TokenFCM, "");
    }

    /**
     * Unlike the empty-string getters, this and several ID-like getters below default to "0" when
     * nothing has been stored.
     */
    public String getPRE_GcmId() {
        return pref.getString(PRE_GcmId, "0");
    }


    public String getPRE_Name() {
        return pref.getString(PRE_Name, "");
    }

    public String getPRE_Email() {
        return pref.getString(PRE_Email, "");
    }

    public String getPRE_Mobile() {
        return pref.getString(PRE_Mobile, "0");
    }

    public String getPRE_Imei() {
        return pref.getString(PRE_Imei, "0");
    }

    public String getPRE_Imei2() {
        return pref.getString(PRE_Imei2, "0");
    }

    public String getPRE_LoginId() {
        return pref.getString(PRE_LoginId, "0");
    }

    /**
     * The balance is stored as text. Its "0" default means an Integer.parseInt on an unset value
     * gives 0 instead of throwing NumberFormatException on an empty string.
     */
    public String getPRE_FinalBalance() {
        return pref.getString(PRE_FinalBalance, "0");
    }

    public String getPRE_CountryCode() {
        return pref.getString(PRE_CountryCode, "");
    }

    public String getPRE_LoginType() {
        return pref.getString(PRE_LoginType, "");
    }

    public String getPRE_Referral() {
        return pref.getString(PRE_Referral, "");
    }

    public String getPRE_JoinDate() {
        return pref.getString(PRE_JoinDate, "");
    }

    public String getPRE_Id() {
        return pref.getString(PRE_Id, "0");
    }

    public String getPRE_FacebookId() {
        return pref.getString(PRE_FacebookId, "0");
    }

    public String getPRE_GmailId() {
        return pref.getString(PRE_GmailId, "0");
    }

    public String getPRE_Image() {
        return pref.getString(PRE_Image, "");
    }

    public String getPRE_Msg() {
        return pref.getString(PRE_Msg, "");
    }

    public String getPRE_Country() {
        return pref.getString(PRE_Country, "");
    }


    /**
     * Boolean flags read as false until a setter stores a value.
     */
    public boolean getPRE_GLogin() {
        return pref.getBoolean(PRE_GLogin, false);
    }

    public boolean getPRE_FLogin() {
        return pref.getBoolean(PRE_FLogin, false);
    }

    public boolean getPRE_IsNotification() {
        return pref.getBoolean(PRE_IsNotification, false);
    }

    /**
     * This key is stored as an int and defaults to 10. A fresh store returns 10, and after
     * setPRE_TotalSpin(3) it returns 3. Writing it with another type would make getInt throw
     * ClassCastException.
     */
    public int getPRE_TotalSpin() {
        return pref.getInt(PRE_TotalSpin, 10);
    }

    /**
     * Coin amounts are kept as strings with a "0" default, in the same way as the balance.
     */
    public String getPRE_TotalCoin() {
        return pref.getString(PRE_TotalCoin, "0");
    }

    public String getPRE_RateUsCoin() {
        return pref.getString(PRE_RateUsCoin, "0");
    }

    public String getPRE_CurrentDate() {
        return pref.getString(PRE_CurrentDate, "");
    }

    /**
     * This int counter starts at 0 and must only be written through setPRE_CountVideo, so that it
     * stays an int.
     */
    public int getPRE_CountVideo() {
        return pref.getInt(PRE_CountVideo, 0);
    }

    public boolean getPRE_ReferralStatus() {
        return pref.getBoolean(PRE_ReferralStatus, false);
    }

    public boolean getPRE_RateStatus() {
        return pref.getBoolean(PRE_RateStatus, false);
    }

    public String getPRE_ImageUrl() {
        return pref.getString(PRE_ImageUrl, "");
    }

    public String getPRE_Banner() {
        return pref.getString(PRE_Banner, "");
    }

    public String getPRE_Full() {
        return pref.getString(PRE_Full, "");
    }

    public String getPRE_Video() {
        return pref.getString(PRE_Video, "");
    }


    /**
     * Each setter opens its own editor and calls commit, which writes to disk synchronously on the
     * calling thread. Setting several keys therefore costs several separate writes. Passing null
     * acts like removing the key, so the getter returns its default again.
     */
    public void setPRE_Token(String data) {
        pref.edit().putString(PRE_Token, data).commit();
    }

    public void setPRE_TokenFCM(String data) {
        pref.edit().putString(PRE_TokenFCM, data).commit();
    }

    public void setPRE_Name(String data) {
        pref.edit().putString(PRE_Name, data).commit();
    }

    public void setPRE_Email(String data) {
        pref.edit().putString(PRE_Email, data).commit();
    }

    public void setPRE_Mobile(String data) {
        pref.edit().putString(PRE_Mobile, data).commit();
    }

    public void setPRE_Imei(String data) {
        pref.edit().putString(PRE_Imei, data).commit();
    }

    public void setPRE_Imei2(String data) {
        pref.edit().putString(PRE_Imei2, data).commit();
    }

    public void setPRE_LoginId(String data) {
        pref.edit().putString(PRE_LoginId, data).commit();
    }

    public void setPRE_FinalBalance(String data) {
        pref.edit().putString(PRE_FinalBalance, data).commit();
    }

    public void setPRE_CountryCode(String data) {
        pref.edit().putString(PRE_CountryCode, data).commit();
    }

    public void setPRE_LoginType(String data) {
        pref.edit().putString(PRE_LoginType, data).commit();
    }

    public void setPRE_Referral(String data) {
        pref.edit().putString(PRE_Referral, data).commit();
    }

    public void setPRE_JoinDate(String data) {
        pref.edit().putString(PRE_JoinDate, data).commit();
    }

    public void setPRE_Id(String data) {
        pref.edit().putString(PRE_Id, data).commit();
    }

    public void setPRE_FacebookId(String data) {
        pref.edit().putString(PRE_FacebookId, data).commit();
    }

    public void setPRE_GmailId(String data) {
        pref.edit().putString(PRE_GmailId, data).commit();
    }

    public void setPRE_GcmId(String data) {
        pref.edit().putString(PRE_GcmId, data).commit();
    }

    public void setPRE_Image(String data) {
        pref.edit().putString(PRE_Image, data).commit();
    }

    public void setPRE_Msg(String data) {
        pref.edit().putString(PRE_Msg, data).commit();
    }

    public void setPRE_Country(String data) {
        pref.edit().putString(PRE_Country, data).commit();
    }


    /**
     * Boolean setters store the flag that the matching getter reads, with false as its default.
     */
    public void setPRE_GLogin(boolean data) {
        pref.edit().putBoolean(PRE_GLogin, data).commit();
    }

    public void setPRE_FLogin(boolean data) {
        pref.edit().putBoolean(PRE_FLogin, data).commit();
    }

    /**
     * Stores the spin count as an int, the type that getPRE_TotalSpin expects.
     */
    public void setPRE_TotalSpin(int data) {
        pref.edit().putInt(PRE_TotalSpin, data).commit();
    }

    public void setPRE_TotalCoin(String data) {
        pref.edit().putString(PRE_TotalCoin, data).commit();
    }

    public void setPRE_RateUsCoin(String data) {
        pref.edit().putString(PRE_RateUsCoin, data).commit();
    }

    public void setPRE_CurrentDate(String data) {
        pref.edit().putString(PRE_CurrentDate, data).commit();
    }

    /**
     * Stores the video counter as an int so that getPRE_CountVideo can read it without a type
     * error.
     */
    public void setPRE_CountVideo(int data) {
        pref.edit().putInt(PRE_CountVideo, data).commit();
    }

    public void setPRE_Banner(String data) {
        pref.edit().putString(PRE_Banner, data).commit();
    }

    public void setPRE_Full(String data) {
        pref.edit().putString(PRE_Full, data).commit();
    }

    public void setPRE_Video(String data) {
        pref.edit().putString(PRE_Video, data).commit();
    }

    public void setPRE_ReferralStatus(boolean data) {
        pref.edit().putBoolean(PRE_ReferralStatus, data).commit();
    }

    public void setPRE_IsNotification(boolean data) {
        pref.edit().putBoolean(PRE_IsNotification, data).commit();
    }

    public void setPRE_RateStatus(boolean data) {
        pref.edit().putBoolean(PRE_RateStatus, data).commit();
    }

    /**
     * Like every setter here, this one commits immediately, and the new value is visible to
     * getPRE_ImageUrl as soon as the call returns.
     */
    public void setPRE_ImageUrl(String data) {
        pref.edit().putString(PRE_ImageUrl, data).commit();
    }
}

/*
 * Read-only holder for one wallet request row; values stay as the backend sent them and are read
 * through the getters only.
 */
package com.jalvivik.earn.daily.Model;

/**
 * One wallet request; wallet_status is "0" pending, "1" success or "2" cancelled.
 */
public class ModelHistory {

    private String mobile, coin, req_date, req_time, type, wallet_status;

    public ModelHistory(String mobile, String coin, String req_date, String req_time, String type, String wallet_status) {
        this.mobile = mobile;
        this.coin = coin;
        this.req_date = req_date;
        this.req_time = req_time;
        this.type = type;
        this.wallet_status = wallet_status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCoin() {
        return coin;
    }

    public String getReq_date() {
        return req_date;
    }

    /**
     * Compare it as a String, e.g. "1".equals(status); no numeric parsing happens here.
     */
    public String getWallet_status() {
        return wallet_status;
    }
}

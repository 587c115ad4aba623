/*
 * Read-only holder for one leaderboard row, with every value kept as a String.
 */
package com.jalvivik.earn.daily.Model;

/**
 * One leaderboard row: a user and the number of users who joined with their code.
 */
public class ModelLeaderBoard {

    private String name, total_joining, referral_code;

    public ModelLeaderBoard(String name, String total_joining, String referral_code) {
        this.name = name;
        this.total_joining = total_joining;
        this.referral_code = referral_code;
    }

    public String getName() {
        return name;
    }

    /**
     * A count as text, so parse it before you sort or compare it.
     */
    public String getTotal_joining() {
        return total_joining;
    }
}

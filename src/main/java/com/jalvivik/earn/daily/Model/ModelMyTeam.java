/*
 * Read-only holder for one referred team member; all values are Strings set once in the
 * constructor.
 */
package com.jalvivik.earn.daily.Model;

/**
 * One member who joined with the user's referral code.
 */
public class ModelMyTeam {

    private String id, name, email, mobile, total_joining;

    public ModelMyTeam(String id, String name, String email, String mobile, String total_joining) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
        this.total_joining = total_joining;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The member's own joining count as text, not as a number.
     */
    public String getTotal_joining() {
        return total_joining;
    }
}

/*
 * Read-only holder for one second-level team member, whose name and joining count can be read and
 * whose id is only stored.
 */
package com.jalvivik.earn.daily.Model;

/**
 * One member of a team member's own team.
 */
public class ModelMyTeamUnder {

    private String id, name, total_joining;

    public ModelMyTeamUnder(String id, String name, String total_joining) {
        this.id = id;
        this.name = name;
        this.total_joining = total_joining;
    }

    public String getName() {
        return name;
    }

    /**
     * Text, so the reader parses it if a number is needed.
     */
    public String getTotal_joining() {
        return total_joining;
    }
}

/*
 * Read-only holder for one day's task of an app; day, time and id are only stored, while app_id,
 * remark, coin and task_status can be read.
 */
package com.jalvivik.earn.daily.Model;

/**
 * One task day of an app; task_status is "true", "false" or "pending" as sent.
 */
public class ModelSelectedApp {

    private String id, app_id, day, remark, time, coin, task_status;

    public ModelSelectedApp(String id, String app_id, String day, String remark, String time, String coin, String task_status) {
        this.id = id;
        this.app_id = app_id;
        this.day = day;
        this.remark = remark;
        this.time = time;
        this.coin = coin;
        this.task_status = task_status;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getCoin() {
        return coin;
    }

    /**
     * A String with three possible values, so a boolean parse would turn "pending" into false.
     */
    public String getTask_status() {
        return task_status;
    }
}

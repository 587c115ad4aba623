/*
 * Plain holder for one wheel segment: its color, icon resource and label.
 */
package com.jalvivik.earn.daily.spinner.WheelViewData;

public class WheelItem {
    public int color;
    public int icon;
    public String text;
}

/*
 * Takes one snapshot of both SIM slots: getInstance asks TelephonyManager for each slot's device
 * id and SIM state and stores them in a new object. The getters then read that fixed copy and
 * never query the system again.
 */
package com.jalvivik.earn.daily.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device id and SIM state of slots 0 and 1, read when getInstance is called. Reading the ids needs
 * READ_PHONE_STATE; without it getInstance throws SecurityException.
 */
public class TelephonyInfo {
    private String imsiSIM1;
    private String imsiSIM2;
    private boolean isSIM1Ready;
    private boolean isSIM2Ready;

    @SuppressLint("MissingPermission")
    public static TelephonyInfo getInstance(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        TelephonyInfo info = new TelephonyInfo();
        // The slot indices 0 and 1 are fixed, so a third slot is never read.
        info.imsiSIM1 = tm.getDeviceId(0);
        info.imsiSIM2 = tm.getDeviceId(1);
        // Any state other than SIM_STATE_READY, such as an absent or locked SIM, counts as not
        // ready.
        info.isSIM1Ready = tm.getSimState(0) == TelephonyManager.SIM_STATE_READY;
        info.isSIM2Ready = tm.getSimState(1) == TelephonyManager.SIM_STATE_READY;
        return info;
    }

    public String getImsiSIM1() {
        return imsiSIM1;
    }

    public String getImsiSIM2() {
        return imsiSIM2;
    }

    public boolean isSIM1Ready() {
        return isSIM1Ready;
    }

    public boolean isSIM2Ready() {
        return isSIM2Ready;
    }

    // Dual when both slots report a device id.
    public boolean isDualSIM() {
        return imsiSIM1 != null && imsiSIM2 != null;
    }
}

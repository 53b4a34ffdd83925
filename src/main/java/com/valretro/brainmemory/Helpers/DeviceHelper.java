/*
 * Reports a tablet when the screen size bits of the configuration's screenLayout are large or
 * extra large.
 */
package com.valretro.brainmemory.Helpers;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceHelper {

    // Является ли устройство планшетом?
    public boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

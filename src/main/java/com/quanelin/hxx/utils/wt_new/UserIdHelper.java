/*
 * Reads the stored int under key userid from ConfigStore, defaulting to 0.
 */
package com.quanelin.hxx.utils.wt_new;

import android.content.Context;

import com.quanelin.hxx.util.ConfigStore;

public class UserIdHelper {
    public static int getUserId(Context context){
       return ConfigStore.getInt(context,"userid",0);
    }
}

// Stand-in for the casting SDK's path helper: a(dir, name) joins a directory and a file name.
package com.hpplay.common.utils;

import java.io.File;

public class a_2 {

    public static String a(String dir, String name) {
        return new File(dir, name).getPath();
    }
}

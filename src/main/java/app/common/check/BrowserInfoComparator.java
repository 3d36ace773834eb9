package app.common.check;

import android.text.TextUtils;

import com.hpplay.sdk.source.browse.c.b_2;

public class BrowserInfoComparator {

    /** Same protocol, and the same uid, or the same name and address when either lacks a uid. */
    public static boolean isSame(b_2 one, b_2 other) {
        if (one.f() != other.f()) return false;
        if (TextUtils.isEmpty(one.b()) || TextUtils.isEmpty(other.b())) {
            return TextUtils.equals(one.c(), other.c()) && TextUtils.equals(one.d(), other.d());
        }
        return TextUtils.equals(one.b(), other.b());
    }
}

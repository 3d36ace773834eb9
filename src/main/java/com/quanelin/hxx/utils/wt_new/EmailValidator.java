package com.quanelin.hxx.utils.wt_new;

import java.util.regex.Pattern;

/**
 * 邮箱格式校验
 */
public class EmailValidator {

    /**
     * A local part of letters, digits and . _ % + -, an "@", then a domain whose last label has at
     * least two letters: "a.b@c.com" passes, "a@b", "a@b." and "@b.com" do not.
     */
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Returns false for null. The text is checked as given, so callers trim it first.
     */
    public static boolean isValid(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}

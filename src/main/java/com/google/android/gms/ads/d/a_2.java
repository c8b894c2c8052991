/*
 * Declares seven consecutive int constants, s1 through s7, inside a nested static class, each one
 * greater than the previous.
 */
package com.google.android.gms.ads.d;

public final class a_2 {

    public static final class a_3 {
        public static final int s1 = 2131492911;
        public static final int s2 = 2131492912;
        public static final int s3 = 2131492913;
        public static final int s4 = 2131492914;
        public static final int s5 = 2131492915;
        public static final int s6 = 2131492916;
        public static final int s7 = 2131492917;
    }
}

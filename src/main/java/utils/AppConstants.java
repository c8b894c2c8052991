/*
 * Pairs each list image number with a story table by aliasing constants.AppConstants, and holds a
 * mutable story text size.
 */
package utils;

/**
 * TBL_LISTn is the story table whose image is btnlistn. textSize is the story text size shared by
 * the reading screens.
 */
public class AppConstants {
    public static final String TBL_LIST1 = constants.AppConstants.TABLE_1;
    public static final String TBL_LIST2 = constants.AppConstants.TABLE_2;
    /**
     * The numbering is not TABLE_n's: singhasan is TABLE_3 but TBL_LIST4, so its image is
     * btnlist4, and hasya, TABLE_7, goes with btnlist10; check both files before changing a pair.
     */
    public static final String TBL_LIST3 = constants.AppConstants.TABLE_4;
    public static final String TBL_LIST4 = constants.AppConstants.TABLE_3;
    public static final String TBL_LIST5 = constants.AppConstants.TABLE_5;
    public static final String TBL_LIST6 = constants.AppConstants.TABLE_6;
    public static final String TBL_LIST7 = constants.AppConstants.TABLE_8;
    public static final String TBL_LIST8 = constants.AppConstants.TABLE_10;
    public static final String TBL_LIST9 = constants.AppConstants.TABLE_9;
    public static final String TBL_LIST10 = constants.AppConstants.TABLE_7;
    public static final String TBL_LIST11 = constants.AppConstants.TABLE_11;

    /**
     * Not final, so any class can change it and every reader in the process sees the new value.
     */
    public static int textSize = 21;
}

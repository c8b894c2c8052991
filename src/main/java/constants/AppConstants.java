/*
 * Names the story tables of the bundled database; utils.AppConstants pairs them with list images
 * in another order, so TABLE_n and TBL_LISTn need not name the same table.
 */
package constants;

/**
 * Story table names in the bundled database, TABLE_n being the table of IndexScreen's button n.
 */
public class AppConstants {
    public static final String TABLE_1 = "prenana";
    public static final String TABLE_2 = "lokkatha";
    public static final String TABLE_3 = "singhasan";
    public static final String TABLE_4 = "betaal";
    public static final String TABLE_5 = "akabar_birabal";
    public static final String TABLE_6 = "tenaliram";
    public static final String TABLE_7 = "hasya";
    public static final String TABLE_8 = "aliflaila";
    public static final String TABLE_9 = "dadima";
    public static final String TABLE_10 = "panchtantra";
    public static final String TABLE_11 = "shekh";
}

/*
 * Holds the app's display name in a mutable static string.
 */
package brarano.xxvideostatus.newvideostatus;

public class UtillConstant {

    public static String app_name = "XX Video Status";
}

/*
 * Holds app-wide static settings: a switch that turns ad setup on in the activities, the banner
 * and interstitial ad unit IDs, and the privacy-policy, store and attribution link strings.
 */
package brarano.xxvideostatus.newvideostatus;

public class Brarano_Const {

    public static boolean isActive_Flag = true;

    public static String BANNER_AD_PUB_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static String INTRESTITIAL_AD_PUB_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static String PRIVACY_POLICY = "http://apps-policy.example/privacypolicy.php";
    public static String SHARE_APP = "https://play.google.com/store/apps/developer?id=Sample%20Apps&hl=en";
    public static String ADS_BY = "<a href='http://apps-policy.example/privacypolicy.php'>Ads by Sample Apps</a>";

}

/*
 * Holds app-wide ad ids and texts, plus two mutable static paths that screens write and read to
 * hand a picture from one screen to the next.
 */
package unnamed;

/** Ad ids (placeholders, no real ids), app texts and the paths the screens share. */
public class AdIds {
    public static final String admobInterstitialId = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Same value as admobInterstitialId, so callers using either name get the same unit.
     */
    public static final String INTERSTITIAL_UNIT_ID = admobInterstitialId;
    public static final String FACEBOOK_INTERSTITIAL_ID = "PLACEHOLDER_FB_INTERSTITIAL";
    /**
     * Both aliases take their value from FACEBOOK_INTERSTITIAL_ID, so changing that one constant
     * changes all three.
     */
    public static final String facebookInterstitialId = FACEBOOK_INTERSTITIAL_ID;
    public static final String interstitialPlacementId = FACEBOOK_INTERSTITIAL_ID;
    public static final String facebookNativeId = "PLACEHOLDER_FB_NATIVE";
    public static final String facebookBannerId = "PLACEHOLDER_FB_BANNER";
    public static final String appName = "Photo Editor";
    /** Store page prefix; callers append the package name. */
    public static final String storeUrl = "market://details?id=";
    /**
     * Web form of the store page; like storeUrl, it expects the package name appended.
     */
    public static final String shareUrl = "https://play.google.com/store/apps/details?id=";
    /** Folder on external storage holding the saved pictures. */
    public static final String folderName = "PhotoEditor";
    /** The picture the share screen shows. */
    public static String imagePath;
    /** The JPEG the editor saved last. */
    public static String savedImagePath;
}

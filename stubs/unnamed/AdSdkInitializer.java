// Stand-in for a second (renamed) ad SDK: no ad is ever loaded.
package unnamed;

import android.content.Context;

public class AdSdkInitializer {
    public static void initialize(Context context, String appId) {
    }
}

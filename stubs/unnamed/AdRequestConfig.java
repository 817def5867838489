// Stand-in for a second (renamed) ad SDK: no ad is ever loaded.
package unnamed;

public class AdRequestConfig {
    public static class Builder {
        public AdRequestConfig build() {
            return new AdRequestConfig();
        }
    }
}

/*
 * Stand-in for the ad SDK's listener interface (see ads.NativeAdManager).
 */
package adlistener;

public interface AdListener {
    void onAdEvent(String oid, String event);

    void onAdLoaded(String oid);

    void onAdClicked(String oid);

    void onAdClosed(String oid);

    void onAdShown(String oid);

    void onAdImpression(String oid);

    void onAdFailed(String oid, String error);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void onAdEvent(String oid, String event) {
        }
    }
}

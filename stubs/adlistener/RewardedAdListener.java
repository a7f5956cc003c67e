/*
 * Stand-in for the ad SDK's rewarded-ad listener (see ads.NativeAdManager): every callback does
 * nothing unless overridden. A closed ad counts as dismissed.
 */
package adlistener;

public class RewardedAdListener implements AdListener {
    public void onRewarded(String oid) {
    }

    public void onAdDismissed(String oid) {
    }

    @Override
    public void onAdEvent(String oid, String event) {
    }

    @Override
    public void onAdLoaded(String oid) {
    }

    @Override
    public void onAdClicked(String oid) {
    }

    @Override
    public void onAdClosed(String oid) {
        onAdDismissed(oid);
    }

    @Override
    public void onAdShown(String oid) {
    }

    @Override
    public void onAdImpression(String oid) {
    }

    @Override
    public void onAdFailed(String oid, String error) {
    }
}

/*
 * Switches the DIY save page between its locked and unlocked controls for kind 2, whose owner must
 * be a DiyThemeSaveActivity.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.tortaren.DiyThemeSaveActivity;

import databinding.ActivityDiyThemeSaveBinding;
import diysave.PageAction;

/**
 * Page-state observers, by kind. 2: the DIY save page shows the unlock controls (ad background,
 * unlock label) while PURCHASE and the apply button once APPLY.
 */
public final class PreviewStateCallback implements Observer<PageAction> {
    private final Object owner;
    private final int kind;

    public PreviewStateCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(PageAction action) {
        if (kind == 2) {
            ActivityDiyThemeSaveBinding binding = ((DiyThemeSaveActivity) owner).getBinding();
            // Only PURCHASE counts as locked. Any other action, or null, shows the apply button
            // and hides the ad background and unlock label. The spinner is only ever hidden here,
            // so in the locked state it keeps whatever visibility it had.
            boolean locked = action == PageAction.PURCHASE;
            binding.bgAdView.setVisibility(locked ? View.VISIBLE : View.GONE);
            binding.tvAdUnlock.setVisibility(locked ? View.VISIBLE : View.GONE);
            if (!locked) {
                binding.loadingIV.setVisibility(View.GONE);
            }
            binding.tvApply.setVisibility(locked ? View.GONE : View.VISIBLE);
        }
    }
}

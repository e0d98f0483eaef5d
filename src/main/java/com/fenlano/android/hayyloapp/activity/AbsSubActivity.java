/*
 * Hosts one fragment frame. The first screen comes from createFragment, later screens are pushed
 * through startFragment, and the back key goes first to the fragment on screen.
 */
package com.fenlano.android.hayyloapp.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.fragment.BaseFragment;
import com.fenlano.android.hayyloapp.util.ActivityUtils;

/** An activity of one frame, which opens on {@link #createFragment()}; later screens stack on it. */
public abstract class AbsSubActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        // After recreation the fragment manager restores the fragments it had, so a fresh first
        // screen is added only on a first start.
        if (savedInstanceState == null) {
            startFragment(createFragment(), null);
        }
    }

    protected abstract Fragment createFragment();

    public int getFrameResourceId() {
        return R.id.frameContainer;
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(getFrameResourceId());
    }

    public void startFragment(Fragment fragment, String tag) {
        // The last argument is true only when a fragment already fills the frame, which tells the
        // first screen apart from the ones pushed after it.
        ActivityUtils.startFragment(getSupportFragmentManager(), fragment, tag, getFrameResourceId(), getCurrentFragment() != null);
    }

    public void setTitleActionBar(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // A BaseFragment that returns true has handled back itself, and the activity neither pops
        // nor closes.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}

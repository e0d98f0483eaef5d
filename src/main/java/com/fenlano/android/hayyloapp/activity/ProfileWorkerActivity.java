package com.fenlano.android.hayyloapp.activity;

import androidx.fragment.app.Fragment;

import com.fenlano.android.hayyloapp.fragment.ProfileWorkerFragment;

/**
 * A worker's view of a client's profile; the system starts it with the ProfileClient in its
 * intent under "key_profile_client".
 */
public class ProfileWorkerActivity extends AbsSubActivity {

    @Override
    protected Fragment createFragment() {
        return ProfileWorkerFragment.newInstance(getIntent().getExtras());
    }
}

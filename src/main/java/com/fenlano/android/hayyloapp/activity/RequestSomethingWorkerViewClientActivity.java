package com.fenlano.android.hayyloapp.activity;

import androidx.fragment.app.Fragment;

import com.fenlano.android.hayyloapp.fragment.need_something.NeedSomethingFragment;

/**
 * A worker requests something for a client: the need something menu with the client id of the
 * intent under "key_profile_client_id".
 */
public class RequestSomethingWorkerViewClientActivity extends AbsSubActivity {

    @Override
    protected Fragment createFragment() {
        return NeedSomethingFragment.newInstance(getIntent().getExtras());
    }
}

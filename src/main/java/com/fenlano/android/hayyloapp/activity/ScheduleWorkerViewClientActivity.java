/*
 * Shows a client's schedule to a worker and passes it every extra from the intent.
 */
package com.fenlano.android.hayyloapp.activity;

import androidx.fragment.app.Fragment;

import com.fenlano.android.hayyloapp.fragment.ScheduleFragment;

public class ScheduleWorkerViewClientActivity extends AbsSubActivity {

    @Override
    protected Fragment createFragment() {
        Fragment fragment = ScheduleFragment.newInstance(false, true);
        // Intent extras join the factory's arguments and replace any with the same keys.
        fragment.getArguments().putAll(getIntent().getExtras());
        return fragment;
    }
}

/*
 * Simple screen titled from a string resource. Its factory stores the change_service and
 * worker_view flags as arguments, so the inherited content lists both.
 */
package com.fenlano.android.hayyloapp.fragment;

import android.os.Bundle;

import com.fenlano.android.hayyloapp.R;

public class ScheduleFragment extends SimpleScreenFragment {

    public static ScheduleFragment newInstance(boolean changeService, boolean workerView) {
        Bundle args = new Bundle();
        args.putBoolean("change_service", changeService);
        args.putBoolean("worker_view", workerView);
        return withArguments(new ScheduleFragment(), args);
    }

    @Override
    public String getTitleActionBar() {
        return getString(R.string.title_schedule);
    }
}

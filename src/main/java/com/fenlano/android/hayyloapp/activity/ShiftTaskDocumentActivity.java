/*
 * Shows the documents screen, built from the intent's extras.
 */
package com.fenlano.android.hayyloapp.activity;

import androidx.fragment.app.Fragment;

import com.fenlano.android.hayyloapp.fragment.DocumentFragment;

public class ShiftTaskDocumentActivity extends AbsSubActivity {

    @Override
    protected Fragment createFragment() {
        return DocumentFragment.newInstance(getIntent().getExtras());
    }
}

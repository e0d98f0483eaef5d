/*
 * Dialog fragment that shows a fixed title and message from string resources, with a single OK
 * button that only closes it.
 */
package com.fenlano.android.hayyloapp.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenlano.android.hayyloapp.R;

public class IntroduceRequestSomething extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws when the fragment is not attached; a null OK listener still lets
        // the button dismiss the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.introduce_request_something_title)
                .setMessage(R.string.introduce_request_something_content)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}

/*
 * Swaps a fragment into a container in one transaction, optionally adding it to the back stack
 * under its tag.
 */
package com.fenlano.android.hayyloapp.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ActivityUtils {

    public static void startFragment(FragmentManager manager, Fragment fragment, int containerId, boolean addToBackStack) {
        startFragment(manager, fragment, null, containerId, addToBackStack);
    }

    public static void startFragment(FragmentManager manager, Fragment fragment, String tag, int containerId, boolean addToBackStack) {
        // replace removes the fragments already in the container; commit is asynchronous and
        // throws if called after the host's state has been saved.
        FragmentTransaction transaction = manager.beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}

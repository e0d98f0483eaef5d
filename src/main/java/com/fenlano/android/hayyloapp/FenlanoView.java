package com.fenlano.android.hayyloapp;

/**
 * Marker interfaces that a fragment implements to tell its activity how to dress the action bar
 * and where to put it.
 */
public interface FenlanoView {

    interface HasActionBarNormal {
        String getTitleActionBar();
    }

    interface HasBack {
    }

    interface HasMenu {
    }

    interface DisableDrawerSwipe {
    }

    interface ChangeResourceFrameLayoutContainer {
        int getNewResourceId();
    }
}

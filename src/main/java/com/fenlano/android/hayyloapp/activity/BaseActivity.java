package com.fenlano.android.hayyloapp.activity;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenlano.android.hayyloapp.FenlanoView;
import com.fenlano.android.hayyloapp.R;

/**
 * Base of every activity: dresses the action bar for the fragment on screen, as its
 * {@link FenlanoView} interfaces ask.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** True while the home button opens the left menu rather than going back. */
    protected boolean homeOpensMenu;

    public void noInternet() {
        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
    }

    /**
     * Title from HasActionBarNormal; the home button as a back arrow for HasBack, else as the menu
     * button for HasMenu.
     */
    public void updateActionBar(Fragment fragment) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (fragment instanceof FenlanoView.HasActionBarNormal) {
            actionBar.setTitle(((FenlanoView.HasActionBarNormal) fragment).getTitleActionBar());
        }
        boolean hasBack = fragment instanceof FenlanoView.HasBack;
        homeOpensMenu = !hasBack && fragment instanceof FenlanoView.HasMenu;
        actionBar.setDisplayHomeAsUpEnabled(hasBack || homeOpensMenu);
        actionBar.setHomeAsUpIndicator(homeOpensMenu ? android.R.drawable.ic_menu_sort_by_size : 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

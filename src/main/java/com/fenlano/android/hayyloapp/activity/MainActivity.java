/*
 * Holds a side drawer and one content fragment. The menu key in the intent, or a click on a drawer
 * row, picks the fragment; showMenu swaps it in and closes the drawer. updateActionBar, called
 * with the fragment on screen, sets the home button and the drawer lock, and the home button opens
 * the drawer only while homeOpensMenu is true.
 */
package com.fenlano.android.hayyloapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenlano.android.hayyloapp.FenlanoView;
import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.fragment.need_something.NeedSomethingFragment;
import com.fenlano.android.hayyloapp.fragment.offers.OffersFragment;

/** The main screen: a left menu, and the screen of the menu key that the intent names. */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra that names the screen to show, both at start and when a new intent arrives.
     */
    public static final String KEY_MENU = "key_menu";
    public static final String MENU_OFFER = "menu_offer";

    private DrawerLayout drawerLayout;
    private TextView txtLeftMenuOfferCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        txtLeftMenuOfferCount = findViewById(R.id.txtLeftMenuOfferCount);
        findViewById(R.id.txtLeftMenuNeedSomething).setOnClickListener(this);
        findViewById(R.id.layoutLeftMenuOffer).setOnClickListener(this);
        // On recreation the restored fragment stays, so no new screen is added.
        if (savedInstanceState == null) {
            showMenu(getIntent().getStringExtra(KEY_MENU));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later calls to getIntent see its menu key instead of the one
        // the activity started with.
        setIntent(intent);
        showMenu(intent.getStringExtra(KEY_MENU));
    }

    /** "menu_offer" shows the offers, any other key the need something screen. */
    private void showMenu(String menu) {
        Fragment fragment = MENU_OFFER.equals(menu) ? new OffersFragment() : NeedSomethingFragment.newInstance(null);
        int container = R.id.main_content;
        // A fragment may name its own container, so it goes somewhere other than main_content.
        if (fragment instanceof FenlanoView.ChangeResourceFrameLayoutContainer) {
            container = ((FenlanoView.ChangeResourceFrameLayoutContainer) fragment).getNewResourceId();
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every fragment the manager holds is removed in the same transaction, so only the new
        // screen remains afterwards.
        for (Fragment old : manager.getFragments()) {
            transaction.remove(old);
        }
        transaction.add(container, fragment).commit();
        // Closes the drawer once the screen has changed, including when the choice came from a
        // drawer row.
        drawerLayout.closeDrawers();
    }

    public void updateLeftMenuOffer(int count) {
        txtLeftMenuOfferCount.setText(String.valueOf(count));
    }

    @Override
    public void updateActionBar(Fragment fragment) {
        super.updateActionBar(fragment);
        // A DisableDrawerSwipe fragment keeps the drawer shut against swipes; any other fragment
        // unlocks it.
        drawerLayout.setDrawerLockMode(fragment instanceof FenlanoView.DisableDrawerSwipe
                ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the drawer only when updateActionBar turned the home button into a menu button;
        // otherwise the base class treats home as back.
        if (item.getItemId() == android.R.id.home && homeOpensMenu) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // The offers row gives MENU_OFFER; the need something row gives null, which showMenu maps
        // to the need something screen.
        showMenu(view.getId() == R.id.layoutLeftMenuOffer ? MENU_OFFER : null);
    }
}

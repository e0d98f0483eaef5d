/*
 * Offers screen with three tabs in a ViewPager, each an OffersActivitiesFragment made by a
 * different factory: the plain list, the part-funded list and the user's own offers. refreshPages
 * reloads each tab that the child fragment manager currently holds. The screen also names the
 * container the host should place it in and leaves dialog clicks unhandled.
 */
package com.fenlano.android.hayyloapp.fragment.offers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenlano.android.hayyloapp.FenlanoView;
import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.fragment.BaseFragment;

public class OffersFragment extends BaseFragment implements FenlanoView.HasActionBarNormal, FenlanoView.HasMenu,
        FenlanoView.ChangeResourceFrameLayoutContainer {

    @Override
    protected void initLayout(View rootView) {
        ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        // With three pages, a limit of 2 keeps all of them alive whichever tab is shown, so
        // refreshPages can reach each one.
        viewPager.setOffscreenPageLimit(2);
        // Only the visible tab is resumed; as child fragments, the tabs leave the action bar to
        // this fragment, because BaseFragment.onResume skips fragments that have a parent.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 gives the my-offers tab; getCount keeps positions
                // within 0 to 2.
                switch (position) {
                    case 0:
                        return OffersActivitiesFragment.newInstance();
                    case 1:
                        return OffersActivitiesFragment.newPartFundedInstance();
                    default:
                        return OffersActivitiesFragment.newMyOffersInstance();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // offers_pages must hold at least three titles in tab order, or indexing throws
                // ArrayIndexOutOfBoundsException.
                return getResources().getStringArray(R.array.offers_pages)[position];
            }
        });
    }

    public void refreshPages() {
        // Only fragments already added to the child manager are reached; a tab not yet made is
        // skipped.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof OffersActivitiesFragment) {
                ((OffersActivitiesFragment) fragment).loadOfferList();
            }
        }
    }

    @Override
    public String getTitleActionBar() {
        return getString(R.string.title_offers);
    }

    @Override
    public int getNewResourceId() {
        // Container id the host should use for this screen in place of its default one.
        return R.id.main_content_outside_nestedscrollview;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_offers;
    }

    @Override
    protected int setImageHeaderResourceId() {
        return R.drawable.bg_white;
    }

    @Override
    protected BaseFragment getCurrentFragment() {
        return this;
    }

    @Override
    public void onCommonDialogClick(String mCurrentAction, String fromClass) {

    }
}

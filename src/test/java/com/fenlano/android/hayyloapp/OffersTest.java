/*
 * Exercises the offers pages of the main screen and the offer detail screen. openOffers opens
 * MainActivity straight on the offers menu and waits for its three child pages. titles reads a
 * page's offers once both its adapter and its RecyclerView hold the expected count. detail builds
 * OfferDetailActivity and waits until the price is shown. Together they cover page loading,
 * pull-to-refresh, chipping in from the list with the reload on result, the layouts of priced,
 * free, part-funded and closed offers, both button flows, and DateUtils' ordinal day suffix.
 */
package com.fenlano.android.hayyloapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlano.android.hayyloapp.activity.MainActivity;
import com.fenlano.android.hayyloapp.activity.OfferDetailActivity;
import com.fenlano.android.hayyloapp.adapter.items.OfferItem;
import com.fenlano.android.hayyloapp.fragment.offers.ChipInFragment;
import com.fenlano.android.hayyloapp.fragment.offers.ConfirmDistributionFragment;
import com.fenlano.android.hayyloapp.fragment.offers.OffersActivitiesFragment;
import com.fenlano.android.hayyloapp.fragment.offers.OffersFragment;
import com.fenlano.android.hayyloapp.util.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class OffersTest extends AppTest {

    /**
     * Set by openOffers; later used to receive the detail activity's result and to read the offer
     * count.
     */
    private MainActivity main;

    private List<Fragment> openOffers() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, login("0400000001").putExtra(MainActivity.KEY_MENU, "menu_offer")).setup().get();
        // The pages are child fragments of the first fragment in the activity's manager, so they
        // are looked up through its child fragment manager.
        FragmentManager pages = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        // Returns only once all three pages have been added.
        waitFor(() -> pages.getFragments().size() == 3);
        return pages.getFragments();
    }

    /** The titles of the page's offers, once it shows that many. */
    private static String titles(Fragment page, int count) throws Exception {
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        // Requires both the adapter count and the laid-out child count, so that child indexes used
        // for clicks are valid. For example, titles(page, 3) gives "Movie night;Garden
        // tour;Concert;", with a semicolon after every title, including the last.
        waitFor(() -> adapter.getItemCount() == count && list.getChildCount() == count);
        StringBuilder titles = new StringBuilder();
        for (Object item : adapter.getCurrentItems()) {
            titles.append(((OfferItem) item).getTitle()).append(';');
        }
        return titles.toString();
    }

    private static OfferDetailActivity detail(Intent intent) throws Exception {
        OfferDetailActivity activity = Robolectric.buildActivity(OfferDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.txtPrice).isShown());
        return activity;
    }

    private static OfferDetailActivity detail(int offerId) throws Exception {
        // Logs in the first user before opening the detail, because this intent carries only
        // "offer_id_key".
        login("0400000001");
        return detail(new Intent().putExtra("offer_id_key", offerId));
    }

    @Test
    public void eachPageLoadsItsType() throws Exception {
        List<Fragment> pages = openOffers();

        assertEquals("Movie night;Garden tour;Concert;", titles(pages.get(0), 3));
        assertEquals("Beach trip;", titles(pages.get(1), 1));
        assertEquals("Beach trip;", titles(pages.get(2), 1));
        assertEquals("3", text(main, R.id.txtLeftMenuOfferCount));
    }

    @Test
    public void swipeReloadsThePageInPlace() throws Exception {
        OffersActivitiesFragment page = (OffersActivitiesFragment) openOffers().get(0);
        titles(page, 3);
        int sent = stub.getRequestCount();

        // Calls the refresh listener directly. The wait requires a new request and the spinner to
        // have stopped, and the same three offers must be listed afterwards.
        page.onRefresh();
        waitFor(() -> stub.getRequestCount() > sent && !((SwipeRefreshLayout) page.requireView()).isRefreshing());
        assertEquals("Movie night;Garden tour;Concert;", titles(page, 3));
    }

    @Test
    public void tappedFreeOfferChipsFinishesOkAndThePagesReload() throws Exception {
        List<Fragment> pages = openOffers();
        titles(pages.get(2), 1);
        RecyclerView list = pages.get(0).requireView().findViewById(R.id.recyclerView);
        titles(pages.get(0), 3);
        // Child 1 is the second row, "Garden tour"; the click starts the detail for a result from
        // the main activity.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("Garden tour", intent.getStringExtra("offer_title_key"));

        OfferDetailActivity activity = detail(intent);
        // The right button of this free offer chips in, after which the detail finishes with
        // RESULT_OK.
        activity.findViewById(R.id.btnRight).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Delivering the result by hand to the main activity triggers the reload. After it, the
        // third page lists two offers, with "Garden tour" first.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("Garden tour;Beach trip;", titles(pages.get(2), 2));
    }

    @Test
    public void detailOfAPricedOfferTakesTheServersTitle() throws Exception {
        OfferDetailActivity activity = detail(1);

        // The action bar title comes from the detail response, because the intent here holds only
        // the offer id.
        assertEquals("Movie night", activity.getSupportActionBar().getTitle());
        assertEquals("$12.50", text(activity, R.id.txtPrice));
        // The expiry date carries an ordinal day suffix, the same one that daySuffix checks.
        assertEquals("this offer expires on 17th Dec 2026", text(activity, R.id.txtExpireDate));
        assertEquals("Book now", text(activity, R.id.tvBtnRightLabel));
        assertTrue(activity.findViewById(R.id.btnLeft).isShown());
        // A priced offer that is not part-funded keeps the percent layout hidden and shows the
        // left button.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_percent).getVisibility());
    }

    @Test
    public void detailOfAFreeAPartFundedAndAClosedOffer() throws Exception {
        OfferDetailActivity free = detail(2);
        assertEquals("Free", text(free, R.id.txtPrice));
        assertEquals(View.GONE, free.findViewById(R.id.btnLeft).getVisibility());

        OfferDetailActivity partFunded = detail(3);
        // Example: $25.00 funded and $75.00 to go make a $100.00 total, and 25 / 100 gives 25%.
        assertEquals("25%", text(partFunded, R.id.tvChipInPercent));
        assertEquals("$25.00 funded", text(partFunded, R.id.tvFunded));
        assertEquals("$75.00 to go", text(partFunded, R.id.tvTogo));

        OfferDetailActivity closed = detail(4);
        // A closed offer hides both buttons.
        assertEquals(View.GONE, closed.findViewById(R.id.btnLeft).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.btnRight).getVisibility());
    }

    @Test
    public void pricedOfferGoesToTheHostsPaymentFlow() throws Exception {
        OfferDetailActivity activity = detail(1);
        activity.findViewById(R.id.btnRight).performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof ConfirmDistributionFragment);

        // The amount handed to the payment flow is the offer's remaining fund, 12.5, which matches
        // the "$12.50" shown on this offer.
        assertEquals(12.5f, activity.getCurrentFragment().requireArguments().getFloat("fund_remained"), 0f);
    }

    @Test
    public void chipInOpensChipInAndBackReopensTheOffers() throws Exception {
        OfferDetailActivity activity = detail(1);
        activity.findViewById(R.id.btnLeft).performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof ChipInFragment);
        // The first back pops the chip-in fragment; the offer's buttons are back once btnLeft can
        // be found again.
        activity.onBackPressed();
        waitFor(() -> activity.findViewById(R.id.btnLeft) != null);

        // The second back finishes the detail and starts MainActivity, which must open on
        // OffersFragment.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent intent = app().getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof OffersFragment);
    }

    @Test
    public void daySuffix() {
        for (String day : new String[]{"1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "23rd", "31st"}) {
            // Strips the non-digits to build the date, so "22nd" gives "2026-12-22". The expected
            // strings require "th" for 11, 12 and 13, while 21, 22, 23 and 31 take "st", "nd",
            // "rd" and "st".
            String date = "2026-12-" + day.replaceAll("\\D", "");
            assertEquals(day, DateUtils.dateToStringSuffix(DateUtils.dateFromString(date, "yyyy-MM-dd"), "d'%s'"));
        }
    }
}

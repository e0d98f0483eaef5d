/*
 * Lists offers of one type, where the factories map plain, part-funded and my-offers to 1, 2 and
 * 3. The list is fetched by POSTing the user id and type, and pull-to-refresh runs the same load
 * again. Each response replaces the adapter contents. A tapped item opens the offer detail for a
 * result, and an OK result makes a parent OffersFragment refresh its pages.
 */
package com.fenlano.android.hayyloapp.fragment.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlano.android.hayyloapp.FenlanoView;
import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.activity.MainActivity;
import com.fenlano.android.hayyloapp.adapter.items.OfferItem;
import com.fenlano.android.hayyloapp.conn.GsonRequest;
import com.fenlano.android.hayyloapp.conn.HttpSharedPreference;
import com.fenlano.android.hayyloapp.conn.VolleyHelper;
import com.fenlano.android.hayyloapp.conn.appfront.request.OfferListRequest;
import com.fenlano.android.hayyloapp.conn.appfront.respone.HandleErrorResponseHelper;
import com.fenlano.android.hayyloapp.conn.appfront.respone.ResponseContainer;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.Offer;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.OfferList;
import com.fenlano.android.hayyloapp.fragment.BaseFragment;
import com.fenlano.android.hayyloapp.fragment.BaseListFragment;
import com.fenlano.android.hayyloapp.util.LoginHelper;
import com.fenlano.android.hayyloapp.util.Navigator;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class OffersActivitiesFragment extends BaseListFragment implements FenlanoView.HasActionBarNormal, FlexibleAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final int OFFER_DETAIL_REQUEST_CODE = 1;

    private SwipeRefreshLayout swRefreshLayout;
    private FlexibleAdapter<OfferItem> adapter;

    private static final String TYPE_OFFER_EXTRA = "type_offer_extra";

    /**
     * Read from the arguments by bindData, defaulting to 0 when the key is missing. It is sent as
     * the list filter and also decides the part-funded item style and the left-menu count update.
     */
    private int type;

    public static OffersActivitiesFragment newInstance() {
        return newInstance(1);
    }

    public static OffersActivitiesFragment newPartFundedInstance() {
        return newInstance(2);
    }

    public static OffersActivitiesFragment newMyOffersInstance() {
        return newInstance(3);
    }

    private static OffersActivitiesFragment newInstance(int type) {
        OffersActivitiesFragment fragment = new OffersActivitiesFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt(TYPE_OFFER_EXTRA, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initLayout(View rootView) {
        super.initLayout(rootView);

        // super.initLayout runs first. bindData must then precede loadOfferList, because the
        // request carries type.
        swRefreshLayout = rootView.findViewById(R.id.swRefreshLayout);
        swRefreshLayout.setOnRefreshListener(this);

        bindData();
        loadOfferList();
    }

    @Override
    protected FlexibleAdapter initAdapter() {
        // Starts with no items. The field keeps the adapter so that parsing and item clicks can
        // reach it.
        adapter = new FlexibleAdapter<>(null);
        adapter.addListener(this);
        return adapter;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_offers_and_activies;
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
    protected int getRecyclerViewId() {
        return R.id.recyclerView;
    }

    @Override
    public void onCommonDialogClick(String requestCode, String message) {

    }
    @Override
    public String getTitleActionBar() {
        return getString(R.string.title_offers);
    }

    @Override
    public boolean onItemClick(View view, int position) {
        OfferItem item = adapter.getItem(position);
        if (item != null) {
            // Opens the detail screen with the item's id and title. The detail screen uses the
            // title for its action bar and fetches the rest itself.
            Navigator.openOfferDetailActivityForResult(this, item.getId(), item.getTitle());
        }
        return false;
    }


    @Override
    public void onRefresh() {
        loadOfferList();
    }

    private void bindData() {
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE_OFFER_EXTRA, 0);
        }
    }

    private void parseOfferListData(ResponseContainer response) {
        // Clearing first makes each refresh replace the list instead of appending to it. An empty
        // response leaves the list empty.
        adapter.clear();

        // Only the part-funded list (type 2) builds its items in the part-funded style.
        boolean isPartFunded = type == 2;

        List<Offer> offerList = response.getResponse(OfferList.class).offerList;

        for (Offer data : offerList) {
            OfferItem item = new OfferItem(data, isPartFunded);
            adapter.addItem(item);
        }
        // The left-menu offer count is only updated when hosted in MainActivity, from the offers page (type 1).
        if(mActivity instanceof MainActivity){
            if(type == 1) {
                ((MainActivity) mActivity).updateLeftMenuOffer(offerList.size());
            }
        }

    }

    /**
     * The spinner is turned on only when it is not already running, since a swipe gesture has
     * already started it. Both response paths turn it off. The method depends on initLayout having
     * set swRefreshLayout.
     */
    public void loadOfferList() {
        if (!swRefreshLayout.isRefreshing()) {
            swRefreshLayout.setRefreshing(true);
        }

        GsonRequest<ResponseContainer> offerListRequest = new GsonRequest<>(Request.Method.POST,
                HttpSharedPreference.getAppFrontAPI(getActivity(),
                        HttpSharedPreference.BaseAPIKind.OFFER_LIST),
                ResponseContainer.class, null, prepareOfferListRequest(), new Response.Listener<ResponseContainer>() {
            @Override
            public void onResponse(ResponseContainer response) {
                swRefreshLayout.setRefreshing(false);

                try {
                    if (response.hasError()) {
                        HandleErrorResponseHelper.getInstance().handleAPIResponseCodeError(mActivity, response);
                    } else {
                        parseOfferListData(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                swRefreshLayout.setRefreshing(false);

                HandleErrorResponseHelper.getInstance().handleCommonVolleyError(getActivity(), volleyError);
            }
        });

        VolleyHelper.getInstance(getActivity()).addToRequestQueue(offerListRequest);
    }

    private OfferListRequest prepareOfferListRequest() {
        return new OfferListRequest(LoginHelper.userId(), type);
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        // Only an OK result from the detail request triggers a refresh, and only when this
        // fragment sits inside an OffersFragment. Every result is still passed on to super.
        if (requestCode == OFFER_DETAIL_REQUEST_CODE && result == Activity.RESULT_OK) {
            if(getParentFragment() instanceof OffersFragment){
                ((OffersFragment)getParentFragment()).refreshPages();
            }
        }

        super.onActivityResult(requestCode, result, data);
    }
}

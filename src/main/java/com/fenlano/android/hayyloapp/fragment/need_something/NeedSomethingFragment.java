/*
 * Loads a menu list from the server and shows each entry as a tappable row, below a header with
 * the user's name and company logo. initLayout binds the views and spaces the rows, then calls
 * runApi. runApi checks connectivity before callApiMenuList posts a MenuListRequest carrying the
 * logged-in user's id and a menu id, which is null for the top level. A successful response
 * appends one NeedSomethingItem per menu entry to mAdapter, while error codes and Volley failures
 * go to HandleErrorResponseHelper. Tapping a row opens the sub-menu screen through Navigator, and
 * subclasses override runApi, initAdapter and the click handler to reuse this flow for nested
 * menus.
 */
package com.fenlano.android.hayyloapp.fragment.need_something;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlano.android.hayyloapp.FenlanoView;
import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.adapter.items.NeedSomethingItem;
import com.fenlano.android.hayyloapp.adapter.viewholder.NeedSomethingViewHolder;
import com.fenlano.android.hayyloapp.conn.GsonRequest;
import com.fenlano.android.hayyloapp.conn.HttpSharedPreference;
import com.fenlano.android.hayyloapp.conn.VolleyHelper;
import com.fenlano.android.hayyloapp.conn.appfront.request.MenuListRequest;
import com.fenlano.android.hayyloapp.conn.appfront.respone.HandleErrorResponseHelper;
import com.fenlano.android.hayyloapp.conn.appfront.respone.ResponseContainer;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.NeedSomethingData;
import com.fenlano.android.hayyloapp.dialog.IntroduceRequestSomething;
import com.fenlano.android.hayyloapp.fragment.BaseFragment;
import com.fenlano.android.hayyloapp.fragment.BaseListFragment;
import com.fenlano.android.hayyloapp.util.HorizontalDividerItemDecoration;
import com.fenlano.android.hayyloapp.util.LoginHelper;
import com.fenlano.android.hayyloapp.util.Navigator;
import com.fenlano.android.hayyloapp.util.UiUtils;
import com.fenlano.android.hayyloapp.util.Utility;
import com.fenlano.android.hayyloapp.util.Utils;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/**
 * This Fragment display the list of menu items loaded from the server.
 */
public class NeedSomethingFragment extends BaseListFragment implements FenlanoView.HasMenu,
        FenlanoView.ChangeResourceFrameLayoutContainer, FenlanoView.HasActionBarNormal,
        NeedSomethingViewHolder.Listener {

    private LoginHelper instance;
    protected LinearLayout progressBar;
    protected FlexibleAdapter<AbstractFlexibleItem> mAdapter;
    protected LinearLayout lnHeader;
    private ImageView ivNeedSomething;
    private TextView txtContent;

    /**
     * Stays "" when there are no arguments or the key is missing; it is forwarded unchanged with
     * every row click.
     */
    private String mClientIDFromWorkerView = "";

    public NeedSomethingFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle becomes the arguments as given; initLayout reads only "key_profile_client_id"
     * from it.
     */
    public static NeedSomethingFragment newInstance(Bundle mData) {

        NeedSomethingFragment fragment = new NeedSomethingFragment();
        fragment.setArguments(mData);
        return fragment;
    }

    @Override
    protected FlexibleAdapter initAdapter() {
        // Starts with no items, and rows arrive only through addItem in the response callback. The
        // adapter is kept in mAdapter so the callback and subclasses add to the same instance that
        // is returned here.
        mAdapter = new FlexibleAdapter<>(null);
        return mAdapter;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_need_something;
    }

    @Override
    protected void initLayout(View rootView) {
        super.initLayout(rootView);

        if (getArguments() != null) {
            mClientIDFromWorkerView = getArguments().getString("key_profile_client_id", "");
        }
        // initView assigns recyclerView and progressBar from this layout, so it must run before
        // the RecyclerView settings below and before runApi shows the progress bar.
        initView(rootView);
        // Set up the RecyclerView
        recyclerView.setNestedScrollingEnabled(false);
        // Size is not fixed because rows are added only after the response arrives.
        recyclerView.setHasFixedSize(false);
        // White dividers, as thick as getSpaceBetweenItems returns, act as the gaps between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .drawable(android.R.color.white)
                .size(getSpaceBetweenItems())
                .build());
        // A null menu id asks for the top-level list; SubMenuFragment overrides runApi to send its
        // own folder id instead.
        runApi(null);

        // The introduction dialog appears only when all three checks hold: client or faf user,
        // first login, and the request-something introduction flag.
        if (UiUtils.isClientOrFaf() && LoginHelper.isFirstLogin() && LoginHelper.isIntroductionRequestSomething()) {
            new IntroduceRequestSomething().show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    private int getSpaceBetweenItems() {
        if (Utils.isTablet(getContext())) {
            return getResources().getDimensionPixelOffset(R.dimen.need_something_tablet_space_size);
        } else {
            return getResources().getDimensionPixelOffset(R.dimen.need_something_space_size);
        }
    }

    /**
     * Call API to load the menu list if the network is connected.
     *
     * @param mMenuId -> ID of the folder Menu.
     */
    protected void runApi(String mMenuId) {
        // When offline, no request is queued; the host's noInternet runs, any pull-to-refresh
        // indicator is ended and the progress bar is hidden.
        if (Utility.isNetworkConnected()) {
            showProgressBar(true);
            callApiMenuList(mMenuId);
        } else {
            mActivity.noInternet();
            endRefreshing();
            showProgressBar(false);
        }
    }

    /**
     * @param mMenuId -> ID of the folder Menu.
     */
    public void callApiMenuList(String mMenuId) {
        // Shows the progress bar itself, because this public method can be called without going
        // through runApi.
        showProgressBar(true);
        GsonRequest<ResponseContainer> jsonObjectRequest = new GsonRequest<ResponseContainer>(
                Request.Method.POST,
                HttpSharedPreference.getAppFrontAPI(getActivity(), HttpSharedPreference.BaseAPIKind.MENU_LIST),
                ResponseContainer.class, null,
                prepareMenuListRequest(mMenuId),
                new Response.Listener<ResponseContainer>() {

                    @Override
                    public void onResponse(ResponseContainer response) {

                        // The progress bar is hidden before parsing, so it clears even if parsing
                        // throws.
                        showProgressBar(false);
                        try {
                            // On an error code, the helper handles the response and the list is
                            // left as it was.
                            if (response.hasError()) {
                                HandleErrorResponseHelper.getInstance().handleAPIResponseCodeError(getActivity(), response);
                            } else {
                                // get data response.
                                NeedSomethingData data = response.getResponse(NeedSomethingData.class);

                                // add all data Menu to adapter.
                                List<NeedSomethingData.MenuData> menuDataList = data.getMenuData();
                                // Items are appended, not replaced, so a second successful call
                                // without clearing the adapter adds the same rows again.
                                for (NeedSomethingData.MenuData menuData : menuDataList) {
                                    mAdapter.addItem(new NeedSomethingItem(menuData, NeedSomethingFragment.this));
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, such as a null data object or a null list, is printed
                            // and swallowed, keeping whatever rows were already added.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showProgressBar(false);
                        // Network and transport failures take this path rather than the error-code
                        // path above.
                        HandleErrorResponseHelper.getInstance().handleCommonVolleyError(getActivity(), error);
                    }
                });

        VolleyHelper.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest, "TAG_NAME_GET_MENU_LIST");
    }


    /**
     * @param mMenuId- ID of the FolderMenu contain Submenu.
     */
    protected MenuListRequest prepareMenuListRequest(String mMenuId) {

        MenuListRequest menuListRequest = new MenuListRequest();
        // The user id is turned into a string with String.valueOf, and the menu id is passed
        // through even when it is null.
        menuListRequest.setUserID(String.valueOf(LoginHelper.getInstance().userId()));
        menuListRequest.setMenuID(mMenuId);
        return menuListRequest;
    }

    @Override
    public String getTitleActionBar() {
        return getString(R.string.leftmenu_need_something);
    }

    private void initView(View rootView) {
        ivNeedSomething = rootView.findViewById(R.id.ivNeedSomething);
        txtContent = rootView.findViewById(R.id.txtContent);
        instance = LoginHelper.getInstance();
        // Inserts the user's name into the formatted content string.
        txtContent.setText(String.format(getString(R.string.need_something_txt_content), LoginHelper.getInstance().userName()));
        // Waits for the measured width and height so the company logo is downloaded center-cropped
        // to the view's actual size, with avatar_default_gray passed as the default drawable.
        UiUtils.getSizeView(ivNeedSomething, new UiUtils.Listener() {
            @Override
            public void onGetSizeListener(int width, int height) {
                Utility.downloadImageScaleCenterCrop(LoginHelper.getInstance().userConpanyLogo(),
                        ivNeedSomething, R.drawable.avatar_default_gray, width, height);
            }
        });
        lnHeader = rootView.findViewById(R.id.lnHeader);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        progressBar = rootView.findViewById(R.id.progressBar);
    }

    @Override
    public int getNewResourceId() {
        return R.id.main_content_outside_nestedscrollview;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.recyclerView;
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

    /**
     * Passes the tapped row's data together with the client id read from the arguments;
     * SubMenuFragment replaces this with in-activity navigation.
     */
    @Override
    public void onClickItemListener(NeedSomethingData.MenuData mMenuData) {
        Navigator.openSubMenuNeedSomething(getContext(), mMenuData, mClientIDFromWorkerView);
    }
}

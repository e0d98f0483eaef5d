/*
 * Shows one offer's details, fetched from the server by the offer id passed in through
 * newInstance, and lets the user chip in to it, pay for it, or claim it when it is free. initView
 * reads the arguments, hides the layout and posts the detail request. parseOfferDetail then fills
 * the views, stores price, fundRemained and numConnectedActive, and shows the layout. The buttons,
 * sendOfferChip and showConfirmBookOffer all use those stored values. The host activity must
 * implement OnPaymentListener, and a successful free claim finishes that activity with RESULT_OK.
 */
package com.fenlano.android.hayyloapp.fragment.offers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlano.android.hayyloapp.FenlanoView;
import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.activity.AbsSubActivity;
import com.fenlano.android.hayyloapp.conn.GsonRequest;
import com.fenlano.android.hayyloapp.conn.HttpSharedPreference;
import com.fenlano.android.hayyloapp.conn.VolleyHelper;
import com.fenlano.android.hayyloapp.conn.appfront.request.OfferChipRequest;
import com.fenlano.android.hayyloapp.conn.appfront.request.OfferDetailRequest;
import com.fenlano.android.hayyloapp.conn.appfront.respone.HandleErrorResponseHelper;
import com.fenlano.android.hayyloapp.conn.appfront.respone.ResponseContainer;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.Offer;
import com.fenlano.android.hayyloapp.fragment.BaseFragment;
import com.fenlano.android.hayyloapp.util.ActivityUtils;
import com.fenlano.android.hayyloapp.util.DateUtils;
import com.fenlano.android.hayyloapp.util.LoginHelper;
import com.fenlano.android.hayyloapp.util.Navigator;
import com.fenlano.android.hayyloapp.util.UiUtils;
import com.fenlano.android.hayyloapp.util.Utility;
import com.fenlano.android.hayyloapp.util.Utils;
import com.fenlano.android.hayyloapp.view.ArimoRegularTextView;

import java.util.Date;

public class OffersActivitiesDetailFragment extends BaseFragment implements FenlanoView.HasActionBarNormal, FenlanoView.DisableDrawerSwipe, FenlanoView.HasBack, View.OnClickListener {

    private View rootView;
    private LinearLayout layoutPercent;
    private ArimoRegularTextView txtPrice, txtSubTitle, txtIntroduction, txtExpireDate, tvBtnRightLabel, tvFunded, tvTogo;
    private ArimoRegularTextView tvChipInPercent;
    private ImageView ivOffers;
    private FrameLayout btnLeft, btnRight;
    private ProgressBar pbChipIn;

    /**
     * Set in onAttach from the host context; receives onPaymentChecking when the right button is
     * tapped on a priced offer.
     */
    private OnPaymentListener onPaymentListener;
    /**
     * Stays 0 until a detail response arrives, and is never set when the offer's status is 3. A
     * value of 0 makes the right button send a free chip request instead of starting payment.
     */
    private float price;
    private String titleActionBar;
    /**
     * offerID comes from the arguments and is sent in both requests; numConnectedActive is copied
     * from the detail response and passed on in showConfirmBookOffer.
     */
    private int offerID, numConnectedActive;
    private float[] prices;
    /**
     * Copied from the detail response; it is 0 until then, and showConfirmBookOffer passes it to
     * the booking confirmation.
     */
    private float fundRemained;

    /**
     * The two keys written here are the same ones bindData reads back, so they must stay in step.
     * The title may be empty, in which case parseOfferDetail takes the title from the server
     * response.
     */
    public static OffersActivitiesDetailFragment newInstance(int offerID, String title) {
        Bundle mBundle = new Bundle(2);
        mBundle.putInt("offer_id_key", offerID);
        mBundle.putString("offer_title_key", title);

        OffersActivitiesDetailFragment fragment = new OffersActivitiesDetailFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnPaymentListener. Otherwise the cast fails, and it is
            // rethrown with a message naming the activity.
            onPaymentListener = (OnPaymentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnPaymentListener");
        }
    }

    @Override
    protected void initLayout(View rootView) {
        initView(rootView);
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_offers_activities_detail;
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
    public void onCommonDialogClick(String requestCode, String message) {

    }

    @Override
    public String getTitleActionBar() {
        return titleActionBar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                try {
                    // Opens ChipInFragment in the host's frame container and adds it to the back
                    // stack. If the host is not an AbsSubActivity, the cast throws, the exception
                    // is swallowed, and the tap does nothing.
                    ActivityUtils.startFragment(getActivity().getSupportFragmentManager(),
                            ChipInFragment.newInstance(offerID, titleActionBar),
                            ((AbsSubActivity) getActivity()).getFrameResourceId(),
                            true);
                } catch (Exception e) {
                }
                break;
            case R.id.btnRight:
                // A priced offer hands payment to the host. A free offer (price 0) is claimed
                // directly through sendOfferChip, but only when the host is an AbsSubActivity.
                if (price > 0) {
                    if (onPaymentListener != null) {
                        onPaymentListener.onPaymentChecking();
                    }
                } else {
                    if (getActivity() != null && getActivity() instanceof AbsSubActivity) {
                        sendOfferChip();
                    }
                }
                break;
        }
    }

    private OfferChipRequest prepareOfferChipRequest() {
        return new OfferChipRequest(LoginHelper.userId(), offerID, price);
    }

    /**
     * Posts user id, offer id and current price to the OFFER_CHIP endpoint. On success it sets
     * RESULT_OK and finishes the host activity, which is the result the list fragment checks for
     * with OFFER_DETAIL_REQUEST_CODE. API and network errors go to HandleErrorResponseHelper, and
     * the screen stays open.
     */
    public void sendOfferChip() {
        showProgressBar(true);
        GsonRequest<ResponseContainer> orderRequest = new GsonRequest<>(Request.Method.POST, HttpSharedPreference.getAppFrontAPI(getActivity(), HttpSharedPreference.BaseAPIKind.OFFER_CHIP),
                ResponseContainer.class, null, prepareOfferChipRequest(), new Response.Listener<ResponseContainer>() {
            @Override
            public void onResponse(ResponseContainer response) {
                showProgressBar(false);
                try {
                    if (response.hasError()) {
                        HandleErrorResponseHelper.getInstance().handleAPIResponseCodeError(getActivity(), response);
                    } else {
                        showProgressBar(false);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showProgressBar(false);
                HandleErrorResponseHelper.getInstance().handleCommonVolleyError(getActivity(), volleyError);
            }
        });

        VolleyHelper.getInstance(getActivity()).addToRequestQueue(orderRequest);
    }


    private void initView(View rootView) {
        this.rootView = rootView;
        btnLeft = rootView.findViewById(R.id.btnLeft);
        btnRight = rootView.findViewById(R.id.btnRight);
        ivOffers = rootView.findViewById(R.id.ivOffers);
        txtPrice = rootView.findViewById(R.id.txtPrice);
        txtSubTitle = rootView.findViewById(R.id.txtSubTitle);
        txtIntroduction = rootView.findViewById(R.id.txtIntroduction);
        txtExpireDate = rootView.findViewById(R.id.txtExpireDate);
        tvBtnRightLabel = rootView.findViewById(R.id.tvBtnRightLabel);

        tvFunded = rootView.findViewById(R.id.tvFunded);
        tvTogo = rootView.findViewById(R.id.tvTogo);

        pbChipIn = rootView.findViewById(R.id.pbChipIn);
        tvChipInPercent = rootView.findViewById(R.id.tvChipInPercent);

        layoutPercent = rootView.findViewById(R.id.layout_percent);

        btnLeft.setOnClickListener(this);

        btnRight.setOnClickListener(this);

        // The layout stays hidden until parseOfferDetail runs, so the buttons cannot be tapped
        // while price and the other fields still hold their defaults.
        this.rootView.setVisibility(View.GONE);
        // bindData has to run before loadOfferDetail, because the request is built from offerID.
        bindData();
        loadOfferDetail();
    }

    private void bindData() {
        if (getArguments() != null) {
            titleActionBar = getArguments().getString("offer_title_key");
            offerID = getArguments().getInt("offer_id_key");
        }
    }

    /**
     * Makes the layout visible first, so it is shown even if a later step throws; loadOfferDetail
     * catches and prints that exception.
     */
    private void parseOfferDetail(ResponseContainer response) {
        // show view
        rootView.setVisibility(View.VISIBLE);

        final Offer data = response.getResponse(Offer.class);
        numConnectedActive = data.numConnectedActive;
        // The server title is used only when no title came in through the arguments. It is also
        // pushed to the action bar when the host is an AbsSubActivity.
        if (TextUtils.isEmpty(titleActionBar)) {
            //init data for actionBar
            titleActionBar = data.title;
            if (getActivity() instanceof AbsSubActivity) {
                ((AbsSubActivity) getActivity()).setTitleActionBar(titleActionBar);
            }
        }

        fundRemained = data.fundRemained;
        prices = data.chipPriceList;

        // The image is loaded only once ivOffers has been measured, so the download can be scaled
        // and center-cropped to the real width and height.
        UiUtils.getSizeView(ivOffers, new UiUtils.Listener() {
            @Override
            public void onGetSizeListener(int width, int height) {
                Utility.downloadImageScaleCenterCrop(data.image, ivOffers, android.R.color.white, width, height);
            }
        });
        // A price of 0 or less shows "Free"; otherwise the price is formatted with the "$0.00"
        // pattern.
        txtPrice.setText(data.price > 0 ? Utils.numberFormat("$0.00", data.price) : "Free");
        txtSubTitle.setText(data.subTitle);

        txtIntroduction.setText(data.description);

        if (!TextUtils.isEmpty(data.expireDate)) {
            txtExpireDate.setVisibility(View.VISIBLE);

            // The expiry date is parsed as "yyyy-MM-dd" and reformatted through
            // DateUtils.dateToStringSuffix with the "d'%s' MMM yyyy" pattern. A missing date hides
            // the line.
            Date mDate = DateUtils.dateFromString(data.expireDate, "yyyy-MM-dd");
            txtExpireDate.setText(String.format("this offer expires on %s", DateUtils.dateToStringSuffix(mDate, "d'%s' MMM yyyy")));
        } else {
            txtExpireDate.setVisibility(View.GONE);
        }

        // Status 3 hides both buttons and skips setting price, so price stays at its previous
        // value. For any other status, the chip-in button appears only for a priced offer whose
        // isDisplayChipIn is 1, and the right button is always shown.
        if (data.status == 3) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        } else {
            price = data.price;

            if (data.price > 0 && data.isDisplayChipIn == 1) {
                btnLeft.setVisibility(View.VISIBLE);
            } else {
                btnLeft.setVisibility(View.GONE);
            }
            btnRight.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.buttonName)) {
                tvBtnRightLabel.setText(data.buttonName);
            }
        }

        tvFunded.setText(getContext().getString(R.string.offer_social_post_funded, Utils.numberFormat("0.00", data.totalChipped)));
        tvTogo.setText(getContext().getString(R.string.offer_social_post_to_go, Utils.numberFormat("0.00", data.fundRemained)));

        // The funded share is rounded to a whole percent; for example, totalChipped 30 and price
        // 120 give 0.25, which becomes 25. A zero price with nothing chipped gives NaN, which
        // Math.round turns into 0.
        float fundedFraction = data.totalChipped / data.price;
        setChipInPercent(Math.round(fundedFraction * 100));
        // The percent block is only ever made visible here, for status 2, and never hidden again
        // in this class.
        if(data.status == 2){
            layoutPercent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets the bar and labels it with the bar's own progress value, then positions the label in
     * two passes that each run once, because their listeners remove themselves.
     */
    private void setChipInPercent(int percentOfProgress) {
        pbChipIn.setProgress(percentOfProgress);
        tvChipInPercent.setText(TextUtils.concat(String.valueOf(pbChipIn.getProgress()), "%"));

        pbChipIn.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // In the first pass, just before the bar draws, the bar is inset on each
                        // side by half the label's width. This leaves room for the label at both
                        // ends of the bar.
                        pbChipIn.getViewTreeObserver().removeOnPreDrawListener(this);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pbChipIn.getLayoutParams();
                        layoutParams.leftMargin = tvChipInPercent.getWidth() / 2;
                        layoutParams.rightMargin = tvChipInPercent.getWidth() / 2;
                        pbChipIn.setLayoutParams(layoutParams);
                        tvChipInPercent.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {

                                    @Override
                                    public boolean onPreDraw() {
                                        tvChipInPercent.getViewTreeObserver().removeOnPreDrawListener(this);
                                        // In the second pass, after the new margins apply, the
                                        // label is moved along the inset bar by the progress
                                        // fraction. For example, a 400px bar at 25% puts it at x =
                                        // 100.
                                        float x = pbChipIn.getWidth() * ((float) pbChipIn.getProgress() / 100);
                                        tvChipInPercent.setX(x);
                                        return true;
                                    }
                                }
                        );
                        return true;
                    }
                }
        );

    }

    /**
     * Needs initView to have run, because parseOfferDetail writes into the views it looks up. The
     * progress bar is hidden on both success and failure, and a successful response without an
     * error code is handed to parseOfferDetail.
     */
    public void loadOfferDetail() {
        showProgressBar(true);
        GsonRequest<ResponseContainer> offerDetailRequest = new GsonRequest<>(Request.Method.POST,
                HttpSharedPreference.getAppFrontAPI(getActivity(),
                        HttpSharedPreference.BaseAPIKind.OFFER_DETAIL),
                ResponseContainer.class, null, prepareOfferDetailRequest(), new Response.Listener<ResponseContainer>() {
            @Override
            public void onResponse(ResponseContainer response) {
                showProgressBar(false);

                try {
                    if (response.hasError()) {
                        HandleErrorResponseHelper.getInstance().handleAPIResponseCodeError(mActivity, response);
                    } else {
                        parseOfferDetail(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showProgressBar(false);

                HandleErrorResponseHelper.getInstance().handleCommonVolleyError(getActivity(), volleyError);
            }
        });

        VolleyHelper.getInstance(getActivity()).addToRequestQueue(offerDetailRequest);
    }

    private OfferDetailRequest prepareOfferDetailRequest() {
        return new OfferDetailRequest(LoginHelper.userId(), offerID);
    }

    /**
     * Starts the booking confirmation from the fields stored by the last detail response. Called
     * before that response arrives, it passes 0 for the remaining fund and active connections, and
     * whatever title the arguments held.
     */
    public void showConfirmBookOffer(FragmentManager manager, int containerViewId) {

        ActivityUtils.startFragment(manager,
                ConfirmDistributionFragment.newBookNowInstance(offerID, titleActionBar, fundRemained, numConnectedActive),
                containerViewId,
                true);
    }

    @Override
    public boolean onBackPressed() {
        // Back does not simply pop this screen: it reopens the main activity on the "menu_offer"
        // entry and finishes the current activity.
        Navigator.openMainActivityAgain(getContext(), "menu_offer");
        getActivity().finish();
        return true;
    }
}

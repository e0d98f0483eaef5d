/*
 * Shows a client's profile that arrives in the fragment arguments under "key_profile_client":
 * name, age, address, avatar, about text and menu titles are bound from it, then a POST request
 * fetches the client's family contacts and binds up to two of them. initLayout fixes the order, so
 * views are looked up before any data or network callback touches them. Taps on the phone and
 * family rows dial a number once CALL_PHONE is granted, and the schedule, document and request
 * rows open other screens with the client's id. profileClient and mFamilyContact are shared
 * between binding and click handling, so each is null-checked before use.
 */
package com.fenlano.android.hayyloapp.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlano.android.hayyloapp.FenlanoView;
import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.conn.GsonRequest;
import com.fenlano.android.hayyloapp.conn.HttpSharedPreference;
import com.fenlano.android.hayyloapp.conn.VolleyHelper;
import com.fenlano.android.hayyloapp.conn.appfront.request.DocumentListRequest;
import com.fenlano.android.hayyloapp.conn.appfront.respone.HandleErrorResponseHelper;
import com.fenlano.android.hayyloapp.conn.appfront.respone.ResponseContainer;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.FamilyContactList;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.ProfileClient;
import com.fenlano.android.hayyloapp.dialog.DialogFactory;
import com.fenlano.android.hayyloapp.util.DataForm;
import com.fenlano.android.hayyloapp.util.LoginHelper;
import com.fenlano.android.hayyloapp.util.Navigator;
import com.fenlano.android.hayyloapp.util.UiUtils;
import com.fenlano.android.hayyloapp.util.Utility;
import com.fenlano.android.hayyloapp.util.permission.DexterPermission;
import com.fenlano.android.hayyloapp.util.permission.DexterPermissionInstance;
import com.fenlano.android.hayyloapp.view.CircularNetworkImageView;
import com.fenlano.android.hayyloapp.view.LoadingDialog;

/**
 * Purpose: Class profile client
 */
public class ProfileWorkerFragment extends BaseFragment implements FenlanoView.HasActionBarNormal, FenlanoView.HasBack, View.OnClickListener {
    private CircularNetworkImageView ivAvatar;
    private TextView txtCustomer, txtCustomerAddress, txtAbout, titleAbout, titleClientContact;
    private View layoutPhoneHome, layoutPhoneMobile, layoutFamily1, layoutFamily2;
    private TextView txtHomePhone, txtHomeMobile, txtFamily1, txtFamily2;
    /**
     * Stays null until the family contact request succeeds; while null, setDataFamilyContact
     * changes nothing and the family rows keep their inflated state.
     */
    private FamilyContactList mFamilyContact;
    private View layoutMenuChat, layoutMenuSchedule, layoutMenuRequest, layoutMenuDocument;
    private TextView txtTitleMenuChat, txtTitleMenuSchedule, txtTitleMenuRequest, txtTitleMenuDocument;
    /**
     * Null when the arguments lack the profile key; the title then falls back to null and every
     * click handler that needs it does nothing.
     */
    private ProfileClient profileClient;
    /**
     * Created in initView, shown when the contact request starts and dismissed in both its success
     * and error callbacks.
     */
    private LoadingDialog loadingDialog;

    /**
     * Returns a instance of {@link ProfileWorkerFragment}
     */
    public static ProfileWorkerFragment newInstance(Bundle bundle) {
        ProfileWorkerFragment fragment = new ProfileWorkerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Takes the text before the first single space, so "Anna Lee" gives "Anna" and a name with no
     * space is returned whole; a leading space gives an empty string, and the name must not be
     * null.
     */
    private String getFirstName(String name) {
        return name.split(" ")[0];
    }

    @Override
    public String getTitleActionBar() {
        if (null != profileClient) {
            // For a client named "Anna Lee" the action bar title is "Anna Client".
            return String.format("%s Client", getFirstName(profileClient.getClientName()));
        }
        return null;
    }

    @Override
    protected void initLayout(View view) {
        // Runs first so every view field is set before setDataIntent and the network callback
        // write to them.
        initView(view);
        DataForm form = new DataForm(getArguments());
        // Without the key nothing is bound and no contact request is sent.
        if (form.containsKey("key_profile_client")) {
            profileClient = (ProfileClient) form.getParcelable("key_profile_client");
            // set data
            setDataIntent();
            // get call family contact
            getFamilyContacts(profileClient.getClientID());
        }
    }

    /**
     * Find view by id
     */
    private void initView(View view) {
        loadingDialog = DialogFactory.createLoadingDialog(getContext(), getString(R.string.progress_bar_txt_content));
        ivAvatar = view.findViewById(R.id.ivAvatar);
        txtCustomer = view.findViewById(R.id.txtCustomer);
        txtCustomerAddress = view.findViewById(R.id.txtCustomerAddress);
        txtAbout = view.findViewById(R.id.txtAbout);
        titleAbout = view.findViewById(R.id.titleAbout);
        titleClientContact = view.findViewById(R.id.titleClientContact);
        layoutPhoneHome = view.findViewById(R.id.layoutPhoneHome);
        // Each phone and family row sends its click to onClick, which tells them apart by view id.
        layoutPhoneHome.setOnClickListener(this);
        layoutPhoneMobile = view.findViewById(R.id.layoutPhoneMobile);
        layoutPhoneMobile.setOnClickListener(this);
        layoutFamily1 = view.findViewById(R.id.layoutFamily1);
        layoutFamily1.setOnClickListener(this);
        layoutFamily2 = view.findViewById(R.id.layoutFamily2);
        layoutFamily2.setOnClickListener(this);
        txtHomePhone = view.findViewById(R.id.txtHomePhone);
        txtHomeMobile = view.findViewById(R.id.txtHomeMobile);
        txtFamily1 = view.findViewById(R.id.txtFamily1);
        txtFamily2 = view.findViewById(R.id.txtFamily2);
        // Menu
        layoutMenuChat = view.findViewById(R.id.layoutMenuChat);
        layoutMenuChat.setOnClickListener(this);
        // All four menu rows share the child ids titleMenu and imgIconMenu, so each lookup is
        // scoped to its row rather than the whole fragment view.
        txtTitleMenuChat = layoutMenuChat.findViewById(R.id.titleMenu);
        ImageView imgIconMenu = layoutMenuChat.findViewById(R.id.imgIconMenu);
        imgIconMenu.setImageResource(R.drawable.hand_shake);

        layoutMenuSchedule = view.findViewById(R.id.layoutMenuSchedule);
        layoutMenuSchedule.setOnClickListener(this);
        txtTitleMenuSchedule = layoutMenuSchedule.findViewById(R.id.titleMenu);
        ImageView imgScheduleMenu = layoutMenuSchedule.findViewById(R.id.imgIconMenu);
        imgScheduleMenu.setImageResource(R.drawable.icon_calendar2);

        layoutMenuRequest = view.findViewById(R.id.layoutMenuRequest);
        layoutMenuRequest.setOnClickListener(this);
        txtTitleMenuRequest = layoutMenuRequest.findViewById(R.id.titleMenu);
        ImageView imgRequestMenu = layoutMenuRequest.findViewById(R.id.imgIconMenu);
        imgRequestMenu.setImageResource(R.drawable.phone);

        layoutMenuDocument = view.findViewById(R.id.layoutMenuDocument);
        layoutMenuDocument.setOnClickListener(this);
        txtTitleMenuDocument = layoutMenuDocument.findViewById(R.id.titleMenu);
        // Only the document title is fixed here; the other three menu titles need the client's
        // first name and are set in setDataIntent.
        txtTitleMenuDocument.setText(getString(R.string.profile_client_faf_menu_document));
        ImageView imgDocumentMenu = layoutMenuDocument.findViewById(R.id.imgIconMenu);
        imgDocumentMenu.setImageResource(R.drawable.folder);
    }

    /**
     * Set data from previous screen
     */
    private void setDataIntent() {
        // The customer_information string is filled with the client's name and age.
        txtCustomer.setText(getString(R.string.customer_information,
                profileClient.getClientName(),
                profileClient.getClientAge()
        ));
        // The location must not be null, since it is trimmed before display.
        txtCustomerAddress.setText(profileClient.getLocation().trim());
        // The avatar download waits until the image view has a measured size, then scales and
        // center-crops the image to the view's width and height, passing the gray default avatar
        // resource.
        UiUtils.getSizeView(ivAvatar, new UiUtils.Listener() {
            @Override
            public void onGetSizeListener(int width, int height) {
                Utility.downloadImageScaleCenterCrop(profileClient.getClientAvatar(), ivAvatar, R.drawable.avatar_default_gray, ivAvatar.getWidth(), ivAvatar.getHeight());
            }
        });
        titleAbout.setText(getString(R.string.about_client, getFirstName(profileClient.getClientName())));
        txtAbout.setText(profileClient.getClientIntroduce());

        titleClientContact.setText(getString(R.string.profile_client_faf_txt_contact, getFirstName(profileClient.getClientName())));
        // Phone
        txtHomePhone.setTag(profileClient.getClientContactNumber());
        txtHomeMobile.setTag(profileClient.getPrimaryContactNumber());

        // The chat title takes two arguments: the first name and the fixed text "Health team".
        txtTitleMenuChat.setText(getString(R.string.profile_client_faf_menu_chat, getFirstName(profileClient.getClientName()), "Health team"));
        txtTitleMenuSchedule.setText(getString(R.string.profile_client_faf_menu_schedule, getFirstName(profileClient.getClientName())));
        txtTitleMenuRequest.setText(getString(R.string.profile_client_faf_menu_request, getFirstName(profileClient.getClientName())));
    }

    /**
     * binding data family info
     */
    private void setDataFamilyContact() {
        // With no loaded list nothing changes; an empty list hides both rows, one contact fills
        // row one and hides row two, and two or more fill both rows with the first two contacts
        // while any others are not shown.
        if (null != mFamilyContact) {
            if (mFamilyContact.contact.size() > 0) {
                if (mFamilyContact.contact.size() == 1) {
                    layoutFamily2.setVisibility(View.GONE);
                    txtFamily1.setText(mFamilyContact.contact.get(0).fafName);
                    // The tag keeps the phone number that onClick dials for this row.
                    txtFamily1.setTag(mFamilyContact.contact.get(0).fafPhone);
                } else {
                    txtFamily1.setText(mFamilyContact.contact.get(0).fafName);
                    txtFamily1.setTag(mFamilyContact.contact.get(0).fafPhone);
                    txtFamily2.setText(mFamilyContact.contact.get(1).fafName);
                    txtFamily2.setTag(mFamilyContact.contact.get(1).fafPhone);
                }
            } else {
                layoutFamily1.setVisibility(View.GONE);
                layoutFamily2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Phone rows dial numbers from profileClient, family rows dial numbers from their text
        // view tags, and menu rows open other screens.
        switch (v.getId()) {
            case R.id.layoutPhoneHome:
                if (null != profileClient) {
                    callNumber(profileClient.getClientContactNumber());
                }
                break;
            case R.id.layoutPhoneMobile:
                if (null != profileClient) {
                    callNumber(profileClient.getPrimaryContactNumber());
                }
                break;
            case R.id.layoutFamily1:
                // tag is unset until family contacts are loaded
                if (null != txtFamily1.getTag()) {
                    callNumber(txtFamily1.getTag().toString());
                }
                break;
            case R.id.layoutFamily2:
                // Same as row one: the tag exists only after at least two contacts have been
                // bound.
                if (null != txtFamily2.getTag()) {
                    callNumber(txtFamily2.getTag().toString());
                }
                break;
            case R.id.layoutMenuSchedule:
                if (null != profileClient) {
                    // The schedule screen gets both the client's id and name, as does the document
                    // screen below, while the request screen gets only the id.
                    Navigator.openScheduleWorkerViewClientActivity(getContext(), profileClient.getClientID(), profileClient.getClientName());
                }
                break;
            case R.id.layoutMenuDocument:
                if (null != profileClient) {
                    Navigator.openShiftTaskDocument(getContext(), profileClient.getClientID(), profileClient.getClientName());
                }
                break;
            case R.id.layoutMenuRequest:
                if (null != profileClient) {
                    Navigator.openRequestSomethingWorkerViewClientActivity(getContext(), profileClient.getClientID());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Call phone number
     *
     * @param phone number that needed called
     */
    private void callNumber(String phone) {
        // A null or empty number does nothing; otherwise it is trimmed, so " 0412 " becomes the
        // URI "tel:0412".
        if (!TextUtils.isEmpty(phone)) {
            String uri = "tel:" + phone.trim();
            // ACTION_CALL places the call directly, so it needs the CALL_PHONE permission
            // requested below.
            final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
            DexterPermission.withListPermission(
                    getActivity().findViewById(android.R.id.content),
                    new DexterPermissionInstance.PermissionListListenerInstance() {
                        @Override
                        public void onPermissionGranted() {
                            // The call starts only from the granted callback.
                            startActivity(intent);
                        }
                    },
                    Manifest.permission.CALL_PHONE
            );
        }
    }


    //-------------------------------------------------------------------------
    // Family and friend contact
    private void getFamilyContacts(final String clientUserId) {
        // The dialog is shown before the request is queued and both response paths dismiss it.
        loadingDialog.show();
        // Posts to the family contact endpoint URL from HttpSharedPreference, passing null for the
        // fourth constructor argument and the body built by prepareContactRequest, and parses the
        // reply into a ResponseContainer.
        GsonRequest<ResponseContainer> request = new GsonRequest<>(Request.Method.POST,
                HttpSharedPreference.getAppFrontAPI(getContext(), HttpSharedPreference.BaseAPIKind.FAMILY_CONTACT),
                ResponseContainer.class, null, prepareContactRequest(clientUserId),
                new Response.Listener<ResponseContainer>() {
                    @Override
                    public void onResponse(ResponseContainer response) {
                        // An exception thrown while parsing or binding the contacts is shown like a
                        // failed request; the family rows keep their inflated state.
                        try {
                            loadingDialog.dismiss();
                            // A reply carrying an error code goes to the shared error handler;
                            // otherwise its payload is read as a FamilyContactList and bound.
                            if (response.hasError()) {
                                HandleErrorResponseHelper.getInstance().handleAPIResponseCodeError(getActivity(), response);
                            } else {
                                mFamilyContact = response.getResponse(FamilyContactList.class);
                                setDataFamilyContact();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HandleErrorResponseHelper.getInstance().handleCommonVolleyError(getActivity(), new ParseError(e));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures dismiss the dialog and show the common Volley
                        // error.
                        loadingDialog.dismiss();
                        HandleErrorResponseHelper.getInstance().handleCommonVolleyError(getActivity(), error);
                    }
                });
        // The request is queued under the tag "TAG_NAME_GET_REQUESTS_DETAIL".
        VolleyHelper.getInstance(getContext()).addToRequestQueue(request, "TAG_NAME_GET_REQUESTS_DETAIL");
    }

    private DocumentListRequest prepareContactRequest(String clientUserId) {
        DocumentListRequest request = new DocumentListRequest();
        // The logged-in user's id is turned into a string by concatenation, so an id of 42 is sent
        // as "42".
        request.setUserID("" + LoginHelper.userId());
        request.setClientUserID(clientUserId);
        return request;
    }


    /**
     * Gives BaseFragment this fragment itself.
     */
    @Override
    protected BaseFragment getCurrentFragment() {
        return this;
    }

    /**
     * No common dialog action is handled on this screen.
     */
    @Override
    public void onCommonDialogClick(String tag, String content) {
        //Do nothing
    }

    @Override
    protected int setImageHeaderResourceId() {
        // The header image resource is plain white.
        return android.R.color.white;
    }

    @Override
    protected int setLayoutResourceId() {
        // Inflates fragment_profile_client, the layout whose view ids initView looks up.
        return R.layout.fragment_profile_client;
    }


}

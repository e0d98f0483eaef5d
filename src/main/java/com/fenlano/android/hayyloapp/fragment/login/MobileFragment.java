/*
 * Collects a mobile number during login and shows either a normal entry state or a retry state,
 * chosen by a boolean argument. newInstance stores the flag in the arguments, and initView reads
 * it back through DataForm and applies it with phoneValid; if the key is absent, the normal state
 * is used. After the views are bound, focus and the soft keyboard are requested after a short
 * delay. Confirm checks only that the field is non-empty, then hands the text to the host
 * LoginActivity's callCheckMobile. The incorrect-phone link opens ContactFragment through the host
 * instead.
 */
package com.fenlano.android.hayyloapp.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.fenlano.android.hayyloapp.R;
import com.fenlano.android.hayyloapp.activity.AbsSubActivity;
import com.fenlano.android.hayyloapp.activity.LoginActivity;
import com.fenlano.android.hayyloapp.fragment.BaseFragment;
import com.fenlano.android.hayyloapp.util.DataForm;
import com.fenlano.android.hayyloapp.util.UiUtils;
import com.fenlano.android.hayyloapp.view.ArimoRegularButton;
import com.fenlano.android.hayyloapp.view.ArimoRegularEditText;
import com.fenlano.android.hayyloapp.view.ArimoRegularTextView;

/**
 * This Fragment is a part of @LoginActivity
 */
public class MobileFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = MobileFragment.class.getSimpleName();
    private ImageView ivMobile;
    private ArimoRegularEditText edtMobileNumber;
    private ArimoRegularTextView txtMobile;
    private ArimoRegularButton btnConfirm;
    private ArimoRegularTextView txtPhoneIncorrect;

    /**
     * Passing false makes initView show the retry state, with the warning icon, the "try again"
     * label and the visible incorrect-phone link.
     */
    public static MobileFragment newInstance(boolean mobileValid) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("mobile_valid", mobileValid);
        MobileFragment fragment = new MobileFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_mobile;
    }

    @Override
    protected void initLayout(View rootView) {
        initView(rootView);
    }

    @Override
    protected int setImageHeaderResourceId() {
        return R.drawable.bg_white;
    }

    /**
     * Both branches cast getActivity(), so the host must be a LoginActivity for confirm and an
     * AbsSubActivity for the link.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnConfirm) {
            // Validate Phone number
            if (!validatePhoneNumber()) {
                return;
            }
            ((LoginActivity) getActivity()).callCheckMobile(edtMobileNumber.getText().toString());
        } else if (view.getId() == R.id.txtPhoneIncorrect) {
            if (!TextUtils.isEmpty("ExampleProvider")) {
                ((AbsSubActivity) getActivity()).startFragment(new ContactFragment(), null);
                // Hides the keyboard that initView opened for the number field, once the contact
                // screen has been started.
                UiUtils.hideSoftKeyboard(getActivity());
            }
        }
    }

    /**
     * Init view and show keyboard auto -> use for GUI.
     *
     * @param rootView -> root view of mobile fragment.
     */
    private void initView(View rootView) {
        ivMobile = rootView.findViewById(R.id.ivMobile);
        edtMobileNumber = rootView.findViewById(R.id.edtMobileNumber);
        txtMobile = rootView.findViewById(R.id.txtMobile);
        btnConfirm = rootView.findViewById(R.id.btnConfirm);
        // Both clickable views share this fragment as listener, and onClick tells them apart by
        // view id.
        btnConfirm.setOnClickListener(this);
        txtPhoneIncorrect = rootView.findViewById(R.id.txtPhoneIncorrect);
        txtPhoneIncorrect.setOnClickListener(this);

        // phoneValid needs the view fields bound above, so it runs only after every findViewById
        // call.
        DataForm dataForm = new DataForm(getArguments());
        if (dataForm.containsKey("mobile_valid")) {
            boolean isValid = dataForm.getBoolean("mobile_valid");
            phoneValid(isValid);
        } else {
            phoneValid(true);
        }

        // Show keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (edtMobileNumber != null) {
                    edtMobileNumber.requestFocus();
                    UiUtils.showSoftKeyboard(getActivity(), edtMobileNumber);
                }
            }
        }, 200);
    }

    /**
     * Validate required the phone number.
     *
     * @return true if the phone number is valid.
     */
    private boolean validatePhoneNumber() {
        // Only an empty string fails; any non-empty text, even a single space, passes and is sent
        // as is.
        if (TextUtils.isEmpty(edtMobileNumber.getText().toString())) {
            edtMobileNumber.setError("Invalid phone number.");
            return false;
        }
        return true;
    }

    /**
     * Rewrites icon, message, message colour and button label together, and shows the
     * incorrect-phone link only when success is false; it dereferences the view fields, so it must
     * run after initView.
     */
    public void phoneValid(boolean success) {
        if (success) {
            ivMobile.setImageResource(R.drawable.icon_hand_phone);
            txtMobile.setText(R.string.mobile_txt_content_correct);
            txtMobile.setTextColor(ContextCompat.getColor(getContext(), R.color.font_color_dark));
            btnConfirm.setText(R.string.mobile_btn_next);
            txtPhoneIncorrect.setVisibility(View.GONE);
        } else {
            ivMobile.setImageResource(R.drawable.iocn_warm);
            txtMobile.setText(R.string.mobile_txt_content_incorrect);
            txtMobile.setTextColor(ContextCompat.getColor(getContext(), R.color.verification_phone_txt_color));
            btnConfirm.setText(R.string.mobile_btn_try_again);
            txtPhoneIncorrect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseFragment getCurrentFragment() {
        return this;
    }

    /**
     * Left empty, so common dialog actions need no handling here.
     */
    @Override
    public void onCommonDialogClick(String mCurrentAction, String fromClass) {

    }
}

/*
 * Starts on the mobile number screen and posts the number to the server. On success it stores the
 * user and replaces itself with the main screen; a rejected number sends the screen to its retry
 * state, and a failed call shows a toast.
 */
package com.fenlano.android.hayyloapp.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlano.android.hayyloapp.conn.GsonRequest;
import com.fenlano.android.hayyloapp.conn.HttpSharedPreference;
import com.fenlano.android.hayyloapp.conn.VolleyHelper;
import com.fenlano.android.hayyloapp.conn.appfront.request.CheckMobileRequest;
import com.fenlano.android.hayyloapp.conn.appfront.respone.HandleErrorResponseHelper;
import com.fenlano.android.hayyloapp.conn.appfront.respone.ResponseContainer;
import com.fenlano.android.hayyloapp.conn.appfront.respone.data.User;
import com.fenlano.android.hayyloapp.fragment.login.MobileFragment;
import com.fenlano.android.hayyloapp.util.LoginHelper;

/** The launcher: the user logs in with a mobile number. */
public class LoginActivity extends AbsSubActivity {

    @Override
    protected Fragment createFragment() {
        return MobileFragment.newInstance(true);
    }

    /**
     * A number that the server knows logs its user in and opens the main screen; an unknown one
     * turns the mobile screen to its retry state.
     */
    public void callCheckMobile(String mobile) {
        // POSTs to the CHECK_MOBILE path under the configured base address, with the number as a
        // JSON body; null headers leave Volley's defaults in place.
        GsonRequest<ResponseContainer> request = new GsonRequest<>(Request.Method.POST,
                HttpSharedPreference.getAppFrontAPI(this, HttpSharedPreference.BaseAPIKind.CHECK_MOBILE),
                ResponseContainer.class, null, new CheckMobileRequest(mobile), new Response.Listener<ResponseContainer>() {
            @Override
            public void onResponse(ResponseContainer response) {
                // A nonzero code counts as an unknown number. The retry state is set only if the
                // mobile screen is still the fragment in the frame.
                if (response.hasError()) {
                    Fragment fragment = getCurrentFragment();
                    if (fragment instanceof MobileFragment) {
                        ((MobileFragment) fragment).phoneValid(false);
                    }
                } else {
                    // The user is read from the envelope's data before the main screen starts.
                    LoginHelper.getInstance().login(response.getResponse(User.class));
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes the login screen, so back from the main screen leaves the
                    // app instead of returning here.
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and parse failures show a generic toast, and the mobile screen stays as
                // it was.
                HandleErrorResponseHelper.getInstance().handleCommonVolleyError(LoginActivity.this, error);
            }
        });
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }
}

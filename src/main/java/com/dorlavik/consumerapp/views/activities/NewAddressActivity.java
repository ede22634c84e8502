/*
 * Lets the user add a delivery address with a six-character pincode and an address line. Each time
 * the pincode text reaches six characters, onTextChanged clears city and area and asks
 * AddressPresenter for serviceability. A 200 reply fills city and area and shows a green message;
 * any other code shows a red one. The create button passes validation only while city and area are
 * filled. It then sends the request, and on success stores the new address id as the selected
 * shipping address and opens HomeActivity. So filled city and area fields are what mark the
 * current pincode as serviceable.
 */
package com.dorlavik.consumerapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.requests.auth.address.NewAddressRequest;
import com.dorlavik.consumerapp.network.requests.serviceability.ServiceabilityRequest;
import com.dorlavik.consumerapp.network.responses.address.NewAddressResponse;
import com.dorlavik.consumerapp.network.responses.serviceability.ServiceabilityResponse;
import com.dorlavik.consumerapp.presenters.AddressPresenter;
import com.dorlavik.consumerapp.views.custom.HSEditText;
import com.dorlavik.consumerapp.views.custom.HSTextView;

public class NewAddressActivity extends ToolbarActivity implements UIUpdateListener, TextWatcher, View.OnClickListener {
    /**
     * Bound in onCreate and set to null in onDestroy. Every request and reply on this screen goes
     * through it.
     */
    AddressPresenter mAddressPresenter = new AddressPresenter();

    @BindView(R.id.input_pincode)
    HSEditText mPincode;
    /**
     * Filled only from a successful serviceability reply; this code never fills it from typed
     * input.
     */
    @BindView(R.id.auto_fill_city)
    HSEditText mCity;
    @BindView(R.id.auto_fill_area)
    HSEditText mArea;
    @BindView(R.id.serviceability_message)
    HSTextView mServiceabilityMessage;
    @BindView(R.id.input_address_line)
    HSEditText mAddressLine;
    @BindView(R.id.btn_create_address)
    Button mCreateAddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        setToolbarTitle("New Address");
        // Must run before the listeners below are attached, because they use the bound fields.
        ButterKnife.bind(this);

        // From here on, every pincode edit reaches onTextChanged.
        mPincode.addTextChangedListener(this);
        mCreateAddress.setOnClickListener(this);

        mAddressPresenter.bindView(this);
    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(NewAddressActivity.this, showLoading);
    }

    @Override
    public void showContent(Object items) {
        // Two reply types share this callback and are told apart by class. Any other type is
        // ignored, and toggleLoader is not called for it.
        if (items instanceof ServiceabilityResponse) {
            if (((ServiceabilityResponse) items).getStatus().getCode() == 200) {
                mServiceabilityMessage.setText(((ServiceabilityResponse) items).getStatus().getMessage());
                mServiceabilityMessage.setTextColor(getResources().getColor(R.color.green));
                // These filled fields are what validateAddress later checks to allow creation.
                mCity.setText(((ServiceabilityResponse) items).getData().getCity());
                mArea.setText(((ServiceabilityResponse) items).getData().getLocality());
            } else {
                mServiceabilityMessage.setText(((ServiceabilityResponse) items).getStatus().getMessage());
                // On a non-200 reply, city and area are left as they are. They were already
                // cleared when the pincode was edited.
                mServiceabilityMessage.setTextColor(getResources().getColor(R.color.red));
            }
            // Shown for both outcomes. It is hidden again only when the pincode stops being six
            // characters.
            mServiceabilityMessage.setVisibility(View.VISIBLE);
            toggleLoader(false);
        } else if (items instanceof NewAddressResponse) {
            if (((NewAddressResponse) items).getStatus().getCode() == 200) {
                // The newly created address becomes the user selected shipping address.
                DBHelper.updateSelectedShippingAddressId(this, ((NewAddressResponse) items).getData().getId());
                // Starts HomeActivity, whose onCreate requests categories with
                // DBHelper.getUserSelectedShippingId. finish is not called here.
                Intent intent = new Intent(NewAddressActivity.this, HomeActivity.class);
                startActivity(intent);
            } else {
                // On failure the user stays on this screen with the form intact and sees the
                // server's message.
                showShortToast(((NewAddressResponse) items).getStatus().getMessage());
            }
            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable error) {
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * if pincode length == 6 -- call the serviceability api to check if the pincode is valid in our serviceable area or not.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit. A check is sent each time the text becomes exactly 6 characters, for
        // example on typing the sixth digit or overwriting one of six. City and area are cleared
        // until its reply, so a result for an earlier pincode cannot pass validation.
        if (s.length() == 6) {
            mCity.setText("");
            mArea.setText("");
            String pincode = mPincode.getText().toString();
            ServiceabilityRequest serviceabilityRequest = new ServiceabilityRequest(pincode);
            mAddressPresenter.serviceability(NewAddressActivity.this, serviceabilityRequest);
        } else {
            // Hides any earlier result as soon as the length leaves six, for example after
            // deleting one digit.
            mServiceabilityMessage.setVisibility(View.GONE);
            mCity.setText("");
            mArea.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Only the create-address button is handled.
        switch (v.getId()) {
            case R.id.btn_create_address:
                if (validateAddress()) {
                    // Built only after validation, so the request carries a six-character pincode
                    // and a non-empty address line.
                    NewAddressRequest addressRequest = buildAddressRequest();
                    mAddressPresenter.newAddressCreation(NewAddressActivity.this, addressRequest);
                }
                break;
        }
    }

    private NewAddressRequest buildAddressRequest() {
        NewAddressRequest newAddressRequest = new NewAddressRequest(
                mAddressLine.getText().toString(),
                mPincode.getText().toString(),
                null);
        return newAddressRequest;
    }

    private boolean validateAddress() {
        boolean isValid = false;
        // Checks run in order: pincode length, then city and area, then address line; the first
        // failure shows one toast. For example, "56001" (five characters) gives "Please enter
        // valid pincode". A six-character pincode whose reply was not 200 leaves city and area
        // empty and gives "Your pincode is not serviceable".
        if (mPincode.getText().toString().isEmpty() || mPincode.getText().toString().length() != 6) {
            showShortToast("Please enter valid pincode");
        } else if (mCity.getText().toString().isEmpty() || mArea.getText().toString().isEmpty()) {
            showShortToast("Your pincode is not serviceable");
        } else if (mAddressLine.getText().toString().isEmpty()) {
            showShortToast("Please enter your address");
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the presenter reference is dropped, mirroring bindView in onCreate.
        mAddressPresenter.unbindView(this);
        mAddressPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back calls exitApplication instead of the default back handling.
        exitApplication();
    }
}

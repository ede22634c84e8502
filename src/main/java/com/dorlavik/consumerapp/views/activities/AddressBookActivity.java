/*
 * Shows the user's delivery address. onCreate sets the layout, binds the views, registers with
 * AddressPresenter and then requests the address book. toggleLoader, showContent and showError
 * implement UIUpdateListener for the results, and onDestroy unregisters the view. Name and phone
 * come from the locally stored user through DBHelper, while the address text and status come from
 * the response.
 */
package com.dorlavik.consumerapp.views.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.models.User;
import com.dorlavik.consumerapp.network.responses.address.address_book.Address;
import com.dorlavik.consumerapp.network.responses.address.address_book.AddressBookResponse;
import com.dorlavik.consumerapp.presenters.AddressPresenter;

import java.util.List;

public class AddressBookActivity extends ToolbarActivity implements UIUpdateListener {


    private AddressPresenter mAddressPresenter = new AddressPresenter();

    @BindView(R.id.address_status)
    TextView mTextAddressStatus;

    @BindView(R.id.delivery_address)
    TextView mTextDeliveryAddress;

    @BindView(R.id.user_name)
    TextView mTextUserName;

    @BindView(R.id.phone_number)
    TextView mTextPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must exist before ButterKnife binds the fields, and the views are bound
        // before the fetch starts so that results have views to fill.
        setContentView(R.layout.activity_address_book);

        setToolbarTitle("Address Book");
        setHomeAsUpEnabled(true);


        //  First Thing First, Butter Knife //
        ButterKnife.bind(this);

        //  Binding a View for MVP //
        mAddressPresenter.bindView(this);

        //  Fetch Addresses //

        mAddressPresenter.userAddressBook(this);
    }

    @Override
    public void toggleLoader(boolean isLoading) {
        toggleLoader(this, isLoading);
    }

    @Override
    public void showContent(Object items) {

        User user;
        // Only AddressBookResponse objects are handled; anything else leaves the loader as it was.
        // For any status the loader is hidden, but the views change only on code 200 with at least
        // one address, and only the first address in the list is shown.
        if (items instanceof AddressBookResponse) {
            if (((AddressBookResponse) items).getStatus().getCode() == 200) {
                List<Address> addresses = ((AddressBookResponse) items).getData();

                if(addresses.size() > 0) {
                    Address address = addresses.get(0);

                    user = DBHelper.getUserDetails(this);
                    //  Render

                    mTextUserName.setText(user.getName());
                    mTextPhoneNumber.setText(user.getPhoneNumber());
                    mTextDeliveryAddress.setText(formatAddress(address));
                    mTextAddressStatus.setText(address.getUiStatus());

                }

            }

            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable t) {
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    /**
     * Joins the parts over three lines. For example, line "12 Main St", locality "Park Area", city
     * "Springfield" and pincode "411001" give "12 Main St\nPark Area\nSpringfield-411001".
     */
    private String formatAddress(Address address) {

        String completeAddress = address.getAddressLine() + "\n" + address.getLocality() + "\n" + address.getCity() + "-" + address.getPincode();

        return completeAddress;
    }

    @Override
    protected void onDestroy() {
        // Detaches the view registered in onCreate before the activity is torn down.
        mAddressPresenter.unbindView(this);
        super.onDestroy();
    }
}

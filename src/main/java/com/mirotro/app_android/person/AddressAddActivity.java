/*
 * Edits a delivery address passed in the intent as the serializable extra "deliveryAddress". When
 * an address is given, the fields and the default toggle are filled from it, and the default row
 * and submit button are shown; without one, both are hidden and the form is blank. onClick either
 * flips isDefault and its icon or calls submit. submit copies the trimmed field text back into the
 * same DeliveryAddress object, sends it in UpdateDeliveryAddressMsg, and AddressUpdateCallback
 * handles the reply.
 */
package com.mirotro.app_android.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.data.DeliveryAddress;
import com.mirotro.appweb.messages.UpdateDeliveryAddressMsg;

/**
 * 修改地址
 */
public class AddressAddActivity extends BaseHeadActivity implements View.OnClickListener {

    private EditText nameEdit = null;
    private EditText phoneEdit = null;
    private EditText codeEdit = null;
    private EditText addressEdit = null;

    private LinearLayout defaultLayout = null;
    private ImageView defaultIcon = null;

    private TextView submitButton = null;

    /**
     * Holds the object received from the intent. It is null when no extra was passed, and submit
     * edits it in place.
     */
    private DeliveryAddress deliveryAddress = null;
    /**
     * Tracks the toggle shown by defaultIcon. It is written into the address only at submit time.
     */
    private boolean isDefault = false;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void setContentView() {

        // The extra must be read before initView, because initView decides what to show from it.
        deliveryAddress = (DeliveryAddress) getIntent().getSerializableExtra("deliveryAddress");
        initView();
    }

    private void initView() {
        nameEdit = (EditText)findViewById(R.id.address_add_edit_name);

        phoneEdit = (EditText)findViewById(R.id.address_add_edit_phone);
        codeEdit = (EditText)findViewById(R.id.address_add_edit_code);
        addressEdit = (EditText)findViewById(R.id.address_add_edit_address);

        defaultLayout = (LinearLayout)findViewById(R.id.address_add_default_layout);
        defaultIcon = (ImageView)findViewById(R.id.address_add_default);
        submitButton = (TextView)findViewById(R.id.address_add);

        defaultLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        if (deliveryAddress != null) {
            // Concatenation with "" turns each field into text for setText.
            nameEdit.setText(""+deliveryAddress.receiver);
            phoneEdit.setText(""+deliveryAddress.mobileNo);
            codeEdit.setText(""+deliveryAddress.postCode);
            addressEdit.setText(""+deliveryAddress.address);

            // isDefault starts from the stored flag, so the first tap toggles relative to the
            // saved state.
            isDefault = deliveryAddress.defaultAddress;
            if (isDefault) {
                defaultIcon.setImageResource(R.mipmap.pay_select_select);
            } else {
                defaultIcon.setImageResource(R.mipmap.pay_select_unselect);
            }
            submitButton.setText("修 改");

            defaultLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of these views in the layout.
            defaultLayout.setVisibility(View.INVISIBLE);
            submitButton.setVisibility(View.INVISIBLE);
        }
    }

    //提交请求
    private void submit() {
        // Writes the edits into the object received from the intent, so this method needs
        // deliveryAddress to be non-null. That is the only case in which the submit button is
        // shown.
        UpdateDeliveryAddressMsg updateDeliveryAddressMsg = new UpdateDeliveryAddressMsg();

        updateDeliveryAddressMsg.userId = SpUtil.get(this, "userId", "").toString();

        // The values are trimmed but not otherwise checked here, so an empty field is sent as an
        // empty string.
        deliveryAddress.address = addressEdit.getText().toString().trim();
        deliveryAddress.postCode = codeEdit.getText().toString().trim();
        deliveryAddress.receiver = nameEdit.getText().toString().trim();
        deliveryAddress.mobileNo = phoneEdit.getText().toString().trim();
        deliveryAddress.defaultAddress = isDefault;

        updateDeliveryAddressMsg.deliveryAddress = deliveryAddress;

        // The text is set before the request because the same loadingView is passed to
        // AddressUpdateCallback.
        loadingView.getTextView().setText("正在修改...");

        HttpHelper.subscribe(HttpHelper.getInstance().request(updateDeliveryAddressMsg), new AddressUpdateCallback(this, loadingView));
    }

    @Override
    protected void setTitlebarView() {
        // The title is the same whether or not an address was passed in.
        String title = "修改地址";
        titleBarView.setTitleBarText(""+title);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.address_add) {
            submit();
        } else if (id == R.id.address_add_default_layout) {
            // The icon is chosen from the old value before the flag flips. For example, when
            // isDefault is false the select icon is shown, and isDefault then becomes true.
            if (isDefault) {
                defaultIcon.setImageResource(R.mipmap.pay_select_unselect);
            } else {
                defaultIcon.setImageResource(R.mipmap.pay_select_select);
            }
            isDefault = !isDefault;
        }
    }
}

/*
 * Screen for giving points to another phone number. It reads the balance from the "pointCount"
 * intent extra, using 0 if the extra is absent, and shows it. It wires the confirm view to
 * PointPresentClickListener. presentPoints sends a PointPresentedMsg with the receiver's number,
 * the amount and the stored userId through HttpHelper, and PointPresentCallback handles the reply.
 */
package com.mirotro.app_android.login;

import android.widget.EditText;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.PointPresentedMsg;

public class PointPresentActivity extends BaseHeadActivity{

    private TextView pointView;
    EditText phoneEdit;
    EditText presentEdit;
    private TextView changeView;
    /**
     * Read once when the views are set up; nothing in this class updates it after a gift.
     */
    int point;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_pointpresent;
    }

    @Override
    protected void setContentView() {
        initView();
    }

    private void initView() {
        point = getIntent().getIntExtra("pointCount", 0);
        pointView = (TextView) findViewById(R.id.txt_point);
        pointView.setText("" + point);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        presentEdit = (EditText) findViewById(R.id.edit_present);
        changeView = (TextView) findViewById(R.id.new_change);
        changeView.setOnClickListener(new PointPresentClickListener(this));
    }

    final void presentPoints(String mobileNo, int point) {
        loadingView.getTextView().setText("正在赠送...");
        PointPresentedMsg msg = new PointPresentedMsg();
        msg.receiveMobileNo = mobileNo;
        msg.point = point;
        // The sender id comes from SpUtil under "userId"; when nothing is stored, the given
        // default is converted with toString and sent instead.
        msg.presentedUserId = SpUtil.get(this, "userId", "").toString();
        // The loading text is set before the request, and the same loadingView is passed to the
        // callback's base.
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new PointPresentCallback(this, loadingView));
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("积分赠送");
    }


}

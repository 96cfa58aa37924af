/*
 * Lists the people registered to houses, using one row layout for owners (roleType 0) and another
 * for every other roleType, and sends audit and delete requests for member rows. Member rows
 * attach AuditClickListener and DeleteClickListener, which confirm through a dialog and then call
 * auditUser or deleteUser. Those methods send the request and hand the reply to AuditCallback or
 * DeleteCallback, which update houseUsers and call notifyDataSetChanged. context and houseUsers
 * are package-private because those helper classes read them directly.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.messages.AuditHouseUserMsg;
import com.mirotro.appweb.messages.DeleteHouseUserMsg;

import java.util.List;

public class HouseUserAdapter extends BaseAdapter {

    Context context;
    List<HouseUser> houseUsers;
    /**
     * Passed to each request callback's RxSubscriber constructor.
     */
    private LoadingView loadingView;

    public HouseUserAdapter(Context context, List<HouseUser> houseUserList, LoadingView loadingView) {
        this.context = context;
        this.houseUsers = houseUserList;
        this.loadingView = loadingView;
    }

    @Override
    public int getCount() {
        return houseUsers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the HouseUser itself, while the item id is just the position, so ids shift when
        // a row is removed.
        return houseUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any roleType other than 0, such as 1 or 2, maps to view type 1.
        return houseUsers.get(position).roleType == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching getItemViewType, make the ListView hand back only a convertView of
        // the same type, which keeps the holder casts below valid.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        OwnerHolder oHolder = null;
        MemberHolder mHolder = null;
        if (convertView == null) {
            switch (type) {
                case 0:
                    // Inflating with the parent and attachToRoot false applies the row root's
                    // layout parameters without adding the row to the list itself.
                    oHolder = new OwnerHolder();
                    // 填充布局
                    convertView = LayoutInflater.from(context).inflate(R.layout.house_user_listview_one_item, parent, false);
                    // 初始化视图
                    oHolder.nameView = convertView.findViewById(R.id.house_user_listview_one_name);
                    oHolder.typeView = convertView.findViewById(R.id.house_user_listview_one_type);
                    oHolder.areaView = convertView.findViewById(R.id.house_user_listview_one_area);
                    oHolder.stateView = convertView.findViewById(R.id.house_user_listview_one_state);
                    convertView.setTag(oHolder);
                    break;
                case 1:
                    mHolder = new MemberHolder();
                    // 填充布局
                    convertView = LayoutInflater.from(context).inflate(R.layout.house_user_listview_two_item, parent, false);
                    // 初始化视图
                    mHolder.nameView = convertView.findViewById(R.id.house_user_listview_two_name);
                    mHolder.typeView = convertView.findViewById(R.id.house_user_listview_two_type);
                    mHolder.areaView = convertView.findViewById(R.id.house_user_listview_two_area);
                    mHolder.adoptView = convertView.findViewById(R.id.house_user_listview_two_adopt);
                    mHolder.deleteView = convertView.findViewById(R.id.house_user_listview_two_delete);
                    mHolder.registerView = convertView.findViewById(R.id.house_user_listview_two_register);
                    mHolder.stateView = convertView.findViewById(R.id.house_user_listview_two_state);
                    convertView.setTag(mHolder);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    oHolder = (OwnerHolder) convertView.getTag();
                    break;
                case 1:
                    mHolder = (MemberHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case 0:
                // 设置视图内容
                oHolder.nameView.setText(houseUsers.get(position).name + "");
                // The owner row shows a fixed role label, and its area text joins community, unit
                // and house, so "Garden", "2" and "301" give "Garden2-301".
                oHolder.typeView.setText("业主");
                oHolder.areaView.setText(houseUsers.get(position).commName + houseUsers.get(position).unitName + "-" + houseUsers.get(position).houseName);
                // Owner rows check only pAudited; the else branch clears a label left over from a
                // recycled row.
                if (houseUsers.get(position).pAudited == false) {
                    oHolder.stateView.setVisibility(View.VISIBLE);
                    oHolder.stateView.setText("\u5f85\u7269\u4e1a\u5ba1\u6838");
                    oHolder.stateView.setTextColor(0xFF999999);
                } else {
                    oHolder.stateView.setVisibility(View.GONE);
                }
                break;
            // TextUtils.isEmpty treats a null or empty userId alike, and either one shows the
            // register marker.
            case 1:
                // 设置视图内容
                if (TextUtils.isEmpty(houseUsers.get(position).userId)) {
                    mHolder.registerView.setVisibility(View.VISIBLE);
                } else {
                    mHolder.registerView.setVisibility(View.GONE);
                }
                // The flag cases are the same as in HouseAuditAdapter, and the adopt button is
                // visible only in the audited-false case.
                if (houseUsers.get(position).audited == true && houseUsers.get(position).pAudited == true) {
                    mHolder.stateView.setVisibility(View.GONE);
                    mHolder.adoptView.setVisibility(View.GONE);
                } else if (houseUsers.get(position).audited == false) {
                    mHolder.stateView.setVisibility(View.VISIBLE);
                    mHolder.stateView.setText("\u5f85\u4e1a\u4e3b\u5ba1\u6838");
                    mHolder.stateView.setTextColor(0xFF999999);
                    mHolder.adoptView.setVisibility(View.VISIBLE);
                } else if (houseUsers.get(position).pAudited == false) {
                    mHolder.stateView.setVisibility(View.VISIBLE);
                    mHolder.stateView.setText("\u5f85\u7269\u4e1a\u5ba1\u6838");
                    mHolder.stateView.setTextColor(0xFF999999);
                    mHolder.adoptView.setVisibility(View.GONE);
                }
                mHolder.nameView.setText(houseUsers.get(position).name + "");
                // roleType 1 and 2 get their own labels; any other member roleType leaves typeView
                // holding whatever a recycled row last showed.
                if (houseUsers.get(position).roleType == 1) {
                    mHolder.typeView.setText("\u5bb6\u5c5e");
                } else if (houseUsers.get(position).roleType == 2) {
                    mHolder.typeView.setText("\u79df\u5ba2");
                }
                // For members, areaView holds the mobile number. The click listeners that follow
                // are made anew on each bind, so they carry this row's current position, not the
                // one a recycled view was first built for.
                mHolder.areaView.setText(houseUsers.get(position).mobileNo + "");
                // 设置条目点击
                mHolder.adoptView.setOnClickListener(new AuditClickListener(this, position));
                // 设置条目点击
                mHolder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
                break;
        }

        return convertView;
    }

    class OwnerHolder {
        TextView nameView;
        TextView typeView;
        TextView areaView;
        TextView stateView;
    }

    class MemberHolder {
        TextView nameView;
        TextView typeView;
        TextView areaView;
        TextView adoptView;
        TextView deleteView;
        TextView stateView;
        TextView registerView;
    }

    /**
     * 删除用户
     */
    final void deleteUser(int position) {
        // Sends a delete request naming the stored user id and the row's itemId; the reply goes to
        // a DeleteCallback that shares the adapter's loadingView and removes the row on success.
        DeleteHouseUserMsg deleteHouseUserMsg = new DeleteHouseUserMsg();
        // userId is read from SpUtil with "" as the fallback argument, then turned into a String.
        deleteHouseUserMsg.userId = SpUtil.get(context, "userId", "").toString();
        deleteHouseUserMsg.itemId = houseUsers.get(position).itemId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(deleteHouseUserMsg), new DeleteCallback(this, loadingView, position));
    }

    /**
     * 审核用户
     */
    final void auditUser(int position) {
        // Mirrors deleteUser with an audit message; on success AuditCallback marks the row audited
        // instead of removing it.
        AuditHouseUserMsg auditHouseUserMsg = new AuditHouseUserMsg();
        auditHouseUserMsg.userId = SpUtil.get(context, "userId", "").toString();
        auditHouseUserMsg.itemId = houseUsers.get(position).itemId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(auditHouseUserMsg), new AuditCallback(this, loadingView, position));
    }
}

/*
 * Merges one page of point history into IntegralDetailFragment's integralDetails list. The
 * fragment's type decides how the reply is cast, and any type other than 0 or 1 leaves both
 * replies null, so nothing is added. A cursorTime of 0 means refresh and clears the list first;
 * otherwise the page is appended, and an empty page ends load-more. Both kinds of record are
 * copied into IntegralDetailBean using its add-named fields, and the bean's type field records
 * which kind each one is.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.bean.IntegralDetailBean;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.PointAdd;
import com.mirotro.appweb.data.PointSub;
import com.mirotro.appweb.messages.GetPointAddMsgRsp;
import com.mirotro.appweb.messages.GetPointSubMsgRsp;

import java.util.ArrayList;

class IntegralDetailCallback extends RxSubscriber
{
    final IntegralDetailFragment fragment;

    IntegralDetailCallback(IntegralDetailFragment integraldetailfragment, LoadingView loadingview)
    {
        super(loadingview);
        fragment = integraldetailfragment;
    }

    @Override
    protected void onSuccess(Object obj)
    {
        GetPointAddMsgRsp addRsp = null;
        GetPointSubMsgRsp subRsp = null;
        // type 0 lists added points, type 1 lists subtracted points
        if (fragment.type == 0)
        {
            // The cast has to match the request the fragment sent for its type; a reply of the
            // other class would throw ClassCastException here.
            addRsp = (GetPointAddMsgRsp) obj;
        } else
        if (fragment.type == 1)
        {
            subRsp = (GetPointSubMsgRsp) obj;
        }
        fragment.netErrorView.removeNetErrorView();
        // Load-more is enabled again on every success, so it stays off only after the most recent
        // load-more page came back empty.
        fragment.refreshLayout.setLoadmoreFinished(false);
        if (fragment.cursorTime == 0L)
        {
            fragment.integralDetails.clear();
            fragment.refreshLayout.finishRefresh();
        } else
        {
            fragment.refreshLayout.finishLoadmore();
            if (fragment.type == 0)
            {
                // A null reply leaves load-more enabled; only a non-null reply whose list is null
                // or empty ends it.
                if (addRsp != null)
                {
                    ArrayList<PointAdd> addList = addRsp.addList;
                    if (addList == null || addList.size() == 0)
                    {
                        fragment.refreshLayout.setLoadmoreFinished(true);
                    }
                }
            } else
            if (fragment.type == 1 && subRsp != null)
            {
                ArrayList<PointSub> subList = subRsp.subList;
                if (subList == null || subList.size() == 0)
                {
                    fragment.refreshLayout.setLoadmoreFinished(true);
                }
            }
        }
        if (fragment.type == 0)
        {
            ArrayList<PointAdd> addList;
            if (addRsp != null && (addList = addRsp.addList) != null)
            {
                for (PointAdd pointAdd : addList)
                {
                    IntegralDetailBean integralDetailBean = new IntegralDetailBean();
                    // Setting type 0 here and 1 below is the only way to tell the two kinds apart
                    // once they share the same bean fields.
                    integralDetailBean.type = 0;
                    integralDetailBean.userId = pointAdd.userId;
                    integralDetailBean.addId = pointAdd.addId;
                    integralDetailBean.addType = pointAdd.addType;
                    integralDetailBean.typeName = pointAdd.typeName;
                    integralDetailBean.addTime = pointAdd.addTime;
                    integralDetailBean.addPoints = pointAdd.addPoints;
                    fragment.integralDetails.add(integralDetailBean);
                }
            }
        } else
        if (fragment.type == 1)
        {
            ArrayList<PointSub> subList;
            if (subRsp != null && (subList = subRsp.subList) != null)
            {
                for (PointSub pointSub : subList)
                {
                    IntegralDetailBean integralDetailBean = new IntegralDetailBean();
                    integralDetailBean.type = 1;
                    integralDetailBean.userId = pointSub.userId;
                    // Subtraction records reuse the add-named bean fields: subId goes into addId,
                    // subType into addType, subTime into addTime and subPoints into addPoints.
                    integralDetailBean.addId = pointSub.subId;
                    integralDetailBean.addType = pointSub.subType;
                    integralDetailBean.typeName = pointSub.typeName;
                    integralDetailBean.addTime = pointSub.subTime;
                    integralDetailBean.addPoints = pointSub.subPoints;
                    fragment.integralDetails.add(integralDetailBean);
                }
            }
        }
        // Both branches refresh the adapter; they differ only in whether the no-data view is added
        // or removed.
        if (fragment.integralDetails != null && fragment.integralDetails.size() > 0)
        {
            fragment.noDataView.removeNoDataView();
            fragment.refreshAdapter();
        } else
        {
            fragment.noDataView.addNoDataView();
            fragment.refreshAdapter();
        }
    }

    @Override
    public void onNetError()
    {
        fragment.netErrorView.addNetErrorView();
        // Both finish calls run because this callback does not track whether a refresh or a
        // load-more started the request, and clearing the list keeps old rows from showing behind
        // the error view.
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadmore();
        fragment.integralDetails.clear();
        fragment.refreshAdapter();
    }
}

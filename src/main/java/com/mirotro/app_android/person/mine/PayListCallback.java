/*
 * Handles a record-list reply for PayListFragment and writes the result straight into the
 * fragment's state. The reply is cast by fragment.type: 0 to YJFGetAddMsgRsp, 1 to
 * YJFGetSubMsgRsp. A cursorTime of 0 marks a first page, which replaces the list and ends the
 * refresh; any other cursor ends the load-more and marks the end of paging when the page holds no
 * entries. Both entry kinds are turned into PayBean rows, and the no-data view is shown or hidden
 * from the final list size.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.bean.PayBean;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.YJFAdd;
import com.mirotro.appweb.data.YJFSub;
import com.mirotro.appweb.messages.YJFGetAddMsgRsp;
import com.mirotro.appweb.messages.YJFGetSubMsgRsp;

class PayListCallback extends RxSubscriber {

        /**
         * The fragment whose package-private fields this callback reads and changes.
         */
        final PayListFragment fragment;

        PayListCallback(PayListFragment fragment, LoadingView loadingView) {
                super(loadingView);
                this.fragment = fragment;
        }

        @Override
        protected void onSuccess(Object response) {
                YJFGetAddMsgRsp yjfGetAddMsgRsp = null;
                YJFGetSubMsgRsp yjfGetSubMsgRsp = null;

                // A type other than 0 or 1 leaves both replies null, so no rows are added; with a
                // cursorTime of 0 the list is still cleared and the no-data view shown.
                if (fragment.type == 0) {
                        yjfGetAddMsgRsp = (YJFGetAddMsgRsp) response;
                } else if (fragment.type == 1) {
                        yjfGetSubMsgRsp = (YJFGetSubMsgRsp) response;
                }


                fragment.netErrorView.removeNetErrorView();
                // Paging is enabled again first, so a refresh after the end was reached allows
                // load-more again; only an empty later page turns it off below.
                fragment.refreshLayout.setLoadmoreFinished(false);

                // cursorTime is read when the reply arrives; 0 means this answers a first load,
                // refresh or retry, so the old rows are dropped before the new ones go in.
                if (fragment.cursorTime == 0) {
                        fragment.payList.clear();
                        fragment.refreshLayout.finishRefresh();
                } else {
                        fragment.refreshLayout.finishLoadmore();
                        if (fragment.type == 0) {

                                if (yjfGetAddMsgRsp != null) {
                                        // A missing or empty list on a later page means there is
                                        // nothing older, so load-more stops; an empty first page
                                        // does not set this.
                                        if (yjfGetAddMsgRsp.feeList == null || yjfGetAddMsgRsp.feeList.size() == 0) {
                                                fragment.refreshLayout.setLoadmoreFinished(true);
                                        }
                                }
                        } else if (fragment.type == 1) {

                                if (yjfGetSubMsgRsp != null) {
                                        if (yjfGetSubMsgRsp.feeList == null || yjfGetSubMsgRsp.feeList.size() == 0) {
                                                fragment.refreshLayout.setLoadmoreFinished(true);
                                        }
                                }
                        }
                }


                if (fragment.type == 0) {
                        if (yjfGetAddMsgRsp != null && yjfGetAddMsgRsp.feeList != null) {
                                for(YJFAdd yjfAdd : yjfGetAddMsgRsp.feeList) {
                                        PayBean payBean = new PayBean();
                                        payBean.setAddId(yjfAdd.addId);
                                        payBean.setHouseId(yjfAdd.houseId);
                                        payBean.setHouseNo(yjfAdd.houseNo);
                                        payBean.setHouseName(yjfAdd.houseName);
                                        payBean.setAddTime(yjfAdd.addTime);
                                        payBean.setAmount(yjfAdd.amount);
                                        payBean.setRemark(yjfAdd.remark);
                                        fragment.payList.add(payBean);
                                }
                        }
                } else if (fragment.type == 1) {
                        if (yjfGetSubMsgRsp != null && yjfGetSubMsgRsp.feeList != null) {
                                for(YJFSub yjfSub : yjfGetSubMsgRsp.feeList) {
                                        PayBean payBean = new PayBean();
                                        // The subtraction's subId and subTime go into the addId
                                        // and addTime fields, so the fragment can read getAddTime
                                        // as the next cursor for either type.
                                        payBean.setAddId(yjfSub.subId);
                                        payBean.setHouseId(yjfSub.houseId);
                                        payBean.setHouseNo(yjfSub.houseNo);
                                        payBean.setHouseName(yjfSub.houseName);
                                        payBean.setAddTime(yjfSub.subTime);
                                        payBean.setAmount(yjfSub.amount);
                                        payBean.setRemark(yjfSub.remark);
                                        fragment.payList.add(payBean);
                                }
                        }
                }


                // The adapter is refreshed in both cases so the list shows the current rows; the
                // no-data view is added only when no rows remain.
                if (fragment.payList != null && fragment.payList.size() > 0) {

                        //有数据
                        fragment.noDataView.removeNoDataView();
                        fragment.refreshAdapter();

                } else {

                        //无数据
                        fragment.refreshAdapter();
                        fragment.noDataView.addNoDataView();

                }
        }

        @Override
        public void onNetError() {
                fragment.netErrorView.addNetErrorView();
                fragment.refreshLayout.finishRefresh();
                fragment.refreshLayout.finishLoadmore();
                fragment.payList.clear();
                fragment.refreshAdapter();
        }
}

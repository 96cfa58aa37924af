/*
 * Handles the result of the product-detail request for ProductActivity. On success it first clears
 * any network-error and no-data overlays. It then either stores and displays the returned goods,
 * or shows the no-data view when the response or its goods is null. A network error shows the
 * error view.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetGoodsMsgRsp;

class ProductLoadCallback extends RxSubscriber {
	
	final ProductActivity activity;
	
	ProductLoadCallback(ProductActivity activity, LoadingView loadingView) {
		super(loadingView);
		
		this.activity = activity;
	}

    @Override
    protected void onSuccess(Object o) {

    	((BaseHeadActivity)activity).netErrorView.removeNetErrorView();
    	((BaseHeadActivity)activity).noDataView.removeNoDataView();

        GetGoodsMsgRsp getGoodsMsgRsp = (GetGoodsMsgRsp) o;

        if (getGoodsMsgRsp != null && getGoodsMsgRsp.goods != null) {

        	// goods is stored on the activity before showGoods runs.
        	activity.goods = getGoodsMsgRsp.goods;

        	activity.showGoods(getGoodsMsgRsp.goods);
        	
        } else {
        	((BaseHeadActivity)activity).noDataView.addNoDataView();
        }
    }

    @Override
    public void onNetError() {
    	((BaseHeadActivity)activity).netErrorView.addNetErrorView();
    }
}

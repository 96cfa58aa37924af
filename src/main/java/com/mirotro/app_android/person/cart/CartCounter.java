/*
 * Totals the quantities of every cart row stored locally for the user whose id is saved under
 * "userId" in SpUtil, giving 0 when no row matches. The result counts items, not rows.
 */
package com.mirotro.app_android.person.cart;

import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.GoodsBean;
import com.mirotro.app_android.gen.CartGoodsBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class CartCounter {

    public static int getCartCount() {

        int allNum = 0;
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        CartGoodsBeanDao cartGoodsBeanDao = daoSession.getCartGoodsBeanDao();
        // 过滤当前用户
        List<GoodsBean> cartGoodsBeanList = cartGoodsBeanDao.queryBuilder()
                .where(CartGoodsBeanDao.Properties.UserId.eq(SpUtil.get(BaseApplication.getAppContext(),
                        "userId",
                        "")))
                .list();

        if (cartGoodsBeanList.size() > 0) {

            for (int i = 0; i < cartGoodsBeanList.size(); i++) {
                // Sums productNum, so rows with quantities 1 and 3 give 4.
                allNum = allNum + cartGoodsBeanList.get(i).productNum;
            }
        }

        return allNum;
    }

}

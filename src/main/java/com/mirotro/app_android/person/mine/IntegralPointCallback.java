/*
 * Shows the user's current point total once the server replies. A non-null reply sets
 * IntegralActivity's pointCount and writes it as text into displayView, while a null reply changes
 * neither. No LoadingView is passed to RxSubscriber.
 */
package com.mirotro.app_android.person.mine;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.messages.GetCurrentPointMsgRsp;

class IntegralPointCallback extends RxSubscriber
{
    final IntegralActivity activity;

    IntegralPointCallback(IntegralActivity integralActivity)
    {
        activity = integralActivity;
    }

    @Override
    protected void onSuccess(Object obj)
    {
        obj = (GetCurrentPointMsgRsp)obj;
        if (obj != null)
        {
            activity.pointCount = ((GetCurrentPointMsgRsp) (obj)).currentPoints;
            // Appending the number to an empty string turns it into its decimal text, so 120
            // points shows as "120".
            activity.displayView.setText((new StringBuilder()).append("").append(activity.pointCount).toString());
        }
    }
}

/*
 * Shows a full-screen popup ad: the image URL is built from the popout's image id and loaded with
 * Glide, and a skip label counts down before the dialog closes itself. onCreate builds the views
 * and the timer, onStart starts the countdown and onStop cancels it, so the timer runs only while
 * the dialog is showing. The dialog closes in three ways: the timer finishes, the skip label is
 * tapped, or the image is tapped when the popout is clickable.
 */
package com.mirotro.app_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mirotro.app_android.R;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.widget.MallWebActivity;
import com.mirotro.appweb.data.Popout;

//广告
public class ActivityDialog extends Dialog{
    private Popout popout;
    private TextView txt_time;
    private Context context;
    /**
     * Created in onCreate, which Dialog runs before the first onStart, so the start() call below
     * always finds it set.
     */
    private TimeCount timeCount;

    public ActivityDialog(@NonNull Context context,  Popout popout) {
        super(context);

        this.popout=popout;
        this.context =context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Window features must be requested before content is set, so this call has to stay ahead
       // of setContentView.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_activity);
        setCanceledOnTouchOutside(true);
        // A transparent background plus MATCH_PARENT size lets the layout fill the screen instead
        // of sitting in the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        String imageView= ImageUrlUtil.getImageUrl(popout.imageId);

        Log.i("bbb","imageUrl: "+imageView);
        ImageView image = (ImageView)findViewById(R.id.image);

     RequestManager   requestManager = Glide.with(context);

            // These defaults apply to every load made through this manager; the white drawable is
            // shown both while loading and on failure, and dontAnimate skips the fade-in.
            requestManager.applyDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.white)
                        .placeholder(R.drawable.white)
                        .dontAnimate());

        requestManager
                    .load(imageView)
                    .into(image);
        // When the popout is not clickable, no listener is set and tapping the image does nothing.
        if(popout.clickAble)
        {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With an empty clickUrl the tap only dismisses; otherwise MallWebActivity
                    // opens the URL first, and then the dialog closes.
                    if(!TextUtils.isEmpty(popout.clickUrl))
                    {
                        Intent intent=new Intent(context, MallWebActivity.class);
                        intent.putExtra("from", "fromMallFragment");
                        intent.putExtra("url",popout.clickUrl);
                        context.startActivity(intent);

                    }
                    dismiss();

                }
            });
        }
        txt_time = (TextView)findViewById(R.id.txt_time);
        txt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 15 seconds in total with a tick every second; each tick rewrites the skip label.
        timeCount = new TimeCount(15000, 1000);

    }
    @Override
    protected void onStart() {
        super.onStart();
        timeCount.start();
    }
    @Override
    protected void onStop() {
        super.onStop();
        timeCount.cancel();
    }
    @Override
    public void show() {
        super.show();
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时结束
            // Closing here is what ends the ad on its own when nobody taps skip.
            dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示

            // Integer division shows whole seconds left, e.g. 9400 ms remaining gives "9 跳过".
            txt_time.setText((millisUntilFinished / 1000) + " 跳过");
        }
    }
}

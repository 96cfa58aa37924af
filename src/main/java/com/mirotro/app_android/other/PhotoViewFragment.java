/*
 * Shows one zoomable picture whose URL arrives in the fragment arguments under the picture key;
 * tapping the picture finishes the host activity.
 */
package com.mirotro.app_android.other;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.bm.library.PhotoView;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.util.ImageLoader;

public class PhotoViewFragment extends BaseFragment {
    private PhotoView photoView;//图片视图

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_layout;
    }

    @Override
    public void setStatusBar(){
        // The status bar colour is only set on API 21 and above, where Window.setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    public void init() {
        initPhotoView();//初始化图片视图
    }

    private void initPhotoView(){
        photoView = (PhotoView) rootView.findViewById(R.id.photo_view);
        getArguments().getString("picture");
        // enable() switches on PhotoView's gesture handling before the image is loaded into it.
        photoView.enable();
        ImageLoader.loadImage(getActivity(), photoView,getArguments().getString("picture"));
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}

/*
 * Fills a grid with one image per picture, loaded from its URL by ImageLoader. Clicking an image
 * opens PictureBrowseActivity through PictureClickListener, which passes on imagePaths and the
 * clicked position.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.PictureBean;
import com.mirotro.app_android.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends BaseAdapter {

    private List<PictureBean> pictures;
    Context context;
    /**
     * Built once in the constructor from the pictures' URLs, so later changes to the list do not
     * show up here, while getCount and getView do see them.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    public PictureAdapter(Context context, List<PictureBean> pictureBeanList) {
        this.context = context;
        this.pictures = pictureBeanList;

        // A null or empty list leaves imagePaths empty.
        if (pictureBeanList != null && pictureBeanList.size() > 0) {
            for (int i = 0; i < pictureBeanList.size(); i++) {
                imagePaths.add(pictureBeanList.get(i).getUrl());
            }
        }
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.picture_gridview_item, null, false);
            viewHolder.icon = (ImageView) view.findViewById(R.id.picture_gridview_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ImageLoader.loadImage(context, viewHolder.icon, pictures.get(i).getUrl());
        // PictureClickListener reads this adapter's package-private context and imagePaths when it
        // starts the browser.
        viewHolder.icon.setOnClickListener(new PictureClickListener(this, i));
        return view;
    }

    class ViewHolder {
        ImageView icon;
    }

}

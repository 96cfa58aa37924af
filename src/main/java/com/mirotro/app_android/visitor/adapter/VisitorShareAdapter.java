/*
 * Adapts a VisitorShare list to ListView rows showing the share name, the password followed by
 * "#", and the validity window from start to end time. Each row's share icon gets a
 * ShareClickListener, which calls back into share with that row's data. share composes a text
 * block, draws it centred on a white bitmap, saves the bitmap under the app's data directory, and
 * opens the OnekeyShare dialog with that image.
 */
package com.mirotro.app_android.visitor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.FileUtil;
import com.mirotro.app_android.util.QrCodeUtil;
import com.mirotro.appweb.data.VisitorShare;

import java.io.File;
import java.util.List;

public class VisitorShareAdapter extends BaseAdapter {
    /**
     * Plain assignment, so the adapter reads the caller's list and sees later changes to it.
     */
    public VisitorShareAdapter(Context context, List<VisitorShare> visitorShareList) {
        this.context = context;
        visitorShares = visitorShareList;
    }

    private Context context;
    /**
     * Package-private so ShareClickListener can read rows by position.
     */
    List<VisitorShare> visitorShares;

    @Override
    public int getCount() {
        return visitorShares.size();
    }

    @Override
    public Object getItem(int position) {
        return visitorShares.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.visitor_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = convertView.findViewById(R.id.visitor_fragmentlist_listview_layout);
            viewHolder.doorText = convertView.findViewById(R.id.visitor_fragmentlist_listview_door);
            viewHolder.shareIcon = convertView.findViewById(R.id.visitor_fragmentlist_listview_share);
            viewHolder.passwordText = convertView.findViewById(R.id.visitor_fragmentlist_listview_pwd);
            viewHolder.timeText = convertView.findViewById(R.id.visitor_fragmentlist_listview_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.doorText.setText("" + visitorShares.get(position).shareName);
        viewHolder.passwordText.setText(visitorShares.get(position).password + "#");
        String starttime = DateUtil.formatTime(visitorShares.get(position).startTime);
        String endtime = DateUtil.formatTime(visitorShares.get(position).endTime);
        viewHolder.timeText.setText("有效时间:" + starttime + "至" + endtime);
        ///点击分享
        viewHolder.shareIcon.setOnClickListener(new ShareClickListener(this, position));
        return convertView;
    }

    class ViewHolder {
        LinearLayout layout;
        TextView doorText;
        ImageView shareIcon;
        TextView passwordText;
        TextView timeText;
    }


    final void share(String pwd, String door, String endtime) {
        endtime = endtime + " 前有效";
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The two leading newlines leave blank lines above the door name in the drawn image.
        String txt = "\n\n" + door + "\n" + endtime + "\n开门密码:" + pwd;

        //文字转换bitmap
        TextPaint tp = new TextPaint();
        tp.setAntiAlias(true);
        tp.setTextSize(15);

        tp.measureText(txt);
        // The width comes from measuring the whole string as one line, so the bitmap is at least
        // as wide as the text. The height is fixed at 200 px, and lines that fall below it are cut
        // off.
        int width = (int) tp.measureText(txt);
        Bitmap textBitmap = Bitmap.createBitmap(width, 200, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(textBitmap);
        canvas.drawBitmap(textBitmap, 0, 0, null);
        // Fills the background white before the text is drawn, because a new ARGB_8888 bitmap
        // starts transparent.
        canvas.drawColor(Color.WHITE);

        // Wraps the text to the bitmap width, centres each line, and uses a 1.5 line-spacing
        // multiplier.
        StaticLayout layout = new StaticLayout(txt, tp, textBitmap.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.5f, 0.0f, false);
        layout.draw(canvas);


        //二维码转bitmap
        int sz = 420;
        QrCodeUtil.createQrCode(pwd, sz, sz, door, endtime);

        // Builds a path inside the app's own data directory from its package name. This file is
        // saved to and then passed to the share dialog.
        String path = "/data/data/" + context.getPackageName() + "/share_image";
        FileUtil.createFile(path, true);
        FileUtil.saveBitmap(textBitmap, path);

        // The dialog gets both the saved file path and the in-memory bitmap.
        oks.setImagePath(path);
        oks.setImageData(textBitmap);

// 启动分享GUI
        oks.show(context);
    }
}

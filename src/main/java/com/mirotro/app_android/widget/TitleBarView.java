/*
 * A reusable title bar that inflates a fixed layout with a back icon, a title, a right-side text
 * and a right-side image. It then applies the title text, text size, text color, background and
 * back-icon visibility read from XML attributes. initAttrs must run before initView, because
 * initView only applies values already read. The one-argument constructor skips initAttrs, so the
 * back icon stays invisible and the other defaults are kept. Clicking the back icon finishes the
 * hosting Activity unless setBackOnClickListener replaces that handler.
 */
package com.mirotro.app_android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;

public class TitleBarView extends RelativeLayout implements View.OnClickListener{

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;//右侧文字
    private String mTitleBarText;
    /**
     * 0 means no color was given, and the layout's own color is kept.
     */
    private int mTitleBarTextColor = 0;
    private int mTitleBarBackground = -1;//-1表示未设置
    /**
     * Read only during initView; changing it later has no effect.
     */
    public boolean mTitleBarBackVisible;
    private float mTitleBarTextSize = 0;
    private ImageView rightImageView;
    /**
     * Used for inflation and for finish() in onClick, so it must be an Activity when the back icon
     * is clicked.
     */
    private Context context;


    public TitleBarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TitleBarView(Context context, AttributeSet btitleBar){
        super(context, btitleBar);
        this.context = context;
        initAttrs(btitleBar);
        initView();
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs);
        initView();
    }

    private void initAttrs(AttributeSet btitleBar){
        // Attributes are read by index into the titleBar styleable array, so the indices must
        // follow the attribute order declared there.
        TypedArray typedArray = getContext().obtainStyledAttributes(btitleBar, R.styleable.titleBar);
        if(typedArray != null){
            mTitleBarText = typedArray.getString(2);
            mTitleBarTextColor = typedArray.getColor(3, 0);
            mTitleBarBackground = typedArray.getColor(1, -1);
            // The default size is 18sp converted to pixels, which initView applies as a pixel
            // size.
            mTitleBarTextSize = typedArray.getDimension(4, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
            // The back icon shows by default when attributes are supplied.
            mTitleBarBackVisible = typedArray.getBoolean(0, true);
            typedArray.recycle();
            Log.i("ccc", "mTitleBarBackVisible0: "+mTitleBarBackVisible);
        }
    }

    private void initView(){
        // Inflated with attachToRoot false and then added explicitly. The layout must contain the
        // four ids looked up below, or later calls on the missing views throw
        // NullPointerException.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.common_titlebar_layout, this, false);
        this.addView(viewGroup);
        ivBack = (ImageView) viewGroup.findViewById(R.id.common_titlebar_back);
        tvTitle = (TextView) viewGroup.findViewById(R.id.common_titlebar_title);
        rightImageView = (ImageView) viewGroup.findViewById(R.id.common_titlebar_right_image);
        tvRight = (TextView) viewGroup.findViewById(R.id.common_titlebar_right_text);
        if(mTitleBarBackground != -1){
            this.setBackgroundColor(mTitleBarBackground);
        }

        if(mTitleBarTextSize > 0){
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleBarTextSize);
        }
        if(!TextUtils.isEmpty(mTitleBarText)){
            tvTitle.setText(mTitleBarText);
        }
        if(mTitleBarTextColor != 0){
            tvTitle.setTextColor(mTitleBarTextColor);
        }

        if(!mTitleBarBackVisible){
            // INVISIBLE keeps the icon's space in the layout.
            ivBack.setVisibility(INVISIBLE);
        }

        // The default handler is this view's onClick; setBackOnClickListener replaces it.
        ivBack.setOnClickListener(this);
    }

    /**
     * 设置TitleBar背景色
     */
    public void setTitleBarBackgroundColor(int id){
        this.setBackgroundColor(this.getResources().getColor(id));
    }

    /**
     * 设置TitleBar文字
     */
    public void setTitleBarText(String str){
        // Null or empty text is ignored, keeping the current title.
        if(!TextUtils.isEmpty(str)){
            tvTitle.setText(str);
        }
    }

    public interface OnRightTextOnClickListener {
        public void OnClick(View v);
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public void setBackOnClickListener(OnClickListener listener){
        ivBack.setOnClickListener(listener);
    }

    /**
     * Switches the right slot to text: the image is hidden, the text is shown and set, and clicks
     * go to the given callback, which must not be null or the click throws.
     */
    public void setRightTextOnClickListener(String string,
                                            final OnRightTextOnClickListener rightTextOnClickListener) {
        if (rightImageView.getVisibility() == View.VISIBLE) {
            rightImageView.setVisibility(View.GONE);
        }
        if (tvRight.getVisibility() == View.GONE) {
            tvRight.setVisibility(View.VISIBLE);
        }

        tvRight.setText(string);

        tvRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                rightTextOnClickListener.OnClick(v);
            }
        });
    }

    public void setRightText(String text){
        tvRight.setText(text);
    }
    public TextView getRightText(){
        return tvRight;
    }

    /**
     * Same as the String overload, but the text is given as a string resource id.
     */
    public void setRightTextOnClickListener(int string,
                                            final OnRightTextOnClickListener rightTextOnClickListener) {
        if (rightImageView.getVisibility() == View.VISIBLE) {
            rightImageView.setVisibility(View.GONE);
        }
        if (tvRight.getVisibility() == View.GONE) {
            tvRight.setVisibility(View.VISIBLE);
        }

        tvRight.setText(string);

        tvRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                rightTextOnClickListener.OnClick(v);
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Only the back icon id is handled; the cast throws if the view was created with a
        // non-Activity context.
        int viewId = v.getId();
        if(viewId == R.id.common_titlebar_back){
            ((Activity) context).finish();
        }
    }

}

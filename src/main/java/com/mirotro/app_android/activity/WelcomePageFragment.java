/*
 * One welcome page. It keeps its index in the fragment arguments and shows the matching background
 * image. On the last page it reveals a start button wired to StartButtonClickListener and hides
 * the button on the others.
 */
package com.mirotro.app_android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mirotro.app_android.R;

@SuppressLint("ValidFragment")
public class WelcomePageFragment extends Fragment {
    /**
     * Read from the arguments in onCreateView; it must be 0, 1 or 2 to index backgrounds.
     */
    private int picId;
    private int[] backgrounds= { R.mipmap.welcome_view_one,
            R.mipmap.welcome_view_two, R.mipmap.welcome_view_three};
    private Context context;

    /**
     * The index goes into the arguments, which survive recreation through the empty constructor.
     */
    public WelcomePageFragment(int picId) {
        Bundle args = new Bundle();
        args.putInt("picId", picId);
        setArguments(args);
    }

    /** The framework recreates a restored page through this constructor; its picId comes back in the arguments. */
    public WelcomePageFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reads picId back here on every view creation, so a restored fragment still shows its own
        // image.
        picId = getArguments().getInt("picId");
        // Inflated without a parent, so the layout root's own layout attributes are not applied.
        View contentView = inflater.inflate(R.layout.fragmen_welcome, null);
        Button startButton = (Button) contentView
                .findViewById(R.id.welcome_start_button);

        RelativeLayout startRelativeLayout = (RelativeLayout) contentView
                .findViewById(R.id.start_relativeLayout);
        startRelativeLayout.setBackgroundResource(backgrounds[picId]);

        /***最后一张图片时显示进入按钮***/
        if (picId == backgrounds.length - 1) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setOnClickListener(new StartButtonClickListener(this));
        } else {
            startButton.setVisibility(View.GONE);
        }

        return contentView;
    }
}

/*
 * Shows one repair request and its comment thread. init builds the views, fills a list header with
 * the Repair taken from the arguments under "repair", then requests comments. That order matters,
 * because loadComments reads repair.repairId, which fillRepairDetail sets. Comments live in the
 * comments list shown by CommentAdapter. Pull-to-refresh, load-more, sending and deleting each
 * issue a request whose reply goes to a callback that receives this fragment. commentTime is the
 * paging value sent with every comment request, and it is reset to 0 on refresh.
 */
package com.mirotro.app_android.repair;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.bean.RepairListImageBean;
import com.mirotro.app_android.bean.UserInfoBean;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.repair.a.CommentAdapter;
import com.mirotro.app_android.repair.a.RepairImageAdapter;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.KeyboardUtils;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Repair;
import com.mirotro.appweb.data.RepairComment;
import com.mirotro.appweb.messages.AddRepairCommentMsg;
import com.mirotro.appweb.messages.DeleteRepairCommentMsg;
import com.mirotro.appweb.messages.GetRepairCommentsMsg;

import java.util.ArrayList;
import java.util.List;

public class RepairDetailFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {

    SmartRefreshLayout refreshLayout;
    ListView listView;

    private EditText commentInput;
    private TextView sendButton;
    private TextView houseText;
    private TextView dealUserText;
    private TextView dealTimeText;
    private ImageView statusImage;
    private TextView createTimeText;
    private TextView appointTimeText;
    private TextView repairTypeText;
    private TextView descriptionText;
    private RecyclerView imageRecyclerView;
    private Repair repair;
    /**
     * Overlay used for the first comment load and for deletions; its text is replaced before each
     * use.
     */
    private LoadingView loadingView;
    CommentAdapter commentAdapter;
    /**
     * commentAdapter is built on this same list instance, so whatever this list holds is what the
     * adapter displays once it is notified.
     */
    List<RepairComment> comments = new ArrayList<>();
    /**
     * Sent as GetRepairCommentsMsg.commentTime. onRefresh sets it to 0, while onLoadmore sends
     * whatever value is currently stored.
     */
    long commentTime = 0;

    @Override
    public int getLayoutId()
    {
        return R.layout.repair_fragment_detail;
    }

    @Override
    public void init()
    {
        initViews();
        fillRepairDetail();
        loadComments(true);
    }

    /**
     * Must run before fillRepairDetail, which writes into the header views that are looked up
     * here.
     */
    private void initViews()
    {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.repair_detail_smartrefreshlayout);
        listView = (ListView) rootView.findViewById(R.id.repair_detail_listView);
        commentInput = (EditText) rootView.findViewById(R.id.repair_detail_input);
        sendButton = (TextView) rootView.findViewById(R.id.repair_detail_send);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this);
        sendButton.setOnClickListener(this);

        // Inflated with a null parent because it is attached as a ListView header rather than
        // placed in a layout.
        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.repair_fragmentlist_detail_head_layout, null);
        imageRecyclerView = (RecyclerView) headview.findViewById(R.id.repair_fragmentlist_detail_recyclerview);
        houseText = (TextView) headview.findViewById(R.id.repair_fragmentlist_detail_house);
        dealUserText = (TextView) headview.findViewById(R.id.repair_fragmentlist_detail_deal_user);
        dealTimeText = (TextView) headview.findViewById(R.id.repair_fragmentlist_detail_deal_time);
        statusImage = (ImageView) headview.findViewById(R.id.repair_fragmentlist_detail_status);
        createTimeText = (TextView) headview.findViewById(R.id.repair_fragmentlist_detail_create_time);
        appointTimeText = (TextView) headview.findViewById(R.id.repair_fragmentlist_detail_time);
        repairTypeText = (TextView) headview.findViewById(R.id.repair_fragmentlist_detail_type);
        descriptionText = (TextView) headview.findViewById(R.id.repair_fragmentlist_detail_description);

        //照片墙
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        imageRecyclerView.setLayoutManager(layoutManager);
        // Turns off nested scrolling for the photo grid, which sits inside the list header.
        imageRecyclerView.setNestedScrollingEnabled(false);

        // The header is added before setAdapter; older ListView versions reject addHeaderView once
        // an adapter is set.
        listView.addHeaderView(headview);
        commentAdapter = new CommentAdapter(getActivity(), comments);
        listView.setAdapter(commentAdapter);
        // Long presses on comment rows go to CommentLongClickListener, which is given this
        // fragment.
        listView.setOnItemLongClickListener(new CommentLongClickListener(this));
        loadingView = new LoadingView.Builder(getActivity(), (ViewGroup) rootView.findViewById(R.id.repair_fragmentlist_detail_root)).setText("加载中...").create();

        // Hides the keyboard so it is not open when the screen appears.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    /**
     * Reads the Repair argument and copies its fields into the header; if the argument is absent,
     * the header keeps its layout defaults.
     */
    private void fillRepairDetail()
    {
        repair = (Repair)getArguments().getSerializable("repair");
        if(repair != null)
        {
            houseText.setText(""+repair.combination);
            int status = repair.status;
            // Status 0, 1 and 2 select the repair_accept, repair_dealing and repair_finish icons;
            // any other value leaves the image from the layout.
            if(status == 0)
            {
                statusImage.setImageResource(R.mipmap.repair_accept);
            }
            else if(status == 1)
            {
                statusImage.setImageResource(R.mipmap.repair_dealing);
            }
            else if(status == 2)
            {
                statusImage.setImageResource(R.mipmap.repair_finish);
            }
            dealUserText.setText(""+repair.procUserName);
            // When procTime is 0, the deal-time text is left as laid out.
            if(repair.procTime != 0)
            {
                dealTimeText.setText(""+DateUtil.formatTime(repair.procTime, null));
            }
            createTimeText.setText(""+DateUtil.formatTime(repair.createTime, null));
            // An appointTime1 of 0 is shown as "尽快" (as soon as possible). Otherwise the window is
            // shown as two formatted times joined by a hyphen, from appointTime1 to appointTime2.
            if(repair.appointTime1 == 0)
            {
                appointTimeText.setText("尽快");
            }
            else
            {
                appointTimeText.setText(DateUtil.formatTime(repair.appointTime1, null)+"-"+DateUtil.formatTime(repair.appointTime2, null));
            }
            repairTypeText.setText(""+ RepairTypeNames.getRepairTypeName(repair.repairType));
            descriptionText.setText(""+repair.description);

            List<RepairListImageBean> repairListImageBeanList = new ArrayList<>();
            if(repair != null)
            {
                if(repair.cimageIdList != null && repair.cimageIdList.size() >= 0)
                {
                    // cimageIdList, cimagePathList and imageTypeList are read at the same index,
                    // and only type 0 entries are kept. For example, types [0, 1, 0] yield grid
                    // entries for indexes 0 and 2.
                    for(int i = 0; i < repair.cimageIdList.size(); i++)
                    {
                        if(repair.imageTypeList.get(i) == 0)
                        {
                            RepairListImageBean repairListImageBean = new RepairListImageBean();
                            repairListImageBean.setImageId(repair.cimageIdList.get(i));
                            repairListImageBean.setImagePath(repair.cimagePathList.get(i));
                            repairListImageBeanList.add(repairListImageBean);
                        }
                    }
                }
            }
            //适配器绑定数据和视图
            RepairImageAdapter repairListImageAdapter = new RepairImageAdapter(getActivity(), repairListImageBeanList);
            imageRecyclerView.setAdapter(repairListImageAdapter);
            imageRecyclerView.setNestedScrollingEnabled(false);
            imageRecyclerView.setClickable(false);
            imageRecyclerView.setPressed(false);
        }
    }

    /**
     * Requests comments for this repair from commentTime onward. Only a true argument, which init
     * passes, shows the overlay with its text changed. Refresh and load-more pass a null
     * LoadingView to CommentsLoadCallback, leaving progress to the refresh layout's own indicator.
     */
    private void loadComments(boolean isLoading)
    {
        LoadingView loadingView = null;
        if(isLoading == true)
        {
            this.loadingView.getTextView().setText("加载评论...");
            loadingView = this.loadingView;
        }

        GetRepairCommentsMsg getRepairCommentsMsg = new GetRepairCommentsMsg();
        // The user id comes from SpUtil with "" as the default.
        getRepairCommentsMsg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        getRepairCommentsMsg.repairId = repair.repairId;
        getRepairCommentsMsg.commentTime = commentTime;

        HttpHelper.subscribe(HttpHelper.getInstance().request(getRepairCommentsMsg), new CommentsLoadCallback(this, loadingView));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout)
    {
        commentTime = 0;
        loadComments(false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout)
    {
        loadComments(false);
    }

    @Override
    public void onClick(View v)
    {
        // Only the send button is handled. Blank or whitespace-only input shows a toast asking for
        // a comment and sends nothing. Clearing the field before addComment is harmless because
        // the trimmed text is already held in comment.
        if(v.getId() == R.id.repair_detail_send)
        {
            String comment = commentInput.getText().toString().trim();
            if(TextUtils.isEmpty(comment))
            {
                ToastUtils.showShortToast(getActivity(), "请输入您的评论");
                return;
            }
            KeyboardUtils.hideKeyboard(getActivity());
            commentInput.setText("");
            addComment(comment);
        }
    }

    /**
     * Builds the comment on the client with an empty commentId, this repair's id, the stored
     * userId, the current time in milliseconds and the user's name. The same RepairComment object
     * goes to AddCommentCallback, so the reply handler works with exactly what was sent.
     */
    private void addComment(String comment)
    {
        AddRepairCommentMsg addRepairCommentMsg = new AddRepairCommentMsg();
        addRepairCommentMsg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        RepairComment repairComment = new RepairComment();
        repairComment.commentId = "";
        repairComment.repairId = repair.repairId;
        repairComment.userId = SpUtil.get(getActivity(), "userId", "").toString();
        repairComment.commentTime = System.currentTimeMillis();
        repairComment.content = comment;
        repairComment.userName = UserInfoBean.getInstance().getUserName();
        addRepairCommentMsg.comment = repairComment;

        HttpHelper.subscribe(HttpHelper.getInstance().request(addRepairCommentMsg), new AddCommentCallback(this, repairComment));
    }

    /**
     * Package-private, so other classes in this package can start a deletion. Only the commentId
     * is sent; the full comment object and the relabelled overlay go to DeleteCommentCallback.
     */
    void deleteComment(RepairComment repairComment)
    {
        loadingView.getTextView().setText("正在删除...");
        DeleteRepairCommentMsg deleteRepairCommentMsg = new DeleteRepairCommentMsg();
        deleteRepairCommentMsg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        deleteRepairCommentMsg.commentId = repairComment.commentId;

        HttpHelper.subscribe(HttpHelper.getInstance().request(deleteRepairCommentMsg), new DeleteCommentCallback(this, loadingView, repairComment));
    }

}

/*
 * Shows one complaint's details as a list header and pages its comments below it, with an input
 * box for posting new comments. init builds the views, fills the header from the "complaint"
 * intent extra and requests the first page. Replies go to CommentListCallback, AddCommentCallback
 * and DeleteCommentCallback, which write directly into the package-visible comments list,
 * lastCommentTime cursor, commentAdapter, refreshLayout and listView. Pull-to-refresh resets the
 * cursor to 0 and load-more reuses its current value. Every request reads complaint.complaintId,
 * so fillComplaintDetail must run before any load.
 */
package com.mirotro.app_android.complaint;

import android.support.v7.widget.GridLayoutManager;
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
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.bean.RepairListImageBean;
import com.mirotro.app_android.bean.UserInfoBean;
import com.mirotro.app_android.complaint.adapter.ComplaintCommentAdapter;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.repair.a.RepairImageAdapter;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.KeyboardUtils;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Complaint;
import com.mirotro.appweb.data.ComplaintComment;
import com.mirotro.appweb.messages.AddComplaintCommentMsg;
import com.mirotro.appweb.messages.DeleteComplaintCommentMsg;
import com.mirotro.appweb.messages.GetComplaintCommentsMsg;

import java.util.ArrayList;
import java.util.List;

public class ComplaintDetailFragment extends BaseFragment implements View.OnClickListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadmoreListener {
    /**
     * This field is package-visible so the callbacks can finish a refresh or load-more and switch
     * the no-more-data state.
     */
    SmartRefreshLayout refreshLayout;
    ListView listView;
    private EditText inputEdit;
    private TextView sendButton;

    private TextView houseText;
    private ImageView statusImage;
    private TextView dealUserText;
    private TextView dealTimeText;
    private TextView createTimeText;
    private ImageView anonymousImage;
    private TextView typeText;
    private TextView descriptionText;
    private RecyclerView imageRecyclerView;

    /**
     * Set from the "complaint" intent extra; loadComments and sendComment both read its
     * complaintId.
     */
    private Complaint complaint;

    /**
     * The comment callbacks mutate this list and then notify the adapter built over it, so all
     * changes are made in place on this one instance.
     */
    List<ComplaintComment> comments = new ArrayList<>();

    private LoadingView loadingView;

    /**
     * Paging cursor sent as commentTime: 0 requests the first page, and any other value is the
     * commentTime of the last loaded comment.
     */
    long lastCommentTime = 0;

    /**
     * Created in initViews. CommentListCallback still null-checks it and creates it if it is
     * missing.
     */
    ComplaintCommentAdapter commentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.complaint_fragment_detail;
    }

    @Override
    public void init() {
        // The order matters: fillComplaintDetail sets complaint, which loadComments needs for its
        // complaintId.
        initViews();
        fillComplaintDetail();
        loadComments(true);
    }

    private void initViews() {
        refreshLayout = rootView.findViewById(R.id.complaint_detail_smartrefreshlayout);
        listView = rootView.findViewById(R.id.complaint_detail_listView);
        inputEdit = rootView.findViewById(R.id.complaint_detail_input);
        sendButton = rootView.findViewById(R.id.complaint_detail_send);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
        sendButton.setOnClickListener(this);

        // The header is inflated without a parent and becomes list position 0, which is why the
        // comment long-click and delete code shift positions by one.
        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.complaint_detail_head_layout, null);
        imageRecyclerView = (RecyclerView) headview.findViewById(R.id.complaint_detail_recyclerview);
        houseText = (TextView) headview.findViewById(R.id.complaint_detail_house);
        statusImage = (ImageView) headview.findViewById(R.id.complaint_detail_status);
        dealUserText = (TextView) headview.findViewById(R.id.complaint_detail_deal_user);
        dealTimeText = (TextView) headview.findViewById(R.id.complaint_detail_deal_time);
        createTimeText = (TextView) headview.findViewById(R.id.complaint_detail_create_time);
        anonymousImage = headview.findViewById(R.id.complaint_anonymous_iv);
        typeText = (TextView) headview.findViewById(R.id.complaint_detail_type);
        descriptionText = (TextView) headview.findViewById(R.id.complaint_detail_description);

        // A three-column grid holds the complaint's images. Nested scrolling is off so the grid
        // moves with the outer list instead of scrolling on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        imageRecyclerView.setLayoutManager(layoutManager);
        imageRecyclerView.setNestedScrollingEnabled(false);

        // The header is added before setAdapter is called, as older ListView versions require.
        listView.addHeaderView(headview);
        commentAdapter = new ComplaintCommentAdapter(this.getActivity(), comments);
        listView.setAdapter(commentAdapter);
        listView.setOnItemLongClickListener(new CommentLongClickListener(this));


        // One LoadingView, laid over complaint_detail_layout, is shared by the first comment load
        // and by deleteComment; each sets its own text before use.
        loadingView = new LoadingView.Builder(this.getActivity(), (ViewGroup) rootView.findViewById(R.id.complaint_detail_layout))
                .setText("加载中...").create();

        KeyboardUtils.hideKeyboard(getActivity());
    }

    private void fillComplaintDetail() {
        getArguments();
        // Reads the complaint from the host activity's intent, where ComplaintItemClickListener
        // puts it.
        complaint = (Complaint) getActivity().getIntent().getSerializableExtra("complaint");

        if (complaint != null) {
            houseText.setText(complaint.combination + "");
            //处理状态
            if (complaint.status == 0) {
                // Status 0 uses repair_accept, 1 uses repair_dealing and 2 uses repair_finish; any
                // other value keeps the image the layout defines.
                statusImage.setImageResource(R.mipmap.repair_accept);
            } else if (complaint.status == 1) {
                statusImage.setImageResource(R.mipmap.repair_dealing);
            } else if (complaint.status == 2) {
                statusImage.setImageResource(R.mipmap.repair_finish);
            }
            dealUserText.setText(complaint.procUserName + "");
            // A procTime of 0 is treated as unset, so dealTimeText keeps whatever the layout
            // defines.
            if (complaint.procTime != 0) {
                dealTimeText.setText(DateUtil.formatTime(complaint.procTime, null) + "");
            }
            createTimeText.setText(DateUtil.formatTime(complaint.createTime, null) + "");
            typeText.setText(ComplaintTypes.getComplaintTypeName(complaint.complaintType) + "");
            descriptionText.setText(complaint.description + "");
            // Picks the selected or unselected icon according to whether the complaint was filed
            // anonymously.
            if (complaint.anonymity) {
                anonymousImage.setImageResource(R.mipmap.pay_select_select);
            } else {
                anonymousImage.setImageResource(R.mipmap.pay_select_unselect);
            }

            List<RepairListImageBean> repairListImageBeanList = new ArrayList<>();
            // cimageIdList, cimagePathList and imageTypeList are read as parallel lists indexed by
            // i. For example, types [0, 1, 0] put images 0 and 2 into the grid.
            if (complaint != null && complaint.cimageIdList != null && complaint.cimageIdList.size() >= 0) {
                for (int i = 0; i < complaint.cimageIdList.size(); i++) {
                    if (complaint.imageTypeList.get(i) == 0) {//只显示类型为0的图片
                        RepairListImageBean repairListImageBean = new RepairListImageBean();
                        repairListImageBean.setImageId(complaint.cimageIdList.get(i));
                        repairListImageBean.setImagePath(complaint.cimagePathList.get(i));
                        repairListImageBeanList.add(repairListImageBean);
                    }
                }
            }
            RepairImageAdapter repairListImageAdapter = new RepairImageAdapter(getActivity(), repairListImageBeanList);
            imageRecyclerView.setAdapter(repairListImageAdapter);
            imageRecyclerView.setNestedScrollingEnabled(false);
            imageRecyclerView.setClickable(false);
            imageRecyclerView.setPressed(false);
        }
    }

    private void loadComments(boolean showLoading) {
        // Only the first load passes the LoadingView. Refresh and load-more pass null and rely on
        // the refresh layout's own indicator.
        LoadingView loading = showLoading ? loadingView : null;
        if (showLoading) {
            loadingView.getTextView().setText("加载评论...");
        }
        GetComplaintCommentsMsg getComplaintCommentsMsg = new GetComplaintCommentsMsg();
        // Reads the stored userId, with an empty string as the default.
        getComplaintCommentsMsg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        getComplaintCommentsMsg.complaintId = complaint.complaintId;
        // Sends the paging cursor; a value of 0 asks for the first page.
        getComplaintCommentsMsg.commentTime = lastCommentTime;
        HttpHelper.subscribe(
                HttpHelper.getInstance().request(getComplaintCommentsMsg),
                new CommentListCallback(this, loading));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.complaint_detail_send) {
            // The input is trimmed, so an entry of only whitespace counts as empty and shows the
            // prompt toast instead of sending.
            String comment = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                ToastUtils.showShortToast(getActivity(), "请输入您的评论");
                return;
            }
            KeyboardUtils.hideKeyboard(getActivity());
            // The field is cleared before the request returns, and nothing in the reply handling
            // puts the text back.
            inputEdit.setText("");
            sendComment(comment);
        }
    }

    private void sendComment(String comment) {
        AddComplaintCommentMsg addComplaintCommentMsg = new AddComplaintCommentMsg();
        addComplaintCommentMsg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        ComplaintComment complaintComment = new ComplaintComment();
        // commentId starts empty; AddCommentCallback fills it from the server reply.
        complaintComment.commentId = "";
        complaintComment.complaintId = complaint.complaintId;
        complaintComment.userId = SpUtil.get(getActivity(), "userId", "").toString();
        // commentTime comes from the device clock, and it becomes lastCommentTime if this ends up
        // as the only loaded comment.
        complaintComment.commentTime = System.currentTimeMillis();
        complaintComment.content = comment;
        complaintComment.userName = UserInfoBean.getInstance().getUserName();
        addComplaintCommentMsg.comment = complaintComment;
        // AddCommentCallback receives this local comment object so it can append it on success
        // without reloading the list.
        HttpHelper.subscribe(HttpHelper.getInstance().request(addComplaintCommentMsg), new AddCommentCallback(this, complaintComment));
    }

    void deleteComment(ComplaintComment comment) {
        // Reuses the shared LoadingView with delete text. DeleteCommentCallback receives the view
        // and the comment, and removes the comment from comments on success.
        loadingView.getTextView().setText("正在删除...");
        DeleteComplaintCommentMsg deleteComplaintCommentMsg = new DeleteComplaintCommentMsg();
        deleteComplaintCommentMsg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        deleteComplaintCommentMsg.commentId = comment.commentId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(deleteComplaintCommentMsg),
                new DeleteCommentCallback(this, loadingView, comment));

    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Keeps lastCommentTime, so the request continues after the last loaded comment.
        loadComments(false);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Resetting the cursor makes CommentListCallback treat the reply as a first page and clear
        // the existing comments.
        lastCommentTime = 0;
        loadComments(false);
    }
}

/*
 * Shows a repair order's progress. init binds three step labels and three picture grids from the
 * root view, then reads the serialized "repair" argument and, when it is present, passes it to
 * showProgress. Status 0 highlights the first label, status 1 the first two and status 2 all
 * three; any other status highlights none. Each image goes to a grid chosen by its type value 1, 2
 * or 3, and images of any other type are dropped. bindViews must run before loadRepair, because
 * showProgress writes to the bound views.
 */
package com.mirotro.app_android.repair;

import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.adapter.PictureAdapter;
import com.mirotro.app_android.bean.PictureBean;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.widget.CustomGridView;
import com.mirotro.appweb.data.Repair;

import java.util.ArrayList;
import java.util.List;

public class RepairProgressFragment extends BaseFragment
{
	/** 进度描述文本: 已接受, 处理中, 已完成 */
	private TextView frontStepView, middleStepView, afterStepView;

	/** 图片网格: 报修照片, 处理中照片, 处理完成照片 */
	private CustomGridView frontGrid, dealGrid, afterGrid;
	
	private PictureAdapter frontAdapter, dealAdapter, afterAdapter;

	/**
	 * Holds the repair read from the fragment arguments, and stays null when no "repair" entry was
	 * stored.
	 */
	private Repair repair;

	@Override
	public int getLayoutId() { return R.layout.repair_fragment_progress; }

	@Override
	public void init()
	{
		bindViews();
		loadRepair();
	}

	private void bindViews()
	{
		frontStepView = rootView.findViewById(R.id.repair_fragmentlist_progress_front);
		middleStepView = rootView.findViewById(R.id.repair_fragmentlist_progress_middle);
		afterStepView = rootView.findViewById(R.id.repair_fragmentlist_progress_after);

		frontGrid = rootView.findViewById(R.id.repair_fragmentlist_progress_front_recyclerview);
		dealGrid = rootView.findViewById(R.id.repair_fragmentlist_progress_deal_recyclerview);
		afterGrid = rootView.findViewById(R.id.repair_fragmentlist_progress_after_recyclerview);
	}

	private void loadRepair()
	{
		// getArguments() must return a bundle here, so the fragment has to be given arguments when
		// it is created.
		repair = (Repair) getArguments().getSerializable("repair");
		if (repair != null) showProgress(repair);
	}

	/** 显示维修进度 */
	private void showProgress(Repair repair)
	{
		//维修图片的布局填充
		int status = repair.status;
		if (status == 0)
			frontStepView.setBackground(getResources().getDrawable(R.drawable.repaie_progress_tv_select_bg));
		else if (status == 1)
		{
			frontStepView.setBackground(getResources().getDrawable(R.drawable.repaie_progress_tv_select_bg));
			middleStepView.setBackground(getResources().getDrawable(R.drawable.repaie_progress_tv_select_bg));
		}
		else if (status == 2)
		{
			frontStepView.setBackground(getResources().getDrawable(R.drawable.repaie_progress_tv_select_bg));
			middleStepView.setBackground(getResources().getDrawable(R.drawable.repaie_progress_tv_select_bg));
			afterStepView.setBackground(getResources().getDrawable(R.drawable.repaie_progress_tv_select_bg));
		}
		// Keeps one list per grid. The lists stay empty when the repair has no image ids, and each
		// grid then gets an adapter with no items.
		List<PictureBean> pictureBeanList1 = new ArrayList<>();
		List<PictureBean> pictureBeanList2 = new ArrayList<>();
		List<PictureBean> pictureBeanList3 = new ArrayList<>();
		if (repair != null && repair.cimageIdList != null)
		{
			if (repair.cimageIdList.size() >= 0)
			{
				// The id, path and type lists are read at the same index, so the path and type
				// lists must be at least as long as the id list. For example, types [1,3,1] put
				// images 0 and 2 in the first grid and image 1 in the third grid.
				for (int i = 0; i < repair.cimageIdList.size(); i++)
				{
					PictureBean pictureBean1 = new PictureBean();
					if (repair.imageTypeList.get(i) == 1){
						pictureBean1.setUrl("" + ImageUrlUtil.getImageUrl(repair.cimageIdList.get(i), repair.cimagePathList.get(i)));
						pictureBeanList1.add(pictureBean1);
					}

					PictureBean pictureBean2 = new PictureBean();
					if (repair.imageTypeList.get(i) == 2){
						pictureBean2.setUrl("" + ImageUrlUtil.getImageUrl(repair.cimageIdList.get(i), repair.cimagePathList.get(i)));
						pictureBeanList2.add(pictureBean2);
					}

					PictureBean pictureBean3 = new PictureBean();
					if (repair.imageTypeList.get(i) == 3){
						pictureBean3.setUrl("" + ImageUrlUtil.getImageUrl(repair.cimageIdList.get(i), repair.cimagePathList.get(i)));
						pictureBeanList3.add(pictureBean3);
					}
				}
			}
		}
		//图片的绑定
		updateGrid(frontGrid, frontAdapter, pictureBeanList1);
		updateGrid(dealGrid, dealAdapter, pictureBeanList2);
		updateGrid(afterGrid, afterAdapter, pictureBeanList3);
	}

	/**
	 * When the passed adapter is null, this sets a new PictureAdapter over the list on the grid.
	 * Otherwise it only notifies the passed adapter that its data changed.
	 */
	private void updateGrid(CustomGridView recyclerView, PictureAdapter adapter, List<PictureBean> list)
	{

		if (adapter != null)
			adapter.notifyDataSetChanged();
		else
		{
			adapter = new PictureAdapter(getActivity(),list);
			recyclerView.setAdapter(adapter);
		}
	}
}

/*
 * Task list page: onCreateView inflates the layout, makes the video task entry open
 * PartTimeJobEasyTaskActivity, attaches the adapter and creates the presenter, then asks for the
 * task list. Answers come back on the main thread through getTaskListSuccess or getTaskListFail.
 * onDestroyView detaches the presenter, so answers arriving after that are ignored.
 */
package com.app.xiaoju.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.PartTimeJobEasyTaskActivity;
import com.app.xiaoju.model.TaskModel;
import com.app.xiaoju.mvp.presenter.PartTimeJobPresenter;
import com.app.xiaoju.mvp.view.PartTimeJobView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PartTimeJobFragment extends Fragment implements PartTimeJobView {

    private PartTimeJobPresenter presenter;
    /**
     * Created once for the fragment's life, so a rebuilt view reuses the same adapter. Each row
     * shows the title, then the reward followed by the coin label.
     */
    private final BaseQuickAdapter<TaskModel.ListBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<TaskModel.ListBean, BaseViewHolder>(R.layout.item_part_task) {
                @Override
                protected void convert(BaseViewHolder holder, TaskModel.ListBean item) {
                    holder.setText(R.id.item_title, item.getTitle())
                            .setText(R.id.item_status, item.getReward() + " 金币");
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part_time_job, container, false);
        view.findViewById(R.id.part_time_video_task).setOnClickListener(
                v -> startActivity(new Intent(getContext(), PartTimeJobEasyTaskActivity.class)));
        RecyclerView recycler = view.findViewById(R.id.part_time_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        presenter = new PartTimeJobPresenter(this, getContext());
        refreshData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * Does nothing before the first onCreateView, since no presenter exists yet. Callers may
     * invoke it again later to reload the list.
     */
    public void refreshData() {
        if (presenter != null) {
            presenter.getTaskList();
        }
    }

    @Override
    public void getTaskListSuccess(TaskModel data) {
        // Replaces the whole list with the server's list rather than appending to it.
        adapter.setNewInstance(data.getList());
    }

    @Override
    public void getTaskListFail(String error) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Binds video tasks to item rows, showing each task's title and a label chosen from its status.
 */
package com.app.xiaoju.adapter;

import com.app.xiaoju.R;
import com.app.xiaoju.model.VideoTaskModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PartTaskEasyRecyclerAdapter extends BaseQuickAdapter<VideoTaskModel.ListBean, BaseViewHolder> {

    public PartTaskEasyRecyclerAdapter() {
        super(R.layout.item_part_task);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoTaskModel.ListBean item) {
        int status = item.getStatus();
        // Status 10 shows the watch label and 20 the claim label. Any other value, 30 included,
        // falls to the claimed label.
        holder.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_status, status == 10 ? "观看" : status == 20 ? "领取" : "已领取");
    }
}

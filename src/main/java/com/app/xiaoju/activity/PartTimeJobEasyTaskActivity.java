/*
 * Shows a list of video tasks and acts on each one according to its status. Status 10 loads and
 * plays a rewarded video ad; finishing the video sends getVideoReq, and its success reloads the
 * list. Status 20 claims the reward through getClick, whose success reloads the list and posts
 * RefreshUserData(true) so that MainActivity fetches user info again. Any other status only shows
 * a toast saying the reward was already claimed.
 */
package com.app.xiaoju.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.PartTaskEasyRecyclerAdapter;
import com.app.xiaoju.model.RefreshUserData;
import com.app.xiaoju.model.TaskModel;
import com.app.xiaoju.model.VideoDrawModel;
import com.app.xiaoju.model.VideoTaskModel;
import com.app.xiaoju.mvp.presenter.EasyTaskPresenter;
import com.app.xiaoju.mvp.view.EasyTaskView;
import com.app.xiaoju.widget.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

public class PartTimeJobEasyTaskActivity extends MvpActivity<EasyTaskPresenter> implements EasyTaskView, View.OnClickListener {

    private ImageView titleLayoutLeftImage;
    TextView titleLayoutMiddenText;
    Toolbar titleLayoutToolbar;
    private RecyclerView easyRecyclerItem;
    private PartTaskEasyRecyclerAdapter recyclerAdapter;
    private TaskModel.ListBean listBean;


    @Override
    protected void initView() {
        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutToolbar = findViewById(R.id.title_layout_toolbar);

        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);

        titleLayoutMiddenText.setText("视频任务");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);

        // The back image is the only view wired to onClick, which finishes the activity.
        titleLayoutLeftImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        mvpPresenter.getTask();


        easyRecyclerItem = findViewById(R.id.easy_recycler_item);
        easyRecyclerItem.setLayoutManager(new LinearLayoutManager(this));
        recyclerAdapter = new PartTaskEasyRecyclerAdapter();
        easyRecyclerItem.setAdapter(recyclerAdapter);
        // The adapter shows this layout when the list set by getTaskModelSuccess is empty.
        recyclerAdapter.setEmptyView(R.layout.part_time_job_no_massage_layout);


    }

    private void showAd() {
        // Each call creates a new ad loader from the shared holder and requests a rewarded video;
        // onError is empty, so a failed load shows nothing.
        final TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        // The slot asks for up to 2 ads with a reward of 3 named 金币, along with the accepted
        // express and image sizes.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {


            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The listener is attached before showRewardVideoAd, so the show, skip and
                // completion events reach it.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        showToast("播放完视屏即可签到领奖");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        showToast("开始下载");
                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {
                        // The reward request is sent on video completion, not in onRewardVerify; a
                        // skipped video only shows a toast and sends nothing.
                        mvpPresenter.getVideoReq();
                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {


                    }

                    @Override
                    public void onSkippedVideo() {
                        showToast("跳过视频没有奖励");
                    }
                });
                ad.showRewardVideoAd(PartTimeJobEasyTaskActivity.this);

            }

            @Override
            public void onRewardVideoCached() {
            }
        });


    }

    @Override
    public void getTaskModelSuccess(VideoTaskModel data) {
        // setNewInstance replaces the whole list. The click listener is attached again on each
        // load and reads the item's id and status at click time.
        recyclerAdapter.setNewInstance(data.getList());
        recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VideoTaskModel.ListBean itemData = recyclerAdapter.getItem(position);
                int id = itemData.getId();
                int status = itemData.getStatus();

                if (status == 10) {
                    showAd();
                } else if (status == 20) {
                    mvpPresenter.getClick(id);
                } else {
                    showToast("已领取");

                }


            }
        });

    }

    @Override
    public void getTaskModelFail(String error) {
        showToast(error);

    }

    @Override
    public void getClickSuccess(VideoDrawModel data) {
        showToast("领取成功");
        mvpPresenter.getTask();
        // Lets MainActivity refresh user data through its RefreshUserData subscriber.
        EventBus.getDefault().post(new RefreshUserData(true));


    }

    @Override
    public void getClickFail(String error) {
        showToast(error);

    }

    @Override
    public void getVideoReqSuccess(String data) {
        // Reloads the list so each item shows the status the server now returns.
        mvpPresenter.getTask();
    }

    @Override
    public void getVideoReqFail(String error) {
        showToast(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_left_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected EasyTaskPresenter createPresenter() {
        return new EasyTaskPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_part_time_job_easy_task;
    }


}

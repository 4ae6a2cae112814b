/*
 * Hosts the app's main screen: a bottom tab bar drives a ViewPager that cannot be swiped, and its
 * tabs are built from a server table. initData checks the stored phone and WeChat bind flags and
 * the connection, then asks the presenter for a token, the tab table and, when allowed, a push
 * token. getTableSuccess builds the tabs and fragments, then requests user info and an alert task.
 * The alert task's dialog can claim a task and open the detail screen. Results arrive through the
 * MainView callbacks, which store flags in SPUtils and MyApplication. EventBus registration in
 * initView is paired with unregistering in onDestroy.
 */
package com.app.xiaoju.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.BaseFragmentAdapter;
import com.app.xiaoju.application.MyApplication;
import com.app.xiaoju.fragment.FoundFragment;
import com.app.xiaoju.fragment.HomeFragment;
import com.app.xiaoju.fragment.InvitationFragment;
import com.app.xiaoju.fragment.MyFragment;
import com.app.xiaoju.fragment.PartTimeJobFragment;
import com.app.xiaoju.fragment.PublishFragment;
import com.app.xiaoju.model.AlertTaskModel;
import com.app.xiaoju.model.ClickModel;
import com.app.xiaoju.model.RefreshUserData;
import com.app.xiaoju.model.TableModel;
import com.app.xiaoju.model.UserInfoModel;
import com.app.xiaoju.model.UserTokenModel;
import com.app.xiaoju.model.YmPushTokenModel;
import com.app.xiaoju.mvp.presenter.MainPresenter;
import com.app.xiaoju.mvp.view.MainView;
import com.app.xiaoju.utils.DeviceIdUtils;
import com.app.xiaoju.utils.ToastUtil;
import com.app.xiaoju.widget.BindPhoneDialog;
import com.app.xiaoju.widget.BindWXDialog;
import com.app.xiaoju.widget.BottomTabView;
import com.app.xiaoju.widget.NoScrollViewPager;
import com.app.xiaoju.widget.SignRemindDialog;
import com.app.xiaoju.widget.TipsDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter comes from createPresenter and is used as mvpPresenter; every network result comes
 * back through the MainView methods below.
 */
public class MainActivity extends MvpActivity<MainPresenter> implements MainView {

    // 分页控件
    private NoScrollViewPager mainViewPager;
    // 底部Tab
    private BottomTabView mainBottomTabView;
    /**
     * Timer returned by countDown; onDestroy cancels it when set and clears the field.
     */
    private CountDownTimer countDownTimer;
    /**
     * Text toggled by countDown between a loading label and a retry label, and disabled while the
     * timer runs.
     */
    private TextView refresh;
    /**
     * showNetworkState keeps exactly one of this content layout and retryLayout visible after each
     * check.
     */
    private LinearLayout showLayout;
    private LinearLayout retryLayout;
    private TextView retry_btn;

    // 适配器
    private BaseFragmentAdapter adapter;



    // 数据
    private List<BaseFragmentAdapter.ViewPagerFragmentModel> viewPagerFragmentModels;

    /**
     * Copied from the latest UserInfoModel in getUserInfoSuccess; the bind checks in initData and
     * the alert dialog read the SPUtils values instead.
     */
    private int bind_wx;
    private int bind_tel;
    /**
     * Request code passed to toActivityForResult when getClickSuccess opens the task details
     * screen.
     */
    public static final int HOME_ITEM_DETAILS_REQUEST = 10;


    /**
     * Kept as fields so later callbacks can reach them. Each stays null when its table entry did
     * not have status 20, which is why getClickSuccess checks partTimeJobFragment for null.
     */
    private PartTimeJobFragment partTimeJobFragment;
    private FoundFragment foundFragment;
    private InvitationFragment invitationFragment;
    private MyFragment myFragment;
    private PublishFragment publishFragment;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    protected void initView() {
        // Registered for the RefreshUserData subscriber below; onDestroy unregisters, so the bus
        // does not keep holding the activity.
        EventBus.getDefault().register(this);
        showLayout = findViewById(R.id.show_layout);
        retryLayout = findViewById(R.id.retry_layout);
        retry_btn = findViewById(R.id.retry_btn);

        mainViewPager = findViewById(R.id.main_view_pager);
        // 禁止页面滑动
        mainViewPager.setNoScroll(true);
        // 底部菜单
        mainBottomTabView = findViewById(R.id.main_bottom_tab_view);
        // Tab positions match pager positions because getTableSuccess adds tabs and fragments in
        // the same order. The invitation tab is found by comparing titles and opens InviteActivity
        // instead of changing pages, so tapping it leaves the current page in place.
        mainBottomTabView.setOnTabItemSelectListener(new BottomTabView.OnTabItemSelectListener() {
            @Override
            public void onTabItemSelect(int position) {
                if (viewPagerFragmentModels.get(position).getTitleName().equals(getString(R.string.main_invitation))) {
                    toActivity(InviteActivity.class);
                } else {
                    mainViewPager.setCurrentItem(position, true);
                }
            }
        });
        // There are at most six tabs, so a limit of 5 on each side keeps every created fragment
        // alive instead of destroying pages that move out of view.
        mainViewPager.setOffscreenPageLimit(5);
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with the pager, including page changes made by
                // setCurrentItem from the tab listener.
                mainBottomTabView.updatePosition(position);
                if (adapter != null) {
                    Fragment fragment = adapter.getItem(position);
                    // Status bar text is light (dark font off) only for FoundFragment and
                    // MyFragment; the home page and every other page use dark text, matching the
                    // default set in initImmersionBar.
                    if (fragment instanceof HomeFragment
                    ) {
                        mImmersionBar.statusBarDarkFont(true).init();
                    } else if (
                            fragment instanceof  FoundFragment
                    ) {
                        mImmersionBar.statusBarDarkFont(false).init();
                    } else if (fragment instanceof MyFragment) {
                        mImmersionBar.statusBarDarkFont(false).init();
                    } else {
                        mImmersionBar.statusBarDarkFont(true).init();
                    }
                }

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        // The flags come from values getTokenSuccess saved earlier; this run's token request is
        // only sent further down, so its result is not seen by this check. A phone flag other than
        // 0 or 20 opens the phone binding screen. Only when the phone flag passes is the WeChat
        // flag checked the same way, e.g. bindTel 0 and bindWx 10 opens BindingWeChartActivity.
        int intBindTel = SPUtils.getInstance().getInt("bindTel");
        int intBindWx = SPUtils.getInstance().getInt("bindWx");
        if (intBindTel == 0 || intBindTel == 20){
            if (intBindWx == 0 || intBindWx == 20) {
            }else {
                toActivity(BindingWeChartActivity.class);
            }
        }else {
            toActivity(BindingTelActivity.class);

        }
        // When showNetworkState returns false, no request is sent and the retry layout stays on
        // screen.
        if (showNetworkState()) {
            // First: requests run in order, so the token is saved before the table's follow-ups.
            mvpPresenter.getToken(DeviceIdUtils.getDeviceId(this));
            mvpPresenter.getTable();
            // The push token is sent only when the application flag allows it and a device token
            // was stored; an empty or missing stored string skips the call.
            if (MyApplication.isSendTokenRequest) {
                String deviceToken = SPUtils.getInstance().getString("deviceToken");
                if (!TextUtils.isEmpty(deviceToken)) {
                    mvpPresenter.getYmPushToken(deviceToken);
                }
            }
            Log.i("MainActivity", "initData: deviceId " + DeviceIdUtils.getDeviceId(this));


        }
    }

    /**
     * Returns true only for WiFi, ethernet or 2G to 5G, and shows the content layout. Any other
     * type shows the retry layout and returns false. The retry button only shows a toast.
     */
    private boolean showNetworkState() {
        // 获取网络类型 NetworkUtils.NetworkType
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Each recognised type shows the content and a toast naming the network; the branches
        // differ only in the toast text.
        if(networkType==NetworkUtils.NetworkType.NETWORK_WIFI){
            showLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            showToast("WiFi");
        } else if (networkType==NetworkUtils.NetworkType.NETWORK_2G){
            showLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            showToast("正在使用2G网络");
        } else if (networkType==NetworkUtils.NetworkType.NETWORK_3G){
            showLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            showToast("正在使用3G网络");
        } else if (networkType==NetworkUtils.NetworkType.NETWORK_4G){
            showLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            showToast("正在使用4G网络");
        } else if (networkType==NetworkUtils.NetworkType.NETWORK_5G){
            showLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            showToast("正在使用5G网络");
        } else if (networkType==NetworkUtils.NetworkType.NETWORK_ETHERNET){
            showLayout.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            showToast("以太网");
        }else{
            retryLayout.setVisibility(View.VISIBLE);
            showLayout.setVisibility(View.GONE);
            // Each time this branch runs, a new listener replaces the earlier one on the same
            // button.
            retry_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.imageToast(R.drawable.xiaoju_icon,"网络连接异常");
                }
            });
            return false;
        }
        return true;

    }

    /**
     * 初始化状态栏操作
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // fitsSystemWindows(false) lets content draw under the status bar; dark font is the
        // starting state, which onPageSelected later switches per page.
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }



    @Override
    public void getUserInfoSuccess(UserInfoModel data) {
        // Stored in MyApplication so getAlertTaskSuccess can read the VIP flag, then posted on
        // EventBus so subscribers receive the same model. Only bindAli goes to SPUtils here;
        // bindTel and bindWx in SPUtils come from getTokenSuccess.
        MyApplication.setUserInfo(data);
        //保存userInfo信息
        bind_wx = data.getBind_wx();
        bind_tel = data.getBind_tel();
        SPUtils.getInstance().put("bindAli", data.getBind_ali());
        EventBus.getDefault().post(data);
    }

    @Override
    public void getUserInfoFail(String error) {
        showToast("获取用户失败");
    }

    /**
     * Each list index i maps to one fixed tab (0 part-time, 1 home, 2 invitation, 3 issue, 4
     * found, 5 my), added only when that entry's status is 20; entries past index 5 match no case
     * and are ignored. Skipped tabs shift the positions: statuses 10,20,20,20,20,20 give five
     * tabs, with home at position 0 and invitation at 1.
     */
    @Override
    public void getTableSuccess(TableModel tableModel) {
        // 底部菜单数据
        List<View> tabs = new ArrayList<>();
        // 分页数据
        viewPagerFragmentModels = new ArrayList<>();
        // 遍历渲染数据
        List<TableModel.ListBean> list = tableModel.getList();
        int status;

        // A null list leaves both lists empty; the tab bar and adapter are still set, just with no
        // pages.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                status = list.get(i).getStatus();
                switch (i) {
                    case 0:
                        if (status == 20) {
                            tabs.add(new BottomTabView.TabItemView(this,
                                    getString(R.string.main_part_time_job), R.color.color_333333,
                                    R.color.color_DF6F6D, R.drawable.tab_zq_def, R.drawable.tab_zq_sel));
                            partTimeJobFragment = new PartTimeJobFragment();
                            viewPagerFragmentModels.add(new BaseFragmentAdapter.ViewPagerFragmentModel(partTimeJobFragment,"兼职"));
                        }
                        break;
                    case 1:
                        if (status == 20) {
                            tabs.add(new BottomTabView.TabItemView(this,
                                    getString(R.string.main_home), R.color.color_333333,
                                    R.color.color_DF6F6D, R.drawable.tab_zq_def, R.drawable.tab_zq_sel));
                            HomeFragment homeFragment = new HomeFragment();
                            viewPagerFragmentModels.add(new BaseFragmentAdapter.ViewPagerFragmentModel(homeFragment, getString(R.string.main_home)));
                        }
                        break;
                    case 2:
                        if (status == 20) {
                            tabs.add(new BottomTabView.TabItemView(this,
                                    getString(R.string.main_invitation), R.color.color_333333,
                                    R.color.color_DF6F6D, R.drawable.tab_yq_def, R.drawable.tab_yq_sel));
                             invitationFragment = new InvitationFragment();
                            viewPagerFragmentModels.add(new BaseFragmentAdapter.ViewPagerFragmentModel(invitationFragment, getString(R.string.main_invitation)));
                        }
                        break;
                    case 3:
                        if (status == 20) {
                            tabs.add(new BottomTabView.TabItemView(this,
                                    getString(R.string.main_issue), R.color.color_333333,
                                    R.color.color_DF6F6D, R.drawable.tab_fb_def, R.drawable.tab_fb_sel));
                            publishFragment = new PublishFragment();
                            viewPagerFragmentModels.add(new BaseFragmentAdapter.ViewPagerFragmentModel(publishFragment, getString(R.string.main_issue)));
                        }
                        break;
                    case 4:
                        if (status == 20) {
                            tabs.add(new BottomTabView.TabItemView(this,
                                    getString(R.string.main_found), R.color.color_333333,
                                    R.color.color_DF6F6D, R.drawable.tab_fx_def, R.drawable.tab_fx_sel));
                            foundFragment = new FoundFragment();
                            viewPagerFragmentModels.add(new BaseFragmentAdapter.ViewPagerFragmentModel(foundFragment, getString(R.string.main_found)));
                        }


                        break;
                    case 5:
                        if (status == 20) {
                            tabs.add(new BottomTabView.TabItemView(this,
                                    getString(R.string.main_my), R.color.color_333333,
                                    R.color.color_DF6F6D, R.drawable.tab_wd_def, R.drawable.tab_wd_sel));
                            myFragment = new MyFragment();
                            Bundle bundle = new Bundle();
                            // MyFragment receives the whole table as a Serializable argument under
                            // the key "table".
                            bundle.putSerializable("table", tableModel);
                            myFragment.setArguments(bundle);
                            viewPagerFragmentModels.add(new BaseFragmentAdapter.ViewPagerFragmentModel(myFragment, getString(R.string.main_my)));
                        }
                        break;
                }


            }

        }

        // Tabs and fragments were appended together in one loop, so index n of the tab bar and of
        // the adapter refer to the same page.
        mainBottomTabView.setTabItemViews(tabs);

        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), viewPagerFragmentModels);
        mainViewPager.setAdapter(adapter);

        // 切换到首页
        mainBottomTabView.setSelectPosition(1);

        // User info and the alert task are requested only after the table loads, so when
        // getTableFail runs neither request is sent.
        mvpPresenter.getUserInfo();
        mvpPresenter.getAlertTask();


    }

    /**
     * Runs on the main thread. PartTimeJobEasyTaskActivity posts RefreshUserData(true) after a
     * reward is claimed, which re-fetches user info here; a false flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserData event) {
        if (event.isRefresh()) {
            mvpPresenter.getUserInfo();
        }
    }

    @Override
    public void getTableFail(String error) {
        showToast("获取table信息失败");
    }

    /**
     * Builds the alert dialog with three actions: start opens the sign reminder, the task button
     * claims the task or asks the user to bind, and the VIP button opens recharge. All dialogs are
     * created up front so the click listeners can capture them.
     */
    @Override
    public void getAlertTaskSuccess(AlertTaskModel alertTaskModel) {
        TipsDialog tipsDialog = new TipsDialog(MainActivity.this);
        SignRemindDialog signRemindDialog = new SignRemindDialog(MainActivity.this);

        signRemindDialog.findViewById(R.id.sign_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(FoundSignActivity.class);
                signRemindDialog.dismiss();

            }
        });
        BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(MainActivity.this);
        BindWXDialog bindWXDialog = new BindWXDialog(MainActivity.this);

        tipsDialog.findViewById(R.id.start_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
                signRemindDialog.show();
            }
        });
        tipsDialog.findViewById(R.id.click_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are read again at click time, so binding done since the screen opened
                // counts. The rule is the same as in initData: the phone flag is checked first,
                // then WeChat, and each passes on 0 or 20.
                int intBindTel = SPUtils.getInstance().getInt("bindTel");
                int intBindWx = SPUtils.getInstance().getInt("bindWx");
                if (intBindTel == 0 || intBindTel == 20){
                    if (intBindWx == 0 || intBindWx == 20) {

                        // The claim sends the alert task's type and high_id; getClickSuccess then
                        // opens the details screen.
                        int high_id = alertTaskModel.getTask().getHigh_id();
                        int task_type = alertTaskModel.getTask().getTask_type();
                        mvpPresenter.getClick(task_type, high_id);
                        tipsDialog.dismiss();

                    }else {
                        // The listener is attached on each tap of the task button, replacing the
                        // earlier one on the same dialog.
                        bindWXDialog.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toActivity(BindingWeChartActivity.class);
                                bindWXDialog.dismiss();

                            }
                        });
                        bindWXDialog.show();
                    }
                }else {

                    bindPhoneDialog.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toActivity(BindingTelActivity.class);
                            bindPhoneDialog.dismiss();
                        }
                    });
                    bindPhoneDialog.show();


                }

            }
        });
        // Reads the user info stored by getUserInfoSuccess. An is_vip of 20 hides the VIP button;
        // any other value shows it and links it to RechargeActivity.
        if (MyApplication.getUserInfo().getIs_vip() == 20) {
            tipsDialog.findViewById(R.id.open_vip).setVisibility(View.GONE);
        } else {
            TextView textView = tipsDialog.findViewById(R.id.open_vip);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toActivity(RechargeActivity.class);
                    tipsDialog.dismiss();
                }
            });
        }

        tipsDialog.show();
        tipsDialog.setData(alertTaskModel);
    }

    @Override
    public void getAlertTaskFail(String error) {
    }

    @Override
    public void getClickSuccess(ClickModel clickModel) {
        // partTimeJobFragment is null when table entry 0 did not have status 20, and then the
        // refresh is skipped.
        if (partTimeJobFragment != null){
            partTimeJobFragment.refreshData();
        }
        Bundle bundle = new Bundle();
        // The claimed task's tid is passed under the key "high_id", and HOME_ITEM_DETAILS_REQUEST
        // tags the result.
        bundle.putString("high_id", clickModel.getTid());
        toActivityForResult(HomeRecyclerItemDetailsActivity.class, bundle, HOME_ITEM_DETAILS_REQUEST);
    }

    @Override
    public void getClickFail(String error) {

    }

    @Override
    protected int getView() {
        return R.layout.activity_main;
    }

    @Override
    public void getTokenSuccess(UserTokenModel data) {
        // Saves the token and all three bind flags that initData and the alert dialog read later;
        // a null body is reported through getTokenFail with a fixed message.
        if (data != null) {
            SPUtils.getInstance().put("token", data.getToken());
            SPUtils.getInstance().put("bindTel", data.getBind_tel());
            SPUtils.getInstance().put("bindWx", data.getBind_wx());
            SPUtils.getInstance().put("bindAli", data.getBind_ali());
        } else {
            getTokenFail("获取失败");
        }
    }

    @Override
    public void getTokenFail(String error) {
        showToast(error);
    }

    @Override
    public void getYmPushTokenSuccess(YmPushTokenModel data) {
    }

    @Override
    public void getYmPushTokenFail(String error) {
        showToast(error);
    }

    @Override
    protected void onDestroy() {

        // Unregistering matches the register in initView; cancelling the timer stops its ticks
        // from touching views of a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }




    /**
     * Starts a 3000 ms timer with 1000 ms steps. On each tick refresh is disabled and shows a
     * loading label; onFinish enables it again with the retry label after about three seconds. The
     * returned timer is the one onDestroy cancels, if it is stored in countDownTimer.
     */
    private CountDownTimer countDown() {
        CountDownTimer mCountDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                refresh.setEnabled(false);
                // The progress indicator is shown and closed within the same tick.
                mvpPresenter.showProgress();
                refresh.setText("加载中");
                mvpPresenter.closeProgress();

            }
            @Override
            public void onFinish() {
                refresh.setEnabled(true);
                refresh.setText("重试");
            }

        };
        mCountDownTimer.start();
        return mCountDownTimer;
    }

    @Override
    public boolean exitApp() {
        return true;
    }

}

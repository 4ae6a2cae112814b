/*
 * Robolectric tests that drive the main screen and the video task screen against an ApiServer on
 * port 8090, built from setting strings. waitFor alternates real sleeps with idling the main
 * looper, so background network answers can reach the UI. Tests check navigation through the next
 * started activity, dialogs through the latest dialog, and messages through toasts. Flags are
 * written straight into SPUtils.
 */
package com.app.xiaoju;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.*;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.xiaoju.activity.*;
import com.app.xiaoju.adapter.*;
import com.app.xiaoju.application.MyApplication;
import com.app.xiaoju.fragment.*;
import com.app.xiaoju.model.RefreshUserData;
import com.app.xiaoju.server.ApiServer;
import com.app.xiaoju.widget.*;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Created by the first start call in each test. Later start calls in the same test reuse it
     * and ignore their settings.
     */
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        server.stop();
    }

    private MainActivity start(String... settings) throws Exception {
        if (server == null) server = new ApiServer(8090, settings);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> tab(main, 0) != null);
        // Drops intents queued during startup, so next sees only the ones the test itself
        // triggers.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static View tab(Activity main, int position) {
        return ((ViewGroup) main.findViewById(R.id.main_bottom_tab_view)).getChildAt(position);
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Short class name relative to the package, such as .activity.InviteActivity, or null when
        // nothing was started.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    private static void put(String key, int value) {
        SPUtils.getInstance().put(key, value);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // At most 300 rounds of 10 ms, about three seconds of both real and looper time, before
        // the final assert fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void startGatesAndBackTwice() throws Exception {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Reports an active 5G connection, so startup is expected to show the 5G toast.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, 0, TelephonyManager.NETWORK_TYPE_NR, true, NetworkInfo.State.CONNECTED));
        MainActivity main = start();
        assertTrue(ShadowToast.showedToast("正在使用5G网络"));
        shadowOf(network).setActiveNetworkInfo(null);
        // Each fresh MainActivity reads the bind flags at startup. bindTel 10 opens phone binding;
        // then bindWx 10 opens WX binding; bindWx 20 opens nothing.
        put("bindTel", 10);
        assertEquals(".activity.BindingTelActivity", next(Robolectric.setupActivity(MainActivity.class)));
        put("bindTel", 0);
        put("bindWx", 10);
        assertEquals(".activity.BindingWeChartActivity", next(Robolectric.setupActivity(MainActivity.class)));
        put("bindWx", 20);
        main = Robolectric.setupActivity(MainActivity.class);
        assertNull(next(main));
        main.findViewById(R.id.retry_btn).performClick();
        assertEquals("网络连接异常", ((TextView) ShadowToast.getLatestToast().getView()).getText());
        // The first back press only shows the exit hint, and the second, within two seconds,
        // finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tokenUserInfoAndThenPushTokenAreSent() throws Exception {
        // User info is expected to report bind_wx 10, bind_ali 10 and is_vip 20. The test expects
        // these copied into SPUtils and the open_vip view hidden.
        MainActivity main = start("bind_wx=10", "bind_ali=10", "is_vip=20");
        waitFor(() -> dialog() instanceof TipsDialog);
        assertTrue(ShadowToast.showedToast("请先登录"));
        assertEquals(10, SPUtils.getInstance().getInt("bindWx"));
        assertEquals(10, SPUtils.getInstance().getInt("bindAli"));
        assertEquals(View.GONE, dialog().findViewById(R.id.open_vip).getVisibility());
        // Clearing the cached user first shows that the refresh event itself triggers a new user
        // info load.
        MyApplication.setUserInfo(null);
        EventBus.getDefault().post(new RefreshUserData(true));
        waitFor(() -> MyApplication.getUserInfo() != null);
        main.getTokenSuccess(null);
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
        // The second start reuses the same server, which is expected to receive the device token
        // saved under deviceToken.
        start();
        waitFor(() -> server.hasPushToken(SPUtils.getInstance().getString("deviceToken")));
    }

    @Test
    public void tabsFollowTheTable() throws Exception {
        // The asserts below expect tab 3 to page to FoundFragment with a light status bar font,
        // tab 2 to open InviteActivity without moving the pager, and page 4 to carry the table in
        // its arguments.
        MainActivity main = start("tabs=20,20,20,0,20,20");
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        BaseFragmentAdapter pages = (BaseFragmentAdapter) pager.getAdapter();
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof HomeFragment);
        tab(main, 3).performClick();
        assertTrue(tab(main, 3).isSelected());
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof FoundFragment);
        assertFalse(ImmersionBar.with(main).getBarParams().statusBarDarkFont);
        tab(main, 2).performClick();
        assertEquals(".activity.InviteActivity", next(main));
        assertEquals(3, pager.getCurrentItem());
        assertNotNull(pages.getItem(4).getArguments().getSerializable("table"));
    }

    @Test
    public void taskPopUpLeadsOnAndClaimsWhenBound() throws Exception {
        MainActivity main = start("videos=0");
        waitFor(() -> dialog() instanceof TipsDialog);
        Dialog tips = dialog();
        click(tips, R.id.open_vip);
        assertEquals(".activity.RechargeActivity", next(main));
        // start_task raises a new dialog whose sign_btn opens FoundSignActivity.
        click(tips, R.id.start_task);
        click(dialog(), R.id.sign_btn);
        assertEquals(".activity.FoundSignActivity", next(main));
        // With bindWx 10, the claim raises a bind dialog whose enter button opens WX binding.
        put("bindWx", 10);
        click(tips, R.id.click_task);
        click(dialog(), R.id.btn_enter);
        assertEquals(".activity.BindingWeChartActivity", next(main));
        // With bindTel also 10, the phone prompt appears instead, so the phone check comes first.
        // Nothing starts until enter is tapped.
        put("bindTel", 10);
        click(tips, R.id.click_task);
        assertNull(next(main));
        click(dialog(), R.id.btn_enter);
        assertEquals(".activity.BindingTelActivity", next(main));
        // With both flags at 20 the claim goes through. The task list gets one entry, and the
        // details screen shows high_id 1 in its title.
        put("bindTel", 20);
        put("bindWx", 20);
        click(tips, R.id.click_task);
        RecyclerView tasks = main.findViewById(R.id.part_time_recycler);
        waitFor(() -> tasks.getAdapter().getItemCount() == 1);
        Activity details = Robolectric.buildActivity(HomeRecyclerItemDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("任务详情 1", ((TextView) details.findViewById(R.id.title_layout_midden_text)).getText().toString());
    }

    @Test
    public void partTimeTabOpensTheVideoTasks() throws Exception {
        // The video task entry opens the video screen. Its list is expected to show its empty view
        // with this setting, and its back arrow finishes it.
        MainActivity main = start("videos=0");
        main.findViewById(R.id.part_time_video_task).performClick();
        assertEquals(".activity.PartTimeJobEasyTaskActivity", next(main));
        Activity videos = Robolectric.setupActivity(PartTimeJobEasyTaskActivity.class);
        RecyclerView list = videos.findViewById(R.id.easy_recycler_item);
        waitFor(() -> ((PartTaskEasyRecyclerAdapter) list.getAdapter()).hasEmptyView());
        videos.findViewById(R.id.title_layout_left_image).performClick();
        assertTrue(videos.isFinishing());
    }

    @Test
    public void watchingThenClaimingAVideoTask() throws Exception {
        start();
        RecyclerView list = Robolectric.setupActivity(PartTimeJobEasyTaskActivity.class).findViewById(R.id.easy_recycler_item);
        PartTaskEasyRecyclerAdapter videos = (PartTaskEasyRecyclerAdapter) list.getAdapter();
        // With default settings the list holds three videos. The first click moves the first task
        // to status 20.
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        waitFor(() -> videos.getItem(0).getStatus() == 20);
        // Clearing user info checks that the claim reloads it. After the second click the task
        // reaches 30, the success toast shows, and the balance reads 3.
        MyApplication.setUserInfo(null);
        list.getChildAt(0).performClick();
        waitFor(() -> MyApplication.getUserInfo() != null && videos.getItem(0).getStatus() == 30);
        assertTrue(ShadowToast.showedToast("领取成功"));
        assertEquals(3, MyApplication.getUserInfo().getBalance());
        // A further click on a claimed task only shows the claimed toast.
        list.getChildAt(0).performClick();
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
    }
}

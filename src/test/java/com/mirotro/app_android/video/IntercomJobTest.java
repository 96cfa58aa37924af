package com.mirotro.app_android.video;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.AcmMsg;
import com.mirotro.appweb.messages.VTAcceptMsg;
import com.mirotro.appweb.messages.VTAnswerMsg;
import com.mirotro.appweb.messages.VTApplyMsg;
import com.mirotro.appweb.messages.VTCandidateMsg;
import com.mirotro.appweb.messages.VTOfferMsg;
import com.mirotro.appweb.messages.VTTerminateMsg;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Calling a house number and answering a call. The other party is the test: it reads what the app
 * sent from the server's queue for that user and pushes the replies a peer would send; the app drains its queue
 * (GetUserPushMsg) as on a UDP wake-up.
 */
public class IntercomJobTest extends AppTestBase {
    /** A media description as a peer's WebRTC would send it. */
    static final String SDP = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:audio\r\nm=video 9 UDP/TLS/RTP/SAVPF 100\r\na=mid:video\r\n";

    @Before
    public void ringtone() {
        // The only sound the platform's player knows is raw/ringtone: a screen asking for another id fails to start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.mirotro.app_android/" + R.raw.ringtone)), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Drains the push queue as the UDP wake-up would. */
    static void drain() {
        BaseApplication.getInstance().requestUserPush();
    }

    /** What the other party's device fetched (taken, so that no later test of that user is rung by it). */
    final List<AcmMsg> peer = new ArrayList<>();

    boolean fetched(String userId, Class<? extends AcmMsg> type) {
        peer.addAll(server.take(userId));
        return peer.stream().anyMatch(type::isInstance);
    }

    @Test
    public void callsAHouseNumberAndHangsUp() {
        login(MEMBER, PASSWORD);
        String caller = userId();
        // The community picked on the home tab (LocationActivity) is what a house number is dialled in.
        SpUtil.put(BaseApplication.getInstance(), "AreaBean", "{\"commId\":\"C1\",\"commName\":\"阳光花园\"}");
        MainActivity main = start(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.home_service_recyclerview);
        grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.all_service_gridview_item_layout).performClick();
        VideoCallActivity dial = next(main, VideoCallActivity.class);
        for (int key : new int[]{R.id.video_keyboard_zero, R.id.video_keyboard_one, R.id.video_keyboard_one,
                R.id.video_keyboard_zero, R.id.video_keyboard_one}) {
            click(dial, key);
        }
        assertEquals("01101", dial.inputView.getText().toString());
        click(dial, R.id.video_tv_call);
        waitUntil(() -> shadowOf(dial).peekNextStartedActivity() != null);
        CallActivity call = next(dial, CallActivity.class);
        String callee = call.getIntent().getStringExtra("calleeId");
        assertNotEquals(caller, callee);

        waitUntil(() -> fetched(callee, VTApplyMsg.class));
        VTAcceptMsg accept = new VTAcceptMsg();
        accept.userId = callee;
        accept.callerId = caller;
        accept.calleeId = callee;
        accept.callType = 1;
        accept.accepted = true;
        server.push(caller, accept);
        drain();
        waitUntil(() -> fetched(callee, VTOfferMsg.class) && fetched(callee, VTCandidateMsg.class));
        VTAnswerMsg answer = new VTAnswerMsg();
        answer.userId = callee;
        answer.callerId = caller;
        answer.calleeId = callee;
        answer.callType = 1;
        answer.answer = SDP;
        server.push(caller, answer);
        drain();
        waitUntil(() -> call.remoteStreamReady);
        assertEquals(View.GONE, call.statusText.getVisibility());

        click(call, R.id.call_chat_disconnect);
        waitUntil(call::isFinishing);
        assertTrue(fetched(callee, VTTerminateMsg.class));
    }

    @Test
    public void dialRefusesEmptyOwnAndUnknownNumbers() {
        login(MEMBER, PASSWORD);
        waitUntil(() -> MEMBER.equals(SpUtil.get(BaseApplication.getInstance(), "phone", "")));
        VideoCallActivity dial = start(VideoCallActivity.class);
        click(dial, R.id.video_tv_call);
        assertEquals("请输入房号或手机号!", toast());
        type(dial, R.id.video_call_edit_input, MEMBER);
        click(dial, R.id.video_tv_call);
        assertEquals("不能呼叫本机号码!", toast());
        // A house number means nothing before a community is picked, and is looked up in it after.
        type(dial, R.id.video_call_edit_input, "09999");
        click(dial, R.id.video_tv_call);
        assertEquals("请到小区页面小区设置!", toast());
        SpUtil.put(dial, "AreaBean", "{\"commId\":\"C1\"}");
        click(dial, R.id.video_tv_call);
        waitUntil(() -> ShadowToast.showedToast("无法找到该用户!"));
        assertNull(shadowOf(dial).getNextStartedActivity());
    }

    /** Callers of the answering screens the app opened, calls that other tests left queued for the user included. */
    final List<String> rung = new ArrayList<>();

    /** A call pushed to the logged-in user opens the answering screen, ringing. */
    CalledActivity incoming(String callerId, int callType) {
        VTApplyMsg apply = new VTApplyMsg();
        apply.userId = callerId;
        apply.callerId = callerId;
        apply.calleeId = userId();
        apply.callType = callType;
        apply.callerName = "南大门";
        server.push(userId(), apply);
        drain();
        Intent[] call = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                assertEquals(CalledActivity.class.getName(), i.getComponent().getClassName());
                rung.add(i.getStringExtra("callerId"));
                call[0] = callerId.equals(rung.get(rung.size() - 1)) ? i : call[0];
            }
            return call[0] != null;
        });
        CalledActivity called = start(CalledActivity.class, call[0]);
        assertTrue(called.ringtonePlayer.isPlaying());
        return called;
    }

    /** Accepts, and the caller's offer arrives: the video is up. */
    void connect(CalledActivity called, String callerId) {
        click(called, R.id.called_chat_connect);
        assertFalse(called.ringtonePlayer.isPlaying());
        waitUntil(() -> called.findViewById(R.id.called_chat_open).getVisibility() == View.VISIBLE);
        VTOfferMsg offer = new VTOfferMsg();
        offer.userId = callerId;
        offer.callerId = callerId;
        offer.calleeId = userId();
        offer.callType = 1;
        offer.offer = SDP;
        server.push(userId(), offer);
        drain();
        waitUntil(() -> called.remoteStreamAdded);
    }

    @Test
    public void answersTheGateAndOpensItThenHangsUp() {
        login(OWNER, PASSWORD);
        waitForLoginData();
        // A door station calls with callType 0 and its device id as callerId.
        CalledActivity called = incoming("D1", 0);
        assertFalse("the ringing call lifts the lock screen", keyguardEnabled());
        connect(called, "D1");

        click(called, R.id.called_chat_open);
        waitUntil(() -> ShadowToast.showedToast("开门成功"));

        click(called, R.id.called_chat_disconnect);
        waitUntil(called::isFinishing);
        called.onDestroy();
        assertTrue("the closed call puts the lock screen back", keyguardEnabled());
    }

    @Test
    public void residentCallOpensADoorFromTheList() throws Exception {
        login(OWNER, PASSWORD);
        waitForLoginData();
        // A call rung more than a minute ago is dropped: the screen that opens is the next call's.
        VTApplyMsg stale = new VTApplyMsg();
        stale.userId = stale.callerId = "long-gone";
        stale.calleeId = userId();
        stale.msgTime = System.currentTimeMillis() - 61000;
        server.push(userId(), stale);
        CalledActivity called = incoming("someone", 1);
        assertFalse(rung.contains("long-gone"));
        connect(called, "someone");

        click(called, R.id.called_chat_open);
        Dialog dialog = ShadowDialog.getLatestDialog();
        locateNearTheDoors(dialog);
        ListView doors = dialog.findViewById(R.id.dialog_remote_listview);
        assertTrue(doors.getCount() > 0);
        doors.performItemClick(doors.getAdapter().getView(0, null, doors), 0, 0);
        waitUntil(() -> ShadowToast.showedToast("开门成功"));
    }

    /** The dialog checks the distance to the door (SysParam RODDistance): AMap's client hands its listener a fix. */
    private static void locateNearTheDoors(Dialog dialog) throws Exception {
        AMapLocation here = new AMapLocation("gps");
        here.setLongitude(113.93);
        here.setLatitude(22.5301);
        Field listener = dialog.getClass().getDeclaredField("locationListener");
        listener.setAccessible(true);
        ((AMapLocationListener) listener.get(dialog)).onLocationChanged(here);
    }
}

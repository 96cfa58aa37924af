package com.mirotro.app_android.video;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.AcmMsg;
import com.mirotro.appweb.messages.VTAcceptMsg;
import com.mirotro.appweb.messages.VTAnswerMsg;
import com.mirotro.appweb.messages.VTApplyMsg;
import com.mirotro.appweb.messages.VTOfferMsg;
import com.mirotro.appweb.messages.VTTerminateMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 42 and 43: calling a house number and answering a call. The other party is the test: it reads what the app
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

    @After
    public void stopSocket() {
        BaseApplication.getInstance().stopSocket();
    }

    static String userId() {
        return SpUtil.get(BaseApplication.getInstance(), "userId", "").toString();
    }

    /** Drains the push queue as the UDP wake-up would. */
    static void drain() {
        BaseApplication.getInstance().requestUserPush();
    }

    static boolean queued(String userId, Class<? extends AcmMsg> type) {
        for (AcmMsg msg : server.queued(userId)) {
            if (type.isInstance(msg)) {
                return true;
            }
        }
        return false;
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

        waitUntil(() -> queued(callee, VTApplyMsg.class));
        VTAcceptMsg accept = new VTAcceptMsg();
        accept.userId = callee;
        accept.callerId = caller;
        accept.calleeId = callee;
        accept.callType = 1;
        accept.accepted = true;
        server.push(caller, accept);
        drain();
        waitUntil(() -> queued(callee, VTOfferMsg.class));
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
        assertTrue(queued(callee, VTTerminateMsg.class));
    }

    /** A call pushed to the logged-in user opens the answering screen, ringing. */
    static CalledActivity incoming(String callerId, int callType) {
        VTApplyMsg apply = new VTApplyMsg();
        apply.userId = callerId;
        apply.callerId = callerId;
        apply.calleeId = userId();
        apply.callType = callType;
        apply.callerName = "南大门";
        server.push(userId(), apply);
        drain();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CalledActivity.class.getName(), intent.getComponent().getClassName());
        CalledActivity called = start(CalledActivity.class, intent);
        assertTrue(called.ringtonePlayer.isPlaying());
        return called;
    }

    /** Accepts, and the caller's offer arrives: the video is up. */
    static void connect(CalledActivity called, String callerId) {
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
        waitUntil(() -> !BaseApplication.getInstance().getDaoSession().getAccessRightBeanDao().loadAll().isEmpty());
        // A door station calls with callType 0 and its device id as callerId.
        CalledActivity called = incoming("D1", 0);
        connect(called, "D1");

        click(called, R.id.called_chat_open);
        waitUntil(() -> "开门成功".equals(toast()));

        click(called, R.id.called_chat_disconnect);
        waitUntil(called::isFinishing);
    }

    @Test
    public void residentCallOpensADoorFromTheList() {
        login(OWNER, PASSWORD);
        waitUntil(() -> !BaseApplication.getInstance().getDaoSession().getAccessRightBeanDao().loadAll().isEmpty());
        CalledActivity called = incoming("someone", 1);
        connect(called, "someone");

        click(called, R.id.called_chat_open);
        ListView doors = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remote_listview);
        assertTrue(doors.getCount() > 0);
        doors.performItemClick(doors.getAdapter().getView(0, null, doors), 0, 0);
        waitUntil(() -> "开门成功".equals(toast()));
    }
}

/*
 * Runs the callee's side of an incoming video call. It rings on start and shows the caller's name
 * with accept and hang-up buttons. Once startConnection runs, it builds a WebRTC local stream and
 * a peer connection. Signaling goes both ways: offers, answers, candidates, accept and terminate
 * messages are posted through HttpHelper, and the peer's messages arrive as VideoEvent on the
 * EventBus main thread, where onVideoEvent applies them to the peer connection. onVideoEvent uses
 * peerConnection and observer, which only startConnection creates, so they must exist before
 * signaling events arrive. A remote door-open request and its 500 ms status polling run alongside,
 * and onDestroy tears all of it down.
 */
package com.mirotro.app_android.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.event.VideoEvent;
import com.mirotro.app_android.dialog.RemoteOpenDialog;
import com.mirotro.app_android.entity.AccessRightBean2;
import com.mirotro.app_android.entity.SysParamBean2;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.CallAudioManager;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.GetOpenDoorStatusMsg;
import com.mirotro.appweb.messages.RemoteOpenDoorMsg;
import com.mirotro.appweb.messages.VTAcceptMsg;
import com.mirotro.appweb.messages.VTAnswerMsg;
import com.mirotro.appweb.messages.VTCandidateMsg;
import com.mirotro.appweb.messages.VTOfferMsg;
import com.mirotro.appweb.messages.VTTerminateMsg;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.AudioSource;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoRendererGui;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class CalledActivity extends BaseHeadActivity {

    /**
     * Raw "caller"/"callee" intent extras; signaling messages are stamped with callerId and
     * calleeId instead.
     */
    private String caller;
    private String callee;
    private FrameLayout videoContainer;
    private ImageView connectButton;
    private ImageView disconnectButton;
    private TextView openDoorView;
    private GLSurfaceView glSurfaceView;
    private MediaStream localMediaStream;
    private VideoRenderer.Callbacks localRenderer;
    private VideoRenderer.Callbacks remoteRenderer;
    private PeerConnectionFactory peerConnectionFactory;
    private AudioSource audioSource;
    private VideoSource videoSource;
    private PeerConnection peerConnection;
    private LinkedList<PeerConnection.IceServer> iceServers;
    /**
     * Set from CallObserver.onDataChannel when the peer opens a data channel.
     */
    DataChannel dataChannel;
    /**
     * Created in onDataChannel and cancelled in onDestroy.
     */
    private Timer timer;
    private CallObserver observer;
    /**
     * Handed to CallObserver when the peer connection is created.
     */
    private String peerName;
    /**
     * Becomes true once the remote video track has a renderer attached.
     */
    boolean remoteStreamAdded;
    TextView callerNameView;
    private String callerId;
    private String calleeId;
    RemoteOpenDialog remoteOpenDialog;
    /**
     * UUID of the latest remote-open request; requestOpenDoorStatus sends it so the server can
     * match the status query to that request.
     */
    String openDoorIdentifier;
    MediaPlayer ringtonePlayer;
    private CallAudioManager ringtoneManager;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_called;
    }

    @Override
    protected void setContentView() {
        // EventBus throws on a second registration of the same subscriber, so the check guards
        // against setContentView running again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs after EventBus registration and before the audio manager turns the speaker on, so
        // the ringtone starts as soon as the views exist.
        initView();
        startRingtone();
        initData();
    }

    private void initData() {
        // Reuses an existing manager, but init and setSpeakerOn run every time.
        if (ringtoneManager == null) {
            ringtoneManager = new CallAudioManager();
        }

        ringtoneManager.init();
        ringtoneManager.setSpeakerOn(true);
    }

    private void startRingtone() {
        ringtonePlayer = new MediaPlayer();

        // Builds an android.resource URI of the form package name plus raw resource id, which
        // MediaPlayer can open with a Context.
        String uri = "android.resource://" + BaseApplication.getAppContext().getPackageName() + "/" + R.raw.ringtone;

        try {
            ringtonePlayer.setDataSource(CalledActivity.this, Uri.parse(uri));
            // Looping keeps the tone repeating until the player is paused or released.
            ringtonePlayer.setLooping(true);
            // prepare is synchronous; on IOException the player is released and nulled, so the
            // start check below and onDestroy both skip it.
            ringtonePlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }

        if (ringtonePlayer != null && !ringtonePlayer.isPlaying()) {
            ringtonePlayer.start();
        }
    }

    private void initView() {
        videoContainer = (FrameLayout)findViewById(R.id.called_view_back);
        connectButton = (ImageView)findViewById(R.id.called_chat_connect);
        disconnectButton = (ImageView)findViewById(R.id.called_chat_disconnect);

        callerNameView = (TextView) findViewById(R.id.called_chat_who);
        callerNameView.setVisibility(View.VISIBLE);
        // The caller name sits above a line reading "is calling"; a missing extra makes Java print
        // null in its place.
        callerNameView.setText(getIntent().getStringExtra("callerName") + "\n 正在呼叫");

        connectButton.setOnClickListener(new AcceptClickListener(this));
        disconnectButton.setOnClickListener(new HangUpClickListener(this));
        Intent intent = getIntent();
        caller = intent.getStringExtra("caller");
        callee = intent.getStringExtra("callee");

        openDoorView = (TextView) findViewById(R.id.called_chat_open);
        openDoorView.setOnClickListener(new OpenDoorClickListener(this));

        glSurfaceView = new GLSurfaceView(this);
        // Keeping the EGL context across pause lets the renderers keep their GL state while the
        // activity is in the background.
        glSurfaceView.setPreserveEGLContextOnPause(true);
        glSurfaceView.setKeepScreenOn(true);
        // VideoRendererGui needs its view set before create is called for the renderers below.
        VideoRendererGui.setView(glSurfaceView, new CalledNoopTask(this));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoContainer.addView(glSurfaceView, params);

        // Coordinates are percentages of the surface: the remote video fills 0,0 to 100x100 and
        // the local preview is a 33x33 box starting at x=66, the top-right corner.
        remoteRenderer = VideoRendererGui.create(0, 0, 100, 100,
                RendererCommon.ScalingType.SCALE_ASPECT_FILL, true);
        localRenderer = VideoRendererGui.create(66, 0, 33, 33,
                RendererCommon.ScalingType.SCALE_ASPECT_FILL, true);

        connectButton.setVisibility(View.VISIBLE);
        disconnectButton.setVisibility(View.VISIBLE);

        // Before the call is answered, accept sits at bottom-left and hang-up at bottom-right; the
        // margins are in pixels, not dp.
        RelativeLayout.LayoutParams connectParams = (RelativeLayout.LayoutParams)connectButton.getLayoutParams();
        connectParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        connectParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        connectButton.setLayoutParams(connectParams);
        connectParams.setMargins(60, 0, 0, 60);

        RelativeLayout.LayoutParams disconnectParams = (RelativeLayout.LayoutParams)disconnectButton.getLayoutParams();
        disconnectParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        disconnectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        disconnectButton.setLayoutParams(disconnectParams);
        disconnectParams.setMargins(0, 0, 60, 60);

        // These ids are copied onto every outgoing signaling message.
        callerId = getIntent().getStringExtra("callerId");
        calleeId = getIntent().getStringExtra("calleeId");
    }

    /**
     * Loads every stored access-right row and returns true on the first whose deviceIds contains
     * deviceId; a null or empty table gives false.
     */
    final boolean hasAccessRight(String deviceId) {
        boolean ret = false;
        List<AccessRightBean2> infos = BaseApplication.getInstance().getDaoSession().getAccessRightBeanDao().loadAll();
        if (infos != null && infos.size() > 0) {
            for (AccessRightBean2 ai : infos) {
                if (ai.deviceIds.contains(deviceId)) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Sends VTTerminateMsg with the current time, the stored userId (empty if unset), the intent's
     * callType (-1 if missing) and both ids; CalledTerminateCallback handles the reply.
     */
    final void sendTerminate() {
        VTTerminateMsg req = new VTTerminateMsg();
        req.msgTime = System.currentTimeMillis();
        req.userId = SpUtil.get(this, "userId", "").toString();
        req.callType = getIntent().getIntExtra("callType", -1);
        req.callerId = callerId;
        req.calleeId = calleeId;

        HttpHelper.subscribe(HttpHelper.getInstance().request(req), new CalledTerminateCallback(this));
    }

    /**
     * Same fields as sendTerminate plus the accepted flag, which is also passed to
     * CalledAcceptCallback with the request.
     */
    final void sendAccept(final boolean accepted) {
        VTAcceptMsg req = new VTAcceptMsg();
        req.msgTime = System.currentTimeMillis();
        req.userId = SpUtil.get(this, "userId", "").toString();
        req.callType = getIntent().getIntExtra("callType", -1);
        req.callerId = callerId;
        req.calleeId = calleeId;
        req.accepted = accepted;

        HttpHelper.subscribe(HttpHelper.getInstance().request(req), new CalledAcceptCallback(this, accepted));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The peer connection and video source are released here whenever they exist. Decline
        // and terminate paths close it themselves before finish().
        releaseConnection();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The data-channel timer runs on its own thread and would keep firing after finish without
        // this cancel.
        if (timer != null) {
            timer.cancel();
        }

        // Stops the 500 ms door-status poll.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        if (remoteOpenDialog != null) {
            remoteOpenDialog.dismiss();
        }

        // Pauses before releasing only when playing; the field is nulled so no later call reaches
        // a released player.
        if (ringtonePlayer != null) {
            if (ringtonePlayer.isPlaying()) {
                ringtonePlayer.pause();
            }
            ringtonePlayer.release();
            ringtonePlayer = null;
        }

        // Receives the same objects releaseConnection just closed or stopped; each is still null
        // if the call was never accepted.
        CallActivity.disposePeerResources(peerConnection, videoSource, audioSource, peerConnectionFactory);

        if (ringtoneManager != null) {
            ringtoneManager.release();
        }
        BaseApplication.reenableKeyguard();
    }

    /**
     * Hides the base activity's title bar and divider.
     */
    @Override
    protected void setTitlebarView() {
        titleBarView.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    private void createLocalStream() {
        // Global setup with audio, video and hardware acceleration enabled must precede creating
        // the factory.
        PeerConnectionFactory.initializeAndroidGlobals(this, true, true, true);
        peerConnectionFactory = new PeerConnectionFactory();

        // One stream labelled "ARDAMS" carries a single audio track and, from the front camera, a
        // single video track.
        localMediaStream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
        audioSource = peerConnectionFactory.createAudioSource(new MediaConstraints());
        localMediaStream.addTrack(peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource));

        String cameraDeviceName = CameraEnumerationAndroid.getNameOfFrontFacingDevice();
        VideoCapturer videoCapturer = VideoCapturer.create(cameraDeviceName);

        // The capture constraints pin the camera at 640x480 with at least 15 fps.
        videoSource = peerConnectionFactory.createVideoSource(
                videoCapturer, createVideoConstraints());
        localMediaStream.addTrack(peerConnectionFactory.createVideoTrack("ARDAMSv0",
                videoSource));
    }

    private void renderLocalVideo() {
        VideoRenderer renderer = new VideoRenderer(localRenderer);
        // Index 0 is the only video track createLocalStream adds; it is drawn in the small
        // top-right renderer.
        VideoTrack videoTrack = localMediaStream.videoTracks.get(0);
        videoTrack.addRenderer(renderer);
    }

    /**
     * Called from onAddStream on a WebRTC thread, so the view change is posted to the UI thread
     * while the renderer is attached directly. Expects a video track at index 0 of the remote
     * stream.
     */
    private void attachRemoteStream(MediaStream remoteStream) {
        runOnUiThread(new HideCallerNameTask(this));
        VideoRenderer renderer = new VideoRenderer(remoteRenderer);
        VideoTrack remoteVideoTrack = remoteStream.videoTracks.get(0);
        remoteVideoTrack.addRenderer(renderer);
        remoteStreamAdded = true;
    }

    private void createPeerConnection() {
        this.iceServers = new LinkedList<>();

        // ICE servers come from the "ICEServers" system parameter: comma separated,
        // each entry optionally followed by "[username:password]"
        String ice = null;
        // When several rows have code "ICEServers", the loop keeps the last one's value.
        List<SysParamBean2> params = BaseApplication.getInstance().getDaoSession().getSysParamBeanDao().loadAll();
        if (params != null && params.size() > 0) {
            for (SysParamBean2 spb : params) {
                if (spb.paramCode.equals("ICEServers")) {
                    ice = spb.paramValue;
                }
            }
        }

        if (ice != null && ice.length() > 0) {
            // Example: "turn:h:3478[u:p],stun:h2" yields url "turn:h:3478" with username "u" and
            // password "p", and then "stun:h2" with no credentials.
            String[] ss = ice.split(",");
            for (int i = 0; i < ss.length; ++i) {
                String s = ss[i];
                if (s.endsWith("]")) {
                    int pos = s.indexOf('[');
                    String url = s.substring(0, pos);
                    String auth = s.substring(pos + 1, s.length() - 1);
                    String[] aus = auth.split(":");
                    iceServers.add(new PeerConnection.IceServer(url, aus[0], aus[1]));
                } else {
                    iceServers.add(new PeerConnection.IceServer(ss[i]));
                }
            }
        } else {
            // With no ICEServers value, two public STUN servers are used as defaults.
            iceServers.add(new PeerConnection.IceServer("stun:stun.l.google.com:19302"));
            iceServers.add(new PeerConnection.IceServer("stun:stun01.sipphone.com"));
        }

        // The observer exists before the connection, so it only receives the connection
        // afterwards; onCreateSuccess needs it to set the local description.
        observer = new CallObserver();
        peerConnection = peerConnectionFactory.createPeerConnection(
                iceServers, createPeerConstraints(), observer);
        observer.setPeerName(peerName);
        observer.setPeerConnection(peerConnection);
        // Adding the local stream before any offer or answer puts its tracks in the SDP.
        peerConnection.addStream(localMediaStream);
    }

    private MediaConstraints createVideoConstraints() {
        MediaConstraints videoConstraints = new MediaConstraints();
        // Minimum equal to maximum fixes width at 640 and height at 480; constraint values must be
        // strings.
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "maxWidth", Integer.toString(640)));
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "minWidth", Integer.toString(640)));
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "maxHeight", Integer.toString(480)));
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "minHeight", Integer.toString(480)));
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "minFrameRate", Integer.toString(15)));
        return videoConstraints;
    }

    private MediaConstraints createPeerConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        // Optional DTLS-SRTP key agreement for the media encryption keys.
        constraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        return constraints;
    }

    /**
     * Used for both createOffer and createAnswer; asks to receive audio and video.
     */
    private MediaConstraints createOfferConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        return constraints;
    }

    /**
     * Switches to the in-call layout: open-door shown, accept hidden, hang-up centered with a 60
     * px bottom margin. The local stream must exist before renderLocalVideo reads its track and
     * before createPeerConnection adds it and uses the factory.
     */
    final void startConnection() {
        openDoorView.setVisibility(View.VISIBLE);
        connectButton.setVisibility(View.GONE);
        disconnectButton.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams disconnectParams = (RelativeLayout.LayoutParams)disconnectButton.getLayoutParams();
        disconnectParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        disconnectParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        disconnectButton.setLayoutParams(disconnectParams);
        disconnectParams.setMargins(0, 0, 0, 60);

        createLocalStream();
        renderLocalVideo();
        createPeerConnection();
    }

    /**
     * Null checks let this run before startConnection, as on a declined call. The fields stay set,
     * so onDestroy can still pass them to disposePeerResources.
     */
    final void releaseConnection() {
        if (peerConnection != null) {
            peerConnection.close();
        }
        if (videoSource != null) {
            videoSource.stop();
        }
    }

    /**
     * One instance acts both as the SdpObserver for creating and setting descriptions and as the
     * connection's event observer; its fields are filled by setters after construction.
     */
    class CallObserver implements SdpObserver, PeerConnection.Observer {

        private String peerName;
        private PeerConnection peerConnection;
        final CalledActivity activity = CalledActivity.this;

        public CallObserver() {

        }

        public void setPeerName(String peerName) {
            this.peerName = peerName;
        }

        public void setPeerConnection(PeerConnection peerConnection) {
            this.peerConnection = peerConnection;
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {

        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {

        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            // Each local candidate is forwarded as soon as it is gathered.
            sendCandidate(iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.sdp);
        }

        @Override
        public void onAddStream(MediaStream mediaStream) {
            attachRemoteStream(mediaStream);
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {

        }

        // Once a data channel arrives, run a task on it every 3 seconds
        @Override
        public void onDataChannel(DataChannel dataChannel) {
            CalledActivity.this.dataChannel = dataChannel;
            CalledActivity.this.timer = new Timer();
            TimerTask task = new CalledSignalTimerTask(this);

            // First run after 3000 ms, then every 3000 ms on the Timer thread.
            CalledActivity.this.timer.schedule(task, 3000, 3000);
        }

        @Override
        public void onRenegotiationNeeded() {

        }

        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            // Applies the new SDP locally, then sends it by type: an offer made after an accepting
            // VTAcceptMsg goes out through sendOffer, an answer to a remote offer through
            // sendAnswer. The set callbacks land in the empty onSetSuccess/onSetFailure.
            peerConnection.setLocalDescription(this, sessionDescription);
            if (sessionDescription.type == SessionDescription.Type.OFFER) {
                sendOffer(sessionDescription.description);
            } else if (sessionDescription.type == SessionDescription.Type.ANSWER) {
                sendAnswer(sessionDescription.description);
            }
        }

        @Override
        public void onSetSuccess() {

        }

        @Override
        public void onCreateFailure(String s) {

        }

        @Override
        public void onSetFailure(String s) {

        }
    }

    /**
     * Relays one local ICE candidate, with its mid and m-line index, to the peer;
     * CalledAckCallback handles the reply.
     */
    private void sendCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        VTCandidateMsg vtm = new VTCandidateMsg();
        vtm.msgTime = System.currentTimeMillis();
        vtm.userId = SpUtil.get(this, "userId", "").toString();
        vtm.callType = getIntent().getIntExtra("callType", -1);
        vtm.callerId = callerId;
        vtm.calleeId = calleeId;
        vtm.sdpMid = sdpMid;
        vtm.sdpMLineIndex = sdpMLineIndex;
        vtm.sdp = sdp;

        HttpHelper.subscribe(HttpHelper.getInstance().request(vtm), new CalledAckCallback(this));
    }

    private void sendOffer(String sdp) {
        VTOfferMsg vtm = new VTOfferMsg();
        vtm.msgTime = System.currentTimeMillis();
        vtm.userId = SpUtil.get(this, "userId", "").toString();
        // callType is fixed at 1 here, while the other messages copy the intent's callType.
        vtm.callType = 1;
        vtm.callerId = callerId;
        vtm.calleeId = calleeId;
        vtm.offer = sdp;

        HttpHelper.subscribe(HttpHelper.getInstance().request(vtm), new CalledEmptyCallback(this));
    }

    /**
     * Sends the local SDP answer; CalledNoopCallback receives the reply.
     */
    private void sendAnswer(String sdp) {
        VTAnswerMsg vtm = new VTAnswerMsg();
        vtm.msgTime = System.currentTimeMillis();
        vtm.userId = SpUtil.get(this, "userId", "").toString();
        vtm.callType = getIntent().getIntExtra("callType", -1);
        vtm.callerId = callerId;
        vtm.calleeId = calleeId;
        vtm.answer = sdp;

        HttpHelper.subscribe(HttpHelper.getInstance().request(vtm), new CalledNoopCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        // Dispatches on the payload type; any other type is ignored.
        Object o = event.getData();
        if (o instanceof VTAcceptMsg) {
            VTAcceptMsg vaMsg = (VTAcceptMsg)o;
            if (vaMsg.accepted) {
                // Creating the offer triggers onCreateSuccess, which sets and sends it.
                peerConnection.createOffer(observer, createOfferConstraints());
            } else {
                releaseConnection();
                // The toast reads "the other party declined".
                ToastUtils.showShortToast(this, "对方拒绝接听");
                finish();
            }
        } else if (o instanceof VTOfferMsg) {
            VTOfferMsg vaMsg = (VTOfferMsg)o;
            SessionDescription remoteSdp = new SessionDescription(
                    SessionDescription.Type.OFFER, vaMsg.offer);
            // The remote offer must be set before createAnswer, which then goes through
            // onCreateSuccess to sendAnswer.
            peerConnection.setRemoteDescription(observer, remoteSdp);
            peerConnection.createAnswer(observer, createOfferConstraints());
        } else if (o instanceof VTAnswerMsg) {
            VTAnswerMsg vaMsg = (VTAnswerMsg)o;
            SessionDescription remoteSdp = new SessionDescription(
                    SessionDescription.Type.ANSWER, vaMsg.answer);
            peerConnection.setRemoteDescription(observer, remoteSdp);
        } else if (o instanceof VTCandidateMsg) {
            VTCandidateMsg vaMsg = (VTCandidateMsg)o;
            IceCandidate remoteCandidate = new IceCandidate(vaMsg.sdpMid, vaMsg.sdpMLineIndex, vaMsg.sdp);
            peerConnection.addIceCandidate(remoteCandidate);
        } else if (o instanceof VTTerminateMsg) {
            releaseConnection();
            finish();
        }
    }

    /**
     * Each request gets a fresh UUID, stored in openDoorIdentifier so later status polls refer to
     * this request; deviceIds carries the single given id.
     */
    final void sendRemoteOpenDoor(final String deviceId) {
        RemoteOpenDoorMsg req = new RemoteOpenDoorMsg();
        req.userId = SpUtil.get(this, "userId", "").toString();
        req.identifier = "" + UUID.randomUUID();
        openDoorIdentifier = req.identifier;
        req.deviceIds = deviceId;

        HttpHelper.subscribe(HttpHelper.getInstance().request(req), new RemoteOpenDoorCallback(this));
    }

    /**
     * Interval subscription for door-status polling, replaced on restart and unsubscribed in
     * onDestroy.
     */
    rx.Subscription subscription;

    // Restarts the 500 ms interval subscription
    final void startOpenDoorPolling() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // interval emits 0 at once and then 1, 2 and so on at 500 ms and 1000 ms onward, on
        // RxJava's computation scheduler; each tick reaches OpenDoorPollSubscriber.
        rx.Observable<Long> observable = rx.Observable.interval(0L, 500L, TimeUnit.MILLISECONDS);
        subscription = observable.subscribe(new OpenDoorPollSubscriber(this));
    }

    public void requestOpenDoorStatus() {
        GetOpenDoorStatusMsg req = new GetOpenDoorStatusMsg();
        req.msgTime = System.currentTimeMillis();
        req.userId = SpUtil.get(this, "userId", "").toString();
        // The empty-string prefix turns a null identifier into the text "null".
        req.identifier = "" + openDoorIdentifier;

        HttpHelper.subscribe(HttpHelper.getInstance().request(req), new OpenDoorStatusCallback(this));
    }
}

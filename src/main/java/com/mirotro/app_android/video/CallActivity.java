/*
 * Runs the calling side of a WebRTC video call. Setup messages go out over HTTP through
 * HttpHelper, and replies come back as VideoEvent posts on EventBus. setContentView builds the
 * views, the local audio and video stream and the peer connection, then sends a VTApplyMsg. An
 * accepting VTAcceptMsg starts createOffer. PeerObserver, acting as both the SDP observer and the
 * connection observer, stores each created description, sends it, and forwards local ICE
 * candidates. A remote stream is drawn full-screen under the local preview. Reject or terminate
 * messages close the connection and finish the screen, and onDestroy frees what remains.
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
import android.widget.Switch;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.event.VideoEvent;
import com.mirotro.app_android.entity.SysParamBean2;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.CallAudioManager;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.VTAcceptMsg;
import com.mirotro.appweb.messages.VTAnswerMsg;
import com.mirotro.appweb.messages.VTApplyMsg;
import com.mirotro.appweb.messages.VTCandidateMsg;
import com.mirotro.appweb.messages.VTOfferMsg;
import com.mirotro.appweb.messages.VTTerminateMsg;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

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

public class CallActivity extends BaseHeadActivity {

    private FrameLayout containerView;
    private GLSurfaceView surfaceView;
    private VideoRenderer.Callbacks localRenderer;
    private VideoRenderer.Callbacks remoteRenderer;
    private PeerConnectionFactory peerConnectionFactory;
    private VideoSource videoSource;
    private MediaStream localStream;
    private AudioSource audioSource;
    /**
     * Built once in initPeerConnection from the stored ICEServers parameter, or from the fallback
     * list.
     */
    private LinkedList<PeerConnection.IceServer> iceServers;
    private PeerConnection peerConnection;
    private PeerObserver peerObserver;
    /**
     * Set by PeerObserver.onDataChannel when the remote side opens a channel.
     */
    DataChannel dataChannel;
    /**
     * Created in onDataChannel and cancelled in onDestroy so its task stops with the screen.
     */
    private Timer callTimer;
    private String peerName;
    private String callerId; //呼叫方ID
    private String calleeId; //接听方ID
    private String caller; //呼叫方
    private String callee; //接听方

    /**
     * Copied unchanged into every outgoing signaling message; nothing in this class changes it.
     */
    private int callType = 1; //呼叫类型
    /**
     * Stays false until onRemoteStream has attached the remote video.
     */
    boolean remoteStreamReady;
    TextView statusText;
    private ImageView disconnectButton;
    private Switch callSwitch;
    /**
     * Stopped from onRemoteStream, which runs inside a peer-connection callback, and released in
     * onDestroy, so both sites lock on this activity.
     */
    private MediaPlayer ringtonePlayer;
    private CallAudioManager audioManager;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_call;
    }

    /**
     * EventBus is registered before initView sends the apply request, so a reply can be delivered
     * once it arrives. initData must follow initView because it uses callSwitch, which initView
     * finds.
     */
    @Override
    protected void setContentView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initRingtone();
        initData();
    }

    private void initData() {
        // An existing manager is reused, but init runs each time. The speaker is forced on so the
        // call is hands-free.
        if (audioManager == null) {
            audioManager = new CallAudioManager();
        }
        audioManager.init();
        audioManager.setSpeakerOn(true);

        callSwitch.setOnCheckedChangeListener(new CallSwitchListener(this));
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    private void initRingtone() {
        ringtonePlayer = new MediaPlayer();
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // bundled ringtone file is played.
        Uri mediaUri = Uri.parse("android.resource://" + BaseApplication.getAppContext().getPackageName() + "/" + R.raw.ringtone);
        try {
            ringtonePlayer.setDataSource(CallActivity.this, mediaUri);
            ringtonePlayer.setLooping(true);
            // prepare is synchronous. On IOException the error is only logged, and the player
            // stays created but unprepared.
            ringtonePlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        callSwitch = findViewById(R.id.call_chat_switch);
        containerView = findViewById(R.id.call_view_back);
        disconnectButton = findViewById(R.id.call_chat_disconnect);
        statusText = findViewById(R.id.call_chat_who);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("正在呼叫...");

        disconnectButton.setOnClickListener(new DisconnectClickListener(this));

        Intent intent = getIntent();
        caller = intent.getStringExtra("caller");
        callee = intent.getStringExtra("callee");

        // Preserving the EGL context keeps GL state across pause, and keep-screen-on holds the
        // display awake for the call.
        surfaceView = new GLSurfaceView(this);
        surfaceView.setPreserveEGLContextOnPause(true);
        surfaceView.setKeepScreenOn(true);
        // The GL view must be given to VideoRendererGui before the create calls below make
        // renderers on it.
        VideoRendererGui.setView(surfaceView, new VideoViewCallback(this));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        containerView.addView(surfaceView, params);

        // Positions and sizes are percentages of the surface. The remote renderer covers 0–100 on
        // both axes, and the local one starts at x=66, y=0 with size 33×33, the top-right third.
        // Both are mirrored.
        remoteRenderer = VideoRendererGui.create(
                0, 0,
                100, 100, RendererCommon.ScalingType.SCALE_ASPECT_FILL, true);
        localRenderer = VideoRendererGui.create(
                66, 0,
                33, 33,
                RendererCommon.ScalingType.SCALE_ASPECT_FILL, true);

        disconnectButton.setVisibility(View.VISIBLE);

        // Order matters: initLocalMedia creates the factory and localStream, which
        // attachLocalRenderer and initPeerConnection both use.
        initLocalMedia();
        attachLocalRenderer();
        initPeerConnection();


        // callerId is the stored userId, or "" when none is stored. calleeId comes from the
        // launching intent.
        callerId = SpUtil.get(CallActivity.this, "userId", "").toString();
        calleeId = getIntent().getStringExtra("calleeId");
        sendApply(calleeId);
        if (ringtonePlayer != null) {
            if (!ringtonePlayer.isPlaying()) {
                ringtonePlayer.start();
            }
        }
    }

    /**
     * Uses the callerId and calleeId fields, so it only carries real ids after initView has filled
     * them.
     */
    final void sendTerminate() {
        VTTerminateMsg request = new VTTerminateMsg();
        request.msgTime = System.currentTimeMillis();
        request.userId = SpUtil.get(this, "userId", "").toString();
        request.callType = callType;
        request.callerId = callerId;
        request.calleeId = calleeId;

        HttpHelper.subscribe(HttpHelper.getInstance().request(request), new TerminateCallback(this));
    }

    /**
     * userId and callerId both come from the stored userId, and callerName comes from the stored
     * phone value. The server's reply goes to CallAckCallback.
     */
    private void sendApply(String calleeId) {
        VTApplyMsg request = new VTApplyMsg();
        request.msgTime = System.currentTimeMillis();
        request.userId = SpUtil.get(CallActivity.this, "userId", "").toString();
        request.callerId = SpUtil.get(CallActivity.this, "userId", "").toString();
        request.calleeId = calleeId;
        request.callType = callType;
        request.callerName = SpUtil.get(CallActivity.this, "phone", "").toString();

        HttpHelper.subscribe(HttpHelper.getInstance().request(request), new CallAckCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Peer resources are released here whatever state the call reached. The reject and
        // terminate paths also release them themselves.
        release();
        // Unregistering stops later VideoEvents from reaching a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Stops the task scheduled in onDataChannel; the timer is null when no data channel ever
        // opened.
        if (callTimer != null) {
            callTimer.cancel();
        }
        // Locks against onRemoteStream so the player cannot be stopped while it is being released
        // and nulled here.
        synchronized (this) {
            if (ringtonePlayer != null) {
                if (ringtonePlayer.isPlaying()) {
                    ringtonePlayer.pause();
                }
                ringtonePlayer.release();
                ringtonePlayer = null;
            }
        }

        if (audioManager != null) {
            audioManager.release();
        }

        // Disposal comes last, after release has closed the connection and stopped capture.
        disposePeerResources(peerConnection, videoSource, audioSource, peerConnectionFactory);
    }

    /**
     * Frees what a call screen built for WebRTC once the screen is gone. Disposing the peer
     * connection also disposes the local stream it was given.
     */
    static void disposePeerResources(PeerConnection peerConnection, VideoSource videoSource,
                                     AudioSource audioSource, PeerConnectionFactory peerConnectionFactory) {
        // Each object is null-checked because setup may not have reached it. The connection goes
        // first and the factory last, since the other objects were created by that factory.
        if (peerConnection != null) {
            peerConnection.dispose();
        }
        if (videoSource != null) {
            videoSource.dispose();
        }
        if (audioSource != null) {
            audioSource.dispose();
        }
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
        }
    }

    private void initLocalMedia() {
        // Initializes audio, video and hardware video acceleration; this must run before the
        // factory is constructed.
        PeerConnectionFactory.initializeAndroidGlobals(this, true, true, true);
        peerConnectionFactory = new PeerConnectionFactory();

        localStream = peerConnectionFactory.createLocalMediaStream("ARDAMS");

        audioSource = peerConnectionFactory.createAudioSource(new MediaConstraints());
        localStream.addTrack(peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource));

        String cameraDeviceName = CameraEnumerationAndroid.getNameOfFrontFacingDevice();
        VideoCapturer videoCapturer = VideoCapturer.create(cameraDeviceName);
        // The front-facing camera feeds the video source under the fixed constraints from
        // getVideoConstraints.
        videoSource = peerConnectionFactory.createVideoSource(videoCapturer, getVideoConstraints());
        localStream.addTrack(peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource));
    }

    private void attachLocalRenderer() {
        VideoRenderer localRender = new VideoRenderer(localRenderer);
        // Index 0 is the single video track added in initLocalMedia.
        VideoTrack videoTrack = localStream.videoTracks.get(0);
        videoTrack.addRenderer(localRender);
    }

    private void onRemoteStream(final MediaStream stream) {
        synchronized (this) {
            if (ringtonePlayer != null) {
                ringtonePlayer.stop();
            }
        }
        // View changes are posted to the UI thread because this method is reached from a
        // peer-connection callback.
        runOnUiThread(new HideStatusTask(this));

        VideoRenderer remoteRender = new VideoRenderer(remoteRenderer);
        // Renders the first video track of the incoming stream into the full-screen remote
        // renderer.
        VideoTrack videoTrack = stream.videoTracks.get(0);
        videoTrack.addRenderer(remoteRender);
        // Marks that a remote stream has arrived.
        remoteStreamReady = true;
    }

    private void initPeerConnection() {
        iceServers = new LinkedList<PeerConnection.IceServer>();
        String iceServerStr = null;
        // The last ICEServers row wins because the loop does not stop at the first match.
        List<SysParamBean2> paramBeans = BaseApplication.getInstance().getDaoSession().getSysParamBeanDao().loadAll();
        if (paramBeans != null && paramBeans.size() > 0) {
            for (SysParamBean2 paramBean : paramBeans) {
                if (paramBean.paramCode.equals("ICEServers")) {
                    iceServerStr = paramBean.paramValue;
                }
            }
        }
        if (iceServerStr != null && iceServerStr.length() > 0) {
            // Entries are comma-separated. An entry ending in "]" carries credentials:
            // "turn:h:3478[u:p]" splits into server "turn:h:3478", username "u" and password "p".
            // Entries without brackets are used as bare URLs.
            String[] iceServerList = iceServerStr.split(",");
            for (int i = 0; i < iceServerList.length; i++) {
                String serverInfo = iceServerList[i];
                if (serverInfo.endsWith("]")) {
                    int index = serverInfo.indexOf('[');
                    String server = serverInfo.substring(0, index);
                    String auths = serverInfo.substring(index + 1, serverInfo.length() - 1);
                    String[] auth = auths.split(":");
                    iceServers.add(new PeerConnection.IceServer(server,auth[0],auth[1]));
                } else {
                    iceServers.add(new PeerConnection.IceServer(iceServerList[i]));
                }
            }
        } else {
            // Used only when no ICEServers value is stored or it is empty: two public STUN servers
            // with no credentials.
            iceServers.add(new PeerConnection.IceServer("stun:stun.l.google.com:19302"));
            iceServers.add(new PeerConnection.IceServer("stun:stun01.sipphone.com"));
        }
        // The observer must exist before createPeerConnection, but it only gets the connection
        // afterwards. That happens before any offer is created, so onCreateSuccess always has it.
        peerObserver = new PeerObserver();
        peerConnection = peerConnectionFactory.createPeerConnection(iceServers, getPeerConstraints(), peerObserver);
        peerObserver.setPeerName(peerName);
        peerObserver.setPeerConnection(peerConnection);
        // Adding localStream here puts its audio and video into any offer or answer created later.
        peerConnection.addStream(localStream);
    }

    /**
     * Setting min and max to the same values pins capture at 640×480, with at least 15 frames per
     * second.
     */
    private MediaConstraints getVideoConstraints() {
        MediaConstraints videoConstraints = new MediaConstraints();
        videoConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("maxWidth", Integer.toString(640)));
        videoConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("minWidth", Integer.toString(640)));
        videoConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("maxHeight", Integer.toString(480)));
        videoConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("minHeight", Integer.toString(480)));
        videoConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("minFrameRate", Integer.toString(15)));
        return videoConstraints;
    }

    private MediaConstraints getPeerConstraints() {
        MediaConstraints peerConstraints = new MediaConstraints();
        peerConstraints.optional.add(
                new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        return peerConstraints;
    }

    /**
     * Used by both createOffer and createAnswer, and asks to receive audio as well as video.
     */
    private MediaConstraints getOfferConstraints() {
        MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        return mediaConstraints;
    }

    /**
     * Closes the connection and stops capture but disposes nothing; disposal waits for onDestroy.
     */
    final void release() {
        if (peerConnection != null) {
            peerConnection.close();
        }
        if (videoSource != null) {
            videoSource.stop();
        }
    }

    /**
     * One instance serves as both the SdpObserver and the PeerConnection.Observer. It is passed to
     * createPeerConnection, createOffer, createAnswer and every setDescription call.
     */
    class PeerObserver implements SdpObserver, PeerConnection.Observer {
        final CallActivity activity = CallActivity.this;
        private PeerConnection peerConnection;
        private String peerName;

        public PeerObserver() {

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
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            // Each local candidate is sent at once as a VTCandidateMsg, without waiting for
            // gathering to finish.
            sendCandidate(iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.sdp);
        }

        @Override
        public void onAddStream(MediaStream mediaStream) {
            onRemoteStream(mediaStream);
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {

        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {

            // Stores the channel and starts a SignalTimerTask every 3000 ms, first after a 3000 ms
            // delay. The timer is cancelled in onDestroy.
            CallActivity.this.dataChannel = dataChannel;
            CallActivity.this.callTimer = new Timer();
            TimerTask task = new SignalTimerTask(this);
            CallActivity.this.callTimer.schedule(task, 3000, 3000);
        }

        @Override
        public void onRenegotiationNeeded() {

        }

        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            // The description is set locally before it is sent. Its type picks the message: OFFER
            // goes out as VTOfferMsg, ANSWER as VTAnswerMsg, and any other type is not sent.
            peerConnection.setLocalDescription(this, sessionDescription);
            SessionDescription.Type type = sessionDescription.type;
            if (type == SessionDescription.Type.OFFER) {
                sendOffer(sessionDescription.description);
            } else if (type == SessionDescription.Type.ANSWER) {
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

        @Override
        public void onIceConnectionReceivingChange(boolean b) {

        }
    }

    /**
     * All send methods fill the same envelope: time in epoch milliseconds, stored userId,
     * callType, callerId and calleeId. Only the payload and the reply callback differ.
     */
    private void sendCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        VTCandidateMsg request = new VTCandidateMsg();
        request.msgTime = System.currentTimeMillis();
        request.userId = SpUtil.get(this, "userId", "").toString();
        request.callType = callType;
        request.callerId = callerId;
        request.calleeId = calleeId;
        request.sdpMid = sdpMid;
        request.sdpMLineIndex =sdpMLineIndex;
        request.sdp = sdp;
        HttpHelper.subscribe(HttpHelper.getInstance().request(request), new CandidateCallback(this));
    }

    private void sendOffer(String description) {
        VTOfferMsg request = new VTOfferMsg();
        request.msgTime = System.currentTimeMillis();
        request.userId = SpUtil.get(this, "userId", "").toString();
        request.callType = callType;
        request.callerId = callerId;
        request.calleeId = calleeId;
        request.offer = description;
        HttpHelper.subscribe(HttpHelper.getInstance().request(request), new OfferCallback(this));
    }



    private void sendAnswer(String description) {
        VTAnswerMsg request = new VTAnswerMsg();
        request.msgTime = System.currentTimeMillis();
        request.userId = SpUtil.get(this, "userId", "").toString();
        request.callType = callType;
        request.callerId = callerId;
        request.calleeId = calleeId;
        request.answer = description;
        HttpHelper.subscribe(HttpHelper.getInstance().request(request), new AnswerCallback(this));

    }

    /**
     * Runs on the main thread, so views can be touched directly. The payload's type picks the step
     * in the offer/answer exchange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent videoEvent) {

        Object object = videoEvent.getData();
        if (object instanceof VTAcceptMsg) {
            VTAcceptMsg acceptMsg = (VTAcceptMsg) object;
            if (acceptMsg.accepted) {
                // The offer continues in PeerObserver.onCreateSuccess, which stores it and sends
                // it.
                peerConnection.createOffer(peerObserver, getOfferConstraints());
                statusText.setText("正在连接...");
            } else {
                // On rejection, the connection is closed, the user is told, and the screen
                // finishes.
                release();
                ToastUtils.showShortToast(CallActivity.this, "对方拒绝接听");
                CallActivity.this.finish();
            }
        } else if (object instanceof VTOfferMsg) {
            VTOfferMsg offerMsg = (VTOfferMsg) object;
            SessionDescription sdp = new SessionDescription(SessionDescription.Type.OFFER, offerMsg.offer);
            // The remote offer must be set before createAnswer. The answer then leaves through
            // onCreateSuccess as a VTAnswerMsg.
            peerConnection.setRemoteDescription(peerObserver, sdp);
            peerConnection.createAnswer(peerObserver, getOfferConstraints());
        } else if (object instanceof VTAnswerMsg) {
            VTAnswerMsg answerMsg = (VTAnswerMsg) object;
            SessionDescription sdp = new SessionDescription(SessionDescription.Type.ANSWER, answerMsg.answer);
            // Completes the exchange started by createOffer.
            peerConnection.setRemoteDescription(peerObserver, sdp);
        } else if (object instanceof VTCandidateMsg) {
            VTCandidateMsg candidateMsg = (VTCandidateMsg) object;
            IceCandidate candidate = new IceCandidate(candidateMsg.sdpMid,candidateMsg.sdpMLineIndex,candidateMsg.sdp);
            // Remote candidates are added one at a time as they arrive.
            peerConnection.addIceCandidate(candidate);
        } else if (object instanceof VTTerminateMsg) {
            release();
            CallActivity.this.finish();
        }
    }
}

/*
 * Runs a one-to-one video call over WebRTC, where offers, answers, ICE candidates and accept or
 * hang-up decisions go to a server through HttpHelper requests, and the peer's messages come back
 * as VideoEvent posts on the EventBus. With intent type 0 the activity is the caller: it builds
 * media and the peer connection at once, then looks up the callee and sends an apply request.
 * Otherwise it is the callee and builds media only after its accept request succeeds. callerId and
 * calleeId are shared by every signalling message, so they must be set before signalling begins. A
 * callee can also trigger a remote door opening and poll its status every 500 ms until the server
 * reports success.
 */
package com.mirotro.app_android.video;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.event.VideoEvent;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.dialog.RemoteOpenDialog;
import com.mirotro.app_android.entity.SysParamBean2;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.listener.StringCallback;
import com.mirotro.app_android.opendoor.OpenDoorFeedback;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.GetCalleeInfoMsg;
import com.mirotro.appweb.messages.GetCalleeInfoMsgRsp;
import com.mirotro.appweb.messages.GetOpenDoorStatusMsg;
import com.mirotro.appweb.messages.GetOpenDoorStatusMsgRsp;
import com.mirotro.appweb.messages.RemoteOpenDoorMsg;
import com.mirotro.appweb.messages.VTAcceptMsg;
import com.mirotro.appweb.messages.VTAnswerMsg;
import com.mirotro.appweb.messages.VTApplyMsg;
import com.mirotro.appweb.messages.VTCandidateMsg;
import com.mirotro.appweb.messages.VTOfferMsg;
import com.mirotro.appweb.messages.VTTerminateMsg;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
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

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ChatActivity extends AppCompatActivity {
    /**
     * Raw intent "type" extra, defaulting to -1: 0 makes this the caller, any other value the
     * callee, and only 1 reads the peer ids from the intent.
     */
    int type;
    private String caller;
    private String callee;

    /**
     * Identifier of the latest door-open request, set by openRemoteDoor or by the dialog callback,
     * and read by each status poll.
     */
    String openDoorIdentifier;

    private VideoSource videoSource;
    private PeerConnectionFactory peerConnectionFactory;
    private MediaStream localMediaStream;
    private AudioSource audioSource;
    private GLSurfaceView glSurfaceView;
    private VideoRenderer.Callbacks localRendererCallbacks;
    private VideoRenderer.Callbacks remoteRendererCallbacks;
    private PeerConnection peerConnection;
    /**
     * ICE servers rebuilt by each initPeerConnection call, from the stored ICEServers parameter or
     * from two fixed STUN entries.
     */
    private LinkedList<PeerConnection.IceServer> iceServerList;
    private ChatObserver chatObserver;
    private String streamName;
    private FrameLayout videoViewBack;
    private ImageView connectButton;
    private ImageView disconnectButton;
    private ImageView openDoorButton;

    /**
     * Repeats the data channel keep-alive; created in onDataChannel and cancelled in onDestroy.
     */
    private Timer signalTimer;
    DataChannel dataChannel;

    /**
     * Both ids go into every apply, accept, offer, answer, candidate and terminate message; they
     * stay null until requestCalleeInfo succeeds (type 0) or are read from the intent (type 1).
     */
    String callerId;
    String calleeId;

    RemoteOpenDialog remoteOpenDialog;

    /**
     * Subscription driving the 500 ms door-status poll; it is unsubscribed on success, on a
     * restart of polling and in onDestroy.
     */
    Subscription pollSubscription;

    public enum VideoType {
        videoTypeCaller,
        videoTypeCallee
    }

    VideoType videoType;

    /**
     * Becomes true once a remote video track is rendered, which lets the callee's red button tell
     * hanging up from declining.
     */
    boolean remoteStreamAdded;

    TextView calleeNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        videoViewBack = (FrameLayout) findViewById(R.id.video_view_back);
        connectButton = (ImageView) findViewById(R.id.video_chat_connect);
        disconnectButton = (ImageView) findViewById(R.id.video_chat_disconnect);
        calleeNameView = (TextView) findViewById(R.id.video_chat_who);
        connectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Accepting sends only the accept request; media and the peer connection are built
                // later by restartCall, once the server confirms.
                calleeNameView.setVisibility(View.GONE);
                sendAccept(true);
            }
        });
        disconnectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                calleeNameView.setVisibility(View.GONE);
                // A caller always terminates. A callee terminates once media is flowing, but
                // before that a tap is sent as a declined accept.
                if (videoType == VideoType.videoTypeCaller) {
                    sendTerminate();
                } else if (remoteStreamAdded) {
                    sendTerminate();
                } else {
                    sendAccept(false);
                }
            }
        });
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);

        // Any type other than 0, including the -1 default for a missing extra, is treated as the
        // callee.
        if (type == 0) {
            videoType = VideoType.videoTypeCaller;
        } else {
            videoType = VideoType.videoTypeCallee;
        }
        caller = intent.getStringExtra("caller");
        callee = intent.getStringExtra("callee");

        //开门按钮，当videoType是callee时出现，为0时不出现
        if (videoType == VideoType.videoTypeCallee) {
            openDoorButton = (ImageView) findViewById(R.id.video_chat_open);
            openDoorButton.setVisibility(View.VISIBLE);
            openDoorButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A callType of 0 opens the door straight away with the caller's id as device
                    // id; any other value lets the dialog produce an identifier, which then starts
                    // polling.
                    if (getIntent().getIntExtra("callType", -1) == 0) {
                        openRemoteDoor(getIntent().getStringExtra("callerId"));
                    } else {
                        if (remoteOpenDialog != null) {
                            remoteOpenDialog.show();
                        } else {
                            // The dialog is created once and reused, so later taps just show it
                            // again with the same callback.
                            remoteOpenDialog = new RemoteOpenDialog(ChatActivity.this, new StringCallback() {
                                @Override
                                public void onResult(String mUuid) {
                                    openDoorIdentifier = mUuid;
                                    startOpenDoorPolling();
                                }
                            });
                            remoteOpenDialog.show();
                        }
                    }
                }
            });
            // Prefixing "" makes a missing callerName extra show as the text null rather than
            // throwing.
            calleeNameView.setText("" + getIntent().getStringExtra("callerName"));
            calleeNameView.setVisibility(View.VISIBLE);
        }
        //init surfaceview
        glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setPreserveEGLContextOnPause(true);
        glSurfaceView.setKeepScreenOn(true);

        // The GL view must be registered with VideoRendererGui before create is called for the two
        // renderers below.
        VideoRendererGui.setView(glSurfaceView, new Runnable() {

            @Override
            public void run() {
            }
        });
        LinearLayout.LayoutParams textLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        videoViewBack.addView(glSurfaceView, textLP);

        // VideoRendererGui positions are percentages of the view: the remote video fills 0,0 to
        // 100x100, and the local preview is a 33x33 inset starting 66 from the left at the top.
        remoteRendererCallbacks = VideoRendererGui.create(0, 0, 100, 100, RendererCommon.ScalingType.SCALE_ASPECT_FILL, true);
        localRendererCallbacks = VideoRendererGui.create(66, 0, 33, 33, RendererCommon.ScalingType.SCALE_ASPECT_FILL, true);

        // The caller gets media and a peer connection at once, so it can answer ICE and offers as
        // soon as the callee accepts. The callee keeps both buttons side by side until restartCall
        // recentres the hang-up button.
        if (videoType == VideoType.videoTypeCaller) {
            connectButton.setVisibility(View.GONE);
            disconnectButton.setVisibility(View.VISIBLE);
            initLocalMedia();
            renderLocalVideo();
            initPeerConnection();
            notifyCall();
        } else {
            connectButton.setVisibility(View.VISIBLE);
            disconnectButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams connectLayoutParams = (RelativeLayout.LayoutParams) connectButton.getLayoutParams();
            connectLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            connectLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            connectButton.setLayoutParams(connectLayoutParams);
            // The margins are set on the same params object already passed to setLayoutParams, so
            // they apply to the 60-pixel left and bottom inset.
            connectLayoutParams.setMargins(60, 0, 0, 60);
            RelativeLayout.LayoutParams disconnectLayoutParams = (RelativeLayout.LayoutParams) disconnectButton.getLayoutParams();
            disconnectLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            disconnectLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            disconnectButton.setLayoutParams(disconnectLayoutParams);
            disconnectLayoutParams.setMargins(0, 0, 60, 60);
        }
        // Guarding registration avoids the exception EventBus throws when one subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (type == 0) {
            // For the caller the ids come from the server: callerId is this user's stored id, and
            // calleeId comes from the lookup response.
            requestCalleeInfo();//获取被呼叫方信息
        } else if (type == 1) {//callerId及calleeId由Intent传入
            callerId = getIntent().getStringExtra("callerId");
            calleeId = getIntent().getStringExtra("calleeId");
        }
    }

    //请求挂断
    final void sendTerminate() {
        // Closing and finishing happen only in onSuccess, so if the request fails the activity and
        // its connection stay open.
        VTTerminateMsg msg = new VTTerminateMsg();
        msg.msgTime = System.currentTimeMillis();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.callType = getIntent().getIntExtra("callType", -1);
        msg.callerId = callerId;
        msg.calleeId = calleeId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new RxSubscriber() {
            @Override
            protected void onSuccess(Object data) {
                closeConnection();
                finish();
            }
        });
    }

    //获取被呼叫方信息
    private void requestCalleeInfo() {

        // Looks up the callee by the phone and commId extras. On success it stores both ids and
        // then sends the apply request, so the ids are in place before any offer or candidate goes
        // out.
        GetCalleeInfoMsg msg = new GetCalleeInfoMsg();

        msg.msgTime = System.currentTimeMillis();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.callNo = getIntent().getStringExtra("phone");
        msg.commId = getIntent().getStringExtra("commId");

        msg.callType = 1;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new RxSubscriber() {
            @Override
            protected void onSuccess(Object data) {
                GetCalleeInfoMsgRsp rsp = (GetCalleeInfoMsgRsp) data;
                callerId = SpUtil.get(ChatActivity.this, "userId", "").toString();
                calleeId = rsp.calleeId;
                requestCall(calleeId);
            }
        });
    }

    //请求开启通话
    final void requestCall(String calleeId) {
        // Asks the server to ring the callee. The response is ignored, since the callee's answer
        // arrives later as a VTAcceptMsg event.
        VTApplyMsg msg = new VTApplyMsg();
        msg.msgTime = System.currentTimeMillis();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        // callerId in the apply request is this user's own userId, the same one stored
        // above. callerName is the stored phone value.
        msg.callerId = SpUtil.get(this, "userId", "").toString();
        msg.calleeId = calleeId;
        // Apply, and offer further down, always send callType 1, whereas accept, terminate,
        // candidate and answer copy the intent's callType.
        msg.callType = 1;
        msg.callerName = SpUtil.get(this, "phone", "").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new RxSubscriber() {
            @Override
            protected void onSuccess(Object data) {
                // 无需处理
            }
        });
    }

    //接听或拒绝接听
    private void sendAccept(final boolean accepted) {
        // Sends the callee's decision. Media starts only when the answer was yes and no peer
        // connection exists yet, so a repeated accept does not build a second factory and
        // connection.
        VTAcceptMsg msg = new VTAcceptMsg();
        msg.msgTime = System.currentTimeMillis();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.callType = getIntent().getIntExtra("callType", -1);
        msg.callerId = callerId;
        msg.calleeId = calleeId;
        msg.accepted = accepted;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new RxSubscriber() {
            @Override
            protected void onSuccess(Object data) {
                if (accepted && peerConnection == null) {
                    restartCall();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The peer connection and video source are closed here whenever they were created.
        if (peerConnection != null || videoSource != null) {
            closeConnection();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (signalTimer != null) {
            signalTimer.cancel();
        }
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
        if (remoteOpenDialog != null) {
            remoteOpenDialog.dismiss();
        }
        CallActivity.disposePeerResources(peerConnection, videoSource, audioSource, peerConnectionFactory);
    }

    /**
     * Initialises WebRTC globals, creates the factory and a local stream holding one audio and one
     * front-camera video track. Both render and peer-connection setup read this stream, so it must
     * run before them.
     */
    private void initLocalMedia() {
        PeerConnectionFactory.initializeAndroidGlobals(this, true, true, true);
        peerConnectionFactory = new PeerConnectionFactory();
        localMediaStream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
        audioSource = peerConnectionFactory.createAudioSource(new MediaConstraints());
        localMediaStream.addTrack(peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource));
        String cameraDeviceName = CameraEnumerationAndroid.getNameOfFrontFacingDevice();
        VideoCapturer capturer = VideoCapturer.create(cameraDeviceName);
        // The capturer gets the fixed constraints of videoConstraints, so capture is requested at
        // exactly 640x480.
        videoSource = peerConnectionFactory.createVideoSource(capturer, videoConstraints());
        localMediaStream.addTrack(peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource));

    }

    private void renderLocalVideo() {
        // Shows the first video track of the local stream in the small inset renderer;
        // initLocalMedia always adds exactly one video track.
        VideoRenderer renderer = new VideoRenderer(localRendererCallbacks);
        VideoTrack videoTrack = localMediaStream.videoTracks.get(0);
        videoTrack.addRenderer(renderer);
    }

    private void renderRemoteStream(final MediaStream stream) {
        // Only the first video track of the remote stream is rendered, so the stream must carry at
        // least one.
        VideoRenderer renderer = new VideoRenderer(remoteRendererCallbacks);
        VideoTrack videoTrack = stream.videoTracks.get(0);
        videoTrack.addRenderer(renderer);
        remoteStreamAdded = true;
    }

    private void initPeerConnection() {
        iceServerList = new LinkedList<>();

        String iceServers = null;
        // Takes the value of the last row whose paramCode is ICEServers, if several match.
        List<SysParamBean2> sysParamBeans = BaseApplication.getInstance().getDaoSession().getSysParamBeanDao().loadAll();
        if(sysParamBeans!=null&&sysParamBeans.size()>0) {
            for (SysParamBean2 sysParamBean : sysParamBeans) {
                if (sysParamBean.paramCode.equals("ICEServers")) {
                    iceServers = sysParamBean.paramValue;
                }
            }
        }
        if (iceServers!=null&&iceServers.length() > 0) {
            // The value is a comma-separated list of server URLs: "a,b" yields two IceServer
            // entries, one for each item in order.
            String[] item = iceServers.split(",");
            if (item != null && item.length > 0) {
                for (int i = 0; i < item.length; i++) {
                    iceServerList.add(new PeerConnection.IceServer(item[i]));
                }
            } else {
                iceServerList.add(new PeerConnection.IceServer("stun:23.21.150.121"));
                iceServerList.add(new PeerConnection.IceServer("stun:stun.l.google.com:19302"));
            }
        } else {
            // Used when the parameter is missing or empty.
            iceServerList.add(new PeerConnection.IceServer("stun:23.21.150.121"));
            iceServerList.add(new PeerConnection.IceServer("stun:stun.l.google.com:19302"));
        }
        this.chatObserver = new ChatObserver();
        // The same observer serves as the PeerConnection observer and, through onCreateSuccess, as
        // the SDP observer, so it needs this connection reference before any offer or answer is
        // created.
        this.peerConnection = peerConnectionFactory.createPeerConnection(iceServerList, peerConstraints(), this.chatObserver);
        this.chatObserver.setStreamName(streamName);
        this.chatObserver.setPeerConnection(this.peerConnection);
        this.peerConnection.addStream(localMediaStream);
    }

    /**
     * Relays WebRTC callbacks into the activity: local ICE candidates and created descriptions go
     * out through the send methods, and remote streams go to the full-screen renderer.
     */
    class ChatObserver implements SdpObserver, PeerConnection.Observer {
        final ChatActivity activity = ChatActivity.this;

        private String streamName;
        private PeerConnection peerConnection;

        public void setStreamName(String streamName) {
            this.streamName = streamName;
        }

        public void setPeerConnection(PeerConnection peerConnection2) {
            this.peerConnection = peerConnection2;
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
            // Every locally gathered candidate is forwarded on its own at once, with no batching.
            sendCandidate(iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.sdp);
        }

        @Override
        public void onAddStream(MediaStream stream) {
            renderRemoteStream(stream);
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
        }

        /**
         * When the peer opens a data channel, a timer sends a one-byte payload every 3000 ms after
         * a first 3000 ms delay, but only while the channel is OPEN. Send errors are swallowed so
         * the timer keeps running.
         */
        @Override
        public void onDataChannel(final DataChannel dataChannel) {
            ChatActivity.this.dataChannel = dataChannel;
            signalTimer = new Timer();
            TimerTask sendDataTaskTimer = new TimerTask() {

                @Override
                public void run() {
                    if (ChatActivity.this.dataChannel != null && ChatActivity.this.dataChannel.state() == DataChannel.State.OPEN) {
                        try {
                            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(1);
                            byteBuffer.put((byte) 0x11);
                            DataChannel.Buffer buffer = new DataChannel.Buffer(byteBuffer, true);
                            dataChannel.send(buffer);
                        } catch (Exception e) {
                        }
                    }
                }
            };
            signalTimer.schedule(sendDataTaskTimer, 3000, 3000);
        }

        @Override
        public void onRenegotiationNeeded() {

        }

        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            // Setting the local description before sending means the description that goes out is
            // the one this side has applied. The type decides the outgoing message: the caller
            // creates OFFERs and the callee creates ANSWERs.
            this.peerConnection.setLocalDescription(this, sessionDescription);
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

    private void notifyCall() {

        try {
            JSONObject gson = new JSONObject();
            gson.put("msgType", "call");
            gson.put("userId", SpUtil.get(this, "userId", "").toString());
            gson.put("caller", caller);
            gson.put("callee", callee);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Making min and max equal pins capture at 640x480, and the frame rate may not drop below 15.
     */
    private MediaConstraints videoConstraints() {
        MediaConstraints mediaConstraints = new MediaConstraints();

        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxWidth", Integer.toString(640)));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("minWidth", Integer.toString(640)));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxHeight", Integer.toString(480)));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("minHeight", Integer.toString(480)));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("minFrameRate", Integer.toString(15)));

        return mediaConstraints;
    }

    /**
     * Optional DTLS-SRTP key agreement for the peer connection's media.
     */
    private MediaConstraints peerConstraints() {
        MediaConstraints mediaConstraints = new MediaConstraints();

        mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        return mediaConstraints;
    }

    /**
     * Used both for the caller's offer and the callee's answer, asking to receive audio and video.
     */
    private MediaConstraints offerConstraints() {
        MediaConstraints mediaConstraints = new MediaConstraints();

        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

        return mediaConstraints;
    }

    /**
     * Callee-side media start after a confirmed accept. It centres the lone hang-up button 60
     * pixels from the bottom, then builds local media, the preview and the peer connection in the
     * order initPeerConnection needs.
     */
    final void restartCall() {
        connectButton.setVisibility(View.GONE);
        disconnectButton.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams disconnectLayoutParams = (RelativeLayout.LayoutParams) disconnectButton.getLayoutParams();
        disconnectLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        disconnectLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        disconnectButton.setLayoutParams(disconnectLayoutParams);
        disconnectLayoutParams.setMargins(0, 0, 0, 60);

        initLocalMedia();
        renderLocalVideo();
        initPeerConnection();
    }

    final void closeConnection() {
        // Null checks let this run before media exists, for example when a callee declines and the
        // caller gets a refusal.
        if (this.peerConnection != null) {
            this.peerConnection.close();
        }
        if (videoSource != null) {
            videoSource.stop();
        }
    }

    /**
     * Carries one local ICE candidate. The peer rebuilds it from sdpMid, sdpMLineIndex and sdp in
     * onVideoEvent.
     */
    private void sendCandidate(final String sdpMid, final int sdpMLineIndex, final String sdp) {
        VTCandidateMsg msg = new VTCandidateMsg();
        msg.msgTime = System.currentTimeMillis();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.callType = getIntent().getIntExtra("callType", -1);
        msg.callerId = callerId;
        msg.calleeId = calleeId;
        msg.sdpMid = sdpMid;
        msg.sdpMLineIndex = sdpMLineIndex;
        msg.sdp = sdp;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new RxSubscriber() {
            @Override
            protected void onSuccess(Object data) {
                // 无需处理
            }
        });
    }

    private void sendOffer(final String offer) {
        VTOfferMsg msg = new VTOfferMsg();
        msg.msgTime = System.currentTimeMillis();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.callType = 1;
        msg.callerId = callerId;
        msg.calleeId = calleeId;
        msg.offer = offer;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new RxSubscriber() {
            @Override
            protected void onSuccess(Object data) {
                // 无需处理
            }
        });
    }

    private void sendAnswer(String answer) {
        VTAnswerMsg msg = new VTAnswerMsg();
        msg.msgTime = System.currentTimeMillis();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.callType = getIntent().getIntExtra("callType", -1);
        msg.callerId = callerId;
        msg.calleeId = calleeId;
        msg.answer = answer;
        // The answer response is handed to NoopChatCallback instead of an inline subscriber.
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new NoopChatCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent videoEvent) {
        Object obj = videoEvent.getData();
        if (obj instanceof VTAcceptMsg) {
            VTAcceptMsg vtAcceptMsg = (VTAcceptMsg) obj;
            if (vtAcceptMsg.accepted) {
                MediaConstraints mediaConstraints = offerConstraints();
                peerConnection.createOffer(chatObserver, mediaConstraints);
            } else {
                closeConnection();
                ToastUtils.showShortToast(this, "对方拒绝接听");
                finish();
            }
        } else if (obj instanceof VTOfferMsg) {
            VTOfferMsg vtOfferMsg = (VTOfferMsg) obj;
            SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.OFFER, vtOfferMsg.offer);
            peerConnection.setRemoteDescription(chatObserver, sessionDescription);
            peerConnection.createAnswer(chatObserver, offerConstraints());
        } else if (obj instanceof VTAnswerMsg) {
            VTAnswerMsg vtAnswerMsg = (VTAnswerMsg) obj;
            SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, vtAnswerMsg.answer);
            peerConnection.setRemoteDescription(chatObserver, sessionDescription);
        } else if (obj instanceof VTCandidateMsg) {
            VTCandidateMsg vtCandidateMsg = (VTCandidateMsg) obj;
            IceCandidate iceCandidate = new IceCandidate(vtCandidateMsg.sdpMid, vtCandidateMsg.sdpMLineIndex, vtCandidateMsg.sdp);
            peerConnection.addIceCandidate(iceCandidate);
        } else if (obj instanceof VTTerminateMsg) {
            // The remote side hung up: close locally without sending another terminate.
            closeConnection();
            finish();
        }
    }

    /**
     * Sends a remote open for the given device ids, tagged with a fresh random UUID. That UUID is
     * stored so later status queries can name this request.
     */
    final void openRemoteDoor(String deviceIds) {
        RemoteOpenDoorMsg msg = new RemoteOpenDoorMsg();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.identifier = "" + UUID.randomUUID();
        openDoorIdentifier = msg.identifier;
        msg.deviceIds = deviceIds;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new OpenDoorCallback(this));
    }

    final void startOpenDoorPolling() {
        // Only one poller runs at a time: an earlier one is cancelled before a new interval
        // starts.
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }

        // The first tick fires at once and then every 500 ms, so each tick sends its own status
        // request even if earlier ones have not answered.
        Observable<Long> observable = Observable.interval(0, 500, TimeUnit.MILLISECONDS);
        pollSubscription = observable.subscribe(new Action1<Long>() {
            @Override
            public void call(Long number) {
                queryOpenDoorStatus();
            }
        });
    }

    public void queryOpenDoorStatus() {
        GetOpenDoorStatusMsg mGetOpenDoorStatusMsg = new GetOpenDoorStatusMsg();
        mGetOpenDoorStatusMsg.msgTime = System.currentTimeMillis();
        mGetOpenDoorStatusMsg.userId = SpUtil.get(this, "userId", "").toString();
        // Concatenation with "" turns a null identifier into the text null instead of throwing.
        mGetOpenDoorStatusMsg.identifier = "" + openDoorIdentifier;
        HttpHelper.subscribe(HttpHelper.getInstance().request(mGetOpenDoorStatusMsg), new RxSubscriber() {
            @Override
            protected void onSuccess(Object data) {
                GetOpenDoorStatusMsgRsp mGetOpenDoorStatusMsgRsp = (GetOpenDoorStatusMsgRsp) data;
                if (mGetOpenDoorStatusMsgRsp != null && mGetOpenDoorStatusMsgRsp.status == 1) {
                    // Several in-flight requests can report status 1; checking isUnsubscribed
                    // first means only the first stops polling, shows the toast and vibrates.
                    if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
                        pollSubscription.unsubscribe();
                        ToastUtils.showShortToast(ChatActivity.this, "开门成功");
                        OpenDoorFeedback.vibrateOnly(ChatActivity.this);
                    }
                }
            }
        });
    }
}

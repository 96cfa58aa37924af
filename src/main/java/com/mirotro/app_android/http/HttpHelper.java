/*
 * Sends an AcmMsg to a fixed HTTP endpoint as a POST and delivers the parsed reply through an
 * RxJava Observable. request wraps postMessage in Observable.create, so nothing is sent until the
 * Observable is subscribed, and each new subscription sends the message again. subscribe runs that
 * blocking work on the io scheduler and delivers results on the Android main thread to an
 * RxSubscriber. The shared JsonMsgParser instance both serialises the request body and parses the
 * reply.
 */
package com.mirotro.app_android.http;

import com.mirotro.app_android.util.LogUtils;
import com.mirotro.appweb.messages.AcmMsg;
import com.mirotro.appweb.messages.JsonMsgParser;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {

    private static HttpHelper instance;
    private String tag = "HttpHelper";

    private HttpHelper(){

    };

    /**
     * Returns a cold Observable: the network call runs inside call() on whatever thread
     * subscribes, so callers normally pass it to subscribe below rather than subscribing directly.
     */
    public  Observable<AcmMsg> request(final AcmMsg msg){
        Observable<AcmMsg> observable=Observable.create(new Observable.OnSubscribe<AcmMsg>() {
            @Override
            public void call(Subscriber<? super AcmMsg> subscriber) {
                postMessage(msg,subscriber);
            }
        });
        return observable;
    }



    /**
     * Serialises msg, posts it and turns the outcome into subscriber signals: onNext followed by
     * onCompleted when any HTTP response arrives, or onError when any step throws.
     */
    private void postMessage(final AcmMsg msg,final Subscriber subscriber) {
        try {
            String data = JsonMsgParser.getInstance().writeMsg(msg);
            byte[] postData = data.getBytes();
            String httpURL="http://api.service.example:8082/APP-web/MessageApi";
            URL url = new URL(httpURL);
            LogUtils.info(tag,msg.msgType+" url: "+url.toString());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            // The message type is sent as a header as well as inside the body, and it also tags
            // every log line written for this request.
            conn.addRequestProperty("MsgType",Short.toString(msg.msgType));
            conn.addRequestProperty("Connection","close");
            // Allows 60 s to connect and 600 s, ten minutes, to read the reply.
            conn.setConnectTimeout(60*1000);
            conn.setReadTimeout(600*1000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(postData);
            os.flush();
            os.close();
            // Timing starts after the body has been written, so the logged duration covers only
            // waiting for and reading the response.
            long t = System.currentTimeMillis();
            LogUtils.info(tag,msg.msgType + " 请求: "+data);
            int respCode = conn.getResponseCode();
            if (respCode == 200) {
                InputStream is = conn.getInputStream();
                StringBuilder builder = new StringBuilder();
                BufferedReader bfReader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
                String temp = null;
                // readLine drops line breaks, so a multi-line reply is joined into one string
                // before parsing.
                while ((temp = bfReader.readLine()) != null) {
                    builder.append(temp);
                }
                String respText = builder.toString();
                LogUtils.info(tag,msg.msgType + " 应答:("+(System.currentTimeMillis() - t)+") "+respText);
                AcmMsg respMsg = JsonMsgParser.getInstance().parseMsg(respText);
                // A parse failure is only logged; the null is still passed to onNext, where
                // RxSubscriber shows its parse-error toast instead of calling onSuccess.
                if(respMsg==null){
                    LogUtils.saveError(tag,msg.msgType + " JsonMsgParser的应答解析异常");
                }
                subscriber.onNext(respMsg);
                subscriber.onCompleted();
            } else {
                LogUtils.saveError(tag,msg.msgType + " 应答错误码:"+"( Code="+ respCode+")");
                // Any status other than 200 is reported as an empty string through onNext rather
                // than through onError.
                subscriber.onNext("");
                subscriber.onCompleted();
            }

        } catch (Exception e) {
            LogUtils.saveError(tag,msg.msgType + " Exception："+e.getMessage());
            subscriber.onError(e);
        }
    }

    /**
     * subscribeOn moves the blocking post onto the io scheduler, and observeOn delivers every
     * callback on the main thread, where RxSubscriber touches views and shows toasts. The returned
     * Subscription can be used to unsubscribe.
     */
    public static <T> Subscription subscribe(Observable<T> observable, RxSubscriber<T> rxSubscriber) {
        return observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(rxSubscriber);
    }

    /**
     * Creates the single instance on the first call, checking again inside the class lock so that
     * two threads racing past the first check do not both construct one.
     */
    public static HttpHelper getInstance(){
        if(instance==null){
            synchronized (HttpHelper.class){
                if(instance==null){
                    instance=new HttpHelper();
                }
            }
        }
        return instance;
    }
}

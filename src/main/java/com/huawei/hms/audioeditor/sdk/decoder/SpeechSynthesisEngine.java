/*
 * Turns a TtsEvent into a speech-synthesis request, runs it on the task executor, and streams the
 * binary reply back to the listener as audio chunks and progress events. startSynthesis creates
 * one HTTP client per task, records it in clients under the task id, and queues a SynthesisTask.
 * That task calls handleRequest, which posts the request through HttpUtils, reads
 * header-plus-payload segments with TtsResponseAnalyzer until the last one, and reports failures
 * through sendError. The clients map is guarded by its own lock and shared with stopSynthesis;
 * whichever of the task or stopSynthesis removes an entry first reports that task's end. Stopped
 * task ids, the listener and engineConfig come from the base class.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.content.Context;
import android.media.AudioFormat;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.common.network.http.ability.component.init.HVIAbilitySDK;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.SynthesisConfig;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.AiDubbingErrorResponse;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.AiDubbingRequest;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.AiDubbingResponseHeader;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.RequestAiDubbingConfig;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.RequestAiDubbingInput;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Speech synthesis engine
 *
 */
public class SpeechSynthesisEngine extends BaseSynthesisEngine {
    /**
     * Maps a task id to that task's client. An entry means the task is still running and its end
     * has not been reported; every access holds the lock on this map.
     */
    private final Map<String, HttpClient> clients = new HashMap<>();

    /**
     * Request-side settings sent to the server. setConfig and startSynthesis write into them; the
     * constructor does not copy the engineConfig defaults in, so those arrive only through
     * setConfig.
     */
    private RequestAiDubbingConfig config;

    /**
     * Replaced on every startSynthesis call; each AiDubbingRequest keeps the input it was built
     * with.
     */
    private RequestAiDubbingInput input;

    /**
     * One queued synthesis job, carrying the client registered for its task so handleRequest uses
     * that client.
     */
    class SynthesisTask implements Runnable {
        private String taskId;

        private TtsEvent synthesisRequest;

        private AiDubbingRequest request;

        private HttpClient client;

        public SynthesisTask(HttpClient client, TtsEvent synthesisRequest, AiDubbingRequest request) {
            this.client = client;
            this.synthesisRequest = synthesisRequest;
            this.taskId = synthesisRequest.getTaskId();
            this.request = request;
        }

        @Override
        public void run() {
            // A task stopped while still queued is skipped with no request and no end callback,
            // since stopSynthesis has already reported its end.
            if (isTaskStopped(taskId)) {
                return;
            }
            handleRequest(this.client, this.synthesisRequest, this.request);
            // The entry is still here only if stopSynthesis did not run meanwhile; removing it
            // under the lock means onSynthesisEnd is called once for the task. releaseConnections
            // empties the whole shared pool.
            synchronized (clients) {
                if (clients.containsKey(taskId)) {
                    if (listener != null) {
                        listener.onSynthesisEnd(taskId);
                    }
                    HttpUtils.getInstance().releaseConnections(clients.get(taskId));
                    clients.remove(taskId);
                }
            }
        }
    }

    public SpeechSynthesisEngine() {
        config = new RequestAiDubbingConfig();
        engineConfig = new SynthesisConfig().setType(1).setPitch(100).setSampleRate(16000).setSpeed(100)
            .setVolume(100);
    }

    /**
     * Stopping Synthesis
     *
     */
    @Override
    public void stopSynthesis() {
        SmartLog.i("SynthesisEngine", LogMessage.builder("stopSpeechSynthesis taskRecording:").append(clients.size())
            .toString());
        // Holding the lock keeps a finishing task from reporting its end between the marking and
        // the clear. Eviction runs on its own thread so the caller is not blocked, and it
        // initializes the REST layer first if no client was ever made.
        synchronized (clients) {
            new Thread(() -> {
                Context context = HAEApplication.getInstance().getAppContext();
                if (!HVIAbilitySDK.isRestClientInit()) {
                    HVIAbilitySDK.initRestClient(context);
                }
                NetworkKit.getInstance().evictAllConnections();
            }).start();

            // Each tracked task is marked stopped before its end is reported. Its streaming loop
            // then exits at the next check and sendError drops any later errors for it. Clearing
            // the map keeps SynthesisTask.run from reporting the end again.
            for (Map.Entry<String, HttpClient> entry : clients.entrySet()) {
                stoppedTaskIds.add(entry.getKey());
                if (listener != null) {
                    listener.onSynthesisEnd(entry.getKey());
                }
            }
            clients.clear();
        }
    }

    @Override
    public void setConfig(SynthesisConfig config) {
        // engineConfig becomes the caller's own object, so later changes, such as the encoder
        // format set in startSynthesis, are shared with the caller.
        engineConfig = config;
        this.config.setType(engineConfig.getType())
            .setPitch(engineConfig.getPitch())
            .setSpeed(engineConfig.getSpeed())
            .setVolume(engineConfig.getVolume())
            .setOutputEncoderFormat(engineConfig.getOutputEncoderFormat())
            .setSampleRate(engineConfig.getSampleRate());
    }

    @Override
    public SynthesisConfig getConfig() {
        return engineConfig;
    }

    @Override
    public void startSynthesis(TtsEvent event) {

        SmartLog.d("SynthesisEngine", "startSpeechSynthesis|event=" + event);

        // The start callback fires before the request is built, so even a task that fails at once
        // gets a start, then an error and an end callback.
        if (listener != null) {
            listener.onSynthesisStart(event.getTaskId());
        }

        // Construct a request object
        final SynthesisConfig config = engineConfig;
        JsonUtil.checkType(config.getType());
        // config is the engineConfig object, not the field of the same name. Setting format 0 on
        // it makes handleRequest take the PCM branch unless setConfig replaces engineConfig while
        // the task runs.
        config.setOutputEncoderFormat(0x0000);

        this.config.setOutputEncoderFormat(engineConfig.getOutputEncoderFormat());

        input = new RequestAiDubbingInput(event.getText(), event.getLocale());

        AiDubbingRequest request = new AiDubbingRequest(input, this.config);

        // Registered before the task is queued, so stopSynthesis can find and stop the task even
        // while it waits in the executor.
        HttpClient client = HttpUtils.getInstance().createHttpClient();
        synchronized (clients) {
            // Track the client of this task
            clients.put(event.getTaskId(), client);
        }

        SynthesisTask synthesisTask = new SynthesisTask(client, event, request);
        TaskExecutor.getInstance().execute(synthesisTask);
    }

    /**
     * Runs on the executor thread. It serializes the request and posts it, then either streams the
     * audio segments or turns the failure into an error callback. The response is closed at the
     * end on every path that received one.
     */
    private void handleRequest(HttpClient client, TtsEvent event, AiDubbingRequest request) {
        String taskId = event.getTaskId();
        String requestJson;
        try {
            requestJson = request.toJson().toString();
            SmartLog.d("SynthesisEngine", "requestJson:" + requestJson);
        } catch (JSONException e) {
            // A serialization failure and empty JSON are both reported as 103 with no network
            // call.
            sendError(taskId, 103, "get Json string wrong");
            return;
        }
        if (TextUtils.isEmpty(requestJson)) {
            SmartLog.e("SynthesisEngine", "RequestJson is empty");
            sendError(taskId, 103, "input is empty");
            return;
        }
        long startTime = System.currentTimeMillis();

        NetworkResult networkResult;
        // In flush mode the post runs without a lock; otherwise the engine's monitor lets only one
        // non-flush post run at a time. The lock covers sendPost only, not the streaming read that
        // follows.
        if (event.isFlushMode()) {
            networkResult = HttpUtils.getInstance().sendPost(client, "/v1/audioeditor/gateway/ai/emotiontts", requestJson);
        } else {
            synchronized (this) {
                networkResult =
                    HttpUtils.getInstance().sendPost(client, "/v1/audioeditor/gateway/ai/emotiontts", requestJson);
            }
        }

        long endTime = System.currentTimeMillis();
        SmartLog.d("SynthesisEngine",
            LogMessage.builder("Network request duration:").append(endTime - startTime).toString());
        Response<ResponseBody> response = networkResult.getResponse();
        // With no response, sendPost's failure reason picks the code: 3 gives 104, reasons 1, 2
        // and 4 give 198 with different messages, and any other value gives 105.
        if (response == null) {
            SmartLog.e("SynthesisEngine", "Speech synthesis request failed!");
            int failureReason = networkResult.getFailureReason();
            switch (failureReason) {
                case 1:
                    sendError(taskId, 198, LogMessage.builder("Failed to receive streams.Reason: ")
                        .append(networkResult.getMessage())
                        .toString());
                    break;
                case 2:
                    sendError(taskId, 198, "the call has already been executed");
                    break;
                case 3:
                    sendError(taskId, 104, "The network is unavailable.");
                    break;
                case 4:
                    sendError(taskId, 198, "Socket connection timed out.");
                    break;
                default:
                    sendError(taskId, 105, "network no response");
            }
            return;
        }
        // Only an application/octet-stream body is parsed as segments. A successful reply of any
        // other type is read as a JSON error, and 199 is sent if that fails too.
        if (response.isSuccessful()) {
            TtsResponseAnalyzer ttsResponseAnalyzer = new TtsResponseAnalyzer(response);
            if (ttsResponseAnalyzer.isBinaryStream()) {
                boolean isResultDelivered = false;
                // Starting at -1 makes the first pass segment 0, which sends the start
                // notification with code 0.
                int segment = -1;
                boolean transferEnd = false;
                boolean externalPlayback = event.isExternalPlayback();
                int startIndex = 0;
                int endIndex = 0;
                AiDubbingResponseHeader lastReplyHeader = null;
                boolean isBandwidthLow = false;
                // retainBytes and joinedSegments carry MP3 bytes from one segment to the next in
                // the locale-joining branch below.
                byte[] retainBytes = null;
                int joinedSegments = 0;
                try {
                    // Each pass reads one header and its payload. The loop ends after a header
                    // with hasMore 0, or when the task is found stopped at the check before a
                    // header.
                    while (!transferEnd && !isTaskStopped(taskId)) {
                        segment++;
                        if (segment == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("playExter", externalPlayback);
                            notifyListener(taskId, 0, bundle);
                        }

                        // Analyze the response header.
                        AiDubbingResponseHeader ttsResponseHeader = ttsResponseAnalyzer.readHeader();
                        if (ttsResponseHeader.getErrCode() == 0
                            && ttsResponseHeader.getReplyType() == 0) {
                            // A range notification with code 2 is sent only when the text start or
                            // length differs from the last valid header, so consecutive segments
                            // for the same text give one notification, and external playback gives
                            // none.
                            if (lastReplyHeader == null
                                || ttsResponseHeader.getTextStartIndex() != lastReplyHeader.getTextStartIndex()
                                || (ttsResponseHeader.getTextLen() != lastReplyHeader.getTextLen())) {
                                startIndex = ttsResponseHeader.getTextStartIndex();
                                endIndex = ttsResponseHeader.getTextStartIndex() + ttsResponseHeader.getTextLen();
                                SmartLog.i("SynthesisEngine", "TtsResponseHeader start=" + ttsResponseHeader.getTextStartIndex()
                                        + " len = " + ttsResponseHeader.getTextLen());
                                if (!externalPlayback) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("startIndex", startIndex);
                                    bundle.putInt("endIndex", endIndex);
                                    bundle.putBoolean("playExter", externalPlayback);
                                    notifyListener(taskId, 2, bundle);
                                }
                                lastReplyHeader = ttsResponseHeader;
                            }
                            int encodeType = engineConfig.getOutputEncoderFormat();
                            switch (encodeType) {
                                case 0:
                                    // The first segment's payload is delivered in 2000-byte
                                    // pieces, each with its own segment number. A reply length of
                                    // 4500 gives repeat 2 and remainLen 500, so pieces of 2000,
                                    // 2000 and 500 bytes go out as segments 0, 1 and 2, and the
                                    // next pass is segment 3. When the length is a multiple of
                                    // 2000, the last read delivers an empty array.
                                    if (segment == 0) {
                                        // For the first audio segment, the input stream is cut by 2000 bytes.
                                        byte[] cutReply;
                                        int repeat = ttsResponseHeader.getReplyLen() / 2000;
                                        int remainLen = ttsResponseHeader.getReplyLen() % 2000;
                                        for (int i = 0; i < repeat; i++) {
                                            cutReply = ttsResponseAnalyzer.readReply(2000);
                                            notifyAudioData(event, cutReply, AudioFormat.ENCODING_PCM_16BIT, startIndex,
                                                endIndex, segment);
                                            segment++;
                                        }
                                        cutReply = ttsResponseAnalyzer.readReply(remainLen);
                                        notifyAudioData(event, cutReply, AudioFormat.ENCODING_PCM_16BIT, startIndex,
                                            endIndex, segment);
                                    } else {
                                        // Later segments are read whole.
                                        long startRead = System.currentTimeMillis();
                                        byte[] reply = ttsResponseAnalyzer.readReply(ttsResponseHeader.getReplyLen());
                                        long endRead = System.currentTimeMillis();
                                        // The check runs for later segments only until bandwidth
                                        // is first found low; after that it is skipped, so warning
                                        // 113001 reaches the listener at most once per task.
                                        if (!isBandwidthLow) {
                                            // Audio length in ms for one 16-bit channel at 16000
                                            // Hz, or 32000 bytes per second. A 16000-byte reply is
                                            // 500 ms of audio; if reading it took 700 ms,
                                            // bandwidth counts as low.
                                            int duration = (reply.length * 1000) / (16 * 16000 / 8);
                                            long readDuration = endRead - startRead;
                                            if (duration < readDuration) {
                                                SmartLog.w("SynthesisEngine",
                                                    "The current bandwidth is insufficient."
                                                        + "audioDuration[" + duration + "],"
                                                        + "requestDuration[" + readDuration + "]");
                                            }
                                            isBandwidthLow = duration < readDuration;
                                            if (isBandwidthLow) {
                                                if (listener != null) {
                                                    listener.onWarn(taskId, 113001,
                                                        "Insufficient network bandwidth");
                                                }
                                            }
                                        }
                                        notifyAudioData( event,
                                            reply, AudioFormat.ENCODING_PCM_16BIT, startIndex, endIndex, segment);
                                    }
                                    break;
                                case 1:
                                    // For these two locales each MP3 payload is delivered as is.
                                    // For any other locale, each payload after the first gets the
                                    // previous payload's last 432 bytes in front of it, so replies
                                    // of 1000 and 800 bytes are delivered as 1000 and 1232 bytes.
                                    if (event.getLocale().equals("chinese") || event.getLocale().equals("english")) {
                                        byte[] replyBytes =
                                            ttsResponseAnalyzer.readReply(ttsResponseHeader.getReplyLen());
                                        notifyAudioData(event, replyBytes, AudioFormat.ENCODING_MP3, startIndex,
                                            endIndex, segment);
                                    } else {
                                        if (joinedSegments == 0) {
                                            joinedSegments++;
                                            // Keep the last 432 bytes to put in front of the next chunk.
                                            retainBytes = new byte[432];
                                            byte[] replyBytes =
                                                ttsResponseAnalyzer.readReply(ttsResponseHeader.getReplyLen());
                                            // A payload of 432 bytes or fewer leaves the retained
                                            // buffer as 432 zero bytes, which are still put in
                                            // front of the next payload.
                                            if (replyBytes.length > 432) {
                                                System.arraycopy(replyBytes, replyBytes.length - 432, retainBytes, 0,
                                                    432);
                                            }
                                            notifyAudioData(event, replyBytes, AudioFormat.ENCODING_MP3, startIndex,
                                                endIndex, segment);
                                        } else {
                                            byte[] replyBytes =
                                                ttsResponseAnalyzer.readReply(ttsResponseHeader.getReplyLen());
                                            byte[] temp = new byte[retainBytes.length + replyBytes.length];
                                            System.arraycopy(retainBytes, 0, temp, 0, retainBytes.length);
                                            System.arraycopy(replyBytes, 0, temp, retainBytes.length, replyBytes.length);
                                            retainBytes = new byte[432];
                                            if (replyBytes.length > 432) {
                                                System.arraycopy(replyBytes, replyBytes.length - 432, retainBytes, 0,
                                                    432);
                                            }

                                            notifyAudioData(event, temp, AudioFormat.ENCODING_MP3, startIndex,
                                                endIndex, segment);
                                            // After the final segment the carried bytes are
                                            // dropped and the join state is reset.
                                            if (ttsResponseHeader.getHasMore() == 0x0) {
                                                retainBytes = null;
                                                joinedSegments = 0;
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }

                            // Queries whether the entire segment transfer ends.
                            if (ttsResponseHeader.getHasMore() == 0x0) {
                                transferEnd = true;
                            }

                            SmartLog.d("SynthesisEngine", "Has more segment? " + !transferEnd);
                        } else {
                            // A header with a nonzero error code or reply type reports 102 but
                            // keeps the loop going, unless it was the last segment.
                            SmartLog.e("SynthesisEngine",
                                "Error happened during processing this request: getErrCode="
                                    + ttsResponseHeader.getErrCode()
                                    + " getReplyType = " + ttsResponseHeader.getReplyType());
                            sendError(taskId, 102, "An audio segment is abnormal.");
                            if (ttsResponseHeader.getHasMore() == 0x0) {
                                transferEnd = true;
                            }
                        }
                    }
                    // The loop exits only on transferEnd or a stop, so this is false only when the
                    // task was stopped before the last segment; after an IOException it stays
                    // false.
                    isResultDelivered = !isTaskStopped(taskId) || transferEnd;
                } catch (IOException e) {
                    SmartLog.e("SynthesisEngine",
                        LogMessage.builder("while getting the buffer, catch an exception: ")
                            .append(e.getClass().getSimpleName())
                            .append(" ")
                            .append(e.getMessage())
                            .toString());
                    sendError(taskId, 100, "An I/O exception occurred when parsing audio streams.");
                }
                // The end notification with code 1 is sent after every streamed reply, even after
                // an I/O error, and its interrupted flag is true when the result was not fully
                // delivered.
                Bundle bundle = new Bundle();
                bundle.putBoolean("interrupted", !isResultDelivered);
                bundle.putBoolean("playExter", externalPlayback);
                notifyListener(event.getTaskId(), 1, bundle);
            } else {
                if (!handleErrorResponse(event, ttsResponseAnalyzer)) {
                    sendError(event.getTaskId(), 199, "Unknown Error.");
                }
            }
        } else {
            // For a non-successful status the body is first read as a JSON error. If that yields
            // nothing usable, or analyzing it throws a NullPointerException, the HTTP status code
            // itself becomes the error code.
            try {
                TtsResponseAnalyzer ttsResponseAnalyzer = new TtsResponseAnalyzer(response);
                if (!handleErrorResponse(event, ttsResponseAnalyzer)) {
                    SmartLog.e("SynthesisEngine", "HTTP ERROR:" + response.getCode());
                    sendError(taskId, response.getCode(), "http error.");
                }
            } catch (NullPointerException e) {
                SmartLog.e("SynthesisEngine",
                    LogMessage.builder("handleRequest onFailure").append(e.getMessage()).toString());
                sendError(taskId, response.getCode(), "http error.");
            }
        }

        // Closed on every path that got a response, the error paths included, so its body stream
        // is released.
        try {
            response.close();
        } catch (IOException e) {
            SmartLog.e("SynthesisEngine", "response close failed!");
        }
    }

    /**
     * Returns true only when the body parses as JSON and its retCode is a whole number; that
     * number and the server's message are then reported. A read failure, unparseable JSON or a
     * non-numeric code returns false and leaves the report to the caller.
     */
    private boolean handleErrorResponse(TtsEvent event, TtsResponseAnalyzer response) {
        String taskId = event.getTaskId();
        try {
            AiDubbingErrorResponse ttsResult = response.parseErrorResponse();
            SmartLog.d("SynthesisEngine", "TtsErrorResponse is " + ttsResult);
            if (ttsResult != null) {
                SmartLog.e("SynthesisEngine", "Cloud error code = " + ttsResult.getRetCode());
                int errCode = Integer.parseInt(ttsResult.getRetCode());
                sendError(taskId, errCode, ttsResult.getRetMsg());
                return true;
            } else {
                SmartLog.e("SynthesisEngine", "Unresolvable error.");
            }
        } catch (IOException e) {
            SmartLog.e("SynthesisEngine", LogMessage.builder("getErrResponse failed").append(e.getMessage()).toString());
        } catch (NumberFormatException e) {
            SmartLog.e("SynthesisEngine", "The error code returned by the cloud cannot be identified.");
        }
        return false;
    }

    /**
     * Errors are dropped when no listener is set or the task has been stopped, so nothing is
     * reported for a task after stopSynthesis.
     */
    private void sendError(String taskId, int errCode, String msg) {
        if (listener == null) {
            SmartLog.w("SynthesisEngine", "sendErrorResult listener has been clear");
            return;
        }
        if (isTaskStopped(taskId)) {
            return;
        }
        listener.onError(taskId, errCode, msg);
    }
}

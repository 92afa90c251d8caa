/*
 * Reads long text aloud one chunk at a time through the shared SynthesizerController.
 * startSynthesize2 splits the content with LargeTxtSplitter and takes the first chunk, and
 * broadcastCurrentParas submits the rest of the current chunk and registers for SYNTHESIZE events.
 * onEventMainThread receives those events and drives the rest: finish events move to the next
 * chunk, and progress events become onHighlight calls with offsets into the whole content. For
 * engines other than "local", the next chunk is pre-synthesized into preSynthesizeQueue, and a
 * chunk switch is detected from progress positions. Pause, resume, stop and finish only act once a
 * begin event has cleared idle.
 */
package com.iflytek.readassistant.business.speech.synthesizer;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.chapter2.LargeTxtSplitter;
import com.iflytek.readassistant.business.chapter2.ParagraphCursor;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.ErrorMessages;
import com.iflytek.readassistant.business.speech.synthesis.SpeechEvent;
import com.iflytek.readassistant.business.speech.synthesis.SpeechEventType;
import com.iflytek.readassistant.business.speech.synthesis.SynthesizeParams;
import com.iflytek.readassistant.business.speech.synthesis.SynthesizeProgress;
import com.iflytek.readassistant.business.speech.synthesis.SynthesizerController;
import com.iflytek.synth.tts.msc.RecognizePosition;
import com.iflytek.synth.tts.msc.TextPositionHelper;

import java.util.LinkedList;

/**
 * 合成器，支持并行预合成。
 * <p>特别注意，绝大部分合成相关的逻辑需要运行在主线程
 *
 */
public final class ParallelSynthesizer {

    private static final String TAG = "ParallelSynthesizer";

    // 是否空闲
    private boolean idle = true;
    // 保存监听接口
    private SynthesizeListener listener;
    // 是否正在播报
    private boolean playing;
    // 是否已中断，恢复时需重新播报
    private boolean paused;
    // 合成参数
    private SynthesizeParams originalParams;

    // 合成文本
    private LargeTxtSplitter paras = new LargeTxtSplitter();
    // 当前正在合成的段落内容
    private String currentParasText;
    // 当前段落中已播放到的位置
    private int currentParaPos;
    // 当前合成文本在段落中的起始偏移
    private int sentenceOffset;

    // 是否支持预合成，默认支持
    private boolean preSynthesizeEnabled = true;
    // 预合成的段落队列
    private LinkedList<ParagraphCursor> preSynthesizeQueue = new LinkedList<>();
    // 预合成的段落数量
    private int preSynthesizeCount = 1;
    // 当前合成的段落序号
    private int currentParasIndex;
    // 最近预合成的段落序号
    private int latestPreSynthesizedIndex = -1;
    // 是否正在预合成
    private boolean preSynthesizing;

    /**
     * Returned by getListener while no listener is set, so callbacks never need a null check.
     */
    private SynthesizeListener noOpListener = new NoOpSynthesizeListener();
    // 合成控制器
    private SynthesizerController controller = SynthesizerController.getInstance(ReadAssistantApp.getAppContext());
    // 本合成器对应的合成模式
    private int engineType = 1;
    // 最新的合成播放的进度
    private int lastOriginalProgress;
    // 用于原文本的位置信息获取
    private TextPositionHelper progressMapper;
    // 最新的预合成进度
    private int lastPreSynthesizeProgress;
    // 用于预合成文本的位置信息获取
    private TextPositionHelper preSynthesizeMapper;
    // 本次播报是否启用预合成
    private boolean preSynthesizeWorking;
    // 预合成是否失败
    private boolean preSynthesizeFailed;
    // 段落总数
    private int totalParas;

    /**
     * Empty content is reported as error -1 before any state is reset, so a synthesis already
     * running is left untouched.
     */
    public final void startSynthesize2(SynthesizeParams params) {
        Logger.d(TAG, "startSynthesize() synthesizeParams = " + params);
        String content = params.getContent();
        if (TextUtils.isEmpty(content)) {
            Logger.d(TAG, "startSynthesize() synthesize content is null or empty");
            getListener().onError19("content is empty", -1);
            return;
        }
        // Must run before split, because resetting also resets the splitter and the per-chunk
        // fields.
        resetState2();

        // 切段,重置
        paras.split(content);
        // Read by tryPreSynthesizeNext to stop pre-synthesis after the last chunk.
        totalParas = paras.countChunks();
        this.originalParams = params;
        // Advancing the cursor makes it point at the current chunk, and its getOffset is used
        // later to turn chunk-relative positions into offsets in the whole content.
        this.currentParasText = paras.getCursor().next();
        broadcastCurrentParas();
    }

    /**
     * 重置状态
     */
    private void resetState2() {
        // Returns to idle, so pause, resume, stop and finish become no-ops until a begin event
        // arrives. The listener, preSynthesizeEnabled, preSynthesizeCount and the event-bus
        // registration are not changed here.
        Logger.d(TAG, "resetState()");
        this.idle = true;
        this.playing = false;
        this.paused = false;
        this.originalParams = null;
        this.paras.reset();
        this.currentParasText = null;
        this.currentParaPos = 0;
        this.sentenceOffset = 0;
        this.preSynthesizeQueue.clear();
        this.lastOriginalProgress = 0;
        this.progressMapper = null;
        this.lastPreSynthesizeProgress = 0;
        this.preSynthesizeMapper = null;
        this.preSynthesizeWorking = false;
        this.totalParas = 0;
        this.currentParasIndex = 0;
        this.latestPreSynthesizedIndex = -1;
        this.preSynthesizing = false;
        this.preSynthesizeFailed = false;
    }

    /**
     * Needs the current chunk text and the original params. sentenceOffset must index into that
     * text, and resumeSynthesize2 clamps it to keep it there.
     */
    private void broadcastCurrentParas() {
        Logger.d(TAG, "broadcastCurrentParasText()");
        if (this.currentParasText == null) {
            Logger.d(TAG, "broadcastCurrentParasText() mCurrentParasText is null");
            return;
        }
        if (this.originalParams == null) {
            Logger.d(TAG, "broadcastCurrentParasText() mOriginalSynthesizeParams is null");
            return;
        }
        if (this.sentenceOffset < 0 || this.sentenceOffset >= this.currentParasText.length()) {
            Logger.d(TAG, "broadcastCurrentParasText() mSentenceOffset is invalid");
            return;
        }

        // Only the unplayed tail is submitted. For example, with a 100-char chunk and
        // sentenceOffset 40, 60 chars are sent. Positions reported back are relative to this tail,
        // which is why sentenceOffset is added when highlighting.
        String remainParasText = this.currentParasText.substring(this.sentenceOffset);
        // Cloned so the original params keep the full content and settings for later chunks and
        // re-broadcasts.
        SynthesizeParams newSynthesizeParams = this.originalParams.clone();
        newSynthesizeParams.setContent(remainParasText);

        this.preSynthesizeWorking = false;
        // Pre-synthesis is decided again for each submission and is skipped for the "local"
        // engine.
        if (preSynthesizeEnabled && !"local".equals
                (this.originalParams.getEngineType())) {
            this.preSynthesizeWorking = true;
        }
        // 初始化预合成参数
        if (preSynthesizeWorking) {
            this.preSynthesizeQueue.clear();
            // The queue head is a copy of the current cursor, so advancing queued copies never
            // moves the splitter's own cursor.
            this.preSynthesizeQueue.offer(this.paras.getCursor().copy());
            // Both mappers start on the submitted tail. progressMapper follows playback, and
            // preSynthesizeMapper follows the chunk being pre-synthesized.
            this.progressMapper = new TextPositionHelper();
            this.progressMapper.setText(remainParasText);
            this.lastOriginalProgress = 0;
            this.preSynthesizeMapper = new TextPositionHelper();
            this.preSynthesizeMapper.setText(remainParasText);
            this.lastPreSynthesizeProgress = 0;
            // 更新当前/预合成的段落、句子的坐标信息
            this.currentParasIndex = 0;
            // Resetting the counters restarts the pre-synthesis window from this chunk, and
            // clearing the failed flag allows pre-synthesis to run again.
            this.latestPreSynthesizedIndex = -1;
            this.preSynthesizing = false;
            this.preSynthesizeFailed = false;
        }
        this.currentParaPos = 0;

        // Registration is idempotent, so submitting each chunk does not register twice.
        EventBusRegistry.registerIfAbsent(this, EventChannel.SYNTHESIZE);
        this.controller.startSynthesize3(newSynthesizeParams, this.engineType);
    }

    /**
     * 暂停合成
     */
    public final void pauseSynthesize2() {
        Logger.d(TAG, "pauseSynthesize()");

        // Pausing only makes sense after a begin event and while audio is playing.
        if (idle || !playing) {
            Logger.d(TAG, "pauseSynthesize() (mIsIdle || !mIsPlaying) is true, return");
            return;
        }

        // If the controller is busy in another mode, nothing can be paused there. The state is
        // only marked as paused, so that resume re-submits from the last position.
        if (controller.getMode() == this.engineType) {
            controller.pause();
        } else {
            // 非本合成器的模式下，标记为需重新播报
            playing = false;
            paused = true;
            getListener().onPause2();
        }
    }

    public final void onEventMainThread(Object eventObj) {
        if (!(eventObj instanceof SpeechEvent)) {
            return;
        }
        SpeechEvent event = (SpeechEvent) eventObj;
        SpeechEventType broadcastAction = event.getType();

        // For finish and audio_data_end events this text carries the result code.
        String error = event.getText();

        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "\nhandleSynthesizeEvent broadcastAction = " + broadcastAction
                    + ", errorCode = " + error);
        }

        // Events from another mode are ignored except interrupt, which marks this synthesizer
        // paused so a later resume re-broadcasts instead of calling controller.resume.
        if (this.controller.getMode() != this.engineType) {
            switch (broadcastAction) {
                case interrupt:
                    Logger.d(TAG, "handleInterrupt()");
                    if (idle) {
                        break;
                    }
                    playing = false;
                    paused = true;
                    getListener().onInterrupt2();
                    break;
                default:
                    break;
            }
            return;
        }
        switch (broadcastAction) {
            case begin:
                // The only place idle is cleared, so control calls have no effect until the
                // controller reports begin.
                idle = false;
                playing = true;
                paused = false;
                getListener().onBegin2();

                break;
            case progress:
                SynthesizeProgress progress = event.getProgress();
                Logger.d(TAG, "handleSynthesizeEvent() synthesize progress = " + progress);
                // With pre-synthesis, progress positions count into text that may already belong
                // to the next queued chunk, so the chunk in playback has to be worked out here.
                if (this.preSynthesizeWorking) {
                    Logger.d(TAG, "handleSynthesizeEvent() mPreSynthesizeWorking is true");

                    // 更新播放到的段落、句子以及字的坐标信息
                    int originalPos = progress.getOriginalPos();
                    Logger.d(TAG, "handleSynthesizeEvent() originalPos = " + originalPos
                            + ", mLastOriginalProgress = " + lastOriginalProgress);
                    // 进度按字节计算
                    int paraLength = preSynthesizeQueue.peek().getText().getBytes().length;
                    Logger.d(TAG, "handleSynthesizeEvent() paraLength = " + paraLength);

                    ParagraphCursor currentParas = null;
                    boolean justSwitchParas = false;
                    // A position that goes backwards, or one past the head chunk's byte length,
                    // means playback has moved on. For example, with a 300-byte head chunk, last
                    // progress 280 and new progress 12, a switch is made.
                    if (originalPos < this.lastOriginalProgress || originalPos > paraLength) {
                        // 如果当前段落播放完成，播放下一段落
                        if (this.preSynthesizeQueue.size() > 1) {
                            this.preSynthesizeQueue.poll();
                            justSwitchParas = true;
                        }

                        currentParas = this.preSynthesizeQueue.peek();
                        if (justSwitchParas) {
                            String newCurrentParas = currentParas.getText();
                            this.currentParasText = newCurrentParas;
                            this.sentenceOffset = 0;
                            this.currentParaPos = 0;
                            // Keeps the splitter's cursor on the playing chunk, so a later finish
                            // event continues with the chunk after it.
                            this.paras.setCursor(currentParas);
                            this.progressMapper = new TextPositionHelper();
                            Logger.d(TAG, "handleSynthesizeEvent() paras changed, " +
                                    "current parasText = " + newCurrentParas);
                            this.progressMapper.setText(newCurrentParas);
                            // Moving the current index forward opens room in the pre-synthesis
                            // window for another chunk.
                            this.currentParasIndex++;

                            // 预合成下一段
                            tryPreSynthesizeNext();
                        } else {
                            Logger.d(TAG, "handleSynthesizeEvent() original is illegal");
                        }
                    } else {
                        currentParas = this.preSynthesizeQueue.peek();
                    }
                    this.lastOriginalProgress = originalPos;

                    // Turns the byte progress into character positions within the playing text. If
                    // there is no result, no highlight is sent.
                    RecognizePosition position = this.progressMapper.calculatePosition(originalPos);
                    if (position == null) {
                        break;
                    }

                    int lastPos = position.lastTextPos;
                    // The current position is made exclusive by adding 1, matching the end
                    // argument of onHighlight.
                    int currPos = position.currTextPos + 1;

                    Logger.d(TAG, "handleSynthesizeEvent() lastPos = " + lastPos
                            + ", currentPos = " + currPos);

                    // The chunk's start in the whole content plus the skipped prefix. For example,
                    // chunk offset 500, sentenceOffset 40, lastPos 3 and currTextPos 7 give a
                    // highlight of 543 to 548.
                    int offset = currentParas.getOffset() + this.sentenceOffset;

                    Logger.d(TAG, "handleSynthesizeEvent() beginParaOffset = "
                            + (offset - this.sentenceOffset)
                            + ", mSentenceOffset = " + this.sentenceOffset);
                    // Stored relative to the submitted tail, so that resume can add it to
                    // sentenceOffset.
                    this.currentParaPos = lastPos;
                    lastPos += offset;
                    currPos += offset;
                    getListener().onHighlight(lastPos, currPos);

                    Logger.d(TAG, "handleSynthesizeEvent() highlightLastPos = " + lastPos
                            + ", highlightCurrentPos = " + currPos);
                    break;
                }
                // Without pre-synthesis, the event carries resolved text positions relative to the
                // submitted tail, and the splitter cursor supplies the chunk offset.
                if (progress.isProgressResolved()) {
                    int lastPos = progress.getLastTxtPos();
                    int currPos = progress.getCurrentTxtPos() + 1;

                    Logger.d(TAG, "handleSynthesizeEvent() lastPos = " + lastPos
                            + ", currentPos = " + currPos);

                    int offset = this.paras.getCursor().getOffset() + this.sentenceOffset;

                    Logger.d(TAG, "handleSynthesizeEvent() beginParaOffset = "
                            + (offset - this.sentenceOffset) + ", mSentenceOffset = " +
                            this.sentenceOffset);
                    this.currentParaPos = lastPos;
                    lastPos += offset;
                    currPos += offset;
                    getListener().onHighlight(lastPos, currPos);

                    Logger.d(TAG, "handleSynthesizeEvent() highlightLastPos = " + lastPos
                            + ", highlightCurrentPos = " + currPos);
                }

                break;
            case pause:
                this.playing = false;
                getListener().onPause2();
                break;
            case resume:
                this.playing = true;
                getListener().onResume2();
                break;
            // A finish event that arrives while idle, for example after finishSynthesize2, is
            // dropped.
            case finish:
                if (idle) {
                    break;
                }
                // A non-zero code leaves the state paused, so resume re-submits from the last
                // highlighted position.
                int failCode = Integer.valueOf(error);
                if (failCode != 0) {
                    playing = false;
                    paused = true;
                    String errorMsg = ErrorMessages.getErrorMessage(error);
                    if (TextUtils.isEmpty(errorMsg)) {
                        // Used when no message is known for the code.
                        errorMsg = "播报出错";
                    }
                    getListener().onError19(errorMsg, failCode);

                    break;
                }

                Logger.d(TAG, "handleParaBroadcastFinish()");
                // The next chunk starts from its beginning. broadcastCurrentParas also rebuilds
                // the pre-synthesis queue around it.
                if (paras.getCursor().hasNext()) {
                    Logger.d(TAG, "handleParaBroadcastFinish() has next paras, synthesize it");
                    String tmpParasText = this.paras.getCursor().next();
                    this.currentParasText = tmpParasText;
                    this.sentenceOffset = 0;
                    broadcastCurrentParas();
                } else {
                    Logger.d(TAG, "handleParaBroadcastFinish() has no next paras, broadcast " +
                            "finish");
                    {
                        Logger.d(TAG, "handleBroadcastFinish()");
                        // State is reset before onFinish2, so a listener may start a new synthesis
                        // from inside the callback.
                        resetState2();
                        getListener().onFinish2();
                    }
                }
                break;
            case audio_data_end:
                // Forwarded whether or not pre-synthesis is active.
                getListener().onAudioDataEnd(error);

                if (this.preSynthesizeWorking) {
                    // 下一段预合成
                    this.preSynthesizing = false;
                    // On success the count of finished syntheses grows by one and the next chunk
                    // may be queued. For example, -1 becomes 0 after the first chunk's audio ends.
                    if ("000000".equals(error)) {
                        Logger.d(TAG, "handleSynthesizeEvent() preSynthesize success");
                        this.latestPreSynthesizedIndex++;
                        tryPreSynthesizeNext();
                    } else {
                        Logger.d(TAG, "handleSynthesizeEvent() preSynthesize failed, don't need " +
                                "to preSynthesize ever");
                        // Any other code except -1024 stops pre-synthesis until
                        // broadcastCurrentParas clears the flag. -1024 leaves it allowed, but
                        // nothing is retried here.
                        if (-1024 != Integer.valueOf(error).intValue()) {
                            this.preSynthesizeFailed = true;
                        }
                    }
                }
                break;
            case audio_get:
                // Tracks which sentence of the newest queued chunk is being pre-synthesized. The
                // result is only logged.
                if (this.preSynthesizeWorking) {
                    // 获取当前预合成的句子
                    SynthesizeProgress synthesizerProgress = event.getProgress();
                    int preSynthesizeProgress = synthesizerProgress.getOriginalPos();
                    Logger.d(TAG, "handleSynthesizeEvent() preSynthesize progress = "
                            + preSynthesizeProgress);
                    if (this.lastPreSynthesizeProgress != preSynthesizeProgress) {
                        // 播放到了新的预合成句子
                        ParagraphCursor preSynthesizeParagraph =
                                this.preSynthesizeQueue.peekLast().copy();
                        // Progress that falls back means pre-synthesis has started on a new chunk,
                        // so the mapper is pointed at the last queued chunk's text.
                        if (preSynthesizeProgress < this.lastPreSynthesizeProgress) {
                            this.preSynthesizeMapper.setText(preSynthesizeParagraph.getText());
                        }
                        RecognizePosition position = this.preSynthesizeMapper.calculatePosition
                                (preSynthesizeProgress);
                        if (position != null) {
                            int lastPos = position.lastTextPos;
                            int currPos = position.currTextPos + 1;

                            // With a single queued chunk the mapper holds only the submitted tail,
                            // so sentenceOffset is added to index into the full chunk text.
                            if (this.preSynthesizeQueue.size()
                                    == 1) {
                                int offset = this.sentenceOffset;
                                lastPos = offset + lastPos;
                                currPos += offset;
                            }

                            String latestPreSentence = preSynthesizeParagraph.getText()
                                    .substring(lastPos, currPos);
                            Logger.d(TAG, "handleSynthesizeEvent() latestPreSynthesizeSentence = "
                                    + latestPreSentence);
                        }
                    }

                    this.lastPreSynthesizeProgress = preSynthesizeProgress;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 尝试预合成下一段文本
     */
    private void tryPreSynthesizeNext() {
        Logger.d(TAG, "tryPreSynthesizeNextPara() mLatestPreSynthesizedParasIndex = "
                + this.latestPreSynthesizedIndex
                + ", mCurrentSynthesizeParasIndex = " + this.currentParasIndex
                + ", mPreSynthesizeParasCount = " + this.preSynthesizeCount
                + ", mTotalParas = " + this.totalParas);
        // Only one pre-synthesis runs at a time, and audio_data_end clears this flag.
        if (this.preSynthesizing) {
            Logger.d(TAG, "tryPreSynthesizeNextPara() mIsPreSynthesizing = true, return");
            return;
        }
        if (this.preSynthesizeFailed) {
            Logger.d(TAG, "tryPreSynthesizeNextPara() last preSynthesize failed, return");
            return;
        }
        // Stops once the finished count reaches the last chunk index, totalParas - 1.
        if (this.latestPreSynthesizedIndex >= this.totalParas - 1) {
            Logger.d(TAG, "tryPreSynthesizeNextPara() all paras preSynthesized, return");
            return;
        }
        // Limits how far ahead pre-synthesis may run. With count 1 and currentParasIndex 0, values
        // -1 and 0 pass, and at 1 it waits until a chunk switch raises currentParasIndex.
        if (this.latestPreSynthesizedIndex >= this.currentParasIndex + this.preSynthesizeCount) {
            Logger.d(TAG, "tryPreSynthesizeNextPara() max paras(" + this
                    .preSynthesizeCount + ") preSynthesized, return");
            return;
        }

        // A copy of the newest queued cursor, so advancing it leaves earlier queue entries
        // unchanged. Its next() gives the following chunk's text, and the advanced copy is queued.
        ParagraphCursor latestPreSynthesizeParas = this.preSynthesizeQueue.peekLast().copy();
        if (latestPreSynthesizeParas.hasNext()) {
            Logger.d(TAG, "tryPreSynthesizeNextPara() has next paras, preSynthesize it");
            String startPos = latestPreSynthesizeParas.next();
            Logger.d(TAG, "tryPreSynthesizeNextPara() preSynthesize text = " + startPos);
            this.preSynthesizeQueue.offer(latestPreSynthesizeParas);
            this.controller.preSynthesize3(startPos);
            this.preSynthesizing = true;
        } else {
            Logger.d(TAG, "tryPreSynthesizeNextPara() has no next paras, ignore");
        }
    }

    /**
     * 继续合成
     */
    public final void resumeSynthesize2() {
        Logger.d(TAG, "resumeSynthesize()");

        // Resuming requires a started synthesis that is not playing.
        if (idle || playing) {
            Logger.d(TAG, "resumeSynthesize() (mIsIdle || mIsPlaying) is true, return");
            return;
        }

        // A direct controller resume is only possible when the controller is still in this mode
        // and nothing marked the state as paused. Otherwise the text is re-submitted from the last
        // highlighted position.
        if (controller.getMode() == this.engineType && !this.paused) {
            controller.resume();
        } else {
            Logger.d(TAG, "rebroadcastCurrentSentence()");
            if (this.currentParasText == null) {
                Logger.d(TAG, "rebroadcastCurrentSentence() mCurrentParasText is empty");
                return;
            }
            // For example, sentenceOffset 40 plus currentParaPos 25 gives 65. With a 60-char chunk
            // it is clamped to 59, which keeps the range check in broadcastCurrentParas passing.
            this.sentenceOffset += this.currentParaPos;
            this.sentenceOffset = Math.min(this.sentenceOffset, this.currentParasText.length() - 1);
            broadcastCurrentParas();
        }
    }

    private SynthesizeListener getListener() {
        return this.listener != null ? this.listener : this.noOpListener;
    }

    /**
     * 停止合成
     */
    public final void stopSynthesize2() {
        // Unlike finishSynthesize2, this keeps the chunk and position state. resumeSynthesize2 can
        // then re-broadcast, and broadcastCurrentParas registers for events again.
        Logger.d(TAG, "stopSynthesize()");

        if (idle) {
            Logger.d(TAG, "stopSynthesize() mIsIdle is true, return");
            return;
        }

        EventBusRegistry.unregisterIfRegistered(this, EventChannel.SYNTHESIZE);
        playing = false;
        paused = true;
        getListener().onPause2();
        // The controller is finished only when it is in this mode, so work from another mode is
        // not ended.
        if (controller.getMode() == this.engineType) {
            controller.finish();
        }
    }

    /**
     * 结束合成
     */
    public final void finishSynthesize2() {
        // Unregisters and resets everything, so later pause, resume or stop calls do nothing until
        // a new startSynthesize2 reaches begin.
        Logger.d(TAG, "finishSynthesize()");

        if (idle) {
            Logger.d(TAG, "finishSynthesize() mIsIdle is true, return");
            return;
        }

        EventBusRegistry.unregisterIfRegistered(this, EventChannel.SYNTHESIZE);
        resetState2();
        if (controller.getMode() == this.engineType) {
            controller.finish();
        }
    }

    /**
     * Passing null makes getListener fall back to the no-op listener.
     */
    public final void setListener(SynthesizeListener listener) {
        this.listener = listener;
    }

    /**
     * 启用大段切分
     */
    public final void clearParas() {
        // Only forwards to the splitter. No state in this class is reset here.
        paras.enableLargeChunks();
    }

    /**
     * Restores a pre-synthesis window of one chunk ahead of the current chunk.
     */
    public final void resetPreSynthesizeCount() {
        this.preSynthesizeCount = 1;
    }
}

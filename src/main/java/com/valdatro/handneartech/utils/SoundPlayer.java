/*
 * Plays a repeating alert: either an asset sound chosen by a push message type (playRing) or text
 * spoken through the app's shared TextToSpeech (dynPlay). The first play reduces the remaining
 * count. Each completion callback, onCompletion for the MediaPlayer or onDone for speech, reduces
 * it again and, while plays remain, schedules an AudioRetryTask or SpeechRetryTask on the timer
 * for 60 seconds later. When none remain, it calls cancelPlay. The retry tasks read the player,
 * descriptor and text fields directly.
 */
package com.valdatro.handneartech.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.constants.PushMessageType;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class SoundPlayer extends UtteranceProgressListener implements MediaPlayer.OnCompletionListener {

    
    /**
     * Log tag, also used by AudioRetryTask.
     */
    static String TAG = "PlayControlObj";

    /**
     * Push message type value that playRing maps to an asset file; the text constructor leaves it
     * at 0.
     */
    private int type = 0;

    private Context context;

    // 播放器
    MediaPlayer player;

    // 要播放的文件流
    AssetFileDescriptor fileDescriptor = null;

    // 剩余执行次数
    private int remainingPlays;
    
    /**
     * Text spoken by dynPlay and again by each SpeechRetryTask.
     */
    String text;

    // 定时器
    private Timer timer;

    // 停止播放当前播放操作，此时不会重新开启播放
    public synchronized void cancelPlay() {
        // With the count at 0, a completion that arrives later takes the cancel branch instead of
        // scheduling a replay.
        this.remainingPlays = 0;
        if (this.timer != null) {
            // A cancelled Timer accepts no more tasks, so the field is nulled; both completion
            // callbacks check for null before scheduling.
            timer.cancel();
            this.timer = null;
        }
        if (pendingTask != null) {
            this.pendingTask.cancel();
            this.pendingTask = null;
        }
        // A player that is still playing is kept. When it then completes, onCompletion finds no
        // timer and calls cancelPlay again, which releases it.
        if (player != null && !player.isPlaying()) {
            player.release();
            player = null;
        }
        // The retries replay this file, so it stays open until playing ends.
        FileUtils.close(fileDescriptor);
        fileDescriptor = null;
    }
    
    /**
     * The one queued retry. Each completion cancels it before scheduling a new one, so a new
     * completion replaces the waiting retry instead of adding to it.
     */
    private TimerTask pendingTask = null;

    // 播放完成之后调用
    public void onCompletion(MediaPlayer player) {
        // Counts one play per finished playback and queues a replay 60000 ms later. With no timer
        // or no plays left, it tears everything down.
        if (this.timer != null && remainingPlays > 0) {
            this.remainingPlays--;
            if(pendingTask != null){
                pendingTask.cancel();
                pendingTask = null;
            }
            pendingTask = new AudioRetryTask(this);
            this.timer.schedule(pendingTask, 60000);
        } else {
            cancelPlay();
        }

    }
    
    /**
     * Text constructor: this becomes the listener of the app's shared TextToSpeech, so onDone
     * drives the retries. No completion listener is set on the MediaPlayer created here.
     */
    @SuppressLint("NewApi")
    public SoundPlayer(Context context, String msg, int playCount) {
        this.context = context;
        timer = new Timer();
        text = msg;
        player = new MediaPlayer();
        remainingPlays = playCount;
        
        if(null != AppLoader.getInstance().tts){
            AppLoader.getInstance().tts.setOnUtteranceProgressListener(this);
        }
    }

    /**
     * Asset-sound constructor: this becomes the MediaPlayer's completion listener, so onCompletion
     * drives the retries.
     */
    public SoundPlayer(Context context, int type, int playCount) {
        this.context = context;
        timer = new Timer();
        player = new MediaPlayer();
        this.type = type;
        remainingPlays = playCount;
        player.setOnCompletionListener(this);
    }

    /**
     * 
     * 功能描述: 播放对应类型的提示音, 播放完成后 60 秒重播, 直到次数用完
     * 
     */
    public synchronized SoundPlayer playRing() {
        Log.d(TAG, "--->receiver： 音频调用成功");

        try {

            // Each handled push type opens one mp3 from the app's assets. The descriptor stays in
            // the field because AudioRetryTask replays from it.
            if (this.type == PushMessageType.UPCLOCK_PROMPT.getValue()) {
                // 上钟叫号
                fileDescriptor = context.getAssets().openFd("upclock.mp3");
            } else if (this.type == PushMessageType.PREORDER_PROMPT.getValue()) {
                // 预约响铃
                fileDescriptor = context.getAssets().openFd("preorder.mp3");
            } else if (this.type == PushMessageType.LASTPRE_PROMPT.getValue()) {
                // 最后一个预约提示
                fileDescriptor = context.getAssets().openFd("lastpre.mp3");
            } else if (this.type == PushMessageType.URGE_DOWN_CLOCK.getValue()) {
                // 催促下钟叫号
                fileDescriptor = context.getAssets().openFd("urge_clock.mp3");
            } else if (this.type == PushMessageType.MEETING_PROMPT.getValue()) {
                // 开会提醒
                fileDescriptor = context.getAssets().openFd("meeting.mp3");
            } else if (this.type == PushMessageType.CALL_SERVICE_PROMPT
                    .getValue()) {
                // 自我呼叫
                fileDescriptor = context.getAssets().openFd("self_call.mp3");
            } else if (this.type == PushMessageType.CHANGE_PRE_PROMPT
                    .getValue()) {
                // 换牌预约
                fileDescriptor = context.getAssets().openFd("changepre.mp3");
            } else if (this.type == PushMessageType.LIUPAI_PRE_PROMPT
                    .getValue()) {
                // 留牌预约
                fileDescriptor = context.getAssets().openFd("liupaipre.mp3");
            } else if (this.type == PushMessageType.CANCEL_PRE_PROMPT
                    .getValue()) {
                // 取消预约
                fileDescriptor = context.getAssets().openFd("cancelpre.mp3");
            } else if (this.type == PushMessageType.USER_DOWNCLOCK_PROMPT
                    .getValue()) {
                // 顾客下钟
                fileDescriptor = context.getAssets().openFd("clock.mp3");
            } else if (this.type == PushMessageType.CHANGE_PROJ_PROMPT
                    .getValue()) {
                // 更换项目
                fileDescriptor = context.getAssets().openFd("changeproj.mp3");
            } else if (this.type == PushMessageType.CHANGE_ROOM_PROMPT
                    .getValue()) {
                // 更换房间
                fileDescriptor = context.getAssets().openFd("changeroom.mp3");
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset returns null instead of this, so a caller chaining on the result
            // must check for null.
            return null;
        }

        try {
            // Errors while setting the source are only logged; playback still continues to prepare
            // and start.
            player.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to the user's stored push volume before the first ring;
        // FLAG_PLAY_SOUND plays the system's volume-change sound. Retries do not set it again.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, HandNearUserInfo
                .getInstance(AppLoader.getInstance()).getPushAudioVolume() , AudioManager.FLAG_PLAY_SOUND);
        player.setLooping(false);

        try {
            player.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This starts the first play, and the count is reduced right after it; onCompletion counts
        // each later play.
        player.start();

        // 次数减一

        remainingPlays--;
        return this;

    }

    /**
     * 
     * @Description: 语音播报文本
     */
    public SoundPlayer dynPlay() {
        Log.d(TAG, "--->receiver： 音频调用成功");
        try {
            // Without an engine nothing is spoken, yet the count below is still reduced.
            if (null != AppLoader.getInstance().tts) {
                AudioManager audioManager = (AudioManager) context
                        .getSystemService(Context.AUDIO_SERVICE);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, HandNearUserInfo
                        .getInstance(AppLoader.getInstance()).getPushAudioVolume() , AudioManager.FLAG_PLAY_SOUND);
                // QUEUE_FLUSH drops whatever the shared engine still has queued, so this text
                // replaces any speech in progress.
                AppLoader.getInstance().tts
                        .speak(text,
                                TextToSpeech.QUEUE_FLUSH,
                                AppLoader.getInstance().ttsParams);
            }

            remainingPlays--;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this;
    }
    
    @Override
    public synchronized void onDone(String arg0) {
        // Same retry rule as onCompletion, applied to speech. With playCount 3, dynPlay leaves 2,
        // the next two onDone calls drop it to 1 and then 0, each scheduling a replay, and the
        // third finds 0 and cancels, so the text is spoken three times.
        if (this.timer != null && remainingPlays > 0) {
            this.remainingPlays--;
            if(pendingTask != null){
                pendingTask.cancel();
                pendingTask = null;
            }
            pendingTask = new SpeechRetryTask(this);
            this.timer.schedule(pendingTask, 60000);
        } else {
            cancelPlay();
        }
    }

    /**
     * A failed utterance reports here rather than to onDone, so it schedules no replay.
     */
    @Override
    public void onError(String arg0) {
        
    }

    @Override
    public void onStart(String arg0) {
        
    }
}

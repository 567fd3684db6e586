/*
 * Bound Android service that reads text aloud part by part, either by synthesizing speech with
 * SpeechSynthesizer or by playing WAV/MP3 files through MediaPlayer. A client calls
 * LocalBinder.play, which strips punctuation, splits the text on "[n]" pause markers into playList
 * with matching pauseSeconds, and posts playRunnable. PlaybackHandler then calls playNext on the
 * handler's thread. A part that finishes reaches onPlaybackFinished, from MediaPlayer completion,
 * synthesizer completion or a skipped file, which drops the head of both lists and schedules the
 * next part after its pause. The state field records which engine owns the current part, and
 * togglePause and stopPlayback branch on it.
 */
package com.brabelio.exam.service.voice;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.brabelio.exam.R;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.FileNameUtil;
import com.brabelio.lib.util.HashUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayVoiceService extends Service {
    /**
     * Also used by InitCallback and SynthesizerCallback as their log prefix.
     */
    static String TAG = PlayVoiceService.class.getSimpleName();
    /**
     * Characters stripped by LocalBinder.play. The class has no square brackets, braces, digits,
     * slash or dot, so "[n]" pause markers and "{path}" file references pass through intact.
     */
    private static String punctuationPattern = "[!@#$%^*()=|'。:'<>?~！@#￥%……&*-+|【】‘；：’、？]";

    protected int retryLimit = 5;

    AppContext appContext;

    private SpeechSynthesizer synthesizer;
    /**
     * These defaults are replaced in loadVoiceSettings. voiceName, speed, pitch and volume are
     * also part of the cached file name, so changing any of them changes which saved file matches.
     */
    private String voiceName = "vixy";
    private String engineType = "cloud";
    private String volume = "100";
    private String speed = "50";
    private String pitch = "50";

    /**
     * Stripped text of the latest enqueue; play compares new requests against it to decide between
     * toggling pause and starting over.
     */
    private String lastText;
    /**
     * Directory where synthesized audio is written and later looked up by playNext.
     */
    private String filesDir;

    private MediaPlayer mediaPlayer;

    /**
     * 0停止播放 1：TTS 2：MP3
     */
    private int state = 0;
    /**
     * Only meaningful while state is 1 or 2; stopPlayback resets it.
     */
    private boolean paused = false;
    /**
     * Parallel to pauseSeconds: index 0 of each is the current part and the pause before it.
     * onPlaybackFinished removes both heads together to keep them aligned.
     */
    private List<String> playList = new ArrayList<>();
    private List<Integer> pauseSeconds = new ArrayList<>();

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, so
     * playNext runs there.
     */
    final Handler handler = new PlaybackHandler(this);
    /**
     * The same instance is posted immediately and with delays, which lets removeCallbacks cancel
     * any pending part.
     */
    Runnable playRunnable = new PlaybackRunnable(this);
    private final IBinder binder = new LocalBinder();
    private InitListener initListener = new InitCallback(this);
    private SynthesizerListener synthesizerListener = new SynthesizerCallback(this);
    VoiceListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.error(TAG + "->onBind");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtil.error(TAG + "->onStartCommand");
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        LogUtil.debug(TAG + "->PlayVoiceService onCreate");
        this.appContext = (AppContext) getApplication();
        String appId = ConfigDao.getConfigValueOrDefault("xunfei_app_id", "YOUR_XUNFEI_APP_ID");
        // The utility is set up with the configured app id before createSynthesizer, whose init
        // result goes to InitCallback.
        SpeechUtility.createUtility(appContext, "appid=" + appId);
        filesDir = getFilesDir().getAbsolutePath();
        synthesizer = SpeechSynthesizer.createSynthesizer(appContext, initListener);
        if (!FileNameUtil.exists(filesDir)) {
            FileNameUtil.makeDirs(filesDir);
        }
        loadVoiceSettings();
    }

    /**
     * Reads voice settings from config. A configured voicer with no matching display entry is used
     * as the raw config value.
     */
    private void loadVoiceSettings() {
        // modes and names are parallel arrays. If names[2] equals the configured voicer, voiceName
        // becomes modes[2].
        String[] modes = getResources().getStringArray(R.array.voicer_tts_values);
        String[] names = getResources().getStringArray(R.array.voicer_tts_entries);
        String voicer = ConfigDao.getConfigValueOrDefault("xunfei_voicer", "vixy");
        voiceName = voicer;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(voicer)) {
                voiceName = modes[i];
                break;
            }
        }
        volume = ConfigDao.getConfigValueOrDefault("voice_volume", "100");
        pitch = ConfigDao.getConfigValueOrDefault("voice_pitch", "50");
        speed = ConfigDao.getConfigValueOrDefault("voice_speed", "50");
    }

    private void applyTtsParams(String text) {
        LogUtil.error(TAG + "->start to set param ");
        synthesizer.setParameter("params", null);
        if (engineType.equals("cloud")) {
            synthesizer.setParameter("engine_type", "cloud");
            synthesizer.setParameter("voice_name", voiceName);
        } else {
            synthesizer.setParameter("engine_type", "local");
            synthesizer.setParameter("voice_name", "");
        }

        synthesizer.setParameter("speed", speed);
        synthesizer.setParameter("pitch", pitch);
        synthesizer.setParameter("volume", volume);
        synthesizer.setParameter("stream_type", "3");
        synthesizer.setParameter("request_audio_focus", "true");
        synthesizer.setParameter("audio_format", "wav");
        // The synthesizer saves audio under the same name that playNext checks, so a later request
        // with identical text and settings plays the saved file instead of synthesizing again.
        String fileName = buildTtsFileName(text);
        String saveFile = filesDir + "/" + fileName;
        LogUtil.debug(TAG + "->file save path:" + saveFile);
        synthesizer.setParameter("tts_audio_path", saveFile);
        LogUtil.debug(TAG + "->end to set param ");
    }

    @Override
    public void onDestroy() {
        LogUtil.error(TAG + "AutoPlayService onDestroy is called");
        super.onDestroy();
        // Pending parts are cancelled so no delayed playRunnable reaches playNext after
        // destruction.
        handler.removeCallbacks(playRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        synthesizer.stopSpeaking();
        synthesizer.destroy();
    }

    private void enqueueText(final String text) {
        lastText = text;
        // "[n]" markers split the text and give the pause in seconds before the next part
        String[] list = text.split("\\[\\d+\\]");
        for (int i = 0; i < list.length; i++) {
            playList.add(list[i]);
        }
        Pattern p_spl = Pattern.compile("\\[(\\d+)\\]");
        Matcher m_spl = p_spl.matcher(text);
        pauseSeconds.add(0);
        while (m_spl.find()) {
            pauseSeconds.add(Integer.valueOf(m_spl.group(1)));
        }
        handler.post(playRunnable);
    }

    /**
     * Reads the head of playList without removing it; removal happens only in onPlaybackFinished.
     */
    final void playNext() {
        if (playList.size() == 0) {
            return;
        }
        String data = playList.get(0);
        if (data != null) {
            data = data.trim();
        }
        // "{path}" plays an audio file directly
        if (data.startsWith("{") && data.endsWith("}")) {
            data = data.substring(1, data.length() - 1);
            playAudioFile(data);
            return;
        }
        LogUtil.error(TAG + "->play->" + data);
        String saveFile = buildTtsFileName(data);
        // A file already present for this text and these voice settings is played instead of
        // calling the synthesizer.
        String fileName = filesDir + "/" + saveFile;
        File file = new File(fileName);
        if (file.exists()) {
            playAudioFile(fileName);
        } else {
            LogUtil.error(TAG + "->fileName:" + fileName + " not exists");
            speakTts(data);
        }
    }

    private String buildTtsFileName(String text) {

        // For example, voice vixy, speed 50, pitch 50 and volume 100 give "vixy_50_50_100_"
        // followed by the text hash and ".wav".
        String fileName =
                voiceName + "_" + speed + "_" + pitch + "_" + volume + "_" + HashUtil.hash(text) + ".wav";
        return fileName;
    }

    private void speakTts(String text) {
        LogUtil.error(TAG + "->playtts->" + text);
        state = 1;
        applyTtsParams(text);
        // The period is added only for synthesis; the cache name comes from the text without it,
        // which matches the lookup in playNext.
        int code = synthesizer.startSpeaking(text + ".", synthesizerListener);
    }

    private void playAudioFile(String fileName) {
        LogUtil.error(TAG + "->playmp3->" + fileName);
        // An empty path counts as a finished part so the queue still advances.
        if (StringUtils.isEmpty(fileName)) {
            onPlaybackFinished();
            return;
        }
        // Only the extension is checked, case-insensitively.
        if (fileName.toLowerCase().endsWith(".mp3") || fileName.toLowerCase().endsWith(".wav")) {
            File file = new File(fileName);
            if (!file.exists() || !file.isFile()) {
                AppUtil.showToast(appContext, "音频文件不存在:" + fileName);
                onPlaybackFinished();
            } else {
                try {
                    // A player that is still playing is stopped and released before a new clip
                    // starts.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                } catch (Exception e) {
                    mediaPlayer = null;
                }
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                try {
                    if (listener != null) {
                        listener.onStart();
                    }
                    mediaPlayer.setDataSource(fileName);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    state = 2;
                } catch (Exception e) {
                    // On failure the listener gets an error, the player is reset, and the part is
                    // skipped through onPlaybackFinished.
                    if (listener != null) {
                        listener.onError("媒体初始化失败");
                    }
                    e.printStackTrace();
                    state = 0;
                    mediaPlayer.reset();
                    onPlaybackFinished();
                    return;
                }
                // This is only reached when prepare succeeded.
                mediaPlayer.setOnCompletionListener(new CompletionCallback(this));
            }
        } else {
            AppUtil.showToast(appContext, "不支持的音频格式,请使用WAV或MP3文件");
            onPlaybackFinished();
        }
    }

    /**
     * Called once per finished part. For example, pauseSeconds [0, 3] becomes [3] after the first
     * part, and the next part is posted 3000 ms later. When no parts remain, state returns to 0.
     */
    final void onPlaybackFinished() {
        playList.remove(0);
        pauseSeconds.remove(0);
        if (playList.size() > 0) {
            int seconds = pauseSeconds.get(0);
            LogUtil.error("暂停" + seconds + "秒");
            handler.postDelayed(playRunnable, seconds * 1000);
        } else {
            state = 0;
        }
    }

    /**
     * For MediaPlayer, the paused flag chooses between pause and resume while playing, and a
     * player that is not playing is always started again. For TTS, listener notifications come
     * from SynthesizerCallback, not from here.
     */
    private void togglePause() {
        if (state == 0) {
            return;
        } else if (state == 2) {
            try {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        if (!paused) {
                            mediaPlayer.pause();
                            paused = true;
                            if (listener != null) {
                                listener.onPause();
                            }
                        } else {
                            mediaPlayer.start();
                            paused = false;
                            if (listener != null) {
                                listener.onResume();
                            }
                        }
                    } else {
                        mediaPlayer.start();
                        paused = false;
                        if (listener != null) {
                            listener.onResume();
                        }
                    }
                }
            } catch (Exception e) {
                mediaPlayer = null;
                e.printStackTrace();
            }
        } else if (state == 1) {
            if (!paused) {
                synthesizer.pauseSpeaking();
                paused = true;
            } else {
                synthesizer.resumeSpeaking();
                paused = false;
            }
        }
    }

    /**
     * The listener hears onStop first, even when idle. When idle, only the queue and pending posts
     * are cleared.
     */
    private void stopPlayback() {
        if (listener != null) {
            listener.onStop();
        }

        LogUtil.error("stop voice start");
        if (state == 0) {
            playList.clear();
            pauseSeconds.clear();
            handler.removeCallbacks(playRunnable);
            return;
        }
        if (state == 2) {
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } catch (Exception e) {
                mediaPlayer = null;
                e.printStackTrace();
            }
        } else if (state == 1) {
            synthesizer.stopSpeaking();
        }
        // Releases a player left over by the branch above, for example a paused one that was not
        // playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        paused = false;
        playList.clear();
        pauseSeconds.clear();
        handler.removeCallbacks(playRunnable);
        LogUtil.error("stop voice successful");
    }

    /**
     * Returned from onBind; its methods are the only ways shown for clients to control playback.
     */
    public class LocalBinder extends Binder {
        public void togglePause(){
            PlayVoiceService.this.togglePause();
        }

        public void stop() {
            PlayVoiceService.this.stopPlayback();
        }

        public void play(String rawtext) {
            Pattern p = Pattern.compile(punctuationPattern);
            Matcher m = p.matcher(rawtext);
            // For example, "Hello!" becomes "Hello". Text that is empty after stripping is
            // ignored.
            String text = m.replaceAll("").trim();
            if (StringUtils.isEmpty(text)) {
                return;
            }
            // The same text as last time toggles pause while a part is active, or restarts from
            // the beginning when idle. Different text stops current playback and enqueues the new
            // text.
            if (lastText != null && lastText.equals(text)) {
                if (PlayVoiceService.this.state != 0) {
                    this.togglePause();
                } else {
                    stop();
                    enqueueText(text);
                }
            } else {
                stop();
                enqueueText(text);
            }
        }
    }
}

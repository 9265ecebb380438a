package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.bean.AudioVoiceMorphingParam;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFileProcessor;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFrame;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioPackage;
import com.huawei.hms.audioeditor.sdk.engine.audio.PcmConverter;
import com.huawei.hms.audioeditor.sdk.engine.audio.VoiceFilter;
import com.huawei.hms.audioeditor.sdk.engine.audio.VoiceMorphBgm;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;

import java.util.Arrays;

/**
 * The voice changer on an audio file, through the voice-morph engine: a voice type ({@link #setVoiceType}) or
 * one's own morphing parameters; on the whole audio, or ({@link #setCenter}) on its centre only, which
 * {@link VoiceFilter} splits out, the rest mixed back unchanged.
 */
public class HAEChangeVoiceFile extends AudioFileProcessor {

    /** Voice types: uncle, lolita, female, male, monster (pitch, as the engine's coefficients), robot, cartoon. */
    public static final int UNCLE = 0;
    public static final int LORI = 1;
    public static final int FEMALE = 2;
    public static final int MALE = 3;
    public static final int MONSTER = 4;
    public static final int ROBOT = 5;
    public static final int CARTOON = 6;

    private AudioVoiceMorphingParam param;
    private VoiceMorphBgm morph;
    private boolean center;
    private VoiceFilter filter;
    private final PcmConverter converter = new PcmConverter();
    /** The input, its centre and the changed centre, each as far as it came: they are mixed where all three are. */
    private final short[][] queues = {new short[0], new short[0], new short[0]};

    public HAEChangeVoiceFile() {
        abilityName = "ChangeVoice";
        abilityInfo = new EventAudioAbilityInfo();
    }

    /** The parameters of a voice type, or null for an unknown one. */
    public static AudioVoiceMorphingParam voiceTypeParam(int type) {
        if (type < UNCLE || type > CARTOON) {
            return null;
        }
        AudioVoiceMorphingParam p = new AudioVoiceMorphingParam();
        p.setVolume(1f);
        if (type <= MONSTER) {
            p.setPitchShiftExist((short) 1);
            p.setPitch(VoiceMorphBgm.MORPH_COEFFICIENTS[type]);
        } else if (type == ROBOT) {
            p.setPitch(1f);
            p.setElectrophonicExist((short) 1);
        } else {
            p.setPitchShiftExist((short) 1);
            p.setPitch(1.6f);
            p.setTrillExist((short) 1);
        }
        return p;
    }

    /** Sets the morphing parameters; 2008 when they are missing or the pitch is outside 0.5..2. */
    public int setParam(AudioVoiceMorphingParam param) {
        if (isProcessing() || param == null || param.getPitch() < 0.5f || param.getPitch() > 2f) {
            return ERROR_PARAMETER;
        }
        this.param = param;
        return 0;
    }

    /** Whether the voice change applies to the centre of the audio only. */
    public void setCenter(boolean center) {
        this.center = center;
    }

    public void applyAudioFile(String inputPath, String outPutPath, String fileName, ChangeSoundCallback callback) {
        if (param == null) {
            if (callback != null) {
                callback.onFail(ERROR_PARAMETER);
            }
            return;
        }
        applyFile(HAEApplication.getInstance().getAppContext(), inputPath, outPutPath, fileName, callback);
    }

    @Override
    protected AudioPackage processPackage(AudioPackage audioPackage) {
        if (morph == null) {
            morph = new VoiceMorphBgm(param);
        }
        if (!center) {
            return morph.process(audioPackage);
        }
        if (filter == null) {
            filter = new VoiceFilter();
        }
        AudioFrame frame = audioPackage.getFrames().get(0);
        AudioPackage split = filter.swsApply(audioPackage);
        split.getFrames().remove(1);
        byte[][] parts = {frame.getData(), split.getFrames().get(0).getData(),
            morph.process(split).getFrames().get(0).getData()};
        int n = Integer.MAX_VALUE;
        for (int q = 0; q < queues.length; q++) {
            short[] more = converter.bytesToShorts(parts[q]);
            queues[q] = Arrays.copyOf(queues[q], queues[q].length + more.length);
            System.arraycopy(more, 0, queues[q], queues[q].length - more.length, more.length);
            n = Math.min(n, queues[q].length);
        }
        n -= n % frame.getChannels();
        short[] out = new short[n];
        for (int i = 0; i < n; i++) {
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE,
                    queues[0][i] - queues[1][i] + queues[2][i]));
        }
        for (int q = 0; q < queues.length; q++) {
            queues[q] = Arrays.copyOfRange(queues[q], n, queues[q].length);
        }
        frame.setData(converter.shortsToBytes(out));
        return audioPackage;
    }

    @Override
    protected void release() {
        super.release();
        if (morph != null) {
            morph.release();
            morph = null;
        }
        if (filter != null) {
            filter.release();
            filter = null;
        }
        Arrays.fill(queues, new short[0]);
    }
}

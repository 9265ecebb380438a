package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.bean.AudioVoiceMorphingParam;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFileProcessor;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioPackage;
import com.huawei.hms.audioeditor.sdk.engine.audio.VoiceMorphBgm;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;

/**
 * The voice changer on an audio file, through the voice-morph engine: a voice type ({@link #setVoiceType}) or
 * one's own morphing parameters.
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
        return morph.process(audioPackage);
    }

    @Override
    protected void release() {
        super.release();
        if (morph != null) {
            morph.release();
            morph = null;
        }
    }
}

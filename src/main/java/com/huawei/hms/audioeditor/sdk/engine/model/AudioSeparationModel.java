/*
 * Finds the separation model for one instrument. The instrument key chooses the model name in
 * getModelName, and getModelPath joins that name with the downloaded model directory and a ".ms"
 * extension. It reports model API level 2 to the base class.
 */
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.download.AILocalModelManager;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * AI Voice Separation Model
 *
 */

public class AudioSeparationModel extends AbsAudioModel {
    /**
     * Only the bass name is public; the other names are used only inside getModelName.
     */
    public static final String AUDIO_SEPARATION_MODEL_NAME_BASS = "separation_bass_onnx";
    private static final String AUDIO_SEPARATION_MODEL_NAME_ACCOMP = "separation_accomp_onnx";
    private static final String AUDIO_SEPARATION_MODEL_NAME_AGUITAR = "separation_aguitar_onnx";
    private static final String AUDIO_SEPARATION_MODEL_NAME_DRUMS = "separation_drums_onnx";
    private static final String AUDIO_SEPARATION_MODEL_NAME_EGUITAR = "separation_eguitar_onnx";
    private static final String AUDIO_SEPARATION_MODEL_NAME_LEADBACKACC = "separation_leadbackacc_onnx";
    private static final String AUDIO_SEPARATION_MODEL_NAME_LEAD_VOCALS = "separation_leadvocals_onnx";
    private static final String AUDIO_SEPARATION_MODEL_NAME_PIANO = "separation_piano_onnx";
    private static final String AUDIO_SEPARATION_MODEL_NAME_STRING = "separation_string_onnx";
    private static final String AUDIO_SEPARATION_MODEL_NAME_VOCALS = "separation_vocals_onnx";
    private static final String AUDIO_SEPARATION_MODEL_NAME_BRASSSTRING = "separation_brasstring_onnx";

    /**
     * The key is matched case-sensitively and must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    private String mInstrument;

    private static final int API_LEVEL = 2;

    /**
     * Every instance passes the same "AudioSeparation" name to the base class; only the instrument
     * differs.
     */
    public AudioSeparationModel(String instrument) {
        super("AudioSeparation");
        mInstrument = instrument;
    }

    @Override
    String getModelName() {
        String modelName = "";
        // Unknown keys, including other capitalizations such as "Bass", fall to default and leave
        // the name empty.
        switch (mInstrument) {
            case "bass":
                modelName = AudioSeparationModel.AUDIO_SEPARATION_MODEL_NAME_BASS;
                break;
            case "drums":
                modelName = AudioSeparationModel.AUDIO_SEPARATION_MODEL_NAME_DRUMS;
                break;
            case "vocals":
                modelName = AudioSeparationModel.AUDIO_SEPARATION_MODEL_NAME_VOCALS;
                break;
            case "leadvocals":
                modelName = AudioSeparationModel.AUDIO_SEPARATION_MODEL_NAME_LEAD_VOCALS;
                break;
            case "leadbackacc":
                modelName = AudioSeparationModel.AUDIO_SEPARATION_MODEL_NAME_LEADBACKACC;
                break;
            case "eguitar":
                modelName = AudioSeparationModel.AUDIO_SEPARATION_MODEL_NAME_EGUITAR;
                break;
            case "aguitar":
                modelName = AudioSeparationModel.AUDIO_SEPARATION_MODEL_NAME_AGUITAR;
                break;
            case "piano":
                modelName = AudioSeparationModel.AUDIO_SEPARATION_MODEL_NAME_PIANO;
                break;
            case "string":
                modelName = AudioSeparationModel.AUDIO_SEPARATION_MODEL_NAME_STRING;
                break;
            case "accomp":
                modelName = AudioSeparationModel.AUDIO_SEPARATION_MODEL_NAME_ACCOMP;
                break;
            case "brassstring":
                modelName = AudioSeparationModel.AUDIO_SEPARATION_MODEL_NAME_BRASSSTRING;
                break;
            default:
                break;
        }
        return modelName;
    }

    @Override
    String getModelPath(AILocalModelManager module, HAEDownloadModel downloadModel) {
        String modelPath = "";
        try {
            File audioModel = module.getSyncRecentModelFile(downloadModel);
            // Joins the canonical model directory, the model name and ".ms"; for example, "/m/sep"
            // with key "drums" gives "/m/sep/separation_drums_onnx.ms", and an unknown key gives
            // "/m/sep/.ms".
            modelPath = audioModel.getCanonicalPath() + File.separator + getModelName() + ".ms";
        } catch (AIException | IOException e) {
            StringUtils.logException(e, StringUtils.newStringBuilder("getModelPath error: "), TAG);
        }
        return modelPath;
    }

    @Override
    int getModelApiLevel() {
        return API_LEVEL;
    }
}

package com.huawei.hms.audioeditor.sdk.bean;

/**
 * Audio voice morphing param.
 */
public class AudioVoiceMorphingParam {
    /**
     * An instance field rather than static, but it is fixed at 12 and only sets the starting
     * length of the four EQ arrays.
     */
    private final int AUDIO_BIQUAD_EQ_BANDS = 12;

    /**
     * Every short and float field starts at 0 until its setter is called. A freshly built param
     * therefore has every feature value, volume and pitch at 0.
     */
    private short trillExist;

    private short electrophonicExist;

    private short pitchShiftExist;

    private short synthesizerExist;

    private short isVoiceBeautifier;

    private short voiceBeautifierType;

    private short eqExist;

    private short eqBand;

    private short[] eqType;

    private float[] eqGain;

    private float[] eqFc;

    private float[] eqQ;

    private float volume;

    private float pitch;

    /**
     * Instantiates a new Audio voice morphing param.
     */
    public AudioVoiceMorphingParam() {
        // The four EQ arrays start with 12 zeroed slots each. Nothing here ties eqBand to these
        // lengths, so keeping eqBand within the array size is up to the caller.
        eqType = new short[AUDIO_BIQUAD_EQ_BANDS];
        eqGain = new float[AUDIO_BIQUAD_EQ_BANDS];
        eqQ = new float[AUDIO_BIQUAD_EQ_BANDS];
        eqFc = new float[AUDIO_BIQUAD_EQ_BANDS];
    }

    /**
     * Get electrophonic exist short.
     *
     * @return the short
     */
    public short getElectrophonicExist() {
        return electrophonicExist;
    }

    /**
     * Get eq band short.
     *
     * @return the short
     */
    public short getEqBand() {
        return eqBand;
    }

    /**
     * Get eq exist short.
     *
     * @return the short
     */
    public short getEqExist() {
        return eqExist;
    }

    /**
     * Get eq fc float [ ].
     *
     * @return the float [ ]
     */
    public float[] getEqFc() {
        // Returns the internal array itself, not a copy. Writes through it change this param
        // directly.
        return eqFc;
    }

    /**
     * Get eq gain float [ ].
     *
     * @return the float [ ]
     */
    public float[] getEqGain() {
        return eqGain;
    }

    /**
     * Get eq q float [ ].
     *
     * @return the float [ ]
     */
    public float[] getEqQ() {
        return eqQ;
    }

    /**
     * Get eq type short [ ].
     *
     * @return the short [ ]
     */
    public short[] getEqType() {
        return eqType;
    }

    /**
     * Get is voice beautifier short.
     *
     * @return the short
     */
    public short getIsVoiceBeautifier() {
        return isVoiceBeautifier;
    }

    /**
     * Get pitch float.
     *
     * @return the float
     */
    public float getPitch() {
        return pitch;
    }

    /**
     * Get pitch shift exist short.
     *
     * @return the short
     */
    public short getPitchShiftExist() {
        return pitchShiftExist;
    }

    /**
     * Get synthesizer exist short.
     *
     * @return the short
     */
    public short getSynthesizerExist() {
        return synthesizerExist;
    }

    /**
     * Get trill exist short.
     *
     * @return the short
     */
    public short getTrillExist() {
        return trillExist;
    }

    /**
     * Get voice beautifier type short.
     *
     * @return the short
     */
    public short getVoiceBeautifierType() {
        return voiceBeautifierType;
    }

    /**
     * Get volume float.
     *
     * @return the float
     */
    public float getVolume() {
        return volume;
    }

    /**
     * Set electrophonic exist.
     *
     * @param electrophonicExist the electrophonic exist
     */
    public void setElectrophonicExist(short electrophonicExist) {
        this.electrophonicExist = electrophonicExist;
    }

    /**
     * Set eq band.
     *
     * @param eqBand the eq band
     */
    public void setEqBand(short eqBand) {
        this.eqBand = eqBand;
    }

    /**
     * Set eq exist.
     *
     * @param eqExist the eq exist
     */
    public void setEqExist(short eqExist) {
        this.eqExist = eqExist;
    }

    /**
     * Set eq fc.
     *
     * @param eqFc the eq fc
     */
    public void setEqFc(float[] eqFc) {
        // Stores the given array reference as is, without copying or checking its length. A
        // shorter array replaces the 12-slot one, and later changes by the caller show up here.
        // The same holds for setEqGain, setEqQ and setEqType.
        this.eqFc = eqFc;
    }

    /**
     * Set eq gain.
     *
     * @param eqGain the eq gain
     */
    public void setEqGain(float[] eqGain) {
        this.eqGain = eqGain;
    }

    /**
     * Set eq q.
     *
     * @param eqQ the eq q
     */
    public void setEqQ(float[] eqQ) {
        this.eqQ = eqQ;
    }

    /**
     * Set eq type.
     *
     * @param eqType the eq type
     */
    public void setEqType(short[] eqType) {
        this.eqType = eqType;
    }

    /**
     * Set is voice beautifier.
     *
     * @param isVoiceBeautifier the is voice beautifier
     */
    public void setIsVoiceBeautifier(short isVoiceBeautifier) {
        this.isVoiceBeautifier = isVoiceBeautifier;
    }

    /**
     * Set pitch.
     *
     * @param pitch the pitch
     */
    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    /**
     * Set pitch shift exist.
     *
     * @param pitchShiftExist the pitch shift exist
     */
    public void setPitchShiftExist(short pitchShiftExist) {
        this.pitchShiftExist = pitchShiftExist;
    }

    /**
     * Set synthesizer exist.
     *
     * @param synthesizerExist the synthesizer exist
     */
    public void setSynthesizerExist(short synthesizerExist) {
        this.synthesizerExist = synthesizerExist;
    }

    /**
     * Set trill exist.
     *
     * @param trillExist the trill exist
     */
    public void setTrillExist(short trillExist) {
        this.trillExist = trillExist;
    }

    /**
     * Sets voice beautifier type.
     *
     * @param voiceBeautifierType the voice beautifier type
     */
    public void setVoiceBeautifierType(short voiceBeautifierType) {
        this.voiceBeautifierType = voiceBeautifierType;
    }

    /**
     * Set volume.
     *
     * @param volume the volume
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }
}

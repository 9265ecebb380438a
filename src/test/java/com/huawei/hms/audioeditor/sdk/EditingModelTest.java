/*
 * Tests of the editing model under the audio editor SDK: timeline operations, per-asset settings
 * and an effect lane. Each test starts with a fresh editor that has two empty audio lanes.
 * Operations run through execute(), which records them in the editor's history manager. That is
 * how history.undo() and history.redo() reach them. Lanes are compared as text built by spans(),
 * so one string states every asset's span and trims.
 */
package com.huawei.hms.audioeditor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;
import com.huawei.hms.audioeditor.sdk.engine.audio.OrientationPoint;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.history.HistoryManager;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.lane.HAEEffectLane;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import com.huawei.hms.audioeditor.sdk.operations.AddAudioAssetOperation;
import com.huawei.hms.audioeditor.sdk.operations.AddEffectOperation;
import com.huawei.hms.audioeditor.sdk.operations.BalancerOperation;
import com.huawei.hms.audioeditor.sdk.operations.CopyAssetOperation;
import com.huawei.hms.audioeditor.sdk.operations.DeleteAssetOperation;
import com.huawei.hms.audioeditor.sdk.operations.EnvironmentOperation;
import com.huawei.hms.audioeditor.sdk.operations.FadeOperation;
import com.huawei.hms.audioeditor.sdk.operations.MoveAssetOperation;
import com.huawei.hms.audioeditor.sdk.operations.NoiseReductionOperation;
import com.huawei.hms.audioeditor.sdk.operations.OrientationOperation;
import com.huawei.hms.audioeditor.sdk.operations.SoundStyleOperation;
import com.huawei.hms.audioeditor.sdk.operations.SpeedChangeOperation;
import com.huawei.hms.audioeditor.sdk.operations.SplitAssetOperation;
import com.huawei.hms.audioeditor.sdk.operations.StyleOperation;
import com.huawei.hms.audioeditor.sdk.operations.SurroundOperation;
import com.huawei.hms.audioeditor.sdk.operations.TrimAssetOperation;
import com.huawei.hms.audioeditor.sdk.operations.VoiceChangeOperation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class EditingModelTest {

    private HAETimeLine timeLine;
    private HistoryManager history;
    private HAEAudioLane lane;
    private HAEAudioLane other;

    @Before
    public void setUp() {
        // Each test gets a new editor, so its history starts empty and undo counts match only that
        // test's operations.
        HuaweiAudioEditor editor = HuaweiAudioEditor.create();
        timeLine = editor.getTimeLine();
        history = editor.getHistoryManager();
        lane = timeLine.appendAudioLane();
        other = timeLine.appendAudioLane();
    }

    /** The lane's assets as start-end[trimIn,trimOut], in order. */
    private static String spans(HAELane lane) {
        StringBuilder sb = new StringBuilder();
        for (HAEAsset a : lane.getAssets()) {
            // Assets are joined by single spaces. For example, an asset from 1000 to 4000 with
            // trimIn 0 and trimOut 7000 reads "1000-4000[0,7000]".
            sb.append(sb.length() == 0 ? "" : " ").append(a.getStartTime()).append('-').append(a.getEndTime());
            // The bracket is added only when a trim is nonzero, so an untrimmed asset shows just
            // its span.
            if (a.getTrimIn() != 0 || a.getTrimOut() != 0) sb.append('[').append(a.getTrimIn()).append(',').append(a.getTrimOut()).append(']');
        }
        return sb.toString();
    }

    /** Executes the edit, then undoes and redoes it through the editor's history. */
    private void check(HistoryAction action, String after, String before) {
        // Both lanes are compared as one string joined by " | ", so moves between lanes are
        // checked too. history.undo() must undo this action, which holds only if execute()
        // recorded it.
        assertTrue(action.execute());
        assertEquals(after, spans(lane) + " | " + spans(other));
        assertTrue(history.undo());
        assertEquals(before, spans(lane) + " | " + spans(other));
        assertTrue(history.redo());
        assertEquals(after, spans(lane) + " | " + spans(other));
    }

    private HAEAudioAsset asset(int index) {
        return (HAEAudioAsset) lane.getAssetByIndex(index);
    }

    @Test
    public void timelineEditsUndoAndRedo() {
        // A 10000 ms asset added at 1000 spans 1000–11000.
        check(new AddAudioAssetOperation(lane, new HAEAudioAsset("/a.wav", 10000), 1000), "1000-11000 | ", " | ");
        // Splitting at 4000 gives 1000–4000, trimmed 7000 at the end (11000 − 4000). The second
        // part is 4000–11000, trimmed 3000 at the start (4000 − 1000).
        check(new SplitAssetOperation(lane, asset(0), 4000), "1000-4000[0,7000] 4000-11000[3000,0] | ",
                "1000-11000 | ");
        // Trimming 2000 off the start of asset 1 moves its start from 4000 to 6000 and its trimIn
        // from 3000 to 5000. The end stays put.
        check(new TrimAssetOperation(lane, 1, 2000, HAELane.HAETrimType.TRIM_IN),
                "1000-4000[0,7000] 6000-11000[5000,0] | ", "1000-4000[0,7000] 4000-11000[3000,0] | ");
        // Trimming 1000 off the end of asset 0 moves its end from 4000 to 3000 and raises trimOut
        // from 7000 to 8000.
        check(new TrimAssetOperation(lane, 0, 1000, HAELane.HAETrimType.TRIM_OUT),
                "1000-3000[0,8000] 6000-11000[5000,0] | ", "1000-4000[0,7000] 6000-11000[5000,0] | ");
        // A move keeps the length and the trims: the 5000 ms asset lands at 20000–25000.
        check(new MoveAssetOperation(timeLine, lane, 1, lane, 20000), "1000-3000[0,8000] 20000-25000[5000,0] | ",
                "1000-3000[0,8000] 6000-11000[5000,0] | ");
        // Moving to the other lane at 500 keeps the 2000 ms length, giving 500–2500. The asset
        // left behind becomes index 0.
        check(new MoveAssetOperation(timeLine, lane, 0, other, 500), "20000-25000[5000,0] | 500-2500[0,8000]",
                "1000-3000[0,8000] 20000-25000[5000,0] | ");
        HAEAsset source = lane.getAssetByIndex(0);
        // The copy keeps the source's length and trims, and lands at 30000–35000.
        check(new CopyAssetOperation(lane, source, source.copy(), 30000),
                "20000-25000[5000,0] 30000-35000[5000,0] | 500-2500[0,8000]", "20000-25000[5000,0] | 500-2500[0,8000]");
        check(new DeleteAssetOperation(lane, 0), "30000-35000[5000,0] | 500-2500[0,8000]",
                "20000-25000[5000,0] 30000-35000[5000,0] | 500-2500[0,8000]");
        // This undoes the delete, so the next delete starts again from two assets.
        history.undo();
        // With the extra flag, the later asset moves back by the deleted asset's 5000 ms, from
        // 30000–35000 to 25000–30000.
        check(new DeleteAssetOperation(lane, 0, true), "25000-30000[5000,0] | 500-2500[0,8000]",
                "20000-25000[5000,0] 30000-35000[5000,0] | 500-2500[0,8000]");
    }

    @Test
    public void redoingAllThatWasUndoneEndsWhereItBegan() {
        assertTrue(new AddAudioAssetOperation(lane, new HAEAudioAsset("/a.wav", 10000), 0).execute());
        assertTrue(new AddAudioAssetOperation(lane, new HAEAudioAsset("/b.wav", 5000), 20000).execute());
        assertTrue(new SplitAssetOperation(lane, asset(0), 4000).execute());
        String split = spans(lane);
        // Three undos remove both adds and the split. Three redos must restore the split state
        // exactly.
        for (int i = 0; i < 3; i++) assertTrue(history.undo());
        assertEquals("", spans(lane));
        for (int i = 0; i < 3; i++) assertTrue(history.redo());
        assertEquals(split, spans(lane));
    }

    @Test
    public void lanesRefuseOverlapsAndEditsOutsideAnAsset() {
        assertTrue(new AddAudioAssetOperation(lane, new HAEAudioAsset("/a.wav", 5000), 0).execute());
        assertTrue(new AddAudioAssetOperation(lane, new HAEAudioAsset("/b.wav", 5000), 8000).execute());
        // An asset at 4000 would overlap 0–5000, so the add is refused.
        assertFalse(new AddAudioAssetOperation(lane, new HAEAudioAsset("/c.wav", 5000), 4000).execute());
        // The split point 5000 is the asset's end, not inside it, so the split is refused.
        assertFalse(new SplitAssetOperation(lane, asset(0), 5000).execute());
        // Trimming 5000 off the start would use up all of the 5000 ms asset. Trimming −1000 would
        // reach before its untrimmed start. Both are refused.
        assertFalse(new TrimAssetOperation(lane, 1, 5000, HAELane.HAETrimType.TRIM_IN).execute());
        assertFalse(new TrimAssetOperation(lane, 1, -1000, HAELane.HAETrimType.TRIM_IN).execute());
        // Moving the second asset to 3000 would overlap the first one.
        assertFalse(new MoveAssetOperation(timeLine, lane, 1, lane, 3000).execute());
        // Speed 0.5 would stretch 0–5000 to 10000 ms, running into the asset at 8000.
        assertFalse(new SpeedChangeOperation(lane, 0, 0.5f, 1f).execute());
        assertEquals("0-5000 8000-13000", spans(lane));
        // One undo removes the second add. This shows that none of the refused operations entered
        // the history.
        assertTrue(history.undo());
        assertEquals("0-5000", spans(lane));
    }

    /** Runs a settings edit: execute, undo and redo on the operation, reading the setting each time. */
    private static <T> void setting(HistoryAction op, Supplier<T> value, T before, T after) {
        // Unlike check(), this calls undo and redo on the operation itself, not through the
        // history.
        assertTrue(op.execute());
        assertEquals(after, value.get());
        assertTrue(op.undo());
        assertEquals(before, value.get());
        assertTrue(op.redo());
        assertEquals(after, value.get());
    }

    @Test
    public void assetSettingsUndoAndRedo() {
        assertTrue(new AddAudioAssetOperation(lane, new HAEAudioAsset("/a.wav", 10000), 0).execute());
        HAEAudioAsset a = asset(0);
        setting(new FadeOperation(lane, 0, 1000, 2000), () -> a.getFadeInTimeMs() + "/" + a.getFadeOutTimeMs(),
                "0/0", "1000/2000");
        // A 6000 ms fade in plus a 6000 ms fade out exceed the 10000 ms asset, so they are
        // refused.
        assertFalse(new FadeOperation(lane, 0, 6000, 6000).execute());
        // Speed 2 halves the duration: 10000 / 2 = 5000. The pitch is stored separately as 1.5.
        setting(new SpeedChangeOperation(lane, 0, 2f, 1.5f), () -> a.getSpeed() + "/" + a.getPitch() + "/"
                + a.getDuration(), "1.0/1.0/10000", "2.0/1.5/5000");
        setting(new NoiseReductionOperation(lane, 0, true), a::isReduceNoise, false, true);
        RequestParas eq = new RequestParas();
        eq.setEqModule(1);
        eq.setsEQLGain(new int[] {3, 2, 1, 0, 0, 0, 0, 1, 2, 3});
        setting(new BalancerOperation(lane, 0, eq), () -> a.getRequestParas().getsEQLGain()[0], 0, 3);
        RequestParas env = new RequestParas();
        env.setEtModule(1);
        env.setEnvironmentType(2);
        // An environment type that was never set reads −1, as does an unset surround type below.
        setting(new EnvironmentOperation(lane, 0, env), () -> a.getRequestParas().getEnvironmentType(), -1, 2);
        setting(new StyleOperation(lane, 0, 3), () -> a.getRequestParas().getLbaModule(), 0, 3);
        setting(new SurroundOperation(lane, 0, 1), () -> a.getRequestParas().getSurroundModule() + "/"
                + a.getRequestParas().getSurroundType(), "0/-1", "1/1");
        setting(new VoiceChangeOperation(lane, 0, 4f), a::getSoundType, 0f, 4f);
        OrientationPoint left = new OrientationPoint(-1f, 0f, 0f);
        setting(new OrientationOperation(lane, 0, left), a::getSpaceOrientation, null, left);
    }

    @Test
    public void soundStyleSwitchesBetweenStyleEnvironmentAndSurround() {
        assertTrue(new AddAudioAssetOperation(lane, new HAEAudioAsset("/a.wav", 10000), 0).execute());
        Supplier<String> state = () -> {
            RequestParas p = asset(0).getRequestParas();
            return p.getLbaModule() + "/" + p.getEtModule() + ":" + p.getEnvironmentType() + "/"
                    + p.getSurroundModule() + ":" + p.getSurroundType();
        };
        setting(new SoundStyleOperation(lane, 0, 0, 2), state, "0/0:-1/0:-1", "2/0:-1/0:-1");
        setting(new SoundStyleOperation(lane, 0, 1, 3), state, "2/0:-1/0:-1", "0/1:3/0:-1");
        setting(new SoundStyleOperation(lane, 0, 2, 1), state, "0/1:3/0:-1", "0/0:-1/1:1");
    }

    @Test
    public void effectLaneAddsRemovesAndRebindsEffects() {
        HAEEffectLane effects = new HAEEffectLane(60000);
        // An effect added at 1000 for 4000 ends at 5000.
        HAEEffect eq = effects.appendEffect(new HAEEffect.Options(HAEEffect.HAEEffectType.EQUALIZER), 1000, 4000);
        HAEEffect env = effects.appendEffect(new HAEEffect.Options(HAEEffect.HAEEffectType.ENVIRONMENT), 10000, 2000);
        assertEquals(HAEEffect.HAEEffectType.EQUALIZER, eq.getEffectType());
        assertEquals(5000, eq.getEndTime());
        // 3000–3500 falls inside the equalizer's 1000–5000, and 8000–11000 runs into the
        // environment effect at 10000. Both appends return null.
        assertNull(effects.appendEffect(new HAEEffect.Options(HAEEffect.HAEEffectType.STYLE), 3000, 500));
        assertNull(effects.appendEffect(new HAEEffect.Options(HAEEffect.HAEEffectType.STYLE), 8000, 3000));
        // An effect that starts earlier is placed first, so the lane re-indexes by start time. The
        // environment effect moves from index 1 to 2.
        HAEEffect early = effects.appendEffect(new HAEEffect.Options(HAEEffect.HAEEffectType.STYLE), 0, 500);
        assertEquals(0, early.getIndex());
        assertEquals(2, env.getIndex());

        // Appending goes through the history. Undo drops the early effect, and redo restores that
        // same object.
        assertTrue(history.undo());
        assertEquals(2, effects.getEffects().size());
        assertTrue(history.redo());
        assertSame(early, effects.getEffect(0));

        assertTrue(effects.setAffectGlobal(1));
        HAEEffect global = effects.getEffect(1);
        assertTrue(global.isGlobalAffect());
        // Making effect 1 global keeps its uuid and its 1000–5000 span.
        assertEquals(eq.getUuid(), global.getUuid());
        assertEquals(1000, global.getStartTime());
        assertEquals(5000, global.getEndTime());
        assertTrue(effects.setAffectLane(2, 1));
        assertEquals(1, effects.getEffect(2).getAffectIndex());
        // Binding to a lane keeps the effect's span, 10000 + 2000 = 12000. Index 3 does not exist,
        // so that call is refused.
        assertEquals(12000, effects.getEffect(2).getEndTime());
        assertFalse(effects.setAffectLane(3, 1));

        AddEffectOperation removed = new AddEffectOperation(effects, effects.getEffect(0), 0, 500);
        // Undoing an operation that was never executed still removes effect 0. The other effects
        // are re-indexed from 0, and index 2 no longer exists.
        assertTrue(removed.undo());
        assertEquals(2, effects.getEffects().size());
        assertEquals(0, effects.getEffect(0).getIndex());
        assertFalse(effects.removeEffect(2));
    }
}

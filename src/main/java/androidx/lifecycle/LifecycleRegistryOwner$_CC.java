/*
 * A single static helper that takes a LifecycleRegistryOwner and returns the Lifecycle from
 * calling getLifecycle on it.
 */
package androidx.lifecycle;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "37bc41f96102a40ededb2fb47a7cbb368fdcad2f5b18ea1407638ea8c6aa65bd")
public final class LifecycleRegistryOwner$_CC {
    public static Lifecycle $default$getLifecycle(LifecycleRegistryOwner $this) {
        return $this.getLifecycle();
    }
}

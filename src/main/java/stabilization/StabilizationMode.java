/*
 * Stabilization settings, with ordinal 0 for OFF through 2 for ON.
 */
package stabilization;

public enum StabilizationMode {
    OFF, PREVIEW, ON
}

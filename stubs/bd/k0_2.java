// Stands in for Play Core's internal component provider as R8 renamed it in the app (bd.k0_2).
package bd;

/** A provider used to wire the split install components. */
public interface k0_2 extends h0_2 {
}

// Stands in for Play Core's internal provider interface as R8 renamed it in the app (bd.h0_2).
package bd;

/** Supplies an instance each time it is asked. */
public interface h0_2 {
    Object zza_4();
}

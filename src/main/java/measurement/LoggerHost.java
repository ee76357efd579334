/*
 * Single-method interface; MeasurementContext extends it to give components their logger.
 */
package measurement;

/** Something that owns a measurement logger. */
public interface LoggerHost {
    MeasurementLogger getLogger();
}

package measurement;

/** Helpers of the measurement service for checking values it logs. */
public class MeasurementUtils {
}

package measurement;

/** The measurement values the service keeps between runs. */
public class MeasurementPreferences {
}

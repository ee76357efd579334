package measurement;

/** The event name tables of the measurement service. */
public class EventNames {
}

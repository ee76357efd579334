package hosts;

/** A component hosted by a screen; deferred work on it names the component it belongs to. */
public interface HostComponent {
}

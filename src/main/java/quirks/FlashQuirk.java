package quirks;

/** The torch flash mode in a request is not honoured and has to be turned off explicitly. */
public final class FlashQuirk implements Quirk {
}

package androidx.appcompat.widget;

/**
 * Type of the shared media cache slot ({@code MediaItem.sCache}). Nothing is stored in it yet, so
 * it declares no members.
 */
public final class j {
}

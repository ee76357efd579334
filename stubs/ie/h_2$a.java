// Stands in for the completer of ie.h_2 as the app's files name it (ie.h_2$a).
package ie;

/** Completes the future it belongs to (this$0). */
public final class h_2$a implements h_2.b_2 {
    public final h_2 this$0;

    public h_2$a(h_2 owner) {
        this.this$0 = owner;
    }
}

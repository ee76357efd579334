// Stands in for androidx.databinding.DataBindingComponent (databinding-runtime, served only from Google's repository).
package androidx.databinding;

/**
 * Hands binding adapters to generated bindings. This app declares no binding adapters, so the
 * component has no members; it is passed through the mappers and bindings as an opaque value.
 */
public interface DataBindingComponent {
}

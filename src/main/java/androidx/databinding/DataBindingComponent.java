package androidx.databinding;

/**
 * The component the data-binding compiler generates for the app: it lists the binding adapters that are instance
 * methods. Every adapter the bindings call is static, so it has no members.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The component type the data-binding compiler generates for the app (no artifact holds it). The
 * app's layouts bind through static adapters only, so it declares no instance adapters.
 */
public interface DataBindingComponent {
}

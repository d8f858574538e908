package android.databinding;

/**
 * No layout declares a binding adapter that needs an instance, so this is only used as a type and
 * a null component is passed everywhere.
 */
public interface DataBindingComponent {
}

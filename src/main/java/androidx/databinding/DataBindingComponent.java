package androidx.databinding;

/**
 * The component type the data-binding runtime passes through its mappers and bindings. The app's
 * binding adapters are all static, so it holds no adapter getters.
 */
public interface DataBindingComponent {
}

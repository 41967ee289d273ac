// Stand-in for Icepick (frankiesardo:icepick, not served): marks a field that the class's $$Icepick injector saves.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
    /** The Bundler for a field whose type a Bundle cannot hold directly. */
    Class<? extends Bundler> value() default Bundler.class;
}

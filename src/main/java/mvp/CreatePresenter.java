/*
 * Annotation placed on a screen class. RUNTIME retention keeps it readable by reflection, and the
 * TYPE target allows it only on types.
 */
package mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter class a screen creates for itself; the screen's base class makes one with
 * its no-argument constructor and hands it the screen as its view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    Class<?> value();
}

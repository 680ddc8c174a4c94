// Stand-in for Corvus Corax, the DI container this library is written for, which no registry
// serves: marks a field that Corax.create fills.
package corvus.corax.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoWire {
}

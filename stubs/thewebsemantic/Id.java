package thewebsemantic;

// Stand-in for jenabean's @Id: marks the getter of a bean's identifying property.

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
}

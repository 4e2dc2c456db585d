package thewebsemantic;

// Stand-in for jenabean's @Namespace: the RDF namespace of a bean class, read by RDF2Bean.

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Namespace {
	String value();
}

package thewebsemantic;

// Stand-in for jenabean's RDF2Bean: makes beans of a bound class from the resources of a Jena model
// typed <namespace><simple class name>, setting each String property from the literal
// <namespace><property name>.

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.vocabulary.RDF;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RDF2Bean {

	private final Model model;
	private final Map<Class<?>, String> namespaces = new HashMap<Class<?>, String>();

	public RDF2Bean(Model model) {
		this.model = model;
	}

	public void bind(Class<?> beanClass) {
		namespaces.put(beanClass, beanClass.getAnnotation(Namespace.class).value());
	}

	public <T> Collection<T> load(Class<T> beanClass) {
		String ns = namespaces.get(beanClass);
		List<T> beans = new ArrayList<T>();
		try {
			PropertyDescriptor[] properties = Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
			for (Resource r : model.listResourcesWithProperty(RDF.type,
					model.createResource(ns + beanClass.getSimpleName())).toList()) {
				T bean = beanClass.getDeclaredConstructor().newInstance();
				for (PropertyDescriptor p : properties) {
					Method setter = p.getWriteMethod();
					Statement value = r.getProperty(model.createProperty(ns, p.getName()));
					// Only String properties are filled here. jenabean's RDF2Bean also converts
					// literals to other property types such as numbers, which this stub leaves at
					// their defaults.
					if (setter != null && p.getPropertyType() == String.class && value != null) {
						setter.invoke(bean, value.getString());
					}
				}
				beans.add(bean);
			}
		} catch (Exception e) {
			throw new RuntimeException("Could not load the beans of " + beanClass, e);
		}
		return beans;
	}
}

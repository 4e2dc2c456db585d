package calrono.ontology;

// Stand-in for the Calrono platform's user ontology: the user manager agent's actions and the terms
// of its users.

import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.ResourceFactory;

public class user {

	public static final String NS = "http://www.calrono.jyu.fi/user#";

	public static final Resource User = ResourceFactory.createResource(NS + "User");
	public static final Resource getAllUsers = ResourceFactory.createResource(NS + "getAllUsers");
	public static final Resource register = ResourceFactory.createResource(NS + "register");

	public static final Property username = ResourceFactory.createProperty(NS, "username");
	public static final Property password = ResourceFactory.createProperty(NS, "password");
	public static final Property isAdmin = ResourceFactory.createProperty(NS, "isAdmin");
}

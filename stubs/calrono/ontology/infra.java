package calrono.ontology;

// Stand-in for the Calrono platform's infrastructure ontology: the terms that name its agents.

import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.ResourceFactory;

public class infra {

	public static final String NS = "http://www.calrono.jyu.fi/infra#";

	public static final Resource UserManagerAgent = ResourceFactory.createResource(NS + "UserManagerAgent");
}

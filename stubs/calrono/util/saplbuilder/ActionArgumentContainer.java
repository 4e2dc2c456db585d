package calrono.util.saplbuilder;

// Stand-in for the Calrono platform's container of the arguments of an agent action.

import com.hp.hpl.jena.rdf.model.Resource;

import java.util.HashMap;
import java.util.Map;

public class ActionArgumentContainer {

	private final Map<Resource, Literal> arguments = new HashMap<Resource, Literal>();

	public void addArgument(Resource term, Literal value) {
		arguments.put(term, value);
	}

	public Literal getArgument(Resource term) {
		return arguments.get(term);
	}
}

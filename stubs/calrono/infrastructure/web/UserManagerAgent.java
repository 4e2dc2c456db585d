package calrono.infrastructure.web;

// Stand-in for the Calrono platform's user manager agent: it keeps the platform's users in memory,
// as RDF, for as long as the process runs.

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;

import java.io.StringWriter;

import calrono.ontology.user;
import calrono.util.saplbuilder.ActionArgumentContainer;

public class UserManagerAgent implements AgentWrapper {

	private final Model users = ModelFactory.createDefaultModel();

	public synchronized String syncAction(Resource action, ActionArgumentContainer arguments) {
		if (user.register.equals(action)) {
			String username = arguments.getArgument(user.username).getValue();
			if (users.contains(null, user.username, username)) {
				return "duplicate";
			}
			users.createResource(user.User)
				.addProperty(user.username, username)
				.addProperty(user.password, arguments.getArgument(user.password).getValue())
				.addProperty(user.isAdmin, arguments.getArgument(user.isAdmin).getValue());
			return "success";
		}
		if (user.getAllUsers.equals(action)) {
			Model answer = ModelFactory.createDefaultModel().add(users);
			answer.setNsPrefix("user", user.NS);
			answer.remove(users.listStatements(null, user.password, (RDFNode) null));
			StringWriter n3 = new StringWriter();
			answer.write(n3, "N3");
			// The answer leaves out its last "." for the caller to add
			String text = n3.toString().trim();
			return text.substring(0, text.length() - 1);
		}
		throw new IllegalArgumentException("The user manager agent has no action " + action);
	}
}

package calrono.infrastructure.web;

// Stand-in for the Calrono platform's interface to its web applications: its agent access hands out
// the one agent this stand-in hosts, the user manager.

import com.hp.hpl.jena.rdf.model.Resource;

import calrono.ontology.infra;

public class PlatformInterface {

	private final AIA aia = new AIA();

	public AIA getAIA() {
		return aia;
	}

	public static class AIA {

		private final AgentWrapper userManager = new UserManagerAgent();

		public AgentWrapper getAIAWrapper(Resource agent) throws NoSuchAIAException {
			if (!infra.UserManagerAgent.equals(agent)) {
				throw new NoSuchAIAException("The platform has no agent " + agent);
			}
			return userManager;
		}
	}
}

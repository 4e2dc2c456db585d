package calrono.infrastructure.web;

// Stand-in for the Calrono platform's handle on an agent: a synchronous request that returns the
// agent's answer.

import com.hp.hpl.jena.rdf.model.Resource;

import calrono.util.saplbuilder.ActionArgumentContainer;

public interface AgentWrapper {

	String syncAction(Resource action, ActionArgumentContainer arguments);
}

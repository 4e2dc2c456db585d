/*
 * Connects user management to a platform agent reached through the current HTTP request. The
 * constructor reads the PlatformInterface from the "platform_interface" request attribute and
 * resolves the user manager agent once. getAllUsers sends a synchronous action, parses the N3
 * reply into a Jena model and maps its resources to User beans. registerNewUser checks the fields
 * locally before sending them, then turns the agent's reply string into a UserAddStatus.
 */
package calrono.web.applications.usermanager;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.io.StringReader;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import thewebsemantic.RDF2Bean;

import calrono.infrastructure.web.AgentWrapper;
import calrono.infrastructure.web.NoSuchAIAException;
import calrono.infrastructure.web.PlatformInterface;
import calrono.ontology.infra;
import calrono.ontology.user;
import calrono.util.saplbuilder.ActionArgumentContainer;
import calrono.util.saplbuilder.Literal;
import calrono.web.applications.usermanager.domain.User;

public class AgentUserManagerService implements IUserManagerService {

	private AgentWrapper workerAgent;
	
	/**
	 * Base URI for parsing agent replies, so relative names resolve under the same namespace that
	 * User declares.
	 */
	public static final String NS_USERMANAGER = "http://www.calrono.jyu.fi/user#";
	
	public AgentUserManagerService(HttpServletRequest request) throws NoSuchAIAException
	{
		PlatformInterface pi = (PlatformInterface)request.getAttribute("platform_interface");
		
		// A failed lookup surfaces as NoSuchAIAException, which the constructor passes on to its
		// caller.
		workerAgent = pi.getAIA().getAIAWrapper(infra.UserManagerAgent);
	}
	
	
	@Override
	public Collection<User> getAllUsers() {
		
		String response = workerAgent.syncAction(user.getAllUsers, new ActionArgumentContainer());
		
		//Add the . to the input stream
		response = response + '.';
		StringReader reader = new StringReader(response);
		Model m = ModelFactory.createDefaultModel();
		m.read(reader, NS_USERMANAGER, "N3");
		
		// Binding User.class lets RDF2Bean map model resources to User through the bean's
		// annotations and properties.
		RDF2Bean beanReader = new RDF2Bean(m);
		beanReader.bind(User.class);
		
		return beanReader.load(User.class);
	}

	@Override
	public UserAddStatus registerNewUser(User theUser) {
		String username = theUser.getUsername();
		String password = theUser.getPassword();
		
		// Username is checked first, so when both fields are empty the result is emptyUserName.
		if(username == null || "".equals(username))
		{
			return UserAddStatus.emptyUserName;
		}
		else if(password == null || "".equals(password))
		{
			return UserAddStatus.emptyPassword;
		}
		
		boolean isAdmin = theUser.isAdminBool();
		
		ActionArgumentContainer parameters = new ActionArgumentContainer();
		
		parameters.addArgument(user.username, new Literal(username));
		parameters.addArgument(user.password, new Literal(password));
		parameters.addArgument(user.isAdmin, new Literal(isAdmin));
		
		String response = workerAgent.syncAction(user.register, parameters);
		
		// Only the exact replies "success" and "duplicate" map to a status; any other string
		// throws a RuntimeException instead of returning a status.
		if(response.equals("success"))
		{
			return UserAddStatus.added;
		}
		else if(response.equals("duplicate"))
		{
			return UserAddStatus.duplicate;
		}
		else
		{
			throw new RuntimeException("The reply from the agent was not one of the expected");
		}
	}

}

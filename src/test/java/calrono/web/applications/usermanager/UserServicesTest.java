/*
 * Checks the in-memory mock service's statuses and contents, the agent-backed service's refusal of
 * blank or null names and passwords, and which strings setIsAdmin accepts.
 */
package calrono.web.applications.usermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import calrono.infrastructure.web.PlatformInterface;
import calrono.web.applications.usermanager.domain.User;

public class UserServicesTest {

	@Test
	public void mockServiceKeepsItsUsersInMemory() {
		MockUserManagerService mock = new MockUserManagerService();
		assertEquals(UserAddStatus.added, mock.registerNewUser(new User("bob", "b", false)));
		// alice is one of the mock's preset users, so she is a duplicate whatever her password.
		assertEquals(UserAddStatus.duplicate, mock.registerNewUser(new User("alice", "x", false)));
		assertEquals(UserAddStatus.emptyPassword, mock.registerNewUser(new User("carol", "", false)));
		// A null user throws instead of returning a status.
		assertThrows(NullPointerException.class, () -> mock.registerNewUser(null));
		List<String> users = new ArrayList<String>();
		for (User u : mock.getAllUsers()) {
			users.add(u.getUsername() + ":" + u.getIsAdmin());
		}
		// The mock's two preset users come first, in insertion order, and only bob was added, so
		// the duplicate and empty-password attempts stored nothing.
		assertEquals(List.of("alice:true", "test:false", "bob:false"), users);
	}

	@Test
	public void agentServiceRefusesEmptyNamesAndPasswords() throws Exception {
		// A fresh PlatformInterface brings its own agent, so this service starts with no users.
		AgentUserManagerService service = new AgentUserManagerService(
				UsermanagerApplicationTest.request(new PlatformInterface()));
		assertEquals(UserAddStatus.emptyUserName, service.registerNewUser(new User("", "p", false)));
		assertEquals(UserAddStatus.emptyUserName, service.registerNewUser(new User(null, "p", false)));
		assertEquals(UserAddStatus.emptyPassword, service.registerNewUser(new User("a", "", false)));
		assertEquals(UserAddStatus.emptyPassword, service.registerNewUser(new User("a", null, false)));
		assertTrue(service.getAllUsers().isEmpty());
	}

	@Test
	public void isAdminTakesOnlyTrueOrFalse() {
		User u = new User();
		u.setIsAdmin("true");
		assertTrue(u.isAdminBool());
		u.setIsAdmin("false");
		assertFalse(u.isAdminBool());
		// Any string other than "true" or "false" throws.
		assertThrows(RuntimeException.class, () -> u.setIsAdmin("yes"));
	}
}

/*
 * Drives the user manager's Vaadin window without a browser. It seeds users through
 * AgentUserManagerService and starts the application on a proxied request. It then finds
 * components by type and caption, clicks buttons and fills the form. Each test compares the table
 * with what the agent actually stored, which it reads back through another service on the same
 * request.
 */
package calrono.web.applications.usermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.Form;
import com.vaadin.ui.Table;
import com.vaadin.ui.Window;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import calrono.infrastructure.web.PlatformInterface;
import calrono.web.applications.usermanager.domain.User;

public class UsermanagerApplicationTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets its own platform and an empty
	 * user store.
	 */
	private final PlatformInterface platform = new PlatformInterface();
	private final HttpServletRequest request = request(platform);

	/** A request as the platform hands it to its web applications. */
	static HttpServletRequest request(PlatformInterface platform) {
		// The proxy returns the platform for any call whose first argument is "platform_interface"
		// and null otherwise, so getAttribute of that name is what yields the platform.
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> "platform_interface".equals(args[0]) ? platform : null);
	}

	/**
	 * Seeding and the application share this request, and onRequestStart runs before init, so the
	 * window is built on the agent that already holds the given users.
	 */
	private Window start(User... users) throws Exception {
		for (User u : users) {
			new AgentUserManagerService(request).registerNewUser(u);
		}
		UsermanagerApplication app = new UsermanagerApplication();
		app.onRequestStart(request, null);
		app.init();
		return app.getMainWindow();
	}

	private List<String> agentUsers() throws Exception {
		List<String> names = new ArrayList<String>();
		for (User u : new AgentUserManagerService(request).getAllUsers()) {
			names.add(u.getUsername());
		}
		Collections.sort(names);
		return names;
	}

	/**
	 * Depth-first search that returns the first match in iteration order. A null caption matches
	 * any caption, and null comes back when nothing matches, which the duplicate test relies on.
	 */
	private static <T extends Component> T find(Component c, Class<T> type, String caption) {
		if (type.isInstance(c) && (caption == null || caption.equals(c.getCaption()))) {
			return type.cast(c);
		}
		if (c instanceof ComponentContainer) {
			for (Iterator<Component> i = ((ComponentContainer) c).getComponentIterator(); i.hasNext();) {
				T found = find(i.next(), type, caption);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void click(Window w, String caption) {
		Button b = find(w, Button.class, caption);
		// Sends the "state" variable a browser sends on a click, which makes the button fire its
		// click listeners.
		b.changeVariables(b, Collections.<String, Object> singletonMap("state", true));
	}

	private static void fill(Window w, String username, String password, boolean admin) {
		Form form = find(w, Form.class, null);
		form.getField("username").setValue(username);
		form.getField("password").setValue(password);
		form.getField("adminBool").setValue(admin);
	}

	/**
	 * Maps each row's username to its isAdmin cell, which holds "true" or "false". It throws if no
	 * table is showing.
	 */
	private static Map<String, Object> table(Window w) {
		Table table = find(w, Table.class, null);
		Map<String, Object> rows = new HashMap<String, Object>();
		for (Object id : table.getItemIds()) {
			rows.put((String) table.getContainerProperty(id, "username").getValue(),
					table.getContainerProperty(id, "isAdmin").getValue());
		}
		return rows;
	}

	@Test
	public void tableListsTheAgentsUsers() throws Exception {
		Window w = start(new User("alice", "a", true), new User("bob", "b", false));
		assertEquals("Calrono user manager application", w.getCaption());
		assertEquals(Map.of("alice", "true", "bob", "false"), table(w));
	}

	@Test
	public void addsAUserThroughTheForm() throws Exception {
		Window w = start(new User("alice", "a", true));
		click(w, "Add new user");
		fill(w, "carol", "c", true);
		click(w, "Add");
		assertEquals(Map.of("alice", "true", "carol", "true"), table(w));
		assertEquals(List.of("alice", "carol"), agentUsers());
	}

	@Test
	public void duplicateUserNameStaysOnTheForm() throws Exception {
		Window w = start(new User("alice", "a", true));
		click(w, "Add new user");
		fill(w, "alice", "other", false);
		click(w, "Add");
		// After a duplicate the form stays up, so no table is found, and the agent still holds
		// only alice.
		assertNull(find(w, Table.class, null));
		assertEquals(List.of("alice"), agentUsers());
	}

	@Test
	public void requiredFieldsStopAnEmptyNameOrPassword() throws Exception {
		Window w = start();
		click(w, "Add new user");
		Form form = find(w, Form.class, null);
		fill(w, "", "d", false);
		click(w, "Add");
		// The required-field check stops the add, and its error message names the empty field. The
		// same form is reused for the second try.
		assertTrue(form.getErrorMessage().toString().contains("User name"));
		fill(w, "dave", "", false);
		click(w, "Add");
		assertTrue(form.getErrorMessage().toString().contains("Password"));
		assertEquals(List.of(), agentUsers());
	}

	@Test
	public void closeReturnsToTheTable() throws Exception {
		Window w = start();
		click(w, "Add new user");
		fill(w, "erin", "e", false);
		click(w, "Close");
		// Close discards the filled values: the table returns empty and the agent stored nothing.
		assertEquals(Map.of(), table(w));
		assertEquals(List.of(), agentUsers());
	}
}

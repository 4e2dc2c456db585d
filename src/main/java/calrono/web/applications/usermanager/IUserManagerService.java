/*
 * Contract between the UI and a user store: list users, and register one with the outcome reported
 * as a UserAddStatus.
 */
package calrono.web.applications.usermanager;

import java.util.Collection;

import calrono.web.applications.usermanager.domain.User;

public interface IUserManagerService {	
	
	UserAddStatus registerNewUser(User theUser);
	
	Collection<User> getAllUsers();
}

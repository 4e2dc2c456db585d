/*
 * Keeps users in a list seeded with two entries. Registration rejects an empty password, rejects a
 * username already in the list, and otherwise appends the user.
 */
package calrono.web.applications.usermanager;

import java.util.ArrayList;
import java.util.List;

import calrono.web.applications.usermanager.domain.User;

public class MockUserManagerService implements IUserManagerService {
	
	List<User> users = new ArrayList<User>();
	
	public MockUserManagerService()
	{
		users.add(new User("alice", "test", true));
		users.add(new User("test", "test", false));
	}
	
	@Override
	public List<User> getAllUsers() {
		// Returns the backing list itself, so a caller's changes alter the mock's state.
		return users;
	}

	@Override
	public UserAddStatus registerNewUser(User theUser) {
		
		if(theUser == null) throw new NullPointerException("The user must not be null");
		
		if(theUser.getPassword().length() == 0)
		{
			return UserAddStatus.emptyPassword;
		}
		else
		{
			// Linear scan with exact, case-sensitive username comparison.
			for(User u : users)
			{
				if(u.getUsername().equals(theUser.getUsername()))
				{
					return UserAddStatus.duplicate;
				}
			}	
			
			users.add(theUser);
			return UserAddStatus.added;
		}
	}

}

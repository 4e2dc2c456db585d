package calrono.web.applications.usermanager.domain;

import java.io.Serializable;

import thewebsemantic.Id;
import thewebsemantic.Namespace;

@Namespace("http://www.calrono.jyu.fi/user#")
public class User implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String username;
	private String password;
	private boolean isAdmin;
	
	/**
	 * Empty strings rather than nulls, so a fresh form starts blank and the agent service rejects
	 * the user as emptyUserName until the fields are filled.
	 */
	public User() {
		username = "";
		password = "";
		isAdmin = false;
	}
	
	public User(String username, String _password, boolean _isAdmin) {
		this.username = username;
		this.password = _password;
		this.setAdminBool(_isAdmin);
	}
	
	public boolean isAdminBool()
	{
		return isAdmin;
	}
	
	public void setAdminBool(boolean _isAdmin)
	{
		isAdmin = _isAdmin;
	}
	
	public String getIsAdmin()
	{
		if(isAdmin) return "true";
		else return "false";
	}
	
	public void setIsAdmin(String _isAdmin)
	{
		// Only the exact lowercase "true" or "false" is accepted; "TRUE" or null throws a
		// RuntimeException.
		if("true".equals(_isAdmin))
		{
			isAdmin = true;
		}
		else if("false".equals(_isAdmin))
		{
			isAdmin = false;
		}
		else
		{
			throw new RuntimeException("The value for isadmin must be true or false");
		}
	}
	
	public void setUsername(String aUsername) {
		username = aUsername;
	}

	public void setPassword(String aPassword) {
		password = aPassword;
	}
	
	/**
	 * Marks username as the bean's identifier for the RDF mapping.
	 */
	@Id
	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}

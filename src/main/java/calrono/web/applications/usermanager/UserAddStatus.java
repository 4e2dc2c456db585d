/*
 * Lists the outcomes of a registration attempt. Each outcome has a short caption, "Success" or
 * "Failed", and a description that the UI shows together with it in a notification.
 */
package calrono.web.applications.usermanager;

public enum UserAddStatus {
	added("Success", "The user has been added to the platform."),
	duplicate("Failed", "The specified username already exists in the platform."),
	emptyPassword("Failed", "An empty password not allowed."),	
	unknown("Failed", "An unknown error occured, contact system administrator."),
	emptyUserName("Failed", "An empty user name is not allowed.");
		
	private final String caption;	
	private final String description;

    UserAddStatus(String caption, String description) {
		this.caption = caption;
		this.description = description;
	}
    public String getDescription()
	{
		return description;
	}
	public String getCaption()
	{
		return caption;
	}
}

package calrono.web.applications.usermanager;

import com.vaadin.Application;
import com.vaadin.data.util.BeanItem;
import com.vaadin.data.util.BeanItemContainer;
import com.vaadin.terminal.gwt.server.HttpServletRequestListener;
import com.vaadin.ui.Button;
import com.vaadin.ui.Field;
import com.vaadin.ui.Form;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import calrono.infrastructure.web.NoSuchAIAException;
import calrono.web.applications.usermanager.domain.User;

/**
 * Vaadin application for listing platform users and adding new ones. onRequestStart creates the
 * service lazily. init depends on that service already existing, because the window constructor
 * loads users through it. The window swaps one content layout between a user table with an add
 * button and a form view. Adding commits the form into a fresh User and registers it; on success
 * it rebuilds the table and returns to it, and every outcome is shown as a notification.
 */
public class UsermanagerApplication extends Application implements HttpServletRequestListener{

	private static final long serialVersionUID = 1L;

	/**
	 * Null until a request arrives, then created once and reused for the rest of this application
	 * instance.
	 */
	private IUserManagerService userService;
	
	public void onRequestEnd(HttpServletRequest request,
							 HttpServletResponse response) {
	}

	public void onRequestStart(HttpServletRequest request,
							   HttpServletResponse response) {
		if (userService == null) {
			try {
				userService = new AgentUserManagerService(request);
			}
			catch (NoSuchAIAException e) {
				// Wrapping the failure in an Error stops the request rather than leaving the
				// service null for later calls.
				throw new Error(
					"the service to the platform could not be initialised.", e);
			}
		}
	}
	
	@Override
	public void init() {
		
		setMainWindow(new UserManagerAppWindow());
	}
	
	@Override
	public void close() {
		super.close();
		System.out.println("TIME TO CLEAN UP SOME STUFF.");
	}

	private class UserManagerAppWindow extends Window{
		
		private static final long serialVersionUID = 1L;
		private static final String TITLE = "Calrono user manager application";
		
		/**
		 * Created once and reused for every add; setNewUser resets it each time.
		 */
		private final UserView userView = new UserView();
		private Table userTable;
		private VerticalLayout content;
		private VerticalLayout addUserButtonPanel;
		
		public UserManagerAppWindow() {
			
			Button addUserButton = new Button("Add new user");
			addUserButton.addListener(new Button.ClickListener() {
				
				private static final long serialVersionUID = 1L;

				@Override
				public void buttonClick(Button.ClickEvent event) {
					// The listener acts only while the button's caption equals this exact text, so
					// changing the label would also disable it.
					if (event.getButton().getCaption().equals("Add new user")) {
						userView.setNewUser();
						switchToUserView();
					} 
				}
			});
			
			addUserButtonPanel = new VerticalLayout();
			addUserButtonPanel.addComponent(addUserButton);
			
			// The table reads users from the service when it is built, so it holds a snapshot
			// until it is rebuilt.
			userTable = getUserTable();
			content = new VerticalLayout();
			content.setHeight("100%");
			content.setSizeFull();
			setSizeFull();
			setCaption(TITLE);
			
			VerticalLayout mainLayout = new VerticalLayout();
			setContent(mainLayout);
			
			mainLayout.addComponent(content);
			
			switchToUserTable();
			
		}
		
		public void switchToUserTable() {
			// Clearing first ensures only one of the two views is ever shown in content.
			content.removeAllComponents();
			content.addComponent(addUserButtonPanel);
			content.addComponent(userTable);
		}
		
		
		public void switchToUserView() {
			content.removeAllComponents();
			content.addComponent(userView);
		}
		
		
		private Table getUserTable() {
			Table table = new Table();
			table.setStyleName("todolist");
			table.setWidth("100%");
			table.setHeight("300px");
			table.setImmediate(true);
			table.setContainerDataSource(getUserDataContainer());
			// Column ids are bean properties: "isAdmin" comes from getIsAdmin and shows "true" or
			// "false", and the password is never shown.
			table.setVisibleColumns(new String[] { "username", "isAdmin" });
			table.setSizeFull();
			return table;
		}
		
		public class UserView extends VerticalLayout {
			
			private static final long serialVersionUID = 1L;
			private final HorizontalLayout controls;
			private final Form userForm;
			private final Button closeControl;
			private final Button addControl;
			private User currentUser;
			
			public UserView() {
				setWidth("100%");
				setMargin(true);
				setSpacing(true);
				setStyleName("todo-view");
				
				userForm = new Form();
				userForm.setCaption("User information");
				// With write-through off, field edits stay buffered and reach the bean only when
				// commit is called.
				userForm.setWriteThrough(false);
				
				controls = new HorizontalLayout();
				
				// Add the user form and its controls to this view
				addComponent(userForm);
				addComponent(controls);
				
				closeControl = new Button("Close");
				closeControl.addListener(new Button.ClickListener() {
					
					private static final long serialVersionUID = 1L;

					/* 
					 * Button click handler
					 * @see com.vaadin.ui.Button.ClickListener#buttonClick(com.vaadin.ui.Button.ClickEvent)
					 */
					public void buttonClick(Button.ClickEvent event) {
						/* Cancel the add operation */
						switchToUserTable();
					}
				});
				
				addControl = new Button("Add");
				addControl.addListener(new Button.ClickListener() {
					
					private static final long serialVersionUID = 1L;

					/*
					 * Button click handler
					 * @see com.vaadin.ui.Button.ClickListener#buttonClick(com.vaadin.ui.Button.ClickEvent)
					 */
					public void buttonClick(Button.ClickEvent event) {
						try {
							// Commit checks the required fields; if it fails the handler returns
							// and the form stays open without registering.
							userForm.commit();
						} catch (Exception ex) {
							/* Field validators will catch invalid values */
							return;
						}
						
						// currentUser is the bean bound in setNewUser, now filled by the commit.
						UserAddStatus status = userService.registerNewUser(currentUser);
						if(status == UserAddStatus.added)
						{
							// Rebuilding reloads users from the service; switchToUserTable then
							// shows this new table because it reads the field.
							userTable = getUserTable();
							currentUser = null;
							switchToUserTable();
						}
				
						// Shown for every status; for example a duplicate shows "Failed" with its
						// message while the form stays open.
						showNotification(status.getCaption(), status.getDescription(),
								Window.Notification.TYPE_WARNING_MESSAGE);
					}
				});
			}
			
			/**
			 * Each call binds a fresh empty User, which drops any earlier entries, and rebuilds
			 * the control buttons.
			 */
			public void setNewUser() {
				User user = new User();
				currentUser = user;
				BeanItem<User> userBean = new BeanItem<User>(user);
				
				updateFields(userBean);
				controls.removeAllComponents();
				controls.addComponent(addControl);
				controls.addComponent(closeControl);
			}
			
			/**
			 * Buffer the user fields and configure them
			 */
			@SuppressWarnings("unchecked")
			private void updateFields(BeanItem<User> user) {
				
				userForm.setItemDataSource(user);
				// "adminBool" uses isAdminBool/setAdminBool, which gives a boolean field rather
				// than the string isAdmin property.
				userForm.setVisibleItemProperties(Arrays.asList(new String[] {
						"username", "password", "adminBool" }));
				
				Field username = userForm.getField("username");
				username.setRequired(true);
				username.focus(); /* OOTB: API to control the focus */
				username.setCaption("User name");
				
				// Cast to TextField so the input can be masked as secret.
				TextField password = (TextField)userForm.getField("password");
				password.setRequired(true);
				password.setSecret(true); /* Secret field for entering password */
				password.setCaption("Password");
				
				Field admin = userForm.getField("adminBool");
				admin.setCaption("administrator");
			}
		}
	}
	
	/**
	 * Copies every user from the service into a new container on each call, so each table gets its
	 * own current data.
	 */
	private BeanItemContainer<User> getUserDataContainer()
	{
		BeanItemContainer<User> c = new BeanItemContainer<User>(User.class);
		for (User t : userService.getAllUsers()) {
			c.addBean(t);
		}
		
		return c;
	}
}

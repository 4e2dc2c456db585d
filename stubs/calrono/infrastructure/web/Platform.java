package calrono.infrastructure.web;

// Stand-in for the Calrono platform's web host: serves the user manager application on this machine,
// at port 8080 or the system property "port", and puts one PlatformInterface on every request.

import com.vaadin.terminal.gwt.server.ApplicationServlet;

import java.io.IOException;
import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;

import calrono.web.applications.usermanager.UsermanagerApplication;

public class Platform {

	public static void main(String[] args) throws Exception {
		final PlatformInterface platform = new PlatformInterface();
		Server server = new Server(Integer.getInteger("port", 8080));
		ServletContextHandler context = new ServletContextHandler(server, "/", ServletContextHandler.SESSIONS);
		context.addServlet(ApplicationServlet.class, "/*")
			.setInitParameter("application", UsermanagerApplication.class.getName());
		context.addFilter(new FilterHolder(new Filter() {
			public void init(FilterConfig config) {
			}

			public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
					throws IOException, ServletException {
				request.setAttribute("platform_interface", platform);
				chain.doFilter(request, response);
			}

			public void destroy() {
			}
		}), "/*", EnumSet.of(DispatcherType.REQUEST));
		server.start();
		server.join();
	}
}

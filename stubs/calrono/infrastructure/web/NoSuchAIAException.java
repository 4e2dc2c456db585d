package calrono.infrastructure.web;

// Stand-in for the Calrono platform's exception for an agent that it does not host.

public class NoSuchAIAException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoSuchAIAException(String message) {
		super(message);
	}
}

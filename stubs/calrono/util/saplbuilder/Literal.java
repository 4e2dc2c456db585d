package calrono.util.saplbuilder;

// Stand-in for the Calrono platform's literal action argument.

public class Literal {

	private final String value;

	public Literal(String value) {
		this.value = value;
	}

	public Literal(boolean value) {
		this(String.valueOf(value));
	}

	public String getValue() {
		return value;
	}
}

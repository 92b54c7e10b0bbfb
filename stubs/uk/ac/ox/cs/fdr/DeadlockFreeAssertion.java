// Stands in for FDR's Java API: `assert NAME :[deadlock free]`, whose execute compiles NAME into its Machine.
package uk.ac.ox.cs.fdr;

import java.util.Map;

public class DeadlockFreeAssertion extends Assertion {
	private final String name;
	private final Map<String, String> definitions;
	private Machine machine;

	DeadlockFreeAssertion(String name, Map<String, String> definitions) {
		this.name = name;
		this.definitions = definitions;
	}

	public void execute(Object canceller) {
		machine = new Machine(name, definitions);
	}

	public Machine machine() {
		return machine;
	}

	public String toString() {
		return name + " :[deadlock free]";
	}
}

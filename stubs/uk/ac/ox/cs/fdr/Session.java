// Stands in for FDR's Java API: loads the processes and deadlock-freedom assertions of a small part of CSPm.
package uk.ac.ox.cs.fdr;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {
	private final Map<String, String> definitions = new HashMap<String, String>();
	private final List<Assertion> assertions = new ArrayList<Assertion>();

	/**
	 * This stub accepts only definitions, deadlock-freedom assertions, comments and channel lines
	 * and throws on any other line, unlike FDR, which parses full CSPm.
	 */
	public void loadFile(String file) throws FileLoadError {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(file));
		} catch (IOException e) {
			throw new FileLoadError("cannot read " + file);
		}
		for (String line : lines) {
			String[] definition = line.split("=", 2);
			if (line.matches("assert \\w+ :\\[deadlock free\\]")) {
				assertions.add(new DeadlockFreeAssertion(line.split(" ")[1], definitions));
			} else if (line.matches("\\w+ *=.+")) {
				definitions.put(definition[0].trim(), definition[1]);
			} else if (!line.matches("\\s*(--.*|channel .*)?")) {
				assertions.clear();
				throw new FileLoadError(file + ": cannot read the line: " + line);
			}
		}
	}

	public List<Assertion> assertions() {
		return assertions;
	}

	public String machineName(Machine machine) {
		return machine.name;
	}

	public Event uncompileEvent(String event) {
		return new Event(event);
	}
}

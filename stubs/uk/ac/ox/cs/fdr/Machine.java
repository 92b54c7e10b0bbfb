// Stands in for FDR's Java API: a process's state machine, its states named by the terms that remain to run.
package uk.ac.ox.cs.fdr;

import java.util.Map;

public class Machine {
	final String name;
	private final Map<String, String> definitions;

	Machine(String name, Map<String, String> definitions) {
		this.name = name;
		this.definitions = definitions;
	}

	public Node rootNode() {
		return node(name);
	}

	public TransitionList transitions(Node node) {
		TransitionList list = new TransitionList();
		for (String branch : node.term().split("\\[\\]")) {
			String[] prefix = branch.split("->", 2);
			if (prefix.length == 2) {
				list.add(new Transition(prefix[0].trim(), node(prefix[1])));
			} else if (definitions.containsKey(branch.trim())) {
				list.addAll(transitions(node(branch)));
			}
		}
		return list;
	}

	private Node node(String term) {
		term = term.trim();
		while (definitions.containsKey(term)) {
			term = definitions.get(term).trim();
		}
		return new Node(term);
	}
}

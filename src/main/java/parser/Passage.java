/*
 * Holds one labelled transition of a state machine: the source node, the event taken, and the node
 * reached.
 */
package parser;

import uk.ac.ox.cs.fdr.Event;
import uk.ac.ox.cs.fdr.Node;

public class Passage {
	private Node from;
	private Event event;
	private Node to;

	public Passage(Node from, Event event, Node to) {
		this.from = from;
		this.event = event;
		this.to = to;
	}

	public Node getFrom() {
		return from;
	}

	public Event getEvent() {
		return event;
	}

	public Node getTo() {
		return to;
	}
}

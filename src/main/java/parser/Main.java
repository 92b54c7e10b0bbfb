/*
 * Loads a CSP script into an FDR session, checks every assertion in it, and turns the machine of
 * each deadlock-freedom assertion into a Graphviz dot file. main splits the arguments into a
 * script path and optional process names, and execute filters the assertions with them. describe
 * walks the machine depth-first from its root, filling the shared nodes and passages lists.
 * createGraph then writes those lists out as labelled edges.
 */
package parser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.kohsuke.graphviz.Edge;
import org.kohsuke.graphviz.Graph;

import uk.ac.ox.cs.fdr.Assertion;
import uk.ac.ox.cs.fdr.DeadlockFreeAssertion;
import uk.ac.ox.cs.fdr.Event;
import uk.ac.ox.cs.fdr.FileLoadError;
import uk.ac.ox.cs.fdr.Machine;
import uk.ac.ox.cs.fdr.Node;
import uk.ac.ox.cs.fdr.Session;
import uk.ac.ox.cs.fdr.Transition;
import uk.ac.ox.cs.fdr.TransitionList;

public class Main {

	public static void main(String[] args) {
		ArrayList<String> processes = new ArrayList<String>();
		String file = null;
		if (args.length == 0) {
			System.out.println("File .csp not found!");
			System.exit(1);
		} else if (args.length > 1) {
			// With two or more arguments, the first is the script and the rest are process names;
			// for example "a.csp p q" gives file a.csp and processes [p, q].
			for (int i = 0; i < args.length; i++) {

				if (i == 0) {
					file = args[i];
				} else {
					processes.add(args[i]);
				}
			}
		} else {
			file = args[0];
		}
		execute(file, processes);
	}

	private static void execute(String file, ArrayList<String> processes) {
		System.out.println("Loading " + file);
		Machine machine = null;

		Session session = new Session();
		try {
			session.loadFile(file);
		} catch (FileLoadError error) {
			System.out.println("Could not load. Error: " + error.toString());
		}
		for (final Assertion assertion : session.assertions()) {
			// The assertion is checked before its machine is read.
			assertion.execute(null);
			// These lists start empty for each assertion, so each graph is built only from that
			// assertion's machine.
			ArrayList<Node> nodes = new ArrayList<Node>();
			ArrayList<Passage> passages = new ArrayList<Passage>();
			if (processes.isEmpty()) {
				if (assertion instanceof DeadlockFreeAssertion) {
					machine = ((DeadlockFreeAssertion) assertion).machine();
					Node n = machine.rootNode();
					ArrayList<Node> tagged = new ArrayList<Node>();
					for (Transition transition : machine.transitions(n)) {
						describe(session, machine, n, transition, nodes, passages, tagged, true);
					}
					createGraph(session, machine, nodes, passages);
				}
			} else {
				for (String p : processes) {
					// This is a substring test against the upper-cased argument, so "p" selects
					// any assertion whose text contains "P".
					if (assertion.toString().contains(p.toUpperCase())) {
						if (assertion instanceof DeadlockFreeAssertion) {
							machine = ((DeadlockFreeAssertion) assertion)
									.machine();
							Node n = machine.rootNode();
							ArrayList<Node> tagged = new ArrayList<Node>();
							for (Transition transition : machine
									.transitions(n)) {
								describe(session, machine, n, transition, nodes,
										passages, tagged, true);
							}
							createGraph(session, machine, nodes, passages);
						}
					}
				}
			}
		}

	}

	/**
	 * A node's dot id is its position in nodes. The label attribute is glued onto the target id,
	 * so a passage from index 0 to index 2 on event a gets a target id like 2 [ label="a"];.
	 */
	private static void createGraph(Session session, Machine machine, ArrayList<Node> nodes,
			ArrayList<Passage> passages) {
		Graph g = new Graph();
		g.id(session.machineName(machine).toString());
		for (Passage passage : passages) {
			Edge e = new Edge(
					new org.kohsuke.graphviz.Node().id(String.valueOf(nodes
							.indexOf(passage.getFrom()))),
					new org.kohsuke.graphviz.Node().id(String.valueOf(nodes
							.indexOf(passage.getTo()))
							+ " [ label=\""
							+ passage.getEvent().toString() + "\"];"));
			g.edge(e);
		}
		OutputStream out = null;
		try {
			// The output path is OUTPUT_DIR/machineName, with ".dot" appended to the File's string
			// form.
			out = new FileOutputStream(new File(Utils.OUTPUT_DIR + "/" + session.machineName(machine).toString()) + ".dot");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		g.writeTo(out);
	}

	/**
	 * Each call records one passage from node to destination. It recurses into the destination's
	 * transitions only while recurse stays true.
	 */
	private static void describe(Session session, Machine machine,
			final Node node, Transition transition, ArrayList<Node> nodes,
			ArrayList<Passage> passages, ArrayList<Node> tagged,
			boolean recurse) {
		if (!nodes.contains(node)) {
			nodes.add(node);
		}
		Event e = session.uncompileEvent(transition.event());
		Node destination = transition.destination();
		if (!nodes.contains(destination)) {
			nodes.add(destination);
		}
		final TransitionList children = machine.transitions(destination);
		// A destination with no outgoing transitions is a leaf, so there is nothing to descend
		// into.
		if (children.isEmpty()) {
			recurse = false;
		}
		if (!tagged.contains(node)) {
			tagged.add(node);
		}
		// Stop descending into nodes that were already visited
		if (tagged.contains(destination)) {
			recurse = false;
		}
		if (!tagged.contains(destination)) {
			tagged.add(destination);
		}
		// The passage is added even for an already-tagged destination, so edges back into visited
		// nodes still show in the graph.
		Passage passage = new Passage(node, e, destination);
		passages.add(passage);
		if (recurse) {
			for (Transition child : machine.transitions(destination)) {
				describe(session, machine, destination, child, nodes, passages,
						tagged, recurse);
			}
		}
	}
}

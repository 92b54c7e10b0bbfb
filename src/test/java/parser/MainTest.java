/*
 * Runs Main.main end to end on CSP files and checks the DOT graphs it writes to Utils.OUTPUT_DIR
 * and the text it prints. deleteGraphs removes VM.dot and CUST.dot after each test, so the checks
 * that a file does not exist see only that test's output.
 */
package parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;

public class MainTest {

	private static final String VM_GRAPH = "digraph VM {\n0 -> 1 [ label=\"coin\"];\n1 -> 0 [ label=\"tea\"];\n"
			+ "1 -> 0 [ label=\"coffee\"];\n0 -> 1 [ label=\"token\"];\n}\n";

	@After
	public void deleteGraphs() {
		new File(Utils.OUTPUT_DIR, "VM.dot").delete();
		new File(Utils.OUTPUT_DIR, "CUST.dot").delete();
	}

	private String graph(String name) throws Exception {
		return new String(Files.readAllBytes(Paths.get(Utils.OUTPUT_DIR, name + ".dot")));
	}

	/**
	 * Swaps System.out for a buffer to capture what main prints; the finally restores the console
	 * even when main throws.
	 */
	private String run(String... args) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out));
		try {
			Main.main(args);
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	@Test
	public void drawsEveryDeadlockFreeProcess() throws Exception {
		run("examples/vending.csp");
		assertEquals(VM_GRAPH, graph("VM"));
		assertEquals("digraph CUST {\n0 -> 1 [ label=\"coin\"];\n1 -> 2 [ label=\"tea\"];\n}\n", graph("CUST"));
	}

	@Test
	public void drawsOnlyTheNamedProcess() throws Exception {
		run("examples/vending.csp", "vm");
		assertEquals(VM_GRAPH, graph("VM"));
		// Passing the name in lowercase still selects VM, and CUST must not be drawn.
		assertFalse(new File(Utils.OUTPUT_DIR, "CUST.dot").exists());
	}

	@Test
	public void reportsAFileThatCannotBeLoadedAndDrawsNothing() throws Exception {
		assertTrue(run("missing.csp").contains("Could not load. Error: "));
		File file = File.createTempFile("bad", ".csp");
		file.deleteOnExit();
		// The last line matches no definition, assertion, comment or channel, so loading fails
		// after VM is already asserted.
		Files.write(file.toPath(), "VM = a -> VM\nassert VM :[deadlock free]\nVM ->\n".getBytes());
		assertTrue(run(file.getPath()).contains("Could not load. Error: "));
		assertFalse(new File(Utils.OUTPUT_DIR, "VM.dot").exists());
	}
}

// Stands in for FDR's Java API: an assertion of the loaded file.
package uk.ac.ox.cs.fdr;

public abstract class Assertion {
	public abstract void execute(Object canceller);
}

// Stands in for FDR's Java API: an event, shown by its name.
package uk.ac.ox.cs.fdr;

public record Event(String name) {
	public String toString() {
		return name;
	}
}

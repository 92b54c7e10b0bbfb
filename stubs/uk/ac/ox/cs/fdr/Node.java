// Stands in for FDR's Java API: a state, equal to every other state with the same term.
package uk.ac.ox.cs.fdr;

public record Node(String term) {
}

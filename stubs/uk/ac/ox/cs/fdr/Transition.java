// Stands in for FDR's Java API: an event and the state it leads to.
package uk.ac.ox.cs.fdr;

public record Transition(String event, Node destination) {
}

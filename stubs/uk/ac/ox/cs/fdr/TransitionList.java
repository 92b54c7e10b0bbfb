// Stands in for FDR's Java API: the transitions out of a state, in the order of the file's branches.
package uk.ac.ox.cs.fdr;

import java.util.ArrayList;

public class TransitionList extends ArrayList<Transition> {
}

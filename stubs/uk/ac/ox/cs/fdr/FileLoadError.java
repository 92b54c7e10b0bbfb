// Stands in for FDR's Java API: a file that could not be loaded.
package uk.ac.ox.cs.fdr;

public class FileLoadError extends Exception {
	FileLoadError(String message) {
		super(message);
	}
}
